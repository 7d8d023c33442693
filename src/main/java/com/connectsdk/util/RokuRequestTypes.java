/*
 * A tag carried through RequestTask untouched into its Result and back to the callback.
 */
package com.connectsdk.util;

/** What a Roku ECP request does; handed back to the callback with its result. */
public enum RokuRequestTypes {
    keypress,
    launch,
    query_active_app
}
