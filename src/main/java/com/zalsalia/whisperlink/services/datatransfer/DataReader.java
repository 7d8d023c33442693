package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

/**
 * The interface implemented by the reader for WP data transfer for transferring
 * bytes. Bytes will be written to output buffer with read() method.
 */
public interface DataReader {
    /**
     * Get the size of data to be read.
     * 
     * @return data size
     */
    public long getSize();

    /**
     * close the reader.
     */
    public void close() throws IOException;

    /**
     * Write bytes to a buffer.
     * 
     * @param b
     *            buffer to fill
     * @return bytes written to buffer
     * @throws IOException
     *             if reading fails
     */
    public int read(byte[] b) throws IOException;
}
