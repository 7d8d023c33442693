// Stand-in for the Jaku Roku ECP client (jaku.*): an ECP-2 request with the class its answer parses into.
package jaku.websocket.core;

public class JakuWebSocketRequest {
    private final JakuWebSocketRequestData requestData;
    private final Class<?> responseClass;

    public JakuWebSocketRequest(JakuWebSocketRequestData requestData, Class<?> responseClass) {
        this.requestData = requestData;
        this.responseClass = responseClass;
    }

    public JakuWebSocketRequestData getRequestData() {
        return requestData;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }
}
