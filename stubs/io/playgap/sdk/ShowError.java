// Stand-in for Playgap's ShowError (Playgap is not served): why an ad could not be shown.
package io.playgap.sdk;

public enum ShowError {
    NOT_LOADED,
}
