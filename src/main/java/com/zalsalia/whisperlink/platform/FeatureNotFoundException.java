package com.zalsalia.whisperlink.platform;

/**
 * Thrown when the platform offers no implementation of a requested feature.
 */
public class FeatureNotFoundException extends RuntimeException {
}
