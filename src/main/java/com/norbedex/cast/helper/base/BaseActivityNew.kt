/*
 * Generic base activity for view-binding screens: subclasses supply the binding and their setup,
 * and the base runs them in a fixed order. It also applies the saved language to the base context.
 * gotoPremium picks a premium screen from purchase state and feature flags and tracks the source
 * screen before starting it.
 */
package com.norbedex.cast.helper.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dortalor.android.sdk.utils.IKUtils
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity
import com.norbedex.cast.utils.ContextUtilsLanguage
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

/**
 * Base of the view-binding screens: onCreate inflates the binding from onInflateView, sets it as
 * the content, then hands over to setupData.
 */
abstract class BaseActivityNew<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Valid only once onCreate has assigned it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun onInflateView(inflater: LayoutInflater): VB
    abstract fun setupData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = onInflateView(layoutInflater)
        // The binding becomes the content view before setupData runs, so setupData works with
        // views already in the activity.
        setContentView(binding.root)
        setupData(savedInstanceState)
    }

    /** Same routing as BaseActivity.gotoPremium: expired subscribers first, then Noel, new IAP, default. */
    fun gotoPremium(nameScreen: String?) {
        // The expired screen needs both conditions: IKUtils reports no active IAP, yet IapUtils
        // records a past subscription. Every other case is tracked as premium_3_exception.
        val intent = if (!IKUtils.isUserIAPAvailable() && IapUtils.isPurchasedSubscribedApp()) {
            FirebaseTracking.trackPurchaseFrom(this, nameScreen, "premium_3")
            FirebaseTracking.trackPremiumExpired(this, "premium_3")
            Intent(this, PremiumExpiredActivity::class.java)
        } else {
            FirebaseTracking.trackPurchaseFrom(this, nameScreen, "premium_3_exception")
            if (SharedPrefsUtil.getInstance().isNoelEnable) {
                Intent(this, PremiumNoelDefaultActivity::class.java)
            } else if (SharedPrefsUtil.getInstance().enableIapNew) {
                Intent(this, PremiumTestActivity::class.java)
            } else {
                Intent(this, PremiumActivity::class.java)
            }
        }
        // The source screen travels under KEY_TO_IAP whichever branch was taken.
        intent.putExtra("KEY_TO_IAP", nameScreen)
        startActivity(intent)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        newBase?.let {
            // The stored language is applied after super has attached the context; a null context
            // skips this step.
            ContextUtilsLanguage.updateLocale(it, SharedPrefsUtil.getInstance().keyLanguage)
        }
    }
}
