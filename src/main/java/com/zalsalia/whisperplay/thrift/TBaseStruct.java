/*
 * Supplies TBase's field-by-id methods through reflection. fieldForId finds a public static TField
 * descriptor with the requested id and wraps its id and name. The other three methods use that
 * name to reach the matching public field or its isSet method.
 */
package com.zalsalia.whisperplay.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The field-id members of libthrift's TBase for the structs here, which carry no _Fields enum:
 * a field is found through the struct's static TField descriptors and read or set by its name.
 */
public interface TBaseStruct extends TBase {

    default TFieldIdEnum fieldForId(int fieldId) {
        for (Field f : getClass().getFields()) {
            // Only public static fields of exact type TField count, inherited public ones
            // included; instance fields and fields of other types are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != TField.class) {
                continue;
            }
            try {
                final TField desc = (TField) f.get(null);
                // A descriptor TField("playerId", TType.STRING, (short)1) matches fieldId 1 and
                // yields the name playerId. With no match the method returns null, and each call
                // makes a new wrapper.
                if (desc.id == fieldId) {
                    return new TFieldIdEnum() {
                        public short getThriftFieldId() {
                            return desc.id;
                        }

                        public String getFieldName() {
                            return desc.name;
                        }
                    };
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    default boolean isSet(TFieldIdEnum field) {
        String name = field.getFieldName();
        try {
            // The name is capitalized into a method name: playerId calls isSetPlayerId(), which
            // must exist, be public and return boolean.
            return (Boolean) getClass().getMethod("isSet" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    default Object getFieldValue(TFieldIdEnum field) {
        try {
            // Finds only public fields whose name equals the descriptor's name.
            return getClass().getField(field.getFieldName()).get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field.getFieldName(), e);
        }
    }

    default void setFieldValue(TFieldIdEnum field, Object value) {
        try {
            getClass().getField(field.getFieldName()).set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field.getFieldName(), e);
        }
    }
}
