/*
 * Single-method callback that hands an implementer a URL string.
 */
package com.norbedex.cast.ui.tablayout.cast.callbacks;

public interface CastPhotoOnlineError {
    void playAgainOnline(String url);
}
