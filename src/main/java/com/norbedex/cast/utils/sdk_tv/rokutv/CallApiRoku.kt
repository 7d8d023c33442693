/*
 * Wraps Roku remote calls in a companion-object singleton: it loads the device's channel list,
 * launches an app by id and sends key presses. Channel lists come from ChannelTask run on the IO
 * scheduler and are delivered on the main thread to TVConnectController. checkChannelAdded and
 * onLoadFinished form a loop that re-fetches the list until the shared isChannelAdded flag is set.
 * It then stores the list and runs the registered action. The loop's subscriptions live in bin,
 * which cancelQuery clears. Key presses are sent only while the controller reports a connection;
 * otherwise the connect screen opens.
 */
package com.norbedex.cast.utils.sdk_tv.rokutv

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.model.Channel
import com.jaku.request.KeypressRequest
import com.jaku.request.LaunchAppRequest
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import com.norbedex.cast.utils.ChannelTask

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CallApiRoku {
    companion object {
        /**
         * Created on the first getInstance call and then reused; the class has no instance
         * members, so all behaviour sits in the companion functions.
         */
        private var fileApiRoku: CallApiRoku? = null
        /**
         * Shared container for checkChannelAdded subscriptions, so one clear disposes every
         * pending load in the retry loop.
         */
        private val bin = CompositeDisposable()
        /**
         * Set to true by onLoadFinished on a match, and changed otherwise only through
         * setChannelAdded.
         */
        private var isChannelAdded = false
        /**
         * Callback run after each load that finds the flag set, so it can run more than once if
         * loads repeat.
         */
        private var action: (() -> Unit)? = null
        fun getAction(): (() -> Unit)? = action
        fun setAction(action: (() -> Unit)?) {
            Companion.action = action
        }

        fun getInstance(): CallApiRoku? {
            if (fileApiRoku == null) {
                fileApiRoku = CallApiRoku()
            }
            return fileApiRoku
        }
        fun getListChannel(context: Context?){
            try {
                // A fresh CompositeDisposable holds this subscription, so cancelQuery cannot stop
                // it. The list is stored without checking for our channel.
                CompositeDisposable().add(
                    Observable.fromCallable(ChannelTask(context))
                        .subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribe({ channels -> TVConnectController.getInstance().setRokuChanelList(channels) }, { e -> e.printStackTrace() })
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        public fun isChannelAdded(): Boolean {
            return isChannelAdded
        }

        public fun setChannelAdded(channelAdded: Boolean) {
            isChannelAdded = channelAdded
        }

        // Reloads the channel list until our own channel shows up on the device
        private fun onLoadFinished(data: List<Channel>?, context: Context?) {
            data?.let {
                for (channel in data) {
                    // Stops at the first channel whose id equals MY_CHANNEL's id; a null list
                    // skips the search entirely.
                    if (channel.id == ChannelRokuID.MY_CHANNEL.id) {
                        setChannelAdded(true)
                        break
                    }
                }
            }
            // Tests the shared flag, not a match in this list, so once the flag is true, any list
            // is stored and the action runs, even a list without our channel.
            if (isChannelAdded) {
                TVConnectController.getInstance().setRokuChanelList(data)
                getAction()?.invoke()
            } else {
                // Re-queries the device each time our channel is absent, with no delay or attempt
                // limit, so this loop runs until the channel appears or cancelQuery clears bin.
                checkChannelAdded(context)
            }
        }

        fun checkChannelAdded(context: Context?){
            try {
                // Subscriptions go into the shared bin so cancelQuery can stop the retry loop.
                bin?.add(
                    Observable.fromCallable(ChannelTask(context))
                        .subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribe({ channels ->
                            onLoadFinished(channels,context)
                        }, { e -> e.printStackTrace() })
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }




        fun openChannel(appId: String?,context: Context?){
            try {
                // Both callbacks below are empty, so the launch outcome and any error response are
                // ignored.
                val rokuURL = com.connectsdk.util.CommandHelper.getDeviceURL(context)
                val launchAppRequest =
                    LaunchAppRequest(rokuURL, appId)
                val request =
                    JakuRequest(launchAppRequest, null)
                val requestTask = RequestTask(
                    request,
                    object : RequestCallback() {
                        public override fun onErrorResponse(result: RequestTask.Result) {
                        }

                        public override fun requestResult(
                            rokuRequestType: RokuRequestTypes, result: RequestTask.Result
                        ) {

                        }
                    }
                )
                requestTask.execute(RokuRequestTypes.launch)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        fun clickButtonRemote(keypressKeyValue: KeypressKeyValues,context: Context){
            try {
                // A connected controller sends the key; otherwise the user is sent to
                // ConnectActivity instead.
                if (TVConnectController.getInstance().isConnected()) {
                    val url = CommandHelper.getDeviceURL(context)
                    val requestValue = KeypressRequest(
                        url,
                        keypressKeyValue.value
                    )
                    val request =
                        JakuRequest(requestValue, null)
                    performRequest(
                        request, RokuRequestTypes.keypress,context
                    )
                } else {
                    // The cast expects an AppCompatActivity; any other Context throws
                    // ClassCastException, which the catch below prints. A destroyed or finishing
                    // activity gets no new screen.
                    if (!(context as AppCompatActivity).isDestroyed && !(context as AppCompatActivity).isFinishing) {
                        (context as AppCompatActivity).startActivity(
                            Intent(context, ConnectActivity::class.java)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun performRequest(request: JakuRequest?, type: RokuRequestTypes,mContext: Context?) {
            try {
                // A null context sends nothing and reports nothing.
                if (mContext != null){
                    if (mContext.applicationContext != null){
                        // The subscription is not kept in any container, so cancelQuery cannot
                        // stop it, and the empty consumer discards the result.
                        Observable.fromCallable(RxRequestTask(mContext.applicationContext, request, type))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                            }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * clear disposes the pending loads but leaves bin open for later adds, so
         * checkChannelAdded can start a new loop afterwards.
         */
        fun cancelQuery(){
            bin?.clear()
        }
    }
}
