/*
 * Holds a device's descriptive strings (class major and minor, manufacturer, model, OS major and
 * minor) plus an optional nested capabilities Dictionary, and moves them to and from a Thrift
 * protocol. A field counts as set exactly when it is non-null. That one rule drives the isSet
 * accessors, equals, hashCode, compareTo, write and the capabilities part of toString alike. read
 * fills fields from the stream by field id and then calls validate, while write calls validate
 * first and emits only non-null fields in id order. deepCopy goes through the copy constructor,
 * which rebuilds capabilities with Dictionary's own copy constructor.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import app.text.TextHelper;
import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class ExtendedInfo implements TBaseStruct, Serializable {
    /**
     * Each descriptor pairs a field's wire name with its Thrift type code (11 for string, 12 for
     * struct) and its field id. Capabilities carries id 7 even though it is declared first. read
     * routes incoming fields by these ids, so renumbering one would send peer data into a
     * different field.
     */
    public static final TField CAPABILITIES_FIELD_DESC = new TField("capabilities", (byte) 12, (short) 7);
    public static final TField DEVICE_CLASS_MAJOR_FIELD_DESC = new TField("deviceClassMajor", (byte) 11, (short) 1);
    public static final TField DEVICE_CLASS_MINOR_FIELD_DESC = new TField("deviceClassMinor", (byte) 11, (short) 2);
    public static final TField MANUFACTURER_FIELD_DESC = new TField("manufacturer", (byte) 11, (short) 3);
    public static final TField MODEL_FIELD_DESC = new TField("model", (byte) 11, (short) 4);
    public static final TField OSMAJOR_FIELD_DESC = new TField("OSMajor", (byte) 11, (short) 5);
    public static final TField OSMINOR_FIELD_DESC = new TField("OSMinor", (byte) 11, (short) 6);
    /**
     * There are no separate presence bits: null means unset for every field below, and every isSet
     * method only tests for non-null.
     */
    public Dictionary capabilities;
    public String deviceClassMajor;
    public String deviceClassMinor;
    public String manufacturer;
    public String model;
    public String OSMajor;
    public String OSMinor;

    /**
     * Capabilities is not a parameter, so it stays null (unset) until setCapabilities is called.
     */
    public ExtendedInfo(String deviceClassMajor, String deviceClassMinor, String manufacturer, String model, String OSMajor, String OSMinor) {
        this();
        this.deviceClassMajor = deviceClassMajor;
        this.deviceClassMinor = deviceClassMinor;
        this.manufacturer = manufacturer;
        this.model = model;
        this.OSMajor = OSMajor;
        this.OSMinor = OSMinor;
    }

    /**
     * Strings are shared by reference, since String is immutable. Capabilities is rebuilt through
     * Dictionary's copy constructor rather than assigning the source's object. Fields that are
     * null in the source stay null here. A null source throws NullPointerException on the first
     * field access.
     */
    public ExtendedInfo(ExtendedInfo __this__) {
        if (__this__.deviceClassMajor != null) {
            this.deviceClassMajor = __this__.deviceClassMajor;
        }
        if (__this__.deviceClassMinor != null) {
            this.deviceClassMinor = __this__.deviceClassMinor;
        }
        if (__this__.manufacturer != null) {
            this.manufacturer = __this__.manufacturer;
        }
        if (__this__.model != null) {
            this.model = __this__.model;
        }
        if (__this__.OSMajor != null) {
            this.OSMajor = __this__.OSMajor;
        }
        if (__this__.OSMinor != null) {
            this.OSMinor = __this__.OSMinor;
        }
        if (__this__.capabilities != null) {
            this.capabilities = new Dictionary(__this__.capabilities);
        }
    }

    public ExtendedInfo() {
    }

    /**
     * Builds the copy through the copy constructor, so reassigning a field on this object
     * afterwards does not change the copy.
     */
    public ExtendedInfo deepCopy() {
        return new ExtendedInfo(this);
    }

    /**
     * Returns every field, capabilities included, to the unset state. A write right after this
     * emits a struct with only the stop marker.
     */
    public void clear() {
        this.deviceClassMajor = null;
        this.deviceClassMinor = null;
        this.manufacturer = null;
        this.model = null;
        this.OSMajor = null;
        this.OSMinor = null;
        this.capabilities = null;
    }

    public String getDeviceClassMajor() {
        return this.deviceClassMajor;
    }

    /**
     * Passing null here has the same effect as unsetDeviceClassMajor; the other setters below
     * behave the same way for their fields.
     */
    public void setDeviceClassMajor(String deviceClassMajor2) {
        this.deviceClassMajor = deviceClassMajor2;
    }

    public void unsetDeviceClassMajor() {
        this.deviceClassMajor = null;
    }

    public boolean isSetDeviceClassMajor() {
        return this.deviceClassMajor != null;
    }

    /**
     * Passing false clears the field. Passing true does nothing, because a field only becomes set
     * by assigning it a non-null value. The other setXIsSet methods follow the same rule.
     */
    public void setDeviceClassMajorIsSet(boolean value) {
        if (!value) {
            this.deviceClassMajor = null;
        }
    }

    public String getDeviceClassMinor() {
        return this.deviceClassMinor;
    }

    public void setDeviceClassMinor(String deviceClassMinor2) {
        this.deviceClassMinor = deviceClassMinor2;
    }

    public void unsetDeviceClassMinor() {
        this.deviceClassMinor = null;
    }

    public boolean isSetDeviceClassMinor() {
        return this.deviceClassMinor != null;
    }

    public void setDeviceClassMinorIsSet(boolean value) {
        if (!value) {
            this.deviceClassMinor = null;
        }
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String manufacturer2) {
        this.manufacturer = manufacturer2;
    }

    public void unsetManufacturer() {
        this.manufacturer = null;
    }

    public boolean isSetManufacturer() {
        return this.manufacturer != null;
    }

    public void setManufacturerIsSet(boolean value) {
        if (!value) {
            this.manufacturer = null;
        }
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model2) {
        this.model = model2;
    }

    public void unsetModel() {
        this.model = null;
    }

    public boolean isSetModel() {
        return this.model != null;
    }

    public void setModelIsSet(boolean value) {
        if (!value) {
            this.model = null;
        }
    }

    public String getOSMajor() {
        return this.OSMajor;
    }

    public void setOSMajor(String OSMajor2) {
        this.OSMajor = OSMajor2;
    }

    public void unsetOSMajor() {
        this.OSMajor = null;
    }

    public boolean isSetOSMajor() {
        return this.OSMajor != null;
    }

    public void setOSMajorIsSet(boolean value) {
        if (!value) {
            this.OSMajor = null;
        }
    }

    public String getOSMinor() {
        return this.OSMinor;
    }

    public void setOSMinor(String OSMinor2) {
        this.OSMinor = OSMinor2;
    }

    public void unsetOSMinor() {
        this.OSMinor = null;
    }

    public boolean isSetOSMinor() {
        return this.OSMinor != null;
    }

    public void setOSMinorIsSet(boolean value) {
        if (!value) {
            this.OSMinor = null;
        }
    }

    public Dictionary getCapabilities() {
        return this.capabilities;
    }

    public void setCapabilities(Dictionary capabilities2) {
        this.capabilities = capabilities2;
    }

    public void unsetCapabilities() {
        this.capabilities = null;
    }

    public boolean isSetCapabilities() {
        return this.capabilities != null;
    }

    public void setCapabilitiesIsSet(boolean value) {
        if (!value) {
            this.capabilities = null;
        }
    }

    /**
     * Delegates to the typed overload only for ExtendedInfo instances; null or any other type
     * yields false.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ExtendedInfo) {
            return equals((ExtendedInfo) that);
        }
        return false;
    }

    /**
     * Walks the fields in id order. A field matches when both sides leave it unset, or both hold
     * equal values. For example, model null here and "X" there fails on presence alone.
     */
    public boolean equals(ExtendedInfo that) {
        if (that == null) {
            return false;
        }
        boolean this_present_deviceClassMajor = isSetDeviceClassMajor();
        boolean that_present_deviceClassMajor = that.isSetDeviceClassMajor();
        // Returns false if exactly one side is set, or if both are set with different values. When
        // neither is set the first clause is false and the field passes. The value is only
        // dereferenced once both sides are known to be non-null.
        if ((this_present_deviceClassMajor || that_present_deviceClassMajor) && (!this_present_deviceClassMajor || !that_present_deviceClassMajor || !this.deviceClassMajor.equals(that.deviceClassMajor))) {
            return false;
        }
        boolean this_present_deviceClassMinor = isSetDeviceClassMinor();
        boolean that_present_deviceClassMinor = that.isSetDeviceClassMinor();
        if ((this_present_deviceClassMinor || that_present_deviceClassMinor) && (!this_present_deviceClassMinor || !that_present_deviceClassMinor || !this.deviceClassMinor.equals(that.deviceClassMinor))) {
            return false;
        }
        boolean this_present_manufacturer = isSetManufacturer();
        boolean that_present_manufacturer = that.isSetManufacturer();
        if ((this_present_manufacturer || that_present_manufacturer) && (!this_present_manufacturer || !that_present_manufacturer || !this.manufacturer.equals(that.manufacturer))) {
            return false;
        }
        boolean this_present_model = isSetModel();
        boolean that_present_model = that.isSetModel();
        if ((this_present_model || that_present_model) && (!this_present_model || !that_present_model || !this.model.equals(that.model))) {
            return false;
        }
        boolean this_present_OSMajor = isSetOSMajor();
        boolean that_present_OSMajor = that.isSetOSMajor();
        if ((this_present_OSMajor || that_present_OSMajor) && (!this_present_OSMajor || !that_present_OSMajor || !this.OSMajor.equals(that.OSMajor))) {
            return false;
        }
        boolean this_present_OSMinor = isSetOSMinor();
        boolean that_present_OSMinor = that.isSetOSMinor();
        if ((this_present_OSMinor || that_present_OSMinor) && (!this_present_OSMinor || !that_present_OSMinor || !this.OSMinor.equals(that.OSMinor))) {
            return false;
        }
        boolean this_present_capabilities = isSetCapabilities();
        boolean that_present_capabilities = that.isSetCapabilities();
        // Value equality for capabilities is whatever Dictionary.equals decides.
        if ((this_present_capabilities || that_present_capabilities) && (!this_present_capabilities || !that_present_capabilities || !this.capabilities.equals(that.capabilities))) {
            return false;
        }
        return true;
    }

    /**
     * Appends each field's presence flag and then, only if present, its value, in the same order
     * equals checks them. An unset field and a set one therefore contribute differently even
     * before any value is mixed in.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_deviceClassMajor = isSetDeviceClassMajor();
        builder.append(present_deviceClassMajor);
        if (present_deviceClassMajor) {
            builder.append(this.deviceClassMajor);
        }
        boolean present_deviceClassMinor = isSetDeviceClassMinor();
        builder.append(present_deviceClassMinor);
        if (present_deviceClassMinor) {
            builder.append(this.deviceClassMinor);
        }
        boolean present_manufacturer = isSetManufacturer();
        builder.append(present_manufacturer);
        if (present_manufacturer) {
            builder.append(this.manufacturer);
        }
        boolean present_model = isSetModel();
        builder.append(present_model);
        if (present_model) {
            builder.append(this.model);
        }
        boolean present_OSMajor = isSetOSMajor();
        builder.append(present_OSMajor);
        if (present_OSMajor) {
            builder.append(this.OSMajor);
        }
        boolean present_OSMinor = isSetOSMinor();
        builder.append(present_OSMinor);
        if (present_OSMinor) {
            builder.append(this.OSMinor);
        }
        boolean present_capabilities = isSetCapabilities();
        builder.append(present_capabilities);
        if (present_capabilities) {
            builder.append(this.capabilities);
        }
        return builder.toHashCode();
    }

    /**
     * When other is a different class, orders by class name. Otherwise it compares field by field
     * in id order, checking presence first and the value only when both are set. A null other
     * throws NullPointerException at getClass.
     */
    public int compareTo(Object other) {
        int lastComparison;
        if (!ExtendedInfo.class.equals(other.getClass())) {
            return ExtendedInfo.class.getName().compareTo(other.getClass().getName());
        }
        ExtendedInfo typedOther = (ExtendedInfo) other;
        // A nonzero presence result ends the comparison before either value is touched.
        int lastComparison2 = TBaseHelper.compareTo(isSetDeviceClassMajor(), typedOther.isSetDeviceClassMajor());
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        // This is reached only when both sides agree on presence, so if this side is set the
        // other's value is non-null too.
        if (isSetDeviceClassMajor() && (lastComparison = this.deviceClassMajor.compareTo(typedOther.deviceClassMajor)) != 0) {
            return lastComparison;
        }
        int lastComparison3 = TBaseHelper.compareTo(isSetDeviceClassMinor(), typedOther.isSetDeviceClassMinor());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetDeviceClassMinor() && (lastComparison = this.deviceClassMinor.compareTo(typedOther.deviceClassMinor)) != 0) {
            return lastComparison;
        }
        int lastComparison4 = TBaseHelper.compareTo(isSetManufacturer(), typedOther.isSetManufacturer());
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetManufacturer() && (lastComparison = this.manufacturer.compareTo(typedOther.manufacturer)) != 0) {
            return lastComparison;
        }
        int lastComparison5 = TBaseHelper.compareTo(isSetModel(), typedOther.isSetModel());
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetModel() && (lastComparison = this.model.compareTo(typedOther.model)) != 0) {
            return lastComparison;
        }
        int lastComparison6 = TBaseHelper.compareTo(isSetOSMajor(), typedOther.isSetOSMajor());
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        if (isSetOSMajor() && (lastComparison = this.OSMajor.compareTo(typedOther.OSMajor)) != 0) {
            return lastComparison;
        }
        int lastComparison7 = TBaseHelper.compareTo(isSetOSMinor(), typedOther.isSetOSMinor());
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        if (isSetOSMinor() && (lastComparison = this.OSMinor.compareTo(typedOther.OSMinor)) != 0) {
            return lastComparison;
        }
        int lastComparison8 = TBaseHelper.compareTo(isSetCapabilities(), typedOther.isSetCapabilities());
        if (lastComparison8 != 0) {
            return lastComparison8;
        }
        // Capabilities is the last field. The result is 0 when it is unset on both sides or
        // compares equal, otherwise the Dictionary comparison result.
        if (!isSetCapabilities() || (lastComparison = this.capabilities.compareTo(typedOther.capabilities)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    /**
     * Reads fields until the stop marker without clearing first, so fields absent from the stream
     * keep whatever value this instance already held. Stream order does not matter because each
     * field is routed by its id.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker. validate runs only after the whole struct has been
            // consumed.
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    // 11 is the string type code. A known id arriving with a different type is
                    // skipped rather than failing, which keeps the reader aligned with the stream.
                    if (schemeField.type == 11) {
                        this.deviceClassMajor = iprot.readString();
                        break;
                    } else {
                        // A maximum depth of Integer.MAX_VALUE lets skip consume the whole value
                        // however deeply it nests.
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 2:
                    if (schemeField.type == 11) {
                        this.deviceClassMinor = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 3:
                    if (schemeField.type == 11) {
                        this.manufacturer = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 4:
                    if (schemeField.type == 11) {
                        this.model = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 5:
                    if (schemeField.type == 11) {
                        this.OSMajor = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 6:
                    if (schemeField.type == 11) {
                        this.OSMinor = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                case 7:
                    // 12 is the struct type code. A fresh Dictionary replaces any earlier
                    // capabilities object and reads its own struct from the same protocol.
                    if (schemeField.type == 12) {
                        this.capabilities = new Dictionary();
                        this.capabilities.read(iprot);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                        break;
                    }
                default:
                    // Unrecognised ids are skipped so the remaining fields of the struct still
                    // parse.
                    TProtocolUtil.skip(iprot, schemeField.type, Integer.MAX_VALUE);
                    break;
            }
            // Runs for every non-stop field, whether it was read or skipped, so each
            // readFieldBegin has its matching end.
            iprot.readFieldEnd();
        }
    }

    /**
     * Validates before emitting anything. It then writes only non-null fields, in id order 1 to 7,
     * and finishes with the stop marker that read's loop depends on.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("ExtendedInfo"));
        if (this.deviceClassMajor != null) {
            oprot.writeFieldBegin(DEVICE_CLASS_MAJOR_FIELD_DESC);
            oprot.writeString(this.deviceClassMajor);
            oprot.writeFieldEnd();
        }
        if (this.deviceClassMinor != null) {
            oprot.writeFieldBegin(DEVICE_CLASS_MINOR_FIELD_DESC);
            oprot.writeString(this.deviceClassMinor);
            oprot.writeFieldEnd();
        }
        if (this.manufacturer != null) {
            oprot.writeFieldBegin(MANUFACTURER_FIELD_DESC);
            oprot.writeString(this.manufacturer);
            oprot.writeFieldEnd();
        }
        if (this.model != null) {
            oprot.writeFieldBegin(MODEL_FIELD_DESC);
            oprot.writeString(this.model);
            oprot.writeFieldEnd();
        }
        if (this.OSMajor != null) {
            oprot.writeFieldBegin(OSMAJOR_FIELD_DESC);
            oprot.writeString(this.OSMajor);
            oprot.writeFieldEnd();
        }
        if (this.OSMinor != null) {
            oprot.writeFieldBegin(OSMINOR_FIELD_DESC);
            oprot.writeString(this.OSMinor);
            oprot.writeFieldEnd();
        }
        if (this.capabilities != null) {
            oprot.writeFieldBegin(CAPABILITIES_FIELD_DESC);
            // The nested Dictionary writes its own struct between this field's begin and end
            // calls.
            this.capabilities.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * All six string fields always appear, printed as null when unset, whereas capabilities is
     * appended only when set.
     */
    public String toString() {
        StringBuffer sb = TextHelper.concatStringBuffer("ExtendedInfo(", "deviceClassMajor:");
        if (this.deviceClassMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMajor);
        }
        sb.append(", ");
        sb.append("deviceClassMinor:");
        if (this.deviceClassMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMinor);
        }
        sb.append(", ");
        sb.append("manufacturer:");
        if (this.manufacturer == null) {
            sb.append("null");
        } else {
            sb.append(this.manufacturer);
        }
        sb.append(", ");
        sb.append("model:");
        if (this.model == null) {
            sb.append("null");
        } else {
            sb.append(this.model);
        }
        sb.append(", ");
        sb.append("OSMajor:");
        if (this.OSMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.OSMajor);
        }
        sb.append(", ");
        sb.append("OSMinor:");
        if (this.OSMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.OSMinor);
        }
        if (isSetCapabilities()) {
            sb.append(", ");
            sb.append("capabilities:");
            if (this.capabilities == null) {
                sb.append("null");
            } else {
                sb.append(this.capabilities);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, so no field is required. read calls it after parsing and write before
     * serializing, so any check added here runs on both paths.
     */
    public void validate() throws TException {
    }
}
