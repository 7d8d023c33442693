package com.zalsalia.whisperlink.service.fling.media;

import org.apache.thrift.TEnum;

import java.io.Serializable;

/**
 * The possible errors that can be returned from the player.
 */
public class SimplePlayerError implements TEnum, Serializable {
  /**
   * An illegal argument was passed.
   */
  public static final SimplePlayerError ILLEGAL_ARGUMENT = new SimplePlayerError(0);

  /**
   * The operation could not be completed in the current state of the player.
   */
  public static final SimplePlayerError ILLEGAL_STATE = new SimplePlayerError(1);

  /**
   * Something bad happened although the specific reason is unknown.
   */
  public static final SimplePlayerError UNKNOWN = new SimplePlayerError(2);

  /**
   * The wire value for this error; findByValue only knows 0 to 2, so the numbers must stay fixed.
   */
  public final int value;

  /**
   * A public constructor means instances are not unique; compare with getValue() rather than with
   * == or equals().
   */
  public SimplePlayerError(int value) {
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
  public static SimplePlayerError findByValue(int value) {
    // An unknown code, such as one from a newer peer, maps to null.
    switch (value) {
      case 0:
        return ILLEGAL_ARGUMENT;
      case 1:
        return ILLEGAL_STATE;
      case 2:
        return UNKNOWN;
      default:
        return null;
    }
  }

  /**
   * Find the enum value by its name.
   * @return null if the name is not found.
   */
  public static SimplePlayerError findByName(String name) {
    // Exact, case-sensitive match; a null or unknown name returns null.
    if ("ILLEGAL_ARGUMENT".equals(name)) {
      return ILLEGAL_ARGUMENT;
    }
    if ("ILLEGAL_STATE".equals(name)) {
      return ILLEGAL_STATE;
    }
    if ("UNKNOWN".equals(name)) {
      return UNKNOWN;
    }
    return null;
  }
}
