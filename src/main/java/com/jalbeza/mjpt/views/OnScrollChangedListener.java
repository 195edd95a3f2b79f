package com.jalbeza.mjpt.views;

/**
 * Callback for scroll position changes of an ObservableScrollView.
 */
public interface OnScrollChangedListener {

    /**
     * Called when the {@link ObservableScrollView}'s scroll position changes.
     *
     * @param who the ObservableScrollView
     * @param l Current horizontal scroll origin.
     * @param t Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
