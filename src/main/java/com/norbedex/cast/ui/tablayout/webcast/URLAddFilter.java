/*
 * Decides whether the media scan skips a page link. It returns true for a null link or for any
 * link that contains a listed site, and the match ignores case.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.content.Context;

import java.util.Locale;

public class URLAddFilter {
    /** Sites whose media is cast through their own screen, so their pages are not scanned. */
    private static final String[] NOT_CHECKED = {"youtube.com", "youtu.be"};

    public static boolean DoNotCheckIf(Context context, String url) {
        if (url == null) {
            return true;
        }
        // The root locale keeps the lower-casing the same in every device language, so for example
        // YOUTU.BE/x still matches.
        String lower = url.toLowerCase(Locale.ROOT);
        for (String site : NOT_CHECKED) {
            if (lower.contains(site)) {
                return true;
            }
        }
        return false;
    }
}
