// Stand-in for Amazon APS' ApsAdNetwork (not served): the mediation network a bid request is for.
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    /**
     * Only MAX here; the APS enum also lists other mediation networks.
     */
    MAX,
}
