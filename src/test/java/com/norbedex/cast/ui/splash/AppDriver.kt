/*
 * Acts as the Android system for whole-app tests. launch resolves the launcher activity and starts
 * it; run then advances the main looper in 100 ms steps, and after each step followStarts brings
 * up every activity the app started, pausing and stopping the one beneath, destroys finished ones
 * and resumes whichever is uncovered. controllers is the back stack in start order, stopped marks
 * those paused and stopped, and reached logs every screen shown. The companion's live list
 * outlives each instance, so close, which also runs at construction, can destroy screens an
 * earlier driver left open.
 */
package com.norbedex.cast.ui.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import butterknife.internal.DebouncingOnClickListener
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.sdk.ik_sdk.adflow.AdLoadRequester
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.prefs.BillPrefs
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norbedex.cast.R
import com.norbedex.cast.data.HistoryDatabase
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.SharefUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Runs the app the way Android does under Robolectric: the manifest's launcher activity is
 * started, the main looper's clock is advanced in steps (the app's own delays and coroutines run),
 * and every activity the app starts is created and resumed in turn while the one below is paused.
 * Each screen reached is printed with its texts and, when [pngDir] is set, drawn to a PNG.
 */
class AppDriver(private val pngDir: File? = null) {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Controllers already paused and stopped: start and followStarts check it to avoid stopping
     * twice, and followStarts uses it to find the one to restart when the activity above finishes.
     */
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    /**
     * Every activity shown, in order, including one resumed again after the screen above closed;
     * its size is the screen number in the printout and the PNG name.
     */
    val reached = mutableListOf<Activity>()

    init {
        // Clears whatever process-wide state an earlier driver left if it was never closed.
        close()
    }

    /**
     * Ends the run as the end of a process would (call it in @After): the screens still open are
     * destroyed, which ends their coroutines waiting on the app's static channels, and the
     * process-wide state that outlives Robolectric's per-test application is dropped: the prefs
     * singletons (the app's two and the SDK's data and bill stores, which hold an earlier test's
     * purchase) are reopened on this test's (empty) preferences, the history database is closed,
     * the TV connection (also the device picked in the list) and discovery are forgotten, the
     * remote config goes back to the app's defaults, and a native ad load left waiting on the ended
     * run's main looper (whose queue Robolectric drops) no longer counts as loading; bound clicks
     * are on again ([enableBoundClicks]).
     */
    fun close() {
        // runCatching keeps one failing destroy from stopping the rest of the cleanup; activities
        // already destroyed are skipped.
        live.forEach { runCatching { if (!it.get().isDestroyed) it.destroy() } }
        live.clear()
        dropStatic(SharedPrefsUtil::class.java, "mInstance")
        dropStatic(SharefUtils::class.java, "sharefUtils")
        dropStatic(BillPrefs::class.java, "prefs")
        dropStatic(DataPrefs::class.java, "prefs")
        // The SDK's context holder is pointed at this test's application and initialised again
        // after its prefs fields were nulled.
        AppContextHolder.context = app
        AppContextHolder.initialize()
        (dropStatic(HistoryDatabase::class.java, "INSTANCE") as HistoryDatabase?)?.close()
        dropStatic(TVConnectController::class.java, "instance")
        DiscoveryManager.destroy()
        // With the fetch time reset and cached values cleared, the next config read starts over;
        // the defaults come back from the SDK's bundled config data.
        RemoteConfigRepository.lastTimeGetConfig = 0L
        synchronized(RemoteConfigRepository.remoteConfigValues) { RemoteConfigRepository.remoteConfigValues.clear() }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(IKDataSourceHelper.getSdkConfigData(app))
        AdLoadRequester.setLoading(false)
        enableBoundClicks()
    }

    /** Sets a static field to null (the next use builds it anew) and gives what it held. */
    private fun dropStatic(type: Class<*>, field: String): Any? = type.getDeclaredField(field).run {
        isAccessible = true
        get(null).also { set(null, null) }
    }

    /**
     * The topmost activity that is not finishing, so one that called finish is already skipped
     * before followStarts destroys it; null when the stack is empty.
     */
    val current: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * Resolves the launcher activity through the package manager and sets its class on the intent,
     * since start loads activities by the intent's component name; first() throws when none is
     * declared.
     */
    fun launch(): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(launcher.setClassName(info.packageName, info.name))
        followStarts()
        return current!!
    }

    /** A returning unpaid session from the launcher: its sale screen, closed, leaves Main. */
    fun unpaidMain(): MainActivity {
        // Session 1 before launch is what routes the splash to the sale screen; its exit click
        // then lets MainActivity come up within 15 seconds of app clock.
        SharedPrefsUtil.getInstance().setUserSession(1)
        launch()
        run(15_000) { it is PremiumDiscountActivity }!!.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
        return run(15_000) { it is MainActivity } as MainActivity
    }

    /** Advances the clock up to [maxMs] ms, starting what the app starts, until [until] holds. */
    fun run(maxMs: Long, until: (Activity) -> Boolean = { false }): Activity? {
        var elapsed = 0L
        while (elapsed < maxMs) {
            ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(2)
            elapsed += STEP_MS
            followStarts()
            current?.let { if (until(it)) return it }
        }
        return current
    }

    /** Home: the screen on top is stopped (the launcher covers it) for up to [maxMs] ms, until [until] holds; the next [run] opens the app again. */
    fun home(maxMs: Long, until: () -> Boolean) {
        // The stopped controller goes into stopped, so the next followStarts resumes it as the top
        // unfinished one; nothing is started while waiting, and last throws when no activity is on
        // top.
        controllers.last { it.get() === current }.also { stopped += it }.pause().stop()
        var elapsed = 0L
        while (elapsed < maxMs && !until()) {
            ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(2)
            elapsed += STEP_MS
        }
    }

    /**
     * Queued intents are started in order, each covering the one before; then finishing activities
     * are destroyed, and last the new top is restarted if it was stopped.
     */
    private fun followStarts() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            start(next)
        }
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            // Activities still running are paused and stopped before destroy, keeping the
            // lifecycle order; ones already stopped go straight to destroy.
            if (it !in stopped) it.pause().stop()
            it.destroy()
        }
        // As on a device, the activity below comes back when the one above it has closed.
        controllers.lastOrNull { !it.get().isFinishing }?.takeIf { it in stopped }?.let {
            stopped -= it
            it.restart().resume()
            report(it.get())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // The activity being covered is paused and stopped once, unless home or an earlier start
        // already did it.
        current?.let { top ->
            val below = controllers.last { it.get() === top }
            if (below !in stopped) {
                below.pause().stop()
                stopped += below
            }
        }
        // The intent must name an explicit component; an implicit intent fails on the !!.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume, so the new activity is on top and resumed before it
        // is reported.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        // Also kept in the companion's live list, so a later driver's close can destroy it.
        live += controller
        // One step of idling lets work the activity posted while starting run before its texts are
        // collected.
        ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        report(controller.get())
    }

    /**
     * Tells an activity's window it is shown, as Android's window manager does (the host never
     * does): while hidden its views' drawables are hidden and an animation waits to start. Only
     * where a test waits on an animation's end: a shown window draws every frame of the host's
     * clock, which slows every run.
     */
    fun showWindow(activity: Activity) {
        // When the view root does not exist yet, the safe call makes this do nothing.
        activity.window.decorView.viewRootImpl?.dispatchAppVisibility(true)
    }

    /**
     * Texts are printed for every screen. A PNG is drawn only when pngDir is set and the decor
     * view has a non-zero size; the third screen reached, if it is MainActivity, is saved as
     * 03_MainActivity.png.
     */
    private fun report(activity: Activity) {
        reached += activity
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        println("screen ${reached.size}: ${activity.javaClass.name} ${texts.joinToString(" | ", "[", "]")}")
        pngDir?.let { dir ->
            val root = activity.window.decorView
            if (root.width > 0 && root.height > 0) {
                dir.mkdirs()
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(dir, "%02d_%s.png".format(reached.size, activity.javaClass.simpleName)).outputStream().use {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }
    }

    companion object {
        /**
         * Butterknife's bound clicks share one process-wide debounce flag that a message on the main
         * looper turns back on; a test that ends before that message runs (Robolectric drops the
         * queue) would leave every later bound click dropped, so a run starts with it on, as a new
         * process does.
         */
        fun enableBoundClicks() = DebouncingOnClickListener::class.java.getDeclaredField("enabled").run {
            isAccessible = true
            setBoolean(null, true)
        }

        private const val STEP_MS = 100L
        /**
         * Static so that it outlives the driver that filled it.
         */
        private val live = mutableListOf<ActivityController<out Activity>>()

        /**
         * The same visible-text walk that report prints, for tests that check a screen's wording.
         */
        fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collectTexts(activity.window.decorView, it) }

        private fun collectTexts(view: View, out: MutableList<String>) {
            // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside a
            // hidden container are left out; blank texts are skipped too.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
        }
    }
}
