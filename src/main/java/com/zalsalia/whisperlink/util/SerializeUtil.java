package com.zalsalia.whisperlink.util;

import a0.a.a.d;
import a0.a.a.f;
import a0.a.a.h;
import a0.a.a.k;
import a0.a.a.n.c;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionList;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SerializeUtil {
    public static final Lock serializeLock;
    public static final Lock deserializeLock;
    public static final k SERIALIZER;
    public static final f DESERIALIZER;


    static {
        serializeLock = new ReentrantLock();
        deserializeLock = new ReentrantLock();
        // Reads and writes use separate locks, so a serialize call never waits for a deserialize.
        // Each shared instance is used by only one thread at a time.
        SERIALIZER = new k(new c.a_2());
        DESERIALIZER = new f(new c.a_2());
    }

    public static void deserialize(d object, byte[] data) throws h {
        deserializeLock.lock();
        try {
            DESERIALIZER.a(object, data);
        } finally {
            deserializeLock.unlock();
        }
    }

    public static List<Description> deserializeServices(byte[] data) throws h {
        DescriptionList object = new DescriptionList();
        deserializeLock.lock();
        try {
            DESERIALIZER.a(object, data);

            // The list is read while the lock is still held; the finally block releases it after
            // the return value is taken.
            return object.getServices();
        } finally {
            deserializeLock.unlock();
        }
    }

    /**
     * 序列化对象 object
     *
     */
    public static byte[] serialize(d object) throws h {
        serializeLock.lock();
        try {
            return SERIALIZER.a(object);
        } finally {
            serializeLock.unlock();
        }
    }

    public static byte[] serializeServices(List<Description> services) throws h {
        serializeLock.lock();
        try {
            // The wrapper is built under the lock, though it only touches the list passed in.
            DescriptionList list = new DescriptionList(services);
            return SERIALIZER.a(list);
        } finally {
            serializeLock.unlock();
        }
    }

}
