package com.zalsalia.whisperlink.service.fling.media;

/**
 * Constants for the simple player service.
 */
public class SimplePlayerConstants {
  
  /**
   * Service identifier of the simple media player.
   */
  public static final String THIN_MEDIA_SERVICE_IDENTIFIER = "amzn.thin.pl";
  
  /**
   * Friendly name of the simple media player.
   */
  public static final String THIN_MEDIA_FRIENDLY_IDENTIFIER = "AmazonSimpleMediaPlayer";

  /**
   * The default playback position update interval, in milliseconds.
   */
  public static final long DEFAULT_POSITION_UPDATE_INTERVAL_MS = 3000;
}
