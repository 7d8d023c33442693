/*
 * Builds a DataWriter for a path; creation may fail with IOException.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import java.io.IOException;

public interface DataWriterFactory {
    public DataWriter getInstance(String path) throws IOException;
}
