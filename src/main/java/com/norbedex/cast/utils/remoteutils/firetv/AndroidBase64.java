/*
 * Gives adblib its Base64 encoder by delegating to Android's, producing one unbroken line with no
 * newlines.
 */
package com.norbedex.cast.utils.remoteutils.firetv;

import android.util.Base64;

import com.tananaev.adblib.AdbBase64;

public class AndroidBase64 implements AdbBase64 {
    @Override
    public String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
