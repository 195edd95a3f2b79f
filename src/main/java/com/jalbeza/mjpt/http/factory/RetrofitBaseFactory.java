/*
 * Builds the HTTP stack that the API classes share. The constructor creates one OkHttpClient with
 * timeouts and interceptors, and a Retrofit bound to Constant.API_URL. Both are held in static
 * fields, so every subclass instance uses whichever pair was built last. Subclasses create their
 * service interfaces from sRetrofit, or through createApi with another base URL. They route the
 * resulting Observables through toSubscribe or threadTransformer, so network work runs on the IO
 * scheduler and results reach the Android main thread. get offers a blocking request on the same
 * client that returns the raw body as a string.
 */
package com.jalbeza.mjpt.http.factory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import com.jalbeza.mjpt.http.network.InterceptorUtil;
import com.jalbeza.mjpt.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBaseFactory {
    public static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";
    private int RETRY_COUNT = 0;//retrofit重连次数
    private static final int DEFAULT_TIMEOUT_CONNECT = 10;
    private static final int DEFAULT_TIMEOUT_WRITE = 20;
    private static final int DEFAULT_TIMEOUT_READ = 20;

    /**
     * 服务渠道
     */
    protected static final int SERVICE_CHANNEL = 3;


    private static OkHttpClient sOkHttpClient;

    protected static Retrofit sRetrofit;

    /**
     * Runs every time a subclass is constructed. Each new instance therefore replaces the static
     * client and Retrofit for all instances and resets the base URL to Constant.API_URL.
     */
    protected RetrofitBaseFactory() {
        //创建okHttpClient
        sOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_CONNECT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_WRITE, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_READ, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(InterceptorUtil.getHeadInterceptor())
                .addInterceptor(InterceptorUtil.getLogInterceptor())
                .addInterceptor(InterceptorUtil.getCacheInterceptor())
                .addNetworkInterceptor(InterceptorUtil.getCacheInterceptor())
                .build();

        sRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.API_URL)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }




    /**
     * Blocks the calling thread until the whole body has been read, so it must be called off the
     * Android main thread.
     */
    public String get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Response response = sOkHttpClient.newCall(request).execute();//执行请求
        // Any status outside 200-299 closes the response to release the connection, then throws
        // with the response's string form in the message.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the entire body into memory and closes it, so the body cannot be read
        // again after this.
        return response.body().string();
    }

    /**
     * Replaces the static sRetrofit with one bound to baseUrl on the shared client, so any later
     * sRetrofit.create in any subclass uses this base URL. Retrofit's builder rejects a base URL
     * whose path does not end in "/".
     */
    public <T> T createApi(boolean isRead, String baseUrl, Class<T> cls) {
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return sRetrofit.create(cls);
    }

    public <T> T createApi(String baseUrl, Class<T> cls) {
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return sRetrofit.create(cls);
    }

    /**
     * Subscribes on the IO scheduler and delivers events to s on the main thread. The caller keeps
     * s and disposes it to cancel.
     */
    public <T> void toSubscribe(Observable<T> o, DisposableObserver<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Gives the same threading as toSubscribe, packaged as a transformer for compose. It is
     * raw-typed, so compose yields a raw Observable and subscribe accepts the caller's observer
     * without a compile-time type check.
     */
    public ObservableTransformer threadTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
