/*
 * Sends a JakuRequest synchronously when an Rx caller invokes call(), reporting only success or
 * failure; the response data is not kept.
 */
package com.connectsdk.util;

import android.content.Context;

import com.jaku.core.JakuRequest;

import java.util.concurrent.Callable;

/**
 * The blocking form of RequestTask for Rx: call() sends the request and never throws, so the
 * result carries either the answer or the exception.
 */
public class RxRequestTask implements Callable<RxRequestTask.Result> {

    public static class Result {
        private final Exception exception;

        /**
         * A null exception means the send succeeded.
         */
        Result(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }

    private final JakuRequest request;

    public RxRequestTask(Context context, JakuRequest request, RokuRequestTypes requestType) {
        this.request = request;
    }

    @Override
    public Result call() {
        try {
            request.send();
            return new Result(null);
        } catch (Exception e) {
            return new Result(e);
        }
    }
}
