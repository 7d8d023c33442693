package com.zalsalia.whisperlink.port;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Utility class to provide identifiers for devices
 */
public class DeviceIds {

    public static final String TAG = "DeviceIds";
    public static final String WIFI_P2P_INTERFACE = "p2p0";
    public static final String WIFI_INTERFACE_PATTERN = ".*(?i)(wlan).*";
    public static final int DISPLAY_NUM_CHARS_SERIAL = 4;

    /**
     * Generate a name to match the device. The build serial is shortened to its last
     * {@value #DISPLAY_NUM_CHARS_SERIAL} characters.
     *
     * @return An auto-generated device name of the form 'MODEL_SERIAL (deviceClassMinor)'
     */
    public static String generateDeviceName(String deviceClassMinor) {
        // Example: model "X1", serial "ABC12345" and minor "tv" give "X1_2345 (tv)"; with a null
        // serial the result is "X1 (tv)".
        StringBuffer buf = new StringBuffer();
        // build model, the first part that users will see
        buf.append(android.os.Build.MODEL);

        // add serial
        String addSerial = android.os.Build.SERIAL;
        if (addSerial != null) {
            buf.append("_");
            // Serials of four characters or fewer are appended whole.
            if (addSerial.length() > DISPLAY_NUM_CHARS_SERIAL)
                addSerial = addSerial.substring(addSerial.length()
                        - DISPLAY_NUM_CHARS_SERIAL);
            buf.append(addSerial);
        }
        // The parentheses are always added, so a null class minor yields "MODEL_SERIAL ()".
        buf.append(" (");

        // add class minor
        if (deviceClassMinor != null) {
            buf.append(deviceClassMinor);
        }
        buf.append(")");

        return buf.toString();
    }

    /**
     * Returns the MAC of the Wi-Fi P2P interface, or an empty string if that interface is absent
     * or cannot be read.
     */
    public static String getCdsId() {
        try {
            NetworkInterface nif = NetworkInterface
                    .getByName(WIFI_P2P_INTERFACE);
            return nif != null ? DeviceUtil.getMacAddress(nif
                    .getHardwareAddress()) : "";
        } catch (SocketException e) {
            Log.error(TAG, "Exception:", e);
        }
        return "";
    }

    public static boolean checkPermission(Context ctx, String permission) {
        return ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /*
     * Generates a unique representation of a device
     *
     * @return A unique string representing a device
     */
    public static String getUniqueDeviceString(Context ctx) {
        String m_szDevIDShort, m_szLongID = null, m_szAndroidID = null, m_szWLANMAC = null, m_szBTMAC = null;
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE the IMEI part stays empty, so the resulting string differs
        // between permission states on the same device.
        String m_szIMEI = "";
        // only if we have the permission. Default is nothing
        if (checkPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
            m_szIMEI = telephonyManager.getDeviceId();
        }

        // "35" followed by 13 digits derived from the lengths of build properties
        m_szDevIDShort = "35"
                + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10)

                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        m_szAndroidID = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        try {
            // WiFi MAC address of the first matching WLAN interface
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                // Only the first interface whose name contains "wlan" in any case and that has a
                // hardware address is used.
                if (nif.getName() != null && nif.getName().matches(WIFI_INTERFACE_PATTERN)
                        && nif.getHardwareAddress() != null) {
                    m_szWLANMAC = DeviceUtil.getMacAddress(nif.getHardwareAddress());
                    break;
                }
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception when getting WiFi MAC address", e);
        }

        // Both Bluetooth permissions are required before the adapter address is read.
        if (checkPermission(ctx, Manifest.permission.BLUETOOTH)
                && checkPermission(ctx, Manifest.permission.BLUETOOTH_ADMIN)) {
            BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (m_BluetoothAdapter != null) {
                m_szBTMAC = m_BluetoothAdapter.getAddress();
                if (m_szBTMAC == null) {
                    m_szBTMAC = "";
                }
                Log.debug(TAG, "m_szBTMAC " + m_szBTMAC);
            }
        }

        // in case the BT MAC isn't present
        if (m_szBTMAC == null) {
            m_szBTMAC = "";
        }

        m_szLongID = m_szIMEI + m_szDevIDShort + m_szAndroidID + m_szWLANMAC
                + m_szBTMAC;

        return m_szLongID;
    }

    /**
     * Generates a unique string based on the unique device string and adds in
     * the package name to the string.
     *
     * @param context A context referencing the application for which this UUID will be created for
     * @return A unique id for a specific application on this device.
     * @see #getUniqueDeviceString(Context)
     */
    public static String getDevicePlusAppId(Context context) {
        // Appending the package name gives each application on the device a different id.
        String m_szUniqueID = getUniqueDeviceString(context) + context.getPackageName();
        String m_szDeviceID = getIdFromString(m_szUniqueID);
        Log.debug(TAG, "-------------DeviceID Generated------------:" + m_szDeviceID);

        Log.debug(TAG, "DeviceUUID to return :" + m_szDeviceID);

        return m_szDeviceID;
    }

    /**
     * Generates a unique string for the device
     *
     * @return A unique device id
     * @see #getUniqueDeviceString(Context)
     */
    public static String getDeviceId(Context ctx) {
        String m_szUniqueID = getUniqueDeviceString(ctx);
        String m_szDeviceID = getIdFromString(m_szUniqueID);
        Log.debug(TAG, "-------------DeviceID Generated------------:" + m_szDeviceID);

        Log.debug(TAG, "DeviceUUID to return :" + m_szDeviceID);

        return m_szDeviceID;
    }

    /**
     * @param stringToHash The string you want to hash
     * @return The hash result from running an MD5 hash on the input string
     */
    public static String getIdFromString(String stringToHash) {
        Log.debug(TAG, "m_szLongID " + stringToHash);

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException mde) {
            Log.error(TAG, "MessageDigst not found", mde);
        }

        // The length passed is the string's character count, which matches the byte count only
        // when every character encodes to a single byte.
        m.update(stringToHash.getBytes(), 0, stringToHash.length());
        byte p_md5Data[] = m.digest();
        String m_szUniqueID = new String();
        for (int i = 0; i < p_md5Data.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255; values up to 0xF get a leading
            // zero so every byte becomes two hex digits.
            int b = (0xFF & p_md5Data[i]);
            // if it is a single digit, make sure it have 0 infront (proper
            // padding)
            if (b <= 0xF)
                m_szUniqueID += "0";
            // add number to string
            m_szUniqueID += Integer.toHexString(b);
        } // hex string to uppercase
        // The result is 32 uppercase hex characters; Locale.US keeps the case conversion
        // independent of the device locale.
        m_szUniqueID = m_szUniqueID.toUpperCase(Locale.US);

        return m_szUniqueID;
    }

}
