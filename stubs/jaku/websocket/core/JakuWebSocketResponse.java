// Stand-in for the Jaku Roku ECP client (jaku.*): the answer of one ECP-2 request.
package jaku.websocket.core;

public class JakuWebSocketResponse {
    private final Object responseData;

    public JakuWebSocketResponse(Object responseData) {
        this.responseData = responseData;
    }

    public Object getResponseData() {
        return responseData;
    }
}
