/*
 * Sends a request telling the device to route audio output to url over the given WebSocket
 * connection and reports the outcome as a Result: an empty-string value on success, or the caught
 * exception.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks;

import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.request.SetAudioOutputRequest;

import java.util.concurrent.Callable;

public class SetAudioOutputTask implements Callable {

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

    private static final String TAG = "SetAudioOutputTask";

    private WebSocketConnection connection;
    private JakuWebSocketRequest request;

    private String url;

    public SetAudioOutputTask(String url, WebSocketConnection connection) {
        this.url = url;
        this.connection = connection;
    }

    @Override
    public Result call() {
        try {
            // A null response class means no body is parsed, and send's reply is ignored.
            request = new JakuWebSocketRequest(new SetAudioOutputRequest(url), null);

            connection.send(request);

            // The empty string only marks success; it carries no data.
            return new Result("");
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }
}
