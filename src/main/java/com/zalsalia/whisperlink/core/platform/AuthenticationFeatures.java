/*
 * Platform feature that hands out two providers: one for account information and one for storing
 * authentication data.
 */
package com.zalsalia.whisperlink.core.platform;

import com.zalsalia.whisperlink.platform.AccountInfoProvider;
import com.zalsalia.whisperlink.platform.AuthDataStorageProvider;
import com.zalsalia.whisperlink.platform.PlatformFeature;

public interface AuthenticationFeatures extends PlatformFeature {

    public AccountInfoProvider getAccountInfoProvider();

    public AuthDataStorageProvider getAuthDataStorageProvider();

}
