/*
 * Defines the callback side of a Thrift service with two notifications, servicesUpdate and
 * refreshComplete. Each carries a string filter map, and servicesUpdate also carries a list of
 * ServiceEndpointData. Client encodes a call as a CALL message whose body is the matching _args
 * struct, flushes the transport and never reads a reply. Processor reads a message header, decodes
 * the same _args struct and passes the fields to an Iface implementation. It writes back only for
 * unknown method names and protocol errors. The _args classes hold the wire layout, field 1 a
 * string map and field 2 a struct list, and both sides use them.
 */
package com.zalsalia.whisperlink.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceDiscoveryCb {

    /**
     * Receiver of both notifications; Processor calls these after decoding the arguments, and
     * Client implements them by sending the arguments over the wire.
     */
    public interface Iface {
        void refreshComplete(Map<String, String> filter) throws TException;

        void servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws TException;
    }

    /**
     * Sends calls on oprot_ only; iprot_ is stored and returned by getInputProtocol, but no method
     * here reads from it.
     */
    public static class Client implements TServiceClient, Iface {
        public TProtocol iprot_;
        public TProtocol oprot_;
        /**
         * Sequence number of the last call sent, starting at 0 so the first call carries 1; each
         * call increments it before writing the header.
         */
        public int seqid_;

        /**
         * The single-protocol form uses the same protocol for both input and output.
         */
        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol prot) {
                return new Client(prot, prot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }

        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        public Client(TProtocol iprot, TProtocol oprot) {
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        @Override
        public void servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws TException {
            TProtocol oprot = this.oprot_;
            // The field is incremented before the header is written, so header and field agree;
            // e.g. after two calls seqid_ is 2 and the third call sends 3.
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            // Message type 1 is Thrift's CALL; no reply is read, so the method returns as soon as
            // the bytes are flushed.
            oprot.writeMessageBegin(new TMessage("servicesUpdate", (byte) 1, i));
            new servicesUpdate_args(filter, serviceEndpointList).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // The flush pushes the message out of a buffered transport, since nothing else on this
            // path forces the bytes to be written.
            this.oprot_.getTransport().flush();
        }

        @Override
        public void refreshComplete(Map<String, String> filter) throws TException {
            TProtocol oprot = this.oprot_;
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            // Same framing as servicesUpdate, with the filter map as the only argument.
            oprot.writeMessageBegin(new TMessage("refreshComplete", (byte) 1, i));
            new refreshComplete_args(filter).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
        }
    }

    /**
     * Dispatches by message name to iface_; a successful call writes nothing back, which matches a
     * Client that never waits for a reply.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        public Iface iface_;

        public Processor(Iface iface) {
            this.iface_ = iface;
        }

        @Override
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, (TMessage) null);
        }

        /**
         * The message parameter lets a caller that has already read the header pass it in; null
         * means the header is read here from iprot.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage message) throws TException {
            if (message == null) {
                message = iprot.readMessageBegin();
            }
            int seqid = message.seqid;
            try {
                TApplicationException cx;
                if (message.name.equals("servicesUpdate")) {
                    servicesUpdate_args args = new servicesUpdate_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    // Argument fields absent from the input stay null and reach the implementation
                    // as null.
                    this.iface_.servicesUpdate(args.filter, args.serviceEndpointList);
                } else if (message.name.equals("refreshComplete")) {
                    refreshComplete_args args2 = new refreshComplete_args();
                    args2.read(iprot);
                    iprot.readMessageEnd();
                    this.iface_.refreshComplete(args2.filter);
                } else {
                    // Unknown method: skip the call and reply with an exception message
                    TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                    iprot.readMessageEnd();
                    // Code 1 is UNKNOWN_METHOD; the reply reuses the caller's name and seqid with
                    // message type 3, EXCEPTION, so the caller can match it to its call.
                    cx = new TApplicationException(1, "Invalid method name: '" + message.name + "'");
                    oprot.writeMessageBegin(new TMessage(message.name, (byte) 3, message.seqid));
                    cx.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                }
                return true;
            } catch (TProtocolException ex) {
                iprot.readMessageEnd();
                // Code 7 is PROTOCOL_ERROR; the exception is passed to TextHelper.writeMessage
                // with the original name and seqid, and false reports that the message failed.
                TApplicationException cx2 = new TApplicationException((int) 7, ex.getMessage());
                TextHelper.writeMessage(oprot, new TMessage(message.name, (byte) 3, seqid), cx2, oprot);
                return false;
            }
        }
    }

    /**
     * Either field may be null; write omits null fields, and read leaves fields that are missing
     * from the input as null.
     */
    public static final class servicesUpdate_args implements Serializable {
        /**
         * Type 13 is MAP and 15 is LIST; these ids and types must match what read checks for.
         */
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public static final TField SERVICE_ENDPOINT_LIST_FIELD_DESC = new TField("serviceEndpointList", (byte) 15, (short) 2);
        public Map<String, String> filter;
        public List<ServiceEndpointData> serviceEndpointList;

        public servicesUpdate_args(Map<String, String> map, List<ServiceEndpointData> arrayList) {
            this.filter = map;
            this.serviceEndpointList = arrayList;
        }

        public servicesUpdate_args() {

        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("servicesUpdate_args", oprot);
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                // Key and value type 11 is STRING; the entry count is written before the entries
                // so read can bound its loop.
                oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.filter.size()));
                for (Map.Entry<String, String> entry : this.filter.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            if (this.serviceEndpointList != null) {
                oprot.writeFieldBegin(SERVICE_ENDPOINT_LIST_FIELD_DESC);
                // Element type 12 is STRUCT; each ServiceEndpointData writes its own fields and
                // its own stop field.
                oprot.writeListBegin(new TList((byte) 12, serviceEndpointList.size()));
                for (ServiceEndpointData arrayList : this.serviceEndpointList) {
                    arrayList.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The stop field ends the struct; read keeps looping until it sees field type 0.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is STOP and is the only way out of the loop.
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TList list;
                short s = field.id;
                int i;
                if (s != (short) 1) {
                    // Unknown ids, and known ids with an unexpected type, are skipped rather than
                    // rejected, so input carrying extra fields still decodes.
                    if (s != (short) 2 || field.type != (byte) 15) {
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                    } else {
                        list = iprot.readListBegin();
                        // A repeated field replaces the earlier list instead of appending to it.
                        this.serviceEndpointList = new ArrayList(list.size);
                        for (i = 0; i < list.size; i++) {
                            ServiceEndpointData elem = new ServiceEndpointData();
                            elem.read(iprot);
                            this.serviceEndpointList.add(elem);
                        }
                        iprot.readListEnd();
                    }
                } else if (field.type != (byte) 13) {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                } else {
                    TMap map = iprot.readMapBegin();
                    // A capacity of twice the entry count keeps the map under the default 0.75
                    // load factor; e.g. 6 entries ask for 12, which HashMap rounds up to 16. A
                    // duplicate key keeps the last value read.
                    this.filter = new HashMap(map.size * 2);
                    for (i = 0; i < map.size; i++) {
                        // The key is read into a local first so that key and value are consumed in
                        // wire order.
                        String key = iprot.readString();
                        this.filter.put(key, iprot.readString());
                    }
                    iprot.readMapEnd();
                }
                iprot.readFieldEnd();
            }
        }
    }

    /**
     * Same layout as field 1 of servicesUpdate_args, with no second field.
     */
    public static final class refreshComplete_args implements Serializable {
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public Map<String, String> filter;

        public refreshComplete_args(Map<String, String> map) {
            this.filter = map;
        }

        public refreshComplete_args() {

        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("refreshComplete_args", oprot);
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.filter.size()));
                for (Map.Entry<String, String> entry : this.filter.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                short s = field.id;
                if (s != (short) 1) {
                    // Any id other than 1, and id 1 with a non-map type, is skipped, so unknown
                    // fields do not stop decoding.
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                } else if (field.type != (byte) 13) {
                    TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                } else {
                    TMap map = iprot.readMapBegin();
                    this.filter = new HashMap(map.size * 2);
                    for (int i = 0; i < map.size; i++) {
                        String key = iprot.readString();
                        this.filter.put(key, iprot.readString());
                    }
                    iprot.readMapEnd();
                }
                iprot.readFieldEnd();
            }
        }
    }
}
