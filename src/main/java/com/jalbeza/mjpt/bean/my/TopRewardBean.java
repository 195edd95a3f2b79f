/*
 * Pairs a MyBean with a UserBean page of DataBean rows. reward is an int in MyBean but a String in
 * DataBean, and rank is a String, so sorting or comparing them needs conversion first.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

public class TopRewardBean {

    public MyBean my;
    public UserBean user;

    public static class MyBean {

        public String nick_name;
        public String portrait;
        public int reward;
        public String rank;
    }

    public static class UserBean {

        public int total;
        /**
         * per_page is an int here, while most other paged beans keep it as a String.
         */
        public int per_page;
        public int current_page;
        public int last_page;
        public List<DataBean> data;

        public static class DataBean {

            public String nick_name;
            public String portrait;
            public String reward;
        }
    }
}
