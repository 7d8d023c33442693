// Stand-in for Adjust's OnAttributionChangedListener (Adjust is not served): a callback.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
