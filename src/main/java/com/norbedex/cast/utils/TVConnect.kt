/*
 * Connects the app to a chosen TV through the Connect SDK, then hands off to a brand-specific
 * remote channel, and reports the result to one ConnectDeviceListener. connectDevice picks one
 * ConnectableDevice from the TVObject's service list. It either starts the socket connect in
 * setDataSamsung or calls connectToDevice, which attaches the shared connectableDeviceListener and
 * calls connect. When the SDK reports the device ready, connectDeviceReady routes to one of
 * several flows: an AndroidTV pairing flow, a FireTV REST flow with an ADB fallback, a Vizio or
 * TCL connector, or plain success. The activity, scope, dialogs and listener are held on the
 * singleton from getInstance, so connectDevice must run first to set mActivity and scope for the
 * later callbacks.
 */
package com.norbedex.cast.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbedex.cast.R
import com.norbedex.cast.data.model.firetv.Description
import com.norbedex.cast.data.model.firetv.Pin
import com.norbedex.cast.data.model.firetv.TVDevice
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.dialog.DialogConnectFireTV
import com.norbedex.cast.ui.dialog.PinCodeDialog
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.GuideFireTVActivity
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager
import com.norbedex.cast.utils.remoteutils.firetv.ChannelApi
import com.norbedex.cast.utils.remoteutils.firetv.FireTVManager
import com.norbedex.cast.utils.remoteutils.firetv.Key
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter
import com.norbedex.cast.utils.remoteutils.vizio.VizioRemoter

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TVConnect {
    /**
     * Set by connectDevice and read by the pairing, PIN and ADB flows, which return early or
     * report failure when it is null.
     */
    private var mActivity: Activity? = null
    /**
     * Only one receiver is kept, and addDeviceListener replaces it. Every outcome checks it for
     * null, so results are dropped while no listener is set.
     */
    internal var connectDeviceListener: ConnectDeviceListener? = null
    /**
     * Both dialogs are rebuilt on every connectToDevice call and are shown only from
     * onPairingRequired.
     */
    private var pairingAlertDialog: AlertDialog? = null
    private var pinCodeDialog: PinCodeDialog? = null
    /**
     * Read only by the Vizio and TCL branches of connectDeviceReady, which return without
     * reporting anything when it is null.
     */
    private var scope: CoroutineScope? = null
    /**
     * Created by showPhotoBottomSheet and dismissed at the end of connectDeviceReady.
     */
    internal var bottomSheetDialog: BottomSheetDialog? = null

    fun addDeviceListener(connectDeviceListener: ConnectDeviceListener) {
        this.connectDeviceListener = connectDeviceListener
    }

    /**
     * arrType must hold at least one entry, because element 0 is read before any size check.
     * Example: for service ids DIAL, Chromecast and AndroidTV, the Chromecast entry at index 1 is
     * connected, and the AndroidTV entry at index 2 is stored for connectToAndroidTv.
     */
    fun connectDevice(scope: CoroutineScope, activity: Activity, tvObject: TVObject) {
        mActivity = activity
        this.scope = scope
        // Drops any earlier connection before this one starts, so two devices are not driven at
        // once.
        TVConnectController.getInstance().disconnect()
        TVConnectController.getInstance().isClickItem = true
        SharedPrefsUtil.getInstance().put(Const.KEY_NAME_DEVICE, tvObject.tvName)
        TVConnectController.getInstance().setConnectableDeviceClick(tvObject.arrType[0])
        if (tvObject.arrType.size == 1) {
            if (tvObject.arrType[0] != null) {
                if (TVType.isSamsungTV(tvObject.arrType[0])) {
                    setDataSamsung(activity, tvObject.arrType[0])
                } else {
                    connectToDevice(activity, tvObject.arrType[0])
                }
            }
        } else {
            var isHaveChromeCast = false
            var index = 0
            var isHaveAndroidTV = false
            var indexAndroidTV = 0
            // Each match overwrites its index, so when a service id appears twice the last
            // matching entry is used.
            for (i in tvObject.arrType.indices) {
                if (tvObject.arrType[i].serviceId.contains("Chromecast")) {
                    isHaveChromeCast = true
                    index = i
                }
                if (tvObject.arrType[i].serviceId.contains("AndroidTV")) {
                    isHaveAndroidTV = true
                    indexAndroidTV = i
                }
            }
            if (!isHaveChromeCast) {
                if (isHaveAndroidTV) {
                    connectToDevice(activity, tvObject.arrType[indexAndroidTV])
                } else {
                    // Set when no webOS / FireTV / Roku service was found, so the first device is used
                    var isMoreThanOneTV = false
                    // The first entry whose serviceId equals one of the three names wins and
                    // resets the flag. Example: DIAL then Roku sets the flag at DIAL, connects
                    // Roku, clears the flag and breaks. DIAL then DLNA leaves the flag set, so
                    // entry 0 is used.
                    for (j in tvObject.arrType.indices) {
                        if (tvObject.arrType[j].serviceId != null) {
                            if (tvObject.arrType[j].serviceId.equals("webOS TV", ignoreCase = true)
                                || tvObject.arrType[j].serviceId.equals("FireTV", ignoreCase = true)
                                || tvObject.arrType[j].serviceId.equals("Roku", ignoreCase = true)
                            ) {
                                // Returns at once because setDataSamsung runs its own connect and
                                // never goes through connectToDevice.
                                if (TVType.isSamsungTV(tvObject.arrType[j])) {
                                    setDataSamsung(activity, tvObject.arrType[j])
                                    return
                                } else {
                                    connectToDevice(activity, tvObject.arrType[j])
                                }
                                isMoreThanOneTV = false
                                break
                            } else {
                                isMoreThanOneTV = true
                            }
                        }
                    }
                    if (isMoreThanOneTV) {
                        if (tvObject.arrType[0] != null && TVType.isSamsungTV(tvObject.arrType[0])) {
                            setDataSamsung(activity, tvObject.arrType[0])
                        } else {
                            connectToDevice(activity, tvObject.arrType[0])
                        }
                    }
                }
            } else {
                // The Chromecast entry replaces entry 0 as the clicked device. Any AndroidTV entry
                // is stored separately so connectToAndroidTv can pair with it once the Chromecast
                // service is ready.
                TVConnectController.getInstance().setConnectableDeviceClick(tvObject.arrType[index])
                connectToDevice(activity, tvObject.arrType[index])
                if (isHaveAndroidTV) {
                    TVConnectController.getInstance().setConnectableDeviceAndroidTV(tvObject.arrType[indexAndroidTV])
                }
            }
        }
    }

    /**
     * A single shared instance, so removeListener and hConnectToggle can detach it by identity
     * from the controller's device.
     */
    private val connectableDeviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            connectDeviceReady(device)
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            if (connectDeviceListener != null) {
                connectDeviceListener!!.onFail(device)
            }
        }

        // FIRST_SCREEN shows the confirmation dialog built in connectToDevice. PIN_CODE and MIXED
        // wait 1000 ms on the main looper, then show the PIN dialog, and skip showing it if the
        // activity is destroyed or finishing by then.
        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: PairingType) {
            when (pairingType) {
                PairingType.FIRST_SCREEN -> {
                    if (pairingAlertDialog != null) {
                        pairingAlertDialog!!.show()
                    }
                }
                PairingType.PIN_CODE, PairingType.MIXED -> Handler(Looper.getMainLooper()).postDelayed({
                    if (mActivity != null && !mActivity!!.isDestroyed
                        && !mActivity!!.isFinishing && pinCodeDialog != null
                    ) {
                        pinCodeDialog!!.show()
                    }
                }, 1000)
                PairingType.NONE -> {}
            }
        }

        // Passes the SDK's error through unchanged, unlike the other failure paths, which build
        // their own ServiceCommandError.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            if (connectDeviceListener != null) {
                connectDeviceListener!!.onFail(device, error)
            }
        }

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
    }

    /**
     * Runs on the UI thread because it builds dialogs. The pairing type is forced to PIN_CODE
     * before connect, so the device's own choice is overridden.
     */
    internal fun connectToDevice(activity: Activity, connectableDevice: ConnectableDevice) {
        activity.runOnUiThread {
            connectableDevice.addListener(connectableDeviceListener)
            connectableDevice.setPairingType(PairingType.PIN_CODE)
            connectableDevice.connect()
            pairingAlertDialog = AlertDialog.Builder(activity).setTitle("Pairing with TV")
                .setMessage("Please confirm the connection on your TV")
                .setPositiveButton("Okay", null)
                .setNegativeButton("Cancel") { _: DialogInterface?, _: Int -> hConnectToggle() }.create()
            pinCodeDialog = PinCodeDialog(activity)
            // PinCodeListener receives the device and this instance, so the entered code can be
            // sent to that device and the result routed back here.
            pinCodeDialog!!.setListener(false, PinCodeListener(connectableDevice, this))
        }
    }

    /**
     * Acts on the controller's connectableDevice, not the device passed to connectToDevice. The
     * listener is removed before the last disconnect, so that disconnect does not reach
     * onDeviceDisconnected.
     */
    private fun hConnectToggle() {
        if (TVConnectController.getInstance().connectableDevice != null) {
            if (TVConnectController.getInstance().connectableDevice.isConnected) {
                TVConnectController.getInstance().connectableDevice.disconnect()
            }
            TVConnectController.getInstance().connectableDevice.removeListener(connectableDeviceListener)
            TVConnectController.getInstance().connectableDevice.disconnect()
        }
    }

    /**
     * Clears IR mode, then checks in this order: the global AndroidTV flag, FireTV, Vizio, TCL,
     * and plain success. FireTV and the null-scope returns skip the bottom-sheet dismissal at the
     * end.
     */
    internal fun connectDeviceReady(device: ConnectableDevice) {
        TVConnectController.getInstance().isIRMode = false
        val isAndroidTV = TVType.isAndroidTV()
        if (isAndroidTV) {
            connectToAndroidTv(device)
        } else {
            val isFireTV = TVType.isFireTV(device)
            if (isFireTV) {
                connectToRemoteFireTV(device)
                return
            }
            val isVizio = TVType.isVizio(device)
            if (isVizio) {
                // A null scope returns silently: no success, no failure and no dismissal.
                if (scope == null) return
                val connectControl = VizioRemoter.newInstance(device).connectControl
                connectControl?.connect(
                    scope!!,
                    mActivity,
                    object : ResultCallback {
                        override fun onSuccess() {
                            if (connectDeviceListener != null) {
                                connectDeviceListener!!.onSuccess(device)
                            }
                        }

                        // Converts the remote Error into a ServiceCommandError, using the enum
                        // ordinal as the code and its name as the message.
                        override fun onFail(error: com.norbedex.cast.utils.remoteutils.Error) {
                            if (connectDeviceListener != null) {
                                connectDeviceListener!!
                                    .onFail(device, ServiceCommandError(error.ordinal, error.name))
                            }
                        }
                    })
            } else {
                val isTCLTV = TVType.isTclTV(device)
                if (isTCLTV) {
                    if (scope == null) return
                    val connectControl = TCLRemoter.newInstance(device).connectControl
                    connectControl?.connect(
                        scope!!,
                        mActivity,
                        TclConnectCallback(device, this)
                    )
                } else {
                    if (connectDeviceListener != null) {
                        connectDeviceListener!!.onSuccess(device)
                    }
                }
            }
        }
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    /**
     * The IP must be found among the discovered devices; if it is not found, the ADB path runs,
     * and that path reports failure for a null device.
     */
    private fun connectToRemoteFireTV(connectableDevice: ConnectableDevice?) {
        val nameFireTV = connectableDevice?.friendlyName ?: ""
        val ipAddressFireTV = getIpAddressFireTV(nameFireTV)
        if (ipAddressFireTV != null && ipAddressFireTV.isNotEmpty()) {
            processDataFireTV(connectableDevice)
        } else {
            onFailureStartConnectByAdb(connectableDevice)
        }
    }

    /**
     * A null device is reported with CANNOT_CONNECT_ERROR_CODE. Otherwise the IP is looked up
     * again by friendly name before the ping.
     */
    private fun processDataFireTV(connectableDevice: ConnectableDevice?) {
        if (connectableDevice == null) {
            if (connectDeviceListener != null) {
                connectDeviceListener!!.onFail(
                    null,
                    ServiceCommandError(
                        CANNOT_CONNECT_ERROR_CODE,
                        CANNOT_CONNECT_MESSAGE
                    )
                )
            }
        } else {
            val nameFireTV = connectableDevice.friendlyName
            val ipAddressFireTV = getIpAddressFireTV(nameFireTV)
            // The channel API is used only after the ping URL answers. A stored token goes
            // straight to a health check, while an empty token starts pairing. A null token throws
            // here.
            // Key reads its native library; where that is missing the REST path fails over to ADB.
            val pingUrl = try {
                Const.HTTP + ipAddressFireTV + Key.pingPort + Const.URL_CHECK
            } catch (e: LinkageError) {
                onFailureStartConnectByAdb(connectableDevice)
                return
            }
            ChannelApi.handlePing(pingUrl) {
                val url = Const.HTTPS + ipAddressFireTV + Key.port
                val token = SharedPrefsUtil
                    .getInstance().fireTVToken
                if (token!!.isNotEmpty()) {
                    val liveService = ChannelApi.getService(url)
                    // CheckHealthCallback receives the url and device so its result handling can
                    // continue the FireTV flow.
                    liveService.checkHealth(Key.apiKey, token)
                        .enqueue(CheckHealthCallback(this, connectableDevice, url))
                } else {
                    pairFireTV(url, connectableDevice)
                }
            }
        }
    }

    /**
     * Asks the service to display a PIN for a TVDevice named after friendlyName. A successful
     * response opens the PIN entry, and an HTTP error or network failure switches to ADB.
     */
    internal fun pairFireTV(url: String, connectableDevice: ConnectableDevice?) {
        if (connectableDevice == null) return
        val liveService = ChannelApi.getService(url)
        liveService.pinDisplay(Key.apiKey, TVDevice(connectableDevice.friendlyName))
            .enqueue(object : Callback<Description> {
                override fun onResponse(call: Call<Description?>, response: Response<Description>) {
                    if (response.isSuccessful) {
                        connectToFireTV(url, connectableDevice)
                    } else {
                        onFailureStartConnectByAdb(connectableDevice)
                    }
                }

                override fun onFailure(call: Call<Description?>, t: Throwable) {
                    onFailureStartConnectByAdb(connectableDevice)
                }
            })
    }

    /**
     * Builds a new PinCodeDialog instead of the pinCodeDialog field, so onPairingRequired never
     * shows this one.
     */
    private fun connectToFireTV(url: String, device: ConnectableDevice) {
        if (mActivity == null) return
        val dialog = PinCodeDialog(mActivity!!)
        dialog.setListener(false, object : PinCodeDialog.DialogListener {
            // Cancel reports USER_CANCEL_PIN_CODE_ERROR_CODE (1003), so callers can tell it apart
            // from the bottom-sheet cancel (1000).
            override fun onCancel() {
                if (connectDeviceListener != null) {
                    connectDeviceListener!!.onFail(
                        device,
                        ServiceCommandError(
                            USER_CANCEL_PIN_CODE_ERROR_CODE,
                            USER_CANCEL_MESSAGE
                        )
                    )
                }
            }

            override fun onOk(pinCode: String) {
                val liveService = ChannelApi.getService(url)
                // PinVerifyCallback handles the verification result with this instance and the
                // device.
                liveService.pinVerify(Key.apiKey, Pin(pinCode))
                    .enqueue(PinVerifyCallback(this@TVConnect, device))
            }
        })
        if (mActivity != null) {
            // Shows the dialog on the UI thread and skips it when the activity is finishing or
            // destroyed.
            mActivity!!.runOnUiThread {
                if (!mActivity!!.isFinishing && !mActivity!!.isDestroyed) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Without a device or an activity, reports CANNOT_CONNECT_MESSAGE_FIRE_TV. Otherwise it may
     * show the guide screen, opens an ADB connection and waits for AdbListener.
     */
    private fun onFailureStartConnectByAdb(connectableDevice: ConnectableDevice?) {
        if (connectableDevice == null || mActivity == null) {
            if (connectDeviceListener != null) {
                connectDeviceListener!!.onFail(
                    connectableDevice,
                    ServiceCommandError(
                        CANNOT_CONNECT_ERROR_CODE,
                        CANNOT_CONNECT_MESSAGE_FIRE_TV
                    )
                )
            }
            return
        }
        val nameFireTV = connectableDevice.friendlyName
        val ipAddressFireTV = getIpAddressFireTV(nameFireTV)

        //Connect remote Fire TV - adb
        if (!SharedPrefsUtil.getInstance().getDataBoolean(Const.FIRST_REMOTE_FIRE_TV)) {
            if (mActivity != null) mActivity!!.startActivity(
                Intent(
                    mActivity,
                    GuideFireTVActivity::class.java
                )
            )
        }
        val dialog = DialogConnectFireTV(mActivity!!, ipAddressFireTV)
        // Replaces the shared static manager on every attempt, so only the newest connection is
        // kept.
        fireTVManager = FireTVManager(mActivity!!)
        fireTVManager!!.createConnection(ipAddressFireTV)
        // The connect dialog is shown only when createConnection has left adbConnection null. The
        // same dialog goes to AdbListener either way.
        if (fireTVManager?.adbConnection == null) {
            if (mActivity != null) {
                if (!mActivity!!.isFinishing) {
                    dialog.show()
                }
            }
        }
        if (fireTVManager != null) {
            fireTVManager!!.setListener(AdbListener(dialog, this, connectableDevice))
        }
    }

    /**
     * Uses the AndroidTV device stored by connectDevice rather than the ready device. It reports
     * plain success when there is no stored device, no activity, or neither AndroidTV service.
     */
    private fun connectToAndroidTv(device: ConnectableDevice) {
        val deviceAndroid = TVConnectController.getInstance().connectableDeviceAndroidTV
        if (deviceAndroid != null && mActivity != null) {
            if (!TVType.isAndroidTV() || deviceAndroid.getServiceByName("AndroidTV") == null && deviceAndroid.getServiceByName(
                    "AndroidTV2"
                ) == null
            ) {
                if (connectDeviceListener != null) {
                    connectDeviceListener!!.onSuccess(device)
                }
            } else {
                val isNewAndroidTV = TVType.isNewAndroidTV()
                // isNewAndroidTV selects the "AndroidTV2" service's port; otherwise the
                // "AndroidTV" service's port is used.
                val port = if (!isNewAndroidTV) {
                    deviceAndroid.getServiceByName("AndroidTV").serviceDescription.port
                } else {
                    deviceAndroid.getServiceByName("AndroidTV2").serviceDescription.port
                }
                AndroidTVManager.getInstance(mActivity!!)
                    .connect(deviceAndroid.ipAddress, port, isNewAndroidTV)
                AndroidTVManager.getInstance(mActivity!!)
                    .setListener(object : AndroidTVManager.ConnectionListener {
                        // A PIN request opens the pairing-code dialog, and the connection result
                        // then arrives through onConnected or onConnectionFailed.
                        override fun onPinRequested() {
                            showAndroidPairingCode(mActivity!!)
                        }

                        override fun onConnected() {
                            if (connectDeviceListener != null) {
                                connectDeviceListener!!.onSuccess(device)
                            }
                        }

                        override fun onConnectionFailed() {
                            if (connectDeviceListener != null) {
                                connectDeviceListener!!.onFail(
                                    device,
                                    ServiceCommandError(
                                        CANNOT_CONNECT_ERROR_CODE,
                                        CANNOT_CONNECT_MESSAGE
                                    )
                                )
                            }
                        }
                    })
            }
        } else {
            if (connectDeviceListener != null) {
                connectDeviceListener!!.onSuccess(device)
            }
        }
    }

    /**
     * Passes true to setListener, unlike the other PIN dialogs, and uses PairingCodeCallback to
     * send the code. It checks only isDestroyed before showing.
     */
    private fun showAndroidPairingCode(activity: Activity) {
        activity.runOnUiThread {
            val pinCodeDialog = PinCodeDialog(activity)
            pinCodeDialog.setListener(true, PairingCodeCallback(this@TVConnect, activity))
            if (!activity.isDestroyed) {
                pinCodeDialog.show()
            }
        }
    }

    /**
     * The bottom sheet is shown before the connect, so its cancel listener can report failure
     * while the connect is still running. SamsungConnectCallback handles the result.
     */
    private fun setDataSamsung(activity: Activity, connectableDevice: ConnectableDevice) {
        showPhotoBottomSheet(activity)
        val samsungImpl = SamSungRemoteController.getInstance(activity)
        samsungImpl.connect(
            connectableDevice.ipAddress,
            8002,
            false,
            SamsungConnectCallback(samsungImpl, connectableDevice, this, activity)
        )
    }

    /**
     * Detaches only when a listener is set, and only from the controller's current device.
     */
    fun removeListener() {
        if (TVConnectController.getInstance().connectableDevice != null && connectDeviceListener != null)
            TVConnectController.getInstance().connectableDevice.removeListener(connectableDeviceListener)
    }

    /**
     * Keeps compatible devices whose serviceId is "DIAL" and whose friendlyName contains "FireTV"
     * or "Fire TV". It returns the IP of the last one whose name equals nameDevice exactly, or
     * null if none matches.
     */
    fun getIpAddressFireTV(nameDevice: String): String? {
        val arrayList = ArrayList<ConnectableDevice>()
        val map = DiscoveryManager.getInstance().compatibleDevices
        val it: Iterator<Any?> = map.values.iterator()
        while (it.hasNext()) {
            val device = it.next() as ConnectableDevice
            if (device.serviceId.equals("DIAL", ignoreCase = true) && device.friendlyName != null && (device.friendlyName.contains(
                    "FireTV"
                ) || device.friendlyName.contains("Fire TV"))
            ) {
                arrayList.add(device)
            }
        }
        val fireTvDevice: ConnectableDevice? = arrayList.lastOrNull { it.friendlyName == nameDevice }
        return if (fireTvDevice != null) {
            fireTvDevice.ipAddress
        } else {
            null
        }
    }

    /**
     * Replaces any earlier sheet. The close icon calls dismiss, which does not fire the cancel
     * listener. Back press or an outside tap cancels the sheet and reports CANCEL_ERROR_CODE with
     * a null device.
     */
    private fun showPhotoBottomSheet(activity: Activity) {
        bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog!!.setContentView(R.layout.bottom_sheet__check_samsung_layout)
        val imvClose = if (bottomSheetDialog != null) bottomSheetDialog!!
            .findViewById<ImageView>(R.id.imvClose)
        else null
        imvClose?.setOnClickListener { bottomSheetDialog?.dismiss() }
        bottomSheetDialog!!.setOnShowListener { dialog: DialogInterface? ->
            val bottomSheet: FrameLayout? =
                if (bottomSheetDialog != null) bottomSheetDialog!!
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) else null
            // Clears the default sheet background once the container view exists at show time.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        bottomSheetDialog!!.setOnCancelListener {
            if (connectDeviceListener != null) connectDeviceListener!!.onFail(
                null,
                ServiceCommandError(CANCEL_ERROR_CODE, USER_CANCEL_MESSAGE)
            )
        }
        if (!activity.isFinishing) bottomSheetDialog!!.show()
    }

    /**
     * The singleton keeps an Activity reference between calls, hence the StaticFieldLeak
     * suppression.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var tvConnect: TVConnect? = null

        /**
         * Static so the ADB manager is reachable without the singleton, and replaced by every
         * onFailureStartConnectByAdb call.
         */
        @JvmStatic
        var fireTVManager: FireTVManager? = null

        /**
         * Codes 1000 to 1003 separate the failure kinds: bottom-sheet cancel, connect failure,
         * wrong PIN and PIN cancel.
         */
        const val PIN_CODE_MESSAGE = "User enter wrong pin code"
        const val PIN_CODE_ERROR_CODE = 1002
        const val USER_CANCEL_MESSAGE = "User cancel"
        const val USER_CANCEL_PIN_CODE_ERROR_CODE = 1003

        const val CANNOT_CONNECT_ERROR_CODE = 1001
        const val CANNOT_CONNECT_MESSAGE = "Cannot connect to device"
        const val CANNOT_CONNECT_MESSAGE_FIRE_TV = "Cannot connect to Fire TV"

        const val CANCEL_ERROR_CODE = 1000

        /**
         * Creates the instance on the first call and returns the same one after that.
         */
        @JvmStatic
        fun getInstance(): TVConnect {
            if (tvConnect == null) {
                tvConnect = TVConnect()
            }
            return tvConnect!!
        }
    }
}
