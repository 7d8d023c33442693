/*
 * Pairs a network route with its URI string, deriving whichever one the caller did not supply
 * through RouteUtil. When built from a route, the URI also carries the SSID of the Wi-Fi network
 * the device is on at construction.
 */
package com.zalsalia.whisperlink.port.android.transport;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.RouteUtil;

public class CloudInetUri {
    public final Context context;
    public final Route inetRoute;
    public final String inetUri;

    public CloudInetUri(Route route, Context context) {
        this.inetRoute = route;
        this.context = context;
        // context must be assigned before this line because getSsid() reads it; the SSID may be
        // null when no connection info exists.
        this.inetUri = RouteUtil.buildInetUri(this.inetRoute, getSsid());
    }

    public CloudInetUri(String inetUri, Context context) {
        this.inetUri = inetUri;
        this.context = context;
        this.inetRoute = RouteUtil.convertUriToInetRoute(this.inetUri);
    }

    public Route getRoute() {
        return this.inetRoute;
    }

    public String getSsid() {
        WifiInfo info = ((WifiManager) this.context.getSystemService("wifi")).getConnectionInfo();
        if (info != null) {
            return info.getSSID();
        }
        return null;
    }

    public String getUri() {
        return this.inetUri;
    }
}
