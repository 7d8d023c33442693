package com.zalsalia.whisperlink.service.fling.media;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * The playback states of the player.
 */
public class SimplePlayerState implements TEnum, Serializable {
  /**
   * The player holds no media.
   */
  public static final SimplePlayerState NO_MEDIA = new SimplePlayerState(0);

  /**
   * The player is setting up a media session.
   */
  public static final SimplePlayerState PREPARING_MEDIA = new SimplePlayerState(1);

  /**
   * The player is ready for playback.
   */
  public static final SimplePlayerState READY_TO_PLAY = new SimplePlayerState(2);

  /**
   * The player is playing.
   */
  public static final SimplePlayerState PLAYING = new SimplePlayerState(3);

  /**
   * The player paused playback.
   */
  public static final SimplePlayerState PAUSED = new SimplePlayerState(4);

  /**
   * The player is seeking to a new position.
   */
  public static final SimplePlayerState SEEKING = new SimplePlayerState(5);

  /**
   * The player finished playing.
   */
  public static final SimplePlayerState DONE = new SimplePlayerState(6);

  /**
   * The player encountered an error.
   */
  public static final SimplePlayerState ERROR = new SimplePlayerState(7);

  /**
   * The wire value of the state; the numbers 0 to 7 must stay fixed, because findByValue decodes
   * them.
   */
  public final int value;

  /**
   * Public, so callers can make instances that are not == to the constants; compare states with
   * getValue().
   */
  public SimplePlayerState(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find the enum value by its integer value.
   * @return null if the value is not found.
   */
  public static SimplePlayerState findByValue(int value) {
    // An out-of-range value, for example 8 from a newer peer, returns null, and callers must
    // expect this.
    switch (value) {
      case 0:
        return NO_MEDIA;
      case 1:
        return PREPARING_MEDIA;
      case 2:
        return READY_TO_PLAY;
      case 3:
        return PLAYING;
      case 4:
        return PAUSED;
      case 5:
        return SEEKING;
      case 6:
        return DONE;
      case 7:
        return ERROR;
      default:
        return null;
    }
  }

  /**
   * Find the enum value by its name.
   * @return null if the name is not found.
   */
  public static SimplePlayerState findByName(String name) {
    // Names must match exactly, case included; a null or unknown name returns null.
    if ("NO_MEDIA".equals(name)) {
      return NO_MEDIA;
    }
    if ("PREPARING_MEDIA".equals(name)) {
      return PREPARING_MEDIA;
    }
    if ("READY_TO_PLAY".equals(name)) {
      return READY_TO_PLAY;
    }
    if ("PLAYING".equals(name)) {
      return PLAYING;
    }
    if ("PAUSED".equals(name)) {
      return PAUSED;
    }
    if ("SEEKING".equals(name)) {
      return SEEKING;
    }
    if ("DONE".equals(name)) {
      return DONE;
    }
    if ("ERROR".equals(name)) {
      return ERROR;
    }
    return null;
  }
}
