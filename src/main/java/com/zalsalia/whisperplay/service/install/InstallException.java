/*
 * A Thrift-serializable exception that carries two optional string fields, message with id 1 and
 * trace with id 2, where a field counts as set exactly when it is non-null. read fills the fields
 * from a protocol and skips anything it does not recognize. write emits only the set fields, so a
 * round trip keeps which fields were set. equals and compareTo both test set-ness first and then
 * string values, and the copy constructor backs deepCopy.
 */
package com.zalsalia.whisperplay.service.install;

import com.zalsalia.whisperplay.thrift.TBaseStruct;

import com.zalsalia.whisperplay.thrift.TBaseHelper;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import app.text.TextHelper;

import java.io.Serializable;

public class InstallException extends Exception
        implements TBaseStruct, Serializable {

    /**
     * Type byte 11 is Thrift's string type; these descriptors head the fields that write emits.
     */
    public static final TField MESSAGE_FIELD_DESC = new TField("message", (byte) 11, (short) 1);
    public static final TField TRACE_FIELD_DESC = new TField("trace", (byte) 11, (short) 2);
    public String message;
    public String trace;

    public InstallException() {
    }

    public InstallException(String paramString) {
        this();
        this.message = paramString;
    }

    /**
     * Copies field references; since strings are immutable, later setter calls on either object
     * never affect the other.
     */
    public InstallException(InstallException paramInstallException) {
        if (paramInstallException.isSetMessage())
            this.message = paramInstallException.message;
        if (paramInstallException.isSetTrace())
            this.trace = paramInstallException.trace;
    }

    public void clear() {
        this.message = null;
        this.trace = null;
    }

    /**
     * An object of another class is ordered by comparing class names. Otherwise message is
     * compared first on whether it is set and then by string order, and trace only breaks ties, so
     * messages "a" and "b" order "a" first whatever the traces hold.
     */
    public int compareTo(Object paramObject) {
        if (!InstallException.class.equals(paramObject.getClass())) {
            return InstallException.class.getName().compareTo(paramObject.getClass().getName());
        }
        InstallException paramInstallException = (InstallException) paramObject;
        int i = 0;

        i = TBaseHelper.compareTo(this.message != null, paramInstallException.message != null);
        if (i != 0)
            return i;
        if (this.message != null) {
            i = this.message.compareTo(paramInstallException.message);
            if (i != 0)
                return i;
        }
        i = TBaseHelper.compareTo(this.trace != null, paramInstallException.trace != null);
        if (i != 0)
            return i;
        if (this.trace != null) {
            i = this.trace.compareTo(paramInstallException.trace);
            if (i != 0)
                return i;
        }
        return 0;
    }

    public InstallException deepCopy() {
        return new InstallException(this);
    }

    /**
     * Two fields match when both are unset or both are set with equal strings; for example,
     * message "x" with no trace differs from message "x" with trace "t" and fails at the trace
     * check.
     */
    public boolean equals(InstallException paramInstallException) {
        if (paramInstallException == null)
            return false;
        boolean bool1 = isSetMessage();
        boolean bool2 = paramInstallException.isSetMessage();
        if (bool1 || bool2) {
            if ((!bool1) || (!bool2))
                return false;
            if (!this.message.equals(paramInstallException.message))
                return false;
        }
        bool1 = isSetTrace();
        bool2 = paramInstallException.isSetTrace();
        if (bool1 || bool2) {
            if ((!bool1) || (!bool2))
                return false;
            if (!this.trace.equals(paramInstallException.trace))
                return false;
        }
        return true;
    }

    public boolean equals(Object paramObject) {
        if (paramObject == null)
            return false;
        if ((paramObject instanceof InstallException))
            return equals((InstallException) paramObject);
        return false;
    }

    /**
     * Overrides Throwable.getMessage so callers see the Thrift field; the constructors never pass
     * a message to the superclass.
     */
    public String getMessage() {
        return this.message;
    }

    public String getTrace() {
        return this.trace;
    }

    public int hashCode() {
        return 0;
    }

    public boolean isSetMessage() {
        return this.message != null;
    }

    public boolean isSetTrace() {
        return this.trace != null;
    }

    /**
     * Reads field headers until the stop type 0 and then validates. A known id with a non-string
     * type, or any unknown id, is skipped with the maximum int as the depth limit, so a field with
     * id 3 from a newer peer is passed over rather than failing the read.
     */
    public void read(TProtocol paramTProtocol)
            throws TException {
        TField localTField = null;
        paramTProtocol.readStructBegin();
        while (true) {
            localTField = paramTProtocol.readFieldBegin();
            if (localTField.type == 0)
            {
            	paramTProtocol.readStructEnd();
            	validate();
            	return;
            }
            switch (localTField.id) {
                case 1:
                    if (localTField.type == 11) {
                        this.message = paramTProtocol.readString();
                    } else {
                        TProtocolUtil.skip(paramTProtocol, localTField.type, 2147483647);
                    }
                    break;
                case 2:
                    if (localTField.type == 11) {
                        this.trace = paramTProtocol.readString();
                    } else {
                        TProtocolUtil.skip(paramTProtocol, localTField.type, 2147483647);
                    }
                    break;
                default:
                    TProtocolUtil.skip(paramTProtocol, localTField.type, 2147483647);
            }
            paramTProtocol.readFieldEnd();
        }
    }

    public void setMessage(String paramString) {
        this.message = paramString;
    }

    /**
     * Set-ness is derived from non-null, so passing true leaves the field as it was and only false
     * clears it.
     */
    public void setMessageIsSet(boolean paramBoolean) {
        if (!paramBoolean)
            this.message = null;
    }

    public void setTrace(String paramString) {
        this.trace = paramString;
    }

    public void setTraceIsSet(boolean paramBoolean) {
        if (!paramBoolean)
            this.trace = null;
    }

    /**
     * The message always appears, as "null" when unset, while the trace appears only when set;
     * with message "disk full" and no trace, the text ends "disk full)".
     */
    public String toString() {
        StringBuffer localStringBuffer = TextHelper.concatStringBuffer("InstallException(", "message:");

        if (this.message == null) {
            localStringBuffer.append("null");
        } else {
            localStringBuffer.append(this.message);
        }

        if (this.trace != null) {
            localStringBuffer.append(", ");
            localStringBuffer.append("trace:");
            if (this.trace == null) {
                localStringBuffer.append("null");
            } else {
                localStringBuffer.append(this.trace);
            }
        }
        localStringBuffer.append(")");
        return localStringBuffer.toString();
    }

    public void unsetMessage() {
        this.message = null;
    }

    public void unsetTrace() {
        this.trace = null;
    }

    /**
     * No field is required, so nothing is checked; read calls this after the struct end and write
     * calls it before the first field.
     */
    public void validate()
            throws TException {
    }

    /**
     * Unset fields are omitted entirely, and a field stop marks the end that read's loop waits
     * for.
     */
    public void write(TProtocol paramTProtocol)
            throws TException {
        validate();

        paramTProtocol.writeStructBegin(new TStruct("InstallException"));
        if (this.message != null) {
            paramTProtocol.writeFieldBegin(MESSAGE_FIELD_DESC);
            paramTProtocol.writeString(this.message);
            paramTProtocol.writeFieldEnd();
        }
        if (this.trace != null) {
            paramTProtocol.writeFieldBegin(TRACE_FIELD_DESC);
            paramTProtocol.writeString(this.trace);
            paramTProtocol.writeFieldEnd();
        }
        paramTProtocol.writeFieldStop();
        paramTProtocol.writeStructEnd();
    }
}
