/*
 * Writes received bytes to a local file through the DataWriter interface. The constructor checks
 * that the parent directory is writable and opens the file. Each write goes straight to the
 * stream, and close flushes and then closes it.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import com.zalsalia.whisperlink.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DefaultFileWriter implements DataWriter {
    public static final String TAG = "DefaultFileWriter";
    public OutputStream outputStream;

    public DefaultFileWriter(String path) throws IOException {
        Log.debug(TAG, "Absolute file path is :" + path);
        File file = new File(path);
        if (!file.getParentFile().canWrite()) {
            throw new IOException("File :" + path + " does not have write permissions");
        }
        // The stream is not opened in append mode, so any existing content of the file is
        // replaced.
        outputStream = new FileOutputStream(file);
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        outputStream.write(bytes);
    }

    @Override
    public void close() throws IOException {
        try{
            outputStream.flush();
        }
        finally{
            // Runs in finally, so the stream is closed even when flush throws.
            outputStream.close();
        }

    }
}
