/*
 * Shows a non-draggable, fully expanded bottom sheet where the user picks one of three purchase
 * plans, restores purchases or starts a free trial. Plan choice goes through an activity-scoped
 * view model: card taps call selectPlan, and each emitted state is drawn back into the price
 * texts, the selected card and the action label. The host passes in the free-trial and dismiss
 * actions as callbacks through the companion factory. A main-thread handler and a shine animation
 * start with the view and are cleared in onDestroyView.
 */
package com.norbedex.cast.ui.new_intro3

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogBottomSheetPaymentBinding
import com.norbedex.cast.helper.base.BaseBottomSheetDialog
import com.norbedex.cast.utils.invisible
import com.norbedex.cast.utils.launchWhenStarted
import com.norbedex.cast.utils.notFocusable
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.tracking.trackingPremiumRestore
import com.norbedex.cast.utils.visible

class PaymentBottomSheetDialog: BaseBottomSheetDialog<DialogBottomSheetPaymentBinding>(DialogBottomSheetPaymentBinding::inflate) {

    /**
     * Scoped to the activity, so this instance and its selected plan are shared with other
     * fragments of that activity and outlive this sheet.
     */
    private val viewModel by activityViewModels<NewIntro3ViewModel>()

    /**
     * These callbacks are plain fields set by newInstance, not values in the arguments bundle, so
     * a sheet recreated by the system has them null and the safe calls do nothing.
     */
    private var onClickFreeTrial: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Runnables posted here run on the main looper, and onDestroyView removes every pending one so
     * none outlives the view.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun isDraggable() = false

    override fun isExpanded() = true

    companion object {
        private const val SCREEN_NAME = "payment_bottom_sheet"

        fun newInstance(onClickFreeTrial: () -> Unit, onDismiss: () -> Unit): PaymentBottomSheetDialog {
            return PaymentBottomSheetDialog().apply {
              this.onClickFreeTrial = onClickFreeTrial
              this.onDismiss = onDismiss
            }
        }

        /**
         * SCREEN_NAME serves as the fragment tag and is also the screen name sent with restore
         * tracking events.
         */
        fun show(fm: FragmentManager, onClickFreeTrial: () -> Unit, onDismiss: () -> Unit) {
            newInstance(onClickFreeTrial, onDismiss).show(fm, SCREEN_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // notFocusable is applied before the base class inflates the binding.
        notFocusable(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // This runs before super, so the shine view is stopped and queued runnables are removed
        // ahead of the base-class teardown.
        binding.shine.clearAnimation()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host callback fires before the base dismissal logic, whichever way the dialog is
        // dismissed.
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rlFreeTrial.onClick {
            onClickFreeTrial?.invoke()
        }

        // LinkMovementMethod makes the links inside the terms and privacy texts respond to taps.
        binding.tvPremiumV2ActTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPremiumV2ActPrivacy.movementMethod = LinkMovementMethod.getInstance()

        binding.tvRestore.onClick {
            // The restore result is only reported through a tracking event and a toast, and the
            // plan state in the view model is left unchanged.
            ikBilling.reCheckIAP(object : IKBillingListener {
                override fun onBillingSuccess() {
                    trackingPremiumRestore(SCREEN_NAME, "", "", "success", "")
                    Toast.makeText(
                        activity,
                        R.string.txt_billing_restart_app,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onBillingFail() {
                    trackingPremiumRestore(SCREEN_NAME, "", "", "fail", "")
                    Toast.makeText(activity, R.string.txt_billing_premium_fail, Toast.LENGTH_SHORT)
                        .show()
                }
            }, false)
        }

        // These indices must match the cases in handlePaymentState. For example, tapping the
        // monthly card sends 2, which renders the monthly card as selected with the continue
        // label.
        binding.clPrice3Day.onClick {
            viewModel.selectPlan(0)
        }

        binding.clPriceMonthly.onClick {
            viewModel.selectPlan(2)
        }

        binding.clPriceLifeTime.onClick {
            viewModel.selectPlan(1)
        }

        // Each emission redraws the whole sheet, so the view model alone decides which card looks
        // selected.
        launchWhenStarted {
            viewModel.state.collect { state ->
                handlePaymentState(state)
            }
        }

        shineAnimation()
    }

    /**
     * The billing object is created on the first restore tap, not when the sheet opens.
     */
    private val ikBilling by lazy { IKBilling() }
    private fun shineAnimation() {
        val animationLeftToRight = AnimationUtils.loadAnimation(requireContext(), R.anim.left_right)
        val animationShake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.shine.startAnimation(animationLeftToRight)
        animationShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                handler.postDelayed({

                }, 700)
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })
    }

    // Plan indices: 0 = weekly (free trial), 1 = lifetime, 2 = monthly
    private fun handlePaymentState(state: NewIntro3UiState) = binding.apply {
        // Prices are written on every state before the plan switch, so they refresh even when
        // selectedPlan is outside 0 to 2. Such a value leaves the card selection and the label as
        // they were.
        desPrice3Day.text = String.format(getString(R.string.then_s_month), state.weeklyPrice)
        desPriceMonthly.text = String.format(getString(R.string.billed_monthly_at_s_month), state.monthlyPrice)
        desPriceLifeTime.text = String.format(getString(R.string.billing_once_at), state.lifeTimePrice)

        when (state.selectedPlan) {
            0 -> {
                clPrice3Day.isSelected = true
                clPriceMonthly.isSelected = false
                clPriceLifeTime.isSelected = false
                txtStartNow.text = getString(R.string.free_trial_now)
                // Only the trial plan shows the no-payment note. The other plans make it
                // invisible, which keeps its layout space.
                visible(txtNoPayment)
            }

            1 -> {
                clPrice3Day.isSelected = false
                clPriceMonthly.isSelected = false
                clPriceLifeTime.isSelected = true
                txtStartNow.text = getString(R.string.txt_continue_lowcase)
                invisible(txtNoPayment)
            }

            2 -> {
                clPrice3Day.isSelected = false
                clPriceMonthly.isSelected = true
                clPriceLifeTime.isSelected = false
                txtStartNow.text = getString(R.string.txt_continue_lowcase)
                invisible(txtNoPayment)
            }
        }
    }
}
