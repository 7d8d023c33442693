/*
 * Defines the fixed set of TV brands offered during onboarding. Each brand has a display name, a
 * tracking key and a drawable for its logo. It also has a mutable selection flag that the
 * onboarding adapter flips on tap. Because enum constants are single instances, that flag is
 * shared by every screen and list that holds the same constant.
 */
package com.norbedex.cast.ui.new_intro2

import com.norbedex.cast.R

/**
 * isSelected is the only mutable field. A value set on a constant stays for the life of the
 * process and is visible everywhere that constant is used. It starts as false on each launch.
 */
enum class Device(
    val tvName: String,
    val tracking: String,
    val resId: Int,
    var isSelected: Boolean = false
) {
    /**
     * Entry order is declaration order, which is the order values() and entries return if a list
     * is built from them.
     */
    ROKU_TV(
        tvName = "Roku TV",
        tracking = "roku_tv",
        resId = R.drawable.ic_welcome_roku,
    ),
    LG_TV(
        tvName = "LG TV",
        tracking = "lg_tv",
        resId = R.drawable.ic_welcome_lg,
    ),
    TCL_TV(
        tvName = "Tcl TV",
        tracking = "tcl_tv",
        resId = R.drawable.ic_welcome_tcl,
    ),
    FIRE_TV(
        tvName = "Fire TV",
        tracking = "fire_tv",
        resId = R.drawable.ic_welcome_fire_tv,
    ),
    SONY_TV(
        tvName = "Sony TV",
        tracking = "sony_tv",
        resId = R.drawable.ic_welcome_sony,
    ),
    SAMSUNG_TV(
        tvName = "Samsung TV",
        tracking = "samsung_tv",
        resId = R.drawable.ic_welcome_samsung,
    ),
    HISENSE_TV(
        tvName = "Hisense TV",
        tracking = "hisense_tv",
        resId = R.drawable.ic_welcome_hisense,
    ),
    PHILIPS_TV(
        tvName = "Philips TV",
        tracking = "philips_tv",
        resId = R.drawable.ic_welcome_philips,
    ),
    VIZIO_TV(
        tvName = "Vizio TV",
        tracking = "vizio_tv",
        resId = R.drawable.ic_welcome_vizio,
    ),
    GOOGLE_TV(
        tvName = "Google TV",
        tracking = "google_tv",
        resId = R.drawable.ic_welcome_googletv,
    ),
    XBOX_TV(
        tvName = "Xbox TV",
        tracking = "xbox_tv",
        resId = R.drawable.ic_welcome_xbox,
    ),
    PANASONIC_TV(
        tvName = "Panasonic TV",
        tracking = "panasonic_tv",
        resId = R.drawable.ic_welcome_panasonic,
    ),
    SHARP_TV(
        tvName = "Sharp TV",
        tracking = "sharp_tv",
        resId = R.drawable.ic_welcome_sharp,
    ),
    TOSHIBA_TV(
        tvName = "Toshiba TV",
        tracking = "toshiba_tv",
        resId = R.drawable.ic_welcome_toshiba,
    ),
    INSIGNIA_TV(
        tvName = "Insignia TV",
        tracking = "insignia_tv",
        resId = R.drawable.ic_welcome_insignia,
    ),
    /**
     * Catch-all entry whose display name is just "TV", for brands not listed above.
     */
    OTHER_TV(
        tvName = "TV",
        tracking = "other_tv",
        resId = R.drawable.ic_welcome_other,
    )
}
