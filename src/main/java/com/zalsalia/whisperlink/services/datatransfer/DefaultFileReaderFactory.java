/*
 * Factory that opens each path with DefaultFileReader and passes its IOException to the caller.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

public class DefaultFileReaderFactory implements DataReaderFactory {
    @Override
    public DataReader getInstance(String path) throws IOException {
        return new DefaultFileReader(path);
    }

}
