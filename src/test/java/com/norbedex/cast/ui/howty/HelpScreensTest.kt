/*
 * Starts four screens directly with Robolectric's buildActivity and setup, which create, start and
 * resume each one without AppDriver. Each test checks one visible result: the page counts of two
 * ViewPagers, the URL the policy WebView loaded, and that back finishes the help centre.
 */
package com.norbedex.cast.ui.howty

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.ui.PolicyActivity
import com.norbedex.cast.ui.them.MenuThemeActivity
import com.norbedex.cast.utils.Const
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help, how-to, theme and policy screens that nothing in the code opens, run from their intents. */
@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {
    private val app = ApplicationProvider.getApplicationContext<RemoteAllApplication>()

    @Test
    fun howToShowsTheFourMirrorPagesForTheMirrorGuide() {
        // A KEY_HTY value of 1 selects the mirror guide; the expected count of four pages belongs
        // to that value.
        val intent = Intent(app, HowToYouActivity::class.java).putExtra(Const.KEY_HTY, 1)
        val activity = Robolectric.buildActivity(HowToYouActivity::class.java, intent).setup().get()
        assertEquals(4, activity.findViewById<ViewPager>(R.id.introActivity_vp).adapter!!.count)
    }

    @Test
    fun themePickerPagesTheFourThemes() {
        val activity = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
        assertEquals(4, activity.findViewById<ViewPager>(R.id.introActivity_vp).adapter!!.count)
    }

    @Test
    fun policyLoadsTheBundledPage() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        // The shadow records the URL given to loadUrl without rendering it, so the check needs no
        // asset loading.
        assertEquals("file:///android_asset/policy/index_policy.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun helpCentreOpens() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        // Back goes through the dispatcher, as a system back press does, so any callback the
        // activity registered runs first; the activity must still end up finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, activity.isFinishing)
    }
}
