/*
 * Single-method callback that receives a URL string to start from.
 */
package com.norbedex.cast.ui.tablayout.cast.callbacks;

public interface CastPlay {
    void startCast(String url);
}
