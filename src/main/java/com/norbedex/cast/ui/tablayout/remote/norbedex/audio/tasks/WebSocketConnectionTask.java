/*
 * Opens the given WebSocket connection and reports the outcome as a Result: an empty-string value
 * on success, or the exception thrown.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks;

import jaku.websocket.WebSocketConnection;

import java.util.concurrent.Callable;

public class WebSocketConnectionTask implements Callable {

    public class Result {
        Object mResultValue;
        Exception mException;

        public Result(Object resultValue) {
            this.mResultValue = resultValue;
        }

        public Result(Exception exception) {
            this.mException = exception;
        }
    }

    private static final String TAG = "WebSocketConnectionTask";

    private WebSocketConnection connection;

    public WebSocketConnectionTask(WebSocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public Result call() {
        try {
            // Any Exception from opening becomes the Result's exception instead of propagating to
            // the caller.
            connection.openConnection();
            return new Result("");
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }
}
