/*
 * Turns a throwable into one line of text: its message followed by space-separated
 * Class.method:line frames, optionally capped at a number of frames. It can also prefix that line
 * with a caller's message, joined by a colon.
 */
package com.zalsalia.whisperlink.util;

import app.text.TextHelper;

public class LogUtil {

    /**
     * Integer.MAX_VALUE makes the default overload include every frame of the stack.
     */
    public static final int NUMBER_OF_LINES_FOR_EXCEPTION_STACK = Integer.MAX_VALUE;

    public static String getFormattedMsgAndThrowable(final String msg, final Throwable throwable) {
        final String formattedThrowable = getFormattedThrowableWithStackTrace(throwable);
        // A null throwable yields null here, and StringUtil.isEmpty decides whether msg is
        // returned alone.
        if (StringUtil.isEmpty(formattedThrowable)) {
            return msg;
        } else {
            return TextHelper.joinThree(msg, ":", formattedThrowable);
        }
    }

    public static String getFormattedThrowableWithStackTrace(final Throwable throwable) {
        return getFormattedThrowableWithStackTrace(throwable,NUMBER_OF_LINES_FOR_EXCEPTION_STACK);
    }

    public static String getFormattedThrowableWithStackTrace(final Throwable throwable,final int stackLinesToInclude) {
        if (throwable == null) return null;
        if(stackLinesToInclude < 0) {
            // Negative counts are rejected, while zero gives just the message.
            throw new IllegalArgumentException(TextHelper.concatInt("Invalid lines to print value:",stackLinesToInclude));
        }
        final StringBuffer aBuffer = new StringBuffer();

        // StringBuffer appends a null message as the text null.
        aBuffer.append(throwable.getMessage());

        final StackTraceElement stackTrace[] = throwable.getStackTrace();
        if (stackTrace != null) {
            int lines = 0;
            inspectStack: for (final StackTraceElement stackElement : stackTrace) {
                if(lines >= stackLinesToInclude)
                    break inspectStack;

                lines ++;
                aBuffer.append(' ');
                aBuffer.append(stackElement.getClassName());
                aBuffer.append('.');
                aBuffer.append(stackElement.getMethodName());
                aBuffer.append(':');
                aBuffer.append(stackElement.getLineNumber());
            }
        }

        return aBuffer.toString();
    }
}
