/*
 * Receives the outcome of a remote command and ignores it: neither success nor failure triggers
 * any action.
 */
package com.norbedex.cast.ui.tablayout.remote.remotetcl

import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback

class RemoteTclFragment_bindData_1_20_1 : ResultCallback {
    override fun onSuccess() {
    }

    override fun onFail(error: Error) {
    }
}
