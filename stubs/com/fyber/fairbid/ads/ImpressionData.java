// Stand-in for Fyber FairBid's ImpressionData (not served): the data of an impression; the test ads earn nothing.
package com.fyber.fairbid.ads;

public final class ImpressionData {
    /**
     * The payout is always 0.0 here, while FairBid reports the impression's estimated net payout.
     */
    public double getNetPayout() {
        return 0.0;
    }

    public String getCurrency() {
        return "USD";
    }
}
