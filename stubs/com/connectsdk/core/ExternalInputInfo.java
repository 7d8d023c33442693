// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.core;

public class ExternalInputInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
