/*
 * Describes the media a player should load as three optional strings, source, metadata and extra,
 * that travel as a Thrift struct through read and write on a TProtocol. A null string counts as
 * unset, so the isSet, unset and setIsSet methods are null checks or null assignments on those
 * three fields. write sends only the set strings under ids 1 to 3 and closes with a field stop,
 * and read loops until that stop and fills whichever ids it recognises. equals, compareTo and
 * toString all walk the fields in the same order: source, metadata, extra.
 */
package com.zalsalia.whisperlink.service.fling.media;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import app.text.TextHelper;

import java.io.Serializable;

public class SimplePlayerMediaInfo implements TBaseStruct, Serializable {
  /**
   * The ids 1, 2 and 3 and type code 11 must match the cases in read, which accepts each id only
   * with type 11 and reads it as a string.
   */
  public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short)1);
  public static final TField METADATA_FIELD_DESC = new TField("metadata", (byte) 11, (short)2);
  public static final TField EXTRA_FIELD_DESC = new TField("extra", (byte) 11, (short)3);

  /**
   * The source of the media to play.
   */
  public String source;

  /**
   * Custom metadata of the media.
   */
  public String metadata;

  /**
   * Additional context for the receiver.
   */
  public String extra;

  /**
   * Leaves all three fields null, so a fresh instance equals one that has just been cleared.
   */
  public SimplePlayerMediaInfo() {
  }

  public SimplePlayerMediaInfo(
      String source,
      String metadata,
      String extra)
  {
    this();
    this.source = source;
    this.metadata = metadata;
    this.extra = extra;
  }

  /**
   * Copies each set field of other by reference; unset ones stay null, so the copy equals other.
   */
  public SimplePlayerMediaInfo(SimplePlayerMediaInfo other) {
    if (other.isSetSource()) {
      this.source = other.source;
    }
    if (other.isSetMetadata()) {
      this.metadata = other.metadata;
    }
    if (other.isSetExtra()) {
      this.extra = other.extra;
    }
  }

  public SimplePlayerMediaInfo deepCopy() {
    return new SimplePlayerMediaInfo(this);
  }

  /**
   * Unsets all three fields at once, after which write would emit a struct holding only the field
   * stop.
   */
  public void clear() {
    this.source = null;
    this.metadata = null;
    this.extra = null;
  }

  /**
   * The source of the media to play.
   */
  public String getSource() {
    return this.source;
  }

  /**
   * The source of the media to play.
   */
  public void setSource(String source) {
    this.source = source;
  }

  public void unsetSource() {
    this.source = null;
  }

  /** Returns true if field source is set (has been assigned a value) and false otherwise */
  public boolean isSetSource() {
    return this.source != null;
  }

  /**
   * Passing true has no effect, since only a non-null source marks the field set; false clears it.
   */
  public void setSourceIsSet(boolean value) {
    if (!value) {
      this.source = null;
    }
  }

  /**
   * Custom metadata of the media.
   */
  public String getMetadata() {
    return this.metadata;
  }

  /**
   * Custom metadata of the media.
   */
  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public void unsetMetadata() {
    this.metadata = null;
  }

  /** Returns true if field metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadata() {
    return this.metadata != null;
  }

  public void setMetadataIsSet(boolean value) {
    if (!value) {
      this.metadata = null;
    }
  }

  /**
   * Additional context for the receiver.
   */
  public String getExtra() {
    return this.extra;
  }

  /**
   * Additional context for the receiver.
   */
  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void unsetExtra() {
    this.extra = null;
  }

  /** Returns true if field extra is set (has been assigned a value) and false otherwise */
  public boolean isSetExtra() {
    return this.extra != null;
  }

  public void setExtraIsSet(boolean value) {
    if (!value) {
      this.extra = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof SimplePlayerMediaInfo) {
      return this.equals((SimplePlayerMediaInfo)that);
    }
    return false;
  }

  /**
   * Compares the fields in order and returns false at the first difference. A field unset on both
   * sides is skipped, a field set on only one side makes them unequal, and set fields are compared
   * with String.equals, so an empty string differs from an unset field.
   */
  public boolean equals(SimplePlayerMediaInfo that) {
    if (that == null) {
      return false;
    }

    boolean this_present_source = true && this.isSetSource();
    boolean that_present_source = true && that.isSetSource();
    if (this_present_source || that_present_source) {
      if (!(this_present_source && that_present_source)) {
        return false;
      }
      if (!this.source.equals(that.source)) {
        return false;
      }
    }

    boolean this_present_metadata = true && this.isSetMetadata();
    boolean that_present_metadata = true && that.isSetMetadata();
    if (this_present_metadata || that_present_metadata) {
      if (!(this_present_metadata && that_present_metadata)) {
        return false;
      }
      if (!this.metadata.equals(that.metadata)) {
        return false;
      }
    }

    boolean this_present_extra = true && this.isSetExtra();
    boolean that_present_extra = true && that.isSetExtra();
    if (this_present_extra || that_present_extra) {
      if (!(this_present_extra && that_present_extra)) {
        return false;
      }
      if (!this.extra.equals(that.extra)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Every instance returns the same value, which stays consistent with equals.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name when other is of another class. Otherwise, for source, metadata and extra
   * in turn, it compares whether each side has the field set, then the strings lexicographically,
   * returning the first non-zero result; for example, sources "a" and "b" give a negative result
   * whatever the metadata holds.
   */
  public int compareTo(Object other) {
    if (!SimplePlayerMediaInfo.class.equals(other.getClass())) {
      return SimplePlayerMediaInfo.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SimplePlayerMediaInfo typedOther = (SimplePlayerMediaInfo)other;

    lastComparison = TBaseHelper.compareTo(isSetSource(), typedOther.isSetSource());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSource()) {
      lastComparison = this.source.compareTo(typedOther.source);
    }
    if (lastComparison != 0) {
      return lastComparison;
    }
    lastComparison = TBaseHelper.compareTo(isSetMetadata(), typedOther.isSetMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadata()) {
      lastComparison = this.metadata.compareTo(typedOther.metadata);
    }
    if (lastComparison != 0) {
      return lastComparison;
    }
    lastComparison = TBaseHelper.compareTo(isSetExtra(), typedOther.isSetExtra());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExtra()) {
      lastComparison = this.extra.compareTo(typedOther.extra);
    }
    return lastComparison;
  }

  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      // Fields can come in any order; an unknown id, or a known id with a type other than 11, is
      // skipped, and any field missing from the stream keeps its earlier value because read does
      // not clear the object first.
      field = iprot.readFieldBegin();
      // a field type of 0 marks the end of the struct
      if (field.type == 0) { 
        break;
      }
      switch (field.id) {
        case 1: // SOURCE
          if (field.type == 11) {
            this.source = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        case 2: // METADATA
          if (field.type == 11) {
            this.metadata = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        case 3: // EXTRA
          if (field.type == 11) {
            this.extra = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  /**
   * Writes each non-null field under its descriptor and leaves out the rest, so a reader sees an
   * absent field and keeps it unset; for example, with only source set the struct holds field 1
   * and then the stop.
   */
  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(new TStruct("SimplePlayerMediaInfo"));
    if (this.source != null) {
      oprot.writeFieldBegin(SOURCE_FIELD_DESC);
      oprot.writeString(this.source);
      oprot.writeFieldEnd();
    }
    if (this.metadata != null) {
      oprot.writeFieldBegin(METADATA_FIELD_DESC);
      oprot.writeString(this.metadata);
      oprot.writeFieldEnd();
    }
    if (this.extra != null) {
      oprot.writeFieldBegin(EXTRA_FIELD_DESC);
      oprot.writeString(this.extra);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // After the leading text from TextHelper, appends each field as name:value separated by
    // commas, writing null for an unset field, and closes with a parenthesis.
    StringBuffer sb = TextHelper.concatStringBuffer("SimplePlayerMediaInfo(", "source:");
    if (this.source == null) {
      sb.append("null");
    } else {
      sb.append(this.source);
    }
    sb.append(", ");
    sb.append("metadata:");
    if (this.metadata == null) {
      sb.append("null");
    } else {
      sb.append(this.metadata);
    }
    sb.append(", ");
    sb.append("extra:");
    if (this.extra == null) {
      sb.append("null");
    } else {
      sb.append(this.extra);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

}
