package com.zalsalia.whisperlink.service.fling.media;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * The type of seek to perform.
 */
public class SimplePlayerSeekMode implements TEnum, Serializable {
  /**
   * Seek to an absolute position in the media.
   */
  public static final SimplePlayerSeekMode ABSOLUTE = new SimplePlayerSeekMode(0);

  /**
   * Seek relative to the current playback position.
   */
  public static final SimplePlayerSeekMode RELATIVE = new SimplePlayerSeekMode(1);

  /**
   * The wire value of the seek mode; findByValue accepts only 0 and 1.
   */
  public final int value;

  /**
   * A public constructor allows duplicates of a constant's value that are not == to it; compare
   * with getValue().
   */
  public SimplePlayerSeekMode(int value) {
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
  public static SimplePlayerSeekMode findByValue(int value) {
    // Values other than 0 and 1 return null, so the caller must handle an unknown mode.
    switch (value) {
      case 0:
        return ABSOLUTE;
      case 1:
        return RELATIVE;
      default:
        return null;
    }
  }

  /**
   * Find the enum value by its name.
   * @return null if the name is not found.
   */
  public static SimplePlayerSeekMode findByName(String name) {
    // Exact, case-sensitive names; null or anything else returns null.
    if ("ABSOLUTE".equals(name)) {
      return ABSOLUTE;
    }
    if ("RELATIVE".equals(name)) {
      return RELATIVE;
    }
    return null;
  }
}
