/*
 * Wraps one JakuRequest in an AsyncTask. doInBackground sends it and packs either the response
 * data or the thrown exception into a Result. onPostExecute then picks the callback method from
 * that Result.
 */
package com.connectsdk.util;

import android.os.AsyncTask;

import com.jaku.core.JakuRequest;

/**
 * Sends one Roku ECP request off the main thread and reports to the callback on it.
 */
public class RequestTask extends AsyncTask<RokuRequestTypes, Void, RequestTask.Result> {

    /** Exactly one of the value and the exception is set. */
    public static class Result {
        public RokuRequestTypes mRokuRequestType;
        public Object mResultValue;
        public Exception mException;

        public Result(RokuRequestTypes rokuRequestType, Object resultValue) {
            this.mRokuRequestType = rokuRequestType;
            this.mResultValue = resultValue;
        }

        public Result(RokuRequestTypes rokuRequestType, Exception exception) {
            this.mRokuRequestType = rokuRequestType;
            this.mException = exception;
        }
    }

    private final JakuRequest request;
    private final RequestCallback callback;

    public RequestTask(JakuRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(RokuRequestTypes... types) {
        // Calling execute with no argument leaves the type null; only the first type is used.
        RokuRequestTypes type = types.length > 0 ? types[0] : null;
        try {
            return new Result(type, request.send().getResponseData());
        } catch (Exception e) {
            // Every exception becomes a Result, so a failed send reaches onErrorResponse instead
            // of ending the task.
            return new Result(type, e);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback == null) {
            return;
        }
        // Routing looks only at mException, so a successful send whose response data is null still
        // goes to requestResult.
        if (result.mException != null) {
            callback.onErrorResponse(result);
        } else {
            callback.requestResult(result.mRokuRequestType, result);
        }
    }
}
