package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maintains a cache that should be used / cleared whenever DiscoveryManager think that
 * it should be able to upload service adds / removals to DiscoveryManager2, but that it cannot
 * at the current time
 */
public class CachedServiceUpdates {
    /**
     * Pending adds and removals; replaced wholesale by clear() and getCachedServices(), so callers
     * must not hold on to the old reference expecting further updates.
     */
    public ServiceUpdate cache;
    /**
     * Flag indicating that the cache needs to be broadcast. This is set to true when the
     * cached updates are handed out, and set to false when an add reports that a broadcast
     * is needed.
     */
    public boolean needsBroadcast;

    public CachedServiceUpdates() {
        clear();
    }

    /**
     * Adds the specified service to the set of added services that are awaiting processing
     *
     * @param service the service added
     * @return true if the added service needs to be broadcast
     */
    public boolean addAddedService(Description service) {
        synchronized (this) {
            List<Description> addedServices = new ArrayList<>();
            addedServices.add(service);
            return addAddedServices(addedServices);
        }
    }

    /**
     * Adds the specified services to the set of added services yet to be processed.
     *
     * @param services the services added
     * @return true if added services needs broadcast
     */
    public boolean addAddedServices(List<Description> services) {
        synchronized (this) {
            for (Description s : services) {
                // An add that cancels a pending removal of the same sid drops the removal instead
                // of recording both, so a remove followed by an add nets to no change.
                if (cache.removedSids.contains(s.sid)) {
                    cache.removedSids.remove(s.sid);
                } else {
                    // Duplicates are not filtered: adding the same service twice without a removal
                    // stores it twice.
                    cache.addedServices.add(s);
                }
            }

            // Only the first add or removal after a hand-out returns true; later ones return false
            // until getCachedServices runs again.
            if (needsBroadcast) {
                needsBroadcast = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Adds the given services to the set of unprocessed removals
     *
     * @param services services removed
     * @return true if services need a broadcast
     */
    public boolean addRemovedServices(List<String> services) {
        // The caller's list is modified: sids that cancel a pending add are removed from it.
        synchronized (this) {
            // clean added services
            Iterator<Description> itr = cache.addedServices.iterator();
            while (itr.hasNext()) {
                Description added = itr.next();
                // A removal that cancels a pending add drops both, so an add followed by a remove
                // leaves nothing cached for that sid.
                if (services.contains(added.sid)) {
                    itr.remove();
                    services.remove(added.sid);
                }
            }

            // Whatever removals were not cancelled against pending adds are recorded for the next
            // hand-out.
            cache.removedSids.addAll(services);

            if (needsBroadcast) {
                needsBroadcast = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Clears the cache of unprocessed added / removed services
     */
    public void clear() {
        synchronized (this) {
            cache = new ServiceUpdate();
            needsBroadcast = false;
        }
    }

    /**
     * @return the unprocessed changes to the set of available services. Resets the cache
     * from which this call is made.
     */
    public ServiceUpdate getCachedServices() {
        // Swaps in a fresh ServiceUpdate under the lock, so each change is handed out exactly once
        // even with concurrent adds.
        ServiceUpdate ret;
        synchronized (this) {
            ret = cache;
            cache = new ServiceUpdate();
            needsBroadcast = true;
        }

        return ret;
    }
}
