/*
 * Defines the Thrift RPC surface for property subscriptions, with three calls: subscribeListener,
 * renewSubscription and cancelSubscription. On the client side, Client writes a CALL message with
 * an args struct, flushes, then blocks to read the matching reply into a result struct. On the
 * server side, Processor reads the call name, decodes the args struct, invokes an Iface
 * implementation and writes a REPLY carrying the result struct. The six nested _args/_result
 * classes hold the wire encoding for each call. Each one's read skips unknown or mistyped fields,
 * and each one's write omits null fields.
 */
package com.zalsalia.whisperlink.service.event;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertySubscriptionManager {
    /**
     * Blocking client that speaks over one input and one output protocol. Each call writes its
     * request and then reads its reply before returning, so calls on one instance must not
     * interleave: they share seqid_ and both protocols.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Sequence number of the last request sent; each call pre-increments it, and the reply
         * must echo the same value.
         */
        public int seqid_;
        public TProtocol iprot_;
        public TProtocol oprot_;

        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol prot) {
                // A single protocol serves both directions, as with a duplex socket transport.
                return new Client(prot, prot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }

        public Client(TProtocol iprot, TProtocol oprot) {
            this.seqid_ = 0;
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        @Override
        public SubscriptionReply subscribeListener(Description publisher, DeviceCallback subscriber, List<PropertySubscriptionInfo> propertiesInfo) throws TException {
            // Message type 1 is Thrift CALL; because of the pre-increment, the first call on a
            // fresh client carries seqid 1.
            this.oprot_.writeMessageBegin(new TMessage("subscribeListener", (byte) 1, ++this.seqid_));
            new subscribeListener_args(publisher, subscriber, propertiesInfo).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // The request must be flushed before the blocking read below, or the server would
            // never see it and the read would wait forever.
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            // Type 3 is Thrift EXCEPTION: the server sent a TApplicationException instead of a
            // result, so it is decoded, the message is closed and the exception is rethrown to the
            // caller.
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                // Code 4 is BAD_SEQUENCE_ID; the reply does not belong to this request, so its
                // body is left unread.
                throw new TApplicationException(4, "subscribeListener failed: out of sequence response");
            } else {
                subscribeListener_result result = new subscribeListener_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // A reply whose success field was absent or skipped for a wrong type leaves
                // success null.
                if (result.success != null) {
                    return result.success;
                }
                // Code 5 is MISSING_RESULT, raised when the reply struct had no usable success
                // field.
                throw new TApplicationException(5, "subscribeListener failed: unknown result");
            }
        }

        @Override
        public SubscriptionReply renewSubscription(String subscriptionId) throws TException {
            // Follows the same request, flush, read and validate sequence as subscribeListener,
            // with the subscription id as the only argument.
            this.oprot_.writeMessageBegin(new TMessage("renewSubscription", (byte) 1, ++this.seqid_));
            new renewSubscription_args(subscriptionId).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "renewSubscription failed: out of sequence response");
            } else {
                renewSubscription_result result = new renewSubscription_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "renewSubscription failed: unknown result");
            }
        }

        @Override
        public ResultCode cancelSubscription(String subscriptionId) throws TException {
            // Same pattern again; here success is a ResultCode, which also ends up null when the
            // server sends an int that ResultCode.findByValue does not map, and that case reaches
            // the unknown-result exception below.
            this.oprot_.writeMessageBegin(new TMessage("cancelSubscription", (byte) 1, ++this.seqid_));
            new cancelSubscription_args(subscriptionId).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "cancelSubscription failed: out of sequence response");
            } else {
                cancelSubscription_result result = new cancelSubscription_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "cancelSubscription failed: unknown result");
            }
        }
    }

    /**
     * The service contract shared by Client and by the handler object that Processor dispatches
     * to.
     */
    public interface Iface {
        ResultCode cancelSubscription(String str) throws TException;

        SubscriptionReply renewSubscription(String str) throws TException;

        SubscriptionReply subscribeListener(Description description, DeviceCallback deviceCallback, List<PropertySubscriptionInfo> list) throws TException;
    }

    /**
     * Server-side dispatcher: decodes one incoming call, runs it on iface_, and writes the reply
     * on oprot.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        public Iface iface_;

        public Processor(Iface iface) {
            this.iface_ = null;
            this.iface_ = iface;
        }

        @Override
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, null);
        }

        /**
         * When _msg is non-null the caller has already read the message header, for example to
         * route between services, so it is not read again here.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage _msg) throws TException {
            TMessage msg;
            if (_msg == null) {
                msg = iprot.readMessageBegin();
            } else {
                msg = _msg;
            }
            // The request's seqid is echoed in the reply so the client's sequence check passes.
            int seqid = msg.seqid;
            // Only TProtocolException is caught; any other TException thrown by the handler or the
            // transport propagates with no reply written.
            try {
                if (msg.name.equals("subscribeListener")) {
                    subscribeListener_args args = new subscribeListener_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    subscribeListener_result result = new subscribeListener_result();
                    // Argument fields that were missing or mistyped on the wire reach the handler
                    // as null.
                    result.success = this.iface_.subscribeListener(args.publisher, args.subscriber, args.propertiesInfo);
                    // Type 2 is Thrift REPLY.
                    oprot.writeMessageBegin(new TMessage("subscribeListener", (byte) 2, seqid));
                    result.write(oprot);
                    oprot.writeMessageEnd();
                } else if (msg.name.equals("renewSubscription")) {
                    renewSubscription_args args2 = new renewSubscription_args();
                    args2.read(iprot);
                    iprot.readMessageEnd();
                    renewSubscription_result result2 = new renewSubscription_result();
                    // A null return from the handler is written as a result with no success field,
                    // which the client reports as an unknown result.
                    result2.success = this.iface_.renewSubscription(args2.subscriptionId);
                    oprot.writeMessageBegin(new TMessage("renewSubscription", (byte) 2, seqid));
                    result2.write(oprot);
                    oprot.writeMessageEnd();
                } else if (msg.name.equals("cancelSubscription")) {
                    cancelSubscription_args args3 = new cancelSubscription_args();
                    args3.read(iprot);
                    iprot.readMessageEnd();
                    cancelSubscription_result result3 = new cancelSubscription_result();
                    // ResultCode travels as its int value, as shown in
                    // cancelSubscription_result.write.
                    result3.success = this.iface_.cancelSubscription(args3.subscriptionId);
                    oprot.writeMessageBegin(new TMessage("cancelSubscription", (byte) 2, seqid));
                    result3.write(oprot);
                    oprot.writeMessageEnd();
                } else {
                    // For an unknown method the args body is skipped as a whole struct (type 12),
                    // so the input stream stays aligned for the next message.
                    TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                    iprot.readMessageEnd();
                    // Code 1 is UNKNOWN_METHOD, sent back as an EXCEPTION message (type 3).
                    TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                    oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                }
                // One flush covers all three normal branches and the unknown-method branch.
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException ex) {
                // malformed arguments are reported back to the caller as an application exception
                iprot.readMessageEnd();
                // Code 7 is PROTOCOL_ERROR, carrying the decoder's message text.
                TApplicationException x2 = new TApplicationException(7, ex.getMessage());
                TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), x2, oprot);
                // False tells the server loop that this call failed to decode.
                return false;
            }
        }
    }

    /**
     * Wire form of the subscribeListener arguments, with field ids 1 (publisher), 2 (subscriber)
     * and 3 (propertiesInfo). Fields are matched by id, not by position, so the order of these
     * constants has no effect on the wire.
     */
    public static final class subscribeListener_args implements Serializable {
        /**
         * Type 15 is a Thrift list; its elements are written as structs (type 12).
         */
        public static final TField PROPERTIES_INFO_FIELD_DESC = new TField("propertiesInfo", (byte) 15, (short) 3);
        public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", (byte) 12, (short) 1);
        public static final TField SUBSCRIBER_FIELD_DESC = new TField("subscriber", (byte) 12, (short) 2);
        public List<PropertySubscriptionInfo> propertiesInfo;
        public Description publisher;
        public DeviceCallback subscriber;

        public subscribeListener_args() {
        }

        public subscribeListener_args(Description publisher, DeviceCallback subscriber, List<PropertySubscriptionInfo> propertiesInfo) {
            this.publisher = publisher;
            this.subscriber = subscriber;
            this.propertiesInfo = propertiesInfo;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is the STOP marker that ends a struct, so the loop's only normal exit is
                // here.
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 1:
                        // A field with a known id but the wrong type is skipped rather than
                        // rejected, leaving the member null.
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.publisher = new Description();
                        this.publisher.read(iprot);
                        break;
                    case (short) 2:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.subscriber = new DeviceCallback();
                        this.subscriber.read(iprot);
                        break;
                    case (short) 3:
                        if (field.type != (byte) 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        // The element type in the list header is not checked; each element is read
                        // as a PropertySubscriptionInfo struct.
                        TList list = iprot.readListBegin();
                        // list.size comes from the wire and is used directly as the initial
                        // capacity.
                        this.propertiesInfo = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            PropertySubscriptionInfo info = new PropertySubscriptionInfo();
                            info.read(iprot);
                            this.propertiesInfo.add(info);
                        }
                        iprot.readListEnd();
                        break;
                    default:
                        // Unknown field ids are skipped, so a peer can send fields this code does
                        // not know without breaking decoding.
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                // readFieldEnd runs after every field, whether it was decoded or skipped.
                iprot.readFieldEnd();
            }
        }

        /**
         * Null members are left out entirely, so a reader sees them as absent and leaves them
         * null.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("subscribeListener_args", oprot);
            if (this.publisher != null) {
                oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
                this.publisher.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.subscriber != null) {
                oprot.writeFieldBegin(SUBSCRIBER_FIELD_DESC);
                this.subscriber.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.propertiesInfo != null) {
                oprot.writeFieldBegin(PROPERTIES_INFO_FIELD_DESC);
                // The list header records the element type and count; for example, two infos give
                // a header (12, 2) followed by two struct bodies.
                oprot.writeListBegin(new TList((byte) 12, this.propertiesInfo.size()));
                for (PropertySubscriptionInfo info : this.propertiesInfo) {
                    info.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The STOP field terminates the struct so the reader's loop exits.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for subscribeListener; the return value sits in field id 0, which the client
     * treats as the only result.
     */
    public static final class subscribeListener_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public SubscriptionReply success;

        public subscribeListener_result() {
        }

        public subscribeListener_result(SubscriptionReply success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // An empty struct, holding STOP only, leaves success null.
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 0:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = new SubscriptionReply();
                        this.success.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("subscribeListener_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Wire form of renewSubscription's single argument: field 1, type 11 (string).
     */
    public static final class renewSubscription_args implements Serializable {
        public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);
        public String subscriptionId;

        public renewSubscription_args() {
        }

        public renewSubscription_args(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 1:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // A string field of type 11 is read directly with no nested struct.
                            this.subscriptionId = iprot.readString();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("renewSubscription_args", oprot);
            if (this.subscriptionId != null) {
                oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
                oprot.writeString(this.subscriptionId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for renewSubscription; it is structured the same way as
     * subscribeListener_result.
     */
    public static final class renewSubscription_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public SubscriptionReply success;

        public renewSubscription_result() {
        }

        public renewSubscription_result(SubscriptionReply success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 0:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = new SubscriptionReply();
                        this.success.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("renewSubscription_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Wire form of cancelSubscription's argument, encoded exactly like renewSubscription_args.
     */
    public static final class cancelSubscription_args implements Serializable {
        public static final TField SUBSCRIPTION_ID_FIELD_DESC = new TField("subscriptionId", (byte) 11, (short) 1);
        public String subscriptionId;

        public cancelSubscription_args() {
        }

        public cancelSubscription_args(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 1:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Any string is accepted here, including an empty one; validation is
                            // left to the handler.
                            this.subscriptionId = iprot.readString();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("cancelSubscription_args", oprot);
            if (this.subscriptionId != null) {
                oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
                oprot.writeString(this.subscriptionId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for cancelSubscription; field 0 has type 8, a 32-bit int holding the ResultCode
     * value.
     */
    public static final class cancelSubscription_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
        public ResultCode success;

        public cancelSubscription_result() {
        }

        public cancelSubscription_result(ResultCode success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case (short) 0:
                        if (field.type != (byte) 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Unmapped ints become null; for example, a wire value of 9 leaves
                            // success null, and Client then throws the unknown-result exception.
                            this.success = ResultCode.findByValue(iprot.readI32());
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("cancelSubscription_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                // Writes the numeric code only; for example, UNSUCCESSFUL_PUBLISHER_NOT_REGISTERED
                // goes out as 3.
                oprot.writeI32(this.success.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
