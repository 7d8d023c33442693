// Stand-in for ConnectSDK (not served): the DLNA media renderer service that ConnectSDK merges into
// a TV (Samsung, Sony, ...). UPnP SOAP over HTTP to the renderer's port: AVTransport
// (SetAVTransportURI, Play, Pause, Stop, Seek, GetPositionInfo, GetTransportInfo) at
// /upnp/control/AVTransport and RenderingControl (SetVolume, GetVolume, SetMute) at
// /upnp/control/RenderingControl.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    private static final String AV_TRANSPORT = "AVTransport";
    private static final String RENDERING_CONTROL = "RenderingControl";

    DLNAService(ConnectableDevice device, ServiceDescription description) {
        super(device, description);
    }

    private interface Answer<T> {
        T from(String response) throws IOException;
    }

    /** Sends one SOAP action; the answer is read from the response body. */
    private String soap(String service, String action, String arguments) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + device.getIpAddress() + ":"
                + serviceDescription.getPort() + "/upnp/control/" + service).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setRequestProperty("SOAPAction", "\"urn:schemas-upnp-org:service:" + service + ":1#" + action + "\"");
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + " xmlns:u=\"urn:schemas-upnp-org:service:" + service + ":1\"><InstanceID>0</InstanceID>" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int code = connection.getResponseCode();
        if (code != 200) throw new IOException(action + " answered " + code);
        try {
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private <T> void call(String service, String action, String arguments, ResponseListener<T> listener, Answer<T> answer) {
        IO.execute(() -> {
            try {
                respond(listener, answer.from(soap(service, action, arguments)));
            } catch (IOException | RuntimeException e) {
                fail(listener, e);
            }
        });
    }

    private void call(String service, String action, String arguments, ResponseListener<Object> listener) {
        call(service, action, arguments, listener, response -> null);
    }

    private static String value(String response, String element) throws IOException {
        Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(response);
        if (!m.find()) throw new IOException("no " + element);
        return m.group(1);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long millis(String time) throws IOException {
        String[] parts = time.split(":");
        if (parts.length != 3) throw new IOException("not a time: " + time);
        return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + (long) Double.parseDouble(parts[2])) * 1000;
    }

    /** Sets the renderer's URI (with DIDL-Lite metadata of the item's class), then plays it. */
    private void launch(MediaInfo mediaInfo, String upnpClass, LaunchListener listener) {
        String title = mediaInfo.getTitle() == null ? "" : mediaInfo.getTitle();
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1000\" parentID=\"0\" restricted=\"0\"><dc:title>"
                + escape(title) + "</dc:title><res>" + escape(mediaInfo.getUrl()) + "</res><upnp:class>" + upnpClass
                + "</upnp:class></item></DIDL-Lite>";
        IO.execute(() -> {
            try {
                soap(AV_TRANSPORT, "SetAVTransportURI", "<CurrentURI>" + escape(mediaInfo.getUrl()) + "</CurrentURI><CurrentURIMetaData>"
                        + escape(metadata) + "</CurrentURIMetaData>");
                soap(AV_TRANSPORT, "Play", "<Speed>1</Speed>");
                respond(listener, new MediaLaunchObject(new LaunchSession(mediaInfo.getUrl()), this));
            } catch (IOException e) {
                fail(listener, e);
            }
        });
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, "object.item.imageItem", listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        // Always announces a video item, whatever the MIME type; ConnectSDK derives the UPnP class
        // from the MIME type, so audio goes out as object.item.audioItem there.
        launch(mediaInfo, "object.item.videoItem", listener);
    }

    @Override public void play(ResponseListener<Object> l) { call(AV_TRANSPORT, "Play", "<Speed>1</Speed>", l); }
    @Override public void pause(ResponseListener<Object> l) { call(AV_TRANSPORT, "Pause", "", l); }
    @Override public void stop(ResponseListener<Object> l) { call(AV_TRANSPORT, "Stop", "", l); }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long s = position / 1000;
        call(AV_TRANSPORT, "Seek", String.format(java.util.Locale.ROOT, "<Unit>REL_TIME</Unit><Target>%d:%02d:%02d</Target>",
                s / 3600, s / 60 % 60, s % 60), listener);
    }

    @Override
    public void getPosition(PositionListener listener) {
        call(AV_TRANSPORT, "GetPositionInfo", "", listener, response -> millis(value(response, "RelTime")));
    }

    @Override
    public void getDuration(DurationListener listener) {
        call(AV_TRANSPORT, "GetPositionInfo", "", listener, response -> millis(value(response, "TrackDuration")));
    }

    /** Reports the renderer's transport state once (no UPnP event subscription here). */
    @Override
    public void subscribePlayState(PlayStateListener listener) {
        call(AV_TRANSPORT, "GetTransportInfo", "", listener, response -> {
            switch (value(response, "CurrentTransportState")) {
                case "PLAYING":
                    return PlayStateStatus.Playing;
                case "PAUSED_PLAYBACK":
                    return PlayStateStatus.Paused;
                case "TRANSITIONING":
                    return PlayStateStatus.Buffering;
                case "STOPPED":
                case "NO_MEDIA_PRESENT":
                    return PlayStateStatus.Idle;
                default:
                    return PlayStateStatus.Unknown;
            }
        });
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        call(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.round(volume * 100)
                + "</DesiredVolume>", listener);
    }

    /** Reads the volume, then sets it one step up or down. */
    private void step(int delta, ResponseListener<Object> listener) {
        IO.execute(() -> {
            try {
                int volume = Integer.parseInt(value(soap(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume"));
                soap(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>"
                        + Math.max(0, Math.min(100, volume + delta)) + "</DesiredVolume>");
                respond(listener, null);
            } catch (IOException | RuntimeException e) {
                fail(listener, e);
            }
        });
    }

    @Override public void volumeUp(ResponseListener<Object> l) { step(1, l); }
    @Override public void volumeDown(ResponseListener<Object> l) { step(-1, l); }

    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) {
        call(RENDERING_CONTROL, "SetMute", "<Channel>Master</Channel><DesiredMute>" + (mute ? 1 : 0) + "</DesiredMute>", listener);
    }
}
