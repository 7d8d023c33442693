/*
 * A Callable that builds an apps query against the URL CommandHelper gives for the context, sends
 * it with AppsParser and copies the parsed channels into a new list. send blocks, so call is meant
 * for a background thread.
 */
package com.norbedex.cast.utils

import android.content.Context
import com.connectsdk.util.CommandHelper
import com.jaku.core.JakuRequest
import com.jaku.model.Channel
import com.jaku.parser.AppsParser
import com.jaku.request.QueryAppsRequest
import java.util.concurrent.Callable

/**
 * Reads the channels installed on the connected Roku (ECP query/apps). A failed query gives an
 * empty list, so the Rx chains that run it never see an error.
 */
class ChannelTask(private val context: Context?) : Callable<List<Channel>> {
    override fun call(): List<Channel> {
        return try {
            val request = JakuRequest(QueryAppsRequest(CommandHelper.getDeviceURL(context)), AppsParser())
            // The cast only checks that the result is a List; the element type is unchecked.
            @Suppress("UNCHECKED_CAST")
            ArrayList(request.send().responseData as List<Channel>)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null response that cannot be cast, gives an empty list
            // instead of an exception.
            ArrayList()
        }
    }
}
