// Stand-in for Amazon APS' DTBAdResponse (not served): a bid; the stand-in never bids.
package com.amazon.device.ads;

public final class DTBAdResponse {
}
