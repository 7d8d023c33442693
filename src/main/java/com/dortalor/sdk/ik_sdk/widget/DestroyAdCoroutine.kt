/*
 * Tears down a loaded ad that a widget host is showing. It picks the underlying ad object and
 * checks its runtime type, then runs the teardown for that ad SDK: detach the view from its
 * parent, then destroy it and any same-typed view found at fixed depths under the host's
 * container. Each step sits in its own runCatching, so a failure is swallowed and the next step
 * still runs. When the branches finish, the wrapper is cleared.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.fyber.fairbid.ads.banner.BannerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.NativeMaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * The ad wrapper and the fallback object are both nullable; with both null, no type branch matches
 * and only the wrapper calls run.
 */
internal class DestroyAdCoroutine constructor(
    val scope: CoroutineScope,
    val ad: IKSdkBaseLoadedAd?,
    val fallbackAd: Any?,
    val viewHolder: AdWidgetHost
) {
    fun destroy() {
        ad?.removeListener()
        // The wrapper's loaded ad wins; the fallback is used only when the wrapper or its loaded
        // ad is null. For example, with ad null the fallback object is torn down.
        val adInner = ad?.loadedAd ?: fallbackAd

        if (adInner is NativeAd) {
            // Admob
            kotlin.runCatching {
                // The content view's parent is only used if it really is a NativeAdView; any other
                // parent type casts to null and nothing is removed.
                val nativeAdView = viewHolder.adContentView?.parent as? NativeAdView
                if (nativeAdView?.parent != null) {
                    val adParent = nativeAdView.parent as? ViewGroup
                    adParent?.removeView(nativeAdView)
                }
            }

            // This block is kept separate from the detach above so that a failed detach does not
            // skip destroy. Each lookup uses a safe cast, so a missing child or a different view
            // type gives null and that destroy is skipped.
            kotlin.runCatching {
                adInner.destroy()
                (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0)) as? NativeAdView)?.destroy()
                (viewHolder.adContentView?.parent as? NativeAdView)?.destroy()
                (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ViewGroup)
                    ?.getChildAt(0) as? NativeAdView)?.destroy()
            }
        } else if (adInner is AdView) {
            // The view is taken out of the hierarchy before destroy is called on it.
            kotlin.runCatching {
                if (adInner.parent != null) {
                    val adParent = adInner.parent as? ViewGroup
                    adParent?.removeView(adInner)
                }
            }

            kotlin.runCatching {
                adInner.destroy()
                ((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? AdView)?.destroy()

                (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ViewGroup)
                    ?.getChildAt(0) as? AdView)?.destroy()
            }
        } else if (adInner is AdManagerAdView) {
            // This follows the same detach-then-destroy order as the AdView branch, but with
            // AdManagerAdView lookups.
            kotlin.runCatching {
                if (adInner.parent != null) {
                    val adParent = adInner.parent as? ViewGroup
                    adParent?.removeView(adInner)
                }
            }

            kotlin.runCatching {
                adInner.destroy()
                ((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? AdManagerAdView)?.destroy()

                (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ViewGroup)
                    ?.getChildAt(0) as? AdManagerAdView)?.destroy()
            }
        } else if (MaxMediationState.isMaxAdView(adInner)) {
            adInner as MaxAdView
            kotlin.runCatching {
                if (adInner.parent != null) {
                    val adParent = adInner.parent as? ViewGroup
                    adParent?.removeView(adInner)
                }
            }
            // This searches the container at two depths for extra MaxAdView instances, as the
            // other banner branches do.
            kotlin.runCatching {
                adInner.destroy()
                ((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? MaxAdView)?.destroy()

                (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ViewGroup)
                    ?.getChildAt(0) as? MaxAdView)?.destroy()
            }
        } else if (MaxMediationState.isNativeMaxAd(adInner)) {
            // Only the ad's loader is destroyed here; no view is detached or searched for.
            kotlin.runCatching {
                if(adInner is NativeMaxAd){
                    adInner.loader.destroy()
                }
            }
        } else {
            // Only a BannerView is handled in this last branch; any other type falls through with
            // nothing destroyed.
            kotlin.runCatching {
                if(adInner is BannerView) {
                    kotlin.runCatching {
                        if (adInner.parent != null) {
                            val adParent = adInner.parent as? ViewGroup
                            adParent?.removeView(adInner)
                        }
                    }

                    kotlin.runCatching {
                        adInner.destroy()
                        ((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? BannerView)?.destroy()
                        (((viewHolder.adContainer?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? BannerView)
                            ?.getChildAt(0) as? BannerView)?.destroy()
                    }
                }
            }
        }

        // After the branches, the loaded ad is cleared so the wrapper no longer points at the
        // torn-down object, and the listener is removed a second time.
        ad?.setLoadedAd(null)
        ad?.removeListener()
    }
}
