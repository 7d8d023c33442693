/*
 * Base for the premium purchase screens. onCreate runs bindView before initData, and the
 * gotoActivity helpers start other screens, optionally tagging the source screen. The saved
 * language is applied to the base context.
 */
package com.norbedex.cast.helper.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbedex.cast.utils.ContextUtilsLanguage
import com.norbedex.cast.utils.SharedPrefsUtil

/**
 * Base of the premium screens. Each screen sets its own content view in onCreate; this base runs
 * bindView and initData first (initData reads the launch intent).
 */
abstract class BasePremiumActivity : AppCompatActivity() {
    abstract fun initData()
    abstract fun bindView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initData may rely on whatever bindView set up.
        bindView()
        initData()
    }

    fun gotoActivity(activity: Class<*>?) {
        startActivity(Intent(this, activity))
    }

    /** Opens the screen with the source screen name under KEY_TO_IAP, as the premium routes do. */
    fun gotoActivity(activity: Class<*>?, nameScreen: String?) {
        val intent = Intent(this, activity)
        intent.putExtra("KEY_TO_IAP", nameScreen)
        startActivity(intent)
    }

    fun onFinish() {
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs after super attaches the context; with a null context the language step is skipped.
        newBase?.let {
            ContextUtilsLanguage.updateLocale(it, SharedPrefsUtil.getInstance().keyLanguage)
        }
    }
}
