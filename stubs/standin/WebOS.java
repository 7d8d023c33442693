// The stand-in TV's LG webOS: JSON requests with "ssap://" URIs over a websocket on 3000.
package standin;

import java.util.LinkedHashMap;

final class WebOS implements StandInTv.WebSocketHandler {
    private final StandInTv tv;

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
        }
        socket.send(StandInTv.json("type", "register".equals(type) ? "registered" : "response", "id", id, "payload", payload));
    }
}
