/*
 * Caches child-view lookups in a SparseArray kept in the parent view's tag, so findViewById runs
 * once per id per parent. The parent's tag must hold nothing else, or the cast fails.
 */
package com.jalbeza.mjpt.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderHelper {

    public static <T extends View> T findView(View parentView, int resId) {
        SparseArray<View> mViews = (SparseArray<View>) parentView.getTag();
        if (mViews == null) {
            mViews = new SparseArray<View>();
            parentView.setTag(mViews);
        }
        // 根据资源ID获取控件
        View childView = mViews.get(resId);

        if (childView == null) {
            childView = parentView.findViewById(resId);
            mViews.put(resId, childView);
        }
        return (T) childView;
    }
}
