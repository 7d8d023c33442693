/*
 * Collects the shared identifiers used across the service layer: short transport and protocol
 * tokens, service ids, device capability keys, access and authentication levels, and version
 * numbers. Most members are plain constants, but the registrar description is an object built once
 * in the static block when the class loads.
 */
package com.zalsalia.whisperlink.service;

public class WhisperLinkCoreConstants {
	public static final String ANDROID_BINDER = "binder";
	/**
	 * The authentication levels grow in the order base, guest, household, account, so code
	 * comparing levels numerically relies on these relative values.
	 */
	public static final int AUTH_LEVEL_ACCOUNT = 1337;
	public static final int AUTH_LEVEL_BASE = 0;
	public static final int AUTH_LEVEL_GUEST = 100;
	public static final int AUTH_LEVEL_HOUSEHOLD = 1000;
	public static final String BLUETOOTH = "bt";
	public static final String CLOUD = "cloud";
	public static final String DEVICE_CAPABILITY_KEY_AMAZON_DEVICE_TYPE = "dev.amazon.device.type";
	public static final String DEVICE_CAPABILITY_KEY_AUDIO_SUPPORT = "dev.audio.support";
	public static final String DEVICE_CAPABILITY_KEY_CDS_AUDIO_PROTOCOLS = "dev.cds.audio.protocols";
	public static final String DEVICE_CAPABILITY_KEY_CDS_IMAGE_PROTOCOLS = "dev.cds.image.protocols";
	public static final String DEVICE_CAPABILITY_KEY_CDS_SUPPORT = "dev.cds.support";
	public static final String DEVICE_CAPABILITY_KEY_CDS_TYPES = "dev.cds.types";
	public static final String DEVICE_CAPABILITY_KEY_CDS_VIDEO_PROTOCOLS = "dev.cds.video.protocols";
	public static final String DEVICE_CAPABILITY_KEY_DIAL_SERVER = "dev.dial.server";
	public static final String DEVICE_CAPABILITY_KEY_DISPLAY_PIXELS_PER_INCH = "dev.display.ppi";
	public static final String DEVICE_CAPABILITY_KEY_DISPLAY_RESOLUTION_HEIGHT = "dev.display.res.H";
	public static final String DEVICE_CAPABILITY_KEY_DISPLAY_RESOLUTION_WIDTH = "dev.display.res.w";
	public static final String DEVICE_CAPABILITY_KEY_KEYBOARD_SUPPORT = "dev.keyboard.support";
	public static final String DEVICE_CAPABILITY_KEY_SCREEN_TYPE = "dev.display.type";
	public static final String DEVICE_CAPABILITY_KEY_VIDEO_SUPPORT = "dev.video.support";
	public static final String DEVICE_CAPABILITY_SCREEN_TYPE_EINK = "eink";
	public static final String DEVICE_CAPABILITY_SCREEN_TYPE_LCD = "lcd";
	/**
	 * Both values are 2, so the range from minimum supported version to current version has a
	 * single version in it.
	 */
	public static final short DEVICE_MANAGER_MIN_SUPPORTED_VERSION = (short) 2;
	public static final short DEVICE_MANAGER_VERSION = (short) 2;
	public static final String DIAL = "dial";
	public static final int ENDPOINT_DISCOVERY_ACCESS_LEVEL = 3;
	public static final String ENDPOINT_DISCOVERY_SERVICE_IDENTIFIER = "amzn.endpoint";
	public static final String HTTP = "http";
	public static final String INET = "inet";
	public static final int LEGACY_PROTOCOL_LEVEL = 0;
	public static final String MEMORY_SOCKET = "memory";
	public static final String PROTOCOLS_TBINARYPROTOCOL = "bp";
	public static final String PROTOCOLS_TCOMPACTPROTOCOL = "cp";
	public static final String PROTOCOLS_TJSONPROTOCOL = "jp";
	public static final String PROTOCOLS_TSIMPLEJSONPROTOCOL = "sjp";
	public static final String PROTOCOLS_TWL_HTTPREQUESTPROTOCOL = "hqp";
	public static final String PROTOCOLS_TWL_HTTPRESPONSEPROTOCOL = "hrp";
	public static final String PROXY = "prox";
	public static final int REGISTRAR_ACCESS_LEVEL = 3;
	/**
	 * This Description is one shared mutable instance, so any setter called on it elsewhere
	 * changes it for every reader of this constant.
	 */
	public static final Description REGISTRAR_SERVICE_DESCRIPTION = new Description();
	public static final String REGISTRAR_SERVICE_IDENTIFIER = "amzn.reg";
	public static final int SECURE_CONNECTION_PROTOCOL_LEVEL = 1;
	public static final String SSDP = "ssdp";
	public static final String UDP = "udp";
	public static final String UNIX_SOCKET = "unx";
	public static final String WHISPERLINK_DEVICE_MANAGER_SERVICE_IDENTIFIER = "amzn.dmgr";
	public static final String WHISPERLINK_SERVICE_UNKNOWN = "SERVICE_UNKNOWN";
	public static final String WIFI_DIRECT = "wfd";

	static {
		WhisperLinkCoreConstants.REGISTRAR_SERVICE_DESCRIPTION.setSid(WhisperLinkCoreConstants.REGISTRAR_SERVICE_IDENTIFIER);
		// The literal 3 matches REGISTRAR_ACCESS_LEVEL but does not refer to it, so changing that
		// constant leaves this description at 3 until this line is changed as well.
		WhisperLinkCoreConstants.REGISTRAR_SERVICE_DESCRIPTION.setAccessLevel(3);
		// The registrar service's version is set to 1 here, separately from
		// DEVICE_MANAGER_VERSION, which is 2.
		WhisperLinkCoreConstants.REGISTRAR_SERVICE_DESCRIPTION.setVersion((short) 1);
	}

	public WhisperLinkCoreConstants() {
	}

}
