/*
 * Collects string keys in one object, each value being its constant's name in lowercase
 * snake_case, so callers share one spelling instead of repeating literals; blank lines only group
 * related keys and carry no meaning in code.
 */
package com.norbedex.cast.utils.tracking

object TrackingParam {

    const val CUSTOM_PREMIUM_TRACK = "custom_premium_track"

    const val PRODUCT_ID = "product_id"

    const val REMOTE_TYPE = "remote_type"
    const val MEDIA_TYPE = "media_type"
    const val START_LOAD = "start_load"
    const val LOADED = "loaded"
    const val LOAD_STATUS = "load_status"
    const val LOAD_TIME = "load_time"
    const val RESTORE_STATUS = "restore_status"
    const val ACTION_TYPE = "action_type"
    const val STATUS = "status"
    const val PRODUCT_TYPE = "product_type"
    const val PURCHASE_SCREEN = "purchase_screen"
    const val PRICE = "price"
    const val CURRENCY = "currency"
    const val SOURCE = "source"

    const val NAME_SERVICE = "name_service"
    const val CONNECT_TYPE = "connect_type"
    const val TYPE_TV = "type_tv"
    const val INTERNET_STATUS = "internet_status"
    const val NAME_DEVICE = "name_device"
    /**
     * A separate string from NAME_DEVICE, so both can be used as keys side by side without one
     * replacing the other.
     */
    const val NAME_DEVICE_2 = "name_device_2"
    const val MODEL_NAME = "model_name"
    const val ERROR_CODE = "error_code"
    const val MESSAGE = "message"
    /**
     * Distinct from FROM below; the two keys differ in value and are not interchangeable.
     */
    const val SCREEN_FROM = "screen_from"
    const val FROM = "from"
    const val ERROR_DETAIL = "error_detail"
    const val MANUFACTURER = "manufacturer"
    const val MODEL_DESCRIPTION = "model_description"
    const val PACKAGE_NAME = "package_name"
    /**
     * Has no unsuffixed counterpart here; the suffix is part of the key string itself.
     */
    const val DEVICE_LOADED_2 = "device_loaded_2"
    const val DEVICE_SELECT = "device_select"
    const val BUTTON_NAME = "button_name"
    const val PREMIUM_SCREEN_NAME = "premium_screen_name"
    const val DEVICE_CONNECT = "device_connect"
    const val DEVICE_NUMBER = "device_number"
    const val LIST_DEVICE_NAME = "list_device_name"
    const val ACTION_NAME = "action_name"
    const val FEATURE_NAME = "feature_name"
    const val PURCHASE_STATUS = "purchase_status"
}
