// Stand-in for the Jaku Roku ECP client (com.jaku.*): ECP GET /query/apps.
package com.jaku.request;

import com.jaku.core.JakuRequestData;

public class QueryAppsRequest extends JakuRequestData {
    public QueryAppsRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getPath() {
        return "query/apps";
    }
}
