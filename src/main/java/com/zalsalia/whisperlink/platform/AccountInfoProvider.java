/*
 * Declares what the platform needs from an account source: encrypted account and household tokens
 * built from a UUID, salt and timestamp, checks of an encrypted token against the same kind of
 * inputs, and an account hint and identifier.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.transport.EncryptionException;

public interface AccountInfoProvider {
    String generateEncryptedAccountInfo(String uuid, String salt, long timestamp) throws EncryptionException;

    String generateEncryptedHouseholdInfo(String uuid, String salt, long timestamp) throws EncryptionException;

    String getAccountHint();

    String getAccountIdentifier();

    boolean sameAccount(String uuid, String encryptedInfo, String salt, long timestamp) throws EncryptionException;

    boolean sameHousehold(String uuid, String encryptedInfo, String salt, long timestamp) throws EncryptionException;
}
