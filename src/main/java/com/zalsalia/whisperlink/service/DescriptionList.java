/*
 * Serializes a Thrift struct whose single optional field, id 1, is a list of Description elements.
 * A null list means unset, while an empty list counts as present. read builds a new list whose
 * size comes from the list header, and write emits that header before the elements. equals,
 * hashCode, compareTo and toString treat an unset list apart from any set list, including an empty
 * one.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import app.text.TextHelper;
import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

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

public class DescriptionList implements TBaseStruct, Serializable {
    /**
     * Type code 15 is the Thrift list type.
     */
    public static final TField SERVICES_FIELD_DESC = new TField("services", (byte) 15, (short) 1);
    /**
     * The list is stored by reference, so changes made by the caller who supplied it are seen
     * here.
     */
    public List<Description> services;

    public DescriptionList() {
    }

    public DescriptionList(List<Description> services) {
        this();
        this.services = services;
    }

    /**
     * Copies the list deeply: each element is rebuilt through the Description copy constructor,
     * and a null list stays null.
     */
    public DescriptionList(DescriptionList other) {
        if (other.isSetServices()) {
            List<Description> __this__services = new ArrayList<>();
            Iterator<Description> it = other.services.iterator();
            while (it.hasNext()) {
                __this__services.add(new Description(it.next()));
            }
            this.services = __this__services;
        }
    }

    public DescriptionList deepCopy() {
        return new DescriptionList(this);
    }

    public void clear() {
        this.services = null;
    }

    /**
     * Returns 0 for both an unset and an empty list, so only isSetServices tells those cases
     * apart.
     */
    public int getServicesSize() {
        return this.services == null ? 0 : this.services.size();
    }

    public Iterator<Description> getServicesIterator() {
        // Returns null instead of an empty iterator when the list is unset, so callers must check
        // for null.
        return this.services == null ? null : this.services.iterator();
    }

    /**
     * Creates the list on first use. When the list was supplied through the constructor or
     * setServices, the element is added to that caller-owned list.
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

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof DescriptionList) {
            return equals((DescriptionList) that);
        }
        return false;
    }

    /**
     * Both unset counts as equal. Both set compares with List.equals, which matches elements
     * pairwise in order. An empty list never equals an unset one.
     */
    public boolean equals(DescriptionList that) {
        if (that == null) {
            return false;
        }
        boolean this_present_services = isSetServices();
        boolean that_present_services = that.isSetServices();
        if (this_present_services || that_present_services) {
            return this_present_services && that_present_services && this.services.equals(that.services);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The presence flag is hashed, followed by the list when set
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_services = isSetServices();
        builder.append(present_services);
        if (present_services) {
            builder.append(this.services);
        }
        return builder.toHashCode();
    }

    /**
     * Unset sorts before set. When both are set, the lists are compared by TBaseHelper.compareTo.
     */
    public int compareTo(Object other) {
        // Requires other to be exactly DescriptionList; any other class is ordered by comparing
        // class names.
        if (!DescriptionList.class.equals(other.getClass())) {
            return DescriptionList.class.getName().compareTo(other.getClass().getName());
        }
        DescriptionList typedOther = (DescriptionList) other;
        int lastComparison = TBaseHelper.compareTo(isSetServices(), typedOther.isSetServices());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Both sides are unset here, because their presence flags matched.
        if (!isSetServices()) {
            return 0;
        }
        int lastComparison2 = TBaseHelper.compareTo(this.services, typedOther.services);
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        return 0;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            // Fields with an unknown id or an unexpected type are skipped
            switch (field.id) {
                case 1:
                    if (field.type != 15) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        // The loop reads as many elements as the header's size gives, each as a
                        // Description struct. It replaces any list held before.
                        TList list = iprot.readListBegin();
                        this.services = new ArrayList<>();
                        for (int i = 0; i < list.size; i++) {
                            Description description = new Description();
                            description.read(iprot);
                            this.services.add(description);
                        }
                        iprot.readListEnd();
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("DescriptionList"));
        if (this.services != null) {
            oprot.writeFieldBegin(SERVICES_FIELD_DESC);
            // The header carries element type 12 (struct) and the element count, which read relies
            // on to know how many elements follow.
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
        // The list is printed through its own toString, which in turn prints each Description.
        StringBuffer sb = TextHelper.concatStringBuffer("DescriptionList(", "services:");
        if (this.services == null) {
            sb.append("null");
        } else {
            sb.append(this.services);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so every list, including an empty one, passes the check in read and write.
     */
    public void validate() throws TException {
    }
}
