/*
 * Keeps the account and friendly name supplied through setAccountFields and mirrors them onto the
 * local Device as its account hint and friendly name. setAccountFields stores both fields under a
 * lock on localDevice and recomputes the hint and the name. If the hint changed, it revokes access
 * records, passes the account to clearOrLoadAuthenticationData and notifies ConnectionManager. If
 * either value changed, it asks the registrar to re-announce discovery records. The account info
 * provider reads the stored account back through a callback.
 */
package com.zalsalia.whisperlink.platform.feature;

import android.content.Context;

import com.zalsalia.whisperlink.core.android.AccountInfoProviderImpl;
import com.zalsalia.whisperlink.core.android.AuthDataStorageProviderImpl;
import com.zalsalia.whisperlink.core.platform.AuthenticationFeatures;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.impl.ConnectionManager;
import com.zalsalia.whisperlink.internal.RegistrarService;
import com.zalsalia.whisperlink.platform.AccountInfoProvider;
import com.zalsalia.whisperlink.platform.AuthDataStorageProvider;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.port.DeviceIds;
import com.zalsalia.whisperlink.port.android.feature.AuthenticationControl;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

public class AccountHandler implements AccountSpecifier, AuthenticationFeatures {

    public static final String TAG = "AccountHandler";
    public final AccountInfoProvider accountInfoProvider;
    public final AuthDataStorageProvider authProvider;
    public final Device localDevice;
    public final String defaultFriendlyName;
    public String providedFriendlyName = null;
    public String providedAccount = null;
    public String ssoType;

    public AccountHandler(Context context, Device localDeviceInfo) {
        localDevice = localDeviceInfo;
        authProvider = new AuthDataStorageProviderImpl(context);
        // The provider fetches the account lazily through this callback, so it always sees the
        // current providedAccount, which is null until setAccountFields runs.
        accountInfoProvider = new AccountInfoProviderImpl(context, new AccountInfoProviderImpl.AccountProvider() {
            @Override
            public String getAccountIdentifier() {
                return getAccount();
            }
        });
        // Computed once at construction and used whenever no device name is supplied.
        defaultFriendlyName = DeviceIds.generateDeviceName(localDeviceInfo.getExInfo().deviceClassMinor);
    }

    private String getAccount() {
        return providedAccount;
    }

    /**
     * Returns true only when the device's friendly name really changes, so callers can skip
     * re-announcing when nothing is new.
     */
    private boolean updateLocalDeviceName() {
        String newDeviceName = getDeviceName();
        if (newDeviceName == null) {
            if (null == localDevice.getFriendlyName()) {
                return false;
            }
            localDevice.setFriendlyName((String) null);
        } else {
            if (newDeviceName.equals(localDevice.getFriendlyName())) {
                return false;
            }
            localDevice.setFriendlyName(newDeviceName);
        }
        return true;
    }

    @Override
    public AccountInfoProvider getAccountInfoProvider() {
        return accountInfoProvider;
    }

    @Override
    public AuthDataStorageProvider getAuthDataStorageProvider() {
        return authProvider;
    }

    public String getDeviceName() {
        // Example: with no name provided, this returns the generated default; after
        // setAccountFields with a name, it returns that name.
        return providedFriendlyName == null ? defaultFriendlyName : providedFriendlyName;
    }

    public void resetAuthenticationData() {
        if (PlatformManager.getPlatformManager().isFeatureSupported(AuthenticationControl.class)) {
            try {
                PlatformCoreManager pcm = PlatformCoreManager.getPlatformManager();
                AuthenticationControl authCtrl = pcm.getFeature(AuthenticationControl.class);
                // The returned count is only logged; no other use is made of it.
                int count = authCtrl.revokeAccessRecordsFor(1000);
                Log.info(TAG, "Removed " + count + " authorizations with other devices.");
                // A null or empty account skips this step, so only the revocation above happens.
                if (!StringUtil.isEmpty(providedAccount)) {
                    authCtrl.clearOrLoadAuthenticationData(providedAccount);
                }
            } catch (WPTException e) {
                Log.error(TAG, "Error clearing tokens:" + e.getMessage());
            }
        }
    }

    @Override
    public void setAccountFields(AccountFields fields) {
        boolean acctHintChanged = false;
        boolean friendlyNameChanged = false;
        // Locking on localDevice keeps the stored fields and the device's hint and name consistent
        // across concurrent calls. The follow-up actions run after the lock is released.
        synchronized (localDevice) {
            providedAccount = fields.account;
            acctHintChanged = updateLocalDeviceHint();
            if (acctHintChanged) {
                Log.info(TAG,
                        "setAccountFields(): updated AccountHint, value="
                                + ((fields.account == null) ? "null" : "not-null"));
            }
            // A null deviceName falls back to the default, so getDeviceName and the device name
            // become non-null once defaultFriendlyName is set.
            providedFriendlyName = (fields.deviceName == null) ? defaultFriendlyName
                    : fields.deviceName;
            friendlyNameChanged = updateLocalDeviceName();
            if (friendlyNameChanged) {
                Log.info(TAG,
                        "setAccountFields(): updated Friendly Name, value="
                                + ((fields.deviceName == null) ? "null" : "not-null"));
            }
        }
        // Authentication data is reset before ConnectionManager is told about the new account.
        if (acctHintChanged) {
            resetAuthenticationData();
            ConnectionManager.getInstance().accountChanged();
        }
        if (acctHintChanged || friendlyNameChanged) {
            Log.debug(TAG,
                    "After refresh local device info, trigger registrar to propagate new device info");
            PlatformCoreManager pcm = PlatformCoreManager.getPlatformManager();
            RegistrarService registrar = pcm.getRegistrar();
            // With no registrar available, the re-announce is skipped and the change is not
            // propagated here.
            if (registrar != null) {
                registrar.reAnnounceDiscoveryRecords(false);
            }
        }
    }

    /**
     * Example: with the account set to null and a device hint present, the hint is cleared and the
     * method returns true. A second call then returns false.
     */
    public boolean updateLocalDeviceHint() {
        if (getAccount() == null) {
            if (null == localDevice.getAccountHint()) {
                return false;
            }
            localDevice.setAccountHint((String) null);
        } else {
            // The hint comes from the provider, which derives it from the account via the
            // callback, so it is not necessarily the raw account string.
            String value = accountInfoProvider.getAccountHint();
            if (value.equals(localDevice.getAccountHint())) {
                return false;
            }
            localDevice.setAccountHint(value);
        }
        return true;
    }

}
