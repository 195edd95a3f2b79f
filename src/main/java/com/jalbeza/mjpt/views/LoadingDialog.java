/*
 * Shows a centered, lightly dimmed waiting dialog whose background frame animation starts once the
 * window gets focus. The static show methods build the dialog from a layout, optionally set the
 * tip text and display it. They then post a delayed message to a shared static handler, which
 * dismisses the dialog five seconds later if it is still showing.
 */
package com.jalbeza.mjpt.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * 等待对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether focus is gained or lost; it needs the content view
        // set in show, since the ImageView and its AnimationDrawable background come from that
        // layout.
        ImageView spaceshipImage = (ImageView) findViewById(R.id.iv_progress);
        // 获取ImageView上的动画背景
        AnimationDrawable spaceshipAnimation = (AnimationDrawable) spaceshipImage.getBackground();
        // 开始动画
        spaceshipAnimation.start();
    }

    /**
     * 超时后关闭仍在显示的等待框
     */
    private static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                LoadingDialog pd = (LoadingDialog) msg.obj;
                // The caller may already have dismissed the dialog before the timeout, so only a
                // dialog that is still showing is closed.
                if (pd.isShowing())
                    pd.dismiss();
            }

        }
    };

    /**
     * 显示一个不带提示文字的等待框
     */
    public static LoadingDialog show(Context context, boolean cancelabled) {
        return show(context, null, cancelabled);
    }

    private static int counter;

    /**
     * 显示一个等待框
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean cancelabled) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.style_progress);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_progress);
        // With null or empty text, the layout's own tip text is kept.
        if (message != null && message.length() != 0) {
            TextView txt = (TextView) dialog.findViewById(R.id.tv_tips);
            txt.setText(message);
        }
        dialog.setCancelable(cancelabled);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        Message msg = new Message();
        msg.obj = dialog;
        mHandler.sendMessageDelayed(msg, 5 * 1000);// 5秒后还没关闭就自己关闭
        return dialog;
    }
}
