// Stand-in for IronSource's IronSource (not served): the user id reported with ads.
package com.ironsource.mediationsdk;

public final class IronSource {
    /**
     * Stored here, never read.
     */
    private static String userId;

    private IronSource() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

}
