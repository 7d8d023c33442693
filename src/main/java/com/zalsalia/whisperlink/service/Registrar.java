/*
 * Carries a registrar's remote operations over Apache Thrift in both directions. Iface declares
 * the operations. Client turns each call into a CALL message on its output protocol and blocks
 * until it has decoded the REPLY from its input protocol. Processor reads one CALL, dispatches it
 * by name to an Iface implementation and writes the REPLY with the same sequence id. Each
 * operation has a nested name_args and name_result struct whose read and write methods fix the
 * field ids and wire types, so both ends must use matching definitions. A Client's calls share its
 * protocols and sequence counter, so they must run one after another.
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
 * Holds no state of its own. It only groups the interface, the two endpoints and the per-operation
 * structs as static nested types, so none of them needs a Registrar instance.
 */
public class Registrar {

    /**
     * Implemented by Client, which forwards each call over the wire, and by the server-side object
     * handed to Processor, so code written against Iface runs unchanged against a remote or a
     * local registrar. On the Client, TException also covers transport failures and errors the
     * server reports as a TApplicationException.
     */
    public interface Iface {
        /**
         * The listener goes out as struct field 1 of addRegistrarListener_args. That struct's
         * write leaves out a null listener, so the server's implementation then receives null
         * rather than an empty callback.
         */
        void addRegistrarListener(DeviceCallback deviceCallback) throws TException;

        /**
         * The ids travel as a string list in field 1. A null list omits the field and arrives as
         * null, while an empty list arrives as an empty ArrayList.
         */
        void cancelSearch(List<String> list) throws TException;

        /**
         * Sends an empty args struct and gets an empty result back. The Client still waits for
         * that reply, so a normal return means the server's method has finished.
         */
        void clearDiscoveredCache() throws TException;

        /**
         * The DeviceCallback is sent whole as a nested struct in field 1, and the reply carries no
         * data.
         */
        void deregisterCallback(DeviceCallback deviceCallback) throws TException;

        /**
         * Counterpart of registerDataExporter, but only the Description is sent. The
         * supported-services list given at registration is not part of this message.
         */
        void deregisterDataExporter(Description description) throws TException;

        /**
         * Carries only the Description, as field 1. The server's reply is empty, so a failure
         * reaches the caller only as an exception.
         */
        void deregisterService(Description description) throws TException;

        /**
         * Returns DeviceServices structs. A reply without field 0 makes the Client throw a
         * MISSING_RESULT TApplicationException, so on the client side the returned list is never
         * null.
         */
        List<DeviceServices> getAllServices() throws TException;

        /**
         * str travels as the string field sid. For the Client to accept the reply, the server side
         * must return a non-null String, because a missing result is treated as an error rather
         * than returned as null.
         */
        String getAppId(String str) throws TException;

        /**
         * Takes no arguments and returns explorer ids as a list of strings.
         */
        List<String> getAvailableExplorers() throws TException;

        /**
         * str travels as field uuid, and the answer is a ConnectionInfo struct in field 0.
         */
        ConnectionInfo getConnectionInfo(String str) throws TException;

        /**
         * Has the same argument and result shape as getConnectionInfo but is sent under its own
         * message name, so the server dispatches it to this method separately.
         */
        ConnectionInfo getConnectionInfo2(String str) throws TException;

        /**
         * str travels as field uuid. If the implementation returns a null Device, the Client
         * receives a MISSING_RESULT error, not null.
         */
        Device getDevice(String str) throws TException;

        /**
         * Takes no arguments. The reply is a list of Device structs that is read element by
         * element.
         */
        List<Device> getDevicesAndAllExplorerRoutes() throws TException;

        /**
         * The filter is field 1 of getFilteredServices_args. The result is a list of Description
         * structs.
         */
        List<Description> getFilteredServices(DescriptionFilter descriptionFilter) throws TException;

        /**
         * Takes the same DescriptionFilter argument as getFilteredServices but answers with Device
         * structs instead of Description structs.
         */
        List<Device> getKnownDevices(DescriptionFilter descriptionFilter) throws TException;

        /**
         * Takes no arguments. The Description structs come back in the order the server wrote
         * them, since both read and write walk the list front to back.
         */
        List<Description> getLocalRegisteredServices() throws TException;

        /**
         * The Device is sent whole as a nested struct, not reduced to an id. The answer is a list
         * of Description structs.
         */
        List<Description> getServicesByDevice(Device device) throws TException;

        /**
         * The parameters are positional. As Processor and registerCallback_args map them, str is
         * cbIdPrefix (field 1), str2 is internalTransport (field 2), i is accessLevel (field 3,
         * i32), s is version (field 4, i16) and i2 is security (field 5, i32). The three numbers
         * are always written, so 0 is sent explicitly rather than left out.
         */
        DeviceCallback registerCallback(String str, String str2, int i, short s, int i2) throws TException;

        /**
         * list is sent as supportedServices in field 2. A null list omits the field, and the
         * server then sees null, not an empty list.
         */
        void registerDataExporter(Description description, List<String> list) throws TException;

        /**
         * list is sent as internalTransportsSupported in field 2. The server answers with a
         * Description, and the Client rejects a missing one with a MISSING_RESULT error.
         */
        Description registerService(Description description, List<String> list) throws TException;

        /**
         * Mirror of addRegistrarListener, using the same single listener field. Its reply is
         * empty.
         */
        void removeRegistrarListener(DeviceCallback deviceCallback) throws TException;

        /**
         * The Description goes in field 1 as sd, and list goes in field 2 as explorerIds. The
         * reply carries no data, so this call returns once the server's method has returned.
         */
        void search(Description description, List<String> list) throws TException;

        /**
         * Uses the same fields as search, plus z sent as accountOnly in field 3. The boolean is
         * always written, so false is sent explicitly rather than left out.
         */
        void searchAll(Description description, List<String> list, boolean z) throws TException;

        /**
         * z is isDiscoverable (field 1), i is timeout (field 2, i32) and list is explorerIds
         * (field 3). The boolean and the int are always written; the list is written only when
         * non-null.
         */
        void setDiscoverable(boolean z, int i, List<String> list) throws TException;

        /**
         * Each Device is written as a struct element of a LIST field. A null list omits the field,
         * and the server's implementation then receives null.
         */
        void verifyConnectivity(List<Device> list) throws TException;

        /**
         * str travels as the string field id, and the reply is empty.
         */
        void whisperlinkConsumerInit(String str) throws TException;
    }

    /**
     * Server endpoint. One instance wraps one Iface and handles one message per process call. Its
     * only state is iface_, which is read at each dispatch, so the same Processor can serve many
     * messages in sequence.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * Target of every dispatched call. It is public and non-final, so assigning it changes the
         * implementation used for messages processed afterwards.
         */
        public Iface iface_;

        /**
         * The argument is stored as given. A null Iface is accepted here and throws
         * NullPointerException only once a known method name is dispatched.
         */
        public Processor(Iface iface) {
            this.iface_ = iface;
        }

        /**
         * Entry point for Thrift servers. Passing null as the third argument makes the overload
         * read the message header from iprot itself.
         */
        @Override
        public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
            return process(iprot, oprot, (TMessage) null);
        }

        /**
         * Handles one message. It takes or reads the header, picks a branch by method name, reads
         * that method's args struct, calls iface_, writes a REPLY carrying the request's seqid,
         * and flushes. Returns true once a reply has been flushed, including an UNKNOWN_METHOD
         * exception reply. Returns false after a TProtocolException has been answered with a
         * PROTOCOL_ERROR reply.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage tmsg) throws TException {
            TMessage msg;
            // A caller that has already read the header must pass it in. Reading it again here
            // would consume bytes that belong to the args struct.
            if (tmsg == null) {
                msg = iprot.readMessageBegin();
            } else {
                msg = tmsg;
            }
            // Kept so that every reply echoes the request's sequence id, including the error reply
            // in the catch block. The Client compares that id with its own counter.
            int seqid = msg.seqid;
            // Only TProtocolException is caught. Any other exception from reading the request,
            // from iface_ or from writing propagates to the caller of process, and this method
            // writes no reply for it.
            try {
                // Names are compared in this fixed order with String.equals, so dispatch needs an
                // exact, case-sensitive match. Every branch follows the same sequence: read args,
                // readMessageEnd, call iface_, writeMessageBegin with type 2 (REPLY in Thrift's
                // TMessageType), then write the result. Adding an operation needs a branch here,
                // an Iface method, a Client method and an args/result pair.
                if (msg.name.equals("registerService")) {
                    registerService_args registerService_args2 = new registerService_args();
                    registerService_args2.read(iprot);
                    // readMessageEnd runs after the args struct and before iface_ is called. The
                    // request is therefore fully consumed before any reply bytes reach oprot,
                    // which can be the same protocol object as iprot.
                    iprot.readMessageEnd();
                    registerService_result registerService_result2 = new registerService_result();
                    // If the implementation returns null, registerService_result.write omits field
                    // 0 and the Client raises MISSING_RESULT. The implementation must therefore
                    // return a non-null Description for the Client to accept the reply.
                    registerService_result2.success = this.iface_.registerService(registerService_args2.description, registerService_args2.internalTransportsSupported);
                    // The reply reuses the request's method name and seqid. The Client checks the
                    // message type and the seqid, not the name.
                    oprot.writeMessageBegin(new TMessage("registerService", (byte) 2, seqid));
                    registerService_result2.write(oprot);
                } else if (msg.name.equals("deregisterService")) {
                    deregisterService_args deregisterService_args2 = new deregisterService_args();
                    deregisterService_args2.read(iprot);
                    iprot.readMessageEnd();
                    deregisterService_result deregisterService_result2 = new deregisterService_result();
                    // Void operations still write a result object. Its write emits an empty
                    // struct, which the Client reads and discards as the acknowledgement.
                    this.iface_.deregisterService(deregisterService_args2.description);
                    oprot.writeMessageBegin(new TMessage("deregisterService", (byte) 2, seqid));
                    deregisterService_result2.write(oprot);
                } else if (msg.name.equals("registerCallback")) {
                    registerCallback_args registerCallback_args2 = new registerCallback_args();
                    registerCallback_args2.read(iprot);
                    iprot.readMessageEnd();
                    registerCallback_result registerCallback_result2 = new registerCallback_result();
                    // The numeric arguments are two ints and a short. read assigns them only when
                    // the matching field arrives with the right type, so any that were omitted
                    // reach the implementation as 0.
                    registerCallback_result2.success = this.iface_.registerCallback(registerCallback_args2.cbIdPrefix, registerCallback_args2.internalTransport, registerCallback_args2.accessLevel, registerCallback_args2.version, registerCallback_args2.security);
                    oprot.writeMessageBegin(new TMessage("registerCallback", (byte) 2, seqid));
                    registerCallback_result2.write(oprot);
                } else if (msg.name.equals("deregisterCallback")) {
                    deregisterCallback_args deregisterCallback_args2 = new deregisterCallback_args();
                    deregisterCallback_args2.read(iprot);
                    iprot.readMessageEnd();
                    deregisterCallback_result deregisterCallback_result2 = new deregisterCallback_result();
                    this.iface_.deregisterCallback(deregisterCallback_args2.cb);
                    oprot.writeMessageBegin(new TMessage("deregisterCallback", (byte) 2, seqid));
                    deregisterCallback_result2.write(oprot);
                } else if (msg.name.equals("getLocalRegisteredServices")) {
                    // Argument-less operations still read an args struct. That read skips any
                    // fields the client put in it and stops at STOP, so the stream is positioned
                    // correctly for readMessageEnd.
                    new getLocalRegisteredServices_args().read(iprot);
                    iprot.readMessageEnd();
                    getLocalRegisteredServices_result getLocalRegisteredServices_result2 = new getLocalRegisteredServices_result();
                    getLocalRegisteredServices_result2.success = this.iface_.getLocalRegisteredServices();
                    oprot.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 2, seqid));
                    getLocalRegisteredServices_result2.write(oprot);
                } else if (msg.name.equals("search")) {
                    search_args search_args2 = new search_args();
                    search_args2.read(iprot);
                    iprot.readMessageEnd();
                    search_result search_result2 = new search_result();
                    // sd and explorerIds are each null when the request left them out or sent them
                    // with an unexpected wire type.
                    this.iface_.search(search_args2.sd, search_args2.explorerIds);
                    oprot.writeMessageBegin(new TMessage("search", (byte) 2, seqid));
                    search_result2.write(oprot);
                } else if (msg.name.equals("searchAll")) {
                    searchAll_args searchAll_args2 = new searchAll_args();
                    searchAll_args2.read(iprot);
                    iprot.readMessageEnd();
                    searchAll_result searchAll_result2 = new searchAll_result();
                    // accountOnly reaches the implementation as false when field 3 was absent,
                    // because read leaves the boolean at its default.
                    this.iface_.searchAll(searchAll_args2.sd, searchAll_args2.explorerIds, searchAll_args2.accountOnly);
                    oprot.writeMessageBegin(new TMessage("searchAll", (byte) 2, seqid));
                    searchAll_result2.write(oprot);
                } else if (msg.name.equals("cancelSearch")) {
                    cancelSearch_args cancelSearch_args2 = new cancelSearch_args();
                    cancelSearch_args2.read(iprot);
                    iprot.readMessageEnd();
                    cancelSearch_result cancelSearch_result2 = new cancelSearch_result();
                    // A null explorerIds from an omitted field is passed through unchanged, so the
                    // implementation decides what null means.
                    this.iface_.cancelSearch(cancelSearch_args2.explorerIds);
                    oprot.writeMessageBegin(new TMessage("cancelSearch", (byte) 2, seqid));
                    cancelSearch_result2.write(oprot);
                } else if (msg.name.equals("addRegistrarListener")) {
                    addRegistrarListener_args addRegistrarListener_args2 = new addRegistrarListener_args();
                    addRegistrarListener_args2.read(iprot);
                    iprot.readMessageEnd();
                    addRegistrarListener_result addRegistrarListener_result2 = new addRegistrarListener_result();
                    // The listener is decoded into a fresh DeviceCallback. The implementation
                    // therefore holds a different object from any earlier call, even when the same
                    // callback is described.
                    this.iface_.addRegistrarListener(addRegistrarListener_args2.listener);
                    oprot.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 2, seqid));
                    addRegistrarListener_result2.write(oprot);
                } else if (msg.name.equals("removeRegistrarListener")) {
                    removeRegistrarListener_args removeRegistrarListener_args2 = new removeRegistrarListener_args();
                    removeRegistrarListener_args2.read(iprot);
                    iprot.readMessageEnd();
                    removeRegistrarListener_result removeRegistrarListener_result2 = new removeRegistrarListener_result();
                    this.iface_.removeRegistrarListener(removeRegistrarListener_args2.listener);
                    oprot.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 2, seqid));
                    removeRegistrarListener_result2.write(oprot);
                } else if (msg.name.equals("getKnownDevices")) {
                    getKnownDevices_args getKnownDevices_args2 = new getKnownDevices_args();
                    getKnownDevices_args2.read(iprot);
                    iprot.readMessageEnd();
                    getKnownDevices_result getKnownDevices_result2 = new getKnownDevices_result();
                    // filter is null if the client sent none. The list the implementation returns
                    // is written element by element as Device structs.
                    getKnownDevices_result2.success = this.iface_.getKnownDevices(getKnownDevices_args2.filter);
                    oprot.writeMessageBegin(new TMessage("getKnownDevices", (byte) 2, seqid));
                    getKnownDevices_result2.write(oprot);
                } else if (msg.name.equals("verifyConnectivity")) {
                    verifyConnectivity_args verifyConnectivity_args2 = new verifyConnectivity_args();
                    verifyConnectivity_args2.read(iprot);
                    iprot.readMessageEnd();
                    verifyConnectivity_result verifyConnectivity_result2 = new verifyConnectivity_result();
                    // devices is a fresh ArrayList of decoded Device objects. Nothing else in
                    // process refers to it after this call.
                    this.iface_.verifyConnectivity(verifyConnectivity_args2.devices);
                    oprot.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 2, seqid));
                    verifyConnectivity_result2.write(oprot);
                } else if (msg.name.equals("getFilteredServices")) {
                    getFilteredServices_args getFilteredServices_args2 = new getFilteredServices_args();
                    getFilteredServices_args2.read(iprot);
                    iprot.readMessageEnd();
                    getFilteredServices_result getFilteredServices_result2 = new getFilteredServices_result();
                    // The returned Descriptions are written in list order. A null list omits field
                    // 0, and the Client then reports MISSING_RESULT.
                    getFilteredServices_result2.success = this.iface_.getFilteredServices(getFilteredServices_args2.filter);
                    oprot.writeMessageBegin(new TMessage("getFilteredServices", (byte) 2, seqid));
                    getFilteredServices_result2.write(oprot);
                } else if (msg.name.equals("getAllServices")) {
                    new getAllServices_args().read(iprot);
                    iprot.readMessageEnd();
                    getAllServices_result getAllServices_result2 = new getAllServices_result();
                    // Each DeviceServices element in the returned list is written by its own write
                    // method, inside a LIST of element type 12 (STRUCT).
                    getAllServices_result2.success = this.iface_.getAllServices();
                    oprot.writeMessageBegin(new TMessage("getAllServices", (byte) 2, seqid));
                    getAllServices_result2.write(oprot);
                } else if (msg.name.equals("getServicesByDevice")) {
                    getServicesByDevice_args getServicesByDevice_args2 = new getServicesByDevice_args();
                    getServicesByDevice_args2.read(iprot);
                    iprot.readMessageEnd();
                    getServicesByDevice_result getServicesByDevice_result2 = new getServicesByDevice_result();
                    // device is decoded whole from field 1, so the implementation receives a new
                    // Device object rather than one it may already hold.
                    getServicesByDevice_result2.success = this.iface_.getServicesByDevice(getServicesByDevice_args2.device);
                    oprot.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 2, seqid));
                    getServicesByDevice_result2.write(oprot);
                } else if (msg.name.equals("getDevice")) {
                    getDevice_args getDevice_args2 = new getDevice_args();
                    getDevice_args2.read(iprot);
                    iprot.readMessageEnd();
                    getDevice_result getDevice_result2 = new getDevice_result();
                    // uuid is null if the client omitted it. The Device returned must be non-null
                    // for the Client to accept the reply.
                    getDevice_result2.success = this.iface_.getDevice(getDevice_args2.uuid);
                    oprot.writeMessageBegin(new TMessage("getDevice", (byte) 2, seqid));
                    getDevice_result2.write(oprot);
                } else if (msg.name.equals("getDevicesAndAllExplorerRoutes")) {
                    new getDevicesAndAllExplorerRoutes_args().read(iprot);
                    iprot.readMessageEnd();
                    getDevicesAndAllExplorerRoutes_result getDevicesAndAllExplorerRoutes_result2 = new getDevicesAndAllExplorerRoutes_result();
                    // The result list is written as Device structs in the order the implementation
                    // returns them.
                    getDevicesAndAllExplorerRoutes_result2.success = this.iface_.getDevicesAndAllExplorerRoutes();
                    oprot.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 2, seqid));
                    getDevicesAndAllExplorerRoutes_result2.write(oprot);
                } else if (msg.name.equals("getConnectionInfo")) {
                    getConnectionInfo_args getConnectionInfo_args2 = new getConnectionInfo_args();
                    getConnectionInfo_args2.read(iprot);
                    iprot.readMessageEnd();
                    getConnectionInfo_result getConnectionInfo_result2 = new getConnectionInfo_result();
                    // getConnectionInfo and getConnectionInfo2 have identical argument and result
                    // layouts. Only the message name, matched by the equals chain, decides which
                    // implementation method runs.
                    getConnectionInfo_result2.success = this.iface_.getConnectionInfo(getConnectionInfo_args2.uuid);
                    oprot.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 2, seqid));
                    getConnectionInfo_result2.write(oprot);
                } else if (msg.name.equals("getConnectionInfo2")) {
                    getConnectionInfo2_args getConnectionInfo2_args2 = new getConnectionInfo2_args();
                    getConnectionInfo2_args2.read(iprot);
                    iprot.readMessageEnd();
                    getConnectionInfo2_result getConnectionInfo2_result2 = new getConnectionInfo2_result();
                    getConnectionInfo2_result2.success = this.iface_.getConnectionInfo2(getConnectionInfo2_args2.uuid);
                    oprot.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 2, seqid));
                    getConnectionInfo2_result2.write(oprot);
                } else if (msg.name.equals("clearDiscoveredCache")) {
                    new clearDiscoveredCache_args().read(iprot);
                    iprot.readMessageEnd();
                    clearDiscoveredCache_result clearDiscoveredCache_result2 = new clearDiscoveredCache_result();
                    // clearDiscoveredCache runs only after its empty args struct and the message
                    // end have been read.
                    this.iface_.clearDiscoveredCache();
                    oprot.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 2, seqid));
                    clearDiscoveredCache_result2.write(oprot);
                } else if (msg.name.equals("getAvailableExplorers")) {
                    new getAvailableExplorers_args().read(iprot);
                    iprot.readMessageEnd();
                    getAvailableExplorers_result getAvailableExplorers_result2 = new getAvailableExplorers_result();
                    // The explorer ids go back as a list whose element type is 11 (STRING).
                    getAvailableExplorers_result2.success = this.iface_.getAvailableExplorers();
                    oprot.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 2, seqid));
                    getAvailableExplorers_result2.write(oprot);
                } else if (msg.name.equals("setDiscoverable")) {
                    setDiscoverable_args setDiscoverable_args2 = new setDiscoverable_args();
                    setDiscoverable_args2.read(iprot);
                    iprot.readMessageEnd();
                    setDiscoverable_result setDiscoverable_result2 = new setDiscoverable_result();
                    // isDiscoverable and timeout default to false and 0 when their fields are
                    // missing, because read sets them only when the matching field arrives.
                    this.iface_.setDiscoverable(setDiscoverable_args2.isDiscoverable, setDiscoverable_args2.timeout, setDiscoverable_args2.explorerIds);
                    oprot.writeMessageBegin(new TMessage("setDiscoverable", (byte) 2, seqid));
                    setDiscoverable_result2.write(oprot);
                } else if (msg.name.equals("registerDataExporter")) {
                    registerDataExporter_args registerDataExporter_args2 = new registerDataExporter_args();
                    registerDataExporter_args2.read(iprot);
                    iprot.readMessageEnd();
                    registerDataExporter_result registerDataExporter_result2 = new registerDataExporter_result();
                    // dataExporter and supportedServices come from fields 1 and 2, and either can
                    // be null.
                    this.iface_.registerDataExporter(registerDataExporter_args2.dataExporter, registerDataExporter_args2.supportedServices);
                    oprot.writeMessageBegin(new TMessage("registerDataExporter", (byte) 2, seqid));
                    registerDataExporter_result2.write(oprot);
                } else if (msg.name.equals("deregisterDataExporter")) {
                    deregisterDataExporter_args deregisterDataExporter_args2 = new deregisterDataExporter_args();
                    deregisterDataExporter_args2.read(iprot);
                    iprot.readMessageEnd();
                    deregisterDataExporter_result deregisterDataExporter_result2 = new deregisterDataExporter_result();
                    // Only the Description is passed; deregistration carries no supported-services
                    // list.
                    this.iface_.deregisterDataExporter(deregisterDataExporter_args2.dataExporter);
                    oprot.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 2, seqid));
                    deregisterDataExporter_result2.write(oprot);
                } else if (msg.name.equals("whisperlinkConsumerInit")) {
                    whisperlinkConsumerInit_args whisperlinkConsumerInit_args2 = new whisperlinkConsumerInit_args();
                    whisperlinkConsumerInit_args2.read(iprot);
                    iprot.readMessageEnd();
                    whisperlinkConsumerInit_result whisperlinkConsumerInit_result2 = new whisperlinkConsumerInit_result();
                    // id is null if field 1 was missing or was not a string.
                    this.iface_.whisperlinkConsumerInit(whisperlinkConsumerInit_args2.id);
                    oprot.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 2, seqid));
                    whisperlinkConsumerInit_result2.write(oprot);
                } else if (msg.name.equals("getAppId")) {
                    getAppId_args getAppId_args2 = new getAppId_args();
                    getAppId_args2.read(iprot);
                    iprot.readMessageEnd();
                    getAppId_result getAppId_result2 = new getAppId_result();
                    // sid is the only argument. The String result is written as field 0 only when
                    // it is non-null.
                    getAppId_result2.success = this.iface_.getAppId(getAppId_args2.sid);
                    oprot.writeMessageBegin(new TMessage("getAppId", (byte) 2, seqid));
                    getAppId_result2.write(oprot);
                } else {
                    // For an unknown name, the whole args struct is skipped (type 12 is STRUCT)
                    // and the message is closed before answering. This keeps the next message on
                    // the stream starting in the right place.
                    TProtocolUtil.skip(iprot, (byte) 12);
                    iprot.readMessageEnd();
                    // Code 1 is TApplicationException.UNKNOWN_METHOD. The message quotes the
                    // received name, for example Invalid method name: 'foo'.
                    TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
                    // Type 3 is EXCEPTION. The Client reads such a reply as a
                    // TApplicationException and throws it before it compares sequence ids.
                    oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
                    x.write(oprot);
                }
                // Shared tail for every branch: it ends the reply and flushes the transport, so
                // the bytes are sent before process returns true. A branch that threw never
                // reaches this point.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException e) {
                iprot.readMessageEnd();
                TApplicationException x2 = new TApplicationException(7, ((Throwable) e).getMessage());
                TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), x2, oprot);
                // Returning false reports the failed message to the caller of process.
                return false;
            }
        }
    }

    /**
     * Blocking client endpoint that implements Iface. Each method writes a CALL, flushes, and then
     * takes the very next message from iprot_ as its reply. Replies are matched to calls only by
     * the seqid check, so calls on one Client must not overlap.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Reply side of the connection. It is the same object as oprot_ when the Client was built
         * from a single protocol.
         */
        public TProtocol iprot_;
        public TProtocol oprot_;
        /**
         * Incremented before each call and compared with the reply's seqid. It starts at 0, so the
         * first call sends 1. After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, which still
         * matches because the server echoes whatever int it received.
         */
        public int seqid_;

        /**
         * Lets generic Thrift code create clients. The one-argument form uses one protocol for
         * both directions, which suits a single duplex transport.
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

        /**
         * Client never opens or closes either protocol. Their transports must be open before the
         * first call and stay owned by the caller.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            this.seqid_ = 0;
            this.iprot_ = iprot;
            this.oprot_ = oprot;
        }

        /**
         * Exposes the protocols given to the constructor, for callers that manage the transport
         * underneath.
         */
        public TProtocol getInputProtocol() {
            return this.iprot_;
        }

        public TProtocol getOutputProtocol() {
            return this.oprot_;
        }

        /**
         * Every Client method follows the same steps. seqid_ is incremented and sent in a CALL
         * header (type 1), the args struct is written, and the message is ended and flushed. The
         * reply header is then read: an EXCEPTION reply is read and thrown, a reply with a
         * different seqid is rejected, and otherwise the result struct is read. For example, with
         * seqid_ at 6 this call sends 7 and accepts only a reply numbered 7.
         */
        @Override
        public Description registerService(Description description, List<String> internalTransportsSupported) throws TException {
            // Pre-increment means the value stored in seqid_ is the one sent, and it is the value
            // the reply is compared against below.
            this.oprot_.writeMessageBegin(new TMessage("registerService", (byte) 1, ++this.seqid_));
            new registerService_args(description, internalTransportsSupported).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            // Checked before the seqid, so an EXCEPTION reply is thrown as the server's
            // TApplicationException whatever its sequence id.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "registerService failed: out of sequence response");
            } else {
                registerService_result result = new registerService_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // success is null when the reply had no field 0 of type STRUCT. Code 5 is
                // MISSING_RESULT.
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "registerService failed: unknown result");
            }
        }

        /**
         * Void form of the exchange. The empty result struct is read only to consume the reply
         * body, and a normal return is the server's acknowledgement.
         */
        @Override
        public void deregisterService(Description description) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("deregisterService", (byte) 1, ++this.seqid_));
            new deregisterService_args(description).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "deregisterService failed: out of sequence response");
            } else {
                new deregisterService_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * accessLevel, version and security are primitives, so they are always written, even when
         * 0. Only the two strings can be omitted, by passing null.
         */
        @Override
        public DeviceCallback registerCallback(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("registerCallback", (byte) 1, ++this.seqid_));
            new registerCallback_args(cbIdPrefix, internalTransport, accessLevel, version, security).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "registerCallback failed: out of sequence response");
            } else {
                registerCallback_result result = new registerCallback_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                // A DeviceCallback is expected back. A reply without one becomes MISSING_RESULT
                // rather than a null return.
                throw new TApplicationException(5, "registerCallback failed: unknown result");
            }
        }

        /**
         * Sends the DeviceCallback as a nested struct. Client keeps no record of registered
         * callbacks, so only the server knows whether this one was registered.
         */
        @Override
        public void deregisterCallback(DeviceCallback cb) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("deregisterCallback", (byte) 1, ++this.seqid_));
            new deregisterCallback_args(cb).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "deregisterCallback failed: out of sequence response");
            } else {
                new deregisterCallback_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Only an empty args struct is written. The reply must carry a list; an empty list is
         * returned as an empty ArrayList, not reported as an error.
         */
        @Override
        public List<Description> getLocalRegisteredServices() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 1, ++this.seqid_));
            new getLocalRegisteredServices_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getLocalRegisteredServices failed: out of sequence response");
            } else {
                getLocalRegisteredServices_result result = new getLocalRegisteredServices_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                // An empty list is non-null and passes this check; only an absent field fails it.
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getLocalRegisteredServices failed: unknown result");
            }
        }

        /**
         * Returns once the server's search method has returned; the reply carries no data.
         */
        @Override
        public void search(Description sd, List<String> explorerIds) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("search", (byte) 1, ++this.seqid_));
            new search_args(sd, explorerIds).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "search failed: out of sequence response");
            } else {
                new search_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * accountOnly is written even when false, while sd and explorerIds are left out when null.
         */
        @Override
        public void searchAll(Description sd, List<String> explorerIds, boolean accountOnly) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("searchAll", (byte) 1, ++this.seqid_));
            new searchAll_args(sd, explorerIds, accountOnly).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "searchAll failed: out of sequence response");
            } else {
                new searchAll_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Sends only the explorer id list, omitted when null.
         */
        @Override
        public void cancelSearch(List<String> explorerIds) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("cancelSearch", (byte) 1, ++this.seqid_));
            new cancelSearch_args(explorerIds).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "cancelSearch failed: out of sequence response");
            } else {
                new cancelSearch_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * The listener is written as field 1. A null listener sends an args struct with no fields.
         */
        @Override
        public void addRegistrarListener(DeviceCallback listener) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 1, ++this.seqid_));
            new addRegistrarListener_args(listener).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "addRegistrarListener failed: out of sequence response");
            } else {
                new addRegistrarListener_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Same exchange as addRegistrarListener, under a different message name.
         */
        @Override
        public void removeRegistrarListener(DeviceCallback listener) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 1, ++this.seqid_));
            new removeRegistrarListener_args(listener).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "removeRegistrarListener failed: out of sequence response");
            } else {
                new removeRegistrarListener_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * filter is omitted when null. The reply must contain the Device list, which can be empty.
         */
        @Override
        public List<Device> getKnownDevices(DescriptionFilter filter) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getKnownDevices", (byte) 1, ++this.seqid_));
            new getKnownDevices_args(filter).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getKnownDevices failed: out of sequence response");
            } else {
                getKnownDevices_result result = new getKnownDevices_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getKnownDevices failed: unknown result");
            }
        }

        /**
         * Devices are written in list order. The call returns once the server's verifyConnectivity
         * has returned, with no per-device outcome in the reply.
         */
        @Override
        public void verifyConnectivity(List<Device> devices) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 1, ++this.seqid_));
            new verifyConnectivity_args(devices).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "verifyConnectivity failed: out of sequence response");
            } else {
                new verifyConnectivity_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Same exchange as getKnownDevices, but the reply elements are read as Description
         * structs.
         */
        @Override
        public List<Description> getFilteredServices(DescriptionFilter filter) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getFilteredServices", (byte) 1, ++this.seqid_));
            new getFilteredServices_args(filter).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getFilteredServices failed: out of sequence response");
            } else {
                getFilteredServices_result result = new getFilteredServices_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getFilteredServices failed: unknown result");
            }
        }

        /**
         * Reads a list of DeviceServices structs. On an EXCEPTION reply the list is never read.
         */
        @Override
        public List<DeviceServices> getAllServices() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getAllServices", (byte) 1, ++this.seqid_));
            new getAllServices_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getAllServices failed: out of sequence response");
            } else {
                getAllServices_result result = new getAllServices_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getAllServices failed: unknown result");
            }
        }

        /**
         * The Device is sent as a full nested struct in field 1.
         */
        @Override
        public List<Description> getServicesByDevice(Device device) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 1, ++this.seqid_));
            new getServicesByDevice_args(device).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getServicesByDevice failed: out of sequence response");
            } else {
                getServicesByDevice_result result = new getServicesByDevice_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getServicesByDevice failed: unknown result");
            }
        }

        /**
         * uuid is omitted when null. A server that returns no Device makes this method throw
         * MISSING_RESULT.
         */
        @Override
        public Device getDevice(String uuid) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getDevice", (byte) 1, ++this.seqid_));
            new getDevice_args(uuid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getDevice failed: out of sequence response");
            } else {
                getDevice_result result = new getDevice_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getDevice failed: unknown result");
            }
        }

        /**
         * Takes no arguments; the reply list is decoded as Device structs.
         */
        @Override
        public List<Device> getDevicesAndAllExplorerRoutes() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 1, ++this.seqid_));
            new getDevicesAndAllExplorerRoutes_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
            } else {
                getDevicesAndAllExplorerRoutes_result result = new getDevicesAndAllExplorerRoutes_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getDevicesAndAllExplorerRoutes failed: unknown result");
            }
        }

        /**
         * Returns the string from field 0. An empty string is a valid result; only a missing field
         * is an error.
         */
        @Override
        public String getAppId(String sid) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getAppId", (byte) 1, ++this.seqid_));
            new getAppId_args(sid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getAppId failed: out of sequence response");
            } else {
                getAppId_result result = new getAppId_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getAppId failed: unknown result");
            }
        }

        /**
         * uuid is written as a string field, and the ConnectionInfo is decoded through its own
         * read method.
         */
        @Override
        public ConnectionInfo getConnectionInfo(String uuid) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 1, ++this.seqid_));
            new getConnectionInfo_args(uuid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getConnectionInfo failed: out of sequence response");
            } else {
                getConnectionInfo_result result = new getConnectionInfo_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getConnectionInfo failed: unknown result");
            }
        }

        /**
         * Same wire layout as getConnectionInfo; only the message name differs.
         */
        @Override
        public ConnectionInfo getConnectionInfo2(String uuid) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 1, ++this.seqid_));
            new getConnectionInfo2_args(uuid).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getConnectionInfo2 failed: out of sequence response");
            } else {
                getConnectionInfo2_result result = new getConnectionInfo2_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getConnectionInfo2 failed: unknown result");
            }
        }

        /**
         * Sends and receives empty structs. The round trip still happens, so the caller learns of
         * server-side failures.
         */
        @Override
        public void clearDiscoveredCache() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 1, ++this.seqid_));
            new clearDiscoveredCache_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "clearDiscoveredCache failed: out of sequence response");
            } else {
                new clearDiscoveredCache_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * The reply must contain the explorer id list; an empty list is returned as it is.
         */
        @Override
        public List<String> getAvailableExplorers() throws TException {
            this.oprot_.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 1, ++this.seqid_));
            new getAvailableExplorers_args().write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "getAvailableExplorers failed: out of sequence response");
            } else {
                getAvailableExplorers_result result = new getAvailableExplorers_result();
                result.read(this.iprot_);
                this.iprot_.readMessageEnd();
                if (result.success != null) {
                    return result.success;
                }
                throw new TApplicationException(5, "getAvailableExplorers failed: unknown result");
            }
        }

        /**
         * isDiscoverable and timeout are always written, and explorerIds only when non-null.
         */
        @Override
        public void setDiscoverable(boolean isDiscoverable, int timeout, List<String> explorerIds) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("setDiscoverable", (byte) 1, ++this.seqid_));
            new setDiscoverable_args(isDiscoverable, timeout, explorerIds).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "setDiscoverable failed: out of sequence response");
            } else {
                new setDiscoverable_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * dataExporter and supportedServices are each omitted when null.
         */
        @Override
        public void registerDataExporter(Description dataExporter, List<String> supportedServices) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("registerDataExporter", (byte) 1, ++this.seqid_));
            new registerDataExporter_args(dataExporter, supportedServices).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "registerDataExporter failed: out of sequence response");
            } else {
                new registerDataExporter_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * Only the Description is sent, as field 1.
         */
        @Override
        public void deregisterDataExporter(Description dataExporter) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 1, ++this.seqid_));
            new deregisterDataExporter_args(dataExporter).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "deregisterDataExporter failed: out of sequence response");
            } else {
                new deregisterDataExporter_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }

        /**
         * id is written as a string field, and the reply is empty.
         */
        @Override
        public void whisperlinkConsumerInit(String id) throws TException {
            this.oprot_.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 1, ++this.seqid_));
            new whisperlinkConsumerInit_args(id).write(this.oprot_);
            this.oprot_.writeMessageEnd();
            this.oprot_.getTransport().flush();
            TMessage msg = this.iprot_.readMessageBegin();
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(this.iprot_);
                this.iprot_.readMessageEnd();
                throw x;
            } else if (msg.seqid != this.seqid_) {
                throw new TApplicationException(4, "whisperlinkConsumerInit failed: out of sequence response");
            } else {
                new whisperlinkConsumerInit_result().read(this.iprot_);
                this.iprot_.readMessageEnd();
            }
        }
    }

    /**
     * Request body of registerService: field 1 is a Description struct and field 2 a list of
     * strings. Client builds it with the two-argument constructor and calls write; Processor
     * creates it empty and fills it with read.
     */
    public static final class registerService_args implements Serializable {
        /**
         * Type 12 is STRUCT in Thrift's TType. Id 1 must equal the case label that read uses for
         * this field.
         */
        public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 12, (short) 1);
        /**
         * Type 15 is LIST. The element type, 11 (STRING), is written separately in the list
         * header.
         */
        public static final TField INTERNAL_TRANSPORTS_SUPPORTED_FIELD_DESC = new TField("internalTransportsSupported", (byte) 15, (short) 2);
        public Description description;
        public List<String> internalTransportsSupported;

        public registerService_args() {
        }

        public registerService_args(Description description2, List<String> internalTransportsSupported2) {
            this.description = description2;
            this.internalTransportsSupported = internalTransportsSupported2;
        }

        /**
         * Reads fields until one of type 0 (STOP). A field is taken only when both its id and its
         * type match; otherwise it is skipped, so a peer with extra or retyped fields does not
         * break decoding. Fields that never arrive keep their current value, which is null in a
         * new instance. A field sent twice is overwritten by the later copy.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            // The skip depth is Integer.MAX_VALUE, so nested values of any depth
                            // are skipped.
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // A new Description is allocated each time field 1 is decoded, so the
                            // result never shares state with an earlier request.
                            this.description = new Description();
                            this.description.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list0 = iprot.readListBegin();
                            // Presized from the count in the list header. A count of 0 gives an
                            // empty list, not null. A negative count would make the ArrayList
                            // constructor throw IllegalArgumentException.
                            this.internalTransportsSupported = new ArrayList(_list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; _i1++) {
                                this.internalTransportsSupported.add(iprot.readString());
                            }
                            iprot.readListEnd();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes the struct header through TextHelper.writeStructStart, then each non-null member;
         * null members are left out entirely. The STOP field and writeStructEnd close the struct,
         * and STOP is what ends the read loop on the other side.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("registerService_args", oprot);
            if (this.description != null) {
                oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
                this.description.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.internalTransportsSupported != null) {
                oprot.writeFieldBegin(INTERNAL_TRANSPORTS_SUPPORTED_FIELD_DESC);
                // The size is taken before the loop. The list must not change while it is written,
                // or the count in the header would not match the elements that follow.
                oprot.writeListBegin(new TList((byte) 11, this.internalTransportsSupported.size()));
                for (String str : this.internalTransportsSupported) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of registerService. success uses field id 0, which is the id Thrift uses for a
     * return value.
     */
    public static final class registerService_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public Description success;

        public registerService_result() {
        }

        public registerService_result(Description success2) {
            this.success = success2;
        }

        /**
         * Only field 0 of type STRUCT fills success. Anything else is skipped, leaving success
         * null, which the Client reports as MISSING_RESULT.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.success = new Description();
                            this.success.read(iprot);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * When success is null the struct is written with no fields, which is how a null return
         * travels to the Client.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("registerService_result", oprot);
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
     * Request body of deregisterService: one Description in field 1.
     */
    public static final class deregisterService_args implements Serializable {
        public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 12, (short) 1);
        public Description description;

        public deregisterService_args() {
        }

        public deregisterService_args(Description description2) {
            this.description = description2;
        }

        /**
         * A Description is accepted only as id 1 with type STRUCT. Otherwise description stays
         * null and is passed to the implementation as null.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.description = new Description();
                            this.description.read(iprot);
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
            TextHelper.writeStructStart("deregisterService_args", oprot);
            if (this.description != null) {
                oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
                this.description.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for a void method. It has no fields: read skips whatever arrives until STOP, and
     * write hands the whole empty struct to TextHelper.writeEmptyStruct.
     */
    public static final class deregisterService_result implements Serializable {
        public deregisterService_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                // Every field is skipped regardless of id, so a reply that unexpectedly carries
                // data is still consumed without error.
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("deregisterService_result", oprot);
        }
    }

    /**
     * Request body of verifyConnectivity: a LIST of Device structs in field 1.
     */
    public static final class verifyConnectivity_args implements Serializable {
        public static final TField DEVICES_FIELD_DESC = new TField("devices", (byte) 15, (short) 1);
        public List<Device> devices;

        public verifyConnectivity_args() {
        }

        public verifyConnectivity_args(List<Device> devices2) {
            this.devices = devices2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Each element is decoded into a new Device in wire order, so the
                            // sender's list order is preserved.
                            TList _list9 = iprot.readListBegin();
                            this.devices = new ArrayList(_list9.size);
                            for (int _i10 = 0; _i10 < _list9.size; _i10++) {
                                Device _elem11 = new Device();
                                _elem11.read(iprot);
                                this.devices.add(_elem11);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("verifyConnectivity_args", oprot);
            if (this.devices != null) {
                oprot.writeFieldBegin(DEVICES_FIELD_DESC);
                // Element type 12 (STRUCT) and the size come before the elements. For three
                // devices the header says 3, and three Device structs follow.
                oprot.writeListBegin(new TList((byte) 12, this.devices.size()));
                for (Device _iter12 : this.devices) {
                    _iter12.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply struct; receiving it only confirms that verifyConnectivity returned on the
     * server.
     */
    public static final class verifyConnectivity_result implements Serializable {
        public verifyConnectivity_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("verifyConnectivity_result", oprot);
        }
    }

    /**
     * Request body of getDevice: the uuid string in field 1, type 11 (STRING).
     */
    public static final class getDevice_args implements Serializable {
        public static final TField UUID_FIELD_DESC = new TField("uuid", (byte) 11, (short) 1);
        public String uuid;

        public getDevice_args() {
        }

        public getDevice_args(String uuid2) {
            this.uuid = uuid2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        // A uuid sent with another type is skipped, leaving uuid null. That null
                        // is what Processor passes to getDevice.
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.uuid = iprot.readString();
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
            TextHelper.writeStructStart("getDevice_args", oprot);
            if (this.uuid != null) {
                oprot.writeFieldBegin(UUID_FIELD_DESC);
                oprot.writeString(this.uuid);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getDevice: the Device in field 0.
     */
    public static final class getDevice_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public Device success;

        public getDevice_result() {
        }

        public getDevice_result(Device success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // A fresh Device is allocated for each decode, so it is never shared
                            // with an earlier reply.
                            this.success = new Device();
                            this.success.read(iprot);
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
            TextHelper.writeStructStart("getDevice_result", oprot);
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
     * Request body of getConnectionInfo, laid out exactly like getDevice_args: a uuid string in
     * field 1.
     */
    public static final class getConnectionInfo_args implements Serializable {
        public static final TField UUID_FIELD_DESC = new TField("uuid", (byte) 11, (short) 1);
        public String uuid;

        public getConnectionInfo_args() {
        }

        public getConnectionInfo_args(String uuid2) {
            this.uuid = uuid2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.uuid = iprot.readString();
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
            TextHelper.writeStructStart("getConnectionInfo_args", oprot);
            if (this.uuid != null) {
                oprot.writeFieldBegin(UUID_FIELD_DESC);
                oprot.writeString(this.uuid);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of clearDiscoveredCache. Both read and write handle it without fields.
     */
    public static final class clearDiscoveredCache_result implements Serializable {
        public clearDiscoveredCache_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("clearDiscoveredCache_result", oprot);
        }
    }

    /**
     * Request body of deregisterDataExporter: a Description in field 1, named dataExporter.
     */
    public static final class deregisterDataExporter_args implements Serializable {
        public static final TField DATA_EXPORTER_FIELD_DESC = new TField("dataExporter", (byte) 12, (short) 1);
        public Description dataExporter;

        public deregisterDataExporter_args() {
        }

        public deregisterDataExporter_args(Description dataExporter2) {
            this.dataExporter = dataExporter2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.dataExporter = new Description();
                            this.dataExporter.read(iprot);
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
            TextHelper.writeStructStart("deregisterDataExporter_args", oprot);
            if (this.dataExporter != null) {
                oprot.writeFieldBegin(DATA_EXPORTER_FIELD_DESC);
                this.dataExporter.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of cancelSearch. Any fields it happens to contain are skipped.
     */
    public static final class cancelSearch_result implements Serializable {
        public cancelSearch_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("cancelSearch_result", oprot);
        }
    }

    /**
     * Request body carrying a single string in field 1, named id.
     */
    public static final class whisperlinkConsumerInit_args implements Serializable {
        public static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
        public String id;

        public whisperlinkConsumerInit_args() {
        }

        public whisperlinkConsumerInit_args(String id2) {
            this.id = id2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.id = iprot.readString();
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
            TextHelper.writeStructStart("whisperlinkConsumerInit_args", oprot);
            if (this.id != null) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeString(this.id);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of whisperlinkConsumerInit.
     */
    public static final class whisperlinkConsumerInit_result implements Serializable {
        public whisperlinkConsumerInit_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("whisperlinkConsumerInit_result", oprot);
        }
    }

    /**
     * Request body of removeRegistrarListener, with the same layout as addRegistrarListener_args:
     * a DeviceCallback in field 1.
     */
    public static final class removeRegistrarListener_args implements Serializable {
        public static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);
        public DeviceCallback listener;

        public removeRegistrarListener_args() {
        }

        public removeRegistrarListener_args(DeviceCallback listener2) {
            this.listener = listener2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Decoded into a fresh DeviceCallback, so the server sees a new object
                            // for each request.
                            this.listener = new DeviceCallback();
                            this.listener.read(iprot);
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
            TextHelper.writeStructStart("removeRegistrarListener_args", oprot);
            if (this.listener != null) {
                oprot.writeFieldBegin(LISTENER_FIELD_DESC);
                this.listener.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of setDiscoverable: bool isDiscoverable (field 1), i32 timeout (field 2) and a
     * string list explorerIds (field 3).
     */
    public static final class setDiscoverable_args implements Serializable {
        public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 3);
        /**
         * Type 2 is BOOL.
         */
        public static final TField IS_DISCOVERABLE_FIELD_DESC = new TField("isDiscoverable", (byte) 2, (short) 1);
        /**
         * Index into __isset_vector for isDiscoverable; __TIMEOUT_ISSET_ID gives index 1 for
         * timeout.
         */
        public static final int __ISDISCOVERABLE_ISSET_ID = 0;
        public static final int __TIMEOUT_ISSET_ID = 1;
        /**
         * Type 8 is I32.
         */
        public static final TField TIMEOUT_FIELD_DESC = new TField("timeout", (byte) 8, (short) 2);
        public List<String> explorerIds;
        public boolean isDiscoverable;
        /**
         * Primitives cannot be null, so this array records which of them were assigned. The
         * constructor sets both entries, read sets an entry only when that field arrives with the
         * right type, and write does not consult the array.
         */
        public boolean[] __isset_vector = new boolean[2];
        public int timeout;

        public setDiscoverable_args() {
        }

        /**
         * explorerIds is stored by reference, so a change to the caller's list before write
         * changes what is sent.
         */
        public setDiscoverable_args(boolean isDiscoverable2, int timeout2, List<String> explorerIds2) {
            this.isDiscoverable = isDiscoverable2;
            this.__isset_vector[0] = true;
            this.timeout = timeout2;
            this.__isset_vector[1] = true;
            this.explorerIds = explorerIds2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // The flag is set only for a well-typed field. A BOOL arriving under
                            // id 2 falls into the skip branch instead.
                            this.isDiscoverable = iprot.readBool();
                            this.__isset_vector[0] = true;
                            break;
                        }
                    case 2:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // timeout stays 0 if field 2 is missing. The flag at index 1 tells
                            // that case apart from an explicit 0.
                            this.timeout = iprot.readI32();
                            this.__isset_vector[1] = true;
                            break;
                        }
                    case 3:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list77 = iprot.readListBegin();
                            // Presized to the header's count. For a list of two ids, two
                            // readString calls follow.
                            this.explorerIds = new ArrayList(_list77.size);
                            for (int _i78 = 0; _i78 < _list77.size; _i78++) {
                                this.explorerIds.add(iprot.readString());
                            }
                            iprot.readListEnd();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Fields go out in the order 1, 2, 3, whatever order the constants are declared in. read
         * matches fields by id, so wire order does not matter to it.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("setDiscoverable_args", oprot);
            // The bool and the int are written unconditionally, unlike explorerIds.
            oprot.writeFieldBegin(IS_DISCOVERABLE_FIELD_DESC);
            oprot.writeBool(this.isDiscoverable);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIMEOUT_FIELD_DESC);
            oprot.writeI32(this.timeout);
            oprot.writeFieldEnd();
            if (this.explorerIds != null) {
                oprot.writeFieldBegin(EXPLORER_IDS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.explorerIds.size()));
                for (String str : this.explorerIds) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of setDiscoverable.
     */
    public static final class setDiscoverable_result implements Serializable {
        public setDiscoverable_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("setDiscoverable_result", oprot);
        }
    }

    /**
     * Request body of deregisterCallback: a DeviceCallback in field 1, named cb.
     */
    public static final class deregisterCallback_args implements Serializable {
        public static final TField CB_FIELD_DESC = new TField("cb", (byte) 12, (short) 1);
        public DeviceCallback cb;

        public deregisterCallback_args() {
        }

        public deregisterCallback_args(DeviceCallback cb2) {
            this.cb = cb2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.cb = new DeviceCallback();
                            this.cb.read(iprot);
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
            TextHelper.writeStructStart("deregisterCallback_args", oprot);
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
     * Empty reply of deregisterCallback.
     */
    public static final class deregisterCallback_result implements Serializable {
        public deregisterCallback_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("deregisterCallback_result", oprot);
        }
    }

    /**
     * Args struct of getAvailableExplorers. It has no fields but is still written and read, so
     * both sides stay framed.
     */
    public static final class getAvailableExplorers_args implements Serializable {
        public getAvailableExplorers_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getAvailableExplorers_args", oprot);
        }
    }

    /**
     * Request body of getAppId: the string sid in field 1.
     */
    public static final class getAppId_args implements Serializable {
        public static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
        public String sid;

        public getAppId_args() {
        }

        public getAppId_args(String sid2) {
            this.sid = sid2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.sid = iprot.readString();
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
            TextHelper.writeStructStart("getAppId_args", oprot);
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
     * Empty reply of removeRegistrarListener.
     */
    public static final class removeRegistrarListener_result implements Serializable {
        public removeRegistrarListener_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("removeRegistrarListener_result", oprot);
        }
    }

    /**
     * Request body of addRegistrarListener: the DeviceCallback listener in field 1.
     */
    public static final class addRegistrarListener_args implements Serializable {
        public static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);
        public DeviceCallback listener;

        public addRegistrarListener_args() {
        }

        public addRegistrarListener_args(DeviceCallback listener2) {
            this.listener = listener2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.listener = new DeviceCallback();
                            this.listener.read(iprot);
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
            TextHelper.writeStructStart("addRegistrarListener_args", oprot);
            if (this.listener != null) {
                oprot.writeFieldBegin(LISTENER_FIELD_DESC);
                this.listener.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of addRegistrarListener.
     */
    public static final class addRegistrarListener_result implements Serializable {
        public addRegistrarListener_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("addRegistrarListener_result", oprot);
        }
    }

    /**
     * Request body of registerDataExporter: a Description in field 1 and supportedServices as a
     * string list in field 2.
     */
    public static final class registerDataExporter_args implements Serializable {
        public static final TField DATA_EXPORTER_FIELD_DESC = new TField("dataExporter", (byte) 12, (short) 1);
        public static final TField SUPPORTED_SERVICES_FIELD_DESC = new TField("supportedServices", (byte) 15, (short) 2);
        public Description dataExporter;
        public List<String> supportedServices;

        public registerDataExporter_args() {
        }

        public registerDataExporter_args(Description dataExporter2, List<String> supportedServices2) {
            this.dataExporter = dataExporter2;
            this.supportedServices = supportedServices2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.dataExporter = new Description();
                            this.dataExporter.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list81 = iprot.readListBegin();
                            // Presized from the header count; zero elements give an empty list.
                            this.supportedServices = new ArrayList(_list81.size);
                            for (int _i82 = 0; _i82 < _list81.size; _i82++) {
                                this.supportedServices.add(iprot.readString());
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("registerDataExporter_args", oprot);
            if (this.dataExporter != null) {
                oprot.writeFieldBegin(DATA_EXPORTER_FIELD_DESC);
                this.dataExporter.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.supportedServices != null) {
                oprot.writeFieldBegin(SUPPORTED_SERVICES_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.supportedServices.size()));
                for (String str : this.supportedServices) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply of registerDataExporter.
     */
    public static final class registerDataExporter_result implements Serializable {
        public registerDataExporter_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("registerDataExporter_result", oprot);
        }
    }

    /**
     * Reply body of registerCallback: a DeviceCallback in field 0.
     */
    public static final class registerCallback_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public DeviceCallback success;

        public registerCallback_result() {
        }

        public registerCallback_result(DeviceCallback success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Only a STRUCT under id 0 becomes the callback. The Client treats
                            // anything else as a missing result.
                            this.success = new DeviceCallback();
                            this.success.read(iprot);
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
            TextHelper.writeStructStart("registerCallback_result", oprot);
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
     * Request body of searchAll: Description sd (field 1), string list explorerIds (field 2) and
     * bool accountOnly (field 3). Only accountOnly has an isset flag, at index 0.
     */
    public static final class searchAll_args implements Serializable {
        public static final TField ACCOUNT_ONLY_FIELD_DESC = new TField("accountOnly", (byte) 2, (short) 3);
        public static final int __ACCOUNTONLY_ISSET_ID = 0;
        public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 2);
        public static final TField SD_FIELD_DESC = new TField("sd", (byte) 12, (short) 1);
        public boolean accountOnly;
        public List<String> explorerIds;
        /**
         * A single flag, for accountOnly. It is set by the constructor and by read when a
         * well-typed field 3 arrives.
         */
        public boolean[] __isset_vector = new boolean[1];
        public Description sd;

        public searchAll_args() {
        }

        public searchAll_args(Description sd2, List<String> explorerIds2, boolean accountOnly2) {
            this.sd = sd2;
            this.explorerIds = explorerIds2;
            this.accountOnly = accountOnly2;
            this.__isset_vector[0] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.sd = new Description();
                            this.sd.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list73 = iprot.readListBegin();
                            this.explorerIds = new ArrayList(_list73.size);
                            for (int _i74 = 0; _i74 < _list73.size; _i74++) {
                                this.explorerIds.add(iprot.readString());
                            }
                            iprot.readListEnd();
                            break;
                        }
                    case 3:
                        if (field.type != 2) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.accountOnly = iprot.readBool();
                            this.__isset_vector[0] = true;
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
            TextHelper.writeStructStart("searchAll_args", oprot);
            if (this.sd != null) {
                oprot.writeFieldBegin(SD_FIELD_DESC);
                this.sd.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerIds != null) {
                oprot.writeFieldBegin(EXPLORER_IDS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.explorerIds.size()));
                for (String str : this.explorerIds) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // accountOnly is written last and always, even when false. For example, new
            // searchAll_args(null, null, false) writes only field 3 and then STOP.
            oprot.writeFieldBegin(ACCOUNT_ONLY_FIELD_DESC);
            oprot.writeBool(this.accountOnly);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of getFilteredServices: a DescriptionFilter in field 1.
     */
    public static final class getFilteredServices_args implements Serializable {
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 12, (short) 1);
        public DescriptionFilter filter;

        public getFilteredServices_args() {
        }

        public getFilteredServices_args(DescriptionFilter filter2) {
            this.filter = filter2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.filter = new DescriptionFilter();
                            this.filter.read(iprot);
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
            TextHelper.writeStructStart("getFilteredServices_args", oprot);
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                this.filter.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Args of getLocalRegisteredServices; it has no fields.
     */
    public static final class getLocalRegisteredServices_args implements Serializable {
        public getLocalRegisteredServices_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getLocalRegisteredServices_args", oprot);
        }
    }

    /**
     * Request body of cancelSearch: explorerIds as a string list in field 1.
     */
    public static final class cancelSearch_args implements Serializable {
        public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 1);
        public List<String> explorerIds;

        public cancelSearch_args() {
        }

        public cancelSearch_args(List<String> explorerIds2) {
            this.explorerIds = explorerIds2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list69 = iprot.readListBegin();
                            this.explorerIds = new ArrayList(_list69.size);
                            for (int _i70 = 0; _i70 < _list69.size; _i70++) {
                                this.explorerIds.add(iprot.readString());
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("cancelSearch_args", oprot);
            if (this.explorerIds != null) {
                oprot.writeFieldBegin(EXPLORER_IDS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.explorerIds.size()));
                for (String str : this.explorerIds) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of search: sd in field 1 and explorerIds in field 2, the same ids that
     * searchAll_args uses for these two fields.
     */
    public static final class search_args implements Serializable {
        public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 2);
        public static final TField SD_FIELD_DESC = new TField("sd", (byte) 12, (short) 1);
        public List<String> explorerIds;
        public Description sd;

        public search_args() {
        }

        public search_args(Description sd2, List<String> explorerIds2) {
            this.sd = sd2;
            this.explorerIds = explorerIds2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.sd = new Description();
                            this.sd.read(iprot);
                            break;
                        }
                    case 2:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list71 = iprot.readListBegin();
                            this.explorerIds = new ArrayList(_list71.size);
                            for (int _i72 = 0; _i72 < _list71.size; _i72++) {
                                this.explorerIds.add(iprot.readString());
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("search_args", oprot);
            if (this.sd != null) {
                oprot.writeFieldBegin(SD_FIELD_DESC);
                this.sd.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerIds != null) {
                oprot.writeFieldBegin(EXPLORER_IDS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.explorerIds.size()));
                for (String str : this.explorerIds) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Args of clearDiscoveredCache; it has no fields.
     */
    public static final class clearDiscoveredCache_args implements Serializable {
        public clearDiscoveredCache_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("clearDiscoveredCache_args", oprot);
        }
    }

    /**
     * Reply body of getAppId: a STRING in field 0 rather than a struct.
     */
    public static final class getAppId_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 11, (short) 0);
        public String success;

        public getAppId_result() {
        }

        public getAppId_result(String success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        // A result of another type is skipped, leaving success null, which the
                        // Client turns into MISSING_RESULT.
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.success = iprot.readString();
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
            TextHelper.writeStructStart("getAppId_result", oprot);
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
     * Reply body of getKnownDevices: a LIST of Device structs in field 0.
     */
    public static final class getKnownDevices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<Device> success;

        public getKnownDevices_result() {
        }

        public getKnownDevices_result(List<Device> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // The count in the header sets how many Device structs are decoded; a
                            // count of 0 leaves success as an empty list.
                            TList _list54 = iprot.readListBegin();
                            this.success = new ArrayList(_list54.size);
                            for (int _i55 = 0; _i55 < _list54.size; _i55++) {
                                Device _elem56 = new Device();
                                _elem56.read(iprot);
                                this.success.add(_elem56);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getKnownDevices_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                // For two devices, the header carries element type 12 and size 2, and then each
                // Device writes itself. An empty list still writes a header with size 0, so the
                // Client gets an empty list rather than MISSING_RESULT.
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (Device _iter57 : this.success) {
                    _iter57.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getFilteredServices: a LIST of Description structs in field 0.
     */
    public static final class getFilteredServices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<Description> success;

        public getFilteredServices_result() {
        }

        public getFilteredServices_result(List<Description> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list42 = iprot.readListBegin();
                            this.success = new ArrayList(_list42.size);
                            for (int _i43 = 0; _i43 < _list42.size; _i43++) {
                                Description _elem44 = new Description();
                                _elem44.read(iprot);
                                this.success.add(_elem44);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getFilteredServices_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (Description _iter45 : this.success) {
                    _iter45.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Args of getAllServices; it has no fields.
     */
    public static final class getAllServices_args implements Serializable {
        public getAllServices_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getAllServices_args", oprot);
        }
    }

    /**
     * Reply body of getAllServices: a LIST of DeviceServices structs in field 0.
     */
    public static final class getAllServices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<DeviceServices> success;

        public getAllServices_result() {
        }

        public getAllServices_result(List<DeviceServices> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // Each DeviceServices element decodes itself through its own read, so
                            // an exception from one element aborts the read of the whole reply.
                            TList _list46 = iprot.readListBegin();
                            this.success = new ArrayList(_list46.size);
                            for (int _i47 = 0; _i47 < _list46.size; _i47++) {
                                DeviceServices _elem48 = new DeviceServices();
                                _elem48.read(iprot);
                                this.success.add(_elem48);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getAllServices_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (DeviceServices _iter49 : this.success) {
                    _iter49.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Args of getDevicesAndAllExplorerRoutes; it has no fields.
     */
    public static final class getDevicesAndAllExplorerRoutes_args implements Serializable {
        public getDevicesAndAllExplorerRoutes_args() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("getDevicesAndAllExplorerRoutes_args", oprot);
        }
    }

    /**
     * Reply body of getDevicesAndAllExplorerRoutes, with the same layout as
     * getKnownDevices_result.
     */
    public static final class getDevicesAndAllExplorerRoutes_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<Device> success;

        public getDevicesAndAllExplorerRoutes_result() {
        }

        public getDevicesAndAllExplorerRoutes_result(List<Device> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list33 = iprot.readListBegin();
                            this.success = new ArrayList(_list33.size);
                            for (int _i34 = 0; _i34 < _list33.size; _i34++) {
                                Device _elem35 = new Device();
                                _elem35.read(iprot);
                                this.success.add(_elem35);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getDevicesAndAllExplorerRoutes_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (Device _iter36 : this.success) {
                    _iter36.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getAvailableExplorers: a LIST of strings in field 0.
     */
    public static final class getAvailableExplorers_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<String> success;

        public getAvailableExplorers_result() {
        }

        public getAvailableExplorers_result(List<String> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list65 = iprot.readListBegin();
                            this.success = new ArrayList(_list65.size);
                            for (int _i66 = 0; _i66 < _list65.size; _i66++) {
                                this.success.add(iprot.readString());
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getAvailableExplorers_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 11, this.success.size()));
                for (String str : this.success) {
                    oprot.writeString(str);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of registerCallback, with five fields: strings cbIdPrefix (1) and
     * internalTransport (2), i32 accessLevel (3), i16 version (4) and i32 security (5). The three
     * numbers have isset flags at indexes 0, 1 and 2, as given by the __..._ISSET_ID constants.
     */
    public static final class registerCallback_args implements Serializable {
        public static final int __ACCESSLEVEL_ISSET_ID = 0;
        public static final TField ACCESS_LEVEL_FIELD_DESC = new TField("accessLevel", (byte) 8, (short) 3);
        public static final TField CB_ID_PREFIX_FIELD_DESC = new TField("cbIdPrefix", (byte) 11, (short) 1);
        public static final TField INTERNAL_TRANSPORT_FIELD_DESC = new TField("internalTransport", (byte) 11, (short) 2);
        public static final int __SECURITY_ISSET_ID = 2;
        public static final TField SECURITY_FIELD_DESC = new TField("security", (byte) 8, (short) 5);
        public static final int __VERSION_ISSET_ID = 1;
        /**
         * Type 6 is I16, matching the short version field. An i32 sent under id 4 is skipped,
         * leaving version at 0.
         */
        public static final TField VERSION_FIELD_DESC = new TField("version", (byte) 6, (short) 4);
        public int accessLevel;
        public String cbIdPrefix;
        /**
         * One flag per numeric field, so a decoded 0 can be told apart from a field that never
         * arrived.
         */
        public boolean[] __isset_vector = new boolean[3];
        public String internalTransport;
        public int security;
        public short version;

        public registerCallback_args() {
        }

        /**
         * Sets all three isset flags, so an instance built by the Client counts all its numbers as
         * assigned, including zeros.
         */
        public registerCallback_args(String cbIdPrefix2, String internalTransport2, int accessLevel2, short version2, int security2) {
            this.cbIdPrefix = cbIdPrefix2;
            this.internalTransport = internalTransport2;
            this.accessLevel = accessLevel2;
            this.__isset_vector[0] = true;
            this.version = version2;
            this.__isset_vector[1] = true;
            this.security = security2;
            this.__isset_vector[2] = true;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.cbIdPrefix = iprot.readString();
                            break;
                        }
                    case 2:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.internalTransport = iprot.readString();
                            break;
                        }
                    case 3:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.accessLevel = iprot.readI32();
                            this.__isset_vector[0] = true;
                            break;
                        }
                    case 4:
                        if (field.type != 6) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // readI16 returns a short, so no narrowing happens here.
                            this.version = iprot.readI16();
                            this.__isset_vector[1] = true;
                            break;
                        }
                    case 5:
                        if (field.type != 8) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.security = iprot.readI32();
                            this.__isset_vector[2] = true;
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
            TextHelper.writeStructStart("registerCallback_args", oprot);
            if (this.cbIdPrefix != null) {
                oprot.writeFieldBegin(CB_ID_PREFIX_FIELD_DESC);
                oprot.writeString(this.cbIdPrefix);
                oprot.writeFieldEnd();
            }
            if (this.internalTransport != null) {
                oprot.writeFieldBegin(INTERNAL_TRANSPORT_FIELD_DESC);
                oprot.writeString(this.internalTransport);
                oprot.writeFieldEnd();
            }
            // The numeric fields are written unconditionally, in id order 3, 4, 5, after any
            // strings that are present. An accessLevel of 0 is sent as 0, not omitted.
            oprot.writeFieldBegin(ACCESS_LEVEL_FIELD_DESC);
            oprot.writeI32(this.accessLevel);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(VERSION_FIELD_DESC);
            oprot.writeI16(this.version);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SECURITY_FIELD_DESC);
            oprot.writeI32(this.security);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of getServicesByDevice: a Device in field 1.
     */
    public static final class getServicesByDevice_args implements Serializable {
        public static final TField DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 1);
        public Device device;

        public getServicesByDevice_args() {
        }

        public getServicesByDevice_args(Device device2) {
            this.device = device2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.device = new Device();
                            this.device.read(iprot);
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
            TextHelper.writeStructStart("getServicesByDevice_args", oprot);
            if (this.device != null) {
                oprot.writeFieldBegin(DEVICE_FIELD_DESC);
                this.device.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getServicesByDevice: a LIST of Description structs in field 0.
     */
    public static final class getServicesByDevice_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<Description> success;

        public getServicesByDevice_result() {
        }

        public getServicesByDevice_result(List<Description> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            TList _list50 = iprot.readListBegin();
                            this.success = new ArrayList(_list50.size);
                            for (int _i51 = 0; _i51 < _list50.size; _i51++) {
                                Description _elem52 = new Description();
                                _elem52.read(iprot);
                                this.success.add(_elem52);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getServicesByDevice_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (Description _iter53 : this.success) {
                    _iter53.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getConnectionInfo2, with the same layout as getConnectionInfo_result: a
     * ConnectionInfo in field 0.
     */
    public static final class getConnectionInfo2_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public ConnectionInfo success;

        public getConnectionInfo2_result() {
        }

        public getConnectionInfo2_result(ConnectionInfo success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.success = new ConnectionInfo();
                            this.success.read(iprot);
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
            TextHelper.writeStructStart("getConnectionInfo2_result", oprot);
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
     * Empty reply of deregisterDataExporter.
     */
    public static final class deregisterDataExporter_result implements Serializable {
        public deregisterDataExporter_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("deregisterDataExporter_result", oprot);
        }
    }

    /**
     * Request body of getConnectionInfo2: a uuid string in field 1.
     */
    public static final class getConnectionInfo2_args implements Serializable {
        public static final TField UUID_FIELD_DESC = new TField("uuid", (byte) 11, (short) 1);
        public String uuid;

        public getConnectionInfo2_args() {
        }

        public getConnectionInfo2_args(String uuid2) {
            this.uuid = uuid2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 11) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.uuid = iprot.readString();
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
            TextHelper.writeStructStart("getConnectionInfo2_args", oprot);
            if (this.uuid != null) {
                oprot.writeFieldBegin(UUID_FIELD_DESC);
                oprot.writeString(this.uuid);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of getConnectionInfo: a ConnectionInfo in field 0.
     */
    public static final class getConnectionInfo_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
        public ConnectionInfo success;

        public getConnectionInfo_result() {
        }

        public getConnectionInfo_result(ConnectionInfo success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.success = new ConnectionInfo();
                            this.success.read(iprot);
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
            TextHelper.writeStructStart("getConnectionInfo_result", oprot);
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
     * Empty reply of searchAll.
     */
    public static final class searchAll_result implements Serializable {
        public searchAll_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("searchAll_result", oprot);
        }
    }

    /**
     * Empty reply of search.
     */
    public static final class search_result implements Serializable {
        public search_result() {
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("search_result", oprot);
        }
    }

    /**
     * Reply body of getLocalRegisteredServices: a LIST of Description structs in field 0.
     */
    public static final class getLocalRegisteredServices_result implements Serializable {
        public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
        public List<Description> success;

        public getLocalRegisteredServices_result() {
        }

        public getLocalRegisteredServices_result(List<Description> success2) {
            this.success = success2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 0:
                        if (field.type != 15) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            // An empty list has size 0, so the loop is skipped and success is an
                            // empty ArrayList.
                            TList _list30 = iprot.readListBegin();
                            this.success = new ArrayList(_list30.size);
                            for (int _i31 = 0; _i31 < _list30.size; _i31++) {
                                Description _elem32 = new Description();
                                _elem32.read(iprot);
                                this.success.add(_elem32);
                            }
                            iprot.readListEnd();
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
            TextHelper.writeStructStart("getLocalRegisteredServices_result", oprot);
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, this.success.size()));
                for (Description _iter37 : this.success) {
                    _iter37.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Request body of getKnownDevices: a DescriptionFilter in field 1, the same layout as
     * getFilteredServices_args.
     */
    public static final class getKnownDevices_args implements Serializable {
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 12, (short) 1);
        public DescriptionFilter filter;

        public getKnownDevices_args() {
        }

        public getKnownDevices_args(DescriptionFilter filter2) {
            this.filter = filter2;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type != 12) {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                            break;
                        } else {
                            this.filter = new DescriptionFilter();
                            this.filter.read(iprot);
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
            TextHelper.writeStructStart("getKnownDevices_args", oprot);
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                this.filter.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
