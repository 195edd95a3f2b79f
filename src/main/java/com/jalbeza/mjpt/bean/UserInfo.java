/*
 * Keeps the current user's details in one process-wide static instance. get() creates an empty
 * UserInfo on its first call and returns that same object afterwards. setUserInfo replaces the
 * instance with the result of passing a given UserInfo through GsonUtil.convert. The nested
 * MemberBean holds the member profile as public fields with plain accessors. Code that reads
 * member fields should fetch the instance through get() and allow member to be null, since an
 * instance created by get() leaves it unset.
 */
package com.jalbeza.mjpt.bean;

import com.jalbeza.mjpt.views.GsonUtil;

public class UserInfo implements Cloneable {

    public String weixin;
    public MemberBean member;

    /**
     * This is the single shared instance behind get(). It starts null, and get() creates it lazily
     * or setUserInfo replaces it. A reference taken from get() before a replacement can keep
     * pointing at the earlier object.
     */
    private static UserInfo userInfo;

    /**
     * Creates the instance on first use, so this method never returns null. An instance made here
     * has weixin and member still null until a caller fills them in or setUserInfo replaces it.
     */
    public static UserInfo get() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }


        return userInfo;
    }

    /**
     * Stores whatever GsonUtil.convert returns for u as the shared instance, so later get() calls
     * return that result. If the conversion yields null, the next get() call creates a fresh empty
     * instance instead.
     */
    public static void setUserInfo(UserInfo u) {

        userInfo = GsonUtil.convert(u, UserInfo.class);
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Produces one line such as UserInfo{weixin='abc', member=MemberBean{id=5, ...}}. member must
     * be non-null here because member.toString() is called directly, and a null member throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "weixin='" + weixin + '\'' +
                ", member=" + member.toString() +
                '}';
    }

    /**
     * Holds the member profile as a flat set of public fields, each with a getter and setter that
     * neither validate nor convert. Some values that look numeric, such as login_num, level, point
     * and city_id, are kept as String. The int fields, such as id, agent_id, gender, user_type and
     * integral, stay 0 when never set.
     */
    public static class MemberBean {

        public int id;
        public String wx_open_id;
        public String gzh2_wx_open_id;
        public String xcx_open_id;
        public String wx_union_id;
        public int agent_id;
        public String tel;
        public String city_id;
        public String register_channel;
        public String username;
        public String login_num;
        public String login_last_time;
        public String register_time;
        public String real_name;
        public String nick_name;
        public int gender;
        public String signature;
        public int user_type;
        public String level;
        public String point;
        public String remark;
        public String id_card;
        public int id_card_auth;
        public String portrait;
        public int scan_give_integral;
        public int integral;
        public String create_time;
        public String update_time;
        public String reward;//用户可领取金额
        public int zhima_auth;

        /**
         * Lists fields in declaration order from id to update_time and wraps each String value in
         * single quotes. A null String prints as 'null' inside those quotes, so for id 7 with
         * wx_open_id unset the text begins MemberBean{id=7, wx_open_id='null', and goes on from
         * there.
         */
        @Override
        public String toString() {
            return "MemberBean{" +
                    "id=" + id +
                    ", wx_open_id='" + wx_open_id + '\'' +
                    ", gzh2_wx_open_id='" + gzh2_wx_open_id + '\'' +
                    ", xcx_open_id='" + xcx_open_id + '\'' +
                    ", wx_union_id='" + wx_union_id + '\'' +
                    ", agent_id=" + agent_id +
                    ", tel='" + tel + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", register_channel='" + register_channel + '\'' +
                    ", username='" + username + '\'' +
                    ", login_num='" + login_num + '\'' +
                    ", login_last_time='" + login_last_time + '\'' +
                    ", register_time='" + register_time + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", gender=" + gender +
                    ", signature='" + signature + '\'' +
                    ", user_type=" + user_type +
                    ", level='" + level + '\'' +
                    ", point='" + point + '\'' +
                    ", remark='" + remark + '\'' +
                    ", id_card='" + id_card + '\'' +
                    ", id_card_auth=" + id_card_auth +
                    ", portrait='" + portrait + '\'' +
                    ", scan_give_integral=" + scan_give_integral +
                    ", integral=" + integral +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWx_open_id() {
            return wx_open_id;
        }

        public void setWx_open_id(String wx_open_id) {
            this.wx_open_id = wx_open_id;
        }

        public String getGzh2_wx_open_id() {
            return gzh2_wx_open_id;
        }

        public void setGzh2_wx_open_id(String gzh2_wx_open_id) {
            this.gzh2_wx_open_id = gzh2_wx_open_id;
        }

        public String getXcx_open_id() {
            return xcx_open_id;
        }

        public void setXcx_open_id(String xcx_open_id) {
            this.xcx_open_id = xcx_open_id;
        }

        public String getWx_union_id() {
            return wx_union_id;
        }

        public void setWx_union_id(String wx_union_id) {
            this.wx_union_id = wx_union_id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getRegister_channel() {
            return register_channel;
        }

        public void setRegister_channel(String register_channel) {
            this.register_channel = register_channel;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLogin_num() {
            return login_num;
        }

        public void setLogin_num(String login_num) {
            this.login_num = login_num;
        }

        public String getLogin_last_time() {
            return login_last_time;
        }

        public void setLogin_last_time(String login_last_time) {
            this.login_last_time = login_last_time;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public int getId_card_auth() {
            return id_card_auth;
        }

        public void setId_card_auth(int id_card_auth) {
            this.id_card_auth = id_card_auth;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getScan_give_integral() {
            return scan_give_integral;
        }

        public void setScan_give_integral(int scan_give_integral) {
            this.scan_give_integral = scan_give_integral;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
