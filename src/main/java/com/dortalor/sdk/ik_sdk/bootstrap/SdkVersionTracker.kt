package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.android.sdk.tracking.IKTrackingHelper
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker

/**
 * Sends user properties + analytics events for both the SDK version and the DSR
 * adapter version.
 */
class SdkVersionTracker(private val context: Context) {

    /**
     * The two version properties are set first, then a single event carries both version names as
     * parameters.
     */
    fun track() {
        // Analytics user properties
        IKTrackingHelper.setUserProperty(
            context,
            "sdk_version",
            "4030500",
        )
        // This records the adapter's numeric version code as text, while the event below sends its
        // artifact id.
        IKTrackingHelper.setUserProperty(
            context,
            "sdk_dsr_version",
            IKDataSourceHelper.sdkVersionCode.toString(),
        )

        // Analytics events
        AnalyticsTracker.logEventParams(
            "sdk_version_track",
            withFirebase = false,
            "sdk_version_name" to
                "android-sdk-ads:4.3.5-rc.4",
            "sdk_dsr_version_name" to
                IKDataSourceHelper.artifactIdSdk,
        )
    }
}
