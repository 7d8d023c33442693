/*
 * Holds one user record with a user id, first name and last name, and moves it to and from the
 * Thrift wire format as fields 1, 2 and 3, all strings. A field counts as unset exactly when it is
 * null: the isSet, unset and setXIsSet methods, equals, hashCode, compareTo, toString and write
 * all test that one condition. read fills fields from a protocol stream and write emits only the
 * set ones followed by a stop marker, so the two are meant to be used as a pair.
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

public class UserInfo implements TBaseStruct, Serializable {
    /**
     * Type 11 is Thrift's string type, and the short ids here are the same numbers read matches in
     * its switch, so changing an id breaks exchange with peers that use the old one.
     */
    public static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", (byte) 11, (short) 2);
    public static final TField LAST_NAME_FIELD_DESC = new TField("lastName", (byte) 11, (short) 3);
    public static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 11, (short) 1);
    public String firstName;
    public String lastName;
    public String userId;

    public UserInfo() {
    }

    public UserInfo(String str) {
        this();
        this.userId = str;
    }

    /**
     * Each field is copied only when the source has it set, and String is immutable, so sharing
     * the references is enough for deepCopy; unset fields stay null.
     */
    public UserInfo(UserInfo userInfo) {
        if (userInfo.userId != null) {
            this.userId = userInfo.userId;
        }
        if (userInfo.firstName != null) {
            this.firstName = userInfo.firstName;
        }
        if (userInfo.lastName != null) {
            this.lastName = userInfo.lastName;
        }
    }

    public void clear() {
        this.userId = null;
        this.firstName = null;
        this.lastName = null;
    }

    /**
     * Orders by userId, then firstName, then lastName, and the first field that differs decides.
     * For each field the presence flags are compared through TBaseHelper before any values, so the
     * string compareTo calls only run when both sides are set. An object of another class is
     * ordered by comparing class names instead.
     */
    public int compareTo(Object obj) {
        if (!UserInfo.class.equals(obj.getClass())) {
            return UserInfo.class.getName().compareTo(obj.getClass().getName());
        }
        UserInfo userInfo = (UserInfo) obj;
        int compareBoolean = TBaseHelper.compareTo(this.userId != null, userInfo.userId != null);
        if (compareBoolean != 0) {
            return compareBoolean;
        }
        if (this.userId != null && (compareBoolean = this.userId.compareTo(userInfo.userId)) != 0) {
            return compareBoolean;
        }
        compareBoolean = TBaseHelper.compareTo(this.firstName != null, userInfo.firstName != null);
        if (compareBoolean != 0) {
            return compareBoolean;
        }
        if (this.firstName != null && (compareBoolean = this.firstName.compareTo(userInfo.firstName)) != 0) {
            return compareBoolean;
        }
        compareBoolean = TBaseHelper.compareTo(this.lastName != null, userInfo.lastName != null);
        if (compareBoolean != 0) {
            return compareBoolean;
        }
        return (this.lastName == null || (compareBoolean = this.lastName.compareTo(userInfo.lastName)) == 0) ? 0 : compareBoolean;
    }

    public UserInfo deepCopy() {
        return new UserInfo(this);
    }

    /**
     * Two fields match when both are unset or both are set and equal, so UserInfo("a") equals
     * another UserInfo("a") whose names are also null, but not one whose firstName is "" because
     * an empty string counts as set.
     */
    public boolean equals(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        boolean thisPresent = this.userId != null;
        boolean thatPresent = userInfo.userId != null;
        if ((thisPresent || thatPresent) && (!thisPresent || !thatPresent || !this.userId.equals(userInfo.userId))) {
            return false;
        }
        thisPresent = this.firstName != null;
        thatPresent = userInfo.firstName != null;
        if ((thisPresent || thatPresent) && (!thisPresent || !thatPresent || !this.firstName.equals(userInfo.firstName))) {
            return false;
        }
        thisPresent = this.lastName != null;
        thatPresent = userInfo.lastName != null;
        return (thisPresent || thatPresent) && (!thisPresent || !thatPresent || !this.lastName.equals(userInfo.lastName)) ? false : true;
    }

    public boolean equals(Object obj) {
        return obj == null ? false : obj instanceof UserInfo ? equals((UserInfo) obj) : false;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Adds each presence flag before the value, matching equals, which tells an unset field from a
     * set one; equal objects therefore always give equal hashes.
     */
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean present = this.userId != null;
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.userId);
        }
        present = this.firstName != null;
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.firstName);
        }
        present = this.lastName != null;
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.lastName);
        }
        return hashCodeBuilder.toHashCode();
    }

    public boolean isSetFirstName() {
        return this.firstName != null;
    }

    public boolean isSetLastName() {
        return this.lastName != null;
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    /**
     * Fields absent from the stream keep whatever value this object already had, so a reused
     * instance should be cleared first. A later duplicate of the same id overwrites the earlier
     * value.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField readFieldBegin = iprot.readFieldBegin();
            // field type 0 marks the end of the struct
            if (readFieldBegin.type == (byte) 0) {
                break;
            }
            // fields with an unknown id or an unexpected type are skipped
            switch (readFieldBegin.id) {
                case (short) 1:
                    // A known id sent with a non-string type is skipped, not read, which leaves
                    // that field unchanged rather than failing the whole struct.
                    if (readFieldBegin.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, readFieldBegin.type, Integer.MAX_VALUE);
                        break;
                    }
                    this.userId = iprot.readString();
                    break;
                case (short) 2:
                    if (readFieldBegin.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, readFieldBegin.type, Integer.MAX_VALUE);
                        break;
                    }
                    this.firstName = iprot.readString();
                    break;
                case (short) 3:
                    if (readFieldBegin.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, readFieldBegin.type, Integer.MAX_VALUE);
                        break;
                    }
                    this.lastName = iprot.readString();
                    break;
                default:
                    TProtocolUtil.skip(iprot, readFieldBegin.type, Integer.MAX_VALUE);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    public void setFirstName(String str) {
        this.firstName = str;
    }

    /**
     * Passing true changes nothing, because a field is set only by giving it a non-null value;
     * only false clears it.
     */
    public void setFirstNameIsSet(boolean z) {
        if (!z) {
            this.firstName = null;
        }
    }

    public void setLastName(String str) {
        this.lastName = str;
    }

    public void setLastNameIsSet(boolean z) {
        if (!z) {
            this.lastName = null;
        }
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setUserIdIsSet(boolean z) {
        if (!z) {
            this.userId = null;
        }
    }

    /**
     * userId always appears and prints "null" when unset, while firstName and lastName are left
     * out entirely when unset, so UserInfo("u1") gives "UserInfo(userId:u1)".
     */
    public String toString() {
        StringBuffer concatStringBuffer = TextHelper.concatStringBuffer("UserInfo(", "userId:");
        if (this.userId == null) {
            concatStringBuffer.append("null");
        } else {
            concatStringBuffer.append(this.userId);
        }
        if (this.firstName != null) {
            concatStringBuffer.append(", ");
            concatStringBuffer.append("firstName:");
            if (this.firstName == null) {
                concatStringBuffer.append("null");
            } else {
                concatStringBuffer.append(this.firstName);
            }
        }
        if (this.lastName != null) {
            concatStringBuffer.append(", ");
            concatStringBuffer.append("lastName:");
            if (this.lastName == null) {
                concatStringBuffer.append("null");
            } else {
                concatStringBuffer.append(this.lastName);
            }
        }
        concatStringBuffer.append(")");
        return concatStringBuffer.toString();
    }

    public void unsetFirstName() {
        this.firstName = null;
    }

    public void unsetLastName() {
        this.lastName = null;
    }

    public void unsetUserId() {
        this.userId = null;
    }

    public void validate() throws TException {
    }

    /**
     * Writes set fields in id order 1, 2, 3 and leaves out unset ones; for UserInfo("u1") only
     * field 1 goes out, then the stop marker.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("UserInfo"));
        if (this.userId != null) {
            oprot.writeFieldBegin(USER_ID_FIELD_DESC);
            oprot.writeString(this.userId);
            oprot.writeFieldEnd();
        }
        if (this.firstName != null) {
            oprot.writeFieldBegin(FIRST_NAME_FIELD_DESC);
            oprot.writeString(this.firstName);
            oprot.writeFieldEnd();
        }
        if (this.lastName != null) {
            oprot.writeFieldBegin(LAST_NAME_FIELD_DESC);
            oprot.writeString(this.lastName);
            oprot.writeFieldEnd();
        }
        // The stop marker is the type-0 field that ends the loop in read; without it a reader
        // would keep consuming bytes past this struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
