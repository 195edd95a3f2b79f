package com.jalbeza.mjpt.http.observer;

import android.content.Context;

import com.jalbeza.mjpt.views.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Observer for raw ResponseBody results; passes the body text to onSuccess and hides the loading
 * dialog afterwards.
 */
public abstract class OtherObserver extends DisposableObserver<ResponseBody> {
    private static final String TAG = "OtherObserver";
    /**
     * Off by default, so the no-arg constructor never needs a context.
     */
    private boolean isShowProgress = false;
    private Context mContext;
    private LoadingDialog progressDialog;


    public OtherObserver() {
    }


    public OtherObserver(Context context, boolean isShowProgress) {
        this.mContext = context;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public void onNext(ResponseBody response) {
        try {
            // string() reads the whole body into memory and can be read only once.
            onSuccess(response.string());
        } catch (Exception e) {
            // Read or callback failures go to onError, which here only hides the dialog, so
            // subclasses must override it to see them.
            this.onError(e);
            e.printStackTrace();
        } finally {
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(String body);


    /**
     * Dismissal also disposes this observer, ending the subscription after the first body.
     */
    private void dismissProgressDialog() {
        if (isShowProgress && progressDialog != null) {
            progressDialog.dismiss();
            if (!isDisposed())
                dispose();
        }
    }


    @Override
    protected void onStart() {
        if (isShowProgress) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.show(mContext, true);
            } else {
                progressDialog.show();
            }
        }
    }


}
