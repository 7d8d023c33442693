package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.feature.AmazonAccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.transport.AuthenticationFeature;

/**
 * Authentication specific utility methods.
 */
public class AuthenticationUtil {
    public static final String TAG = "AuthenticationUtil";

    /**
     * Validate the ServiceDescription for its minSupportedVersion, accessLevel
     * and encryption requirement to determine whether client is allowed to use
     * this service or not.
     *
     * @param serviceDescription ServiceDescription for which the authentication
     * is performed.
     * @param clientServiceVersion Service Version provided by the client.
     *
     * @return AuthResult indicating whether access is denied or not, or null if
     * the decision is left to the service.
     * @throws WPTException if the client service version is lower than the
     * minimum supported version of the service.
     */
    public static AuthenticationFeature.AuthResult checkServiceDescription(Description serviceDescription, int clientServiceVersion) throws
    WPTException {
        // A missing description grants access outright rather than deferring to the service.
        if (serviceDescription == null) {
            Log.debug(TAG, "checkServiceDescription: Service description is null");
            return new AuthenticationFeature.AuthResult(AuthenticationFeature.AuthResultCode.SUCCESS, 0);
        } else if (serviceDescription.isSetMinSupportedVersion() && clientServiceVersion < serviceDescription
        .getMinSupportedVersion()) {
            Log.debug(TAG, "Service version provided [" + clientServiceVersion + "] is lesser than minimum " +
                    "supported version " + "for the service [" + serviceDescription.getMinSupportedVersion() + "] " +
                    "for " + serviceDescription.sid);
            // Error code 601 signals a version mismatch to the caller; this is thrown, not
            // returned as an AuthResult.
            throw new WPTException(601, "Service version provided " +
                    "[" + clientServiceVersion + "] is lesser than minimum supported version " +
                    "for the service [" + serviceDescription.getMinSupportedVersion() + "] for " + serviceDescription
                    .sid);
        } else if (!WhisperLinkUtil.serviceRequiresAuthentication(serviceDescription.accessLevel)) {
            Log.debug(TAG, "checkServiceDescription: Service " + serviceDescription.sid + " not require " +
                    "authentication.");
            return new AuthenticationFeature.AuthResult(AuthenticationFeature.AuthResultCode.SUCCESS, 0);
        } else {
            Log.debug(TAG, "checkServiceDescription: Service " + serviceDescription.sid + " requires " +
                    "authentication, " + "validating service access level.");

            // If the service requires encryption, but it is not supported, fail authentication.
            if (WhisperLinkUtil.serviceRequiresEncryption(serviceDescription)) {
                Log.info(TAG, "Service level encryption is not supported in this version, " +
                        "failing authentication.");
                return new AuthenticationFeature.AuthResult(AuthenticationFeature.AuthResultCode.NOT_AUTHORIZED, 0);
            }
        }

        // Defer actual authentication of client credentials to service.
        return null;
    }

    /**
     * Returns false when the platform offers no AmazonAccessLevel feature, so an unknown appId is
     * never granted by default.
     */
    public static boolean isAmazonApp(@Nullable String appId) {
        final PlatformManager pm = PlatformManager.getPlatformManager();
        final AmazonAccessLevel amazonAccessLevel = pm.getFeature(AmazonAccessLevel.class);
        if (amazonAccessLevel != null) {
            return amazonAccessLevel.isAmazonApplication(appId);
        }
        return false;
    }

}
