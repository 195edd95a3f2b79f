/*
 * Search box built from the my_search_view layout: every change of the input text goes to
 * OnQueryTextListener, and the clear button empties the input (which reports "" in turn).
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.SearchBarBaseBinding;

/**
 * 搜索输入框
 */
public class MySearchView extends FrameLayout implements TextWatcher {
    /**
     * Binding for the my_search_view layout, which supplies inputEdit and clearButton.
     */
    private final SearchBarBaseBinding binding;
    private OnQueryTextListener queryTextListener;

    public MySearchView(Context context) {
        this(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is false and the root is added by hand, so this FrameLayout holds the
        // layout as its single child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.my_search_view, this, false);
        addView(binding.getRoot());
        binding.inputEdit.addTextChangedListener(this);
        // Setting "" goes through afterTextChanged, so the listener also hears the cleared query.
        binding.clearButton.setOnClickListener(view -> binding.inputEdit.setText(""));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryTextListener = listener;
    }

    /**
     * Unused TextWatcher callback; only afterTextChanged reports.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for every edit, programmatic setText included; a listener set later misses earlier
        // changes.
        if (queryTextListener != null) {
            // The listener gets a String copy, not the live Editable.
            queryTextListener.onQueryTextChange(s.toString());
        }
    }

    public interface OnQueryTextListener {
        void onQueryTextChange(String text);
    }
}
