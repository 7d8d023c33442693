package com.dortalor.sdk.ik_sdk.widget

/** The widget slot state under the name the show flows of the widget formats use. */
internal typealias WidgetAdController = AdWidgetHost
