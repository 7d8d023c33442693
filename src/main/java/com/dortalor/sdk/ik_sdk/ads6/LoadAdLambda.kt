package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader

/**
 * Load ad theo key cấu hình bằng AdConfigLoader.
 * @param key Key quảng cáo.
 * @param listener Listener trả kết quả ra ngoài.
 */
internal suspend fun loadAdLambda(key: String, listener: IKLoadAdListener?) {
    // The public listener may be null; the adapter absorbs that, so the loader always gets a
    // non-null AdLoadListener.
    AdConfigLoader.loadAd(key, LoadListenerAdapter(listener))
}
