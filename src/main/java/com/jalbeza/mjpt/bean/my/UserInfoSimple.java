package com.jalbeza.mjpt.bean.my;

import com.jalbeza.mjpt.bean.UserInfo;

/**
 * 描述：  修改资料后返回的用户信息（nick_name、portrait、tel），取 MemberBean 的字段
 */
public class UserInfoSimple extends UserInfo.MemberBean {
}
