/*
 * Turns remote-control button presses into XML key-down messages written to a TCL television over
 * a shared socket. Every button method, including the extra ones outside FunctionRepository,
 * passes one TCLKeyCode to send. send builds the XML, encodes it as UTF-8, and writes it on an IO
 * coroutine in the caller's scope. The socket is held as a property reference and read at each
 * write, so whoever owns that property can connect, replace or clear it between presses without
 * touching this class. Success is never reported: resultCallback only hears about write
 * exceptions.
 */
package com.norbedex.cast.utils.remoteutils.tcl.function

import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.FunctionRepository
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.tcl.TCLKeyCode
import java.net.Socket
import java.nio.charset.StandardCharsets
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor takes a reference to a mutable Socket? property rather than a Socket. A
 * reconnect that assigns a new socket to that property is therefore picked up by the next press
 * with no change here.
 */
class TCLFunctionControl(private val socket: KMutableProperty0<Socket?> ) : FunctionRepository {
    // Writes a "setKey" key-down action as XML to the TV socket; failures are reported as unsupported commands.
    private fun send(coroutineScope: CoroutineScope,
                     keyCode: TCLKeyCode, resultCallback: ResultCallback){
        // eventAction is fixed to TR_DOWN, so each press sends only a key-down action and never a
        // matching key-up. keyCode.data is inserted into the keyCode attribute as it is, so
        // messages for different keys differ only in that one attribute.
        val xmlOutput =
"<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"setKey\" eventAction=\"TR_DOWN\" keyCode=\"${keyCode.data}\" /></root>"

        // Encoding happens on the calling thread before the launch, so the coroutine only has to
        // write a ready byte array. The XML document is the only framing, with no length prefix or
        // trailing newline after it.
        val data = xmlOutput.toByteArray(StandardCharsets.UTF_8)
        // send returns at once and each press becomes its own coroutine on the multi-threaded IO
        // dispatcher, so this code sets no order between two quick presses. Cancelling
        // coroutineScope before the coroutine starts drops that write.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // If the referenced socket is null, the safe calls skip the write silently and
                // resultCallback is not called at all. A caller therefore cannot tell a missing
                // connection from a key that was sent.
                socket.get()?.getOutputStream()?.write(data)
            } catch (e: Exception) {
                // Any exception from getOutputStream or write, such as one from a closed socket,
                // ends up here. onFail runs on an IO thread, so a caller that updates UI from the
                // callback must switch threads itself.
                resultCallback.onFail(Error.DEVICE_NOT_SUPPORT_COMMAND)
            }
        }
    }
    /**
     * Unlike the overrides, this lets the caller choose any TCLKeyCode, so it can send keys that
     * have no named method in this class. It adds nothing beyond a direct call to send.
     */
    fun launchChannel(coroutineScope: CoroutineScope,
                      keyCode: TCLKeyCode, resultCallback: ResultCallback){
        send(coroutineScope, keyCode, resultCallback)
    }
    override fun smartTV(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.SmartTV, resultCallback)
    }

    override fun audio(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun sleep(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Sleep, resultCallback)
    }

    override fun power(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        // Power is sent as a single key-down like every other key. This class keeps no on or off
        // state, so repeated calls just send the same message again.
        send(coroutineScope, TCLKeyCode.Power, resultCallback)

    }

    override fun source(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Source, resultCallback)
    }

    override fun up(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Up, resultCallback)
    }

    override fun down(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Down, resultCallback)
    }

    override fun left(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Left, resultCallback)
    }

    override fun right(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Right, resultCallback)
    }

    override fun ok(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Ok, resultCallback)
    }

    override fun volumeUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.VolumeUp, resultCallback)
    }

    override fun mute(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Mute, resultCallback)
    }

    override fun playPause(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.PlayPause, resultCallback)

    }

    override fun volumeDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.VolumeDown, resultCallback)
    }

    override fun back(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Back, resultCallback)
    }

    override fun home(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Home, resultCallback)
    }

    override fun channelUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelUp, resultCallback)
    }

    override fun channelDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelDown, resultCallback)
    }

    override fun chList(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelList, resultCallback)
    }

    override fun info(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun instantReplay(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun returnCmd(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun toggle3DMode(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ThreeD, resultCallback)
    }

    override fun menu(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.MainMenu, resultCallback)
    }

    override fun option(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Option, resultCallback)
    }

    override fun exit(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Exit, resultCallback)
    }

    /**
     * setting sends MainMenu, the same key as menu, so both buttons have the same effect on the
     * TV.
     */
    override fun setting(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.MainMenu, resultCallback)
    }

    override fun help(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun guide(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Guide, resultCallback)
    }

    override fun rec(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.REC, resultCallback)
    }

    override fun search(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Search, resultCallback)
    }

    override fun red(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Red, resultCallback)
    }

    override fun green(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Green, resultCallback)
    }

    override fun blue(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Blue, resultCallback)
    }

    override fun yellow(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Yellow, resultCallback)
    }

    /**
     * Each digit method sends one key. A multi-digit channel is entered by calling them one after
     * another, and each call becomes a separate write as described in send.
     */
    override fun one(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.One, resultCallback)
    }

    override fun two(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Two, resultCallback)
    }

    override fun three(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Three, resultCallback)
    }

    override fun four(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Four, resultCallback)
    }

    override fun five(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Five, resultCallback)
    }

    override fun six(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Six, resultCallback)
    }

    override fun seven(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Seven, resultCallback)
    }

    override fun eight(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Eight, resultCallback)
    }

    override fun nine(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Nine, resultCallback)
    }

    override fun zero(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Zero, resultCallback)
    }

    // The extra keys of the remote's bottom sheet.
    fun favorite(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Favorite, resultCallback)
    }

    fun appStore(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Appstore, resultCallback)
    }

    fun recentlyAppView(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        // recentlyAppView sends TCLKeyCode.All, not a key named after recent apps.
        send(coroutineScope, TCLKeyCode.All, resultCallback)
    }

    fun netflix(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Netflix, resultCallback)
    }

    /**
     * fastForward sends TCLKeyCode.FF, and this class has no matching rewind method.
     */
    fun fastForward(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.FF, resultCallback)
    }

    fun subtitle(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Subtitle, resultCallback)
    }

    /**
     * TCLKeyCode has no demo or group key, so like audio these send nothing.
     */
    fun demo(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    /**
     * group, like demo, has an empty body, so it neither writes to the socket nor calls
     * resultCallback.
     */
    fun group(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }
}
