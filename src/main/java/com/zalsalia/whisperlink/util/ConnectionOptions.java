package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.transport.TransportFeatures;

/**
 * Built only through Builder; the private constructor checks the idle timeout.
 */
public class ConnectionOptions {

    /**
     * This class defines the different communication channels that a service can use to route messages.
     */
    public static class CommunicationChannelsOptions {
        public static final String ANY_CHANNEL = "ANY_CHANNEL";
        public static final String CLOUD = "cloud";
        public static final String FILTERED_CHANNELS = "FILTERED_CHANNELS";
        public static final String LOCAL_NETWORK = "LOCAL_NETWORK";
    }

    /**
     * Connection options builder.
     */
    public static class Builder {

        public Boolean dataChannel;

        public Boolean dataChannelReliability;

        public String communicationChannels;

        public Boolean directAppConnection;

        /**
         * Timeouts left unset stay at 0; what 0 means is decided by the consumer.
         */
        public int connectTimeout;

        public int readTimeout;

        /**
         * Must be zero or greater, or NO_IDLE_TIMEOUT; other negatives make build() throw.
         */
        public int idleTimeout;

        public Route directConnectionRoute;

        /**
         * Throws IllegalArgumentException for an invalid idle timeout, e.g. -5; -1 is accepted.
         */
        public ConnectionOptions build() {
            return new ConnectionOptions(this);
        }

        /**
         * Specifies the communication channels to use for the connection.
         *
         * @param channels the communication channels
         * @return The builder object.
         */
        public Builder communicationChannels(String channels) {
            communicationChannels = channels;
            return this;
        }

        /**
         * Specifies the connection timeout.
         *
         * @param connectTimeout the connection timeout to set
         * @return this builder
         */
        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Use a data channel to this service.
         *
         * @param dataChannel true to use a data channel
         * @return this builder
         */
        public Builder dataChannel(boolean dataChannel) {
            this.dataChannel = dataChannel;
            return this;
        }

        /**
         * Require that the data channel to the service be reliable,
         * as in TCP versus UDP.
         *
         * @param reliability true to require that the data channel be reliable
         * @return this builder
         */
        public Builder dataChannelReliability(boolean reliability) {
            this.dataChannelReliability = reliability;
            return this;
        }

        public Builder directAppConnection(boolean directAppConnection) {
            this.directAppConnection = directAppConnection;
            return this;
        }

        public Builder directConnectionRoute(Route dcr) {
            this.directConnectionRoute = dcr;
            return this;
        }

        public Builder idleTimeout(int idleTimeout) {
            this.idleTimeout = idleTimeout;
            return this;
        }

        /**
         * Specifies the read timeout for a single request or reply
         *
         * @param readTimeout the read timeout to set
         * @return this builder
         */

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }

    /**
     * Set true/false to request/disable corresponding features,
     * or null (default) to not care
     */
    public Boolean dataChannel;
    public Boolean dataChannelReliability;

    public Boolean directAppConnection;

    public int readTimeout;

    public int connectTimeout;

    public String communicationChannels;

    public Route directConnectionRoute;

    /**
     * The only negative idle timeout accepted; any other negative is rejected at build time.
     */
    public static final int NO_IDLE_TIMEOUT = -1;

    public int idleTimeout;

    private ConnectionOptions(Builder builder) {
        this.dataChannel = builder.dataChannel;
        this.dataChannelReliability = builder.dataChannelReliability;
        this.communicationChannels = builder.communicationChannels;
        this.directAppConnection = builder.directAppConnection;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.idleTimeout = builder.idleTimeout;
        this.directConnectionRoute = builder.directConnectionRoute;
        // A check on -1 alone would let -2 through, so both conditions are needed.
        if (idleTimeout < 0 && idleTimeout != NO_IDLE_TIMEOUT) {
            StringBuilder msg = new StringBuilder();
            msg.append("Invalid idle timeout value:");
            msg.append(idleTimeout);
            throw new IllegalArgumentException(msg.toString());
        }
    }

    /**
     * @return the desired communication channels.
     */
    public String getCommunicationChannels() {
        return communicationChannels;
    }

    /**
     * @return the connection timeout
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * @return transport features filter for the requested data channel options
     */
    public TransportFeatures.TransportFeaturesFilter getDataChannelFilter() {
        TransportFeatures.TransportFeaturesFilter.Builder filter = new TransportFeatures.TransportFeaturesFilter.Builder();
        // Only explicitly set preferences go into the filter; null leaves that feature
        // unconstrained.
        if (dataChannel != null) {
            filter.dataChannel(dataChannel.booleanValue());
        }
        if (dataChannelReliability != null) {
            filter.dataChannelReliability(dataChannelReliability.booleanValue());
        }
        return filter.build();
    }

    /**
     * @return the route to use for a direct connection, or null if none was set
     */
    public Route getDirectConnectionRoute() {
        return directConnectionRoute;
    }

    public int getIdleTimeout() {
        return idleTimeout;
    }

    /**
     * @return the read timeout
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * @return true if a data channel was requested, otherwise false
     */
    public boolean isDataChannelRequested() {
        // Null counts as not requested, matching an explicit false.
        return Boolean.TRUE.equals(dataChannel);
    }

    public boolean isDirectAppConnectionRequested() {
        return Boolean.TRUE.equals(directAppConnection);
    }

    /**
     * @param connectTimeout the connection timeout to set
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * @param readTimeout the read timeout to set
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
