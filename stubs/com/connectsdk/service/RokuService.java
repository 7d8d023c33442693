// Stand-in for ConnectSDK (not served): the Roku service, over ECP HTTP on port 8060.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.parser.AppsParser;
import com.jaku.request.QueryAppsRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RokuService extends DeviceService implements KeyControl, VolumeControl, PowerControl, Launcher,
        TextInputControl, ExternalInputControl, MediaPlayer {

    RokuService(ConnectableDevice device, ServiceDescription description) {
        super(device, description);
    }

    private String base() {
        return "http://" + device.getIpAddress() + ":8060/";
    }

    /** Connected once the device answers query/device-info. */
    @Override
    public void connect() {
        IO.execute(() -> {
            try {
                call("GET", "query/device-info");
                connected = true;
                device.notifyReady();
            } catch (IOException e) {
                device.notifyFailed(new ServiceCommandError(0, e.getMessage()));
            }
        });
    }

    private void call(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code < 200 || code > 299) throw new IOException("ECP " + path + " answered " + code);
    }

    private <T> void post(String path, ResponseListener<T> listener, T value) {
        IO.execute(() -> {
            try {
                call("POST", path);
                respond(listener, value);
            } catch (IOException e) {
                fail(listener, e);
            }
        });
    }

    private void key(String key, ResponseListener<Object> listener) {
        post("keypress/" + key, listener, null);
    }

    @Override public void up(ResponseListener<Object> l) { key("Up", l); }
    @Override public void down(ResponseListener<Object> l) { key("Down", l); }
    @Override public void left(ResponseListener<Object> l) { key("Left", l); }
    @Override public void right(ResponseListener<Object> l) { key("Right", l); }
    @Override public void ok(ResponseListener<Object> l) { key("Select", l); }
    @Override public void back(ResponseListener<Object> l) { key("Back", l); }
    @Override public void home(ResponseListener<Object> l) { key("Home", l); }
    @Override public void power(ResponseListener<Object> l) { key("Power", l); }
    @Override public void red(ResponseListener<Object> l) { key("Red", l); }
    @Override public void green(ResponseListener<Object> l) { key("Green", l); }
    @Override public void yellow(ResponseListener<Object> l) { key("Yellow", l); }
    @Override public void blue(ResponseListener<Object> l) { key("Blue", l); }
    @Override public void setting_lg(ResponseListener<Object> l) { key("Info", l); }
    @Override public void exit_lg(ResponseListener<Object> l) { key("Back", l); }
    @Override public void guide_lg(ResponseListener<Object> l) { key("Info", l); }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        key(keyCode == KeyCode.ENTER ? "Enter" : "Lit_" + keyCode.name().substring(4), listener);
    }

    @Override public void volumeUp(ResponseListener<Object> l) { key("VolumeUp", l); }
    @Override public void volumeDown(ResponseListener<Object> l) { key("VolumeDown", l); }
    /** ECP has no absolute volume (only VolumeUp/VolumeDown keys), so this fails as ConnectSDK's Roku does. */
    @Override public void setVolume(float volume, ResponseListener<Object> l) { fail(l, new Exception("Roku ECP cannot set a volume level")); }
    @Override public void setMute(boolean mute, ResponseListener<Object> l) { key("VolumeMute", l); }
    @Override public void powerOff(ResponseListener<Object> l) { key("PowerOff", l); }
    @Override public void powerOn(ResponseListener<Object> l) { key("PowerOn", l); }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        post("launch/" + appId, listener, new LaunchSession(appId));
    }

    @Override
    public void getAppList(AppListListener listener) {
        IO.execute(() -> {
            try {
                @SuppressWarnings("unchecked")
                List<Channel> channels = (List<Channel>) new JakuRequest(new QueryAppsRequest(base()), new AppsParser())
                        .send().getResponseData();
                List<AppInfo> apps = new ArrayList<>();
                for (Channel channel : channels) apps.add(new AppInfo(channel.getId(), channel.getTitle()));
                respond(listener, apps);
            } catch (Exception e) {
                fail(listener, e);
            }
        });
    }

    @Override
    public void sendText(String input) {
        for (char c : input.toCharArray()) {
            try {
                key("Lit_" + URLEncoder.encode(String.valueOf(c), "UTF-8"), null);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        key("Input" + input.getId(), listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        show("p", mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        show("v", mediaInfo, listener);
    }

    private void show(String type, MediaInfo mediaInfo, LaunchListener listener) {
        try {
            post("input/15985?t=" + type + "&u=" + URLEncoder.encode(mediaInfo.getUrl(), "UTF-8"), listener,
                    new MediaLaunchObject(new LaunchSession("15985"), null));
        } catch (IOException e) {
            fail(listener, e);
        }
    }
}
