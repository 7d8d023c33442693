/*
 * Holds one activity provider subscription as a Thrift struct and moves it to and from a
 * TProtocol. It has three fields: a subscription id string (field 1), an expiration time as a
 * 64-bit number (field 2) and a publisher Device (field 3). read decodes fields by id and wire
 * type until the stop marker, and write emits them in id order; both call the empty validate hook.
 * The id and the publisher count as present when they are non-null, while the primitive expiration
 * time has its own flag in __isset_vector, which the setters, clear, read and the copy constructor
 * keep in step.
 */
package com.zalsalia.whisperlink.service.activity;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import app.text.TextHelper;

import com.zalsalia.whisperlink.service.Device;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class ActivityProviderSubscription implements TBaseStruct, Serializable {
    public static final TField EXPIRATION_TIME_IN_MILLIS_FIELD_DESC = new TField("expirationTimeInMillis",
            (byte) 10, (short) 2);
    public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", (byte) 12, (short) 3);
    /**
     * Index of the expiration time's flag within __isset_vector, though the methods index slot 0
     * directly rather than through this constant.
     */
    public static final int __EXPIRATIONTIMEINMILLIS_ISSET_ID = 0;
    public long expirationTimeInMillis;
    public Device publisher;
    public String subscriptionId;
    /**
     * One flag per primitive field: slot 0 records whether expirationTimeInMillis was given, since
     * a long cannot be null.
     */
    public boolean[] __isset_vector = new boolean[1];

    public ActivityProviderSubscription() {
    }

    /**
     * Marks the expiration time as set even when the value passed is 0.
     */
    public ActivityProviderSubscription(String subscriptionId, long expirationTimeInMillis, Device publisher) {
        this();
        this.subscriptionId = subscriptionId;
        this.expirationTimeInMillis = expirationTimeInMillis;
        this.__isset_vector[0] = true;
        this.publisher = publisher;
    }

    /**
     * Copies the flag array first so the expiration time's set state matches other. The string
     * reference is shared, but the publisher is rebuilt with new Device(other.publisher) instead
     * of sharing the reference.
     */
    public ActivityProviderSubscription(ActivityProviderSubscription other) {
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.isSetSubscriptionId()) {
            this.subscriptionId = other.subscriptionId;
        }
        this.expirationTimeInMillis = other.expirationTimeInMillis;
        if (other.isSetPublisher()) {
            this.publisher = new Device(other.publisher);
        }
    }

    public ActivityProviderSubscription deepCopy() {
        return new ActivityProviderSubscription(this);
    }

    /**
     * Returns the object to its freshly constructed state: both references become null, and the
     * expiration time drops to 0 with its flag cleared.
     */
    public void clear() {
        this.subscriptionId = null;
        setExpirationTimeInMillisIsSet(false);
        this.expirationTimeInMillis = 0;
        this.publisher = null;
    }

    public String getSubscriptionId() {
        return this.subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void unsetSubscriptionId() {
        this.subscriptionId = null;
    }

    public boolean isSetSubscriptionId() {
        return this.subscriptionId != null;
    }

    /**
     * Passing true does nothing, because the id only counts as set once a non-null value is
     * assigned; false clears it.
     */
    public void setSubscriptionIdIsSet(boolean value) {
        if (!value) {
            this.subscriptionId = null;
        }
    }

    public long getExpirationTimeInMillis() {
        return this.expirationTimeInMillis;
    }

    public void setExpirationTimeInMillis(long expirationTimeInMillis) {
        this.expirationTimeInMillis = expirationTimeInMillis;
        this.__isset_vector[0] = true;
    }

    /**
     * Only clears the flag; the stored number stays, and write still sends it.
     */
    public void unsetExpirationTimeInMillis() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetExpirationTimeInMillis() {
        return this.__isset_vector[0];
    }

    public void setExpirationTimeInMillisIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    public Device getPublisher() {
        return this.publisher;
    }

    public void setPublisher(Device publisher) {
        this.publisher = publisher;
    }

    public void unsetPublisher() {
        this.publisher = null;
    }

    public boolean isSetPublisher() {
        return this.publisher != null;
    }

    /**
     * As with the id, true has no effect and false drops the publisher.
     */
    public void setPublisherIsSet(boolean value) {
        if (!value) {
            this.publisher = null;
        }
    }

    /**
     * Reads fields until one of type 0 (the stop marker) arrives, matching each by id and expected
     * wire type (11 string, 10 i64, 12 struct). Unknown ids and fields of an unexpected type are
     * skipped rather than rejected. Fields absent from the stream keep whatever value this object
     * already held, so call clear first when reusing an instance.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            switch (__field.id) {
                case 1:
                    if (__field.type == 11) {
                        this.subscriptionId = iprot.readString();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
                        break;
                    }
                case 2:
                    if (__field.type == 10) {
                        this.expirationTimeInMillis = iprot.readI64();
                        this.__isset_vector[0] = true;
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
                        break;
                    }
                case 3:
                    if (__field.type == 12) {
                        // A fresh Device is created for each publisher field and fills itself from
                        // the same protocol stream.
                        this.publisher = new Device();
                        this.publisher.read(iprot);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
                        break;
                    }
                default:
                    TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    /**
     * The id and the publisher are written only when non-null, but the expiration time is always
     * written, even when its flag is unset. For example, a cleared object serialises as just field
     * 2 with value 0.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("ActivityProviderSubscription"));
        if (this.subscriptionId != null) {
            oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
            oprot.writeString(this.subscriptionId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(EXPIRATION_TIME_IN_MILLIS_FIELD_DESC);
        oprot.writeI64(this.expirationTimeInMillis);
        oprot.writeFieldEnd();
        if (this.publisher != null) {
            oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
            this.publisher.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop field is what ends read's loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Builds text like ActivityProviderSubscription(subscriptionId:abc,
        // expirationTimeInMillis:5000, publisher:null), with a non-null publisher shown through
        // its own toString.
        StringBuffer sb = TextHelper.concatStringBuffer("ActivityProviderSubscription(", "subscriptionId:");
        if (this.subscriptionId == null) {
            sb.append("null");
        } else {
            sb.append(this.subscriptionId);
        }
        StringBuffer append = sb.append(", ");
        append.append("expirationTimeInMillis:");
        append.append(this.expirationTimeInMillis);
        StringBuffer append2 = append.append(", ");
        append2.append("publisher:");
        if (this.publisher == null) {
            append2.append("null");
        } else {
            append2.append(this.publisher);
        }
        append2.append(")");
        return append2.toString();
    }

    /**
     * Called at the end of read and at the start of write; it checks nothing, so no field is
     * required.
     */
    public void validate() throws TException {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ActivityProviderSubscription) {
            return equals((ActivityProviderSubscription) that);
        }
        return false;
    }

    /**
     * Two null ids or two null publishers count as equal, while one null and one not is unequal.
     * The expiration time is compared by value alone, so its set flag plays no part here.
     */
    public boolean equals(ActivityProviderSubscription that) {
        if (that == null) {
            return false;
        }
        boolean this_present_subscriptionId = this.subscriptionId != null;
        boolean that_present_subscriptionId = that.subscriptionId != null;
        if (this_present_subscriptionId || that_present_subscriptionId) {
            if (!this_present_subscriptionId || !that_present_subscriptionId) {
                return false;
            }
            if (!this.subscriptionId.equals(that.subscriptionId)) {
                return false;
            }
        }
        if (this.expirationTimeInMillis != that.expirationTimeInMillis) {
            return false;
        }
        boolean this_present_publisher = this.publisher != null;
        boolean that_present_publisher = that.publisher != null;
        if (this_present_publisher || that_present_publisher) {
            if (!this_present_publisher || !that_present_publisher) {
                return false;
            }
            if (!this.publisher.equals(that.publisher)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a presence flag and then the value for each reference, with the
        // expiration time always treated as present, so equal objects hash alike.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_subscriptionId = true && isSetSubscriptionId();
        builder.append(present_subscriptionId);
        if (present_subscriptionId) {
            builder.append(this.subscriptionId);
        }
        boolean present_expirationTimeInMillis = true && true;
        builder.append(present_expirationTimeInMillis);
        if (present_expirationTimeInMillis) {
            builder.append(this.expirationTimeInMillis);
        }
        boolean present_publisher = true && isSetPublisher();
        builder.append(present_publisher);
        if (present_publisher) {
            builder.append(this.publisher);
        }
        return builder.toHashCode();
    }

    /**
     * Orders first by class name when obj is another type, then field by field in id order. For
     * each field, the presence flags are compared first, and values are compared only when both
     * are set. obj must not be null, because its class is read straight away.
     */
    public int compareTo(Object obj) {
        int lastComparison;
        if (!ActivityProviderSubscription.class.equals(obj.getClass())) {
            return ActivityProviderSubscription.class.getName().compareTo(obj.getClass().getName());
        }
        ActivityProviderSubscription other = (ActivityProviderSubscription) obj;
        int lastComparison2 = TBaseHelper.compareTo(isSetSubscriptionId(), other.isSetSubscriptionId());
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        // Reaching here means both flags match, so if this id is set the other's is too, and
        // String ordering applies.
        if (isSetSubscriptionId() && (lastComparison = this.subscriptionId.compareTo(other.subscriptionId)) != 0) {
            return lastComparison;
        }
        int lastComparison3 = TBaseHelper.compareTo(isSetExpirationTimeInMillis(), other.isSetExpirationTimeInMillis());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetExpirationTimeInMillis() && (lastComparison3 = TBaseHelper.compareTo(this.expirationTimeInMillis, other.expirationTimeInMillis)) != 0) {
            return lastComparison3;
        }
        int lastComparison4 = TBaseHelper.compareTo(isSetPublisher(), other.isSetPublisher());
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        // Unlike equals, the expiration flags were compared before the values, so two objects with
        // the same time but different flags are not ranked as equal. Here 0 results when both
        // publishers are unset or compare equal.
        if (!isSetPublisher() || (lastComparison4 = this.publisher.compareTo(other.publisher)) == 0) {
            return 0;
        }
        return lastComparison4;
    }
}
