/*
 * Carries property-change notifications between devices over Thrift as one-way calls. Client turns
 * each of three callbacks into a CALL message that holds the matching *_args struct and flushes it
 * without reading any reply. Processor reads a message header, decodes the same args struct chosen
 * by method name, and forwards the values to an Iface implementation. The args structs are the
 * wire contract shared by both sides, so changing a field id or type on one side breaks decoding
 * on the other.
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

import java.util.ArrayList;
import java.util.List;

public class PropertyChangeCallback {

  /**
   * Receiver-side callbacks that Processor invokes after decoding a message; any field absent on
   * the wire arrives here as null.
   */
  public interface Iface {

    public void onPropertyChanged(Device publishingDevice, Description publisher, Property changedProperty) throws TException;

    public void onPropertiesChanged(Device publishingDevice, Description publisher, List<Property> properties) throws TException;

    public void publisherDeregistered(Device publishingDevice, Description publisher) throws TException;

  }

  /**
   * Sends through oprot_ only: iprot_ is stored and exposed, but no method here reads from it,
   * since none of the calls waits for a reply.
   */
  public static class Client implements TServiceClient, Iface {
    /**
     * With a single protocol, the client reads and writes through the same object.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      @Override
      public Client getClient(TProtocol prot) {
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
     * Incremented before each send, so the first message carries sequence id 1, the second 2, and
     * so on; Processor echoes it in any exception reply.
     */
    public int seqid_;

    public TProtocol getInputProtocol()
    {
      return iprot_;
    }

    public TProtocol getOutputProtocol()
    {
      return oprot_;
    }

    @Override
    public void onPropertyChanged(Device publishingDevice, Description publisher, Property changedProperty) throws TException
    {
      // The order is header, args struct, end marker, then flush; the flush hands the buffered
      // bytes to the transport, and without it a buffering transport may hold the call back.
      oprot_.writeMessageBegin(new TMessage("onPropertyChanged", TMessageType.CALL, ++seqid_));
      new onPropertyChanged_args(publishingDevice, publisher, changedProperty).write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

    @Override
    public void onPropertiesChanged(Device publishingDevice, Description publisher, List<Property> properties) throws TException
    {
      // A null list is left out of the message entirely, while an empty list is sent with size 0.
      oprot_.writeMessageBegin(new TMessage("onPropertiesChanged", TMessageType.CALL, ++seqid_));
      new onPropertiesChanged_args(publishingDevice, publisher, properties).write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

    @Override
    public void publisherDeregistered(Device publishingDevice, Description publisher) throws TException
    {
      // Carries only the two identifying structs and no property data.
      oprot_.writeMessageBegin(new TMessage("publisherDeregistered", TMessageType.CALL, ++seqid_));
      new publisherDeregistered_args(publishingDevice, publisher).write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

  }
  /**
   * Each process call consumes exactly one message from iprot and calls the matching method on
   * iface_; oprot is written only for error replies.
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
        // Passing null makes the three-argument form read the header itself.
        return process(iprot, oprot, null);
    }

    /**
     * Lets a caller that has already read the message header hand it over, so the header is not
     * read twice from the stream.
     */
    public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException
    {
        if (msg == null) {
            msg = iprot.readMessageBegin();
        }
        try {
          // Arguments and the message end are consumed before the handler runs, so the stream is
          // already past this message when the handler is called. True is returned without writing
          // anything, which matches the Client's no-reply calls.
          if (msg.name.equals("onPropertyChanged")) {
                onPropertyChanged_args args = new onPropertyChanged_args();
                args.read(iprot);
                iprot.readMessageEnd();
                iface_.onPropertyChanged(args.publishingDevice, args.publisher, args.changedProperty);
                return true;
            } else if (msg.name.equals("onPropertiesChanged")) {
                onPropertiesChanged_args args = new onPropertiesChanged_args();
                args.read(iprot);
                iprot.readMessageEnd();
                iface_.onPropertiesChanged(args.publishingDevice, args.publisher, args.properties);
                return true;
            } else if (msg.name.equals("publisherDeregistered")) {
                publisherDeregistered_args args = new publisherDeregistered_args();
                args.read(iprot);
                iprot.readMessageEnd();
                iface_.publisherDeregistered(args.publishingDevice, args.publisher);
                return true;
            } else {
              // For an unknown name, the payload is skipped as a struct so the stream stays
              // aligned. An EXCEPTION message with UNKNOWN_METHOD is then written, echoing the
              // caller's name and seqid, and true is still returned.
              TProtocolUtil.skip(iprot, TType.STRUCT, Integer.MAX_VALUE);
              iprot.readMessageEnd();
              TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
              oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
              x.write(oprot);
              oprot.writeMessageEnd();
              oprot.getTransport().flush();
              return true;
            }
        } catch (TProtocolException e) {
            // Only a TProtocolException lands here, whether it comes from decoding or from the
            // handler; other TExceptions propagate to the caller. The reply echoes the original
            // name and seqid and carries PROTOCOL_ERROR with the exception's message.
            iprot.readMessageEnd();
            TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
            TextHelper.writeMessage(oprot, new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid), x, oprot);
        }
        // Reached only after the protocol-error branch; every other path returns true or throws.
        return false;
      }

  }

  /**
   * The wire form of onPropertyChanged's parameters has three struct fields: 1 publishingDevice, 2
   * publisher, 3 changedProperty. Client fills it through the three-argument constructor and
   * writes it; Processor creates it empty and reads into it.
   */
  public static final class onPropertyChanged_args implements java.io.Serializable {
    public static final TField PUBLISHING_DEVICE_FIELD_DESC = new TField("publishingDevice", TType.STRUCT, (short) 1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short) 2);
    public static final TField CHANGED_PROPERTY_FIELD_DESC = new TField("changedProperty", TType.STRUCT, (short) 3);

    public Device publishingDevice;
    public Description publisher;
    public Property changedProperty;

    public onPropertyChanged_args() {
      super();
    }

    public onPropertyChanged_args(Device publishingDevice, Description publisher, Property changedProperty) {
      this();
      this.publishingDevice = publishingDevice;
      this.publisher = publisher;
      this.changedProperty = changedProperty;
    }

    public void read(TProtocol iprot) throws TException
    {
      iprot.readStructBegin();
      while (true)
        {
          // Fields are read in any order until the STOP marker. A known id with an unexpected wire
          // type is skipped rather than decoded, and unknown ids are skipped too, so extra fields
          // from a sender are tolerated; a field never seen stays null.
          TField field = iprot.readFieldBegin();
          if (field.type == TType.STOP) {
            break;
          }
          switch (field.id)
            {
            case 1:
              if (field.type == TType.STRUCT) {
                // A fresh struct is decoded and only then assigned, so a repeated field id
                // replaces the earlier value.
                Device struct = new Device();
                struct.read(iprot);
                this.publishingDevice = struct;
              } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              }
              break;
            case 2:
              if (field.type == TType.STRUCT) {
                Description struct = new Description();
                struct.read(iprot);
                this.publisher = struct;
              } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              }
              break;
            case 3:
              if (field.type == TType.STRUCT) {
                Property struct = new Property();
                struct.read(iprot);
                this.changedProperty = struct;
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

    public void write(TProtocol oprot) throws TException
    {
      // A null field is omitted, which is how the reader ends up with null for it; the STOP marker
      // written after the fields is what ends the reader's loop.
      TextHelper.writeStructStart("onPropertyChanged_args", oprot);
      if (this.publishingDevice != null) {
        oprot.writeFieldBegin(PUBLISHING_DEVICE_FIELD_DESC);
        this.publishingDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.changedProperty != null) {
        oprot.writeFieldBegin(CHANGED_PROPERTY_FIELD_DESC);
        this.changedProperty.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Same layout as onPropertyChanged_args, except that field 3 is a list of Property structs.
   */
  public static final class onPropertiesChanged_args implements java.io.Serializable {
    public static final TField PUBLISHING_DEVICE_FIELD_DESC = new TField("publishingDevice", TType.STRUCT, (short) 1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short) 2);
    public static final TField PROPERTIES_FIELD_DESC = new TField("properties", TType.LIST, (short) 3);

    public Device publishingDevice;
    public Description publisher;
    public List<Property> properties;

    public onPropertiesChanged_args() {
      super();
    }

    public onPropertiesChanged_args(Device publishingDevice, Description publisher, List<Property> properties) {
      this();
      this.publishingDevice = publishingDevice;
      this.publisher = publisher;
      this.properties = properties;
    }

    public void read(TProtocol iprot) throws TException
    {
      iprot.readStructBegin();
      while (true)
        {
          TField field = iprot.readFieldBegin();
          if (field.type == TType.STOP) {
            break;
          }
          switch (field.id)
            {
            case 1:
              if (field.type == TType.STRUCT) {
                Device struct = new Device();
                struct.read(iprot);
                this.publishingDevice = struct;
              } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              }
              break;
            case 2:
              if (field.type == TType.STRUCT) {
                Description struct = new Description();
                struct.read(iprot);
                this.publisher = struct;
              } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              }
              break;
            case 3:
              if (field.type == TType.LIST) {
                // The list header gives the element count, which both presizes the ArrayList and
                // bounds the loop, and every element is read as a Property struct. A count of 0
                // yields an empty list rather than null, so null and empty stay distinct across a
                // round trip.
                TList list = iprot.readListBegin();
                this.properties = new ArrayList<Property>(list.size);
                for (int i = 0; i < list.size; ++i)
                  {
                    Property element;
                    element = new Property();
                    element.read(iprot);
                    this.properties.add(element);
                  }
                iprot.readListEnd();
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

    public void write(TProtocol oprot) throws TException
    {
      TextHelper.writeStructStart("onPropertiesChanged_args", oprot);
      if (this.publishingDevice != null) {
        oprot.writeFieldBegin(PUBLISHING_DEVICE_FIELD_DESC);
        this.publishingDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.properties != null) {
        oprot.writeFieldBegin(PROPERTIES_FIELD_DESC);
        // The header carries element type STRUCT and the current size, and each Property follows
        // in iteration order.
        oprot.writeListBegin(new TList(TType.STRUCT, this.properties.size()));
        for (Property property : this.properties)
          {
            property.write(oprot);
          }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * A two-field variant that holds only the publishing device (id 1) and the publisher (id 2).
   */
  public static final class publisherDeregistered_args implements java.io.Serializable {
    public static final TField PUBLISHING_DEVICE_FIELD_DESC = new TField("publishingDevice", TType.STRUCT, (short) 1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", TType.STRUCT, (short) 2);

    public Device publishingDevice;
    public Description publisher;

    public publisherDeregistered_args() {
      super();
    }

    public publisherDeregistered_args(Device publishingDevice, Description publisher) {
      this();
      this.publishingDevice = publishingDevice;
      this.publisher = publisher;
    }

    public void read(TProtocol iprot) throws TException
    {
      iprot.readStructBegin();
      while (true)
        {
          TField field = iprot.readFieldBegin();
          if (field.type == TType.STOP) {
            break;
          }
          switch (field.id)
            {
            case 1:
              if (field.type == TType.STRUCT) {
                Device struct = new Device();
                struct.read(iprot);
                this.publishingDevice = struct;
              } else {
                TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
              }
              break;
            case 2:
              if (field.type == TType.STRUCT) {
                Description struct = new Description();
                struct.read(iprot);
                this.publisher = struct;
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

    public void write(TProtocol oprot) throws TException
    {
      TextHelper.writeStructStart("publisherDeregistered_args", oprot);
      if (this.publishingDevice != null) {
        oprot.writeFieldBegin(PUBLISHING_DEVICE_FIELD_DESC);
        this.publishingDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      if (this.publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        this.publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
