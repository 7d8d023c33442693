/*
 * Wraps a delegate Apache Thrift transport and runs an HTTP-like handshake before any payload
 * passes through it. The client sends a "POST /whisperlink HTTP/1.0" request line followed by
 * key:value header lines. The server parses, validates and authorizes those headers and answers
 * with a status line plus optional response headers. open() drives the first half of the handshake
 * (clientOpenRequest or serverOpenResponse); the client reads the server's status lazily on its
 * first read through checkAndRead, and the server writes it lazily on its first write or flush
 * through checkAndWrite. Payload writes are staged in a fixed-size buffer under writeBufferLock,
 * and values parsed from headers fill fields that getters and getDeviceFromHeader read later.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.transport.AuthenticationFeature.AuthResult;
import com.zalsalia.whisperlink.transport.AuthenticationFeature.AuthResultCode;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.Log.LogHandler.Metrics;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WPDeviceUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Layered transport that exchanges the WhisperLink connection headers (service id,
 * protocol, device details) in an HTTP-like handshake before the raw data stream.
 * <p/>
 * Header lines are "key:value" pairs terminated with CRLF; an empty line ends the
 * header section.
 */
public class TWhisperLinkTransport extends TLayeredTransport {

    public static final String TAG = "TWhisperLinkTransport";
    public static final String HTTP_VERSION = "1.0";
    /**
     * Version given to the placeholder Description that the main constructor builds when no
     * service description is passed in.
     */
    public static final short DEFAULT_SERVICE_VERSION = -1;
    /**
     * Device HTTP headers.
     */
    public static final String HTTP_HEADER_DEVICE_UUID = "x-amzn-dev-uuid";
    public static final String HTTP_HEADER_DEVICE_TYPE = "x-amzn-dev-type";
    public static final String HTTP_HEADER_DEVICE_VERSION = "x-amzn-dev-version";
    public static final String HTTP_HEADER_DEVICE_NAME = "x-amzn-dev-name";

    public static final String HTTP_HEADER_CONNECTION_VERSION = "x-amzn-connection-version";
    public static final String HTTP_HEADER_CONNECTION_ID = "x-amzn-connection-id";
    public static final String HTTP_HEADER_CONNECTION_METADATA = "x-amzn-connection-metadata";
    public static final String HTTP_HEADER_SERVICES_HASH = "x-amzn-svc-hash";
    public static final String HTTP_HEADER_ASSOCIATED_TRANSPORT_ID = "x-amzn-assoc-trans-id";
    public static final String HTTP_HEADER_SERVICE_PROTOCOL = "x-amzn-protocol";
    public static final String HTTP_HEADER_CHANNEL_ID = "x-amzn-channel";
    public static final String HTTP_HEADER_CLIENT_APP_ID = "x-amzn-cli-app-id";
    public static final String HTTP_HEADER_AMAZON_DEVICE_TYPE = "x-amzn-amzn-dev-type";
    public static final String HTTP_HEADER_ACCOUNT_HINT = "x-amzn-account-hint";

    /**
     * Direct application connection related headers
     */
    public static final String HTTP_HEADER_DIRECT_APP_CONNECTION = "x-amzn-app-conn";

    public static final String HTTP_HEADER_SUPPORTED_PROTOCOLS = "x-amzn-avail-prots";

    public static final String HTTP_HEADER_SERVICE_UUID = "x-amzn-svc-uuid";
    public static final String HTTP_HEADER_SERVICE_VERSION = "x-amzn-svc-version";

    /**
     * Response headers for direct application connection information.
     */
    public static final String HTTP_RESPONSE_DIRECT_APP_CONNECTION_INFO = "x-amzn-app-conn-info";

    /**
     * Response header for associated transport information
     */
    public static final String HTTP_RESPONSE_ASSOCIATED_TRANSPORT_INFO = "x-amzn-assoc-trans-port";

    // Custom header values
    public static final String HEADER_VALUE_UNKNOWNPROTOCOL = "UNKNOWN-PROTOCOL";

    /**
     * Start of the client's request line: initHeaders writes it followed by HTTP_CMD_VERSION, and
     * serverOpenResponse searches for it anywhere in the received header string.
     */
    public static final String HTTP_CMD_PREFIX = "POST /whisperlink ";
    public static final String HTTP_CMD_VERSION = "HTTP/1.0";
    /**
     * Start of the server's status line, e.g. "HTTP/1.0 200 OK"; doFirstRead treats any response
     * not beginning with it as HTTP_BAD_REQUEST.
     */
    public static final String HTTP_TYPE_PREFIX = "HTTP/";

    /**
     * Codes the server writes into its status line; on the client, getWPTExceptionByErrorCode
     * turns a received code into a WPTException, and codes it does not list map to -1.
     */
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_NOT_IMPLEMENTED = 501;
    public static final int HTTP_SERVER_BUSY = 503;
    public static final int HTTP_WP_CORE_BUSY = 504;
    public static final int HTTP_NO_CALLER_DEVICE = 505;
    public static final int HTTP_DIRECT_CONNECTION_UNSUPPORTED = 506;
    public static final int HTTP_DIRECT_CONNECTION_RESPONSE_ERROR = 507;
    public static final int HTTP_URI_TOO_LONG = 414;

    /**
     * checkAndWrite writes the reason text "OK" only for this code; every other code is written
     * with "Fail".
     */
    public static final int HTTP_OK = 200;
    // Response code not set yet
    public static final int HTTP_RESPONSE_NOT_SET = -1;

    /**
     * Stays HTTP_RESPONSE_NOT_SET until the server picks a status before its first write, or until
     * the client parses the status line in checkAndRead.
     */
    public int responseCode;
    // Response headers of the connection
    public Map<String, String> responseHeaders;
    /**
     * Consulted by serverOpenResponse through handleRequest; any result other than HTTP_OK rejects
     * the connection with a 400 status, and a null handler accepts every request.
     */
    public WhisperLinkConnHandler handler;
    // Connection status related data
    public AtomicBoolean isConnected = new AtomicBoolean();
    /**
     * Guards writeBuffer and writeBufferPosition in write and writeBufferToDelegate; it is a
     * different monitor from the one on this object that checkAndWrite holds.
     */
    public final Object writeBufferLock = new Object();
    public HandshakeCompleteHandler handshakeDoneHandler;
    /**
     * One-shot flag: the client clears it in checkAndRead before it parses the server status, and
     * the server clears it once the request headers are read, so later reads go straight to the
     * delegate.
     */
    public boolean firstRead;
    /**
     * One-shot flag cleared by checkAndWrite; on the server that is when the status response goes
     * out, and it is set back to true if that write fails with Thrift's UNKNOWN or NOT_OPEN
     * transport error.
     */
    public boolean firstWrite;
    /**
     * Request header block built by initHeaders and sent by clientOpenRequest; null on the server
     * and on a client before open.
     */
    public StringBuilder headers;

    // Description of the requested service
    public Description service;
    /**
     * Channel name used to find the external channel factory in assembleDeviceFromHeader and
     * passed to token validation; the server replaces it with the header value only when
     * canChangeConnectionValues is set.
     */
    public String channel;
    /**
     * Null or "bp" selects the default protocol; any other value is sent in the protocol header
     * and turned into a protocol by WhisperLinkUtil.convertStringToProtocol.
     */
    public String clientProtocolString;
    /**
     * Built lazily by getClientProtocol, or directly by serverOpenResponse when the request names
     * a protocol; writeConnectionHeaders resets it to null so it is rebuilt from the copied
     * string.
     */
    public TProtocol clientProtocol;
    /**
     * Chooses which half of the handshake open performs, whether checkAndWrite writes a status,
     * and whether checkAndRead parses one.
     */
    public boolean isClient;
    /**
     * Never null after construction; on the client it describes this device in the request
     * headers, while on the server serverOpenResponse overwrites it with the caller's header
     * values.
     */
    public Device localDevice;
    /**
     * May be null; read only for the token lookup in the constructor and for log output.
     */
    public Device remoteDevice;

    // Public keys exchanged in the connection headers
    public String localPublicKey;
    /**
     * Sent and accepted only as a pair with localPublicKey: initHeaders sends both when both are
     * non-empty, and serverOpenResponse stores both only under the same condition.
     */
    public String remotePublicKey;

    // Whether incoming headers may change the connection values
    public boolean canChangeConnectionValues;

    /**
     * Filled from the platform's app id in the client constructor, and from the client app id
     * header on the server.
     */
    public String clientAppId;
    /**
     * Staging buffer of MAX_BUFFER_SIZE bytes; bytes from index 0 up to writeBufferPosition are
     * pending for the delegate.
     */
    public byte[] writeBuffer;
    public int writeBufferPosition;
    /**
     * Shared by every instance; its only use is picking the initial connection identifier.
     */
    public static Random randomNumberGenerator = new Random();
    /**
     * Starts as the decimal text of a random value from 0 to 8191, e.g. nextInt returning 517
     * gives "517"; the server replaces it with the caller's header value, which is null when that
     * header is absent.
     */
    public String connectionIdentifier;
    /**
     * On the client it is sent as a header and later paired with the server's response info to
     * obtain the transport; on the server it is read from the header to look up an already open
     * transport.
     */
    public String associatedTransportId;
    /**
     * Opened by the client in open after the handshake and closed together with the delegate in
     * close.
     */
    public TTransport associatedTransport;
    /**
     * When null or empty, assembleDeviceFromHeader returns before adding routes and device type.
     */
    public String servicesHash;
    /**
     * Sent as a decimal header; on the server, a value that does not parse clears the fields that
     * travel with it.
     */
    public int connectionInfoVersion;
    public String connectionMetadata;
    public boolean directAppConnectionRequest;
    /**
     * Filled on the client from the server's direct-connection response header, and copied between
     * transports by writeConnectionHeaders.
     */
    public String directAppConnectionInfo;
    public String accountHint;
    public String amazonDeviceType;

    // Current authorization level
    public int currentAuthLevel;

    // Device assembled from the connection headers
    public Device deviceFromHeader;

    // Current Token holder
    public Object accessToken;

    /**
     * States of the parseHeaders state machine: before a key, inside a key, before a value, inside
     * a value, and waiting for the closing LF.
     */
    public static final int KEY_START = 0;
    public static final int KEY_BODY = 1;
    public static final int VAL_START = 2;
    public static final int VAL_BODY = 3;
    public static final int END = 4;
    /**
     * Writes up to this many bytes are coalesced in writeBuffer; a larger single write bypasses
     * the buffer.
     */
    public static final int MAX_BUFFER_SIZE = 1470;
    /**
     * Exclusive upper bound for the random connection identifier.
     */
    public static final int MAX_RANDOM_NUMBER = 8192;
    public static final String HTTP_HEADER_LOCAL_PUBLIC_KEY = "x-amzn-loc-pub-key";
    public static final String HTTP_HEADER_REMOTE_PUBLIC_KEY = "x-amzn-rem-pub-key";
    /**
     * Initial capacity of the header map in serverOpenResponse; more headers just make the map
     * grow.
     */
    public static final int NUMBER_OF_HEADER_ITEMS = 10;

    public String error;

    /**
     * Called by the server side for each connection;we don't know enough to do
     * anything so we can't pick the transports till later.
     *
     * @param delegate WP Transport
     */
    public TWhisperLinkTransport(TTransport delegate, WhisperLinkConnHandler handler, String channel,
                                 boolean canChangeConnectionValues) {
        // Server-side construction: no service, devices or handshake handler yet, and isClient is
        // false, so the placeholders made by the main constructor are later filled from the
        // request headers.
        this(delegate, null, null, null, null, false, handler, null, channel, null, canChangeConnectionValues, null, 0,
                null, null, null);
    }

    /**
     * Called by the client for each new connection.
     *
     * @param delegate WP Transport
     * @param sid Service ID needed
     * @param localDevice Local Device details
     * @param isClient Device role to decide if we sent a connection trailer
     */
    public TWhisperLinkTransport(TTransport delegate, Description sid, Device localDevice,
                                 boolean isClient, WhisperLinkConnHandler handler, HandshakeCompleteHandler handshakeDoneHandler, String channel,
                                 String clientProtocolString, boolean canChangeConnectionValues) {
        // Client-side construction without an associated transport; the services hash, metadata,
        // account hint and device type fields stay null and the connection version is 0.
        this(delegate, null, sid, localDevice,
                null, isClient, handler, handshakeDoneHandler, channel,
                clientProtocolString, canChangeConnectionValues, null, 0, null, null, null);
    }

    /**
     * A special use case for starting up separate transports related to a main
     * transport. We pass off the client protocol and channel.
     *
     * @param delegate
     * @param associatedTransportId
     * @param desc
     * @param localDevice
     * @param remoteDevice
     * @param channel
     * @param clientProtocolString
     */
    public TWhisperLinkTransport(TTransport delegate, String associatedTransportId,
                                 Description desc, Device localDevice,
                                 Device remoteDevice, String channel, String clientProtocolString,
                                 String servicesHash, int connectionInfoVersion, String connectionMetadata,
                                 String accountHint, String amazonDeviceType) {
        // Always a client with canChangeConnectionValues false, so the main constructor tries to
        // obtain an access token when the secure transport feature exists.
        this(delegate, associatedTransportId, desc, localDevice,
                remoteDevice, true, null, null, channel, clientProtocolString,
                false, servicesHash, connectionInfoVersion, connectionMetadata, accountHint, amazonDeviceType);
    }

    /**
     * Every other constructor funnels here; it fills placeholders for null inputs, resets
     * handshake state, and may fetch an access token before any I/O happens.
     */
    public TWhisperLinkTransport(TTransport delegate, String associatedTransportId,
                                  Description sid, Device localDevice, Device remoteDevice, boolean isClient,
                                  WhisperLinkConnHandler handler, HandshakeCompleteHandler handshakeDoneHandler, String channel,
                                  String clientProtocolString, boolean canChangeConnectionValues, String servicesHash,
                                  int connectionInfoVersion, String connectionMetadata,
                                  String accountHint, String amazonDeviceType) {

        super(delegate);

        this.associatedTransportId = associatedTransportId;

        this.service = sid;
        // The placeholder keeps getServiceId, initHeaders and close from dereferencing a null
        // service; the server later sets its sid from the header.
        if (sid == null) {
            this.service = new Description(null, null, 0, 0, 0, DEFAULT_SERVICE_VERSION);
        }

        this.clientProtocolString = clientProtocolString;
        this.clientProtocol = null;

        this.localDevice = localDevice;
        // Placeholder device that serverOpenResponse or writeConnectionHeaders fills in later.
        if (localDevice == null) {
            this.localDevice = new Device();
        }

        // Only the client sends its own app id; the server learns the caller's from the request
        // headers.
        if (isClient) {
            this.clientAppId = PlatformManager.getPlatformManager().getAppId();
        }

        // Init variables
        this.remoteDevice = remoteDevice;
        this.delegate = delegate;
        this.isClient = isClient;
        this.handler = handler;
        this.handshakeDoneHandler = handshakeDoneHandler;
        this.channel = channel;
        // Both one-shot flags start true so the first read parses the status on the client and the
        // first write sends the status on the server.
        this.firstRead = true;
        this.firstWrite = true;
        this.responseHeaders = null;
        headers = null;
        this.isConnected.set(false);
        this.responseCode = HTTP_RESPONSE_NOT_SET;
        this.canChangeConnectionValues = canChangeConnectionValues;

        this.writeBuffer = new byte[MAX_BUFFER_SIZE];
        this.writeBufferPosition = 0;
        // nextInt returns 0 to MAX_RANDOM_NUMBER minus one, so the identifier is at most four
        // decimal digits.
        this.connectionIdentifier = Integer.toString(randomNumberGenerator.nextInt(MAX_RANDOM_NUMBER));
        this.servicesHash = servicesHash;
        this.connectionInfoVersion = connectionInfoVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        this.amazonDeviceType = amazonDeviceType;

        // Defaults to the lowest authorization level.
        this.currentAuthLevel = 0;
        // Built lazily by getDeviceFromHeader once header values are available.
        this.deviceFromHeader = null;

        // Handle token (if topology supports it)
        if (!canChangeConnectionValues && PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
            // A token is fetched only when connection values are fixed and the platform offers the
            // secure transport feature; a failure is logged and leaves accessToken null, so
            // initHeaders then sends no token headers.
            SecureTransportFeature st = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class);
            try {
                accessToken = st.getAuthTokenIfNeeded(remoteDevice, this.service, delegate);
            } catch (TTransportException te) {
                Log.error(TAG, "Error getting authToken", te);
            }
        }

        // The log records only whether a token was obtained, never the token itself.
        Log.debug(TAG, TextHelper.buildString("Created TWhisperLinkTransport.  Token?")
                .append(Boolean.toString(accessToken != null)).toString());
    }

    /**
     * Builds deviceFromHeader from localDevice, which on the server holds the caller's header
     * values, plus the account hint; it throws IllegalStateException while the UUID is still
     * unset. Routes, device type and the device-type capability are added only when a services
     * hash was received. For example, channel "c" whose factory returns route r yields routes
     * {"c": r}.
     */
    private void assembleDeviceFromHeader() {
        if (localDevice.getUuid() == null) {
            throw new IllegalStateException("Cannot assemble device with a null UUID");
        }

        deviceFromHeader = new Device();

        deviceFromHeader.setUuid(localDevice.getUuid());
        deviceFromHeader.setAccountHint(accountHint);
        deviceFromHeader.setFriendlyName(localDevice.getFriendlyName());
        deviceFromHeader.setExtProtocolVersion(localDevice.getExtProtocolVersion());

        // An empty hash leaves a partially filled device that getDeviceFromHeader still caches and
        // returns.
        if (StringUtil.isEmpty(servicesHash)) {
            Log.debug(TAG, "Connection from an older device. Cannot assemble device from header");
            return;
        }

        // Construct route
        TExternalCommunicationChannelFactory factory =
                PlatformManager.getPlatformManager().getExternalChannel(channel);
        // With no factory for the channel, no routes are set at all.
        if (factory != null) {
            Route r = factory.getRouteFromConnectionMetadata(connectionMetadata, delegate);
            Map<String, Route> routes = new HashMap<String, Route>();
            // A null route still yields an empty, non-null routes map.
            if (r != null) {
                routes.put(channel, r);
            }
            deviceFromHeader.setRoutes(routes);
        }

        // Device type comes from localDevice, and the capability value is the header's device type
        // string, which may be null.
        deviceFromHeader.setDeviceType(getDevicType());
        WPDeviceUtil.putCapabilitiesValue(deviceFromHeader,
                "dev.amazon.device.type",
                amazonDeviceType);
    }

    /**
     * Empty hook; subclasses may override.
     *
     * @param sb WP generated connection header (partially)
     */
    public void appendAdditionalHeaders(StringBuilder sb) {
        // overwritable
    }

    /**
     * Writes one "key:value\r\n" line. A null value writes nothing, so the header is simply
     * absent. A value containing CRLF is logged and dropped, because parseHeaders ends a value at
     * CR: for example, "a\r\nb:c" would reach the peer as an extra header b with value c.
     */
    public void appendHeader(StringBuilder sb, String key, String value) {
        if (value == null) {
            return;
        }
        int crlfPos = value.indexOf("\r\n");
        if (crlfPos != -1) {
            // Reject values containing CRLF
            Log.error(TAG, "Attempted inserting invalid header (contains CRLF)- " + key + ":" + value);
            return;
        }
        TextHelper.appendFour(sb, key, ":", value, "\r\n");
    }

    /**
     * Verifies that the service may be used over this transport.
     *
     * @param sid Description of the requested service
     * @param localDevice Device being connected to
     */
    public void authenticateAsClient(Description sid, Device localDevice)
            throws TException {
        // Only the service's security setting decides; the device argument is not consulted.
        verifyAuthByService(sid);
    }

    /**
     * Looks up the services that the local registrar lists for the local device and accepts sid
     * only if one of them has the same id and passes verifyAuthByService. The registrar connection
     * is closed in the finally block whether the match succeeds, fails or throws, and the device
     * argument is not consulted.
     */
    public void authenticateAsServer(String sid, String localDevice)
            throws TException {
        // Check for unknown localDevice/sid combo
        Connection<Registrar.Iface, Registrar.Client> registrar = WhisperLinkUtil.getRegistrarConnection();
        try {
            Description matchService = null;
            // The first service whose sid equals the requested one wins; later duplicates are
            // ignored.
            for (Description sidc : registrar.connect().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false))) {
                if (sid.equals(sidc.getSid())) {
                    matchService = sidc;
                    break;
                }
            }
            // A match returns after verification; no match leaves the loop and reaches the
            // "Service not found" exception after the registrar is closed.
            if (matchService != null) {
                verifyAuthByService(matchService);
                return;
            }
        } finally {
            if (registrar != null) {
                registrar.close();
            }
        }

        // Default error condition
        throw new TTransportException("Verification failed.  Service not found:" + sid);
    }

    private void verifyAuthByService(Description sid)
            throws TException {
        // Any service whose security flags call for encryption is refused, as the message says
        // this port carries unencrypted data.
        if (WhisperLinkUtil.connectionRequiresEncryption(sid.getSecurity())) {
            throw new TTransportException(
                    TextHelper.buildString("Cannot allow service requiring encryption over unsecure port.  Service:")
                            .append(sid.getSid()).toString());
        }
    }

    /**
     * Returns true when payload bytes may follow. Holding the monitor on this object ensures only
     * one thread emits the status. On the client it only clears firstWrite. On the server it
     * writes the whole status block as one string, e.g. code 401 with one response header gives
     * "HTTP/1.0 401 Fail\r\nkey:value\r\n\r\n", which the client reads back with
     * readResponseHeaders.
     */
    public boolean checkAndWrite()
            throws TTransportException {
        synchronized (this) {
            if (firstWrite) {
                firstWrite = false;
                if (!isClient) {

                    // Need to write some response info.
                    if (responseCode == HTTP_RESPONSE_NOT_SET) {
                        responseCode = HTTP_OK;
                    }
                    StringBuilder sb = new StringBuilder(256);
                    sb.append(HTTP_TYPE_PREFIX).append(HTTP_VERSION);
                    sb.append(' ');
                    sb.append(responseCode);
                    sb.append(' ');
                    switch (responseCode) {
                        case HTTP_OK:
                            sb.append("OK");
                            break;
                        default:
                            sb.append("Fail");
                            break;
                    }
                    sb.append('\r').append('\n');
                    // Headers come from setResponseHeader; a HashMap gives no fixed order, which
                    // parseHeaders on the client does not rely on.
                    if (responseHeaders != null && responseHeaders.size() != 0) {
                        for (Map.Entry<String, String> e : responseHeaders
                                .entrySet()) {
                            sb.append(e.getKey()).append(':').append(
                                    e.getValue()).append('\r').append('\n');
                        }

                    }
                    sb.append('\r').append('\n');
                    try {
                        WhisperLinkUtil.getWhisperLinkHeaderOutputProtocol(delegate).writeString(sb.toString());
                        delegate.flush();
                    } catch (TTransportException tex) {
                        // Types 0 and 1 are Thrift's UNKNOWN and NOT_OPEN; the flag is restored so
                        // a later call can retry, and false tells write and flush to skip the
                        // payload.
                        if (tex.getType() == 0
                                || tex.getType() == 1) {
                            Log.debug(TAG,
                                    "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.");
                            // Allow the response to be written on a later attempt
                            firstWrite = true;
                            return false;
                        }
                        throw tex;
                    } catch (TException e) {
                        // Protocol-level failures from writeString are wrapped so callers see only
                        // transport exceptions.
                        throw new TTransportException(e);
                    }
                }
            }

            return true;
        }
    }

    /**
     * Translates authentication result to an exception and writes a failure
     * response if needed. It always throws an exception if result is not
     * successful.
     *
     * @param authResult
     * @throws AuthorizationException in case authResult is null or not successful
     */
    public void checkAuthenticationResultAndThrow(AuthResult authResult)
            throws TTransportException, AuthorizationException {
        // A null result throws without writing any status, so the caller decides which status, if
        // any, is sent.
        if (authResult == null) {

            Log.metric(null, "TOKEN_VALIDATION_RESULT_NULL", Metrics.COUNTER, 1);
            Log.warning(TAG, "checkToken returned null result. Responding back with UNAUTHORIZED failure.");
            throw new AuthorizationException("checkToken returns null result");

        } else if (!AuthResultCode.SUCCESS.equals(authResult.result)) {
            // Five failure codes produce a written status: UNKNOWN_DEVICE gets
            // HTTP_NO_CALLER_DEVICE and the other four HTTP_UNAUTHORIZED; any other non-success
            // result throws without writing.
            boolean respond = false;
            int code = HTTP_UNAUTHORIZED;

            if (AuthResultCode.INVALID_AUTHORIZATION_RECORD.equals(authResult.result)) {
                respond = true;
                Log.warning(TAG, "Request used invalid token. Responding back with UNAUTHORIZED failure.");

            } else if (AuthResultCode.NO_AUTHORIZATION_RECORD.equals(authResult.result)) {
                respond = true;
                Log.warning(TAG, "Request expected local device to have a record, it did not. Responding back with UNAUTHORIZED failure.");

            } else if (AuthResultCode.NOT_AUTHORIZED.equals(authResult.result)) {
                respond = true;
                Log.warning(TAG, "Requesting device access level too low. Responding back with UNAUTHORIZED failure.");

            } else if (AuthResultCode.INVALID_NONCE.equals(authResult.result)) {
                respond = true;
                Log.warning(TAG, "Requesting device has invalid nonce. Responding back with UNAUTHORIZED failure.");

            } else if (AuthResultCode.UNKNOWN_DEVICE.equals(authResult.result)) {
                respond = true;
                code = HTTP_NO_CALLER_DEVICE;
                Log.warning(TAG, "Requesting device is not known. Responding back with HTTP_NO_CALLER_DEVICE failure.");
            }
            // The metric name ends in the result's ordinal, e.g. an ordinal of 3 gives
            // "TOKEN_VALIDATION_RESULT_3", or "null" when there is no result code.
            Log.metric(null, TextHelper.buildString(
                    "TOKEN_VALIDATION_RESULT_").append(
                    authResult.result == null ? "null" : authResult.result.ordinal()).
                    toString(), Metrics.COUNTER, 1);

            // The status goes out only if firstWrite is still true; on the client checkAndWrite
            // writes nothing.
            if (respond) {
                responseCode = code;
                checkAndWrite();
            }

            throw new AuthorizationException(TextHelper.buildString(
                    "Token invalid, error: ").
                    append(authResult.result == null ? "null" : authResult.result.ordinal()).toString());
        }
    }

    public void clientOpenRequest()
            throws UnsupportedEncodingException, TException {
        // Headers are built first and the service is checked before anything is sent, so a service
        // refused by authenticateAsClient never reaches the wire.
        initHeaders();
        // Verify the service before sending the headers
        authenticateAsClient(service, remoteDevice);

        // Send over the first command
        WhisperLinkUtil.getWhisperLinkHeaderInputProtocol(delegate).writeString(headers.toString());
        // The request is written with the header input protocol, the same protocol that
        // readConnectionHeaders uses on the server, so both ends frame the string the same way.
        delegate.flush();

        Log.debug(TAG, "headers written");
    }

    /**
     * Close the connection
     */
    @Override
    public void close() {
        // A transport that never finished open, or whose delegate is already closed, returns here,
        // and its associated transport is left untouched too.
        if (!isOpen()) {
            return;
        }

        try {
            // Flushing first sends buffered payload and any pending server status; a flush error
            // is only logged, and the finally block still closes both transports.
            flush();
        } catch (TTransportException trex) {
            Log.error(TAG, "Exception when flushing", trex);
        } finally {
            if (associatedTransport != null) {
                associatedTransport.close();
            }
            delegate.close();
        }

        Log.info(TAG, String.format("Closing connection for Service: %s on Device %s isClient: %s "
                        + "Connection Id: %s Channel: %s",
                service.getSid(), remoteDevice == null ? "null" : remoteDevice.getUuid(), isClient, connectionIdentifier,
                channel));
    }

    /**
     * Flush the data. This means write it to the wire.
     */
    @Override
    public void flush()
            throws TTransportException {
        // Nothing is written when checkAndWrite reports a dropped peer; otherwise buffered bytes
        // go out and the delegate is flushed only if still open, with its flush errors ignored.
        if (checkAndWrite()) {
            writeBufferToDelegate();
            if (delegate.isOpen()) {
                try {
                    delegate.flush();
                } catch (Exception exc) {
                    // Flush failures of the delegate are ignored
                }
            }
        }
    }

    public String getAccountHint() {
        return accountHint;
    }

    public TTransport getAssociatedTransport() {
        return associatedTransport;
    }

    public TProtocol getAssociatedTransportProtocol() {
        // Wraps the associated transport with the same protocol choice as this one; the result is
        // not cached here.
        return associatedTransport == null ? null : getClientProtocol(associatedTransport);
    }

    public String getChannel() {
        return channel;
    }

    public String getClientAppId() {
        return clientAppId;
    }

    /**
     * Method to extract the client protocol specified by initial transport or
     * the use of the default protocol bp (binary)
     */
    public TProtocol getClientProtocol() {
        // Built on this transport, not the delegate, so protocol reads and writes still pass
        // through checkAndRead and checkAndWrite.
        if (clientProtocol == null) {
            clientProtocol = getClientProtocol(this);
        }
        return clientProtocol;
    }

    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    public int getDevicType() {
        // On the server this is the caller's device type taken from the request header.
        return this.localDevice.getDeviceType();
    }

    /**
     * Utility method to map client protocol.When this method is called the
     * currentProt will be the transport to use the protcol into.If empty the
     * bp (Binary Protocol) is assumed
     *
     * @param currentProt transport for the protocol
     * @return protocol for the transport
     */
    private TProtocol getClientProtocol(TTransport currentProt) {
        // The same rule initHeaders uses to decide whether to send the protocol header, so a
        // server that receives none falls back to the default protocol here.
        if (clientProtocolString == null || "bp".equals(clientProtocolString)) {
            return WhisperLinkUtil.getDefaultProtocol(currentProt);
        }
        return WhisperLinkUtil.convertStringToProtocol(clientProtocolString, currentProt);
    }

    /**
     * Get the device assembled from the connection headers.
     *
     * @return Device built from the header values
     */
    public Device getDeviceFromHeader() {
        // If assembly throws, the field stays null and the next call tries again.
        if (deviceFromHeader == null) {
            assembleDeviceFromHeader();
        }

        return deviceFromHeader;
    }

    public String getDirectAppConnectionInfo() {
        return this.directAppConnectionInfo;
    }

    public String getFriendlyName() {
        return this.localDevice.getFriendlyName();
    }

    public String getLocalPublicKey() {
        return localPublicKey;
    }

    @Override
    public String getPeerAppId() {
        // Answers for the wrapped delegate rather than for this layer.
        return getPeerAppId(delegate);
    }

    public String getRemotePublicKey() {
        return remotePublicKey;
    }

    /**
     * Gets a response header value.
     *
     * @param headerName is the name of the header, i.e. "x-amzn-svc-uuid".
     * @return value associated with specified header, null if header not found.
     */
    public String getResponse(String headerName) {
        // Null on a client before the status is parsed, and on a server until setResponseHeader is
        // first called.
        if (responseHeaders == null) {
            return null;
        }
        return responseHeaders.get(headerName);
    }

    public int getResponseCode()
            throws TTransportException {
        // On the client the first call parses the server status and throws the mapped WPTException
        // for anything but 200, so a returned value there is always HTTP_OK; it also throws when
        // the transport is not open.
        checkAndRead();
        return responseCode;
    }

    public String getServiceId() {
        return this.service.getSid();
    }

    public String getServicesHash() {
        return servicesHash;
    }

    /**
     * Helper method to get the UUID of the device.
     *
     * @return UUID of the local device
     */
    public String getUUID() {
        return this.localDevice.getUuid();
    }

    public boolean hasAssociatedTransport() {
        return associatedTransport != null;
    }

    public boolean isDirectAppConnectionRequested() {
        return this.directAppConnectionRequest;
    }

    /**
     * Is the transport open
     */
    @Override
    public boolean isOpen() {
        // Both the completed handshake and a live delegate are required.
        return isConnected.get() && delegate.isOpen();
    }

    /**
     * Open this tansport
     */
    @Override
    public void open()
            throws TTransportException {
        open(false);
    }

    /**
     * @param lazy not used
     * @throws TransportException
     */
    public void open(boolean lazy)
            throws TTransportException {

        // A delegate that is already open, such as an accepted server socket, is reused rather
        // than reopened.
        if (!delegate.isOpen()) {
            delegate.open();
        }
        // The handshake runs once; after success later calls only reopen a closed delegate.
        if (!isConnected.get()) {
            if (isClient) {
                try {
                    // WPTException is rethrown unchanged to keep its error code, while encoding
                    // errors and other Thrift exceptions are wrapped in a plain
                    // TTransportException.
                    clientOpenRequest();
                } catch (UnsupportedEncodingException e) {
                    throw new TTransportException(e);
                } catch (WPTException e) {
                    throw e;
                } catch (TException e) {
                    Log.warning(TAG, "Open Failure", e);
                    throw new TTransportException(e);
                }
            } else {
                try {
                    serverOpenResponse();
                } catch (WPTException e) {
                    throw e;
                } catch (TException e) {
                    Log.error(TAG, "Server open error", e);
                    throw new TTransportException(e);
                }
            }
            // Set only after the handshake step succeeds; an exception leaves it false, so isOpen
            // keeps returning false.
            isConnected.set(true);
            if (isClient) {
                // The server's status is read with the first data read: the server writes it with
                // its first reply, and a one-way call gets none.
                if (associatedTransport != null) {
                    // Only the client opens the associated transport here; the server looks up one
                    // that is already open in serverOpenResponse.
                    associatedTransport.open();
                }
            }

            // The completion handler is called when open completes: on the client once its headers
            // are sent, and on the server before any status is written.
            if (handshakeDoneHandler != null) {
                // The handler receives the delegate, not this wrapping transport.
                handshakeDoneHandler.handleHandshakeComplete(delegate);
            }
        }
    }

    /**
     *
     * Main parsing Method for all input.
     *
     * @param headers Map to be populated with Key/Values.
     * @param offset offset to start parsing in b from
     * @param b buffer to start parsing in
     */
    public void parseHeaders(Map<String, String> headers, int offset,
                             String b) {
        // Leading spaces are skipped for keys and values, trailing spaces are kept, and a later
        // duplicate key overwrites an earlier one. Example from "k: v\r\nz:\r\n": key "k" ends at
        // the colon, the space is skipped, "v" ends at CR and is stored, END waits for LF; then
        // "z" sees CR right after the colon and is stored as "". Text with no colon before the
        // end, such as the closing blank line, adds nothing.
        int state = KEY_START;
        int startPos = -1;
        String currentKey = null;
        char lastByte = '\0';
        char currentByte = '\0';

        for (int x = offset; x < b.length(); ++x) {
            currentByte = b.charAt(x);
            switch (state) {
                case KEY_START:
                    // Find the first letter
                    if (currentByte != ' ') {
                        startPos = x;
                        state = KEY_BODY;
                    }
                    break;
                case KEY_BODY:

                    /*
                     * NOTE no limit on key names - however HTTP explicity says
                     * only human readable fields.
                     */
                    if (currentByte == ':') {
                        /* Found the end applies("key:Value\r\n") */
                        currentKey = b.substring(startPos, x);
                        // Once the first colon is found the state moves on, so later colons belong
                        // to the value: "a:b:c" stores key "a" with value "b:c".
                        state = VAL_START;
                        startPos = -1;
                    }
                    break;
                case VAL_START:
                    // Search for the value beginning (trim start)
                    if (currentByte != ' ') {
                        // A CR right after the colon, or after only spaces, stores an empty value.
                        if (currentByte == '\r') {
                            // Found a key with no value ends with \r\n
                            headers.put(currentKey, "");
                            // Now look for the ending condition
                            state = END;
                        } else {
                            startPos = x;
                            state = VAL_BODY;
                        }
                    }
                    break;
                case VAL_BODY:
                    // A value ends only at CR; a value still open when the string ends is not
                    // stored.
                    if (currentByte == '\r') {
                        // Found the trim end, this case we don't care if we
                        // have \n yet
                        String s = b.substring(startPos, x);
                        headers.put(currentKey, s);
                        /* Search for the \n */
                        state = END;
                    }
                    break;
                case END:
                    // Only a CR immediately followed by LF returns to KEY_START; any other
                    // characters after a value's CR are ignored.
                    if (currentByte == '\n' && lastByte == '\r') {
                        /* Go back to start */
                        state = KEY_START;
                        startPos = -1;
                    }
                    break;
            }
            // Sotre the current byte to know if the next byte sets up a \r\n
            // pair
            lastByte = currentByte;
        }
    }

    /**
     * Reads data after the connection headers have been handled.
     *
     * @param buf buf to read into
     * @param off offset to read into
     * @param len len to read into.
     */
    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        // The first call on a client parses the server status and may throw instead of reading; a
        // closed transport throws Thrift's NOT_OPEN error.
        checkAndRead();
        return delegate.read(buf, off, len);
    }

    @Override
    public int readAll(byte[] bytes, int off, int len) throws TTransportException {
        // Same gatekeeping as read: the status is handled before any payload bytes are consumed.
        checkAndRead();
        return delegate.readAll(bytes, off, len);
    }

    public String readConnectionHeaders()
            throws TException {
        // The whole request block arrives as one string through the header input protocol,
        // matching how clientOpenRequest writes it.
        return WhisperLinkUtil.getWhisperLinkHeaderInputProtocol(delegate).readString();
    }


    /**
     * SERVER side method to handle the response
     */
    public void serverOpenResponse()
            throws TException {
        // Server half of the handshake: read the request block, find the request line, parse the
        // headers, validate and authorize, require four mandatory headers, consult the handler and
        // the registrar, then commit the values into service, localDevice and the connection
        // fields. Almost every rejection sets responseCode and calls checkAndWrite before
        // throwing, so the client reads a failure status instead of a dropped connection; an early
        // end of stream is the main exception.
        String serviceUUID;
        String deviceName;
        String deviceType;
        String deviceVersion;
        String deviceUUID = null;

        String headerChannel;
        String headerLocalPublicKey;
        String headerRemotePublicKey;
        String headerProtocol;
        String associatedTransportId = null;
        String directAppConnection = null;

        String httpLine = null;
        // Read the header lines
        HashMap<String, String> hm = new HashMap<String, String>(
                NUMBER_OF_HEADER_ITEMS);
        try {

            httpLine = readConnectionHeaders();
            // The server has no status line to read, so clearing the flag lets later reads go
            // straight to the delegate.
            firstRead = false;
        } catch (TWPProtocolException trex) {
            // A malformed header string gets a 400 status before the exception propagates.
            responseCode = HTTP_BAD_REQUEST;
            checkAndWrite();
            throw new TTransportException(trex);
        } catch (TTransportException trex) {
            // An end-of-file transport exception means the peer closed before sending the headers; it
            // becomes WhisperLink error 699 and no status is written.
            if (trex.getType() == TTransportException.END_OF_FILE) {
                throw new WPTException(
                        699,
                        "Remote side has terminated connection prematurely");
            }
            // Other transport errors propagate wrapped and without any status being written.
            throw new TTransportException(trex);
        } catch (TException e) {
            throw new TTransportException(e);
        }

        /* Simple parsing check for the HTTP-Command */
        int offsetCmd = httpLine.indexOf(HTTP_CMD_PREFIX);
        // Without the request line prefix, every field is treated as absent and the
        // mandatory-header check below rejects the request with 400.
        if (offsetCmd != -1) {
            // The request line must end with CRLF; if not, the exception is thrown without writing
            // a status.
            int cmdPos = httpLine.indexOf("\r\n", offsetCmd + HTTP_CMD_PREFIX.length());
            if (cmdPos == -1) {
                throw new WPTException(
                        604,
                        "Invalid header format.");
            }
            // Headers start right after the request line's CRLF. For "POST /whisperlink
            // HTTP/1.0\r\n..." the prefix is 18 characters, the CR sits at index 26, and parsing
            // starts at 28.
            int offset = cmdPos + 2;
            // After parsing, the connection id is taken from the header, replacing the random one,
            // and becomes null if the caller omitted it.
            parseHeaders(hm, offset, httpLine);

            // Last chance to capture a connection ID
            connectionIdentifier = hm.get(HTTP_HEADER_CONNECTION_ID);

            Log.info(TAG,
                    String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s",
                            hm.get(HTTP_HEADER_DEVICE_UUID), hm.get(HTTP_HEADER_SERVICE_UUID),
                            connectionIdentifier, hm.get(HTTP_HEADER_CHANNEL_ID)));

            try {
                // Any exception from validation is answered with 401; if
                // checkAuthenticationResultAndThrow already wrote a status such as 505,
                // checkAndWrite writes nothing more because firstWrite is already false.
                currentAuthLevel = validateHeaders(hm);
            } catch (Exception e) {
                Log.warning(TAG, "Exception validating headers:", e);

                // Respond with the failure and hand the exception on.
                responseCode = HTTP_UNAUTHORIZED;
                checkAndWrite();
                throw e;
            }

            // Raw header strings; absent headers give null.
            serviceUUID = hm.get(HTTP_HEADER_SERVICE_UUID);
            deviceName = hm.get(HTTP_HEADER_DEVICE_NAME);
            deviceUUID = hm.get(HTTP_HEADER_DEVICE_UUID);
            deviceType = hm.get(HTTP_HEADER_DEVICE_TYPE);
            deviceVersion = hm.get(HTTP_HEADER_DEVICE_VERSION);
            clientAppId = hm.get(HTTP_HEADER_CLIENT_APP_ID);
            headerChannel = hm.get(HTTP_HEADER_CHANNEL_ID);
            headerLocalPublicKey = hm.get(HTTP_HEADER_LOCAL_PUBLIC_KEY);
            headerRemotePublicKey = hm.get(HTTP_HEADER_REMOTE_PUBLIC_KEY);
            headerProtocol = hm.get(HTTP_HEADER_SERVICE_PROTOCOL);
            associatedTransportId = hm.get(HTTP_HEADER_ASSOCIATED_TRANSPORT_ID);
            servicesHash = hm.get(HTTP_HEADER_SERVICES_HASH);
            String tmp = hm.get(HTTP_HEADER_CONNECTION_METADATA);
            connectionMetadata = tmp;
            accountHint = hm.get(HTTP_HEADER_ACCOUNT_HINT);
            amazonDeviceType = hm.get(HTTP_HEADER_AMAZON_DEVICE_TYPE);
            directAppConnection = hm.get(HTTP_HEADER_DIRECT_APP_CONNECTION);
            tmp = hm.get(HTTP_HEADER_CONNECTION_VERSION);
            // If the version does not parse, the fields that travel with it are cleared and
            // connectionInfoVersion keeps its previous value, 0 on a fresh server transport.
            if (tmp != null) {
                try {
                    connectionInfoVersion = Integer.valueOf(tmp);
                } catch (NumberFormatException nfe) {
                    Log.error(TAG, TextHelper.buildString("Could not parse Connection Info Version. "
                            + "Info from this connection will not be used :").append(nfe.getMessage()).toString());
                    // Nullify other fields. They are a part of a group
                    servicesHash = null;
                    connectionMetadata = null;
                    accountHint = null;
                    amazonDeviceType = null;
                }
            }
        } else {
            // No request line: the mandatory-header check below fails and answers 400.
            serviceUUID = deviceUUID = deviceName = deviceType = deviceVersion = null;
            headerChannel = headerLocalPublicKey = headerRemotePublicKey = headerProtocol = associatedTransportId = null;
        }

        // Service id, device name, device UUID and device type are required, while the device
        // version is optional.
        if (serviceUUID == null || deviceName == null || deviceUUID == null || deviceType == null) {
            // Fall out of this point and don't store
            responseCode = HTTP_BAD_REQUEST;
            checkAndWrite();
            throw new WPTException(650,
                    String.format("Bad request for Connection Id: %s", connectionIdentifier));
        }
        Log.info(TAG, TextHelper.concatFive("Connection accepted for: sid: ", serviceUUID, " UUID: ", deviceUUID,
                " APPID: ").append(clientAppId).append(" Device Type: ").append(deviceType)
                .append(" Connection Id: ").append(connectionIdentifier).append(" Channel: ").append(headerChannel)
                .toString());
        // Call the auth if needed
        int response =
                handler != null ? handler.handleRequest(serviceUUID, deviceUUID,
                        deviceName, deviceType) : HTTP_OK;

        // Verify the requested service for this client
        if (response == HTTP_OK) {
            // The registrar check runs only when the handler accepted the request; any exception
            // from it is answered with 401.
            try {
                authenticateAsServer(serviceUUID, deviceUUID);
            } catch (Exception ex) {
                responseCode = HTTP_UNAUTHORIZED;
                checkAndWrite();
                throw ex;
            }
        }

        // Auth failed? (response code supplied back)
        if (response != HTTP_OK) {
            // A handler refusal is always sent as 400; the handler's own code appears only in the
            // exception message.
            responseCode = HTTP_BAD_REQUEST;
            checkAndWrite();
            throw new TTransportException(String.format("Request failed: %d for Connection Id: %s",
                    response, connectionIdentifier));
        }

        // Otherwise...
        responseCode = HTTP_OK;
        // From here the caller's values are committed; the device type must be a decimal integer,
        // since Integer.parseInt throws NumberFormatException otherwise.
        service.setSid(serviceUUID);
        localDevice.setUuid(deviceUUID);
        localDevice.setFriendlyName(deviceName);
        localDevice.setDeviceType(Integer.parseInt(deviceType));
        // The version header is optional, so an absent one keeps the device's existing value.
        if (deviceVersion != null) {
            localDevice.setExtProtocolVersion(Integer
                    .parseInt(deviceVersion));
        }
        this.associatedTransportId = associatedTransportId;
        // Looks up an already open transport by the caller's id and returns its connection info in
        // a response header, which the client reads in checkAndRead.
        if (associatedTransportId != null) {
            TTransportManager.TTransportExtended te = TTransportManager.getTransportManager()
                    .getOpenTransport(associatedTransportId);
            associatedTransport = te.transport;
            Log.info(TAG, TextHelper.concatThree("Associated transport requested :", associatedTransportId,
                    ". Associated transport :").append(associatedTransport)
                    .append(": string :").append(te.connInfo).toString());
            // The response header is added only for non-empty connection info.
            if (!StringUtil.isEmpty(te.connInfo)) {
                setResponseHeader(HTTP_RESPONSE_ASSOCIATED_TRANSPORT_INFO, te.connInfo);
            }
        }

        // A named protocol is resolved against this transport; an unknown name gets a 501 status
        // before the exception, while an absent header leaves clientProtocol null so
        // getClientProtocol later picks the default.
        if (headerProtocol != null) {
            clientProtocolString = headerProtocol;
            clientProtocol = WhisperLinkUtil.convertStringToProtocol(clientProtocolString, this);
            if (clientProtocol == null) {
                responseCode = HTTP_NOT_IMPLEMENTED; // Set error response
                checkAndWrite();
                throw new WPTException(
                        605,
                        TextHelper.buildString("Unsupported Protocol: ").append(clientProtocolString).toString());
            }
        }

        // Channel and keys are taken from the headers only when this transport may change
        // connection values, and the two keys only together.
        if (canChangeConnectionValues) {
            if (!StringUtil.isEmpty(headerChannel)) {
                this.channel = headerChannel;
            }

            /* Setup Keys if passed */
            if (!StringUtil.isEmpty(headerLocalPublicKey)
                    && !StringUtil.isEmpty(headerRemotePublicKey)) {
                this.localPublicKey = headerLocalPublicKey;
                this.remotePublicKey = headerRemotePublicKey;
            }
        }

        if (directAppConnection != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case; every other
            // value turns the request off.
            this.setDirectAppConnectionRequest(Boolean.parseBoolean(directAppConnection));
        }
    }

    public void setDirectAppConnectionInfoResponse(String directAppConnectionInfo) {
        // Stored as a response header, so it reaches the client only if set before the first write
        // or flush triggers checkAndWrite.
        setResponseHeader(HTTP_RESPONSE_DIRECT_APP_CONNECTION_INFO, directAppConnectionInfo);
    }

    public void setDirectAppConnectionRequest(boolean directAppConnection) {
        this.directAppConnectionRequest = directAppConnection;
    }

    public void setResponseCode(int code) {
        this.responseCode = code;
    }

    public void setResponseHeader(String key, String value) {
        // The map is created on first use; setting the same key again replaces its value.
        if (responseHeaders == null) {
            responseHeaders = new HashMap<String, String>(1);
        }
        responseHeaders.put(key, value);
    }

    /**
     * Verify HTTP headers for validity
     *
     * @param hm Parsed headers
     * @return int current AuthLevel
     */
    public int validateHeaders(HashMap<String, String> hm)
            throws TException {
        // Checks run in order: service id present, device UUID present, and the service version,
        // if given, must parse as a short, e.g. "-1" passes while "70000" fails. Then the channel
        // may be adopted and, when the secure transport feature exists, the token is validated and
        // the resulting auth level returned.
        if (hm.get(HTTP_HEADER_SERVICE_UUID) == null) {
            throw new WPTException(602,
                    "Invalid ServiceID in header");
        }

        if (hm.get(HTTP_HEADER_DEVICE_UUID) == null) {
            throw new WPTException(603,
                    "Invalid Device UUID in header");
        }

        if (hm.containsKey(HTTP_HEADER_SERVICE_VERSION)) {
            try {
                Short.valueOf(hm.get(HTTP_HEADER_SERVICE_VERSION));
            } catch (NumberFormatException nfe) {
                throw new WPTException(
                        601,
                        "Invalid version in header");
            }
        }

        String tmpChannel = hm.get(HTTP_HEADER_CHANNEL_ID);
        // The channel is adopted before token validation so the validator sees the caller's
        // channel.
        if (!StringUtil.isEmpty(tmpChannel) && canChangeConnectionValues) {
            this.channel = tmpChannel;
        }

        Log.debug(TAG, TextHelper.buildString("validateHeaders channel:")
                .append(channel).append(";delegate:").append(delegate).toString());

        // Handle auth header stuff
        if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {

            // A transport that already holds a token and may change values skips validation and
            // keeps its current level, which writeConnectionHeaders may have copied.
            if (accessToken != null && canChangeConnectionValues) {
                return currentAuthLevel;
            }

            // Check the token with the topology
            SecureTransportFeature st = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class);
            // A token carried in the headers takes precedence; without one, the token already held
            // is validated.
            Object ntkn = st.getAuthTokenFromHeaders(hm);

            // Now validate.
            AuthResult result = st.getAuthResultFromHeaders(delegate,
                    ntkn == null ? accessToken : ntkn,
                    channel, hm);
            checkAuthenticationResultAndThrow(result);

            // Only replace if non-null
            if (ntkn != null) {
                // The held token is kept when the headers carried none.
                accessToken = ntkn;
            }

            // The validator's level becomes currentAuthLevel in serverOpenResponse.
            return result.currentHighLevel;
        }

        // Without the secure transport feature, every caller gets the lowest level.
        return 0;
    }

    @Override
    public void write(byte[] buf, int off, int len)
            throws TTransportException {
        // A closed transport is only logged here; the write still goes ahead.
        if (!isOpen()) {
            Log.info(TAG, "Transport not open, and writing");
        }
        // checkAndWrite runs first so the server's status precedes any payload; when it reports a
        // dropped peer the bytes are discarded.
        if (checkAndWrite()) {
            synchronized (writeBufferLock) {
                // Buffered bytes are sent before an oversized write to keep byte order; e.g. with
                // 1000 buffered, a 2000-byte write sends the 1000, then the 2000 directly.
                if (len > MAX_BUFFER_SIZE) {
                    /* Send packet out now since its too big for my buffer */
                    writeBufferToDelegate();
                    delegate.write(buf, off, len);
                } else {
                    // With 1000 buffered, a 600-byte write exceeds 1470, so the 1000 are sent and
                    // the 600 are copied to index 0.
                    if (writeBufferPosition + len > MAX_BUFFER_SIZE) {
                        /* Need to empty buffer */
                        writeBufferToDelegate();
                    }
                    System.arraycopy(buf, off, writeBuffer, writeBufferPosition, len);
                    writeBufferPosition += len;
                }
            }
        }
    }

    // Internal methods
    private void checkAndRead()
            throws TTransportException {

        if (!isOpen()) {
            // Type 1 is Thrift's NOT_OPEN transport error.
            throw new TTransportException(1);
        }
        if (firstRead) {
            // Cleared before reading, so a failed status read is not retried by later reads.
            firstRead = false;
            // The server has nothing to parse here, since serverOpenResponse already consumed the
            // request.
            if (isClient) {
                responseHeaders = new HashMap<String, String>();
                responseCode = doFirstRead(responseHeaders);

                Log.debug(TAG,
                        TextHelper.buildString("First read of Client. Resp=")
                                .append(responseCode).append(", remote?")
                                .append(delegate instanceof TSocket ? true : false)
                                .toString());

                // Any status other than 200 surfaces as the mapped WPTException from the caller's
                // read.
                if (responseCode != HTTP_OK) {
                    throw getWPTExceptionByErrorCode(responseCode);
                }
                // The associated transport is created only when this client asked for one and the
                // server returned non-empty connection info.
                if (associatedTransportId != null) {
                    String assocTransInfo = responseHeaders.get(HTTP_RESPONSE_ASSOCIATED_TRANSPORT_INFO);
                    if (!StringUtil.isEmpty(assocTransInfo)) {
                        this.associatedTransport = TTransportManager.getTransportManager()
                                .getTransport(associatedTransportId, assocTransInfo);
                        Log.info(TAG, TextHelper.concatThree("Response associated transport info :", assocTransInfo,
                                ". Associated transport :").append(this.associatedTransport).toString());
                    }
                }
                // The server's direct-connection info is kept only when this client requested a
                // direct connection and the response header is non-empty.
                if (directAppConnectionRequest) {
                    String directAppConnectionInfoResponse = responseHeaders.get(HTTP_RESPONSE_DIRECT_APP_CONNECTION_INFO);
                    if (!StringUtil.isEmpty(directAppConnectionInfoResponse)) {
                        directAppConnectionInfo = directAppConnectionInfoResponse;
                        Log.info(TAG, TextHelper.buildString("Response got for the direct application connection: ")
                                .append(directAppConnectionInfo).toString());
                    }
                }
            }
        }
    }

    /**
     * Returns the status code and fills headers. For "HTTP/1.0 200 OK\r\nk:v\r\n\r\n" the first
     * space after "HTTP/" is at 8, the code is read from 9 up to the space at 12 as "200", the
     * status line's CR is at 15, and headers are parsed from 17.
     */
    private int doFirstRead(Map<String, String> headers)
            throws TTransportException {
        String httpLine;

        try {
            httpLine = readResponseHeaders();
        } catch (TWPProtocolException trex) {
            Log.error(TAG, TextHelper.buildString("Failed reading response header in HTTP. First byte: ")
                    .append(trex.firstByte).toString());
            throw new TTransportException(trex);
        } catch (WPTException wpex) {
            throw wpex;
        } catch (TTransportException trex) {
            throw trex;
        } catch (TException e) {
            throw new TTransportException(e);
        }

        // A reply that does not start with "HTTP/" counts as 400, which checkAndRead turns into an
        // exception.
        if (httpLine.startsWith(HTTP_TYPE_PREFIX)) {
            // HTTP format Simple format only
            // Find first space
            int respPos = httpLine.indexOf(' ', HTTP_TYPE_PREFIX.length());
            // A status line with no space after the version counts as 400.
            if (respPos == -1) {
                return HTTP_BAD_REQUEST;
            }
            int respCode = HTTP_BAD_REQUEST;
            int nextCharPos = respPos + 1;
            // If no space, CR or LF follows the code, the loop ends and respCode stays 400.
            for (int x = nextCharPos; x < httpLine.length(); ++x) {
                if (httpLine.charAt(x) == ' ' || httpLine.charAt(x) == '\r' || httpLine.charAt(x) == '\n') {

                    // Extra parsing for final number, up to the next space
                    try {
                        int parsedCode = Integer.valueOf(httpLine.substring(respPos + 1, x)).intValue();
                        // A parsed -1 is refused because that value means "not set"; respCode
                        // stays 400.
                        if (parsedCode == HTTP_RESPONSE_NOT_SET) {
                            // The "not set" value is not a valid response code
                            Log.error(TAG, "Invalid response code in response header.");
                        } else {
                            respCode = parsedCode;
                        }
                    } catch (NumberFormatException nfe) {
                        // Parsing issue of some kind
                        Log.error(TAG, TextHelper.buildString("Failed to parse int!! :")
                                .append(httpLine.substring(respPos + 1, x)).toString());
                        // A non-numeric code returns 400 at once, without parsing any headers.
                        return HTTP_BAD_REQUEST;
                    }
                    break;
                }
            }

            // Find the end of the status line
            int linePos = httpLine.indexOf("\r\n", nextCharPos);
            // Without a CRLF after the code the reply is rejected with an exception instead of a
            // status.
            if (linePos == -1) {
                throw new WPTException(604, "Invalid header format.");
            }
            // Begin reading
            int offset = linePos + 2;

            parseHeaders(headers, offset, httpLine);
            return respCode;
        }
        return HTTP_BAD_REQUEST;
    }

    private String readResponseHeaders()
            throws TException {
        // Read with the header output protocol, the same one checkAndWrite uses to send the status
        // block.
        return WhisperLinkUtil.getWhisperLinkHeaderOutputProtocol(delegate).readString();
    }

    private void writeBufferToDelegate()
            throws TTransportException {
        // Empty buffers cause no delegate call; after a write, a fresh array replaces the one just
        // handed to the delegate.
        synchronized (writeBufferLock) {
            if (writeBufferPosition > 0) {
                delegate.write(writeBuffer, 0, writeBufferPosition);
                writeBuffer = new byte[MAX_BUFFER_SIZE];
                writeBufferPosition = 0;
            }
        }
    }

    private void initHeaders() {
        // Each header goes through appendHeader, so null values are left out; e.g. device type 3
        // becomes the line for HTTP_HEADER_DEVICE_TYPE with value "3" followed by CRLF.
        headers = new StringBuilder();
        headers.append(HTTP_CMD_PREFIX).append(HTTP_CMD_VERSION).append("\r\n");
        appendHeader(headers, HTTP_HEADER_DEVICE_UUID, localDevice.getUuid());
        appendHeader(headers, HTTP_HEADER_DEVICE_NAME, localDevice.getFriendlyName());
        appendHeader(headers, HTTP_HEADER_DEVICE_TYPE, String.valueOf(localDevice.getDeviceType()));
        appendHeader(headers, HTTP_HEADER_DEVICE_VERSION, String.valueOf(localDevice.getExtProtocolVersion()));
        appendHeader(headers, HTTP_HEADER_CLIENT_APP_ID, clientAppId);
        appendHeader(headers, HTTP_HEADER_SERVICE_UUID, service.getSid());
        appendHeader(headers, HTTP_HEADER_SERVICE_VERSION, Short.toString(service.getVersion()));

        // The protocol header is sent only for non-default protocols, matching the server's
        // default when the header is absent.
        if (clientProtocolString != null && !"bp".equals(clientProtocolString)) {
            appendHeader(headers, HTTP_HEADER_SERVICE_PROTOCOL, clientProtocolString);
        }

        // Add the auth token headers if available.
        if (accessToken != null && PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
            // Token headers are appended verbatim rather than through appendHeader, so the string
            // must already consist of complete CRLF-terminated lines or it would merge with the
            // next header.
            SecureTransportFeature st = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class);
            String extraHeaders = st.getHeadersForToken(accessToken);
            Log.debug(TAG, "Extra Headers added");
            headers.append(extraHeaders);
        }

        // Keys are sent only as a pair, the same condition serverOpenResponse applies before
        // storing them.
        if (!StringUtil.isEmpty(localPublicKey)
                && !StringUtil.isEmpty(remotePublicKey)) {
            appendHeader(headers, HTTP_HEADER_LOCAL_PUBLIC_KEY, localPublicKey);
            appendHeader(headers, HTTP_HEADER_REMOTE_PUBLIC_KEY, remotePublicKey);
        }
        if (channel != null) {
            appendHeader(headers, HTTP_HEADER_CHANNEL_ID, channel);
        }

        if (associatedTransportId != null) {
            appendHeader(headers, HTTP_HEADER_ASSOCIATED_TRANSPORT_ID, associatedTransportId);
        }

        // The connection id is always present on a client, since the constructor sets it; the
        // version is always sent, 0 by default.
        appendHeader(headers, HTTP_HEADER_CONNECTION_ID, connectionIdentifier);
        appendHeader(headers, HTTP_HEADER_CONNECTION_VERSION, String.valueOf(connectionInfoVersion));
        appendHeader(headers, HTTP_HEADER_CONNECTION_METADATA, connectionMetadata);
        appendHeader(headers, HTTP_HEADER_SERVICES_HASH, servicesHash);
        appendHeader(headers, HTTP_HEADER_ACCOUNT_HINT, accountHint);
        appendHeader(headers, HTTP_HEADER_AMAZON_DEVICE_TYPE, amazonDeviceType);
        
        // Only "true" is ever sent; a client that did not ask sends no header, which leaves the
        // server's flag unchanged.
        if (directAppConnectionRequest) {
            appendHeader(headers, HTTP_HEADER_DIRECT_APP_CONNECTION, new Boolean(true).toString());
        }

        Log.info(TAG, String.format("Initiating connection to Service: %s Connection Id: %s Channel: %s on Device: %s",
                service.getSid(), connectionIdentifier, channel, remoteDevice == null ? "null" : remoteDevice.getUuid()));

        // The blank line ends the header section for parseHeaders on the server.
        headers.append("\r\n");
    }

    public void writeConnectionHeaders(TWhisperLinkTransport other) {
        // Copies the negotiated connection values from another transport into this one, but only
        // when this transport may change connection values; otherwise it logs and changes nothing.
        if (canChangeConnectionValues) {
            this.service.setSid(other.service.getSid());
            this.localDevice.setUuid(other.localDevice.getUuid());
            this.localDevice.setFriendlyName(other.localDevice.getFriendlyName());
            this.localDevice.setDeviceType(other.localDevice.getDeviceType());
            this.localDevice.setExtProtocolVersion(other.localDevice.getExtProtocolVersion());
            this.clientAppId = other.clientAppId;
            this.channel = other.channel;
            this.currentAuthLevel = other.currentAuthLevel;
            this.clientProtocolString = other.clientProtocolString;
            // Reset so getClientProtocol rebuilds the protocol from the copied string.
            this.clientProtocol = null;
            
            this.connectionIdentifier = other.connectionIdentifier;
            this.connectionInfoVersion = other.connectionInfoVersion;
            this.connectionMetadata = other.connectionMetadata;
            this.servicesHash = other.servicesHash;
            this.accountHint = other.accountHint;
            this.amazonDeviceType = other.amazonDeviceType;
            this.localPublicKey = other.localPublicKey;
            this.remotePublicKey = other.remotePublicKey;
            this.accessToken = other.accessToken;
            this.directAppConnectionInfo = other.directAppConnectionInfo;
            this.directAppConnectionRequest = other.directAppConnectionRequest;

            // Set up an internal auth token if none was copied
            if (isTransportAuthenticationSupported(delegate) && accessToken == null) {
                // An internal token is made only when the delegate supports authentication and no
                // token was copied; a failed or empty description lookup is logged and no token is
                // set.
                Description sdesc = null;
                try {
                    sdesc = WhisperLinkUtil.quickDescriptionLookup(new DescriptionFilter(service.getSid(),
                            WhisperLinkUtil.getLocalDevice(false)));
                } catch (Exception e) {
                    Log.warning(TAG, "quickDescriptionLookup failed.", e);
                }
                try {
                    if (sdesc == null) {
                        Log.error(TAG, "Skipping authToken. Failed to create Description during writeConnectionHeaders for service "
                                + service.getSid());
                    } else {
                        // Without the secure transport feature, accessToken stays null even though
                        // the debug line below is still logged.
                        if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
                            SecureTransportFeature st = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class);
                            accessToken = st.getInternalAuthToken(service);
                        }
                        Log.debug(TAG, "Set up internal route auth token");
                    }
                } catch (TTransportException te) {
                    Log.warning(TAG, "cannot generate auth token for internal route", te);
                }
            }
        } else {
            Log.error(TAG, "Attempting to change header values incorrectly.");
        }
    }

    /**
     * Adds the direct application connection info response header if requested.
     */
    public void writeResponseHeaders(TWhisperLinkTransport linkTransport) {
        // The other transport's direct-connection info is passed on only when this connection's
        // client asked for it, and it reaches the wire only if set before the first write.
        if (directAppConnectionRequest) {
            setDirectAppConnectionInfoResponse(linkTransport.getDirectAppConnectionInfo());
        }
    }

    /**
     * Converts an Error Code to the appropriate WPTException
     *
     * @param code Error code to convert
     * @return WPT is returned
     */
    public static WPTException getWPTExceptionByErrorCode(int code) {
        // Maps a received status to a WhisperLink error code and message, e.g. 503 gives 1002 with
        // the busy message; codes not listed, such as 414 or 200, give -1 with the default
        // message.
        String message = "Unknown error returned from server";
        int mappedint;

        switch (code) {
            case HTTP_BAD_REQUEST:
                mappedint = 650;
                message = "Sever unable to parse connection request";
                break;
            case HTTP_NOT_IMPLEMENTED:
                mappedint = 605;
                message = "Server unable to use specified connection protocols";
                break;
            case HTTP_SERVER_BUSY:
                mappedint = 1002;
                message = "Server busy. Doesn't accept new connections";
                break;
            case HTTP_WP_CORE_BUSY:
                mappedint = 1001;
                message = "WP Core busy. Doesn't accept new connections";
                break;
            case HTTP_NOT_FOUND:
                mappedint = 1003;
                message = "Remote service can't be found or started.";
                break;
            case HTTP_INTERNAL_ERROR:
                mappedint = 1004;
                message = "Remote service internal error";
                break;
            case HTTP_UNAUTHORIZED:
                mappedint = 1005;
                message = "Remote device authentication error";
                break;
            case HTTP_NO_CALLER_DEVICE:
                mappedint = 1008;
                message = "Caller device can't be found on remote device";
                break;
            case HTTP_DIRECT_CONNECTION_UNSUPPORTED:
            // Both direct-connection failure statuses share one error code and message.
            case HTTP_DIRECT_CONNECTION_RESPONSE_ERROR:
                mappedint = 1013;
                message = "Failed to get direct application connection";
                break;
            default:
                mappedint = -1;
        }

        return new WPTException(mappedint, message);
    }

    public static boolean isTransportAuthenticationSupported(TTransport trans) {
        // True only when the transport implements AuthenticationFeature and also reports that
        // authentication is supported.
        Log.debug(TAG, "isAuthenticationFeatureTransport - transport:" + trans);
        return (trans instanceof AuthenticationFeature) &&
                ((AuthenticationFeature) trans).isAuthenticationSupported();
    }

}
