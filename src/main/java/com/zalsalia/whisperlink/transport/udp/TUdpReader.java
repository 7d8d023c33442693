/*
 * Receives datagrams on a background task and exposes them as a byte stream for Thrift reads. open
 * starts one ContinuousReceiveTask that appends each packet to a shared 65536-byte buffer; the
 * buffer's position marks the end of received data and nextReadPosition marks how far read has
 * consumed. Both sides lock bufferProtector, and the receiver notifies waiters when data is added
 * or when it stops. close closes the socket, which makes the blocked receive fail and ends the
 * loop, then shuts the executor down.
 */
package com.zalsalia.whisperlink.transport.udp;

import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

public class TUdpReader extends TUdpBase {
    public static final int BUFFER_SIZE = 65536;
    public static final int NUM_EXECUTOR_THREADS = 1;
    public static final String TAG = "TUdpReader";
    public static final long TIME_BEFORE_FORCE_SHUTDOWN = 2000;
    public static final long TOTAL_SHUTDOWN_TIMEOUT = 5000;
    public ByteBuffer buffer;
    public final Object bufferProtector = new Object();
    public TaskExecutor executor = new TaskExecutor(TAG);
    /**
     * Index of the first unread byte; unread data runs from here up to buffer.position().
     */
    public int nextReadPosition;

    public class ContinuousReceiveTask extends TaskExecutor.Task {
        public volatile boolean stopped = false;

        public ContinuousReceiveTask() {
            super("TUdpReader-Receive");
        }

        @Override
        public void doRun() {
            byte[] receivedData = new byte[TUdpReader.BUFFER_SIZE];
            while (!this.stopped) {
                DatagramPacket receivedPacket = new DatagramPacket(receivedData, receivedData.length);
                try {
                    TUdpReader.this.socket.receive(receivedPacket);
                    if (receivedPacket.getLength() > 0) {
                        synchronized (TUdpReader.this.bufferProtector) {
                            int oldPosition = TUdpReader.this.buffer.position();
                            int readBufferBytesOnTheRight = TUdpReader.this.buffer.remaining();
                            // Not enough room at the end: drop the already-read bytes to make space
                            if (receivedPacket.getLength() > readBufferBytesOnTheRight) {
                                // Compaction keeps only the unread bytes. With position 60000,
                                // nextReadPosition 50000 and a 10000-byte packet, only 5536 bytes
                                // remain, so the 10000 unread bytes move to index 0, position
                                // becomes 10000 and 55536 bytes are free for the put.
                                TUdpReader.this.buffer.limit(TUdpReader.this.buffer.position());
                                TUdpReader.this.buffer.position(TUdpReader.this.nextReadPosition);
                                TUdpReader.this.buffer.compact();
                                TUdpReader.this.nextReadPosition = 0;
                            }
                            // Even after compaction a packet can exceed the free space when many
                            // unread bytes are pending. The put below then throws
                            // BufferOverflowException without writing anything, so the packet is
                            // dropped whole.
                            if (receivedPacket.getLength() > TUdpReader.this.buffer.remaining()) {
                                Log.error(TUdpReader.TAG, "Discarding UDP packet as the size is larger than buffer. Buffer Size :65536. Received Packet Size :" + receivedPacket.getLength());
                            }
                            try {
                                TUdpReader.this.buffer.put(receivedPacket.getData(), 0, receivedPacket.getLength());
                            } catch (BufferOverflowException e) {
                                Log.error(TUdpReader.TAG, "BufferOverflow: Discarding UDP packet as the size is larger than buffer. Buffer Size :65536. Received Packet Size :" + receivedPacket.getLength());
                            }
                            // Waiters are woken only when bytes were actually added, so a dropped
                            // packet does not wake read.
                            if (oldPosition != TUdpReader.this.buffer.position()) {
                                TUdpReader.this.bufferProtector.notifyAll();
                            }
                        }
                    } else {
                        continue;
                    }
                } catch (Exception e) {
                    // A failed receive while the socket is open is logged and the loop goes on;
                    // once the socket is closed, the failure is the signal to stop.
                    if (TUdpReader.this.isOpen()) {
                        Log.error(TUdpReader.TAG, "Exception when reading data from UDP Socket", e);
                    } else {
                        this.stopped = true;
                        Log.debug(TUdpReader.TAG, "Socket closed already. Stopping continuous receive thread");
                    }
                }
            }
            // A final notify releases any read still waiting, which then finds no data and returns
            // 0.
            synchronized (TUdpReader.this.bufferProtector) {
                TUdpReader.this.bufferProtector.notifyAll();
            }
        }

        @Override
        public void interrupt() {
            // Closing the socket unblocks a receive that is waiting; the flag alone would not be
            // seen until another packet arrived.
            this.stopped = true;
            TUdpReader.this.socket.close();
        }
    }

    public TUdpReader() {
        synchronized (this.bufferProtector) {
            this.buffer = ByteBuffer.wrap(new byte[BUFFER_SIZE]);
            this.nextReadPosition = this.buffer.position();
        }
    }

    @Override
    public void close() {
        // The socket is closed first so the receive task leaves its blocking receive before the
        // executor is shut down with the 2000 and 5000 ms limits declared above.
        super.close();
        this.executor.shutDown(TIME_BEFORE_FORCE_SHUTDOWN, TOTAL_SHUTDOWN_TIMEOUT);
    }

    @Override
    public void flush() throws TTransportException {
    }

    public int getAvailableBytes() {
        synchronized (this.bufferProtector) {
            return this.buffer.position() - this.nextReadPosition;
        }
    }

    public ByteBuffer getCopyOfUnderlyingBuffer() {
        ByteBuffer weakCopy;
        synchronized (this.bufferProtector) {
            weakCopy = this.buffer.duplicate();
        }
        return weakCopy;
    }

    public int getNextReadPosition() {
        return this.nextReadPosition;
    }

    public int getPort() {
        return this.socket.getLocalPort();
    }

    public DatagramSocket getUnderlyingSocket() {
        return this.socket;
    }

    @Override
    public void open() throws TTransportException {
        // The socket must exist before the receive task starts, since the task calls receive on it
        // at once.
        super.open();
        this.executor.initialize(1);
        this.executor.execute(new ContinuousReceiveTask());
    }

    @Override
    public int read(byte[] buf, int off, int readLen) throws TTransportException {
        int readBytes;
        synchronized (this.bufferProtector) {
            // Waits only once, not in a loop; if the buffer is still empty after a wake-up or
            // interrupt, 0 is returned rather than blocking again.
            if (getAvailableBytes() <= 0) {
                try {
                    this.bufferProtector.wait();
                } catch (InterruptedException e) {
                    Log.debug(TAG, "Exception when waiting for the data to become available");
                }
                if (getAvailableBytes() <= 0) {
                    return 0;
                }
            }
            int availableBytes = getAvailableBytes();
            int oldPosition = this.buffer.position();
            // The buffer's position is borrowed to read from nextReadPosition and then restored,
            // so the receiver's write end is unchanged. With 100 bytes available and readLen 300,
            // only 100 are copied.
            this.buffer.position(this.nextReadPosition);
            if (readLen > availableBytes) {
                readLen = availableBytes;
            }
            this.buffer.get(buf, off, readLen);
            this.nextReadPosition = this.buffer.position();
            this.buffer.position(oldPosition);
            readBytes = readLen;
        }
        return readBytes;
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        throw new UnsupportedOperationException("Write operation is not supported on an UDP Server Socket");
    }
}
