/*
 * Turns app events into calls to IKTrackingHelper.sendTracking: device discovery and connection,
 * purchase screens and popups, premium purchase outcomes, and SDK price and remote-config loading.
 * Each helper fixes its event name from TrackingEvent and builds string key/value pairs,
 * converting numbers with toString and taking fixed values from ActionType. All helpers go through
 * the local sendTracking wrapper, so delivery passes through one function. No state is kept, and
 * each call hands exactly one event to the helper.
 */
package com.norbedex.cast.utils.tracking

import com.dortalor.android.sdk.tracking.IKTrackingHelper

import kotlin.collections.mutableListOf

/**
 * The spread operator passes the pairs on individually and in order, not as a single array
 * argument.
 */
fun sendTracking(eventName: String, vararg param: Pair<String, String>) {
    IKTrackingHelper.sendTracking(eventName, *param)
}

fun trackingSdkLoadPrice(
    loadStatus: String, loadTime: Long, internetStatus: String,
    errorDetail: String? = null
) {
    // Built as a mutable list so the optional entry can be appended: errorDetail = null sends four
    // parameters, while "timeout" sends five, with error_detail last. The list is then turned into
    // an array for spreading.
    val paramList = mutableListOf(
        "action_name" to "loaded",
        "load_status" to loadStatus,
        "load_time" to loadTime.toString(),
        "internet_status" to internetStatus,
    ).apply {
        errorDetail?.let { add("error_detail" to it) }
    }.toTypedArray()
    sendTracking(TrackingEvent.SDK_LOAD_PRICE, *paramList)
}

/**
 * deviceNumber is sent as text, for example 3 becomes "3"; this event carries an action_name but
 * no action_type.
 */
fun trackingLoadedDevice(deviceNumber: Int, deviceName: String) {
    sendTracking(
        TrackingEvent.CONNECT_2,
        "action_name" to "device_loaded",
        "device_number" to "$deviceNumber",
        "name_device" to deviceName
    )
}

fun trackingStartConnectScreen(from: String) {
    sendTracking(
        TrackingEvent.CONNECT_2,
        "action_type" to ActionType.START,
        "from" to from
    )
}

fun trackingConnectDevice(
    deviceName: String,
    deviceCategory: String,
) {
    sendTracking(
        TrackingEvent.CONNECT_2,
        "action_type" to ActionType.ACTION,
        "action_name" to "device_select",
        "name_device" to deviceName,
        "type_tv" to deviceCategory
    )
}

// name device 2 chi pass vao trong truong hop success, neu fail thi pass empty
fun trackingConnectStatus(
    deviceName: String,
    deviceCategory: String,
    nameService: String,
    status: String,
    modelName: String,
    manufacturer: String,
    modelDescription: String,
    errorCode: Int = 0,
    message: String = "",
    nameDevice2: String = "",
) {
    // Exact string match: any other status, including "Success", takes the else branch. Both
    // branches send the same first nine pairs. Success adds name_device_2, while the other branch
    // adds error_code (default "0") and message instead.
    if (status == ActionType.SUCCESS) {
        val paramList = arrayOf(
            "action_type" to ActionType.ACTION,
            "action_name" to "device_connect",
            "name_device" to deviceName,
            "type_tv" to deviceCategory,
            "name_service" to nameService,
            "status" to status,
            "model_name" to modelName,
            "manufacturer" to manufacturer,
            "model_description" to modelDescription,
            "name_device_2" to nameDevice2,
        )
        sendTracking(TrackingEvent.CONNECT_2, *paramList)
    } else {
        val paramList = arrayOf(
            "action_type" to ActionType.ACTION,
            "action_name" to "device_connect",
            "name_device" to deviceName,
            "type_tv" to deviceCategory,
            "name_service" to nameService,
            "status" to status,
            "model_name" to modelName,
            "manufacturer" to manufacturer,
            "model_description" to modelDescription,
            "error_code" to errorCode.toString(),
            "message" to message,
        )
        sendTracking(TrackingEvent.CONNECT_2, *paramList)
    }
}

/**
 * Shares the CONNECT_2 event, but puts the literal "device_loaded_2" in action_type rather than an
 * ActionType value.
 */
fun trackingDeviceLoaded(
    deviceName: String, deviceCategory: String, nameService: String,
    modelName: String, manufacturer: String, modelDescription: String,
) {
    sendTracking(
        TrackingEvent.CONNECT_2,
        "action_type" to "device_loaded_2",
        "name_device" to deviceName,
        "type_tv" to deviceCategory,
        "name_service" to nameService,
        "model_name" to modelName,
        "manufacturer" to manufacturer,
        "model_description" to modelDescription,
    )
}

/**
 * END under CONNECT_2 marks a disconnect, paired with START sent by trackingStartConnectScreen.
 */
fun trackingDisconnectDevice(from: String) {
    sendTracking(
        TrackingEvent.CONNECT_2,
        "action_type" to ActionType.END,
        "from" to from
    )
}

/**
 * Sent on the PURCHASE event, which is separate from the SDK_PREMIUM_TRACK event used by the
 * premium helpers below.
 */
fun trackingPurchaseScreen(screenName: String, from: String) {
    sendTracking(
        TrackingEvent.PURCHASE,
        "action_type" to ActionType.START,
        "purchase_screen" to screenName,
        "from" to from
    )
}

fun trackingPurchasePopup(from: String) {
    sendTracking(
        TrackingEvent.PURCHASE_POPUP,
        "action_type" to ActionType.START,
        "from" to from
    )
}

fun trackingActionPurchasePopup(actionName: String) {
    sendTracking(
        TrackingEvent.PURCHASE_POPUP,
        "action_type" to ActionType.ACTION,
        "action_name" to actionName
    )
}

/**
 * The literal "open" equals ActionType.OPEN's value.
 */
fun trackingPremiumTrack(screenName: String, from: String) {
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to "open",
        "premium_screen_name" to screenName,
        "screen_from" to from
    )
}

fun trackingPremiumPurchase(
    premiumScreenName: String,
    productId: String,
    productType: String,
    currency: String
) {
    // The value stored under "price" is taken from the currency parameter.
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to "select_product",
        "premium_screen_name" to premiumScreenName,
        "product_id" to productId,
        "product_type" to productType,
        "price" to currency
    )
}

/**
 * Success, fail and cancel share the action_name FINISH_PURCHASE and are told apart only by
 * purchase_status.
 */
fun trackingPremiumPurchaseSuccess(
    premiumScreenName: String,
    productId: String,
    productType: String,
    price: String
) {
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to ActionType.FINISH_PURCHASE,
        "premium_screen_name" to premiumScreenName,
        "product_id" to productId,
        "product_type" to productType,
        "price" to price,
        "purchase_status" to ActionType.SUCCESS
    )
}


fun trackingPremiumPurchaseFail(
    premiumScreenName: String,
    productId: String,
    productType: String,
    price: String,
    code: Int
) {
    // purchase_status joins FAIL and the code, so code 7 gives "fail_7" and -1 gives "fail_-1".
    // error_detail is internal_error for every code.
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to ActionType.FINISH_PURCHASE,
        "premium_screen_name" to premiumScreenName,
        "product_id" to productId,
        "product_type" to productType,
        "price" to price,
        "purchase_status" to "${ActionType.FAIL}_${code}",
        "error_detail" to ActionType.INTERNAL_ERROR
    )
}

fun trackingPremiumPurchaseCancel(
    premiumScreenName: String,
    productId: String,
    productType: String,
    price: String
) {
    // Sends purchase_status "cancel" and no error_detail.
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to ActionType.FINISH_PURCHASE,
        "premium_screen_name" to premiumScreenName,
        "product_id" to productId,
        "product_type" to productType,
        "price" to price,
        "purchase_status" to ActionType.CANCEL
    )
}

fun trackingPremiumRestore(
    premiumScreenName: String,
    productId: String,
    productType: String,
    restoreStatus: String,
    price: String
) {
    sendTracking(
        TrackingEvent.SDK_PREMIUM_TRACK,
        "action_name" to ActionType.RESTORE,
        "premium_screen_name" to premiumScreenName,
        "product_id" to productId,
        "product_type" to productType,
        "restore_status" to restoreStatus,
        "price" to price
    )
}

/**
 * Uses the key "status", whereas trackingSdkLoadPrice uses "load_status", and sends no
 * action_name.
 */
fun trackingSdkLoadRemoteConfig(loadStatus: String, loadTime: Long, internetStatus: String) {
    sendTracking(
        TrackingEvent.SDK_LOAD_REMOTE_CONFIG,
        "status" to loadStatus,
        "load_time" to loadTime.toString(),
        "internet_status" to internetStatus,
    )
}

/**
 * Marks the start of price loading; trackingSdkLoadPrice later sends "loaded" under the same
 * event.
 */
fun trackingSdkLoadPriceStart() {
    sendTracking(
        TrackingEvent.SDK_LOAD_PRICE,
        "action_name" to "start_load",
    )
}

/**
 * Sends only the event name with an empty parameter list.
 */
fun trackingLoadedTvRoku() {
    sendTracking(
        TrackingEvent.LOADED_TV_ROKU,
    )
}

fun trackingConnectedTvRoku() {
    sendTracking(
        TrackingEvent.CONNECTED_TV_ROKU,
    )
}
