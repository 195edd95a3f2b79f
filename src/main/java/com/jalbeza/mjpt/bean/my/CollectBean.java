package com.jalbeza.mjpt.bean.my;

import com.jalbeza.mjpt.bean.house.NewHouseBean;

/**
 * 描述：  我的收藏 / 新房预约，与楼盘列表行同一结构
 */
public class CollectBean extends NewHouseBean.DataBean {
}
