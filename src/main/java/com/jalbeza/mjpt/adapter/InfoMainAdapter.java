package com.jalbeza.mjpt.adapter;

import com.jalbeza.mjpt.adapter.recyclerview.MultiItemTypeAdapter;
import com.jalbeza.mjpt.bean.find.InfoMainBean;

/**
 * 提供者主页
 */
public class InfoMainAdapter extends MultiItemTypeAdapter<InfoMainBean> {


}
