/*
 * Carries a device-management service over Apache Thrift protocols. Client implements each Iface
 * operation by writing a call message that holds an args struct, flushing, and then blocking on
 * the reply's result struct. Processor reads a call, picks the branch that matches its method
 * name, decodes the args, invokes the Iface implementation it was given and writes back a reply
 * under the same sequence id. Every args and result class reads and writes its own fields by
 * numeric id and type, so both ends must agree on those. The Client's seqid_ counter pairs each
 * reply with its request, so calls on one Client must not overlap.
 */
package com.zalsalia.whisperlink.service;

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

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts only as a namespace. It has no fields, and every working type is a static nested class, so
 * Client, Processor and the args/result structs can be used without creating a DeviceManager.
 */
public class DeviceManager {
    /**
     * The operation set shared by both ends. Client implements it by sending messages, and a
     * server supplies its own implementation to Processor, which calls it after decoding each
     * request. Changing a signature here means changing the matching args/result struct, the
     * Client method and the Processor branch together, because the field ids and types in those
     * structs are what actually cross the wire.
     */
    public interface Iface {

        /**
         * Void operations still wait for a reply. The Client reads an empty result struct, so a
         * call that returns means the remote side finished without raising an application
         * exception.
         */
        public void deregisterUserListener(DeviceCallback cb) throws TException;

        /**
         * The local services go out as args field 1 and explorerId as field 2. The reply's
         * DeviceServices comes back as result field 0, and a reply without it makes the Client
         * throw instead of returning null.
         */
        public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException;

        /**
         * The flag travels as a bool in args field 1 named returnUserinfo, and Processor hands
         * that value to the implementation unchanged.
         */
        public UserInfo getCurrentUserInfo(boolean b) throws TException;

        /**
         * Unlike the other getters, the answer here is a DeviceCallback struct, which the Client
         * reads from result field 0.
         */
        public DeviceCallback getDataExporterFor(String dataProvider) throws TException;

        public DeviceServices getDeviceServices() throws TException;

        /**
         * The id is sent in a string field named sid, which is why Processor passes it on as
         * args.sid.
         */
        public DeviceServices getDeviceServicesBySid(String id) throws TException;

        public Device getFullDeviceInfo() throws TException;

        /**
         * The sid is sent as string field 1. The answer is a single Description and is required: a
         * reply without one makes the Client throw.
         */
        public Description getLocalService(String sid) throws TException;

        /**
         * The listener goes as struct field 1 and the flag as bool field 2. The flag is always
         * sent, while a null listener is left out of the message and arrives on the server as
         * null.
         */
        public void registerUserListener(DeviceCallback cb, boolean b) throws TException;

        /**
         * Found and lost notifications share the same layout: the device as field 1, the services
         * as a list of Description structs in field 2, and explorerId as field 3.
         */
        public void remoteServicesFound(Device remoteDevice, List<Description> services, String explorerId) throws TException;

        public void remoteServicesLost(Device remoteDevice, List<Description> services, String explorerId) throws TException;
    } // Iface

    /**
     * Blocking caller: each method writes one request on oprot_ and then reads the next message
     * from iprot_ as its reply, with no queue or lock. A Client must therefore not be shared by
     * calls that overlap in time. Both protocols may be the same object, as
     * Factory.getClient(TProtocol) arranges.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Stores the protocols without checking them, so a null protocol only fails when the first
         * call dereferences it.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            iprot_ = iprot;
            oprot_ = oprot;
        }
        /**
         * Public and reassignable. Every method reads iprot_ and oprot_ afresh, so swapping a
         * protocol between calls takes effect on the next request.
         */
        public TProtocol iprot_;
        public TProtocol oprot_;
        /**
         * Incremented before each request, so the first call sends 1, the second 2, and so on.
         * After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which still matches because the
         * request and the check use the same stored value. The reply check compares against this
         * field, so it must not change between a call's write and its read.
         */
        public int seqid_;
        public TProtocol getInputProtocol() {
            return iprot_;
        }
        public TProtocol getOutputProtocol() {
            return oprot_;
        }
        /**
         * Round trip in a fixed order: write the header and args, close the message, flush, then
         * read the reply header. The reply is classified by its type and sequence id before its
         * body is decoded. The body is read even though it carries no fields, so the stream is
         * left at the next message.
         */
        public void deregisterUserListener(DeviceCallback cb) throws TException
        {
            // message types: 1 = call, 3 = exception
            oprot_.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 1, ++seqid_));
            // A null cb is allowed here, because the args writer simply omits field 1.
            deregisterUserListener_args args = new deregisterUserListener_args(cb);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            // Flushing before reading matters: a buffered transport would otherwise hold the
            // request back while this thread waits for a reply that cannot come.
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                // The exception body and the message end are consumed before throwing, so the
                // input stream is left at a message boundary for any later call on this Client.
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            // Only a reply type of 3 is treated specially; any other type falls through to this
            // check and then to result decoding. Example: after two earlier calls seqid_ is 3, so
            // a reply carrying seqid 2 is rejected here before its body is read.
            if (msg.seqid != seqid_) {
                // error code 4: bad sequence id
                throw new TApplicationException(4, "deregisterUserListener failed: out of sequence response");
            }
            // Decoding the empty result struct skips any fields the server may have added and
            // consumes the stop marker.
            deregisterUserListener_result result = new deregisterUserListener_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }
        /**
         * Same round trip as deregisterUserListener, but this call needs a value back. The reply
         * must carry result field 0, or the method throws rather than returning null.
         */
        public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException
        {
            // seqid_ is bumped while the header is built, so the id sent here is the one the reply
            // must echo.
            oprot_.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 1, ++seqid_));
            exchangeDeviceServices_args args = new exchangeDeviceServices_args(deviceServices, explorerId);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
            }
            exchangeDeviceServices_result result = new exchangeDeviceServices_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // A missing field 0 leaves success null, and so does a field 0 of the wrong type,
            // because the result reader skips it. Either case ends in the missing-result exception
            // below.
            if (result.success != null) {
                return result.success;
            }
            // error code 5: missing result
            throw new TApplicationException(5, "exchangeDeviceServices failed: unknown result");
        }
        /**
         * The boolean is always encoded, even when false, because the args writer writes field 1
         * unconditionally.
         */
        public UserInfo getCurrentUserInfo(boolean b) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 1, ++seqid_));
            getCurrentUserInfo_args args = new getCurrentUserInfo_args(b);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
            }
            getCurrentUserInfo_result result = new getCurrentUserInfo_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getCurrentUserInfo failed: unknown result");
        }
        /**
         * dataProvider may be null. Its field is then left out, and the server sees a null
         * dataProvider.
         */
        public DeviceCallback getDataExporterFor(String dataProvider) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 1, ++seqid_));
            getDataExporterFor_args args = new getDataExporterFor_args(dataProvider);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getDataExporterFor failed: out of sequence response");
            }
            getDataExporterFor_result result = new getDataExporterFor_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getDataExporterFor failed: unknown result");
        }
        /**
         * Takes no input, yet an args struct is still written, so the request body has the shape
         * the Processor's reader expects.
         */
        public DeviceServices getDeviceServices() throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getDeviceServices", (byte) 1, ++seqid_));
            getDeviceServices_args args = new getDeviceServices_args();
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getDeviceServices failed: out of sequence response");
            }
            getDeviceServices_result result = new getDeviceServices_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getDeviceServices failed: unknown result");
        }
        /**
         * The parameter is named id here but is stored in the args field sid, which is the name
         * the Processor passes on.
         */
        public DeviceServices getDeviceServicesBySid(String id) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 1, ++seqid_));
            getDeviceServicesBySid_args args = new getDeviceServicesBySid_args(id);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
            }
            getDeviceServicesBySid_result result = new getDeviceServicesBySid_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getDeviceServicesBySid failed: unknown result");
        }
        /**
         * Returns the Device decoded from result field 0. A null there raises the missing-result
         * exception, so callers never receive null from this method.
         */
        public Device getFullDeviceInfo() throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 1, ++seqid_));
            getFullDeviceInfo_args args = new getFullDeviceInfo_args();
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
            }
            getFullDeviceInfo_result result = new getFullDeviceInfo_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getFullDeviceInfo failed: unknown result");
        }
        /**
         * The sid may be null. The reply's Description is required, so a server that answers
         * without one causes an exception rather than a null return.
         */
        public Description getLocalService(String sid) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("getLocalService", (byte) 1, ++seqid_));
            getLocalService_args args = new getLocalService_args(sid);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "getLocalService failed: out of sequence response");
            }
            getLocalService_result result = new getLocalService_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5, "getLocalService failed: unknown result");
        }
        /**
         * Besides the listener, the boolean reaches the server as returnUserInfo. No result value
         * is read, so success means only that no application exception came back.
         */
        public void registerUserListener(DeviceCallback cb, boolean b) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("registerUserListener", (byte) 1, ++seqid_));
            registerUserListener_args args = new registerUserListener_args(cb, b);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "registerUserListener failed: out of sequence response");
            }
            registerUserListener_result result = new registerUserListener_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }
        /**
         * services is written in iteration order, with its size as the list count. A null list
         * omits field 2 entirely, so the server then receives null rather than an empty list.
         */
        public void remoteServicesFound(Device remoteDevice, List<Description> services, String explorerId) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 1, ++seqid_));
            remoteServicesFound_args args = new remoteServicesFound_args(remoteDevice, services, explorerId);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "remoteServicesFound failed: out of sequence response");
            }
            remoteServicesFound_result result = new remoteServicesFound_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }
        /**
         * Mirror of remoteServicesFound with a different method name. The two args classes encode
         * identically, so only the name tells the server which event occurred.
         */
        public void remoteServicesLost(Device remoteDevice, List<Description> services, String explorerId) throws TException
        {
            oprot_.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 1, ++seqid_));
            remoteServicesLost_args args = new remoteServicesLost_args(remoteDevice, services, explorerId);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4, "remoteServicesLost failed: out of sequence response");
            }
            remoteServicesLost_result result = new remoteServicesLost_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }
        /**
         * Builds Clients either over one protocol for both directions or over separate input and
         * output protocols. Each Client starts with seqid_ at 0.
         */
        public static class Factory implements TServiceClientFactory<Client> {
            public Factory() {}
            public Client getClient(TProtocol prot)
            {
                // Passing the same protocol twice means requests and replies share one transport.
                return new Client(prot, prot);
            }
            public Client getClient(TProtocol iprot, TProtocol oprot)
            {
                return new Client(iprot, oprot);
            }
        }
    } // Client

    /**
     * Server-side dispatcher. Each process call decodes a single request and answers it on oprot
     * using the Iface implementation supplied at construction.
     */
    public static class Processor<I extends Iface> implements TProcessor
    {
        /**
         * The implementation that receives decoded arguments. It is public and may be replaced,
         * and the next process call uses whatever is set at that time.
         */
        public Iface iface_;
        public Processor(Iface iface)
        {
            iface_ = iface;
        }

        /**
         * Passes null as the pre-read message, so the overload below reads the message header
         * itself.
         */
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, null);
        }

        /**
         * msg lets a caller that has already read the header pass it in; when it is null the
         * header is read here. Returns true after a reply has been written for a known or unknown
         * method, and false after a protocol error. Any other TException, including one from the
         * Iface implementation, leaves the method without a reply being written.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException
        {
            if (msg == null) {
                msg = iprot.readMessageBegin();
            }
            // Kept so that every reply, including the error reply in the catch block, echoes the
            // caller's sequence id, which the Client compares against its own counter.
            int seqid = msg.seqid;
            try {
                // replies are written with message type 2
                if (msg.name.equals("getFullDeviceInfo")) {
                    // Every branch follows the same order: decode the args, end the incoming
                    // message, call the implementation, then write the reply header and result.
                    // Reading the whole request before calling out leaves the input stream at a
                    // message boundary even if the implementation fails.
                    getFullDeviceInfo_args args = new getFullDeviceInfo_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getFullDeviceInfo_result result = new getFullDeviceInfo_result();
                    // If the implementation returns null, success stays null and the result writer
                    // omits field 0, so the Client on the other end raises its missing-result
                    // exception.
                    result.success = iface_.getFullDeviceInfo();
                    oprot.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("registerUserListener")) {
                    registerUserListener_args args = new registerUserListener_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    registerUserListener_result result = new registerUserListener_result();
                    // Void operations still write an empty result, so the caller, which blocks on
                    // a reply, is released.
                    iface_.registerUserListener(args.listener, args.returnUserInfo);
                    oprot.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("deregisterUserListener")) {
                    deregisterUserListener_args args = new deregisterUserListener_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    deregisterUserListener_result result = new deregisterUserListener_result();
                    iface_.deregisterUserListener(args.listener);
                    oprot.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("getCurrentUserInfo")) {
                    getCurrentUserInfo_args args = new getCurrentUserInfo_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getCurrentUserInfo_result result = new getCurrentUserInfo_result();
                    // The wire field is named returnUserinfo here but returnUserInfo in
                    // registerUserListener_args, so each branch must use its own class's field.
                    result.success = iface_.getCurrentUserInfo(args.returnUserinfo);
                    oprot.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("getLocalService")) {
                    getLocalService_args args = new getLocalService_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getLocalService_result result = new getLocalService_result();
                    // A sid that was absent from the request reaches the implementation as null.
                    result.success = iface_.getLocalService(args.sid);
                    oprot.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("getDeviceServices")) {
                    getDeviceServices_args args = new getDeviceServices_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getDeviceServices_result result = new getDeviceServices_result();
                    result.success = iface_.getDeviceServices();
                    oprot.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("exchangeDeviceServices")) {
                    exchangeDeviceServices_args args = new exchangeDeviceServices_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    exchangeDeviceServices_result result = new exchangeDeviceServices_result();
                    // Either argument can arrive null if the caller omitted it, and the
                    // implementation receives the values as decoded.
                    result.success = iface_.exchangeDeviceServices(args.deviceServices, args.explorerId);
                    oprot.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("getDeviceServicesBySid")) {
                    getDeviceServicesBySid_args args = new getDeviceServicesBySid_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getDeviceServicesBySid_result result = new getDeviceServicesBySid_result();
                    result.success = iface_.getDeviceServicesBySid(args.sid);
                    oprot.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("remoteServicesFound")) {
                    remoteServicesFound_args args = new remoteServicesFound_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    remoteServicesFound_result result = new remoteServicesFound_result();
                    // The list is the ArrayList built by the args reader, in wire order. It is
                    // null if field 2 was absent or had another type.
                    iface_.remoteServicesFound(args.remoteDevice, args.serviceDescriptions, args.explorerId);
                    oprot.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("remoteServicesLost")) {
                    remoteServicesLost_args args = new remoteServicesLost_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    remoteServicesLost_result result = new remoteServicesLost_result();
                    iface_.remoteServicesLost(args.remoteDevice, args.serviceDescriptions, args.explorerId);
                    oprot.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqid));
                    result.write(oprot);
                }
                else if (msg.name.equals("getDataExporterFor")) {
                    getDataExporterFor_args args = new getDataExporterFor_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    getDataExporterFor_result result = new getDataExporterFor_result();
                    // A null dataProvider reaches the implementation when the caller left the
                    // field out, and a null return is sent as a result with no field 0.
                    result.success = iface_.getDataExporterFor(args.dataProvider);
                    oprot.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqid));
                    result.write(oprot);
                }
                else {
                    // skip the unknown call's arguments and answer with error code 1 (unknown method)
                    TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                    // The message end is read after skipping the body, so the input is ready for
                    // the next request before the error reply goes out.
                    iprot.readMessageEnd();
                    // Example: a call named ping yields the text Invalid method name: 'ping'. It
                    // is sent under the caller's seqid, so the Client reads it as an exception
                    // reply and throws it.
                    TApplicationException x = new TApplicationException(1, "Invalid method name: '"+msg.name+"'");
                    oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    // Counts as handled: both the request and its error reply were processed in
                    // full, so the connection can carry further messages.
                    return true;
                }
                // Shared tail for all known methods. The result struct is finished with the
                // message end and flushed, so the waiting Client can read it.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            }
            catch (TProtocolException e) {
                // A protocol error may occur in the middle of a struct, and readMessageEnd is
                // still called before the error reply. The reply reuses the request's method name
                // and seqid with type 3, and false tells the caller the request was not served.
                iprot.readMessageEnd();
                String cl = ((Throwable) e).getMessage();
                // error code 7: protocol error
                TApplicationException x = new TApplicationException(7, cl);
                // msg is never null here, since it was either read or supplied before the try
                // block.
                TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), x, oprot);
                return false;
            }
        }
    } // Processor

    /**
     * Request body for deregisterUserListener, carrying only the listener as struct field 1.
     */
    public static final class deregisterUserListener_args implements Serializable {

        /**
         * Type 12 marks a struct field, and read only accepts field 1 when it has this type.
         */
        public static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);

        public DeviceCallback listener;

        public deregisterUserListener_args() {
        }

        public deregisterUserListener_args(DeviceCallback listener) {
            this.listener = listener;
        }

        /**
         * Reads fields until the stop marker, in whatever order they arrive. A repeated field 1
         * replaces the earlier listener, and a missing one leaves listener null.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                // field type 0 marks the end of the struct
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        // A field 1 of another type is skipped rather than rejected, which leaves
                        // listener null just as if the field were absent.
                        if (field.type == 12) {
                            this.listener = new DeviceCallback();
                            this.listener.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        // Unknown ids are skipped whole, with Integer.MAX_VALUE as the depth
                        // limit, so peers may add fields without breaking this reader.
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Begins the struct through TextHelper.writeStructStart and writes each non-null field
         * with its descriptor. It always ends with the stop marker, which the reader on the other
         * side needs in order to leave its loop.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("deregisterUserListener_args", oprot);
            if (this.listener != null) {
                oprot.writeFieldBegin(LISTENER_FIELD_DESC);
                this.listener.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    } // deregisterUserListener_args

    /**
     * Reply body for deregisterUserListener. It has no fields, so read only discards whatever
     * fields arrive, and write hands the whole struct to TextHelper.writeEmptyStruct.
     */
    public static final class deregisterUserListener_result implements Serializable {

        public deregisterUserListener_result() {
        }

        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("deregisterUserListener_result", oprot);
        }
    } // deregisterUserListener_result


    /**
     * Request body for exchangeDeviceServices: the DeviceServices struct as field 1 and the
     * explorerId string as field 2.
     */
    public static final class exchangeDeviceServices_args implements Serializable {
        public static final TField DEVICE_SERVICES_FIELD_DESC = new TField("deviceServices", (byte) 12, (short) 1);

        public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", (byte) 11, (short) 2);
        public DeviceServices deviceServices;

        public String explorerId;

        public exchangeDeviceServices_args() {
        }
        /**
         * The no-arg constructor does nothing, so both fields are simply assigned, and either may
         * be null.
         */
        public exchangeDeviceServices_args(DeviceServices deviceServices2, String explorerId2) {
            this();
            this.deviceServices = deviceServices2;
            this.explorerId = explorerId2;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            this.deviceServices = new DeviceServices();
                            this.deviceServices.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        // Type 11 is a string field. A different type under id 2 is skipped, and
                        // explorerId stays null.
                        if (field.type == 11) {
                            this.explorerId = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * Fields are written in id order, each only when non-null, so an args object built by the
         * no-arg constructor encodes as a struct with no fields.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("exchangeDeviceServices_args", oprot);
            if (this.deviceServices != null) {
                oprot.writeFieldBegin(DEVICE_SERVICES_FIELD_DESC);
                this.deviceServices.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    } // exchangeDeviceServices_args


    /**
     * Reply body for exchangeDeviceServices. The value sits in field 0, the id every result struct
     * in this class uses for its success value.
     */
    public static final class exchangeDeviceServices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public DeviceServices success;
        public exchangeDeviceServices_result() {
        }
        public exchangeDeviceServices_result(DeviceServices success2) {
            this();
            this.success = success2;
        }
        /**
         * Any field other than a struct-typed field 0 is skipped, so an unexpected reply shape
         * yields a null success rather than an error here. The Client turns that null into its
         * missing-result exception.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new DeviceServices();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * A null success writes a struct with no fields, which is how a null return from the
         * implementation reaches the caller.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("exchangeDeviceServices_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    } // exchangeDeviceServices_result

    /**
     * Request body for getCurrentUserInfo, with one bool field. A bool cannot be null, so a
     * presence flag is kept alongside it.
     */
    public static final class getCurrentUserInfo_args implements Serializable {
        public boolean returnUserinfo;
        public static final TField RETURN_USERINFO_FIELD_DESC = new TField("returnUserinfo", (byte) 2, (short) 1);

        /**
         * Index of returnUserinfo's flag in __isset_vector, although the code below indexes 0
         * directly.
         */
        public static final int __RETURNUSERINFO_ISSET_ID = 0;

        /**
         * One flag per primitive field, sized 1 here. The two-argument constructor sets it, and so
         * does read when field 1 arrives as a bool. After read, a false flag means the sender did
         * not include the field and returnUserinfo holds the default false.
         */
        public boolean[] __isset_vector;

        public getCurrentUserInfo_args() {
            this.__isset_vector = new boolean[1];
        }
        /**
         * Calls this() first, so the flag array exists before it is written.
         */
        public getCurrentUserInfo_args(boolean b) {
            this();
            boolean[] zArr = this.__isset_vector;
            this.returnUserinfo = b;
            zArr[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        // A bool under id 1 sets both the value and its flag. A field 1 of any
                        // other type is skipped and leaves both false.
                        if (field.type == 2) {
                            this.returnUserinfo = iprot.readBool();
                            this.__isset_vector[0] = true;
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * The bool is written without consulting __isset_vector, so a struct built by the no-arg
         * constructor still sends returnUserinfo as false.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getCurrentUserInfo_args", oprot);
            oprot.writeFieldBegin(RETURN_USERINFO_FIELD_DESC);
            oprot.writeBool(this.returnUserinfo);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    } // getCurrentUserInfo_args

    /**
     * Reply body for getCurrentUserInfo, carrying a UserInfo struct in field 0.
     */
    public static final class getCurrentUserInfo_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public UserInfo success;
        public getCurrentUserInfo_result() {
        }

        public getCurrentUserInfo_result(UserInfo success2) {
            this();
            this.success = success2;

        }

        /**
         * Same loop as the other result readers. Only a struct-typed field 0 is decoded: a new
         * UserInfo is created and the nested struct is handed to its read.
         */
        public void read(TProtocol iprot) throws TException
        {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new UserInfo();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException
        {
            TextHelper.writeStructStart("getCurrentUserInfo_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    } // getCurrentUserInfo_result

    /**
     * Request body for getDataExporterFor: the dataProvider string in field 1.
     */
    public static final class getDataExporterFor_args implements Serializable {

        public static final TField DATA_PROVIDER_FIELD_DESC = new TField("dataProvider", (byte) 11, (short) 1);
        public String dataProvider;


        public getDataExporterFor_args() {
        }

        public getDataExporterFor_args(String dataProvider2) {
            this();
            this.dataProvider = dataProvider2;
        }


        /**
         * Only a string in field 1 is kept, and everything else is skipped until the stop marker.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            this.dataProvider = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDataExporterFor_args", oprot);
            if (this.dataProvider != null) {
                oprot.writeFieldBegin(DATA_PROVIDER_FIELD_DESC);
                oprot.writeString(this.dataProvider);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for getDataExporterFor. Its value is a DeviceCallback struct, the same type used
     * as the listener in the register and deregister requests.
     */
    public static final class getDataExporterFor_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

        public DeviceCallback success;

        public getDataExporterFor_result() {
        }

        public getDataExporterFor_result(DeviceCallback success2) {
            this();
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new DeviceCallback();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDataExporterFor_result", oprot);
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
     * Request body for getDeviceServicesBySid. Its one string field is named sid and uses id 1,
     * the same name and id as in getLocalService_args.
     */
    public static final class getDeviceServicesBySid_args implements Serializable {
        public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);

        public String sid;


        public getDeviceServicesBySid_args() {
        }
        public getDeviceServicesBySid_args(String id) {
            this();
            this.sid = id;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            this.sid = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDeviceServicesBySid_args", oprot);
            if (this.sid != null) {
                oprot.writeFieldBegin(SID_FIELD_DESC);
                oprot.writeString(this.sid);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for getDeviceServicesBySid, with a DeviceServices struct in field 0. The layout
     * matches getDeviceServices_result and exchangeDeviceServices_result and differs only in the
     * name given to writeStructStart.
     */
    public static final class getDeviceServicesBySid_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

        public DeviceServices success;

        public getDeviceServicesBySid_result() {
        }
        public getDeviceServicesBySid_result(DeviceServices success2) {
            this();
            this.success = success2;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new DeviceServices();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDeviceServicesBySid_result", oprot);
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
     * Request body for getDeviceServices, which has no fields. read still walks to the stop marker
     * and skips anything sent, so the stream ends up positioned after the struct.
     */
    public static final class getDeviceServices_args implements Serializable {

        public getDeviceServices_args() {
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getDeviceServices_args", oprot);
        }
    }

    /**
     * Reply body for getDeviceServices. A missing or wrongly typed field 0 leaves success null,
     * which the Client reports as a missing result.
     */
    public static final class getDeviceServices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public DeviceServices success;
        public getDeviceServices_result() {
        }
        public getDeviceServices_result(DeviceServices success2) {
            this();
            this.success = success2;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new DeviceServices();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getDeviceServices_result", oprot);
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
     * Request body for getFullDeviceInfo. It has no fields, like getDeviceServices_args, and is
     * handled the same way.
     */
    public static final class getFullDeviceInfo_args implements Serializable {
        public getFullDeviceInfo_args() {
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getFullDeviceInfo_args", oprot);
        }
    }

    /**
     * Reply body for getFullDeviceInfo. Field 0 holds a Device, the same struct type the discovery
     * notifications send as remoteDevice.
     */
    public static final class getFullDeviceInfo_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public Device success;
        public getFullDeviceInfo_result() {
        }
        public getFullDeviceInfo_result(Device success2) {
            this();
            this.success = success2;
        }
        /**
         * A Device is created only when field 0 is present as a struct. The nested struct is
         * handed to Device.read before this loop resumes with readFieldEnd.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new Device();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getFullDeviceInfo_result", oprot);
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
     * Request body for getLocalService, with the sid string as field 1.
     */
    public static final class getLocalService_args implements Serializable {
        public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
        public String sid;

        public getLocalService_args() {
        }
        public getLocalService_args(String sid2) {
            this();
            this.sid = sid2;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            this.sid = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getLocalService_args", oprot);
            if (this.sid != null) {
                oprot.writeFieldBegin(SID_FIELD_DESC);
                oprot.writeString(this.sid);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for getLocalService, carrying a single Description, the same struct that fills
     * the lists in the discovery notifications.
     */
    public static final class getLocalService_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public Description success;
        public getLocalService_result() {
        }
        public getLocalService_result(Description success2) {
            this();
            this.success = success2;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            this.success = new Description();
                            this.success.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("getLocalService_result", oprot);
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
     * Request body for registerUserListener: a listener struct in field 1 and a bool in field 2,
     * with a presence flag for the bool.
     */
    public static final class registerUserListener_args implements Serializable {
        public DeviceCallback listener;
        public static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);
        public boolean returnUserInfo;
        public static final TField RETURN_USER_INFO_FIELD_DESC = new TField("returnUserInfo", (byte) 2, (short) 2);

        public static final int __RETURNUSERINFO_ISSET_ID = 0;

        /**
         * Single flag for returnUserInfo. It starts false and becomes true when the constructor
         * sets the value or read decodes field 2 as a bool.
         */
        public boolean[] __isset_vector;

        public registerUserListener_args() {
            this.__isset_vector = new boolean[1];
        }
        /**
         * Assigns the listener as given, null included, and marks the bool as set.
         */
        public registerUserListener_args(DeviceCallback listener2, boolean returnUserInfo2) {
            this();
            this.listener = listener2;
            boolean[] zArr = this.__isset_vector;
            this.returnUserInfo = returnUserInfo2;
            zArr[0] = true;
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            this.listener = new DeviceCallback();
                            this.listener.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    // A bool under id 2 fills returnUserInfo and its flag. Any other type there is
                    // skipped, which leaves both false.
                    case 2:
                        if (field.type == 2) {
                            this.returnUserInfo = iprot.readBool();
                            this.__isset_vector[0] = true;
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * The listener is optional on the wire but the bool is not. Field 2 is always written, so
         * a value whose flag was never set still goes out as false.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("registerUserListener_args", oprot);
            if (this.listener != null) {
                oprot.writeFieldBegin(LISTENER_FIELD_DESC);
                this.listener.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(RETURN_USER_INFO_FIELD_DESC);
            oprot.writeBool(this.returnUserInfo);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for registerUserListener. It has no fields, so read only skips fields until the
     * stop marker.
     */
    public static final class registerUserListener_result implements Serializable {

        public registerUserListener_result() {
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("registerUserListener_result", oprot);
        }
    }

    /**
     * Request body for remoteServicesFound: a Device as field 1, a list of Description structs as
     * field 2, and the explorerId string as field 3.
     */
    public static final class remoteServicesFound_args implements Serializable {
        public static final TField REMOTE_DEVICE_FIELD_DESC = new TField("remoteDevice", (byte) 12, (short) 1);
        public Device remoteDevice;
        /**
         * Type 15 is a list. The element type is not held in this descriptor; write puts it in the
         * list header.
         */
        public static final TField SERVICE_DESCRIPTIONS_FIELD_DESC = new TField("serviceDescriptions", (byte) 15, (short) 2);
        public List<Description> serviceDescriptions;
        public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId",
                (byte) 11, (short) 3);

        public String explorerId;

        public remoteServicesFound_args() {
        }
        public remoteServicesFound_args(Device device, List<Description> serviceDescriptions2, String explorerId2) {
            this();
            this.remoteDevice = device;
            this.serviceDescriptions = serviceDescriptions2;
            this.explorerId = explorerId2;
        }

        /**
         * Each field is taken only with its expected type. A field 2 of another type, or any
         * unknown id, is skipped, and absent fields stay null.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            this.remoteDevice = new Device();
                            this.remoteDevice.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        if (field.type == 15) {
                            // The list header gives the element count in tList.size. Exactly that
                            // many Description structs are then read. For example, a header count
                            // of 3 reads 3 structs before readListEnd.
                            TList tList = iprot.readListBegin();
                            // The header count sizes the ArrayList. A negative count makes the
                            // ArrayList constructor throw IllegalArgumentException before any
                            // element is read.
                            this.serviceDescriptions = new ArrayList<>(tList.size);
                            for (int i = 0; i < tList.size; i++) {
                                Description description = new Description();
                                description.read(iprot);
                                this.serviceDescriptions.add(description);
                            }
                            // Closing the list before the break lets the outer loop's readFieldEnd
                            // match field 2.
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 3:
                        if (field.type == 11) {
                            this.explorerId = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * Writes fields in id order, each only when non-null. An empty list still produces field 2
         * with a count of 0, which the reader turns back into an empty list, so empty and null
         * stay distinct across the wire.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("remoteServicesFound_args", oprot);
            if (this.remoteDevice != null) {
                oprot.writeFieldBegin(REMOTE_DEVICE_FIELD_DESC);
                this.remoteDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.serviceDescriptions != null) {
                oprot.writeFieldBegin(SERVICE_DESCRIPTIONS_FIELD_DESC);
                // The header declares element type 12 and the current size. Each element must be
                // non-null, since write is called on it. The list must not change while it is
                // written, so that the count matches the number of elements that follow.
                oprot.writeListBegin(new TList((byte) 12, this.serviceDescriptions.size()));
                for (Description description : this.serviceDescriptions) {
                    description.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for remoteServicesFound. It carries no fields and only signals that the
     * notification was handled.
     */
    public static final class remoteServicesFound_result implements Serializable {
        public remoteServicesFound_result() {
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("remoteServicesFound_result", oprot);
        }
    }

    /**
     * Request body for remoteServicesLost. Its ids and types are identical to those of
     * remoteServicesFound_args, so the same device, list and explorerId can be sent through
     * either.
     */
    public static final class remoteServicesLost_args implements Serializable {
        public static final TField REMOTE_DEVICE_FIELD_DESC = new TField("remoteDevice", (byte) 12, (short) 1);

        public Device remoteDevice;

        public static final TField SERVICE_DESCRIPTIONS_FIELD_DESC = new TField("serviceDescriptions", (byte) 15, (short) 2);
        public List<Description> serviceDescriptions;
        public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", (byte) 11, (short) 3);

        public String explorerId;

        public remoteServicesLost_args() {
        }
        public remoteServicesLost_args(Device device, List<Description> serviceDescriptions2, String explorerId2) {
            this();
            this.remoteDevice = device;
            this.serviceDescriptions = serviceDescriptions2;
            this.explorerId = explorerId2;
        }
        /**
         * Decodes exactly as remoteServicesFound_args.read does. Keep the two in step, because the
         * Client and the Processor tell them apart only by method name.
         */
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            this.remoteDevice = new Device();
                            this.remoteDevice.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 2:
                        if (field.type == 15) {
                            // As in remoteServicesFound_args, exactly tList.size Description structs
                            // are read. A count of 0 gives an empty list.
                            TList tList = iprot.readListBegin();
                            // The list is replaced rather than appended to, so a duplicate field 2
                            // leaves only the last list decoded. For example, counts of 2 then 1
                            // end with one element.
                            this.serviceDescriptions = new ArrayList<>(tList.size);
                            for (int i = 0; i < tList.size; i++) {
                                Description description = new Description();
                                description.read(iprot);
                                this.serviceDescriptions.add(description);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    case 3:
                        if (field.type == 11) {
                            this.explorerId = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        /**
         * Null fields are omitted. A non-null list is written with a type-12 header and each
         * element's own write, in iteration order.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("remoteServicesLost_args", oprot);
            if (this.remoteDevice != null) {
                oprot.writeFieldBegin(REMOTE_DEVICE_FIELD_DESC);
                this.remoteDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.serviceDescriptions != null) {
                oprot.writeFieldBegin(SERVICE_DESCRIPTIONS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.serviceDescriptions.size()));
                for (Description description : this.serviceDescriptions) {
                    description.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for remoteServicesLost. Like the other void results, it has no fields.
     */
    public static final class remoteServicesLost_result implements Serializable {
        public remoteServicesLost_result() {
        }
        public void read(TProtocol iprot) throws TException {
            TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("remoteServicesLost_result", oprot);
        }
    }

    /**
     * Nothing is initialised, because the class is only used through its nested types.
     */
    public DeviceManager() {
    }
}
