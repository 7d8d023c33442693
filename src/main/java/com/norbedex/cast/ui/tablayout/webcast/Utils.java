/*
 * Maps a page link to the history type that picks its icon.
 */
package com.norbedex.cast.ui.tablayout.webcast;

/**
 * Helpers of the web cast browser.
 */
public class Utils {
    /** The quick sites, in the order of their history icons; other pages are type 0. */
    private static final String[] BROWSER_HOSTS = {"facebook.com", "tiktok.com", "buzzvideos.com",
            "google.", "twitter.com", "instagram.com", "imdb.com", "twitch.tv", "foxnews.com",
            "livestream.com", "espn.com", "dailymotion.com", "vimeo.com"};

    /**
     * The history type of a lower-case link: 1 + the index of its quick site, 0 for other pages.
     */
    public static int getTypeBrowser(String link) {
        // The first listed site found anywhere in the link wins, so the order matters; for
        // example, a link to vimeo.com matches index 12 and gets type 13.
        for (int i = 0; i < BROWSER_HOSTS.length; i++) {
            if (link.contains(BROWSER_HOSTS[i])) {
                return i + 1;
            }
        }
        return 0;
    }
}
