// Stand-in for the Jaku Roku ECP client (com.jaku.*): the answer of one ECP call.
package com.jaku.core;

public class JakuResponse {
    private final Object responseData;

    public JakuResponse(Object responseData) {
        this.responseData = responseData;
    }

    public Object getResponseData() {
        return responseData;
    }
}
