/*
 * Marker interface with no members for the platform context object.
 */
package com.zalsalia.whisperlink.platform;

public interface PlatformContext {
}
