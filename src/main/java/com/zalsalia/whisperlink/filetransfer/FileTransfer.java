/*
 * Implements a Thrift RPC service with seven calls: open takes a path and an OpenMode and returns
 * an int; send_chunk, recv_chunk and close take an int sessionid; rm, mkdir and rmdir take a path.
 * Client turns each Iface call into a CALL message: it writes the args struct, flushes, then reads
 * a REPLY or EXCEPTION and unpacks the matching result struct. Processor does the reverse on the
 * server side. It reads the message name, decodes the args, invokes the wrapped handler, and
 * writes a REPLY that echoes the request's sequence id. Each args and result struct pairs a read
 * loop that stops at the field-stop marker with a write method that leaves out unset values.
 */
package com.zalsalia.whisperlink.filetransfer;

import app.text.TextHelper;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;

/**
 * Holder for the client, the processor, the handler interface and the per-method args and result
 * structs; it keeps no state of its own.
 */
public class FileTransfer {
    /**
     * Blocking client: each method sends one request and reads its reply before returning, using
     * the protocols given at construction. Calls share seqid_ and both protocols, so on one
     * instance a call must finish before the next one starts.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Protocol that replies are read from; it is the same object as oprot_ when the client is
         * built through the one-argument factory method.
         */
        public TProtocol iprot_;
        public TProtocol oprot_;
        /**
         * Sequence id of the latest request. It starts at 0, so the first call sends 1, and each
         * call compares the reply's seqid against it. Incrementing past Integer.MAX_VALUE wraps to
         * Integer.MIN_VALUE, which still matches because Processor echoes whatever id it received.
         */
        public int seqid_;

        /**
         * Builds Clients for code that is handed a TServiceClientFactory rather than constructing
         * Client directly.
         */
        public static class Factory implements TServiceClientFactory<Client> {
            @Override // org.apache.thrift.TServiceClientFactory
            public Client getClient(TProtocol prot) {
                // One protocol serves both directions, so requests and replies go through the same
                // instance.
                return new Client(prot, prot);
            }

            @Override // org.apache.thrift.TServiceClientFactory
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

        /**
         * Performs one open round trip. The sequence id is bumped and stored before anything is
         * written, so the reply check below compares against this call's id.
         */
        @Override // FileTransfer.Iface
        public int open(String path, OpenMode mode) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            // Message type 1 is a Thrift CALL; the args struct then carries path as field 1 and
            // mode as field 2.
            this.oprot_.writeMessageBegin(new TMessage("open", (byte) 1, i));
            new open_args(path, mode).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // The flush pushes the buffered request to the transport; without it the blocking read
            // below could wait for a reply to a request never sent.
            this.oprot_.getTransport().flush();
            // Blocks until the reply header arrives; a transport failure surfaces here as a
            // TException.
            TMessage msg = this.iprot_.readMessageBegin();
            // Type 3 is a Thrift EXCEPTION reply, so the server's TApplicationException is decoded
            // and rethrown. This check runs before the sequence check, so an exception reply is
            // thrown whatever its seqid; otherwise a mismatched seqid raises BAD_SEQUENCE_ID (4).
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "open failed: out of sequence response");
            }
            else {
                // Success is an int, so 0 cannot mean absent, and the isset flag decides instead.
                // A reply with success 0 and the flag set returns 0. A reply with no success field
                // leaves the flag false and raises MISSING_RESULT (5).
                open_result result = new open_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                throw new TApplicationException(5, "open failed: unknown result");
            }
        }

        /**
         * Same round trip as open, with sessionid as field 1 and data as field 2. The reply
         * carries no value, so a normal return only means the server sent no exception.
         */
        @Override // FileTransfer.Iface
        public void send_chunk(int sessionid, String data) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("send_chunk", (byte) 1, i));
            new send_chunk_args(sessionid, data).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "send_chunk failed: out of sequence response");
            }
            else {
                // The empty result is still read so that readMessageEnd finds the stream
                // positioned past the reply struct.
                new send_chunk_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Round trip that returns the server's string for the given sessionid.
         */
        @Override // FileTransfer.Iface
        public String recv_chunk(int sessionid) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("recv_chunk", (byte) 1, i));
            new recv_chunk_args(sessionid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "recv_chunk failed: out of sequence response");
            }
            else {
                recv_chunk_result result = new recv_chunk_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // Absence is detected by null rather than by an isset flag. An empty string
                // returns normally, but a reply with no success field raises MISSING_RESULT (5).
                // That happens, for example, when the handler returned null and the processor left
                // the field out.
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "recv_chunk failed: unknown result");
            }
        }

        /**
         * Void round trip carrying only the session id; it follows the same send, flush and reply
         * checks as open.
         */
        @Override // FileTransfer.Iface
        public void close(int sessionid) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("close", (byte) 1, i));
            new close_args(sessionid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "close failed: out of sequence response");
            }
            else {
                new close_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Boolean round trip that, like open, relies on the isset flag. A false result with the
         * flag set is returned as false rather than treated as missing.
         */
        @Override // FileTransfer.Iface
        public boolean rm(String path) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("rm", (byte) 1, i));
            new rm_args(path).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "rm failed: out of sequence response");
            }
            else {
                rm_result result = new rm_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                throw new TApplicationException(5, "rm failed: unknown result");
            }
        }

        /**
         * Void round trip carrying the path; success is signalled only by the absence of an
         * exception reply.
         */
        @Override // FileTransfer.Iface
        public void mkdir(String path) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("mkdir", (byte) 1, i));
            new mkdir_args(path).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "mkdir failed: out of sequence response");
            }
            else {
                new mkdir_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Void round trip carrying the path, built the same way as mkdir.
         */
        @Override // FileTransfer.Iface
        public void rmdir(String path) throws TException {
            int i = this.seqid_ + 1;
            this.seqid_ = i;
            this.oprot_.writeMessageBegin(new TMessage("rmdir", (byte) 1, i));
            new rmdir_args(path).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            }
            else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "rmdir failed: out of sequence response");
            }
            else {
                new rmdir_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }
    }

    /**
     * Server-side dispatcher that decodes one request per process call and forwards it to the
     * handler given at construction.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        public Iface iface_;

        public Processor(Iface iface) {
            this.iface_ = iface;
        }

        /**
         * Passes null so the three-argument overload reads the message header itself.
         */
        @Override // org.apache.thrift.TProcessor
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, null);
        }

        /**
         * Handles one message. A non-null msg means the caller has already consumed the header, so
         * only the args struct remains on iprot. Returns true after any reply, including an
         * unknown-method error, and false after a protocol error. Handler exceptions other than
         * TProtocolException escape to the caller with no reply written.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
            if (msg == null) {
                msg = iprot.readMessageBegin();
            }
            // The request's seqid is kept so each reply echoes it, which is what the client's
            // out-of-sequence check compares against.
            int seqid = msg.seqid;
            try {
                // Dispatch is by exact, case-sensitive name match. Each branch reads the args and
                // ends the request message before calling the handler, then begins a REPLY (type
                // 2) and writes the result struct. Ending and flushing the reply is left to the
                // shared tail below.
                if (msg.name.equals("open")) {
                    open_args args = new open_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    open_result result = new open_result();
                    result.success = this.iface_.open(args.path, args.mode);
                    // Setting the flag makes write emit the success field even when the handler
                    // returns 0, so the client does not mistake a zero for a missing result.
                    result.__isset_vector[0] = true;
                    TMessage reply = new TMessage("open", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("send_chunk")) {
                    send_chunk_args args = new send_chunk_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    send_chunk_result result = new send_chunk_result();
                    // Void handlers leave the result struct empty; the reply still tells the
                    // client the call completed without an exception.
                    this.iface_.send_chunk(args.sessionid, args.data);
                    TMessage reply = new TMessage("send_chunk", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("recv_chunk")) {
                    recv_chunk_args args = new recv_chunk_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    recv_chunk_result result = new recv_chunk_result();
                    // If the handler returns null, recv_chunk_result.write leaves the field out
                    // and the client reports an unknown result instead of receiving null.
                    result.success = this.iface_.recv_chunk(args.sessionid);
                    TMessage reply = new TMessage("recv_chunk", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("close")) {
                    close_args args = new close_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    close_result result = new close_result();
                    this.iface_.close(args.sessionid);
                    TMessage reply = new TMessage("close", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("rm")) {
                    rm_args args = new rm_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    rm_result result = new rm_result();
                    result.success = this.iface_.rm(args.path);
                    // As with open, the flag forces the bool onto the wire, so a false return
                    // reaches the client as false.
                    result.__isset_vector[0] = true;
                    TMessage reply = new TMessage("rm", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("mkdir")) {
                    mkdir_args args = new mkdir_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    mkdir_result result = new mkdir_result();
                    this.iface_.mkdir(args.path);
                    TMessage reply = new TMessage("mkdir", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else if (msg.name.equals("rmdir")) {
                    rmdir_args args = new rmdir_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    rmdir_result result = new rmdir_result();
                    this.iface_.rmdir(args.path);
                    TMessage reply = new TMessage("rmdir", (byte) 2, seqid);
                    oprot.writeMessageBegin(reply);
                    result.write(oprot);
                }
                else {
                    // skip the arguments struct of the unknown call
                    TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                    // With the arguments consumed, the request message is closed so the next
                    // message starts at the right place.
                    iprot.readMessageEnd();
                    // Code 1 is UNKNOWN_METHOD. It goes back in an EXCEPTION message (type 3)
                    // under the unknown name and original seqid, and the client decodes and throws
                    // it.
                    TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                    TMessage reply = new TMessage(msg.name, (byte) 3, msg.seqid);
                    oprot.writeMessageBegin(reply);
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    // Returns here because this branch has already ended and flushed its own
                    // message; falling through to the shared tail would end it a second time.
                    return true;
                }
                // Shared tail for the seven known methods: closes the reply begun in the branch
                // and flushes it.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException e) {
                // A TProtocolException can come from decoding the args, from the handler or from
                // writing the result. The request message is closed, and a PROTOCOL_ERROR (7)
                // carrying the exception text is built with the original seqid and handed to
                // TextHelper.writeMessage along with oprot.
                iprot.readMessageEnd();
                TApplicationException applicationException = new TApplicationException(7, e.getMessage());
                TMessage reply = new TMessage(msg.name, (byte) 3, seqid);
                TextHelper.writeMessage(oprot, reply, applicationException, oprot);
                // False tells the caller that this request ended in a protocol error rather than a
                // normal reply.
                return false;
            }
        }
    }

    /**
     * Operations that Client implements and that the handler wrapped by Processor must implement.
     * Each may throw TException, which the client also uses for transport failures and sequence
     * mismatches.
     */
    public interface Iface {
        void close(int sessionid) throws TException;

        void mkdir(String path) throws TException;

        int open(String path, OpenMode mode) throws TException;

        String recv_chunk(int sessionid) throws TException;

        boolean rm(String path) throws TException;

        void rmdir(String path) throws TException;

        void send_chunk(int sessionid, String data) throws TException;
    }

    /**
     * Request struct for open: path is field 1 (string, type 11) and mode is field 2 (i32, type
     * 8), matching the TField descriptors used by write.
     */
    public static final class open_args implements Serializable {
        public static final TField MODE_FIELD_DESC = new TField("mode", (byte) 8, (short) 2);
        public static final TField PATH_FIELD_DESC = new TField("path", (byte) 11, (short) 1);
        public OpenMode mode;
        public String path;

        public open_args() {
        }

        public open_args(String path, OpenMode mode) {
            this.path = path;
            this.mode = mode;
        }

        /**
         * Reads fields until the STOP marker (type 0). A field is kept only when both its id and
         * wire type match. Any other field, such as an unknown id 3 or a path sent as i32, is
         * skipped, and the member keeps its prior value, null on a fresh instance.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                short id = field.id;
                if (!(type == 0)) {
                    boolean handled = false;
                    switch (id) {
                        case 1:
                            if (type == 11) {
                                this.path = iprot.readString();
                                handled = true;
                                break;
                            }
                            break;
                        case 2:
                            if (type == 8) {
                                // Mode travels as its integer value and is mapped back through
                                // OpenMode.findByValue.
                                this.mode = OpenMode.findByValue(iprot.readI32());
                                handled = true;
                                break;
                            }
                            break;
                    }
                    if (!handled) {
                        // Integer.MAX_VALUE as the depth limit lets the skip walk nested structs
                        // or containers of any depth.
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        /**
         * Null members are left out rather than written, so after the server's read a null path
         * arrives as null.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("open_args", oprot);
            if (this.path != null) {
                oprot.writeFieldBegin(PATH_FIELD_DESC);
                oprot.writeString(this.path);
                oprot.writeFieldEnd();
            }
            if (this.mode != null) {
                oprot.writeFieldBegin(MODE_FIELD_DESC);
                // The enum is sent as the integer from getValue, the same number read passes to
                // findByValue.
                oprot.writeI32(this.mode.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for open with one i32 success field at id 0. Because an int has no null,
     * __isset_vector[0] records whether success was set or read.
     */
    public static final class open_result implements Serializable {
        public static final int __SUCCESS_ISSET_ID = 0;
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short) 0);
        public boolean[] __isset_vector = new boolean[1];
        public int success;

        public open_result() {
        }

        /**
         * Constructing with a value marks it set, so write will emit it.
         */
        public open_result(int success) {
            this.success = success;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                short id = field.id;
                if (!(type == 0)) {
                    boolean handled = false;
                    // Only id 0 with type i32 counts. A bool or string under id 0 is skipped and
                    // leaves the flag false, which the client turns into an unknown-result error.
                    if (id == 0 && type == 8) {
                        this.success = iprot.readI32();
                        this.__isset_vector[0] = true;
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("open_result", oprot);
            // Without the flag the struct goes out with no fields, only the STOP marker.
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeI32(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request struct for send_chunk: sessionid as i32 field 1 and data as string field 2.
     */
    public static final class send_chunk_args implements Serializable {
        public static final TField DATA_FIELD_DESC = new TField("data", (byte) 11, (short) 2);
        public static final TField SESSIONID_FIELD_DESC = new TField("sessionid", (byte) 8, (short) 1);
        public static final int __SESSIONID_ISSET_ID = 0;
        public boolean[] __isset_vector = new boolean[1];
        public String data;
        public int sessionid;

        public send_chunk_args() {
        }

        /**
         * The constructor marks sessionid set; read sets the same flag when the field arrives.
         */
        public send_chunk_args(int sessionid, String data) {
            this.sessionid = sessionid;
            this.__isset_vector[0] = true;
            this.data = data;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                short id = field.id;
                if (!(type == 0)) {
                    boolean handled = false;
                    switch (id) {
                        case 1:
                            if (type == 8) {
                                this.sessionid = iprot.readI32();
                                this.__isset_vector[0] = true;
                                handled = true;
                                break;
                            }
                            break;
                        case 2:
                            if (type == 11) {
                                this.data = iprot.readString();
                                handled = true;
                                break;
                            }
                            break;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        /**
         * Sessionid is written unconditionally, whatever its flag, so a no-argument instance sends
         * 0; data is left out when null.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("send_chunk_args", oprot);
            oprot.writeFieldBegin(SESSIONID_FIELD_DESC);
            oprot.writeI32(this.sessionid);
            oprot.writeFieldEnd();
            if (this.data != null) {
                oprot.writeFieldBegin(DATA_FIELD_DESC);
                oprot.writeString(this.data);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply struct for the void send_chunk call.
     */
    public static final class send_chunk_result implements Serializable {
        public send_chunk_result() {
        }

        /**
         * Skips every field until STOP, so any fields present in a reply are consumed without
         * error.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                byte type = iprot.readFieldBegin().type;
                if (type == 0) {
                    iprot.readStructEnd();
                    return;
                } else {
                    TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    iprot.readFieldEnd();
                }
            }
        }

        /**
         * Writing is delegated to TextHelper.writeEmptyStruct along with the struct name.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("send_chunk_result", oprot);
        }
    }

    /**
     * Request struct carrying only the session id as i32 field 1.
     */
    public static final class recv_chunk_args implements Serializable {
        public static final TField SESSIONID_FIELD_DESC = new TField("sessionid", (byte) 8, (short) 1);
        public static final int __SESSIONID_ISSET_ID = 0;
        public boolean[] __isset_vector = new boolean[1];
        public int sessionid;

        public recv_chunk_args() {
        }

        public recv_chunk_args(int sessionid) {
            this.sessionid = sessionid;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    // Only id 1 with type i32 is taken; anything else is skipped, and sessionid
                    // stays 0 with its flag false.
                    if (field.id == 1 && type == 8) {
                        this.sessionid = iprot.readI32();
                        this.__isset_vector[0] = true;
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        /**
         * Like send_chunk_args, sessionid is always written regardless of its flag.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("recv_chunk_args", oprot);
            oprot.writeFieldBegin(SESSIONID_FIELD_DESC);
            oprot.writeI32(this.sessionid);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for recv_chunk: a string success field at id 0. Null stands for unset, so no
     * isset flag is kept.
     */
    public static final class recv_chunk_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 11, (short) 0);
        public String success;

        public recv_chunk_result() {
        }

        public recv_chunk_result(String success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    if (field.id == 0 && type == 11) {
                        this.success = iprot.readString();
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        /**
         * A null success writes a struct with no fields, which the client treats as a missing
         * result.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("recv_chunk_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeString(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request struct for close with the session id as i32 field 1; read and write mirror
     * recv_chunk_args.
     */
    public static final class close_args implements Serializable {
        public static final TField SESSIONID_FIELD_DESC = new TField("sessionid", (byte) 8, (short) 1);
        public static final int __SESSIONID_ISSET_ID = 0;
        public boolean[] __isset_vector = new boolean[1];
        public int sessionid;

        public close_args() {
        }

        public close_args(int sessionid) {
            this.sessionid = sessionid;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    if (field.id == 1 && type == 8) {
                        this.sessionid = iprot.readI32();
                        this.__isset_vector[0] = true;
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("close_args", oprot);
            oprot.writeFieldBegin(SESSIONID_FIELD_DESC);
            oprot.writeI32(this.sessionid);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply for close; read discards any fields up to STOP.
     */
    public static final class close_result implements Serializable {
        public close_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                byte type = iprot.readFieldBegin().type;
                if (type == 0) {
                    iprot.readStructEnd();
                    return;
                } else {
                    TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    iprot.readFieldEnd();
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("close_result", oprot);
        }
    }

    /**
     * Request struct for rm with path as string field 1, left out on write when null.
     */
    public static final class rm_args implements Serializable {
        public static final TField PATH_FIELD_DESC = new TField("path", (byte) 11, (short) 1);
        public String path;

        public rm_args() {
        }

        public rm_args(String path) {
            this.path = path;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    if (field.id == 1 && type == 11) {
                        this.path = iprot.readString();
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("rm_args", oprot);
            if (this.path != null) {
                oprot.writeFieldBegin(PATH_FIELD_DESC);
                oprot.writeString(this.path);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply struct for rm: a bool success field at id 0 (type 2). The isset flag is kept because
     * false and absent would otherwise look alike.
     */
    public static final class rm_result implements Serializable {
        public static final int __SUCCESS_ISSET_ID = 0;
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        public boolean[] __isset_vector = new boolean[1];
        public boolean success;

        public rm_result() {
        }

        public rm_result(boolean success) {
            this.success = success;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                short id = field.id;
                if (!(type == 0)) {
                    boolean handled = false;
                    // A match needs id 0 and type bool; anything else is skipped and leaves the
                    // flag false.
                    if (id == 0 && type == 2) {
                        this.success = iprot.readBool();
                        this.__isset_vector[0] = true;
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("rm_result", oprot);
            // The flag, not the value, decides whether success is written, so a set false is still
            // sent.
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeBool(this.success);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request struct for mkdir with the same layout as rm_args: path as string field 1.
     */
    public static final class mkdir_args implements Serializable {
        public static final TField PATH_FIELD_DESC = new TField("path", (byte) 11, (short) 1);
        public String path;

        public mkdir_args() {
        }

        public mkdir_args(String path) {
            this.path = path;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    if (field.id == 1 && type == 11) {
                        this.path = iprot.readString();
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("mkdir_args", oprot);
            if (this.path != null) {
                oprot.writeFieldBegin(PATH_FIELD_DESC);
                oprot.writeString(this.path);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply for mkdir, read and written like send_chunk_result.
     */
    public static final class mkdir_result implements Serializable {
        public mkdir_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                byte type = iprot.readFieldBegin().type;
                if (type == 0) {
                    iprot.readStructEnd();
                    return;
                } else {
                    TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    iprot.readFieldEnd();
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("mkdir_result", oprot);
        }
    }

    /**
     * Request struct for rmdir with path as string field 1, left out on write when null.
     */
    public static final class rmdir_args implements Serializable {
        public static final TField PATH_FIELD_DESC = new TField("path", (byte) 11, (short) 1);
        public String path;

        public rmdir_args() {
        }

        public rmdir_args(String path) {
            this.path = path;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                if (!(type == 0)) {
                    boolean handled = false;
                    if (field.id == 1 && type == 11) {
                        this.path = iprot.readString();
                        handled = true;
                    }
                    if (!handled) {
                        TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    return;
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("rmdir_args", oprot);
            if (this.path != null) {
                oprot.writeFieldBegin(PATH_FIELD_DESC);
                oprot.writeString(this.path);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply for rmdir: read consumes fields to STOP, and write defers to
     * TextHelper.writeEmptyStruct.
     */
    public static final class rmdir_result implements Serializable {
        public rmdir_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                byte type = iprot.readFieldBegin().type;
                if (type == 0) {
                    iprot.readStructEnd();
                    return;
                } else {
                    TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
                    iprot.readFieldEnd();
                }
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("rmdir_result", oprot);
        }
    }
}
