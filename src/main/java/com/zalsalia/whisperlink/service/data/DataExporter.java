/*
 * Carries two remote calls over Apache Thrift protocols: one starts a data transfer and one
 * cancels a transfer by session ID. Client writes a CALL message tagged with its own sequence
 * counter, flushes it, then blocks reading the reply and checks the reply's type and sequence ID.
 * Processor reads one incoming message, dispatches by method name to an Iface handler, and writes
 * back a REPLY or EXCEPTION carrying the same sequence ID. The nested args and result classes turn
 * each call's parameters and return value into structs keyed by field number, so both peers must
 * agree on those IDs and types.
 */
package com.zalsalia.whisperlink.service.data;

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

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Service that initiates a data transfer and cancels it.
 */
public class DataExporter {

  /**
   * Both the Client stub and the server-side handler passed to Processor implement this, so
   * callers use the same methods whether the work is local or remote.
   */
  public static interface Iface {

    /**
     * Sends a transfer request to the server and returns the transfer session.
     *
     * @param dataSource Source of the data supplied by the client.
     * @param dataKey Key of the data the client wants to retrieve.
     * @param requester Callback of the requesting device.
     */
    public Session initiateTransfer(Description dataSource, String dataKey, DeviceCallback requester) throws TException;

    /**
     * Cancels a transfer session.
     *
     * @param sessionId The session ID of the transfer session.
     */
    public void cancelTransfer(int sessionId) throws TException;

  }

  /**
   * Server-side dispatcher; each process call consumes exactly one message from iprot and writes
   * at most one reply to oprot.
   */
  public static class Processor<I extends Iface> implements TProcessor {
    public Processor(Iface iface)
    {
      iface_ = iface;
    }

    @Override
    public boolean process( TProtocol iprot, TProtocol oprot) throws TException
    {
      // Passing null makes the three-argument overload read the message header itself.
      return process(iprot, oprot, null);
    }

    /**
     * A non-null tm means the caller has already read the message header, and it is used as given
     * instead of being read again.
     */
    public boolean process( TProtocol iprot, TProtocol oprot, TMessage tm) throws TException
    {
      if (tm == null) {
        tm = iprot.readMessageBegin();
      }
      // The reply echoes this value so the client can match the reply to its request.
      int seqId = tm.seqid;
      try {
        if (tm.name.equals("initiateTransfer")) {
          initiateTransfer_args args = new initiateTransfer_args();
          // The arguments are read in full and the message is ended before the handler runs, which
          // leaves the input at the next message boundary.
          args.read(iprot);
          iprot.readMessageEnd();
          initiateTransfer_result result = new initiateTransfer_result();
          // The handler's Session becomes field 0 of the result; any exception here other than
          // TProtocolException leaves process without a reply being written.
          result.success = iface_.initiateTransfer(args.dataSource, args.dataKey, args.requester);
          oprot.writeMessageBegin(new TMessage("initiateTransfer", TMessageType.REPLY, seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else if (tm.name.equals("cancelTransfer")) {
          cancelTransfer_args args = new cancelTransfer_args();
          args.read(iprot);
          iprot.readMessageEnd();
          // cancelTransfer returns nothing, but this empty result is still written because
          // Client.cancelTransfer blocks until it reads a reply.
          cancelTransfer_result result = new cancelTransfer_result();
          iface_.cancelTransfer(args.sessionId);
          oprot.writeMessageBegin(new TMessage("cancelTransfer", TMessageType.REPLY, seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else {
          // For an unknown method, the argument struct is skipped to keep the input aligned, and
          // an UNKNOWN_METHOD exception is sent back under the caller's method name and sequence
          // ID.
          TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+tm.name+"'");
          oprot.writeMessageBegin(new TMessage(tm.name, TMessageType.EXCEPTION, tm.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
        }
        // A single flush after whichever branch ran pushes the reply out of a buffered transport.
        oprot.getTransport().flush();
        return true;
      } catch (TProtocolException e) {
        // A malformed message is answered with PROTOCOL_ERROR under the same sequence ID, and
        // false tells the caller the message was not handled normally.
        iprot.readMessageEnd();
        TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
        TextHelper.writeMessage(oprot, new TMessage(tm.name, TMessageType.EXCEPTION, seqId), x, oprot);
        return false;
      }
    }

    /**
     * Handler that receives the decoded calls; it is public and can be replaced after
     * construction.
     */
    public Iface iface_;
  }
  
  /**
   * A synchronous stub in which each method sends one CALL and blocks until that call's reply is
   * read; because seqid_ and both protocols are shared without locking, callers must serialize
   * calls on one instance.
   */
  public static class Client implements TServiceClient, Iface {

    /**
     * iprot and oprot may be the same object, which is what Factory.getClient(prot) passes.
     */
    public Client( TProtocol iprot, TProtocol oprot)
    {
      iprot_ = iprot;
      oprot_ = oprot;
    }

    public TProtocol iprot_;
    public TProtocol oprot_;

    /**
     * Incremented before every call, so the first call uses 1 and the second uses 2. After
     * Integer.MAX_VALUE calls it wraps to a negative value, which still matches because the server
     * echoes it back unchanged.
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
     * Sends a transfer request to the server and returns the transfer session.
     *
     * @param dataSource Source of the data supplied by the client.
     * @param dataKey Key of the data the client wants to retrieve.
     * @param requester Callback of the requesting device.
     */
    @Override
    public Session initiateTransfer(Description dataSource, String dataKey, DeviceCallback requester) throws TException
    {
      // The pre-increment stores the ID that the reply below must carry.
      oprot_.writeMessageBegin(new TMessage("initiateTransfer", TMessageType.CALL, ++seqid_));
      initiateTransfer_args args = new initiateTransfer_args();
      args.dataSource = dataSource;
      args.dataKey = dataKey;
      args.requester = requester;
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // Without this flush a buffered transport could hold the request, and the read below would
      // block waiting for a reply that never comes.
      oprot_.getTransport().flush();

      TMessage msg = iprot_.readMessageBegin();
      // A server-side EXCEPTION (unknown method or protocol error) is decoded and rethrown, and it
      // is checked before the sequence ID.
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // For example, if seqid_ is 2 and the reply carries 1, the call fails here before the reply
      // body is read.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "initiateTransfer failed: out of sequence response");
      }
      initiateTransfer_result result = new initiateTransfer_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // success is null when the reply had no field 0 or held it with a non-struct type, and that
      // case is reported as MISSING_RESULT instead of returning null.
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "initiateTransfer failed: unknown result");
    }

    /**
     * Cancels a transfer session.
     *
     * @param sessionId The session ID of the transfer session.
     */
    @Override
    public void cancelTransfer(int sessionId) throws TException
    {
      oprot_.writeMessageBegin(new TMessage("cancelTransfer", TMessageType.CALL, ++seqid_));
      cancelTransfer_args args = new cancelTransfer_args();
      args.sessionId = sessionId;
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();

      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "cancelTransfer failed: out of sequence response");
      }
      // The empty body is read only to consume the reply, so the next call starts at a message
      // boundary.
      cancelTransfer_result result = new cancelTransfer_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      return;
    }

    /**
     * getClient(prot) uses one protocol for both directions, and the two-argument form allows
     * separate input and output protocols.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      @Override
      public Client getClient( TProtocol prot)
      {
        return new Client(prot, prot);
      }
      @Override
      public Client getClient( TProtocol iprot,  TProtocol oprot)
      {
        return new Client(iprot, oprot);
      }
    }
  }


  /**
   * Wire form of initiateTransfer's parameters: dataSource is field 1, dataKey is field 2 and
   * requester is field 3. read matches fields on these IDs and types, so changing one breaks
   * compatibility with peers.
   */
  public static final class initiateTransfer_args implements Serializable {
    public static final TField DATA_SOURCE_FIELD_DESC = new TField("dataSource", TType.STRUCT, (short)1);
    public static final TField DATA_KEY_FIELD_DESC = new TField("dataKey", TType.STRING, (short)2);
    public static final TField REQUESTER_FIELD_DESC = new TField("requester", TType.STRUCT, (short)3);

    public Description dataSource;
    public String dataKey;
    public DeviceCallback requester;

    public initiateTransfer_args() {
    }

    public initiateTransfer_args(
      Description dataSource,
      String dataKey,
      DeviceCallback requester)
    {
      this();
      this.dataSource = dataSource;
      this.dataKey = dataKey;
      this.requester = requester;
    }

    /**
     * Reads fields in any order until STOP. An unknown ID, or a known ID with an unexpected type,
     * is skipped, so absent fields keep their current values, which are null on a fresh instance.
     */
    public void read( TProtocol iprot) throws TException
    {
      TField field = null;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id)
        {
          case 1:
            if (field.type == TType.STRUCT) {
              dataSource = new Description();
              dataSource.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == TType.STRING) {
              dataKey = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            if (field.type == TType.STRUCT) {
              requester = new DeviceCallback();
              requester.read(iprot);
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


    /**
     * Null fields are left out entirely, so the reader leaves them null; the fields present go out
     * in ID order followed by a STOP marker.
     */
    public void write( TProtocol oprot) throws TException {
      TextHelper.writeStructStart("initiateTransfer_args", oprot);
      if (dataSource != null) {
        oprot.writeFieldBegin(DATA_SOURCE_FIELD_DESC);
        dataSource.write(oprot);
        oprot.writeFieldEnd();
      }
      if (dataKey != null) {
        oprot.writeFieldBegin(DATA_KEY_FIELD_DESC);
        oprot.writeString(dataKey);
        oprot.writeFieldEnd();
      }
      if (requester != null) {
        oprot.writeFieldBegin(REQUESTER_FIELD_DESC);
        requester.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * success uses field ID 0, the return-value slot; Client treats its absence as a failed call.
   */
  public static final class initiateTransfer_result implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

    public Session success;

    public initiateTransfer_result() {
    }

    public initiateTransfer_result(
      Session success)
    {
      this();
      this.success = success;
    }

    public void read( TProtocol iprot) throws TException
    {
      TField field = null;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id)
        {
          case 0:
            if (field.type == TType.STRUCT) {
              success = new Session();
              success.read(iprot);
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


    /**
     * When success is null, only STOP is written, and Client then reports the call as
     * MISSING_RESULT.
     */
    public void write( TProtocol oprot) throws TException {
      TextHelper.writeStructStart("initiateTransfer_result", oprot);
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
   * A primitive int cannot be null, so __isset_vector records whether sessionId was set by the
   * constructor or by read.
   */
  public static final class cancelTransfer_args implements Serializable {
    public static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.I32, (short)1);

    public int sessionId;

    public static final int __SESSIONID_ISSET_ID = 0;
    /**
     * Index __SESSIONID_ISSET_ID (0) becomes true only through the value constructor or when read
     * sees field 1 as an I32.
     */
    public boolean __isset_vector[] = new boolean[1];
    public cancelTransfer_args() {
    }

    public cancelTransfer_args(
      int sessionId)
    {
      this();
      this.sessionId = sessionId;
      this.__isset_vector[__SESSIONID_ISSET_ID] = true;
    }

    public void read( TProtocol iprot) throws TException
    {
      TField field = null;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id)
        {
          case 1:
            // If field 1 is missing or has another type, sessionId stays 0 and its isset flag
            // stays false.
            if (field.type == TType.I32) {
              sessionId = iprot.readI32();
              this.__isset_vector[__SESSIONID_ISSET_ID] = true;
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


    /**
     * sessionId is written every time, whether or not it was set, so an unset instance sends 0.
     */
    public void write( TProtocol oprot) throws TException {
      TextHelper.writeStructStart("cancelTransfer_args", oprot);
      oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
      oprot.writeI32(this.sessionId);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * cancelTransfer has no return value, so this struct has no fields, and read skips any fields
   * that arrive until STOP.
   */
  public static final class cancelTransfer_result implements Serializable {

    public cancelTransfer_result() {
    }


    public void read( TProtocol iprot) throws TException
    {
      TField field = null;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) break;
        switch (field.id)
        {
            default:
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }


    public void write( TProtocol oprot) throws TException {
      TextHelper.writeEmptyStruct("cancelTransfer_result", oprot);
    }

  }

}
