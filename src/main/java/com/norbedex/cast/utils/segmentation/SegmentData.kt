/*
 * Sorts the device into a HIGH, MEDIUM or LOW segment using the Android release string and the
 * manufacturer and brand values, then records the result in two places: an analytics event named
 * user_high, user_medium or user_low, and the segmentUser string in the shared preferences
 * singleton. segmentationUser picks a branch by exact release string and tests manufacturer and
 * brand against the newline-joined name lists declared as constants. Any release it does not list
 * falls back to MEDIUM. HIGH results also call the high-segment user property method. The object
 * holds no mutable state of its own, and each call overwrites the stored segment.
 */
package com.norbedex.cast.utils.segmentation

import android.content.Context
import android.os.Build
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each constant is a newline-separated list of names. None of them is split; they are only
 * searched with case-insensitive substring contains, so a device value matches when it appears
 * anywhere inside the list text.
 */
object SegmentData {


    /**
     * Release 6.0.1 reads this list for its LOW test on the manufacturer.
     */
    const val Low6_0_1: String = "Samsung"


    const val Low7: String = "LG\nSamsung"

    /**
     * Release 7 checks this list first, so a match yields HIGH before Low7 is consulted, and a
     * name in both lists would land in HIGH.
     */
    const val High7: String = "Motorola"

    /**
     * This is the only list for release 7.1.1: a match on manufacturer or brand gives LOW,
     * otherwise MEDIUM, so that release has no HIGH outcome.
     */
    const val Low7_1_1: String = "Samsung\nZTE"
    const val High8: String =
        "LG\nMotorola"
    const val Low8_1: String =
        "LG\nSamsung"
    /**
     * Release 8.1.0 tests both manufacturer and brand against this list, and on a miss it goes on
     * to Low8_1.
     */
    const val High8_1: String = "Alcatel\nAxia"
    /**
     * Low9 and Low10 hold the same names; releases 9 and 10 send a device to LOW when its
     * manufacturer or brand appears here. Example: manufacturer "Google" on release 9 misses
     * High9, is found here, and is stored as LOW.
     */
    const val Low9: String =
        "AT&T\nConsumer Cellular\nCricket\nGoogle\nHot Pepper\nLenovo\nNuu\nONN\nT-Mobile"
    /**
     * The trailing newline does not change matching for a value without line breaks, since
     * contains only needs "Hot Pepper" somewhere in the text.
     */
    const val High9: String = "Hot Pepper\n"
    const val Low10: String =
        "AT&T\nConsumer Cellular\nCricket\nGoogle\nHot Pepper\nLenovo\nNuu\nONN\nT-Mobile"
    /**
     * Example: release 10 with manufacturer "samsung" matches here when case is ignored, so the
     * device goes to HIGH, even though Low7 and Low8_1 put Samsung in LOW on those releases.
     */
    const val High10: String = "DOOGEE\n" + "Samsung\n" + "Vsmart"
    /**
     * Because matching is by substring, a shorter value such as "Sky" also matches the "Sky
     * Devices" entry.
     */
    const val Low11: String =
        "Cloud Mobile\nFOXXD\nGuophone\nLenovo\nMaxwest\nNuu\nONN\nSchok\nSky Devices\nT-Smart\nTreswave\nWiko\nXiaomi"
    /**
     * Release 11 checks this list before Low11, so a brand such as "Cricket" or "T-Mobile" yields
     * HIGH on 11, while Low9 and Low10 put it in LOW on releases 9 and 10.
     */
    const val High11: String =
        "Alcatel\nCricket\nDish\nKyocera\nLG\nNokia\nOnePlus\nT-Mobile\nUlefone\nVerizon"
    const val Low12: String = "BLU\nCloud Mobile\nHuawei\nMoxee\nNuu\nONN\nT-Smart"
    const val High12: String = "LG\nMotorola\nOnePlus\nOPPO\nT-Mobile\nWiko"
    /**
     * Release 13 uses only this list: a match gives HIGH and anything else gives MEDIUM, never
     * LOW.
     */
    const val High13: String = "Google\nLG\nOnePlus\nSamsung\nXiaomi"

    /**
     * Must be called from a coroutine. The body runs on the IO dispatcher and returns once the
     * event is logged and the preference is written. Each call sends exactly one of the three
     * segment events and then stores the matching string, so a later call simply replaces the
     * earlier segment.
     */
    suspend fun segmentationUser(context: Context) {
        withContext(Dispatchers.IO) {
            // Matching is on the exact release string, so "8.1.0" is recognised but "8.1" or "7.0"
            // is not. Unlisted releases, including any newer than 13, fall to the else branch and
            // become MEDIUM.
            when (Build.VERSION.RELEASE) {
                "6.0.1" -> {
                    //Checking for samsung call heavy
                    if (Low6_0_1.contains(Build.MANUFACTURER, true) || Low7.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context, "user_low"
                        )
                        // The stored strings are the same text as the SegmentUser constant names
                        // HIGH, MEDIUM and LOW.
                        SharedPrefsUtil.getInstance().segmentUser = "LOW"
                    } else {
                        FirebaseTracking.logEvent(
                            context,
                            "user_medium"
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                    }
                }

                "7" -> {
                    //Checking for motorola high
                    if (High7.contains(Build.MANUFACTURER, true) || High7.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context,
                            "user_high"
                        )
                        // Only HIGH outcomes set this property; the LOW and MEDIUM paths log their
                        // event and write the preference without it.
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        if (Low7.contains(Build.MANUFACTURER, true) || Low7.contains(
                                Build.BRAND,
                                true
                            )
                        ) {
                            FirebaseTracking.logEvent(
                                context,
                                "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        } else { //call medium
                            FirebaseTracking.logEvent(
                                context,
                                "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "MEDIUM"
                        }
                    }

                }

                "7.1.1" -> {
                    //Checking for samsung call heavy
                    if (Low7_1_1.contains(Build.MANUFACTURER, true) || Low7_1_1.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context, "user_low"
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "LOW"
                    } else { //call medium
                        FirebaseTracking.logEvent(
                            context, "user_medium"
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                    }
                }

                "8" -> {
                    //Checking for LG high
                    if (High8.contains(Build.MANUFACTURER, true)
                        || High8_1.contains(Build.BRAND, true)
                    ) {
                        FirebaseTracking.logEvent(context, "user_high")
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call medium
                        FirebaseTracking.logEvent(
                            context,
                            "user_medium"
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                    }
                }

                "8.1.0" -> {
                    //Checking for Axia high
                    if (High8_1.contains(Build.MANUFACTURER, true)
                        || High8_1.contains(Build.BRAND, true)
                    ) {
                        FirebaseTracking.logEvent(
                            context,
                            "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        // A device that misses High8_1 gets LOW when its manufacturer or brand
                        // appears in Low8_1, for example "LG", and MEDIUM otherwise.
                        if (Low8_1.contains(Build.MANUFACTURER, true) || Low8_1.contains(
                                Build.BRAND,
                                true
                            )
                        ) {
                            FirebaseTracking.logEvent(
                                context, "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        } else { //call medium
                            FirebaseTracking.logEvent(
                                context, "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                        }
                    }
                }

                "9" -> {
                    //Checking for Hot Pepper high
                    if (High9.contains(Build.MANUFACTURER, true) || High9.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context, "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        // This negated form is equivalent to the positive test used for release 7:
                        // MEDIUM only when neither manufacturer nor brand appears in Low9, and LOW
                        // otherwise.
                        if (!Low9.contains(Build.MANUFACTURER, true) && !Low9.contains(
                                Build.BRAND, true
                            )
                        ) {
                            FirebaseTracking.logEvent(
                                context, "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "MEDIUM"
                        } else {
                            FirebaseTracking.logEvent(
                                context, "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        }
                    }
                }

                "10" -> {
                    //Checking for samsung high
                    if (High10.contains(Build.MANUFACTURER, true) || High10.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context, "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        // Release 10 follows the same negated test as release 9, against an
                        // identical name list.
                        if (!Low10.contains(Build.MANUFACTURER, true) && !Low10.contains(
                                Build.BRAND, true
                            )
                        ) { //call medium
                            FirebaseTracking.logEvent(
                                context, "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "MEDIUM"
                        } else {
                            FirebaseTracking.logEvent(
                                context, "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        }
                    }
                }
                "11" -> {
                    //Checking for OnePlus high
                    if (High11.contains(Build.MANUFACTURER, true) || High11.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context, "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(context)
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        if (!Low11.contains(Build.MANUFACTURER, true) && !Low11.contains(
                                Build.BRAND, true
                            )
                        ) {
                            FirebaseTracking.logEvent(
                                context, "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "MEDIUM"
                        } else {
                            FirebaseTracking.logEvent(
                                context, "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        }
                    }
                }

                "12" -> {
                    //Checking for LG high
                    if (High12.contains(Build.MANUFACTURER, true)
                        || High12.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context,
                            "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(
                            context
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call heavy
                        // Example: release 12 on a Xiaomi device misses both High12 and Low12, so
                        // it is recorded as MEDIUM.
                        if (!Low12.contains(Build.MANUFACTURER, true)
                            && !Low12.contains(
                                Build.BRAND,
                                true
                            )
                        ) { //call medium
                            FirebaseTracking.logEvent(
                                context,
                                "user_medium"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "MEDIUM"
                        } else {
                            FirebaseTracking.logEvent(
                                context,
                                "user_low"
                            )
                            SharedPrefsUtil.getInstance().segmentUser =
                                "LOW"
                        }
                    }
                }

                "13" -> {
                    //Checking for Google high
                    if (High13.contains(
                            Build.MANUFACTURER,
                            true
                        ) || High13.contains(
                            Build.BRAND,
                            true
                        )
                    ) {
                        FirebaseTracking.logEvent(
                            context,
                            "user_high"
                        )
                        FirebaseTracking.trackingPropertyUserSegmentHigh(
                            context
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "HIGH"
                    } else { //call medium
                        FirebaseTracking.logEvent(
                            context,
                            "user_medium"
                        )
                        SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                    }
                }

                else -> {
                    // This is the fallback for every release string not matched above;
                    // manufacturer and brand are not consulted here.
                    FirebaseTracking.logEvent(
                        context,
                        "user_medium"
                    )
                    SharedPrefsUtil.getInstance().segmentUser = "MEDIUM"
                }
            }
        }
    }
}
