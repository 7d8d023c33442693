/*
 * Lets the user pick one or more device types from a two-column grid during onboarding, then moves
 * the flow on. Each tap in the adapter toggles the device in listDeviceSelected, and the button
 * label is rebuilt from that list. On Next, the selection is logged; if anything was picked, a
 * connecting dialog is shown first, and its callback continues the flow. Next (with nothing
 * picked) and Back both go straight to gotoPremium. That method does not open a screen itself; it
 * sends Unit on a shared channel.
 */
package com.norbedex.cast.ui.new_intro2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityOnboardSelectDeviceBinding
import com.norbedex.cast.helper.ChannelGlobal
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.utils.setOnSingleAnimClick
import com.norbedex.cast.utils.tracking.FirebaseTracking
import kotlinx.coroutines.launch

class OnboardSelectDeviceActivity : BaseActivity() {
    private lateinit var binding: ActivityOnboardSelectDeviceBinding

    override fun getIdLayout(): Int = R.layout.activity_onboard_select_device

    /**
     * The adapter calls selectedDevice with the tapped Device, so all selection state is kept in
     * this activity.
     */
    private val deviceAdapter = DeviceOnboardAdapter(::selectedDevice)

    /**
     * Kept in tap order, because the Next handler falls back to the first entry.
     */
    private var listDeviceSelected: MutableList<Device> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardSelectDeviceBinding.inflate(layoutInflater)

        binding.apply {
            rvDevices.apply {
                adapter = deviceAdapter
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                setHasFixedSize(false)
                val itemDecoration = ItemDecorator(resources.getDimensionPixelSize(R.dimen._36sdp))
                addItemDecoration(itemDecoration)
            }
            deviceAdapter.submitList(Device.entries)

            btnNext.setOnSingleAnimClick {
                FirebaseTracking.logEvent(
                    "select_device_intro_new",
                    bundleOf(
                        "list_device" to listDeviceSelected.joinToString { it.tracking }
                    )
                )
                // Roku wins when nothing is picked or Roku is among the picks; for example, [X,
                // ROKU_TV] gives ROKU_TV.tvName, while [X, Y] gives X.tvName.
                val connectingTvName =
                    if (listDeviceSelected.isEmpty() || listDeviceSelected.contains(Device.ROKU_TV)) Device.ROKU_TV.tvName
                    else listDeviceSelected.first().tvName
                // The dialog's completion lambda is the only route to gotoPremium on this path, so
                // closing it without that callback leaves the user here.
                if (listDeviceSelected.isNotEmpty()) {
                    ConnectingOnboardDialog.newInstance(connectingTvName) {
                        gotoPremium()
                    }.show(supportFragmentManager, "ConnectingOnboardDialog")
                } else {
                    gotoPremium()
                }
            }
        }

        FirebaseTracking.trackOnCreate(this, "onboard_select_device", false)
        // The binding's views are all configured before they are attached as the content view.
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                gotoPremium()
            }
        })
    }

    override fun initData() {
    }

    override fun bindView() {
    }

    @SuppressLint("SetTextI18n")
    private fun selectedDevice(device: Device) {
        // A second tap on the same device deselects it, so the list never holds duplicates.
        if (listDeviceSelected.contains(device)) {
            listDeviceSelected.remove(device)
        } else {
            listDeviceSelected.add(device)
        }
        if (listDeviceSelected.isNotEmpty()) {
            // With two devices selected, the label is the continue text followed by " (", the with
            // text, a space, then "2TV)".
            binding.btnNext.text =
                "${getString(R.string.txt_continue_lowcase)} (${getString(R.string._with)} ${listDeviceSelected.size}TV)"
        } else {
            binding.btnNext.text = getString(R.string.txt_continue_lowcase)
        }
    }

    private fun gotoPremium() {
        FirebaseTracking.trackPurchaseFrom(this, "onboarding_select_device", "premium_onboarding")
        // send is a suspend call, so it runs in lifecycleScope and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            ChannelGlobal.onboardSelectDeviceChannel.send(Unit)
        }
    }
}
