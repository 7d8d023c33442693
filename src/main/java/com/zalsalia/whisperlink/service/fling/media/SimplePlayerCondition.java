package com.zalsalia.whisperlink.service.fling.media;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * The current operating conditions of the player.
 */
public class SimplePlayerCondition implements TEnum, Serializable {
  /**
   * All operating conditions are good.
   */
  public static final SimplePlayerCondition GOOD = new SimplePlayerCondition(0);

  /**
   * Indicates playback is experiencing poor bandwidth.
   */
  public static final SimplePlayerCondition WARN_BANDWIDTH = new SimplePlayerCondition(1);

  /**
   * Indicates playback is experiencing some issues with the media content.
   */
  public static final SimplePlayerCondition WARN_CONTENT = new SimplePlayerCondition(2);

  /**
   * Indicates some error occurred with the media content.
   */
  public static final SimplePlayerCondition ERROR_CONTENT = new SimplePlayerCondition(3);

  /**
   * Indicates there is a problem with the media input channel.
   */
  public static final SimplePlayerCondition ERROR_CHANNEL = new SimplePlayerCondition(4);

  /**
   * Indicates something bad happened although the specific reason is unknown.
   */
  public static final SimplePlayerCondition ERROR_UNKNOWN = new SimplePlayerCondition(5);

  /**
   * The wire value written for this constant; findByValue maps 0 to 5 back to the shared
   * constants, so the numbers must stay stable.
   */
  public final int value;

  /**
   * The constructor is public, so a new instance with a known value is not the same object as the
   * constant; equality for this class is identity only.
   */
  public SimplePlayerCondition(int value) {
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
  public static SimplePlayerCondition findByValue(int value) {
    // Any number outside 0 to 5, such as a value sent by a newer peer, yields null rather than an
    // exception, so callers must handle null.
    switch (value) {
      case 0:
        return GOOD;
      case 1:
        return WARN_BANDWIDTH;
      case 2:
        return WARN_CONTENT;
      case 3:
        return ERROR_CONTENT;
      case 4:
        return ERROR_CHANNEL;
      case 5:
        return ERROR_UNKNOWN;
      default:
        return null;
    }
  }

  /**
   * Find the enum value by its name.
   * @return null if the name is not found.
   */
  public static SimplePlayerCondition findByName(String name) {
    // Matching is exact and case-sensitive; a null name falls through every check and returns
    // null.
    if ("GOOD".equals(name)) {
      return GOOD;
    }
    if ("WARN_BANDWIDTH".equals(name)) {
      return WARN_BANDWIDTH;
    }
    if ("WARN_CONTENT".equals(name)) {
      return WARN_CONTENT;
    }
    if ("ERROR_CONTENT".equals(name)) {
      return ERROR_CONTENT;
    }
    if ("ERROR_CHANNEL".equals(name)) {
      return ERROR_CHANNEL;
    }
    if ("ERROR_UNKNOWN".equals(name)) {
      return ERROR_UNKNOWN;
    }
    return null;
  }
}
