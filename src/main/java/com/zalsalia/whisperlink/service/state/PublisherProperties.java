/*
 * Pairs a publisher Description with a list of PropertySubscribers and carries them over a Thrift
 * protocol as a struct with field ids 1 and 2. Each nested PropertySubscribers is written, read,
 * copied and compared through its own methods, so this class only walks the list and adds the
 * publisher around it. As in that class, a field is set exactly when it is non-null, and equals,
 * hashCode, compareTo and write all follow that rule. deepCopy goes through the copy constructor,
 * which rebuilds the Description and every list entry.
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

import com.zalsalia.whisperlink.service.Description;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublisherProperties implements TBaseStruct, Serializable {
    /**
     * Null means unset; write then leaves out field 2.
     */
    public List<PropertySubscribers> propertySubcribers;
    public Description publisher;
    /**
     * Field id 1 with type code 12, the Thrift struct type.
     */
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", (byte) 12, (short) 1);
    /**
     * Field id 2 with type code 15, the Thrift list type; its elements are written as structs,
     * type 12.
     */
    public static final TField PROPERTY_SUBCRIBERS_FIELD_DESC = new TField("propertySubcribers", (byte) 15, (short) 2);

    public PublisherProperties() {
    }

    /**
     * Keeps the given list reference itself, so addToPropertySubcribers later changes the caller's
     * list too.
     */
    public PublisherProperties(Description description, List<PropertySubscribers> list) {
        this();
        this.publisher = description;
        this.propertySubcribers = list;
    }

    /**
     * Needs a non-null argument; each entry is copied through the PropertySubscribers copy
     * constructor, which in turn copies its property and callbacks, so the result shares no
     * mutable list with the source.
     */
    public PublisherProperties(PublisherProperties publisherProperties) {
        if (publisherProperties.isSetPublisher()) {
            this.publisher = new Description(publisherProperties.publisher);
        }
        if (publisherProperties.isSetPropertySubcribers()) {
            ArrayList arrayList = new ArrayList();
            for (PropertySubscribers propertySubscribers : publisherProperties.propertySubcribers) {
                arrayList.add(new PropertySubscribers(propertySubscribers));
            }
            this.propertySubcribers = arrayList;
        }
    }

    /**
     * Creating the list on first use also marks the field set; entries are appended without any
     * duplicate check.
     */
    public void addToPropertySubcribers(PropertySubscribers propertySubscribers) {
        if (this.propertySubcribers == null) {
            this.propertySubcribers = new ArrayList();
        }
        this.propertySubcribers.add(propertySubscribers);
    }

    public void clear() {
        this.publisher = null;
        this.propertySubcribers = null;
    }

    /**
     * Other classes are ordered by class name; then publisher and then the subscriber list, each
     * with unset sorting before set and values compared only when both are set. For example, two
     * objects with equal publishers and lists of 2 and 3 entries order by size, so the shorter
     * sorts first.
     */
    public int compareTo(Object obj) {
        int publisherComparison;
        int subscribersComparison;
        if (!PublisherProperties.class.equals(obj.getClass())) {
            return PublisherProperties.class.getName().compareTo(obj.getClass().getName());
        }
        PublisherProperties publisherProperties = (PublisherProperties) obj;
        int publisherSetComparison = TBaseHelper.compareTo(isSetPublisher(), publisherProperties.isSetPublisher());
        if (publisherSetComparison != 0) {
            return publisherSetComparison;
        }
        if (isSetPublisher() && (publisherComparison = this.publisher.compareTo(publisherProperties.publisher)) != 0) {
            return publisherComparison;
        }
        int subscribersSetComparison = TBaseHelper.compareTo(isSetPropertySubcribers(), publisherProperties.isSetPropertySubcribers());
        if (subscribersSetComparison != 0) {
            return subscribersSetComparison;
        }
        // Both unset, or equal lists, give 0 because publisher already tied.
        if (!isSetPropertySubcribers() || (subscribersComparison = TBaseHelper.compareTo(this.propertySubcribers, publisherProperties.propertySubcribers)) == 0) {
            return 0;
        }
        return subscribersComparison;
    }

    public PublisherProperties deepCopy() {
        return new PublisherProperties(this);
    }

    /**
     * A field unset on both sides matches, on only one side fails, and when set on both the values
     * must be equal; list comparison depends on order and on PropertySubscribers.equals for each
     * entry.
     */
    public boolean equals(PublisherProperties publisherProperties) {
        if (publisherProperties == null) {
            return false;
        }
        boolean isSetPublisher = isSetPublisher();
        boolean otherIsSetPublisher = publisherProperties.isSetPublisher();
        if ((isSetPublisher || otherIsSetPublisher) && !(isSetPublisher && otherIsSetPublisher && this.publisher.equals(publisherProperties.publisher))) {
            return false;
        }
        boolean isSetPropertySubcribers = isSetPropertySubcribers();
        boolean otherIsSetPropertySubcribers = publisherProperties.isSetPropertySubcribers();
        if (isSetPropertySubcribers || otherIsSetPropertySubcribers) {
            return isSetPropertySubcribers && otherIsSetPropertySubcribers && this.propertySubcribers.equals(publisherProperties.propertySubcribers);
        }
        return true;
    }

    public List<PropertySubscribers> getPropertySubcribers() {
        return this.propertySubcribers;
    }

    /**
     * Null rather than an empty iterator when unset; the size method returns 0 for both unset and
     * empty.
     */
    public Iterator<PropertySubscribers> getPropertySubcribersIterator() {
        List<PropertySubscribers> list = this.propertySubcribers;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    public int getPropertySubcribersSize() {
        List<PropertySubscribers> list = this.propertySubcribers;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public Description getPublisher() {
        return this.publisher;
    }

    @Override
    public int hashCode() {
        // Set flags are mixed in ahead of values so the hash follows the same set-or-unset rule
        // that equals uses.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        boolean isSetPublisher = isSetPublisher();
        hashCodeBuilder.append(isSetPublisher);
        if (isSetPublisher) {
            hashCodeBuilder.append(this.publisher);
        }
        boolean isSetPropertySubcribers = isSetPropertySubcribers();
        hashCodeBuilder.append(isSetPropertySubcribers);
        if (isSetPropertySubcribers) {
            hashCodeBuilder.append(this.propertySubcribers);
        }
        return hashCodeBuilder.toHashCode();
    }

    public boolean isSetPropertySubcribers() {
        return this.propertySubcribers != null;
    }

    public boolean isSetPublisher() {
        return this.publisher != null;
    }

    /**
     * Loops until the stop field, type code 0, then runs validate, whose body is empty, so no
     * field is required. Unknown ids, and known ids with the wrong type code, are skipped instead
     * of causing an error.
     */
    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            short id = field.id;
            if (id != 1) {
                if (id != 2) {
                    TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                } else if (type == 15) {
                    TList subscribersList = protocol.readListBegin();
                    // Replaces any list already held; each element is decoded by a fresh
                    // PropertySubscribers reading from the same protocol, which consumes that
                    // element's fields up to its own stop marker.
                    this.propertySubcribers = new ArrayList(subscribersList.size);
                    for (int i = 0; i < subscribersList.size; i++) {
                        PropertySubscribers propertySubscribers = new PropertySubscribers();
                        propertySubscribers.read(protocol);
                        this.propertySubcribers.add(propertySubscribers);
                    }
                    protocol.readListEnd();
                } else {
                    TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
                }
            } else if (type == 12) {
                Description description = new Description();
                // Attached before reading, so a failing read leaves a partly filled Description in
                // place.
                this.publisher = description;
                description.read(protocol);
            } else {
                TProtocolUtil.skip(protocol, type, Integer.MAX_VALUE);
            }
            protocol.readFieldEnd();
        }
    }

    public void setPropertySubcribers(List<PropertySubscribers> list) {
        this.propertySubcribers = list;
    }

    /**
     * true is a no-op because being set follows from the value; false clears the list.
     */
    public void setPropertySubcribersIsSet(boolean z) {
        if (z) {
            return;
        }
        this.propertySubcribers = null;
    }

    public void setPublisher(Description description) {
        this.publisher = description;
    }

    public void setPublisherIsSet(boolean z) {
        if (z) {
            return;
        }
        this.publisher = null;
    }

    @Override
    public String toString() {
        // Both fields are always printed, with null for an unset one, e.g.
        // PublisherProperties(publisher:null, propertySubcribers:null).
        StringBuffer concatStringBuffer = new StringBuffer("PublisherProperties(").append("publisher:");
        Description description = this.publisher;
        if (description == null) {
            concatStringBuffer.append("null");
        } else {
            concatStringBuffer.append(description);
        }
        concatStringBuffer.append(", ");
        concatStringBuffer.append("propertySubcribers:");
        List<PropertySubscribers> list = this.propertySubcribers;
        if (list == null) {
            concatStringBuffer.append("null");
        } else {
            concatStringBuffer.append(list);
        }
        concatStringBuffer.append(")");
        return concatStringBuffer.toString();
    }

    public void unsetPropertySubcribers() {
        this.propertySubcribers = null;
    }

    public void unsetPublisher() {
        this.publisher = null;
    }

    public void validate() throws TException {
    }

    /**
     * Only non-null fields are sent. The list header takes the size up front, so the list must
     * stay unchanged until every element's write returns, and the field stop at the end is what
     * lets read stop.
     */
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(new TStruct("PublisherProperties"));
        if (this.publisher != null) {
            protocol.writeFieldBegin(PUBLISHER_FIELD_DESC);
            this.publisher.write(protocol);
            protocol.writeFieldEnd();
        }
        if (this.propertySubcribers != null) {
            protocol.writeFieldBegin(PROPERTY_SUBCRIBERS_FIELD_DESC);
            protocol.writeListBegin(new TList((byte) 12, this.propertySubcribers.size()));
            Iterator<PropertySubscribers> it = this.propertySubcribers.iterator();
            while (it.hasNext()) {
                it.next().write(protocol);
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
        if (obj instanceof PublisherProperties) {
            return equals((PublisherProperties) obj);
        }
        return false;
    }
}
