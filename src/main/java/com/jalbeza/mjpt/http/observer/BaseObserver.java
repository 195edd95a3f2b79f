/*
 * Turns each response wrapper into an onSuccess or onFailure call and can show a loading dialog
 * while the request runs. onStart shows the dialog when the subscription begins. onNext sorts the
 * response into four cases: success, expired token, code 10015, and any other code. onError maps
 * network exceptions to a user-facing message. The 10015 case and every error that reaches onError
 * end in onFailure. When a dialog was shown, dismissing it also disposes the subscription.
 */
package com.jalbeza.mjpt.http.observer;

import android.content.Context;
import android.content.Intent;

import com.jalbeza.mjpt.app.MyApplication;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.LoadingDialog;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private static final String TAG = "BaseObserver";
    /**
     * Starts true, so the context-only constructor shows a dialog; the no-argument constructor
     * turns it off and leaves mContext null.
     */
    private boolean isShowProgress = true;
    private Context mContext;
    /**
     * Created on the first onStart and reused on later ones; stays null while progress is off.
     */
    private LoadingDialog progressDialog;


    /**
     * don't showProgress
     */

    protected BaseObserver() {
        isShowProgress = false;
    }

    /**
     * default showProgress
     */

    protected BaseObserver(Context context) {
        this.mContext = context;
    }

    protected BaseObserver(Context context, boolean isShowProgress) {
        this.mContext = context;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // The success and 10015 paths dismiss the dialog here; the expired-token branch leaves it
        // showing.
        if (response.isSuccess()) {
            try {
                // A throwing onSuccess is only logged; the finally still closes the dialog.
                onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dismissProgressDialog();
            }
        }
        else if (response.isTokenOverdue()) {//Token过期
            ILog.x(TAG + " isTokenOverdue = " + response.getCode());

            ToastUtil.showToast("已过期，请重新登录");
            // Closes the open activities and starts WXEntryActivity as a new task from the
            // application context; neither onSuccess nor onFailure runs for this case.
            MyApplication.getInstance().finishAllActivity();
            Intent intent = new Intent(MyApplication.getInstance(), WXEntryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);

        }
        else if (response.errorCode == 10015) {//业务后台定义的错误码
            dismissProgressDialog();
            onFailure(response);
        }
        else {
            ILog.x(TAG + " " + " = " + response.getCode());

            try {
                // Any other code goes to onCodeError, then to onError with the server message.
                // That throwable matches none of the network types, so onError copies its message
                // into a fresh response and calls onFailure, closing the dialog on the way.
                // Example: code 20001 with message "x" ends as onFailure with message "x".
                onCodeError(response.getCode());
                onError(new Throwable(response.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        // Only the message is filled in here; the response's code and data are left as
        // constructed.
        BaseResponse response = new BaseResponse();
        try {
            dismissProgressDialog();
            if (e instanceof SocketTimeoutException) {
                response.message = "请求超时";
            } else if (e instanceof ConnectException) {
                response.message = "网络连接超时";
            } else if (e instanceof SSLHandshakeException) {
                response.message = "安全证书异常";
            } else if (e instanceof HttpException) {
                // 网络问题
                int code = ((HttpException) e).code();
                // Only 504 and 404 get their own text; any other HTTP status, such as 500, gets
                // the generic failure message.
                if (code == 504) {
                    response.message = "网络异常，请检查您的网络状态";
                }else if(code == 404){
                    response.message = "请求的地址不存在";
                }
                else {
                    response.message = "请求失败";
                }
            } else if (e instanceof UnknownHostException) {
                response.message = "域名解析失败";
            } else {
                // Unmatched errors keep their own message, which may be null.
                response.message = e.getMessage();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Runs even if the mapping above threw, so each onError call reaches onFailure once.
        onFailure(response);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 后台返回错误码时回调，随后仍会调用onError()
     */
    protected void onCodeError(int errorCode) {
    }

    protected abstract void onSuccess(BaseResponse<T> response);

    protected abstract void onFailure(BaseResponse response);


    private void dismissProgressDialog() {
        // With progress off, or before a dialog exists, nothing is dismissed or disposed here.
        if (isShowProgress && progressDialog != null) {
            progressDialog.dismiss();
            if (!isDisposed())
                dispose();
        }
    }


    @Override
    protected void onStart() {
        // Progress mode needs a non-null context, which LoadingDialog.show receives on the first
        // call.
        if (isShowProgress) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.show(mContext, true);
            } else {
                progressDialog.show();
            }
        }
    }
}
