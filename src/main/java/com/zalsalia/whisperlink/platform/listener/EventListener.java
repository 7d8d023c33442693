package com.zalsalia.whisperlink.platform.listener;

/**
 * Java Interface for WPT event listeners.
 * <p>
 * This interface should be used as the base for any WPT listener.
 */
public interface EventListener {

}
