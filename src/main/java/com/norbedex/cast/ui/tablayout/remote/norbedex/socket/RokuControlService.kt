/*
 * Keeps one socket connection to a Roku device and turns each remote-control action into a command
 * sent through it. initialize (or changeDevice) must run first to build the RokuSocketWrapper;
 * until then every public method quietly does nothing. Each method builds a Command, passes
 * BaseResponse as the type to parse the reply into, and forwards the result to the caller's
 * callback. Two methods also process the reply: the channel list is Base64-decoded and parsed as
 * XML into ChannelModel objects, and a channel icon is decoded into a Bitmap on a background
 * dispatcher and then delivered on the main one.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.Gson

import java.io.ByteArrayInputStream
import java.util.ArrayList

import javax.xml.parsers.DocumentBuilderFactory

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.w3c.dom.Element
import org.w3c.dom.Node

object RokuControlService {
    /**
     * Null until initialize runs. While it is null, every command method skips the call, so its
     * callback is never invoked. A new instance replaces it whenever the target device changes.
     */
    private var rokuSocketWrapper: RokuSocketWrapper? = null

    /**
     * Read only by initialize, to compare against the next call. changeDevice writes these fields
     * but never reads them.
     */
    private var deviceIP: String? = null
    private var wifiAddress: String? = null
    /**
     * Only initialize sets this, and changeDevice reuses it. Calling changeDevice before any
     * initialize therefore throws UninitializedPropertyAccessException when it reads this
     * property.
     */
    private lateinit var gson: Gson

    fun initialize(deviceIP: String, wifiAddress: String, gson: Gson) {
        // A repeat call with the same IP and Wi-Fi address returns early. It keeps the existing
        // wrapper and ignores the gson passed in. On the first call both fields are still null, so
        // any pair of strings passes this check and a wrapper is built.
        if (RokuControlService.deviceIP == deviceIP && RokuControlService.wifiAddress == wifiAddress) {
            return
        }
        RokuControlService.deviceIP = deviceIP
        RokuControlService.wifiAddress = wifiAddress
        RokuControlService.gson = gson
        rokuSocketWrapper = RokuSocketWrapper(deviceIP, wifiAddress, gson)
    }

    /**
     * Unlike initialize, this has no equality check. It always builds a new wrapper, even for the
     * same device, and reuses the gson stored by initialize.
     */
    fun changeDevice(deviceIP: String, wifiAddress: String) {
        this.deviceIP = deviceIP
        this.wifiAddress = wifiAddress
        rokuSocketWrapper = RokuSocketWrapper(deviceIP, wifiAddress, gson)
    }

    /**
     * Sends the ENTER key and passes the wrapper's parsed BaseResponse, which may be null,
     * straight to onRemote. Every press method below follows this pattern with a different key.
     */
    fun pressEnter(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("ENTER"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressSelect(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("SELECT"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressInstantReplay(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("INSTANT_REPLAY"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressInfo(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("INFO"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressBackspace(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("BACKSPACE"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressSearch(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode("SEARCH"),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * From here on, the key string comes from RokuKeyCode.key. The methods above pass their key
     * names as plain string literals.
     */
    fun pressPower(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.POWER.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }


    fun pressLeft(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.LEFT.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressRight(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.RIGHT.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressUp(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.UP.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressDown(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.DOWN.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressBack(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.BACK.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressHome(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.HOME.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressPlay(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.PLAY.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressRevert(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.REVERT.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressForward(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.FORWARD.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressVolumeDown(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.VOLUME_DOWN.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressVolumeUp(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.VOLUME_UP.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressVolumeMute(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.VOLUME_MUTE.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * The ten numpad methods differ only in which RokuKeyCode entry they send.
     */
    fun pressNumpad0(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD0.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad1(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD1.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad2(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD2.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad3(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD3.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad4(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD4.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad5(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD5.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad6(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD6.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad7(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD7.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad8(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD8.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressNumpad9(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.NUMPAD9.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * The HDMI and AV methods send their key the same way as the other press methods. The response
     * handling is identical too.
     */
    fun pressHdmi1(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.HDMI1.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressHdmi2(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.HDMI2.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressHdmi3(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.HDMI3.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressHdmi4(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.HDMI4.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    fun pressAv1(onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(RokuKeyCode.AV1.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * Generic form of the press methods: any RokuKeyCode value is sent the same way, so adding a
     * key needs no new method here.
     */
    fun sendKey(key: RokuKeyCode, onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.KeyCode(key.key),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * onRemote receives null when the wrapper reports no response. Otherwise it receives the
     * parsed list, which is empty if the XML holds no app elements.
     */
    fun getListChannel(onRemote: (list: ArrayList<ChannelModel>?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.ListApp,
            responseClazz = BaseResponse::class.java
        ) { response ->
            if (response == null) {
                onRemote.invoke(null)
            } else {
                // contentData carries Base64 text. Decoding it gives the raw bytes of the XML app
                // list, which are read here as UTF-8.
                val string =
                    Base64.decode(response.contentData, Base64.DEFAULT).toString(Charsets.UTF_8)
                // Parsing runs on whatever thread delivered the response. If the document is
                // malformed, parse throws inside this callback and onRemote is not called.
                onRemote.invoke(parseXml(string))
            }
        }
    }

    /**
     * Turns every app element into one ChannelModel. For example, <apps><app id="12" type="appl"
     * version="1.0">News</app></apps> yields ChannelModel("12", "appl", "", "1.0", "News");
     * subtype is empty because the attribute is absent.
     */
    private fun parseXml(xml: String): ArrayList<ChannelModel> {
        val list = mutableListOf<ChannelModel>()
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // The XML comes from the network; keep external entities out where the parser allows it
        documentBuilderFactory.isExpandEntityReferences = false
        // setFeature throws for any feature that a parser implementation does not support.
        // runCatching drops that failure, so parsing continues with whatever settings were
        // accepted.
        runCatching { documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        // Kotlin's toByteArray defaults to UTF-8, which matches how the string was decoded in
        // getListChannel.
        val inputStream = ByteArrayInputStream(xml.toByteArray())
        val document = documentBuilder.parse(inputStream)
        // getElementsByTagName matches elements named app at any depth, in document order, so the
        // wrapping structure does not matter.
        val appElement = document.getElementsByTagName("app")
        val nodeCount = appElement.length
        for (i in 0..<nodeCount) {
            val node = appElement.item(i)
            // The check skips any non-element node before the cast to Element, so the cast cannot
            // fail.
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                // DOM getAttribute returns an empty string, never null, for a missing attribute,
                // so these four values are always non-null.
                val id = element.getAttribute("id")
                val type = element.getAttribute("type")
                val subtype = element.getAttribute("subtype")
                val version = element.getAttribute("version")
                // textContent joins the text of all descendant nodes, so any child markup inside
                // an app element is flattened into the name.
                val name = element.textContent
                list.add(ChannelModel(id, type, subtype, version, name))
            }
        }
        // The list is copied into an ArrayList because the callback signature of getListChannel
        // requires that type.
        return ArrayList(list)
    }

    /**
     * Fetches a channel's icon by id and delivers it as a Bitmap. The result is null when the
     * reply or its content is missing, or when the bytes cannot be decoded into an image.
     */
    fun getChannelImage(
        id: String,
        onRemote: ((response: Bitmap?) -> Unit)
    ) {
        rokuSocketWrapper?.execute(
            command = Command.Image(id),
            responseClazz = BaseResponse::class.java
        ) { response ->
            if (response?.contentData != null) {
                // Base64 and bitmap decoding run on the IO dispatcher, away from the main thread.
                // Each call creates its own CoroutineScope.
                CoroutineScope(Dispatchers.IO).launch {
                    val data = Base64.decode(response.contentData, Base64.DEFAULT)
                    // BitmapFactory returns null for bytes it cannot decode, and that null is
                    // passed on to onRemote.
                    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    // Switching to Main means a successful decode always reaches onRemote on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        onRemote.invoke(bitmap)
                    }
                }
            } else {
                // The null path calls back immediately, on the thread that delivered the response,
                // not on the main dispatcher.
                onRemote.invoke(null)
            }
        }
    }

    /**
     * Sends a LaunchApp command for the given id, such as one read from ChannelModel's id in
     * getListChannel. The raw response is passed through unchanged.
     */
    fun launchApp(appId: String, onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.LaunchApp(appId),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

    /**
     * Sends the whole string as one Keyboard command rather than as separate key presses. The
     * response goes to onRemote just as in the press methods.
     */
    fun sendStringLiteral(string: String, onRemote: (response: BaseResponse?) -> Unit) {
        rokuSocketWrapper?.execute(
            command = Command.Keyboard(string),
            responseClazz = BaseResponse::class.java
        ) { response ->
            onRemote.invoke(response)
        }
    }

}
