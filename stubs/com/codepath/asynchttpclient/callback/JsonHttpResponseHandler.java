// Stand-in for the codepath asynchttpclient library, which no registry here serves: a small working
// replacement on OkHttp, written from the app's callers (ImageOnlineActivity, SearchClient).
package com.codepath.asynchttpclient.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses a JSON answer; onSuccess for a 2xx answer whose body is JSON, onFailure otherwise. Both
 * are called on the main thread.
 */
public abstract class JsonHttpResponseHandler implements Callback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The parsed body: an object or an array. */
    public static class JSON {
        public JSONObject jsonObject;
        public JSONArray jsonArray;
    }

    public abstract void onSuccess(int statusCode, Headers headers, JSON json);

    public abstract void onFailure(int statusCode, Headers headers, String response, Throwable throwable);

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        failure(0, null, null, e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        int code = response.code();
        Headers headers = response.headers();
        String body;
        try {
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            failure(code, headers, null, e);
            return;
        } finally {
            response.close();
        }
        if (!response.isSuccessful()) {
            failure(code, headers, body, new IOException("HTTP " + code));
            return;
        }
        try {
            Object value = new JSONTokener(body).nextValue();
            JSON json = new JSON();
            if (value instanceof JSONObject) {
                json.jsonObject = (JSONObject) value;
            } else if (value instanceof JSONArray) {
                json.jsonArray = (JSONArray) value;
            } else {
                throw new JSONException("Not JSON: " + body);
            }
            mainHandler.post(() -> onSuccess(code, headers, json));
        } catch (JSONException e) {
            failure(code, headers, body, e);
        }
    }

    public void failure(int statusCode, Headers headers, String response, Throwable throwable) {
        mainHandler.post(() -> onFailure(statusCode, headers, response, throwable));
    }
}
