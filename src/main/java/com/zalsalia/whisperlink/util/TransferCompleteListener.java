/*
 * Relays a data-requester transfer-complete callback: when a session finishes, it logs the
 * session, passes the stored file path to the wrapped handler, then stops the given server.
 */
package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.data.Session;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.datatransfer.DataRequesterService;
import com.zalsalia.whisperlink.services.datatransfer.TransferCompleteHandler;

public final class TransferCompleteListener implements DataRequesterService.DRSTransferCompleteHandler {
    private final String filePath;
    private final TransferCompleteHandler transferCompleteHandler;
    private final WPServer callbackHandler;

    public TransferCompleteListener(TransferCompleteHandler handler, String filePath, WPServer callbackHandler) {
        this.transferCompleteHandler = handler;
        this.filePath = filePath;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void transferComplete(Session session) {
        Log.debug("DataTransferUtil", "Transfer complete for session :" + session);
        this.transferCompleteHandler.transferComplete(this.filePath);
        // Stop runs only after the handler returns, so if the handler throws, the server keeps
        // running.
        this.callbackHandler.stop();
    }
}
