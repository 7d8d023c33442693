package com.zalsalia.whisperlink.transport;

/**
 * This factory generates an array of {@code TCommunicationChannelFactory} objects based on the
 * implementation's need.
 */
public interface ComChannelFactoryFactory {

    /**
     * Factory method to create multiple channel factories.
     *
     * @return {@code TCommunicationChannelFactory[]} channelFactories available
     */
    TCommunicationChannelFactory[] createFactories();
}
