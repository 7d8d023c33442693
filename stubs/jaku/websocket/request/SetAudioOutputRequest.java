// Stand-in for the Jaku Roku ECP client (jaku.*): ECP-2 "set-audio-output" to this phone's RTP address.
package jaku.websocket.request;

import java.util.Map;

import jaku.websocket.core.JakuWebSocketRequestData;

public class SetAudioOutputRequest extends JakuWebSocketRequestData {
    private final String address;

    public SetAudioOutputRequest(String address) {
        this.address = address;
    }

    @Override
    public String getRequest() {
        return "set-audio-output";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("param-audio-output", "datagram");
        params.put("param-devname", address);
        return params;
    }
}
