/*
 * Keeps guest-device lists, Wi-Fi credential request lists and two flags in a settings content
 * provider at SETTINGS_URI, each under its own column key. A device list is stored as a
 * comma-separated string of device UUIDs. modifyDeviceSet reads the column, adds or removes one
 * UUID and writes the whole string back. queryDevices reads the column and resolves each UUID to a
 * Device through one registrar connection. The public methods move a device between lists by
 * pairing a removal with an addition: a new request can become connected or ignored, and a
 * connected guest can later be revoked.
 */
package com.zalsalia.whisperlink.android.util;

import org.apache.thrift.TException;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class WhisperLinkSettingsManager {
    public static final String TAG = WhisperLinkSettingsManager.class.getSimpleName();

    public static final String SCHEME = "content://";

    public static final String AUTHORITY = "com.amazon.whisperlink.settings";

    public static final Uri SETTINGS_URI;
    static {
        // BASE_PATH is a compile-time constant, so its value is inlined here even though it is
        // declared below, and the URI ends in "/wpsettings".
        SETTINGS_URI = Uri.parse(SCHEME + AUTHORITY + "/" + WhisperLinkSettingsManager.BASE_PATH);
    }

    public static final String BASE_PATH = "wpsettings";

    public static final String KEY_AUTO_CONNECT_GUEST = "auto_connect_guest";

    public static final String KEY_NEW_GUEST_REQUESTS = "new_guest_requests";

    public static final String KEY_REVOKE_GUEST_REQUESTS = "revoke_guest_requests";

    public static final String KEY_CONNECTED_GUESTS = "connected_guests";

    public static final String KEY_IGNORE_GUEST_REQUESTS = "ignored_guest_requests";

    public static final String KEY_WIFI_CREDENTIAL_SHARING = "wifi_credential_sharing";

    public static final String KEY_WIFI_CREDENTIAL_REQUESTS = "wifi_credential_requests";

    public static final String KEY_GRANT_WIFI_CREDENTIAL_REQUESTS = "grant_wifi_credential_requests";

    public static final String KEY_INITIATE_WIFI_CREDENTIAL_REQUESTS = "initiate_wifi_credential_requests";

    public static final String KEY_GUEST_REQUEST_SETTINGS = "guest_request_settings";

    public static final String KEY_ACT_DISCOVERABLE = "activity_discoverable";

    /**
     * Used for every content resolver call; nothing is queried at construction.
     */
    public Context context;

    public WhisperLinkSettingsManager(Context context) {
        this.context = context;
    }

    public void acceptNewGuestRequest(Device client) {
        // Each step is its own query and update: the device leaves the new-request list first,
        // then joins the connected list.
        removeNewGuestRequest(client);
        addDevice(KEY_CONNECTED_GUESTS, client);
    }

    public void addNewGuestRequest(Device client) {
        // A fresh request clears the device from the connected, ignored and revoke lists, so it
        // ends up only in the new-request list.
        removeConnectedGuest(client);
        // If the request is coming then device was removed from app
        // remove that revoke request.
        removeDevice(KEY_IGNORE_GUEST_REQUESTS, client);
        removeDevice(KEY_REVOKE_GUEST_REQUESTS, client);
        addDevice(KEY_NEW_GUEST_REQUESTS, client);
    }

    public void addWifiCredentialRequest(Device device) {
        addDevice(KEY_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public Set<Device> getConnectedGuests() {
        return queryDevices(KEY_CONNECTED_GUESTS);
    }

    public Set<Device> getGrantWifiCredentialRequests() {
        return queryDevices(KEY_GRANT_WIFI_CREDENTIAL_REQUESTS);
    }

    public Set<Device> getIgnoredGuestRequest() {
        return queryDevices(KEY_IGNORE_GUEST_REQUESTS);
    }

    public Set<Device> getInitiateWifiCredentialRequests() {
        return new HashSet<Device>();
    }

    public Set<Device> getNewGuestRequests() {
        return queryDevices(KEY_NEW_GUEST_REQUESTS);
    }

    public Set<Device> getRevokeGuestRequests() {
        return queryDevices(KEY_REVOKE_GUEST_REQUESTS);
    }

    public Set<Device> getWifiCredentialRequests() {
        return queryDevices(KEY_WIFI_CREDENTIAL_REQUESTS);
    }

    public void grantWifiCredentialRequest(Device device) {
        removeWifiCredentialRequest(device);
        addDevice(KEY_GRANT_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public void ignoreNewGuestRequest(Device client) {
        removeNewGuestRequest(client);
        addDevice(KEY_IGNORE_GUEST_REQUESTS, client);
    }

    public boolean isActivityPublic() {
        return queryBoolean(KEY_ACT_DISCOVERABLE);
    }

    public boolean isAutoConnectGuest() {
        return queryBoolean(KEY_AUTO_CONNECT_GUEST);
    }

    public void removeConnectedGuest(Device client) {
        removeDevice(KEY_CONNECTED_GUESTS, client);
    }

    public void removeGrantWifiCredentialRequest(Device device) {
        removeDevice(KEY_GRANT_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public void removeInitiateWifiCredentialRequest(Device device) {
        removeDevice(KEY_INITIATE_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public void removeNewGuestRequest(Device client) {
        removeDevice(KEY_NEW_GUEST_REQUESTS, client);
    }

    public void removeWifiCredentialRequest(Device device) {
        removeDevice(KEY_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public void requestInitiateWifiCredentialRequest(Device device) {
        addDevice(KEY_INITIATE_WIFI_CREDENTIAL_REQUESTS, device);
    }

    public void revokeConnectedGuests(Device client) {
        removeConnectedGuest(client);
        // The device moves from the connected list to the revoke list; a later addNewGuestRequest
        // removes it from the revoke list again.
        addDevice(KEY_REVOKE_GUEST_REQUESTS, client);
    }

    public void setActivityPublic(boolean discoverable) {
        updateBoolean(KEY_ACT_DISCOVERABLE, discoverable);
    }

    public void setAutoConnectGuest(boolean autoConnectGuest) {
        updateBoolean(KEY_AUTO_CONNECT_GUEST, autoConnectGuest);
    }

    private void addDevice(String key, Device device) {
        // Adding a UUID that is already present leaves the list unchanged, because the UUIDs are
        // held in a set.
        modifyDeviceSet(key, device, true);
    }

    private String convertToCommaSeparatedStrings(Set<String> strings) {
        // Joins with a bare comma in HashSet iteration order, not insertion order. Example:
        // {"a","b"} gives "a,b" or "b,a".
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(string);
        }
        return sb.toString();
    }

    private Set<Device> getDevices(String uuids) {
        Set<Device> clients = new HashSet<Device>();
        if (uuids != null) {
            // Splits on commas only, without trimming. modifyDeviceSet writes no spaces, so stored
            // values parse back to the same UUIDs. An empty string yields no tokens and an empty
            // set.
            StringTokenizer st = new StringTokenizer(uuids, ",");
            Connection<Registrar.Iface, Registrar.Client> conn = null;
            try {
                // One registrar connection serves all lookups and is closed in finally.
                conn = WhisperLinkUtil.getRegistrarConnection();
                Registrar.Iface registrar = conn.getClient();
                while (st.hasMoreElements()) {
                    String deviceId = st.nextToken();
                    try {
                        Device client = registrar.getDevice(deviceId);
                        if (client != null) {
                            clients.add(client);
                        }
                    } catch (TException e) {
                        // A failed lookup for one UUID is logged and skipped, so the result holds
                        // only the devices that could be resolved.
                        Log.debug(TAG, "Cannot obtain device from registrar with device uuid:"
                                + deviceId, e);
                    }
                }
            } catch (TException e) {
                // Per-device errors are caught inside the loop, so this branch covers failures in
                // getting the connection or client, and the set comes back empty.
                Log.error(TAG, "Error obtaining devices", e);
            } finally {
                if (conn != null) {
                    conn.close();
                }
            }
        }
        return clients;
    }

    private Set<String> getUuids(String commaSeparatedStrings) {
        Set<String> uuids = new HashSet<String>();
        if (!StringUtil.isEmpty(commaSeparatedStrings)) {
            // The split pattern drops whitespace around each comma. Example: "a , b" gives
            // {"a","b"}. A null or empty string gives an empty set.
            uuids.addAll(Arrays.asList(commaSeparatedStrings.split("\\s*,\\s*")));
        }
        return uuids;
    }

    private void modifyDeviceSet(String key, Device device, boolean isAdd) {
        String deviceUuids = null;
        Cursor cursor = null;
        try {
            // The projection is the single key column, and only the first row is read.
            cursor = context.getContentResolver().query(SETTINGS_URI, new String[] {
                key
            }, null, null, null);
            cursor.moveToFirst();
            deviceUuids = cursor.getString(cursor.getColumnIndex(key));
        } catch (Exception e) {
            // On any exception deviceUuids stays null, and getUuids treats it as an empty list.
            Log.error(TAG, "Exception when query uuids=" + key, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Set<String> uuids = getUuids(deviceUuids);
        // The device's UUID is the value stored; a null device fails here.
        String deviceToUpdate = device.getUuid();
        if (isAdd) {
            uuids.add(deviceToUpdate);
        } else {
            uuids.remove(deviceToUpdate);
        }
        ContentValues values = new ContentValues();
        values.put(key, convertToCommaSeparatedStrings(uuids));
        // The whole column is rewritten with the updated set. Example: "a,b" with b removed
        // becomes "a".
        context.getContentResolver().update(SETTINGS_URI, values, null, null);
    }

    private boolean queryBoolean(String key) {
        String val = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SETTINGS_URI, new String[] {
                key
            }, null, null, null);
            cursor.moveToFirst();
            val = cursor.getString(cursor.getColumnIndex(key));
        } catch (Exception e) {
            Log.error(TAG, "Exception when query boolean=" + key, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Boolean.valueOf is true only for "true" in any letter case; null, a failed query or any
        // other string gives false.
        return (val == null) ? false : Boolean.valueOf(val);
    }

    private Set<Device> queryDevices(String key) {
        String val = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SETTINGS_URI, new String[] {
                key
            }, null, null, null);
            cursor.moveToFirst();
            val = cursor.getString(cursor.getColumnIndex(key));
        } catch (Exception e) {
            Log.error(TAG, "Exception when query devices=" + key, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A failed query passes null, which yields an empty set.
        return getDevices(val);
    }

    private void removeDevice(String key, Device device) {
        modifyDeviceSet(key, device, false);
    }

    private void updateBoolean(String key, boolean val) {
        ContentValues values = new ContentValues();
        // The value is put as a Boolean, while queryBoolean reads the column back as a string.
        values.put(key, val);
        context.getContentResolver().update(SETTINGS_URI, values, null, null);
    }
}
