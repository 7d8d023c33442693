package com.zalsalia.whisperlink.service.state;

import a0.a.a.d;
import a0.a.a.h;
import a0.a.a.n.f;
import a0.a.a.n.i_2;
import a0.a.a.n.l;
import a0.a.a.n.n;

import com.zalsalia.whisperlink.service.Device;

import j.a.a.a.x0.m.l1.a_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a publisher device together with its publisher properties.
 */
public class WPENInfo implements d, Serializable {
  public static final a0.a.a.n.d PUBLISHER_DEVICE_FIELD_DESC = new a0.a.a.n.d("publisherDevice", (byte) 12, (short)1);
  public static final a0.a.a.n.d PUBLISHER_PROPS_FIELD_DESC = new a0.a.a.n.d("publisherProps", (byte) 15, (short)2);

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
    // Each field is copied only when set, so unset fields stay null in the copy.
    if (other.isSetPublisherDevice()) {
      this.publisherDevice = new Device(other.publisherDevice);
    }
    if (other.isSetPublisherProps()) {
      List<PublisherProperties> li = new ArrayList<PublisherProperties>();
      for (Iterator i = other.publisherProps.iterator(); i.hasNext();)
      {
        PublisherProperties oi = (PublisherProperties)i.next();
        // Each element is copied too, so changes to the copy's properties do not reach the
        // original.
        li.add(new PublisherProperties(oi));
      }
      this.publisherProps = li;
    }
  }

  public WPENInfo deepCopy() {
    return new WPENInfo(this);
  }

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

  public void setPublisherDeviceIsSet(boolean value) {
    if (!value) {
      this.publisherDevice = null;
    }
  }

  public int getPublisherPropsSize() {
    return (this.publisherProps == null) ? 0 : this.publisherProps.size();
  }

  public Iterator<PublisherProperties> getPublisherPropsIterator() {
    // Returns null rather than an empty iterator when the list is unset; callers must check for
    // it.
    return (this.publisherProps == null) ? null : this.publisherProps.iterator();
  }

  public void addToPublisherProps(PublisherProperties elem) {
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
    // Two unset fields count as equal; a field set on only one side makes the objects unequal.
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
    a0.a.a.a_2 builder = new a0.a.a.a_2();

    boolean present_publisherDevice = isSetPublisherDevice();
    // Presence goes into the hash as well, so an unset field hashes differently from a set one, in
    // line with equals.
    builder.e(present_publisherDevice);
    if (present_publisherDevice)
      builder.c(publisherDevice);

    boolean present_publisherProps = isSetPublisherProps();
    builder.e(present_publisherProps);
    if (present_publisherProps)
      builder.c(publisherProps);

    return builder.b;
  }

  public int compareTo(Object o) {
    // Objects of another class are ordered by class name and never compared field by field.
    if (!WPENInfo.class.equals(o.getClass())) {
      return WPENInfo.class.getName().compareTo(o.getClass().getName());
    }

    int lastComparison = 0;
    WPENInfo typedOther = (WPENInfo)o;

    // Presence is compared before values, so unset and set fields are ordered consistently before
    // compareTo is called on a value.
    lastComparison = a_2.I(isSetPublisherDevice(), typedOther.isSetPublisherDevice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublisherDevice()) {  
      lastComparison = this.publisherDevice.compareTo(typedOther.publisherDevice);
      if (lastComparison != 0) {
        return lastComparison;
      }      
    }
    lastComparison = a_2.I(isSetPublisherProps(), typedOther.isSetPublisherProps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublisherProps()) {  
      lastComparison = a_2.F(this.publisherProps, typedOther.publisherProps);
      if (lastComparison != 0) {
        return lastComparison;
      }      
    }
    return 0;
  }

  public void read(i_2 iprot) throws h {
    a0.a.a.n.d field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (field.a == 0) { 
        break;
      }
      byte type;
      switch (field.b)
      {
      case 1:
        type = field.a;
        if (type == 12) {
          // A fresh Device replaces any earlier value, so a repeated field keeps only the last one
          // read.
          this.publisherDevice = new Device();
          this.publisherDevice.read(iprot);
        } else { 
          l.b(iprot, type, Integer.MAX_VALUE);
        }
        break;
      case 2:
        type = field.a;
        if (type == 15) {
          {
            f list = iprot.readListBegin();
            this.publisherProps = new ArrayList<PublisherProperties>();
            for (int i = 0; i < list.b; ++i) {
              PublisherProperties properties = new PublisherProperties();
              properties.read(iprot);
              this.publisherProps.add(properties);
            }

            iprot.readListEnd();
          }
        } else { 
          l.b(iprot, type, Integer.MAX_VALUE);
        }
        break;
      default:
        l.b(iprot, field.a, Integer.MAX_VALUE);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs only after the whole struct is consumed, so the stream stays aligned even if validation
    // fails.
    validate();
  }

  public void write(i_2 oprot) throws h {
    validate();

    oprot.writeStructBegin(new n("WPENInfo"));
    // Null fields are left out rather than written empty, so a reader sees them as unset.
    if (this.publisherDevice != null) {
      oprot.writeFieldBegin(PUBLISHER_DEVICE_FIELD_DESC);
      this.publisherDevice.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.publisherProps != null) {
      oprot.writeFieldBegin(PUBLISHER_PROPS_FIELD_DESC);
      {
        oprot.writeListBegin(new f((byte) 12, this.publisherProps.size()));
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
    StringBuffer ret = e.d.b.a.a_2.B("WPENInfo(", "publisherDevice:");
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

  public void validate() throws h {
  }

}
