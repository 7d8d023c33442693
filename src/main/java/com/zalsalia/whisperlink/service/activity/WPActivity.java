/*
 * Holds one activity as a Thrift-serializable record: a key, a type, an access level, lists of
 * properties and involved devices, and store and application ids. A field counts as set exactly
 * when it is non-null, and the isSet, unset, IsSet setters, equals, hashCode, compareTo, toString
 * and write methods all follow that rule. read walks the wire fields by id until a stop marker,
 * skipping wrong-typed or unknown fields, then calls validate. write emits only non-null fields in
 * ascending id order and ends with the stop marker that read waits for. The copy constructor and
 * deepCopy rebuild nested keys, properties and devices, but share enum and string values.
 */
package com.zalsalia.whisperlink.service.activity;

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

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.event.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WPActivity implements TBaseStruct, Serializable {
    /**
     * Each descriptor pairs a wire name and type code with the field id that read switches on. The
     * codes match the calls the code makes for them: 12 for a nested struct read or written
     * through its own read/write, 8 for readI32/writeI32, 15 for a list and 11 for a string. A
     * code changed here without the matching check in read makes a peer skip the field.
     */
    public static final TField KEY_FIELD_DESC = new TField("key", (byte) 12, (short) 1);
    public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
    public static final TField ACCESS_LEVEL_FIELD_DESC = new TField("accessLevel", (byte) 8, (short) 3);
    public static final TField PROPERTIES_FIELD_DESC = new TField("properties", (byte) 15, (short) 4);
    public static final TField DEVICES_INVOLVED_FIELD_DESC = new TField("devicesInvolved", (byte) 15, (short) 5);
    public static final TField STORE_ID_FIELD_DESC = new TField("storeId", (byte) 11, (short) 6);
    public static final TField APPLICATION_ID_FIELD_DESC = new TField("applicationId", (byte) 11, (short) 7);
    /**
     * All fields are public and nullable; null is the only marker of an unset field, so assigning
     * null directly has the same effect as the unset methods.
     */
    public ActivityAccessLevel accessLevel;
    public String applicationId;
    public List<Device> devicesInvolved;
    public BasicActivityKey key;
    public List<Property> properties;
    public String storeId;
    public ActivityType type;

    /**
     * Sets only key and type and leaves the other five fields unset; the arguments are stored as
     * given, not copied, so later changes to them show through this object.
     */
    public WPActivity(BasicActivityKey basicActivityKey, ActivityType activityType) {
        this();
        this.key = basicActivityKey;
        this.type = activityType;
    }

    /**
     * Builds a copy field by field, copying only fields that are set in the source, so unset
     * fields stay null here. The key and every list element are rebuilt through their own copy
     * constructors, and each copied list is a new ArrayList. Enums and strings are assigned
     * directly because they are shared rather than rebuilt.
     */
    public WPActivity(WPActivity wPActivity) {
        if (wPActivity.isSetKey()) {
            this.key = new BasicActivityKey(wPActivity.key);
        }
        if (wPActivity.isSetType()) {
            this.type = wPActivity.type;
        }
        if (wPActivity.isSetAccessLevel()) {
            this.accessLevel = wPActivity.accessLevel;
        }
        if (wPActivity.isSetProperties()) {
            ArrayList<Property> propertyList = new ArrayList<>();
            for (Property property : wPActivity.properties) {
                propertyList.add(new Property(property));
            }
            this.properties = propertyList;
        }
        if (wPActivity.isSetDevicesInvolved()) {
            ArrayList<Device> deviceList = new ArrayList<>();
            for (Device device : wPActivity.devicesInvolved) {
                deviceList.add(new Device(device));
            }
            this.devicesInvolved = deviceList;
        }
        if (wPActivity.isSetStoreId()) {
            this.storeId = wPActivity.storeId;
        }
        if (wPActivity.isSetApplicationId()) {
            this.applicationId = wPActivity.applicationId;
        }
    }

    /**
     * Leaves every field unset; read relies on this constructor and fills only the fields it finds
     * on the wire.
     */
    public WPActivity() {
    }

    /**
     * Creates the list on first use, so the first add turns an unset field into a set one. A list
     * taken from getDevicesInvolved is the same object, so adding through it also changes this
     * activity.
     */
    public void addToDevicesInvolved(Device device) {
        if (this.devicesInvolved == null) {
            this.devicesInvolved = new ArrayList<>();
        }
        this.devicesInvolved.add(device);
    }

    public void addToProperties(Property property) {
        if (this.properties == null) {
            this.properties = new ArrayList<>();
        }
        this.properties.add(property);
    }

    /**
     * Unsets all seven fields, which makes the object equal to one built with the no-argument
     * constructor.
     */
    public void clear() {
        this.key = null;
        this.type = null;
        this.accessLevel = null;
        this.properties = null;
        this.devicesInvolved = null;
        this.storeId = null;
        this.applicationId = null;
    }

    /**
     * Objects of another class are ordered by comparing class names, so the result never mixes
     * field values across classes; a null argument throws NullPointerException at getClass.
     * Otherwise fields are compared in id order, presence first and value second, and the first
     * non-zero result wins. For example, if only this object has a key, the presence comparison
     * for key decides the result and the remaining fields are never read.
     */
    public int compareTo(Object obj) {
        if (!WPActivity.class.equals(obj.getClass())) {
            return WPActivity.class.getName().compareTo(obj.getClass().getName());
        }
        WPActivity wPActivity = (WPActivity) obj;
        int lastComparison = TBaseHelper.compareTo(isSetKey(), wPActivity.isSetKey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // The value is compared only when this field is set, and the earlier presence check
        // returned zero, so the other object's field is set too and cannot be null here.
        if (isSetKey()) {
            lastComparison = this.key.compareTo(wPActivity.key);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetType(), wPActivity.isSetType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, wPActivity.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetAccessLevel(), wPActivity.isSetAccessLevel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccessLevel()) {
            lastComparison = TBaseHelper.compareTo(this.accessLevel, wPActivity.accessLevel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetProperties(), wPActivity.isSetProperties());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProperties()) {
            // List fields are compared through TBaseHelper.compareTo, not through the elements' own compareTo.
            lastComparison = TBaseHelper.compareTo(this.properties, wPActivity.properties);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetDevicesInvolved(), wPActivity.isSetDevicesInvolved());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDevicesInvolved()) {
            lastComparison = TBaseHelper.compareTo(this.devicesInvolved, wPActivity.devicesInvolved);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetStoreId(), wPActivity.isSetStoreId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStoreId()) {
            // String ids compare lexicographically through String.compareTo, so "B" sorts before
            // "a" because of its lower character code.
            lastComparison = this.storeId.compareTo(wPActivity.storeId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetApplicationId(), wPActivity.isSetApplicationId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetApplicationId()) {
            lastComparison = this.applicationId.compareTo(wPActivity.applicationId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Delegates to the copy constructor, so it has the same depth: nested structs and lists are
     * new, while enums and strings are shared.
     */
    public WPActivity deepCopy() {
        return new WPActivity(this);
    }

    /**
     * For each field, the values match when both are unset, or when both are set and equal; one
     * set and one unset makes the objects unequal. Lists are compared through List.equals, element
     * by element and in order, so [a, b] and [b, a] are unequal, and an empty list is not equal to
     * an unset one.
     */
    public boolean equals(WPActivity wPActivity) {
        if (wPActivity == null) {
            return false;
        }
        boolean thisPresent = isSetKey();
        boolean thatPresent = wPActivity.isSetKey();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.key.equals(wPActivity.key))) {
                return false;
            }
        }
        thisPresent = isSetType();
        thatPresent = wPActivity.isSetType();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.type.equals(wPActivity.type))) {
                return false;
            }
        }
        thisPresent = isSetAccessLevel();
        thatPresent = wPActivity.isSetAccessLevel();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.accessLevel.equals(wPActivity.accessLevel))) {
                return false;
            }
        }
        thisPresent = isSetProperties();
        thatPresent = wPActivity.isSetProperties();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.properties.equals(wPActivity.properties))) {
                return false;
            }
        }
        thisPresent = isSetDevicesInvolved();
        thatPresent = wPActivity.isSetDevicesInvolved();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.devicesInvolved.equals(wPActivity.devicesInvolved))) {
                return false;
            }
        }
        thisPresent = isSetStoreId();
        thatPresent = wPActivity.isSetStoreId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.storeId.equals(wPActivity.storeId))) {
                return false;
            }
        }
        thisPresent = isSetApplicationId();
        thatPresent = wPActivity.isSetApplicationId();
        if (thisPresent || thatPresent) {
            if (!(thisPresent && thatPresent && this.applicationId.equals(wPActivity.applicationId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Routes any WPActivity, including subclasses, to the typed overload; null and every other
        // type give false.
        return obj == null ? false : obj instanceof WPActivity ? equals((WPActivity) obj) : false;
    }

    public ActivityAccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this object and its
     * equality and hash.
     */
    public List<Device> getDevicesInvolved() {
        return this.devicesInvolved;
    }

    /**
     * Returns null rather than an empty iterator when the field is unset, so callers must check
     * before iterating.
     */
    public Iterator<Device> getDevicesInvolvedIterator() {
        return this.devicesInvolved == null ? null : this.devicesInvolved.iterator();
    }

    /**
     * Gives 0 both for an unset list and for an empty one, so this size alone cannot tell the two
     * states apart; use isSetDevicesInvolved for that.
     */
    public int getDevicesInvolvedSize() {
        return this.devicesInvolved == null ? 0 : this.devicesInvolved.size();
    }

    public BasicActivityKey getKey() {
        return this.key;
    }

    public List<Property> getProperties() {
        return this.properties;
    }

    public Iterator<Property> getPropertiesIterator() {
        return this.properties == null ? null : this.properties.iterator();
    }

    public int getPropertiesSize() {
        return this.properties == null ? 0 : this.properties.size();
    }

    public String getStoreId() {
        return this.storeId;
    }

    public ActivityType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean present = isSetKey();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.key);
        }
        present = isSetType();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.type.getValue());
        }
        present = isSetAccessLevel();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.accessLevel.getValue());
        }
        present = isSetProperties();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.properties);
        }
        present = isSetDevicesInvolved();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.devicesInvolved);
        }
        present = isSetStoreId();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.storeId);
        }
        present = isSetApplicationId();
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.applicationId);
        }
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Presence is derived from the value, so there is no separate flag that could disagree with
     * the field.
     */
    public boolean isSetAccessLevel() {
        return this.accessLevel != null;
    }

    public boolean isSetApplicationId() {
        return this.applicationId != null;
    }

    public boolean isSetDevicesInvolved() {
        return this.devicesInvolved != null;
    }

    public boolean isSetKey() {
        return this.key != null;
    }

    public boolean isSetProperties() {
        return this.properties != null;
    }

    public boolean isSetStoreId() {
        return this.storeId != null;
    }

    public boolean isSetType() {
        return this.type != null;
    }

    /**
     * Fills fields from the protocol without clearing first, so a field missing on the wire keeps
     * whatever value this object already held. The loop ends only on a field of type 0, the stop
     * marker that write emits. It then closes the struct and calls validate before returning.
     */
    public void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            if (readFieldBegin.type == (byte) 0) {
                tProtocol.readStructEnd();
                validate();
                return;
            }
            TList readListBegin;
            byte fieldType;
            // fields with an unexpected type or unknown id are skipped
            switch (readFieldBegin.id) {
                case (short) 1:
                    if (readFieldBegin.type != (byte) 12) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    this.key = new BasicActivityKey();
                    this.key.read(tProtocol);
                    break;
                case (short) 2:
                    if (readFieldBegin.type != (byte) 8) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    // The enum is looked up from the integer on the wire, the same number write
                    // sends through getValue.
                    this.type = ActivityType.findByValue(tProtocol.readI32());
                    break;
                case (short) 3:
                    if (readFieldBegin.type != (byte) 8) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    this.accessLevel = ActivityAccessLevel.findByValue(tProtocol.readI32());
                    break;
                case (short) 4:
                    if (readFieldBegin.type != (byte) 15) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    readListBegin = tProtocol.readListBegin();
                    // The list is sized from the count in the list header, and exactly that many
                    // elements are read as nested structs; readListEnd must follow the loop to
                    // keep the protocol aligned with the next field.
                    this.properties = new ArrayList<>(readListBegin.size);
                    for (int i = 0; i < readListBegin.size; i++) {
                        Property property = new Property();
                        property.read(tProtocol);
                        this.properties.add(property);
                    }
                    tProtocol.readListEnd();
                    break;
                case (short) 5:
                    if (readFieldBegin.type != (byte) 15) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    readListBegin = tProtocol.readListBegin();
                    this.devicesInvolved = new ArrayList<>(readListBegin.size);
                    for (int i2 = 0; i2 < readListBegin.size; i2++) {
                        Device device = new Device();
                        device.read(tProtocol);
                        this.devicesInvolved.add(device);
                    }
                    tProtocol.readListEnd();
                    break;
                case (short) 6:
                    if (readFieldBegin.type != (byte) 11) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    this.storeId = tProtocol.readString();
                    break;
                case (short) 7:
                    if (readFieldBegin.type != (byte) 11) {
                        fieldType = readFieldBegin.type;
                        TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                        break;
                    }
                    this.applicationId = tProtocol.readString();
                    break;
                // Ids outside 1 to 7 are consumed and dropped, so fields from a peer with a wider
                // struct do not break reading; those values are lost if this object is written
                // back.
                default:
                    fieldType = readFieldBegin.type;
                    TProtocolUtil.skip(tProtocol, fieldType, Integer.MAX_VALUE);
                    break;
            }
            // Runs after every field, including skipped ones, to close the field that
            // readFieldBegin opened.
            tProtocol.readFieldEnd();
        }
    }

    public void setAccessLevel(ActivityAccessLevel activityAccessLevel) {
        this.accessLevel = activityAccessLevel;
    }

    /**
     * Only false has an effect, and it unsets the field; true does nothing because presence comes
     * from the value being non-null, and there is no flag to raise.
     */
    public void setAccessLevelIsSet(boolean z) {
        if (!z) {
            this.accessLevel = null;
        }
    }

    public void setApplicationId(String str) {
        this.applicationId = str;
    }

    public void setApplicationIdIsSet(boolean z) {
        if (!z) {
            this.applicationId = null;
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible here and in what
     * write sends.
     */
    public void setDevicesInvolved(List<Device> list) {
        this.devicesInvolved = list;
    }

    public void setDevicesInvolvedIsSet(boolean z) {
        if (!z) {
            this.devicesInvolved = null;
        }
    }

    public void setKey(BasicActivityKey basicActivityKey) {
        this.key = basicActivityKey;
    }

    public void setKeyIsSet(boolean z) {
        if (!z) {
            this.key = null;
        }
    }

    public void setProperties(List<Property> list) {
        this.properties = list;
    }

    public void setPropertiesIsSet(boolean z) {
        if (!z) {
            this.properties = null;
        }
    }

    public void setStoreId(String str) {
        this.storeId = str;
    }

    public void setStoreIdIsSet(boolean z) {
        if (!z) {
            this.storeId = null;
        }
    }

    public void setType(ActivityType activityType) {
        this.type = activityType;
    }

    public void setTypeIsSet(boolean z) {
        if (!z) {
            this.type = null;
        }
    }

    @Override
    public String toString() {
        // Key and type always appear, printed as null when unset, while the other fields appear
        // only when set. For example, an activity with only a type set prints as
        // "WPActivity(key:null, type:" followed by the type and ")".
        StringBuffer stringBuffer = new StringBuffer("WPActivity(");
        stringBuffer.append("key:");
        if (this.key == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.key);
        }
        stringBuffer.append(", ");
        stringBuffer.append("type:");
        if (this.type == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.type);
        }
        if (isSetAccessLevel()) {
            stringBuffer.append(", ");
            stringBuffer.append("accessLevel:");
            if (this.accessLevel == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.accessLevel);
            }
        }
        if (isSetProperties()) {
            stringBuffer.append(", ");
            stringBuffer.append("properties:");
            if (this.properties == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.properties);
            }
        }
        if (isSetDevicesInvolved()) {
            stringBuffer.append(", ");
            stringBuffer.append("devicesInvolved:");
            if (this.devicesInvolved == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.devicesInvolved);
            }
        }
        if (isSetStoreId()) {
            stringBuffer.append(", ");
            stringBuffer.append("storeId:");
            if (this.storeId == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.storeId);
            }
        }
        if (isSetApplicationId()) {
            stringBuffer.append(", ");
            stringBuffer.append("applicationId:");
            if (this.applicationId == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.applicationId);
            }
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    public void unsetAccessLevel() {
        this.accessLevel = null;
    }

    public void unsetApplicationId() {
        this.applicationId = null;
    }

    public void unsetDevicesInvolved() {
        this.devicesInvolved = null;
    }

    public void unsetKey() {
        this.key = null;
    }

    public void unsetProperties() {
        this.properties = null;
    }

    public void unsetStoreId() {
        this.storeId = null;
    }

    public void unsetType() {
        this.type = null;
    }

    /**
     * The body is empty, so neither read nor write rejects a struct for missing fields; an
     * activity with no key or type is still written and read.
     */
    public void validate() throws TException {
    }

    /**
     * Calls validate first, then writes each non-null field with its descriptor in ascending id
     * order, so unset fields are left out of the output rather than written as empty values.
     */
    public void write(TProtocol tProtocol) throws TException {
        validate();
        tProtocol.writeStructBegin(new TStruct("WPActivity"));
        if (this.key != null) {
            tProtocol.writeFieldBegin(KEY_FIELD_DESC);
            this.key.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.type != null) {
            tProtocol.writeFieldBegin(TYPE_FIELD_DESC);
            tProtocol.writeI32(this.type.getValue());
            tProtocol.writeFieldEnd();
        }
        if (this.accessLevel != null) {
            tProtocol.writeFieldBegin(ACCESS_LEVEL_FIELD_DESC);
            tProtocol.writeI32(this.accessLevel.getValue());
            tProtocol.writeFieldEnd();
        }
        if (this.properties != null) {
            tProtocol.writeFieldBegin(PROPERTIES_FIELD_DESC);
            // The list header carries the element type code 12 and the size taken before
            // iteration, and each element then writes itself as a nested struct, which is what
            // read expects for field ids 4 and 5.
            tProtocol.writeListBegin(new TList((byte) 12, this.properties.size()));
            for (Property property : this.properties) {
                property.write(tProtocol);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        if (this.devicesInvolved != null) {
            tProtocol.writeFieldBegin(DEVICES_INVOLVED_FIELD_DESC);
            tProtocol.writeListBegin(new TList((byte) 12, this.devicesInvolved.size()));
            for (Device device : this.devicesInvolved) {
                device.write(tProtocol);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        if (this.storeId != null) {
            tProtocol.writeFieldBegin(STORE_ID_FIELD_DESC);
            tProtocol.writeString(this.storeId);
            tProtocol.writeFieldEnd();
        }
        if (this.applicationId != null) {
            tProtocol.writeFieldBegin(APPLICATION_ID_FIELD_DESC);
            tProtocol.writeString(this.applicationId);
            tProtocol.writeFieldEnd();
        }
        // The stop marker is the type-0 field that ends the read loop; without it a reader would
        // go on to treat the following bytes as further fields of this struct.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
