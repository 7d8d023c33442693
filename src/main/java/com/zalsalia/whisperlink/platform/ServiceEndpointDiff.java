/*
 * Compares an old and a new list of service endpoints, matching endpoints by equals. It yields
 * those only in the new list, those only in the old list, and those in both whose chosen
 * extended-info values differ.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperplay.ServiceEndpoint;

import java.util.ArrayList;
import java.util.List;

public class ServiceEndpointDiff {
    public static List<ServiceEndpoint> addedEndpoints(List<ServiceEndpoint> oldEndpoints, List<ServiceEndpoint> newEndpoints) {
        List<ServiceEndpoint> result = new ArrayList(newEndpoints);
        // removeAll drops every occurrence equal to an old endpoint; duplicates within the new
        // list that are absent from the old list all remain.
        result.removeAll(oldEndpoints);
        return result;
    }

    public static List<ServiceEndpoint> removedEndpoints(List<ServiceEndpoint> oldEndpoints, List<ServiceEndpoint> newEndpoints) {
        List<ServiceEndpoint> result = new ArrayList(oldEndpoints);
        result.removeAll(newEndpoints);
        return result;
    }

    public static List<ServiceEndpoint> changedEndpoints(List<ServiceEndpoint> oldEndpoints, List<ServiceEndpoint> newEndpoints, String... extendedInfoKeys) {
        List<ServiceEndpoint> result = new ArrayList();
        for (ServiceEndpoint ep : newEndpoints) {
            // When the old list holds equal duplicates, indexOf uses the first one.
            int previousIndex = oldEndpoints.indexOf(ep);
            if (previousIndex != -1) {
                ServiceEndpoint previousEp = (ServiceEndpoint) oldEndpoints.get(previousIndex);
                for (String extendedInfoKey : extendedInfoKeys) {
                    // Example: old endpoint A has value "1" for key k and new A has "2", so A is
                    // reported. The break adds each endpoint at most once, and with no keys passed
                    // nothing is reported.
                    if (!checkEquality(previousEp.getExtendedInfo().getValue(extendedInfoKey), ep.getExtendedInfo().getValue(extendedInfoKey))) {
                        result.add(ep);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Null-safe string comparison: two nulls are equal, and exactly one null is unequal.
     */
    public static boolean checkEquality(String str1, String str2) {
        boolean equal = false;
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null || str2 == null) {
            return false;
        }
        if (str1.equals(str2)) {
            equal = true;
        }
        return equal;
    }
}
