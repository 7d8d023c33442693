/*
 * Listener told when a new service type, or a subtype of one, is added.
 */
package com.zalsalia.whisperlink.jmdns;

import java.util.EventListener;

public interface ServiceTypeListener extends EventListener {
    void serviceTypeAdded(ServiceEvent event);
    void subTypeForServiceTypeAdded(ServiceEvent event);
}
