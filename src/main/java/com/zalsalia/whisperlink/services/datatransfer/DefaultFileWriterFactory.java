/*
 * Factory that creates a DefaultFileWriter for each path and passes its IOException to the caller.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

public class DefaultFileWriterFactory implements DataWriterFactory {
    @Override
    public DataWriter getInstance(String path) throws IOException {
        return new DefaultFileWriter(path);
    }
}
