// The stand-in TV's other brands: Samsung (remote websocket 8002, app REST 8001), Sony (HTTP 80,
// PIN 1234), TCL (HTTP 9999 answers 403, XML keys on the 4123 socket), Panasonic (SOAP 55000),
// Vizio (HTTPS 7345/9000, PIN 1234), Fire TV (ADB 5555); Android TV is in AndroidTv.java.
package standin;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Others {
    static final String PIN = "1234";
    private static final String VIZIO_TOKEN = "stand-in-token";
    private static final String SONY_COOKIE = "auth=stand-in";
    // The key names a Samsung's remote channel knows (its remote protocol's public names); it
    // takes no other DataOfCmd.
    private static final Set<String> SAMSUNG_KEYS = new HashSet<>(Arrays.asList("KEY_POWER", "KEY_POWEROFF",
            "KEY_POWERON", "KEY_SOURCE", "KEY_HDMI", "KEY_TV", "KEY_0", "KEY_1", "KEY_2", "KEY_3", "KEY_4", "KEY_5",
            "KEY_6", "KEY_7", "KEY_8", "KEY_9", "KEY_MENU", "KEY_GUIDE", "KEY_INFO", "KEY_TOOLS", "KEY_HOME",
            "KEY_CONTENTS", "KEY_UP", "KEY_DOWN", "KEY_LEFT", "KEY_RIGHT", "KEY_ENTER", "KEY_RETURN", "KEY_EXIT",
            "KEY_RED", "KEY_GREEN", "KEY_YELLOW", "KEY_CYAN", "KEY_VOLUP", "KEY_VOLDOWN", "KEY_MUTE", "KEY_CHUP",
            "KEY_CHDOWN", "KEY_PRECH", "KEY_CH_LIST", "KEY_REWIND", "KEY_STOP", "KEY_PLAY", "KEY_FF", "KEY_REC",
            "KEY_PAUSE"));
    private final StandInTv tv;

    Others(StandInTv tv) {
        this.tv = tv;
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    StandInTv.WebSocketHandler samsung() {
        return new StandInTv.WebSocketHandler() {
            @Override
            public void open(StandInTv.WebSocket socket) throws java.io.IOException {
                socket.send("{\"event\":\"ms.channel.connect\",\"data\":{\"token\":\"1\"}}");
            }

            @Override
            public void message(StandInTv.WebSocket socket, String text) throws Exception {
                String key = StandInTv.field(text, "DataOfCmd");
                String event = StandInTv.field(text, "event");
                if (key != null && !SAMSUNG_KEYS.contains(key)) return;
                tv.record(new StandInTv.Exchange(8002, "WS", "/", new LinkedHashMap<>(), text),
                        "SAMSUNG " + (key != null ? key : event));
                if ("ed.installedApp.get".equals(event)) {
                    socket.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":["
                            + "{\"appId\":\"111299001912\",\"name\":\"YouTube\",\"icon\":\"\"},"
                            + "{\"appId\":\"3201907018807\",\"name\":\"Netflix\",\"icon\":\"\"}]}}");
                }
            }
        };
    }

    StandInTv.Reply samsungRest(StandInTv.Exchange request) {
        tv.record(request, "SAMSUNG " + request.method + " " + request.path);
        return new StandInTv.Reply(request.path.startsWith("/api/v2/applications/") ? 200 : 404, "application/json", "{}");
    }

    StandInTv.Reply sony(StandInTv.Exchange request) {
        String path = request.path;
        if (path.equals("/sony/accessControl")) {
            String auth = request.headers.get("authorization");
            boolean ok = auth != null && auth.equals("Basic " + java.util.Base64.getEncoder()
                    .encodeToString((":" + PIN).getBytes(StandardCharsets.UTF_8)));
            tv.record(request, "SONY register " + (auth == null ? "pin shown" : ok ? "accepted" : "refused"));
            if (!ok) return new StandInTv.Reply(401, "application/json", "{\"error\":[401,\"Unauthorized\"],\"id\":8}");
            return new StandInTv.Reply(200, "application/json", "{\"result\":[],\"id\":8}")
                    .header("Set-Cookie", SONY_COOKIE + "; Path=/sony/");
        }
        boolean authorized = SONY_COOKIE.equals(request.headers.get("cookie"));
        if (path.equals("/sony/IRCC")) {
            tv.record(request, "SONY IRCC " + find(request.body, "<IRCCCode>([^<]*)</IRCCCode>"));
            return new StandInTv.Reply(authorized ? 200 : 403, "text/xml", "");
        }
        if (path.equals("/sony/appControl")) {
            String uri = find(request.body, "\"uri\":\"([^\"]*)\"");
            tv.record(request, "SONY " + StandInTv.field(request.body, "method") + (uri != null ? " " + uri : ""));
            if (!authorized) return new StandInTv.Reply(403, "application/json", "{}");
            if (request.body.contains("getApplicationList")) {
                return new StandInTv.Reply(200, "application/json", "{\"result\":[[{\"title\":\"Netflix\","
                        + "\"uri\":\"com.sony.dtv.com.netflix.ninja\",\"icon\":\"\"},{\"title\":\"YouTube\","
                        + "\"uri\":\"com.sony.dtv.com.google.android.youtube.tv\",\"icon\":\"\"}]],\"id\":60}");
            }
            return new StandInTv.Reply(200, "application/json", "{\"result\":[],\"id\":601}");
        }
        return new StandInTv.Reply(404, "text/plain", "");
    }

    StandInTv.Reply tclPing(StandInTv.Exchange request) {
        tv.record(request, "TCL ping");
        return new StandInTv.Reply(403, "text/plain", "");
    }

    void tclKeys(InputStream in, OutputStream out) throws Exception {
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            int end;
            while ((end = pending.indexOf("</root>")) >= 0) {
                String xml = pending.substring(0, end + 7);
                pending.delete(0, end + 7);
                tv.record(new StandInTv.Exchange(4123, "TCP", "/", new LinkedHashMap<>(), xml),
                        "TCL " + find(xml, "keyCode=\"([^\"]*)\""));
            }
        }
    }

    StandInTv.Reply panasonic(StandInTv.Exchange request) {
        if (request.path.equals("/dms/ddd.xml")) {
            tv.record(request, "PANASONIC check");
            return new StandInTv.Reply(200, "text/xml", "<?xml version=\"1.0\"?><root><device>"
                    + "<friendlyName>Panasonic Stand-in TV</friendlyName></device></root>");
        }
        if (request.path.equals("/nrc/control_0")) {
            tv.record(request, "PANASONIC " + find(request.body, "<X_KeyEvent>([^<]*)</X_KeyEvent>"));
            return new StandInTv.Reply(200, "text/xml", "<?xml version=\"1.0\"?><s:Envelope "
                    + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:X_SendKeyResponse "
                    + "xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\"/></s:Body></s:Envelope>");
        }
        return new StandInTv.Reply(404, "text/plain", "");
    }

    StandInTv.Reply vizio(StandInTv.Exchange request) {
        String path = request.path;
        String ok = "\"STATUS\":{\"RESULT\":\"SUCCESS\"}";
        if (path.equals("/pairing/start")) {
            tv.record(request, "VIZIO pin shown");
            return new StandInTv.Reply(200, "application/json",
                    "{" + ok + ",\"ITEM\":{\"PAIRING_REQ_TOKEN\":4242,\"CHALLENGE_TYPE\":1}}");
        }
        if (path.equals("/pairing/pair")) {
            boolean accepted = PIN.equals(StandInTv.field(request.body, "RESPONSE_VALUE"));
            tv.record(request, "VIZIO pair " + (accepted ? "accepted" : "refused"));
            return accepted ? new StandInTv.Reply(200, "application/json",
                    "{" + ok + ",\"ITEM\":{\"AUTH_TOKEN\":\"" + VIZIO_TOKEN + "\"}}")
                    : new StandInTv.Reply(400, "application/json", "{\"STATUS\":{\"RESULT\":\"INVALID_PIN\"}}");
        }
        if (path.equals("/pairing/cancel")) {
            tv.record(request, "VIZIO pairing cancelled");
            return new StandInTv.Reply(200, "application/json", "{" + ok + "}");
        }
        boolean authorized = VIZIO_TOKEN.equals(request.headers.get("auth"));
        if (path.equals("/key_command/")) {
            tv.record(request, "VIZIO key " + find(request.body, "\"CODESET\":(\\d+)") + "/"
                    + find(request.body, "\"CODE\":(\\d+)"));
        } else if (path.equals("/app/launch")) {
            tv.record(request, "VIZIO launch " + request.body);
        } else {
            return new StandInTv.Reply(404, "text/plain", "");
        }
        return new StandInTv.Reply(authorized ? 200 : 403, "application/json", "{" + ok + "}");
    }

    /** ADB: a token to sign, any signature is taken, then each shell command is recorded. */
    void adb(InputStream input, OutputStream out) throws Exception {
        DataInputStream in = new DataInputStream(input);
        int remoteId = 0;
        while (true) {
            byte[] header = new byte[24];
            in.readFully(header);
            ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int command = b.getInt();
            int arg0 = b.getInt();
            b.getInt();
            byte[] payload = new byte[b.getInt()];
            in.readFully(payload);
            String text = new String(payload, StandardCharsets.UTF_8).replace("\0", "");
            if (command == 0x4e584e43) { // CNXN
                adbSend(out, 0x48545541, 1, 0, new byte[20]); // AUTH TOKEN
            } else if (command == 0x48545541) { // AUTH
                adbSend(out, 0x4e584e43, 0x01000000, 4096, "device::\0".getBytes(StandardCharsets.UTF_8));
            } else if (command == 0x4e45504f) { // OPEN
                tv.record(new StandInTv.Exchange(5555, "ADB", "/", new LinkedHashMap<>(), text), "ADB " + text);
                remoteId++;
                adbSend(out, 0x59414b4f, remoteId, arg0, new byte[0]); // OKAY
                Thread.sleep(100); // the shell command runs, then its stream closes
                adbSend(out, 0x45534c43, remoteId, arg0, new byte[0]); // CLSE
            }
        }
    }

    private static void adbSend(OutputStream out, int command, int arg0, int arg1, byte[] payload) throws Exception {
        int sum = 0;
        for (byte x : payload) sum += x & 0xff;
        ByteBuffer b = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(sum).putInt(~command).put(payload);
        out.write(b.array());
        out.flush();
    }
}
