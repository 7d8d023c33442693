/*
 * Carries a media player's operations between two ends of an Apache Thrift connection: the Client
 * stub turns each player call into a request and decodes the reply, and the Processor reads a
 * request, runs it on a local Iface implementation and writes the reply back. Each operation has a
 * pair of nested structs, an _args struct for the parameters and a _result struct for either the
 * return value or a SimplePlayerException. Both ends use the same field ids and wire types, so
 * what Client writes is exactly what Processor reads, and the reverse. A call runs Client method,
 * then _args.write and a transport flush, then Processor.process, _args.read, the Iface method and
 * _result.write, and finally the Client reads the _result. A Client shares one sequence counter
 * and one pair of protocols across all its calls, so its calls must not overlap.
 */
package com.zalsalia.whisperlink.service.fling.media;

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

import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Namespace class grouping the interface, the client stub, the processor and the per-operation
 * structs; it declares no fields or methods of its own.
 */
public class SimplePlayer {

    /**
     * Contract shared by the client stub and by whatever local player the Processor wraps. All
     * methods except the two callback methods may raise SimplePlayerException, which travels back
     * as field 1 of the matching _result struct; TException covers transport and protocol
     * failures.
     */
    public interface Iface {

        /**
         * The volume is a plain double; neither the stub nor the processor checks its range, so
         * the value passes through unchanged in both directions.
         */
        public double getVolume() throws SimplePlayerException, TException;

        public void setVolume(double volume) throws SimplePlayerException, TException;

        public boolean isMute() throws SimplePlayerException, TException;

        public void setMute(boolean mute) throws SimplePlayerException, TException;

        public long getPosition() throws SimplePlayerException, TException;

        public long getDuration() throws SimplePlayerException, TException;

        public SimplePlayerStatus getStatus() throws SimplePlayerException, TException;

        /**
         * The mime type string is forwarded as is; the answer comes only from the implementation
         * behind the Processor.
         */
        public boolean isMimeTypeSupported(String mimeType) throws SimplePlayerException, TException;

        public void pause() throws SimplePlayerException, TException;

        public void play() throws SimplePlayerException, TException;

        public void stop() throws SimplePlayerException, TException;

        /**
         * The mode travels as its i32 value and the position as an i64. How the mode changes the
         * meaning of the position is left to the implementation.
         */
        public void seek(SimplePlayerSeekMode seekMode, long positionMilliseconds) throws SimplePlayerException, TException;

        /**
         * The five parameters travel as fields 1 to 5 of setMediaSource_args. The three strings
         * are left off the wire when null, and the two booleans are always sent.
         */
        public void setMediaSource(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) throws SimplePlayerException, TException;

        public void setPlayerStyle(String styleJson) throws SimplePlayerException, TException;

        /**
         * Unlike the other operations, the two callback methods declare no SimplePlayerException,
         * so their result structs carry no fields at all.
         */
        public void addStatusCallback(DeviceCallback cb) throws TException;

        public void removeStatusCallback(DeviceCallback cb) throws TException;

        /**
         * freqMs is forwarded unchanged; zero and negative values are not rejected at this layer.
         */
        public void setPositionUpdateInterval(long freqMs) throws SimplePlayerException, TException;

        public void sendCommand(String command) throws SimplePlayerException, TException;

        public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException;

    }

    /**
     * Blocking stub: each method writes one CALL message to oprot_ and then reads exactly one
     * reply from iprot_ before it returns. Because seqid_ and both protocols are shared by every
     * method, a Client must be used by one caller at a time, and each request must be answered
     * before the next one is sent.
     */
    public static class Client implements Iface, TServiceClient {

        /**
         * Lets generic Thrift code create stubs through TServiceClientFactory. The one-argument
         * form passes the same protocol object for both reading and writing.
         */
        public static class Factory implements TServiceClientFactory<Client> {

            public Factory() {
            }

            public Client getClient(TProtocol iprot) {
                return new Client(iprot, iprot);
            }

            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }

        /**
         * Protocol that replies are read from. It is public and mutable, but it must stay the same
         * between a request and its reply, or the reply is read from the wrong stream.
         */
        public TProtocol iprot_;
        /**
         * Protocol that requests are written to; each call flushes its transport after the message
         * end.
         */
        public TProtocol oprot_;
        /**
         * Sequence id of the last request sent. It starts at 0, so the first call uses 1. It is
         * incremented before each request and compared with the reply's seqid. On int overflow it
         * wraps: after 2147483647 the next id is -2147483648, and this still matches because the
         * server echoes whatever id it received.
         */
        public int seqid_;

        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        /**
         * Stores both protocols without checks; a null protocol shows up only as a
         * NullPointerException on the first call.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        /**
         * Template for every call with a return value. It writes a CALL header (message type 1)
         * with a fresh seqid, the empty argument struct and the message end. It flushes, then
         * blocks on the reply. Three outcomes follow: an EXCEPTION message carrying a
         * TApplicationException, a reply whose seqid does not match, or a decoded
         * getVolume_result. A volume of 0.0 is a valid answer, so success is judged by the isset
         * flag and not by the value.
         */
        public double getVolume() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("getVolume", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new getVolume_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            // The flush has to come before readMessageBegin. Otherwise a buffered transport could
            // still hold the request while this thread waits for a reply that the server never
            // got.
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            // Message type 3 is Thrift's EXCEPTION: the server did not produce a normal result, so
            // the body is a TApplicationException. The message end is read before throwing so the
            // input stream is left at a message boundary.
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getVolume failed: out of sequence response");
            } else {
                getVolume_result result = new getVolume_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // Tested before ue. The processor sets this flag only after the handler returned,
                // and getVolume_result.write sends either success or ue, never both.
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                // Code 5 is Thrift's MISSING_RESULT. It is reached when the reply struct held
                // neither field 0 nor field 1, or held them with unexpected wire types, which read
                // skips.
                throw new TApplicationException(5, "getVolume failed: unknown result");
            }
        }

        /**
         * Void round trip with the same framing as getVolume. setVolume_result has no success
         * field, so a decoded reply without ue counts as success; this method has no
         * missing-result error.
         */
        public void setVolume(double volume) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("setVolume", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new setVolume_args(volume).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setVolume failed: out of sequence response");
            } else {
                setVolume_result result = new setVolume_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Same pattern as getVolume with a boolean. The isset flag separates an explicit false
         * answer from a reply that carried no value.
         */
        public boolean isMute() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("isMute", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new isMute_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "isMute failed: out of sequence response");
            } else {
                isMute_result result = new isMute_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "isMute failed: unknown result");
            }
        }

        /**
         * Void call. The mute flag is always written as bool field 1, so the server never sees it
         * as absent when it comes from this stub.
         */
        public void setMute(boolean mute) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("setMute", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new setMute_args(mute).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setMute failed: out of sequence response");
            } else {
                setMute_result result = new setMute_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Reads an i64 from field 0 of the reply. As with the other primitive results, a position
         * of 0 still counts as an answer, because only the isset flag is tested.
         */
        public long getPosition() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("getPosition", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new getPosition_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getPosition failed: out of sequence response");
            } else {
                getPosition_result result = new getPosition_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "getPosition failed: unknown result");
            }
        }

        /**
         * Same flow as getPosition: an i64 success field guarded by its isset flag, then ue, then
         * the missing-result error.
         */
        public long getDuration() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("getDuration", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new getDuration_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getDuration failed: out of sequence response");
            } else {
                getDuration_result result = new getDuration_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "getDuration failed: unknown result");
            }
        }

        /**
         * Struct-valued result: presence is judged by a non-null success, because an object field
         * can hold null and no isset slot exists for it. If the server's handler returned null,
         * the reply holds neither field and this method throws the code 5 error.
         */
        public SimplePlayerStatus getStatus() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("getStatus", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new getStatus_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getStatus failed: out of sequence response");
            } else {
                getStatus_result result = new getStatus_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "getStatus failed: unknown result");
            }
        }

        /**
         * Sends the mime type as string field 1. A null mimeType is left out of the request, so
         * the processor's decoded argument stays null and is passed to the handler as null.
         */
        public boolean isMimeTypeSupported(String mimeType) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("isMimeTypeSupported", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new isMimeTypeSupported_args(mimeType).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "isMimeTypeSupported failed: out of sequence response");
            } else {
                isMimeTypeSupported_result result = new isMimeTypeSupported_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.__isset_vector[0]) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "isMimeTypeSupported failed: unknown result");
            }
        }

        /**
         * Void call with no arguments. It returns normally when the reply carries no ue and throws
         * the decoded SimplePlayerException when it does.
         */
        public void pause() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("pause", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new pause_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "pause failed: out of sequence response");
            } else {
                pause_result result = new pause_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Same framing as pause; only the method name in the CALL header and the struct names
         * differ.
         */
        public void play() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("play", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new play_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "play failed: out of sequence response");
            } else {
                play_result result = new play_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Same framing as pause and play, sent under the name "stop".
         */
        public void stop() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("stop", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new stop_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "stop failed: out of sequence response");
            } else {
                stop_result result = new stop_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * A null seekMode is left out of the request, while positionMilliseconds is always
         * written, so the server can receive a position with no mode.
         */
        public void seek(SimplePlayerSeekMode seekMode, long positionMilliseconds) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("seek", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new seek_args(seekMode, positionMilliseconds).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "seek failed: out of sequence response");
            } else {
                seek_result result = new seek_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Forwards all five media parameters in one request. Null strings are omitted from the
         * wire, and the two booleans are sent every time.
         */
        public void setMediaSource(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("setMediaSource", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new setMediaSource_args(source, metadataJson, autoPlay, playInBg, info).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setMediaSource failed: out of sequence response");
            } else {
                setMediaSource_result result = new setMediaSource_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * styleJson is forwarded as an opaque string; nothing here parses or validates it as JSON.
         */
        public void setPlayerStyle(String styleJson) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("setPlayerStyle", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new setPlayerStyle_args(styleJson).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setPlayerStyle failed: out of sequence response");
            } else {
                setPlayerStyle_result result = new setPlayerStyle_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * The reply body is read only to consume it. addStatusCallback_result skips every field it
         * sees, so the call returns normally unless the message was an EXCEPTION or out of
         * sequence.
         */
        public void addStatusCallback(DeviceCallback cb) throws TException {
            TMessage illegalArgument = new TMessage("addStatusCallback", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new addStatusCallback_args(cb).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
            } else {
                new addStatusCallback_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Mirror of addStatusCallback under the name "removeStatusCallback"; its result struct is
         * likewise empty and is read only to reach the message end.
         */
        public void removeStatusCallback(DeviceCallback cb) throws TException {
            TMessage illegalArgument = new TMessage("removeStatusCallback", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new removeStatusCallback_args(cb).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "removeStatusCallback failed: out of sequence response");
            } else {
                new removeStatusCallback_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * freqMs is always written as i64 field 1; the value is not checked on either side of this
         * layer.
         */
        public void setPositionUpdateInterval(long freqMs) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("setPositionUpdateInterval", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new setPositionUpdateInterval_args(freqMs).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setPositionUpdateInterval failed: out of sequence response");
            } else {
                setPositionUpdateInterval_result result = new setPositionUpdateInterval_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * command is an opaque string, left out of the request when null, and handed to the
         * handler unchanged.
         */
        public void sendCommand(String command) throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("sendCommand", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new sendCommand_args(command).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "sendCommand failed: out of sequence response");
            } else {
                sendCommand_result result = new sendCommand_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.ue != null) {
                    throw result.ue;
                }
            }
        }

        /**
         * Same null-based success test as getStatus: the SimplePlayerMediaInfo is returned if
         * present, otherwise ue is thrown, otherwise the code 5 error.
         */
        public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException {
            TMessage illegalArgument = new TMessage("getMediaInfo", (byte) 1, ++this.seqid_);
            this.oprot_.writeMessageBegin(illegalArgument);
            new getMediaInfo_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == (byte) 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
            } else {
                getMediaInfo_result result = new getMediaInfo_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                if (result.ue != null) {
                    throw result.ue;
                }
                throw new TApplicationException(5, "getMediaInfo failed: unknown result");
            }
        }
    }

    /**
     * Server-side dispatcher. It reads one request, matches its name against the operation names
     * by string comparison, runs the matching method on iface_ and writes one reply. The type
     * parameter lets the caller keep the concrete handler type in iface_.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        public I iface_;

        /**
         * Stores the handler without a null check; a null iface_ shows up when the first matching
         * request is dispatched.
         */
        public Processor(I iface) {
            this.iface_ = iface;
        }

        /**
         * Handles exactly one message per call. It returns true after a normal reply, including
         * one that carries a SimplePlayerException in its result, and after an unknown-method
         * error reply. It returns false when a handler threw anything else, or when a
         * TProtocolException interrupted the exchange.
         */
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            TMessage msg = iprot.readMessageBegin();
            // Captured before dispatch so that every reply, the error replies included, echoes the
            // caller's id and passes the client's sequence check.
            int seqid = msg.seqid;
            try {
                if (msg.name.equals("getVolume")) {
                    getVolume_args args = new getVolume_args();
                    // A decoding failure here throws TProtocolException, which the outer catch at
                    // the end of process handles, not the per-operation catch blocks below.
                    args.read(iprot);
                    // The request's message end is consumed before the handler runs, so iprot is
                    // at a message boundary whatever the handler does.
                    iprot.readMessageEnd();
                    getVolume_result result = new getVolume_result();
                    try {
                        // If the handler throws, the next line never runs; the isset flag stays
                        // false, and result.write then sends ue in place of success.
                        result.success = this.iface_.getVolume();
                        result.__isset_vector[0] = true;
                    } catch (SimplePlayerException ue) {
                        result.ue = ue;
                    } catch (Throwable th) {
                        TApplicationException x = new TApplicationException(6, "Internal error processing getVolume");
                        oprot.writeMessageBegin(new TMessage("getVolume", (byte) 3, seqid));
                        x.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        // Returns before the shared tail at the end of the try, because this
                        // branch has already ended and flushed its own message.
                        return false;
                    }
                    // Message type 2 is REPLY. The message end and flush for every successful
                    // branch happen once, after the if chain.
                    oprot.writeMessageBegin(new TMessage("getVolume", (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("setVolume")) {
                    setVolume_args args2 = new setVolume_args();
                    args2.read(iprot);
                    iprot.readMessageEnd();
                    setVolume_result result2 = new setVolume_result();
                    try {
                        // If the request omitted field 1, args2.volume is still 0.0 and is passed
                        // as such; the args isset flag is not consulted here.
                        this.iface_.setVolume(args2.volume);
                    } catch (SimplePlayerException ue2) {
                        result2.ue = ue2;
                    } catch (Throwable th2) {
                        TApplicationException x2 = new TApplicationException(6, "Internal error processing setVolume");
                        oprot.writeMessageBegin(new TMessage("setVolume", (byte) 3, seqid));
                        x2.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("setVolume", (byte) 2, seqid));
                    result2.write(oprot);
                } else if (msg.name.equals("isMute")) {
                    isMute_args args3 = new isMute_args();
                    args3.read(iprot);
                    iprot.readMessageEnd();
                    isMute_result result3 = new isMute_result();
                    try {
                        // Same flag handling as getVolume: the flag is set only after isMute
                        // returns, so a thrown exception leaves ue as the only field written.
                        result3.success = this.iface_.isMute();
                        result3.__isset_vector[0] = true;
                    } catch (SimplePlayerException ue3) {
                        result3.ue = ue3;
                    } catch (Throwable th3) {
                        TApplicationException x3 = new TApplicationException(6, "Internal error processing isMute");
                        oprot.writeMessageBegin(new TMessage("isMute", (byte) 3, seqid));
                        x3.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("isMute", (byte) 2, seqid));
                    result3.write(oprot);
                } else if (msg.name.equals("setMute")) {
                    setMute_args args4 = new setMute_args();
                    args4.read(iprot);
                    iprot.readMessageEnd();
                    setMute_result result4 = new setMute_result();
                    try {
                        // A request without field 1 reaches the handler with mute as false, the
                        // Java default.
                        this.iface_.setMute(args4.mute);
                    } catch (SimplePlayerException ue4) {
                        result4.ue = ue4;
                    } catch (Throwable th4) {
                        TApplicationException x4 = new TApplicationException(6, "Internal error processing setMute");
                        oprot.writeMessageBegin(new TMessage("setMute", (byte) 3, seqid));
                        x4.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("setMute", (byte) 2, seqid));
                    result4.write(oprot);
                } else if (msg.name.equals("getPosition")) {
                    getPosition_args args5 = new getPosition_args();
                    args5.read(iprot);
                    iprot.readMessageEnd();
                    getPosition_result result5 = new getPosition_result();
                    try {
                        // The position returned by the handler is stored with its isset flag, so
                        // even 0 is sent as field 0.
                        result5.success = this.iface_.getPosition();
                        result5.__isset_vector[0] = true;
                    } catch (SimplePlayerException ue5) {
                        result5.ue = ue5;
                    } catch (Throwable th5) {
                        TApplicationException x5 = new TApplicationException(6, "Internal error processing getPosition");
                        oprot.writeMessageBegin(new TMessage("getPosition", (byte) 3, seqid));
                        x5.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("getPosition", (byte) 2, seqid));
                    result5.write(oprot);
                } else if (msg.name.equals("getDuration")) {
                    getDuration_args args6 = new getDuration_args();
                    args6.read(iprot);
                    iprot.readMessageEnd();
                    getDuration_result result6 = new getDuration_result();
                    try {
                        // Same as getPosition: the duration is marked present as soon as the
                        // handler returns, whatever its value.
                        result6.success = this.iface_.getDuration();
                        result6.__isset_vector[0] = true;
                    } catch (SimplePlayerException ue6) {
                        result6.ue = ue6;
                    } catch (Throwable th6) {
                        TApplicationException x6 = new TApplicationException(6, "Internal error processing getDuration");
                        oprot.writeMessageBegin(new TMessage("getDuration", (byte) 3, seqid));
                        x6.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("getDuration", (byte) 2, seqid));
                    result6.write(oprot);
                } else if (msg.name.equals("getStatus")) {
                    getStatus_args args7 = new getStatus_args();
                    args7.read(iprot);
                    iprot.readMessageEnd();
                    getStatus_result result7 = new getStatus_result();
                    try {
                        // No isset flag for object results. A handler returning null produces a
                        // reply with neither field, which the client turns into an unknown-result
                        // error.
                        result7.success = this.iface_.getStatus();
                    } catch (SimplePlayerException ue7) {
                        result7.ue = ue7;
                    } catch (Throwable th7) {
                        TApplicationException x7 = new TApplicationException(6, "Internal error processing getStatus");
                        oprot.writeMessageBegin(new TMessage("getStatus", (byte) 3, seqid));
                        x7.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("getStatus", (byte) 2, seqid));
                    result7.write(oprot);
                } else if (msg.name.equals("isMimeTypeSupported")) {
                    isMimeTypeSupported_args args8 = new isMimeTypeSupported_args();
                    args8.read(iprot);
                    iprot.readMessageEnd();
                    isMimeTypeSupported_result result8 = new isMimeTypeSupported_result();
                    try {
                        // args8.mimeType is null when the request left field 1 out, and it is
                        // passed on as null.
                        result8.success = this.iface_.isMimeTypeSupported(args8.mimeType);
                        result8.__isset_vector[0] = true;
                    } catch (SimplePlayerException ue8) {
                        result8.ue = ue8;
                    } catch (Throwable th8) {
                        TApplicationException x8 = new TApplicationException(6, "Internal error processing isMimeTypeSupported");
                        oprot.writeMessageBegin(new TMessage("isMimeTypeSupported", (byte) 3, seqid));
                        x8.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("isMimeTypeSupported", (byte) 2, seqid));
                    result8.write(oprot);
                } else if (msg.name.equals("pause")) {
                    pause_args args9 = new pause_args();
                    args9.read(iprot);
                    iprot.readMessageEnd();
                    pause_result result9 = new pause_result();
                    try {
                        // For void handlers a normal return leaves result9 without fields, and the
                        // client reads that empty reply as success.
                        this.iface_.pause();
                    } catch (SimplePlayerException ue9) {
                        result9.ue = ue9;
                    } catch (Throwable th9) {
                        TApplicationException x9 = new TApplicationException(6, "Internal error processing pause");
                        oprot.writeMessageBegin(new TMessage("pause", (byte) 3, seqid));
                        x9.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("pause", (byte) 2, seqid));
                    result9.write(oprot);
                } else if (msg.name.equals("play")) {
                    play_args args10 = new play_args();
                    args10.read(iprot);
                    iprot.readMessageEnd();
                    play_result result10 = new play_result();
                    try {
                        // Same void pattern as pause: only a declared player error adds a field to
                        // the reply.
                        this.iface_.play();
                    } catch (SimplePlayerException ue10) {
                        result10.ue = ue10;
                    } catch (Throwable th10) {
                        TApplicationException x10 = new TApplicationException(6, "Internal error processing play");
                        oprot.writeMessageBegin(new TMessage("play", (byte) 3, seqid));
                        x10.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("play", (byte) 2, seqid));
                    result10.write(oprot);
                } else if (msg.name.equals("stop")) {
                    stop_args args11 = new stop_args();
                    args11.read(iprot);
                    iprot.readMessageEnd();
                    stop_result result11 = new stop_result();
                    try {
                        // Same void pattern as pause and play.
                        this.iface_.stop();
                    } catch (SimplePlayerException ue11) {
                        result11.ue = ue11;
                    } catch (Throwable th11) {
                        TApplicationException x11 = new TApplicationException(6, "Internal error processing stop");
                        oprot.writeMessageBegin(new TMessage("stop", (byte) 3, seqid));
                        x11.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("stop", (byte) 2, seqid));
                    result11.write(oprot);
                } else if (msg.name.equals("seek")) {
                    seek_args args12 = new seek_args();
                    args12.read(iprot);
                    iprot.readMessageEnd();
                    seek_result result12 = new seek_result();
                    try {
                        // Omitted request fields arrive here as a null seekMode and a position of
                        // 0.
                        this.iface_.seek(args12.seekMode, args12.positionMilliseconds);
                    } catch (SimplePlayerException ue12) {
                        result12.ue = ue12;
                    } catch (Throwable th12) {
                        TApplicationException x12 = new TApplicationException(6, "Internal error processing seek");
                        oprot.writeMessageBegin(new TMessage("seek", (byte) 3, seqid));
                        x12.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("seek", (byte) 2, seqid));
                    result12.write(oprot);
                } else if (msg.name.equals("setMediaSource")) {
                    setMediaSource_args args13 = new setMediaSource_args();
                    args13.read(iprot);
                    iprot.readMessageEnd();
                    setMediaSource_result result13 = new setMediaSource_result();
                    try {
                        // Absent booleans reach the handler as false and absent strings as null;
                        // the two isset flags read from the request are not passed on.
                        this.iface_.setMediaSource(args13.source, args13.metadataJson, args13.autoPlay, args13.playInBg, args13.info);
                    } catch (SimplePlayerException ue13) {
                        result13.ue = ue13;
                    } catch (Throwable th13) {
                        TApplicationException x13 = new TApplicationException(6, "Internal error processing setMediaSource");
                        oprot.writeMessageBegin(new TMessage("setMediaSource", (byte) 3, seqid));
                        x13.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("setMediaSource", (byte) 2, seqid));
                    result13.write(oprot);
                } else if (msg.name.equals("setPlayerStyle")) {
                    setPlayerStyle_args args14 = new setPlayerStyle_args();
                    args14.read(iprot);
                    iprot.readMessageEnd();
                    setPlayerStyle_result result14 = new setPlayerStyle_result();
                    try {
                        // styleJson is null when the request omitted it.
                        this.iface_.setPlayerStyle(args14.styleJson);
                    } catch (SimplePlayerException ue14) {
                        result14.ue = ue14;
                    } catch (Throwable th14) {
                        TApplicationException x14 = new TApplicationException(6, "Internal error processing setPlayerStyle");
                        oprot.writeMessageBegin(new TMessage("setPlayerStyle", (byte) 3, seqid));
                        x14.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("setPlayerStyle", (byte) 2, seqid));
                    result14.write(oprot);
                } else if (msg.name.equals("addStatusCallback")) {
                    addStatusCallback_args args15 = new addStatusCallback_args();
                    args15.read(iprot);
                    iprot.readMessageEnd();
                    addStatusCallback_result result15 = new addStatusCallback_result();
                    // This branch has no try block. An exception from the handler is not turned
                    // into a reply here; it leaves the branch, and only a TProtocolException is
                    // handled by the outer catch.
                    this.iface_.addStatusCallback(args15.cb);
                    oprot.writeMessageBegin(new TMessage("addStatusCallback", (byte) 2, seqid));
                    result15.write(oprot);
                } else if (msg.name.equals("removeStatusCallback")) {
                    removeStatusCallback_args args16 = new removeStatusCallback_args();
                    args16.read(iprot);
                    iprot.readMessageEnd();
                    removeStatusCallback_result result16 = new removeStatusCallback_result();
                    // Same structure as addStatusCallback: the handler runs without a
                    // per-operation catch, and an empty result is written only if it returns.
                    this.iface_.removeStatusCallback(args16.cb);
                    oprot.writeMessageBegin(new TMessage("removeStatusCallback", (byte) 2, seqid));
                    result16.write(oprot);
                } else if (msg.name.equals("setPositionUpdateInterval")) {
                    setPositionUpdateInterval_args args17 = new setPositionUpdateInterval_args();
                    args17.read(iprot);
                    iprot.readMessageEnd();
                    setPositionUpdateInterval_result result17 = new setPositionUpdateInterval_result();
                    try {
                        // freqMs is 0 when the request left field 1 out.
                        this.iface_.setPositionUpdateInterval(args17.freqMs);
                    } catch (SimplePlayerException ue15) {
                        result17.ue = ue15;
                    } catch (Throwable th15) {
                        TApplicationException x15 = new TApplicationException(6, "Internal error processing setPositionUpdateInterval");
                        oprot.writeMessageBegin(new TMessage("setPositionUpdateInterval", (byte) 3, seqid));
                        x15.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("setPositionUpdateInterval", (byte) 2, seqid));
                    result17.write(oprot);
                } else if (msg.name.equals("sendCommand")) {
                    sendCommand_args args18 = new sendCommand_args();
                    args18.read(iprot);
                    iprot.readMessageEnd();
                    sendCommand_result result18 = new sendCommand_result();
                    try {
                        // command is null when the request omitted it.
                        this.iface_.sendCommand(args18.command);
                    } catch (SimplePlayerException ue16) {
                        result18.ue = ue16;
                    } catch (Throwable th16) {
                        TApplicationException x16 = new TApplicationException(6, "Internal error processing sendCommand");
                        oprot.writeMessageBegin(new TMessage("sendCommand", (byte) 3, seqid));
                        x16.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("sendCommand", (byte) 2, seqid));
                    result18.write(oprot);
                } else if (msg.name.equals("getMediaInfo")) {
                    getMediaInfo_args args19 = new getMediaInfo_args();
                    args19.read(iprot);
                    iprot.readMessageEnd();
                    getMediaInfo_result result19 = new getMediaInfo_result();
                    try {
                        // As with getStatus, a null return from the handler yields a reply that
                        // the client reports as an unknown result.
                        result19.success = this.iface_.getMediaInfo();
                    } catch (SimplePlayerException ue17) {
                        result19.ue = ue17;
                    } catch (Throwable th17) {
                        TApplicationException x17 = new TApplicationException(6, "Internal error processing getMediaInfo");
                        oprot.writeMessageBegin(new TMessage("getMediaInfo", (byte) 3, seqid));
                        x17.write(oprot);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        return false;
                    }
                    oprot.writeMessageBegin(new TMessage("getMediaInfo", (byte) 2, seqid));
                    result19.write(oprot);
                } else {
                    // Unknown method: skip its arguments and reply with an error
                    TProtocolUtil.skip(iprot, (byte) 12);
                    // Ends the unknown request only after its argument struct has been skipped, so
                    // iprot is at a message boundary again.
                    iprot.readMessageEnd();
                    // Code 1 is Thrift's UNKNOWN_METHOD, and the rejected name is quoted in the
                    // text. For example, a request named "rewind" gets the message Invalid method
                    // name: 'rewind'.
                    TApplicationException x18 = new TApplicationException(1, new StringBuilder("Invalid method name: '").append(msg.name).append("'").toString());
                    // msg.seqid is the same value as the local seqid, so the error still matches
                    // the client's pending request.
                    oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                    x18.write(oprot);
                }
                // Shared tail for every successful branch and for the unknown-method branch; the
                // internal-error branches return before reaching it.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException e) {
                iprot.readMessageEnd();
                TApplicationException x19 = new TApplicationException(7, e.getMessage());
                TMessage reply = new TMessage(msg.name, (byte) 3, seqid);
                TextHelper.writeMessage(oprot, reply, x19, oprot);
                return false;
            }
        }
    }

    /**
     * Argument struct for a call without parameters. read discards every field up to the stop
     * marker, so unexpected fields in the request do not cause a failure.
     */
    public static final class getVolume_args implements Serializable {
        public getVolume_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Wire type 0 is Thrift's STOP marker, which ends the field list of a struct.
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                // Integer.MAX_VALUE as the depth limit lets skip descend through nested containers
                // and structs to any depth.
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            // The whole struct is written through TextHelper.writeEmptyStruct; the peer's read
            // loop here needs at least a stop field to end.
            TextHelper.writeEmptyStruct("getVolume_args", oprot);
        }
    }

    /**
     * Reply struct for getVolume. Field 0 holds the volume as a DOUBLE (wire type 4) and field 1
     * the player exception as a STRUCT (wire type 12). A double has no null, so __isset_vector[0]
     * records whether success was set.
     */
    public static final class getVolume_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 4, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        /**
         * Slot of success in __isset_vector; the code indexes the array with the literal 0 rather
         * than this constant.
         */
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public double success;
        public SimplePlayerException ue;

        public getVolume_result() {
            this.__isset_vector = new boolean[1];
        }

        /**
         * Sets the success flag whatever ue is, so a result built this way always writes success
         * and never ue.
         */
        public getVolume_result(double success, SimplePlayerException ue) {
            this();
            this.success = success;
            this.__isset_vector[0] = true;
            this.ue = ue;
        }

        /**
         * Field-driven decoder. It loops until a STOP field, dispatches on the field id, and skips
         * any field whose wire type differs from the expected one, so a type mismatch leaves that
         * field unset and no error is raised.
         */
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
                        if (field.type != (byte) 4) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = iprot.readDouble();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        // A fresh exception is filled from the nested struct; if field 1 appears
                        // twice, the later one replaces the earlier one.
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes at most one field: success when its flag is set, otherwise ue when non-null,
         * otherwise only the stop marker, which the client reports as an unknown result.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getVolume_result", oprot);
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeDouble(this.success);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for setVolume with the volume as DOUBLE field 1. The flag records presence when
     * reading, but write always emits the field, so a default-constructed instance sends 0.0.
     */
    public static final class setVolume_args implements Serializable {
        public static final int __VOLUME_ISSET_ID = 0;
        public static final TField VOLUME_FIELD_DESC = new TField("volume", (byte) 4, (short) 1);
        public boolean[] __isset_vector;
        public double volume;

        public setVolume_args() {
            this.__isset_vector = new boolean[1];
        }

        public setVolume_args(double volume) {
            this();
            this.volume = volume;
            this.__isset_vector[0] = true;
        }

        /**
         * Only field 1 with wire type 4 is taken; anything else is skipped, and volume then keeps
         * its default of 0.0.
         */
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
                        if (field.type != (byte) 4) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.volume = iprot.readDouble();
                        this.__isset_vector[0] = true;
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setVolume_args", oprot);
            oprot.writeFieldBegin(VOLUME_FIELD_DESC);
            oprot.writeDouble(this.volume);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for setVolume, holding only field 1. An absent ue after decoding means the call
     * succeeded.
     */
    public static final class setVolume_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public setVolume_result() {
        }

        public setVolume_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits ue only when non-null, so a successful reply is an empty struct ending in the stop
         * marker.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setVolume_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for isMute, decoded and written exactly like getVolume_args.
     */
    public static final class isMute_args implements Serializable {
        public isMute_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("isMute_args", oprot);
        }
    }

    /**
     * Reply for isMute with success as BOOL (wire type 2) in field 0. The isset flag separates an
     * explicit false from a missing answer.
     */
    public static final class isMute_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public boolean success;
        public SimplePlayerException ue;

        public isMute_result() {
            this.__isset_vector = new boolean[1];
        }

        public isMute_result(boolean success, SimplePlayerException ue) {
            this();
            this.success = success;
            this.__isset_vector[0] = true;
            this.ue = ue;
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
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = iprot.readBool();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Same precedence as getVolume_result.write: success first when flagged, otherwise ue,
         * otherwise nothing.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("isMute_result", oprot);
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeBool(this.success);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for setMute with the flag as BOOL field 1. It is always written, so a default
     * instance sends false.
     */
    public static final class setMute_args implements Serializable {
        public static final int __MUTE_ISSET_ID = 0;
        public static final TField MUTE_FIELD_DESC = new TField("mute", (byte) 2, (short) 1);
        public boolean[] __isset_vector;
        public boolean mute;

        public setMute_args() {
            this.__isset_vector = new boolean[1];
        }

        public setMute_args(boolean mute) {
            this();
            this.mute = mute;
            this.__isset_vector[0] = true;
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
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.mute = iprot.readBool();
                        this.__isset_vector[0] = true;
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setMute_args", oprot);
            oprot.writeFieldBegin(MUTE_FIELD_DESC);
            oprot.writeBool(this.mute);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for setMute; only ue can appear, in field 1.
     */
    public static final class setMute_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public setMute_result() {
        }

        public setMute_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setMute_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for getPosition; extra fields are skipped while reading.
     */
    public static final class getPosition_args implements Serializable {
        public getPosition_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getPosition_args", oprot);
        }
    }

    /**
     * Reply for getPosition with success as I64 (wire type 10) in field 0, guarded by the isset
     * flag.
     */
    public static final class getPosition_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 10, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public long success;
        public SimplePlayerException ue;

        public getPosition_result() {
            this.__isset_vector = new boolean[1];
        }

        public getPosition_result(long success, SimplePlayerException ue) {
            this();
            this.success = success;
            this.__isset_vector[0] = true;
            this.ue = ue;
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
                        if (field.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        // readI64 gives the full 64-bit value, so positions beyond the int range
                        // arrive intact.
                        this.success = iprot.readI64();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getPosition_result", oprot);
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeI64(this.success);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for getDuration, handled like the other parameterless _args structs.
     */
    public static final class getDuration_args implements Serializable {
        public getDuration_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getDuration_args", oprot);
        }
    }

    /**
     * Reply for getDuration, identical in layout to getPosition_result: I64 success in field 0 and
     * the exception in field 1.
     */
    public static final class getDuration_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 10, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public long success;
        public SimplePlayerException ue;

        public getDuration_result() {
            this.__isset_vector = new boolean[1];
        }

        public getDuration_result(long success, SimplePlayerException ue) {
            this();
            this.success = success;
            this.__isset_vector[0] = true;
            this.ue = ue;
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
                        if (field.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = iprot.readI64();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDuration_result", oprot);
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeI64(this.success);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for getStatus.
     */
    public static final class getStatus_args implements Serializable {
        public getStatus_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getStatus_args", oprot);
        }
    }

    /**
     * Reply for getStatus. Both fields are structs, so presence is tracked by null and this class
     * has no isset vector.
     */
    public static final class getStatus_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerStatus success;
        public SimplePlayerException ue;

        public getStatus_result() {
        }

        public getStatus_result(SimplePlayerStatus success, SimplePlayerException ue) {
            this.success = success;
            this.ue = ue;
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
                        // Decoding of the status body is delegated to SimplePlayerStatus.read, on
                        // the same protocol, inside the current field.
                        this.success = new SimplePlayerStatus();
                        this.success.read(iprot);
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * A non-null success is written in preference to ue; when both are null only the stop
         * marker is sent.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getStatus_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for isMimeTypeSupported with the mime type as STRING (wire type 11) in field 1; a
     * null value is left out when writing.
     */
    public static final class isMimeTypeSupported_args implements Serializable {
        public static final TField MIME_TYPE_FIELD_DESC = new TField("mimeType", (byte) 11, (short) 1);
        public String mimeType;

        public isMimeTypeSupported_args() {
        }

        public isMimeTypeSupported_args(String mimeType) {
            this.mimeType = mimeType;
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
                        }
                        this.mimeType = iprot.readString();
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("isMimeTypeSupported_args", oprot);
            if (this.mimeType != null) {
                oprot.writeFieldBegin(MIME_TYPE_FIELD_DESC);
                oprot.writeString(this.mimeType);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for isMimeTypeSupported with a BOOL success in field 0 and the same isset handling as
     * isMute_result.
     */
    public static final class isMimeTypeSupported_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public static final int __SUCCESS_ISSET_ID = 0;
        public boolean[] __isset_vector;
        public boolean success;
        public SimplePlayerException ue;

        public isMimeTypeSupported_result() {
            this.__isset_vector = new boolean[1];
        }

        public isMimeTypeSupported_result(boolean success, SimplePlayerException ue) {
            this();
            this.success = success;
            this.__isset_vector[0] = true;
            this.ue = ue;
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
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.success = iprot.readBool();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("isMimeTypeSupported_result", oprot);
            if (this.__isset_vector[0]) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeBool(this.success);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for pause.
     */
    public static final class pause_args implements Serializable {
        public pause_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("pause_args", oprot);
        }
    }

    /**
     * Reply for pause; field 1 is present only when the handler raised a player error.
     */
    public static final class pause_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public pause_result() {
        }

        public pause_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("pause_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for play.
     */
    public static final class play_args implements Serializable {
        public play_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("play_args", oprot);
        }
    }

    /**
     * Reply for play; it decodes and encodes only the optional ue in field 1.
     */
    public static final class play_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public play_result() {
        }

        public play_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("play_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for stop.
     */
    public static final class stop_args implements Serializable {
        public stop_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("stop_args", oprot);
        }
    }

    /**
     * Reply for stop, same layout as pause_result and play_result.
     */
    public static final class stop_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public stop_result() {
        }

        public stop_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("stop_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for seek. seekMode travels as an I32 (wire type 8) in field 1 and the position as an
     * I64 in field 2. Only the position has an isset slot; the mode's presence is judged by null.
     */
    public static final class seek_args implements Serializable {
        public static final int __POSITIONMILLISECONDS_ISSET_ID = 0;
        public static final TField SEEK_MODE_FIELD_DESC = new TField("seekMode", (byte) 8, (short) 1);
        public static final TField POSITION_MILLISECONDS_FIELD_DESC = new TField("positionMilliseconds", (byte) 10, (short) 2);
        public boolean[] __isset_vector;
        public long positionMilliseconds;
        public SimplePlayerSeekMode seekMode;

        public seek_args() {
            this.__isset_vector = new boolean[1];
        }

        public seek_args(SimplePlayerSeekMode seekMode, long positionMilliseconds) {
            this();
            this.seekMode = seekMode;
            this.positionMilliseconds = positionMilliseconds;
            this.__isset_vector[0] = true;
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
                        if (field.type != (byte) 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        // The integer read from the wire is mapped back through
                        // SimplePlayerSeekMode.findByValue; what that returns for an unlisted
                        // integer depends on the enum, not on this code.
                        this.seekMode = SimplePlayerSeekMode.findByValue(iprot.readI32());
                        break;
                    case (short) 2:
                        if (field.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.positionMilliseconds = iprot.readI64();
                        this.__isset_vector[0] = true;
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("seek_args", oprot);
            // The mode is omitted when null, while the position is written every time, so an
            // instance built with the no-argument constructor carries only position 0.
            if (this.seekMode != null) {
                oprot.writeFieldBegin(SEEK_MODE_FIELD_DESC);
                oprot.writeI32(this.seekMode.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(POSITION_MILLISECONDS_FIELD_DESC);
            oprot.writeI64(this.positionMilliseconds);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for seek; only field 1 exists.
     */
    public static final class seek_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public seek_result() {
        }

        public seek_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("seek_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for setMediaSource. source (1), metadataJson (2) and info (5) are strings, and
     * autoPlay (3) and playInBg (4) are booleans. The two booleans own slots 0 and 1 of a
     * two-element isset vector.
     */
    public static final class setMediaSource_args implements Serializable {
        public static final int __AUTOPLAY_ISSET_ID = 0;
        public static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short) 1);
        public static final TField METADATA_JSON_FIELD_DESC = new TField("metadataJson", (byte) 11, (short) 2);
        public static final TField AUTO_PLAY_FIELD_DESC = new TField("autoPlay", (byte) 2, (short) 3);
        public static final TField PLAY_IN_BG_FIELD_DESC = new TField("playInBg", (byte) 2, (short) 4);
        public static final TField INFO_FIELD_DESC = new TField("info", (byte) 11, (short) 5);
        /**
         * Slot of playInBg in the two-element __isset_vector, next to autoPlay's slot 0.
         */
        public static final int __PLAYINBG_ISSET_ID = 1;
        public boolean autoPlay;
        public String info;
        public boolean[] __isset_vector;
        public String metadataJson;
        public boolean playInBg;
        public String source;

        public setMediaSource_args() {
            this.__isset_vector = new boolean[2];
        }

        /**
         * Marks both boolean flags as set, because primitive arguments always carry a value; the
         * three strings may be stored as null.
         */
        public setMediaSource_args(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) {
            this();
            this.source = source;
            this.metadataJson = metadataJson;
            this.autoPlay = autoPlay;
            this.__isset_vector[0] = true;
            this.playInBg = playInBg;
            this.__isset_vector[1] = true;
            this.info = info;
        }

        /**
         * Each field is taken only with its expected wire type. The booleans also set their isset
         * slots, so after reading, a false flag means the field never arrived.
         */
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
                        }
                        this.source = iprot.readString();
                        break;
                    case (short) 2:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.metadataJson = iprot.readString();
                        break;
                    case (short) 3:
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.autoPlay = iprot.readBool();
                        this.__isset_vector[0] = true;
                        break;
                    case (short) 4:
                        if (field.type != (byte) 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.playInBg = iprot.readBool();
                        this.__isset_vector[1] = true;
                        break;
                    case (short) 5:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.info = iprot.readString();
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Strings are written only when non-null and booleans always, in ascending field-id order.
         * For example, setMediaSource_args("u", null, true, false, null) sends fields 1, 3 and 4.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setMediaSource_args", oprot);
            if (this.source != null) {
                oprot.writeFieldBegin(SOURCE_FIELD_DESC);
                oprot.writeString(this.source);
                oprot.writeFieldEnd();
            }
            if (this.metadataJson != null) {
                oprot.writeFieldBegin(METADATA_JSON_FIELD_DESC);
                oprot.writeString(this.metadataJson);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(AUTO_PLAY_FIELD_DESC);
            oprot.writeBool(this.autoPlay);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PLAY_IN_BG_FIELD_DESC);
            oprot.writeBool(this.playInBg);
            oprot.writeFieldEnd();
            if (this.info != null) {
                oprot.writeFieldBegin(INFO_FIELD_DESC);
                oprot.writeString(this.info);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for setMediaSource; an empty struct means the player accepted the source.
     */
    public static final class setMediaSource_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public setMediaSource_result() {
        }

        public setMediaSource_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setMediaSource_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for setPlayerStyle with styleJson as STRING field 1, omitted when null.
     */
    public static final class setPlayerStyle_args implements Serializable {
        public static final TField STYLE_JSON_FIELD_DESC = new TField("styleJson", (byte) 11, (short) 1);
        public String styleJson;

        public setPlayerStyle_args() {
        }

        public setPlayerStyle_args(String styleJson) {
            this.styleJson = styleJson;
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
                        }
                        this.styleJson = iprot.readString();
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setPlayerStyle_args", oprot);
            if (this.styleJson != null) {
                oprot.writeFieldBegin(STYLE_JSON_FIELD_DESC);
                oprot.writeString(this.styleJson);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for setPlayerStyle carrying only the optional player exception.
     */
    public static final class setPlayerStyle_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public setPlayerStyle_result() {
        }

        public setPlayerStyle_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setPlayerStyle_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for setPositionUpdateInterval with freqMs as I64 field 1. It is always written, so a
     * default instance sends 0.
     */
    public static final class setPositionUpdateInterval_args implements Serializable {
        public static final int __FREQMS_ISSET_ID = 0;
        public static final TField FREQ_MS_FIELD_DESC = new TField("freqMs", (byte) 10, (short) 1);
        public boolean[] __isset_vector;
        public long freqMs;

        public setPositionUpdateInterval_args() {
            this.__isset_vector = new boolean[1];
        }

        public setPositionUpdateInterval_args(long freqMs) {
            this();
            this.freqMs = freqMs;
            this.__isset_vector[0] = true;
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
                        if (field.type != (byte) 10) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.freqMs = iprot.readI64();
                        this.__isset_vector[0] = true;
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setPositionUpdateInterval_args", oprot);
            oprot.writeFieldBegin(FREQ_MS_FIELD_DESC);
            oprot.writeI64(this.freqMs);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for setPositionUpdateInterval; only field 1 can appear.
     */
    public static final class setPositionUpdateInterval_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public setPositionUpdateInterval_result() {
        }

        public setPositionUpdateInterval_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setPositionUpdateInterval_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request for addStatusCallback. The callback travels as a nested struct in field 1, encoded
     * and decoded by DeviceCallback's own write and read, and a null cb is left out.
     */
    public static final class addStatusCallback_args implements Serializable {
        public static final TField CB_FIELD_DESC = new TField("cb", (byte) 12, (short) 1);
        public DeviceCallback cb;

        public addStatusCallback_args() {
        }

        public addStatusCallback_args(DeviceCallback cb) {
            this.cb = cb;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        // A fresh DeviceCallback is filled from the stream; the handler receives
                        // this decoded copy, not the caller's object.
                        this.cb = new DeviceCallback();
                        this.cb.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("addStatusCallback_args", oprot);
            if (this.cb != null) {
                oprot.writeFieldBegin(CB_FIELD_DESC);
                this.cb.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for addStatusCallback with no fields and no declared constructor. read discards
     * everything up to the stop marker, and write emits an empty struct, so the reply only signals
     * completion.
     */
    public static final class addStatusCallback_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("addStatusCallback_result", oprot);
        }
    }

    /**
     * Request for removeStatusCallback, laid out like addStatusCallback_args with the callback
     * struct in field 1.
     */
    public static final class removeStatusCallback_args implements Serializable {
        public static final TField CB_FIELD_DESC = new TField("cb", (byte) 12, (short) 1);
        public DeviceCallback cb;

        public removeStatusCallback_args() {
        }

        public removeStatusCallback_args(DeviceCallback cb) {
            this.cb = cb;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.cb = new DeviceCallback();
                        this.cb.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("removeStatusCallback_args", oprot);
            if (this.cb != null) {
                oprot.writeFieldBegin(CB_FIELD_DESC);
                this.cb.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply for removeStatusCallback, read and written the same way as
     * addStatusCallback_result.
     */
    public static final class removeStatusCallback_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("removeStatusCallback_result", oprot);
        }
    }

    /**
     * Request for sendCommand with the command as STRING field 1, omitted when null.
     */
    public static final class sendCommand_args implements Serializable {
        public static final TField COMMAND_FIELD_DESC = new TField("command", (byte) 11, (short) 1);
        public String command;

        public sendCommand_args() {
        }

        public sendCommand_args(String command) {
            this.command = command;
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
                        }
                        this.command = iprot.readString();
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("sendCommand_args", oprot);
            if (this.command != null) {
                oprot.writeFieldBegin(COMMAND_FIELD_DESC);
                oprot.writeString(this.command);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply for sendCommand; field 1 holds the player exception when one was raised.
     */
    public static final class sendCommand_result implements Serializable {
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerException ue;

        public sendCommand_result() {
        }

        public sendCommand_result(SimplePlayerException ue) {
            this.ue = ue;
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
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("sendCommand_result", oprot);
            if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty request for getMediaInfo.
     */
    public static final class getMediaInfo_args implements Serializable {
        public getMediaInfo_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getMediaInfo_args", oprot);
        }
    }

    /**
     * Reply for getMediaInfo. Like getStatus_result, it tracks both struct fields by null, with no
     * isset vector.
     */
    public static final class getMediaInfo_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public static final TField UE_FIELD_DESC = new TField("ue", (byte) 12, (short) 1);
        public SimplePlayerMediaInfo success;
        public SimplePlayerException ue;

        public getMediaInfo_result() {
        }

        public getMediaInfo_result(SimplePlayerMediaInfo success, SimplePlayerException ue) {
            this.success = success;
            this.ue = ue;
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
                        // The body is decoded by SimplePlayerMediaInfo.read; a success field with
                        // any wire type other than STRUCT is skipped and leaves success null.
                        this.success = new SimplePlayerMediaInfo();
                        this.success.read(iprot);
                        break;
                    case (short) 1:
                        if (field.type != (byte) 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                        this.ue = new SimplePlayerException();
                        this.ue.read(iprot);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes success when non-null, otherwise ue, otherwise only the stop marker; the last
         * case surfaces on the client as the unknown-result error.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getMediaInfo_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            } else if (this.ue != null) {
                oprot.writeFieldBegin(UE_FIELD_DESC);
                this.ue.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
