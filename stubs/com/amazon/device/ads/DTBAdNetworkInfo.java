// Stand-in for Amazon APS' DTBAdNetworkInfo (not served): the mediation network of a bid request.
package com.amazon.device.ads;

import com.amazon.aps.ads.model.ApsAdNetwork;

public final class DTBAdNetworkInfo {
    private final ApsAdNetwork network;

    public DTBAdNetworkInfo(ApsAdNetwork network) {
        this.network = network;
    }

}
