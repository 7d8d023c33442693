/*
 * Full-screen dialog fragment that shows the interstitial layout, reports show failures and
 * dismissal to an AdShowListener, and owns the countdown timer started for it. Callers set
 * callback before show(), which adds the fragment under a tag unless a fragment with that tag is
 * already added. onCreateView publishes the inflated view as contentView for other code to read.
 * onDismiss cancels the timer, notifies the listener and clears all three fields, so a later
 * dismissal notifies nobody.
 */
package com.dortalor.sdk.ik_sdk.n

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdShowListener

internal class InterAdDialog : DialogFragment() {
    /**
     * Created and started by InterAdStartTask; cancelled and released in onDismiss.
     */
    var countdownTimer: InterAdCountdownTimer? = null
    var callback: AdShowListener? = null
    var contentView: View? = null

    private fun onCloseClicked(view: View?) {
        dismissSafely()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ikml_inter_activity, container, false)
        val closeButton = view.findViewById<View>(R.id.interAd_closeContainer)
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onCloseClicked(p0)
            }
        })
        contentView?.visibility = View.GONE
        contentView = view
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The order is cancel, notify, then null out, so each assigned listener gets onAdDismiss
        // at most once.
        countdownTimer?.cancel()
        callback?.onAdDismiss()
        callback = null
        contentView = null
        countdownTimer = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setGravity(17)
            window.setBackgroundDrawableResource(17170445)
            // The back button can close the dialog, but a tap outside its window cannot.
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        if (activity?.isDestroyed == true || activity?.isFinishing == true) {
            callback?.onAdShowFail(IKAdError(IKSdkErrorCode.SHOWING_FAIL))
            return
        }
        // A fragment already added under the same tag counts as a failed show, so a second dialog
        // is never stacked under that tag.
        if (fragment?.isAdded == true) {
            callback?.onAdShowFail(IKAdError(IKSdkErrorCode.SHOWING_FAIL))
            return
        }
        val transaction = manager.beginTransaction()
        // commitNow throws if the manager has already saved its state. The fallback retries with a
        // fresh transaction that allows state loss, and only if that also throws is the failure
        // reported.
        runCatching {
            transaction.add(this, tag)
            transaction.commitNow()
        }.onFailure {
            runCatching {
                manager.beginTransaction()
                    .add(this, tag)
                    .commitNowAllowingStateLoss()
            }.onFailure {
                callback?.onAdShowFail(IKAdError(IKSdkErrorCode.SHOWING_FAIL))
            }
        }
    }

    /**
     * Any exception from the dismissal is discarded, so the close button and other callers never
     * crash here.
     */
    internal fun dismissSafely() {
        runCatching {
            dismissAllowingStateLoss()
        }
    }
}
