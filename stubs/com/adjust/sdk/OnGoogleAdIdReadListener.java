// Stand-in for Adjust's OnGoogleAdIdReadListener (Adjust is not served): a callback.
package com.adjust.sdk;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
