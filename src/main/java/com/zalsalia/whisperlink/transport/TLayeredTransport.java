package com.zalsalia.whisperlink.transport;

import a0.a.a.p.e_2;
import a0.a.a.p.f;

/**
 * TLayeredTransport acts as a convenience class for building additional layers around a transport.
 * All calls are passed to the delegate, so that just the interesting parts need to be
 * overridden.
 */
public class TLayeredTransport extends e_2 {

    /**
     * delegate member variable.
     */
    public e_2 delegate;

    /**
     * Constructs layered transport.
     *
     * @param delegate
     *            delegated transport
     */
    public TLayeredTransport(e_2 delegate) {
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
    public void flush() throws f {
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
     * Gets underlying transport.
     *
     * @return delegated transport
     */
    public e_2 getDelegate() {
        return delegate;
    }

    @Override
    public boolean isOpen() {
        if (this.delegate == null)
            return false;
        return this.delegate.isOpen();
    }

    @Override
    public void open() throws f {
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
    public int read(byte[] buf, int off, int len) throws f {
        try {
            int read = this.delegate.read(buf, off, len);
            return read;
        } catch (f ex) {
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
    public int readAll(byte[] buf, int off, int len) throws f {
        try {
            return this.delegate.readAll(buf, off, len);
        } catch (f ex) {
            if (ex.getType() == 4) {
                // end of file
                return -1;
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws f {
        this.delegate.write(buf, off, len);
    }

}
