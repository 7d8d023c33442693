// Stand-in for Playgap's AdViewListener (not served): the callbacks of a Playgap banner.
package io.playgap.sdk;

public interface AdViewListener {
    void onShowImpression(String impressionId);

    void onShowFailed(ShowError error);
}
