package com.jalbeza.mjpt.bean;

import com.jalbeza.mjpt.bean.house.HouseCaseBean;

import java.util.List;

/**
 * 描述：  首页列表的一行，nType 0 轮播图、1 分类标签、2 案例卡片、3 空数据
 */
public class HomeMainBean {

    public List<BannerBean> banner;
    public HouseCaseBean.DataBean dataBean;
    public int nType;
}
