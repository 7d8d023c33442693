/*
 * Top-level helpers for the screens: visibility shorthands, click wrappers, a margin setter,
 * display size readers, a connectivity check, immersive-window and dialog-focus settings, and a
 * lifecycle-bound coroutine launcher. They keep no state; each acts only on the view, context,
 * activity or owner it is given.
 */
package com.norbedex.cast.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun View.gone() {
    // GONE frees the view's space in layout; invisible keeps that space.
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The vararg forms apply the same change to each view in turn. Passing no views does nothing.
 */
fun gone(vararg views: View) = views.forEach { it.gone() }

fun visible(vararg views: View) = views.forEach { it.visible() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

fun View.onClick(action: (View) -> Unit) {
    // The listener passes the clicked view, which is this view.
    setOnClickListener { action(it) }
}

/** A click that is dropped within 500 ms of the last one, run after the press animation. */
fun View.setOnSingleAnimClick(action: (View) -> Unit) {
    // Repeated clicks are filtered by OnSingleClickListener before onSingleClick runs.
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // action goes in as the animation's completion block and gets this view; the v
            // argument is not used.
            AnimationHelper.scaleAnimation(this@setOnSingleAnimClick, { action(this@setOnSingleAnimClick) })
        }
    })
}

/** Sets the given margins (px) of a view inside a ViewGroup; null keeps the present one. */
fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Views whose layout params carry no margins are left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Reassigned so the view requests a new layout; changing the params in place would not do
    // that.
    layoutParams = params
}

/**
 * Pixels from the current display metrics.
 */
fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/**
 * first is the width, second the height.
 */
fun getPairWidthHeight(context: Context): Pair<Int, Int> =
    Pair(getDisplayWidth(context), getDisplayHeight(context))

/** "yes" when the active network reaches the internet, else "no" (the value tracking reports). */
fun getInternetStatus(context: Context): String {
    // A missing service or no active network both read as "no".
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
    // NET_CAPABILITY_INTERNET means the network claims internet access, not that access was
    // checked to work.
    val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    return if (connected) "yes" else "no"
}

fun hideSystemUI(activity: Activity) {
    val window = activity.window
    // Lets the content draw under the bars, so hiding them leaves no empty strip.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).let { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe shows the bars for a moment, and they hide again on their own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** Keeps a dialog from taking focus, so the immersive mode of the screen below stays on. */
fun notFocusable(dialogFragment: DialogFragment) {
    // Does nothing while the dialog or its window does not exist yet, so call it after the dialog
    // is created.
    dialogFragment.dialog?.window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
}

/** Runs each block while the owner is at least STARTED, restarting it on each start. */
fun LifecycleOwner.launchAndRepeatStarted(vararg blocks: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels the blocks when the owner stops and runs them again on the
        // next start. It suspends until the owner is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each block gets its own child coroutine, so one that never returns does not hold
            // back the others.
            blocks.forEach { block -> launch { block() } }
        }
    }
}
