// Stand-in for the Jaku Roku ECP client (jaku.*): ECP-2 "set-audio-output" to this phone's RTP address
// (ip:port:payload:samples), or back to one of the Roku's own outputs named alone ("hdmi").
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
        boolean phone = address.contains(":");
        params.put("param-audio-output", phone ? "datagram" : address);
        if (phone) params.put("param-devname", address);
        return params;
    }
}
