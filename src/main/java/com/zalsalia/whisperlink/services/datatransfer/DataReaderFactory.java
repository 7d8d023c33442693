/*
 * Builds a DataReader for a path; creation may fail with IOException.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

public interface DataReaderFactory {
    public DataReader getInstance(String path) throws IOException;
}
