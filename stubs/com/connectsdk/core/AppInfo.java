// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.core;

public class AppInfo {
    private String id;
    private String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
