// Stand-in for the Jaku Roku ECP client (com.jaku.*): ECP POST /install/<id>.
package com.jaku.request;

import com.jaku.core.JakuRequestData;

public class InstallRequest extends JakuRequestData {
    private final String id;

    public InstallRequest(String url, String id) {
        super(url);
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "install/" + id;
    }
}
