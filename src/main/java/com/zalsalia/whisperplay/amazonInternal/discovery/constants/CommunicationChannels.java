/*
 * Holds the cloud channel name, equal to ClientOptions.VALUE_COMMUNICATION_CHANNELS_CLOUD.
 */
package com.zalsalia.whisperplay.amazonInternal.discovery.constants;

public class CommunicationChannels {

    public static final String CLOUD = "cloud";
}
