// Stand-in for the codepath asynchttpclient library, which no registry here serves: a small working
// replacement on OkHttp, written from the app's callers (ImageOnlineActivity, SearchClient).
package com.codepath.asynchttpclient;

import com.codepath.asynchttpclient.callback.JsonHttpResponseHandler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Runs GET requests off the calling thread and answers through the handler. */
public class AsyncHttpClient {
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public void get(String url, RequestParams params, JsonHttpResponseHandler handler) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            handler.failure(0, null, null, new IllegalArgumentException("Bad URL: " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        okHttpClient.newCall(new Request.Builder().url(builder.build()).build()).enqueue(handler);
    }
}
