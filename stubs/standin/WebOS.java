// The stand-in TV's LG webOS: JSON requests with "ssap://" URIs over a websocket on 3000. Its media
// viewer keeps the opened media's play state and the position a seek set (it plays nothing, so
// the duration is unknown: 0).
package standin;

import java.util.LinkedHashMap;

/**
 * Logs each websocket message, then answers with a response carrying the same id. listApps and
 * getChannelList return fixed lists. media.viewer/open and the media.controls calls update or
 * report the play state and position that calls share.
 */
final class WebOS implements StandInTv.WebSocketHandler {
    private final StandInTv tv;
    private volatile String playState = "idle";
    private volatile long position;

    WebOS(StandInTv tv) {
        this.tv = tv;
    }

    @Override
    public void open(StandInTv.WebSocket socket) {
    }

    @Override
    public void message(StandInTv.WebSocket socket, String text) throws Exception {
        String type = StandInTv.field(text, "type");
        String id = StandInTv.field(text, "id");
        String uri = StandInTv.field(text, "uri");
        String name = StandInTv.field(text, "name");
        tv.record(new StandInTv.Exchange(3000, "WS", "/", new LinkedHashMap<>(), text),
                "WS " + ("register".equals(type) ? "register" : uri + (name != null ? " " + name : "")));
        String payload = "{}";
        if ("ssap://com.webos.applicationManager/listApps".equals(uri)) {
            payload = "{\"apps\":[{\"id\":\"netflix\",\"title\":\"Netflix\"},{\"id\":\"youtube.leanback.v4\",\"title\":\"YouTube\"}]}";
        } else if ("ssap://tv/getChannelList".equals(uri)) {
            payload = "{\"channelList\":[{\"channelName\":\"Stand-in One\",\"channelNumber\":\"1\"}]}";
        } else if ("ssap://media.viewer/open".equals(uri)) {
            playState = "playing";
            position = 0;
        } else if (uri != null && uri.startsWith("ssap://media.controls/")) {
            String control = uri.substring(22);
            if (control.equals("play")) playState = "playing";
            if (control.equals("pause")) playState = "paused";
            if (control.equals("stop")) playState = "finished";
            java.util.regex.Matcher seek = java.util.regex.Pattern.compile("\"position\":(\\d+)").matcher(text);
            if (control.equals("seek") && seek.find()) position = Long.parseLong(seek.group(1));
            if (control.equals("getPosition")) payload = "{\"position\":" + position + "}";
            if (control.equals("getDuration")) payload = "{\"duration\":0}";
            if (control.equals("getPlayState")) payload = "{\"playState\":\"" + playState + "\"}";
        }
        socket.send(StandInTv.json("type", "register".equals(type) ? "registered" : "response", "id", id, "payload", payload));
    }
}
