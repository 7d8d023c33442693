/*
 * Sends Thrift output as single UDP datagrams. write appends bytes to a 65536-byte buffer, and
 * flush sends everything buffered as one packet to the fixed remote address, then empties the
 * buffer. A socket passed to the constructor is used as is; otherwise open must be called before
 * flush so the base class creates one.
 */
package com.zalsalia.whisperlink.transport.udp;

import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.StringUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

public class TUdpWriter extends TUdpBase {
    public static final int BUFFER_SIZE = 65536;
    public static final String TAG = "TUdpWriter";
    public ByteBuffer buffer;
    public final Object bufferProtector = new Object();
    public InetSocketAddress remoteAddress;

    public TUdpWriter(String host, int port) {
        this(host, port, null);
    }

    public TUdpWriter(String host, int port, DatagramSocket serverSocket) {
        if (StringUtil.isEmpty(host)) {
            throw new IllegalArgumentException("Remote host cannot be null");
        }
        // InetSocketAddress resolves the host name here, when the writer is built.
        this.remoteAddress = new InetSocketAddress(host, port);
        this.socket = serverSocket;
        synchronized (this.bufferProtector) {
            this.buffer = ByteBuffer.wrap(new byte[BUFFER_SIZE]);
        }
    }

    @Override
    public void flush() throws TTransportException {
        synchronized (this.bufferProtector) {
            try {
                // Flipping turns the written range into the readable range, so limit equals the
                // byte count: 1200 bytes written give one 1200-byte datagram.
                this.buffer.flip();
                int bytesInBuffer = this.buffer.limit();
                byte[] bytes = new byte[bytesInBuffer];
                this.buffer.get(bytes, 0, this.buffer.limit());
                DatagramPacket packetToSend = new DatagramPacket(bytes, 0, bytesInBuffer, this.remoteAddress);
                this.socket.send(packetToSend);
            } catch (IOException e) {
                throw new TTransportException("Exception when writing data from UDP Socket", e);
            } finally {
                // The buffer is cleared whether or not the send succeeds, so it is always left
                // ready for the next write.
                this.buffer.clear();
            }
        }
    }

    public ByteBuffer getCopyOfUnderlyingBuffer() {
        ByteBuffer duplicate;
        synchronized (this.bufferProtector) {
            duplicate = this.buffer.duplicate();
        }
        return duplicate;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        throw new UnsupportedOperationException("Read is not supported on an UDP Client");
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        synchronized (this.bufferProtector) {
            try {
                // Writes add up until flush, so the 65536-byte limit covers the whole message. A
                // put that would overflow writes nothing and leaves the earlier bytes in place.
                this.buffer.put(buf, off, len);
            } catch (BufferOverflowException e) {
                throw new TTransportException("Messages more than 65536 are not supported. Failed message size :" + len);
            }
        }
    }
}
