/*
 * Failure reasons delivered to ResultCallback.onFail for connect and command requests.
 */
package com.norbedex.cast.utils.remoteutils

enum class Error {
    NOT_FOUND_KEY_CODE,
    DEVICE_NOT_SUPPORT_COMMAND,
    USER_CANCEL_PIN_CODE,
    USER_ENTER_WRONG_PIN_CODE,
    CONNECT_FAILURE_USER_NOT_ENTER_PIN,
    COMMON
}
