package com.zalsalia.whisperplay.constants;

/**
 * A set of keys and values for any custom options during creation of client
 * object by calling
 * {@link com.zalsalia.whisperplay.ServiceEndpoint#createClient(Class, java.util.Map)}
 */
public class ClientOptions {

    /**
     * Timeout for read operations.
     */
    public static final String KEY_READ_TIMEOUT = "READ_TIMEOUT";

    /**
     * Timeout for the connection to finish.
     */
    public static final String KEY_CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

    /**
     * Timeout for the idle connection, i.e., if the connection is idle for
     * 'idleTimeout' milliseconds then it is closed.
     */
    public static final String KEY_IDLE_TIMEOUT = "IDLE_TIMEOUT";

    /**
     * Value to disable timeout.
     * Correct usage: clientProperties.put(ClientOptions.KEY_IDLE_TIMEOUT, ClientOptions.VALUE_IDLE_TIMEOUT_DISABLED);
     */
    public static final String VALUE_IDLE_TIMEOUT_DISABLED = "-1";

    /**
     * High bandwidth option.
     */
    public static final String KEY_HIGH_BANDWIDTH = "HIGH_BANDWIDTH";

    /**
     * Fast unreliable option.
     */
    public static final String KEY_FAST_UNRELIABLE = "FAST_UNRELIABLE";

    /**
     * Preferred communication channels. See {@link #VALUE_COMMUNICATION_CHANNELS_ANY}
     */
    public static final String KEY_COMMUNICATION_CHANNELS = "COMMUNICATION_CHANNELS";

    /**
     * The value of KEY_COMMUNICATION_CHANNELS to allow all Whisperplay supported channels
     */
    public static final String VALUE_COMMUNICATION_CHANNELS_ANY = "ANY_CHANNEL";

    /**
     * The value of KEY_COMMUNICATION_CHANNELS to allow all Whisperplay supported local channels
     */
    public static final String VALUE_COMMUNICATION_CHANNELS_LOCAL_NETWORK = "LOCAL_NETWORK";

    /**
     * The value of KEY_COMMUNICATION_CHANNELS to allow only filtered channels
     */
    public static final String VALUE_COMMUNICATION_CHANNELS_FILTERED_CHANNELS = "FILTERED_CHANNELS";

    /**
     * The value of KEY_COMMUNICATION_CHANNELS to allow cloud channel
     */
    public static final String VALUE_COMMUNICATION_CHANNELS_CLOUD = "cloud";
}
