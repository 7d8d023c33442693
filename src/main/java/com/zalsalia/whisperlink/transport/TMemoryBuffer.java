/*
 * Holds written bytes in a growing in-memory array and hands them back to reads in order, tracking
 * a read offset that only read() advances. Open and close do nothing, and isOpen always reports
 * true.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TByteArrayOutputStream;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.UnsupportedEncodingException;

/**
 * A memory buffer is a purely in memory read/write transport.
 * Reads/writes go to/from an internally expanding buffer.
 */
public class TMemoryBuffer extends TTransport {

    public TByteArrayOutputStream arr_;
    /**
     * Offset of the next byte read() returns; writes never move it, so bytes already read stay in
     * the array.
     */
    public int pos_;

    public TMemoryBuffer(int size) {
        arr_ = new TByteArrayOutputStream(size);
    }

    @Override
    public void close() {
    }

    /**
     * Only the first length() bytes of the returned array hold written data.
     */
    public byte[] getArray() {
        return arr_.get();
    }

    public String inspect() {
        String result = "";
        byte[] buf = arr_.toByteArray();
        for (int i = 0; i < buf.length; i++) {
            char c = (char) (buf[i] & 0xff);
            // Marks the byte at the read offset with "==>".
            result += (pos_ == i ? "==>" : "") + Integer.toHexString(c) + " ";
        }
        return result;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    public int length() {
        return arr_.size();
    }

    @Override
    public void open() throws TTransportException {
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        byte[] src = arr_.get();
        // Takes the smaller of len and the unread count: with 10 bytes written, pos_ 7 and len 5,
        // this reads 3.
        int amtRead = (len > arr_.len() - pos_) ? (arr_.len() - pos_) : len;
        if (amtRead > 0) {
            System.arraycopy(src, pos_, buf, off, amtRead);
            pos_ += amtRead;
        }
        // Returns 0, not -1, once every byte is read.
        return amtRead;
    }

    public String toString(String charsetName) throws UnsupportedEncodingException {
        return arr_.toString(charsetName);
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        arr_.write(buf, off, len);
    }
}
