/*
 * Holds one Thrift struct made of a Device, an int access level and two lists of Description
 * entries, and moves it to and from a TProtocol under field ids 1 to 4. The object fields count as
 * present when non-null, while the int, which cannot be null, keeps its presence in a one-slot
 * boolean flag array. read fills the fields in whatever order the stream delivers them and skips
 * unknown ids or mismatched types. write emits the device and the lists only when non-null but
 * always emits the int. The copy constructor, equals, hashCode and compareTo all follow the same
 * field order and the same presence rules.
 */
package com.zalsalia.whisperlink.service.state;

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

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Thrift-style struct that is also Java-serializable, so its public fields and the flag array
 * are part of the serialized form.
 */
public class DeviceServiceAccessibilityInfo implements TBaseStruct, Serializable {
    /**
     * Index of lastKnownAccessLevel's flag in __isset_vector; the int is the only primitive field,
     * so the array has exactly one slot.
     */
    public static final int __LASTKNOWNACCESSLEVEL_ISSET_ID = 0;
    /**
     * Each descriptor pairs a field name with its Thrift wire type (12 struct, 8 i32, 15 list) and
     * its field id; write emits these, and read's switch matches the same ids and types as
     * literals, so a change here must be made there as well.
     */
    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    public static final TField LAST_KNOWN_ACCESS_LEVEL_FIELD_DESC = new TField("lastKnownAccessLevel", (byte) 8, (short) 2);
    public static final TField ACCESSIBLE_SERVICES_FIELD_DESC = new TField("accessibleServices", (byte) 15, (short) 3);
    public static final TField INACCESSIBLE_SERVICES_FIELD_DESC = new TField("inaccessibleServices", (byte) 15, (short) 4);
    // Tracks whether lastKnownAccessLevel has been assigned.
    public boolean[] __isset_vector;
    /**
     * For the three reference fields, null is the only "unset" marker; no flag exists for them.
     */
    public List<Description> accessibleServices;
    public Device device;
    public List<Description> inaccessibleServices;
    /**
     * Zero is both the default and a legal value, so only the flag tells an assigned 0 from a
     * never-assigned one.
     */
    public int lastKnownAccessLevel;

    public DeviceServiceAccessibilityInfo() {
        // Starts with every field unset: the flag is false and all references are null.
        this.__isset_vector = new boolean[1];
    }

    /**
     * Marks the level as set even when 0 is passed; the list is stored by reference, not copied,
     * and inaccessibleServices stays null.
     */
    public DeviceServiceAccessibilityInfo(Device device, int lastKnownAccessLevel, List<Description> accessibleServices) {
        this();
        this.device = device;
        this.lastKnownAccessLevel = lastKnownAccessLevel;
        this.__isset_vector[0] = true;
        this.accessibleServices = accessibleServices;
    }

    public DeviceServiceAccessibilityInfo(DeviceServiceAccessibilityInfo other) {
        this.__isset_vector = new boolean[1];
        // Both flag arrays have length one, so copying other's length always fits.
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.device != null) {
            // Builds new containers for every nested value, and each list is a fresh ArrayList
            // filled through the Description copy constructor, so adding to or removing from a
            // copy's lists never touches the source's lists.
            this.device = new Device(other.device);
        }
        this.lastKnownAccessLevel = other.lastKnownAccessLevel;
        if (other.accessibleServices != null) {
            ArrayList<Description> __this__accessibleServices = new ArrayList<>();
            for (Description other_element : other.accessibleServices) {
                __this__accessibleServices.add(new Description(other_element));
            }
            this.accessibleServices = __this__accessibleServices;
        }
        if (other.inaccessibleServices != null) {
            ArrayList<Description> __this__inaccessibleServices = new ArrayList<>();
            for (Description other_element2 : other.inaccessibleServices) {
                __this__inaccessibleServices.add(new Description(other_element2));
            }
            this.inaccessibleServices = __this__inaccessibleServices;
        }
    }

    public DeviceServiceAccessibilityInfo deepCopy() {
        return new DeviceServiceAccessibilityInfo(this);
    }

    /**
     * Returns the object to its just-constructed state; the level is zeroed as well as unflagged,
     * so later reads of it give 0.
     */
    public void clear() {
        this.device = null;
        setLastKnownAccessLevelIsSet(false);
        this.lastKnownAccessLevel = 0;
        this.accessibleServices = null;
        this.inaccessibleServices = null;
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
     * Passing true does nothing, because presence of an object field is just being non-null; only
     * false has an effect, by dropping the device.
     */
    public void setDeviceIsSet(boolean value) {
        if (!value) {
            this.device = null;
        }
    }

    public int getLastKnownAccessLevel() {
        return this.lastKnownAccessLevel;
    }

    public void setLastKnownAccessLevel(int lastKnownAccessLevel) {
        this.lastKnownAccessLevel = lastKnownAccessLevel;
        this.__isset_vector[0] = true;
    }

    /**
     * Clears only the flag; the stored number stays, so getLastKnownAccessLevel still returns the
     * old value.
     */
    public void unsetLastKnownAccessLevel() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetLastKnownAccessLevel() {
        return this.__isset_vector[0];
    }

    public void setLastKnownAccessLevelIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    /**
     * A null list reports size 0, so callers can loop on the size without a null check.
     */
    public int getAccessibleServicesSize() {
        if (this.accessibleServices == null) {
            return 0;
        }
        return this.accessibleServices.size();
    }

    /**
     * Unlike the size method, this returns null rather than an empty iterator when the list is
     * unset, so callers must check before iterating.
     */
    public Iterator<Description> getAccessibleServicesIterator() {
        if (this.accessibleServices == null) {
            return null;
        }
        return this.accessibleServices.iterator();
    }

    /**
     * Creates the list on first use, so the first add turns an unset field into a set one holding
     * a single element.
     */
    public void addToAccessibleServices(Description elem) {
        if (this.accessibleServices == null) {
            this.accessibleServices = new ArrayList<>();
        }
        this.accessibleServices.add(elem);
    }

    /**
     * Returns the live list, so changes made by the caller change this struct and what write later
     * emits.
     */
    public List<Description> getAccessibleServices() {
        return this.accessibleServices;
    }

    public void setAccessibleServices(List<Description> accessibleServices) {
        this.accessibleServices = accessibleServices;
    }

    public void unsetAccessibleServices() {
        this.accessibleServices = null;
    }

    public boolean isSetAccessibleServices() {
        return this.accessibleServices != null;
    }

    public void setAccessibleServicesIsSet(boolean value) {
        if (!value) {
            this.accessibleServices = null;
        }
    }

    public int getInaccessibleServicesSize() {
        if (this.inaccessibleServices == null) {
            return 0;
        }
        return this.inaccessibleServices.size();
    }

    public Iterator<Description> getInaccessibleServicesIterator() {
        if (this.inaccessibleServices == null) {
            return null;
        }
        return this.inaccessibleServices.iterator();
    }

    public void addToInaccessibleServices(Description elem) {
        if (this.inaccessibleServices == null) {
            this.inaccessibleServices = new ArrayList<>();
        }
        this.inaccessibleServices.add(elem);
    }

    public List<Description> getInaccessibleServices() {
        return this.inaccessibleServices;
    }

    public void setInaccessibleServices(List<Description> inaccessibleServices) {
        this.inaccessibleServices = inaccessibleServices;
    }

    public void unsetInaccessibleServices() {
        this.inaccessibleServices = null;
    }

    public boolean isSetInaccessibleServices() {
        return this.inaccessibleServices != null;
    }

    public void setInaccessibleServicesIsSet(boolean value) {
        if (!value) {
            this.inaccessibleServices = null;
        }
    }

    /**
     * Any non-null instance of this class goes to the typed overload; everything else is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof DeviceServiceAccessibilityInfo) {
            return equals((DeviceServiceAccessibilityInfo) that);
        }
        return false;
    }

    public boolean equals(DeviceServiceAccessibilityInfo that) {
        if (that == null) {
            return false;
        }
        boolean this_present_device = isSetDevice();
        boolean that_present_device = that.isSetDevice();
        // Two absent devices match, one present and one absent do not, and two present ones are
        // compared with Device.equals.
        if ((this_present_device || that_present_device) && (!this_present_device || !that_present_device || !this.device.equals(that.device))) {
            return false;
        }
        // Compares the raw ints and never consults the flag, so an unset level equals a set one
        // holding the same number.
        if (this.lastKnownAccessLevel != that.lastKnownAccessLevel) {
            return false;
        }
        boolean this_present_accessibleServices = isSetAccessibleServices();
        boolean that_present_accessibleServices = that.isSetAccessibleServices();
        // List.equals makes element order count: [a, b] and [b, a] are unequal even if they hold
        // the same Descriptions.
        if ((this_present_accessibleServices || that_present_accessibleServices) && (!this_present_accessibleServices || !that_present_accessibleServices || !this.accessibleServices.equals(that.accessibleServices))) {
            return false;
        }
        boolean this_present_inaccessibleServices = isSetInaccessibleServices();
        boolean that_present_inaccessibleServices = that.isSetInaccessibleServices();
        if ((this_present_inaccessibleServices || that_present_inaccessibleServices) && (!this_present_inaccessibleServices || !that_present_inaccessibleServices || !this.inaccessibleServices.equals(that.inaccessibleServices))) {
            return false;
        }
        return true;
    }

    /**
     * other must be non-null, since other.getClass() is called at once; objects of another class
     * are ordered by comparing class names.
     */
    public int compareTo(Object other) {
        if (!DeviceServiceAccessibilityInfo.class.equals(other.getClass())) {
            return DeviceServiceAccessibilityInfo.class.getName().compareTo(other.getClass().getName());
        }
        DeviceServiceAccessibilityInfo typedOther = (DeviceServiceAccessibilityInfo) other;
        // For each field in id order, presence is compared first and values only when both sides
        // have the field; the first non-zero result decides. With equal devices and levels 3 and
        // 5, the result comes from comparing 3 with 5.
        int lastComparison = TBaseHelper.compareTo(isSetDevice(), typedOther.isSetDevice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDevice() && (lastComparison = this.device.compareTo(typedOther.device)) != 0) {
            return lastComparison;
        }
        // Unlike equals, this step looks at the level's flag, so a set and an unset level differ
        // here even when the numbers match.
        int lastComparison2 = TBaseHelper.compareTo(isSetLastKnownAccessLevel(), typedOther.isSetLastKnownAccessLevel());
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetLastKnownAccessLevel() && (lastComparison2 = TBaseHelper.compareTo(this.lastKnownAccessLevel, typedOther.lastKnownAccessLevel)) != 0) {
            return lastComparison2;
        }
        int lastComparison3 = TBaseHelper.compareTo(isSetAccessibleServices(), typedOther.isSetAccessibleServices());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetAccessibleServices() && (lastComparison3 = TBaseHelper.compareTo(this.accessibleServices, typedOther.accessibleServices)) != 0) {
            return lastComparison3;
        }
        int lastComparison4 = TBaseHelper.compareTo(isSetInaccessibleServices(), typedOther.isSetInaccessibleServices());
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetInaccessibleServices() && (lastComparison4 = TBaseHelper.compareTo(this.inaccessibleServices, typedOther.inaccessibleServices)) != 0) {
            return lastComparison4;
        }
        return 0;
    }

    /**
     * Fields are not cleared first, so any field absent from the stream keeps the value it had
     * before read was called.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            byte b = schemeField.type;
            // Type 0 is Thrift's stop marker written by writeFieldStop; it ends the struct and is
            // the loop's only exit apart from an exception.
            if (b == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    if (b == 12) {
                        // A fresh Device per occurrence means a repeated id 1 replaces the earlier
                        // device rather than merging into it.
                        this.device = new Device();
                        this.device.read(iprot);
                        break;
                    } else {
                        // A known id with an unexpected wire type is skipped whole, leaving that
                        // field untouched, so mismatched data never lands in the wrong field.
                        TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
                        break;
                    }
                case 2:
                    if (b == 8) {
                        this.lastKnownAccessLevel = iprot.readI32();
                        // Setting the flag lets isSetLastKnownAccessLevel report that the value
                        // arrived, even when it is 0.
                        this.__isset_vector[0] = true;
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
                        break;
                    }
                case 3:
                    if (b == 15) {
                        TList accessibleList = iprot.readListBegin();
                        // Sized from the count in the list header; each Description then reads its
                        // own bytes in order, so the stream position is right for readListEnd.
                        this.accessibleServices = new ArrayList<>(accessibleList.size);
                        for (int i = 0; i < accessibleList.size; i++) {
                            Description element = new Description();
                            element.read(iprot);
                            this.accessibleServices.add(element);
                        }
                        iprot.readListEnd();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
                        break;
                    }
                case 4:
                    if (b == 15) {
                        TList inaccessibleList = iprot.readListBegin();
                        this.inaccessibleServices = new ArrayList<>(inaccessibleList.size);
                        for (int i = 0; i < inaccessibleList.size; i++) {
                            Description element = new Description();
                            element.read(iprot);
                            this.inaccessibleServices.add(element);
                        }
                        iprot.readListEnd();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, b, Integer.MAX_VALUE);
                    break;
            }
            // Runs after every field, skipped ones included, to keep the protocol's field framing
            // in step.
            iprot.readFieldEnd();
        }
    }

    /**
     * Order on the wire is device, level, accessible, inaccessible; the level goes out even when
     * its flag is false, so a reader on the other side always sees field 2.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("DeviceServiceAccessibilityInfo"));
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(LAST_KNOWN_ACCESS_LEVEL_FIELD_DESC);
        oprot.writeI32(this.lastKnownAccessLevel);
        oprot.writeFieldEnd();
        if (this.accessibleServices != null) {
            oprot.writeFieldBegin(ACCESSIBLE_SERVICES_FIELD_DESC);
            // The header's count is taken from size() before iterating, so the list must not
            // change during write or the count and the elements written would disagree.
            oprot.writeListBegin(new TList((byte) 12, this.accessibleServices.size()));
            for (Description element : this.accessibleServices) {
                element.write(oprot);
            }
            // List end must be written before field end, matching the nesting read expects.
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.inaccessibleServices != null) {
            oprot.writeFieldBegin(INACCESSIBLE_SERVICES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, this.inaccessibleServices.size()));
            for (Description element : this.inaccessibleServices) {
                element.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker lets read's type-0 check end its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * The device and accessibleServices are printed as "null" when absent, whereas the
     * inaccessibleServices segment, separator included, is left out entirely when that list is
     * null.
     */
    @Override
    public String toString() {
        StringBuffer sb = TextHelper.concatStringBuffer("DeviceServiceAccessibilityInfo(", "device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        sb.append(", ");
        sb.append("lastKnownAccessLevel:");
        sb.append(this.lastKnownAccessLevel);
        sb.append(", ");
        sb.append("accessibleServices:");
        if (this.accessibleServices == null) {
            sb.append("null");
        } else {
            sb.append(this.accessibleServices);
        }
        if (this.inaccessibleServices != null) {
            sb.append(", ");
            sb.append("inaccessibleServices:");
            if (this.inaccessibleServices == null) {
                sb.append("null");
            } else {
                sb.append(this.inaccessibleServices);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks are made, so read and write accept a struct with any mix of fields unset.
     */
    public void validate() throws TException {
    }

    /**
     * Mirrors equals: presence flags are mixed in with the values, so objects that equals counts
     * as equal get the same hash.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_device = isSetDevice();
        hcb.append(present_device);
        if (present_device) {
            hcb.append((Object) this.device);
        }
        // A constant true stands for the level's presence, since equals compares the level whether
        // or not its flag is set.
        hcb.append(true);
        hcb.append(this.lastKnownAccessLevel);
        boolean present_accessibleServices = isSetAccessibleServices();
        hcb.append(present_accessibleServices);
        if (present_accessibleServices) {
            // The list's own hashCode is used here, so, as in equals, element order changes the
            // result.
            hcb.append((Object) this.accessibleServices);
        }
        boolean present_inaccessibleServices = isSetInaccessibleServices();
        hcb.append(present_inaccessibleServices);
        if (present_inaccessibleServices) {
            hcb.append((Object) this.inaccessibleServices);
        }
        return hcb.toHashCode();
    }
}
