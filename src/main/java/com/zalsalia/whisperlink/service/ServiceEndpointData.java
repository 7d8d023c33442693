/*
 * Represents one discovered service endpoint as a Thrift struct with three optional fields: a
 * Device (id 1), a service Description (id 2) and a list of channel id strings (id 3). A field
 * counts as set exactly when it is non-null, and the accessors, equals, hashCode, compareTo and
 * write all follow that rule. read and write encode the fields in id order, and read skips unknown
 * or mistyped fields. ServiceDiscoveryCb.servicesUpdate_args reads and writes lists of these.
 * validate runs at the end of read and the start of write but has an empty body, so any
 * combination of set fields is accepted.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceEndpointData implements TBaseStruct, Serializable {
    /**
     * Type 15 is LIST and 12 is STRUCT; the ids, not the order of these declarations, fix the wire
     * order 1, 2, 3.
     */
    public static final TField CHANNEL_IDS_FIELD_DESC = new TField("channelIds", (byte) 15, (short) 3);
    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    public static final TField SERVICE_DESCRIPTION_FIELD_DESC = new TField("serviceDescription", (byte) 12, (short) 2);
    public List<String> channelIds;
    public Device device;
    public Description serviceDescription;

    /**
     * Stores the arguments as given; the list is not copied, so later changes to it show through
     * in this object.
     */
    public ServiceEndpointData(Device device, Description description, List<String> list) {
        this();
        this.device = device;
        this.serviceDescription = description;
        this.channelIds = list;
    }

    /**
     * Device and Description are copied through their own copy constructors, and channelIds into a
     * new ArrayList holding the same String references. Unset fields stay null, and other must not
     * be null.
     */
    public ServiceEndpointData(ServiceEndpointData other) {
        if (other.isSetDevice()) {
            this.device = new Device(other.device);
        }
        if (other.isSetServiceDescription()) {
            this.serviceDescription = new Description(other.serviceDescription);
        }
        if (other.isSetChannelIds()) {
            List arrayList = new ArrayList();
            for (String str : other.channelIds) {
                arrayList.add(str);
            }
            this.channelIds = arrayList;
        }
    }

    /**
     * Nested structs are copied, while the channel id strings are shared with the source.
     */
    public ServiceEndpointData deepCopy() {
        return new ServiceEndpointData(this);
    }

    public ServiceEndpointData() {
    }

    public Device getDevice() {
        return this.device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void unsetDevice() {
        this.device = null;
    }

    public boolean isSetDevice() {
        return this.device != null;
    }

    /**
     * Passing true does nothing; a field becomes set only when a non-null value is assigned.
     */
    public void setDeviceIsSet(boolean value) {
        if (!value) {
            this.device = null;
        }
    }

    public Description getServiceDescription() {
        return this.serviceDescription;
    }

    public void setServiceDescription(Description serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void unsetServiceDescription() {
        this.serviceDescription = null;
    }

    public boolean isSetServiceDescription() {
        return this.serviceDescription != null;
    }

    public void setServiceDescriptionIsSet(boolean value) {
        if (!value) {
            this.serviceDescription = null;
        }
    }

    /**
     * An unset list reports size 0, while getChannelIdsIterator returns null for the same state,
     * so callers of the iterator must check for null.
     */
    public int getChannelIdsSize() {
        return this.channelIds == null ? 0 : this.channelIds.size();
    }

    public Iterator<String> getChannelIdsIterator() {
        return this.channelIds == null ? null : this.channelIds.iterator();
    }

    /**
     * Creates the list on the first add, which turns the field from unset to set.
     */
    public void addToChannelIds(String elem) {
        if (this.channelIds == null) {
            this.channelIds = new ArrayList();
        }
        this.channelIds.add(elem);
    }

    public List<String> getChannelIds() {
        return this.channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void unsetChannelIds() {
        this.channelIds = null;
    }

    public boolean isSetChannelIds() {
        return this.channelIds != null;
    }

    public void setChannelIdsIsSet(boolean value) {
        if (!value) {
            this.channelIds = null;
        }
    }

    /**
     * Resets all three fields to unset.
     */
    public void clear() {
        this.device = null;
        this.serviceDescription = null;
        this.channelIds = null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ServiceEndpointData) {
            return equals((ServiceEndpointData) that);
        }
        return false;
    }

    /**
     * For each field, both unset counts as equal, exactly one set makes the objects unequal, and
     * both set defers to the field's equals; e.g. an empty channel list is not equal to an unset
     * one.
     */
    public boolean equals(ServiceEndpointData that) {
        if (that == null) {
            return false;
        }
        boolean this_present_device = isSetDevice();
        boolean that_present_device = that.isSetDevice();
        if ((this_present_device || that_present_device) && (!this_present_device || !that_present_device || !this.device.equals(that.device))) {
            return false;
        }
        boolean this_present_serviceDescription = isSetServiceDescription();
        boolean that_present_serviceDescription = that.isSetServiceDescription();
        if ((this_present_serviceDescription || that_present_serviceDescription) && (!this_present_serviceDescription || !that_present_serviceDescription || !this.serviceDescription.equals(that.serviceDescription))) {
            return false;
        }
        boolean this_present_channelIds = isSetChannelIds();
        boolean that_present_channelIds = that.isSetChannelIds();
        if ((this_present_channelIds || that_present_channelIds) && (!this_present_channelIds || !that_present_channelIds || !this.channelIds.equals(that.channelIds))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The presence flag is appended before each value, so an unset field hashes differently
        // from a set one, in line with the presence rules in equals.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_device = isSetDevice();
        hcb.append(present_device);
        if (present_device) {
            hcb.append(this.device);
        }
        boolean present_serviceDescription = isSetServiceDescription();
        hcb.append(present_serviceDescription);
        if (present_serviceDescription) {
            hcb.append(this.serviceDescription);
        }
        boolean present_channelIds = isSetChannelIds();
        hcb.append(present_channelIds);
        if (present_channelIds) {
            hcb.append( this.channelIds);
        }
        return hcb.toHashCode();
    }

    /**
     * Orders first by presence and then by value for device, serviceDescription and channelIds, in
     * that sequence, and stops at the first difference. An object of another class is ordered by
     * class name; a null argument throws NullPointerException from getClass.
     */
    public int compareTo(Object o) {
        if (ServiceEndpointData.class.equals(o.getClass())) {
            ServiceEndpointData other = (ServiceEndpointData) o;
            int lastComparison = TBaseHelper.compareTo(isSetDevice(), other.isSetDevice());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDevice()) {
                lastComparison = this.device.compareTo(other.device);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(isSetServiceDescription(), other.isSetServiceDescription());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetServiceDescription()) {
                lastComparison = this.serviceDescription.compareTo(other.serviceDescription);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(isSetChannelIds(), other.isSetChannelIds());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetChannelIds()) {
                // Channel lists are compared through TBaseHelper rather than element by element
                // here.
                lastComparison = TBaseHelper.compareTo(this.channelIds, other.channelIds);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
        return ServiceEndpointData.class.getName().compareTo(o.getClass().getName());
    }

    /**
     * Loops until a STOP field (type 0) and then validates. Fields 1 and 2 must be STRUCT (12) and
     * field 3 must be LIST (15); any other id or type is skipped, and a repeated field overwrites
     * the earlier value.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            short s = field.id;
            if (s != (short) 1) {
                TList list;
                if (s != (short) 2) {
                    if (s == (short) 3 && field.type == (byte) 15) {
                        list = iprot.readListBegin();
                        // The list is sized from the count on the wire, and the elements are read
                        // as strings in order.
                        this.channelIds = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            String elem = iprot.readString();
                            this.channelIds.add(elem);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                    }
                } else if (field.type == (byte) 12) {
                    this.serviceDescription = new Description();
                    this.serviceDescription.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
            } else if (field.type == (byte) 12) {
                this.device = new Device();
                this.device.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TException {
        // Null fields are omitted, so a struct with nothing set encodes as only the stop field.
        validate();
        oprot.writeStructBegin(new TStruct("ServiceEndpointData"));
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.serviceDescription != null) {
            oprot.writeFieldBegin(SERVICE_DESCRIPTION_FIELD_DESC);
            this.serviceDescription.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.channelIds != null) {
            oprot.writeFieldBegin(CHANNEL_IDS_FIELD_DESC);
            // Element type 11 is STRING; the count comes before the elements so read can size its
            // list.
            oprot.writeListBegin(new TList((byte) 11, this.channelIds.size()));
            for (String str : this.channelIds) {
                oprot.writeString(str);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Each field is printed as name:value, with the literal null for unset fields and a comma
        // and space between fields, after the two opening strings passed to
        // TextHelper.concatStringBuffer.
        StringBuffer sb = TextHelper.concatStringBuffer("ServiceEndpointData(", "device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        sb.append(", ");
        sb.append("serviceDescription");
        sb.append(":");
        if (this.serviceDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceDescription);
        }
        sb.append(", ");
        sb.append("channelIds");
        sb.append(":");
        if (this.channelIds == null) {
            sb.append("null");
        } else {
            sb.append(this.channelIds);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }
}
