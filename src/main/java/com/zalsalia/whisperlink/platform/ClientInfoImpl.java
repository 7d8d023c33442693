/*
 * Gathers what is known about a client (UUID, account hint, connection ID, app ID and channel)
 * through setters. All but the connection ID are exposed through the ClientInfo getters, and
 * toString prints all five.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperplay.hosting.ClientInfo;

public class ClientInfoImpl implements ClientInfo {
    /**
     * Placeholder app ID, so getAppId returns this value rather than null when no app ID was ever
     * given.
     */
    public static final String UNSET_APP_ID = "APPID";
    public String accountHint;
    public String appId;
    public String channel;
    public String uuid;
    /**
     * This field has no getter here and can be read only through the public field or toString.
     */
    public String wpConnectionId;

    public ClientInfoImpl() {
        this.appId = UNSET_APP_ID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountHint(String accountHint) {
        this.accountHint = accountHint;
    }

    public void setWpConnectionId(String wpConnectionId) {
        this.wpConnectionId = wpConnectionId;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String getAccountHint() {
        return this.accountHint;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        // A null argument is ignored and the previous value is kept; for example, setAppId(null)
        // on a new instance leaves "APPID".
        if (appId != null) {
            this.appId = appId;
        }
    }

    @Override
    public String getChannel() {
        return this.channel;
    }

    @Override
    public String toString() {
        return "ClientInfoImpl{" + "uuid=" + this.uuid + " accountHint=" + this.accountHint + " wpConnectionId=" + this.wpConnectionId + " appId=" + this.appId + " channelId=" + this.channel + "}";
    }
}
