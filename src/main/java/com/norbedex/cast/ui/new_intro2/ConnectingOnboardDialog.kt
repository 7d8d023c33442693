/*
 * Shows a non-cancelable dialog with a timed progress display for the chosen TV. A three-second
 * animator counts 0 to 100 into the progress bar and percentage text. When it ends, the status is
 * marked complete, and after 300 ms the completed callback runs and the dialog dismisses itself.
 * Build it with newInstance, because the device name arrives in the arguments Bundle while the
 * callback is set on a field. initView builds the description and starts the animator, and
 * onDismiss cancels it.
 */
package com.norbedex.cast.ui.new_intro2

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogConnectingOnboardBinding
import com.norbedex.cast.ui.dialog.BaseDialogKt
import com.norbedex.cast.utils.create
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectingOnboardDialog : BaseDialogKt<DialogConnectingOnboardBinding>() {
    /**
     * Kept in a field so the animator listeners can reach the views after initBinding has
     * returned.
     */
    private lateinit var binding: DialogConnectingOnboardBinding
    /**
     * Held so onDismiss can cancel it; it stays null until initView runs.
     */
    private var progress: ValueAnimator? = null
    /**
     * Runs once the animation ends, just before the dismiss. It is not part of the arguments
     * Bundle, so only newInstance or a direct assignment sets it.
     */
    var completed: (() -> Unit)? = null

    override fun initBinding(): DialogConnectingOnboardBinding {
        binding = DialogConnectingOnboardBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Back presses and outside touches cannot close the dialog, so the end of the animation is
        // the normal way out.
        isCancelable = false
        initDescription()
        progress = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000L
            addUpdateListener {
                // ofInt produces Int values, so the cast holds. For example, a value of 42 sets
                // the bar to 42 and shows "42%".
                val animatedValue = it.animatedValue as Int
                binding.progressBar.progress = animatedValue
                binding.tvProgress.text = "$animatedValue%"
                binding.tvStatus.text = getString(R.string.connecting) + "..."
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    binding.tvStatus.text = getString(R.string.complete) + "!"
                    binding.tvStatus.setTextColor(
                        resources.getColor(
                            R.color.color_green,
                            null
                        )
                    )
                    // The 300 ms pause leaves the "Complete!" status visible.
                    // dismissAllowingStateLoss lets the dismiss go through even if state was saved
                    // during that pause.
                    lifecycleScope.launch {
                        delay(300L)
                        completed?.invoke()
                        dismissAllowingStateLoss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

            })
        }
        progress?.start()
    }

    private fun initDescription() {
        val text1 = getString(R.string.we_are_connecting_to_your)
        val builder1 = SpannableStringBuilder(text1)
            .create(resources.getDimension(R.dimen._13ssp))
        // A missing name becomes an empty string, which leaves the two sentences with only a blank
        // between them.
        val deviceName = arguments?.getString(KEY_DEVICE_NAME) ?: ""
        // Locale.ROOT makes the upper-casing the same on every device locale; "Roku TV" becomes
        // "ROKU TV".
        val text2 = deviceName.uppercase(Locale.ROOT)
        val builder2 = SpannableStringBuilder(text2)
            .create(resources.getDimension(R.dimen._15ssp))
        val text3 = getString(R.string.please_wait_a_minute)
        val builder3 = SpannableStringBuilder(text3)
            .create(resources.getDimension(R.dimen._13ssp))
        // Concatenation keeps each part's spans: text1, a space, the name, a period and a newline,
        // then text3. The name is built with the _15ssp dimension and the sentences with _13ssp.
        binding.tvDescription.text = TextUtils.concat(
            builder1,
            " ",
            builder2,
            ".\n",
            builder3
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the animator when the dialog closes, so no further progress updates reach the
        // views.
        progress?.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        const val KEY_DEVICE_NAME = "device_name"

        @JvmStatic
        fun newInstance(deviceName: String, completed: () -> Unit): ConnectingOnboardDialog {
            val fragment = ConnectingOnboardDialog()
            val args = Bundle()
            args.putString(KEY_DEVICE_NAME, deviceName)
            fragment.arguments = args
            fragment.completed = completed
            return fragment
        }
    }
}
