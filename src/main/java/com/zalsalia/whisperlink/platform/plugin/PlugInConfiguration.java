package com.zalsalia.whisperlink.platform.plugin;

import android.content.Context;

import java.util.Map;

/**
 * Implemented by plugins that need the application context when they are loaded.
 */
public interface PlugInConfiguration {

    /** Returns the plugin's implementations, keyed by the interface each one provides. */
    Map<Class<?>, Object> initPlugin(Context context);
}
