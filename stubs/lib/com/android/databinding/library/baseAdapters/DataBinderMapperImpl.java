/*
 * Stand-in for the mapper of the Android data binding library's base adapters module
 * (com.android.databinding.library.baseAdapters.DataBinderMapperImpl), which the app's mapper
 * lists as a dependency. That module has no layouts of its own.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Knows no layout: answers null for every one, so DataBindingUtil goes on to the next mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
