/*
 * Lets the user choose an app language from a fixed list, saves the choice, and then opens one of
 * the intro screens. On bind, getData(-1) highlights the saved language. Each tap in the adapter
 * stores the tapped ObjectLanguage in objectLanguage, rebuilds the list around that position and
 * reloads the native ad. The confirm button and the back key both show an interstitial, and
 * language() runs whether the ad is dismissed or fails to show. language() applies and saves the
 * locale, then goToIntro shows a second interstitial before nextScreen picks the destination and
 * finishes this activity.
 */
package com.norbedex.cast.ui.dialog.language

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.ui.new_intro.NewIntroActivity
import com.norbedex.cast.ui.new_intro2.WelcomeActivity
import com.norbedex.cast.ui.new_intro3.NewIntro3Activity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import java.util.Locale

class LanguageFirstActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var adapter: LanguageFirstAdapter? = null
    private var imvOke: TextView? = null
    /**
     * Kept so onDestroy can cancel the endless pulse started on the confirm button.
     */
    private var animation: ObjectAnimator? = null

    private var fromSetting = false
    /**
     * Set only by the adapter listener; while it is null, language() applies and saves an empty
     * key.
     */
    private var objectLanguage: ObjectLanguage? = null


    /**
     * Back does not leave the screen directly; it runs the same ad, apply and navigate flow as the
     * confirm button.
     */
    override fun onBackPressed() {
        showAdsFull()
    }

    private fun showAdsFull() {
        // Both callbacks call language(), so the flow goes on whether or not an ad is actually
        // shown.
        showInterAd(screen = "screen_language", object : IKShowAdListener{
            override fun onAdsDismiss() {
                language()
            }

            override fun onAdsShowFail(error: IKAdError) {
                language()
            }
        })
    }

    /**
     * Called once on bind and again on every selection, so the native ad is requested again after
     * each tap.
     */
    private fun setUpAds(){
        val frameLayout = findViewById<IkmWidgetAdView>(R.id.main_ads_native)
        with(UtilApp) { handleCustomNativeAds(frameLayout, R.layout.layout_custom_native,
            com.dortalor.android.sdk.R.layout.shimmer_loading_native,
            screen = "language_first", callback = object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {}

                override fun onAdShowed() {}
            }) }
    }

    /**
     * A posSelected of -1 means "highlight the saved language"; any other value is the index the
     * user just tapped. The list is rebuilt with new ObjectLanguage instances on every call.
     */
    private fun getData(posSelected: Int) {
        val list: MutableList<ObjectLanguage> = ArrayList()
        list.add(ObjectLanguage(getString(R.string.lag_english), "", R.drawable.ic_language_en))
        list.add(ObjectLanguage(getString(R.string.lag_portuguese), "pt", R.drawable.ic_language_pt))
        list.add(ObjectLanguage(getString(R.string.lag_german), "de", R.drawable.ic_language_de))
        list.add(ObjectLanguage(getString(R.string.lag_spanish), "es", R.drawable.ic_language_es))
        list.add(ObjectLanguage(getString(R.string.lag_french), "fr", R.drawable.ic_language_fr))
        list.add(ObjectLanguage(getString(R.string.lag_russian), "ru", R.drawable.ic_language_russia))
        list.add(ObjectLanguage(getString(R.string.lag_arabic), "ar", R.drawable.ic_language_ar))
        list.add(ObjectLanguage(getString(R.string.lag_hindi), "hi", R.drawable.ic_language_in))
        list.add(ObjectLanguage(getString(R.string.lag_finnish), "fi", R.drawable.ic_laguage_finland))
        list.add(ObjectLanguage(getString(R.string.lag_japan), "ja", R.drawable.ic_language_japan))
        list.add(ObjectLanguage(getString(R.string.lag_kr), "kr", R.drawable.ic_laguage_korea))
        list.add(ObjectLanguage(getString(R.string.lag_vn), "vi", R.drawable.ic_laguage_vietnam))
        // A missing or blank saved key is normalised to an empty string, which matches the English
        // entry because its key is also empty.
        var key = SharedPrefsUtil.getInstance().keyLanguage
        if (TextUtils.isEmpty(key)) {
            key = ""
        }
        var posLanSel = 0
        // The match ignores case, and posLanSel stays 0 (English) when nothing matches; for
        // example, a saved "DE" gives index 2.
        for (i in list.indices) {
            if (list[i].key.equals(key, ignoreCase = true)) {
                posLanSel = i
            }
        }
        // Exactly one entry is flagged when the index is in range; an out-of-range posSelected
        // flags none.
        if (posSelected == -1) {
            for (i in list.indices) {
                if (i == posLanSel) {
                    list[i].isSelected = true
                }
            }
        } else {
            for (i in list.indices) {
                if (i == posSelected) {
                    list[i].isSelected = true
                }
            }
        }
        adapter?.setData(list)
        // For negative input the scroll falls back to the saved index, so getData(-1) with a saved
        // "fr" scrolls to 4.
        var pos = posSelected
        if (pos < 0) {
            pos = posLanSel
        }
        recyclerView?.scrollToPosition(pos)
    }

    fun language() {
        try {
            var key = ""
            if (objectLanguage != null) {
                key = objectLanguage!!.key ?: ""
            }
            // resources.updateConfiguration applies the chosen locale to this activity's
            // Resources. The key is then saved under KEY_LANGUAGE_SAVE. If any step throws, the
            // catch only prints the stack trace and goToIntro is never reached.
            val locale = Locale(key)
            val dm = resources.displayMetrics
            val conf = resources.configuration
            conf.locale = locale
            resources.updateConfiguration(conf, dm)
            SharedPrefsUtil.getInstance().put(Const.KEY_LANGUAGE_SAVE, key)
            goToIntro()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is a second interstitial, requested under its own screen name after the one from
     * showAdsFull.
     */
    private fun goToIntro() {
        showInterAd(screen = "inter_intro", object : IKShowAdListener{
            override fun onAdsDismiss() {
                nextScreen()
            }

            override fun onAdsShowFail(error: IKAdError) {
                nextScreen()
            }
        })
    }

    private fun nextScreen() {
        val newIntro2 = SharedPrefsUtil.getInstance().newIntro2
        val typeIntro: Int = SharedPrefsUtil.getInstance().getTypeIntro()
        // A stored type of 1, 2 or 3 picks NewIntro, NewIntro3 or Welcome. Any other value falls
        // back to the newIntro2 flag: Welcome if it is set, NewIntro if not.
        val intent = when (typeIntro) {
            1 -> {
                Intent(this, NewIntroActivity::class.java)
            }
            2 -> {
                Intent(this, NewIntro3Activity::class.java)
            }
            3 -> {
                Intent(this, WelcomeActivity::class.java)
            }
            else -> {
                if (newIntro2)
                    Intent(this, WelcomeActivity::class.java)
                else
                    Intent(this, NewIntroActivity::class.java)
            }
        }
        startActivity(intent)
        // finish() removes the language screen, so back from the intro screen does not return
        // here.
        finish()
    }

    /**
     * Cancelling stops the infinite scale animation, and clearing the field releases the
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (animation != null) {
            animation!!.cancel()
            animation = null
        }
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_language
    }

    override fun initData() {}

    /**
     * The adapter starts empty and is attached before getData(-1) fills it, so the listener and
     * setData have a target.
     */
    override fun bindView() {
        fromSetting = intent.getBooleanExtra("from_setting", false)
        FirebaseTracking.trackOnCreate(this, "language_first_activity", false)
        recyclerView = findViewById(R.id.recyclerView)
        imvOke = findViewById(R.id.imvOke)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = LanguageFirstAdapter(this, ArrayList())
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        // The listener receives the tapped position and its language, and reruns getData with that
        // index so the highlight moves.
        adapter?.setListener { posSlected, objectLanguage ->
            this@LanguageFirstActivity.objectLanguage = objectLanguage
            getData(posSlected)
            setUpAds()
        }
        setUpAds()
        getData(-1)

        imvOke?.setOnClickListener { showAdsFull() }
        animation = AnimationHelper.animScaleInfinity(imvOke)
    }
}
