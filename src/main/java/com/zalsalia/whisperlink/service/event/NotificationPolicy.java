/*
 * Thrift struct that pairs a NotificationPolicyType with a free-form String. Both are optional,
 * and null means unset. read and write map the type to an i32 in field 1 and the value to a string
 * in field 2, leaving out unset fields. validate runs after each read and before each write but
 * checks nothing. equals, hashCode and compareTo all compare which fields are set before comparing
 * their values.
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

import app.text.TextHelper;

import java.io.Serializable;

public class NotificationPolicy
  implements TBaseStruct, Serializable
{
  public NotificationPolicyType policyType;
  public String policyValue;

  public NotificationPolicy()
  {
  }

  public NotificationPolicy(NotificationPolicyType policyType, String policyValue)
  {
    this();
    this.policyType = policyType;
    this.policyValue = policyValue;
  }

  /**
   * Copies references. That is enough for deepCopy, because the type constants hold only a final
   * int and Strings are immutable.
   */
  public NotificationPolicy(NotificationPolicy other)
  {
    if (other.isSetPolicyType()) {
      this.policyType = other.policyType;
    }
    if (other.isSetPolicyValue())
      this.policyValue = other.policyValue;
  }

  public NotificationPolicy deepCopy()
  {
    return new NotificationPolicy(this);
  }

  public void clear() {
    this.policyType = null;
    this.policyValue = null;
  }

  public NotificationPolicyType getPolicyType()
  {
    return this.policyType;
  }

  public void setPolicyType(NotificationPolicyType policyType) {
    this.policyType = policyType;
  }

  public void unsetPolicyType() {
    this.policyType = null;
  }

  public boolean isSetPolicyType()
  {
    return this.policyType != null;
  }

  /**
   * Whether a field is set depends only on it being non-null, so passing true does nothing and
   * only false clears the field.
   */
  public void setPolicyTypeIsSet(boolean value) {
    if (!value)
      this.policyType = null;
  }

  public String getPolicyValue()
  {
    return this.policyValue;
  }

  public void setPolicyValue(String policyValue) {
    this.policyValue = policyValue;
  }

  public void unsetPolicyValue() {
    this.policyValue = null;
  }

  public boolean isSetPolicyValue()
  {
    return this.policyValue != null;
  }

  public void setPolicyValueIsSet(boolean value) {
    if (!value)
      this.policyValue = null;
  }

  public void read(TProtocol iprot)
    throws TException
  {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == 8) {
          // findByValue returns null for unknown numbers. A wire value of 7, for example, leaves
          // policyType unset instead of failing.
          this.policyType = NotificationPolicyType.findByValue(iprot.readI32());
        }
        else
          TProtocolUtil.skip(iprot, field.type, 2147483647);
        break;
      case 2:
        if (field.type == 11) {
          this.policyValue = iprot.readString();
        }
        else
          TProtocolUtil.skip(iprot, field.type, 2147483647);
        break;
      default:
        TProtocolUtil.skip(iprot, field.type, 2147483647);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // validate has an empty body, so no field is required after decoding.
    validate();
  }

  public void write(TProtocol oprot) throws TException
  {
    validate();

    oprot.writeStructBegin(new TStruct("NotificationPolicy"));
    // Unset fields are not written, so the receiver also sees them as unset.
    if (this.policyType != null) {
      oprot.writeFieldBegin(POLICY_TYPE_FIELD_DESC);
      oprot.writeI32(this.policyType.getValue());
      oprot.writeFieldEnd();
    }
    if (this.policyValue != null) {
      oprot.writeFieldBegin(POLICY_VALUE_FIELD_DESC);
      oprot.writeString(this.policyValue);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public String toString()
  {
    StringBuffer sb = TextHelper.concatStringBuffer("NotificationPolicy(", "policyType:");
    if (this.policyType == null)
      sb.append("null");
    else {
      // NotificationPolicyType defines no toString, so this appends Object's class-name-and-hash
      // form, not a constant name.
      sb.append(this.policyType);
    }
    sb.append(", ");
    sb.append("policyValue:");
    if (this.policyValue == null)
      sb.append("null");
    else {
      sb.append(this.policyValue);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
    throws TException
  {
  }

    /**
     * Orders by class name when the classes differ. Otherwise, for each field it compares whether
     * the field is set and then its value. policyValue uses String's lexicographic order, so "a"
     * sorts before "b".
     */
    public int compareTo(Object other) {
        if (!(NotificationPolicy.class.equals(other.getClass()))) {
            return NotificationPolicy.class.getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        NotificationPolicy typedOther = (NotificationPolicy)other;

        lastComparison = TBaseHelper.compareTo(isSetPolicyType(), typedOther.isSetPolicyType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPolicyType()) {
            lastComparison = TBaseHelper.compareTo(this.policyType, typedOther.policyType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetPolicyValue(), typedOther.isSetPolicyValue());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPolicyValue()) {
            lastComparison = this.policyValue.compareTo(typedOther.policyValue);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

  public boolean equals(NotificationPolicy that) {
    if (that == null) {
      return false;
    }

    boolean this_present_policyType = isSetPolicyType();
    boolean that_present_policyType = that.isSetPolicyType();
    if ((this_present_policyType) || (that_present_policyType)) {
      if (!(this_present_policyType) || !(that_present_policyType))
        return false;
      // NotificationPolicyType does not override equals, so this compares references. Values
      // decoded by read always resolve to the shared constants, so matching numbers compare equal
      // there.
      if (!this.policyType.equals(that.policyType)) {
        return false;
      }
    }
    boolean this_present_policyValue = isSetPolicyValue();
    boolean that_present_policyValue = that.isSetPolicyValue();
    if ((this_present_policyValue) || (that_present_policyValue)) {
      if (!(this_present_policyValue) || !(that_present_policyValue))
        return false;
      if (!this.policyValue.equals(that.policyValue)) {
        return false;
      }
    }
    return true;
  }

  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    // The instanceof test lets an instance of a subclass compare equal by its fields.
    if ((that instanceof NotificationPolicy)) {
      return equals((NotificationPolicy)that);
    }
    return false;
  }

  /**
   * Adds each presence flag before the value, so an unset field and a set field hash differently.
   * The type contributes its number, which agrees with equals as long as the instances are the
   * shared constants.
   */
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_policyType = isSetPolicyType();
      builder.append(present_policyType);
      if (present_policyType) {
          builder.append(this.policyType.getValue());
      }

    boolean present_policyValue = isSetPolicyValue();
      builder.append(present_policyValue);
      if (present_policyValue) {
          builder.append(this.policyValue);
      }

    return builder.toHashCode();
  }

  /**
   * These ids and type codes (8 for i32, 11 for string) must match the cases that read() accepts.
   */
  public static final TField POLICY_TYPE_FIELD_DESC = new TField("policyType", (byte)8, (short)1);
  public static final TField POLICY_VALUE_FIELD_DESC = new TField("policyValue", (byte)11, (short)2);
}
