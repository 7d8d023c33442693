/*
 * Builds HMAC account tokens from an identifier that a pluggable AccountProvider supplies, and
 * checks received tokens by recomputing one from the same inputs and comparing strings. The
 * household methods pass their arguments straight to the account methods, so household and account
 * tokens are always the same. The provider is asked again on every call, so a changed identifier
 * takes effect at once. A null identifier gives a null token and a false comparison rather than an
 * exception.
 */
package com.zalsalia.whisperlink.core.android;

import android.content.Context;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.platform.AccountInfoProvider;
import com.zalsalia.whisperlink.transport.EncryptionException;
import com.zalsalia.whisperlink.util.EncryptionUtil;

public class AccountInfoProviderImpl implements AccountInfoProvider {
	
	/**
	 * TAG
	 * 
	 */
	public static final String TAG = "AccountInfoProviderImpl";
	
	/**
	 * Reference to the application context
	 * 
	 */
	public final Context ctx;
	
	/**
	 * Platform-specific {@link AccountProvider}
	 * 
	 */
	public final AccountProvider accountProvider;
	
	/**
	 * @param ctx
	 * @param accountProvider
	 */
	public AccountInfoProviderImpl(final Context ctx, final AccountProvider accountProvider) {
		this.ctx = ctx;
		this.accountProvider = accountProvider;
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#generateEncryptedAccountInfo(String,
	 *      String, long)
	 */
	@Override
	public String generateEncryptedAccountInfo(String hmacAlgorithm, String ip, long port)
			throws EncryptionException {
	
		// The identifier is fetched fresh here, not cached, so each token reflects the provider's
		// current answer.
		final String accountIdentifier = accountProvider.getAccountIdentifier();
		
		// A null identifier means no account is known, so there is nothing to key the HMAC with
		// and the caller gets null.
		if (null == accountIdentifier) {
			return null;
		} else {
			// getBytes() uses the platform default charset, so identifiers with non-ASCII
			// characters hash to bytes that depend on that charset.
			final byte[] identifier = accountIdentifier.getBytes();
			return EncryptionUtil.hmacEncrypt(new String[]{ hmacAlgorithm, ip }, port, identifier);
		}
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#generateEncryptedHouseholdInfo(String,
	 *      String, long)
	 */
	@Override
	public String generateEncryptedHouseholdInfo(String encryptAlgorithm, String ip, long port)
			throws EncryptionException {
	
		// The household token is the account token: encryptAlgorithm is passed on in the HMAC
		// algorithm slot.
		return generateEncryptedAccountInfo(encryptAlgorithm, ip, port);
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#getAccountHint()
	 */
	@Override
	public String getAccountHint() {
	
		// The identifier may be null here; DeviceUtil decides what hint that gives.
		return DeviceUtil.getAccountHint(accountProvider.getAccountIdentifier());
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#getAccountIdentifier()
	 */
	@Override
	public String getAccountIdentifier() {
	
		return accountProvider.getAccountIdentifier();
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#sameAccount(String, String,
	 *      String, long)
	 */
	@Override
	public boolean sameAccount(final String accountInfo, final String hmacAlgorithm,
			final String ip, final long port) throws EncryptionException {
	
		// The check recomputes the token with the same inputs as generateEncryptedAccountInfo and
		// compares strings, so a match needs the same algorithm, ip, port and identifier.
		final String accountIdentifier = accountProvider.getAccountIdentifier();
		
		if (null == accountIdentifier) {
			return false;
		} else {
			final byte[] identifier = accountIdentifier.getBytes();
			String salt = EncryptionUtil.hmacEncrypt(new String[]{ hmacAlgorithm, ip }, port, identifier);
			if (null != accountInfo) {
				return accountInfo.equals(salt);
			}
		}
		// A null identifier or a null accountInfo both end here as false.
		return false;
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AccountInfoProvider#sameHousehold(String, String,
	 *      String, long)
	 */
	@Override
	public boolean sameHousehold(final String houseHoldInfo, final String hmacAlgorithm,
			final String ip, final long port) throws EncryptionException {
	
		// Household membership is account membership, checked with the same arguments.
		return sameAccount(houseHoldInfo, hmacAlgorithm, ip, port);
	}
	
	/**
	 * Provider of the account identifier
	 * 
	 */
	public interface AccountProvider {
		
		/**
		 * Called again by every operation above; any of them treats a null return as no account.
		 */
		public String getAccountIdentifier();
	}
	
}
