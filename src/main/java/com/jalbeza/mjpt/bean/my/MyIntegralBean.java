/*
 * Holds an integral summary (total, income, expense) and, nested in ListBean, one page of records.
 * Each record carries an amount, a direction, a remark and a creation time.
 */
package com.jalbeza.mjpt.bean.my;

import java.util.List;

/**
 * 描述：  我的积分：总积分、收入、支出，以及一页积分记录
 */
public class MyIntegralBean {

    public int totalIntegral;
    public int income;
    public int expend;
    public ListBean list;

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public int getIncome() {
        return income;
    }

    public int getExpend() {
        return expend;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Keeps the paged records, with their total count and page numbers, apart from the summary
     * totals above.
     */
    public static class ListBean {

        public int total;
        public int current_page;
        public int last_page;
        public List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * direction 1 为获得，其它为消费
         */
        public static class DataBean {

            public int integral;
            /**
             * direction has no getter, so callers read the public field directly.
             */
            public int direction;
            public String remark;
            public String create_time;

            public int getIntegral() {
                return integral;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
