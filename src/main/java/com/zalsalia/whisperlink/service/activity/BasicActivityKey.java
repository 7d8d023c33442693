/*
 * Holds a key made of three strings (service id, activity id and description) and moves it over a
 * Thrift protocol. A field counts as set exactly when it is non-null, and the isSet, unset,
 * equals, hashCode, compareTo, toString and write code all read presence that way. write emits
 * only the non-null fields, with ids 1, 2 and 3, followed by a stop marker. read fills fields by
 * id until it reaches that marker. validate is called at the end of read and at the start of
 * write.
 */
package com.zalsalia.whisperlink.service.activity;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class BasicActivityKey implements TBaseStruct, Serializable {
    /**
     * These field descriptors are used by write. Type code 11 is Thrift's string type, and the
     * short is the field id that read matches on: service id 1, activity id 2, description 3.
     */
    public static final TField ACTIVITY_ID_FIELD_DESC = new TField("activityId", (byte) 11, (short) 2);
    public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 3);
    public static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte) 11, (short) 1);
    public String activityId;
    public String description;
    public String serviceId;

    public BasicActivityKey() {
    }

    /**
     * Copies only the fields that are set, so unset ones stay null. The String references are
     * shared, which is enough because String is immutable. A null argument throws
     * NullPointerException at the first isSet call.
     */
    public BasicActivityKey(BasicActivityKey basicActivityKey) {
        if (basicActivityKey.isSetServiceId()) {
            this.serviceId = basicActivityKey.serviceId;
        }
        if (basicActivityKey.isSetActivityId()) {
            this.activityId = basicActivityKey.activityId;
        }
        if (basicActivityKey.isSetDescription()) {
            this.description = basicActivityKey.description;
        }
    }

    /**
     * Leaves activityId and description unset.
     */
    public BasicActivityKey(String serviceId) {
        this();
        this.serviceId = serviceId;
    }

    public void clear() {
        this.serviceId = null;
        this.activityId = null;
        this.description = null;
    }

    /**
     * Orders keys by serviceId, then activityId, then description, and stops at the first field
     * that differs. For each field it first compares presence through TBaseHelper, and only when
     * presence agrees does it compare values with String.compareTo; if both are null it moves on.
     * For example, keys with serviceId "a" on both sides and activityIds "x" and "y" return
     * "x".compareTo("y"), which is -1.
     */
    public int compareTo(Object obj) {
        int compareTo;
        int compareTo2;
        int compareTo3;
        // Objects of another class are ordered by comparing class names instead of throwing
        // ClassCastException.
        if (!BasicActivityKey.class.equals(obj.getClass())) {
            return BasicActivityKey.class.getName().compareTo(obj.getClass().getName());
        }
        BasicActivityKey basicActivityKey = (BasicActivityKey) obj;
        boolean thisHasServiceId = this.serviceId != null;
        boolean otherHasServiceId = basicActivityKey.serviceId != null;
        if ((compareTo2 = TBaseHelper.compareTo(thisHasServiceId, otherHasServiceId)) != 0) {
            return compareTo2;
        }
        String serviceId = this.serviceId;
        // Reaching this line means presence matched, so when this side is non-null the other side
        // is too, and compareTo never receives null.
        if (!(serviceId == null || (compareTo2 = serviceId.compareTo(basicActivityKey.serviceId)) == 0)) {
            return compareTo2;
        }
        boolean thisHasActivityId = this.activityId != null;
        boolean otherHasActivityId = basicActivityKey.activityId != null;
        if ((compareTo = TBaseHelper.compareTo(thisHasActivityId, otherHasActivityId)) != 0) {
            return compareTo;
        }
        String activityId = this.activityId;
        if (!(activityId == null || (compareTo = activityId.compareTo(basicActivityKey.activityId)) == 0)) {
            return compareTo;
        }
        boolean thisHasDescription = this.description != null;
        boolean otherHasDescription = basicActivityKey.description != null;
        if ((compareTo3 = TBaseHelper.compareTo(thisHasDescription, otherHasDescription)) != 0) {
            return compareTo3;
        }
        String description = this.description;
        // Both descriptions absent or equal means every field matched, so the result is 0.
        if (description == null || (compareTo3 = description.compareTo(basicActivityKey.description)) == 0) {
            return 0;
        }
        return compareTo3;
    }

    public BasicActivityKey deepCopy() {
        return new BasicActivityKey(this);
    }

    /**
     * A field matches when both sides leave it unset or both hold equal strings; one set and one
     * unset fails at once. For example, keys that differ only in having description null versus ""
     * are not equal.
     */
    public boolean equals(BasicActivityKey basicActivityKey) {
        if (basicActivityKey == null) {
            return false;
        }
        boolean isSetServiceId = isSetServiceId();
        boolean isSetServiceId2 = basicActivityKey.isSetServiceId();
        if (isSetServiceId || isSetServiceId2) {
            if (!isSetServiceId || !isSetServiceId2 || !this.serviceId.equals(basicActivityKey.serviceId)) {
                return false;
            }
        }
        boolean isSetActivityId = isSetActivityId();
        boolean isSetActivityId2 = basicActivityKey.isSetActivityId();
        if (isSetActivityId || isSetActivityId2) {
            if (!isSetActivityId || !isSetActivityId2 || !this.activityId.equals(basicActivityKey.activityId)) {
                return false;
            }
        }
        boolean isSetDescription = isSetDescription();
        boolean isSetDescription2 = basicActivityKey.isSetDescription();
        if (isSetDescription || isSetDescription2) {
            if (!isSetDescription || !isSetDescription2 || !this.description.equals(basicActivityKey.description)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any object that is not a BasicActivityKey, including null, compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof BasicActivityKey) {
            return equals((BasicActivityKey) obj);
        }
        return false;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    /**
     * Stays consistent with equals: keys that match field by field feed the builder the same flags
     * and strings, so they hash alike.
     */
    @Override
    public int hashCode() {
        // Each field contributes whether it is set, followed by its value when set.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetServiceId = isSetServiceId();
        hashCodeBuilder.append(isSetServiceId);
        if (isSetServiceId) {
            hashCodeBuilder.append(this.serviceId);
        }
        boolean isSetActivityId = isSetActivityId();
        hashCodeBuilder.append(isSetActivityId);
        if (isSetActivityId) {
            hashCodeBuilder.append(this.activityId);
        }
        boolean isSetDescription = isSetDescription();
        hashCodeBuilder.append(isSetDescription);
        if (isSetDescription) {
            hashCodeBuilder.append(this.description);
        }
        return hashCodeBuilder.toHashCode();
    }

    public boolean isSetActivityId() {
        return this.activityId != null;
    }

    public boolean isSetDescription() {
        return this.description != null;
    }

    public boolean isSetServiceId() {
        return this.serviceId != null;
    }

    /**
     * Accepts fields in whatever order the stream gives them. A repeated id keeps the last value,
     * and ids absent from the stream leave the current value untouched, so reading into a reused
     * instance keeps old fields unless clear is called first.
     */
    public void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            byte type = readFieldBegin.type;
            // Type 0 is Thrift's stop marker, which write emits after the last field; it ends the
            // struct.
            if (type == 0) {
                tProtocol.readStructEnd();
                validate();
                return;
            }
            // Unknown field ids and unexpected types are skipped.
            switch (readFieldBegin.id) {
                case 1:
                    // A field with id 1 that is not of string type is skipped instead of failing
                    // the read, and serviceId keeps its previous value.
                    if (type != 11) {
                        // Integer.MAX_VALUE is passed as the nesting limit, so skip descends
                        // through nested values without a depth cap.
                        TProtocolUtil.skip(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.serviceId = tProtocol.readString();
                        break;
                    }
                case 2:
                    if (type != 11) {
                        TProtocolUtil.skip(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.activityId = tProtocol.readString();
                        break;
                    }
                case 3:
                    if (type != 11) {
                        TProtocolUtil.skip(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.description = tProtocol.readString();
                        break;
                    }
                default:
                    TProtocolUtil.skip(tProtocol, type, Integer.MAX_VALUE);
                    break;
            }
            tProtocol.readFieldEnd();
        }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Presence is simply non-null, so false clears the field and true leaves it unchanged; there
     * is no separate flag to set.
     */
    public void setActivityIdIsSet(boolean z) {
        if (!z) {
            this.activityId = null;
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionIsSet(boolean z) {
        if (!z) {
            this.description = null;
        }
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceIdIsSet(boolean z) {
        if (!z) {
            this.serviceId = null;
        }
    }

    @Override
    public String toString() {
        // serviceId is always printed, as null when absent, while activityId and description
        // appear only when set. For example, new BasicActivityKey("s") prints
        // BasicActivityKey(serviceId:s).
        StringBuffer buffer = new StringBuffer("BasicActivityKey(").append("serviceId:");
        if (this.serviceId == null) {
            buffer.append("null");
        } else {
            buffer.append(this.serviceId);
        }
        if (isSetActivityId()) {
            buffer.append(", ");
            buffer.append("activityId:");
            if (this.activityId == null) {
                buffer.append("null");
            } else {
                buffer.append(this.activityId);
            }
        }
        if (isSetDescription()) {
            buffer.append(", ");
            buffer.append("description:");
            if (this.description == null) {
                buffer.append("null");
            } else {
                buffer.append(this.description);
            }
        }
        buffer.append(")");
        return buffer.toString();
    }

    public void unsetActivityId() {
        this.activityId = null;
    }

    public void unsetDescription() {
        this.description = null;
    }

    public void unsetServiceId() {
        this.serviceId = null;
    }

    public void validate() throws TException {
    }

    /**
     * Null fields are left out entirely, so a reader sees them as unset. Fields are written in id
     * order 1, 2, 3, whatever order the descriptor constants are declared in.
     */
    public void write(TProtocol tProtocol) throws TException {
        validate();
        tProtocol.writeStructBegin(new TStruct("BasicActivityKey"));
        if (this.serviceId != null) {
            tProtocol.writeFieldBegin(SERVICE_ID_FIELD_DESC);
            tProtocol.writeString(this.serviceId);
            tProtocol.writeFieldEnd();
        }
        if (this.activityId != null) {
            tProtocol.writeFieldBegin(ACTIVITY_ID_FIELD_DESC);
            tProtocol.writeString(this.activityId);
            tProtocol.writeFieldEnd();
        }
        if (this.description != null) {
            tProtocol.writeFieldBegin(DESCRIPTION_FIELD_DESC);
            tProtocol.writeString(this.description);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
