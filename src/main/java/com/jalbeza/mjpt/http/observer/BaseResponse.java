/*
 * Generic envelope for API replies holding a status code, a message and a payload, with helpers
 * that compare the code against the success and token-expired values.
 */
package com.jalbeza.mjpt.http.observer;

/**
 * 接口返回的外层结构：错误码、提示信息和数据
 */
public class BaseResponse<T> {

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * token 过期，需要重新登录
     */
    public static final int CODE_TOKEN_OVERDUE = 10001;

    public int errorCode;
    public String message;
    public T data;

    public int getCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 0 counts as success. 10001 is reported by isTokenOverdue, and any other code is
     * neither.
     */
    public boolean isSuccess() {
        return errorCode == CODE_SUCCESS;
    }

    public boolean isTokenOverdue() {
        return errorCode == CODE_TOKEN_OVERDUE;
    }
}
