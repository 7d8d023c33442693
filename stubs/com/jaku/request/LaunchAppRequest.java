// Stand-in for the Jaku Roku ECP client (com.jaku.*): ECP POST /launch/<id>.
package com.jaku.request;

import com.jaku.core.JakuRequestData;

public class LaunchAppRequest extends JakuRequestData {
    private final String id;

    public LaunchAppRequest(String url, String id) {
        super(url);
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "launch/" + id;
    }
}
