/*
 * Shows a fixed notice in which part of the message is coloured and tappable. Tapping that part
 * launches the app named by Constant.MJMH_PACKAGE_NAME if it is installed. Otherwise it shows a
 * toast and opens a download address through ACTION_VIEW. The dialog is dismissed in both cases,
 * and also by the acknowledge button.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.AppUtil;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ToastUtil;

public class RepeatOrderDialog extends BaseDialog {

    public RepeatOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.dialog_repeat_order);
        // In Android's Dialog, enabling cancel-on-touch-outside also turns cancelable back on. If
        // BaseDialog runs initWindow after initContent, its setCanceledOnTouchOutside(true)
        // overrides these two calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.bt_we_know).setOnClickListener(view -> onKnownClick(view));

        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ssb = new SpannableStringBuilder("当前的服务已支付生成订单，不能重复购买，请到“APP 示例之家 ：我的-我的订单-定制订单” 查看已生成的订单。");

        // highlight the quoted app path and make it clickable
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_green)),
                22, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Uses the same 22 to 46 character range as the colour span, so the highlighted characters
        // are exactly the tappable ones.
        ssb.setSpan(new AppLaunchSpan(),
                22, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTips.setText(ssb);
    }

    private void onKnownClick(View view) {
        dismiss();
    }

    @Override
    protected void initWindow() {
        setCanceledOnTouchOutside(true);
        window = getWindow();
        window.setWindowAnimations(R.style.AnimTop);
        window.setGravity(Gravity.FILL_HORIZONTAL|Gravity.TOP);
    }

    private class AppLaunchSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Not calling super skips ClickableSpan's default link colour and underline, so the
            // text gets this colour and no underline.
            ds.setColor(context.getResources().getColor(R.color.green_background_1));
        }

        @Override
        public void onClick(@NonNull View widget) {

            if (AppUtil.checkAPPIsInstalled(context, Constant.MJMH_PACKAGE_NAME)) {

                Intent intent = context.getPackageManager().getLaunchIntentForPackage(Constant.MJMH_PACKAGE_NAME);
                context.startActivity(intent);
            }
            else {
                ToastUtil.showToast("检查到您没有安装APP示例之家，请下载安装！");
                Uri uri = Uri.parse("http://app.example/appdown/app_2019.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            // Runs in both branches, after startActivity has been given its intent.
            dismiss();
        }
    }
}
