package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository

/**
 * Đăng ký callback nhận kết quả load cho key quảng cáo cụ thể.
 * @param key Key quảng cáo.
 * @param listener Listener trả kết quả ra ngoài.
 */
internal suspend fun registerLoadCallbackLambda(key: String, listener: IKLoadAdListener?) {
    // Wraps the nullable listener so the repository receives a non-null callback even when the
    // caller passes none.
    ConsentRepository.registerCallback(key, LoadListenerProxy(listener))
}
