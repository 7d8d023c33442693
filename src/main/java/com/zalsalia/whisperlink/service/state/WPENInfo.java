/*
 * Thrift struct pairing a publisher Device with a list of PublisherProperties; both fields are
 * optional, and null means unset. read and write encode them as field 1 (struct) and field 2 (list
 * of structs), omit null fields, and call validate after reading and before writing. equals and
 * hashCode check each field's presence before its value, so an unset field never matches a set
 * one, and compareTo orders by presence through TBaseHelper before values. The copy constructor
 * builds a new list and new elements, so the copy can be changed apart from the original.
 */
package com.zalsalia.whisperlink.service.state;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import app.text.TextHelper;
import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import com.zalsalia.whisperlink.service.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a publisher device together with its publisher properties.
 */
public class WPENInfo implements TBaseStruct, Serializable {
  /**
   * Field descriptors giving the wire ids used by read and write: 1 with type 12 (struct) and 2
   * with type 15 (list).
   */
  public static final TField PUBLISHER_DEVICE_FIELD_DESC = new TField("publisherDevice", (byte) 12, (short)1);
  public static final TField PUBLISHER_PROPS_FIELD_DESC = new TField("publisherProps", (byte) 15, (short)2);

  public Device publisherDevice;
  public  List<PublisherProperties> publisherProps;

  public WPENInfo() {
  }

  public WPENInfo(
      Device publisherDevice,
      List<PublisherProperties> publisherProps)
  {
    this();
    this.publisherDevice = publisherDevice;
    this.publisherProps = publisherProps;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public WPENInfo(WPENInfo other) {
    if (other.isSetPublisherDevice()) {
      // Device is rebuilt from other's instance instead of sharing the reference.
      this.publisherDevice = new Device(other.publisherDevice);
    }
    if (other.isSetPublisherProps()) {
      // A fresh list holds a new PublisherProperties built from each element, so adding or
      // removing elements on either object leaves the other's list unchanged.
      List<PublisherProperties> li = new ArrayList<PublisherProperties>();
      for (Iterator i = other.publisherProps.iterator(); i.hasNext();)
      {
        PublisherProperties oi = (PublisherProperties)i.next();
        li.add(new PublisherProperties(oi));
      }
      this.publisherProps = li;
    }
  }

  public WPENInfo deepCopy() {
    return new WPENInfo(this);
  }

  /**
   * Returns both fields to unset, the same state the no-argument constructor leaves.
   */
  public void clear() {
    this.publisherDevice = null;
    this.publisherProps = null;
  }

  public Device getPublisherDevice() {
    return this.publisherDevice;
  }

  public void setPublisherDevice(Device publisherDevice) {
    this.publisherDevice = publisherDevice;
  }

  public void unsetPublisherDevice() {
    this.publisherDevice = null;
  }

  // Returns true if field publisherDevice is set (has been asigned a value) and false otherwise
  public boolean isSetPublisherDevice() {
    return this.publisherDevice != null;
  }

  /**
   * Only false has an effect: true cannot mark a field set without a value, so it leaves the field
   * as it is.
   */
  public void setPublisherDeviceIsSet(boolean value) {
    if (!value) {
      this.publisherDevice = null;
    }
  }

  public int getPublisherPropsSize() {
    // Unset counts as 0 elements, while getPublisherPropsIterator returns null for the same case,
    // so callers that iterate must check for null.
    return (this.publisherProps == null) ? 0 : this.publisherProps.size();
  }

  public Iterator<PublisherProperties> getPublisherPropsIterator() {
    return (this.publisherProps == null) ? null : this.publisherProps.iterator();
  }

  public void addToPublisherProps(PublisherProperties elem) {
    // Creates the list on the first add, so adding to an unset field makes it set with one
    // element.
    if (this.publisherProps == null) {
      this.publisherProps = new ArrayList<PublisherProperties>();
    }
    this.publisherProps.add(elem);
  }

  public List<PublisherProperties> getPublisherProps() {
    return this.publisherProps;
  }

  public void setPublisherProps(List<PublisherProperties> publisherProps) {
    this.publisherProps = publisherProps;
  }

  public void unsetPublisherProps() {
    this.publisherProps = null;
  }

  // Returns true if field publisherProps is set (has been asigned a value) and false otherwise
  public boolean isSetPublisherProps() {
    return this.publisherProps != null;
  }

  public void setPublisherPropsIsSet(boolean value) {
    if (!value) {
      this.publisherProps = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof WPENInfo)
      return this.equals((WPENInfo)that);
    return false;
  }

  public boolean equals(WPENInfo that) {
    if (that == null)
      return false;

    boolean this_present_publisherDevice = true && this.isSetPublisherDevice();
    boolean that_present_publisherDevice = true && that.isSetPublisherDevice();
    // Both unset counts as equal; one set and one unset returns false before any value comparison.
    if (this_present_publisherDevice || that_present_publisherDevice) {
      if (!(this_present_publisherDevice && that_present_publisherDevice))
        return false;
      if (!this.publisherDevice.equals(that.publisherDevice))
        return false;
    }

    boolean this_present_publisherProps = true && this.isSetPublisherProps();
    boolean that_present_publisherProps = true && that.isSetPublisherProps();
    if (this_present_publisherProps || that_present_publisherProps) {
      if (!(this_present_publisherProps && that_present_publisherProps))
        return false;
      if (!this.publisherProps.equals(that.publisherProps))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_publisherDevice = isSetPublisherDevice();
    // The presence flag is hashed along with the value, matching equals, which also tells set
    // apart from unset.
    builder.append(present_publisherDevice);
    if (present_publisherDevice)
      builder.append(publisherDevice);

    boolean present_publisherProps = isSetPublisherProps();
    builder.append(present_publisherProps);
    if (present_publisherProps)
      builder.append(publisherProps);

    return builder.toHashCode();
  }

  public int compareTo(Object o) {
    // Objects of another class are ordered by comparing class names, so no cast is attempted.
    if (!WPENInfo.class.equals(o.getClass())) {
      return WPENInfo.class.getName().compareTo(o.getClass().getName());
    }

    int lastComparison = 0;
    WPENInfo typedOther = (WPENInfo)o;

    // Presence is compared before the value. Each value is compared only when this side is set,
    // which, after a zero presence result, means both sides are set.
    lastComparison = TBaseHelper.compareTo(isSetPublisherDevice(), typedOther.isSetPublisherDevice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublisherDevice()) {  
      lastComparison = this.publisherDevice.compareTo(typedOther.publisherDevice);
      if (lastComparison != 0) {
        return lastComparison;
      }      
    }
    lastComparison = TBaseHelper.compareTo(isSetPublisherProps(), typedOther.isSetPublisherProps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublisherProps()) {  
      lastComparison = TBaseHelper.compareTo(this.publisherProps, typedOther.publisherProps);
      if (lastComparison != 0) {
        return lastComparison;
      }      
    }
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (field.type == 0) { 
        break;
      }
      byte type;
      switch (field.id)
      {
      case 1:
        type = field.type;
        if (type == 12) {
          // A new Device replaces any earlier one each time field 1 appears.
          this.publisherDevice = new Device();
          this.publisherDevice.read(iprot);
        } else { 
          TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
        }
        break;
      case 2:
        type = field.type;
        if (type == 15) {
          {
            TList list = iprot.readListBegin();
            // A repeated field 2 replaces the list rather than appending to it.
            this.publisherProps = new ArrayList<PublisherProperties>();
            for (int i = 0; i < list.size; ++i) {
              PublisherProperties properties = new PublisherProperties();
              properties.read(iprot);
              this.publisherProps.add(properties);
            }

            iprot.readListEnd();
          }
        } else { 
          TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
        }
        break;
      default:
        // Unknown ids are skipped, as are mistyped fields in the cases above, leaving those fields
        // unset.
        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // validate runs once the whole struct is read, so it sees every decoded field.
    validate();
  }

  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(new TStruct("WPENInfo"));
    // Null fields are left off the wire, so a reader sees them as unset.
    if (this.publisherDevice != null) {
      oprot.writeFieldBegin(PUBLISHER_DEVICE_FIELD_DESC);
      this.publisherDevice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.publisherProps != null) {
      oprot.writeFieldBegin(PUBLISHER_PROPS_FIELD_DESC);
      {
        oprot.writeListBegin(new TList((byte) 12, this.publisherProps.size()));
        for (PublisherProperties properties: this.publisherProps)        {
          properties.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Null fields print as the word null; set fields use their own toString.
    StringBuffer ret = TextHelper.concatStringBuffer("WPENInfo(", "publisherDevice:");
    if (this.publisherDevice == null) {
      ret.append("null");
    } else {
      ret.append(this.publisherDevice);
    }
    ret.append(", ");
    ret.append("publisherProps:");
    if (this.publisherProps == null) {
      ret.append("null");
    } else {
      ret.append(this.publisherProps);
    }
    ret.append(")");
    return ret.toString();
  }

  public void validate() throws TException {
  }

}
