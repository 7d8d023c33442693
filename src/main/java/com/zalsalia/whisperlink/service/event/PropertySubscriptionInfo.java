/*
 * Holds one subscription entry, a string key plus an optional NotificationPolicy, and converts it
 * to and from Thrift field ids 1 and 2. A null field means unset throughout: read leaves absent
 * fields null, write omits null fields, and equals, hashCode and compareTo all treat presence as
 * part of the value. validate runs after every read and before every write but checks nothing, so
 * any mix of set and unset fields is accepted.
 */
package com.zalsalia.whisperlink.service.event;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import app.text.TextHelper;

public class PropertySubscriptionInfo implements TBaseStruct, java.io.Serializable {
  public static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);
  public static final TField NOTIFICATION_POLICY_FIELD_DESC = new TField("notificationPolicy", TType.STRUCT, (short) 2);

  public String key;
  public String getKey() {
    return key;
  }
  public void setKey(String key) {
    this.key = key;
  }
  public boolean isSetKey() {
    return key != null;
  }
  public void unsetKey() {
    this.key = null;
  }
  /**
   * Presence is the non-null value itself, so passing true leaves key unchanged and only false
   * clears it.
   */
  public void setKeyIsSet(boolean __keyIsSet) {
    if (!__keyIsSet) {
      key = null;
    }
  }

  public NotificationPolicy notificationPolicy;
  public NotificationPolicy getNotificationPolicy() {
    return notificationPolicy;
  }
  public void setNotificationPolicy(NotificationPolicy notificationPolicy) {
    this.notificationPolicy = notificationPolicy;
  }
  public boolean isSetNotificationPolicy() {
    return notificationPolicy != null;
  }
  public void unsetNotificationPolicy() {
    this.notificationPolicy = null;
  }
  public void setNotificationPolicyIsSet(boolean __notificationPolicyIsSet) {
    if (!__notificationPolicyIsSet) {
      notificationPolicy = null;
    }
  }

  public PropertySubscriptionInfo() {
    super();
  }

  public PropertySubscriptionInfo(String key) {
    this();
    this.key = key;
  }

  /**
   * The key String is shared, which is harmless because strings are immutable; the policy is
   * rebuilt through NotificationPolicy's copy constructor, so the copy holds its own policy
   * object.
   */
  public PropertySubscriptionInfo(PropertySubscriptionInfo __this__) {
    this();
    if (__this__.isSetKey()) {
      key = __this__.key;
    }
    if (__this__.isSetNotificationPolicy()) {
      notificationPolicy = new NotificationPolicy(__this__.notificationPolicy);
    }
  }

  public PropertySubscriptionInfo deepCopy() {
    return new PropertySubscriptionInfo(this);
  }

  public void clear() {
    key = null;
    notificationPolicy = null;
  }

  /**
   * Decodes until STOP, skipping unknown ids and mismatched types. Fields are assigned directly
   * and never cleared first, so reading into a used instance keeps any field that is absent from
   * the input.
   */
  public void read(TProtocol iprot) throws TException
  {
    TField __field;
    iprot.readStructBegin();
    while (true)
      {
        __field = iprot.readFieldBegin();
        if (__field.type == TType.STOP) {
          break;
        }
        switch (__field.id)
          {
          case 1:
            if (__field.type == TType.STRING) {
              key = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (__field.type == TType.STRUCT) {
              notificationPolicy = new NotificationPolicy();
              notificationPolicy.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
            break;
          }
        iprot.readFieldEnd();
      }
    iprot.readStructEnd();

    validate();
  }

  /**
   * Unset fields are omitted, so nulls stay null across a round trip.
   */
  public void write(TProtocol oprot) throws TException
  {
    validate();

    oprot.writeStructBegin(new TStruct("PropertySubscriptionInfo"));
    if (this.key != null) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(this.key);
      oprot.writeFieldEnd();
    }
    if (notificationPolicy != null) {
      oprot.writeFieldBegin(NOTIFICATION_POLICY_FIELD_DESC);
      notificationPolicy.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // The key is always printed, as null when unset, while the policy part is appended only when
    // notificationPolicy is set.
    StringBuffer sb = TextHelper.concatStringBuffer("PropertySubscriptionInfo(", "key:");
    if (this.key == null) {
      sb.append("null");
    } else {
      sb.append(this.key);
    }
    if (notificationPolicy != null) {
      sb.append(", ");
      sb.append("notificationPolicy:");
      if (this.notificationPolicy == null) {
        sb.append("null");
      } else {
        sb.append(this.notificationPolicy);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException
  {
  }

  /**
   * An object of another class is ordered by class name. Otherwise each field is compared on
   * presence first and then on value, with key deciding before notificationPolicy; 0 means both
   * fields match in presence and value.
   */
  public int compareTo(Object other)
  {
    if (!PropertySubscriptionInfo.class.equals(other.getClass())) {
      return PropertySubscriptionInfo.class.getName().compareTo(other.getClass().getName());
    }

	PropertySubscriptionInfo typedOther = (PropertySubscriptionInfo)other;
    int lastComparison = 0;

    lastComparison = TBaseHelper.compareTo(isSetKey(), typedOther.isSetKey());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetKey()) {
      lastComparison = key.compareTo(typedOther.key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(isSetNotificationPolicy(), typedOther.isSetNotificationPolicy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotificationPolicy()) {
      lastComparison = notificationPolicy.compareTo(typedOther.notificationPolicy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other instanceof PropertySubscriptionInfo)
      return this.equals((PropertySubscriptionInfo)other);
    return false;
  }

  /**
   * Two unset fields count as equal, one set and one unset differ, and two set fields are compared
   * with equals.
   */
  public boolean equals(PropertySubscriptionInfo other) {
    if (other == null) {
      return false;
    }

    boolean this_present_key = true && this.isSetKey();
    boolean other_present_key = true && other.isSetKey();
    if (this_present_key || other_present_key) {
      if (!(this_present_key && other_present_key)) {
        return false;
      }
      if (!this.key.equals(other.key)) {
        return false;
      }
    }

    boolean this_present_notificationPolicy = true && this.isSetNotificationPolicy();
    boolean other_present_notificationPolicy = true && other.isSetNotificationPolicy();
    if (this_present_notificationPolicy || other_present_notificationPolicy) {
      if (!(this_present_notificationPolicy && other_present_notificationPolicy)) {
        return false;
      }
      if (!this.notificationPolicy.equals(other.notificationPolicy)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is appended before its value, so the hash follows the same presence rules
    // as equals. Instances that are equal get equal hashes as long as NotificationPolicy's
    // hashCode agrees with its equals.
    HashCodeBuilder hcb = new HashCodeBuilder();

    boolean present_key = key != null;
    hcb.append(present_key);
    if (present_key)
      hcb.append(key);

    boolean present_notificationPolicy = notificationPolicy != null;
    hcb.append(present_notificationPolicy);
    if (present_notificationPolicy)
      hcb.append(notificationPolicy);

    return hcb.toHashCode();
  }

}
