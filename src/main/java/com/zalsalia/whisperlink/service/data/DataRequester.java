/*
 * Carries one remote call that delivers a fragment of a transfer session's bytes, together with
 * its byte offset, over Apache Thrift protocols. Client writes the CALL with an incremented
 * sequence ID, flushes it, and blocks until it gets either a REPLY with a matching sequence ID or
 * an EXCEPTION. Processor decodes the call, passes it to an Iface handler and answers with an
 * empty result. Because that empty result is still exchanged, each fragment is acknowledged before
 * the Client method returns.
 */
package com.zalsalia.whisperlink.service.data;

import java.nio.ByteBuffer;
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

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Service that receives the data fragments of a transfer session.
 */
public class DataRequester {

  /**
   * Both the Client stub and the handler given to Processor implement this contract.
   */
  public static interface Iface {

    /**
     * Delivers a data fragment of a transfer session.
     *
     * @param session The transfer session.
     * @param startByte Offset of the fragment in the transferred data.
     * @param dataFragment The bytes of the fragment.
     */
    public void receiveData(Session session, long startByte, byte[] dataFragment) throws TException;

  }

  public static class Processor<I extends Iface> implements TProcessor {
    public Processor(Iface iface)
    {
      iface_ = iface;
    }

    @Override
    public boolean process( TProtocol iprot, TProtocol oprot) throws TException
    {
      return process(iprot, oprot, null);
    }

    /**
     * A non-null tm means the caller has already read the header, and it is used as given.
     */
    public boolean process( TProtocol iprot, TProtocol oprot, TMessage tm) throws TException
    {
      if (tm == null) {
        tm = iprot.readMessageBegin();
      }
      int seqId = tm.seqid;
      try {
        if (tm.name.equals("receiveData")) {
          receiveData_args args = new receiveData_args();
          // The arguments are read in full and the message is ended before the handler runs; if
          // those fields were absent, the handler receives a null session or a null fragment.
          args.read(iprot);
          iprot.readMessageEnd();
          receiveData_result result = new receiveData_result();
          // Only TProtocolException is caught below, so any other exception from the handler
          // leaves process without a reply.
          iface_.receiveData(args.session, args.startByte, args.dataFragment);
          oprot.writeMessageBegin(new TMessage("receiveData", TMessageType.REPLY, seqId));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else {
          // An unknown method's arguments are skipped to keep the input aligned, and the caller
          // receives UNKNOWN_METHOD under its own sequence ID.
          TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+tm.name+"'");
          oprot.writeMessageBegin(new TMessage(tm.name, TMessageType.EXCEPTION, tm.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
        }
        // The reply leaves a buffered transport only once this flush runs.
        oprot.getTransport().flush();
        return true;
      } catch (TProtocolException e) {
        // A malformed message is answered with PROTOCOL_ERROR under the same sequence ID, and
        // false signals that the message was not handled normally.
        iprot.readMessageEnd();
        TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
        TextHelper.writeMessage(oprot, new TMessage(tm.name, TMessageType.EXCEPTION, seqId), x, oprot);
        return false;
      }
    }

    public Iface iface_;
  }
  
  public static class Client implements TServiceClient, Iface {

    public Client( TProtocol iprot, TProtocol oprot)
    {
      iprot_ = iprot;
      oprot_ = oprot;
    }

    public TProtocol iprot_;
    public TProtocol oprot_;

    /**
     * Pre-incremented for each call, so the first call uses 1; the reply's seqid must equal it.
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
     * Delivers a data fragment of a transfer session.
     *
     * @param session The transfer session.
     * @param startByte Offset of the fragment in the transferred data.
     * @param dataFragment The bytes of the fragment.
     */
    @Override
    public void receiveData(Session session, long startByte, byte[] dataFragment) throws TException
    {
      oprot_.writeMessageBegin(new TMessage("receiveData", TMessageType.CALL, ++seqid_));
      receiveData_args args = new receiveData_args();
      args.session = session;
      args.startByte = startByte;
      args.dataFragment = dataFragment;
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // The request must be flushed before the blocking read, or the reply would never arrive.
      oprot_.getTransport().flush();

      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // A reply whose seqid differs from the current value, for example 3 when seqid_ is 4, is
      // rejected before its body is read.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "receiveData failed: out of sequence response");
      }
      // The empty result is read only to consume the reply. Returning normally means the server
      // handler finished without reporting an exception.
      receiveData_result result = new receiveData_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      return;
    }

    /**
     * getClient(prot) shares one protocol for both directions, and the two-argument form accepts
     * separate ones.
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
   * session is field 1, startByte is field 2 as a 64-bit integer, and dataFragment is field 3
   * typed STRING, which Thrift uses for binary data as well.
   */
  public static final class receiveData_args implements Serializable {
    public static final TField SESSION_FIELD_DESC = new TField("session", TType.STRUCT, (short)1);
    public static final TField START_BYTE_FIELD_DESC = new TField("startByte", TType.I64, (short)2);
    public static final TField DATA_FRAGMENT_FIELD_DESC = new TField("dataFragment", TType.STRING, (short)3);

    public Session session;
    public long startByte;
    public byte[] dataFragment;

    public static final int __STARTBYTE_ISSET_ID = 0;
    /**
     * Index __STARTBYTE_ISSET_ID (0) records whether startByte was set, because a primitive long
     * cannot be null.
     */
    public boolean __isset_vector[] = new boolean[1];
    public receiveData_args() {
    }

    public receiveData_args(
      Session session,
      long startByte,
      byte[] dataFragment)
    {
      this();
      this.session = session;
      this.startByte = startByte;
      this.__isset_vector[__STARTBYTE_ISSET_ID] = true;
      this.dataFragment = dataFragment;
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
            if (field.type == TType.STRUCT) {
              session = new Session();
              session.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == TType.I64) {
              // A missing startByte stays 0 with its flag false, which by value alone looks the
              // same as a fragment at offset 0.
              startByte = iprot.readI64();
              this.__isset_vector[__STARTBYTE_ISSET_ID] = true;
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            if (field.type == TType.STRING) {
              // readBinary yields a ByteBuffer, which is converted here to the byte array this
              // field holds.
              dataFragment = org.apache.thrift.TBaseHelper.byteBufferToByteArray(iprot.readBinary());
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


    public void write( TProtocol oprot) throws TException {
      TextHelper.writeStructStart("receiveData_args", oprot);
      if (session != null) {
        oprot.writeFieldBegin(SESSION_FIELD_DESC);
        session.write(oprot);
        oprot.writeFieldEnd();
      }
      // startByte is written every time, even if it was never set, while session and dataFragment
      // are left out when null.
      oprot.writeFieldBegin(START_BYTE_FIELD_DESC);
      oprot.writeI64(this.startByte);
      oprot.writeFieldEnd();
      if (dataFragment != null) {
        oprot.writeFieldBegin(DATA_FRAGMENT_FIELD_DESC);
        // ByteBuffer.wrap shares the array instead of copying it, so dataFragment must not change
        // while it is being written.
        oprot.writeBinary(ByteBuffer.wrap(dataFragment));
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * receiveData returns nothing, so this struct has no fields, and read skips whatever arrives
   * until STOP.
   */
  public static final class receiveData_result implements Serializable {

    public receiveData_result() {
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
      TextHelper.writeEmptyStruct("receiveData_result", oprot);
    }

  }

}
