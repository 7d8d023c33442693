/*
 * Platform feature contract for authentication state: it syncs data with a cloud-cache string,
 * grants and revokes access records keyed by an int capability, converts public keys to and from
 * strings, and exposes the device tracker.
 */
package com.zalsalia.whisperlink.port.android.feature;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.platform.PlatformFeature;
import com.zalsalia.whisperlink.service.Device;

import java.security.PublicKey;

public interface AuthenticationControl extends PlatformFeature {

    void clearOrLoadAuthenticationData(String authDataFromCloudCache);

    void createTrustedAuthRecord(int capability, Device remoteDevice);

    public CloudStoreDeviceTracker getDeviceTrackerPlugin();

    PublicKey getPublicKeyFromString(String serializedKey);

    String getPublicKeyString();

    int revokeAccessRecordsFor(int capability) throws WPTException;
}
