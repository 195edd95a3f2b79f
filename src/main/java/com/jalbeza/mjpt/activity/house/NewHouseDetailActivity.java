/*
 * Shows a new-house listing. A WebView loads the house page by id while a request fetches the
 * detail that drives the follow and appointment buttons. The house id arrives as the int extra
 * "id". Buttons are bound only after the detail loads, so handlers always see houseDetail set.
 * Following toggles collect_state locally after each successful request. Booking parses the
 * house's activity_id, registers the member's name and phone for the house, and then opens
 * ActiveDetailActivity for that activity.
 */
package com.jalbeza.mjpt.activity.house;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.AbstractFocusAppointmentBinding;
import com.jalbeza.mjpt.activity.main.ActiveDetailActivity;
import com.jalbeza.mjpt.base.activity.BaseDetailActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.house.NewHouseDetailBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

/**
 * 新房详情页面
 */

public class NewHouseDetailActivity extends BaseDetailActivity {

    private Drawable focusIcon, focusedIcon;
    private AbstractFocusAppointmentBinding bottomBinding;
    /**
     * Null until the detail request succeeds; afterwards the follow toggle changes its
     * collect_state in place.
     */
    private NewHouseDetailBean houseDetail;
    private int houseId;
    /**
     * Parsed from activity_id on each appointment click and read later by openActivityDetail.
     */
    private int activityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupIcons runs after initData and needs bottomBinding already inflated by initViews,
        // because it sets the row's height.
        initData();
        setupIcons();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bottomBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_new_house_detail_bottom, null, false);
        binding.bottomLayout.addView(bottomBinding.getRoot());
    }

    private void setupIcons() {
        setTitle(getString(R.string.new_house_detail));

        focusIcon = getResources().getDrawable(R.drawable.icon_focus);
        focusedIcon = getResources().getDrawable(R.drawable.icon_focused);
        // Bounds set to the minimum size, because setCompoundDrawables uses the drawables' own
        // bounds.
        focusIcon.setBounds(0, 0, focusIcon.getMinimumWidth(), focusIcon.getMinimumHeight());
        focusedIcon.setBounds(0, 0, focusedIcon.getMinimumWidth(), focusedIcon.getMinimumHeight());

        bottomBinding.rootLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dp2px(50)));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing loads; a missing "id" gives houseId 0.
        if (bundle != null) {
            houseId = bundle.getInt("id");
            loadWebDetail();
            loadDetail();
        }
    }

    private void loadWebDetail() {
        AndroidUtils.setWebViewSetting(binding.webView);
        binding.webView.setWebChromeClient(new MyChormeClient(binding.progressBar));
        binding.webView.setWebViewClient(new MyWebViewClient());
        // No JavaScript interface is added here, so the page cannot ask the app to navigate.
        binding.webView.loadUrl(Constant.toNewHouseDetail("" + houseId));
    }

    private void loadDetail() {
        RetrofitOther.getInstance().getNewHouseDetail(
                houseId,
                new MyObserver<NewHouseDetailBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<NewHouseDetailBean> response) {
                        super.onSuccess(response);
                        houseDetail = response.getData();
                        // Both calls need houseDetail set on the line above; listeners are bound
                        // only now.
                        updateFocusState();
                        bindListeners();
                    }
                }
        );
    }

    private void updateFocusState() {
        // A collect_state of 2 means not followed; any other value, including 1, shows followed.
        if (houseDetail.collect_state == 2) {
            // 未关注
            bottomBinding.focus.setText(getString(R.string.focus));
            bottomBinding.focus.setCompoundDrawables(focusIcon, null, null, null);
        } else {
            // 已经关注
            bottomBinding.focus.setText(getString(R.string.focused));
            bottomBinding.focus.setCompoundDrawables(focusedIcon, null, null, null);
        }
    }

    private void onFocusClick(View v) {
        requestFocus();
    }

    private void bindListeners() {
        bottomBinding.focus.setOnClickListener(this::onFocusClick);
        bottomBinding.appointment.setOnClickListener(this::onAppointClick);
    }

    private void onAppointClick(View v) {
        // activity_id is a string. Empty text gives the toast; "12" parses to 12 and books; "0" or
        // a negative value parses but gives the same toast. Non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        if (!StringUtils.isEmpty(houseDetail.activity_id)) {
            activityId = Integer.valueOf(houseDetail.activity_id);
            if (activityId > 0) {
                // 有活动 可以参与
                requestAppointment();
            } else {
                ToastUtil.showToast("当前新房我们将很快组织看房活动，敬请关注！");
            }
        } else {
            ToastUtil.showToast("当前新房我们将很快组织看房活动，敬请关注！");
        }
    }

    /**
     * Sends only houseId. On success collect_state flips (2 becomes 1, anything else becomes 2); a
     * failure leaves it as it was.
     */
    private void requestFocus() {
        RetrofitOther.getInstance().getNewHouseFocus(
                houseId,
                new MyObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        if (houseDetail.collect_state == 2) {
                            houseDetail.collect_state = 1;
                        } else {
                            houseDetail.collect_state = 2;
                        }
                        updateFocusState();
                    }
                }
        );
    }

    private void requestAppointment() {
        // Name and phone come from the logged-in member, not from anything typed on this page.
        RetrofitOther.getInstance().getNewHouseAppointment(
                houseId,
                UserInfo.get().member.real_name,
                UserInfo.get().member.tel,
                new MyObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The activity page opens only after a successful booking, using the
                        // activityId stored by onAppointClick.
                        openActivityDetail();
                    }
                }
        );
    }

    private void openActivityDetail() {
        Bundle bundle = new Bundle();
        // The key "id" carries the parsed activity id.
        bundle.putInt("id", activityId);
        openActivity(ActiveDetailActivity.class, bundle);
    }
}
