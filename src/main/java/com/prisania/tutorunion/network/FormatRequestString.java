/*
 * Serialises a parameter map to JSON with Gson and wraps the result in a request body, using the
 * UTF-8 JSON media type, which is parsed once into a constant.
 */
package com.prisania.tutorunion.network;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把签名参数格式化为 JSON 请求体，供 getAPPSign 使用
 */
public class FormatRequestString {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Map<String, ?> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
