/*
 * Callback invoked when the certificate in use changes.
 */
package com.zalsalia.whisperlink.platform.listener;

public interface CertificateChangeListener extends EventListener {

    void certificateChanged();
}
