/*
 * Shows a successful real-name certification. The name and ID fields are filled from the "name"
 * and "cardNo" arguments that CertificateFragment puts in its bundle, and both values pass through
 * StringUtils.nameHandle and idHandle before display.
 */
package com.jalbeza.mjpt.fragment.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ResultSuccessBaseBinding;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.utils.StringUtils;

public class CertificateSuccFragment extends NoTitleFragment<ResultSuccessBaseBinding> {

    private String userName;
    private String cardNo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, showCertificateInfo is skipped and both text views keep their layout
        // contents.
        if (bundle != null) {
            userName = bundle.getString("name");
            cardNo = bundle.getString("cardNo");
            showCertificateInfo();
        }
    }

    private void showCertificateInfo() {
        binding.nameText.setText(StringUtils.nameHandle(userName));
        binding.idCardText.setText(StringUtils.idHandle(cardNo));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate_succ;
    }
}
