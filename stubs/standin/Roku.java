// The stand-in TV's Roku: ECP over HTTP on 8060 (keypress, launch, install, input, query/apps,
// query/device-info, query/icon) and the ECP-2 websocket /ecp-session (a challenge on open, then
// one answer per request). An installed channel joins query/apps.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class Roku implements StandInTv.WebSocketHandler {
    private final StandInTv tv;
    private final Map<String, String> apps = new LinkedHashMap<>();

    Roku(StandInTv tv) {
        this.tv = tv;
        apps.put("12", "Netflix");
        apps.put("837", "YouTube");
        apps.put("13", "Prime Video");
        apps.put("22297", "Spotify Music");
    }

    StandInTv.Reply answer(StandInTv.Exchange request) {
        String path = request.path;
        tv.record(request, request.method + " " + path);
        if (request.method.equals("POST")) {
            if (path.startsWith("/install/")) apps.put(path.substring(9), "Channel " + path.substring(9));
            boolean known = path.startsWith("/keypress/") || path.startsWith("/keydown/") || path.startsWith("/keyup/")
                    || path.startsWith("/launch/") || path.startsWith("/install/") || path.startsWith("/input");
            return new StandInTv.Reply(known ? 200 : 404, "text/plain", "");
        }
        if (path.equals("/query/apps")) return new StandInTv.Reply(200, "text/xml", appsXml());
        if (path.equals("/query/device-info")) {
            return new StandInTv.Reply(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>"
                    + "<vendor-name>Roku</vendor-name><model-name>Stand-in Roku</model-name>"
                    + "<friendly-device-name>Roku Stand-in TV</friendly-device-name><power-mode>PowerOn</power-mode>"
                    + "</device-info>");
        }
        if (path.equals("/query/active-app")) {
            return new StandInTv.Reply(200, "text/xml", "<active-app><app>Roku</app></active-app>");
        }
        if (path.startsWith("/query/icon/")) return new StandInTv.Reply(404, "image/png", "");
        return new StandInTv.Reply(404, "text/plain", "");
    }

    private String appsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>");
        for (Map.Entry<String, String> app : apps.entrySet()) {
            xml.append("<app id=\"").append(app.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(app.getValue()).append("</app>");
        }
        return xml.append("</apps>").toString();
    }

    @Override
    public void open(StandInTv.WebSocket socket) throws IOException {
        socket.send(StandInTv.json("notify", "authenticate", "param-challenge", "stand-in-challenge",
                "timestamp", String.valueOf(System.currentTimeMillis())));
    }

    @Override
    public void message(StandInTv.WebSocket socket, String text) throws IOException {
        String request = StandInTv.field(text, "request");
        String id = StandInTv.field(text, "request-id");
        String key = StandInTv.field(text, "param-key");
        String channel = StandInTv.field(text, "param-channel-id");
        tv.record(new StandInTv.Exchange(8060, "WS", "/ecp-session", new LinkedHashMap<>(), text),
                "WS " + request + (key != null ? " " + key : "") + (channel != null ? " " + channel : ""));
        String content = "";
        if ("query-apps".equals(request)) content = appsXml();
        if ("query-audio-device".equals(request)) {
            content = "{\"global\":{\"muted\":false,\"volume\":20},\"destinations\":{\"destinations\":[{\"name\":\"datagram\","
                    + "\"volume\":20}]},\"capabilities\":{\"all-destinations\":[\"hdmi\",\"datagram\"]},\"rtp-info\":"
                    + "{\"rtp-address\":\"127.0.0.1:5004\",\"rtcp-port\":5150,\"current-buffer-delay-us\":500000}}";
        }
        socket.send(StandInTv.json("response", request == null ? "" : request, "response-id", id == null ? "" : id,
                "status", "200", "status-msg", "OK", "content-type", content.startsWith("{") ? "application/json" : "text/xml",
                "content-data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8))));
    }
}
