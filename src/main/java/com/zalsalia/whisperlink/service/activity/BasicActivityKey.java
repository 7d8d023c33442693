package com.zalsalia.whisperlink.service.activity;

import a0.a.a.d;
import a0.a.a.h;
import a0.a.a.n.i_2;
import a0.a.a.n.l;
import a0.a.a.n.n;

import j.a.a.a.x0.m.l1.a_2;

import java.io.Serializable;

/**
 * A struct with three optional string fields; a field counts as set exactly when it is non-null,
 * so there are no separate presence flags.
 */
public class BasicActivityKey implements d, Serializable {
    /**
     * Type 11 is the string type tag, which read() also checks; the short values are the field ids
     * on the wire, and read() maps ids 1, 2 and 3 back to these fields.
     */
    public static final a0.a.a.n.d ACTIVITY_ID_FIELD_DESC = new a0.a.a.n.d("activityId", (byte) 11, (short) 2);
    public static final a0.a.a.n.d DESCRIPTION_FIELD_DESC = new a0.a.a.n.d("description", (byte) 11, (short) 3);
    public static final a0.a.a.n.d SERVICE_ID_FIELD_DESC = new a0.a.a.n.d("serviceId", (byte) 11, (short) 1);
    public String activityId;
    public String description;
    public String serviceId;

    public BasicActivityKey() {
    }

    /**
     * Copies only the fields that are set; strings are shared rather than duplicated, which is
     * fine because they are immutable.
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
     * Orders by class name first when the classes differ, then field by field: presence first,
     * then value. Throws NullPointerException on a null argument.
     */
    public int compareTo(Object obj) {
        int compareTo;
        int compareTo2;
        int compareTo3;
        if (!BasicActivityKey.class.equals(obj.getClass())) {
            return BasicActivityKey.class.getName().compareTo(obj.getClass().getName());
        }
        BasicActivityKey basicActivityKey = (BasicActivityKey) obj;
        boolean thisHasServiceId = this.serviceId != null;
        boolean otherHasServiceId = basicActivityKey.serviceId != null;
        // Presence is compared before value, so a key with the field unset never reaches
        // String.compareTo with a null operand.
        if ((compareTo2 = a_2.I(thisHasServiceId, otherHasServiceId)) != 0) {
            return compareTo2;
        }
        String serviceId = this.serviceId;
        // When this side is null, presence already matched, so both are null and the next field
        // decides.
        if (!(serviceId == null || (compareTo2 = serviceId.compareTo(basicActivityKey.serviceId)) == 0)) {
            return compareTo2;
        }
        boolean thisHasActivityId = this.activityId != null;
        boolean otherHasActivityId = basicActivityKey.activityId != null;
        if ((compareTo = a_2.I(thisHasActivityId, otherHasActivityId)) != 0) {
            return compareTo;
        }
        String activityId = this.activityId;
        if (!(activityId == null || (compareTo = activityId.compareTo(basicActivityKey.activityId)) == 0)) {
            return compareTo;
        }
        boolean thisHasDescription = this.description != null;
        boolean otherHasDescription = basicActivityKey.description != null;
        if ((compareTo3 = a_2.I(thisHasDescription, otherHasDescription)) != 0) {
            return compareTo3;
        }
        String description = this.description;
        // Reaching the description with it unset on both sides, or equal, means every field
        // matched.
        if (description == null || (compareTo3 = description.compareTo(basicActivityKey.description)) == 0) {
            return 0;
        }
        return compareTo3;
    }

    public BasicActivityKey deepCopy() {
        return new BasicActivityKey(this);
    }

    /**
     * Two unset fields count as equal; a field set on only one side makes the keys unequal.
     */
    public boolean equals(BasicActivityKey basicActivityKey) {
        if (basicActivityKey == null) {
            return false;
        }
        boolean isSetServiceId = isSetServiceId();
        boolean isSetServiceId2 = basicActivityKey.isSetServiceId();
        if (isSetServiceId || isSetServiceId2) {
            // The short-circuit guards the equals call, so it runs only when both values are
            // non-null.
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
     * Must stay consistent with equals: it hashes the same presence-then-value sequence, so keys
     * that are equal by field also hash equally.
     */
    @Override
    public int hashCode() {
        // Each field contributes whether it is set, followed by its value when set.
        a0.a.a.a_2 hashCodeBuilder = new a0.a.a.a_2();
        boolean isSetServiceId = isSetServiceId();
        hashCodeBuilder.e(isSetServiceId);
        if (isSetServiceId) {
            hashCodeBuilder.c(this.serviceId);
        }
        boolean isSetActivityId = isSetActivityId();
        hashCodeBuilder.e(isSetActivityId);
        if (isSetActivityId) {
            hashCodeBuilder.c(this.activityId);
        }
        boolean isSetDescription = isSetDescription();
        hashCodeBuilder.e(isSetDescription);
        if (isSetDescription) {
            hashCodeBuilder.c(this.description);
        }
        return hashCodeBuilder.b;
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
     * Reads fields until a field of type 0 (stop) arrives, then validates. A field that appears
     * twice keeps the last value read.
     */
    public void read(i_2 tProtocol) throws h {
        tProtocol.readStructBegin();
        while (true) {
            a0.a.a.n.d readFieldBegin = tProtocol.readFieldBegin();
            byte type = readFieldBegin.a;
            if (type == 0) {
                tProtocol.readStructEnd();
                validate();
                return;
            }
            // Unknown field ids and unexpected types are skipped.
            switch (readFieldBegin.b) {
                case 1:
                    if (type != 11) {
                        // A known id with the wrong type is skipped rather than rejected, so the
                        // field stays as it was before the read.
                        l.b(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.serviceId = tProtocol.readString();
                        break;
                    }
                case 2:
                    if (type != 11) {
                        l.b(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.activityId = tProtocol.readString();
                        break;
                    }
                case 3:
                    if (type != 11) {
                        l.b(tProtocol, type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.description = tProtocol.readString();
                        break;
                    }
                default:
                    l.b(tProtocol, type, Integer.MAX_VALUE);
                    break;
            }
            // Every field, including skipped ones, must be closed before the next readFieldBegin.
            tProtocol.readFieldEnd();
        }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Passing true does nothing, because presence comes only from a non-null value; call the
     * setter to mark the field as set.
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
        // serviceId is always printed, even when it is null; the other two fields appear only when
        // set, so their null branches are never taken.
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

    /**
     * No field is required, so nothing is checked; write() still calls this first so any checks
     * added later would apply to both directions.
     */
    public void validate() throws h {
    }

    /**
     * Unset fields are omitted entirely, which a reader sees as unset. The field stop marker must
     * come before the struct end.
     */
    public void write(i_2 tProtocol) throws h {
        validate();
        tProtocol.writeStructBegin(new n("BasicActivityKey"));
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
