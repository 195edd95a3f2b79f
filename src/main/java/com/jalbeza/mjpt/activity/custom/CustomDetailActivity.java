/*
 * Shows one custom case. A WebView renders the case page while a separate request fetches the case
 * detail, which drives the bottom row of follow, price and visit buttons. The case id arrives as
 * the int extra "id", and initData starts both loads. The buttons are bound only once the detail
 * arrives, so detailBean is set inside every click handler. Following flips a local flag after
 * each successful request. The price button opens a dialog whose choice leads to
 * CustomPayActivity, and the visit button either asks for certification or opens
 * AppointVisitActivity with the whole detail.
 */
package com.jalbeza.mjpt.activity.custom;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.AbstractActionRowBinding;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.base.activity.BaseDetailActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.js.JSObject;
import com.jalbeza.mjpt.http.js.SimpleJsCallbackListener;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.dialogs.CustomPriceDialog;
import com.jalbeza.mjpt.views.dialogs.TipsDialog;

/**
 * 定制案例详情
 */

public class CustomDetailActivity extends BaseDetailActivity {

    /**
     * Follow-button icons; setupIcons gives them bounds because setCompoundDrawables uses each
     * drawable's own bounds, which start empty.
     */
    private Drawable focusIcon, focusedIcon;
    private AbstractActionRowBinding bottomBinding;
    private CustomPriceDialog priceDialog;
    private CustomDetailBean detailBean;
    /**
     * Id whose detail and follow state are requested; it is set once from the extras and is not
     * changed when the web page switches to another case.
     */
    private int caseId;
    private TipsDialog certificationDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.main_green);
        // initData runs before setupIcons, and the icons must exist before the detail response
        // reaches updateFocusState, which hands them to the follow button.
        initData();
        setupIcons();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflated with no parent, so layout params from the XML root are not generated; the 50dp
        // height is set in code once the row is added to bottomContainer.
        bottomBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_custom_detail_bottom, null, false);
        binding.bottomLayout.addView(bottomBinding.getRoot());
        bottomBinding.rootLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dp2px(50)));
    }

    private void setupIcons() {
        setTitle(getString(R.string.custom_detail));

        focusIcon = getResources().getDrawable(R.drawable.icon_focus);
        focusedIcon = getResources().getDrawable(R.drawable.icon_focused);
        // Bounds equal the minimum size, so a 24×24 drawable gets (0,0,24,24), because
        // setCompoundDrawables draws with these bounds instead of measuring.
        focusIcon.setBounds(0, 0, focusIcon.getMinimumWidth(), focusIcon.getMinimumHeight());
        focusedIcon.setBounds(0, 0, focusedIcon.getMinimumWidth(), focusedIcon.getMinimumHeight());
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing loads and the bottom buttons are never bound; a missing "id" key
        // gives caseId 0.
        if (bundle != null) {
            caseId = bundle.getInt("id");
            loadWebDetail(caseId);
            loadDetail();
        }
    }

    /**
     * The parameter shadows the field, so the JS bridge can load a different case page without
     * touching caseId. Each call reapplies the settings, both clients and the "toMjmhApp"
     * interface, then loads the URL built from the id.
     */
    private void loadWebDetail(int caseId) {
        AndroidUtils.setWebViewSetting(binding.webView);
        binding.webView.setWebChromeClient(new MyChormeClient(binding.progressBar));
        // Page script reaches JSObject under the name "toMjmhApp", and its callbacks arrive in
        // JsBridgeListener.
        binding.webView.addJavascriptInterface(new JSObject(new JsBridgeListener()), "toMjmhApp");
        binding.webView.setWebViewClient(new MyWebViewClient());
        binding.webView.loadUrl(Constant.toCustomDetail("" + caseId));
    }

    private void loadDetail() {
        RetrofitOther.getInstance().getHomeCaseDetail(
                caseId,
                new MyObserver<CustomDetailBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<CustomDetailBean> response) {
                        super.onSuccess(response);
                        detailBean = response.getData();
                        // The follow state shown comes from the fresh detail. Listeners are bound
                        // only here, so no handler can run before detailBean is set.
                        updateFocusState();
                        bindListeners();
                    }
                }
        );
    }

    private void updateFocusState() {
        // An is_collect of 1 means followed; any other value, including 0, shows the unfollowed
        // text and icon.
        if (detailBean.is_collect == 1) {
            // 已经关注
            bottomBinding.focus.setText(getString(R.string.focused));
            bottomBinding.focus.setCompoundDrawables(focusedIcon, null, null, null);
        } else {
            // 未关注
            bottomBinding.focus.setText(getString(R.string.focus));
            bottomBinding.focus.setCompoundDrawables(focusIcon, null, null, null);
        }
    }

    /**
     * Receives page-navigation requests from the WebView script and reloads the WebView with the
     * requested case.
     */
    private class JsBridgeListener extends SimpleJsCallbackListener {

        @Override
        public void toNewPage(String str) {
            super.toNewPage(str);
            ILog.x(getLogTag() + " : js string = " + str);
            // JavaScript interface callbacks do not run on the main thread, so the WebView reload
            // is posted to the UI thread.
            runOnUiThread(() -> loadCaseId(str));
        }

        /**
         * Only the web page switches; caseId, detailBean and the bottom buttons still belong to
         * the first case. A non-numeric string makes Integer.valueOf throw NumberFormatException.
         */
        private void loadCaseId(String caseId) {
            loadWebDetail(Integer.valueOf(caseId));
        }
    }

    private void onFocusClick(View v) {
        requestFocus();
    }

    private void bindListeners() {
        bottomBinding.focus.setOnClickListener(this::onFocusClick);
        bottomBinding.appointment.setOnClickListener(this::onPriceClick);
        bottomBinding.visit.setOnClickListener(this::onAppointClick);

        // 作品到访按钮是否可用
        if (detailBean.can_visit > 0) {
            bottomBinding.visit.setEnabled(true);
        } else {
            bottomBinding.visit.setEnabled(false);
        }
    }

    private void onPriceClick(View v) {
        showPriceDialog();
    }

    private void onAppointClick(View v) {
        // A zhima_auth equal to 1 shows a toast and the certification dialog; every other value
        // goes straight to the appointment page.
        if (UserInfo.get().member.zhima_auth == 1) {
            ToastUtil.showToast(R.string.please_certification);
            showCertificationDialog();
        } else {
            openAppointPage();
        }
    }

    private void showCertificationDialog() {
        // Built once and then reused; its confirm button opens CertificationActivity.
        if (certificationDialog == null) {
            certificationDialog = new TipsDialog(this,
                    getString(R.string.certification),
                    getString(R.string.tips_certification));
            certificationDialog.setButtonTexts(getString(R.string.go_cercifite),
                    getString(R.string.i_look));
            certificationDialog.setOnConfirmListener(this::openCertification);
        }

        certificationDialog.show();
    }

    private void openCertification() {
        openActivity(CertificationActivity.class);
    }

    private void openAppointPage() {
        Bundle bundle = new Bundle();
        // Passes the whole detail as a Parcelable under "DetailBean" for AppointVisitActivity.
        bundle.putParcelable("DetailBean", detailBean);
        openActivity(AppointVisitActivity.class, bundle);
    }

    /**
     * The request carries only caseId, not the wanted state. On success the local is_collect is
     * flipped (1 becomes 0, anything else becomes 1) and the row is redrawn. A failed request
     * leaves the shown state unchanged.
     */
    private void requestFocus() {
        RetrofitOther.getInstance().getHomeCaseFocus(
                caseId,
                new MyObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        if (detailBean.is_collect == 1) {
                            detailBean.is_collect = 0;
                        } else {
                            detailBean.is_collect = 1;
                        }
                        updateFocusState();
                    }
                }
        );
    }

    private void showPriceDialog() {
        // A null or empty price list makes the price button do nothing.
        if (detailBean.price == null || detailBean.price.size() <= 0) {
            return;
        }
        // Created once from the price list loaded at that time and reused on later clicks.
        if (priceDialog == null) {
            priceDialog = new CustomPriceDialog(this, detailBean.price);
            priceDialog.setOnNextListener(this::openPay);
        }
        priceDialog.show();
    }

    /**
     * Hands the chosen price, the designer name and the case id as a string, under the keys that
     * CustomPayActivity reads.
     */
    private void openPay(CustomDetailBean.PriceBean priceBean, int id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("price", priceBean);
        bundle.putString("designer", detailBean.designer_real_name);
        bundle.putString("case_id", "" + detailBean.id);
        openActivity(CustomPayActivity.class, bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the price dialog when the page is hidden, for example after openPay starts
        // CustomPayActivity, so it is not still open on return.
        if (priceDialog != null && priceDialog.isShowing()) {
            priceDialog.dismiss();
        }
    }
}
