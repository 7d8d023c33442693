package com.dortalor.sdk.ik_sdk.callback;

/**
 * Callback invoked without arguments.
 */
public interface ActionCallback {

    /**
     * Runs the action without arguments.
     */
    void perform();
}
