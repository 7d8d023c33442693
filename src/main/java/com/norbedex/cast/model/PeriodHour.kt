package com.norbedex.cast.model

import androidx.annotation.Keep

/**
 * The reminder period SharedPrefsUtil stores as Gson JSON under KEY_PERIOD_HOUR.
 */
@Keep
class PeriodHour
