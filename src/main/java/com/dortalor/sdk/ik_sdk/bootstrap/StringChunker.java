package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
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
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // For example, 200 characters become chunks of 90, 90 and 20.
            result = Result.constructor_impl(StringsKt.chunked(str, 90));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        List list = (List) (Result.isFailure_impl(result) ? null : result);
        // A failed split yields an empty list rather than null.
        return list == null ? new ArrayList<>() : list;
    }
}
