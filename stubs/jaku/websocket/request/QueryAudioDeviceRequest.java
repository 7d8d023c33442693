// Stand-in for the Jaku Roku ECP client (jaku.*): ECP-2 "query-audio-device".
package jaku.websocket.request;

import jaku.websocket.core.JakuWebSocketRequestData;

public class QueryAudioDeviceRequest extends JakuWebSocketRequestData {
    @Override
    public String getRequest() {
        return "query-audio-device";
    }
}
