/*
 * Inflates its binding lazily in onCreate, records that it was shown, then waits for one of two
 * buttons. Both buttons report to FirebaseTracking with the screen name and the show count. The
 * rate button also stores KEY_RATED before deciding whether to open the store.
 */
package com.norbedex.cast.ui.dialog.rate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.norbedex.cast.databinding.DialogRateBinding
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking

/**
 * Asks for a star rating. Four or five stars open the store page; fewer only close it. Either
 * way the app counts as rated, so the offer is not made again.
 */
class RateDialog(context: Context, private val screenName: String) : AppCompatDialog(context) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogRateBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Recorded in onCreate, so the dialog counts as shown even if back closes it without a
        // tap.
        SharedPrefsUtil.getInstance().setRateDialogShowed(true)
        SharedPrefsUtil.getInstance().setNumberShowRate()
        binding.tvNoThank.setOnClickListener {
            // The count read here is the one after onCreate's setNumberShowRate call.
            FirebaseTracking.trackRate(context, "later", screenName, SharedPrefsUtil.getInstance().numberShowRate)
            dismiss()
        }
        binding.btnRate.setOnClickListener {
            val rating = binding.srbRateDl.rating
            FirebaseTracking.trackRate(context, "rate_$rating", screenName, SharedPrefsUtil.getInstance().numberShowRate)
            // Stored for every rating, high or low, before the store check.
            SharedPrefsUtil.getInstance().put(Const.KEY_RATED, true)
            // A rating of 4 or more opens the store, so 3.5 only closes the dialog.
            if (rating >= 4) {
                openStore()
            }
            dismiss()
        }
    }

    /**
     * Tries the store app's market URI first and, if no app handles it, falls back to the web
     * page.
     */
    private fun openStore() {
        val packageName = context.packageName
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
