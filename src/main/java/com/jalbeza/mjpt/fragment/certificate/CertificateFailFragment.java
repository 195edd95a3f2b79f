/*
 * Shows the failed real-name certification page and lets the user try again. Tapping the reset
 * button builds a fresh CertificateFragment. One transaction then adds it to the ll_content
 * container, hides this page and shows the new form. The transaction goes on the back stack, so
 * Back returns to this failure page.
 */
package com.jalbeza.mjpt.fragment.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ResultFailBaseBinding;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;

/**
 * @desc 实名认证（信息）不通过 fragment
 */

public class CertificateFailFragment extends NoTitleFragment<ResultFailBaseBinding> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
    }

    private void initListeners() {
        binding.resetButton.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        goToCertificateFragment();
    }

    private void goToCertificateFragment() {
        CertificateFragment fragment = new CertificateFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment was created two lines above, so isAdded() is false here and the add step
        // always runs.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.ll_content, fragment);
        }
        fragmentTransaction.addToBackStack(null).hide(this).show(fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate_fail;
    }
}
