/*
 * Shows one activity's detail page in a WebView, chosen by the integer "id" extra, with a bottom
 * bar for following, booking and calling. The page's script reports the chosen schedule through
 * the "toMjmhApp" interface, and JsCallback stores it in scheduleId and dateRange. Tapping the
 * booking button fetches prices for that schedule, shows them in a dialog, and passes the picked
 * item and quantity to ActivePayActivity. A separate detail request fills detail; its
 * collect_state and apply_enable set the bar's text, icon and button state. Following sends a
 * request and, when it succeeds, flips collect_state locally.
 */
package com.jalbeza.mjpt.activity.main;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.BaseDetailActivity;
import com.jalbeza.mjpt.bean.main.ActiveDetailBean;
import com.jalbeza.mjpt.bean.main.ActivePriceBean;
import com.jalbeza.mjpt.bean.main.ActiveScheduleBean;
import com.jalbeza.mjpt.binding.AbstractFocusBarBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMain;
import com.jalbeza.mjpt.http.js.JSObject;
import com.jalbeza.mjpt.http.js.SimpleJsCallbackListener;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.AppUtil;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.views.dialogs.ActivePriceDialog;

import java.util.List;

/**
 * ActiveDetailActivity 活动详情
 */

public class ActiveDetailActivity extends BaseDetailActivity {

    /**
     * Read from the "id" extra and used for the page URL, the detail request and the follow
     * request.
     */
    private int activeId;

    /**
     * Stays null until loadDetail succeeds; updateFocusState, toggleFocus and showPriceDialog all
     * read its fields.
     */
    private ActiveDetailBean detail;
    /**
     * Replaced with each price response; showPriceDialog hands it to the dialog.
     */
    private List<ActivePriceBean.DataBean> priceList;
    /**
     * Created on the first showing and reused afterwards; its next-step listener is set on every
     * showing, with the describe text of that showing.
     */
    private ActivePriceDialog priceDialog;

    /**
     * The bottom bar. It is inflated in initBottomView and placed inside binding.bottomLayout.
     */
    private AbstractFocusBarBinding bottomBinding;

    /**
     * Both icons get bounds in setupIcons because setCompoundDrawables draws nothing for a drawable
     * without bounds.
     */
    private Drawable focusIcon;
    private Drawable focusedIcon;

    /**
     * Written only by JsCallback.toActiveDate, so it stays 0 and null until the page reports a
     * schedule.
     */
    private int scheduleId;
    private String dateRange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data loading and click binding run before the title, icons and bar height are set.
        initData();
        setupIcons();
    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
        // The bar is inflated with no parent and then added by hand, so it becomes a child of
        // bottomLayout.
        bottomBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_active_detail_bottom, null, false);
        binding.bottomLayout.addView(bottomBinding.getRoot());
    }

    private void setupIcons() {
        setTitle(getString(R.string.active_detail));

        focusIcon = getResources().getDrawable(R.drawable.icon_focus);
        focusedIcon = getResources().getDrawable(R.drawable.icon_focused);
        // Each icon's bounds are set to its minimum width and height, its natural size.
        focusIcon.setBounds(0, 0, focusIcon.getMinimumWidth(), focusIcon.getMinimumHeight());
        focusedIcon.setBounds(0, 0, focusedIcon.getMinimumWidth(), focusedIcon.getMinimumHeight());

        // The bar's height is fixed at 50dp, converted to pixels, and its width fills the parent.
        bottomBinding.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dp2px(50)));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // Without extras nothing loads and no click listeners are attached.
        if (extras != null) {
            activeId = extras.getInt("id");
            initWebView();
            loadDetail();
            bindClicks();
        }
    }

    private void initWebView() {
        AndroidUtils.setWebViewSetting(binding.webView);
        binding.webView.setWebChromeClient(new MyChormeClient(binding.progressBar));
        // Script on the page calls JSObject under the name "toMjmhApp", and JSObject passes those
        // calls to JsCallback.
        binding.webView.addJavascriptInterface(new JSObject(new JsCallback()), "toMjmhApp");
        binding.webView.setWebViewClient(new MyWebViewClient());
        // The id is turned into text for the URL, so id 12 becomes "12".
        binding.webView.loadUrl(Constant.toActiveDetail(activeId + ""));
    }

    private void loadPrices() {
        // Sends whatever scheduleId the page last reported, or 0 if it has reported none.
        RetrofitMain.getInstance().getActivePrices(scheduleId, new MyObserver<ActivePriceBean>() {
            @Override
            protected void onSuccess(BaseResponse<ActivePriceBean> response) {
                // Empties the previous list object before the field is pointed at the new response
                // list.
                if (priceList != null && priceList.size() > 0) {
                    priceList.clear();
                }
                priceList = response.getData().data;
                showPriceDialog();
            }
        });
    }

    private void loadDetail() {
        RetrofitMain.getInstance().getActiveDetail(activeId, new MyObserver<ActiveDetailBean>() {
            @Override
            protected void onSuccess(BaseResponse<ActiveDetailBean> response) {
                detail = response.getData();
                updateFocusState();
            }
        });
    }

    private void updateFocusState() {
        // collect_state 2 shows the "focus" text and icon; any other value shows the "focused"
        // pair.
        if (detail.collect_state == 2) {
            bottomBinding.focusText.setText(getString(R.string.focus));
            bottomBinding.focusText.setCompoundDrawables(focusIcon, null, null, null);
        } else {
            bottomBinding.focusText.setText(getString(R.string.focused));
            bottomBinding.focusText.setCompoundDrawables(focusedIcon, null, null, null);
        }

        // apply_enable 2 disables the booking button; any other value enables it.
        if (detail.apply_enable == 2) {
            bottomBinding.appointmentButton.setEnabled(false);
        } else {
            bottomBinding.appointmentButton.setEnabled(true);
        }
    }

    private void onFocusClick(View v) {
        toggleFocus();
    }

    private void bindClicks() {
        // Each click handler only forwards to its action; the follow and booking answers check
        // that detail is loaded.
        bottomBinding.focusLayout.setOnClickListener(v -> onFocusClick(v));
        bottomBinding.appointmentButton.setOnClickListener(v -> onPriceClick(v));
        bottomBinding.consultantLayout.setOnClickListener(v -> onCallClick(v));
    }

    private void onPriceClick(View v) {
        loadPrices();
    }

    private void onCallClick(View v) {
        callCompany();
    }

    private void toggleFocus() {
        // The server is not asked for the new state. On success, collect_state is flipped between
        // 2 and 1 and the bar is redrawn, so 2 becomes 1 and shows "focused".
        RetrofitMain.getInstance().getActiveFocus(activeId, new MyObserver<String>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                // Without detail there is no state to flip, so it is read again.
                if (detail == null) {
                    loadDetail();
                    return;
                }
                if (detail.collect_state == 2) {
                    detail.collect_state = 1;
                } else {
                    detail.collect_state = 2;
                }
                updateFocusState();
            }
        });
    }

    private void showPriceDialog() {
        if (detail == null) {
            return;
        }
        // Combines the title and date range, so title "Tour" with dateRange "03/01～03/05" gives
        // "Tour(03/01～03/05)".
        String describe = detail.title + "(" + dateRange + ")";

        if (priceList == null || priceList.size() <= 0) {
            return;
        }
        ILog.x(getLogTag() + " : priceList = " + priceList.size());
        if (priceDialog == null) {
            // The dialog is built once; its listener opens payment with the chosen item and
            // quantity.
            priceDialog = new ActivePriceDialog(ActiveDetailActivity.this);
        }
        priceDialog.setOnNextListener((item, quantity) -> {
            goToPay(describe, item, quantity);
        });
        // The dialog is shown first and then given the current list.
        priceDialog.show();
        priceDialog.setData(priceList);
    }

    private void goToPay(String describe, ActivePriceBean.DataBean item, int quantity) {
        // The keys "price", "describe" and "num" are the ones ActivePayActivity.onResume reads.
        Bundle bundle = new Bundle();
        bundle.putParcelable("price", item);
        bundle.putString("describe", describe);
        bundle.putInt("num", quantity);
        openActivity(ActivePayActivity.class, bundle);
    }

    private void callCompany() {
        // Dials the company number from string resources, passing false as the third argument.
        AppUtil.toCallPhone(this, getString(R.string.company_telephone), false);
    }

    /**
     * Receives calls from the page's script and keeps only the schedule data that booking needs.
     */
    private class JsCallback extends SimpleJsCallbackListener {
        @Override
        public void toActiveDate(String s) {
            super.toActiveDate(s);
            ILog.x(getLogTag() + " : js s = " + s);
            // Parses the script's JSON text into ActiveScheduleBean; only its id, start_time and
            // end_time are used.
            ActiveScheduleBean scheduleBean = new Gson().fromJson(s, ActiveScheduleBean.class);
            scheduleId = scheduleBean.id;

            // Joins the month-day parts of the start and end times with a full-width tilde.
            dateRange = StringUtils.extractMonthAndDay(scheduleBean.start_time) +
                    "～" + StringUtils.extractMonthAndDay(scheduleBean.end_time);
            // In a replaceAll replacement string "\\/" stands for a plain slash, so each '-'
            // becomes '/'; for example "03-01～03-05" becomes "03/01～03/05".
            dateRange = dateRange.replaceAll("-", "\\/");
        }

        @Override
        public void toNewPage(String s) {
            super.toNewPage(s);
            ILog.x(getLogTag() + " : js string = " + s);
        }
    }
}
