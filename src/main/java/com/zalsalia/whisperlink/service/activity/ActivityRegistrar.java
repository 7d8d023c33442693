/*
 * Carries eight remote calls between a caller and a handler over Apache Thrift protocols. On the
 * calling side, Client packs a method's arguments into the matching *_args struct, writes it
 * inside a call message and flushes. It then reads the reply, turning an exception message or a
 * mismatched sequence id into a TApplicationException, and decodes the matching *_result struct.
 * On the serving side, Processor reads the message header, picks the *_args struct by method name,
 * passes the decoded fields to the Iface implementation it wraps, and writes the *_result struct
 * back under the caller's sequence id. The client's sequence counter is the only mutable state
 * shared across calls, so one Client must carry one call at a time.
 */
package com.zalsalia.whisperlink.service.activity;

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

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Thrift service definitions for the activity registrar: the client stub, the
 * service interface, the request processor and the argument and result
 * structs of each call.
 */
public class ActivityRegistrar {
    /**
     * Operations of the registrar. They are implemented by Client, which forwards each one over
     * the wire, and by whatever handler is wrapped in Processor, which receives them. A method
     * added here needs a matching *_args and *_result pair, a Client method and a Processor
     * branch.
     */
    public interface Iface {
        /**
         * Returns nothing, but the Client still waits for the reply. A normal return therefore
         * means a non-exception reply with the matching sequence id arrived.
         */
        public void registerActivity(Device sourceDevice, WPActivity activity)
                throws TException;

        /**
         * Void like registerActivity. The key travels as a struct in field 2 of the argument
         * struct.
         */
        public void deregisterActivity(Device sourceDevice,
                BasicActivityKey key) throws TException;

        /**
         * The Client raises the missing-result application error when the reply carries no list. A
         * handler must therefore return a non-null list, empty if nothing matches.
         */
        public List<Device> searchActivities(DeviceCallback callback)
                throws TException;

        /**
         * A handler returning null here reaches the caller as a missing-result error, not as a
         * null subscription.
         */
        public ActivityRegistrarSubscription renewSubscriptions(
                DeviceCallback callback) throws TException;

        /**
         * Void call whose only argument is the callback, sent in the same layout used by the
         * search, subscribe and renew calls.
         */
        public void cancelSubscriptions(DeviceCallback callback)
                throws TException;

        /**
         * Shares the renewSubscriptions wire shape; only the method name tells the server which of
         * the two was called.
         */
        public ActivityRegistrarSubscription subscribeToChanges(
                DeviceCallback callback) throws TException;

        /**
         * devices travels as a list of Device structs in field 3. A null list is left off the wire
         * and reaches the handler as null, while an empty list arrives as an empty list.
         */
        public void activityDevicesModified(Device sourceDevice,
                BasicActivityKey activityKey, List<Device> devices)
                throws TException;

        /**
         * Of the four arguments, newAccessLevel alone travels as an i32 rather than a struct. It
         * is converted with getValue on write and findByValue on read.
         */
        public AccessLevelChangeCode changeActivityAccessLevel(Device origin,
                Device sourceDevice, BasicActivityKey key,
                ActivityAccessLevel newAccessLevel) throws TException;
    }

    /*
     * Message types: 1 = call, 3 = exception.
     * Application error codes: 4 = bad sequence id, 5 = missing result.
     */
    public static class Client implements TServiceClient, Iface {
        /**
         * Protocol that replies are read from. The Factory's one-argument form makes it the same
         * object as oprot_.
         */
        public TProtocol iprot_;

        /**
         * Protocol that calls are written to. Every call flushes its transport before the reply is
         * read.
         */
        public TProtocol oprot_;

        /**
         * Sequence id of the most recent call. It is pre-incremented per call, so the first call
         * on a new Client sends 1, and the reply's id is compared against it. Being an int, it
         * wraps to Integer.MIN_VALUE after Integer.MAX_VALUE calls.
         */
        public int seqid_;

        /**
         * Builds clients for Thrift's client-factory interface, from either one shared protocol or
         * a separate input and output pair.
         */
        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol iprot) {
                // One protocol serves both directions, as when a single transport carries both
                // request and reply.
                return new Client(iprot, iprot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }

        /**
         * Protocols are stored as given and first used by the first call; seqid_ starts at 0.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            iprot_ = iprot;
            oprot_ = oprot;
        }

        /**
         * Required by TServiceClient along with getOutputProtocol; both return the stored
         * protocols unchanged.
         */
        public TProtocol getInputProtocol() {
            return iprot_;
        }

        public TProtocol getOutputProtocol() {
            return oprot_;
        }

        @Override
        public void registerActivity(Device sourceDevice, WPActivity activity)
                throws TException {
            // The id is incremented before use and kept in seqid_, so the reply check below
            // compares against this very call.
            oprot_.writeMessageBegin(new TMessage("registerActivity",
                    (byte) 1, ++seqid_));
            // Arguments are held by reference in the args struct, and its write method leaves null
            // arguments off the wire.
            registerActivity_args args = new registerActivity_args(
                    sourceDevice, activity);
            args.write(oprot_);
            oprot_.writeMessageEnd();
            // Flushing pushes out anything a buffered transport still holds. Without it, the read
            // below could wait on a request that was never sent.
            oprot_.getTransport().flush();

            // The reply header is read from iprot_, which may be the same protocol object as
            // oprot_.
            TMessage msg = iprot_.readMessageBegin();
            // An exception reply's body is an application exception, not a result struct. It is
            // decoded and the message closed before throwing, leaving the input at the next
            // message boundary.
            if (msg.type == 3) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            // A reply id different from seqid_ means the reply belongs to another call. This check
            // runs only after the exception branch, so an exception reply is thrown whatever its
            // id.
            if (msg.seqid != seqid_) {
                throw new TApplicationException(4,
                        "registerActivity failed: out of sequence response");
            }
            // The void result struct has no fields, so reading it only consumes and discards
            // whatever the server sent up to the stop field.
            registerActivity_result result = new registerActivity_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // Returning means success: there is no value to check and no declared service
            // exception.
            return;
        }

        @Override
        public void deregisterActivity(Device sourceDevice,
                BasicActivityKey key) throws TException {
            // Same exchange as registerActivity under its own method name, with the same reply-id
            // check and void result handling.
            oprot_.writeMessageBegin(new TMessage("deregisterActivity",
                    (byte) 1, ++seqid_));
            deregisterActivity_args args = new deregisterActivity_args(
                    sourceDevice, key);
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
                throw new TApplicationException(4,
                        "deregisterActivity failed: out of sequence response");
            }
            deregisterActivity_result result = new deregisterActivity_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }

        @Override
        public List<Device> searchActivities(DeviceCallback callback)
                throws TException {
            // Same exchange as registerActivity, but the reply carries a value that must be
            // checked after decoding.
            oprot_.writeMessageBegin(new TMessage("searchActivities",
                    (byte) 1, ++seqid_));
            searchActivities_args args = new searchActivities_args(callback);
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
                throw new TApplicationException(4,
                        "searchActivities failed: out of sequence response");
            }
            searchActivities_result result = new searchActivities_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // A present success field is returned. If the server omitted it, for instance because
            // its handler returned null, the list stays null and the call ends in the error below.
            // An empty list, decoded from a size-0 header, still counts as present and is
            // returned.
            if (result.success != null) {
                return result.success;
            }
            // The call declares no service exceptions, so an absent value can only be reported as
            // the generic missing-result application error.
            throw new TApplicationException(5,
                    "searchActivities failed: unknown result");
        }

        @Override
        public ActivityRegistrarSubscription subscribeToChanges(
                DeviceCallback callback) throws TException {
            // Same exchange as renewSubscriptions apart from the method name and struct types: a
            // DeviceCallback goes in and an ActivityRegistrarSubscription comes back.
            oprot_.writeMessageBegin(new TMessage("subscribeToChanges",
                    (byte) 1, ++seqid_));
            subscribeToChanges_args args = new subscribeToChanges_args(callback);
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
                throw new TApplicationException(4,
                        "subscribeToChanges failed: out of sequence response");
            }
            subscribeToChanges_result result = new subscribeToChanges_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // The subscription is returned only if field 0 arrived typed as a struct. A field of
            // another type is skipped by the result reader, leaving success null and leading to
            // the error below.
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5,
                    "subscribeToChanges failed: unknown result");
        }

        @Override
        public ActivityRegistrarSubscription renewSubscriptions(
                DeviceCallback callback) throws TException {
            // Sends the same callback-only argument shape as subscribeToChanges. On the wire the
            // two differ only in method name, and the server tells them apart by that name alone.
            oprot_.writeMessageBegin(new TMessage("renewSubscriptions",
                    (byte) 1, ++seqid_));
            renewSubscriptions_args args = new renewSubscriptions_args(callback);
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
                throw new TApplicationException(4,
                        "renewSubscriptions failed: out of sequence response");
            }
            renewSubscriptions_result result = new renewSubscriptions_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // Same presence rule as subscribeToChanges: a reply without a subscription becomes an
            // application error, never a null return.
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5,
                    "renewSubscriptions failed: unknown result");
        }

        @Override
        public void cancelSubscriptions(DeviceCallback callback)
                throws TException {
            // Void call with a callback argument. Like the other void calls, it still waits for
            // and validates the reply before returning.
            oprot_.writeMessageBegin(new TMessage("cancelSubscriptions",
                    (byte) 1, ++seqid_));
            cancelSubscriptions_args args = new cancelSubscriptions_args(
                    callback);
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
                throw new TApplicationException(4,
                        "cancelSubscriptions failed: out of sequence response");
            }
            cancelSubscriptions_result result = new cancelSubscriptions_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }

        @Override
        public void activityDevicesModified(Device sourceDevice,
                BasicActivityKey activityKey, List<Device> devices)
                throws TException {
            // The args struct encodes the devices list as a list header followed by one Device
            // struct per element.
            oprot_.writeMessageBegin(new TMessage("activityDevicesModified",
                    (byte) 1, ++seqid_));
            activityDevicesModified_args args = new activityDevicesModified_args(
                    sourceDevice, activityKey, devices);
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
                throw new TApplicationException(4,
                        "activityDevicesModified failed: out of sequence response");
            }
            activityDevicesModified_result result = new activityDevicesModified_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            return;
        }

        @Override
        public AccessLevelChangeCode changeActivityAccessLevel(Device origin,
                Device sourceDevice, BasicActivityKey key,
                ActivityAccessLevel newAccessLevel) throws TException {
            // The args struct sends the access level enum as its integer value.
            oprot_.writeMessageBegin(new TMessage("changeActivityAccessLevel",
                    (byte) 1, ++seqid_));
            changeActivityAccessLevel_args args = new changeActivityAccessLevel_args(
                    origin, sourceDevice, key, newAccessLevel);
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
                throw new TApplicationException(4,
                        "changeActivityAccessLevel failed: out of sequence response");
            }
            changeActivityAccessLevel_result result = new changeActivityAccessLevel_result();
            result.read(iprot_);
            iprot_.readMessageEnd();
            // The code comes from AccessLevelChangeCode.findByValue applied to the reply's i32. A
            // missing field, or one not typed i32, leaves success null and ends in the error
            // below.
            if (result.success != null) {
                return result.success;
            }
            throw new TApplicationException(5,
                    "changeActivityAccessLevel failed: unknown result");
        }
    }

    /*
     * Message types: 2 = reply, 3 = exception.
     * Application error codes: 1 = unknown method, 7 = protocol error.
     */
    public static class Processor<I extends Iface> implements TProcessor {
        /**
         * Handler that receives the decoded arguments. Every reply's value is built from what its
         * methods return.
         */
        public I iface_;

        /**
         * The handler is stored as given. Processor keeps no other state, so one instance can
         * serve many messages, as far as the handler itself allows.
         */
        public Processor(I iface) {
            iface_ = iface;
        }

        @Override
        public boolean process(TProtocol iprot, TProtocol oprot)
                throws TException {
            // Two-argument form required by TProcessor. Passing null makes the three-argument form
            // read the message header itself.
            return process(iprot, oprot, null);
        }

        /**
         * Handles exactly one message. A non-null message means the caller has already read the
         * header from iprot, and reading it again would consume part of the argument struct.
         * Returns true once a reply or an unknown-method error has been written, and false after a
         * protocol error.
         */
        public boolean process(TProtocol iprot, TProtocol oprot, TMessage message)
                throws TException {
            TMessage msg = message;
            if (message == null) {
                msg = iprot.readMessageBegin();
            }
            // The id is copied once, so every reply, normal or error, echoes the caller's id and
            // passes the client's sequence check.
            int seqid = msg.seqid;
            // Only TProtocolException is caught here. Other TExceptions, including any a handler
            // throws, propagate out of process and no reply is written for the call.
            try {
                // Names are matched exactly and case-sensitively against the names the Client
                // sends. A name matching none falls through to the unknown-method branch.
                if (msg.name.equals("registerActivity")) {
                    registerActivity_args args = new registerActivity_args();
                    args.read(iprot);
                    // The argument struct and message are fully read before the handler runs, so a
                    // handler failure leaves no unread input for this call.
                    iprot.readMessageEnd();
                    // The result is created before the call. For a void method it stays empty and
                    // is written only after the handler returns normally.
                    registerActivity_result result = new registerActivity_result();
                    iface_.registerActivity(args.sourceDevice, args.activity);
                    // The reply header reuses the method name and the caller's sequence id, with
                    // the reply message type.
                    oprot.writeMessageBegin(new TMessage("registerActivity",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("deregisterActivity")) {
                    deregisterActivity_args args = new deregisterActivity_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    deregisterActivity_result result = new deregisterActivity_result();
                    iface_.deregisterActivity(args.sourceDevice, args.key);
                    oprot.writeMessageBegin(new TMessage("deregisterActivity",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("searchActivities")) {
                    searchActivities_args args = new searchActivities_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    searchActivities_result result = new searchActivities_result();
                    // The handler's return value is stored as is. A null list makes the result
                    // writer omit field 0, which the client reports as a missing result.
                    result.success = iface_.searchActivities(args.callback);
                    oprot.writeMessageBegin(new TMessage("searchActivities",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("subscribeToChanges")) {
                    subscribeToChanges_args args = new subscribeToChanges_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    subscribeToChanges_result result = new subscribeToChanges_result();
                    // A null subscription from the handler goes out as a result with no fields and
                    // becomes a missing-result error on the client.
                    result.success = iface_.subscribeToChanges(args.callback);
                    oprot.writeMessageBegin(new TMessage("subscribeToChanges",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("renewSubscriptions")) {
                    renewSubscriptions_args args = new renewSubscriptions_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    renewSubscriptions_result result = new renewSubscriptions_result();
                    result.success = iface_.renewSubscriptions(args.callback);
                    oprot.writeMessageBegin(new TMessage("renewSubscriptions",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("cancelSubscriptions")) {
                    cancelSubscriptions_args args = new cancelSubscriptions_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    cancelSubscriptions_result result = new cancelSubscriptions_result();
                    iface_.cancelSubscriptions(args.callback);
                    oprot.writeMessageBegin(new TMessage("cancelSubscriptions",
                            (byte) 2, seqid));
                    result.write(oprot);
                } else if (msg.name.equals("activityDevicesModified")) {
                    activityDevicesModified_args args = new activityDevicesModified_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    activityDevicesModified_result result = new activityDevicesModified_result();
                    // Any of the three arguments may be null if the caller left it out; the
                    // handler receives them unchanged.
                    iface_.activityDevicesModified(args.sourceDevice,
                            args.activityKey, args.devices);
                    oprot.writeMessageBegin(new TMessage(
                            "activityDevicesModified", (byte) 2,
                            seqid));
                    result.write(oprot);
                } else if (msg.name.equals("changeActivityAccessLevel")) {
                    changeActivityAccessLevel_args args = new changeActivityAccessLevel_args();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    changeActivityAccessLevel_result result = new changeActivityAccessLevel_result();
                    // The handler's code goes back as an i32 through getValue. A null code goes
                    // back as an empty result.
                    result.success = iface_.changeActivityAccessLevel(
                            args.origin, args.sourceDevice, args.key,
                            args.newAccessLevel);
                    oprot.writeMessageBegin(new TMessage("changeActivityAccessLevel", (byte) 2, seqid));
                    result.write(oprot);
                } else {
                    // skip the unknown call's argument struct
                    TProtocolUtil.skip(iprot, (byte) 12,
                            Integer.MAX_VALUE);
                    // Closing the message after the skip keeps the input aligned for the next
                    // message, even though this call cannot be served.
                    iprot.readMessageEnd();
                    // The error carries the unknown-method code and quotes the received name. For
                    // example, a call named "foo" yields the text Invalid method name: 'foo'.
                    TApplicationException x = new TApplicationException(1,
                            "Invalid method name: '" + msg.name + "'");
                    // The exception reply reuses the received name and id. The client checks the
                    // exception type before the id, so it throws this error either way.
                    oprot.writeMessageBegin(new TMessage(msg.name,
                            (byte) 3, msg.seqid));
                    x.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    // This branch writes and flushes its own message end, so it returns here
                    // instead of reaching the shared tail below.
                    return true;
                }

                // Shared tail for every known method: the reply is closed and flushed so the
                // client can read it.
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
                return true;
            } catch (TProtocolException e) {
                // The input message is closed before replying, at whatever stage the protocol
                // error arose.
                iprot.readMessageEnd();
                // The protocol-error code is paired with the caught exception's own message text.
                TApplicationException x = new TApplicationException(7,
                        e.getMessage());
                // Unlike the unknown-method branch, this reply goes out through
                // TextHelper.writeMessage. It is given the header with the copied seqid and
                // exception type, the application exception and the output protocol.
                TextHelper.writeMessage(oprot, new TMessage(msg.name,
                        (byte) 3, seqid), x, oprot);
                // Returning false, unlike every other path that returns here, tells the caller of
                // process that the message ended in a protocol error.
                return false;
            }
        }
    }

    /**
     * Wire form of registerActivity's arguments: two struct fields with ids 1 and 2. Client uses
     * it when sending and Processor when receiving.
     */
    public final static class registerActivity_args implements Serializable {
        /**
         * Field id 1 with struct type. read accepts field 1 only with this type, so this
         * descriptor and the read switch must change together.
         */
        public final static TField SOURCE_DEVICE_FIELD_DESC = new TField(
                "sourceDevice", (byte) 12, (short) 1);

        public final static TField ACTIVITY_FIELD_DESC = new TField(
                "activity", (byte) 12, (short) 2);

        /**
         * Stays null when field 1 is absent or arrives with a type other than struct.
         */
        public Device sourceDevice;

        public WPActivity activity;

        /**
         * Used by Processor, which fills the fields through read.
         */
        public registerActivity_args() {
        }

        /**
         * Used by Client; the values are kept by reference.
         */
        public registerActivity_args(Device sourceDevice, WPActivity activity) {
            this.sourceDevice = sourceDevice;
            this.activity = activity;
        }

        /**
         * Reads fields in whatever order they arrive, until the stop field. Missing fields keep
         * their current values. A field id repeated on the wire is read again, and the later value
         * replaces the earlier one.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // A field type of 0 is Thrift's stop marker, which ends the struct.
                if (field.type == 0) {
                    break;
                }
                // Fields are dispatched by id; the field names on the wire are not consulted.
                switch (field.id) {
                    case 1:
                        // Type 12 is a Thrift struct. A field 1 carrying any other type is skipped
                        // whole rather than misread.
                        if (field.type == 12) {
                            sourceDevice = new Device();
                            sourceDevice.read(iprot);
                        } else {
                            // skip consumes the entire value of the given type, including nested
                            // containers. Integer.MAX_VALUE leaves no practical limit on nesting
                            // depth.
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (field.type == 12) {
                            activity = new WPActivity();
                            activity.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    // Unknown ids are skipped, so a struct from a peer that sends extra fields
                    // still decodes.
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                // Each field, whether read or skipped, is closed before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Writes only non-null fields, in id order, then a stop field so the reader's loop
         * terminates.
         */
        public void write(TProtocol oprot) throws TException {
            // The struct starts with TextHelper.writeStructStart, given this struct's name and the
            // output protocol. It finishes with writeFieldStop and writeStructEnd below.
            TextHelper.writeStructStart("registerActivity_args", oprot);
            // A null sourceDevice is left out entirely, so the receiver also sees it as null.
            if (sourceDevice != null) {
                oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
                sourceDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (activity != null) {
                oprot.writeFieldBegin(ACTIVITY_FIELD_DESC);
                activity.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop field is written even when both fields were null, so the struct is empty
            // but still well-formed.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for registerActivity, which has no return value and no fields.
     */
    public final static class registerActivity_result implements Serializable {
        /**
         * Every field is skipped, so any content the server sends is consumed and discarded; only
         * the stop field ends the loop.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Written through TextHelper.writeEmptyStruct with this struct's name, instead of the
         * field-by-field writing used by structs that have fields.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("registerActivity_result", oprot);
        }
    }

    /**
     * Wire form of deregisterActivity's arguments: sourceDevice as field 1 and key as field 2,
     * both structs.
     */
    public final static class deregisterActivity_args implements Serializable {
        public final static TField SOURCE_DEVICE_FIELD_DESC = new TField(
                "sourceDevice", (byte) 12, (short) 1);

        public final static TField KEY_FIELD_DESC = new TField("key",
                (byte) 12, (short) 2);

        public Device sourceDevice;

        public BasicActivityKey key;

        public deregisterActivity_args() {
        }

        public deregisterActivity_args(Device sourceDevice, BasicActivityKey key) {
            this.sourceDevice = sourceDevice;
            this.key = key;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            sourceDevice = new Device();
                            sourceDevice.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (field.type == 12) {
                            // A new key object is created each time field 2 is read, so a repeated
                            // field replaces the earlier value rather than merging into it.
                            key = new BasicActivityKey();
                            key.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("deregisterActivity_args", oprot);
            if (sourceDevice != null) {
                oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
                sourceDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            // A null key is left off the wire, just as a null sourceDevice is.
            if (key != null) {
                oprot.writeFieldBegin(KEY_FIELD_DESC);
                key.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply body for deregisterActivity; read skips everything up to the stop field.
     */
    public final static class deregisterActivity_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("deregisterActivity_result", oprot);
        }
    }

    /**
     * Wire form of searchActivities' single argument, a DeviceCallback in field 1. The subscribe,
     * renew and cancel argument structs use the same layout.
     */
    public final static class searchActivities_args implements Serializable {
        public final static TField CALLBACK_FIELD_DESC = new TField(
                "callback", (byte) 12, (short) 1);

        public DeviceCallback callback;

        public searchActivities_args() {
        }

        public searchActivities_args(DeviceCallback callback) {
            this.callback = callback;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            // The callback is rebuilt from the stream; if the field is missing,
                            // the handler receives null.
                            callback = new DeviceCallback();
                            callback.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("searchActivities_args", oprot);
            if (callback != null) {
                oprot.writeFieldBegin(CALLBACK_FIELD_DESC);
                callback.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of searchActivities. The returned list sits in field 0, the id Thrift uses for
     * return values.
     */
    public final static class searchActivities_result implements Serializable {
        /**
         * Type 15 is a Thrift list. The element type, struct, goes in the list header rather than
         * in this descriptor.
         */
        public final static TField SUCCESS_FIELD_DESC = new TField(
                "success", (byte) 15, (short) 0);

        /**
         * Null when absent from the reply; the Client treats null as a missing result.
         */
        public List<Device> success;

        public searchActivities_result() {
        }

        public searchActivities_result(List<Device> success) {
            this.success = success;
        }

        /**
         * Only field 0 typed as a list is decoded; anything else is skipped.
         */
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 15) {
                            // The list header gives the element count, which sizes the ArrayList
                            // and bounds the loop. For example, a header of size 3 yields three
                            // Device reads in order.
                            TList _list0 = iprot.readListBegin();
                            success = new ArrayList<>(
                                    _list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; ++_i1) {
                                Device _elem2;
                                // Each element gets a fresh Device, so no two list entries share
                                // an object.
                                _elem2 = new Device();
                                _elem2.read(iprot);
                                success.add(_elem2);
                            }
                            // The list is closed after exactly size elements, matching the writer,
                            // which emits one struct per entry.
                            iprot.readListEnd();
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Field 0 is written only when success is non-null. An empty list still produces the
         * field, with a size-0 header.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("searchActivities_result", oprot);
            if (success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                // The header declares struct elements and the list's current size. For example,
                // two devices give a header of (struct, 2) followed by two Device bodies.
                oprot.writeListBegin(
                        new TList((byte) 12, success.size()));
                for (Device _iter3 : success) {
                    _iter3.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Argument struct for subscribeToChanges, laid out like searchActivities_args with the
     * callback in field 1.
     */
    public final static class subscribeToChanges_args implements Serializable {
        public final static TField CALLBACK_FIELD_DESC = new TField(
                "callback", (byte) 12, (short) 1);

        public DeviceCallback callback;

        public subscribeToChanges_args() {
        }

        public subscribeToChanges_args(DeviceCallback callback) {
            this.callback = callback;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            callback = new DeviceCallback();
                            callback.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("subscribeToChanges_args", oprot);
            if (callback != null) {
                oprot.writeFieldBegin(CALLBACK_FIELD_DESC);
                callback.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for subscribeToChanges, with the subscription as a struct in field 0.
     */
    public final static class subscribeToChanges_result implements Serializable {
        /**
         * Field id 0 with struct type; read accepts the subscription only under this id and type.
         */
        public final static TField SUCCESS_FIELD_DESC = new TField(
                "success", (byte) 12, (short) 0);

        public ActivityRegistrarSubscription success;

        public subscribeToChanges_result() {
        }

        public subscribeToChanges_result(
                ActivityRegistrarSubscription success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            // A new subscription object is created each time field 0 appears.
                            success = new ActivityRegistrarSubscription();
                            success.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * An absent subscription produces only the stop field, which the Client turns into a
         * missing-result error.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("subscribeToChanges_result", oprot);
            if (success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Argument struct for renewSubscriptions, with the same layout as subscribeToChanges_args.
     */
    public final static class renewSubscriptions_args implements Serializable {
        public final static TField CALLBACK_FIELD_DESC = new TField(
                "callback", (byte) 12, (short) 1);

        public DeviceCallback callback;

        public renewSubscriptions_args() {
        }

        public renewSubscriptions_args(DeviceCallback callback) {
            this.callback = callback;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            callback = new DeviceCallback();
                            callback.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("renewSubscriptions_args", oprot);
            if (callback != null) {
                oprot.writeFieldBegin(CALLBACK_FIELD_DESC);
                callback.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body for renewSubscriptions, laid out exactly like subscribeToChanges_result.
     */
    public final static class renewSubscriptions_result implements Serializable {
        public final static TField SUCCESS_FIELD_DESC = new TField(
                "success", (byte) 12, (short) 0);

        public ActivityRegistrarSubscription success;

        public renewSubscriptions_result() {
        }

        public renewSubscriptions_result(
                ActivityRegistrarSubscription success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 12) {
                            success = new ActivityRegistrarSubscription();
                            success.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("renewSubscriptions_result", oprot);
            if (success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Argument struct for cancelSubscriptions, with the same callback-in-field-1 layout.
     */
    public final static class cancelSubscriptions_args implements Serializable {
        public final static TField CALLBACK_FIELD_DESC = new TField(
                "callback", (byte) 12, (short) 1);

        public DeviceCallback callback;

        public cancelSubscriptions_args() {
        }

        public cancelSubscriptions_args(DeviceCallback callback) {
            this.callback = callback;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            callback = new DeviceCallback();
                            callback.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("cancelSubscriptions_args", oprot);
            if (callback != null) {
                oprot.writeFieldBegin(CALLBACK_FIELD_DESC);
                callback.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply body for cancelSubscriptions; read discards any fields it meets.
     */
    public final static class cancelSubscriptions_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("cancelSubscriptions_result", oprot);
        }
    }

    /**
     * Arguments of activityDevicesModified: two struct fields, followed by a list of Device
     * structs as field 3.
     */
    public final static class activityDevicesModified_args implements Serializable {
        public final static TField SOURCE_DEVICE_FIELD_DESC = new TField(
                "sourceDevice", (byte) 12, (short) 1);

        public final static TField ACTIVITY_KEY_FIELD_DESC = new TField(
                "activityKey", (byte) 12, (short) 2);

        /**
         * Type 15 marks a list; read takes field 3 only with this type.
         */
        public final static TField DEVICES_FIELD_DESC = new TField(
                "devices", (byte) 15, (short) 3);

        public Device sourceDevice;

        public BasicActivityKey activityKey;

        /**
         * Null when absent on the wire. This differs from an empty list, which decodes to an empty
         * ArrayList.
         */
        public List<Device> devices;

        public activityDevicesModified_args() {
        }

        public activityDevicesModified_args(Device sourceDevice,
                BasicActivityKey activityKey, List<Device> devices) {
            this.sourceDevice = sourceDevice;
            this.activityKey = activityKey;
            this.devices = devices;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            sourceDevice = new Device();
                            sourceDevice.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (field.type == 12) {
                            activityKey = new BasicActivityKey();
                            activityKey.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 3:
                        if (field.type == 15) {
                            // Decoded the same way as searchActivities_result: the header count
                            // sizes both the list and the loop, so size 0 gives an empty, non-null
                            // list.
                            TList _list4 = iprot.readListBegin();
                            devices = new ArrayList<>(
                                    _list4.size);
                            for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                                Device _elem6;
                                _elem6 = new Device();
                                _elem6.read(iprot);
                                devices.add(_elem6);
                            }
                            iprot.readListEnd();
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Emits sourceDevice, activityKey and devices in id order, each only when non-null, then
         * the stop field.
         */
        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("activityDevicesModified_args", oprot);
            if (sourceDevice != null) {
                oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
                sourceDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (activityKey != null) {
                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                activityKey.write(oprot);
                oprot.writeFieldEnd();
            }
            if (devices != null) {
                oprot.writeFieldBegin(DEVICES_FIELD_DESC);
                // The list header carries the struct element type and the current size; the loop
                // then writes one Device per entry.
                oprot.writeListBegin(
                        new TList((byte) 12, devices.size()));
                for (Device _iter7 : devices) {
                    _iter7.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Empty reply body for activityDevicesModified; read skips any fields.
     */
    public final static class activityDevicesModified_result implements Serializable {
        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeEmptyStruct("activityDevicesModified_result", oprot);
        }
    }

    /**
     * Arguments of changeActivityAccessLevel: three struct fields with ids 1 to 3, and the new
     * level as an i32 in field 4.
     */
    public final static class changeActivityAccessLevel_args implements Serializable {
        public final static TField ORIGIN_FIELD_DESC = new TField("origin",
                (byte) 12, (short) 1);

        public final static TField SOURCE_DEVICE_FIELD_DESC = new TField(
                "sourceDevice", (byte) 12, (short) 2);

        public final static TField KEY_FIELD_DESC = new TField("key",
                (byte) 12, (short) 3);

        /**
         * Type 8 is Thrift's i32; the enum travels as its integer value.
         */
        public final static TField NEW_ACCESS_LEVEL_FIELD_DESC = new TField(
                "newAccessLevel", (byte) 8, (short) 4);

        public Device origin;

        public Device sourceDevice;

        public BasicActivityKey key;

        /**
         * Held as the enum rather than the raw integer; read and write do the conversion.
         */
        public ActivityAccessLevel newAccessLevel;

        public changeActivityAccessLevel_args() {
        }

        public changeActivityAccessLevel_args(Device origin,
                Device sourceDevice, BasicActivityKey key,
                ActivityAccessLevel newAccessLevel) {
            this.origin = origin;
            this.sourceDevice = sourceDevice;
            this.key = key;
            this.newAccessLevel = newAccessLevel;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 12) {
                            origin = new Device();
                            origin.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 2:
                        if (field.type == 12) {
                            sourceDevice = new Device();
                            sourceDevice.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 3:
                        if (field.type == 12) {
                            key = new BasicActivityKey();
                            key.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    case 4:
                        // Only an i32-typed field 4 is converted, through
                        // ActivityAccessLevel.findByValue. A field of any other type is skipped
                        // and newAccessLevel stays as it was.
                        if (field.type == 8) {
                            newAccessLevel = ActivityAccessLevel.findByValue(iprot
                                    .readI32());
                        } else {
                            TProtocolUtil.skip(iprot, field.type,
                                    Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type,
                                Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("changeActivityAccessLevel_args", oprot);
            if (origin != null) {
                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                origin.write(oprot);
                oprot.writeFieldEnd();
            }
            if (sourceDevice != null) {
                oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
                sourceDevice.write(oprot);
                oprot.writeFieldEnd();
            }
            if (key != null) {
                oprot.writeFieldBegin(KEY_FIELD_DESC);
                key.write(oprot);
                oprot.writeFieldEnd();
            }
            // A null level is left off the wire. Otherwise its getValue goes out as the i32, and
            // read passes that value back through findByValue, so the two must agree for a level
            // to round-trip.
            if (newAccessLevel != null) {
                oprot.writeFieldBegin(NEW_ACCESS_LEVEL_FIELD_DESC);
                oprot.writeI32(newAccessLevel.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Reply body of changeActivityAccessLevel: the result code as an i32 in field 0.
     */
    public final static class changeActivityAccessLevel_result implements Serializable {
        /**
         * i32 type with id 0; read accepts the code only under this id and type.
         */
        public final static TField SUCCESS_FIELD_DESC = new TField("success", (byte) 8, (short)0);

        public AccessLevelChangeCode success;

        public changeActivityAccessLevel_result() {
        }

        public changeActivityAccessLevel_result(AccessLevelChangeCode success) {
            this.success = success;
        }

        public void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    case 0:
                        if (field.type == 8) {
                            // The integer is mapped back to an AccessLevelChangeCode through
                            // findByValue. A field of another type is skipped and success stays
                            // null.
                            success = AccessLevelChangeCode.findByValue(iprot.readI32());
                        } else {
                            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(TProtocol oprot) throws TException {
            TextHelper.writeStructStart("changeActivityAccessLevel_result", oprot);
            if (success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                // The code goes out as its getValue integer, the form the reader passes to
                // findByValue.
                oprot.writeI32(success.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
