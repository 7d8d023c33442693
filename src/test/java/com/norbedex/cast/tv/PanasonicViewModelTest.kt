/*
 * Builds PanasonicViewModel on the real repository, with Retrofit, Moshi, the default dispatchers
 * and the error mapper, and sends one volume-up to 127.0.0.1. Once the key has arrived, settle()
 * gives any late request time to come in. The counts then prove the command went exactly once and
 * that no check request followed. The TV is started fresh in setUp and stopped in tearDown.
 */
package com.norbedex.cast.tv

import android.app.Application
import com.norbedex.cast.data.RemoteErrorMapperImpl
import com.norbedex.cast.data.dispatcher.DefaultAppCoroutineDispatchers
import com.norbedex.cast.data.model.ErrorResponse
import com.norbedex.cast.data.model.PanasonicCommand
import com.norbedex.cast.data.remote.PanasonicService
import com.norbedex.cast.data.repository.PanasonicRepositoryImpl
import com.norbedex.cast.ui.remote_panasonic.PanasonicViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.StandInTv

/** Panasonic: the view model sends X_SendKey, and checks the TV then retries when a send fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanasonicViewModelTest {
    private lateinit var tv: StandInTv
    private lateinit var viewModel: PanasonicViewModel

    @Before
    fun setUp() {
        tv = StandInTv.start()
        // KotlinJsonAdapterFactory is added last, so it only handles types that no other adapter
        // covers.
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        // The same Moshi instance serves both the converter and the error mapper's ErrorResponse
        // adapter.
        val repository = PanasonicRepositoryImpl(
            PanasonicService(retrofit),
            DefaultAppCoroutineDispatchers(),
            RemoteErrorMapperImpl(moshi.adapter(ErrorResponse::class.java))
        )
        viewModel = PanasonicViewModel(repository)
    }

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun commandReachesTheTvOnce() {
        // The TV address is given with each command, separately from the Retrofit base URL.
        viewModel.sendCommand(PanasonicCommand.VOLUME_UP, "127.0.0.1")

        assertTrue(tv.await("PANASONIC NRC_VOLUP-ONOFF"))
        // Waits without a condition, so a retry or a check that comes late is still counted.
        settle()
        assertEquals(1, tv.count("PANASONIC NRC_VOLUP-ONOFF"))
        // A failed send would add a check, so zero checks means the first send went through.
        assertEquals(0, tv.count("PANASONIC check"))
    }
}
