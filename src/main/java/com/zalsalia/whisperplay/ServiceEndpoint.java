package com.zalsalia.whisperplay;

import org.apache.thrift.TException;

import java.util.Map;

/**
 * This class encapsulates information about a service instance.
 * An instance of this class is returned through {@link com.zalsalia.whisperplay.discovery.DiscoveryManager#addListener
 * (com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener, com.zalsalia.whisperplay.discovery.Filter)}
 * and can be used to call {@link #createClient(Class)} on service endpoint.
 *
 */
public interface ServiceEndpoint {

	/**
	 * Extended info about a service. It contains all optional information about
	 * the service.
	 */
	public interface ExtendedInfo {
		/**
		 * Friendly name of a device hosting the service.
		 */
		public static final String DEVICE_FRIENDLY_NAME = "deviceFriendlyName";
		/**
		 * Amazon type of a device hosting the service.
		 */
		public static final String DEVICE_AMAZON_TYPE   = "deviceAmazonType";
		/**
		 * IPv4 address of a device hosting the service.
		 */
		public static final String DEVICE_IPv4_ADDRESS  = "IPv4Address";

		/**
		 * TCOMM serial of the device
		 */
		public static final String TCOMM_DEVICE_SERIAL  = "tcommDeviceSerial";

		/**
		 * Application-specific data.
		 */
		public static final String SERVICE_APPLICATION_DATA = "appData";

		/**
		 * Get the string value of the given key from the extended info
		 * 
		 * @param key
		 *            about the service.
		 * @return a string corresponding to the given key
		 */
		public String getValue(String key);
	}

	/**
	 * Creates a proxy object implementing {@code T} that can be used to communicate with the
	 * service instance. Options can be changed later by calling
	 * {@link #updateClientOptions(Object, Map)} method.
	 * 
	 * @param iClientInterface
	 *            for IDL description
	 * 
	 * @throws TException
	 *             TCOMM exceptions
	 * @return an implementation of {@code T} interface.
	 */
	public <T> T createClient(Class<T> iClientInterface) throws TException;

	/**
	 * Creates a proxy object implementing {@code T} interface that can be used to communicate with the
	 * service instance with given properties. 
	 * Caller may provide custom options to this instance of
	 * client by including keys and values from the
	 * {@link com.zalsalia.whisperplay.constants.ClientOptions} class. They
	 * can be changed later by calling {@link #updateClientOptions(Object, Map)} method.
	 * 
	 * Example valid values are:
	 * <ul>
	 * <li>{@code KEY_READ_TIMEOUT} (value must be a String representing milliseconds)</li>
	 * <li>{@code KEY_IDLE_TIMEOUT} (value must be a String representing milliseconds)</li>
	 * </ul>
	 * 
	 * @param iClientInterface
	 *            for IDL description
	 * @param serviceProperties
	 *            custom client options
	 * 
	 * @throws TException
	 *             TCOMM exceptions
	 * @return an implementation of {@code T} interface.
	 */
	public <T> T createClient( Class<T> iClientInterface, Map<String, String> serviceProperties) throws TException;
	
	/**
	 * Update custom options to the given instance of client created by calling
	 * {@link #createClient(Class)} method.
	 * 
	 * Valid values are:
	 * <ul>
	 * <li>{@code KEY_READ_TIMEOUT} (value must be a String representing milliseconds)</li>
	 * <li>{@code KEY_IDLE_TIMEOUT} (value must be a String representing milliseconds)</li>
	 * </ul>
	 * 
	 * @param iClient
	 *            instance of client created by {@link #createClient(Class)}
	 * @param serviceProperties
	 *            custom client options
	 */
	public <T> void updateClientOptions(T iClient, Map<String, String> serviceProperties);
	
	/**
	 * Releases any resources, if required, used by given instance of client
	 * created by calling {@link #createClient(Class)} method.
	 * 
	 * @param iClient
	 *            instance of client created by {@link #createClient(Class)}
	 */
	public <T> void releaseClientResources( T iClient );

	/**
	 * Get UUID for service instance.
	 * 
	 * @return UUID for service instance
	 */
	public String getUuid();

	/**
	 * Get service id for service instance.
	 * 
	 * @return service id for service instance.
	 */
	public String getServiceId();

	/**
	 * Returns version of service.
	 * 
	 * @return version of service.
	 */
	public short getVersion();

	/**
	 * Check if service endpoint can be advertised to other devices over network.
	 * 
	 * @return true if service endpoint can be advertised to other devices, false
	 *         otherwise.
	 */
	public boolean isAdvertised();

	/**
	 * Extended information about service endpoint.
	 * 
	 * @return extended information about service endpoint.
	 */
	public ExtendedInfo getExtendedInfo();
}
