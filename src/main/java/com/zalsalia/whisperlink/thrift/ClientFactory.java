package com.zalsalia.whisperlink.thrift;

import org.apache.thrift.TApplicationException;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import com.zalsalia.whisperlink.thrift.impl.EndpointSerializer;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperplay.thrift.TFunctionMetadata;

import java.io.Closeable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Builds Thrift clients as dynamic proxies over a service interface, so no generated client class
 * is needed.
 */
public final class ClientFactory {

  public static final String TAG = "ClientFactory";

  public static interface Client {
    public void setClientProtocol_(Class<?> klass, TProtocol iprot, TProtocol oprot);
  }

  public static interface Connectable<T> extends Closeable {
    public void setConnection(ConnectionV2<T> conn);

    public ConnectionV2<T> getConnection();
  }

  /**
   * Answers only getClient with one or two protocols; every other factory call returns null.
   */
  public static class FactoryInvocationHandler<T> implements InvocationHandler {

    public Class<T> mClientClass;

    public FactoryInvocationHandler(Class<T> klass) {
      mClientClass = klass;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      String methodName = method.getName();

      if (methodName.equals("getClient")
          && (args.length == 1 || args.length == 2)) {
        Log.debug(TAG, "getClient called on synthetic Factory for " + mClientClass);
        Object obj = ClientFactory.createClient(mClientClass);

        if (args.length == 1) {
          ClientFactory.Client client = (Client) obj;
          // With a single protocol argument it serves as both input and output.
          client.setClientProtocol_(mClientClass, (TProtocol) args[0], (TProtocol) args[0]);
        } else {
          ClientFactory.Client client = (Client) obj;
          client.setClientProtocol_(mClientClass, (TProtocol) args[0], (TProtocol) args[1]);
        }
        return obj;
      }
      return null;
    }
  }

  /**
   * The proxy implements Client, TServiceClient, Connectable and the service interface, so one
   * handler serves protocol setup, connection control and service calls.
   */
  public static <T> T createClient(Class<T> klass) {
    ClassLoader classLoader = ClientFactory.class.getClassLoader();
    InvocationHandler handler = new ClientInvocationHandler<T>();
    Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{Client.class, TServiceClient.class, Connectable.class, klass}, handler);
    return (T) proxy;
  }

  public static <T> TServiceClientFactory<? extends TServiceClient> createClientFactory(Class<T> klass) {
    ClassLoader classLoader = ClientFactory.class.getClassLoader();
    InvocationHandler handler = new FactoryInvocationHandler<T>(klass);
    return (TServiceClientFactory<? extends TServiceClient>)
        Proxy.newProxyInstance(classLoader, new Class[]{TServiceClientFactory.class}, handler);
  }

  /**
   * One handler per proxy; invoke holds its lock for the whole request and reply, so calls on one
   * client never interleave on the wire.
   */
  public static class ClientInvocationHandler<T> extends ObjectInvocationHandler {

    public TProtocol mIprot;
    public TProtocol mOprot;

    public Class<T> mClientIface;
    public ConnectionV2<T> mConnection;

    /**
     * Incremented before each call is written; readResult expects the reply to carry the same
     * value.
     */
    public int mSeqid;

    private ClientInvocationHandler() {
      super();
    }

    // Connects a synthetic client to its service interface and protocols.
    // Calls whose protocol arguments are of the wrong type are ignored.
    //
    private void setClientProtocol(Object[] args) {
      if (args[1] instanceof TProtocol && args[2] instanceof TProtocol) {
        mClientIface = (Class<T>) args[0];
        mIprot = (TProtocol) args[1];
        mOprot = (TProtocol) args[2];

        Log.debug(TAG, "setClientProtocol called on synthetic Client");
      }
    }

    private void writeInvokationData(Method method,
                                     TFunctionMetadata metadata,
                                     Object[] args)
        throws Throwable {
      String invokeName = method.getName();
      Type[] invokeTypes = method.getGenericParameterTypes();
      short[] invokeIds = metadata.ids();
      EndpointSerializer epSerializer = (mConnection != null
          ? mConnection.getEndpointSerializer() : null);

      // Message type 1 is a call.
      mOprot.writeMessageBegin(new TMessage(invokeName, (byte) 1, ++mSeqid));
      mOprot.writeStructBegin(new TStruct(invokeName + "_args"));
      if (args != null) {
        // The main body of the message is an array of objects.
        //

        for (int pos = 0; pos < args.length; pos++) {
          // Parameter pos is written under metadata id pos, so ids() must list one id per
          // parameter in declaration order.
          MarshalHelper.writeField(mOprot, invokeIds[pos], invokeTypes[pos], args[pos], invokeName, true, epSerializer);
        }
      }
      mOprot.writeFieldStop();
      mOprot.writeStructEnd();
      mOprot.writeMessageEnd();
      mOprot.getTransport().flush();
    }

    private Object readResult(Type resultType,
                              Class<?>[] exceptionTypes,
                              short[] exceptionTypeIds) throws Throwable {
      Object result = null;
      Exception error = null;
      EndpointSerializer epSerializer = (mConnection != null
          ? mConnection.getEndpointSerializer() : null);


      // Check to see if we got an exception back from the peer that was of
      // the "TApplicationException" variety.  This would mean that the peer
      // barfed on us badly.  We also check to see if the sequence number coming
      // back is as expected or not.

      TMessage msg = mIprot.readMessageBegin();
      // Message type 3 is an exception.
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(mIprot);
        mIprot.readMessageEnd();
        throw x;
      }
      // A reply whose seqid differs from the last call sent is rejected rather than matched to
      // that call.
      if (msg.seqid != mSeqid) {
        Log.debug(TAG, "mSeqid=" + Integer.toString(mSeqid) + " msg seqid= " + Integer.toString(msg.seqid) + " msg type=" + Integer.toString(msg.type));
        throw new TApplicationException(4,
            msg.name + " failed: out of sequence response");
      }

      // Okay, we're on track so we can start reading out the result fields.
      // Result messages are wrapped in a single struct that has a field ID
      // and may contain a non-null result or it will contain a non-null
      // exception from an application level thrown error.

      mIprot.readStructBegin();
      while (true) {
        TField field = mIprot.readFieldBegin();
        // Field type 0 marks the end of the struct.
        if (field.type == 0) {
          break;
        }

        // For a void method every non-end field is treated as a possible exception, even id 0.
        if ((Void.class.equals(resultType) || void.class.equals(resultType))
            || field.id != 0) {
          // If we have an exception response, check to see if there is a matching
          // handler, otherwise, just ignore any exceptions and skip the field.
          //
          Log.debug(TAG, "Found exception, id:" + field.id);

          // Field type 12 is a struct.
          if (exceptionTypeIds != null && exceptionTypeIds.length > 0 &&
              field.type == 12) {
            boolean matched = false;
            for (int pos = 0; pos < exceptionTypeIds.length; pos++) {
              if (field.id == exceptionTypeIds[pos]) {
                // Fields whose id matches no declared exception id are skipped after the loop.
                error = (Exception) MarshalHelper.readElement(mIprot, field.type, exceptionTypes[pos], epSerializer);
                matched = true;
                break;
              }
            }
            if (!matched) {
              TProtocolUtil.skip(mIprot, field.type, Integer.MAX_VALUE);
            }
          } else {
            // Integer.MAX_VALUE removes the nesting depth limit while skipping the field.
            TProtocolUtil.skip(mIprot, field.type, Integer.MAX_VALUE);
          }
        } else {
          // We've got a response, now we have to read out the response and
          // return it to the caller.  We can't proceed further because we'd
          // be assuming we'd only ever have a single return value so we just
          // loop and continue in case we have more interesting fields.
          //
          Log.debug(TAG, "Found successful result, type:" + field.type + " resultType:" + resultType);
          result = MarshalHelper.readElement(mIprot, field.type, resultType, epSerializer);
        }
        mIprot.readFieldEnd();
      }

      mIprot.readStructEnd();
      mIprot.readMessageEnd();

      // A non-null result wins over a declared exception if both fields arrive.
      if (result != null) {
        return result;
      } else if (error != null) {
        throw error;
      } else {
        return null;
      }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      boolean closeConnection = false;

      synchronized (this) {
        String invokeName = method.getName();
        if (invokeName.equals("setClientProtocol_") && args != null && args.length == 3) {
          setClientProtocol(args);
          return null;
        } else if (invokeName.equals("setConnection") && args != null && args.length == 1 && args[0] instanceof ConnectionV2) {
          mConnection = (ConnectionV2<T>)args[0];
          return null;
        } else if (invokeName.equals("getConnection") && (args == null || args.length == 0)) {
          return mConnection;
        } else if (invokeName.equals("close") && (args == null || args.length == 0)) {
          // Close is only a marker here: if the service interface also declares close, it is sent
          // as a call and the connection is closed afterwards.
          closeConnection = true; // Fall through to default handling.
        } else if (invokeName.equals("getInputProtocol") && (args == null || args.length == 0)) {
          return mIprot;
        } else if (invokeName.equals("getOutputProtocol") && (args == null || args.length == 0)) {
          return mOprot;
        }


        Method invokeMethod = null;

        // First, let's see if we should just relay the call back through the default
        // handler because we can't find a match in the selected client interface.
        //
        try {
          // Lookup uses the service interface set by setClientProtocol_; calls made before it is
          // set fail here because mClientIface is still null.
          invokeMethod = mClientIface.getMethod(invokeName, method.getParameterTypes());

        } catch (NoSuchMethodException x) {
          if (closeConnection) {
            if (mConnection != null) {
              mConnection.close();
            }
            return null;
          } else {
            Log.debug(TAG, "Calling non-defined name on service - delegating to default handler." +
                "  Method:" + invokeName);
            return super.invoke(proxy, method, args);
          }
        }

        // A closed connection is reopened before writing so the call goes out on a live transport.
        if (mConnection != null && mConnection.isClosed()) {
          Log.debug(TAG, "Connecion was closed. Trying to reconnect.");
          mConnection.reconnect();
        }

        Log.debug(TAG, "writing argument data for method: " + invokeName);
        TFunctionMetadata metadata = invokeMethod.getAnnotation(TFunctionMetadata.class);
        if (metadata == null) {
          if (closeConnection) {
            mConnection.close();
          }
          Log.info(TAG, "Metadata not found for method "
              + invokeName + ", delegating to default handler, see WP-6464" );
          return super.invoke(proxy, method, args);
        }
        try {
          if (mConnection != null) {
            // The connection is marked in use only while bytes are being written or read, not
            // between the two.
            mConnection.setInUse(true);
          }
          writeInvokationData(method, metadata, args);
        } finally {
          if (mConnection != null) {
            mConnection.setInUse(false);
          }
        }

        // Oneway calls return right after the flush and leave mSeqid advanced with no reply to
        // read.
        if (metadata.oneway()) {
          Log.debug(TAG, "OneWay method called, not waiting for return");
          if (closeConnection) {
            mConnection.close();
          }

          return null;
        } else {
          try {
            if (mConnection != null) {
              mConnection.setInUse(true);
            }
            Type returnType = method.getGenericReturnType();
            Object result = readResult(returnType, method.getExceptionTypes(), metadata.exceptionIds());
            // A null result for a non-void method means neither a result nor a declared exception
            // came back, reported as code 5.
            if (result == null
                && !Void.class.equals(returnType)
                && !void.class.equals(returnType)) {
              throw new TApplicationException(5,
                  invokeName + " failed: unknown result");
            }
            Log.debug(TAG, invokeName + " method returning normally");
            return result;
          } finally {
            if (mConnection != null) {
              mConnection.setInUse(false);
            }
            // Runs after the reply is read or after any failure, so a close request is honoured
            // either way.
            if (closeConnection) {
              mConnection.close();
            }
          }
        }
      } // end of synchronized

    }
  }
}
