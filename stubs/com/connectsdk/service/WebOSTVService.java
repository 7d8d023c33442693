// Stand-in for ConnectSDK (not served): the LG webOS service, JSON requests ("ssap://" URIs) over a
// websocket to the TV's port 3000.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebOSTVService extends DeviceService implements KeyControl, VolumeControl, PowerControl, TVControl,
        Launcher, TextInputControl, ExternalInputControl, MediaPlayer, MediaControl {
    private interface Reply {
        void on(JsonObject payload, String error);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private WebSocket socket;

    WebOSTVService(ConnectableDevice device, ServiceDescription description) {
        super(device, description);
    }

    @Override
    public void connect() {
        int port = serviceDescription.getPort() == 0 ? 3000 : serviceDescription.getPort();
        socket = CLIENT.newWebSocket(new Request.Builder().url("ws://" + device.getIpAddress() + ":" + port).build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        // Registration here sends no payload, so no client key or manifest goes to
                        // the TV and no pairing prompt is awaited; any non-error reply marks the
                        // service ready. ConnectSDK's webOS service sends a manifest and a stored
                        // client key with "register" and waits for the TV's "registered" answer.
                        send("register", null, null, (payload, error) -> {
                            if (error != null) {
                                device.notifyFailed(new ServiceCommandError(0, error));
                            } else {
                                connected = true;
                                device.notifyReady();
                            }
                        });
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                        Reply reply = message.has("id") ? replies.remove(message.get("id").getAsString()) : null;
                        if (reply == null) return;
                        JsonObject payload = message.has("payload") ? message.getAsJsonObject("payload") : new JsonObject();
                        reply.on(payload, "error".equals(message.get("type").getAsString())
                                ? String.valueOf(message.get("error")) : null);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        boolean wasConnected = connected;
                        connected = false;
                        if (!wasConnected) device.notifyFailed(new ServiceCommandError(0, String.valueOf(t.getMessage())));
                    }
                });
    }

    @Override
    public void disconnect() {
        super.disconnect();
        if (socket != null) socket.close(1000, null);
    }

    private void send(String type, String uri, JsonObject payload, Reply reply) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("id", id);
        if (uri != null) message.addProperty("uri", uri);
        if (payload != null) message.add("payload", payload);
        if (reply != null) replies.put(id, reply);
        if (socket == null || !socket.send(message.toString())) {
            replies.remove(id);
            if (reply != null) reply.on(null, "not connected");
        }
    }

    private <T> void request(String uri, JsonObject payload, ResponseListener<T> listener, T value) {
        send("request", uri, payload, (answer, error) -> {
            if (error != null) fail(listener, new Exception(error));
            else respond(listener, value);
        });
    }

    private static JsonObject payload(String key, Object value) {
        JsonObject payload = new JsonObject();
        if (value instanceof Number) payload.addProperty(key, (Number) value);
        else if (value instanceof Boolean) payload.addProperty(key, (Boolean) value);
        else payload.addProperty(key, String.valueOf(value));
        return payload;
    }

    private void button(String name, ResponseListener<Object> listener) {
        request("ssap://com.webos.service.networkinput/button", payload("name", name), listener, null);
    }

    @Override public void up(ResponseListener<Object> l) { button("UP", l); }
    @Override public void down(ResponseListener<Object> l) { button("DOWN", l); }
    @Override public void left(ResponseListener<Object> l) { button("LEFT", l); }
    @Override public void right(ResponseListener<Object> l) { button("RIGHT", l); }
    @Override public void ok(ResponseListener<Object> l) { button("ENTER", l); }
    @Override public void back(ResponseListener<Object> l) { button("BACK", l); }
    @Override public void home(ResponseListener<Object> l) { button("HOME", l); }
    @Override public void power(ResponseListener<Object> l) { powerOff(l); }
    @Override public void red(ResponseListener<Object> l) { button("RED", l); }
    @Override public void green(ResponseListener<Object> l) { button("GREEN", l); }
    @Override public void yellow(ResponseListener<Object> l) { button("YELLOW", l); }
    @Override public void blue(ResponseListener<Object> l) { button("BLUE", l); }
    @Override public void setting_lg(ResponseListener<Object> l) { button("MENU", l); }
    @Override public void exit_lg(ResponseListener<Object> l) { button("EXIT", l); }
    @Override public void guide_lg(ResponseListener<Object> l) { button("GUIDE", l); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode == KeyCode.ENTER ? "ENTER" : keyCode.name().substring(4), listener);
    }

    @Override public void volumeUp(ResponseListener<Object> l) { request("ssap://audio/volumeUp", null, l, null); }
    @Override public void volumeDown(ResponseListener<Object> l) { request("ssap://audio/volumeDown", null, l, null); }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        request("ssap://audio/setVolume", payload("volume", Math.round(volume * 100)), listener, null);
    }

    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) {
        request("ssap://audio/setMute", payload("mute", mute), listener, null);
    }

    @Override public void powerOff(ResponseListener<Object> l) { request("ssap://system/turnOff", null, l, null); }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        fail(listener, new Exception("webOS cannot be powered on over the network"));
    }

    @Override public void channelUp(ResponseListener<Object> l) { request("ssap://tv/channelUp", null, l, null); }
    @Override public void channelDown(ResponseListener<Object> l) { request("ssap://tv/channelDown", null, l, null); }

    @Override
    public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {
        request(enabled ? "ssap://com.webos.service.tv.display/set3DOn" : "ssap://com.webos.service.tv.display/set3DOff", null, listener, null);
    }

    @Override
    public void getChannelList(ChannelListListener listener) {
        send("request", "ssap://tv/getChannelList", null, (payload, error) -> {
            if (error != null) {
                fail(listener, new Exception(error));
                return;
            }
            List<ChannelInfo> channels = new ArrayList<>();
            JsonArray list = payload.has("channelList") ? payload.getAsJsonArray("channelList") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                channels.add(new ChannelInfo(c.get("channelName").getAsString(), c.get("channelNumber").getAsString()));
            }
            respond(listener, channels);
        });
    }

    @Override
    public void getProgramList(ProgramListListener listener) {
        send("request", "ssap://tv/getChannelProgramInfo", null, (payload, error) -> {
            if (error != null) {
                fail(listener, new Exception(error));
                return;
            }
            JsonObject c = payload.has("channel") ? payload.getAsJsonObject("channel") : new JsonObject();
            respond(listener, new ProgramList(new ChannelInfo(c.has("channelName") ? c.get("channelName").getAsString() : "",
                    c.has("channelNumber") ? c.get("channelNumber").getAsString() : "")));
        });
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        request("ssap://system.launcher/launch", payload("id", appId), listener, new LaunchSession(appId));
    }

    @Override
    public void getAppList(AppListListener listener) {
        send("request", "ssap://com.webos.applicationManager/listApps", null, (payload, error) -> {
            if (error != null) {
                fail(listener, new Exception(error));
                return;
            }
            List<AppInfo> apps = new ArrayList<>();
            for (JsonElement e : payload.getAsJsonArray("apps")) {
                JsonObject app = e.getAsJsonObject();
                apps.add(new AppInfo(app.get("id").getAsString(), app.get("title").getAsString()));
            }
            respond(listener, apps);
        });
    }

    @Override
    public void sendText(String input) {
        request("ssap://com.webos.service.ime/insertText", payload("text", input), null, null);
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        request("ssap://tv/switchInput", payload("inputId", input.getId()), listener, null);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        request("ssap://media.viewer/open", payload("target", mediaInfo.getUrl()), listener,
                new MediaLaunchObject(new LaunchSession("media.viewer"), this));
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        // shouldLoop is ignored and the media goes to the same viewer request as an image;
        // ConnectSDK's webOS service passes the loop flag with its media request.
        displayImage(mediaInfo, listener);
    }

    @Override public void play(ResponseListener<Object> l) { request("ssap://media.controls/play", null, l, null); }
    @Override public void pause(ResponseListener<Object> l) { request("ssap://media.controls/pause", null, l, null); }
    @Override public void stop(ResponseListener<Object> l) { request("ssap://media.controls/stop", null, l, null); }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        request("ssap://media.controls/seek", payload("position", position), listener, null);
    }

    private <T> void read(String uri, String key, ResponseListener<T> listener, java.util.function.Function<JsonElement, T> value) {
        send("request", uri, null, (payload, error) -> {
            if (error != null || !payload.has(key)) fail(listener, new Exception(error != null ? error : "no " + key));
            else respond(listener, value.apply(payload.get(key)));
        });
    }

    @Override
    public void getPosition(PositionListener listener) {
        read("ssap://media.controls/getPosition", "position", listener, JsonElement::getAsLong);
    }

    @Override
    public void getDuration(DurationListener listener) {
        read("ssap://media.controls/getDuration", "duration", listener, JsonElement::getAsLong);
    }

    /** Reports the TV's play state once (the stand-in TV pushes no changes). */
    @Override
    public void subscribePlayState(PlayStateListener listener) {
        read("ssap://media.controls/getPlayState", "playState", listener, state -> {
            for (PlayStateStatus status : PlayStateStatus.values()) {
                if (status.name().equalsIgnoreCase(state.getAsString())) return status;
            }
            return PlayStateStatus.Unknown;
        });
    }
}
