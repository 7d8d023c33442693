/*
 * Defines a Thrift callback service with four calls and the pieces that carry them over a
 * TProtocol pair. Client turns each call into a CALL message holding an args struct. Processor
 * reads that message, rebuilds the args and invokes an Iface implementation. The serviceAdded,
 * serviceRemoved and searchComplete calls only write and flush. discoveryComplete also waits for a
 * REPLY carrying an empty result struct, so the sender blocks until the receiver has handled it.
 * Each args struct encodes its values under fixed numeric field ids, and both sides must agree on
 * these ids and types.
 */
package com.zalsalia.whisperlink.service;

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
import org.apache.thrift.transport.TTransport;

import app.text.TextHelper;

import java.io.Serializable;

public class RegistrarCb {

  /**
   * Callback contract. Processor dispatches incoming messages to it, and Client implements it by
   * sending them.
   */
  public interface Iface {

    public void serviceAdded(Device device, Description descriprion, String explorerId) throws TException;

    public void serviceRemoved(Device device, Description descriprion, String explorerId) throws TException;

    public void searchComplete(String explorerId) throws TException;

    public void discoveryComplete(String explorerId) throws TException;

  }

  public static class Client implements TServiceClient, Iface {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      @Override
      public Client getClient(TProtocol prot) {
        // With a single protocol, requests and the discoveryComplete reply share one protocol
        // object for both writing and reading.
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

    /**
     * Public and reassignable; each call reads the current value, so replacing one redirects later
     * calls.
     */
    public TProtocol iprot_;
    public TProtocol oprot_;

    /**
     * Sequence counter shared by all four calls and never reset. Concurrent calls on one Client
     * would race on it and interleave their writes on the protocols.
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
    public void serviceAdded(Device device, Description descriprion, String explorerId) throws TException
    {
      // Incremented even though no reply is read. After serviceAdded (1) and searchComplete (2),
      // discoveryComplete sends 3 and accepts only a reply numbered 3.
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("serviceAdded", TMessageType.CALL, seqid_));
      serviceAdded_args args = new serviceAdded_args(device, descriprion, explorerId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      TTransport trans = oprot_.getTransport();
      // Without the flush, a buffered transport could hold the call and the receiver would never
      // see it. No reply is awaited, so this method cannot report an error raised on the receiving
      // side.
      trans.flush();
    }

    @Override
    public void serviceRemoved(Device device, Description descriprion, String explorerId) throws TException
    {
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("serviceRemoved", TMessageType.CALL, seqid_));
      serviceRemoved_args args = new serviceRemoved_args(device, descriprion, explorerId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      TTransport trans = oprot_.getTransport();
      trans.flush();
    }

    @Override
    public void searchComplete(String explorerId) throws TException
    {
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("searchComplete", TMessageType.CALL, seqid_));
      searchComplete_args args = new searchComplete_args(explorerId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      TTransport trans = oprot_.getTransport();
      trans.flush();
    }

    @Override
    public void discoveryComplete(String explorerId) throws TException
    {
      seqid_++;
      oprot_.writeMessageBegin(new TMessage("discoveryComplete", TMessageType.CALL, seqid_));
      discoveryComplete_args args = new discoveryComplete_args(explorerId);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      TTransport trans = oprot_.getTransport();
      trans.flush();

      // Process the response
      TMessage msg = iprot_.readMessageBegin();
      // An EXCEPTION message is checked before the sequence number, so a remote error is rethrown
      // to the caller whatever seqid it carries.
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // Rejects a reply to a different call, for example one numbered 2 when seqid_ is 3.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "discoveryComplete failed: out of sequence response");
      }
      // The result struct has no fields; reading it only consumes the body so the protocol is
      // positioned after this reply.
      discoveryComplete_result result = new discoveryComplete_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      return;
    }

  }
  /**
   * Server side: one process call handles exactly one incoming message, read from iprot, and
   * writes any reply to oprot.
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
      // Passing null makes the three-argument form read the message header itself.
      return process(iprot, oprot, null);
    }

    /**
     * A caller that has already read the header passes it as m, so the header is not read twice.
     */
    public boolean process(TProtocol iprot, TProtocol oprot, TMessage m) throws TException
    {
      TMessage msg = m;
      if (msg == null) {
        msg = iprot.readMessageBegin();
      }
      // Kept apart so the reply and error paths echo the request's sequence number, which the
      // Client compares with its own counter.
      int seqid = msg.seqid;
      try {
        // Method names are matched exactly and are case-sensitive. The three calls without replies
        // write nothing to oprot, which matches Client not reading after them.
        if (msg.name.equals("serviceAdded")) {
          serviceAdded_args args = new serviceAdded_args();
          args.read(iprot);
          iprot.readMessageEnd();
          iface_.serviceAdded(args.device, args.descriprion, args.explorerId);
        } else if (msg.name.equals("serviceRemoved")) {
          serviceRemoved_args args = new serviceRemoved_args();
          args.read(iprot);
          iprot.readMessageEnd();
          iface_.serviceRemoved(args.device, args.descriprion, args.explorerId);
        } else if (msg.name.equals("searchComplete")) {
          searchComplete_args args = new searchComplete_args();
          args.read(iprot);
          iprot.readMessageEnd();
          iface_.searchComplete(args.explorerId);
        } else if (msg.name.equals("discoveryComplete")) {
          discoveryComplete_args args = new discoveryComplete_args();
          args.read(iprot);
          iprot.readMessageEnd();
          // The result is built before the handler runs, but the reply is written only after it
          // returns. A TException other than TProtocolException thrown by the handler leaves
          // process with no reply written.
          discoveryComplete_result result = new discoveryComplete_result();
          iface_.discoveryComplete(args.explorerId);
          // A REPLY with the request's seqid tells the blocked Client that the call finished.
          oprot.writeMessageBegin(new TMessage("discoveryComplete", TMessageType.REPLY, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        } else {
          // The unread arguments are skipped as one struct so the stream stays aligned for the
          // next message. The caller then gets an UNKNOWN_METHOD exception instead of a hang.
          TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+msg.name+"'");
          oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }
        // Returned for handled and unknown methods alike; only a protocol error yields false.
        return true;
      } catch (TProtocolException e2) {
        // A malformed message is answered with a PROTOCOL_ERROR exception under the request's name
        // and seqid, written through TextHelper.writeMessage.
        iprot.readMessageEnd();
        TApplicationException e = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e2.getMessage());
        TMessage msgToWrite = new TMessage(msg.name, TMessageType.EXCEPTION, seqid);
        TextHelper.writeMessage(oprot, msgToWrite, e, oprot);
        return false;
      }  
    }

  }

  
  /**
   * Payload of a serviceAdded call. Ids 1, 2 and 3 carry device, descriprion and explorerId.
   */
  public static final class serviceAdded_args implements Serializable {
    public static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short)1);
    public static final TField DESCRIPRION_FIELD_DESC = new TField("descriprion", TType.STRUCT, (short)2);
    public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short)3);


    /**
     * Null means the field was not written or not received.
     */
    public Device device;
    public Description descriprion;
    public String explorerId;
    
    public serviceAdded_args() {
    }

    public serviceAdded_args(Device device, Description descriprion, String explorerId) {
      this.device = device;
      this.descriprion = descriprion;
      this.explorerId = explorerId;
    }

    /**
     * Reads until the STOP field. Any subset of fields may arrive in any order, and a value under
     * a repeated id replaces the earlier one.
     */
    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) { 
          break;
        }
        switch (field.id) {
          case 1:
            if (field.type == TType.STRUCT) {
              // A new Device is created for each occurrence, so the object is not shared with a
              // previous read.
              this.device = new Device();
              this.device.read(iprot);
            } else { 
              // A known id with an unexpected type is skipped and leaves the field null, so one
              // bad field does not stop decoding. Integer.MAX_VALUE sets no practical limit on
              // nesting depth while skipping.
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == TType.STRUCT) {
              this.descriprion = new Description();
              this.descriprion.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            if (field.type == TType.STRING) {
              this.explorerId = iprot.readString();
            } else { 
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          default:
            // Unknown ids are skipped, so a sender adding fields under new ids can still be
            // decoded here.
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

    }

    /**
     * Fields are written in id order, after TextHelper.writeStructStart has been called.
     */
    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("serviceAdded_args", oprot);
      // Null fields are omitted instead of written, so a receiver reads them back as null. An
      // empty string is still written.
      if (this.device != null) {
        oprot.writeFieldBegin(DEVICE_FIELD_DESC);
        this.device.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.descriprion != null) {
        oprot.writeFieldBegin(DESCRIPRION_FIELD_DESC);
        this.descriprion.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.explorerId != null) {
        oprot.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
        oprot.writeString(this.explorerId);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the loop in read; omitting it would make the reader run into the next
      // message.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  
  /**
   * Same layout and ids as serviceAdded_args, used for serviceRemoved calls.
   */
  public static final class serviceRemoved_args implements Serializable {
    public static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short)1);
    public static final TField DESCRIPRION_FIELD_DESC = new TField("descriprion", TType.STRUCT, (short)2);
    public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short)3);


    public Device device;
    public Description descriprion;
    public String explorerId;
    
    public serviceRemoved_args() {
    }

    public serviceRemoved_args(Device device, Description descriprion, String explorerId) {
      this.device = device;
      this.descriprion = descriprion;
      this.explorerId = explorerId;
    }

    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) { 
          break;
        }
        switch (field.id) {
          case 1:
            if (field.type == TType.STRUCT) {
              this.device = new Device();
              this.device.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == TType.STRUCT) {
              this.descriprion = new Description();
              this.descriprion.read(iprot);
            } else { 
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            if (field.type == TType.STRING) {
              this.explorerId = iprot.readString();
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
      TextHelper.writeStructStart("serviceRemoved_args", oprot);
      if (this.device != null) {
        oprot.writeFieldBegin(DEVICE_FIELD_DESC);
        this.device.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.descriprion != null) {
        oprot.writeFieldBegin(DESCRIPRION_FIELD_DESC);
        this.descriprion.write(oprot);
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
   * Payload of searchComplete; explorerId travels under id 1 here, not 3 as in the service args.
   */
  public static final class searchComplete_args implements Serializable {
    public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short)1);


    public String explorerId;
    
    public searchComplete_args() {
    }

    public searchComplete_args(String explorerId) {
      this.explorerId = explorerId;
    }

    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) { 
          break;
        }
        switch (field.id) {
          case 1:
            if (field.type == TType.STRING) {
              this.explorerId = iprot.readString();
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
      TextHelper.writeStructStart("searchComplete_args", oprot);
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
   * Payload of discoveryComplete, with the same single-field layout as searchComplete_args.
   */
  public static final class discoveryComplete_args implements Serializable {
    public static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short)1);


    public String explorerId;
    
    public discoveryComplete_args() {
    }

    public discoveryComplete_args(String explorerId) {
      this.explorerId = explorerId;
    }

    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) { 
          break;
        }
        switch (field.id) {
          case 1:
            if (field.type == TType.STRING) {
              this.explorerId = iprot.readString();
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
      TextHelper.writeStructStart("discoveryComplete_args", oprot);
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
   * Empty body of the discoveryComplete reply; the reply's arrival is what the Client waits for.
   */
  public static final class discoveryComplete_result implements Serializable {
    

    public discoveryComplete_result() {
    }


    /**
     * Has no known ids, so every field that arrives is skipped until STOP.
     */
    public void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == TType.STOP) { 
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
      // Unlike the args structs, the empty body is written entirely by
      // TextHelper.writeEmptyStruct, with no writeFieldStop or writeStructEnd here.
      TextHelper.writeEmptyStruct("discoveryComplete_result", oprot);
    }

  }


}
