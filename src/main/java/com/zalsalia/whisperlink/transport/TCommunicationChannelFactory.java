package com.zalsalia.whisperlink.transport;

/**
 * Abstract factory that provides communication channels of the same type.
 */
public interface TCommunicationChannelFactory extends Comparable<TCommunicationChannelFactory> {
    /**
     * Checks if the factory is discoverable. This property indicates if the channels created by
     * this factory can be identified and selected by a device.
     * @return {@code true} if the channels are discoverable.
     */
    boolean isDiscoverable();

    /**
     * Gets the channel ID
     *
     * @return {@code String} Channel ID
     */
    String getCommunicationChannelId();

    /**
     * Gets the {@link TransportFeatures} available for this channel.
     *
     * @return {@code TransportFeatures} object that represents the features
     */
    TransportFeatures getTransportFeatures();

    /**
     * Starts the {@code TCommunicationChannelFactory}
     * <p>
     *     It should initialize all the necessary resources to provide the communication channel
     * </p>
     */
    void start();

    /**
     * Stops the {@code TCommunicationChannelFactory}
     * <p>
     *     It should release all the necessary resources from the communication channel
     * </p>
     */
    void stop();
}
