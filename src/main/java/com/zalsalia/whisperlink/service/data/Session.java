/*
 * Holds one transfer session: an int id, a string key, a long byte total, a nested DeviceCallback
 * struct and a mime type string, and moves it to and from a Thrift protocol. The two primitive
 * fields record whether they were assigned in a two-slot boolean vector, while the three object
 * fields count as set whenever they are non-null; copying, equality, hashing and ordering all
 * follow that split. read consumes fields by id until the stop marker and skips unknown or
 * mistyped ones, and write always emits the id and byte total but emits the others only when
 * non-null. validate runs after read and before write and has an empty body.
 */
package com.zalsalia.whisperlink.service.data;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import app.text.TextHelper;

import com.zalsalia.whisperlink.service.DeviceCallback;

import java.io.Serializable;

/**
 * Thrift struct describing a data transfer session between devices.
 */
public class Session implements TBaseStruct, Serializable {
    // Field type codes: 8 = i32, 10 = i64, 11 = string, 12 = struct
    public static final TField SESSION_ID_FIELD_DESC = new TField("sessionId",
                                                                  (byte)8,
                                                                  (short)1);
    public static final TField DATA_KEY_FIELD_DESC = new TField("dataKey",
                                                               (byte)11,
                                                               (short)2);
    public static final TField TOTAL_BYTES_FIELD_DESC = new TField("totalBytes",
                                                                   (byte)10,
                                                                   (short)3);
    public static final TField DATA_EXPORTER_FIELD_DESC = new TField("dataExporter",
                                                                     (byte)12,
                                                                     (short)4);

    /**
     * Field id 5 with type 11 must match case 5 in read; change both together or incoming mime
     * types will be skipped.
     */
    public static final TField MIME_TYPE_FIELD_DESC = new TField("mimeType",
                                                                 (byte)11,
                                                                 (short)5);

    /**
     * Assigning this public field directly leaves the isset flag untouched, so isSetSessionId and
     * compareTo only see the value once setSessionId, a constructor or read sets the flag.
     */
    public int sessionId;
    /**
     * No separate flag exists for this field: null means unset, and every presence check tests for
     * null.
     */
    public String dataKey;
    public long totalBytes;
    /**
     * Holds a nested struct; write delegates to its own write, and read replaces it with a freshly
     * read instance.
     */
    public DeviceCallback dataExporter;
    public String mimeType;

    // isset id assignments
    public static final int __SESSIONID_ISSET_ID = 0;
    public static final int __TOTALBYTES_ISSET_ID = 1;
    /**
     * Slot 0 tracks sessionId and slot 1 tracks totalBytes; the copy constructor also allocates
     * exactly two slots, so both sizes must grow together if another primitive field gets a flag.
     */
    public boolean[] __isset_vector = new boolean[2];

    /**
     * Leaves every flag false, both numbers zero and every object field null, the same state clear
     * produces.
     */
    public Session() {
    }

    /**
     * mimeType is not a parameter and stays null, while both primitive flags are marked set even
     * if the values passed are zero.
     */
    public Session(int sessionId,
                   String dataKey,
                   long totalBytes,
                   DeviceCallback dataExporter) {
        this();
        this.sessionId = sessionId;
        this.__isset_vector[__SESSIONID_ISSET_ID] = true;
        this.dataKey = dataKey;
        this.totalBytes = totalBytes;
        this.__isset_vector[__TOTALBYTES_ISSET_ID] = true;
        this.dataExporter = dataExporter;
    }

    public Session(Session other) {
        __isset_vector = new boolean[2];
        // Copies the flags first so the new instance reports the same isset state as the source,
        // including a primitive that holds a value but is flagged unset.
        System.arraycopy(other.__isset_vector, 0, __isset_vector, 0, other.__isset_vector.length);
        this.sessionId = other.sessionId;
        if (other.isSetDataKey()) {
            this.dataKey = other.dataKey;
        }
        this.totalBytes = other.totalBytes;
        // The exporter goes through DeviceCallback's copy constructor rather than sharing the
        // reference; the string fields are shared as they are.
        if (other.isSetDataExporter()) {
            this.dataExporter = new DeviceCallback(other.dataExporter);
        }
        if (other.isSetMimeType()) {
            this.mimeType = other.mimeType;
        }

    }

    public Session deepCopy() {
        return new Session(this);
    }

    /**
     * Returns the instance to the no-argument constructor state, which matters before reusing it
     * with read, because read only overwrites fields that appear in the stream.
     */
    public void clear() {
        setSessionIdIsSet(false);
        this.sessionId = 0;
        this.dataKey = null;
        setTotalBytesIsSet(false);
        this.totalBytes = 0;
        this.dataExporter = null;
        this.mimeType = null;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
        this.__isset_vector[__SESSIONID_ISSET_ID] = true;
    }

    /**
     * Only the flag is cleared; the stored number stays, and write still sends it because write
     * ignores the flag.
     */
    public void unsetSessionId() {
        this.__isset_vector[__SESSIONID_ISSET_ID] = false;
    }

    // Returns true if field sessionId is set (has been assigned a value) and
    // false otherwise
    public boolean isSetSessionId() {
        return this.__isset_vector[__SESSIONID_ISSET_ID];
    }

    public void setSessionIdIsSet(boolean value) {
        this.__isset_vector[__SESSIONID_ISSET_ID] = value;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void unsetDataKey() {
        this.dataKey = null;
    }

    // Returns true if field dataKey is set (has been assigned a value) and
    // false otherwise
    public boolean isSetDataKey() {
        return this.dataKey != null;
    }

    /**
     * Passing true does nothing: an object field becomes present only by assigning a non-null
     * value.
     */
    public void setDataKeyIsSet(boolean value) {
        if (!value) {
            this.dataKey = null;
        }
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        this.__isset_vector[__TOTALBYTES_ISSET_ID] = true;
    }

    public void unsetTotalBytes() {
        this.__isset_vector[__TOTALBYTES_ISSET_ID] = false;
    }

    // Returns true if field totalBytes is set (has been assigned a value) and
    // false otherwise
    public boolean isSetTotalBytes() {
        return this.__isset_vector[__TOTALBYTES_ISSET_ID];
    }

    public void setTotalBytesIsSet(boolean value) {
        this.__isset_vector[__TOTALBYTES_ISSET_ID] = value;
    }

    public DeviceCallback getDataExporter() {
        return this.dataExporter;
    }

    public void setDataExporter(DeviceCallback dataExporter) {
        this.dataExporter = dataExporter;
    }

    public void unsetDataExporter() {
        this.dataExporter = null;
    }

    // Returns true if field dataExporter is set (has been assigned a value) and
    // false otherwise
    public boolean isSetDataExporter() {
        return this.dataExporter != null;
    }

    public void setDataExporterIsSet(boolean value) {
        if (!value) {
            this.dataExporter = null;
        }
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void unsetMimeType() {
        this.mimeType = null;
    }

    // Returns true if field mimeType is set (has been assigned a value) and
    // false otherwise
    public boolean isSetMimeType() {
        return this.mimeType != null;
    }

    public void setMimeTypeIsSet(boolean value) {
        if (!value) {
            this.mimeType = null;
        }
    }

    /**
     * Fields missing from the stream keep whatever this instance held before, so an object reused
     * without clear can mix old and new values.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }
            // Each case accepts the value only when the wire type equals the expected code;
            // otherwise it skips the value so the stream stays aligned. For example, id 3 arriving
            // as type 11 is skipped, leaving totalBytes and its flag unchanged.
            switch (field.id) {
            case 1: // SESSION_ID
                if (field.type == 8) {
                    this.sessionId = iprot.readI32();
                    this.__isset_vector[__SESSIONID_ISSET_ID] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                break;
            case 2: // DATA_KEY
                if (field.type == 11) {
                    this.dataKey = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                break;
            case 3: // TOTAL_BYTES
                if (field.type == 10) {
                    this.totalBytes = iprot.readI64();
                    this.__isset_vector[__TOTALBYTES_ISSET_ID] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                break;
            case 4: // DATA_EXPORTER
                if (field.type == 12) {
                    // A new DeviceCallback is built and filled from the nested struct, replacing
                    // any previous exporter rather than merging into it.
                    this.dataExporter = new DeviceCallback();
                    this.dataExporter.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                break;
            case 5: // MIME_TYPE
                if (field.type == 11) {
                    this.mimeType = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                break;
            default:
                // Unknown ids are skipped with the maximum depth limit, so a sender that adds
                // fields does not break this reader.
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                break;
            }
            // Runs after every field, including skipped ones, to keep the protocol's field framing
            // balanced.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        validate();
    }

    /**
     * Fields go out in id order: sessionId and totalBytes unconditionally, the other three only
     * when non-null.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(new TStruct("Session"));
        // The isset flag is not consulted, so after clear or unsetSessionId this still writes the
        // current value, which is 0 after clear.
        oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
        oprot.writeI32(this.sessionId);
        oprot.writeFieldEnd();
        if (this.dataKey != null) {
            oprot.writeFieldBegin(DATA_KEY_FIELD_DESC);
            oprot.writeString(this.dataKey);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(TOTAL_BYTES_FIELD_DESC);
        oprot.writeI64(this.totalBytes);
        oprot.writeFieldEnd();
        if (this.dataExporter != null) {
            oprot.writeFieldBegin(DATA_EXPORTER_FIELD_DESC);
            this.dataExporter.write(oprot);
            oprot.writeFieldEnd();
        }

        if(this.mimeType != null) {
            oprot.writeFieldBegin(MIME_TYPE_FIELD_DESC);
            oprot.writeString(this.mimeType);
            oprot.writeFieldEnd();
        }

        // The stop marker is the type-0 field that ends the loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Produces the fields in id order with ", " separators; null object fields print as the
        // text null.
        StringBuffer buffer = TextHelper.concatStringBuffer("Session(", "sessionId:");
        buffer.append(this.sessionId);
        buffer.append(", ");

        buffer.append("dataKey:");
        if (this.dataKey == null) {
            buffer.append("null");
        } else {
            buffer.append(this.dataKey);
        }
        buffer.append(", ");

        buffer.append("totalBytes:");
        buffer.append(this.totalBytes);
        buffer.append(", ");

        buffer.append("dataExporter:");
        if (this.dataExporter == null) {
            buffer.append("null");
        } else {
            buffer.append(this.dataExporter);
        }

        // The mime type section, including its leading separator, is added only when set, so
        // sessions without one end right after the exporter value.
        if(this.mimeType != null) {
            buffer.append(", ");

            buffer.append("mimeType:");
            if (this.mimeType == null) {
                buffer.append("null");
            } else {
                buffer.append(this.mimeType);
            }
        }

        buffer.append(")");
        return buffer.toString();
    }

    /**
     * With the empty body, read and write accept any combination of set and unset fields.
     */
    public void validate() throws TException {
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Routes to the typed overload; any object of another type, and null, compare unequal.
        if (that instanceof Session) {
            return this.equals((Session)that);
        }
        return false;
    }

    public boolean equals(Session that) {
        if (that == null) {
            return false;
        }

        // sessionId and totalBytes are always treated as present, so they are compared by value
        // regardless of their isset flags; two sessions differing only in a flag are equal.
        boolean thisPresentSessionId = true;
        boolean thatPresentSessionId = true;
        if (thisPresentSessionId || thatPresentSessionId) {
            if (!thisPresentSessionId || !thatPresentSessionId) {
                return false;
            }
            if (this.sessionId != that.sessionId) {
                return false;
            }
        }

        // Object fields are present when non-null: one null and one set gives unequal, both null
        // means this field matches and checking moves on.
        boolean thisPresentDataKey = true && this.isSetDataKey();
        boolean thatPresentDataKey = true && that.isSetDataKey();
        if (thisPresentDataKey || thatPresentDataKey) {
            if (!thisPresentDataKey || !thatPresentDataKey) {
                return false;
            }
            if (!this.dataKey.equals(that.dataKey)) {
                return false;
            }
        }

        boolean thisPresentTotalBytes = true;
        boolean thatPresentTotalBytes = true;
        if (thisPresentTotalBytes || thatPresentTotalBytes) {
            if (!thisPresentTotalBytes || !thatPresentTotalBytes) {
                return false;
            }
            if (this.totalBytes != that.totalBytes) {
                return false;
            }
        }

        boolean thisPresentDataExporter = true && this.isSetDataExporter();
        boolean thatPresentDataExporter = true && that.isSetDataExporter();
        if (thisPresentDataExporter || thatPresentDataExporter) {
            if (!thisPresentDataExporter || !thatPresentDataExporter) {
                return false;
            }
            // Equality of the nested struct is decided by DeviceCallback.equals.
            if (!this.dataExporter.equals(that.dataExporter)) {
                return false;
            }
        }

        boolean thisPresentMimeType = true && this.isSetMimeType();
        boolean thatPresentMimeType = true && that.isSetMimeType();
        if(thisPresentMimeType || thatPresentMimeType) {
            if (!thisPresentMimeType || !thatPresentMimeType) {
                return false;
            }
            if (!this.mimeType.equals(that.mimeType)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Follows the same field order and presence rules as equals, appending a presence boolean
        // and then the value, so sessions equal under equals get the same hash as long as
        // DeviceCallback keeps its own equals and hashCode consistent.
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.append(true);
        builder.append(this.sessionId);

        boolean present_dataKey = true && (isSetDataKey());
        builder.append(present_dataKey);
        if (present_dataKey)
            builder.append(this.dataKey);

        boolean present_totalBytes = true;
        builder.append(present_totalBytes);
        if (present_totalBytes)
            builder.append(this.totalBytes);

        boolean present_dataExporter = true && (isSetDataExporter());
        builder.append(present_dataExporter);
        if (present_dataExporter)
            builder.append(this.dataExporter);

        boolean present_mimeType = true && (isSetMimeType());
        builder.append(present_mimeType);
        if(present_mimeType)
            builder.append(this.mimeType);

        return builder.toHashCode();
    }

    /**
     * Orders first by class name when other is not exactly a Session, then field by field in id
     * order, comparing presence before value and returning at the first difference; other must be
     * non-null because getClass is called on it.
     */
    public int compareTo(Object other) {
        if (!Session.class.equals(other.getClass())) {
            return Session.class.getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        Session typedOther = (Session)other;

        lastComparison = TBaseHelper.compareTo(__isset_vector[__SESSIONID_ISSET_ID],
                                                    typedOther.__isset_vector[__SESSIONID_ISSET_ID]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Unlike equals, the value is compared only when the flag is set, so two sessions whose
        // ids are both flagged unset tie on this field even if the stored numbers differ, while
        // equals would call them unequal.
        if (__isset_vector[__SESSIONID_ISSET_ID]) {
            lastComparison = TBaseHelper.compareTo(sessionId, typedOther.sessionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(dataKey != null, typedOther.dataKey != null);
        if (lastComparison != 0) {
            return lastComparison;
        }
        // The presence comparison above already returned when only one side was set, so
        // typedOther.dataKey is non-null here as well.
        if (dataKey != null) {
            lastComparison = dataKey.compareTo(typedOther.dataKey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(__isset_vector[__TOTALBYTES_ISSET_ID],
                                                    typedOther.__isset_vector[__TOTALBYTES_ISSET_ID]);
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Same rule as for sessionId: an unset totalBytes flag on both sides skips the value
        // comparison.
        if (__isset_vector[__TOTALBYTES_ISSET_ID]) {
            lastComparison = TBaseHelper.compareTo(totalBytes, typedOther.totalBytes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(dataExporter != null, typedOther.dataExporter != null);
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (dataExporter != null) {
            // Relies on DeviceCallback.compareTo for the nested struct; both sides are non-null
            // here by the presence check above.
            lastComparison = dataExporter.compareTo(typedOther.dataExporter);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(mimeType != null, typedOther.mimeType != null);
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(mimeType != null) {
            // Reached only when both mime types are non-null; ordering is that of
            // String.compareTo.
            lastComparison = mimeType.compareTo(typedOther.mimeType);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

}
