/*
 * Enum-like class for three notification policy kinds, each a shared instance holding the number
 * sent on the wire. findByValue maps numbers and findByName maps exact, case-sensitive names to
 * those instances, and both return null for anything else, including a null name.
 */
package com.zalsalia.whisperlink.service.event;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public class NotificationPolicyType
  implements TEnum, Serializable
{
  public static final NotificationPolicyType IMMEDIATE = new NotificationPolicyType(0);

  public static final NotificationPolicyType RATE_BASED = new NotificationPolicyType(1);

  public static final NotificationPolicyType VALUE_BASED = new NotificationPolicyType(2);
  public final int value;

  /**
   * The constructor is public, so other instances can exist, but the lookups only ever return the
   * three constants.
   */
  public NotificationPolicyType(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return this.value;
  }

  public static NotificationPolicyType findByValue(int value) {
    switch (value) {
    case 0:
      return IMMEDIATE;
    case 1:
      return RATE_BASED;
    case 2:
      return VALUE_BASED;
    }
    return null;
  }

  public static NotificationPolicyType findByName(String name)
  {
    if ("IMMEDIATE".equals(name)) {
      return IMMEDIATE;
    }
    if ("RATE_BASED".equals(name)) {
      return RATE_BASED;
    }
    if ("VALUE_BASED".equals(name)) {
      return VALUE_BASED;
    }
    return null;
  }
}
