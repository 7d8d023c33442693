// Stand-in for the Jaku Roku ECP client (jaku.*): one ECP-2 websocket request and its parameters.
package jaku.websocket.core;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class JakuWebSocketRequestData {
    public abstract String getRequest();

    public Map<String, String> getParams() {
        return new LinkedHashMap<>();
    }
}
