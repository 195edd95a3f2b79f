/*
 * Serves a fixed list of MyListView pages to a ViewPager. Each page view is its own key: it is
 * added to the container when instantiated and removed when destroyed. setPages must be called
 * before the pager asks for a count, since getCount reads the list directly.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.views.MyListView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<MyListView> pages;

    public MyPagerAdapter() {
    }

    public MyPagerAdapter(Context context) {
        this.context = context;
    }

    public void setPages(List<MyListView> pages) {
        this.pages = pages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
