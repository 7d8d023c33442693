/*
 * Declares a factory that returns an array of explorers.
 */
package com.zalsalia.whisperlink.internal;

/**
 * Creates explorers.
 */
public interface ExplorerFactory {
    Explorer[] createExplorers();
}
