/*
 * Listener for services appearing, disappearing, and having their details resolved.
 */
package com.zalsalia.whisperlink.jmdns;

import java.util.EventListener;

public interface ServiceListener extends EventListener {
    void serviceAdded(ServiceEvent event);
    void serviceRemoved(ServiceEvent event);
    void serviceResolved(ServiceEvent event);
}
