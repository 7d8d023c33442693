/*
 * Defines a Thrift RPC service with two calls: one returns device-service accessibility entries
 * and the other returns WPENInfo entries, and each takes a single boolean filter. Client turns a
 * call into a request message holding an _args struct, flushes it, and then reads a reply whose
 * _result struct carries either the list or an exception. Processor runs the mirror path on the
 * server: it decodes _args, invokes the Iface implementation and writes the _result back under the
 * caller's sequence id. The _args and _result structs hold the per-call wire layout, with the
 * boolean as field 1 and the returned list as field 0.
 */
package com.zalsalia.whisperlink.service.state;

import app.text.TextHelper;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State Provider Service.
 */
public class StateProvider {

  /**
   * Service contract shared by both sides: Client implements it by sending requests, and Processor
   * dispatches incoming requests to an implementation of it.
   */
  public interface Iface {

    /**
     * Retrieve DeviceServiceAccessibilityInfos.
     * @param includeInaccessible specifies whether DeviceServiceAccessibilityInfos that are inaccessible should also be included in the result
     * @return List of DeviceServiceAccessibilityInfo objects
     */
    public List<DeviceServiceAccessibilityInfo> getDeviceServicesInfo(boolean includeInaccessible) throws TException;

    /**
     * Retrieve a list of WPENInfo objects.
     * @param includeInvalidSubscribers specifies whether invalid subscribers should also be included in the result
     * @return List of WPENInfo objects
     */
    public List<WPENInfo> getWPENInfo(boolean includeInvalidSubscribers) throws TException;

  }

  /**
   * Synchronous caller: each method writes one request on oprot_ and then blocks reading its reply
   * from iprot_. A Client therefore carries one call at a time, and each reply is matched against
   * the last seqid_ it sent.
   */
  public static class Client implements TServiceClient, Iface {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      @Override
      public Client getClient(TProtocol prot) {
        // The single-protocol form reads and writes through the same protocol object.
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
     * Counter for outgoing request ids; each call pre-increments it and rejects a reply carrying
     * any other id, so the first call sends 1.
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
    public List<DeviceServiceAccessibilityInfo> getDeviceServicesInfo(boolean includeInaccessible) throws TException
    {
      // Message type 1 marks a call; the id written here is the one the reply must echo.
      oprot_.writeMessageBegin(new TMessage("getDeviceServicesInfo", (byte) 1, ++seqid_));
      new getDeviceServicesInfo_args(includeInaccessible).write(oprot_);
      oprot_.writeMessageEnd();
      // Flushing before reading is needed, since a buffered transport could otherwise hold back
      // the request while the client waits for its reply.
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      // message type 3 carries an exception instead of a result
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // Code 4 is Thrift's bad-sequence-id error: a reply to a different request means the stream
      // is out of step.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getDeviceServicesInfo failed: out of sequence response");
      }
      getDeviceServicesInfo_result result = new getDeviceServicesInfo_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // A server that returned null writes no field 0, so success stays null here and the call
      // fails with code 5 (missing result). An empty list is still written and comes back as an
      // empty list.
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(5, "getDeviceServicesInfo failed: unknown result");
    }

    @Override
    public List<WPENInfo> getWPENInfo(boolean includeInvalidSubscribers) throws TException
    {
      // Same request/reply path as getDeviceServicesInfo, with its own args and result structs.
      oprot_.writeMessageBegin(new TMessage("getWPENInfo", (byte) 1, ++seqid_));
      new getWPENInfo_args(includeInvalidSubscribers).write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
      TMessage msg = iprot_.readMessageBegin();
      // message type 3 carries an exception instead of a result
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getWPENInfo failed: out of sequence response");
      }
      getWPENInfo_result result = new getWPENInfo_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(5, "getWPENInfo failed: unknown result");
    }

  }
  /**
   * Server-side dispatcher: reads one message, matches its name to an Iface method, and writes the
   * reply under the request's sequence id.
   */
  public static class Processor<I extends Iface> implements TProcessor {
    public Iface iface_;

    public Processor(Iface iface)
    {
      this.iface_ = iface;
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException
    {
      return process(iprot, oprot, null);
    }

    /**
     * A caller that has already read the message header passes it in; otherwise it is read here,
     * so the header is consumed exactly once.
     */
    public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException
    {
      if (msg == null) {
        msg = iprot.readMessageBegin();
      }
      int seqid = msg.seqid;
      try
      {
        if (msg.name.equals("getDeviceServicesInfo"))
        {
          getDeviceServicesInfo_args args = new getDeviceServicesInfo_args();
          // Arguments must be fully read, through readMessageEnd, before the implementation runs
          // and the reply is started.
          args.read(iprot);
          iprot.readMessageEnd();
          getDeviceServicesInfo_result result = new getDeviceServicesInfo_result();
          // Exceptions from the implementation other than TProtocolException propagate and no reply is written.
          result.success = iface_.getDeviceServicesInfo(args.includeInaccessible);
          // Type 2 marks a reply; echoing seqid lets the client's sequence check pass.
          oprot.writeMessageBegin(new TMessage("getDeviceServicesInfo", (byte) 2, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        }
        else if (msg.name.equals("getWPENInfo"))
        {
          getWPENInfo_args args = new getWPENInfo_args();
          args.read(iprot);
          iprot.readMessageEnd();
          getWPENInfo_result result = new getWPENInfo_result();
          // A missing or mistyped argument field leaves the boolean at false, so the
          // implementation then receives false.
          result.success = iface_.getWPENInfo(args.includeInvalidSubscribers);
          oprot.writeMessageBegin(new TMessage("getWPENInfo", (byte) 2, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        }
        else
        {
          // skip the arguments of the unknown call and answer with an error
          TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          // Code 1 is Thrift's unknown-method error, sent as message type 3 so the client raises
          // it instead of reading a result.
          TApplicationException x = new TApplicationException(1, "Invalid method name: '"+msg.name+"'");
          oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
        }
        // One flush covers all three branches, sending either the reply or the error.
        oprot.getTransport().flush();
        return true;
      }
      catch (TProtocolException e) {
        // Code 7 marks a protocol error. The error is handed to TextHelper with the message's
        // original name and id, and false is returned instead of true.
        iprot.readMessageEnd();
        TApplicationException exception = new TApplicationException(7, e.getMessage());
        TextHelper.writeMessage(oprot, new TMessage(msg.name, (byte) 3, seqid), exception, oprot);
        return false;
      } 
    }

  }

  /**
   * Wire form of the getDeviceServicesInfo request: one boolean at field id 1.
   */
  public static final class getDeviceServicesInfo_args implements Serializable {
    public static final TField INCLUDE_INACCESSIBLE_FIELD_DESC = new TField("includeInaccessible", (byte) 2, (short)1);

    public boolean includeInaccessible;

    public static final int __INCLUDEINACCESSIBLE_ISSET_ID = 0;
    /**
     * Records whether includeInaccessible was supplied, since a false value alone cannot tell
     * absent from set; slot 0 is its only entry.
     */
    public boolean[] __isset_vector = new boolean[1];

    public getDeviceServicesInfo_args() {
    }

    public getDeviceServicesInfo_args(boolean includeInaccessible)
    {
      this();
      this.includeInaccessible = includeInaccessible;
      __isset_vector[__INCLUDEINACCESSIBLE_ISSET_ID] = true;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) { 
          break;
        }
        byte type;
        switch (field.id)
        {
        case 1:
          type = field.type;
          // Type 2 is a boolean; a field 1 of any other type is skipped and leaves the flag unset.
          if (type == 2) {
            {
              this.includeInaccessible = iprot.readBool();
              __isset_vector[__INCLUDEINACCESSIBLE_ISSET_ID] = true;
            }
          } else { 
            TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
          }
          break;
        default:
          // Unknown field ids are skipped, so requests carrying extra fields still decode.
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("getDeviceServicesInfo_args", oprot);

      oprot.writeFieldBegin(INCLUDE_INACCESSIBLE_FIELD_DESC);
      // The boolean is always written, whether or not its isset slot is true.
      oprot.writeBool(this.includeInaccessible);
      oprot.writeFieldEnd();

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Wire form of the getDeviceServicesInfo reply: the result list as field 0 of type 15 (list).
   */
  public static final class getDeviceServicesInfo_result implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short)0);

    public List<DeviceServiceAccessibilityInfo> success;

    public getDeviceServicesInfo_result() {
    }

    public getDeviceServicesInfo_result(
        List<DeviceServiceAccessibilityInfo> success)
    {
      this();
      this.success = success;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) { 
          break;
        }
        byte type;
        switch (field.id)
        {
        case 0:
          type = field.type;
          if (type == 15) {
            {
              TList list = iprot.readListBegin();
              this.success = new ArrayList<DeviceServiceAccessibilityInfo>();
              // Reads exactly the element count from the list header; a count of 0 yields an
              // empty, non-null list.
              for (int i = 0; i < list.size; ++i) {
                DeviceServiceAccessibilityInfo info = new DeviceServiceAccessibilityInfo();
                info.read(iprot);
                this.success.add(info);
              }

              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("getDeviceServicesInfo_result", oprot);

      // A null list writes no field, leaving only the stop marker.
      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        {
          // Element type 12 marks each entry as a struct.
          oprot.writeListBegin(new TList((byte) 12, this.success.size()));
          for (DeviceServiceAccessibilityInfo info: this.success)          {
            info.write(oprot);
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
   * Request form for getWPENInfo, laid out like getDeviceServicesInfo_args with
   * includeInvalidSubscribers at field id 1.
   */
  public static final class getWPENInfo_args implements Serializable {
    public static final TField INCLUDE_INVALID_SUBSCRIBERS_FIELD_DESC = new TField("includeInvalidSubscribers", (byte) 2, (short)1);

    public boolean includeInvalidSubscribers;

    public static final int __INCLUDEINVALIDSUBSCRIBERS_ISSET_ID = 0;
    public boolean[] __isset_vector = new boolean[1];

    public getWPENInfo_args() {
    }

    public getWPENInfo_args(boolean includeInvalidSubscribers)
    {
      this();
      this.includeInvalidSubscribers = includeInvalidSubscribers;
      __isset_vector[__INCLUDEINVALIDSUBSCRIBERS_ISSET_ID] = true;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) { 
          break;
        }
        byte type;
        switch (field.id)
        {
        case 1:
          type = field.type;
          if (type == 2) {
            {
              this.includeInvalidSubscribers = iprot.readBool();
              __isset_vector[__INCLUDEINVALIDSUBSCRIBERS_ISSET_ID] = true;
            }
          } else { 
            TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("getWPENInfo_args", oprot);

      oprot.writeFieldBegin(INCLUDE_INVALID_SUBSCRIBERS_FIELD_DESC);
      oprot.writeBool(this.includeInvalidSubscribers);
      oprot.writeFieldEnd();

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Reply form for getWPENInfo, laid out like getDeviceServicesInfo_result but with WPENInfo
   * elements.
   */
  public static final class getWPENInfo_result implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short)0);

    public List<WPENInfo> success;

    public getWPENInfo_result() {
    }

    public getWPENInfo_result(
        List<WPENInfo> success)
    {
      this();
      this.success = success;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) { 
          break;
        }
        byte type;
        switch (field.id)
        {
        case 0:
          type = field.type;
          if (type == 15) {
            {
              TList list = iprot.readListBegin();
              this.success = new ArrayList<WPENInfo>();
              for (int i = 0; i < list.size; ++i) {
                WPENInfo info = new WPENInfo();
                info.read(iprot);
                this.success.add(info);
              }

              iprot.readListEnd();
            }
          } else { 
            TProtocolUtil.skip(iprot, type, Integer.MAX_VALUE);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("getWPENInfo_result", oprot);

      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList((byte) 12, this.success.size()));
          for (WPENInfo info: this.success)          {
            info.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
