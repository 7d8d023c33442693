/*
 * Sends images and the Home key to the TV that the connection controller currently holds. Both
 * castMediaPlayer and clickHome branch on the TVType string and return early when no device is
 * connected. For Roku, images are resized and their URL is posted over HTTP on an IO coroutine,
 * while other types use the device's MediaPlayer capability. The Home key goes to a per-brand
 * remote manager. Outcomes from all routes are discarded.
 */
package com.norbedex.cast.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.os.AsyncTask
import androidx.lifecycle.LifecycleCoroutineScope
import com.gardelia.to.smart.tv.utils.resize.PhotoUtils
import com.connectsdk.TVConnectController
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.norbedex.cast.data.model.firetv.Description
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.RemoteFireTVFragment
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager
import com.norbedex.cast.utils.remoteutils.firetv.ChannelApi
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.norbedex.cast.utils.remoteutils.firetv.Key
import com.norbedex.cast.utils.remoteutils.other.ButtonKeyCode
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager
import com.norbedex.cast.utils.remoteutils.sony.SonyButtonKeyCode
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun castMediaPlayer(
    path: String,
    title: String,
    context: Context,
    scope: LifecycleCoroutineScope,
    port: Int
) {
    // Reads this phone's Wi-Fi IPv4 address, which is used only to build a local URL on the Roku
    // route.
    val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val ipAddress = wm.connectionInfo.ipAddress
    val ip = formatIpAddress(ipAddress)
    val device = TVConnectController.getInstance().connectableDevice
    if (device == null){
        return
    }
    // The MIME type is fixed to image/jpeg and the path doubles as the description; only the
    // non-Roku branch uses this info.
    val mediaInfo = MediaInfo.Builder(path, "image/jpeg")
        .setTitle(title)
        .setDescription(path)
        .build()
    try {
        // A path containing a space is first passed to saveImageError with an empty callback, and
        // casting continues afterwards.
        if (path.contains(" ")) {
            PhotoUtils.saveImageError(context, path) {
            }
        }
        if (TVType.getTVType() == "Roku") {
            PhotoUtils.resizeImage(path, context) {
                var url = it!!
                if (!url.contains("http"))
                    url = "http://${ip}:${port}${it}"
                castImageRoku(url, scope)
            }
        } else {
            // If the device lacks MediaPlayer, the null capability makes ?. skip casting.
            val mediaPlayer = device.getCapability(MediaPlayer::class.java)

            mediaPlayer?.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {
                override fun onSuccess(mediaObject: MediaPlayer.MediaLaunchObject) {

                }

                override fun onError(error: ServiceCommandError) {

                }
            })
        }
    } catch (e: Exception) {
    }
}

/**
 * Posts the URL-encoded image address, in the u query parameter, to the connected Roku with an
 * empty text/plain body. The call runs on Dispatchers.IO because OkHttp's execute blocks the
 * calling thread.
 */
fun castImageRoku(url: String, scope: LifecycleCoroutineScope) {
    scope.launch(Dispatchers.IO) {
        try {
            val device = TVConnectController.getInstance().connectableDevice
            val hostRoku = "http://${device?.ipAddress}:8060/input/15985?t=p&h=a&u=${encodeParameter(url)}"
            val client = OkHttpClient.Builder().build()
            val mediaType = "text/plain".toMediaTypeOrNull()
            val body: RequestBody = "".toRequestBody(mediaType)
            val request: Request = Request.Builder()
                .url(hostRoku)
                .method("POST", body)
                .addHeader("Content-Length", "0")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                .addHeader("Cache-Control", "no-cache")
                .build()
            // The response code is read but not used; network failures are printed and the
            // coroutine ends.
            try {
                val response = client.newCall(request).execute()
                response.code
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
}



/**
 * Uses UTF-8 form encoding, so a space becomes + and / becomes %2F. Returns null only on
 * UnsupportedEncodingException.
 */
private fun encodeParameter(str: String): String? {
    return try {
        return URLEncoder.encode(str, "UTF-8")

    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        null
    }
}

/**
 * Treats the int as little-endian, as WifiManager packs it: the lowest byte becomes the first
 * dotted part. Masking with 0xFF keeps each part between 0 and 255, even for negative ints.
 */
fun formatIpAddress(ipAddress: Int): String {
    return (ipAddress and 0xFF).toString() + "." +
            (ipAddress shr 8 and 0xFF) + "." +
            (ipAddress shr 16 and 0xFF) + "." +
            (ipAddress shr 24 and 0xFF)
}

/**
 * Sends Home according to TVType.getTVType(). A type outside the listed strings does nothing, and
 * every listener ignores its outcome.
 */
fun clickHome(context: Context, lifecycleScope : LifecycleCoroutineScope) {
    val responseListener = object: ResponseListener<Any> {
        override fun onSuccess(sucess: Any?) {

        }

        override fun onError(error: ServiceCommandError) {

        }
    }
    if (TVConnectController.getInstance().connectableDevice == null) {
        return
    }
    TVType.getTVType()
    when (TVType.getTVType()) {
        "Roku" -> {
            performKeyPress(context)
        }
        "Fire TV" -> {
            // The Fire TV IP is looked up by the device's friendly name. It is computed before the
            // ADB check but used only on the HTTPS route.
            val https = Const.HTTPS
            val tvConnect = TVConnect.getInstance()
            val friendlyName = TVConnectController.getInstance().connectableDevice.friendlyName
            val ipAddressFireTV = tvConnect.getIpAddressFireTV(friendlyName)
            val event = FireTVButtonKeyEvent.HOME
            // In ADB mode, the key goes through an AsyncTask with the IP, the key value and
            // "false", and the HTTPS request is skipped.
            if (TVConnectController.getInstance().byAdbFireTV) {
                val task: AsyncTask<String, String, Void?> = RemoteFireTVFragment.AsyncTaskRunner()
                val adbFriendlyName = TVConnectController.getInstance().connectableDevice.friendlyName
                task.execute(
                    TVConnect.getInstance().getIpAddressFireTV(adbFriendlyName),
                    event.value,
                    "false"
                )
                return
            }
            // Key reads its native library, so only the HTTPS path reads it.
            val baseUrl = https + ipAddressFireTV + Key.port
            // Sends the API key, the stored Fire TV token and the key's API value. The request is
            // enqueued asynchronously and its response is ignored.
            ChannelApi.getService(baseUrl)
                .remote(Key.apiKey, SharedPrefsUtil.getInstance().fireTVToken, event.valueApi)
                .enqueue(object : Callback<Description> {
                    override fun onFailure(call: Call<Description>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<Description>, response: Response<Description>) {

                    }
                })
        }
        "Android TV" -> {
            AndroidTVManager.getInstance(context).sendKeyPress(3)
        }

        "Samsung" -> {
            SamSungRemoteController.getInstance(context).samsungRemoteManeger.sendKeyEvent(
                ButtonKeyCode.HOME.value
            )
        }

        "LG" -> {
            TVConnectController.getInstance().connectableDevice.getCapability(KeyControl::class.java).home(responseListener)
        }
        "Sony" -> {
            RemoteSonyManager.getInstance().remoteButton(
                context, SonyButtonKeyCode.Home.value,
                object : RemoteSonyManager.CommandListener {
                    override fun onCommandSucceeded() {

                    }

                    override fun onUnauthorizedError() {

                    }

                    override fun onOtherErrors() {

                    }
                },
            )
        }
        "TCL" -> {
            // The ?. chain skips the key when TCLRemoter has no instance or function control.
            TCLRemoter.instance?.tclFunctionControl?.smartTV(
                lifecycleScope,
                object : ResultCallback {
                    override fun onSuccess() {

                    }

                    override fun onFail(error: Error) {

                    }

                })
        }

    }

}
/**
 * Wraps the Roku keypress task in an Observable that runs on the IO scheduler and is observed on
 * the main thread; the empty subscriber discards the result.
 */
private fun performRequest(request: JakuRequest, context: Context) {
    if (context.applicationContext != null) {
        val request = Observable.fromCallable(
            RxRequestTask(
                context.applicationContext,
                request,
                RokuRequestTypes.keypress
            )
        ).
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        request.subscribe {}
    }
}
private fun performKeyPress(context: Context) {
    // The newControlLogic preference picks between RokuControlService.pressHome and a Jaku
    // keypress sent to the URL returned by CommandHelper.
    if (SharedPrefsUtil.getInstance().newControlLogic){
        RokuControlService.pressHome {

        }
        return
    } else {
        val deviceURL = CommandHelper.getDeviceURL(context)
        performRequest(
            JakuRequest(
                KeypressRequest(deviceURL, KeypressKeyValues.HOME.value),
                null
            ), context
        )
    }
}
/**
 * Formats the address the same way as castMediaPlayer; the deprecation warning is suppressed only
 * for this read.
 */
fun getWiFiAddress(context: Context): String {
    val wm: WifiManager =
        context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
    @Suppress("DEPRECATION")
    val ipAddress = wm.getConnectionInfo().ipAddress
    return formatIpAddress(ipAddress)
}
