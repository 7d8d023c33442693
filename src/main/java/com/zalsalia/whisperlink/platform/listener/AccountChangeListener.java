/*
 * Callback invoked when the account in use changes.
 */
package com.zalsalia.whisperlink.platform.listener;

public interface AccountChangeListener extends EventListener {

    void accountChanged();
}
