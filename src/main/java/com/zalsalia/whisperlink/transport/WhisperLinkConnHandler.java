package com.zalsalia.whisperlink.transport;

/**
 * Callback that receives WhisperLink requests as strings and reports an int result whose meaning
 * the implementer defines.
 */
public interface WhisperLinkConnHandler {

    /**
     * Handles a WhisperLink request.
     *
     * @param eventType The event type of the request
     * @param serviceID The service ID
     * @param connType The connection type
     * @param pktData The packet data.
     * @return the handling result
     */
    int handleRequest(String eventType, String serviceID, String connType, String pktData);
}
