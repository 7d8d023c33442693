package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * TLayeredTransport acts as a convenience class for building additional layers around a transport.
 * All calls are passed to the delegate, so that just the interesting parts need to be
 * overridden.
 */
public class TLayeredTransport extends TTransport {

    /**
     * delegate member variable.
     */
    public TTransport delegate;

    /**
     * Constructs layered transport.
     *
     * @param delegate
     *            delegated transport
     */
    public TLayeredTransport(TTransport delegate) {
        this.delegate = delegate;
    }

    /**
     * Flush errors are swallowed so that the delegate still gets closed. A null delegate makes
     * this a no-op.
     */
    @Override
    public void close() {
        if (this.delegate == null)
            return;
        try {
            this.delegate.flush();
        } catch (Exception e) {
            // flush errors are ignored on close
        }
        this.delegate.close();
    }

    @Override
    public void consumeBuffer(int len) {
        this.delegate.consumeBuffer(len);
    }

    @Override
    public void flush() throws TTransportException {
        // With a null delegate there is nothing to flush.
        if (this.delegate == null)
            return;
        this.delegate.flush();
    }

    @Override
    public byte[] getBuffer() {
        return this.delegate.getBuffer();
    }

    @Override
    public int getBufferPosition() {
        return this.delegate.getBufferPosition();
    }

    @Override
    public int getBytesRemainingInBuffer() {
        return this.delegate.getBytesRemainingInBuffer();
    }

    /**
     * The application id of the peer as a layer below knows it, or null when none does;
     * libthrift's TTransport has no such member.
     */
    public String getPeerAppId() {
        return getPeerAppId(this.delegate);
    }

    public static String getPeerAppId(TTransport transport) {
        return transport instanceof TLayeredTransport ? ((TLayeredTransport) transport).getPeerAppId() : null;
    }

    /**
     * Gets underlying transport.
     *
     * @return delegated transport
     */
    public TTransport getDelegate() {
        return delegate;
    }

    @Override
    public boolean isOpen() {
        if (this.delegate == null)
            return false;
        return this.delegate.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        this.delegate.open();
    }

    @Override
    public boolean peek() {
        return this.delegate.peek();
    }

    /**
     * An exception of type 4 is turned into a -1 return, the same end-of-stream signal streams
     * use. Every other error is rethrown.
     */
    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        try {
            int read = this.delegate.read(buf, off, len);
            return read;
        } catch (TTransportException ex) {
            if (ex.getType() == 4) {
                // end of file
                return -1;
            } else {
                throw ex;
            }
        }
    }

    /**
     * Uses the same end-of-stream mapping as read, so callers must check for -1 instead of relying
     * on the full length being read.
     */
    @Override
    public int readAll(byte[] buf, int off, int len) throws TTransportException {
        try {
            return this.delegate.readAll(buf, off, len);
        } catch (TTransportException ex) {
            if (ex.getType() == 4) {
                // end of file
                return -1;
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        this.delegate.write(buf, off, len);
    }

}
