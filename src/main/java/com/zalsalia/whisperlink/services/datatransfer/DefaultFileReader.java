/*
 * Reads a local file through the DataReader interface. The constructor checks that the file exists
 * and is readable, opens a stream on it and records its length. read and close pass straight
 * through to that stream.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DefaultFileReader implements DataReader {
    public InputStream inputStream;
    public long fileSize;

    public DefaultFileReader(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("File " + path + " to read does not exist");
        }
        if (!file.canRead()) {
            throw new IOException("File " + path + " does not have read permissions");
        }
        inputStream = new FileInputStream(path);
        // Length is taken once at open time, so getSize does not change if the file grows or
        // shrinks afterward.
        fileSize = file.length();
    }

    @Override
    public long getSize() {
        return fileSize;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();

    }

    @Override
    public int read(byte[] b) throws IOException {
        // Returns -1 at end of file, as InputStream.read does.
        return inputStream.read(b);
    }

}
