// The stand-in TV's DLNA media renderer, one per brand (Samsung on 9197, Sony on 52323): UPnP
// AVTransport and RenderingControl SOAP actions at /upnp/control/AVTransport and
// /upnp/control/RenderingControl. It keeps the transport's URI, state and the position a seek set,
// and the volume; it plays nothing, so the track duration is unknown (0:00:00).
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dlna {
    private final StandInTv tv;
    private final String brand;
    private volatile String uri = "";
    private volatile String state = "NO_MEDIA_PRESENT";
    private volatile String position = "0:00:00";
    private volatile int volume = 50;

    Dlna(StandInTv tv, String brand) {
        this.tv = tv;
        this.brand = brand;
    }

    private static String argument(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
    }

    StandInTv.Reply answer(StandInTv.Exchange request) {
        String soapAction = request.headers.getOrDefault("soapaction", "");
        String service = request.path.equals("/upnp/control/AVTransport") ? "AVTransport"
                : request.path.equals("/upnp/control/RenderingControl") ? "RenderingControl" : null;
        if (service == null || !soapAction.contains("urn:schemas-upnp-org:service:" + service + ":1#")) {
            return new StandInTv.Reply(404, "text/plain", "");
        }
        String action = soapAction.substring(soapAction.indexOf('#') + 1).replace("\"", "");
        String body = request.body;
        String detail = "";
        String out = "";
        // Actions are not checked against the service, so SetVolume posted to AVTransport succeeds
        // here, where a real renderer answers 401 Invalid Action.
        switch (action) {
            case "SetAVTransportURI":
                uri = argument(body, "CurrentURI");
                state = "STOPPED";
                position = "0:00:00";
                detail = " " + uri;
                break;
            case "Play":
                if (uri.isEmpty()) return error(701, "Transition not available");
                state = "PLAYING";
                break;
            case "Pause":
                state = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                state = "STOPPED";
                break;
            case "Seek":
                position = argument(body, "Target");
                detail = " " + position;
                break;
            case "GetPositionInfo":
                out = "<Track>1</Track><TrackDuration>0:00:00</TrackDuration><TrackURI>" + uri.replace("&", "&amp;")
                        + "</TrackURI><RelTime>" + position + "</RelTime><AbsTime>" + position + "</AbsTime>";
                break;
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + state + "</CurrentTransportState><CurrentTransportStatus>OK"
                        + "</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                break;
            case "SetVolume":
                volume = Integer.parseInt(argument(body, "DesiredVolume"));
                detail = " " + volume;
                break;
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            // Mute is recorded but never kept, and GetMute falls to Invalid Action below, though
            // RenderingControl defines it for real renderers.
            case "SetMute":
                detail = " " + argument(body, "DesiredMute");
                break;
            default:
                return error(401, "Invalid Action");
        }
        if (!action.startsWith("Get")) tv.record(request, brand + " DLNA " + action + detail);
        return new StandInTv.Reply(200, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\"?><s:Envelope "
                + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"urn:schemas-upnp-org:service:" + service + ":1\">" + out
                + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private static StandInTv.Reply error(int code, String description) {
        return new StandInTv.Reply(500, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\"?><s:Envelope "
                + "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>"
                + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail>"
                + "</s:Fault></s:Body></s:Envelope>");
    }
}
