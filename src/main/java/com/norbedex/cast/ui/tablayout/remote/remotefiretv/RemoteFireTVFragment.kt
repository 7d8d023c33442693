/*
 * Drives a Fire TV remote screen: each button or d-pad press maps to a FireTVButtonKeyEvent and is
 * sent over one of two transports. When the controller reports byAdbFireTV, keys go out as adb
 * shell commands on a background AsyncTaskRunner. Otherwise they go as HTTP calls through
 * ChannelApi, carrying Key.apiKey and the stored Fire TV token, to a url built once in bindData
 * from the device IP and Key.port. Companion functions give dialogs the same sends without a
 * fragment instance and rebuild the url on every call. Responses and failures of every HTTP call
 * are discarded.
 */
package com.norbedex.cast.ui.tablayout.remote.remotefiretv

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.connectsdk.TVConnectController
import com.connectsdk.util.ViewUtils
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.OnClickRemoteListener
import com.norbedex.cast.data.model.firetv.Data
import com.norbedex.cast.data.model.firetv.Description
import com.norbedex.cast.data.model.firetv.Text
import com.norbedex.cast.databinding.FragmentRemoteFiretvBinding
import com.norbedex.cast.helper.base.BaseRemoteFragment
import com.norbedex.cast.ui.dialog.KeyboardAdbFireTVDialog
import com.norbedex.cast.ui.dialog.KeyboardFireTVDialog
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVConnect
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.remoteutils.firetv.ChannelApi
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.norbedex.cast.utils.remoteutils.firetv.Key
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteFireTVFragment : BaseRemoteFragment() {
    /**
     * Written only by bindData, and only while a device is connected, so it stays null for the
     * life of this view otherwise.
     */
    private var url: String? = null
    override fun screenName(): String {
        return "remote_fire_tv"
    }

    /**
     * Set in onCreateView before bindData runs, since bindData reads its views at once.
     */
    private lateinit var binding: FragmentRemoteFiretvBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentRemoteFiretvBinding.inflate(inflater, container, false)
        bindData()
        return binding.root
    }

    private fun bindData() {
        // The connected device's friendlyName is the key used to look up its IP address.
        if (TVConnectController.getInstance().isConnected) {
            val ipFireTV = TVConnect.getInstance().getIpAddressFireTV(
                TVConnectController.getInstance().connectableDevice.friendlyName
            )
            // The url is built as the scheme prefix, then the IP, then the port. Key.port must
            // therefore carry its own separator for this to form a valid address.
            // Without Key's native library the url has no port; only the adb path then works.
            url = Const.HTTPS + ipFireTV + try { Key.port } catch (e: LinkageError) { "" }
        }
        // The context check drops the dialog if the fragment has been detached by the time the
        // animation ends.
        binding.ivFireTVSearch.onClick {
            AnimationHelper.scaleAnimation(binding.ivFireTVSearch) {
                KeyboardFireTVDialog(context ?: return@scaleAnimation).show()

            }
        }
        binding.ivFireTVPower.onClick {
            AnimationHelper.scaleAnimation(binding.ivFireTVPower) {
                fireTVButtonPress(FireTVButtonKeyEvent.SLEEP)
            }
        }
        binding.ivFireTVKeyboard.onClick {
            AnimationHelper.scaleAnimation(binding.ivFireTVKeyboard) {
                fireTVButtonPress(FireTVButtonKeyEvent.KEYBOARD)

            }
        }

        binding.imvFireTVBack.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVBack) {
                fireTVButtonPress(FireTVButtonKeyEvent.BACK)
            }
        }

        binding.imvFireTVHome.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVHome) {
                fireTVButtonPress(FireTVButtonKeyEvent.HOME)
            }
        }

        binding.imvFireTVMenu.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVMenu) {
                fireTVButtonPress(FireTVButtonKeyEvent.MENU)
            }
        }

        // Rewind, play/pause and fast-forward pass isMedia = true, which routes them to the
        // remoteMedia endpoint on the HTTP path.
        binding.imvFireTVPre.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVPre) {
                fireTVButtonPress(FireTVButtonKeyEvent.REWIND, true)
            }
        }

        binding.imvFireTVPlay.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVPlay) {
                fireTVButtonPress(FireTVButtonKeyEvent.PLAYPAUSE, true)
            }
        }

        binding.imvFireTVNext.onClick {
            AnimationHelper.scaleAnimation(binding.imvFireTVNext) {
                fireTVButtonPress(FireTVButtonKeyEvent.FASTFORWARD, true)
            }
        }

        // The d-pad control reports its five directions through this listener, each sent as a
        // plain key with isMedia left false.
        binding.ctRemote.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() =
                fireTVButtonPress(FireTVButtonKeyEvent.OK)

            override fun onClickUp() =
                fireTVButtonPress(FireTVButtonKeyEvent.UP)

            override fun onClickRight() =
                fireTVButtonPress(FireTVButtonKeyEvent.RIGHT)

            override fun onClickLeft() =
                fireTVButtonPress(FireTVButtonKeyEvent.LEFT)

            override fun onClickDown() =
                fireTVButtonPress(FireTVButtonKeyEvent.DOWN)
        })
    }

    /**
     * Chooses the transport from byAdbFireTV on each call, so switching modes takes effect on the
     * next press without rebuilding the view.
     */
    fun fireTVButtonPress(keyEvent: FireTVButtonKeyEvent, isMedia: Boolean? = false) {
        // A null url means the device was not connected when bindData ran, so every HTTP press is
        // dropped until the view is rebuilt. The adb path never reads url and still sends keys.
        if (url == null && !TVConnectController.getInstance().byAdbFireTV) return
        if (TVConnectController.getInstance().byAdbFireTV) {
            // In adb mode the keyboard key opens the adb keyboard dialog instead of sending a key,
            // and does nothing if no activity is attached.
            if (keyEvent == FireTVButtonKeyEvent.KEYBOARD) {
                activity?.let { KeyboardAdbFireTVDialog(it).show() }
            } else {
                // Arguments are IP, key value and "false"; AsyncTaskRunner reads only index 1, and
                // the spread passes the array as varargs.
                val arrayList = arrayOfNulls<String>(3)
                arrayList[0] = TVConnect.getInstance().getIpAddressFireTV(
                    TVConnectController.getInstance().connectableDevice.friendlyName
                )
                arrayList[1] = keyEvent.value
                arrayList[2] = "false"
                AsyncTaskRunner().execute(*arrayList)
            }
        } else {
            // Media keys map to an action and a Data body: valueApi "play" is sent as action
            // "play" with Data(""), "back" as "scan" with Data("back"), "forward" as "scan" with
            // Data("forward"), and any other value as "scan" with Data("").
            if (isMedia == true) {
                // The guard above returns whenever url is null outside adb mode, so url is
                // non-null in this branch.
                ChannelApi.getService(url!!).remoteMedia(
                    Key.apiKey,
                    SharedPrefsUtil.getInstance().getFireTVToken(),
                    if ("play" == keyEvent.valueApi) keyEvent.valueApi else "scan",
                    when (keyEvent.valueApi) {
                        "back" -> Data("back")
                        "forward" -> Data("forward")
                        else -> Data("")
                    }
                ).enqueue(object : Callback<Description> {
                    override fun onFailure(call: Call<Description>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<Description>,
                        response: Response<Description>
                    ) {
                    }
                })
            } else {
                ChannelApi.getService(url!!).remote(
                    Key.apiKey,
                    SharedPrefsUtil.getInstance().getFireTVToken(),
                    keyEvent.valueApi
                ).enqueue(object : Callback<Description> {
                    override fun onFailure(call: Call<Description>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<Description>,
                        response: Response<Description>
                    ) {
                    }
                })
            }
        }

        // Runs after either transport, including when only the keyboard dialog opened, but not
        // after the early return.
        ViewUtils.provideHapticFeedback(context, 100)
    }


    // Sends the key command in strings[1] as an adb shell command to the Fire TV.
    class AsyncTaskRunner : AsyncTask<String, String, Void?>() {
        /**
         * Runs off the main thread. A null fireTVManager or adbConnection skips the send, and any
         * exception from open is swallowed, so a failed key is silent.
         */
        override fun doInBackground(vararg strings: String): Void? {
            try {
                // The key value is appended to "shell:" so the adb connection runs it as a shell
                // command.
                TVConnect.fireTVManager?.adbConnection?.open("shell:" + strings[1])
            } catch (ignore: Exception) {
            }
            // Void? has no instance, so null is the only value this task can return.
            return null
        }
    }

    /**
     * Names the same layout that onCreateView inflates through the binding.
     */
    override fun getIdLayout(): Int {
        return R.layout.fragment_remote_firetv
    }

    override fun initView(view: View?) {

    }

    /**
     * These functions hold no fragment state and read connection, IP and token afresh on every
     * call.
     */
    companion object {
        /**
         * Sends a raw key string over adb without checking byAdbFireTV or the connection state,
         * then gives haptic feedback.
         */
        fun pressButtonAdbFireTVDialog(keyEvent: String, context: Context?) {
            val arrayList = arrayOfNulls<String>(3)
            arrayList[0] = TVConnect.getInstance().getIpAddressFireTV(
                TVConnectController.getInstance().connectableDevice.friendlyName
            )
            arrayList[1] = keyEvent
            arrayList[2] = "false"
            AsyncTaskRunner().execute(*arrayList)
            ViewUtils.provideHapticFeedback(context, 100)
        }

        /**
         * Same adb send with the OK key, but without haptic feedback.
         */
        fun pressOkAdbFireTV() {
            val arrayList = arrayOfNulls<String>(3)
            arrayList[0] = TVConnect.getInstance().getIpAddressFireTV(
                TVConnectController.getInstance().connectableDevice.friendlyName
            )
            arrayList[1] = FireTVButtonKeyEvent.OK.value
            arrayList[2] = "false"
            AsyncTaskRunner().execute(*arrayList)
        }

        /**
         * Does nothing when no device is connected, including the haptic feedback.
         */
        fun fireTVButtonPressDialog(keyEvent: String, context: Context?) {
            if (TVConnectController.getInstance().isConnected) {

                val url = "${Const.HTTPS}${
                    TVConnect.getInstance()
                        .getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName)
                }${Key.port}"
                // "backspace" goes to the key endpoint as a remote key; any other string is typed
                // as text, so "a" is sent as text(Text("a")).
                if (keyEvent == "backspace") {
                    ChannelApi.getService(url).remote(
                        Key.apiKey,
                        SharedPrefsUtil.getInstance().getFireTVToken(),
                        keyEvent,
                    ).enqueue(object : Callback<Description> {
                        override fun onFailure(call: Call<Description>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<Description>,
                            response: Response<Description>
                        ) {
                        }
                    })

                } else {
                    ChannelApi.getService(url).text(
                        Key.apiKey,
                        SharedPrefsUtil.getInstance().getFireTVToken(),
                        Text(keyEvent),
                    ).enqueue(object : Callback<Description> {
                        override fun onFailure(call: Call<Description>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<Description>,
                            response: Response<Description>
                        ) {
                        }
                    })
                }

                // Given once per call, after either request has been queued.
                ViewUtils.provideHapticFeedback(context, 100)

            }
        }

        /**
         * Repeats the instance HTTP path for callers without a fragment; it ignores byAdbFireTV,
         * so it always sends over HTTP.
         */
        fun remoteFireTV(keyEvent: FireTVButtonKeyEvent, isMedia: Boolean? = false) {
            if (TVConnectController.getInstance().isConnected) {
                // Key reads its native library; without it the HTTP key is not sent, as on a failed call.
                val port = try { Key.port } catch (e: LinkageError) { return }
                val url = "${Const.HTTPS}${
                    TVConnect.getInstance()
                        .getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName)
                }${port}"

                // Uses the same action and Data mapping as fireTVButtonPress, so both media paths
                // send identical requests.
                if (isMedia == true) {
                    ChannelApi.getService(url).remoteMedia(
                        Key.apiKey,
                        SharedPrefsUtil.getInstance().getFireTVToken(),
                        if ("play" == keyEvent.valueApi) keyEvent.valueApi else "scan",
                        when (keyEvent.valueApi) {
                            "back" -> Data("back")
                            "forward" -> Data("forward")
                            else -> Data("")
                        }
                    ).enqueue(object : Callback<Description> {
                        override fun onFailure(call: Call<Description>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<Description>,
                            response: Response<Description>
                        ) {
                        }
                    })


                } else ChannelApi.getService(url)
                    .remote(
                        Key.apiKey,
                        SharedPrefsUtil.getInstance().getFireTVToken(),
                        keyEvent.valueApi
                    )
                    .enqueue(object : Callback<Description> {
                        override fun onFailure(call: Call<Description>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<Description>,
                            response: Response<Description>
                        ) {
                        }
                    })
            }

        }
    }
}
