/*
 * Mirrors a WebView's loading progress in a ProgressBar and hides the bar once loading reaches
 * 100.
 */
package com.jalbeza.mjpt.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MyChormeClient extends WebChromeClient {
    private ProgressBar progressBar;

    public MyChormeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 设置加载进度
        progressBar.setProgress(newProgress);
        //隐藏进度条
        if (progressBar != null) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
