package com.zalsalia.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

/**
 * WPTException provides WhisperPlay Transport specific reason codes.
 */
public class WPTException extends TTransportException {

    // Unidentified (in transit) error
    public static final int UNKNOWN_ERROR = -1;

    // Error codes occured before we receive a reply from remote side
    // no route to device found
    public static final int ERROR_NO_ROUTE_TO_DEVICE = 1;
    // Device unreachable exception
    public static final int ERROR_DEVICE_UNREACHABLE = 2;

    // Error codes from Core Service
    // Core service encountered a non-deterministic failure Unknown Reason
    // (until it is identified)
    public static final int CORE_SERVICE_FAILURE = 1000;
    // Core service channel is in use by other remote WPCore and cannot
    // be
    // accessed by the provided caller identity
    public static final int REMOTE_WP_CORE_BUSY = 1001;
    // The single-threaded endpoint to which the caller identity wants
    // to
    // connect is busy
    public static final int REMOTE_SERVICE_BUSY = 1002;
    // Endpoint not found (Core Service cannot find the target
    // endpoint
    // specified by the caller identity)
    public static final int REMOTE_SERVICE_NOT_FOUND = 1003;
    // Core Service encountered an illegal state while attempting to
    // connect the caller identity to the target endpoint
    public static final int REMOTE_SERVICE_INTERNAL_ERROR = 1004;
    // Remote Device failed to authenticate the given account
    // credentials
    // accompaning the caller identity
    public static final int REMOTE_DEVICE_AUTHENTICATION_ERROR = 1005;
    // Callback channel not opened
    public static final int CALLBACK_NOT_OPEN = 1006;

    // Error codes from Local WPTTransport
    // Socket timeout
    public static final int SOCKET_TIMEOUT = 1007;
    // Cannot find the caller device specified in the connection
    // request
    public static final int CALLER_DEVICE_NOT_FOUND = 1008;
    // Transport failed to establish connection with device
    public static final int TRANSPORT_CONNECT_ERROR = 1009;
    // Open Ack Timeout
    public static final int OPEN_ACK_TIMEOUT = 1010;
    // Local Socket Exception
    public static final int LOCAL_SOCKET_EXCEPTION = 1011;
    // Remote Socket Exception
    public static final int REMOTE_SOCKET_EXCEPTION = 1012;
    // Direct app connection error
    public static final int DIRECT_APP_CONNECTION_ERROR = 1013;

    // Error codes from thrift
    // Thrift returns invalid version string in WhisperPlay connection
    // handshake header
    public static final int INVALID_VERSION_IN_CONNECTION = 601;
    // Thrift returns invalid ServiceId string in WhisperPlay
    // connection
    // handshake header
    public static final int INVALID_SERVICE_ID_IN_CONNECTION = 602;
    // Thrift returns invalid DeviceUuid string in WhisperPlay
    // connection
    // handshake header
    public static final int INVALID_DEVICE_UUID_IN_CONNECTION = 603;
    // Thrift returns invalid HttpHeader in WhisperPlay connection header
    public static final int INVALID_HEADER_FORMAT_IN_CONNECTION = 604;
    // Thrift returns invalid Protocol string in WhisperPlay connection
    // header
    public static final int INVALID_PROTOCOL_IN_CONNECTION = 605;
    // Thrift returns invalid connection. Connection request contains
    // invalid
    // service id and version to be be used by the caller
    public static final int INVALID_CONNECTION_REQUEST = 650;
    // Thrift returns error when remote side is closed prematurely
    public static final int REMOTE_SIDE_CLOSED_PREMATURELY = 699;


    /**
     * The reason is one of the constants above or another code; it is handed to the superclass and
     * read back through getType().
     */
    public WPTException(int reason) {
        super(reason);
    }

    public WPTException(int reason, String message) {
        super(reason, message);
    }

    /**
     * Wraps a lower-level failure together with a reason code, so callers can branch on the code
     * without unwrapping the cause.
     */
    public WPTException(int reason, Throwable t) {
        super(reason, t);
    }

    /**
     * Only an alias for getType(); new code should call getType() directly.
     */
    @Deprecated
    public int getReason() {
        return this.getType();
    }

}
