/*
 * Pairs a command with the request-id string sent alongside it.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

data class RequestModel(val command: Command, val requestId: String)
