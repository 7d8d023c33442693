// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored settings of MJPEG streaming.
 */
class PreferenceDataStoreProvider(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("mjpeg_settings", Context.MODE_PRIVATE)
}
