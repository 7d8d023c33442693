/*
 * Adds two calls to PropertyChangeCallback's Thrift service: one carries a single changed Property
 * and the other carries a list of them. Client encodes each call as a CALL message (type 1) that
 * holds an args struct, then flushes without reading any reply. Processor reads the message
 * header, decodes the matching args struct and passes its fields to an Iface handler. Message
 * names it does not know go to the parent processor along with the header it has already read. The
 * two args classes use the same four field ids and differ only in whether field 3 is a list or a
 * single struct.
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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExtendedPropertyChangeCallback {

  /**
   * Sending side. oprot_ and seqid_ are used here but not declared in this class, so they come
   * from PropertyChangeCallback.Client.
   */
  public static class Client extends PropertyChangeCallback.Client implements TServiceClient, Iface {
    public Client(TProtocol iprot_, TProtocol oprot_) {
      super(iprot_, oprot_);
    }
    public void extendedPropertiesUpdated(Device publishingDevice, Description publisher, List<Property> changedProperties, DeviceCallback dataSource) throws TException
    {
      // Pre-increments the sequence number so each message gets a new id. The name string must
      // match the one Processor.process tests for, or the call falls through to the parent
      // processor.
      oprot_.writeMessageBegin(new TMessage("extendedPropertiesUpdated", (byte)1, ++seqid_));
      extendedPropertiesUpdated_args args = new extendedPropertiesUpdated_args(publishingDevice, publisher, changedProperties, dataSource);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // The flush sends the buffered bytes right away. Nothing is read back, so the call returns
      // once the bytes are out and errors on the receiving side never reach this caller.
      oprot_.getTransport().flush();
    }

    public void extendedPropertyUpdated(Device publishingDevice, Description publisher, Property changedProperty, DeviceCallback dataSource) throws TException
    {
      oprot_.writeMessageBegin(new TMessage("extendedPropertyUpdated", (byte)1, ++seqid_));
      extendedPropertyUpdated_args args = new extendedPropertyUpdated_args(publishingDevice, publisher, changedProperty, dataSource);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {}
      public Client getClient(TProtocol prot)
      {
        // Uses one protocol object for both input and output.
        return new Client(prot, prot);
      }
      public Client getClient(TProtocol iprot, TProtocol oprot)
      {
        return new Client(iprot, oprot);
      }
    }

  }
  /**
   * Receiving side. It keeps the handler in iface_ typed as the extended Iface so the two new
   * methods can be called, and the parent constructor gets the same object for the base methods.
   */
  public static class Processor<I extends Iface> extends PropertyChangeCallback.Processor implements TProcessor {
    public Iface iface_;
    public Processor(Iface iface)
    {
      super(iface);
      iface_ = iface;
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException {
      // Passing null makes the three-argument form read the message header itself.
      return process(iprot, oprot, null);
    }

    @Override
    public boolean process(TProtocol iprot, TProtocol oprot, TMessage msg)
        throws TException {
      // A caller that has already read the header passes it in. Reading it again here would
      // consume the start of the args struct instead.
      TMessage msg1 = msg != null ? msg : iprot.readMessageBegin();
      int seqid = msg1.seqid;
      try {
        // Names are matched exactly. For example, "extendedPropertyUpdated" decodes a single
        // Property, and any other name falls to the list form or to the parent.
        if (msg1.name.equals("extendedPropertyUpdated")) {
          extendedPropertyUpdated_args args = new extendedPropertyUpdated_args();
          args.read(iprot);
          // The message end is consumed before the handler runs, so the input is already past this
          // message even if the handler throws.
          iprot.readMessageEnd();
          // No reply is written on success, which matches the client, since it never waits for
          // one. Fields missing from the message arrive as null.
          iface_.extendedPropertyUpdated(args.publishingDevice, args.publisher, args.changedProperty, args.dataSource);
          return true;
        } else if (msg1.name.equals("extendedPropertiesUpdated")) {
          extendedPropertiesUpdated_args args = new extendedPropertiesUpdated_args();
          args.read(iprot);
          iprot.readMessageEnd();
          iface_.extendedPropertiesUpdated(args.publishingDevice, args.publisher, args.changedProperties, args.dataSource);
          return true;
        } else {
          // The header already read is forwarded so the parent does not try to read another one.
          return super.process(iprot, oprot, msg1);
        }
      } catch (TProtocolException ex) {
        // Closes the failed message before replying. The error goes back as an EXCEPTION message
        // (type 3) with the original name and seqid, wrapping a TApplicationException of type 7,
        // Thrift's protocol-error code.
        iprot.readMessageEnd();
        TApplicationException a0AppEx = new TApplicationException(7, ex.getMessage());
        TextHelper.writeMessage(oprot, new TMessage(msg1.name, (byte)3, seqid), a0AppEx, oprot);
        // Returning false reports that the message was not handled.
        return false;
      }
    }

  }
  /**
   * Handler contract. An implementation must also provide the parent interface's methods, because
   * the parent processor calls those for the other message names.
   */
  public static interface Iface extends PropertyChangeCallback.Iface{
    public void extendedPropertyUpdated(Device publishingDevice, Description publisher, Property changedProperty, DeviceCallback dataSource) throws TException;
    public void extendedPropertiesUpdated(Device publishingDevice, Description publisher, List<Property> changedProperties, DeviceCallback dataSource) throws TException;
  }
  /**
   * Wire form of the list call: field 1 is the device, 2 the description, 3 a list of Property and
   * 4 the callback. Each field is optional and stays null when absent.
   */
  public static final class extendedPropertiesUpdated_args implements Serializable {
    public Device publishingDevice;
    public Description publisher;
    public List<Property> changedProperties;
    public DeviceCallback dataSource;

    public extendedPropertiesUpdated_args() {}

    public extendedPropertiesUpdated_args(Device publishingDevice, Description publisher, List<Property> changedProperties, DeviceCallback dataSource) {
      this.publishingDevice = publishingDevice;
      this.publisher = publisher;
      this.changedProperties = changedProperties;
      this.dataSource = dataSource;
    }

    /**
     * Reads fields until the STOP marker (type 0). A known id with an unexpected wire type, or an
     * unknown id, is skipped rather than rejected, so senders with extra fields still decode. No
     * check is made for required fields.
     */
    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id)
        {
          case 1:
            // Type 12 is a Thrift struct. Any other type under id 1 is skipped and
            // publishingDevice stays null.
            if (field.type == 12) {
              publishingDevice = new Device();
              publishingDevice.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == 12) {
              publisher = new Description();
              publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            // Type 15 is a list, and the count in its header sizes the ArrayList. For example, a
            // header size of 3 reads exactly three Property structs. The element type recorded in
            // the header is not checked.
            if (field.type == 15) {
              TList list = iprot.readListBegin();
              changedProperties = new ArrayList<Property>(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                Property property;
                property = new Property();
                property.read(iprot);
                changedProperties.add(property);
              }
              iprot.readListEnd();
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 4:
            if (field.type == 12) {
              dataSource = new DeviceCallback();
              dataSource.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
        }

        // readFieldEnd runs after every field, skipped ones included, which keeps the protocol's
        // field state balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Writes only non-null fields, so a null on the sender arrives as null on the receiver. The
     * descriptors below must keep the ids and types that read() expects.
     */
    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("extendedPropertiesUpdated_args", oprot);
      if (publishingDevice != null) {
        oprot.writeFieldBegin(PUBLISHING_DEVICE_FIELD_DESC);
        publishingDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      if (publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (changedProperties != null) {
        oprot.writeFieldBegin(CHANGED_PROPERTIES_FIELD_DESC);
        // The list header declares struct elements (type 12) and the current size. Each element is
        // written through Property.write, so elements must be non-null.
        oprot.writeListBegin(new TList((byte)12, changedProperties.size()));
        for (Iterator<Property> iterator = changedProperties.iterator(); iterator.hasNext(); ) {
          Property property = iterator.next();
          property.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (dataSource != null) {
        oprot.writeFieldBegin(DATA_SOURCE_FIELD_DESC);
        dataSource.write(oprot);
        oprot.writeFieldEnd();
      }
      // This stop marker is what ends the read loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * The ids and type codes here must match the case labels in read(), or the receiver skips the
     * field.
     */
    public static final TField PUBLISHING_DEVICE_FIELD_DESC = new TField("publishingDevice", (byte)12, (short)1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", (byte)12, (short)2);
    public static final TField CHANGED_PROPERTIES_FIELD_DESC = new TField("changedProperties", (byte)15, (short)3);
    public static final TField DATA_SOURCE_FIELD_DESC = new TField("dataSource", (byte)12, (short)4);
  }
  /**
   * Single-property counterpart of the list form. It uses the same ids, but field 3 is one
   * Property struct instead of a list.
   */
  public static final class extendedPropertyUpdated_args implements Serializable {
    public Device publishingDevice;
    public Description publisher;
    public Property changedProperty;
    public DeviceCallback dataSource;

    public extendedPropertyUpdated_args() {}

    public extendedPropertyUpdated_args(Device publishingDevice, Description publisher, Property changedProperty, DeviceCallback dataSource) {
      this.publishingDevice = publishingDevice;
      this.publisher = publisher;
      this.changedProperty = changedProperty;
      this.dataSource = dataSource;
    }

    public void read(TProtocol iprot) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id)
        {
          case 1:
            if (field.type == 12) {
              publishingDevice = new Device();
              publishingDevice.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.type == 12) {
              publisher = new Description();
              publisher.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 3:
            // Field 3 here expects a struct (type 12). A list arriving under id 3 is skipped, and
            // changedProperty stays null.
            if (field.type == 12) {
              changedProperty = new Property();
              changedProperty.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            break;
          case 4:
            if (field.type == 12) {
              dataSource = new DeviceCallback();
              dataSource.read(iprot);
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
     * Same layout as the list form's write, except that field 3 carries one Property.
     */
    public void write(TProtocol oprot) throws TException {
      TextHelper.writeStructStart("extendedPropertyUpdated_args", oprot);
      if (publishingDevice != null) {
        oprot.writeFieldBegin(PUBLISHING_DEVICE_FIELD_DESC);
        publishingDevice.write(oprot);
        oprot.writeFieldEnd();
      }
      if (publisher != null) {
        oprot.writeFieldBegin(PUBLISHER_FIELD_DESC);
        publisher.write(oprot);
        oprot.writeFieldEnd();
      }
      if (changedProperty != null) {
        oprot.writeFieldBegin(CHANGED_PROPERTY_FIELD_DESC);
        changedProperty.write(oprot);
        oprot.writeFieldEnd();
      }
      if (dataSource != null) {
        oprot.writeFieldBegin(DATA_SOURCE_FIELD_DESC);
        dataSource.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    public static final TField PUBLISHING_DEVICE_FIELD_DESC = new TField("publishingDevice", (byte)12, (short)1);
    public static final TField PUBLISHER_FIELD_DESC = new TField("publisher", (byte)12, (short)2);
    public static final TField CHANGED_PROPERTY_FIELD_DESC = new TField("changedProperty", (byte)12, (short)3);
    public static final TField DATA_SOURCE_FIELD_DESC = new TField("dataSource", (byte)12, (short)4);
  }

}
