/*
 * One kind of list row: its layout, which items it draws, and how an item is bound into a row.
 */
package com.jalbeza.mjpt.adapter.multi.delegate;

import com.jalbeza.mjpt.adapter.common.ViewHolder;

/**
 * 多类型列表中的一种列表项：布局、适用的数据及绑定
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    /**
     * 该项是否由此delegate显示
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
