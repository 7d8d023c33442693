/*
 * Holds the full and short identifier strings of the file transfer service.
 */
package com.zalsalia.whisperlink.filetransfer;

public class FileTransferConstants {
    public static final String FILETRANSFER_SERVICE_IDENTIFIER = "amzn.file";
    public static final String FILETRANSFER_SERVICE_SHORT_IDENTIFIER = "filetransfer";
}
