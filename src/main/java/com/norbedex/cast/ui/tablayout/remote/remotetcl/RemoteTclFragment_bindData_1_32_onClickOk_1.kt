/*
 * Sends the OK key through TCLRemoter when the fragment's gate calls actionRemote. The command
 * runs in the fragment's lifecycleScope, and whether it succeeds or fails is ignored.
 */
package com.norbedex.cast.ui.tablayout.remote.remotetcl

import androidx.lifecycle.lifecycleScope
import com.norbedex.cast.callbacks.RemoteListener
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter

class RemoteTclFragment_bindData_1_32_onClickOk_1(
    private val fragment: RemoteTclFragment
) : RemoteListener {
    override fun actionRemote() {
        // Nothing is sent, and no callback is called, if TCLRemoter.instance or its
        // tclFunctionControl is null.
        TCLRemoter.instance?.tclFunctionControl?.ok(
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
}
