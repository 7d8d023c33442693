/*
 * Shared string keys and fixed numbers. Each value is what gets stored or looked up, so changing a
 * value leaves data saved under the old one unread.
 */
package com.norbedex.cast.utils

/**
 * Keys of the prefs, intent extras and remote-config copies the screens share, and the fixed links.
 */
object Const {
    /**
     * Scheme prefixes for building a URL from a bare host.
     */
    const val HTTP = "http://"
    const val HTTPS = "https://"
    /**
     * The root path.
     */
    const val URL_CHECK = "/"

    /**
     * The terms and privacy pages, opened as they are.
     */
    const val LINK_TERM = "https://cast-remote.example/cast-terms.html"
    const val LINK_PRIVACY = "https://cast-remote.example/cast-policy.html"

    /**
     * Each key's value is its name in lower case. The values must stay unique here, or two
     * features would share one stored entry.
     */
    const val KEY_SPLASH = "key_splash"
    const val KEY_CLICK_NOTIFY = "key_click_notify"
    const val KEY_HTY = "key_hty"
    const val KEY_THEME = "key_theme"
    const val KEY_THEME_LOAD = "key_theme_load"
    const val KEY_POS_THEME = "key_pos_theme"
    const val KEY_RATED = "key_rated"
    const val KEY_INTRO = "key_intro"
    const val KEY_LANGUAGE_SAVE = "key_language_save"
    const val KEY_SAVE_DEVICE = "key_save_device"
    const val KEY_NAME_DEVICE = "key_name_device"
    const val KEY_PERIOD_HOUR = "key_period_hour"
    const val KEY_TIER = "key_tier"
    const val KEY_IAP_CONFIG = "key_iap_config"
    const val KEY_LIST_ID_TEST_SUB = "key_list_id_test_sub"
    const val KEY_USE_PRIVATE_LISTENER = "key_use_private_listener"
    const val KEY_CHECK_PRIVATE_LISTENER = "key_check_private_listener"
    const val KEY_NUMBER_ADS_TAB = "key_number_ads_tab"
    const val KEY_NUMBER_ADS_REMOTE = "key_number_ads_remote"
    const val KEY_NUMBER_ADS_REMOTE_UNUSUAL = "key_number_ads_remote_unusual"
    const val KEY_NUMBER_CHECK_SHOW_IAP_ADS = "key_number_check_show_iap_ads"
    const val KEY_NUMBER_CAST_PHOTO = "key_number_cast_photo"
    const val KEY_NUMBER_CAST_VIDEO = "key_number_cast_video"
    const val KEY_NUMBER_LOAD_NOTIFY = "key_number_load_notify"
    /**
     * Flag keys without the key_ prefix; their values are plain strings like the others.
     */
    const val IS_USE_SUB_WEEK = "is_use_sub_week"
    const val IS_USE_PLASH_BIDDY = "is_use_plash_biddy"
    const val IS_NEXT_RELOAD_INTRO = "is_next_reload_intro"
    const val FIRST_REMOTE_FIRE_TV = "first_remote_fire_tv"

    /**
     * Screen-name strings, separate from the KEY_ values.
     */
    const val SPLASH_SCREEN = "splash_screen"
    const val REMOTE_SCREEN = "remote_screen"

    /**
     * Time of day 20:00:00, split into hour, minute and second.
     */
    const val DAILY_NOTI_HOUR = 20
    const val DAILY_NOTI_MINUTE = 0
    const val DAILY_NOTI_SECOND = 0
}
