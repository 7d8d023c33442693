package com.norbedex.cast.model

/** An EventBus message: "connect", "disconnect", "payment", "call_list_channel", "list_roku", ... */
class MessageEvent(val message: String?)
