// Stand-in for Adjust's OnAdidReadListener (Adjust is not served): a callback.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
