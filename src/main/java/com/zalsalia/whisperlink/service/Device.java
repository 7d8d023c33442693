/*
 * Holds one device record as a Thrift struct with nine fields and moves it to and from a Thrift
 * protocol stream. String, struct and map fields count as set when non-null, while the two int
 * fields, deviceType and extProtocolVersion, keep their set state in the two-slot __isset_vector.
 * read fills fields by numeric field id and skips what it does not recognise, and write emits them
 * in id order using the descriptors built in the static block. equals, hashCode and compareTo walk
 * the fields in the same order. The copy constructor and deepCopy duplicate nested ExtendedInfo
 * and Route values rather than sharing them.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import app.text.TextHelper;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class Device implements TBaseStruct, Serializable {
    /**
     * Descriptors are assigned in the static block at the end of the class; write passes them to
     * writeFieldBegin, so each id and type here must agree with the case that read uses for the
     * same field.
     */
    public static final TField ACCOUNT_HINT_FIELD_DESC;
    /**
     * Slot of deviceType's flag in __isset_vector; the accessors below index with the literal 0
     * rather than this constant, so the two must stay equal.
     */
    public static final int __DEVICETYPE_ISSET_ID = 0;
    /**
     * Slot of extProtocolVersion's flag; the accessors use the literal 1, so this value must stay
     * 1.
     */
    public static final int __EXTPROTOCOLVERSION_ISSET_ID = 1;
    public static final TField CDS_ID_FIELD_DESC;
    public static final TField DEVICE_TYPE_FIELD_DESC;
    public static final TField EX_INFO_FIELD_DESC;
    public static final TField EXT_PROTOCOL_VERSION_FIELD_DESC;
    public static final TField FAMILY_HINT_FIELD_DESC;
    public static final TField FRIENDLY_NAME_FIELD_DESC;
    public static final TField ROUTES_FIELD_DESC;
    public static final TField UUID_FIELD_DESC;
    public String accountHint;
    public String cdsId;
    /**
     * A primitive with no null state: whether it holds a real value is tracked in
     * __isset_vector[0], and it reads 0 until something assigns it.
     */
    public int deviceType;
    public ExtendedInfo exInfo;
    public int extProtocolVersion;
    public String familyHint;
    public String friendlyName;
    /**
     * Null means unset, not empty: an empty map still counts as set and is written as a
     * zero-length map, while null leaves the field off the wire.
     */
    public Map<String, Route> routes;
    /**
     * Slot 0 flags deviceType and slot 1 flags extProtocolVersion; every constructor allocates the
     * array, so the int accessors index it without a null check.
     */
    public boolean[] __isset_vector;
    public String uuid;

    public String getFriendlyName() {
        return this.friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void unsetFriendlyName() {
        this.friendlyName = null;
    }

    /**
     * Presence for String fields is simply non-null, so an empty string counts as set and is
     * written.
     */
    public boolean isSetFriendlyName() {
        return this.friendlyName != null;
    }

    /**
     * Passing true has no effect because an object field is set only by holding a value; passing
     * false clears it.
     */
    public void setFriendlyNameIsSet(boolean value) {
        if (!value) {
            this.friendlyName = null;
        }
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void unsetUuid() {
        this.uuid = null;
    }

    public boolean isSetUuid() {
        return this.uuid != null;
    }

    public void setUuidIsSet(boolean value) {
        if (!value) {
            this.uuid = null;
        }
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        // Assigning through the setter marks the field set; writing the public field directly
        // leaves the flag as it was.
        this.__isset_vector[0] = true;
    }

    public void unsetDeviceType() {
        // Only the flag drops; the old number stays in deviceType, and equals and write still use
        // it.
        this.__isset_vector[0] = false;
    }

    public boolean isSetDeviceType() {
        return this.__isset_vector[0];
    }

    public void setDeviceTypeIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    public ExtendedInfo getExInfo() {
        return this.exInfo;
    }

    public void setExInfo(ExtendedInfo exInfo) {
        this.exInfo = exInfo;
    }

    public void unsetExInfo() {
        this.exInfo = null;
    }

    public boolean isSetExInfo() {
        return this.exInfo != null;
    }

    public void setExInfoIsSet(boolean value) {
        if (!value) {
            this.exInfo = null;
        }
    }

    /**
     * Returns 0 for an unset map so callers can size it without a null check.
     */
    public int getRoutesSize() {
        if (this.routes == null) {
            return 0;
        }
        return this.routes.size();
    }

    /**
     * Creates a HashMap on first use so entries can be added without calling setRoutes first;
     * putting an existing key replaces its Route.
     */
    public void putToRoutes(String key, Route val) {
        if (this.routes == null) {
            this.routes = new HashMap<>();
        }
        this.routes.put(key, val);
    }

    public Map<String, Route> getRoutes() {
        return this.routes;
    }

    public void setRoutes(Map<String, Route> routes) {
        // Keeps the caller's map itself, so later changes to that map show through this Device.
        this.routes = routes;
    }

    public void unsetRoutes() {
        this.routes = null;
    }

    public boolean isSetRoutes() {
        return this.routes != null;
    }

    public void setRoutesIsSet(boolean value) {
        if (!value) {
            this.routes = null;
        }
    }

    public String getAccountHint() {
        return this.accountHint;
    }

    public void setAccountHint(String accountHint) {
        this.accountHint = accountHint;
    }

    public void unsetAccountHint() {
        this.accountHint = null;
    }

    public boolean isSetAccountHint() {
        return this.accountHint != null;
    }

    public void setAccountHintIsSet(boolean value) {
        if (!value) {
            this.accountHint = null;
        }
    }

    public String getFamilyHint() {
        return this.familyHint;
    }

    public void setFamilyHint(String familyHint) {
        this.familyHint = familyHint;
    }

    public void unsetFamilyHint() {
        this.familyHint = null;
    }

    public boolean isSetFamilyHint() {
        return this.familyHint != null;
    }

    public void setFamilyHintIsSet(boolean value) {
        if (!value) {
            this.familyHint = null;
        }
    }

    public String getCdsId() {
        return this.cdsId;
    }

    public void setCdsId(String cdsId) {
        this.cdsId = cdsId;
    }

    public void unsetCdsId() {
        this.cdsId = null;
    }

    public boolean isSetCdsId() {
        return this.cdsId != null;
    }

    public void setCdsIdIsSet(boolean value) {
        if (!value) {
            this.cdsId = null;
        }
    }

    public int getExtProtocolVersion() {
        return this.extProtocolVersion;
    }

    /**
     * Marks slot 1 as set; unlike deviceType, this flag decides whether write, equals and toString
     * include the value.
     */
    public void setExtProtocolVersion(int extProtocolVersion) {
        this.extProtocolVersion = extProtocolVersion;
        this.__isset_vector[1] = true;
    }

    public void unsetExtProtocolVersion() {
        // Clears only the flag, so write omits the field while the number stays in place.
        this.__isset_vector[1] = false;
    }

    public boolean isSetExtProtocolVersion() {
        return this.__isset_vector[1];
    }

    public void setExtProtocolVersionIsSet(boolean value) {
        this.__isset_vector[1] = value;
    }

    public Device() {
        // Both int fields start unset at 0 and every object field starts null.
        this.__isset_vector = new boolean[2];
    }

    public Device(String friendlyName, String uuid, int deviceType) {
        this();
        this.friendlyName = friendlyName;
        this.uuid = uuid;
        this.deviceType = deviceType;
        // The plain assignment above does not touch the flag, so it is raised here to mark
        // deviceType as set.
        setDeviceTypeIsSet(true);
    }

    public Device(Device other) {
        this.__isset_vector = new boolean[2];
        // Copies both presence flags first so the copy reports the same set state for deviceType
        // and extProtocolVersion as the source.
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.isSetFriendlyName()) {
            this.friendlyName = other.friendlyName;
        }
        if (other.isSetUuid()) {
            this.uuid = other.uuid;
        }
        // The int fields are copied whether or not they are set, carrying any leftover value
        // behind an unset flag.
        this.deviceType = other.deviceType;
        if (other.isSetExInfo()) {
            // A new ExtendedInfo is built from the source's one instead of sharing the reference.
            this.exInfo = new ExtendedInfo(other.exInfo);
        }
        if (other.isSetRoutes()) {
            // A fresh map with a new Route per entry means edits to the copy's routes never reach
            // the source; String keys are reused because they cannot change.
            Map<String, Route> __this__routes = new HashMap<>();
            for (Entry<String, Route> other_element : other.routes.entrySet()) {
                __this__routes.put(other_element.getKey(), new Route(other_element.getValue()));
            }
            this.routes = __this__routes;
        }
        if (other.isSetAccountHint()) {
            this.accountHint = other.accountHint;
        }
        if (other.isSetFamilyHint()) {
            this.familyHint = other.familyHint;
        }
        if (other.isSetCdsId()) {
            this.cdsId = other.cdsId;
        }
        this.extProtocolVersion = other.extProtocolVersion;
    }

    public Device deepCopy() {
        // Goes through the copy constructor, so nested values are duplicated as described there.
        return new Device(this);
    }

    public void clear() {
        // Returns every field to what the no-argument constructor gives: object fields null, int
        // fields 0 with their flags false.
        this.friendlyName = null;
        this.uuid = null;
        setDeviceTypeIsSet(false);
        this.deviceType = 0;
        this.exInfo = null;
        this.routes = null;
        this.accountHint = null;
        this.familyHint = null;
        this.cdsId = null;
        setExtProtocolVersionIsSet(false);
        this.extProtocolVersion = 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Any Device, including a subclass, goes to the typed overload; everything else is
        // unequal.
        if (that instanceof Device) {
            return equals((Device) that);
        }
        return false;
    }

    public boolean equals(Device that) {
        if (that == null) {
            return false;
        }
        boolean this_present_friendlyName = isSetFriendlyName();
        boolean that_present_friendlyName = that.isSetFriendlyName();
        // A field fails when exactly one side has it, or both have it with different values; unset
        // on both sides passes, so two Devices with null names can still be equal.
        if ((this_present_friendlyName || that_present_friendlyName) && !(this_present_friendlyName && that_present_friendlyName && this.friendlyName.equals(that.friendlyName))) {
            return false;
        }
        boolean this_present_uuid = isSetUuid();
        boolean that_present_uuid = that.isSetUuid();
        if ((this_present_uuid || that_present_uuid) && !(this_present_uuid && that_present_uuid && this.uuid.equals(that.uuid))) {
            return false;
        }
        // deviceType is compared by value alone, ignoring its flag, so an unset deviceType of 0
        // matches a set one of 0.
        if (this.deviceType != that.deviceType) {
            return false;
        }
        boolean this_present_exInfo = isSetExInfo();
        boolean that_present_exInfo = that.isSetExInfo();
        if ((this_present_exInfo || that_present_exInfo) && !(this_present_exInfo && that_present_exInfo && this.exInfo.equals(that.exInfo))) {
            return false;
        }
        boolean this_present_routes = isSetRoutes();
        boolean that_present_routes = that.isSetRoutes();
        if ((this_present_routes || that_present_routes) && !(this_present_routes && that_present_routes && this.routes.equals(that.routes))) {
            return false;
        }
        boolean this_present_accountHint = isSetAccountHint();
        boolean that_present_accountHint = that.isSetAccountHint();
        if ((this_present_accountHint || that_present_accountHint) && !(this_present_accountHint && that_present_accountHint && this.accountHint.equals(that.accountHint))) {
            return false;
        }
        boolean this_present_familyHint = isSetFamilyHint();
        boolean that_present_familyHint = that.isSetFamilyHint();
        if ((this_present_familyHint || that_present_familyHint) && !(this_present_familyHint && that_present_familyHint && this.familyHint.equals(that.familyHint))) {
            return false;
        }
        boolean this_present_cdsId = isSetCdsId();
        boolean that_present_cdsId = that.isSetCdsId();
        if ((this_present_cdsId || that_present_cdsId) && !(this_present_cdsId && that_present_cdsId && this.cdsId.equals(that.cdsId))) {
            return false;
        }
        boolean this_present_extProtocolVersion = isSetExtProtocolVersion();
        boolean that_present_extProtocolVersion = that.isSetExtProtocolVersion();
        // extProtocolVersion counts only when set: versions 3 and 5 with both flags false still
        // pass, while 3 set against 3 unset fails.
        if ((this_present_extProtocolVersion || that_present_extProtocolVersion) && !(this_present_extProtocolVersion && that_present_extProtocolVersion && this.extProtocolVersion == that.extProtocolVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes each field's presence flag in before its value, in the same order as equals, so
        // Devices equals accepts hash alike.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_friendlyName = isSetFriendlyName();
        builder.append(present_friendlyName);
        if (present_friendlyName) {
            builder.append(this.friendlyName);
        }
        boolean present_uuid = isSetUuid();
        builder.append(present_uuid);
        if (present_uuid) {
            builder.append(this.uuid);
        }
        // deviceType always counts as present here, in step with equals comparing it without its
        // flag.
        builder.append(true);
        builder.append(this.deviceType);
        boolean present_exInfo = isSetExInfo();
        builder.append(present_exInfo);
        if (present_exInfo) {
            builder.append(this.exInfo);
        }
        boolean present_routes = isSetRoutes();
        builder.append(present_routes);
        if (present_routes) {
            builder.append(this.routes);
        }
        boolean present_accountHint = isSetAccountHint();
        builder.append(present_accountHint);
        if (present_accountHint) {
            builder.append(this.accountHint);
        }
        boolean present_familyHint = isSetFamilyHint();
        builder.append(present_familyHint);
        if (present_familyHint) {
            builder.append(this.familyHint);
        }
        boolean present_cdsId = isSetCdsId();
        builder.append(present_cdsId);
        if (present_cdsId) {
            builder.append(this.cdsId);
        }
        boolean present_extProtocolVersion = isSetExtProtocolVersion();
        builder.append(present_extProtocolVersion);
        if (present_extProtocolVersion) {
            builder.append(this.extProtocolVersion);
        }
        return builder.toHashCode();
    }

    /**
     * Orders first by class name when the classes differ, then field by field in id order,
     * comparing presence before values; the first nonzero result decides. A null argument throws
     * NullPointerException at getClass.
     */
    public int compareTo(Object otherObject) {
        if (!getClass().equals(otherObject.getClass())) {
            return getClass().getName().compareTo(otherObject.getClass().getName());
        }
        Device other = (Device) otherObject;
        int lastComparison = TBaseHelper.compareTo(isSetFriendlyName(), other.isSetFriendlyName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFriendlyName()) {
            lastComparison = this.friendlyName.compareTo(other.friendlyName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetUuid(), other.isSetUuid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUuid()) {
            lastComparison = this.uuid.compareTo(other.uuid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, this compares deviceType's set flag first and looks at the value only
        // when this side's flag is set.
        lastComparison = TBaseHelper.compareTo(isSetDeviceType(), other.isSetDeviceType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceType()) {
            lastComparison = TBaseHelper.compareTo(this.deviceType, other.deviceType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetExInfo(), other.isSetExInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExInfo()) {
            // Both sides are set here, since a presence mismatch would have returned above.
            lastComparison = this.exInfo.compareTo(other.exInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetRoutes(), other.isSetRoutes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRoutes()) {
            // Route maps are compared through TBaseHelper rather than by a method of their own.
            lastComparison = TBaseHelper.compareTo(this.routes, other.routes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetAccountHint(), other.isSetAccountHint());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccountHint()) {
            lastComparison = this.accountHint.compareTo(other.accountHint);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetFamilyHint(), other.isSetFamilyHint());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFamilyHint()) {
            lastComparison = this.familyHint.compareTo(other.familyHint);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetCdsId(), other.isSetCdsId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCdsId()) {
            lastComparison = this.cdsId.compareTo(other.cdsId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetExtProtocolVersion(), other.isSetExtProtocolVersion());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExtProtocolVersion()) {
            lastComparison = TBaseHelper.compareTo(this.extProtocolVersion, other.extProtocolVersion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field matched in both presence and value.
        return 0;
    }

    /**
     * Reads fields as they arrive, in any order, until the STOP marker of type 0. Fields absent
     * from the input keep whatever this object already held, so a clean result needs a new or
     * cleared Device.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                break;
            }
            // Stays true unless a case consumes the value; an unknown id or a known id with an
            // unexpected wire type falls through to the skip below so the stream stays aligned.
            boolean skipped = true;
            TMap map;
            switch (field.id) {
                case (short) 1:
                    // 11 is Thrift's string type code; a different type under id 1 is skipped
                    // rather than misread.
                    if (field.type != (byte) 11) {
                        break;
                    }
                    this.friendlyName = iprot.readString();
                    skipped = false;
                    break;
                case (short) 2:
                    if (field.type != (byte) 11) {
                        break;
                    }
                    this.uuid = iprot.readString();
                    skipped = false;
                    break;
                case (short) 3:
                    if (field.type != (byte) 8) {
                        break;
                    }
                    // 8 is the 32-bit integer code; the flag is raised explicitly because readI32
                    // only returns the number.
                    this.deviceType = iprot.readI32();
                    setDeviceTypeIsSet(true);
                    skipped = false;
                    break;
                case (short) 4:
                    if (field.type != (byte) 12) {
                        break;
                    }
                    // 12 marks a nested struct; a new ExtendedInfo replaces any previous one and
                    // reads its own fields up to its own STOP.
                    this.exInfo = new ExtendedInfo();
                    this.exInfo.read(iprot);
                    skipped = false;
                    break;
                case (short) 5:
                    if (field.type != (byte) 13) {
                        break;
                    }
                    // 13 marks a map whose header gives the entry count; each entry is a string
                    // key then a Route struct, and a repeated key keeps the later Route.
                    map = iprot.readMapBegin();
                    // Capacity is twice the count, so a 3-entry map starts with room for 6
                    // buckets.
                    this.routes = new HashMap<>(map.size * 2);
                    for (int i = 0; i < map.size; i++) {
                        String key = iprot.readString();
                        Route route = new Route();
                        route.read(iprot);
                        this.routes.put(key, route);
                    }
                    iprot.readMapEnd();
                    skipped = false;
                    break;
                case (short) 6:
                    if (field.type != (byte) 11) {
                        break;
                    }
                    this.accountHint = iprot.readString();
                    skipped = false;
                    break;
                case (short) 7:
                    if (field.type != (byte) 11) {
                        break;
                    }
                    this.familyHint = iprot.readString();
                    skipped = false;
                    break;
                case (short) 8:
                    if (field.type != (byte) 11) {
                        break;
                    }
                    this.cdsId = iprot.readString();
                    skipped = false;
                    break;
                case (short) 9:
                    if (field.type != (byte) 8) {
                        break;
                    }
                    this.extProtocolVersion = iprot.readI32();
                    setExtProtocolVersionIsSet(true);
                    skipped = false;
                    break;
                default:
                    break;
            }
            if (skipped) {
                // Consumes the whole value of the reported type, nested contents included, so the
                // next readFieldBegin lands on a field header.
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Runs after all fields are in so it sees the finished struct.
        validate();
    }

    /**
     * Writes fields in id order and closes with a STOP field, which is what ends the loop in read
     * on the receiving side.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("Device"));
        if (this.friendlyName != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            oprot.writeString(this.friendlyName);
            oprot.writeFieldEnd();
        }
        if (this.uuid != null) {
            oprot.writeFieldBegin(UUID_FIELD_DESC);
            oprot.writeString(this.uuid);
            oprot.writeFieldEnd();
        }
        // Written unconditionally, even when its flag is false, so a fresh Device still sends 0
        // here.
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeI32(this.deviceType);
        oprot.writeFieldEnd();
        if (this.exInfo != null) {
            oprot.writeFieldBegin(EX_INFO_FIELD_DESC);
            this.exInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.routes != null) {
            oprot.writeFieldBegin(ROUTES_FIELD_DESC);
            // The header declares string keys, struct values and the entry count, which read uses
            // to know how many pairs follow.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
            for (Entry<String, Route> entry : this.routes.entrySet()) {
                oprot.writeString(entry.getKey());
                entry.getValue().write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (this.accountHint != null) {
            oprot.writeFieldBegin(ACCOUNT_HINT_FIELD_DESC);
            oprot.writeString(this.accountHint);
            oprot.writeFieldEnd();
        }
        if (this.familyHint != null) {
            oprot.writeFieldBegin(FAMILY_HINT_FIELD_DESC);
            oprot.writeString(this.familyHint);
            oprot.writeFieldEnd();
        }
        if (this.cdsId != null) {
            oprot.writeFieldBegin(CDS_ID_FIELD_DESC);
            oprot.writeString(this.cdsId);
            oprot.writeFieldEnd();
        }
        // Only this int is guarded by its flag; an unset version is left off the wire entirely,
        // and the reader then keeps its own flag false.
        if (isSetExtProtocolVersion()) {
            oprot.writeFieldBegin(EXT_PROTOCOL_VERSION_FIELD_DESC);
            oprot.writeI32(this.extProtocolVersion);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // friendlyName, uuid and deviceType always appear, shown as null when absent; the later
        // fields are listed only when set, so a fresh Device shows just those three.
        StringBuffer sb = TextHelper.concatStringBuffer("Device(", "friendlyName:");
        if (this.friendlyName == null) {
            sb.append("null");
        } else {
            sb.append(this.friendlyName);
        }
        sb.append(", ");
        sb.append("uuid:");
        if (this.uuid == null) {
            sb.append("null");
        } else {
            sb.append(this.uuid);
        }
        sb.append(", ");
        sb.append("deviceType:");
        sb.append(this.deviceType);
        if (isSetExInfo()) {
            sb.append(", ");
            sb.append("exInfo:");
            if (this.exInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.exInfo);
            }
        }
        if (isSetRoutes()) {
            sb.append(", ");
            sb.append("routes:");
            if (this.routes == null) {
                sb.append("null");
            } else {
                sb.append(this.routes);
            }
        }
        if (isSetAccountHint()) {
            sb.append(", ");
            sb.append("accountHint:");
            if (this.accountHint == null) {
                sb.append("null");
            } else {
                sb.append(this.accountHint);
            }
        }
        if (isSetFamilyHint()) {
            sb.append(", ");
            sb.append("familyHint:");
            if (this.familyHint == null) {
                sb.append("null");
            } else {
                sb.append(this.familyHint);
            }
        }
        if (isSetCdsId()) {
            sb.append(", ");
            sb.append("cdsId:");
            if (this.cdsId == null) {
                sb.append("null");
            } else {
                sb.append(this.cdsId);
            }
        }
        // Follows the flag, as write does, so a leftover number behind an unset flag is not shown.
        if (isSetExtProtocolVersion()) {
            sb.append(", ");
            sb.append("extProtocolVersion:");
            sb.append(this.extProtocolVersion);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so read and write accept a Device with any mix of set and unset fields.
     */
    public void validate() throws TException {
    }

    static {
        // Each descriptor carries the field name, Thrift type code and field id; the type and id
        // pairs must match the cases in read for a written Device to come back with the same
        // values.
        FRIENDLY_NAME_FIELD_DESC = new TField("friendlyName", (byte) 11, (short) 1);
        UUID_FIELD_DESC = new TField("uuid", (byte) 11, (short) 2);
        DEVICE_TYPE_FIELD_DESC = new TField("deviceType", (byte) 8, (short) 3);
        EX_INFO_FIELD_DESC = new TField("exInfo", (byte) 12, (short) 4);
        ROUTES_FIELD_DESC = new TField("routes", (byte) 13, (short) 5);
        ACCOUNT_HINT_FIELD_DESC = new TField("accountHint", (byte) 11, (short) 6);
        FAMILY_HINT_FIELD_DESC = new TField("familyHint", (byte) 11, (short) 7);
        CDS_ID_FIELD_DESC = new TField("cdsId", (byte) 11, (short) 8);
        EXT_PROTOCOL_VERSION_FIELD_DESC = new TField("extProtocolVersion", (byte) 8, (short) 9);
    }
}
