/*
 * Offers two entry points on one page. Tapping caseLayout opens ShareActivity, and tapping
 * expLayout opens PushExpActivity, both through the base class's openActivity. The listeners are
 * set after super.onActivityCreated returns, and the fragment keeps no state of its own.
 */
package com.jalbeza.mjpt.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.CaseExpBaseBinding;
import com.jalbeza.mjpt.activity.PushExpActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;

public class AddFragment extends NoTitleFragment<CaseExpBaseBinding> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListeners();
    }

    private void initListeners() {
        binding.caseLayout.setOnClickListener(v -> onShareClick(v));
        binding.expLayout.setOnClickListener(v -> onPushExpClick(v));
    }

    private void onShareClick(View v) {
        openActivity(ShareActivity.class);
    }

    private void onPushExpClick(View v) {
        openActivity(PushExpActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add;
    }
}
