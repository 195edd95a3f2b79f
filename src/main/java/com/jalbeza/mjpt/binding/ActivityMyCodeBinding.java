package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Holds the views of the my-code screen: the page's progress bar and the web view showing it.
 */
public abstract class ActivityMyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected ActivityMyCodeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ProgressBar progressBar,
      WebView webView) {
    super(bindingComponent, root_, localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
