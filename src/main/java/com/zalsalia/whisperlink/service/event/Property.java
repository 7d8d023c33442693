/*
 * Two-string Thrift struct with hand-written serialization. write() sends only non-null fields,
 * and read() fills fields 1 and 2 while skipping anything else. A field counts as set when it is
 * non-null, so equals, hashCode and compareTo all treat a missing key or value alike on both
 * sides.
 */
package com.zalsalia.whisperlink.service.event;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import com.zalsalia.whisperplay.thrift.TBaseStruct;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Thrift struct of one published property: its key and, when known, its value.
 */
public class Property implements TBaseStruct, Serializable {
  public static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short)1);
  public static final TField VALUE_FIELD_DESC = new TField("value", TType.STRING, (short)2);

  public String key;
  public String value;

  public Property() {
  }

  public Property(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Strings are immutable, so copying the references gives an independent copy, which deepCopy
   * relies on.
   */
  public Property(Property other) {
    this(other.key, other.value);
  }

  public Property deepCopy() {
    return new Property(this);
  }

  public void clear() {
    this.key = null;
    this.value = null;
  }

  public String getKey() {
    return this.key;
  }

  public boolean isSetKey() {
    return this.key != null;
  }

  public String getValue() {
    return this.value;
  }

  public boolean isSetValue() {
    return this.value != null;
  }

  @Override
  public boolean equals(Object that) {
    // Uses instanceof, so subclasses can be equal here, whereas compareTo requires exactly the
    // same class.
    if (!(that instanceof Property)) {
      return false;
    }
    Property other = (Property) that;
    return (key == null ? other.key == null : key.equals(other.key))
        && (value == null ? other.value == null : value.equals(other.value));
  }

  @Override
  public int hashCode() {
    // For example, key "a" with a null value gives 97 * 31 + 0 = 3007.
    return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
  }

  public int compareTo(Object other) {
    // Objects of different classes are ordered by class name instead of failing on the cast.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    Property that = (Property) other;
    // The set flags are compared first, so the strings are compared only when both sides have
    // them.
    int cmp = TBaseHelper.compareTo(isSetKey(), that.isSetKey());
    if (cmp == 0 && isSetKey()) {
      cmp = TBaseHelper.compareTo(key, that.key);
    }
    if (cmp == 0) {
      cmp = TBaseHelper.compareTo(isSetValue(), that.isSetValue());
    }
    if (cmp == 0 && isSetValue()) {
      cmp = TBaseHelper.compareTo(value, that.value);
    }
    return cmp;
  }

  /**
   * Nothing is cleared first, so a field missing from the input keeps any value already held.
   */
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // A field with the right id but another type is skipped, not read.
      if (field.id == 1 && field.type == TType.STRING) {
        this.key = iprot.readString();
      } else if (field.id == 2 && field.type == TType.STRING) {
        this.value = iprot.readString();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    // Fields are written in id order, key then value, each only when it is non-null.
    TextHelper.writeStructStart("Property", oprot);
    if (this.key != null) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(this.key);
      oprot.writeFieldEnd();
    }
    if (this.value != null) {
      oprot.writeFieldBegin(VALUE_FIELD_DESC);
      oprot.writeString(this.value);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Null fields print as null.
    return "Property(key:" + key + ", value:" + value + ")";
  }
}
