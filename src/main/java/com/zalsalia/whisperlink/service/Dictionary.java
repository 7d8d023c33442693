/*
 * A Thrift struct that carries a short version as field 1 and a string-to-string map of entries as
 * field 2, and moves them through a TProtocol with read and write. Whether the version is set is
 * tracked in slot 0 of __isset_vector, because a primitive short has no null. Whether the entries
 * are set is simply whether the map is non-null. read fills the fields from the stream and ignores
 * fields it does not know; write always emits the version but emits the map only when it exists.
 * The copy constructor, equals, hashCode and compareTo all treat these two presence rules the same
 * way.
 */
package com.zalsalia.whisperlink.service;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import app.text.TextHelper;
import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Dictionary implements TBaseStruct, Serializable {
    /**
     * Wire descriptor for the map: Thrift type 13 is MAP and the field id is 2. read accepts field
     * 2 only with this same type.
     */
    public static final TField ENTRIES_FIELD_DESC = new TField("entries", (byte) 13, (short) 2);
    /**
     * Wire descriptor for the version: Thrift type 6 is I16 and the field id is 1.
     */
    public static final TField VERSION_FIELD_DESC = new TField("version", (byte) 6, (short) 1);
    public Map<String, String> entries;
    public short version;
    /**
     * Has a single slot, index 0, which records whether version was assigned. Without it an unset
     * version and a version of 0 would look the same.
     */
    public boolean[] __isset_vector;

    /**
     * Index of the version flag. The methods below write the literal 0 instead of using this
     * constant.
     */
    public static final int __VERSION_ISSET_ID = 0;

    /**
     * Allocates the flag array. isSetVersion and every setter index into it, so each constructor
     * must create it.
     */
    public Dictionary() {
        __isset_vector = new boolean[1];
    }

    public Dictionary(short version, Map<String, String> entries) {
        this();
        this.version = version;
        // The version becomes set here, while the map is stored by reference and is not copied.
        setVersionIsSet(true);
        this.entries = entries;
    }

    public Dictionary(Dictionary __this__dictionary) {
        __isset_vector = new boolean[1];
        // The flags are copied up to the source array's length, so the copy keeps the source's set
        // or unset state for version.
        System.arraycopy(__this__dictionary.__isset_vector, 0, __isset_vector, 0, __this__dictionary.__isset_vector.length);
        this.version = __this__dictionary.version;
        if (__this__dictionary.entries != null) {
            // Rebuilds the map, so later puts on either object do not show in the other. The
            // String keys and values are shared, which is harmless because they are immutable.
            Map<String, String> __this__entries = new HashMap<>();
            for (Map.Entry<String, String> other_element : __this__dictionary.entries.entrySet()) {
                __this__entries.put(other_element.getKey(), other_element.getValue());
            }
            this.entries = __this__entries;
        }
    }

    /**
     * Returns the object to the state of a freshly built one: version unset and 0, and no map.
     */
    public void clear() {
        setVersionIsSet(false);
        this.version = (short) 0;
        this.entries = null;
    }

    /**
     * For two Dictionary objects the order is: version-set flag first, then the version value
     * (only when this side's flag is set), then whether the map is present, then the maps.
     * Example: both flags are false and the versions are 3 and 7, so the version step is skipped
     * and the maps decide.
     */
    public int compareTo(Object obj) {
        if (Dictionary.class.equals(obj.getClass())) {
            Dictionary other = (Dictionary) obj;
            int comparison = TBaseHelper.compareTo(this.__isset_vector[0], other.__isset_vector[0]);
            if (comparison != 0) {
                return comparison;
            }
            if (this.__isset_vector[0] && (comparison = TBaseHelper.compareTo(this.version, other.version)) != 0) {
                return comparison;
            }
            int comparison2 = TBaseHelper.compareTo(this.entries != null, other.entries != null);
            if (comparison2 != 0) {
                return comparison2;
            }
            if (this.entries != null && (comparison2 = TBaseHelper.compareTo(this.entries, other.entries)) != 0) {
                return comparison2;
            }
            return 0;
        }
        // Only an exact Dictionary class match takes the branch above, so a subclass or any other
        // type is ordered by comparing class names.
        return Dictionary.class.getName().compareTo(obj.getClass().getName());
    }

    public Dictionary deepCopy() {
        return new Dictionary(this);
    }

    public boolean equals(Dictionary other) {
        if (other != null) {
            // The version is compared by value without looking at the set flag. So an unset
            // version and a set version of 0 are equal when their maps match.
            if (this.version != other.version) {
                return false;
            }
            boolean this_present_entries = this.entries != null;
            boolean other_present_entries = other.entries != null;
            // The maps match when both are null, or when both are non-null and Map.equals holds. A
            // null map and an empty map are not equal.
            return !(this_present_entries || other_present_entries) || (this_present_entries && other_present_entries && this.entries.equals(other.entries));
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Unlike compareTo, instanceof also accepts subclasses.
        if (obj instanceof Dictionary) {
            return equals((Dictionary) obj);
        }
        return false;
    }

    public Map<String, String> getEntries() {
        return this.entries;
    }

    /**
     * A null map and an empty map both report 0, so callers need no null check before they size
     * the map.
     */
    public int getEntriesSize() {
        if (this.entries == null) {
            return 0;
        }
        return this.entries.size();
    }

    public short getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Hashes a constant, the version, the presence of the map, and then the map itself. Like
        // equals, it leaves out the version flag, so equal objects get equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(true);
        builder.append(this.version);
        boolean present_entries = this.entries != null;
        builder.append(present_entries);
        if (present_entries) {
            builder.append(this.entries);
        }
        return builder.toHashCode();
    }

    public boolean isSetEntries() {
        return this.entries != null;
    }

    public boolean isSetVersion() {
        return this.__isset_vector[0];
    }

    /**
     * Creates the map on first use. A duplicate key replaces the earlier value.
     */
    public void putToEntries(String key, String val) {
        if (this.entries == null) {
            this.entries = new HashMap<>();
        }
        this.entries.put(key, val);
    }

    public void read(TProtocol protocol) throws TException {
        TField field;
        protocol.readStructBegin();
        // Reads field headers until a header of type 0 (STOP) appears. A known id with the wrong
        // type, or an unknown id, is skipped with TProtocolUtil.skip so the stream stays aligned
        // on the next field.
        do {
            field = protocol.readFieldBegin();
            if (field.type == 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 6) {
                        this.version = protocol.readI16();
                        setVersionIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                        break;
                    }
                case 2:
                    if (field.type == 13) {
                        TMap map = protocol.readMapBegin();
                        // A new map replaces any existing one, so entries are not merged. A
                        // declared size of 0 gives an empty map, not null, which makes
                        // isSetEntries true. Duplicate keys in the stream keep the last value.
                        this.entries = new HashMap<>(map.size * 2);
                        for (int i = 0; i < map.size; i++) {
                            String key = protocol.readString();
                            String val = protocol.readString();
                            this.entries.put(key, val);
                        }
                        protocol.readMapEnd();
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                        break;
                    }
                default:
                    TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                    break;
            }
            protocol.readFieldEnd();
        } while (true);
    }

    public void setEntries(Map<String, String> entries) {
        this.entries = entries;
    }

    /**
     * Passing true does nothing, because the presence of entries is the map itself. Only false has
     * an effect, and it drops the map.
     */
    public void setEntriesIsSet(boolean z) {
        if (!z) {
            this.entries = null;
        }
    }

    public void setVersion(short version) {
        this.version = version;
        setVersionIsSet(true);
    }

    public void setVersionIsSet(boolean z) {
        this.__isset_vector[0] = z;
    }

    @Override
    public String toString() {
        // Prints the version even when it is unset, and prints the word null when there is no map.
        StringBuffer buffer =
                TextHelper.concatStringBuffer("Dictionary(", "version:");
        buffer.append(this.version);
        buffer.append(", ");
        buffer.append("entries:");
        if (this.entries == null) {
            buffer.append("null");
        } else {
            buffer.append(this.entries);
        }
        buffer.append(")");
        return buffer.toString();
    }

    public void unsetEntries() {
        this.entries = null;
    }

    public void unsetVersion() {
        this.__isset_vector[0] = false;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol protocol) throws TException {
        validate();
        protocol.writeStructBegin(new TStruct("Dictionary"));
        // The version is written whether or not it is set, so a reader of this output always marks
        // the version as set.
        protocol.writeFieldBegin(VERSION_FIELD_DESC);
        protocol.writeI16(this.version);
        protocol.writeFieldEnd();
        if (this.entries != null) {
            protocol.writeFieldBegin(ENTRIES_FIELD_DESC);
            // Declares Thrift type 11 (STRING) for both keys and values, together with the entry
            // count, before the pairs are written.
            protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.entries.size()));
            for (Map.Entry<String, String> entry : this.entries.entrySet()) {
                protocol.writeString(entry.getKey());
                protocol.writeString(entry.getValue());
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }
        // The STOP field ends the struct. This is what ends the field loop in read.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
