package com.jalbeza.mjpt.views;

import com.google.gson.Gson;

/**
 * 基于gson的json处理工具类
 */
public class GsonUtil {

    /**
     * 将任意对象经json转换成目标类型的对象
     * @param json 要转换的源对象
     * @param classOfT 要转成的目标对象class类型
     * @return 目标对象，如果解析不成功，或出错等，则返回null
     */
    public static <A,T> T convert(A json, Class<T> classOfT) {
        try {
            Gson gson = new Gson();
            // Round-trips through a JSON string, so only fields Gson can serialize reach the
            // result. Any failure returns null instead of throwing.
            return gson.fromJson(gson.toJson(json), classOfT);
        } catch (Exception e) {
            return null;
        }
    }

}
