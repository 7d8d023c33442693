// Stand-in for the Jaku Roku ECP client (jaku.*): ECP POST /install/<channel id>.
package jaku.api;

import com.jaku.core.JakuRequestData;

public class InstallV2Request extends JakuRequestData {
    private final String channelId;

    public InstallV2Request(String url, String channelId) {
        super(url);
        this.channelId = channelId;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "install/" + channelId;
    }
}
