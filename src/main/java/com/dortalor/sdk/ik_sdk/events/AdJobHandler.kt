/*
 * A two-method contract: load starts the job and onFail receives its error.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKError

/** A job that runs its work in [load] and hears its failure in [onFail]. */
interface AdJobHandler {
    fun load()
    fun onFail(e: IKError)
}
