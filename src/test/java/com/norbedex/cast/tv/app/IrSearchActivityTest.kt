/*
 * Starts IRSearchActivity from an explicit intent and taps the second brand in its list. It then
 * checks three results: the shared controller's IR mode flag, that the next started activity is
 * MainActivity, and that IRCommandsControl holds a power command. The IR flag lives on the
 * controller singleton, so tearDown sets it back to false for later tests.
 */
package com.norbedex.cast.tv.app

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.norbedex.cast.R
import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.irtv.IRSearchActivity
import com.norbedex.cast.utils.remoteutils.ircontrol.IRCommandsControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The IR brand search, started by its intent: picking a brand turns IR mode on and loads its codes. */
@RunWith(RobolectricTestRunner::class)
class IrSearchActivityTest {
    @After
    fun tearDown() {
        TVConnectController.getInstance().isIRMode = false
    }

    @Test
    fun pickingABrandSetsIrModeAndOpensTheRemote() {
        val intent = Intent(RuntimeEnvironment.getApplication(), IRSearchActivity::class.java)
        val activity = Robolectric.buildActivity(IRSearchActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rec_tvs)
        // Under Robolectric the RecyclerView gets no real size, so it is measured and laid out by
        // hand to 1000 by 2000. Without this no view holders exist and the lookup below returns
        // null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // Adapter position 1 is the second brand row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(TVConnectController.getInstance().isIRMode)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // waitFor polls because the brand's codes are loaded after the click returns.
        assertTrue(waitFor { IRCommandsControl.getInstance(activity).commands.containsKey("power") })
    }
}
