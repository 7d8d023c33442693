/*
 * Passes the fixed label "banner" to the AdEventBase constructor and adds nothing.
 */
package com.dortalor.sdk.ik_sdk.widget;

import com.dortalor.sdk.ik_sdk.events.AdEventBase;

public final class BannerSpec extends AdEventBase {
    public BannerSpec() {
        super("banner");
    }
}
