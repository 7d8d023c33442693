/*
 * Gives Thrift's stream transport the input and output streams of a Bluetooth socket, each
 * buffered with 1024 bytes. The streams are set either in the constructor, when the socket is
 * already connected, or by open() after connect() succeeds. Any failure to connect or to get the
 * streams closes both the streams and the socket before the exception is thrown.
 */
package com.zalsalia.whisperlink.port.android.transport;

import android.bluetooth.BluetoothSocket;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

/**
 * Thrift transport over a Bluetooth RFCOMM socket; open() connects it, and a socket that is
 * already connected gets its streams at once.
 */
public class TBtSocket extends TIOStreamTransport {
    public final BluetoothSocket socket;

    public TBtSocket(BluetoothSocket socket) throws TTransportException {
        this.socket = socket;
        if (socket.isConnected()) {
            initStreams();
        }
    }

    public void initStreams() throws TTransportException {
        try {
            inputStream_ = new BufferedInputStream(socket.getInputStream(), 1024);
            outputStream_ = new BufferedOutputStream(socket.getOutputStream(), 1024);
        } catch (IOException e) {
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, e);
        }
    }

    @Override
    public boolean isOpen() {
        // Open means the socket reports itself connected; it does not check whether the streams
        // were set.
        return socket.isConnected();
    }

    @Override
    public void open() throws TTransportException {
        // Calling open() on a connected socket throws instead of reconnecting.
        if (isOpen()) {
            throw new TTransportException(TTransportException.ALREADY_OPEN, "Socket already connected.");
        }
        try {
            socket.connect();
        } catch (IOException e) {
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, e);
        }
        initStreams();
    }

    @Override
    public void close() {
        // The Thrift streams are closed first, then the socket itself.
        super.close();
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
