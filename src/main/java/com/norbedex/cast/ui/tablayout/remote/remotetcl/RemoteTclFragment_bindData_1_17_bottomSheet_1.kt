/*
 * Handles the four colour-key taps from a bottom sheet by sending the matching red, green, yellow
 * or blue command through TCLRemoter. Each tap first goes to the fragment's checkShowScrip with
 * the VIP_USUAL button kind. Only the RemoteListener passed to that gate sends the key, so the
 * gate decides whether and when the command goes out. Commands run in the fragment's
 * lifecycleScope, and their results are ignored.
 */
package com.norbedex.cast.ui.tablayout.remote.remotetcl

import androidx.lifecycle.lifecycleScope
import com.norbedex.cast.callbacks.RemoteListener
import com.norbedex.cast.helper.base.BaseRemoteFragment
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter

/**
 * Holds the fragment so that each click can reach both its checkShowScrip gate and its
 * lifecycleScope.
 */
class RemoteTclFragment_bindData_1_17_bottomSheet_1(
    private val fragment: RemoteTclFragment
) : OnClickButton {

    override fun clickRed() {
        fragment.checkShowScrip(BaseRemoteFragment.Button.VIP_USUAL, object : RemoteListener {
            override fun actionRemote() {
                // The ?. chain skips the command when instance or tclFunctionControl is null, and
                // then neither callback is called.
                TCLRemoter.instance?.tclFunctionControl?.red(
                    fragment.lifecycleScope,
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Do nothing
                        }

                        // A failed send is ignored here, so the user gets no feedback for this
                        // key.
                        override fun onFail(error: Error) {
                        }
                    }
                )
            }
        })
    }

    /**
     * Uses the same gate and send path as clickRed, but sends the green key.
     */
    override fun clickGreen() {
        fragment.checkShowScrip(BaseRemoteFragment.Button.VIP_USUAL, object : RemoteListener {
            override fun actionRemote() {
                TCLRemoter.instance?.tclFunctionControl?.green(
                    fragment.lifecycleScope,
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Do nothing
                        }

                        override fun onFail(error: Error) {
                        }
                    }
                )
            }
        })
    }

    /**
     * Uses the same gate and send path as clickRed, but sends the yellow key.
     */
    override fun clickYellow() {
        fragment.checkShowScrip(BaseRemoteFragment.Button.VIP_USUAL, object : RemoteListener {
            override fun actionRemote() {
                TCLRemoter.instance?.tclFunctionControl?.yellow(
                    fragment.lifecycleScope,
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Do nothing
                        }

                        override fun onFail(error: Error) {
                        }
                    }
                )
            }
        })
    }

    /**
     * Uses the same gate and send path as clickRed, but sends the blue key.
     */
    override fun clickBlue() {
        fragment.checkShowScrip(BaseRemoteFragment.Button.VIP_USUAL, object : RemoteListener {
            override fun actionRemote() {
                TCLRemoter.instance?.tclFunctionControl?.blue(
                    fragment.lifecycleScope,
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Do nothing
                        }

                        override fun onFail(error: Error) {
                        }
                    }
                )
            }
        })
    }
}
