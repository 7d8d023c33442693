/*
 * Immutable set of connection settings, a route plus connect and read timeouts, assembled through
 * a mutable Builder. Fields not set on the Builder keep Java defaults, so both timeouts are 0 and
 * the route is null.
 */
package com.zalsalia.whisperlink.transport;

import com.zalsalia.whisperlink.service.Route;

public class TransportOptions {
    public final int connectTimeout;
    public final int readTimeout;
    public final Route connInfo;

    /**
     * Copies the builder's values at build time, so later Builder changes don't affect an already
     * built object; the Route is shared by reference.
     */
    private TransportOptions(Builder builder) {
        this.connInfo = builder.connInfo;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public Route getConnInfo() {
        return connInfo;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        public int connectTimeout;
        public int readTimeout;
        public Route connInfo;

        public Builder connInfo(Route connInfo) {
            this.connInfo = connInfo;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public TransportOptions build() {
            return new TransportOptions(this);
        }
    }
}
