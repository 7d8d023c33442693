// Stand-in for the Jaku Roku ECP client (com.jaku.*): a Roku known by its host URL.
package com.jaku.model;

import java.util.Objects;

public class Device {
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Device && Objects.equals(host, ((Device) other).host);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(host);
    }
}
