/*
 * Carries the registrar's answer to a subscription request as a Thrift struct: a SubscriptionCode
 * sent as a 32-bit integer (field 1) and an expiration time as a 64-bit number (field 2). read and
 * write move it through a TProtocol, and both call the empty validate hook. equals, hashCode and
 * compareTo all work over the same two fields. The code counts as present when it is non-null, and
 * the expiration time's presence is kept in slot 0 of __isset_vector, which the setters, clear,
 * read and the copy constructor keep in step.
 */
package com.zalsalia.whisperlink.service.activity;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;

import app.text.TextHelper;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class ActivityRegistrarSubscription implements TBaseStruct, Serializable {
    public static final TField EXPIRATION_TIME_IN_MILLIS_FIELD_DESC = new TField("expirationTimeInMillis",
            (byte) 10, (short) 2);
    public static final TField RETURN_CODE_FIELD_DESC = new TField("returnCode", (byte) 8, (short) 1);
    public static final int __EXPIRATIONTIMEINMILLIS_ISSET_ID = 0;
    public long expirationTimeInMillis;
    public SubscriptionCode returnCode;
    /**
     * Slot 0 marks whether expirationTimeInMillis was given; __EXPIRATIONTIMEINMILLIS_ISSET_ID
     * names that slot, but the methods use 0 directly.
     */
    public boolean[] __isset_vector = new boolean[1];

    public ActivityRegistrarSubscription() {
    }

    public ActivityRegistrarSubscription(SubscriptionCode returnCode, long expirationTimeInMillis) {
        this();
        this.returnCode = returnCode;
        this.expirationTimeInMillis = expirationTimeInMillis;
        this.__isset_vector[0] = true;
    }

    /**
     * Copies the flag array so the expiration time's set state carries over; the returnCode
     * reference is shared, not rebuilt.
     */
    public ActivityRegistrarSubscription(ActivityRegistrarSubscription other) {
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.isSetReturnCode()) {
            this.returnCode = other.returnCode;
        }
        this.expirationTimeInMillis = other.expirationTimeInMillis;
    }

    public ActivityRegistrarSubscription deepCopy() {
        return new ActivityRegistrarSubscription(this);
    }

    /**
     * Both fields go back to their unset state, with the number reset to 0.
     */
    public void clear() {
        this.returnCode = null;
        setExpirationTimeInMillisIsSet(false);
        this.expirationTimeInMillis = 0;
    }

    public SubscriptionCode getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(SubscriptionCode returnCode) {
        this.returnCode = returnCode;
    }

    public void unsetReturnCode() {
        this.returnCode = null;
    }

    public boolean isSetReturnCode() {
        return this.returnCode != null;
    }

    /**
     * true has no effect, because presence is just a non-null returnCode.
     */
    public void setReturnCodeIsSet(boolean value) {
        if (!value) {
            this.returnCode = null;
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
     * Only the flag changes; write still sends the old number.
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

    /**
     * Loops until the stop field (type 0), taking field 1 only as an i32 (type 8) and field 2 only
     * as an i64 (type 10); anything else is skipped. Fields missing from the stream leave the
     * current values in place.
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
                    if (__field.type == 8) {
                        // The wire integer is mapped back through SubscriptionCode.findByValue, so
                        // returnCode holds whatever that lookup returns for the number.
                        this.returnCode = SubscriptionCode.findByValue(iprot.readI32());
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
                default:
                    TProtocolUtil.skip(iprot, __field.type, Integer.MAX_VALUE);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("ActivityRegistrarSubscription"));
        if (this.returnCode != null) {
            oprot.writeFieldBegin(RETURN_CODE_FIELD_DESC);
            // The code travels as its integer value, which read maps back with findByValue.
            oprot.writeI32(this.returnCode.getValue());
            oprot.writeFieldEnd();
        }
        // Written unconditionally, whether or not its flag is set.
        oprot.writeFieldBegin(EXPIRATION_TIME_IN_MILLIS_FIELD_DESC);
        oprot.writeI64(this.expirationTimeInMillis);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Builds text like ActivityRegistrarSubscription(returnCode:...,
        // expirationTimeInMillis:5000), with the code printed through its own toString.
        StringBuffer sb = TextHelper.concatStringBuffer("ActivityRegistrarSubscription(", "returnCode:");
        if (this.returnCode == null) {
            sb.append("null");
        } else {
            sb.append(this.returnCode);
        }
        StringBuffer append = sb.append(", ");
        append.append("expirationTimeInMillis:");
        append.append(this.expirationTimeInMillis);
        append.append(")");
        return append.toString();
    }

    public void validate() throws TException {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ActivityRegistrarSubscription) {
            return equals((ActivityRegistrarSubscription) that);
        }
        return false;
    }

    /**
     * Null codes on both sides count as equal and one null is unequal. The expiration time is
     * compared by value, ignoring its flag.
     */
    public boolean equals(ActivityRegistrarSubscription that) {
        if (that == null) {
            return false;
        }
        boolean this_present_returnCode = this.returnCode != null;
        boolean that_present_returnCode = that.returnCode != null;
        if (this_present_returnCode || that_present_returnCode) {
            if (!this_present_returnCode || !that_present_returnCode) {
                return false;
            }
            if (!this.returnCode.equals(that.returnCode)) {
                return false;
            }
        }
        return this.expirationTimeInMillis == that.expirationTimeInMillis;
    }

    @Override
    public int hashCode() {
        // Seed 17 * 37, then a presence flag (0 when set) and the code's value, then the
        // always-set flag and the folded 64-bit expiration time
        boolean present_returnCode = true && isSetReturnCode();
        // Example: with no code and an expiration of 5, builder is 629 + 1 = 630, and the result
        // is 630 * 1369 + 5 = 862475.
        int builder = 629 + (present_returnCode ? 0 : 1);
        if (present_returnCode) {
            builder = builder * 37 + this.returnCode.getValue();
        }
        // 1369 is 37 squared: one multiply step for the presence flag, which adds 0 because it is
        // always true, and one for the time, folded by XOR of its low and high 32 bits.
        return builder * 1369 + (int) (this.expirationTimeInMillis ^ this.expirationTimeInMillis >> 32);
    }

    /**
     * Orders by class name for other types, then by the code's presence flag and value, then by
     * the expiration's flag and value. obj must be non-null.
     */
    public int compareTo(Object obj) {
        if (!ActivityRegistrarSubscription.class.equals(obj.getClass())) {
            return ActivityRegistrarSubscription.class.getName().compareTo(obj.getClass().getName());
        }
        ActivityRegistrarSubscription other = (ActivityRegistrarSubscription) obj;
        int lastComparison2 = TBaseHelper.compareTo(isSetReturnCode(), other.isSetReturnCode());
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetReturnCode() && (lastComparison2 = TBaseHelper.compareTo(this.returnCode, other.returnCode)) != 0) {
            return lastComparison2;
        }
        int lastComparison3 = TBaseHelper.compareTo(isSetExpirationTimeInMillis(), other.isSetExpirationTimeInMillis());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        // Gives 0 when the expiration is unset on both sides, whatever numbers are stored.
        if (!isSetExpirationTimeInMillis() || (lastComparison3 = TBaseHelper.compareTo(this.expirationTimeInMillis, other.expirationTimeInMillis)) == 0) {
            return 0;
        }
        return lastComparison3;
    }
}
