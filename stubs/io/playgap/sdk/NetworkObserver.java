// Stand-in for Playgap's NetworkObserver (not served): told when the device goes on or off line.
package io.playgap.sdk;

public interface NetworkObserver {
    void onNetworkChange(boolean isOnline);
}
