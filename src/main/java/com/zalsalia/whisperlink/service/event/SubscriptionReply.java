/*
 * Holds the reply to an event subscription request as a Thrift struct and converts it to and from
 * a Thrift protocol stream. The struct has five fields: subscription id, expiration time, result
 * code, reason code and the list of subscribed properties. Object fields mark absence with null,
 * while the primitive expiration time tracks presence in a one-slot boolean array that the
 * constructors, setters, clear, read and compareTo all share. read fills fields by wire id, and
 * write emits them in id order 1 to 5. equals, hashCode and compareTo walk the same fields in that
 * order.
 */
package com.zalsalia.whisperlink.service.event;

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

public class SubscriptionReply implements TBaseStruct, Serializable {
    /**
     * Index of the expiration time's presence flag in __isset_vector; the methods below index slot
     * 0 directly rather than through this constant.
     */
    public static final int __EXPIRATIONTIMEINMILLIS_ISSET_ID = 0;
    /**
     * Each descriptor pairs a field name with its Thrift wire type and field id. write passes
     * these to writeFieldBegin, and read's switch checks the same ids and types. Type 10 is a
     * Thrift i64, and the id here is 2.
     */
    public static final TField EXPIRATION_TIME_IN_MILLIS_FIELD_DESC = new TField("expirationTimeInMillis", (byte) 10, (short) 2);
    /**
     * Type 8 is a Thrift i32, so result and reason travel as the int values of their constants.
     */
    public static final TField REASON_FIELD_DESC = new TField("reason", (byte) 8, (short) 4);
    public static final TField RESULT_FIELD_DESC = new TField("result", (byte) 8, (short) 3);
    /**
     * Type 15 is a Thrift list; write declares its elements as structs (type 12).
     */
    public static final TField SUBSCRIBED_PROPERTIES_FIELD_DESC = new TField("subscribedProperties", (byte) 15, (short) 5);
    /**
     * Type 11 is a Thrift string; id 1 makes this the first field written.
     */
    public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);
    /**
     * A long cannot be null, so whether this holds a real value is tracked in __isset_vector[0]
     * and not by the field itself.
     */
    public long expirationTimeInMillis;
    public SubscriptionResultReason reason;
    public SubscriptionResult result;
    public List<Property> subscribedProperties;
    public String subscriptionId;
    /**
     * One flag per primitive field, and only expirationTimeInMillis needs one, hence length 1.
     * Every constructor allocates the array, so the methods that index slot 0 never see null.
     */
    public boolean[] __isset_vector = null;

    /**
     * Leaves every field absent: object fields null, and the expiration flag false with value 0.
     */
    public SubscriptionReply() {
        this.__isset_vector = new boolean[1];
    }

    /**
     * Marks the expiration as set even when 0 is passed. The caller's list is stored by reference,
     * so later changes to that list show up in this reply.
     */
    public SubscriptionReply(String subscriptionId, long expirationTimeInMillis, SubscriptionResult result, SubscriptionResultReason reason, List<Property> subscribedProperties) {
        this();
        this.subscriptionId = subscriptionId;
        this.expirationTimeInMillis = expirationTimeInMillis;
        this.__isset_vector[0] = true;
        this.result = result;
        this.reason = reason;
        this.subscribedProperties = subscribedProperties;
    }

    public SubscriptionReply(SubscriptionReply other) {
        this.__isset_vector = new boolean[1];
        // Copies the presence flag, so an unset expiration time stays unset in the copy.
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.subscriptionId != null) {
            this.subscriptionId = other.subscriptionId;
        }
        this.expirationTimeInMillis = other.expirationTimeInMillis;
        if (other.result != null) {
            this.result = other.result;
        }
        if (other.reason != null) {
            this.reason = other.reason;
        }
        // The list is rebuilt with each element passed through Property's copy constructor, so
        // adding or removing entries in the copy leaves the source list untouched. String and enum
        // references are shared.
        if (other.subscribedProperties != null) {
            List<Property> __this__subscribedProperties = new ArrayList();
            for (Property other_element : other.subscribedProperties) {
                __this__subscribedProperties.add(new Property(other_element));
            }
            this.subscribedProperties = __this__subscribedProperties;
        }
    }

    /**
     * Delegates to the copy constructor, with the same sharing rules.
     */
    public SubscriptionReply deepCopy() {
        return new SubscriptionReply(this);
    }

    /**
     * Resets to the same state as the no-argument constructor; the flag is cleared as well as
     * zeroing the value.
     */
    public void clear() {
        this.subscriptionId = null;
        setExpirationTimeInMillisIsSet(false);
        this.expirationTimeInMillis = 0;
        this.result = null;
        this.reason = null;
        this.subscribedProperties = null;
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
     * Passing false clears the id. Passing true has no effect, since presence of an object field
     * is simply non-null.
     */
    public void setSubscriptionIdIsSet(boolean flag) {
        if (!flag) {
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
     * Only clears the flag. The old number stays in expirationTimeInMillis, and write still sends
     * it.
     */
    public void unsetExpirationTimeInMillis() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetExpirationTimeInMillis() {
        return this.__isset_vector[0];
    }

    public void setExpirationTimeInMillisIsSet(boolean flag) {
        this.__isset_vector[0] = flag;
    }

    public SubscriptionResult getResult() {
        return this.result;
    }

    public void setResult(SubscriptionResult result) {
        this.result = result;
    }

    public void unsetResult() {
        this.result = null;
    }

    public boolean isSetResult() {
        return this.result != null;
    }

    public void setResultIsSet(boolean flag) {
        if (!flag) {
            this.result = null;
        }
    }

    public SubscriptionResultReason getReason() {
        return this.reason;
    }

    public void setReason(SubscriptionResultReason reason) {
        this.reason = reason;
    }

    public void unsetReason() {
        this.reason = null;
    }

    public boolean isSetReason() {
        return this.reason != null;
    }

    public void setReasonIsSet(boolean flag) {
        if (!flag) {
            this.reason = null;
        }
    }

    /**
     * Returns 0 for an absent list, whereas the iterator getter below returns null in that case,
     * so callers that iterate must check for null.
     */
    public int getSubscribedPropertiesSize() {
        return this.subscribedProperties == null ? 0 : this.subscribedProperties.size();
    }

    public Iterator<Property> getSubscribedPropertiesIterator() {
        return this.subscribedProperties == null ? null : this.subscribedProperties.iterator();
    }

    /**
     * Creates the list on first use, so adding an element to an absent list makes the field
     * present.
     */
    public void addToSubscribedProperties(Property elem) {
        if (this.subscribedProperties == null) {
            this.subscribedProperties = new ArrayList();
        }
        this.subscribedProperties.add(elem);
    }

    public List<Property> getSubscribedProperties() {
        return this.subscribedProperties;
    }

    public void setSubscribedProperties(List<Property> subscribedProperties) {
        this.subscribedProperties = subscribedProperties;
    }

    public void unsetSubscribedProperties() {
        this.subscribedProperties = null;
    }

    public boolean isSetSubscribedProperties() {
        return this.subscribedProperties != null;
    }

    public void setSubscribedPropertiesIsSet(boolean flag) {
        if (!flag) {
            this.subscribedProperties = null;
        }
    }

    /**
     * Anything that is not a SubscriptionReply, including null, is unequal; otherwise defers to
     * the typed overload.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof SubscriptionReply)) {
            return false;
        }
        return equals((SubscriptionReply) that);
    }

    /**
     * Compares fields in id order and stops at the first difference. For each object field, absent
     * on both sides counts as equal and absent on one side only as unequal. The expiration time is
     * compared by value alone, without its flag, and the property lists by List.equals.
     */
    public boolean equals(SubscriptionReply that) {
        if (that == null) {
            return false;
        }
        boolean this_present_subscriptionId;
        boolean that_present_subscriptionId;
        if (this.subscriptionId != null) {
            this_present_subscriptionId = true;
        } else {
            this_present_subscriptionId = false;
        }
        if (that.subscriptionId != null) {
            that_present_subscriptionId = true;
        } else {
            that_present_subscriptionId = false;
        }
        // Example: ids null and null pass; null and "a" fail the presence test; "a" and "b" fail
        // on String.equals.
        if ((this_present_subscriptionId || that_present_subscriptionId) && (!this_present_subscriptionId || !that_present_subscriptionId || !this.subscriptionId.equals(that.subscriptionId))) {
            return false;
        }
        if (this.expirationTimeInMillis != that.expirationTimeInMillis) {
            return false;
        }
        boolean this_present_result;
        boolean that_present_result;
        if (this.result != null) {
            this_present_result = true;
        } else {
            this_present_result = false;
        }
        if (that.result != null) {
            that_present_result = true;
        } else {
            that_present_result = false;
        }
        if ((this_present_result || that_present_result) && (!this_present_result || !that_present_result || !this.result.equals(that.result))) {
            return false;
        }
        boolean this_present_reason;
        boolean that_present_reason;
        if (this.reason != null) {
            this_present_reason = true;
        } else {
            this_present_reason = false;
        }
        if (that.reason != null) {
            that_present_reason = true;
        } else {
            that_present_reason = false;
        }
        if ((this_present_reason || that_present_reason) && (!this_present_reason || !that_present_reason || !this.reason.equals(that.reason))) {
            return false;
        }
        boolean this_present_subscribedProperties;
        boolean that_present_subscribedProperties;
        if (this.subscribedProperties != null) {
            this_present_subscribedProperties = true;
        } else {
            this_present_subscribedProperties = false;
        }
        if (that.subscribedProperties != null) {
            that_present_subscribedProperties = true;
        } else {
            that_present_subscribedProperties = false;
        }
        if ((this_present_subscribedProperties || that_present_subscribedProperties) && (!this_present_subscribedProperties || !that_present_subscribedProperties || !this.subscribedProperties.equals(that.subscribedProperties))) {
            return false;
        }
        return true;
    }

    /**
     * For each field in id order, mixes in a presence flag followed by the value when present, so
     * an absent field hashes differently from a present one.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_subscriptionId = this.subscriptionId != null;
        builder.append(present_subscriptionId);
        if (present_subscriptionId) {
            builder.append((Object) this.subscriptionId);
        }
        // The expiration always counts as present here, just as equals ignores its flag.
        builder.append(true);
        builder.append(this.expirationTimeInMillis);
        boolean present_result = this.result != null;
        builder.append(present_result);
        if (present_result) {
            // Enum fields contribute their int code, so two instances with the same code hash
            // alike.
            builder.append(this.result.getValue());
        }
        boolean present_reason = this.reason != null;
        builder.append(present_reason);
        if (present_reason) {
            builder.append(this.reason.getValue());
        }
        boolean present_subscribedProperties = this.subscribedProperties != null;
        builder.append(present_subscribedProperties);
        if (present_subscribedProperties) {
            builder.append((Object) this.subscribedProperties);
        }
        return builder.toHashCode();
    }

    /**
     * When the classes differ, orders by class name. For two replies, compares each field in id
     * order, presence first and then value, and returns the first nonzero result. Unlike equals,
     * the expiration value is compared only after the flags and only when this side's flag is set.
     * A null argument throws NullPointerException at getClass.
     */
    public int compareTo(Object otherObject) {
        if (SubscriptionReply.class.equals(otherObject.getClass())) {
            SubscriptionReply typedOther = (SubscriptionReply) otherObject;
            int lastComparison = TBaseHelper.compareTo(this.subscriptionId != null, typedOther.subscriptionId != null);
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.subscriptionId != null) {
                lastComparison = this.subscriptionId.compareTo(typedOther.subscriptionId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(this.__isset_vector[0], typedOther.__isset_vector[0]);
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.__isset_vector[0]) {
                lastComparison = TBaseHelper.compareTo(this.expirationTimeInMillis, typedOther.expirationTimeInMillis);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(this.result != null, typedOther.result != null);
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.result != null) {
                lastComparison = TBaseHelper.compareTo(this.result, typedOther.result);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(this.reason != null, typedOther.reason != null);
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.reason != null) {
                lastComparison = TBaseHelper.compareTo(this.reason, typedOther.reason);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = TBaseHelper.compareTo(this.subscribedProperties != null, typedOther.subscribedProperties != null);
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.subscribedProperties != null) {
                lastComparison = TBaseHelper.compareTo(this.subscribedProperties, typedOther.subscribedProperties);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
        return SubscriptionReply.class.getName().compareTo(otherObject.getClass().getName());
    }

    /**
     * Reads fields until the stop marker of type 0, dispatching on field id. A field whose wire
     * type does not match the expected one, or whose id is unknown, is skipped rather than failing
     * the read. Fields missing from the stream keep their current values, so read into a fresh or
     * cleared object.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                break;
            }
            TList _list;
            int _i;
            Property _elem;
            switch (field.id) {
                case (short) 1:
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.subscriptionId = iprot.readString();
                        break;
                    }
                case (short) 2:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.expirationTimeInMillis = iprot.readI64();
                        // Only a successfully read i64 marks the time as set.
                        this.__isset_vector[0] = true;
                        break;
                    }
                case (short) 3:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        // A code with no matching constant yields null. For example, 2 becomes
                        // FEW_PROPERTIES_SUBSCRIBED, while 9 leaves the field absent.
                        this.result = SubscriptionResult.findByValue(iprot.readI32());
                        break;
                    }
                case (short) 4:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.reason = SubscriptionResultReason.findByValue(iprot.readI32());
                        break;
                    }
                case (short) 5:
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        _list = iprot.readListBegin();
                        // Sizes the list from the count in the list header, then reads that many
                        // Property structs in order.
                        this.subscribedProperties = new ArrayList(_list.size);
                        for (_i = 0; _i < _list.size; _i++) {
                            _elem = new Property();
                            _elem.read(iprot);
                            this.subscribedProperties.add(_elem);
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
        iprot.readStructEnd();
        // validate has an empty body, so no field check runs after reading.
        validate();
    }

    /**
     * Writes the present fields in id order and ends with the stop field that read looks for.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("SubscriptionReply"));
        if (this.subscriptionId != null) {
            oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
            oprot.writeString(this.subscriptionId);
            oprot.writeFieldEnd();
        }
        // The expiration is written even when its flag is clear, so a reader of this output always
        // ends with the flag set.
        oprot.writeFieldBegin(EXPIRATION_TIME_IN_MILLIS_FIELD_DESC);
        oprot.writeI64(this.expirationTimeInMillis);
        oprot.writeFieldEnd();
        if (this.result != null) {
            oprot.writeFieldBegin(RESULT_FIELD_DESC);
            oprot.writeI32(this.result.getValue());
            oprot.writeFieldEnd();
        }
        if (this.reason != null) {
            oprot.writeFieldBegin(REASON_FIELD_DESC);
            oprot.writeI32(this.reason.getValue());
            oprot.writeFieldEnd();
        }
        if (this.subscribedProperties != null) {
            oprot.writeFieldBegin(SUBSCRIBED_PROPERTIES_FIELD_DESC);
            // The list header carries element type 12 (struct) and the count; each Property then
            // writes itself.
            oprot.writeListBegin(new TList((byte) 12, this.subscribedProperties.size()));
            for (Property property : this.subscribedProperties) {
                property.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints every field in id order, with null for absent object fields and the raw expiration
     * number whether or not its flag is set.
     */
    public String toString() {
        StringBuffer sb = TextHelper.concatStringBuffer("SubscriptionReply(", "subscriptionId:");
        if (this.subscriptionId == null) {
            sb.append("null");
        } else {
            sb.append(this.subscriptionId);
        }
        sb.append(", ");
        sb.append("expirationTimeInMillis:");
        sb.append(this.expirationTimeInMillis);
        sb.append(", ");
        sb.append("result:");
        if (this.result == null) {
            sb.append("null");
        } else {
            sb.append(this.result);
        }
        sb.append(", ");
        sb.append("reason:");
        if (this.reason == null) {
            sb.append("null");
        } else {
            sb.append(this.reason);
        }
        sb.append(", ");
        sb.append("subscribedProperties:");
        if (this.subscribedProperties == null) {
            sb.append("null");
        } else {
            sb.append(this.subscribedProperties);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }
}
