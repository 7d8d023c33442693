package com.zalsalia.whisperlink.transport;

import com.zalsalia.whisperlink.exception.WPTException;

/**
 * Feature that reports the authentication level of remote devices for services.
 */
public interface AuthenticationFeature {
    /**
     * The returned enumerated values related to the result of service authorization.
     */
    enum AuthResultCode {
        /**
         * Authorization was successfully done.
         */
        SUCCESS,
        /**
         * The user rejected the authorization.
         */
        USER_REJECTED,
        /**
         * The authorization request has timed out.
         */
        REQUEST_TIMEOUT,
        /**
         * The requester does not have the necessary permissions to access the service.
         */
        NOT_AUTHORIZED,
        /**
         * No authorization record exists for the request.
         */
        NO_AUTHORIZATION_RECORD,
        /**
         * The authorization record is invalid.
         */
        INVALID_AUTHORIZATION_RECORD,
        /**
         * The nonce in the request is invalid.
         */
        INVALID_NONCE,
        /**
         * Any other failure.
         */
        UNKNOWN_FAILURE,
        /**
         * The connection request is from an unknown device.
         */
        UNKNOWN_DEVICE
    }

    /**
     * Result of an authentication level check.
     */
    class AuthResult {
        /**
         * Result of the authorization
         */
        public AuthResultCode result;
        /**
         * Current highest authorization level, only valid if {@code result} is equal to
         * {@code AuthResultCode.SUCCESS}
         */
        public int currentHighLevel;

        /**
         * Constructs an AuthResult object.
         *
         * @param result
         *            Result of authorization
         * @param currentHighLevel
         *            Currently granted level of authorization
         */
        public AuthResult(AuthResultCode result, int currentHighLevel) {
            // currentHighLevel only has meaning when result is SUCCESS.
            this.result = result;
            this.currentHighLevel = currentHighLevel;
        }

        /**
         * Equal only when both the result code and the level match. Compares enum identity, and
         * two null codes also count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof AuthResult) {
                AuthResult authResult = (AuthResult)o;
                return authResult.result == this.result
                        && authResult.currentHighLevel == this.currentHighLevel;
            }
            return false;
        }

        /**
         * Kept consistent with equals. A null result code hashes as 1. For example, a null code
         * with level 2 gives 31*1+2 = 33.
         */
        @Override
        public int hashCode() {
            int hash = (this.result == null ? 1 : this.result.hashCode());
            hash = 31 * hash + this.currentHighLevel;
            return hash;
        }
    }

    /**
     * Gets the authentication level of a device for a service.
     *
     * @param deviceId
     *            Device ID of the remote device
     * @param serviceName
     *            name of the service being accessed
     * @param level
     *            requested level of permission.
     * @return AuthResult
     * @throws WPTException if the check fails
     */
    AuthResult getAuthenticationLevel(String deviceId, String serviceName,
            int level) throws WPTException;

    /**
     * Checks if authentication feature is supported by the underlying platform
     * @return {@code true} if supported, {@code false} otherwise
     */
    boolean isAuthenticationSupported();
}
