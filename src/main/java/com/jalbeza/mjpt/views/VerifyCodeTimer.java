/*
 * Counts down on a TextView used as a verification-code button, showing whole seconds left and
 * blocking clicks, then restores the label and clickability when time runs out.
 */
package com.jalbeza.mjpt.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class VerifyCodeTimer extends CountDownTimer {

    private TextView textView;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the fraction, e.g. 59500 ms shows "59".
        textView.setText(millisUntilFinished / 1000 + "");
    }
}
