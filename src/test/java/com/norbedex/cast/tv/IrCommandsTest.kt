/*
 * Loads the LG codes through IRCommandsControl and sends the power code through a
 * ConsumerIrManager shadowed by RecordingIrManager, which records each transmit. A code is a
 * comma-separated run of numbers: the first is the carrier frequency and the rest is the pattern.
 */
package com.norbedex.cast.tv

import android.app.Application
import android.content.Context
import android.hardware.ConsumerIrManager
import androidx.test.core.app.ApplicationProvider
import com.norbedex.cast.utils.remoteutils.ircontrol.IRCommandsControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/** IR: a brand's codes come from the shipped code file and go out through ConsumerIrManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [IrCommandsTest.RecordingIrManager::class])
class IrCommandsTest {
    /** Robolectric has no IR emitter; this one keeps what it was asked to send. */
    @Implements(ConsumerIrManager::class)
    class RecordingIrManager {
        /**
         * An empty constructor, so ReflectionHelpers can build the manager from a Context alone.
         */
        @Implementation
        fun __constructor__(context: Context) {
        }

        /**
         * Reports an emitter, so callers that check for one go on to transmit.
         */
        @Implementation
        fun hasIrEmitter() = true

        @Implementation
        fun transmit(carrierFrequency: Int, pattern: IntArray) {
            sent.add(carrierFrequency to pattern)
        }

        companion object {
            /**
             * Lives in the companion, so it outlasts each shadow instance, and single() below
             * needs it to hold only this test's send.
             */
            val sent = mutableListOf<Pair<Int, IntArray>>()
        }
    }

    @Test
    fun brandCodesLoadAndTransmit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val control = IRCommandsControl.getInstance(context)
        control.readCommands("LG")
        // readCommands may finish later, so the test waits until the power key is present.
        assertTrue(waitFor { control.commands.containsKey("power") })

        // Empty pieces, such as one after a trailing comma, are dropped before toInt, which would
        // throw on them.
        val parts = control.commands["power"]!!.split(",").filter { it.isNotEmpty() }.map { it.toInt() }
        val irManager = ReflectionHelpers.callConstructor(
            ConsumerIrManager::class.java, ReflectionHelpers.ClassParameter.from(Context::class.java, context)
        )
        // The first number goes as the carrier and the rest as the pattern.
        irManager.transmit(parts[0], parts.drop(1).toIntArray())

        // For example, a power code of 69 numbers gives carrier 38028 and a pattern of 68 entries.
        assertEquals(38028, RecordingIrManager.sent.single().first)
        assertEquals(68, RecordingIrManager.sent.single().second.size)
    }
}
