/*
 * Constants shared by install discovery, chiefly the service id matched in registrar filters and
 * callbacks.
 */
package com.zalsalia.whisperplay.service.install;

public class InstallConstants 
{
	public static final String INSTALL_SERVICE_ID = "amzn.wp.install";
	public static final String PACKAGE_NOT_INSTALLED = "";
	
	public InstallConstants() {
	}
}
