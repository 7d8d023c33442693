/*
 * Serializes a Thrift struct with three optional fields: a string sid (id 1), a nested Device (id
 * 2) and a boolean unavailable (id 3). A non-null reference marks sid or device as present.
 * Because unavailable is a primitive, its presence is held in slot 0 of __isset_vector. Its setter
 * raises that flag and its unset method clears it. equals, hashCode, compareTo, write and toString
 * check presence before looking at a value. read fills fields from a protocol stream and write
 * emits only the fields that are present.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import app.text.TextHelper;
import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class DescriptionFilter implements TBaseStruct, Serializable {
    /**
     * The byte values are Thrift type codes (11 string, 12 struct, 2 bool), and the short ids 1 to
     * 3 are the cases matched in read.
     */
    public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 2);
    public static final TField UNAVAILABLE_FIELD_DESC = new TField("unavailable", (byte) 2, (short) 3);
    /**
     * Names the __isset_vector slot for unavailable, although the accessors below index slot 0
     * directly.
     */
    public static final int __UNAVAILABLE_ISSET_ID = 0;
    public Device device;
    /**
     * Holds one presence flag per primitive field, so it has length 1 and only unavailable uses
     * it.
     */
    public boolean[] __isset_vector;
    public String sid;
    public boolean unavailable;

    public DescriptionFilter() {
        this.__isset_vector = new boolean[1];
    }

    /**
     * The String sid is shared by reference, the Device is copied through its own copy
     * constructor, and unavailable is copied together with its presence flag.
     */
    public DescriptionFilter(DescriptionFilter other) {
        this.__isset_vector = new boolean[1];
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.isSetSid()) {
            this.sid = other.sid;
        }
        if (other.isSetDevice()) {
            this.device = new Device(other.device);
        }
        this.unavailable = other.unavailable;
    }

    /**
     * Leaves unavailable unset, so until setUnavailable is called it is not written, compared or
     * printed.
     */
    public DescriptionFilter(String sid, Device device) {
        this();
        this.sid = sid;
        this.device = device;
    }

    public DescriptionFilter deepCopy() {
        return new DescriptionFilter(this);
    }

    /**
     * Clears the presence flag as well as the value, so the false that remains counts as absent
     * rather than as an explicit false.
     */
    public void clear() {
        this.sid = null;
        this.device = null;
        setUnavailableIsSet(false);
        this.unavailable = false;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void unsetSid() {
        this.sid = null;
    }

    public boolean isSetSid() {
        return this.sid != null;
    }

    /**
     * Passing true has no effect, because sid counts as present only when it is non-null.
     */
    public void setSidIsSet(boolean value) {
        if (!value) {
            this.sid = null;
        }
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

    public void setDeviceIsSet(boolean value) {
        if (!value) {
            this.device = null;
        }
    }

    public boolean isUnavailable() {
        return this.unavailable;
    }

    /**
     * Raising the flag makes even a false value count as present, so it is written and takes part
     * in equals.
     */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
        setUnavailableIsSet(true);
    }

    /**
     * The stored boolean is kept, but equals, hashCode, compareTo, write and toString all ignore
     * it from now on.
     */
    public void unsetUnavailable() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetUnavailable() {
        return this.__isset_vector[0];
    }

    public void setUnavailableIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof DescriptionFilter) {
            return equals((DescriptionFilter) that);
        }
        return false;
    }

    /**
     * Two filters are equal when, for every field, both sides are unset, or both are set with
     * equal values. For example, two filters with unavailable unset but different stored booleans
     * are equal.
     */
    public boolean equals(DescriptionFilter that) {
        if (that == null) {
            return false;
        }
        boolean this_present_sid = isSetSid();
        boolean that_present_sid = that.isSetSid();
        // Mismatches when only one side has a sid, or when both have one and the strings differ.
        if ((this_present_sid || that_present_sid) && (!this_present_sid || !that_present_sid || !this.sid.equals(that.sid))) {
            return false;
        }
        boolean this_present_device = isSetDevice();
        boolean that_present_device = that.isSetDevice();
        if ((this_present_device || that_present_device) && (!this_present_device || !that_present_device || !this.device.equals(that.device))) {
            return false;
        }
        boolean this_present_unavailable = isSetUnavailable();
        boolean that_present_unavailable = that.isSetUnavailable();
        // As the last field, unavailable decides the result directly once either side has it set.
        if (this_present_unavailable || that_present_unavailable) {
            return this_present_unavailable && that_present_unavailable && this.unavailable == that.unavailable;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's presence flag is hashed, followed by its value when set
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_sid = isSetSid();
        builder.append(present_sid);
        if (present_sid) {
            builder.append(this.sid);
        }
        boolean present_device = isSetDevice();
        builder.append(present_device);
        if (present_device) {
            builder.append(this.device);
        }
        boolean present_unavailable = isSetUnavailable();
        builder.append(present_unavailable);
        if (present_unavailable) {
            builder.append(this.unavailable);
        }
        return builder.toHashCode();
    }

    /**
     * An object of another class is ordered by class name. Otherwise fields are taken in id order,
     * and for each field presence is compared first, then the value when both sides have it.
     */
    public int compareTo(Object other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        DescriptionFilter typedOther = (DescriptionFilter) other;
        int lastComparison = TBaseHelper.compareTo(isSetSid(), typedOther.isSetSid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSid()) {
            // Sids are compared lexicographically by String.compareTo.
            int lastComparison2 = this.sid.compareTo(typedOther.sid);
            if (lastComparison2 != 0) {
                return lastComparison2;
            }
        }
        int lastComparison3 = TBaseHelper.compareTo(isSetDevice(), typedOther.isSetDevice());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetDevice()) {
            int lastComparison4 = this.device.compareTo(typedOther.device);
            if (lastComparison4 != 0) {
                return lastComparison4;
            }
        }
        int lastComparison5 = TBaseHelper.compareTo(isSetUnavailable(), typedOther.isSetUnavailable());
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetUnavailable()) {
            int lastComparison6 = TBaseHelper.compareTo(this.unavailable, typedOther.unavailable);
            if (lastComparison6 != 0) {
                return lastComparison6;
            }
        }
        return 0;
    }

    /**
     * Reads field headers until the stop marker (type 0), then runs validate. Fields absent from
     * the stream keep whatever values this object already held, because read does not clear first.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            // Fields with an unknown id or an unexpected type are skipped
            switch (field.id) {
                case 1:
                    // A sid field that arrives with the wrong type is skipped rather than stored,
                    // and sid keeps its prior value.
                    if (field.type != 11) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.sid = iprot.readString();
                        break;
                    }
                case 2:
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        // A new Device replaces any existing one before the nested struct is read
                        // into it.
                        this.device = new Device();
                        this.device.read(iprot);
                        break;
                    }
                case 3:
                    if (field.type != 2) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.unavailable = iprot.readBool();
                        // Without this flag, a value read from the stream would count as unset and
                        // be dropped by write.
                        setUnavailableIsSet(true);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                    break;
            }
            // Each field, including a skipped one, must be closed before the next header is read.
            iprot.readFieldEnd();
        }
    }

    /**
     * Runs validate first, then emits present fields in id order. A null sid or device is omitted
     * rather than written as empty.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("DescriptionFilter"));
        if (this.sid != null) {
            oprot.writeFieldBegin(SID_FIELD_DESC);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (isSetUnavailable()) {
            oprot.writeFieldBegin(UNAVAILABLE_FIELD_DESC);
            oprot.writeBool(this.unavailable);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct; it is the type-0 header that ends the loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuffer sb = TextHelper.concatStringBuffer("DescriptionFilter(", "sid:");
        if (this.sid == null) {
            sb.append("null");
        } else {
            sb.append(this.sid);
        }
        sb.append(", ");
        sb.append("device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        // Unlike sid and device, which always appear and print as null when absent, unavailable
        // appears only when its flag is set.
        if (isSetUnavailable()) {
            sb.append(", ");
            sb.append("unavailable:");
            sb.append(this.unavailable);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so read and write succeed whatever fields are present.
     */
    public void validate() throws TException {
    }
}
