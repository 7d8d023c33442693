package com.zalsalia.whisperlink.service.event;

import a0.a.a.c;
import a0.a.a.h;
import a0.a.a.l;
import a0.a.a.m;
import a0.a.a.n.d;
import a0.a.a.n.f;
import a0.a.a.n.i_2;
import a0.a.a.n.j_2;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;

import app.text.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Client, processor and argument structs for the two extended property change calls, layered on
 * top of PropertyChangeCallback.
 */
public class ExtendedPropertyChangeCallback {

  /**
   * Sends calls as one-way messages: each writes and flushes a request and never reads a reply.
   */
  public static class Client extends PropertyChangeCallback.Client implements l, Iface {
    public Client(i_2 iprot_, i_2 oprot_) {
      super(iprot_, oprot_);
    }
    public void extendedPropertiesUpdated(Device publishingDevice, Description publisher, List<Property> changedProperties, DeviceCallback dataSource) throws h
    {
      // Message type 1 is a call; seqid_ is bumped first, so the first call sent carries 1.
      oprot_.writeMessageBegin(new a0.a.a.n.h("extendedPropertiesUpdated", (byte)1, ++seqid_));
      extendedPropertiesUpdated_args args = new extendedPropertiesUpdated_args(publishingDevice, publisher, changedProperties, dataSource);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      // Flushing is needed because nothing is read back that would push the bytes out otherwise.
      oprot_.getTransport().flush();
    }

    public void extendedPropertyUpdated(Device publishingDevice, Description publisher, Property changedProperty, DeviceCallback dataSource) throws h
    {
      oprot_.writeMessageBegin(new a0.a.a.n.h("extendedPropertyUpdated", (byte)1, ++seqid_));
      extendedPropertyUpdated_args args = new extendedPropertyUpdated_args(publishingDevice, publisher, changedProperty, dataSource);
      args.write(oprot_);
      oprot_.writeMessageEnd();
      oprot_.getTransport().flush();
    }

    /**
     * Builds clients; the single-protocol form uses the same protocol for input and output.
     */
    public static class Factory implements m<Client> {
      public Factory() {}
      public Client getClient(i_2 prot)
      {
        return new Client(prot, prot);
      }
      public Client getClient(i_2 iprot, i_2 oprot)
      {
        return new Client(iprot, oprot);
      }
    }

  }
  /**
   * Handles the two extended calls itself and passes any other method name to the parent
   * processor.
   */
  public static class Processor<I extends Iface> extends PropertyChangeCallback.Processor implements a0.a.a.i_2 {
    public Iface iface_;
    public Processor(Iface iface)
    {
      super(iface);
      iface_ = iface;
    }

    @Override
    public boolean process(i_2 iprot, i_2 oprot) throws h {
      // A null message makes the overload read the message header from iprot.
      return process(iprot, oprot, null);
    }

    @Override
    public boolean process(i_2 iprot, i_2 oprot, a0.a.a.n.h msg)
        throws h {
      // A header the caller has already read is reused, so the stream is not read a second time.
      a0.a.a.n.h msg1 = msg != null ? msg : iprot.readMessageBegin();
      int seqid = msg1.c;
      try {
        if (msg1.a.equals("extendedPropertyUpdated")) {
          extendedPropertyUpdated_args args = new extendedPropertyUpdated_args();
          args.read(iprot);
          iprot.readMessageEnd();
          // No reply is written on success, which matches the one-way client.
          iface_.extendedPropertyUpdated(args.publishingDevice, args.publisher, args.changedProperty, args.dataSource);
          return true;
        } else if (msg1.a.equals("extendedPropertiesUpdated")) {
          extendedPropertiesUpdated_args args = new extendedPropertiesUpdated_args();
          args.read(iprot);
          iprot.readMessageEnd();
          iface_.extendedPropertiesUpdated(args.publishingDevice, args.publisher, args.changedProperties, args.dataSource);
          return true;
        } else {
          // The header read here is passed on so the parent does not read another one from the
          // stream.
          return super.process(iprot, oprot, msg1);
        }
      } catch (j_2 ex) {
        // The message end is read so the input stream stays aligned for the next message.
        iprot.readMessageEnd();
        c a0AppEx = new c(7, ex.getMessage());
        // Type 3 marks an exception reply; it keeps the request's name and seqid so the caller can
        // match it to the request.
        TextHelper.writeMessage(oprot, new a0.a.a.n.h(msg1.a, (byte)3, seqid), a0AppEx, oprot);
        return false;
      }
    }

  }
  public static interface Iface extends PropertyChangeCallback.Iface{
    public void extendedPropertyUpdated(Device publishingDevice, Description publisher, Property changedProperty, DeviceCallback dataSource) throws h;
    public void extendedPropertiesUpdated(Device publishingDevice, Description publisher, List<Property> changedProperties, DeviceCallback dataSource) throws h;
  }
  /**
   * Wire struct for extendedPropertiesUpdated; a null field is left out when written and stays
   * null when absent on read.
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
     * Reads fields until the stop marker; ids or types it does not expect are skipped, so extra
     * fields from a newer peer are ignored.
     */
    public void read(i_2 iprot) throws h {
      d field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // Type 0 is the stop field that ends the struct.
        if (field.a == 0) {
          break;
        }
        switch (field.b)
        {
          case 1:
            // Type 12 is a nested struct; a field whose type does not match is skipped rather than
            // failing.
            if (field.a == 12) {
              publishingDevice = new Device();
              publishingDevice.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.a == 12) {
              publisher = new Description();
              publisher.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 3:
            // Type 15 is a list; its declared size gives the number of Property structs that
            // follow.
            if (field.a == 15) {
              f list = iprot.readListBegin();
              // The declared count is used as the initial capacity, so an empty list reads as an
              // empty ArrayList, not null.
              changedProperties = new ArrayList<Property>(list.b);
              for (int i = 0; i < list.b; ++i)
              {
                Property property;
                property = new Property();
                property.read(iprot);
                changedProperties.add(property);
              }
              iprot.readListEnd();
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 4:
            if (field.a == 12) {
              dataSource = new DeviceCallback();
              dataSource.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          default:
            a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Field ids written here must match the cases in read, since peers decode by id and type.
     */
    public void write(i_2 oprot) throws h {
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
        // The list header records element type 12 and the element count; a null element would fail
        // in Property.write.
        oprot.writeListBegin(new f((byte)12, changedProperties.size()));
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
      // The stop field is needed for the reader loop to end.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    public static final d PUBLISHING_DEVICE_FIELD_DESC = new d("publishingDevice", (byte)12, (short)1);
    public static final d PUBLISHER_FIELD_DESC = new d("publisher", (byte)12, (short)2);
    public static final d CHANGED_PROPERTIES_FIELD_DESC = new d("changedProperties", (byte)15, (short)3);
    public static final d DATA_SOURCE_FIELD_DESC = new d("dataSource", (byte)12, (short)4);
  }
  /**
   * Same layout as extendedPropertiesUpdated_args, except field 3 is one Property struct instead
   * of a list.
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

    /**
     * Ends at the stop field; unknown ids or mismatched types are skipped.
     */
    public void read(i_2 iprot) throws h {
      d field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        if (field.a == 0) {
          break;
        }
        switch (field.b)
        {
          case 1:
            if (field.a == 12) {
              publishingDevice = new Device();
              publishingDevice.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 2:
            if (field.a == 12) {
              publisher = new Description();
              publisher.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 3:
            // A list arriving in field 3 has type 15 instead of 12, so it is skipped and
            // changedProperty stays null.
            if (field.a == 12) {
              changedProperty = new Property();
              changedProperty.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          case 4:
            if (field.a == 12) {
              dataSource = new DeviceCallback();
              dataSource.read(iprot);
            } else {
              a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
            }
            break;
          default:
            a0.a.a.n.l.b(iprot, field.a, Integer.MAX_VALUE);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
    }

    /**
     * Only non-null fields are written; the field ids must stay in line with read.
     */
    public void write(i_2 oprot) throws h {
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

    public static final d PUBLISHING_DEVICE_FIELD_DESC = new d("publishingDevice", (byte)12, (short)1);
    public static final d PUBLISHER_FIELD_DESC = new d("publisher", (byte)12, (short)2);
    public static final d CHANGED_PROPERTY_FIELD_DESC = new d("changedProperty", (byte)12, (short)3);
    public static final d DATA_SOURCE_FIELD_DESC = new d("dataSource", (byte)12, (short)4);
  }

}
