/*
 * StringUtil offers null-tolerant string checks, joining and comparison.
 */
package com.zalsalia.whisperlink.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return (str == null || str.isEmpty());
    }

    /**
     * Returns null for a null or empty array or a null separator. For example, ["a","b"] joined
     * with "," gives "a,b".
     */
    public static String joinStrings(String[] strings, String seperator) {
        if (strings == null || strings.length == 0 || seperator == null) {
            return null;
        }

        StringBuilder string = new StringBuilder(strings[0]);
        for (int i = 1; i < strings.length; i ++) {
            string.append(seperator);
            string.append(strings[i]);
        }

        return string.toString();
    }

    /**
     * Easy way to compare strings (handles null strings)
     *
     */
    public static boolean sameString(String s1, String s2) {
        // Null and "" count as the same string, so sameString(null, "") is true.
        if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
            return true;
        } else if (StringUtil.isEmpty(s1) || StringUtil.isEmpty(s2)) {
            return false;
        }

        if (s1.equals(s2)) {
            return true;
        }
        return false;
    }
}
