package com.zalsalia.whisperplay;

/**
 * This class is a collection of service endpoint attribute keys.
 */
public class ServiceEndpointConstants {

	/** UUID */
	public static final String UUID = "uuid";

	/** Service id */
	public static final String SERVICE_ID = "sid";

	/** Service Version */
	public static final String SERVICE_VERSION = "version";

	/** Service Access Level */
	public static final String ACCESS_LEVEL = "accessLevel";

	/** Service Flags */
	public static final String FLAGS = "flags";

	/** Service Security */
	public static final String SECURITY = "security";

	/** APPDATA key in service registry/endpoint */
	public static final String APPLICATION_DATA = "appdata";
}
