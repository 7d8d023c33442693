/*
 * Holds one Property plus two lists of DeviceCallback entries, kept apart as valid and invalid
 * subscribers, and moves them to and from a Thrift protocol as a struct with field ids 1, 2 and 3.
 * A field counts as set exactly when it is non-null, and equals, hashCode, compareTo, write and
 * toString all branch on that rule. read fills fields from the wire and write sends only the set
 * ones, so a round trip keeps unset fields unset. The copy constructor backs deepCopy by
 * rebuilding the property and every callback into fresh lists.
 */
package com.zalsalia.whisperlink.service.state;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.event.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PropertySubscribers implements TBaseStruct, Serializable {
    /**
     * Null means unset; write then leaves out field 3, and toString leaves out this part entirely.
     */
    public List<DeviceCallback> invalidSubscribers;
    public Property property;
    public List<DeviceCallback> validSubscribers;
    /**
     * Field id 1 with type code 12, the Thrift struct type; read takes field 1 only when it
     * arrives with that same type code.
     */
    public static final TField PROPERTY_FIELD_DESC = new TField("property", (byte) 12, (short) 1);
    /**
     * Field id 2 with type code 15, the Thrift list type; write follows it with a list header
     * whose element type is 12.
     */
    public static final TField VALID_SUBSCRIBERS_FIELD_DESC = new TField("validSubscribers", (byte) 15, (short) 2);
    public static final TField INVALID_SUBSCRIBERS_FIELD_DESC = new TField("invalidSubscribers", (byte) 15, (short) 3);

    public PropertySubscribers() {
    }

    /**
     * Keeps the given list reference itself rather than a copy, so later addToValidSubscribers
     * calls also change the caller's list; invalidSubscribers stays null, which means unset.
     */
    public PropertySubscribers(Property property, List<DeviceCallback> list) {
        this();
        this.property = property;
        this.validSubscribers = list;
    }

    /**
     * The argument must be non-null because its isSet methods are called first; unset fields stay
     * null, and each set list becomes a new ArrayList whose callbacks are rebuilt one by one
     * through the DeviceCallback copy constructor.
     */
    public PropertySubscribers(PropertySubscribers propertySubscribers) {
        if (propertySubscribers.isSetProperty()) {
            this.property = new Property(propertySubscribers.property);
        }
        if (propertySubscribers.isSetValidSubscribers()) {
            ArrayList validCopy = new ArrayList();
            for (DeviceCallback deviceCallback : propertySubscribers.validSubscribers) {
                validCopy.add(new DeviceCallback(deviceCallback));
            }
            this.validSubscribers = validCopy;
        }
        if (propertySubscribers.isSetInvalidSubscribers()) {
            ArrayList invalidCopy = new ArrayList();
            for (DeviceCallback invalidCallback : propertySubscribers.invalidSubscribers) {
                invalidCopy.add(new DeviceCallback(invalidCallback));
            }
            this.invalidSubscribers = invalidCopy;
        }
    }

    /**
     * Creates the list on first use, so adding to an unset field also marks it set; duplicates are
     * kept because a plain list is used.
     */
    public void addToInvalidSubscribers(DeviceCallback deviceCallback) {
        if (this.invalidSubscribers == null) {
            this.invalidSubscribers = new ArrayList();
        }
        this.invalidSubscribers.add(deviceCallback);
    }

    public void addToValidSubscribers(DeviceCallback deviceCallback) {
        if (this.validSubscribers == null) {
            this.validSubscribers = new ArrayList();
        }
        this.validSubscribers.add(deviceCallback);
    }

    /**
     * Puts the object back in the state left by the no-argument constructor, with all three fields
     * unset.
     */
    public void clear() {
        this.property = null;
        this.validSubscribers = null;
        this.invalidSubscribers = null;
    }

    /**
     * Other classes are ordered by class name; otherwise fields are compared in the order
     * property, validSubscribers, invalidSubscribers, with the first difference deciding. A null
     * argument throws NullPointerException from getClass.
     */
    public int compareTo(Object obj) {
        int propertyComparison;
        int validComparison;
        int invalidComparison;
        if (!PropertySubscribers.class.equals(obj.getClass())) {
            return PropertySubscribers.class.getName().compareTo(obj.getClass().getName());
        }
        PropertySubscribers propertySubscribers = (PropertySubscribers) obj;
        // TBaseHelper puts false before true, so an object without a property sorts before one
        // that has it: false against true gives a negative result.
        int propertySetComparison = TBaseHelper.compareTo(isSetProperty(), propertySubscribers.isSetProperty());
        if (propertySetComparison != 0) {
            return propertySetComparison;
        }
        if (isSetProperty() && (propertyComparison = this.property.compareTo(propertySubscribers.property)) != 0) {
            return propertyComparison;
        }
        int validSetComparison = TBaseHelper.compareTo(isSetValidSubscribers(), propertySubscribers.isSetValidSubscribers());
        if (validSetComparison != 0) {
            return validSetComparison;
        }
        // TBaseHelper compares list sizes before contents, so a list of one callback sorts before
        // a list of two whatever they hold; equal sizes are then compared element by element.
        if (isSetValidSubscribers() && (validComparison = TBaseHelper.compareTo(this.validSubscribers, propertySubscribers.validSubscribers)) != 0) {
            return validComparison;
        }
        int invalidSetComparison = TBaseHelper.compareTo(isSetInvalidSubscribers(), propertySubscribers.isSetInvalidSubscribers());
        if (invalidSetComparison != 0) {
            return invalidSetComparison;
        }
        // Reaching here means property and validSubscribers tied, so equal invalid lists, or both
        // unset, give 0.
        if (!isSetInvalidSubscribers() || (invalidComparison = TBaseHelper.compareTo(this.invalidSubscribers, propertySubscribers.invalidSubscribers)) == 0) {
            return 0;
        }
        return invalidComparison;
    }

    public PropertySubscribers deepCopy() {
        return new PropertySubscribers(this);
    }

    /**
     * A field unset on both sides matches, unset on only one side fails, and set on both falls
     * back to the value's equals; List equality is order-sensitive, so the same callbacks in
     * another order do not match.
     */
    public boolean equals(PropertySubscribers propertySubscribers) {
        if (propertySubscribers == null) {
            return false;
        }
        boolean isSetProperty = isSetProperty();
        boolean otherIsSetProperty = propertySubscribers.isSetProperty();
        if ((isSetProperty || otherIsSetProperty) && !(isSetProperty && otherIsSetProperty && this.property.equals(propertySubscribers.property))) {
            return false;
        }
        boolean isSetValidSubscribers = isSetValidSubscribers();
        boolean otherIsSetValidSubscribers = propertySubscribers.isSetValidSubscribers();
        if ((isSetValidSubscribers || otherIsSetValidSubscribers) && !(isSetValidSubscribers && otherIsSetValidSubscribers && this.validSubscribers.equals(propertySubscribers.validSubscribers))) {
            return false;
        }
        boolean isSetInvalidSubscribers = isSetInvalidSubscribers();
        boolean otherIsSetInvalidSubscribers = propertySubscribers.isSetInvalidSubscribers();
        if (isSetInvalidSubscribers || otherIsSetInvalidSubscribers) {
            return isSetInvalidSubscribers && otherIsSetInvalidSubscribers && this.invalidSubscribers.equals(propertySubscribers.invalidSubscribers);
        }
        return true;
    }

    public List<DeviceCallback> getInvalidSubscribers() {
        return this.invalidSubscribers;
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before iterating; the size method returns 0 for both unset and empty.
     */
    public Iterator<DeviceCallback> getInvalidSubscribersIterator() {
        List<DeviceCallback> list = this.invalidSubscribers;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    public int getInvalidSubscribersSize() {
        List<DeviceCallback> list = this.invalidSubscribers;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public Property getProperty() {
        return this.property;
    }

    public List<DeviceCallback> getValidSubscribers() {
        return this.validSubscribers;
    }

    /**
     * Same null-when-unset rule as the invalid-subscriber iterator.
     */
    public Iterator<DeviceCallback> getValidSubscribersIterator() {
        List<DeviceCallback> list = this.validSubscribers;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    public int getValidSubscribersSize() {
        List<DeviceCallback> list = this.validSubscribers;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int hashCode() {
        // Each set flag is mixed in before its value, in step with equals: objects with the same
        // fields unset hash alike, and an empty list adds a different flag than an unset one.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetProperty = isSetProperty();
        hashCodeBuilder.append(isSetProperty);
        if (isSetProperty) {
            hashCodeBuilder.append(this.property);
        }
        boolean isSetValidSubscribers = isSetValidSubscribers();
        hashCodeBuilder.append(isSetValidSubscribers);
        if (isSetValidSubscribers) {
            hashCodeBuilder.append(this.validSubscribers);
        }
        boolean isSetInvalidSubscribers = isSetInvalidSubscribers();
        hashCodeBuilder.append(isSetInvalidSubscribers);
        if (isSetInvalidSubscribers) {
            hashCodeBuilder.append(this.invalidSubscribers);
        }
        return hashCodeBuilder.toHashCode();
    }

    public boolean isSetInvalidSubscribers() {
        return this.invalidSubscribers != null;
    }

    public boolean isSetProperty() {
        return this.property != null;
    }

    public boolean isSetValidSubscribers() {
        return this.validSubscribers != null;
    }

    /**
     * Reads fields in whatever order they arrive until the stop marker, type code 0. An unknown
     * id, or a known id with an unexpected type code, is skipped with TProtocolUtil.skip instead
     * of failing.
     */
    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            if (type != 0) {
                // Counter for whichever list branch runs; being declared inside the loop, it
                // starts at 0 for every field.
                int i = 0;
                short id = field.id;
                if (id != 1) {
                    if (id != 2) {
                        if (id != 3) {
                            TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                        } else if (type == 15) {
                            TList invalidList = protocol.readListBegin();
                            // Reading a list field replaces any list already held instead of
                            // appending, presized from the header count; a count of 0 gives an
                            // empty but set list.
                            this.invalidSubscribers = new ArrayList(invalidList.size);
                            while (i < invalidList.size) {
                                DeviceCallback deviceCallback = new DeviceCallback();
                                deviceCallback.read(protocol);
                                this.invalidSubscribers.add(deviceCallback);
                                i++;
                            }
                            protocol.readListEnd();
                        } else {
                            TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                        }
                    } else if (type == 15) {
                        TList validList = protocol.readListBegin();
                        this.validSubscribers = new ArrayList(validList.size);
                        while (i < validList.size) {
                            DeviceCallback validCallback = new DeviceCallback();
                            validCallback.read(protocol);
                            this.validSubscribers.add(validCallback);
                            i++;
                        }
                        protocol.readListEnd();
                    } else {
                        TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                    }
                } else if (type == 12) {
                    Property property = new Property();
                    // The property is attached before its own read, so if that read throws, the
                    // field is left set to a partly filled Property.
                    this.property = property;
                    property.read(protocol);
                } else {
                    TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                }
                protocol.readFieldEnd();
            } else {
                protocol.readStructEnd();
                // validate has an empty body, so decoding accepts a struct with any of its fields
                // missing.
                validate();
                return;
            }
        }
    }

    public void setInvalidSubscribers(List<DeviceCallback> list) {
        this.invalidSubscribers = list;
    }

    /**
     * Passing true leaves the field untouched because being set is carried by the value itself;
     * only false clears it.
     */
    public void setInvalidSubscribersIsSet(boolean z) {
        if (z) {
            return;
        }
        this.invalidSubscribers = null;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public void setPropertyIsSet(boolean z) {
        if (z) {
            return;
        }
        this.property = null;
    }

    public void setValidSubscribers(List<DeviceCallback> list) {
        this.validSubscribers = list;
    }

    public void setValidSubscribersIsSet(boolean z) {
        if (z) {
            return;
        }
        this.validSubscribers = null;
    }

    @Override
    public String toString() {
        // Property and validSubscribers are always printed, as null when unset, while the invalid
        // part appears only when that list is set, e.g. PropertySubscribers(property:null,
        // validSubscribers:[]).
        StringBuffer concatStringBuffer = new StringBuffer("PropertySubscribers(").append("property:");
        Property property = this.property;
        if (property == null) {
            concatStringBuffer.append("null");
        } else {
            concatStringBuffer.append(property);
        }
        concatStringBuffer.append(", ");
        concatStringBuffer.append("validSubscribers:");
        List<DeviceCallback> list = this.validSubscribers;
        if (list == null) {
            concatStringBuffer.append("null");
        } else {
            concatStringBuffer.append(list);
        }
        if (isSetInvalidSubscribers()) {
            concatStringBuffer.append(", ");
            concatStringBuffer.append("invalidSubscribers:");
            List<DeviceCallback> invalidList = this.invalidSubscribers;
            if (invalidList == null) {
                concatStringBuffer.append("null");
            } else {
                concatStringBuffer.append(invalidList);
            }
        }
        concatStringBuffer.append(")");
        return concatStringBuffer.toString();
    }

    public void unsetInvalidSubscribers() {
        this.invalidSubscribers = null;
    }

    public void unsetProperty() {
        this.property = null;
    }

    public void unsetValidSubscribers() {
        this.validSubscribers = null;
    }

    public void validate() throws TException {
    }

    /**
     * Sends only non-null fields, each as field header, value and field end. Lists carry element
     * type 12 and the current size ahead of the elements, and the closing field stop is what ends
     * the read loop on the other side.
     */
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(new TStruct("PropertySubscribers"));
        if (this.property != null) {
            protocol.writeFieldBegin(PROPERTY_FIELD_DESC);
            this.property.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.validSubscribers != null) {
            protocol.writeFieldBegin(VALID_SUBSCRIBERS_FIELD_DESC);
            // The size goes out before the elements, so the list must not change while it is
            // written, or the header count would not match the elements sent.
            protocol.writeListBegin(new TList((byte) 12, this.validSubscribers.size()));
            Iterator<DeviceCallback> it = this.validSubscribers.iterator();
            while (it.hasNext()) {
                it.next().write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.invalidSubscribers != null) {
            protocol.writeFieldBegin(INVALID_SUBSCRIBERS_FIELD_DESC);
            protocol.writeListBegin(new TList((byte) 12, this.invalidSubscribers.size()));
            Iterator<DeviceCallback> invalidIterator = this.invalidSubscribers.iterator();
            while (invalidIterator.hasNext()) {
                invalidIterator.next().write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PropertySubscribers) {
            return equals((PropertySubscribers) obj);
        }
        return false;
    }
}
