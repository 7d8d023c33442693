/*
 * Holds a channel with the local and remote public keys; all three fields are final and set once
 * by the constructor, which checks none of them.
 */
package com.zalsalia.whisperlink.util;

public class ConnectionInfo {

    public final String channel;

    public final String localPublicKey;

    public final String remotePublicKey;

    public ConnectionInfo(String channel,
                          String localPublicKey,
                          String remotePublicKey) {
        this.channel = channel;
        this.localPublicKey = localPublicKey;
        this.remotePublicKey = remotePublicKey;

    }
}
