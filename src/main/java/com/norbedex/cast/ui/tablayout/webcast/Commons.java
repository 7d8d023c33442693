/*
 * Pulls web addresses out of free text with Android's WEB_URL pattern and returns every match in
 * the order found. Null text gives an empty list.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class Commons {
    /**
     * The web addresses in a text, in order (for example the link inside a shared message).
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            // The match is kept as written, so repeated addresses appear more than once.
            urls.add(matcher.group());
        }
        return urls;
    }
}
