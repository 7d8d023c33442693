/*
 * Scans page HTML with one regular expression for .m3u8 and .mp4 links and wraps each distinct
 * link in a VideoModel, preserving first-seen order. Search keeps no state between calls.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds video links written into a page's HTML, for sites whose players load their media by
 * script rather than through a plain request the browser sees.
 */
public class CustomSearch {

    public static class VideoModel {
        public String videoUrl;
        /**
         * True when the link is an HLS playlist, as decided in Search.
         */
        public boolean m3u8;

        public VideoModel(String videoUrl, boolean m3u8) {
            this.videoUrl = videoUrl;
            this.m3u8 = m3u8;
        }
    }

    /**
     * Accepts "//" written plainly or with escaped slashes. The path stops at quotes, whitespace
     * or angle brackets and ends at the first .m3u8 or .mp4. An optional query follows and stops
     * before an escaped quote such as \".
     */
    private static final Pattern MEDIA_URL = Pattern.compile(
            "https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:m3u8|mp4)(?:\\?(?:[^\"'\\s<>\\\\]|\\\\(?![\"']))*)?", Pattern.CASE_INSENSITIVE);

    /**
     * html is the page source as evaluateJavascript returns it (a JSON string, so slashes may be
     * escaped); each distinct .m3u8 or .mp4 link in it is returned once, in order.
     */
    public static ArrayList<VideoModel> Search(Context context, String url, String html) {
        ArrayList<VideoModel> found = new ArrayList<>();
        if (html == null) {
            return found;
        }
        Set<String> links = new LinkedHashSet<>();
        Matcher matcher = MEDIA_URL.matcher(html);
        while (matcher.find()) {
            links.add(matcher.group().replace("\\/", "/").replace("\\u0026", "&"));
        }
        for (String link : links) {
            // The flag is set when ".m3u8" appears anywhere in the link, ignoring case.
            found.add(new VideoModel(link, link.toLowerCase(Locale.ROOT).contains(".m3u8")));
        }
        return found;
    }
}
