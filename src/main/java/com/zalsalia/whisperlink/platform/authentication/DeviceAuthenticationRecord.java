/*
 * Holds a device's authentication data (a secret string, an integer level and a local-creation
 * flag) as a Thrift struct that can be read from and written to a TProtocol. read() fills the
 * fields from a stream of id-tagged fields, and write() emits them under ids 1, 2 and 3; both call
 * validate(), which does nothing here. The string counts as present when it is non-null. The int
 * and the boolean cannot be null, so each gets a flag in __isset_vector, kept in step by the
 * setters, clear() and read(). equals() and hashCode() go by field values alone, while compareTo()
 * also orders by those flags.
 */
package com.zalsalia.whisperlink.platform.authentication;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public class DeviceAuthenticationRecord implements TBaseStruct, Serializable {
    /**
     * Ids 1 to 3 are the tags write() emits and read() switches on; the type byte 2 on the third
     * descriptor is Thrift's TType.BOOL.
     */
    public static final TField HIGHEST_LEVEL_FIELD_DESC = new TField("highestLevel", TType.I32, (short) 2);
    public static final TField SECRET_FIELD_DESC = new TField("secret", TType.STRING, (short) 1);
    public static final TField CREATED_LOCALLY_FIELD_DESC = new TField("createdLocally", (byte) 2, (short) 3);
    /**
     * Slot indexes into __isset_vector: slot 0 flags highestLevel and slot 1 flags createdLocally,
     * and the methods below index the array with these literal numbers.
     */
    public static final int __CREATEDLOCALLY_ISSET_ID = 1;
    public static final int __HIGHESTLEVEL_ISSET_ID = 0;

    public boolean createdLocally;
    public int highestLevel;
    public String secret;
    // Tracks whether the primitive fields highestLevel and createdLocally have been assigned
    public boolean[] __isset_vector = new boolean[2];

    public DeviceAuthenticationRecord() {
    }

    /**
     * Copies the flags and all three values from another record; the secret reference is shared,
     * which works because Java strings are immutable, and a null secret leaves this one at its
     * default null.
     */
    public DeviceAuthenticationRecord(DeviceAuthenticationRecord otherDevAuthRecord) {
        this.__isset_vector = new boolean[2];

        // Flags are copied element by element into this record's own array, so later flag changes
        // on either record don't reach the other.
        System.arraycopy(otherDevAuthRecord.__isset_vector, 0, this.__isset_vector, 0, otherDevAuthRecord.__isset_vector.length);
        if (otherDevAuthRecord.secret != null) {
            this.secret = otherDevAuthRecord.secret;
        }
        this.highestLevel = otherDevAuthRecord.highestLevel;
        this.createdLocally = otherDevAuthRecord.createdLocally;
    }

    /**
     * Both primitive fields are marked set, so compareTo treats them as present; the secret counts
     * as set only if the argument is non-null.
     */
    public DeviceAuthenticationRecord(String secret, int highestLevel, boolean createdLocally) {
        this();
        this.secret = secret;
        this.highestLevel = highestLevel;
        setHighestLevelIsSet(true);
        this.createdLocally = createdLocally;
        setCreatedLocallyIsSet(true);
    }

    /**
     * Returns the record to the no-arg constructor's state: null secret, level 0, flag false and
     * both set-flags cleared.
     */
    public void clear() {
        this.secret = null;
        setHighestLevelIsSet(false);
        this.highestLevel = 0;
        setCreatedLocallyIsSet(false);
        this.createdLocally = false;
    }

    /**
     * Objects of another class are ordered by class name. Otherwise the fields are compared in id
     * order, each first by presence and then, only when present, by value, stopping at the first
     * difference. For example, two records with equal secrets and set levels of 3 and 5 are
     * decided by the levels, and createdLocally is never looked at.
     */
    public int compareTo(Object otherObj) {
        if (!DeviceAuthenticationRecord.class.equals(otherObj.getClass())) {
            return DeviceAuthenticationRecord.class.getName().compareTo(otherObj.getClass().getName());
        }
        DeviceAuthenticationRecord otherAuthRec = (DeviceAuthenticationRecord) otherObj;
        int lastComparison = TBaseHelper.compareTo(this.secret != null, otherAuthRec.secret != null);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.secret != null) {
            // The other secret is non-null here, because the presence comparison above returns
            // unless both secrets are set.
            int lastComparison2 = this.secret.compareTo(otherAuthRec.secret);
            if (lastComparison2 != 0) {
                return lastComparison2;
            }
        }
        int lastComparison3 = TBaseHelper.compareTo(this.__isset_vector[0], otherAuthRec.__isset_vector[0]);
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        // Values are compared only when both records flag the field, so two unset levels compare
        // equal whatever numbers they hold.
        if (this.__isset_vector[0]) {
            int lastComparison4 = TBaseHelper.compareTo(this.highestLevel, otherAuthRec.highestLevel);
            if (lastComparison4 != 0) {
                return lastComparison4;
            }
        }
        int lastComparison5 = TBaseHelper.compareTo(this.__isset_vector[1], otherAuthRec.__isset_vector[1]);
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (this.__isset_vector[1]) {
            int lastComparison6 = TBaseHelper.compareTo(this.createdLocally, otherAuthRec.createdLocally);
            if (lastComparison6 != 0) {
                return lastComparison6;
            }
        }
        return 0;
    }

    public DeviceAuthenticationRecord deepCopy() {
        return new DeviceAuthenticationRecord(this);
    }

    /**
     * Secrets must both be null or be equal strings. The level and the flag are compared by value
     * alone, ignoring the set-flags, so an unset level of 0 equals a set level of 0.
     */
    public boolean equals(DeviceAuthenticationRecord otherDevAuthRecord) {
        if (otherDevAuthRecord == null) {
            return false;
        }
        boolean thisSecretIsSet, otherSecretIsSet;
        if (this.secret != null) {
            thisSecretIsSet = true;
        } else {
            thisSecretIsSet = false;
        }
        if (otherDevAuthRecord.secret != null) {
            otherSecretIsSet = true;
        } else {
            otherSecretIsSet = false;
        }
        if (thisSecretIsSet || otherSecretIsSet) {
            if (!(thisSecretIsSet && otherSecretIsSet)) {
                return false;
            }
            if (!this.secret.equals(otherDevAuthRecord.secret)) {
                return false;
            }
        }
        if (this.highestLevel != otherDevAuthRecord.highestLevel) {
            return false;
        }
        if (this.createdLocally != otherDevAuthRecord.createdLocally) {
            return false;
        }
        return true;
    }

    /**
     * Anything that isn't a DeviceAuthenticationRecord, null included, is unequal; everything else
     * goes to the typed overload.
     */
    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        if (otherObj instanceof DeviceAuthenticationRecord) {
            return equals((DeviceAuthenticationRecord) otherObj);
        }
        return false;
    }

    public int getHighestLevel() {
        return this.highestLevel;
    }

    public String getSecret() {
        return this.secret;
    }

    /**
     * Mirrors equals: the secret adds its presence and, if present, its value, while the level and
     * the flag always add a true marker and their value, since equals compares them whatever their
     * set-flags. Equal records therefore make the same sequence of appends.
     */
    @Override
    public int hashCode() {
        boolean present_secret;
        HashCodeBuilder builder = new HashCodeBuilder();

        if (this.secret != null) {
            present_secret = true;
        } else {
            present_secret = false;
        }
        builder.append(present_secret);
        if (present_secret) {
            builder.append(this.secret);
        }

        boolean present_highestLevel = true;
        builder.append(present_highestLevel);
        if (present_highestLevel) {
            builder.append(this.highestLevel);
        }

        boolean present_createdLocally = true;
        builder.append(present_createdLocally);
        if (present_createdLocally) {
            builder.append(this.createdLocally);
        }
        return builder.toHashCode();
    }

    public boolean isCreatedLocally() {
        return this.createdLocally;
    }

    public boolean isSetCreatedLocally() {
        return this.__isset_vector[1];
    }

    public boolean isSetHighestLevel() {
        return this.__isset_vector[0];
    }

    public boolean isSetSecret() {
        return this.secret != null;
    }

    /**
     * Reads fields in any order until the stop marker, type 0 (TType.STOP). Each known id with the
     * expected type overwrites its field and sets its flag, so fields missing from the stream keep
     * their current values and flags.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Fields with an unknown id or an unexpected type are skipped
            switch (field.id) {
                case 1:
                    if (field.type != TType.STRING) {
                        // Skipping by the declared type consumes the whole value, so the stream
                        // stays aligned on the next field header.
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.secret = iprot.readString();
                        break;
                    }
                case 2:
                    if (field.type != TType.I32) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.highestLevel = iprot.readI32();
                        setHighestLevelIsSet(true);
                        break;
                    }
                case 3:
                    // Type 2 is TType.BOOL.
                    if (field.type != 2) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.createdLocally = iprot.readBool();
                        setCreatedLocallyIsSet(true);
                        break;
                    }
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
     * The value and its set-flag change together, unlike a direct write to the public field.
     */
    public void setCreatedLocally(boolean createdLocally2) {
        this.createdLocally = createdLocally2;
        setCreatedLocallyIsSet(true);
    }

    public void setCreatedLocallyIsSet(boolean value) {
        this.__isset_vector[1] = value;
    }

    public void setHighestLevel(int highestLevel2) {
        this.highestLevel = highestLevel2;
        setHighestLevelIsSet(true);
    }

    public void setHighestLevelIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    /**
     * Passing null is how the secret becomes unset; it has no separate flag.
     */
    public void setSecret(String secret2) {
        this.secret = secret2;
    }

    /**
     * Passing true has no effect, since the secret's presence is just being non-null; false clears
     * it.
     */
    public void setSecretIsSet(boolean value) {
        if (!value) {
            this.secret = null;
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("DeviceAuthenticationRecord(");
        sb.append("secret:");
        if (this.secret == null) {
            sb.append("null");
        } else {
            sb.append(this.secret);
        }
        sb.append(", ");
        sb.append("highestLevel:").append(this.highestLevel);
        sb.append(", ");
        sb.append("createdLocally:").append(this.createdLocally);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Clears only the flag; the stored value stays and is still used by equals, hashCode, toString
     * and write.
     */
    public void unsetCreatedLocally() {
        this.__isset_vector[1] = false;
    }

    public void unsetHighestLevel() {
        this.__isset_vector[0] = false;
    }

    public void unsetSecret() {
        this.secret = null;
    }

    public void validate() throws TException {
    }

    /**
     * The secret is written only when non-null, but the level and the flag are always written,
     * even with their set-flags clear, so reading the output back with read() marks both as set.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(new TStruct("DeviceAuthenticationRecord"));
        if (this.secret != null) {
            oprot.writeFieldBegin(SECRET_FIELD_DESC);
            oprot.writeString(this.secret);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(HIGHEST_LEVEL_FIELD_DESC);
        oprot.writeI32(this.highestLevel);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CREATED_LOCALLY_FIELD_DESC);
        oprot.writeBool(this.createdLocally);
        oprot.writeFieldEnd();
        // The stop field ends the struct and is what read() breaks its loop on.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
