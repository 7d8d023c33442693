package com.zalsalia.whisperlink.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import com.zalsalia.whisperlink.thrift.impl.EndpointSerializer;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperplay.thrift.TFunctionMetadata;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Processes incoming messages on the server side. From the message the name of the method to
 * invoke is read, the matching method of the service implementation is called via reflection and
 * the result is written back to the client.
 */
public class TProcessorImpl<T> implements TProcessor {
    /**
     * Tag passed to every log call made by this processor.
     */
    public static final String TAG = "TProcessorImpl";

    /**
     * Declared exception classes of each interface method, keyed by method name; the index into an
     * array is the exception slot used when replying.
     */
    public Map<String, Class[]> mExceptionListMap = new HashMap<String, Class[]>();

    public Class<T> mClientType;

    /**
     * Implementation methods keyed by name only, so overloaded interface methods share one key and
     * the last one seen wins.
     */
    public Map<String, Method> mMethodMap = new HashMap<String, Method>();

    public T mClientImpl;

    /**
     * May hold null for a method without the annotation; process() then answers with an internal
     * error.
     */
    public Map<String, TFunctionMetadata> mAnnotMap = new HashMap<String, TFunctionMetadata>();

    public EndpointSerializer mEndpointSerializer;

    public TProcessorImpl(Class<T> clientType, T clientImpl,
            EndpointSerializer endpointSerializer) {
        mClientType = clientType;
        mClientImpl = clientImpl;
        mEndpointSerializer = endpointSerializer;

        // cache the methods using reflection, for faster invocation when
        // called
        Method[] methods = mClientType.getMethods();
        // A method the implementation class cannot resolve is logged and left out of the maps, so
        // a call to it is later answered as an unknown method.
        for (Method method : methods) {
            String methodName = method.getName();
            try {
                mAnnotMap.put(methodName, method.getAnnotation(TFunctionMetadata.class));
                Method clientMethod = mClientImpl.getClass().getMethod(methodName,
                        method.getParameterTypes());

                // put method in map, we need this method for later, for
                // invoking the client method
                mMethodMap.put(methodName, clientMethod);
                // cache the exceptions for the method
                mExceptionListMap.put(methodName, method.getExceptionTypes());
            } catch (Exception e) {
                Log.error(TAG, "Exception getting methods for service", e);
            }
        }

    }

    /**
     * Calls a public no-argument validate() on the object if it has one. Only a TException thrown
     * inside validate is passed on; any other failure is logged and the data goes out unvalidated.
     */
    private void validateStruct(Object o) throws TException {
        String methodName = "validate";
        Method vMethod;
        try {
            vMethod = o.getClass().getMethod(methodName);
            if (vMethod != null) {
                vMethod.invoke(o, (Object[])null);
            }
        } catch (SecurityException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated");
        } catch (NoSuchMethodException e) {
            // the class has no validate method
            Log.warning(TAG, "No validate method, data unvalidated");
        } catch (IllegalArgumentException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        } catch (IllegalAccessException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof TException) {
                throw (TException)cause;
            }
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        }

    }

    /**
     * Writes a complete exception message and flushes it, so the client gets an answer even though
     * no result struct is sent.
     */
    private void writeAppException(TProtocol oprot, int errorType, String methodName, int seqId,
            String errorMsg) throws TException {
        TApplicationException appEx = new TApplicationException(errorType, errorMsg);
        // message type 3: exception
        oprot.writeMessageBegin(new TMessage(methodName, (byte) 3, seqId));
        appEx.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
    }

    /**
     * Handles one incoming message. Returns true when the call was dispatched or answered as an
     * unknown method. Returns false after a bad annotation or any failure while reading, invoking
     * or writing.
     */
    @Override
    public boolean process(TProtocol iprot, TProtocol oprot) throws TException {

        TFunctionMetadata metadata = null;
        TMessage msg = iprot.readMessageBegin();
        Object[] arguments = null;

        // The reply must carry the same sequence id so the client can match it to its request.
        int seqId = msg.seqid;
        Log.debug(TAG, "process called for " + mClientImpl.getClass().getName());
        // Set once the input message is fully consumed, so the error paths do not call
        // readMessageEnd a second time.
        boolean readMsgHeader = false;

        // Starts as true so that a failure before the metadata is read sends no reply.
        boolean oneWay = true;
        Throwable exception = null;

        int exceptionType = 0;
        try {
            Method clientMethod = mMethodMap.get(msg.name);
            // The arguments are skipped so the input stream stays aligned for the next message on
            // the connection.
            if (clientMethod == null) {

                // skip the arguments of the unknown call (type 12: struct)
                TProtocolUtil.skip(iprot, (byte) 12, Integer.MAX_VALUE);
                iprot.readMessageEnd();
                // application exception type 1: unknown method
                writeAppException(oprot, 1, msg.name, seqId,
                        "Invalid method name: '" + msg.name + "'");
                return true;
            }

            // get the metadata associated with this method
            metadata = mAnnotMap.get(msg.name);
            if (metadata == null) {
                Log.error(TAG, "Cannot get annotation on method in ProcessImpl");
                iprot.readMessageEnd();
                // application exception type 6: internal error
                writeAppException(oprot, 6, msg.name, seqId,
                        "Bad Annotation");
                return false;
            }

            short[] ids = metadata.ids();
            short[] exceptionIds = metadata.exceptionIds();
            oneWay = metadata.oneway();
            // get the exceptions used by method
            Class[] exceptionList = mExceptionListMap.get(msg.name);
            Type[] genericParameterTypes = clientMethod.getGenericParameterTypes();

            // read the method arguments from the input stream
            Log.debug(TAG, "reading arguments for " + msg.name);
            // Fields are matched by the ids from the annotation, one id for each parameter
            // position.
            arguments = MarshalHelper.readFields(iprot, ids, genericParameterTypes,
                    mEndpointSerializer);
            iprot.readMessageEnd();
            readMsgHeader = true;

            Object result = null;

            try {
                // use java reflection directly on the service
                Log.info(TAG, "calling method " + msg.name + "from class "
                        + mClientImpl.getClass().getName());
                // For a one-way method the result is dropped, and so is any declared exception.
                result = clientMethod.invoke(mClientImpl, arguments);
            } catch (InvocationTargetException ex) {
                // populate the exception variable if method throws
                // a declared exception, so it can be sent back to the client
                Log.error(TAG, "Exception impl call in ProcessImpl.", ex);
                int i = 0;
                // map the exception to correct exception index, so can be
                // sent back to client
                Throwable cause = ex.getCause();
                Class<? extends Throwable> camClass = cause.getClass();
                // The match is on the exact class, so a subclass of a declared exception is not
                // found and is rethrown as an internal error.
                for (i = 0; i < exceptionList.length; i++) {
                    Class exception2 = exceptionList[i];
                    if (camClass.equals(exception2)) {
                        exception = cause;
                        exceptionType = i;
                        break;
                    }
                }
                // An undeclared cause ends up in the Throwable handler below and is reported as an
                // internal error.
                if (exception == null) {
                    // not in list, just rethrow
                    throw cause;
                }
            }

            // On a declared exception result is still null, so the exception field is written
            // instead of field 0.
            if (oneWay == false) {
                Log.info(TAG, "writing result for " + msg.name);
                // message type 2: reply
                byte metaType = 2;

                // validate the result
                if (result != null) {
                    // validate is only generated for structs, so we
                    // need to only call it for struct returns (type 12)
                    if (MarshalHelper.classToTType(clientMethod.getGenericReturnType()) == 12) {
                        // A TException from validate is not a protocol exception, so it reaches
                        // the general handler and is reported as an internal error.
                        validateStruct(result);
                    }
                }
                // write the result to the output stream
                oprot.writeMessageBegin(new TMessage(clientMethod.getName(), metaType, seqId));
                oprot.writeStructBegin(new TStruct(clientMethod.getName() + "_result"));

                // A null result with no exception produces a struct with no fields at all.
                if (result != null) {
                    // the result is sent as field 0
                    MarshalHelper.writeField(oprot, (short) 0, clientMethod.getGenericReturnType(),
                            result, "success", false, mEndpointSerializer);
                } // we send the exception back to client.
                else if (exception != null) {
                    // only send if cannot send result and there is an exception
                    MarshalHelper.writeField(oprot, exceptionIds[exceptionType],
                            exceptionList[exceptionType], exception, "exception", false, mEndpointSerializer);
                }
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else {
                Log.debug(TAG, "no result for one way method " + msg.name);
            }
        } catch (TProtocolException e) {
            // read any left over data for this connection
            Log.error(TAG, "Protocol Exception:", e);
            // If the failure came after the arguments were read, the message end was already
            // consumed and must not be read again.
            if (!readMsgHeader) {
                iprot.readMessageEnd();
            }
            // No reply goes out when the metadata was never read or the call is one-way.
            if (metadata != null && !metadata.oneway()) {
                // application exception type 7: protocol error
                writeAppException(oprot, 7, msg.name, seqId,
                        e.getMessage());
            }
            return false;
        } catch (Throwable e) {
            // read any left over data for this connection
            Log.error(TAG, "ProcessingImpl Exception:", e);
            if (!readMsgHeader) {
                iprot.readMessageEnd();
            }
            if (metadata != null && !metadata.oneway()) {
                // application exception type 6: internal error
                writeAppException(oprot, 6, msg.name, seqId,
                        e.getMessage());
            }
            return false;
        }

        return true;
    }

}
