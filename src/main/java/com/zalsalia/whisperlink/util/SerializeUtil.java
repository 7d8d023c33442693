/*
 * SerializeUtil encodes Thrift objects to byte arrays with the compact protocol and decodes them
 * back. It uses one shared serializer and one shared deserializer, and each is used only while its
 * own lock is held, so concurrent callers take turns.
 */
package com.zalsalia.whisperlink.util;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionList;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SerializeUtil {
    /**
     * Serializing and deserializing use separate locks, so one encode and one decode can run at
     * the same time.
     */
    public static final Lock serializeLock;
    public static final Lock deserializeLock;
    public static final TSerializer SERIALIZER;
    public static final TDeserializer DESERIALIZER;


    static {
        serializeLock = new ReentrantLock();
        deserializeLock = new ReentrantLock();
        SERIALIZER = new TSerializer(new TCompactProtocol.Factory());
        DESERIALIZER = new TDeserializer(new TCompactProtocol.Factory());
    }

    /**
     * Fills the caller's object in place from data.
     */
    public static void deserialize(TBase object, byte[] data) throws TException {
        deserializeLock.lock();
        try {
            DESERIALIZER.deserialize(object, data);
        } finally {
            deserializeLock.unlock();
        }
    }

    /**
     * Decodes a DescriptionList and returns its services list. This is the reverse of
     * serializeServices.
     */
    public static List<Description> deserializeServices(byte[] data) throws TException {
        DescriptionList object = new DescriptionList();
        deserializeLock.lock();
        try {
            DESERIALIZER.deserialize(object, data);

            return object.getServices();
        } finally {
            deserializeLock.unlock();
        }
    }

    /**
     * 序列化对象 object
     *
     */
    public static byte[] serialize(TBase object) throws TException {
        serializeLock.lock();
        try {
            return SERIALIZER.serialize(object);
        } finally {
            serializeLock.unlock();
        }
    }

    /**
     * The list is wrapped in a DescriptionList, so the output can be read back by
     * deserializeServices.
     */
    public static byte[] serializeServices(List<Description> services) throws TException {
        serializeLock.lock();
        try {
            DescriptionList list = new DescriptionList(services);
            return SERIALIZER.serialize(list);
        } finally {
            serializeLock.unlock();
        }
    }

}
