/*
 * Carries four property-broker calls over Apache Thrift protocols, each taking a publisher
 * Description and source Device, three also taking a Property list, and each answering with a
 * ResultCode. Client wraps the arguments in the call's _args struct, writes it inside a CALL
 * message, flushes, then decodes the reply into the matching _result struct. Processor reads the
 * message name, decodes the same _args struct, invokes an Iface implementation and writes a REPLY
 * with the caller's sequence id. Both sides rely on the field ids and types in the struct
 * constants agreeing, and a Client must read each reply before sending again.
 */
package com.zalsalia.whisperlink.service.event;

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

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container only; the behaviour lives in the nested static types, reached as
 * PropertyBroker.Client, PropertyBroker.Processor and the per-call structs.
 */
public class PropertyBroker {

  /**
   * Blocking stub: each method is one write, flush and read round trip on the protocols given at
   * construction, so one instance can carry only one call at a time.
   */
  public static class Client implements TServiceClient, Iface {
    /**
     * iprot_ is read for replies and oprot_ is written for requests; Factory.getClient(prot) makes
     * both the same object.
     */
    public TProtocol iprot_;
    public TProtocol oprot_;
    /**
     * Sequence counter starting at 0; each call pre-increments it and expects the reply to echo
     * the new value, so the first call sends and expects 1.
     */
    public int seqid_;
    
    public Client(TProtocol iprot, TProtocol oprot) {
      iprot_ = iprot;
      oprot_ = oprot;
    }
    
    public TProtocol getInputProtocol() {
      return iprot_;
    }
    
    public TProtocol getOutputProtocol() {
      return oprot_;
    }

    /**
     * Returns the ResultCode the server placed in field 0 of the reply; a server-side application
     * error arrives as a thrown TApplicationException rather than a return value.
     */
    public ResultCode registerProperties(Description publisher, List<Property> properties, Device sourceDevice) throws TException {
      // Type byte 1 is TMessageType.CALL; the incremented seqid_ is the value the reply check
      // below compares against.
      oprot_.writeMessageBegin(new TMessage("registerProperties", (byte)1, ++seqid_));
      registerProperties_args args = new registerProperties_args(publisher, properties, sourceDevice);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // Flushing before reading is required: without it the request can stay in a transport buffer
      // while readMessageBegin waits for a reply that is never sent.
      oprot_.getTransport().flush();

      // Reads the reply header, which is expected to carry the same seqid_ that the request just
      // sent.
      TMessage msg = iprot_.readMessageBegin();
      // The server answered with an exception message instead of a REPLY; its body is decoded and
      // the message end consumed before throwing, so the input protocol is left at a message
      // boundary.
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // Example: after two calls seqid_ is 2; a reply stamped 1, a late answer to the first call,
      // is rejected here rather than taken as the answer to the second.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerProperties failed: out of sequence response");
      }
      // The result struct is decoded only after both the exception and sequence checks have
      // passed.
      registerProperties_result result = new registerProperties_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      // success stays null when the reply lacks field 0 or carries it with a type other than I32,
      // as the result struct's read shows; Processor also produces such a reply when its Iface
      // returns null, since write omits a null success.
      if (result.success != null) {
        return result.success;
      }
      // Reached only when no usable result was decoded; MISSING_RESULT separates an empty reply
      // from a transport or sequence failure.
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerProperties failed: unknown result");
    }

    /**
     * Same round trip as registerProperties, differing only in the message name and in using the
     * registerExtendedProperties struct pair; the reply checks are identical.
     */
    public ResultCode registerExtendedProperties(Description publisher, List<Property> properties, Device sourceDevice) throws TException {
      oprot_.writeMessageBegin(new TMessage("registerExtendedProperties", (byte)1, ++seqid_));
      registerExtendedProperties_args args = new registerExtendedProperties_args(publisher, properties, sourceDevice);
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
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerExtendedProperties failed: out of sequence response");
      }
      registerExtendedProperties_result result = new registerExtendedProperties_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerExtendedProperties failed: unknown result");
    }

    /**
     * Sends only publisher and sourceDevice; its args struct numbers sourceDevice as field 2,
     * unlike the three-argument calls, where it is field 3.
     */
    public ResultCode deregisterAllProperties(Description publisher, Device sourceDevice) throws TException {
      oprot_.writeMessageBegin(new TMessage("deregisterAllProperties", (byte)1, ++seqid_));
      deregisterAllProperties_args args = new deregisterAllProperties_args(publisher, sourceDevice);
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
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterAllProperties failed: out of sequence response");
      }
      deregisterAllProperties_result result = new deregisterAllProperties_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "deregisterAllProperties failed: unknown result");
    }

    /**
     * The list argument travels as field 2 named changedProperties; otherwise the round trip
     * matches the other calls.
     */
    public ResultCode publisherPropertiesChanged(Description publisher, List<Property> changedProperties, Device sourceDevice) throws TException {
      oprot_.writeMessageBegin(new TMessage("publisherPropertiesChanged", (byte)1, ++seqid_));
      publisherPropertiesChanged_args args = new publisherPropertiesChanged_args(publisher, changedProperties, sourceDevice);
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
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "publisherPropertiesChanged failed: out of sequence response");
      }
      publisherPropertiesChanged_result result = new publisherPropertiesChanged_result();
      result.read(iprot_);
      iprot_.readMessageEnd();
      if (result.success != null) {
        return result.success;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "publisherPropertiesChanged failed: unknown result");
    }
    /**
     * Lets code that accepts a TServiceClientFactory create Clients over a protocol it supplies.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      /**
       * One protocol serves both directions, so requests and replies share a single protocol
       * object.
       */
      public Client getClient(TProtocol prot) {
        return new Client(prot, prot);
      }
      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

  }
  /**
   * Contract shared by both sides: Client implements it by remote calls, and Processor forwards
   * each decoded call to an implementation of it.
   */
  public static interface Iface {
    
    public ResultCode registerProperties(Description publisher, List<Property> properties, Device sourceDevice) throws TException;
    
    public ResultCode registerExtendedProperties(Description publisher, List<Property> properties, Device sourceDevice) throws TException;
    
    public ResultCode deregisterAllProperties(Description publisher, Device sourceDevice) throws TException;
    
    public ResultCode publisherPropertiesChanged(Description publisher, List<Property> changedProperties, Device sourceDevice) throws TException;
    
  }

  /**
   * Server-side dispatcher: decodes one incoming message per process call, routes it by method
   * name to iface_, and writes the reply on oprot.
   */
  public static class Processor<I extends Iface> implements TProcessor {
    /**
     * Receives every decoded call; its return value becomes the reply's success field.
     */
    public Iface iface_;
    public Processor(Iface iface) {
      iface_ = iface;
    }
    
    /**
     * Passes a null header so the three-argument form reads the message header itself.
     */
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
      return process(iprot, oprot, null);
    }
    
    /**
     * Callers that have already read the message header pass it as msg so it is not read twice;
     * with null the header is read here first.
     */
    public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
      if (msg == null) {
        msg = iprot.readMessageBegin();
      }
      // The request's seqid is copied into each REPLY so the Client's sequence check accepts it.
      int seqid = msg.seqid;
      try {
        // Each branch keeps the same order: read args, finish the incoming message, call iface_,
        // then write the reply; reading the whole request before the call keeps the input aligned
        // for the next message.
        if (msg.name.equals("registerProperties")) {
          registerProperties_args args = new registerProperties_args();
          args.read(iprot);
          iprot.readMessageEnd();
          registerProperties_result result = new registerProperties_result();
          // An exception from the Iface other than a TProtocolException is not caught here and
          // leaves process without any reply being written.
          result.success = iface_.registerProperties(args.publisher, args.properties, args.sourceDevice);
          // A null return from iface_ goes out as a reply without field 0, which the Client turns
          // into MISSING_RESULT.
          oprot.writeMessageBegin(new TMessage("registerProperties", TMessageType.REPLY, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else if (msg.name.equals("registerExtendedProperties")) {
          registerExtendedProperties_args args = new registerExtendedProperties_args();
          args.read(iprot);
          iprot.readMessageEnd();
          registerExtendedProperties_result result = new registerExtendedProperties_result();
          result.success = iface_.registerExtendedProperties(args.publisher, args.properties, args.sourceDevice);
          oprot.writeMessageBegin(new TMessage("registerExtendedProperties", TMessageType.REPLY, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else if (msg.name.equals("deregisterAllProperties")) {
          deregisterAllProperties_args args = new deregisterAllProperties_args();
          args.read(iprot);
          iprot.readMessageEnd();
          deregisterAllProperties_result result = new deregisterAllProperties_result();
          result.success = iface_.deregisterAllProperties(args.publisher, args.sourceDevice);
          oprot.writeMessageBegin(new TMessage("deregisterAllProperties", TMessageType.REPLY, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else if (msg.name.equals("publisherPropertiesChanged")) {
          publisherPropertiesChanged_args args = new publisherPropertiesChanged_args();
          args.read(iprot);
          iprot.readMessageEnd();
          publisherPropertiesChanged_result result = new publisherPropertiesChanged_result();
          result.success = iface_.publisherPropertiesChanged(args.publisher, args.changedProperties, args.sourceDevice);
          oprot.writeMessageBegin(new TMessage("publisherPropertiesChanged", TMessageType.REPLY, seqid));
          result.write(oprot);
          oprot.writeMessageEnd();
        } else {
          // Unknown name: the argument struct is skipped unread so the input stays aligned, and
          // the caller gets an UNKNOWN_METHOD exception message with its own name and seqid;
          // process still returns true afterwards.
          TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
          iprot.readMessageEnd();
          TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '"+msg.name+"'");
          oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
        }
        // One flush covers every branch above, including the unknown-method reply.
        oprot.getTransport().flush();
        return true;
      } catch (TProtocolException e) {
        // Consumes the end of the incoming message before the error reply is written.
        iprot.readMessageEnd();
        TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
        // TextHelper receives an EXCEPTION header carrying the request's name and seqid, the
        // exception and oprot.
        TextHelper.writeMessage(oprot, new TMessage(msg.name, TMessageType.EXCEPTION, seqid), x, oprot);
        return false;
      }
    }
  }

  /**
   * Wire form of the registerProperties request: publisher as field 1, the property list as field
   * 2, sourceDevice as field 3.
   */
  public static final class registerProperties_args implements Serializable 
    {
    public Description publisher;
    public List<Property> properties;
    public Device sourceDevice;

    /**
     * These descriptors fix name, wire type and id for write; read matches on id and type only, so
     * the names here do not affect decoding.
     */
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short)1);
    public static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.LIST, (short)2);
    public static final TField SOURCE_DEVICE_FIELD_DESC = new TField("sourceDevice", TType.STRUCT, (short)3);

    /**
     * Empty form that Processor fills in through read.
     */
    public registerProperties_args() {
    }

    /**
     * Stores the given references as they are; write later serializes whatever these objects hold
     * at that time.
     */
    public registerProperties_args(Description publisher, List<Property> properties, Device sourceDevice) {
      this.publisher = publisher;
      this.properties = properties;
      this.sourceDevice = sourceDevice;
    }

    /**
     * Reads fields until STOP in whatever order they arrive; unknown ids and known ids with the
     * wrong type are skipped, leaving that member null. Example: a field 1 sent as I32 is skipped,
     * so publisher stays null and reaches the Iface as null.
     */
    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // The STOP marker written by the sender's writeFieldStop ends the loop.
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 1: 
            // A new Description is created for each occurrence, so a repeated field 1 replaces the
            // earlier value.
            if (field.type == TType.STRUCT) {
              this.publisher = new Description();
              this.publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2: 
            if (field.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // The list header's size presizes the ArrayList and bounds the loop; a header of
                // size 3 reads exactly three Property structs, and size 0 yields an empty,
                // non-null list.
                this.properties = new ArrayList<Property>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  Property _elem2;
                  _elem2 = new Property();
                  _elem2.read(iprot);
                  this.properties.add(_elem2);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3: 
            if (field.type == TType.STRUCT) {
              this.sourceDevice = new Device();
              this.sourceDevice.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          // Ids this struct does not know are consumed and dropped, so a sender with extra fields
          // still decodes.
          default: 
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }
        // readFieldEnd follows every field, skipped ones included, so the protocol's field state
        // stays consistent.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Null members are omitted rather than written, so the receiver sees them as absent and leaves
     * them null; present fields go out in id order 1, 2, 3.
     */
    public void write(TProtocol oprot) throws TException {
      // The struct's name and the output protocol go to TextHelper before any field is written;
      // writeStructEnd at the end closes the struct.
      TextHelper.writeStructStart("registerProperties_args", oprot);
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.properties != null) {
        oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
        {
          // The header declares STRUCT elements and a count of size(), and the loop must then
          // write exactly that many Property values, so the list must not change while it is being
          // written.
          oprot.writeListBegin(new TList(TType.STRUCT, this.properties.size()));
          for (Property _iter3 : this.properties)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (this.sourceDevice != null) {
        oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
        this.sourceDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      // This STOP marker is what ends the reader's field loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Reply body for registerProperties: a single optional field 0 holding the ResultCode as an I32.
   */
  public static final class registerProperties_result implements Serializable 
    {
    public ResultCode success;

    /**
     * Id 0 keeps the return value apart from the argument ids, which start at 1.
     */
    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short)0);

    public registerProperties_result() {
    }

    public registerProperties_result(ResultCode success) {
      this.success = success;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 0: 
            if (field.type == TType.I32) {
              // The received integer is mapped back to a ResultCode through findByValue; a field 0
              // of any other type is skipped instead.
              this.success = ResultCode.findByValue(iprot.readI32());
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("registerProperties_result", oprot);

      // Field 0 is written only for a non-null success, carrying getValue() as its I32 form.
      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(this.success.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Same field layout and read and write rules as registerProperties_args; only the struct name
   * handed to TextHelper differs.
   */
  public static final class registerExtendedProperties_args implements Serializable 
    {
    public Description publisher;
    public List<Property> properties;
    public Device sourceDevice;

    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short)1);
    public static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.LIST, (short)2);
    public static final TField SOURCE_DEVICE_FIELD_DESC = new TField("sourceDevice", TType.STRUCT, (short)3);

    public registerExtendedProperties_args() {
    }

    public registerExtendedProperties_args(Description publisher, List<Property> properties, Device sourceDevice) {
      this.publisher = publisher;
      this.properties = properties;
      this.sourceDevice = sourceDevice;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 1: 
            if (field.type == TType.STRUCT) {
              this.publisher = new Description();
              this.publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2: 
            if (field.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                this.properties = new ArrayList<Property>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  Property _elem2;
                  _elem2 = new Property();
                  _elem2.read(iprot);
                  this.properties.add(_elem2);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3: 
            if (field.type == TType.STRUCT) {
              this.sourceDevice = new Device();
              this.sourceDevice.read(iprot);
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("registerExtendedProperties_args", oprot);
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.properties != null) {
        oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, this.properties.size()));
          for (Property _iter3 : this.properties)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (this.sourceDevice != null) {
        oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
        this.sourceDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Reply body for registerExtendedProperties, laid out like registerProperties_result.
   */
  public static final class registerExtendedProperties_result implements Serializable 
    {
    public ResultCode success;

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short)0);

    public registerExtendedProperties_result() {
    }

    public registerExtendedProperties_result(ResultCode success) {
      this.success = success;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 0: 
            if (field.type == TType.I32) {
              this.success = ResultCode.findByValue(iprot.readI32());
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("registerExtendedProperties_result", oprot);

      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(this.success.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Two-field request: publisher as id 1 and sourceDevice as id 2, so a sender putting
   * sourceDevice under id 3 would have it skipped by the default branch.
   */
  public static final class deregisterAllProperties_args implements Serializable 
    {
    public Description publisher;
    public Device sourceDevice;

    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short)1);
    public static final TField SOURCE_DEVICE_FIELD_DESC = new TField("sourceDevice", TType.STRUCT, (short)2);

    public deregisterAllProperties_args() {
    }

    public deregisterAllProperties_args(Description publisher, Device sourceDevice) {
      this.publisher = publisher;
      this.sourceDevice = sourceDevice;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 1: 
            if (field.type == TType.STRUCT) {
              this.publisher = new Description();
              this.publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          // Id 2 here is the device struct, not a list as in the three-field request structs.
          case 2: 
            if (field.type == TType.STRUCT) {
              this.sourceDevice = new Device();
              this.sourceDevice.read(iprot);
            } else {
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

    /**
     * Writes ids 1 and 2 in order, omitting null members.
     */
    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("deregisterAllProperties_args", oprot);
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.sourceDevice != null) {
        oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
        this.sourceDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Reply body for deregisterAllProperties, laid out like the other result structs.
   */
  public static final class deregisterAllProperties_result implements Serializable 
    {
    public ResultCode success;

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short)0);

    public deregisterAllProperties_result() {
    }

    public deregisterAllProperties_result(ResultCode success) {
      this.success = success;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 0: 
            if (field.type == TType.I32) {
              this.success = ResultCode.findByValue(iprot.readI32());
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("deregisterAllProperties_result", oprot);

      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(this.success.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Request for publisherPropertiesChanged; same ids as registerProperties_args, with the list
   * held in changedProperties.
   */
  public static final class publisherPropertiesChanged_args implements Serializable 
    {
    public Description publisher;
    public List<Property> changedProperties;
    public Device sourceDevice;

    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short)1);
    public static final TField CHANGED_PROPERTIES_FIELD_DESC = new TField("changedProperties", TType.LIST, (short)2);
    public static final TField SOURCE_DEVICE_FIELD_DESC = new TField("sourceDevice", TType.STRUCT, (short)3);

    public publisherPropertiesChanged_args() {
    }

    public publisherPropertiesChanged_args(Description publisher, List<Property> changedProperties, Device sourceDevice) {
      this.publisher = publisher;
      this.changedProperties = changedProperties;
      this.sourceDevice = sourceDevice;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 1: 
            if (field.type == TType.STRUCT) {
              this.publisher = new Description();
              this.publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2: 
            if (field.type == TType.LIST) {
              {
                // Same presized list decoding as registerProperties_args.read, storing into
                // changedProperties.
                TList _list4 = iprot.readListBegin();
                this.changedProperties = new ArrayList<Property>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5)
                {
                  Property _elem6;
                  _elem6 = new Property();
                  _elem6.read(iprot);
                  this.changedProperties.add(_elem6);
                }
                iprot.readListEnd();
              }
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3: 
            if (field.type == TType.STRUCT) {
              this.sourceDevice = new Device();
              this.sourceDevice.read(iprot);
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("publisherPropertiesChanged_args", oprot);
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      // A null changedProperties leaves field 2 off the wire entirely, which the reader turns back
      // into null, not an empty list.
      if (this.changedProperties != null) {
        oprot.writeFieldBegin(CHANGED_PROPERTIES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, this.changedProperties.size()));
          for (Property _iter7 : this.changedProperties)
          {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (this.sourceDevice != null) {
        oprot.writeFieldBegin(SOURCE_DEVICE_FIELD_DESC);
        this.sourceDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Reply body for publisherPropertiesChanged: a single optional I32 field 0.
   */
  public static final class publisherPropertiesChanged_result implements Serializable 
    {
    public ResultCode success;

    public static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short)0);

    public publisherPropertiesChanged_result() {
    }

    public publisherPropertiesChanged_result(ResultCode success) {
      this.success = success;
    }

    /**
     * A field 0 of any type other than I32 is skipped, leaving success null so the Client reports
     * MISSING_RESULT.
     */
    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        switch (field.id)
        {
          case 0: 
            if (field.type == TType.I32) {
              this.success = ResultCode.findByValue(iprot.readI32());
            } else {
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

    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("publisherPropertiesChanged_result", oprot);

      // As in the other result structs, a null success writes no field, and only STOP follows.
      if (this.success != null) {
        oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
        oprot.writeI32(this.success.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
