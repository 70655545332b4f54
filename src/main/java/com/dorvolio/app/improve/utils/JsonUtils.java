/*
 * Holds one shared Gson whose date pattern is fixed to yyyy-MM-dd HH:mm:ss for both parsing and
 * writing dates.
 */
package com.dorvolio.app.improve.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 解析服务器 JSON 的 Gson，日期格式与服务器一致。
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson getGson() {
        return GSON;
    }
}
