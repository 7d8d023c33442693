/*
 * RouteUtil converts a Route to and from a colon-delimited text form: a fixed prefix followed by
 * key:value pairs for ssid, mac, ipv4, unsec and sec. buildInetUri writes that form, while
 * convertUriToInetRoute and getSsidFromUri read it back. Both readers step through the pairs with
 * getNextField, which treats a backslash as escaping the next character. escape and unescape are
 * used on the ssid and mac values, so a colon or backslash inside those values cannot end a field
 * early.
 */
package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.Route;

public class RouteUtil {
    public static final char URI_DELIMITER = ':';
    public static final String URI_FIELD_UNSEC_PORT = "unsec";
    public static final String URI_FIELD_SEC_PORT = "sec";
    public static final String URI_FIELD_SSID = "ssid";
    public static final String INET_ROUTE_URI_PREFIX = "uri:urn:inet-endpoint";
    public static final String URI_FIELD_MAC = "mac";
    public static final String URI_FIELD_IPV4 = "ipv4";
    public static final String TAG = "RouteUtil";
    
    /** 
     * builds Uri in the below format by adding Local SSID passed.
     *      "uri:urn:inet-endpoint:ssid:<SSID>:mac:<mac>:ipv4:<ipV4addr>:unsec:<port>:sec:<sec_port>"
     * @param route
     *          local hosted service route information.
     * @param ssid
     *          local SSID
     * @return 
     *      Uri representing the local route
     */
    public static String buildInetUri(Route route, String ssid) {
        // Invalid route
        if (route == null || !route.isSetIpv4() || 
                    !(route.isSetUnsecurePort() && route.getUnsecurePort() >= 0 ||
                      route.isSetSecurePort() && route.getSecurePort() >= 0)) {
            // The route is rejected unless it has an ipv4 address and at least one set port that
            // is zero or greater.
            Log.info(TAG, "Incomplete or null inet route");
            return null;
        }
        
        // The ssid is escaped before the emptiness check, so both null and "" are rejected here.
        ssid = escape(ssid);
        if (StringUtil.isEmpty(ssid)) {
            Log.info(TAG, "Invalid local SSID");
            return null;
        }
        
        // Only the ssid and mac are escaped; ipv4 is written as it stands.
        String mac = escape(route.getHardwareAddr());
        
        String ipV4Addr = route.getIpv4();
        
        final int unsec = route.getUnsecurePort();
        final int sec = route.getSecurePort();
        
        Log.debug(TAG, "Created uri for local inet route");
            
        // Both ports are written even if only one passed the check above. For example, ssid "a:b"
        // is written as "ssid:a\:b".
        return INET_ROUTE_URI_PREFIX + URI_DELIMITER
                + URI_FIELD_SSID + URI_DELIMITER + ssid + URI_DELIMITER
                + URI_FIELD_MAC + URI_DELIMITER + mac + URI_DELIMITER
                + URI_FIELD_IPV4 + URI_DELIMITER + ipV4Addr + URI_DELIMITER
                + URI_FIELD_UNSEC_PORT + URI_DELIMITER + unsec + URI_DELIMITER
                + URI_FIELD_SEC_PORT + URI_DELIMITER + sec;
    }
    
    /**
     * @param uri
     *      inet route uri
     * @return
     *      null if unable to convert - invalid uri format or prefix, or required fields missing like
     *      the port number or ssid
     */
    public static Route convertUriToInetRoute(String uri) {
        if (uri == null || !uri.startsWith(INET_ROUTE_URI_PREFIX)) {
            Log.debug(TAG, "Inet uri is null or has invalid prefix");
            return null;
        }
        
        // The uri is stored on the route before parsing, so a successful result keeps its source
        // string.
        Route route = new Route();
        route.setUri(uri);
        boolean foundSsid = false;
        // Skip the prefix and the delimiter following it
        int parsePosition = INET_ROUTE_URI_PREFIX.length() + 1;
        while (parsePosition < uri.length()) {
            final String key = getNextField(uri, parsePosition);
            // The +1 steps past the delimiter that follows the key. Because the loop runs only
            // while the position is inside the string, the key is never null.
            parsePosition += key.length() + 1;
            // Null when the key was the last field; the uri is then incomplete.
            final String value = getNextField(uri, parsePosition);
            if (value == null) {
                Log.debug(TAG, "Inet uri has a key without a value");
                return null;
            }
            parsePosition += value.length() + 1;
            
            // The ssid only marks the uri as complete. Its value is not stored on the route.
            if (key.equals(URI_FIELD_SSID)) {
                foundSsid = true;
            } else if (key.equals(URI_FIELD_MAC)) {
                route.setHardwareAddr(unescape(value));
            } else if (key.equals(URI_FIELD_IPV4)) {
                route.setIpv4(value);
            } else if (key.equals(URI_FIELD_UNSEC_PORT)) {
                // A non-numeric port makes the uri invalid, so null is returned.
                final int unsec;
                try {
                    unsec = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    Log.debug(TAG, "Invalid port in inet uri");
                    return null;
                }
                // A port of zero or less parses but is left unset, so a uri whose ports are both 0
                // fails the completeness check below.
                if (unsec > 0) {
                    route.setUnsecurePort(unsec);
                }
            } else if (key.equals(URI_FIELD_SEC_PORT)) {
                final int sec;
                try {
                    sec = Integer.valueOf(value);
                } catch (NumberFormatException e) {
                    Log.debug(TAG, "Invalid port in inet uri");
                    return null;
                }
                if (sec > 0) {
                    route.setSecurePort(sec);
                }
            } else {
                // The value of an unknown key has already been consumed, so parsing goes on with
                // the next pair.
                Log.debug(TAG, "Unknown field");
            }
        }
        
        // A route needs a mac, an ipv4, an ssid and at least one positive port. Missing any of
        // these gives null.
        if (!route.isSetHardwareAddr() || !route.isSetIpv4() || !foundSsid || 
                (!route.isSetUnsecurePort() && !route.isSetSecurePort())) {
            Log.debug(TAG, "Incomplete inet route");
            return null;
        }
        
        return route;
    }
    
    /**
     * @param uri
     *      inet route uri
     * @return
     *      null if unable to detect ssid - or invalid format
     */
    public static String getSsidFromUri(String uri) {
        if (uri == null || !uri.startsWith(INET_ROUTE_URI_PREFIX)) {
            Log.debug(TAG, "Inet uri is null or has invalid prefix");
            return null;
        }

        // Skip the prefix and the delimiter following it
        int parsePosition = INET_ROUTE_URI_PREFIX.length() + 1;
        // Pairs are read in the same way as in convertUriToInetRoute, but this loop returns at the
        // first ssid key.
        while (parsePosition < uri.length()) {
            final String key = getNextField(uri, parsePosition);
            parsePosition += key.length() + 1;
            final String value = getNextField(uri, parsePosition);
            if (value == null) {
                return null;
            }
            parsePosition += value.length() + 1;
            if (key.equals(URI_FIELD_SSID)) {
                return unescape(value);
            }
        }
        
        return null;
    }
    
    public static String escape(String string) {
        if (string == null) {
            return null;
        }
        
        // Each backslash is doubled first and then each colon gets a backslash, so "a:b" becomes
        // "a\:b".
        return string.replaceAll("\\\\", "\\\\\\\\").
                replaceAll(":", "\\\\:");
    }

    public static String unescape(String string) {
        if (string == null) {
            return null;
        }
        
        // This reverses escape: doubled backslashes are collapsed first, then "\:" becomes ":".
        return string.replaceAll("\\\\\\\\", "\\\\").
                replaceAll("\\\\:", ":");
    }

    /**
     * Returns the next field in the URN starting from the given parsePosition.
     */
    public static String getNextField(final String uri, int parsePosition) {
        // Returns null when the position is at or past the end. Callers use this to detect a key
        // that has no value.
        if (uri != null && parsePosition < uri.length()) {
            int location = parsePosition;
            
            while (location < uri.length()) {
                final char c = uri.charAt(location);
                
                if (c == URI_DELIMITER) {
                    break;
                }
                
                // A backslash makes the loop skip the next character, so in "a\:b:c" the field
                // read from index 0 is "a\:b", still escaped.
                if (c == '\\') {
                    location++;
                }
                
                location++;
            }
            
            final String field = uri.substring(parsePosition, location);
            return field;
        }
        
        return null;
    }
}
