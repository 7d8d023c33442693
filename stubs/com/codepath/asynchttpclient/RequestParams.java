// Stand-in for the codepath asynchttpclient library, which no registry here serves: a small working
// replacement on OkHttp, written from the app's callers (ImageOnlineActivity, SearchClient).
package com.codepath.asynchttpclient;

import java.util.LinkedHashMap;
import java.util.Map;

/** Query parameters of a request, in the order they were put. */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
