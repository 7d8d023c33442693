/*
 * Lists the event names passed as the first argument of sendTracking; several helpers share one
 * name and differ only in their action_type or action_name parameters.
 */
package com.norbedex.cast.utils.tracking

object TrackingEvent {
    const val LOADED_TV_ROKU = "loaded_tv_roku"
    const val CONNECTED_TV_ROKU = "connected_tv_roku"
    const val AI_SUGGESTION = "ai_suggest"
    const val SCREEN_ACTIVE = "screen_active"
    const val CAST_2 = "cast_2"
    const val SCREEN_MIRROR_2 = "screen_mirror_2"
    const val REMOTE_2 = "remote_2"
    const val PURCHASE_POPUP = "purchase_popup"
    const val ACTION = "action"
    const val PURCHASE = "purchase"
    /**
     * The value is "connect", without the suffix in its name, which is the same string as
     * ActionType.CONNECT.
     */
    const val CONNECT_2 = "connect"
    const val SDK_LOAD_PRICE = "sdk_load_price"
    const val SDK_LOAD_REMOTE_CONFIG = "sdk_load_remote_config"
    const val SDK_PREMIUM_TRACK = "sdk_premium_track"
}
