package com.zalsalia.whisperlink.services.datatransfer;

/**
 * Callback informing the caller that a transfer has completed.
 */
public interface TransferCompleteHandler {
    /**
     * @param id
     *            the id of the transfer
     */
    public void transferComplete(String id);
}
