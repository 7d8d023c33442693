/*
 * Sends remote-control requests to a Vizio TV through a VizioService that RetrofitUtils creates.
 * send wraps one key code as a single KEYPRESS KeyCommand inside a SendKeyCommand, and
 * launchChannel wraps a ValueChannel in an OpenChannel. Both create the service on first use and
 * then make the request in a coroutine launched on the caller's scope. They return before the
 * request finishes and report no result. Every FunctionRepository override here has an empty body,
 * so calling one sends nothing and never touches its resultCallback.
 */
package com.norbedex.cast.utils.remoteutils.vizio.function

import com.norbedex.cast.data.model.vizio.KeyCommand
import com.norbedex.cast.data.model.vizio.OpenChannel
import com.norbedex.cast.data.model.vizio.SendKeyCommand
import com.norbedex.cast.data.model.vizio.ValueChannel
import com.norbedex.cast.data.model.vizio.VizioKeyCode
import com.norbedex.cast.data.model.vizio.VizioKeyCommandAction
import com.norbedex.cast.data.remote.VizioService
import com.norbedex.cast.utils.remoteutils.FunctionRepository
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VizioFunctionControl : FunctionRepository {
    /**
     * Shared by send and launchChannel, so whichever of them runs first creates it. Reading a
     * lateinit property before it is assigned throws UninitializedPropertyAccessException, which
     * is why both methods check isInitialized first.
     */
    private lateinit var service: VizioService
    /**
     * Makes no request until the launched coroutine runs on coroutineScope, and returns nothing to
     * say whether the TV accepted the key.
     */
    fun send(coroutineScope: CoroutineScope, keyCode: VizioKeyCode) {
        // After the first call assigns the service, later calls skip this and reuse the same
        // service object.
        if (!::service.isInitialized) service = RetrofitUtils.getInstance().create(VizioService::class.java)
        // The call is not wrapped in a try/catch. A failed request surfaces through the scope's
        // exception handling, not to the caller of send.
        coroutineScope.launch {
            // The body holds a list with exactly one KeyCommand, built from keyCode.codeSet,
            // keyCode.code and the KEYPRESS action type, so each call sends one press.
            service.sendKeyCommand(
                SendKeyCommand(
                    listOf(
                        KeyCommand(
                            keyCode.codeSet,
                            keyCode.code,
                            VizioKeyCommandAction.KEYPRESS.type
                        )
                    )
                )
            )
        }
    }

    /**
     * Works like send but asks the TV to open the given channel, and it also gives no result or
     * error back to its caller.
     */
    fun launchChannel(coroutineScope: CoroutineScope, channel: ValueChannel) {
        // This is the same lazy set-up as in send, so it does not matter which of the two methods
        // is called first.
        if (!::service.isInitialized) service = RetrofitUtils.getInstance().create(VizioService::class.java)
        coroutineScope.launch {
            service.openChannel(OpenChannel(channel))
        }
    }

    /**
     * This override and all the ones after it are empty. Callers that go through
     * FunctionRepository get no request sent and no callback.
     */
    override fun audio(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun back(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun blue(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun chList(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun channelDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun channelUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun down(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun eight(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun exit(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun five(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun four(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun green(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun guide(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun help(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun home(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun info(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun instantReplay(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun left(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun menu(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun mute(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun nine(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun ok(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun one(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun option(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun playPause(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    /**
     * It is empty like the others, so a power press reaches the TV only through send with a
     * matching VizioKeyCode.
     */
    override fun power(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun rec(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun red(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun returnCmd(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun right(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun search(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun setting(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun seven(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun six(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun sleep(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun smartTV(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun source(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun three(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun toggle3DMode(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun two(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun up(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun volumeDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun volumeUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    override fun yellow(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }

    /**
     * This is the last of the empty overrides, and in this class key presses are sent only through
     * send.
     */
    override fun zero(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
    }
}
