// Stand-in for the Jaku Roku ECP client (jaku.*): the JSON answer of "query-audio-device".
package jaku.websocket.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AudioDevice {
    private Global global;
    private Destinations destinations;
    private Capabilities capabilities;
    @SerializedName("rtp-info")
    private RtpInfo rtpInfo;

    public Global getGlobal() {
        return global;
    }

    public Destinations getDestinations() {
        return destinations;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public RtpInfo getRtpInfo() {
        return rtpInfo;
    }

    public static class Global {
        private boolean muted;
        private int volume;

        public boolean getMuted() {
            return muted;
        }

        public int getVolume() {
            return volume;
        }
    }

    public static class Destination {
        private String name;
        private int volume;

        public String getName() {
            return name;
        }

        public int getVolume() {
            return volume;
        }
    }

    public static class Destinations {
        private List<Destination> destinations = new ArrayList<>();

        public List<Destination> getDestinations() {
            return destinations;
        }
    }

    public static class Capabilities {
        @SerializedName("all-destinations")
        private String[] allDestinations = new String[0];

        public String[] getAllDestinations() {
            return allDestinations;
        }
    }

    public static class RtpInfo {
        @SerializedName("rtp-address")
        private String rtpAddress;
        @SerializedName("rtcp-port")
        private int rtcpPort;
        @SerializedName("current-buffer-delay-us")
        private int currentBufferDelayUs;

        public String getRtpAddress() {
            return rtpAddress;
        }

        public int getRtcpPort() {
            return rtcpPort;
        }

        public int getCurrentBufferDelayUs() {
            return currentBufferDelayUs;
        }
    }
}
