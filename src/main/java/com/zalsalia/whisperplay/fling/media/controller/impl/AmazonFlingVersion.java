/*
 * Holds the SDK version string that setMediaSource sends in its client metadata.
 */
package com.zalsalia.whisperplay.fling.media.controller.impl;

public class AmazonFlingVersion {
  public static final String VERSION = "1.3.5";
}
