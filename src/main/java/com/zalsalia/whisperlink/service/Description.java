/*
 * Holds a record of eight fields, three strings and five numbers, and converts it to and from the
 * Thrift wire format through read and write. A string counts as present when it is non-null. Each
 * numeric field has its own presence flag in __isset_vector: the setters raise it, the unset
 * methods lower it, and read raises it only when a field of the matching wire type arrives.
 * equals, hashCode and compareTo all walk the fields in the same sequence, and deepCopy goes
 * through the copy constructor, which copies the flags and the values together.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Every instance field is a String, a primitive or a boolean array, so Java serialization keeps
 * presence flags along with the values; the static descriptors are not part of the serialized
 * state.
 */
public class Description implements TBaseStruct, Serializable {
        /**
         * Wire descriptor for sid: Thrift type code 11 is a string, and id 1 is the number read
         * matches in its switch.
         */
        public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
        /**
         * Optional string sent as field id 9; null means absent, and write then leaves it out.
         */
        public String appData;
        /**
         * Sent as field id 3; its presence lives in slot 0 of __isset_vector, but write emits it
         * whether or not that slot is set.
         */
        public int accessLevel;
        /**
         * Sent as field id 7 with its presence flag in slot 2.
         */
        public int flags;
        // Tracks which primitive fields have been assigned, indexed by the __*_ISSET_ID constants.
        public boolean[] __isset_vector;
        /**
         * Sent as field id 8 with its flag in slot 4; it is the only numeric field that write
         * emits just when flagged, and the only one the full-argument constructor leaves unset.
         */
        public short minSupportedVersion;
        /**
         * Sent as field id 6 with its presence flag in slot 1.
         */
        public int security;
        /**
         * Sent as field id 1; null means absent.
         */
        public String sid;
        /**
         * Sent as field id 2; null means absent.
         */
        public String friendlyName;
        /**
         * Sent as a 16-bit field with id 4 and its presence flag in slot 3.
         */
        public short version;
        /**
         * Type codes follow Thrift's TType numbering: 11 is a string, 8 a 32-bit int and 6 a
         * 16-bit int. Field ids do not follow declaration order and id 5 is not used, so read keys
         * its switch on these ids.
         */
        public static final TField FRIENDLY_NAME_FIELD_DESC = new TField("friendlyName", (byte) 11, (short) 2);
        public static final TField ACCESS_LEVEL_FIELD_DESC = new TField("accessLevel", (byte) 8, (short) 3);
        public static final TField SECURITY_FIELD_DESC = new TField("security", (byte) 8, (short) 6);
        public static final TField FLAGS_FIELD_DESC = new TField("flags", (byte) 8, (short) 7);
        public static final TField VERSION_FIELD_DESC = new TField("version", (byte) 6, (short) 4);
        public static final TField MIN_SUPPORTED_VERSION_FIELD_DESC = new TField("minSupportedVersion", (byte) 6, (short) 8);
        public static final TField APP_DATA_FIELD_DESC = new TField("appData", (byte) 11, (short) 9);
        /**
         * Slot indices into __isset_vector; the methods below index the array with the literals 0
         * to 4, so these constants and those literals must stay in step.
         */
        public static final int __ACCESSLEVEL_ISSET_ID = 0;
        public static final int __SECURITY_ISSET_ID = 1;
        public static final int __FLAGS_ISSET_ID = 2;
        public static final int __VERSION_ISSET_ID = 3;
        public static final int __MINSUPPORTEDVERSION_ISSET_ID = 4;

        /**
         * Allocates one flag per numeric field, all false, so a fresh instance reports every
         * numeric field unset even though their values are zero; the strings start as null and
         * count as absent.
         */
        public Description() {
            this.__isset_vector = new boolean[5];
            this.accessLevel = 0;
            this.security = 0;
            this.flags = 0;
            this.version = (short) 0;
        }

        /**
         * this() must run first so the flag array exists before slots 0 to 3 are raised.
         * minSupportedVersion and appData stay unset, so write omits both until they are set
         * separately.
         */
        public Description(String sid, String friendlyName, int accessLevel, int security, int flags, short version) {
            this();
            this.sid = sid;
            this.friendlyName = friendlyName;
            this.accessLevel = accessLevel;
            this.__isset_vector[0] = true;
            this.security = security;
            this.__isset_vector[1] = true;
            this.flags = flags;
            this.__isset_vector[2] = true;
            this.version = (short) version;
            this.__isset_vector[3] = true;
        }

        /**
         * Copies the flag array before the values so presence carries over. Strings are copied
         * only when non-null, which has the same effect as copying a null, and String is immutable
         * so sharing the reference is sound. Numeric values are copied whether or not their flags
         * are set.
         */
        public Description(Description other) {
            this.__isset_vector = new boolean[5];
            System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
            if (other.isSetSid()) {
                this.sid = other.sid;
            }
            if (other.isSetFriendlyName()) {
                this.friendlyName = other.friendlyName;
            }
            this.accessLevel = other.accessLevel;
            this.security = other.security;
            this.flags = other.flags;
            this.version = (short) other.version;
            this.minSupportedVersion = (short) other.minSupportedVersion;
            if (other.isSetAppData()) {
                this.appData = other.appData;
            }
        }

        /**
         * The copy owns a fresh flag array, so changing presence on it leaves this instance
         * untouched.
         */
        public Description deepCopy() {
            return new Description(this);
        }

        /**
         * Nulls the strings and zeroes the numbers; of the five presence flags only slot 4 is
         * lowered here, so isSetAccessLevel, isSetSecurity, isSetFlags and isSetVersion keep
         * whatever they held before.
         */
        public void clear() {
            this.sid = null;
            this.friendlyName = null;
            this.accessLevel = 0;
            this.security = 0;
            this.flags = 0;
            this.version = (short) 0;
            setMinSupportedVersionIsSet(false);
            this.minSupportedVersion = (short) 0;
            this.appData = null;
        }

        public String getSid() {
            return this.sid;
        }

        /**
         * Passing null has the same effect as unsetSid, because presence is only a null test.
         */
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
         * Only false has an effect, clearing the value; true cannot mark a string present without
         * a value, so it is ignored.
         */
        public void setSidIsSet(boolean value) {
            if (!value) {
                this.sid = null;
            }
        }

        public String getFriendlyName() {
            return this.friendlyName;
        }

        public void setFriendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public void unsetFriendlyName() {
            this.friendlyName = null;
        }

        public boolean isSetFriendlyName() {
            return this.friendlyName != null;
        }

        public void setFriendlyNameIsSet(boolean value) {
            if (!value) {
                this.friendlyName = null;
            }
        }

        public int getAccessLevel() {
            return this.accessLevel;
        }

        /**
         * Storing a value always marks it present; unsetAccessLevel lowers the flag again.
         */
        public void setAccessLevel(int accessLevel) {
            this.accessLevel = accessLevel;
            this.__isset_vector[0] = true;
        }

        /**
         * Lowers only the flag; the stored number stays in place, and write and equals still use
         * it.
         */
        public void unsetAccessLevel() {
            this.__isset_vector[0] = false;
        }

        public boolean isSetAccessLevel() {
            return this.__isset_vector[0];
        }

        /**
         * Changes presence alone and never touches the stored value.
         */
        public void setAccessLevelIsSet(boolean value) {
            this.__isset_vector[0] = value;
        }

        public int getSecurity() {
            return this.security;
        }

        public void setSecurity(int security) {
            this.security = security;
            this.__isset_vector[1] = true;
        }

        public void unsetSecurity() {
            this.__isset_vector[1] = false;
        }

        public boolean isSetSecurity() {
            return this.__isset_vector[1];
        }

        public void setSecurityIsSet(boolean value) {
            this.__isset_vector[1] = value;
        }

        public int getFlags() {
            return this.flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
            this.__isset_vector[2] = true;
        }

        public void unsetFlags() {
            this.__isset_vector[2] = false;
        }

        public boolean isSetFlags() {
            return this.__isset_vector[2];
        }

        public void setFlagsIsSet(boolean value) {
            this.__isset_vector[2] = value;
        }

        public short getVersion() {
            return this.version;
        }

        public void setVersion(short version) {
            this.version = (short) version;
            this.__isset_vector[3] = true;
        }

        public void unsetVersion() {
            this.__isset_vector[3] = false;
        }

        public boolean isSetVersion() {
            return this.__isset_vector[3];
        }

        public void setVersionIsSet(boolean value) {
            this.__isset_vector[3] = value;
        }

        public short getMinSupportedVersion() {
            return this.minSupportedVersion;
        }

        /**
         * Raising this flag is what makes write emit field 8 and toString print it.
         */
        public void setMinSupportedVersion(short minSupportedVersion) {
            this.minSupportedVersion = (short) minSupportedVersion;
            this.__isset_vector[4] = true;
        }

        /**
         * Once unset, write, toString, equals and hashCode treat the field as absent, whatever
         * number it still holds.
         */
        public void unsetMinSupportedVersion() {
            this.__isset_vector[4] = false;
        }

        public boolean isSetMinSupportedVersion() {
            return this.__isset_vector[4];
        }

        public void setMinSupportedVersionIsSet(boolean value) {
            this.__isset_vector[4] = value;
        }

        public String getAppData() {
            return this.appData;
        }

        /**
         * As with the other strings, null here means absent.
         */
        public void setAppData(String appData) {
            this.appData = appData;
        }

        public void unsetAppData() {
            this.appData = null;
        }

        public boolean isSetAppData() {
            return this.appData != null;
        }

        /**
         * Same rule as setSidIsSet: true is ignored, false clears the value.
         */
        public void setAppDataIsSet(boolean value) {
            if (!value) {
                this.appData = null;
            }
        }

        /**
         * Sends any Description to the typed overload below; null or any other type gives false.
         */
        @Override
        public boolean equals(Object that) {
            if (that != null && (that instanceof Description)) {
                return equals((Description) that);
            }
            return false;
        }

        /**
         * An optional field matches when both sides lack it, or both have it with equal values;
         * one present and one absent is a mismatch. accessLevel, security, flags and version are
         * compared by value alone and ignore their flags. Example: two instances that differ only
         * in that one has minSupportedVersion 3 flagged and the other has 3 unflagged are not
         * equal.
         */
        public boolean equals(Description that) {
            if (that == null) {
                return false;
            }
            boolean this_present_sid = isSetSid();
            boolean that_present_sid = that.isSetSid();
            // Example: sid "a" against null fails because only one side is present, while null
            // against null passes because the outer test is false.
            if ((this_present_sid || that_present_sid) && !(this_present_sid && that_present_sid && this.sid.equals(that.sid))) {
                return false;
            }
            boolean this_present_friendlyName = isSetFriendlyName();
            boolean that_present_friendlyName = that.isSetFriendlyName();
            if ((this_present_friendlyName || that_present_friendlyName) && !(this_present_friendlyName && that_present_friendlyName && this.friendlyName.equals(that.friendlyName))) {
                return false;
            }
            if (this.accessLevel != that.accessLevel) {
                return false;
            }
            if (this.security != that.security) {
                return false;
            }
            if (this.flags != that.flags) {
                return false;
            }
            if (this.version != that.version) {
                return false;
            }
            boolean this_present_minSupportedVersion = isSetMinSupportedVersion();
            boolean that_present_minSupportedVersion = that.isSetMinSupportedVersion();
            if ((this_present_minSupportedVersion || that_present_minSupportedVersion) && !(this_present_minSupportedVersion && that_present_minSupportedVersion && this.minSupportedVersion == that.minSupportedVersion)) {
                return false;
            }
            boolean this_present_appData = isSetAppData();
            boolean that_present_appData = that.isSetAppData();
            // Same present-on-both-or-neither rule as above, split into two steps.
            if (this_present_appData || that_present_appData) {
                if (!this_present_appData || !that_present_appData) {
                    return false;
                }
                if (!this.appData.equals(that.appData)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Adds a presence bit before each optional value so hashing agrees with equals: an absent
         * field adds only false, and the four numbers that equals always compares each add a
         * constant true followed by the value. A value that equals ignores, such as an unflagged
         * minSupportedVersion, never reaches the builder.
         */
        @Override
        public int hashCode() {
            HashCodeBuilder builder = new HashCodeBuilder();
            boolean present_sid = isSetSid();
            builder.append(present_sid);
            if (present_sid) {
                builder.append(this.sid);
            }
            boolean present_friendlyName = isSetFriendlyName();
            builder.append(present_friendlyName);
            if (present_friendlyName) {
                builder.append(this.friendlyName);
            }
            builder.append(true);
            builder.append(this.accessLevel);
            builder.append(true);
            builder.append(this.security);
            builder.append(true);
            builder.append(this.flags);
            builder.append(true);
            builder.append(this.version);
            boolean present_minSupportedVersion = isSetMinSupportedVersion();
            builder.append(present_minSupportedVersion);
            if (present_minSupportedVersion) {
                builder.append(this.minSupportedVersion);
            }
            boolean present_appData = isSetAppData();
            builder.append(present_appData);
            if (present_appData) {
                builder.append(this.appData);
            }
            return builder.toHashCode();
        }

        /**
         * Orders by class name when other is not exactly a Description, and otherwise field by
         * field in declaration order, returning at the first difference. For each field, presence
         * is compared before value, and the value only when both sides have it; unlike equals, the
         * four always-written numbers consult their flags here. A null other throws
         * NullPointerException from getClass.
         */
        public int compareTo(Object other) {
            if (!Description.class.equals(other.getClass())) {
                return Description.class.getName().compareTo(other.getClass().getName());
            }
            Description typedOther = (Description) other;
            // Compares presence first; a nonzero result ends the comparison before any value is
            // read.
            int lastComparison = TBaseHelper.compareTo(isSetSid(), typedOther.isSetSid());
            if (lastComparison != 0) {
                return lastComparison;
            }
            // Reached only when both sides hold sid, because the presence comparison returned 0,
            // so typedOther.sid is not null here.
            if (isSetSid()) {
                int lastComparison2 = this.sid.compareTo(typedOther.sid);
                if (lastComparison2 != 0) {
                    return lastComparison2;
                }
            }
            int lastComparison3 = TBaseHelper.compareTo(isSetFriendlyName(), typedOther.isSetFriendlyName());
            if (lastComparison3 != 0) {
                return lastComparison3;
            }
            if (isSetFriendlyName()) {
                int lastComparison4 = this.friendlyName.compareTo(typedOther.friendlyName);
                if (lastComparison4 != 0) {
                    return lastComparison4;
                }
            }
            int lastComparison5 = TBaseHelper.compareTo(isSetAccessLevel(), typedOther.isSetAccessLevel());
            if (lastComparison5 != 0) {
                return lastComparison5;
            }
            if (isSetAccessLevel()) {
                int lastComparison6 = TBaseHelper.compareTo(this.accessLevel, typedOther.accessLevel);
                if (lastComparison6 != 0) {
                    return lastComparison6;
                }
            }
            int lastComparison7 = TBaseHelper.compareTo(isSetSecurity(), typedOther.isSetSecurity());
            if (lastComparison7 != 0) {
                return lastComparison7;
            }
            if (isSetSecurity()) {
                int lastComparison8 = TBaseHelper.compareTo(this.security, typedOther.security);
                if (lastComparison8 != 0) {
                    return lastComparison8;
                }
            }
            int lastComparison9 = TBaseHelper.compareTo(isSetFlags(), typedOther.isSetFlags());
            if (lastComparison9 != 0) {
                return lastComparison9;
            }
            if (isSetFlags()) {
                int lastComparison10 = TBaseHelper.compareTo(this.flags, typedOther.flags);
                if (lastComparison10 != 0) {
                    return lastComparison10;
                }
            }
            int lastComparison11 = TBaseHelper.compareTo(isSetVersion(), typedOther.isSetVersion());
            if (lastComparison11 != 0) {
                return lastComparison11;
            }
            if (isSetVersion()) {
                int lastComparison12 = TBaseHelper.compareTo(this.version, typedOther.version);
                if (lastComparison12 != 0) {
                    return lastComparison12;
                }
            }
            int lastComparison13 = TBaseHelper.compareTo(isSetMinSupportedVersion(), typedOther.isSetMinSupportedVersion());
            if (lastComparison13 != 0) {
                return lastComparison13;
            }
            if (isSetMinSupportedVersion()) {
                int lastComparison14 = TBaseHelper.compareTo(this.minSupportedVersion, typedOther.minSupportedVersion);
                if (lastComparison14 != 0) {
                    return lastComparison14;
                }
            }
            int lastComparison15 = TBaseHelper.compareTo(isSetAppData(), typedOther.isSetAppData());
            if (lastComparison15 != 0) {
                return lastComparison15;
            }
            // Last field, so its comparison result is returned directly, whether it is zero or
            // not.
            if (isSetAppData()) {
                return this.appData.compareTo(typedOther.appData);
            }
            return 0;
        }

        /**
         * Reads fields in whatever order they arrive until a stop marker, so any field may be
         * missing or out of id order. Each case checks the wire type before reading, and a known
         * id with the wrong type, or an unknown id such as 5, is skipped instead of aborting the
         * read. Nothing is reset first, so fields missing from the stream keep their earlier
         * values and flags.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is Thrift's stop marker; validate runs only after the whole struct has
                // been consumed.
                if (field.type == 0) {
                    iprot.readStructEnd();
                    validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            // Integer.MAX_VALUE is the depth limit for skip, so a mistyped value
                            // is consumed whole however deeply it nests.
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.sid = iprot.readString();
                            break;
                        }
                    case 2:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.friendlyName = iprot.readString();
                            break;
                        }
                    case 3:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // A received i32 raises slot 0; string cases need no flag because
                            // non-null already means present.
                            this.accessLevel = iprot.readI32();
                            this.__isset_vector[0] = true;
                            break;
                        }
                    case 4:
                        if (field.type != 6) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Field id 4 maps to slot 3, and id 8 below maps to slot 4; ids and
                            // slot numbers do not line up.
                            this.version = iprot.readI16();
                            this.__isset_vector[3] = true;
                            break;
                        }
                    case 6:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.security = iprot.readI32();
                            this.__isset_vector[1] = true;
                            break;
                        }
                    case 7:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.flags = iprot.readI32();
                            this.__isset_vector[2] = true;
                            break;
                        }
                    case 8:
                        if (field.type != 6) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.minSupportedVersion = iprot.readI16();
                            this.__isset_vector[4] = true;
                            break;
                        }
                    case 9:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.appData = iprot.readString();
                            break;
                        }
                    // Covers id 5 and any id not listed, keeping the stream aligned for the next
                    // field.
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                // Runs after every case, skips included, so each readFieldBegin is paired before
                // the loop reads the next one.
                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs before anything is emitted. Strings are written only when non-null and
         * minSupportedVersion only when flagged, while accessLevel, version, security and flags
         * are written every time, flags or not. Fields go out in id order 1, 2, 3, 4, 6, 7, 8, 9.
         */
        public void write(TProtocol oprot) throws TException {
            validate();
            oprot.writeStructBegin(new TStruct("Description"));
            if (this.sid != null) {
                oprot.writeFieldBegin(SID_FIELD_DESC);
                oprot.writeString(this.sid);
                oprot.writeFieldEnd();
            }
            if (this.friendlyName != null) {
                oprot.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
                oprot.writeString(this.friendlyName);
                oprot.writeFieldEnd();
            }
            // Example: a fresh instance with nothing set still writes accessLevel 0, version 0,
            // security 0 and flags 0, so read on the receiving side flags all four as present.
            oprot.writeFieldBegin(ACCESS_LEVEL_FIELD_DESC);
            oprot.writeI32(this.accessLevel);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeI16(this.version);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SECURITY_FIELD_DESC);
            oprot.writeI32(this.security);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(FLAGS_FIELD_DESC);
            oprot.writeI32(this.flags);
            oprot.writeFieldEnd();
            if (isSetMinSupportedVersion()) {
                oprot.writeFieldBegin(MIN_SUPPORTED_VERSION_FIELD_DESC);
                oprot.writeI16(this.minSupportedVersion);
                oprot.writeFieldEnd();
            }
            if (this.appData != null) {
                oprot.writeFieldBegin(APP_DATA_FIELD_DESC);
                oprot.writeString(this.appData);
                oprot.writeFieldEnd();
            }
            // The stop marker written here is what ends the loop in read.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Called at the end of read and at the start of write, so anything it throws stops a read
         * after decoding or a write before any output.
         */
        public void validate() throws TException {
        }

        /**
         * Always prints sid through version, with null for a missing string, but adds
         * minSupportedVersion and appData only when present. Example: the full-argument
         * constructor with sid s, friendlyName n and numbers 1, 2, 3, 4 ends the text with
         * version:4) since neither optional field is set.
         */
        @Override
        public String toString() {
            StringBuffer sb = TextHelper.concatStringBuffer("Description(", "sid:");
            if (this.sid == null) {
                sb.append("null");
            } else {
                sb.append(this.sid);
            }
            sb.append(", ");
            sb.append("friendlyName:");
            if (this.friendlyName == null) {
                sb.append("null");
            } else {
                sb.append(this.friendlyName);
            }
            sb.append(", ");
            sb.append("accessLevel:");
            sb.append(this.accessLevel);
            sb.append(", ");
            sb.append("security:");
            sb.append(this.security);
            sb.append(", ");
            sb.append("flags:");
            sb.append(this.flags);
            sb.append(", ");
            sb.append("version:");
            sb.append((int) this.version);
            // Only the flag decides this, so an unflagged nonzero value is not shown.
            if (isSetMinSupportedVersion()) {
                sb.append(", ");
                sb.append("minSupportedVersion:");
                sb.append((int) this.minSupportedVersion);
            }
            if (isSetAppData()) {
                sb.append(", ");
                sb.append("appData:");
                if (this.appData == null) {
                    sb.append("null");
                } else {
                    sb.append(this.appData);
                }
            }
            sb.append(")");
            return sb.toString();
        }
    }
