package com.dortalor.sdk.ik_sdk.database

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for AdDataRepository.getProdOpenDetail.
 */
internal class GetProdOpenDetailContinuation(val repo: AdDataRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * The key is kept here so it survives the suspension.
     */
    var key: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit to mark a resume, so getProdOpenDetail reuses this state.
        label = label or Int.MIN_VALUE
        // Null is passed as the key because the resumed call goes by the state held here.
        return repo.getProdOpenDetail(null, this)
    }
}
