package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

/**
 * The interface implemented by the writer for WP data transfer for transferring
 * bytes. Bytes will be written to output buffer with write() method.
 */
public interface DataWriter {
    /**
     * Write bytes to a buffer.
     * 
     * @param bytes
     *            bytes to write
     * @throws IOException
     *             if writing fails
     */
    public void write(byte[] bytes) throws IOException;

    /**
     * close the writer.
     */
    public void close() throws IOException;
}
