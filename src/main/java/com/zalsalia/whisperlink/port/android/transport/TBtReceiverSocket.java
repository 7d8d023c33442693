/*
 * Server-side transport for one connection accepted by SimpleBtServerSocket. It wraps the socket's
 * streams in 1024-byte buffers and tracks openness in its own flag, which starts true and turns
 * false in close(), so isOpen() never queries the socket.
 */
package com.zalsalia.whisperlink.port.android.transport;

import org.apache.thrift.transport.TTransportException;

import android.bluetooth.BluetoothSocket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class TBtReceiverSocket extends TBtSocket {
    public boolean open = true;

    public TBtReceiverSocket(BluetoothSocket inSocket) throws TTransportException {
        super(inSocket);
    }

    @Override
    public void close() {
        synchronized (this) {
            super.close();
            this.open = false;
        }
    }

    @Override
    public void initStreams() throws TTransportException {
        try {
            this.inputStream_ = new BufferedInputStream(this.socket.getInputStream(), 1024);
            this.outputStream_ = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
        } catch (IOException iox) {
            // Closing before throwing makes isOpen() report false after a stream setup failure.
            close();
            throw new TTransportException(1, iox);
        }
    }

    @Override
    public boolean isOpen() {
        boolean currentlyOpen;
        synchronized (this) {
            currentlyOpen = this.open;
        }
        return currentlyOpen;
    }

    @Override
    public void open() throws TTransportException {
    }
}
