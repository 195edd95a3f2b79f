/*
 * Builds three OkHttp interceptors as lambdas. One rewrites request headers, one logs each call
 * with its status and duration, and one overrides the caching headers of the response. Each getter
 * returns a new instance with no shared state.
 */
package com.jalbeza.mjpt.http.network;

import com.jalbeza.mjpt.http.factory.RetrofitBaseFactory;
import com.jalbeza.mjpt.utils.ILog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 拦截器：请求头、日志、缓存
 */
public class InterceptorUtil {

    /**
     * 每个请求都带上浏览器的 User-Agent（避免 403）并声明接收 json
     */
    public static Interceptor getHeadInterceptor() {
        String userAgent = RetrofitBaseFactory.AVOID_HTTP403_FORBIDDEN;
        // Takes the text after the first colon and trims it, so a constant shaped like "Name:
        // value" yields "value". With no colon, indexOf gives -1 and the whole string is kept. The
        // value is computed once per interceptor, not per request.
        String value = userAgent.substring(userAgent.indexOf(':') + 1).trim();
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", value)
                .header("Accept", "application/json")
                .build());
    }

    /**
     * 打印请求地址、返回码和耗时
     */
    public static Interceptor getLogInterceptor() {
        return chain -> {
            Request request = chain.request();
            ILog.http("--> " + request.method() + " " + request.url());
            long start = System.currentTimeMillis();
            // The time covers proceed and everything after it in the chain. If proceed throws, the
            // closing line is never logged.
            Response response = chain.proceed(request);
            ILog.http("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        };
    }

    /**
     * 接口数据随时会变，返回结果一律不缓存
     */
    public static Interceptor getCacheInterceptor() {
        return chain -> chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "no-cache")
                .removeHeader("Pragma")
                .build();
    }
}
