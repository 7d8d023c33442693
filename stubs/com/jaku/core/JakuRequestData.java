// Stand-in for the Jaku Roku ECP client (com.jaku.*): the request data of one ECP call.
package com.jaku.core;

public abstract class JakuRequestData {
    /** The device URL as CommandHelper gives it, e.g. http://127.0.0.1:8060/ */
    protected final String url;

    protected JakuRequestData(String url) {
        this.url = url == null ? "" : url;
    }

    public abstract String getMethod();

    public abstract String getPath();

    public String getEndpointUrl() {
        return url.endsWith("/") ? url + getPath() : url + "/" + getPath();
    }
}
