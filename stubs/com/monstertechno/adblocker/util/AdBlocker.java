// Stand-in for the ad-blocking WebView library (com.monstertechno.adblocker), which no registry
// here serves: a small working replacement that blocks requests to the hosts of a bundled list.
package com.monstertechno.adblocker.util;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AdBlocker {
    /** The bundled list of ad and tracking hosts; their subdomains are blocked too. */
    private static final Set<String> AD_HOSTS = new HashSet<>(Arrays.asList(
            "doubleclick.net",
            "googleadservices.com",
            "googlesyndication.com",
            "google-analytics.com",
            "adservice.google.com",
            "adnxs.com",
            "adsrvr.org",
            "amazon-adsystem.com",
            "taboola.com",
            "outbrain.com",
            "criteo.com",
            "moatads.com",
            "scorecardresearch.com",
            "popads.net",
            "propellerads.com"
    ));

    private AdBlocker() {
    }

    public static boolean isAd(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        while (true) {
            if (AD_HOSTS.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }

    /** The answer given instead of a blocked request: an empty body. */
    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
