/*
 * Declares one command per remote-control button, covering digits, navigation, volume, channel,
 * playback and color keys. Every method has the same shape: the caller's CoroutineScope for the
 * work and a ResultCallback for the outcome. The result comes only through the callback, since
 * each method returns Unit. Per ResultCallback's contract, each call should end in exactly one
 * onSuccess or onFail(Error).
 */
package com.norbedex.cast.utils.remoteutils

import kotlinx.coroutines.CoroutineScope

interface FunctionRepository {

    /**
     * Returning from home does not mean the key was sent, so wait for resultCallback before
     * issuing a command that depends on it.
     */
    fun home(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    /**
     * Digit keys run from one through nine, then zero; a multi-digit entry needs one call, and one
     * callback, per digit.
     */
    fun one(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun two(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun three(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun four(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun five(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun six(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun seven(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun eight(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun nine(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun zero(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    /**
     * A lambda passed as resultCallback covers only onSuccess, because onFail has an empty
     * default, so failures of that command go unnoticed.
     */
    fun chList(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun returnCmd(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun sleep(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun power(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun smartTV(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun source(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun audio(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun info(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun guide(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun option(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun setting(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    /**
     * The four directions and ok form the navigation pad, and each press is a separate call.
     */
    fun up(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun left(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun right(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun down(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun ok(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    /**
     * Volume, channel and mute are separate single-press commands; holding a key can be expressed
     * only as repeated calls.
     */
    fun volumeUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun volumeDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun channelUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun channelDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun mute(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun help(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun playPause(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun exit(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun rec(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun red(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun green(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun yellow(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun blue(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun back(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun search(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun instantReplay(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    fun menu(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
    /**
     * A new button is added as another method here, which every implementation must then override,
     * since none has a default body.
     */
    fun toggle3DMode(coroutineScope: CoroutineScope, resultCallback: ResultCallback)
}
