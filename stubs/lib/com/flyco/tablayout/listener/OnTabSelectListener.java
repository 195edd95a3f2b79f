/*
 * Stand-in for com.flyco.tablayout.listener.OnTabSelectListener of FlycoTabLayout.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A click on a tab that was not the current one; it is current now. */
    void onTabSelect(int position);

    /** A click on the current tab. */
    void onTabReselect(int position);
}
