// Stand-in for Adjust's AdjustAttribution (Adjust is not served): where the install came from.
package com.adjust.sdk;

public final class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String costType;
    public Double costAmount;
    public String costCurrency;
    public String fbInstallReferrer;

    public AdjustAttribution(String network) {
        this.network = network;
    }
}
