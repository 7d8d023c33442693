/*
 * A Thrift RPC service with three operations. Each takes a string filter map and a DeviceCallback:
 * addServiceFilter, removeServiceFilter and refresh, and only refresh returns a boolean. Client
 * packs the arguments into an args struct inside a CALL message with an increasing sequence id and
 * flushes it. For refresh only, Client then reads the reply and checks it for an exception, a
 * sequence mismatch or a missing result. Processor reads a message header, picks the operation by
 * name, hands the decoded arguments to an Iface implementation, and writes a reply only for
 * refresh or for an unknown name. The nested args and result classes define the wire layout:
 * filter is field 1, a map<string,string>; callback is field 2, a struct; and the refresh answer
 * is field 0, a bool.
 */
package com.zalsalia.whisperlink.service;

import app.text.TextHelper;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EndpointDiscovery {

    /**
     * The contract shared by both sides. Client implements it by sending messages, and Processor
     * calls a server-side implementation of it.
     */
    public interface Iface {
        void addServiceFilter(Map<String, String> filter, DeviceCallback deviceCallback) throws TException;

        boolean refresh(Map<String, String> filter, DeviceCallback deviceCallback) throws TException;

        void removeServiceFilter(Map<String, String> filter, DeviceCallback deviceCallback) throws TException;
    }

    /**
     * refresh reads its reply from iprot_ straight after sending. A reply is therefore expected to
     * arrive before any other call's reply on the same input.
     */
    public static class Client implements EndpointDiscovery.Iface, TServiceClient {
        public TProtocol iprot_;
        public TProtocol oprot_;
        /**
         * Incremented before every call, including calls that expect no reply. refresh compares
         * its reply with the latest value. Example: addServiceFilter sends id 1, then refresh
         * sends id 2, so the reply must carry 2.
         */
        public int seqid_;

        public Client(TProtocol iprot, TProtocol oprot) {
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        @Override
        public void addServiceFilter(Map<String, String> filter, DeviceCallback callback) throws TException {
            // Message type 1 is CALL. Nothing is read back, so a failure on the server is not
            // reported to this caller.
            this.oprot_.writeMessageBegin(new TMessage("addServiceFilter", (byte) 1, ++this.seqid_));
            addServiceFilter_args args = new addServiceFilter_args();
            args.filter = filter;
            args.callback = callback;
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // Flushes the transport so that a buffering transport sends the request now and does
            // not hold it.
            this.oprot_.getTransport().flush();
        }

        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        @Override
        public boolean refresh(Map<String, String> filter, DeviceCallback callback) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("refresh", (byte) 1, ++this.seqid_));
            refresh_args args = new refresh_args();
            args.filter = filter;
            args.callback = callback;
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            // Type 3 is EXCEPTION. The server's TApplicationException is decoded and the message
            // end is consumed before it is rethrown here.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                // Code 4 is the BAD_SEQUENCE_ID type of TApplicationException.
                throw new TApplicationException(4, "refresh failed: out of sequence response");
            } else {
                refresh_result result = new refresh_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // The answer is trusted only if the success field was actually present. Otherwise
                // code 5, MISSING_RESULT, is thrown, so a reply that is absent is not taken for
                // false.
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                throw new TApplicationException(5, "refresh failed: unknown result");
            }
        }

        @Override
        public void removeServiceFilter(Map<String, String> filter, DeviceCallback callback) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 1, ++this.seqid_));
            removeServiceFilter_args args = new removeServiceFilter_args();
            args.filter = filter;
            args.callback = callback;
            args.write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
        }

        /**
         * The single-protocol form uses one protocol for both reading and writing.
         */
        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol iprot) {
                return new Client(iprot, iprot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }
    }

    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * The implementation that every decoded call is sent to.
         */
        public EndpointDiscovery.Iface iface_;

        public Processor(EndpointDiscovery.Iface iface) {
            iface_ = iface;
        }

        @Override
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, null);
        }

        public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
            // A caller that has already read the header can pass it in. When msg is null, the
            // header is read here.
            if (msg == null) {
                msg = iprot.readMessageBegin();
            }
            int seqid = msg.seqid;
            try {
                // addServiceFilter and removeServiceFilter write no reply
                if (msg.name.equals("addServiceFilter")) {
                    addServiceFilter_args args = new addServiceFilter_args();
                    args.read(iprot);
                    // The whole request, including its message end, is consumed before the
                    // implementation runs.
                    iprot.readMessageEnd();
                    this.iface_.addServiceFilter(args.filter, args.callback);
                } else if (msg.name.equals("removeServiceFilter")) {
                    removeServiceFilter_args args2 = new removeServiceFilter_args();
                    args2.read(iprot);
                    iprot.readMessageEnd();
                    this.iface_.removeServiceFilter(args2.filter, args2.callback);
                } else {
                    if (msg.name.equals("refresh")) {
                        refresh_args args3 = new refresh_args();
                        args3.read(iprot);
                        iprot.readMessageEnd();
                        refresh_result result = new refresh_result();
                        result.success = this.iface_.refresh(args3.filter, args3.callback);
                        // The flag, not the value, controls whether write emits the field. Setting
                        // it means a false answer is still sent.
                        result.__isset_vector[0] = true;
                        // Type 2 is REPLY. Echoing the request's seqid lets the client's sequence
                        // check pass.
                        oprot.writeMessageBegin(new TMessage("refresh", (byte) 2, seqid));
                        result.write(oprot);
                        oprot.writeMessageEnd();
                    } else {
                        // Skips the unread argument struct (type 12) so the input is positioned
                        // after this message. The reply is then an EXCEPTION carrying code 1,
                        // UNKNOWN_METHOD.
                        TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                        iprot.readMessageEnd();
                        TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                        oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                        x.write(oprot);
                        oprot.writeMessageEnd();
                    }
                    // Runs only for refresh and for unknown names. The two one-way branches write
                    // nothing, so they have nothing to flush.
                    oprot.getTransport().flush();
                }
                // Returns true even for an unknown method name, because an error reply was still
                // written.
                return true;
            } catch (TProtocolException e) {
                iprot.readMessageEnd();
                // Code 7 is PROTOCOL_ERROR. The error reply reuses the request's name and seqid,
                // and process returns false.
                TApplicationException x2 = new TApplicationException(7, e.getMessage());
                TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), x2, oprot);
                return false;
            }
        }
    }

    /**
     * Has the same field ids and types as refresh_args and removeServiceFilter_args. Only the
     * struct name passed to write differs.
     */
    public static final class addServiceFilter_args implements Serializable {
        public static final TField CALLBACK_FIELD_DESC = new TField("callback", (byte) 12, (short) 2);
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public DeviceCallback callback;
        public Map<String, String> filter;

        public addServiceFilter_args() {
        }

        public addServiceFilter_args(Map<String, String> filter, DeviceCallback callback) {
            this();
            this.filter = filter;
            this.callback = callback;
        }

        public void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            // A field that is missing from the stream stays null and reaches the implementation as
            // null.
            do {
                field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 13) {
                            TMap map = protocol.readMapBegin();
                            // A new map replaces any earlier one, and a duplicate key keeps the
                            // last value read.
                            this.filter = new HashMap<>(map.size * 2);
                            for (int i = 0; i < map.size; i++) {
                                String key = protocol.readString();
                                String val = protocol.readString();
                                this.filter.put(key, val);
                            }
                            protocol.readMapEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        if (field.type == 12) {
                            // DeviceCallback's own read consumes the nested struct up to its STOP,
                            // which leaves this loop at the next outer field.
                            this.callback = new DeviceCallback();
                            this.callback.read(protocol);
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

        /**
         * A null field is left out of the output entirely, so the reader sees it as null.
         */
        public void write(TProtocol protocol) throws TException {
            TextHelper.writeStructStart("addServiceFilter_args", protocol);
            if (this.filter != null) {
                protocol.writeFieldBegin(FILTER_FIELD_DESC);
                // Type 11 (STRING) is declared for both key and value, followed by the entry
                // count.
                protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.filter.size()));
                for (Map.Entry<String, String> entry : this.filter.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            if (this.callback != null) {
                protocol.writeFieldBegin(CALLBACK_FIELD_DESC);
                this.callback.write(protocol);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Arguments for refresh, in the same layout as the other two args classes.
     */
    public static final class refresh_args implements Serializable {
        public static final TField CALLBACK_FIELD_DESC = new TField("callback", (byte) 12, (short) 2);
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public DeviceCallback callback;
        public Map<String, String> filter;

        public refresh_args() {
        }

        public refresh_args(Map<String, String> filter, DeviceCallback callback) {
            this();
            this.filter = filter;
            this.callback = callback;
        }

        public void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            // Ends on a STOP header. An id other than 1 or 2, or a field with an unexpected type,
            // is skipped.
            do {
                field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 13) {
                            TMap map = protocol.readMapBegin();
                            this.filter = new HashMap<>(map.size * 2);
                            for (int i = 0; i < map.size; i++) {
                                String key = protocol.readString();
                                String val = protocol.readString();
                                this.filter.put(key, val);
                            }
                            protocol.readMapEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        if (field.type == 12) {
                            this.callback = new DeviceCallback();
                            this.callback.read(protocol);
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

        /**
         * Writes filter before callback, and only the fields that are non-null.
         */
        public void write(TProtocol protocol) throws TException {
            TextHelper.writeStructStart("refresh_args", protocol);
            if (this.filter != null) {
                protocol.writeFieldBegin(FILTER_FIELD_DESC);
                protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.filter.size()));
                for (Map.Entry<String, String> entry : this.filter.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            if (this.callback != null) {
                protocol.writeFieldBegin(CALLBACK_FIELD_DESC);
                this.callback.write(protocol);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Carries refresh's answer as field 0, a bool. The flag in __isset_vector tells a false answer
     * apart from no answer.
     */
    public static final class refresh_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public boolean success;

        public refresh_result() {
            __isset_vector = new boolean[1];
        }

        public refresh_result(boolean success) {
            this();
            this.success = success;
            // This constructor marks the answer as present, so write will emit it.
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            do {
                field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        // Type 2 is BOOL. The flag is set only when a well-typed field 0 is read.
                        if (field.type == 2) {
                            this.success = protocol.readBool();
                            this.__isset_vector[0] = true;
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

        public void write(TProtocol protocol) throws TException {
            TextHelper.writeStructStart("refresh_result", protocol);
            // When the flag is unset an empty struct is written, and the client turns that into
            // code 5.
            if (this.__isset_vector[0]) {
                protocol.writeFieldBegin(SUCCESS_FIELD_DESC);
                protocol.writeBool(this.success);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Arguments for removeServiceFilter. The Processor reads them and writes no reply.
     */
    public static final class removeServiceFilter_args implements Serializable {
        public static final TField CALLBACK_FIELD_DESC = new TField("callback", (byte) 12, (short) 2);
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public DeviceCallback callback;
        public Map<String, String> filter;

        public removeServiceFilter_args() {
        }

        public removeServiceFilter_args(Map<String, String> filter, DeviceCallback callback) {
            this();
            this.filter = filter;
            this.callback = callback;
        }

        public void read(TProtocol protocol) throws TException {
            TField field;
            protocol.readStructBegin();
            // Reads field 1 as the filter map and field 2 as the callback struct, skipping
            // anything else until STOP.
            do {
                field = protocol.readFieldBegin();
                if (field.type == 0) {
                    protocol.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 13) {
                            TMap map = protocol.readMapBegin();
                            this.filter = new HashMap<>(map.size * 2);
                            for (int i = 0; i < map.size; i++) {
                                String key = protocol.readString();
                                String val = protocol.readString();
                                this.filter.put(key, val);
                            }
                            protocol.readMapEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(protocol, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        if (field.type == 12) {
                            this.callback = new DeviceCallback();
                            this.callback.read(protocol);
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

        /**
         * Puts removeServiceFilter_args as the struct name. Null fields are left out.
         */
        public void write(TProtocol protocol) throws TException {
            TextHelper.writeStructStart("removeServiceFilter_args", protocol);
            if (this.filter != null) {
                protocol.writeFieldBegin(FILTER_FIELD_DESC);
                protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, this.filter.size()));
                for (Map.Entry<String, String> entry : this.filter.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            if (this.callback != null) {
                protocol.writeFieldBegin(CALLBACK_FIELD_DESC);
                this.callback.write(protocol);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
