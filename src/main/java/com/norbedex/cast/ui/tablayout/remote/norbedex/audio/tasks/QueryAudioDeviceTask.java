/*
 * Queries the device's audio state over an already opened WebSocket connection and copies it into
 * a shared RokuDeviceAudio: mute flag, volume, per-destination volumes, the destination list and
 * RTP details. call() hands back a Result holding either the AudioDevice response or the caught
 * exception.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks;

import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.network.RokuDeviceAudio;

import jaku.websocket.WebSocketConnection;
import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.model.AudioDevice;
import jaku.websocket.request.QueryAudioDeviceRequest;

import java.util.Collections;
import java.util.concurrent.Callable;

public class QueryAudioDeviceTask implements Callable {

    /**
     * Each constructor sets exactly one field, so the other stays null.
     */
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

    private static final String TAG = "QueryAudioDeviceTask";

    private WebSocketConnection connection;
    private JakuWebSocketRequest request;

    private RokuDeviceAudio rokuDeviceAudio;

    private String url;

    public QueryAudioDeviceTask(String url, RokuDeviceAudio rokuDeviceAudio, WebSocketConnection connection) {
        this.url = url;
        this.rokuDeviceAudio = rokuDeviceAudio;
        this.connection = connection;
    }

    @Override
    public Result call() {
        try {
            // AudioDevice.class names the type the response is parsed into, which the cast below
            // relies on.
            request = new JakuWebSocketRequest(new QueryAudioDeviceRequest(), AudioDevice.class);

            Result result = new Result(connection.send(request).getResponseData());

            AudioDevice audioDevice = (AudioDevice) result.mResultValue;

            rokuDeviceAudio.muted = audioDevice.getGlobal().getMuted();
            rokuDeviceAudio.volume = audioDevice.getGlobal().getVolume();

            // Cleared first so destinations absent from this response lose their old volumes; a
            // repeated name keeps its last volume.
            rokuDeviceAudio.mapDestinationToVolume.clear();

            for (AudioDevice.Destination dest : audioDevice.getDestinations().getDestinations()) {
                rokuDeviceAudio.mapDestinationToVolume.put(dest.getName(), dest.getVolume());
            }

            Collections.addAll(rokuDeviceAudio.allDestinations, audioDevice.getCapabilities().getAllDestinations());

            rokuDeviceAudio.activeRtpAddress = audioDevice.getRtpInfo().getRtpAddress();
            rokuDeviceAudio.rtcpPort = audioDevice.getRtpInfo().getRtcpPort();
            rokuDeviceAudio.currentBufferDelay = audioDevice.getRtpInfo().getCurrentBufferDelayUs();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(e);
        }
    }
}
