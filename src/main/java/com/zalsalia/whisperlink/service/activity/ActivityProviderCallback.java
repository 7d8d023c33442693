/*
 * Carries activity-change notifications from one device to another over Thrift. Iface lists the
 * nine notifications, Client turns each call into a one-way CALL message, and Processor reads such
 * messages and invokes an Iface implementation. Each notification has a matching _args struct. Its
 * write emits the non-null fields under fixed field ids, and its read rebuilds them, skipping
 * unknown ids and mistyped fields. Client and Processor share no state: they agree only on the
 * method-name strings and on the field ids and types in the descriptors.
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
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import app.text.TextHelper;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.event.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a namespace. It has no fields or methods of its own, and every nested type is
 * static, so Client, Processor and the args structs are used without an ActivityProviderCallback
 * instance.
 */
public class ActivityProviderCallback {

        /**
         * The contract both sides share: Client implements it to send, and Processor takes an
         * implementation to receive. Every method returns void and Client never reads a reply, so
         * an implementation has no way to return a result to the sender. Arguments arrive as
         * Processor decoded them, so any of them may be null when the sender left that field out.
         */
        public interface Iface {

                /**
                 * Sent as field 1 (origin) and field 2 (activity), both structs. A null argument
                 * is left out of the message and reaches the receiver as null.
                 */
                public void activityAdded(Device origin, WPActivity activity) throws TException;

                /**
                 * The list travels as field 2, named activities. An empty list is sent as a list
                 * of length zero, while a null list leaves the field out and reaches the receiver
                 * as null.
                 */
                public void activitiesFound(Device origin, List<WPActivity> renewedtActivities) throws TException;

                /**
                 * Carries only the key of the removed activity, as field 2, not the activity
                 * itself.
                 */
                public void activityRemoved(Device origin, BasicActivityKey activityKey) throws TException;

                /**
                 * The devices list is field 3, and each element is written as a full Device
                 * struct, so every element must be non-null.
                 */
                public void activityDevicesModified(Device origin, BasicActivityKey activityKey, List<Device> devices) throws TException;

                /**
                 * The access level travels as an i32 taken from getValue() and is turned back into
                 * a constant by ActivityAccessLevel.findByValue. changeRequester is a second
                 * Device, in field 4, separate from origin in field 1.
                 */
                public void activityAccessLevelChanged(Device origin, BasicActivityKey activityKey, ActivityAccessLevel newAccessLevel, Device changeRequester) throws TException;

                /**
                 * Single-property form. propertiesChanged uses the same field id 3 for a list
                 * instead.
                 */
                public void propertyChanged(Device origin, BasicActivityKey activityKey, Property property) throws TException;

                /**
                 * Same origin and key as propertyChanged, but field 3 holds a list of Property
                 * structs rather than one struct.
                 */
                public void propertiesChanged(Device origin, BasicActivityKey activityKey, List<Property> properties) throws TException;

                /**
                 * Like propertyChanged, plus a DeviceCallback in field 4 that is serialized as a
                 * nested struct.
                 */
                public void extendedPropertyChanged(Device origin, BasicActivityKey activityKey, Property property, DeviceCallback dataSource) throws TException;

                /**
                 * Combines the property list of propertiesChanged with the DeviceCallback of
                 * extendedPropertyChanged, in fields 3 and 4.
                 */
                public void extendedPropertiesChanged(Device origin, BasicActivityKey activityKey, List<Property> properties, DeviceCallback dataSource) throws TException;

        }

        /**
         * The sending side: each Iface call becomes one CALL message on oprot_. No method reads
         * from iprot_, so a call returns once the bytes are flushed and gives no sign that the
         * receiver handled it. Calls on one Client should come from one thread at a time, because
         * they share seqid_ and oprot_ with no locking.
         */
        public static class Client implements TServiceClient, Iface {
                /**
                 * Lets code written against TServiceClientFactory create this Client. It holds no
                 * state, so one factory can build clients for any number of protocol pairs.
                 */
                public static class Factory implements TServiceClientFactory<Client> {
                        public Factory() {}
                        /**
                         * Two-protocol form, with input and output kept separate, although the
                         * calls in Client only ever write to oprot.
                         */
                        public Client getClient(TProtocol iprot, TProtocol oprot) {
                                return new Client(iprot, oprot);
                        }
                        /**
                         * Passes the same protocol as both input and output, so getInputProtocol
                         * and getOutputProtocol return the same object.
                         */
                        public Client getClient(TProtocol prot)
                        {
                                return new Client(prot, prot);
                        }
                }
                /**
                 * Stores the protocols as given, with no null check. A null oprot fails only on
                 * the first call, when writeMessageBegin is invoked on it.
                 */
                public Client(TProtocol iprot, TProtocol oprot)
                {
                        iprot_ = iprot;
                        oprot_ = oprot;
                }
                /**
                 * Public and mutable. No method in Client reads from it; it is only returned by
                 * getInputProtocol.
                 */
                public TProtocol iprot_;
                /**
                 * Every call writes its whole message here and then flushes this protocol's
                 * transport. Replacing the field affects only later calls.
                 */
                public TProtocol oprot_;

                /**
                 * Starts at 0 and is pre-incremented before each message, so the first call
                 * carries seqid 1 and the third carries 3. Java int arithmetic wraps it to
                 * Integer.MIN_VALUE after Integer.MAX_VALUE calls. No reply is ever read, so
                 * nothing in Client matches a sequence id back.
                 */
                public int seqid_;

                public TProtocol getInputProtocol()
                {
                        return this.iprot_;
                }
                public TProtocol getOutputProtocol()
                {
                        return this.oprot_;
                }

                /**
                 * Writes one CALL message and returns without waiting: header, args struct,
                 * message end, then a flush. The steps must stay in this order, because the
                 * receiving Processor reads the header first and uses its name to choose which
                 * args struct to decode.
                 */
                public void activityAdded(Device origin, WPActivity activity) throws TException
                {
                        // The name string must equal the one Processor.process compares against.
                        // Otherwise the receiver answers with an UNKNOWN_METHOD exception message
                        // that this Client never reads.
                        oprot_.writeMessageBegin(new TMessage("activityAdded", TMessageType.CALL, ++seqid_));
                        activityAdded_args args = new activityAdded_args();
                        args.origin = origin;
                        args.activity = activity;
                        // Fields left null are not written at all, so the receiver sees them as
                        // absent rather than empty.
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        // Without the flush, a buffered transport could hold the message until
                        // some later write flushed it, delaying the notification.
                        oprot_.getTransport().flush();
                }

                /**
                 * The caller's list object goes into the args as is, and write iterates it, so the
                 * list must not change while this call runs.
                 */
                public void activitiesFound(Device origin, List<WPActivity> renewedtActivities) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("activitiesFound", TMessageType.CALL, ++seqid_));
                        activitiesFound_args args = new activitiesFound_args();
                        args.origin = origin;
                        // The parameter name differs from the field name. The name on the wire
                        // comes from ACTIVITIES_FIELD_DESC, not from this parameter.
                        args.activities = renewedtActivities;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * Same four-step sequence as activityAdded, with the activity key in field 2
                 * instead of the whole activity.
                 */
                public void activityRemoved(Device origin, BasicActivityKey activityKey) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("activityRemoved", TMessageType.CALL, ++seqid_));
                        activityRemoved_args args = new activityRemoved_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * The three arguments map to field ids 1, 2 and 3. A null devices list drops field
                 * 3 entirely, and the receiver gets null rather than an empty list.
                 */
                public void activityDevicesModified(Device origin, BasicActivityKey activityKey, List<Device> devices) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("activityDevicesModified", TMessageType.CALL, ++seqid_));
                        activityDevicesModified_args args = new activityDevicesModified_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.devices = devices;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * newAccessLevel is sent as its integer value. The receiver's enum decides what
                 * that integer maps back to, through findByValue.
                 */
                public void activityAccessLevelChanged(Device origin, BasicActivityKey activityKey, ActivityAccessLevel newAccessLevel, Device changeRequester) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("activityAccessLevelChanged", TMessageType.CALL, ++seqid_));
                        activityAccessLevelChanged_args args = new activityAccessLevelChanged_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.newAccessLevel = newAccessLevel;
                        args.changeRequester = changeRequester;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * Sends one Property per message. propertiesChanged sends several in one message,
                 * with one header and one flush instead of one per property.
                 */
                public void propertyChanged(Device origin, BasicActivityKey activityKey, Property property) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("propertyChanged", TMessageType.CALL, ++seqid_));
                        propertyChanged_args args = new propertyChanged_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.property = property;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * For a list of n properties, the message holds one list header of size n followed
                 * by n Property structs. n = 0 is valid and still writes field 3 with an empty
                 * list.
                 */
                public void propertiesChanged(Device origin, BasicActivityKey activityKey, List<Property> properties) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("propertiesChanged", TMessageType.CALL, ++seqid_));
                        propertiesChanged_args args = new propertiesChanged_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.properties = properties;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * Like propertyChanged, but also carries dataSource as field 4. Passing null for
                 * dataSource makes the message match a propertyChanged body under a different
                 * method name.
                 */
                public void extendedPropertyChanged(Device origin, BasicActivityKey activityKey, Property property, DeviceCallback dataSource) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("extendedPropertyChanged", TMessageType.CALL, ++seqid_));
                        extendedPropertyChanged_args args = new extendedPropertyChanged_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.property = property;
                        args.dataSource = dataSource;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

                /**
                 * The fullest notification: origin, key, property list and dataSource in fields 1
                 * to 4. Any of them may be left out by passing null.
                 */
                public void extendedPropertiesChanged(Device origin, BasicActivityKey activityKey, List<Property> properties, DeviceCallback dataSource) throws TException
                {
                        oprot_.writeMessageBegin(new TMessage("extendedPropertiesChanged", TMessageType.CALL, ++seqid_));
                        extendedPropertiesChanged_args args = new extendedPropertiesChanged_args();
                        args.origin = origin;
                        args.activityKey = activityKey;
                        args.properties = properties;
                        args.dataSource = dataSource;
                        args.write(oprot_);
                        oprot_.writeMessageEnd();
                        oprot_.getTransport().flush();
                }

        }

        /**
         * The receiving side: each process call decodes one message and invokes the matching Iface
         * method on iface_. It keeps no per-message state, so one Processor can handle every
         * message arriving on a connection, one call at a time.
         */
        public static class Processor<I extends Iface> implements TProcessor{
                /**
                 * Keeps the handler that every known message is delivered to. There is no null
                 * check, so a null handler fails only when a known method arrives.
                 */
                public Processor(Iface iface)
                {
                        iface_ = iface;
                }

                /**
                 * Public, so it can be replaced between messages. process reads it afresh on each
                 * dispatch.
                 */
                public Iface iface_;

                /**
                 * TProcessor entry point. Passing null makes the three-argument form read the
                 * message header itself.
                 */
                @Override
                public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
                        return process(iprot, oprot, null);
                }

                /**
                 * Handles exactly one message. A caller that already read the header, for example
                 * to route among processors, passes that TMessage, and the header is not read
                 * again. Returns true after a known or unknown method is handled and false after a
                 * TProtocolException. Any other TException, including one thrown by the handler,
                 * propagates to the caller.
                 */
                public boolean process(TProtocol iprot, final TProtocol oprot, TMessage message) throws TException
                {
                        // Copied before the try so the catch can tag its error reply with the
                        // request's sequence id.
                        int seqId = 0;
                        // A failure inside readMessageBegin happens before the try, so it
                        // propagates instead of producing an error reply.
                        if (message == null) {
                                message = iprot.readMessageBegin();
                        }
                        seqId = message.seqid;
                        try {
                                // Names are matched exactly and case-sensitively against the
                                // strings that Client writes. The order of the checks does not
                                // matter, because the names are distinct.
                                if (message.name.equals("activityAdded"))
                                {
                                        activityAdded_args args = new activityAdded_args();
                                        // The args and the message end are read before the handler
                                        // is called, so the input is already past this message
                                        // when the handler runs, even if the handler throws.
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // No reply is written for a known method, which matches
                                        // Client: it never reads one.
                                        this.iface_.activityAdded(args.origin, args.activity);
                                }
                                else if (message.name.equals("activitiesFound"))
                                {
                                        activitiesFound_args args = new activitiesFound_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // An activities field that was absent or of the wrong type
                                        // arrives here as null, not as an empty list.
                                        this.iface_.activitiesFound(args.origin, args.activities);
                                }
                                else if (message.name.equals("activityRemoved"))
                                {
                                        activityRemoved_args args = new activityRemoved_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // activityKey is null if field 2 was missing or was not a
                                        // struct. The handler must allow for that.
                                        this.iface_.activityRemoved(args.origin, args.activityKey);
                                }
                                else if (message.name.equals("activityDevicesModified"))
                                {
                                        activityDevicesModified_args args = new activityDevicesModified_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // devices keeps the sender's element order, because read
                                        // appends the elements in wire order.
                                        this.iface_.activityDevicesModified(args.origin, args.activityKey, args.devices);
                                }
                                else if (message.name.equals("activityAccessLevelChanged"))
                                {
                                        activityAccessLevelChanged_args args = new activityAccessLevelChanged_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // newAccessLevel is whatever findByValue returned for the
                                        // received integer, or null if field 3 was missing or was
                                        // not an I32.
                                        this.iface_.activityAccessLevelChanged(args.origin, args.activityKey, args.newAccessLevel, args.changeRequester);
                                }
                                else if (message.name.equals("propertyChanged"))
                                {
                                        propertyChanged_args args = new propertyChanged_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // A missing property field reaches the handler as null,
                                        // like every other field in this dispatch.
                                        this.iface_.propertyChanged(args.origin, args.activityKey, args.property);
                                }
                                else if (message.name.equals("propertiesChanged"))
                                {
                                        propertiesChanged_args args = new propertiesChanged_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // properties is a freshly allocated ArrayList when field 3
                                        // was present, so the handler may keep or change it
                                        // without affecting the decoder.
                                        this.iface_.propertiesChanged(args.origin, args.activityKey, args.properties);
                                }
                                else if (message.name.equals("extendedPropertyChanged"))
                                {
                                        extendedPropertyChanged_args args = new extendedPropertyChanged_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // Any of the four values may be null if the sender left
                                        // that field out or sent it with another type.
                                        this.iface_.extendedPropertyChanged(args.origin, args.activityKey, args.property, args.dataSource);
                                }
                                else if (message.name.equals("extendedPropertiesChanged"))
                                {
                                        extendedPropertiesChanged_args args = new extendedPropertiesChanged_args();
                                        args.read(iprot);
                                        iprot.readMessageEnd();
                                        // This is the last known name. Anything after it in the
                                        // chain is treated as an unknown method.
                                        this.iface_.extendedPropertiesChanged(args.origin, args.activityKey, args.properties, args.dataSource);
                                }
                                else
                                {
                                        // The body of an unknown call is still consumed as one
                                        // struct, so the input stays aligned for the next message.
                                        // A depth limit of Integer.MAX_VALUE puts no practical
                                        // bound on nesting.
                                        TProtocolUtil.skip(iprot, (byte)TType.STRUCT, Integer.MAX_VALUE);
                                        iprot.readMessageEnd();
                                        // For example, a message named activityUpdated yields the
                                        // text Invalid method name: 'activityUpdated' with type
                                        // UNKNOWN_METHOD.
                                        TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+message.name+"'");
                                        // Reuses the request's name and seqid so the sender could
                                        // pair the EXCEPTION reply with its call. This path writes
                                        // and flushes directly, unlike the protocol-error path.
                                        oprot.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
                                        x.write(oprot);
                                        oprot.writeMessageEnd();
                                        oprot.getTransport().flush();
                                }
                                // true also covers the unknown-method case, since that message was
                                // fully consumed and answered.
                                return true;
                        } catch (TProtocolException e) {
                                // Ends the input message before replying. How much of the
                                // malformed input this consumes depends on the protocol in use.
                                iprot.readMessageEnd();
                                TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
                                // The reply is written through TextHelper.writeMessage as an
                                // EXCEPTION message carrying PROTOCOL_ERROR and the decoder's
                                // message text, tagged with the request's name and seqId.
                                TextHelper.writeMessage(oprot, new TMessage(message.name, TMessageType.EXCEPTION, seqId), x, oprot);
                                // false reports the failure to whoever called process, after the
                                // error reply has been written.
                                return false;
                        }
                }


        }

        /**
         * Argument struct for activityAdded. Client fills its fields and writes it; Processor
         * creates it empty and reads into it. The fields are public and may be null, where null
         * means the field was not sent or not received.
         */
        @SuppressWarnings("serial")
        public static final class activityAdded_args implements java.io.Serializable
        {
                /**
                 * Readers match fields by id and type, not by name, so these ids and types must be
                 * the same on both peers. Renumbering breaks decoding against any peer that still
                 * uses the old ids.
                 */
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_FIELD_DESC = new TField("activity", TType.STRUCT, (short)2);

                /**
                 * Used by Processor, which then fills the fields through read.
                 */
                public activityAdded_args() {
                }

                /**
                 * Convenience form. Client does not use it; it sets the fields directly after the
                 * no-argument constructor.
                 */
                public activityAdded_args(Device origin, WPActivity activity) {
                        this();
                        this.origin = origin;
                        this.activity = activity;
                }

                /**
                 * read replaces these fields rather than merging into them. If a field id repeats
                 * in the input, the later value overwrites the earlier one with a newly read
                 * object.
                 */
                public Device origin;
                public WPActivity activity;

                /**
                 * Reads fields in whatever order they arrive, until STOP. A known id with the
                 * expected type is decoded, while a known id with another type, or any unknown id,
                 * is skipped. For example, field 2 sent as a STRING is skipped and activity stays
                 * null.
                 */
                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                // STOP ends the struct. readFieldEnd is not called for it; only
                                // readStructEnd follows the loop.
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        // A fresh Device is created for each decode, so any
                                                        // object set earlier, by the constructor or by a
                                                        // previous read, is replaced rather than filled in.
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activity = new WPActivity();
                                                        this.activity.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        default:
                                                // Unknown ids are skipped whole, including any
                                                // nested structs or lists they contain. An example
                                                // is id 5 from a peer whose argument list is longer.
                                                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                break;
                                }
                                // Runs after every field that is not STOP, whether that field was
                                // decoded or skipped.
                                iprot.readFieldEnd();
                        }
                        iprot.readStructEnd();
                }

                /**
                 * Writes only the non-null fields, then a STOP marker and the struct end. The
                 * reader's loop ends only at STOP, so leaving it out would make read run on into
                 * the following data.
                 */
                public void write(TProtocol oprot) throws TException {
                        // Opens the struct under this name through TextHelper. The writeStructEnd
                        // at the end of the method closes it.
                        TextHelper.writeStructStart("activityAdded_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activity != null) {
                                oprot.writeFieldBegin(ACTIVITY_FIELD_DESC);
                                this.activity.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for activitiesFound: the sending Device and a list of activities, ids 1
         * and 2.
         */
        @SuppressWarnings("serial")
        public static final class activitiesFound_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                /**
                 * Declared as a LIST. The element type, STRUCT, goes separately into the list
                 * header that write emits.
                 */
                public static final TField ACTIVITIES_FIELD_DESC = new TField("activities", TType.LIST, (short)2);

                public activitiesFound_args() {
                }

                public activitiesFound_args(Device origin, List<WPActivity> activities) {
                        this();
                        this.origin = origin;
                        this.activities = activities;
                }

                public Device origin;
                /**
                 * On the sending side this holds the caller's list by reference. On the receiving
                 * side read allocates a new ArrayList.
                 */
                public List<WPActivity> activities;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                // Only a field of type LIST is decoded as the
                                                // activity list. A single STRUCT sent under id 2 is
                                                // skipped.
                                                if (field.type == TType.LIST) {
                                                        {
                                                                // The list header gives the element count. For size
                                                                // 3, the ArrayList is created with capacity 3 and
                                                                // the loop reads exactly three WPActivity structs.
                                                                TList list = iprot.readListBegin();
                                                                this.activities = new ArrayList<WPActivity>(list.size);
                                                                for (int i = 0; i < list.size; ++i)
                                                                {
                                                                        WPActivity elem;
                                                                        elem = new WPActivity();
                                                                        elem.read(iprot);
                                                                        this.activities.add(elem);
                                                                }
                                                                // Closes the list before the readFieldEnd that
                                                                // follows the switch.
                                                                iprot.readListEnd();
                                                        }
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
                        TextHelper.writeStructStart("activitiesFound_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activities != null) {
                                oprot.writeFieldBegin(ACTIVITIES_FIELD_DESC);
                                {
                                        // For three activities this writes a list header of STRUCT
                                        // with size 3, then the three structs in iteration order.
                                        // An empty list writes a header of size 0 and nothing
                                        // else.
                                        oprot.writeListBegin(new TList(TType.STRUCT, this.activities.size()));
                                        for (WPActivity elem : this.activities)
                                        {
                                                // write is called on each element, so every element
                                                // must be non-null.
                                                elem.write(oprot);
                                        }
                                        oprot.writeListEnd();
                                }
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for activityRemoved: the sender and the key of the removed activity, ids
         * 1 and 2.
         */
        @SuppressWarnings("serial")
        public static final class activityRemoved_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);

                public activityRemoved_args() {
                }

                public activityRemoved_args(Device origin, BasicActivityKey activityKey) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                }

                public Device origin;
                public BasicActivityKey activityKey;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        // The key is decoded into a new BasicActivityKey by
                                                        // that type's own read method.
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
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
                        TextHelper.writeStructStart("activityRemoved_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        // A null key leaves field 2 out, so the receiving handler gets a null key.
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for activityDevicesModified: sender, activity key and the device list,
         * ids 1 to 3.
         */
        @SuppressWarnings("serial")
        public static final class activityDevicesModified_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                /**
                 * Only field 3 is a LIST here. Fields 1 and 2 are single structs, as in
                 * activityRemoved_args.
                 */
                public static final TField DEVICES_FIELD_DESC = new TField("devices", TType.LIST, (short)3);

                public activityDevicesModified_args() {
                }

                public activityDevicesModified_args(Device origin, BasicActivityKey activityKey, List<Device> devices) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.devices = devices;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                /**
                 * Null when field 3 was absent or mistyped. An empty list when it was sent with
                 * size 0.
                 */
                public List<Device> devices;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                if (field.type == TType.LIST) {
                                                        {
                                                                TList list = iprot.readListBegin();
                                                                // Each element is a newly read Device appended in
                                                                // wire order, so the receiver sees the devices in
                                                                // the sender's iteration order.
                                                                this.devices = new ArrayList<Device>(list.size);
                                                                for (int i = 0; i < list.size; ++i)
                                                                {
                                                                        Device elem;
                                                                        elem = new Device();
                                                                        elem.read(iprot);
                                                                        this.devices.add(elem);
                                                                }
                                                                iprot.readListEnd();
                                                        }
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
                        TextHelper.writeStructStart("activityDevicesModified_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.devices != null) {
                                oprot.writeFieldBegin(DEVICES_FIELD_DESC);
                                {
                                        // The count comes from devices.size() before the loop, so
                                        // the list must not change between the two. Otherwise the
                                        // header and the written elements would disagree.
                                        oprot.writeListBegin(new TList(TType.STRUCT, this.devices.size()));
                                        for (Device elem : this.devices)
                                        {
                                                elem.write(oprot);
                                        }
                                        oprot.writeListEnd();
                                }
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for activityAccessLevelChanged: sender, key, new access level and the
         * device that asked for the change, ids 1 to 4.
         */
        @SuppressWarnings("serial")
        public static final class activityAccessLevelChanged_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                /**
                 * The only field in this document that is neither a struct nor a list: an I32
                 * carrying the enum's integer value.
                 */
                public static final TField NEW_ACCESS_LEVEL_FIELD_DESC = new TField("newAccessLevel", TType.I32, (short)3);
                public static final TField CHANGE_REQUESTER_FIELD_DESC = new TField("changeRequester", TType.STRUCT, (short)4);

                public activityAccessLevelChanged_args() {
                }

                public activityAccessLevelChanged_args(Device origin, BasicActivityKey activityKey, ActivityAccessLevel newAccessLevel, Device changeRequester) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.newAccessLevel = newAccessLevel;
                        this.changeRequester = changeRequester;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                /**
                 * Holds the enum constant. On the wire only its integer value exists.
                 */
                public ActivityAccessLevel newAccessLevel;
                public Device changeRequester;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                // Only an I32 is decoded. The integer becomes a
                                                // constant again through
                                                // ActivityAccessLevel.findByValue, so a value v
                                                // written by the sender comes back as whatever v
                                                // maps to in the receiver's enum.
                                                if (field.type == TType.I32) {
                                                        this.newAccessLevel = ActivityAccessLevel.findByValue(iprot.readI32());
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 4:
                                                if (field.type == TType.STRUCT) {
                                                        // changeRequester and origin are both Device structs
                                                        // but sit in distinct fields, 4 and 1. Swapping
                                                        // their ids would swap their meaning at the
                                                        // receiver.
                                                        this.changeRequester = new Device();
                                                        this.changeRequester.read(iprot);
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
                        TextHelper.writeStructStart("activityAccessLevelChanged_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.newAccessLevel != null) {
                                oprot.writeFieldBegin(NEW_ACCESS_LEVEL_FIELD_DESC);
                                // Writes getValue() of the constant, the inverse of the
                                // findByValue lookup in read.
                                oprot.writeI32(this.newAccessLevel.getValue());
                                oprot.writeFieldEnd();
                        }
                        if (this.changeRequester != null) {
                                oprot.writeFieldBegin(CHANGE_REQUESTER_FIELD_DESC);
                                this.changeRequester.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for propertyChanged: sender, activity key and one Property, ids 1 to 3.
         */
        @SuppressWarnings("serial")
        public static final class propertyChanged_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                /**
                 * Property comes from the event package and is nested here as an ordinary struct
                 * in field 3.
                 */
                public static final TField PROPERTY_FIELD_DESC = new TField("property", TType.STRUCT, (short)3);

                public propertyChanged_args() {
                }

                public propertyChanged_args(Device origin, BasicActivityKey activityKey, Property property) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.property = property;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                public Property property;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                if (field.type == TType.STRUCT) {
                                                        // The nested Property is decoded by its own read. If
                                                        // field 3 is repeated, only the last copy remains.
                                                        this.property = new Property();
                                                        this.property.read(iprot);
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
                        TextHelper.writeStructStart("propertyChanged_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        // A null property drops field 3, and the receiver then gets a null
                        // property with a valid origin and key.
                        if (this.property != null) {
                                oprot.writeFieldBegin(PROPERTY_FIELD_DESC);
                                this.property.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for propertiesChanged. It matches propertyChanged_args except that field
         * 3 is a list of Property structs.
         */
        @SuppressWarnings("serial")
        public static final class propertiesChanged_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                /**
                 * The same id 3 as PROPERTY_FIELD_DESC in propertyChanged_args, but typed LIST.
                 * The two messages are told apart by method name, not by this field.
                 */
                public static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.LIST, (short)3);

                public propertiesChanged_args() {
                }

                public propertiesChanged_args(Device origin, BasicActivityKey activityKey, List<Property> properties) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.properties = properties;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                public List<Property> properties;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                if (field.type == TType.LIST) {
                                                        {
                                                                TList list = iprot.readListBegin();
                                                                // For a header of size 2, this allocates capacity 2
                                                                // and reads two Property structs in order. Size 0
                                                                // gives an empty list, not null.
                                                                this.properties = new ArrayList<Property>(list.size);
                                                                for (int i = 0; i < list.size; ++i)
                                                                {
                                                                        Property elem;
                                                                        elem = new Property();
                                                                        elem.read(iprot);
                                                                        this.properties.add(elem);
                                                                }
                                                                iprot.readListEnd();
                                                        }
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
                        TextHelper.writeStructStart("propertiesChanged_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.properties != null) {
                                oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
                                {
                                        // Writes a STRUCT list header with properties.size(), then
                                        // each Property in iteration order. Null elements are not
                                        // allowed, since write is called on each.
                                        oprot.writeListBegin(new TList(TType.STRUCT, this.properties.size()));
                                        for (Property elem : this.properties)
                                        {
                                                elem.write(oprot);
                                        }
                                        oprot.writeListEnd();
                                }
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for extendedPropertyChanged: the propertyChanged fields plus a
         * DeviceCallback in id 4.
         */
        @SuppressWarnings("serial")
        public static final class extendedPropertyChanged_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                public static final TField PROPERTY_FIELD_DESC = new TField("property", TType.STRUCT, (short)3);
                /**
                 * dataSource is declared as a STRUCT, so the DeviceCallback is serialized as
                 * nested data in the message.
                 */
                public static final TField DATA_SOURCE_FIELD_DESC = new TField("dataSource", TType.STRUCT, (short)4);

                public extendedPropertyChanged_args() {
                }

                public extendedPropertyChanged_args(Device origin, BasicActivityKey activityKey, Property property, DeviceCallback dataSource) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.property = property;
                        this.dataSource = dataSource;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                public Property property;
                public DeviceCallback dataSource;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                if (field.type == TType.STRUCT) {
                                                        this.property = new Property();
                                                        this.property.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 4:
                                                if (field.type == TType.STRUCT) {
                                                        // A new DeviceCallback is created and filled by its
                                                        // own read. A field 4 of any other type is skipped,
                                                        // leaving dataSource null.
                                                        this.dataSource = new DeviceCallback();
                                                        this.dataSource.read(iprot);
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
                        TextHelper.writeStructStart("extendedPropertyChanged_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.property != null) {
                                oprot.writeFieldBegin(PROPERTY_FIELD_DESC);
                                this.property.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        // dataSource is written last, after property, keeping the fields in id
                        // order on the wire. read does not depend on that order.
                        if (this.dataSource != null) {
                                oprot.writeFieldBegin(DATA_SOURCE_FIELD_DESC);
                                this.dataSource.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }

        /**
         * Argument struct for extendedPropertiesChanged: origin, key, a Property list and a
         * DeviceCallback, ids 1 to 4. This is the widest args struct here.
         */
        @SuppressWarnings("serial")
        public static final class extendedPropertiesChanged_args implements java.io.Serializable
        {
                public static final TField ORIGIN_FIELD_DESC = new TField("origin", TType.STRUCT, (short)1);
                public static final TField ACTIVITY_KEY_FIELD_DESC = new TField("activityKey", TType.STRUCT, (short)2);
                /**
                 * A LIST in id 3, like propertiesChanged_args, so a reader that knows only that
                 * struct's ids could still decode fields 1 to 3 and skip field 4.
                 */
                public static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.LIST, (short)3);
                public static final TField DATA_SOURCE_FIELD_DESC = new TField("dataSource", TType.STRUCT, (short)4);

                public extendedPropertiesChanged_args() {
                }

                public extendedPropertiesChanged_args(Device origin, BasicActivityKey activityKey, List<Property> properties, DeviceCallback dataSource) {
                        this();
                        this.origin = origin;
                        this.activityKey = activityKey;
                        this.properties = properties;
                        this.dataSource = dataSource;
                }

                public Device origin;
                public BasicActivityKey activityKey;
                public List<Property> properties;
                public DeviceCallback dataSource;

                public void read(TProtocol iprot) throws TException
                {
                        TField field;
                        iprot.readStructBegin();
                        while (true)
                        {
                                field = iprot.readFieldBegin();
                                if (field.type == TType.STOP) {
                                        break;
                                }
                                switch (field.id) {
                                        case 1:
                                                if (field.type == TType.STRUCT) {
                                                        this.origin = new Device();
                                                        this.origin.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 2:
                                                if (field.type == TType.STRUCT) {
                                                        this.activityKey = new BasicActivityKey();
                                                        this.activityKey.read(iprot);
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 3:
                                                if (field.type == TType.LIST) {
                                                        {
                                                                TList list = iprot.readListBegin();
                                                                // Allocated with the header's count and filled in
                                                                // wire order. For a header of size 0 the result is
                                                                // an empty list and field 4 is still read
                                                                // afterwards.
                                                                this.properties = new ArrayList<Property>(list.size);
                                                                for (int i = 0; i < list.size; ++i)
                                                                {
                                                                        Property elem;
                                                                        elem = new Property();
                                                                        elem.read(iprot);
                                                                        this.properties.add(elem);
                                                                }
                                                                iprot.readListEnd();
                                                        }
                                                } else {
                                                        TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                                                }
                                                break;
                                        case 4:
                                                if (field.type == TType.STRUCT) {
                                                        // Field 4 follows the list in the same loop, so the
                                                        // list must have been read fully, through
                                                        // readListEnd, before this id is seen.
                                                        this.dataSource = new DeviceCallback();
                                                        this.dataSource.read(iprot);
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
                        TextHelper.writeStructStart("extendedPropertiesChanged_args", oprot);
                        if (this.origin != null) {
                                oprot.writeFieldBegin(ORIGIN_FIELD_DESC);
                                this.origin.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.activityKey != null) {
                                oprot.writeFieldBegin(ACTIVITY_KEY_FIELD_DESC);
                                this.activityKey.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        if (this.properties != null) {
                                oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
                                {
                                        oprot.writeListBegin(new TList(TType.STRUCT, this.properties.size()));
                                        for (Property elem : this.properties)
                                        {
                                                elem.write(oprot);
                                        }
                                        oprot.writeListEnd();
                                }
                                oprot.writeFieldEnd();
                        }
                        // Written after the property list. A null dataSource leaves only ids 1 to
                        // 3 in the message.
                        if (this.dataSource != null) {
                                oprot.writeFieldBegin(DATA_SOURCE_FIELD_DESC);
                                this.dataSource.write(oprot);
                                oprot.writeFieldEnd();
                        }
                        // The STOP marker ends the struct for the reader, which then returns to
                        // Processor to read the message end.
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                }
        }
}
