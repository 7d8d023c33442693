/*
 * Holds a Thrift struct made of a destination and source Device, a services hash string and an int
 * version, and moves it to and from a TProtocol through write and read. The three reference fields
 * count as present when they are non-null. The primitive version has no null, so its presence
 * lives in slot 0 of __isset_vector, which the constructors, setters, read and clear keep up to
 * date. write emits the reference fields only when they are non-null but emits the version every
 * time. read accepts fields in any order and skips unknown ids or wrong types until the STOP
 * marker. compareTo, equals and hashCode walk the fields in id order 1 to 4.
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

public class ConnectionInfo implements TBaseStruct, Serializable {
    /**
     * Index of the version flag in __isset_vector. It is the only slot, so the array has length 1.
     */
    public static final int __CONNECTIONINFOVERSION_ISSET_ID = 0;
    /**
     * Each descriptor pairs a field name with a Thrift type code and a field id. read matches
     * incoming fields against the same id and type, for example id 4 with type 8 (I32).
     */
    public static final TField CONNECTION_INFO_VERSION_FIELD_DESC = new TField("connectionInfoVersion", (byte) 8, (short) 4);
    public static final TField DESTINATION_FIELD_DESC = new TField("destination", (byte) 12, (short) 1);
    public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 12, (short) 2);
    public static final TField SOURCE_SERVICES_HASH_FIELD_DESC = new TField("sourceServicesHash", (byte) 11, (short) 3);
    public int connectionInfoVersion;
    public Device destination;
    public Device source;
    public String sourceServicesHash;
    /**
     * Presence flag for the primitive version. Without it, a version of 0 could not be told apart
     * from an unset one.
     */
    public boolean[] __isset_vector = new boolean[1];

    public ConnectionInfo() {
    }

    /**
     * The all-fields constructor marks the version as set, even when 0 is passed.
     */
    public ConnectionInfo(Device destination, Device source, String sourceServicesHash, int connectionInfoVersion) {
        this();
        this.destination = destination;
        this.source = source;
        this.sourceServicesHash = sourceServicesHash;
        this.connectionInfoVersion = connectionInfoVersion;
        setConnectionInfoVersionIsSet(true);
    }

    /**
     * The isset flags are copied first so that the version's presence carries over. The Device
     * fields go through Device's copy constructor. The hash string is shared, which is harmless
     * because Java strings are immutable.
     */
    public ConnectionInfo(ConnectionInfo other) {
        this.__isset_vector = new boolean[1];
        System.arraycopy(other.__isset_vector, 0, this.__isset_vector, 0, other.__isset_vector.length);
        if (other.isSetDestination()) {
            this.destination = new Device(other.destination);
        }
        if (other.isSetSource()) {
            this.source = new Device(other.source);
        }
        if (other.isSetSourceServicesHash()) {
            this.sourceServicesHash = other.sourceServicesHash;
        }
        this.connectionInfoVersion = other.connectionInfoVersion;
    }

    /**
     * Returns the object to its no-arg state: every reference is null, the version is 0 and its
     * flag is cleared.
     */
    public void clear() {
        this.destination = null;
        this.source = null;
        this.sourceServicesHash = null;
        setConnectionInfoVersionIsSet(false);
        this.connectionInfoVersion = 0;
    }

    /**
     * For another ConnectionInfo, each field is checked in id order, comparing presence first and
     * the value only when both sides have it; the first difference decides. A null argument throws
     * NullPointerException at getClass().
     */
    public int compareTo(Object other) {
        if (ConnectionInfo.class.equals(other.getClass())) {
            ConnectionInfo otherConnectionInfo = (ConnectionInfo) other;
            int lastComparison = TBaseHelper.compareTo(isSetDestination(), otherConnectionInfo.isSetDestination());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetDestination() && (lastComparison = this.destination.compareTo(otherConnectionInfo.destination)) != 0) {
                return lastComparison;
            }
            int lastComparison2 = TBaseHelper.compareTo(isSetSource(), otherConnectionInfo.isSetSource());
            if (lastComparison2 != 0) {
                return lastComparison2;
            }
            if (isSetSource() && (lastComparison2 = this.source.compareTo(otherConnectionInfo.source)) != 0) {
                return lastComparison2;
            }
            int lastComparison3 = TBaseHelper.compareTo(isSetSourceServicesHash(), otherConnectionInfo.isSetSourceServicesHash());
            if (lastComparison3 != 0) {
                return lastComparison3;
            }
            if (isSetSourceServicesHash() && (lastComparison3 = this.sourceServicesHash.compareTo(otherConnectionInfo.sourceServicesHash)) != 0) {
                return lastComparison3;
            }
            int lastComparison4 = TBaseHelper.compareTo(isSetConnectionInfoVersion(), otherConnectionInfo.isSetConnectionInfoVersion());
            if (lastComparison4 != 0) {
                return lastComparison4;
            }
            if (isSetConnectionInfoVersion()) {
                int lastComparison5 = TBaseHelper.compareTo(this.connectionInfoVersion, otherConnectionInfo.connectionInfoVersion);
                if (lastComparison5 != 0) {
                    return lastComparison5;
                }
            }
            return 0;
        }
        // Objects of a different class are ordered by fully qualified class name.
        return ConnectionInfo.class.getName().compareTo(other.getClass().getName());
    }

    public ConnectionInfo deepCopy() {
        return new ConnectionInfo(this);
    }

    /**
     * Reference fields are compared by presence first: two absent fields match, and one present
     * with one absent do not. The version is compared by value only, not by its flag, so an unset
     * 0 equals a set 0.
     */
    public boolean equals(ConnectionInfo that) {
        if (that == null) {
            return false;
        }
        boolean this_present_destination = isSetDestination();
        boolean that_present_destination = that.isSetDestination();
        if (this_present_destination || that_present_destination) {
            if (!this_present_destination || !that_present_destination || !this.destination.equals(that.destination)) {
                return false;
            }
        }
        boolean this_present_source = isSetSource();
        boolean that_present_source = that.isSetSource();
        if (this_present_source || that_present_source) {
            if (!this_present_source || !that_present_source || !this.source.equals(that.source)) {
                return false;
            }
        }
        boolean this_present_sourceServicesHash = isSetSourceServicesHash();
        boolean that_present_sourceServicesHash = that.isSetSourceServicesHash();
        if (this_present_sourceServicesHash || that_present_sourceServicesHash) {
            if (!this_present_sourceServicesHash || !that_present_sourceServicesHash || !this.sourceServicesHash.equals(that.sourceServicesHash)) {
                return false;
            }
        }
        if (this.connectionInfoVersion == that.connectionInfoVersion) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ConnectionInfo) {
            return equals((ConnectionInfo) that);
        }
        return false;
    }

    public int getConnectionInfoVersion() {
        return this.connectionInfoVersion;
    }

    public Device getDestination() {
        return this.destination;
    }

    public Device getSource() {
        return this.source;
    }

    public String getSourceServicesHash() {
        return this.sourceServicesHash;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_destination = isSetDestination();
        builder.append(present_destination);
        if (present_destination) {
            builder.append(this.destination);
        }
        boolean present_source = isSetSource();
        builder.append(present_source);
        if (present_source) {
            builder.append(this.source);
        }
        boolean present_sourceServicesHash = isSetSourceServicesHash();
        builder.append(present_sourceServicesHash);
        if (present_sourceServicesHash) {
            builder.append(this.sourceServicesHash);
        }
        builder.append(true);
        builder.append(this.connectionInfoVersion);
        return builder.toHashCode();
    }

    public boolean isSetConnectionInfoVersion() {
        return this.__isset_vector[0];
    }

    public boolean isSetDestination() {
        return this.destination != null;
    }

    public boolean isSetSource() {
        return this.source != null;
    }

    public boolean isSetSourceServicesHash() {
        return this.sourceServicesHash != null;
    }

    /**
     * Reads until a field with type 0 (STOP), then calls validate. A repeated id overwrites the
     * earlier value. Fields missing from the stream keep whatever the instance already held, so a
     * reused instance keeps its old source if the stream carries none.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    // A known id with the wrong type code is skipped like an unknown field. This
                    // keeps the stream aligned without raising an error, and Integer.MAX_VALUE
                    // puts no limit on skip depth.
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.destination = new Device();
                        this.destination.read(iprot);
                        break;
                    }
                case 2:
                    if (field.type != 12) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.source = new Device();
                        this.source.read(iprot);
                        break;
                    }
                case 3:
                    if (field.type != 11) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        this.sourceServicesHash = iprot.readString();
                        break;
                    }
                case 4:
                    if (field.type != 8) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                    } else {
                        // This is the only place read marks the version present. A stream without
                        // field 4 leaves the flag as it was.
                        this.connectionInfoVersion = iprot.readI32();
                        setConnectionInfoVersionIsSet(true);
                        break;
                    }
                // Unknown ids are skipped, so payloads carrying extra fields still parse.
                default:
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                    break;
            }
            // Every field, including skipped ones, is closed with readFieldEnd before the next
            // readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    public void setConnectionInfoVersion(int connectionInfoVersion) {
        this.connectionInfoVersion = connectionInfoVersion;
        setConnectionInfoVersionIsSet(true);
    }

    /**
     * Changes only the flag and leaves the stored value in place. After clearing it, the old
     * number remains, and write still sends it.
     */
    public void setConnectionInfoVersionIsSet(boolean value) {
        this.__isset_vector[0] = value;
    }

    public void setDestination(Device destination) {
        this.destination = destination;
    }

    /**
     * A reference field is present exactly when it is non-null, so passing true does nothing and
     * only false clears the field.
     */
    public void setDestinationIsSet(boolean value) {
        if (!value) {
            this.destination = null;
        }
    }

    public void setSource(Device source) {
        this.source = source;
    }

    public void setSourceIsSet(boolean value) {
        if (!value) {
            this.source = null;
        }
    }

    public void setSourceServicesHash(String sourceServicesHash) {
        this.sourceServicesHash = sourceServicesHash;
    }

    public void setSourceServicesHashIsSet(boolean value) {
        if (!value) {
            this.sourceServicesHash = null;
        }
    }

    @Override
    public String toString() {
        // Null references print as "null", and the version prints its number whether or not its
        // flag is set.
        StringBuffer sb = new StringBuffer("ConnectionInfo(");
        sb.append("destination:");
        Device destination = this.destination;
        if (destination == null) {
            sb.append("null");
        } else {
            sb.append(destination);
        }
        sb.append(", ");
        sb.append("source:");
        Device source = this.source;
        if (source == null) {
            sb.append("null");
        } else {
            sb.append(source);
        }
        sb.append(", ");
        sb.append("sourceServicesHash:");
        String sourceServicesHash = this.sourceServicesHash;
        if (sourceServicesHash == null) {
            sb.append("null");
        } else {
            sb.append(sourceServicesHash);
        }
        sb.append(", ");
        sb.append("connectionInfoVersion:").append(this.connectionInfoVersion);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Same effect as setConnectionInfoVersionIsSet(false): the value itself is kept.
     */
    public void unsetConnectionInfoVersion() {
        this.__isset_vector[0] = false;
    }

    public void unsetDestination() {
        this.destination = null;
    }

    public void unsetSource() {
        this.source = null;
    }

    public void unsetSourceServicesHash() {
        this.sourceServicesHash = null;
    }

    public void validate() throws TException {
    }

    /**
     * Null reference fields are left out, so a reader sees them as absent. The version is written
     * in every case: after unsetConnectionInfoVersion, the old number still goes out as field 4,
     * and a reader marks it set.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("ConnectionInfo"));
        if (this.destination != null) {
            oprot.writeFieldBegin(DESTINATION_FIELD_DESC);
            this.destination.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.source != null) {
            oprot.writeFieldBegin(SOURCE_FIELD_DESC);
            this.source.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.sourceServicesHash != null) {
            oprot.writeFieldBegin(SOURCE_SERVICES_HASH_FIELD_DESC);
            oprot.writeString(this.sourceServicesHash);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CONNECTION_INFO_VERSION_FIELD_DESC);
        oprot.writeI32(this.connectionInfoVersion);
        oprot.writeFieldEnd();
        // The STOP marker ends the reading loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
