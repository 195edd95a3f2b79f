package com.jalbeza.mjpt.bean;

import com.jalbeza.mjpt.bean.find.InfoMainBean;

/**
 * 描述：  首页轮播图，与资讯页 Banner 同一结构 {cover, url}
 */
public class BannerBean extends InfoMainBean.BannerBean {
}
