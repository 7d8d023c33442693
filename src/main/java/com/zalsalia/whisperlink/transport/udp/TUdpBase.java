/*
 * Holds the datagram socket used by the UDP reader and writer and manages its lifecycle. open
 * creates a socket on an ephemeral local port only when none is set yet, and close releases it and
 * clears the field, so a later open builds a fresh one.
 */
package com.zalsalia.whisperlink.transport.udp;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.Log;

import java.net.DatagramSocket;
import java.net.SocketException;

public abstract class TUdpBase extends TTransport {
    public static final int IPTOS_LOWCOST = 2;
    public static final int IPTOS_LOWDELAY = 16;
    public static final int IPTOS_RELIABILITY = 4;
    public static final int IPTOS_THROUGHPUT = 8;
    public static final String TAG = "TUdpBase";
    /**
     * volatile so the receive thread sees a socket set or cleared by open and close on another
     * thread.
     */
    public volatile DatagramSocket socket = null;

    @Override
    public void close() {
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
            Log.debug(TAG, "Closing the Datagram socket");
        }
    }

    @Override
    public boolean isOpen() {
        return this.socket != null && !this.socket.isClosed();
    }

    @Override
    public void open() throws TTransportException {
        if (this.socket == null) {
            try {
                this.socket = new DatagramSocket();
                // 16 is the IPTOS_LOWDELAY value declared above, requesting low-delay handling.
                this.socket.setTrafficClass(16);
            } catch (SocketException e) {
                throw new TTransportException("Could not open a datagram socket");
            }
        }
    }
}
