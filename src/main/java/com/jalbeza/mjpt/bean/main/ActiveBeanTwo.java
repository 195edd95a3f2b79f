package com.jalbeza.mjpt.bean.main;

/**
 * 描述：  当前 / 往期活动列表，与 ActiveBean 同一结构
 */
public class ActiveBeanTwo extends ActiveBean {
}
