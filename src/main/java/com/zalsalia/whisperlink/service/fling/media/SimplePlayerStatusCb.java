/*
 * Carries a player's status push over Thrift. On the sending side, Client writes an
 * onStatusChanged CALL message that holds an onStatusChanged_args struct, then flushes. On the
 * receiving side, Processor reads the same struct back and hands its three values to the wrapped
 * Iface. Both sides rely on onStatusChanged_args using field ids 1 playerId, 2 status and 3
 * position, so its descriptors, read and write must change together. The Client never reads a
 * reply, and the Processor writes one only for an unknown method name.
 */
package com.zalsalia.whisperlink.service.fling.media;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import app.text.TextHelper;

import java.io.Serializable;

/**
 * Thrift service a player calls to push its status to a controller; onStatusChanged is oneway.
 */
public class SimplePlayerStatusCb {

  public interface Iface {

    public void onStatusChanged(String playerId, SimplePlayerStatus status, long position) throws TException;

  }

  public static class Client implements TServiceClient, Iface {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      @Override
      public Client getClient(TProtocol prot) {
        // Uses the one protocol for both directions, though the client itself only ever writes to
        // oprot_.
        return new Client(prot, prot);
      }
      @Override
      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(TProtocol iprot, TProtocol oprot)
    {
      iprot_ = iprot;
      oprot_ = oprot;
    }

    public TProtocol iprot_;
    public TProtocol oprot_;
    /**
     * Sequence id of the last call sent. It starts at 0, so the first call carries 1, and it wraps
     * to negative after Integer.MAX_VALUE calls, as int arithmetic does.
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

    @Override
    public void onStatusChanged(String playerId, SimplePlayerStatus status, long position) throws TException
    {
      // Incremented before writing so each message gets a new id. Nothing matches it against a
      // reply, since none is read.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("onStatusChanged", TMessageType.CALL, seqid_));
      new onStatusChanged_args(playerId, status, position).write(oprot_);
      oprot_.writeMessageEnd();
      // The flush is what sends the call; without it the message may stay buffered in the
      // transport and the status never arrives.
      oprot_.getTransport().flush();
    }
  }

  /**
   * Dispatches by message name, and one call to process handles exactly one message.
   */
  public static class Processor<I extends Iface> implements TProcessor {
    public Iface iface_;

    public Processor(Iface iface)
    {
      iface_ = iface;
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException
    {
      TMessage msg = iprot.readMessageBegin();
      if (msg.name.equals("onStatusChanged")) {
        onStatusChanged_args args = new onStatusChanged_args();
        args.read(iprot);
        iprot.readMessageEnd();
        // The handler runs only after the whole message is consumed, so the input is already past
        // this message whatever the handler does. No reply is written on success.
        iface_.onStatusChanged(args.playerId, args.status, args.position);
      } else {
        // Skips the unknown call's argument struct and ends the message, so the stream stays
        // aligned for the next one.
        TProtocolUtil.skip(iprot, TType.STRUCT);
        iprot.readMessageEnd();
        TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+msg.name+"'");
        // The error reply reuses the incoming name and seqid so the sender can match it to its
        // call.
        TextHelper.writeMessage(oprot, new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid), x, oprot);
      }
      // Returns true for known and unknown names alike; failures surface only as thrown
      // TExceptions.
      return true;
    }
  }

  /**
   * Argument struct of the call. Fields missing on read keep their defaults: null playerId, null
   * status, position 0.
   */
  public static final class onStatusChanged_args implements Serializable {
    public static final TField PLAYER_ID_FIELD_DESC = new TField("playerId", TType.STRING, (short)1);
    public static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short)2);
    public static final TField POSITION_FIELD_DESC = new TField("position", TType.I64, (short)3);

    public String playerId;
    public SimplePlayerStatus status;
    public long position;

    public onStatusChanged_args() {
    }

    public onStatusChanged_args(String playerId, SimplePlayerStatus status, long position) {
      this.playerId = playerId;
      this.status = status;
      this.position = position;
    }

    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        // A field is taken only when both its id and its wire type match. For example, id 3 sent
        // as a string is skipped rather than misread as position.
        if (field.id == 1 && field.type == TType.STRING) {
          this.playerId = iprot.readString();
        } else if (field.id == 2 && field.type == TType.STRUCT) {
          // A new SimplePlayerStatus is made for each read, so a reused args object never mixes
          // old and new status fields.
          this.status = new SimplePlayerStatus();
          this.status.read(iprot);
        } else if (field.id == 3 && field.type == TType.I64) {
          this.position = iprot.readI64();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("onStatusChanged_args", oprot);
      // Null reference fields are left out of the message entirely, and the reader then sees them
      // as absent.
      if (this.playerId != null) {
        oprot.writeFieldBegin(PLAYER_ID_FIELD_DESC);
        oprot.writeString(this.playerId);
        oprot.writeFieldEnd();
      }
      if (this.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        this.status.write(oprot);
        oprot.writeFieldEnd();
      }
      // position is primitive and always written, so a receiver cannot tell 0 from unset.
      oprot.writeFieldBegin(POSITION_FIELD_DESC);
      oprot.writeI64(this.position);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
