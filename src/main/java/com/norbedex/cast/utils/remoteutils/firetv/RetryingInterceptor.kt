package com.norbedex.cast.utils.remoteutils.firetv

import okhttp3.Interceptor
import okhttp3.Response

class RetryingInterceptor : Interceptor {
    /**
     * Total attempts, including the first.
     */
    private val tryCnt = 10
    private val baseInterval = 500L

    /**
     * Retries both unsuccessful responses and thrown exceptions.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val attempt = 1;
        return process(chain, attempt)
    }

    private fun process(chain: Interceptor.Chain, attempt: Int): Response {
        var response: Response? = null
        try {
            response = chain.proceed(chain.request())
        } catch(e: Exception) {
            // The exception from the last attempt is rethrown.
            if (attempt < tryCnt)
                return delayedAttempt(chain, response, attempt)
            else
                throw e
        }
        // On the last attempt an unsuccessful response is returned as is. The retry is made outside
        // the try, so an exception of a later attempt is not caught here and retried again.
        if (attempt < tryCnt && !response.isSuccessful) {
            return delayedAttempt(chain, response, attempt)
        }
        return response
    }

    private fun delayedAttempt(chain: Interceptor.Chain,
                               response: Response?, attempt: Int) : Response {
        // The discarded response body is closed so its connection can be released before retrying.
        response?.body?.close()
        // Linear backoff: 500, 1000, ... 4500 ms, about 22.5 s of sleep in total over ten
        // attempts, blocking the calling thread.
        Thread.sleep(baseInterval * attempt)
        return process(chain, attempt + 1)
    }
}
