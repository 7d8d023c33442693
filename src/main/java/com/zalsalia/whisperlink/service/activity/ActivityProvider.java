/*
 * Carries calls of an activity-provider service over Apache Thrift in both directions. Client
 * turns each Iface call into a CALL message on an output protocol and, for every call except
 * getCurrentActivities, blocks to read the matching REPLY. Processor reads a CALL, dispatches it
 * by name to a server-side Iface, and writes the REPLY. Each call packs its parameters into a
 * *_args struct and its return value into field 0 of a *_result struct, and both ends use the same
 * read and write code, so field ids and types must agree on both sides. Struct reads skip unknown
 * ids and fields of the wrong type, so a peer that sends extra fields can still be read.
 */
package com.zalsalia.whisperlink.service.activity;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Thrift client, server-side interface, processor and argument/result structs of the
 * ActivityProvider service.
 */
public class ActivityProvider {

  /**
   * Blocking client that serializes a call, flushes the output transport and, for calls with a
   * reply, reads that reply from iprot_ before returning. All methods share seqid_ and the two
   * protocols, so calls on one instance have to run one at a time. If a second call starts before
   * the first reply is read, seqid_ is bumped again and the first reply then fails the sequence
   * check.
   */
  public static class Client implements TServiceClient, Iface {

    /**
     * Last sequence id sent. It starts at 0, so the first call goes out as 1. Being an int, it
     * wraps to Integer.MIN_VALUE after Integer.MAX_VALUE calls, and the equality check below still
     * compares the wrapped values consistently.
     */
    public int seqid_;
    /**
     * Protocol that replies are read from.
     */
    public TProtocol iprot_;
    /**
     * Protocol that calls are written to; it is the same object as iprot_ when the Client is built
     * through Factory.getClient(TProtocol).
     */
    public TProtocol oprot_;

    public Client(TProtocol iprot, TProtocol oprot) {
      iprot_ = iprot;
      oprot_ = oprot;
    }

    @Override
    public void cancelSubscription(final String subscriptionId) throws TException {
      // The counter is bumped before writing, so the header and the reply check below both use the
      // new id.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("cancelSubscription", TMessageType.CALL, seqid_));
      final cancelSubscription_args args = new cancelSubscription_args(subscriptionId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // The flush pushes the request out of any buffering transport before this thread blocks
      // reading the reply; otherwise the request could sit in a buffer while the read waits.
      oprot_.getTransport().flush();

      final TMessage msg = iprot_.readMessageBegin();
      // A server-side failure arrives as an EXCEPTION message carrying a TApplicationException. It
      // is read in full, including the message end, and rethrown to the caller.
      if ((msg.type == TMessageType.EXCEPTION)) {
        final TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // The reply must echo the id just sent. For example, after three calls seqid_ is 3, and a
      // reply tagged 2 raises BAD_SEQUENCE_ID without its body being read.
      if ((msg.seqid != seqid_)) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
            "cancelSubscription failed: out of sequence response");
      }

      // The result struct has no fields, but reading it consumes the reply body, so the stream is
      // left at the start of the next message.
      final cancelSubscription_result result = new cancelSubscription_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      return;
    }

    @Override
    public AccessLevelChangeCode changeActivityAccessLevel(final Device requester, final BasicActivityKey key,
        final ActivityAccessLevel newAccessLevel) throws TException {
      // The steps follow the same order as cancelSubscription: bump the id, write the header and
      // args, flush, then read the exception check, the sequence check and the body.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("changeActivityAccessLevel", TMessageType.CALL, seqid_));
      final changeActivityAccessLevel_args args = new changeActivityAccessLevel_args(requester, key,
          newAccessLevel);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();

      final TMessage msg = iprot_.readMessageBegin();
      if ((msg.type == TMessageType.EXCEPTION)) {
        final TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      if ((msg.seqid != seqid_)) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
            "changeActivityAccessLevel failed: out of sequence response");
      }

      final changeActivityAccessLevel_result result = new changeActivityAccessLevel_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // success stays null when the reply has no field 0, or when field 0 had a type other than
      // I32 and was skipped. Both cases end in MISSING_RESULT below rather than returning null.
      if (result.success != null) {
        return result.success;
      }

      throw new TApplicationException(TApplicationException.MISSING_RESULT,
          "changeActivityAccessLevel failed: unknown result");
    }

    /**
     * Writes the call and returns after the flush without reading anything from iprot_; Processor
     * writes no reply for this method either. seqid_ still advances, so the next call's id is one
     * higher.
     */
    @Override
    public void getCurrentActivities(final DeviceCallback callback) throws TException {
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("getCurrentActivities", TMessageType.CALL, seqid_));
      final getCurrentActivities_args args = new getCurrentActivities_args(callback);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

    /**
     * Accessors for the protocols given at construction.
     */
    public TProtocol getInputProtocol() {
      return iprot_;
    }

    public TProtocol getOutputProtocol() {
      return oprot_;
    }

    @Override
    public ActivityProviderSubscription renewSubscription(final String subscriptionId)
        throws TException {
      // Apart from the method name and the result type, the exchange is the same as for
      // changeActivityAccessLevel.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("renewSubscription", TMessageType.CALL, seqid_));
      final renewSubscription_args args = new renewSubscription_args(subscriptionId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();

      final TMessage msg = iprot_.readMessageBegin();
      if ((msg.type == TMessageType.EXCEPTION)) {
        final TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      if ((msg.seqid != seqid_)) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
            "renewSubscription failed: out of sequence response");
      }

      final renewSubscription_result result = new renewSubscription_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // A missing field 0, or one skipped because it was not a STRUCT, leaves success null and
      // leads to MISSING_RESULT.
      if (result.success != null) {
        return result.success;
      }

      throw new TApplicationException(TApplicationException.MISSING_RESULT,
          "renewSubscription failed: unknown result");
    }

    @Override
      public ActivityProviderSubscription subscribeToChanges(final DeviceCallback subscriber)
        throws TException {
      // Same exchange as renewSubscription, and the reply is decoded into the same
      // ActivityProviderSubscription type.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("subscribeToChanges", TMessageType.CALL, seqid_));
      final subscribeToChanges_args args = new subscribeToChanges_args(subscriber);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();

      final TMessage msg = iprot_.readMessageBegin();
      if ((msg.type == TMessageType.EXCEPTION)) {
        final TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      if ((msg.seqid != seqid_)) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
            "subscribeToChanges failed: out of sequence response");
      }

      final subscribeToChanges_result result = new subscribeToChanges_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // As in renewSubscription, a null success becomes a MISSING_RESULT exception rather than a
      // null return.
      if (result.success != null) {
        return result.success;
      }

      throw new TApplicationException(TApplicationException.MISSING_RESULT,
          "subscribeToChanges failed: unknown result");
    }

    /**
     * The one-argument getClient reads and writes on a single protocol; the two-argument form
     * keeps input and output separate.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      @Override
      public Client getClient(final TProtocol prot) {
        return new Client(prot, prot);
      }

      @Override
      public Client getClient(final TProtocol iprot, final TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }
  }

  /**
   * Operations a server implements. Client implements them by sending them remotely, and Processor
   * forwards decoded calls to an instance of this interface.
   */
  public interface Iface {

    void cancelSubscription(String subscriptionId) throws TException;

    AccessLevelChangeCode changeActivityAccessLevel(Device requester, BasicActivityKey key,
        ActivityAccessLevel newAccessLevel) throws TException;

    void getCurrentActivities(DeviceCallback callback) throws TException;

    ActivityProviderSubscription renewSubscription(String subscriptionId)
        throws TException;

    ActivityProviderSubscription subscribeToChanges(DeviceCallback subscriber)
        throws TException;

  }

  /**
   * Server-side dispatcher. process reads one message, decodes its args, calls iface_, and writes
   * a REPLY that carries the request's sequence id.
   */
  public static class Processor<I extends Iface> implements TProcessor {
    /**
     * Target of every dispatched call; the constructor sets it.
     */
    public Iface iface_;

    public Processor(final Iface iface) {
      iface_ = iface;
    }

    @Override
      public boolean process(final TProtocol iprot, final TProtocol oprot) throws TException {
      // Passing null makes the three-argument form read the message header from iprot itself.
      return process(iprot, oprot, null);
    }

    /**
     * Dispatches one incoming call by its method name. If no message header is given, it is
     * read from the input protocol first.
     */
    public boolean process(final TProtocol iprot, final TProtocol oprot, TMessage msg)
        throws TException {
      // A caller that has already consumed the header must pass it in, because reading again would
      // take the following bytes as a new header.
      if (msg == null) {
        msg = iprot.readMessageBegin();
      }
      // The id is kept so that every reply, including the error reply in the catch block, carries
      // the caller's id.
      final int seqId = msg.seqid;
      try {

        // Names are compared with equals in a fixed chain, and a name matching none of them falls
        // to the final else. The args are read and the message end consumed before the
        // implementation runs.
        if (msg.name.equals("getCurrentActivities")) {
          final getCurrentActivities_args args = new getCurrentActivities_args();
          args.read(iprot);
          iprot.readMessageEnd();

          iface_.getCurrentActivities(args.callback);
          // note: no reply is written for getCurrentActivities
        }

        else if (msg.name.equals("subscribeToChanges")) {
          final subscribeToChanges_args args = new subscribeToChanges_args();
          args.read(iprot);
          iprot.readMessageEnd();
          // The implementation's return value goes into field 0. If it returns null, the result is
          // written with no fields, and a Client reading it throws MISSING_RESULT.
          final subscribeToChanges_result result = new subscribeToChanges_result();
          result.success = iface_.subscribeToChanges(args.subscriber);
          // Reusing seqId here is what lets the Client's sequence check pass.
          oprot.writeMessageBegin(new TMessage("subscribeToChanges", TMessageType.REPLY,
              seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }

        else if (msg.name.equals("renewSubscription")) {
          final renewSubscription_args args = new renewSubscription_args();
          args.read(iprot);
          iprot.readMessageEnd();
          final renewSubscription_result result = new renewSubscription_result();
          // A null subscriptionId reaches the implementation as is when the request omitted field
          // 1 or sent it with another type.
          result.success = iface_.renewSubscription(args.subscriptionId);
          oprot.writeMessageBegin(new TMessage("renewSubscription", TMessageType.REPLY, seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }

        else if (msg.name.equals("cancelSubscription")) {
          final cancelSubscription_args args = new cancelSubscription_args();
          args.read(iprot);
          iprot.readMessageEnd();
          final cancelSubscription_result result = new cancelSubscription_result();
          // cancelSubscription returns nothing, but the empty result is still sent so the waiting
          // Client can finish its read.
          iface_.cancelSubscription(args.subscriptionId);
          oprot.writeMessageBegin(new TMessage("cancelSubscription", TMessageType.REPLY, seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }

        else if (msg.name.equals("changeActivityAccessLevel")) {
          final changeActivityAccessLevel_args args = new changeActivityAccessLevel_args();
          args.read(iprot);
          iprot.readMessageEnd();
          final changeActivityAccessLevel_result result = new changeActivityAccessLevel_result();
          // Any of the three arguments may be null if the request omitted them or sent them with
          // the wrong type; they are passed on unchanged.
          result.success = iface_.changeActivityAccessLevel(
              args.requester, args.key, args.newAccessLevel);
          oprot.writeMessageBegin(new TMessage("changeActivityAccessLevel", TMessageType.REPLY,
              seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }

        else {
          // The unknown method's argument struct is skipped whole, so the input stays aligned at
          // the next message.
          TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          final TApplicationException x = new TApplicationException(
              TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"
                  + msg.name + "'");
          // The UNKNOWN_METHOD error goes back as an EXCEPTION message, which a Client rethrows.
          // process still returns true, because the request was consumed.
          oprot.writeMessageBegin(new TMessage((msg).name, TMessageType.EXCEPTION,
              msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }
        return true;
      } catch (final TProtocolException e) {
        iprot.readMessageEnd();
        // A malformed request becomes a PROTOCOL_ERROR exception message with the same id, and
        // process returns false. Any other TException, including one thrown by iface_, propagates
        // out of process with no reply written.
        final TApplicationException x = new TApplicationException(
            TApplicationException.PROTOCOL_ERROR, e.getMessage());
        TextHelper.writeMessage(oprot, new TMessage((msg).name,
            TMessageType.EXCEPTION, seqId), x, oprot);
        return false;
      }
    }
  }

  /**
   * Struct cancelSubscription_args
   */
  public final static class cancelSubscription_args implements Serializable {

    /**
     * Field 1, a string. Null means absent, and write then omits the field.
     */
    public String subscriptionId;
    public final static TField SUBSCRIPTION_ID_FIELD_DESC = new TField(
        "subscriptionId", TType.STRING, (short) 1);

    public cancelSubscription_args() {
    }

    public cancelSubscription_args(final String subscriptionId) {
      this.subscriptionId = subscriptionId;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        // readFieldBegin reports type STOP, which is 0, at the end of the struct, and that ends
        // the loop.
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 1:
          // Field 1 is taken only when it is typed STRING. Any other type is skipped, so one
          // mismatched field does not derail the rest of the struct.
          if ((field.type == TType.STRING)) {
            subscriptionId = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          // Unknown ids are skipped, so a peer that sends extra fields is still readable.
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      // The struct header is written through TextHelper; the fields follow, then the stop marker
      // and the struct end.
      TextHelper.writeStructStart("cancelSubscription_args", oprot);

      // A null subscriptionId writes no field, so the receiver's read leaves it null.
      if ((subscriptionId != null)) {
        oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
        oprot.writeString(subscriptionId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct cancelSubscription_result
   */
  public final static class cancelSubscription_result implements Serializable {

    /**
     * Reads and discards whatever fields arrive, since this reply carries none.
     */
    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      // The struct is written through TextHelper with no fields.
      TextHelper.writeEmptyStruct("cancelSubscription_result", oprot);
    }
  }

  /**
   * Struct changeActivityAccessLevel_args
   */
  public final static class changeActivityAccessLevel_args implements Serializable {

    /**
     * Field ids are requester 1 and key 2, both nested structs, and newAccessLevel 3, an I32.
     */
    public Device   requester;
    public BasicActivityKey key;
    public ActivityAccessLevel newAccessLevel;
    public final static TField REQUESTER_FIELD_DESC        = new TField("requester",
                                                                (byte) TType.STRUCT,
                                                                (short) 1);
    public final static TField KEY_FIELD_DESC              = new TField("key",
                                                                (byte) TType.STRUCT,
                                                                (short) 2);
    public final static TField NEW_ACCESS_LEVEL_FIELD_DESC = new TField("newAccessLevel",
                                                                (byte) TType.I32,
                                                                (short) 3);

    public changeActivityAccessLevel_args() {
    }

    public changeActivityAccessLevel_args(final Device requester, final BasicActivityKey key,
        final ActivityAccessLevel newAccessLevel) {
      this.requester = requester;
      this.key = key;
      this.newAccessLevel = newAccessLevel;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 1:
          if ((field.type == TType.STRUCT)) {
            // A new Device is created and filled from the nested struct, replacing any earlier
            // value.
            requester = new Device();
            requester.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        case 2:
          if ((field.type == TType.STRUCT)) {
            key = new BasicActivityKey();
            key.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        case 3:
          if ((field.type == TType.I32)) {
            // The wire carries the enum's int from getValue, and findByValue maps it back to the
            // enum.
            newAccessLevel = ActivityAccessLevel.findByValue(iprot.readI32());
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("changeActivityAccessLevel_args", oprot);

      // Each null field is omitted. For example, args with only key set write just field 2 and
      // then the stop marker.
      if ((requester != null)) {
        oprot.writeFieldBegin(REQUESTER_FIELD_DESC);
        requester.write(oprot);
        oprot.writeFieldEnd();
      }
      if ((key != null)) {
        oprot.writeFieldBegin(KEY_FIELD_DESC);
        key.write(oprot);
        oprot.writeFieldEnd();
      }
      if ((newAccessLevel != null)) {
        oprot.writeFieldBegin(NEW_ACCESS_LEVEL_FIELD_DESC);
        oprot.writeI32(newAccessLevel.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct changeActivityAccessLevel_result
   */
  public final static class changeActivityAccessLevel_result implements Serializable {

    /**
     * Return value in field 0, an I32 enum code; it is null until a reply sets it.
     */
    public AccessLevelChangeCode success;
    public final static TField SUCCESS_FIELD_DESC = new TField("success", (byte) TType.I32,
                                                       (short) 0);

    public changeActivityAccessLevel_result() {
    }

    public changeActivityAccessLevel_result(final AccessLevelChangeCode success) {
      this.success = success;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 0:
          if ((field.type == TType.I32)) {
            // Decoded the same way newAccessLevel is decoded in the args struct.
            success = AccessLevelChangeCode.findByValue(iprot.readI32());
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("changeActivityAccessLevel_result", oprot);

      // A null success writes no field 0, which the Client turns into MISSING_RESULT.
      if (success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(success.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct getCurrentActivities_args
   */
  public final static class getCurrentActivities_args implements Serializable {

    /**
     * Field 1, a nested DeviceCallback struct.
     */
    public DeviceCallback   callback;
    public final static TField CALLBACK_FIELD_DESC = new TField("callback",
                                                         (byte) TType.STRUCT,
                                                         (short) 1);

    public getCurrentActivities_args() {
    }

    public getCurrentActivities_args(final DeviceCallback callback) {
      this.callback = callback;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 1:
          if ((field.type == TType.STRUCT)) {
            // A new DeviceCallback is created and filled by its own read.
            callback = new DeviceCallback();
            callback.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("getCurrentActivities_args", oprot);

      // A null callback produces an args struct that holds only the stop marker.
      if ((callback != null)) {
        oprot.writeFieldBegin(CALLBACK_FIELD_DESC);
        callback.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct renewSubscription_args
   */
  public final static class renewSubscription_args implements Serializable {

    /**
     * Same layout as cancelSubscription_args: field 1, a string.
     */
    public String subscriptionId;
    public final static TField SUBSCRIPTION_ID_FIELD_DESC = new TField(
        "subscriptionId", TType.STRING, (short) 1);

    public renewSubscription_args() {
    }

    public renewSubscription_args(final String subscriptionId) {
      this.subscriptionId = subscriptionId;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 1:
          if ((field.type == TType.STRING)) {
            subscriptionId = iprot.readString();
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("renewSubscription_args", oprot);

      if ((subscriptionId != null)) {
        oprot.writeFieldBegin(SUBSCRIPTION_ID_FIELD_DESC);
        oprot.writeString(subscriptionId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct renewSubscription_result
   */
  public final static class renewSubscription_result implements Serializable {

    /**
     * Field 0, a nested ActivityProviderSubscription; it is null until set.
     */
    public ActivityProviderSubscription success;
    public final static TField SUCCESS_FIELD_DESC = new TField("success",
                                                       (byte) TType.STRUCT,
                                                       (short) 0);

    public renewSubscription_result() {
    }

    public renewSubscription_result(final ActivityProviderSubscription success) {
      this.success = success;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 0:
          if ((field.type == TType.STRUCT)) {
            // A new subscription object is created and filled from the nested struct.
            success = new ActivityProviderSubscription();
            success.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("renewSubscription_result", oprot);

      // A null success means no field 0 on the wire.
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
   * Struct subscribeToChanges_args
   */
  public final static class subscribeToChanges_args implements Serializable {

    /**
     * Field 1, a nested DeviceCallback struct, with the same layout as
     * getCurrentActivities_args.callback.
     */
    public DeviceCallback   subscriber;
    public final static TField SUBSCRIBER_FIELD_DESC = new TField("subscriber",
                                                          (byte) TType.STRUCT,
                                                          (short) 1);

    public subscribeToChanges_args() {
    }

    public subscribeToChanges_args(final DeviceCallback subscriber) {
      this.subscriber = subscriber;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 1:
          if ((field.type == TType.STRUCT)) {
            subscriber = new DeviceCallback();
            subscriber.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("subscribeToChanges_args", oprot);

      if ((subscriber != null)) {
        oprot.writeFieldBegin(SUBSCRIBER_FIELD_DESC);
        subscriber.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Struct subscribeToChanges_result
   */
  public final static class subscribeToChanges_result implements Serializable {

    /**
     * Field 0, with the same layout as renewSubscription_result.success, so both replies decode
     * the same way.
     */
    public ActivityProviderSubscription success;
    public final static TField SUCCESS_FIELD_DESC = new TField("success",
                                                       (byte) TType.STRUCT,
                                                       (short) 0);

    public subscribeToChanges_result() {
    }

    public subscribeToChanges_result(final ActivityProviderSubscription success) {
      this.success = success;
    }

    public void read(final TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        final TField field = iprot.readFieldBegin();
        if ((field.type == 0)) {
          break;
        }
        switch (field.id) {
        case 0:
          if ((field.type == TType.STRUCT)) {
            success = new ActivityProviderSubscription();
            success.read(iprot);
          }
          else {
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
      TextHelper.writeStructStart("subscribeToChanges_result", oprot);

      // A null success means no field 0, which the Client reports as MISSING_RESULT.
      if (success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        success.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
