package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class StringChunker {

    /**
     * Splits the string into chunks of at most 90 characters.
     * Returns an empty list for a blank string or when splitting fails.
     */
    public static List<String> chunked(String str) {
        if (StringsKt.isBlank(str)) {
            return new ArrayList<>();
        }
        List<String> list;
        try {
            // For example, 200 characters become chunks of 90, 90 and 20.
            list = StringsKt.chunked(str, 90);
        } catch (Throwable e) {
            list = null;
        }
        // A failed split yields an empty list rather than null.
        return list == null ? new ArrayList<>() : list;
    }
}
