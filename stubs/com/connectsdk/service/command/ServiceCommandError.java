// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The failed command's code, boxed as the app reads it. */
    public Integer getKeycode() {
        return code;
    }
}
