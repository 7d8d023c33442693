package com.zalsalia.whisperplay.discovery.constants;

/**
 * A set of allowed communication channels between client and service.
 *
 */
public class CommunicationChannels {

    /**
     * Use local network communication channels.
     */
    public static final String LOCAL_NETWORK = "LOCAL_NETWORK";
}
