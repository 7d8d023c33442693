/*
 * Holds a device, the service description to call back on it, and two optional strings, and moves
 * them to and from an Apache Thrift protocol as a four-field struct. A field counts as present
 * only when it is non-null. The isSet, unset and setXIsSet methods all read or null the public
 * fields directly. read, write, toString, hashCode, equals and compareTo each test for null before
 * touching a value. read fills the fields in place from a stream, write emits only the non-null
 * ones, and deepCopy goes through the copy constructor.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import app.text.TextHelper;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class DeviceCallback implements TBaseStruct, Serializable {
    public Description callbackService;
    public String commChannelId;
    public String connInfo;
    public Device device;

    /**
     * Wire descriptors used by write: ids 1 to 4 with Thrift type codes 12 (struct) and 11
     * (string). read switches on the same ids and codes, so changing one side without the other
     * makes read skip that field.
     */
    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    public static final TField CALLBACK_SERVICE_FIELD_DESC = new TField("callbackService", (byte) 12, (short) 2);
    public static final TField COMM_CHANNEL_ID_FIELD_DESC = new TField("commChannelId", (byte) 11, (short) 3);
    public static final TField CONN_INFO_FIELD_DESC = new TField("connInfo", (byte) 11, (short) 4);

    /**
     * Sets only the two struct fields; commChannelId and connInfo stay null, so write omits them.
     * Both arguments are stored by reference.
     */
    public DeviceCallback(Device device, Description callbackService) {
        this();
        this.device = device;
        this.callbackService = callbackService;
    }

    /**
     * Copy constructor behind deepCopy. Nested Device and Description values are rebuilt through
     * their own copy constructors, while the strings are shared as references. A null argument
     * throws NullPointerException on the first field access.
     */
    public DeviceCallback(DeviceCallback deviceCallback) {
        if (deviceCallback.device != null) {
            this.device = new Device(deviceCallback.device);
        }
        if (deviceCallback.callbackService != null) {
            this.callbackService = new Description(deviceCallback.callbackService);
        }
        if (deviceCallback.commChannelId != null) {
            this.commChannelId = deviceCallback.commChannelId;
        }
        if (deviceCallback.connInfo != null) {
            this.connInfo = deviceCallback.connInfo;
        }
    }

    public DeviceCallback() {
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
     * Presence is nullness, so false clears the field and true leaves it unchanged; there is no
     * separate flag to set. The other setXIsSet methods follow the same rule.
     */
    public void setDeviceIsSet(boolean value) {
        if (!value) {
            this.device = null;
        }
    }

    public Description getCallbackService() {
        return this.callbackService;
    }

    public void setCallbackService(Description callbackService) {
        this.callbackService = callbackService;
    }

    public void unsetCallbackService() {
        this.callbackService = null;
    }

    public boolean isSetCallbackService() {
        return this.callbackService != null;
    }

    public void setCallbackServiceIsSet(boolean value) {
        if (!value) {
            this.callbackService = null;
        }
    }

    public String getCommChannelId() {
        return this.commChannelId;
    }

    public void setCommChannelId(String commChannelId) {
        this.commChannelId = commChannelId;
    }

    public void unsetCommChannelId() {
        this.commChannelId = null;
    }

    public boolean isSetCommChannelId() {
        return this.commChannelId != null;
    }

    public void setCommChannelIdIsSet(boolean value) {
        if (!value) {
            this.commChannelId = null;
        }
    }

    public String getConnInfo() {
        return this.connInfo;
    }

    public void setConnInfo(String connInfo) {
        this.connInfo = connInfo;
    }

    public void unsetConnInfo() {
        this.connInfo = null;
    }

    public boolean isSetConnInfo() {
        return this.connInfo != null;
    }

    public void setConnInfoIsSet(boolean value) {
        if (!value) {
            this.connInfo = null;
        }
    }

    /**
     * Reads fields until the stop marker (type 0), matching each by id. A field with an unknown id
     * or an unexpected type code is skipped with TProtocolUtil.skip rather than failing, and a
     * repeated id overwrites the earlier value. Fields are not cleared first, so reading into a
     * reused instance keeps old values for any field the stream omits; call clear beforehand if
     * that matters.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type != 0) {
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // A fresh Device is built for each occurrence, so the nested read
                            // never merges into a previous value.
                            this.device = new Device();
                            this.device.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.callbackService = new Description();
                            this.callbackService.read(iprot);
                            break;
                        }
                    case 3:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.commChannelId = iprot.readString();
                            break;
                        }
                    case 4:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.connInfo = iprot.readString();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                // validate has an empty body, so a struct missing any or all fields is accepted.
                validate();
                return;
            }
        }
    }

    /**
     * Writes the header, then each non-null field in id order 1 to 4, then the stop marker. Null
     * fields are left out entirely, and a reader sees them as absent, that is, null.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("DeviceCallback"));
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.callbackService != null) {
            oprot.writeFieldBegin(CALLBACK_SERVICE_FIELD_DESC);
            this.callbackService.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.commChannelId != null) {
            oprot.writeFieldBegin(COMM_CHANNEL_ID_FIELD_DESC);
            oprot.writeString(this.commChannelId);
            oprot.writeFieldEnd();
        }
        if (this.connInfo != null) {
            oprot.writeFieldBegin(CONN_INFO_FIELD_DESC);
            oprot.writeString(this.connInfo);
            oprot.writeFieldEnd();
        }
        // read's loop ends only on this stop field; without it the reader would run on into
        // following data.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // device and callbackService always appear, printed as null when unset, while
        // commChannelId and connInfo are added only when set. For example, with only device and
        // connInfo set, the text lists device, callbackService:null and connInfo, but has no
        // commChannelId entry.
        StringBuffer sb = TextHelper.concatStringBuffer("DeviceCallback(", "device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        sb.append(", ");
        sb.append("callbackService:");
        if (this.callbackService == null) {
            sb.append("null");
        } else {
            sb.append(this.callbackService);
        }
        if (this.commChannelId != null) {
            sb.append(", ");
            sb.append("commChannelId:");
            if (this.commChannelId == null) {
                sb.append("null");
            } else {
                sb.append(this.commChannelId);
            }
        }
        if (this.connInfo != null) {
            sb.append(", ");
            sb.append("connInfo:");
            if (this.connInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.connInfo);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    public DeviceCallback deepCopy() {
        return new DeviceCallback(this);
    }

    /**
     * Equivalent to unsetting every field; after clear, write emits only the header and stop
     * marker.
     */
    public void clear() {
        this.device = null;
        this.callbackService = null;
        this.commChannelId = null;
        this.connInfo = null;
    }

    /**
     * Appends a presence flag before each value, matching equals, where two nulls count as equal;
     * a null field contributes only its false flag.
     */
    @Override // java.lang.Object
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_device = this.device != null;
        builder.append(present_device);
        if (present_device) {
            builder.append(this.device);
        }
        boolean present_callbackService = this.callbackService != null;
        builder.append(present_callbackService);
        if (present_callbackService) {
            builder.append(this.callbackService);
        }
        boolean present_commChannelId = this.commChannelId != null;
        builder.append(present_commChannelId);
        if (present_commChannelId) {
            builder.append(this.commChannelId);
        }
        boolean present_connInfo = this.connInfo != null;
        builder.append(present_connInfo);
        if (present_connInfo) {
            builder.append(this.connInfo);
        }
        return builder.toHashCode();
    }

    /**
     * Accepts any DeviceCallback, subclasses included via instanceof, and delegates to the typed
     * overload.
     */
    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null || !(that instanceof DeviceCallback)) {
            return false;
        }
        return equals((DeviceCallback) that);
    }

    /**
     * Equal when, field by field, both values are null or both are non-null and equal; one null
     * and one set makes them unequal. For example, equal devices on both and all other fields null
     * on both returns true.
     */
    public boolean equals(DeviceCallback that) {
        if (that == null) {
            return false;
        }
        boolean this_present_device = this.device != null;
        boolean that_present_device = that.device != null;
        if ((this_present_device || that_present_device) && (!this_present_device || !that_present_device || !this.device.equals(that.device))) {
            return false;
        }
        boolean this_present_callbackService = this.callbackService != null;
        boolean that_present_callbackService = that.callbackService != null;
        if ((this_present_callbackService || that_present_callbackService) && (!this_present_callbackService || !that_present_callbackService || !this.callbackService.equals(that.callbackService))) {
            return false;
        }
        boolean this_present_commChannelId = this.commChannelId != null;
        boolean that_present_commChannelId = that.commChannelId != null;
        if ((this_present_commChannelId || that_present_commChannelId) && (!this_present_commChannelId || !that_present_commChannelId || !this.commChannelId.equals(that.commChannelId))) {
            return false;
        }
        boolean this_present_connInfo = this.connInfo != null;
        boolean that_present_connInfo = that.connInfo != null;
        if ((this_present_connInfo || that_present_connInfo) && (!this_present_connInfo || !that_present_connInfo || !this.connInfo.equals(that.connInfo))) {
            return false;
        }
        return true;
    }

    /**
     * Orders by class name when the classes differ, then field by field in id order. For each
     * field the presence flags are compared through TBaseHelper before the values, and the first
     * nonzero result wins. A null argument throws NullPointerException at getClass.
     */
    public int compareTo(Object other) {
        if (!DeviceCallback.class.equals(other.getClass())) {
            return DeviceCallback.class.getName().compareTo(other.getClass().getName());
        }
        DeviceCallback typedOther = (DeviceCallback) other;
        int lastComparison = TBaseHelper.compareTo(this.device != null, typedOther.device != null);
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when the presence flags match, so typedOther.device is non-null here
        // whenever this.device is.
        if (this.device != null && (lastComparison = this.device.compareTo(typedOther.device)) != 0) {
            return lastComparison;
        }
        int lastComparison2 = TBaseHelper.compareTo(this.callbackService != null, typedOther.callbackService != null);
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (this.callbackService != null && (lastComparison2 = this.callbackService.compareTo(typedOther.callbackService)) != 0) {
            return lastComparison2;
        }
        int lastComparison3 = TBaseHelper.compareTo(this.commChannelId != null, typedOther.commChannelId != null);
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (this.commChannelId != null && (lastComparison3 = this.commChannelId.compareTo(typedOther.commChannelId)) != 0) {
            return lastComparison3;
        }
        int lastComparison4 = TBaseHelper.compareTo(this.connInfo != null, typedOther.connInfo != null);
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        // Last field: returns 0 when both connInfo values are null or the strings compare equal,
        // otherwise the string comparison.
        if (this.connInfo == null || (lastComparison4 = this.connInfo.compareTo(typedOther.connInfo)) == 0) {
            return 0;
        }
        return lastComparison4;
    }
}
