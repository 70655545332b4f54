/*
 * Sends plain GET requests to absolute URLs through its own client, without the base address or
 * token header that ApiRequests adds.
 */
package com.dorvolio.app.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 访问其他网站的 GET 请求
 */
public class HttpClient {

    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    public static void get(String url, ResponseHandlerInterface handler) {
        CLIENT.get(url, handler);
    }
}
