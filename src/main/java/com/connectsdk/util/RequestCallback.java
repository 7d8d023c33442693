/*
 * Holds the two outcomes of a RequestTask, chosen by whether its Result carries an exception.
 */
package com.connectsdk.util;

/** Answers of a RequestTask, on the main thread. */
public abstract class RequestCallback {
    public abstract void requestResult(RokuRequestTypes rokuRequestType, RequestTask.Result result);

    public abstract void onErrorResponse(RequestTask.Result result);
}
