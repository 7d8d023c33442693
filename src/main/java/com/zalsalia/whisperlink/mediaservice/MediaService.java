/*
 * Defines a remote media-control interface and its Apache Thrift wire form. Iface lists seven
 * commands. Client turns each call into a request message on one protocol and blocks for the reply
 * on another. Processor reads a request, rebuilds its argument struct, invokes a local Iface and
 * writes a reply. The *_args and *_result classes carry each call's payload; only
 * processMessage_args and seekTo_args hold fields, and the rest just skip whatever arrives. The
 * two sides agree by method name and by sequence id, which Processor echoes back so Client can
 * reject mismatched replies. Unknown method names and protocol errors are answered with
 * TApplicationException messages instead of normal replies.
 */
package com.zalsalia.whisperlink.mediaservice;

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

import app.text.TextHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaService {

    /**
     * Seven commands shared by the network client and the local handler. Client implements them by
     * sending requests, and Processor dispatches incoming requests to an implementation of them.
     * None returns a value, so a call's only outcome is normal completion or a TException.
     */
    public interface Iface {
        void nextMedia() throws TException;

        void pause() throws TException;

        void play() throws TException;

        void previousMedia() throws TException;

        void processMessage(int type, Map<String, String> metadata) throws TException;

        void seekTo(long msec) throws TException;

        void stop() throws TException;
    }

    /**
     * Synchronous caller: each method writes one request, flushes, then blocks reading the
     * matching reply. Calls on one Client share seqid_ and both protocols, so a second call
     * started before the first has read its reply would read the wrong reply or fail the sequence
     * check.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Last sequence id sent. Each call pre-increments it, so the first request carries 1, and
         * the reply's seqid is compared against it to detect out-of-order replies.
         */
        public int seqid_;
        /**
         * Protocol that replies are read from; it is the same object as oprot_ when the Client is
         * built through the one-argument factory method.
         */
        public TProtocol iprot_;
        public TProtocol oprot_;

        /**
         * Builds Clients for Thrift's generic client-factory interface; the single-protocol form
         * uses one protocol for both directions.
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

        public Client(TProtocol iprot, TProtocol oprot) {
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        @Override
        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        @Override
        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        @Override
        public void nextMedia() throws TException {
            // Message type 1 marks a call, and ++seqid_ gives this request a fresh id that the
            // reply must echo. The empty args struct is still written, so the receiving side finds
            // a struct to read.
            this.oprot_.writeMessageBegin(new TMessage("nextMedia", (byte) 1, ++this.seqid_));
            new nextMedia_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // Flushing pushes the buffered request onto the transport; without it, the read below
            // could wait for a reply to a request that was never sent.
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            // message type 3 carries an exception sent back by the server
            if (msg.type == 3) {
                // The exception body is read and the message closed before throwing, so the input
                // is left at the start of the next message.
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            // Code 4 is TApplicationException's bad-sequence-id type. For example, after two calls
            // seqid_ is 2, so a reply carrying 1 is rejected here before its body is read.
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "nextMedia failed: out of sequence response");
            }
            // The result struct has no fields, so reading it only consumes the reply body and
            // keeps the input positioned at the next message.
            new nextMedia_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void pause() throws TException {
            // The name written here must match the name Processor compares against, or the server
            // answers with an unknown-method exception.
            this.oprot_.writeMessageBegin(new TMessage("pause", (byte) 1, ++this.seqid_));
            new pause_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "pause failed: out of sequence response");
            }
            new pause_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void play() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("play", (byte) 1, ++this.seqid_));
            new play_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "play failed: out of sequence response");
            }
            new play_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void previousMedia() throws TException {
            // Same write, flush, check and read order as the other calls; only the message name
            // and argument struct differ.
            this.oprot_.writeMessageBegin(new TMessage("previousMedia", (byte) 1, ++this.seqid_));
            new previousMedia_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "previousMedia failed: out of sequence response");
            }
            new previousMedia_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void processMessage(int type, Map<String, String> metadata) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("processMessage", (byte) 1, ++this.seqid_));
            // type is always written. metadata is written only when it is non-null, so a null map
            // reaches the server as an absent field rather than an empty map.
            new processMessage_args(type, metadata).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "processMessage failed: out of sequence response");
            }
            new processMessage_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void seekTo(long msec) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("seekTo", (byte) 1, ++this.seqid_));
            // msec travels as field 1, a 64-bit integer, which is the only field seekTo_args
            // reads.
            new seekTo_args(msec).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "seekTo failed: out of sequence response");
            }
            new seekTo_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }

        @Override
        public void stop() throws TException {
            // As in the other calls, a type-3 reply is thrown here as TApplicationException
            // instead of returning.
            this.oprot_.writeMessageBegin(new TMessage("stop", (byte) 1, ++this.seqid_));
            new stop_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "stop failed: out of sequence response");
            }
            new stop_result().read(this.iprot_);
            this.iprot_.readMessageEnd();
        }
    }

    /**
     * Argument struct for play, with no fields. read accepts a struct of any content: it skips
     * each field until the stop marker of type 0, so extra fields sent by a peer are ignored
     * rather than rejected.
     */
    public static final class play_args implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                // skip uses the field type to know how much input to consume; Integer.MAX_VALUE
                // sets no practical limit on how deeply nested values may go.
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("play_args", oprot);
        }
    }

    /**
     * Result struct for play; the reply body carries no value, and read skips any fields it finds.
     */
    public static final class play_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("play_result", oprot);
        }
    }

    /**
     * Same field-less shape as play_args, used for pause requests.
     */
    public static final class pause_args implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("pause_args", oprot);
        }
    }

    /**
     * Field-less reply body for pause.
     */
    public static final class pause_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("pause_result", oprot);
        }
    }

    /**
     * Field-less argument struct for stop requests.
     */
    public static final class stop_args implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("stop_args", oprot);
        }
    }

    /**
     * Field-less reply body for stop.
     */
    public static final class stop_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("stop_result", oprot);
        }
    }

    /**
     * Field-less argument struct for nextMedia requests.
     */
    public static final class nextMedia_args implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("nextMedia_args", oprot);
        }
    }

    /**
     * Field-less reply body for nextMedia.
     */
    public static final class nextMedia_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("nextMedia_result", oprot);
        }
    }

    /**
     * Field-less argument struct for previousMedia requests.
     */
    public static final class previousMedia_args implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("previousMedia_args", oprot);
        }
    }

    /**
     * Field-less reply body for previousMedia.
     */
    public static final class previousMedia_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("previousMedia_result", oprot);
        }
    }

    /**
     * Carries processMessage's two arguments: field 1 is type, a 32-bit integer, and field 2 is
     * metadata, a string-to-string map. These ids and wire types must match on both sides, or read
     * skips the field.
     */
    public static final class processMessage_args implements Serializable {
        /**
         * Index of type's flag in __isset_vector; metadata has no flag because null already marks
         * it as absent.
         */
        public static final int __TYPE_ISSET_ID = 0;
        /**
         * Wire type 13 is a map, and id 2 is the value read switches on.
         */
        public static final TField METADATA_FIELD_DESC = new TField("metadata", (byte) 13, (short) 2);
        public static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
        /**
         * One flag, set when type is assigned by the constructor or by read, because an int cannot
         * be null to show it was absent. write ignores the flag and always sends type.
         */
        public boolean[] __isset_vector;
        public Map<String, String> metadata;
        public int type;

        /**
         * Leaves type at 0 with its flag false and metadata null; Processor uses this form and
         * fills it through read.
         */
        public processMessage_args() {
            this.__isset_vector = new boolean[1];
        }

        public processMessage_args(int type, Map<String, String> metadata) {
            this();
            this.type = type;
            this.__isset_vector[0] = true;
            // The map is stored as passed, not copied, so any change the caller makes before write
            // is what gets sent.
            this.metadata = metadata;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                // Wire type 0 is the stop marker that ends the field list.
                if (flield.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                // Dispatches on field id. A known id with the wrong wire type is skipped rather
                // than failing; for example, field 1 sent as a string leaves type at 0 with its
                // flag false.
                switch (flield.id) {
                    case (short) 1:
                        if (flield.type != (byte) 8) {
                            TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.type = iprot.readI32();
                            this.__isset_vector[0] = true;
                            break;
                        }
                    case (short) 2:
                        if (flield.type != (byte) 13) {
                            TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TMap mapHeader = iprot.readMapBegin();
                            // A negative size from corrupt input is rejected with
                            // TProtocolException, which Processor turns into a protocol-error
                            // reply.
                            if (mapHeader.size < 0) {
                                throw new TProtocolException(TProtocolException.NEGATIVE_SIZE, "Negative map size: " + mapHeader.size);
                            }
                            // A fresh map replaces any earlier one, so a repeated field 2 keeps
                            // only the last map. Duplicate keys within one map keep the last
                            // value, because HashMap.put overwrites.
                            this.metadata = new HashMap<>();
                            for (int i = 0; i < mapHeader.size; i++) {
                                // The key is read before the value because Java evaluates
                                // arguments left to right, which matches the key-then-value order
                                // used by write.
                                this.metadata.put(iprot.readString(), iprot.readString());
                            }
                            iprot.readMapEnd();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("processMessage_args", oprot);
            // Field 1 is written unconditionally, so a default-constructed struct sends type 0.
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(this.type);
            oprot.writeFieldEnd();
            if (this.metadata != null) {
                oprot.writeFieldBegin(METADATA_FIELD_DESC);
                // Wire type 11 is string, used for both keys and values. The declared size comes
                // from the map, and the loop below writes exactly that many pairs.
                oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.metadata.size()));
                for (Map.Entry<String, String> entry : this.metadata.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            // The stop field closes the list so the reader's loop can end.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class processMessage_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("processMessage_result", oprot);
        }
    }

    /**
     * Carries seekTo's single argument as field 1, a 64-bit integer; a missing or wrongly typed
     * field leaves msec at 0 with its flag false.
     */
    public static final class seekTo_args implements Serializable {
        public static final int __MSEC_ISSET_ID = 0;
        /**
         * Wire type 10 is a 64-bit integer; read accepts field 1 only with this type.
         */
        public static final TField MSEC_FIELD_DESC = new TField("msec", (byte) 10, (short) 1);
        public boolean[] __isset_vector;
        public long msec;

        public seekTo_args() {
            this.__isset_vector = new boolean[1];
        }

        public seekTo_args(long msec) {
            this();
            this.msec = msec;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (flield.id) {
                    case (short) 1:
                        if (flield.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.msec = iprot.readI64();
                            this.__isset_vector[0] = true;
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * msec and the stop field are always written, whatever the flag holds.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("seekTo_args", oprot);
            oprot.writeFieldBegin(MSEC_FIELD_DESC);
            oprot.writeI64(this.msec);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class seekTo_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField flield = iprot.readFieldBegin();
                if (flield.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, flield.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("seekTo_result", oprot);
        }
    }

    /**
     * Server side: each process call reads one request, runs the matching iface_ method and writes
     * a reply. Each request follows the same order: read the args, finish the input message, run
     * the handler, then write and flush the reply.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * Handler that receives every recognised request; the constructor sets it.
         */
        public Iface iface_;

        public Processor(Iface iface) {
            this.iface_ = iface;
        }

        @Override
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            // Passing null means the message header has not been read yet, so the three-argument
            // form reads it itself.
            return process(iprot, oprot, null);
        }

        public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
            // A caller that has already read the header passes it in, so it is not read a second
            // time.
            if (msg == null) {
                msg = iprot.readMessageBegin();
            }
            // Saved before the try so the error reply in the catch can echo it.
            int seqid = msg.seqid;
            try {
                if (msg.name.equals("play")) {
                    // The input message is finished before the handler runs. A TException from
                    // iface_ other than TProtocolException propagates out of process with no reply
                    // written.
                    new play_args().read(iprot);
                    iprot.readMessageEnd();
                    play_result result = new play_result();
                    this.iface_.play();
                    // Message type 2 marks a reply; echoing seqid is what lets Client's sequence
                    // check pass.
                    oprot.writeMessageBegin(new TMessage("play", (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("pause")) {
                    new pause_args().read(iprot);
                    iprot.readMessageEnd();
                    pause_result result2 = new pause_result();
                    this.iface_.pause();
                    oprot.writeMessageBegin(new TMessage("pause", (byte) 2, seqid));
                    result2.write(oprot);
                } else if (msg.name.equals("stop")) {
                    new stop_args().read(iprot);
                    iprot.readMessageEnd();
                    stop_result result3 = new stop_result();
                    this.iface_.stop();
                    oprot.writeMessageBegin(new TMessage("stop", (byte) 2, seqid));
                    result3.write(oprot);
                } else if (msg.name.equals("nextMedia")) {
                    new nextMedia_args().read(iprot);
                    iprot.readMessageEnd();
                    nextMedia_result result4 = new nextMedia_result();
                    this.iface_.nextMedia();
                    oprot.writeMessageBegin(new TMessage("nextMedia", (byte) 2, seqid));
                    result4.write(oprot);
                } else if (msg.name.equals("previousMedia")) {
                    new previousMedia_args().read(iprot);
                    iprot.readMessageEnd();
                    previousMedia_result result5 = new previousMedia_result();
                    this.iface_.previousMedia();
                    oprot.writeMessageBegin(new TMessage("previousMedia", (byte) 2, seqid));
                    result5.write(oprot);
                } else if (msg.name.equals("seekTo")) {
                    // Only seekTo and processMessage keep their args in a variable, because only
                    // they pass values on to the handler.
                    seekTo_args args = new seekTo_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    seekTo_result result6 = new seekTo_result();
                    // args.msec is 0 if the request lacked field 1.
                    this.iface_.seekTo(args.msec);
                    oprot.writeMessageBegin(new TMessage("seekTo", (byte) 2, seqid));
                    result6.write(oprot);
                } else if (msg.name.equals("processMessage")) {
                    processMessage_args args2 = new processMessage_args();
                    args2.read(iprot);
                    iprot.readMessageEnd();
                    processMessage_result result7 = new processMessage_result();
                    // metadata is null if the request omitted field 2, and type is 0 if field 1
                    // was missing or had the wrong wire type.
                    this.iface_.processMessage(args2.type, args2.metadata);
                    oprot.writeMessageBegin(new TMessage("processMessage", (byte) 2, seqid));
                    result7.write(oprot);
                } else {
                    // Wire type 12 is struct: the unknown method's whole argument struct is
                    // skipped so the input stays aligned for the next message.
                    TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                    iprot.readMessageEnd();
                    // Code 1 marks an unknown method. The reply uses message type 3, so Client's
                    // exception branch reads it and throws.
                    TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                    oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    // Returns true because the request was consumed and answered, even though the
                    // answer is an error.
                    return true;
                }
                // Shared tail of every recognised branch: the reply message is closed and flushed
                // here.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException e2) {
                iprot.readMessageEnd();
                // Code 7 is TApplicationException's protocol-error type, and the caught
                // exception's message text is kept.
                TApplicationException x2 = new TApplicationException(7, e2.getMessage());
                // Written through TextHelper with message type 3 and the saved seqid, so Client
                // reports it as a server-side exception.
                TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), x2, oprot);
                // false tells the caller of process that this request failed.
                return false;
            }
        }
    }
}
