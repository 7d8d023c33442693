/*
 * Converts Java objects to and from Thrift protocol calls by reflection, so no generated code is
 * needed for each type. classToTType maps a declared Java type to a wire type, and both directions
 * dispatch on that code. readElement and writeElement handle scalars and strings themselves and
 * pass structs, lists, sets and maps to the matching read or write method, which call back into
 * readElement or writeElement for each field or element. Struct fields are matched through
 * TFieldMetadata annotations: the annotation's id is the wire field id, and its isSetIndex points
 * into a boolean array named __isset_vector. DeviceCallback is handled by its own read and write
 * methods.
 */
package com.zalsalia.whisperlink.thrift;

import java.nio.ByteBuffer;
import org.apache.thrift.TException;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.thrift.impl.EndpointSerializer;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperplay.ServiceEndpoint;
import com.zalsalia.whisperplay.thrift.TFieldMetadata;

import app.text.TextHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and a log tag, so calls share no state apart from the protocol object
 * the caller passes in.
 */
public final class MarshalHelper {

    public static final String TAG = "MarshalHelper";

    /**
     * Checks run in a fixed order and the first match wins: scalars, then the three types sent as
     * STRING, then generic List, Map and Set, then enums, and last any remaining Class as STRUCT.
     * Enums have to be tested before that last Class test, or they would come out as STRUCT. A raw
     * List.class is a plain Class rather than a ParameterizedType, so it maps to STRUCT; only a
     * generic type such as List<String> gives LIST. Any other Type is logged and gets -1.
     */
    public static byte classToTType(Type type) {
        if (Void.class.equals(type) || void.class.equals(type)) {
            return TType.VOID;
        }
        if (Boolean.class.equals(type) || boolean.class.equals(type)) {
            return TType.BOOL;
        }
        if (Byte.class.equals(type) || byte.class.equals(type)) {
            return TType.BYTE;
        }
        if (Double.class.equals(type) || double.class.equals(type)) {
            return TType.DOUBLE;
        }
        if (Short.class.equals(type) || short.class.equals(type)) {
            return TType.I16;
        }
        if (Integer.class.equals(type) || int.class.equals(type)) {
            return TType.I32;
        }
        if (Long.class.equals(type) || long.class.equals(type)) {
            return TType.I64;
        }
        if (String.class.equals(type)) {
            return TType.STRING;
        }
        // byte[] and ServiceEndpoint share the STRING wire type with String; the read side tells
        // them apart by the declared type and the write side by the runtime value.
        if (byte[].class.equals(type)) {
            return TType.STRING;
        }
        if (ServiceEndpoint.class.equals(type)) {
            return TType.STRING;
        }
        // This catches byte arrays seen as a GenericArrayType. Other generic arrays are neither a
        // Class nor a ParameterizedType, so they fall through every later check and end at -1.
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType)type).getGenericComponentType();
            if (componentType.equals(Byte.class) || componentType.equals(Byte.TYPE)) {
                return TType.STRING;
            }
        }

        if (type instanceof ParameterizedType && ((ParameterizedType)type).getRawType().equals(List.class)) {
            return TType.LIST;
        }
        if (type instanceof ParameterizedType && ((ParameterizedType)type).getRawType().equals(Map.class)) {
            return TType.MAP;
        }
        if (type instanceof ParameterizedType && ((ParameterizedType)type).getRawType().equals(Set.class)) {
            return TType.SET;
        }
        // Enums travel on the wire as I32 values
        if (type instanceof Class<?> &&  Enum.class.isAssignableFrom((Class<?>)type)) {
            return TType.I32;
        }
        if (type instanceof Class<?>) {
            return TType.STRUCT;
        }
        // Reached only by a Type that matched none of the checks above, for example a
        // ParameterizedType whose raw type is Collection.
        Log.info(TAG, "Unknown Type " + type + " is NOT Class instance, but is:"+ type.getClass());
        if (type instanceof ParameterizedType) {
            Log.info(TAG, "Unknown Type " + type + " is a parameterized type with raw type "+ ((ParameterizedType)type).getRawType());
        }

        Log.error(TAG, "classToTType: Cannot convert to TType.  Type to convert:" + type);
        return -1;
    }

    /**
     * Passes no EndpointSerializer. List, set and map elements are read through this form, so they
     * never get a deserializer.
     */
    public static Object readElement(TProtocol in, int fieldType, Type returnType) throws TException {
        return readElement(in, fieldType, returnType, null);
    }

    /**
     * fieldType is the wire type already taken from a field, list, set or map header, and the
     * protocol must sit at the start of the value. returnType is the declared Java type and picks
     * the concrete reader. For STRING, a String type gives readString, a ServiceEndpoint type goes
     * through the deserializer, and any other type is read as binary and returned as a byte[].
     * Only the STRUCT case passes the deserializer on.
     */
    public static Object readElement(TProtocol in, int fieldType, Type returnType, EndpointSerializer deserializer) throws TException {
        switch (fieldType) {
            case TType.BOOL:
                return in.readBool();
            case TType.BYTE:
                return in.readByte();
            case TType.DOUBLE:
                return in.readDouble();
            case TType.I16:
                return in.readI16();
            case TType.I64:
                return in.readI64();
            case TType.STRING:
                if (returnType.equals(String.class)) {
                    return in.readString();
                }
                if(returnType.equals(ServiceEndpoint.class)) {
                    //ServiceEndpoint is serialized as JSON String
                    if(deserializer != null) {
                        try {
                            // The JSON string is read first and then parsed. An IOException from
                            // parsing becomes a TException, so callers deal with only one failure
                            // type.
                            return deserializer.deserialize(in.readString());
                        } catch (IOException e) {
                            throw new TException("Could not deserialize service endpoint");
                        }
                    } else {
                        Log.error(TAG, "Trying to deserialize endpoint without providing mechanism");
                    }
                }
                return org.apache.thrift.TBaseHelper.byteBufferToByteArray(in.readBinary());
            case TType.STRUCT:
                return readStruct(in, returnType, deserializer);
            case TType.MAP:
                return readMap(in, returnType);
            case TType.SET:
                return readSet(in, returnType);
            case TType.LIST:
                return readList(in, returnType);
            case TType.I32:
                // I32 values declared as int or Integer come back boxed. For any other declared
                // type, returnType must be a Class that has a static findByValue(int).
                if (returnType.equals(int.class) || returnType.equals(Integer.class)) {
                    return in.readI32();
                }
                // Otherwise an enum, resolved through its findByValue method
                try {
                    Method findByValue;
                    findByValue = ((Class <?>) returnType).getMethod("findByValue", int.class);
                    if (findByValue != null) {
                        // findByValue is static, so invoke gets a null target; the boxed Integer
                        // is unboxed by reflection to match the int parameter.
                        return findByValue.invoke(null, new Integer(in.readI32()));
                    }
                } catch (Exception e) {
                    // A missing findByValue, or an exception inside it, is logged and reported as
                    // null instead of being thrown.
                    Log.error(TAG, "Exception reading enum", e);
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Reads one struct and returns its fields by position: ret[i] holds the field whose id is
     * fieldIds[i], read as returnTypes[i], and stays null if that field is absent. fieldIds and
     * returnTypes are parallel arrays. Example: with fieldIds {1, 4} and returnTypes {String,
     * Long}, an incoming field 4 of type I64 lands in ret[1]. A field 4 sent as I32 is skipped
     * instead, and ret[1] stays null. If an id appears twice on the wire, the later value replaces
     * the earlier one.
     */
    public static Object[] readFields(TProtocol in, short[] fieldIds, Type[] returnTypes, EndpointSerializer deserializer) throws TException {
        Object[] ret = new Object[fieldIds.length];
        in.readStructBegin();
        while (true) {
            TField f = in.readFieldBegin();
            if (f.type == TType.STOP) {
                break;
            }
            int retIndex = -1;
            // The search stops at the first match, so if fieldIds holds the same id twice, only
            // the first slot is ever filled.
            for (int i = 0; i < fieldIds.length; i++) {
                if (fieldIds[i] == f.id) {
                    retIndex = i;
                    break;
                }
            }
            if (retIndex == -1) {
                // An unknown id is skipped in full, nested containers included, with no depth
                // limit in practice. readFieldEnd still runs, so the stream stays aligned on the
                // next field header.
                TProtocolUtil.skip(in, f.type, Integer.MAX_VALUE);
                in.readFieldEnd();
                continue;
            }
            Type clazz = returnTypes[retIndex];
            // A field whose wire type differs from the type its declared Java type maps to is
            // skipped, not converted.
            if (f.type != classToTType(clazz)) {
                TProtocolUtil.skip(in, f.type, Integer.MAX_VALUE);
                in.readFieldEnd();
                continue;
            }
            ret[retIndex] = readElement(in, f.type, clazz, deserializer);
            in.readFieldEnd();
        }
        in.readStructEnd();

        return ret;
    }

    /**
     * retClass must be a ParameterizedType with exactly one argument, such as List<Integer>.
     * Anything else, a raw List included, is rejected with a TException before the stream is
     * touched. Each element is read with the wire element type from the header and with the type
     * argument as its Java type.
     */
    public static List<Object> readList(TProtocol in, Type retClass) throws TException {
        Type[] types = null;
        if (retClass instanceof ParameterizedType) {
            types = ((ParameterizedType)retClass).getActualTypeArguments();
        }
        if (types == null || types.length != 1) {
            throw new TException("List expects too many types, or is not parameterized");
        }
        TList l = in.readListBegin();
        // A negative size from a malformed stream is rejected before the loop. A size of zero
        // gives an empty list and reads no elements.
        if (l.size < 0) {
            throw new TException("Negative list size: " + l.size);
        }
        List<Object> ret = new ArrayList<Object>();
        for (int i = 0; i < l.size; i++) {
            ret.add(readElement(in, l.elemType, types[0]));
        }
        in.readListEnd();
        return ret;
    }

    /**
     * The contract is the same as readList, but with two type arguments, key then value. Each
     * entry is read as a key followed by its value, matching the order on the wire. Because the
     * result is a HashMap, a repeated key keeps the last value read.
     */
    public static Map<Object, Object> readMap(TProtocol in, Type retClass) throws TException {
        Type[] types = null;
        if (retClass instanceof ParameterizedType) {
            types = ((ParameterizedType)retClass).getActualTypeArguments();
        }
        if (types == null || types.length != 2) {
            throw new TException("Map expects too many types, or is not parameterized");
        }
        TMap m = in.readMapBegin();
        if (m.size < 0) {
            throw new TException("Negative map size: " + m.size);
        }
        Map<Object, Object> ret = new HashMap<Object, Object>();
        for (int i = 0; i < m.size; i++) {
            ret.put(readElement(in, m.keyType, types[0]), readElement(in, m.valueType, types[1]));
        }
        in.readMapEnd();
        return ret;

    }

    /**
     * The same one-argument rule as readList applies. Because the result is a HashSet, duplicate
     * elements on the wire collapse into one.
     */
    public static Set<Object> readSet(TProtocol in, Type retClass) throws TException {

        Type[] types = null;
        if (retClass instanceof ParameterizedType) {
            types = ((ParameterizedType)retClass).getActualTypeArguments();
        }
        if (types == null || types.length != 1) {
            throw new TException("Set expects too many types, or is not parameterized");
        }
        TSet s = in.readSetBegin();
        if (s.size < 0) {
            throw new TException("Negative set size: " + s.size);
        }
        Set<Object> result = new HashSet<Object>();
        for (int i = 0; i < s.size; i++) {
            result.add(readElement(in, s.elemType, types[0]));
        }
        in.readSetEnd();
        return result;

    }

    /**
     * Builds a struct by reflection, so retClass must have a no-argument constructor that
     * newInstance can call. Each wire field fills the declared field whose TFieldMetadata id
     * equals the wire id, and fields without the annotation are never filled. After the last
     * field, the isset array is stored back and validateStruct runs.
     */
    public static Object readStruct(TProtocol in, Type retClass, EndpointSerializer deserializer) throws TException {
        if (retClass.equals(DeviceCallback.class)) {
            // Legacy DeviceCallback deserialization
            Log.debug(TAG, "legacy DeviceCallback readStruct marshaling");
            DeviceCallback retDevCB = new DeviceCallback();
            retDevCB.read(in);
            return retDevCB;
        }

        // classToTType gives STRUCT only for a Class, so this cast holds for calls that arrive
        // through readElement.
        Class<?> clazz = (Class<?>)retClass;
        Object ret = null;
        try {
            ret = clazz.newInstance();
        } catch (Exception e) {
            Log.error(TAG, "Exception reading struct - cannot create class:" + clazz);
            throw new TException("Cannot instanciate " + clazz);
        }
        // getDeclaredFields returns only this class's own fields, not those of its superclasses.
        // annotations[i] stays parallel to fields[i] and is null for a field without
        // TFieldMetadata.
        Field[] fields = clazz.getDeclaredFields();
        TFieldMetadata[] annotations = new TFieldMetadata[fields.length];

        // Get isSet vector Field
        Field isSetVec = null;
        boolean[] isSetBoolVec = null;
        for (int i = 0; i < fields.length; i++) {
            annotations[i] = fields[i].getAnnotation(TFieldMetadata.class);
            // Only the first field with this name is kept; each annotation's isSetIndex points
            // into its array.
            if (isSetVec == null && fields[i].getName().equals("__isset_vector")) {
                isSetVec = fields[i];
            }
        }
        if (isSetVec != null) {
            // setAccessible allows the array to be read even when the field is not public.
            isSetVec.setAccessible(true);
            try {
                // This is the new instance's own array, so the flags set below change it in place.
                // The write-back after the loop stores the same reference again.
                isSetBoolVec = (boolean[])isSetVec.get(ret);
            } catch (Exception e) {
                Log.error(TAG, "Exception reading struct - cannot get isSet vector");
            }
        }

        in.readStructBegin();
        while (true) {
            TField f = in.readFieldBegin();
            if (f.type == TType.STOP) {
                break;
            }
            int fIndex = -1;
            for (int i = 0; i < fields.length; i++) {
                if (annotations[i] == null) {
                    continue;
                }
                if (annotations[i].id() == f.id) {
                    fIndex = i;
                    break;
                }
            }
            // Unknown ids, and wire types that differ from the field's declared mapping, are
            // skipped so the stream stays aligned.
            if (fIndex == -1 || f.type != classToTType(fields[fIndex].getGenericType())) {
                TProtocolUtil.skip(in, f.type, Integer.MAX_VALUE);
                in.readFieldEnd();
            } else {
                Type type = fields[fIndex].getGenericType();
                // classToTType(type) equals f.type here, because this branch runs only when the
                // two match.
                Object obj = readElement(in, classToTType(type), type, deserializer);
                in.readFieldEnd();
                int isSetIndex;
                try {
                    // If the field cannot be set, for example because it is private, the error is
                    // logged, the value is dropped and its isset flag stays false; reading goes on
                    // with the next field.
                    fields[fIndex].set(ret, obj);
                    isSetIndex = annotations[fIndex].isSetIndex();
                } catch (Exception e) {
                    Log.error(TAG, TextHelper.buildString("Exception reading struct - cannot set field:")
                            .append(fields[fIndex].getName()).toString());
                    continue;
                }
                // A negative isSetIndex marks a field that has no isset flag.
                if (isSetIndex >= 0 && isSetBoolVec != null) {
                    isSetBoolVec[isSetIndex] = true;
                }
            }
        }
        if (isSetBoolVec != null) {
            try {
                isSetVec.set(ret, isSetBoolVec);
            } catch (Exception e) {
                Log.error(TAG, "Exception reading struct - cannot set isSet vector");
            }
        }
        in.readStructEnd();
        // Validation runs after readStructEnd, so the whole struct has been consumed from the
        // stream even if validate throws.
        validateStruct(ret, clazz);
        return ret;
    }

    /**
     * Looks up a public no-argument validate() and calls it on structObj. Only a TException thrown
     * by validate itself propagates. A missing method gives a warning, and every other reflection
     * failure is logged and swallowed, leaving the data unvalidated.
     */
    public static void validateStruct(Object structObj, Class<?> structClass) throws TException {
        try {
            Method validate = structClass.getMethod("validate");
            if (validate != null) {
                validate.invoke(structObj);
            }
        } catch (SecurityException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated");
        } catch (NoSuchMethodException e) {
            Log.warning(TAG, "No validate method, data unvalidated");
        } catch (IllegalArgumentException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        } catch (IllegalAccessException e) {
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the caller gets the TException that validate
            // raised, not an InvocationTargetException.
            Throwable t = e.getCause();
            if (t instanceof TException) {
                throw ((TException)t);
            }
            Log.error(TAG, "Exception calling validate.  data unvalidated", e);
        }
    }

    /**
     * Writes with validation on and no EndpointSerializer; list, set and map elements are written
     * through this form.
     */
    public static void writeElement(TProtocol out, Type writeClass, Object value) throws TException {
        writeElement(out, writeClass, value, true);
    }

    public static void writeElement(TProtocol out, Type writeClass, Object value, boolean validate) throws TException {
        writeElement(out, writeClass, value, validate, null);
    }

    /**
     * Dispatches on the declared Java type, not on the runtime class of value, so value must be
     * castable to the type that writeClass implies. Nested values get default validation; struct
     * fields get the EndpointSerializer, list, set and map elements none.
     */
    public static void writeElement(TProtocol out, Type writeClass, Object value, boolean validate, EndpointSerializer serializer) throws TException {
        switch (classToTType(writeClass)) {
            case TType.BOOL:
                // Each scalar case casts value to the boxed type that writeClass implies, so a
                // null or an Integer declared as Long fails with an exception before anything is
                // written.
                out.writeBool(((Boolean)value).booleanValue());
                return;
            case TType.BYTE:
                out.writeByte(((Byte)value).byteValue());
                return;
            case TType.DOUBLE:
                out.writeDouble(((Double)value).doubleValue());
                return;
            case TType.I16:
                out.writeI16(((Short)value).shortValue());
                return;
            case TType.I64:
                out.writeI64(((Long)value).longValue());
                return;
            case TType.STRING:
                // The STRING case splits on the runtime value: a byte[] is written as binary, a
                // ServiceEndpoint goes through the serializer, and anything else must be a String.
                if (value instanceof byte[]) {
                    out.writeBinary(ByteBuffer.wrap((byte[])value));
                    return;
                } else if (value instanceof ServiceEndpoint) {
                    // Nothing is written without a serializer. writeField checks this before its
                    // field header; a list, set or map element left out here is still counted.
                    if (serializer == null) {
                        Log.error(TAG, "Trying to serialize endpoint without providing mechanism");
                        return;
                    }

                    //Serialize ServiceEndpoint as JSON String
                    try {
                        // The endpoint is serialized completely before writeString is called, so
                        // an IOException leaves nothing written for this value.
                        out.writeString(serializer.serialize((ServiceEndpoint) value));
                        return;
                    } catch (IOException e) {
                        Log.error(TAG, "We couldn't write JSON, something went REALLY wrong");
                        throw new TException("Could not serialize service endpoint");
                    }
                }

                out.writeString((String)value);
                return;
            case TType.STRUCT:
                writeStruct(out, writeClass, value, validate, serializer);
                return;
            case TType.MAP:
                writeMap(out, writeClass, (Map<?, ?>)value);
                return;
            case TType.SET:
                writeSet(out, writeClass, (Set<?>)value);
                return;
            case TType.LIST:
                writeList(out, writeClass, (List<?>)value);
                return;
            case TType.I32:
                 // An Integer is written as is. For anything else, writeClass must be a Class with
                 // a public getValue() that returns an Integer.
                 if (value instanceof Integer) {
                    out.writeI32(((Integer)value).intValue());
                    return;
                }
                // Otherwise an enum, written through its getValue method
                try {
                    Method getValue;
                    getValue = ((Class <?>) writeClass).getMethod("getValue");
                    if (getValue != null) {
                        out.writeI32(((Integer) getValue.invoke(value)).intValue());
                        return;
                    }
                } catch (Exception e) {
                    // If getValue cannot be found or called, the error is logged and no value is
                    // written.
                    Log.error(TAG, "Exception reading enum", e);
                }
            // VOID and the unknown code -1 write nothing.
            default:
                return;
        }
    }

    /**
     * Requests validation and passes no serializer, so a ServiceEndpoint value is dropped here
     * with an error log.
     */
    public static void writeField(TProtocol out, short fieldNumber, Type valueClass,
            Object value, String fieldName) throws TException {
        writeField(out, fieldNumber, valueClass, value, fieldName, true, null);
    }

    /**
     * Writes one struct field: a header with fieldNumber and the wire type of valueClass, then the
     * value. A null value writes neither header nor value, so the field is simply absent on the
     * wire.
     */
    public static void writeField(TProtocol out, short fieldNumber, Type valueClass,
            Object value, String fieldName, boolean validate, EndpointSerializer serializer) throws TException {
        TField f = new TField(TextHelper.concatInt(fieldName, fieldNumber),
                classToTType(valueClass), fieldNumber);
        Log.debug(TAG, "Writing Field. Type=" + valueClass
                + "  TType=" + classToTType(valueClass));
        if (value instanceof ServiceEndpoint && serializer == null) {
            Log.error(TAG, "Trying to serialize endpoint without providing mechanism");
            return;
        }
        if (value != null) {
            out.writeFieldBegin(f);
            writeElement(out, valueClass, value, true, serializer);
            out.writeFieldEnd();
        }
    }

    /**
     * containerClass must be a ParameterizedType with one argument; that argument gives both the
     * header element type and the declared type of each item. The header count is list.size(),
     * taken before any item is written. Example: a List<Short> of 3 items gives header (I16, 3)
     * followed by three writeI16 calls.
     */
    public static void writeList(TProtocol out, Type containerClass, List<?> list) throws TException {
        Type[] types = null;
        if (containerClass instanceof ParameterizedType) {
            types = ((ParameterizedType)containerClass).getActualTypeArguments();
        }
        if (types == null || types.length != 1) {
            Log.debug(TAG, "List parameters not preserved");
            throw new TException("List has too many types, or is not parameterized");
        }
        out.writeListBegin(new TList(classToTType(types[0]), list.size()));
        for (Object item : list) {
            writeElement(out, types[0], item);
        }
        out.writeListEnd();
    }

    /**
     * The header takes the key and value wire types from the two type arguments, plus map.size().
     * Entries then follow in the map's iteration order as key, value pairs. Example: Map<String,
     * Integer> with n entries gives header (STRING, I32, n).
     */
    public static void writeMap(TProtocol out, Type containerClass, Map<?, ?> map) throws TException {
        Type[] types = null;
        if (containerClass instanceof ParameterizedType) {
            types = ((ParameterizedType)containerClass).getActualTypeArguments();
        }
        if (types == null || types.length != 2) {
            throw new TException("Map has too many types, or is not parameterized");
        }
        out.writeMapBegin(new TMap(classToTType(types[0]), classToTType(types[1]), map.size()));
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writeElement(out, types[0], entry.getKey());
            writeElement(out, types[1], entry.getValue());
        }
        out.writeMapEnd();
    }

    /**
     * Follows the same rules as writeList but with a SET header; elements go out in the set's
     * iteration order.
     */
    public static void writeSet(TProtocol out, Type containerClass, Set<?> set) throws TException {
        Type[] types = null;
        if (containerClass instanceof ParameterizedType) {
            types = ((ParameterizedType)containerClass).getActualTypeArguments();
        }
        if (types == null || types.length != 1) {
            throw new TException("Set has too many types, or is not parameterized");
        }
        out.writeSetBegin(new TSet(classToTType(types[0]), set.size()));
        for (Object item : set) {
            writeElement(out, types[0], item);
        }
        out.writeSetEnd();
    }

    /**
     * Writes a struct by reflection: optional validation first, then every field carrying
     * TFieldMetadata, in the order getDeclaredFields returns them, through writeField, then the
     * stop marker. Fields without the annotation are never written.
     */
    public static void writeStruct(TProtocol out, Type structClass, Object struct, boolean validate, EndpointSerializer serializer) throws TException {
        if (structClass.equals(DeviceCallback.class)) {
            // Legacy DeviceCallback serialization
            Log.debug(TAG, "legacy DeviceCallback writeStruct marshaling");
            DeviceCallback legacyStruct = new DeviceCallback((DeviceCallback)struct);
            legacyStruct.write(out);
            return;
        }

        Class<?> clazz = (Class<?>)structClass;
        Field[] fields = clazz.getDeclaredFields();
        TFieldMetadata[] annotations = new TFieldMetadata[fields.length];

        if (validate) {
            // Validation runs before any output, so a TException from validate leaves the protocol
            // untouched.
            validateStruct(struct, clazz);
        }

        // Get isSet vector Field
        Field isSetVec = null;
        boolean[] isSetBoolVec = null;
        for (int i = 0; i < fields.length; i++) {
            annotations[i] = fields[i].getAnnotation(TFieldMetadata.class);
            if (isSetVec == null && fields[i].getName().equals("__isset_vector")) {
                isSetVec = fields[i];
            }
        }
        if (isSetVec != null) {
            isSetVec.setAccessible(true);
            try {
                isSetBoolVec = (boolean[])isSetVec.get(struct);
            } catch (Exception e) {
                Log.error(TAG, "Exception writing struct - cannot get isSet vector");
            }
        }

        TStruct s = new TStruct(clazz.getSimpleName());
        out.writeStructBegin(s);

        for (int i = 0; i < fields.length; i++) {
            if (annotations[i] == null) {
                continue;
            }
            Object value = null;
            int isSetIndex = annotations[i].isSetIndex();
            try {
                // A field that cannot be read is logged and treated as null, and writeField then
                // leaves it out.
                value = fields[i].get(struct);
            } catch (Exception e) {
                Log.error(TAG, TextHelper.buildString("Exception writing struct - cannot get field:")
                        .append(fields[i].getName()).toString());
            }
            // A field with isSetIndex -1 is written when its value is non-null. A field with a
            // flag is written only when its flag is true, and writeField still skips a null value.
            // Example: with isSetIndex 2 and __isset_vector {true, false, false}, the field is
            // left out even if it holds a value.
            if ((isSetIndex == -1 && value != null)
                    || (isSetBoolVec != null && isSetIndex >= 0 && isSetBoolVec[isSetIndex])) {
                writeField(out, annotations[i].id(), fields[i].getGenericType(), value,
                        fields[i].getName(), true, serializer);
            }
        }

        // The stop marker ends the field list; readStruct and readFields read fields until they
        // see it.
        out.writeFieldStop();
        out.writeStructEnd();
    }

}
