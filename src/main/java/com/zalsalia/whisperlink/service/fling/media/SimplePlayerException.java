/*
 * Carries a player error code and text both as a throwable Java exception and as a Thrift struct
 * that read and write move over a TProtocol. The error and message fields are its whole state, and
 * a null field counts as unset, so the isSet, unset and setIsSet methods are null checks or null
 * assignments. write emits only set fields and ends with a field stop, and read consumes fields
 * until that stop, so both must agree on the ids and type codes in the field descriptors.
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

public class SimplePlayerException extends Exception implements TBaseStruct, Serializable {
  /**
   * Field ids 1 and 2 and type codes 8 and 11 here must match the cases in read, which accepts id
   * 1 only with type 8 and id 2 only with type 11.
   */
  public static final TField ERROR_FIELD_DESC = new TField("error", (byte) 8, (short)1);
  public static final TField MESSAGE_FIELD_DESC = new TField("message", (byte) 11, (short)2);

  /**
   * A code representing the exact type of error.
   *
   * @see SimplePlayerError
   */
  public SimplePlayerError error;
  /**
   * The text is held in this field and never passed to the Exception constructor, so Throwable's
   * own detail message stays null and getMessage is overridden to return this field instead.
   */
  public String message;

  public SimplePlayerException() {
  }

  public SimplePlayerException(
      SimplePlayerError error,
      String message)
  {
    this();
    this.error = error;
    this.message = message;
  }

  /**
   * Copies references only: the String and the SimplePlayerError constant are shared with other,
   * and unset fields stay null.
   */
  public SimplePlayerException(SimplePlayerException other) {
    if (other.isSetError()) {
      this.error = other.error;
    }
    if (other.isSetMessage()) {
      this.message = other.message;
    }
  }

  public SimplePlayerException deepCopy() {
    return new SimplePlayerException(this);
  }

  public void clear() {
    this.error = null;
    this.message = null;
  }

  /**
   * A code representing the exact type of error.
   *
   * @see SimplePlayerError
   */
  public SimplePlayerError getError() {
    return this.error;
  }

  /**
   * A code representing the exact type of error.
   *
   * @see SimplePlayerError
   */
  public void setError(SimplePlayerError error) {
    this.error = error;
  }

  public void unsetError() {
    this.error = null;
  }

  /** Returns true if field error is set (has been assigned a value) and false otherwise */
  public boolean isSetError() {
    return this.error != null;
  }

  /**
   * Passing true does nothing, since a field counts as set only by holding a non-null value; false
   * clears it.
   */
  public void setErrorIsSet(boolean value) {
    if (!value) {
      this.error = null;
    }
  }

  @Override
  public String getMessage() {
    return this.message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void unsetMessage() {
    this.message = null;
  }

  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public boolean isSetMessage() {
    return this.message != null;
  }

  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof SimplePlayerException) {
      return this.equals((SimplePlayerException)that);
    }
    return false;
  }

  /**
   * Two instances with both fields unset are equal, and a set field never equals an unset one. The
   * error is compared with the identity equals SimplePlayerError inherits, so only the same
   * constant matches: one holding ILLEGAL_STATE does not equal one holding new
   * SimplePlayerError(1).
   */
  public boolean equals(SimplePlayerException that) {
    if (that == null) {
      return false;
    }

    boolean this_present_error = true && this.isSetError();
    boolean that_present_error = true && that.isSetError();
    if (this_present_error || that_present_error) {
      if (!(this_present_error && that_present_error)) {
        return false;
      }
      if (!this.error.equals(that.error)) {
        return false;
      }
    }

    boolean this_present_message = true && this.isSetMessage();
    boolean that_present_message = true && that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message)) {
        return false;
      }
      if (!this.message.equals(that.message)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the same value for every instance, which stays consistent with equals whatever the
   * field values are.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders field by field, error first and then message: whether each side has the field set is
   * compared first, values are compared only when that ties, and the first non-zero result is
   * returned. Objects of another class are ordered by class name.
   */
  public int compareTo(Object other) {
    if (!SimplePlayerException.class.equals(other.getClass())) {
      return SimplePlayerException.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SimplePlayerException typedOther = (SimplePlayerException)other;

    lastComparison = TBaseHelper.compareTo(isSetError(), typedOther.isSetError());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetError()) {
      lastComparison = TBaseHelper.compareTo(this.error, typedOther.error);
    }
    if (lastComparison != 0) {
      return lastComparison;
    }
    lastComparison = TBaseHelper.compareTo(isSetMessage(), typedOther.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = this.message.compareTo(typedOther.message);
    }
    return lastComparison;
  }

  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      // Fields may arrive in any order; an unknown id, or a known id with an unexpected type, is
      // skipped, and a field missing from the stream keeps whatever value this object already
      // held, since read does not clear first.
      field = iprot.readFieldBegin();
      // a field type of 0 marks the end of the struct
      if (field.type == 0) { 
        break;
      }
      switch (field.id) {
        case 1: // ERROR
          if (field.type == 8) {
            // An integer with no matching constant, such as 9, makes findByValue return null,
            // leaving error unset, so a later write omits it.
            this.error = SimplePlayerError.findByValue(iprot.readI32());
          } else { 
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        case 2: // MESSAGE
          if (field.type == 11) {
            this.message = iprot.readString();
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

  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(new TStruct("SimplePlayerException"));
    if (this.error != null) {
      oprot.writeFieldBegin(ERROR_FIELD_DESC);
      oprot.writeI32(this.error.getValue());
      oprot.writeFieldEnd();
    }
    if (this.message != null) {
      oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
      oprot.writeString(this.message);
      oprot.writeFieldEnd();
    }
    // This stop marker is what ends the loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuffer sb = TextHelper.concatStringBuffer("SimplePlayerException(", "error:");
    if (this.error == null) {
      sb.append("null");
    } else {
      sb.append(this.error);
    }
    sb.append(", ");
    sb.append("message:");
    if (this.message == null) {
      sb.append("null");
    } else {
      sb.append(this.message);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

}
