/*
 * Platform feature that supplies an Android Context, the kind of object needed, for example, to
 * construct the database helper.
 */
package com.zalsalia.whisperlink.port.android.feature;

import android.content.Context;

import com.zalsalia.whisperlink.platform.PlatformFeature;

public interface AndroidApplicationContext extends PlatformFeature {

    /**
     * @return the android application context.
     */
    Context getAndroidContext();
}
