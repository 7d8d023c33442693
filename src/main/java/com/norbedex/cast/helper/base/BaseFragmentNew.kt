/*
 * Provides a base fragment that owns a view binding and back-press handling, and that sends users
 * to premium purchase screens. The binding is created in onCreateView from the constructor's
 * inflate function and cleared in onDestroyView, so it can only be read while the view exists.
 * Back presses go to one callback. It either calls the overridable onBackPressed hook or hands the
 * press back to the activity. The callback is enabled and registered on each onViewCreated and
 * removed when the view is destroyed. The two premium methods pick a purchase activity from
 * subscription state, user lifecycle type and stored flags, log the choice through
 * FirebaseTracking, and start it with the screen name as an extra.
 */
package com.norbedex.cast.helper.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.PremiumSaleActivity
import com.norbedex.cast.ui.iap.PremiumTestActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelDefaultActivity
import com.norbedex.cast.ui.iap.noel.PremiumNoelSaleActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.user_type.UserLifeCycle
import com.norbedex.cast.utils.user_type.UserLifeCycleType

/**
 * Subclasses pass their binding's three-argument inflate function, for example a generated
 * Binding::inflate reference. onCreateView calls it with attachToParent false, so the fragment
 * manager adds the root view itself.
 */
abstract class BaseFragmentNew<VB: ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, such as from
     * a callback that outlives the view.
     */
    val binding: VB get() = _binding!!

    var rewardAdCr: IKRewardAd? = null

    /**
     * Read on each back press, so a subclass can change it at runtime. True sends presses to
     * onBackPressed, and false passes them on to the activity.
     */
    open var isEnableBackPress = true


    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // With the hook enabled, the press is consumed even if onBackPressed is left empty.
        // Otherwise the callback disables itself before re-dispatching, because the dispatcher
        // would otherwise call this same enabled callback again in a loop. It stays disabled until
        // the next onViewCreated.
        override fun handleOnBackPressed() {
            if (isEnableBackPress) {
              onBackPressed()
            } else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()

            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here against the fragment's own lifecycle and again against the view
        // lifecycle in onViewCreated. The remove() in onDestroyView cancels its registrations.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Does nothing by default, so with isEnableBackPress true and no override, back presses are
     * swallowed.
     */
    open fun onBackPressed() {

    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored before binding is read on the next line, since that getter throws while the field
        // is null.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled again here because an earlier press with isEnableBackPress false, or
        // onDestroyView, left it disabled.
        onBackPressedCallback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // setupViews runs before bindViewModel, so observers set up in bindViewModel can rely on
        // views that are already configured. Both run only after the binding exists.
        setupViews()
        bindViewModel()
    }

    @CallSuper
    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
        super.onDestroyView()
        // The callback is disabled and removed when the view goes, so back is no longer
        // intercepted once the fragment has no view. After a back stack return it is
        // registered again in onViewCreated.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
    }

    /**
     * Called from onViewCreated after the binding is set, so implementations may use binding
     * freely.
     */
    @MainThread
    abstract fun setupViews()

    @MainThread
    abstract fun bindViewModel()


    /**
     * Does nothing if the fragment is not attached to an activity. screenName, which may be null,
     * is both the tracking source and the KEY_TO_IAP extra passed to the started activity.
     */
    fun gotoPremium(screenName: String?) {
        if (activity != null) {
            var intent: Intent
            // A user who has bought a subscription but is not currently paying gets the expired
            // screen. Everyone else is routed by lifecycle type below.
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPurchaseFrom(
                    requireActivity(),
                    screenName,
                    "premium_expired"
                )

                FirebaseTracking.trackPremiumExpired(requireActivity(), "premium_expired")
                intent = Intent(requireActivity(), PremiumExpiredActivity::class.java)
            } else {
                try {
                    // Example: type NO_PAY1 logs premium_sale and opens PremiumSaleActivity. A
                    // type other than DISCOUNT, NO_PAY1 or NO_PAY2, with the Black Friday flag off
                    // and the new-IAP flag on, logs premium_3 and opens PremiumTestActivity.
                    when (UserLifeCycle.typeLifeCycleUser()) {
                        UserLifeCycleType.DISCOUNT -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_discount"
                            )
                            // The Black Friday flag takes precedence over the plain discount
                            // screen.
                            intent =
                                    if (SharedPrefsUtil.getInstance().getEnableIapBlackFriday()) {
                                        Intent(
                                            requireActivity(),
                                            PremiumBFDefaultActivity::class.java
                                        )
                                    } else {
                                        Intent(
                                            requireActivity(),
                                            PremiumDiscountActivity::class.java
                                        )
                                    }
                        }

                        UserLifeCycleType.NO_PAY1, UserLifeCycleType.NO_PAY2 -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_sale"
                            )
                            intent = Intent(requireActivity(), PremiumSaleActivity::class.java)
                        }

                        else -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_3"
                            )
                            intent =
                                    if (SharedPrefsUtil.getInstance().getEnableIapBlackFriday()) {
                                        Intent(
                                            requireActivity(),
                                            PremiumBFDefaultActivity::class.java
                                        )
                                    } else if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                                        Intent(requireActivity(), PremiumTestActivity::class.java)
                                    } else {
                                        Intent(requireActivity(), PremiumActivity::class.java)
                                    }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the lifecycle lookup, a flag read or tracking inside the
                    // try lands here. The fallback screen is chosen only by the new-IAP flag, so
                    // the Black Friday screen is never picked on this path.
                    FirebaseTracking.trackPurchaseFrom(
                        requireActivity(),
                        screenName,
                        "premium_3_exception"
                    )
                    intent = if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                        Intent(requireActivity(), PremiumTestActivity::class.java)
                    } else {
                        Intent(requireActivity(), PremiumActivity::class.java)
                    }
                    e.printStackTrace()
                }
            }
            intent.putExtra("KEY_TO_IAP", screenName)
            startActivity(intent)
        }
    }

    /**
     * Routes the same way as gotoPremium, but the Noel flag replaces the Black Friday flag. When
     * that flag is on, DISCOUNT and NO_PAY users both get PremiumNoelSaleActivity, and other types
     * get PremiumNoelDefaultActivity.
     */
    fun goToPremiumSale(screenName: String?) {
        if (activity != null) {
            var intent: Intent
            if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) {
                FirebaseTracking.trackPurchaseFrom(
                    requireActivity(),
                    screenName,
                    "premium_expired"
                )
                FirebaseTracking.trackPremiumExpired(requireActivity(), "premium_expired")
                intent = Intent(requireActivity(), PremiumExpiredActivity::class.java)
            } else {
                try {
                    when (UserLifeCycle.typeLifeCycleUser()) {
                        UserLifeCycleType.DISCOUNT -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_discount"
                            )
                            intent =
                                    if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                        Intent(
                                            requireActivity(),
                                            PremiumNoelSaleActivity::class.java
                                        )
                                    } else {
                                        Intent(
                                            requireActivity(),
                                            PremiumDiscountActivity::class.java
                                        )
                                    }
                        }

                        UserLifeCycleType.NO_PAY1, UserLifeCycleType.NO_PAY2 -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_sale"
                            )
                            // Example: NO_PAY2 with the Noel flag on logs premium_sale but opens
                            // PremiumNoelSaleActivity.
                            intent =
                                    if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                        Intent(
                                            requireActivity(),
                                            PremiumNoelSaleActivity::class.java
                                        )
                                    } else {
                                        Intent(
                                            requireActivity(),
                                            PremiumSaleActivity::class.java
                                        )
                                    }
                        }

                        else -> {
                            FirebaseTracking.trackPurchaseFrom(
                                requireActivity(),
                                screenName,
                                "premium_3"
                            )
                            // Noel is checked before the new-IAP flag, so when both are on, the
                            // Noel default screen wins.
                            intent =
                                if (SharedPrefsUtil.getInstance().getIsNoelEnable()) {
                                    Intent(
                                        requireActivity(),
                                        PremiumNoelDefaultActivity::class.java
                                    )
                                } else if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                                    Intent(requireActivity(), PremiumTestActivity::class.java)
                                } else {
                                    Intent(requireActivity(), PremiumActivity::class.java)
                                }
                        }
                    }
                } catch (e: Exception) {
                    // Falls back exactly as gotoPremium does, ignoring the Noel flag.
                    FirebaseTracking.trackPurchaseFrom(
                        requireActivity(),
                        screenName,
                        "premium_3_exception"
                    )
                    intent = if (SharedPrefsUtil.getInstance().getEnableIapNew()) {
                        Intent(requireActivity(), PremiumTestActivity::class.java)
                    } else {
                        Intent(requireActivity(), PremiumActivity::class.java)
                    }
                    e.printStackTrace()
                }
            }
            intent.putExtra("KEY_TO_IAP", screenName)
            startActivity(intent)
        }
    }
}
