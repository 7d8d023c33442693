/*
 * Synchronous Thrift client for four lookups, each keyed by a device uuid and returning a string.
 * All four go through one shared routine: it writes a CALL message with the uuid as field 1,
 * flushes, then blocks reading the reply from the input protocol. A client holds one sequence
 * counter and one pair of protocols, so calls on the same client must not overlap. Each reply is
 * checked against the id of the call just sent.
 */
package com.zalsalia.whisperlink.security.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import app.text.TextHelper;

/**
 * Thrift client of the core's internal authentication service ("amzn.auth.in"), which holds the
 * key data, serial number and type of the devices it has authenticated.
 */
public class AuthDaemonInternal {

  public interface Iface {

    public String getKeyDataFor(String deviceUuid) throws TException;

    public String getDeviceSerialNumberFor(String deviceUuid) throws TException;

    public String getDeviceSerialNumberWithoutForceUpdateFor(String deviceUuid) throws TException;

    public String getDeviceTypeFor(String deviceUuid) throws TException;

  }

  public static class Client implements TServiceClient, Iface {
    /**
     * Factory for generic Thrift code; the one-protocol form uses the same protocol for reading
     * and writing.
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

    /**
     * Shared by every method's argument struct, since each method takes only the uuid.
     */
    public static final TField DEVICE_UUID_FIELD_DESC = new TField("deviceUuid", TType.STRING, (short)1);

    public Client(TProtocol iprot, TProtocol oprot)
    {
      iprot_ = iprot;
      oprot_ = oprot;
    }

    public TProtocol iprot_;
    public TProtocol oprot_;
    /**
     * Starts at 0 and is incremented before each send, so the first call uses id 1.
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

    public String getKeyDataFor(String deviceUuid) throws TException {
      return call("getKeyDataFor", deviceUuid);
    }

    public String getDeviceSerialNumberFor(String deviceUuid) throws TException {
      return call("getDeviceSerialNumberFor", deviceUuid);
    }

    public String getDeviceSerialNumberWithoutForceUpdateFor(String deviceUuid) throws TException {
      return call("getDeviceSerialNumberWithoutForceUpdateFor", deviceUuid);
    }

    public String getDeviceTypeFor(String deviceUuid) throws TException {
      return call("getDeviceTypeFor", deviceUuid);
    }

    /** Every method takes the device uuid as field 1 and answers a string as field 0. */
    private String call(String method, String deviceUuid) throws TException {
      oprot_.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++seqid_));
      // The struct name passed is the method name plus _args, for example getKeyDataFor_args.
      TextHelper.writeStructStart(method + "_args", oprot_);
      // A null uuid sends an empty argument struct instead of failing here.
      if (deviceUuid != null) {
        oprot_.writeFieldBegin(DEVICE_UUID_FIELD_DESC);
        oprot_.writeString(deviceUuid);
        oprot_.writeFieldEnd();
      }
      oprot_.writeFieldStop();
      oprot_.writeStructEnd();
      oprot_.writeMessageEnd();
      // The read below blocks until the reply arrives, so the request must be flushed out first.
      oprot_.getTransport().flush();

      TMessage msg = iprot_.readMessageBegin();
      // An error raised by the server arrives as an EXCEPTION message, which is read and rethrown
      // as a TApplicationException.
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        iprot_.readMessageEnd();
        throw x;
      }
      // A reply carrying any other id, for example 4 when 5 was sent, is rejected before its body
      // is read.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, method + " failed: out of sequence response");
      }
      String success = null;
      iprot_.readStructBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == TType.STOP) {
          break;
        }
        // Only field 0 of type string counts as the result; any other field, including field 0
        // with another type, is skipped.
        if (field.id == 0 && field.type == TType.STRING) {
          success = iprot_.readString();
        } else {
          TProtocolUtil.skip(iprot_, field.type);
        }
        iprot_.readFieldEnd();
      }
      iprot_.readStructEnd();
      iprot_.readMessageEnd();
      // A reply without a string in field 0 raises an error, so these methods never return null.
      if (success == null) {
        throw new TApplicationException(TApplicationException.MISSING_RESULT, method + " failed: unknown result");
      }
      return success;
    }
  }
}
