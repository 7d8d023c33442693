/*
 * Callback invoked when the device's name changes.
 */
package com.zalsalia.whisperlink.platform.listener;

public interface NameChangeListener extends EventListener {

    void nameChanged();
}
