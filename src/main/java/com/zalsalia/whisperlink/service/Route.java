/*
 * Holds one network endpoint (hardware address, IPv4 and IPv6 strings, a URI and two integer
 * ports) and reads and writes it as a Thrift struct. A string field counts as present when it is
 * non-null. Each port is a primitive that cannot be null, so its presence is kept in
 * __isset_vector instead. read fills fields by field id and marks port flags, and write emits only
 * present fields in id order 1 to 6. equals, hashCode, compareTo and toString all look at a
 * field's value only when that field is present.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class Route implements TBaseStruct, Serializable {
    public String ipv4;
    public String ipv6;
    /**
     * The port fields are public, so code that assigns them directly skips the flag update the
     * setters do. Set the matching flag too, or write, equals, hashCode and toString will ignore
     * the value.
     */
    public int securePort;
    public int unsecurePort;
    /**
     * Presence flags for the two ports: index 0 is unsecurePort and index 1 is securePort,
     * matching the ISSET_ID constants. Both constructors size it to 2.
     */
    public boolean[] __isset_vector;
    public String hardwareAddr;
    public String uri;
    public static final int __SECUREPORT_ISSET_ID = 1;
    public static final int __UNSECUREPORT_ISSET_ID = 0;
    /**
     * Wire descriptors. Type 11 is the Thrift string type and 8 is i32, and the short is the field
     * id. These ids must match the case labels in read and the type checks there, or the fields
     * written here would be skipped on reading.
     */
    public static final TField URI_FIELD_DESC = new TField("uri", (byte) 11, (short) 4);
    public static final TField HARDWARE_ADDR_FIELD_DESC = new TField("hardwareAddr", (byte) 11, (short) 1);
    public static final TField IPV6_FIELD_DESC = new TField("ipv6", (byte) 11, (short) 3);
    public static final TField IPV4_FIELD_DESC = new TField("ipv4", (byte) 11, (short) 2);
    public static final TField UNSECURE_PORT_FIELD_DESC = new TField("unsecurePort", (byte) 8, (short) 5);
    public static final TField SECURE_PORT_FIELD_DESC = new TField("securePort", (byte) 8, (short) 6);

    public boolean isSetUri() {
        return this.uri != null;
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * Only false has an effect, and it nulls uri. Passing true leaves uri unchanged, because
     * presence of a string simply means it is non-null.
     */
    public void setUriIsSet(boolean value) {
        if (!value) {
            this.uri = null;
        }
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void unsetUri() {
        this.uri = null;
    }

    public boolean isSetHardwareAddr() {
        return this.hardwareAddr != null;
    }

    public String getHardwareAddr() {
        return this.hardwareAddr;
    }

    public void setHardwareAddrIsSet(boolean value) {
        if (!value) {
            this.hardwareAddr = null;
        }
    }

    public void setHardwareAddr(String hardwareAddr) {
        this.hardwareAddr = hardwareAddr;
    }

    public void unsetHardwareAddr() {
        this.hardwareAddr = null;
    }

    public boolean isSetIpv6() {
        return this.ipv6 != null;
    }

    public String getIpv6() {
        return this.ipv6;
    }

    public void setIpv6IsSet(boolean value) {
        if (!value) {
            this.ipv6 = null;
        }
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void unsetIpv6() {
        this.ipv6 = null;
    }

    public boolean isSetIpv4() {
        return this.ipv4 != null;
    }

    public String getIpv4() {
        return this.ipv4;
    }

    public void setIpv4IsSet(boolean value) {
        if (!value) {
            this.ipv4 = null;
        }
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void unsetIpv4() {
        this.ipv4 = null;
    }

    public boolean isSetUnsecurePort() {
        return this.__isset_vector[0];
    }

    public int getUnsecurePort() {
        return this.unsecurePort;
    }

    /**
     * Changes only the flag, not the stored number. After false the old value stays in the field
     * but is treated as absent everywhere.
     */
    public void setUnsecurePortIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    /**
     * Also marks the port present. For example, setUnsecurePort(0) makes the port present with
     * value 0, whereas a fresh Route also holds 0 but reports it absent, and write sends nothing
     * for it.
     */
    public void setUnsecurePort(int unsecureport) {
        this.unsecurePort = unsecureport;
        this.__isset_vector[0] = true;
    }

    public void unsetUnsecurePort() {
        this.__isset_vector[0] = false;
    }

    public boolean isSetSecurePort() {
        return this.__isset_vector[1];
    }

    public int getSecurePort() {
        return this.securePort;
    }

    public void setSecurePortIsSet(boolean value) {
        this.__isset_vector[1] = value;
    }

    public void setSecurePort(int secureport) {
        this.securePort = secureport;
        this.__isset_vector[1] = true;
    }

    public void unsetSecurePort() {
        this.__isset_vector[1] = false;
    }

    public Route() {
        // A new Route has every string null and both port flags false, so no field counts as
        // present.
        this.__isset_vector = new boolean[2];
    }

    /**
     * Copies the presence flags first, then the present strings by reference. The ports are copied
     * even when absent, but their flags are copied too, so an absent stale value stays ignored in
     * the copy.
     */
    public Route(Route route) {
        this.__isset_vector = new boolean[2];
        System.arraycopy(route.__isset_vector, 0, this.__isset_vector, 0, route.__isset_vector.length);
        if (route.isSetHardwareAddr()) {
            this.hardwareAddr = route.hardwareAddr;
        }
        if (route.isSetIpv4()) {
            this.ipv4 = route.ipv4;
        }
        if (route.isSetIpv6()) {
            this.ipv6 = route.ipv6;
        }
        if (route.isSetUri()) {
            this.uri = route.uri;
        }
        this.unsecurePort = route.unsecurePort;
        this.securePort = route.securePort;
    }

    /**
     * The copy gets its own flag array, so changing port presence on it does not affect this
     * instance.
     */
    public Route deepCopy() {
        return new Route(this);
    }

    /**
     * Resets each port's flag and also zeroes its value, so a later setXIsSet(true) exposes 0
     * rather than the old number.
     */
    public void clear() {
        this.uri = null;
        this.hardwareAddr = null;
        this.ipv4 = null;
        this.ipv6 = null;
        setUnsecurePortIsSet(false);
        this.unsecurePort = 0;
        setSecurePortIsSet(false);
        this.securePort = 0;
    }

    public int compareTo(Object obj) {
        int lastComparison;
        int lastComparison2;
        if (!Route.class.equals(obj.getClass())) {
            return Route.class.getName().compareTo(obj.getClass().getName());
        }
        Route route = (Route) obj;
        int lastComparison3 = TBaseHelper.compareTo(isSetHardwareAddr(), route.isSetHardwareAddr());
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        // This line is reached only when presence matched, so if this field is set the other one
        // is too and neither string is null.
        if (isSetHardwareAddr() && (lastComparison2 = this.hardwareAddr.compareTo(route.hardwareAddr)) != 0) {
            return lastComparison2;
        }
        int lastComparison4 = TBaseHelper.compareTo(isSetIpv4(), route.isSetIpv4());
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetIpv4() && (lastComparison = this.ipv4.compareTo(route.ipv4)) != 0) {
            return lastComparison;
        }
        int lastComparison5 = TBaseHelper.compareTo(isSetIpv6(), route.isSetIpv6());
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetIpv6() && (lastComparison2 = this.ipv6.compareTo(route.ipv6)) != 0) {
            return lastComparison2;
        }
        int lastComparison6 = TBaseHelper.compareTo(isSetUri(), route.isSetUri());
        if (lastComparison6 != 0) {
            return lastComparison6;
        }
        if (isSetUri() && (lastComparison2 = this.uri.compareTo(route.uri)) != 0) {
            return lastComparison2;
        }
        int lastComparison7 = TBaseHelper.compareTo(isSetUnsecurePort(), route.isSetUnsecurePort());
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        if (isSetUnsecurePort() && (lastComparison2 = TBaseHelper.compareTo(this.unsecurePort, route.unsecurePort)) != 0) {
            return lastComparison2;
        }
        int lastComparison8 = TBaseHelper.compareTo(isSetSecurePort(), route.isSetSecurePort());
        if (lastComparison8 != 0) {
            return lastComparison8;
        }
        // The last field is written with an inverted test. It returns 0 when securePort is absent
        // in both or equal in both, and otherwise returns the value comparison.
        if (!isSetSecurePort() || (lastComparison = TBaseHelper.compareTo(this.securePort, route.securePort)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    @Override // org.apache.thrift.TBase
    public void read(TProtocol protocol) throws TException {
        // Reads fields until a STOP field, then runs validate. read never clears existing fields
        // first, so a field missing from the input keeps any earlier value. Call clear before
        // reusing an instance.
        protocol.readStructBegin();
        while (true) {
            TField readFieldBegin = protocol.readFieldBegin();
            byte b = readFieldBegin.type;
            // Type 0 is the Thrift STOP marker ending the struct. It is the marker that write
            // emits through writeFieldStop.
            if (b == 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            // A known id whose wire type is not the expected one is skipped like an unknown id, so
            // that field keeps its previous value.
            switch (readFieldBegin.id) {
                case 1:
                    if (b == 11) {
                        this.hardwareAddr = protocol.readString();
                        break;
                    }
                    // Skips the whole value, including nested structures, with no depth limit, so
                    // the stream stays aligned on the next field header.
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                case 2:
                    if (b == 11) {
                        this.ipv4 = protocol.readString();
                        break;
                    }
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                case 3:
                    if (b == 11) {
                        this.ipv6 = protocol.readString();
                        break;
                    }
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                case 4:
                    if (b == 11) {
                        this.uri = protocol.readString();
                        break;
                    }
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                case 5:
                    if (b == 8) {
                        this.unsecurePort = protocol.readI32();
                        // A port is marked present only here, after an i32 was actually read. A
                        // skipped mismatched field leaves the flag as it was.
                        this.__isset_vector[0] = true;
                        break;
                    }
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                case 6:
                    if (b == 8) {
                        this.securePort = protocol.readI32();
                        this.__isset_vector[1] = true;
                        break;
                    }
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
                default:
                    TProtocolUtil.skip(protocol, b, Integer.MAX_VALUE);
                    break;
            }
            // Called for every field, skipped or not, to close the field opened by readFieldBegin.
            protocol.readFieldEnd();
        }
    }

    /**
     * Checks nothing, so no field is required. It still runs at the end of read and before write.
     */
    public void validate() throws TException {
    }

    @Override // org.apache.thrift.TBase
    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(new TStruct("Route"));
        // Each string field is written only when non-null. An absent field is left out entirely
        // rather than sent as empty.
        if (this.hardwareAddr != null) {
            protocol.writeFieldBegin(HARDWARE_ADDR_FIELD_DESC);
            protocol.writeString(this.hardwareAddr);
            protocol.writeFieldEnd();
        }
        if (this.ipv4 != null) {
            protocol.writeFieldBegin(IPV4_FIELD_DESC);
            protocol.writeString(this.ipv4);
            protocol.writeFieldEnd();
        }
        if (this.ipv6 != null) {
            protocol.writeFieldBegin(IPV6_FIELD_DESC);
            protocol.writeString(this.ipv6);
            protocol.writeFieldEnd();
        }
        if (this.uri != null) {
            protocol.writeFieldBegin(URI_FIELD_DESC);
            protocol.writeString(this.uri);
            protocol.writeFieldEnd();
        }
        // A port is written according to its flag, not its value, so a port explicitly set to 0 is
        // still sent.
        if (isSetUnsecurePort()) {
            protocol.writeFieldBegin(UNSECURE_PORT_FIELD_DESC);
            protocol.writeI32(this.unsecurePort);
            protocol.writeFieldEnd();
        }
        if (isSetSecurePort()) {
            protocol.writeFieldBegin(SECURE_PORT_FIELD_DESC);
            protocol.writeI32(this.securePort);
            protocol.writeFieldEnd();
        }
        // The STOP field that read looks for to end its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("Route(");
        // first stays true until a field has been appended, so no separator comes before the first
        // listed field.
        boolean first = true;
        if (isSetHardwareAddr()) {
            stringBuffer.append("hardwareAddr:");
            String str = this.hardwareAddr;
            if (str == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str);
            }
            first = false;
        }
        if (isSetIpv4()) {
            if (!first) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("ipv4:");
            String str2 = this.ipv4;
            if (str2 == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str2);
            }
            first = false;
        }
        if (isSetIpv6()) {
            if (!first) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("ipv6:");
            String str3 = this.ipv6;
            if (str3 == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str3);
            }
            first = false;
        }
        if (isSetUri()) {
            if (!first) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("uri:");
            String str4 = this.uri;
            if (str4 == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(str4);
            }
            first = false;
        }
        if (isSetUnsecurePort()) {
            if (!first) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("unsecurePort:");
            stringBuffer.append(this.unsecurePort);
            first = false;
        }
        if (isSetSecurePort()) {
            if (!first) {
                stringBuffer.append(", ");
            }
            stringBuffer.append("securePort:");
            stringBuffer.append(this.securePort);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    /**
     * Any object that is not a Route, including a subclass-free mismatch or null, returns false.
     * Matching objects go on to the field-by-field overload.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Route) {
            return equals((Route) that);
        }
        return false;
    }

    /**
     * A field matches when it is absent on both sides, or present on both with equal values. One
     * side present and the other absent is unequal. Values of absent ports are never compared, so
     * two Routes that differ only in a stale unset port are equal.
     */
    public boolean equals(Route that) {
        if (that == null) {
            return false;
        }
        boolean this_present_hardwareAddr = isSetHardwareAddr();
        boolean that_present_hardwareAddr = that.isSetHardwareAddr();
        if ((this_present_hardwareAddr || that_present_hardwareAddr) && (!this_present_hardwareAddr || !that_present_hardwareAddr || !this.hardwareAddr.equals(that.hardwareAddr))) {
            return false;
        }
        boolean this_present_ipv4 = isSetIpv4();
        boolean that_present_ipv4 = that.isSetIpv4();
        if ((this_present_ipv4 || that_present_ipv4) && (!this_present_ipv4 || !that_present_ipv4 || !this.ipv4.equals(that.ipv4))) {
            return false;
        }
        boolean this_present_ipv6 = isSetIpv6();
        boolean that_present_ipv6 = that.isSetIpv6();
        if ((this_present_ipv6 || that_present_ipv6) && (!this_present_ipv6 || !that_present_ipv6 || !this.ipv6.equals(that.ipv6))) {
            return false;
        }
        boolean this_present_uri = isSetUri();
        boolean that_present_uri = that.isSetUri();
        if ((this_present_uri || that_present_uri) && (!this_present_uri || !that_present_uri || !this.uri.equals(that.uri))) {
            return false;
        }
        boolean this_present_unsecurePort = isSetUnsecurePort();
        boolean that_present_unsecurePort = that.isSetUnsecurePort();
        if ((this_present_unsecurePort || that_present_unsecurePort) && (!this_present_unsecurePort || !that_present_unsecurePort || this.unsecurePort != that.unsecurePort)) {
            return false;
        }
        boolean this_present_securePort = isSetSecurePort();
        boolean that_present_securePort = that.isSetSecurePort();
        if ((this_present_securePort || that_present_securePort) && (!this_present_securePort || !that_present_securePort || this.securePort != that.securePort)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes in each presence flag and then the value only when present, in the same field order
     * equals uses. Routes that equals treats as equal, such as ones differing only in an unset
     * port's stale value, therefore hash the same.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_hardwareAddr = isSetHardwareAddr();
        builder.append(present_hardwareAddr);
        if (present_hardwareAddr) {
            builder.append(this.hardwareAddr);
        }
        boolean present_ipv4 = isSetIpv4();
        builder.append(present_ipv4);
        if (present_ipv4) {
            builder.append(this.ipv4);
        }
        boolean present_ipv6 = isSetIpv6();
        builder.append(present_ipv6);
        if (present_ipv6) {
            builder.append(this.ipv6);
        }
        boolean present_uri = isSetUri();
        builder.append(present_uri);
        if (present_uri) {
            builder.append(this.uri);
        }
        boolean present_unsecurePort = isSetUnsecurePort();
        builder.append(present_unsecurePort);
        if (present_unsecurePort) {
            builder.append(this.unsecurePort);
        }
        boolean present_securePort = isSetSecurePort();
        builder.append(present_securePort);
        if (present_securePort) {
            builder.append(this.securePort);
        }
        return builder.toHashCode();
    }
}
