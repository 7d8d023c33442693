/*
 * Pairs a device with a list of service descriptions and moves the pair to and from an Apache
 * Thrift protocol as a two-field struct, the second being a list of structs. A field counts as set
 * only when non-null, and the serialisation, copy, hash, equality and ordering methods check that
 * first. The list is held by reference: the value constructor, setServices and getServices share
 * the caller's list, while the copy constructor and read each build a new ArrayList.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import app.text.TextHelper;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceServices implements TBaseStruct, Serializable {
    public Device device;
    public List<Description> services;

    public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
    /**
     * Type code 15 is Thrift's list type; write's list header declares element type 12 (struct),
     * one Description per element.
     */
    public static final TField SERVICES_FIELD_DESC = new TField("services", (byte) 15, (short) 2);

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this
     * struct.
     */
    public DeviceServices(Device device, List<Description> services) {
        this();
        this.device = device;
        this.services = services;
    }

    /**
     * Builds a new ArrayList with a copy of each Description made by its copy constructor, in the
     * same order. Adding or removing entries on the copy leaves the source list alone.
     */
    public DeviceServices(DeviceServices deviceServices) {
        if (deviceServices.device != null) {
            this.device = new Device(deviceServices.device);
        }
        if (deviceServices.services != null) {
            List<Description> copiedServices = new ArrayList<>();
            for (Description elem : deviceServices.services) {
                copiedServices.add(new Description(elem));
            }
            this.services = copiedServices;
        }
    }

    public DeviceServices() {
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

    /**
     * Returns 0 for an unset list, so size alone cannot tell unset from empty.
     */
    public int getServicesSize() {
        if (this.services == null) {
            return 0;
        }
        return this.services.size();
    }

    /**
     * Unlike getServicesSize, returns null rather than an empty iterator when the list is unset,
     * so callers must check for null.
     */
    public Iterator<Description> getServicesIterator() {
        if (this.services == null) {
            return null;
        }
        return this.services.iterator();
    }

    /**
     * Creates the list on first use, which makes services present. A list passed in through
     * setServices or the constructor is changed in place.
     */
    public void addToServices(Description elem) {
        if (this.services == null) {
            this.services = new ArrayList<>();
        }
        this.services.add(elem);
    }

    public List<Description> getServices() {
        return this.services;
    }

    public void setServices(List<Description> services) {
        this.services = services;
    }

    public void unsetServices() {
        this.services = null;
    }

    public boolean isSetServices() {
        return this.services != null;
    }

    public void setServicesIsSet(boolean value) {
        if (!value) {
            this.services = null;
        }
    }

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
                            this.device = new Device();
                            this.device.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // The header's count sizes the ArrayList and drives the loop, and each
                            // element is read as a new Description. Any earlier list is replaced,
                            // not appended to.
                            TList list = iprot.readListBegin();
                            this.services = new ArrayList<>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                Description element = new Description();
                                element.read(iprot);
                                this.services.add(element);
                            }
                            iprot.readListEnd();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                validate();
                return;
            }
        }
    }

    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("DeviceServices"));
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.services != null) {
            oprot.writeFieldBegin(SERVICES_FIELD_DESC);
            // The header carries element type 12 and the current size, and exactly that many
            // elements follow, which read's counted loop relies on.
            oprot.writeListBegin(new TList((byte) 12, this.services.size()));
            for (Description description : this.services) {
                description.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Unlike DeviceCallback, both fields are always printed, with null for an unset one; the
        // list prints through its own toString.
        StringBuffer sb = TextHelper.concatStringBuffer("DeviceServices(", "device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        sb.append(", ");
        sb.append("services:");
        if (this.services == null) {
            sb.append("null");
        } else {
            sb.append(this.services);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    public DeviceServices deepCopy() {
        return new DeviceServices(this);
    }

    public void clear() {
        this.device = null;
        this.services = null;
    }

    /**
     * Folds presence flags and values in the same way as equals; the list contributes its own hash
     * code, which depends on element order.
     */
    @Override // java.lang.Object
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_device = this.device != null;
        builder.append(present_device);
        if (present_device) {
            builder.append(this.device);
        }
        boolean present_services = this.services != null;
        builder.append(present_services);
        if (present_services) {
            builder.append(this.services);
        }
        return builder.toHashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null || !(that instanceof DeviceServices)) {
            return false;
        }
        return equals((DeviceServices) that);
    }

    public boolean equals(DeviceServices that) {
        if (that == null) {
            return false;
        }
        boolean this_present_device = this.device != null;
        boolean that_present_device = that.device != null;
        if ((this_present_device || that_present_device) && (!this_present_device || !that_present_device || !this.device.equals(that.device))) {
            return false;
        }
        boolean this_present_services = this.services != null;
        boolean that_present_services = that.services != null;
        // List equality compares elements one by one in order, so the same descriptions in a
        // different order make the structs unequal.
        if ((this_present_services || that_present_services) && (!this_present_services || !that_present_services || !this.services.equals(that.services))) {
            return false;
        }
        return true;
    }

    /**
     * Orders by class name when the classes differ, then by device and by services, comparing
     * presence flags before values. The list comparison is delegated to TBaseHelper.
     */
    public int compareTo(Object other) {
        if (!DeviceServices.class.equals(other.getClass())) {
            return DeviceServices.class.getName().compareTo(other.getClass().getName());
        }
        DeviceServices typedOther = (DeviceServices) other;
        int lastComparison = TBaseHelper.compareTo(this.device != null, typedOther.device != null);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!(this.device == null || (lastComparison = this.device.compareTo(typedOther.device)) == 0)) {
            return lastComparison;
        }
        int lastComparison2 = TBaseHelper.compareTo(this.services != null, typedOther.services != null);
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (this.services != null && (lastComparison2 = TBaseHelper.compareTo(this.services, typedOther.services)) != 0) {
            return lastComparison2;
        }
        return 0;
    }
}
