/*
 * Wraps a ConnectionV2 to one discovered service endpoint and turns a string-keyed parameter map
 * into ConnectionOptions for it. The constructor builds the ConnectionV2 from the endpoint's uuid,
 * description and discovered channel ids; connect then parses the parameters through
 * getConnectionOptions, opens the connection and returns a client stub for the interface type.
 * connect and close lock on the same instance, so a close waits for a connect in progress, while
 * updateConnectionOptions takes no lock.
 */
package com.zalsalia.whisperlink.impl;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.thrift.ClientFactory;
import com.zalsalia.whisperlink.thrift.ConnectionV2;
import com.zalsalia.whisperlink.util.ConnectionOptions;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperplay.ServiceEndpoint;

import app.text.TextHelper;

import java.util.List;
import java.util.Map;

/**
 * This class is implemented as a thin wrapper around ConnectionV2,
 * for handling connection timeouts requires creating wrapper server
 * client interfaces.
 */
public class EndpointConnection<T> {
    public static final String TAG = "EndpointConnection";

    /**
     * Zero makes connect use the connect overload without an explicit timeout.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 0;
    public static final int DEFAULT_READ_TIMEOUT = 15 * 1000;
    public static final int DEFAULT_IDLE_TIMEOUT = 60 * 1000;

    public ConnectionV2<T> connection;

    /**
     * Accepts only ServiceEndpointImpl instances, since the device, description and channel ids
     * are all read from its getters; any other ServiceEndpoint gets IllegalArgumentException.
     */
    public EndpointConnection(ServiceEndpoint endpoint, Class<T> iface) {
        if (!(endpoint instanceof ServiceEndpointImpl)) {
            throw new IllegalArgumentException("Invalid endpoint object");
        }
        ServiceEndpointImpl epointImpl = (ServiceEndpointImpl) endpoint;

        this.connection = new ConnectionV2<T>(getDevice(epointImpl),
                getDescription(epointImpl), iface, getChannelIds(epointImpl),
                new ServiceEndpointImplSerializer());
    }

    /**
     * Reads the DISCOVERED_CHANNEL_IDS entry of the endpoint's extended info and lets
     * ServiceEndpointImpl.stringAsList turn it into a list.
     */
    public static List<String> getChannelIds(ServiceEndpointImpl epointImpl) {
        String idString = epointImpl.getExtendedInfo().getValue(
                ExtendedInfoImpl.DISCOVERED_CHANNEL_IDS);
        return ServiceEndpointImpl.stringAsList(idString);
    }

    /**
     * Creates connection options from the given connection parameters
     * 
     * @param connParams connection parameters, may be null
     * @return ConnectionOptions
     * @throws IllegalArgumentException if a parameter value is invalid
     */
    public static ConnectionOptions getConnectionOptions(@Nullable Map<String, String> connParams) {
        // Each option is looked up only when the map is non-null and non-empty; otherwise every
        // option takes its default below.
        String needsReliabilityVal = null;
        String needsBandwidthVal = null;
        String preferredChannelsVal = null;
        String readTimeoutVal = null;
        String connectTimeoutVal = null;
        String idleTimeoutVal = null;

        if (connParams != null && !connParams.isEmpty()) {
            needsReliabilityVal = connParams.get("FAST_UNRELIABLE");
            needsBandwidthVal = connParams.get("HIGH_BANDWIDTH");
            preferredChannelsVal = connParams.get("COMMUNICATION_CHANNELS");
            readTimeoutVal = connParams.get("READ_TIMEOUT");
            connectTimeoutVal = connParams.get("CONNECT_TIMEOUT");
            idleTimeoutVal = connParams.get("IDLE_TIMEOUT");
        }

        ConnectionOptions.Builder b = new ConnectionOptions.Builder();

        // UDP connection
        if (!StringUtil.isEmpty(needsReliabilityVal)) {
            // Boolean.valueOf is true only for "true" ignoring case, so any other text such as
            // "yes" leaves the builder untouched; true requests a data channel with reliability
            // turned off.
            boolean needsReliability = Boolean.valueOf(needsReliabilityVal);
            if (needsReliability) {
                b.dataChannel(true).dataChannelReliability(false);
            }
        }

        // App-init transport connection
        if (!StringUtil.isEmpty(needsBandwidthVal)) {
            // Only "true", in any case, requests a direct app connection; false or any other text
            // adds nothing.
            boolean needsBandwidth = Boolean.valueOf(needsBandwidthVal);
            if (needsBandwidth == true) {
                b.directAppConnection(true);
            }
        }

        // Preferred channels
        if (StringUtil.isEmpty(preferredChannelsVal)) {
            preferredChannelsVal = "FILTERED_CHANNELS";
        }
        // Exact, case-sensitive match against the four accepted values after defaulting to
        // FILTERED_CHANNELS; for example "local_network" is rejected with
        // IllegalArgumentException.
        if ("ANY_CHANNEL".equals(preferredChannelsVal)
                || "FILTERED_CHANNELS".equals(preferredChannelsVal)
                || "LOCAL_NETWORK".equals(preferredChannelsVal)
                || "cloud".equals(preferredChannelsVal)
                ) {
            b.communicationChannels(preferredChannelsVal);
        } else {
            throw new IllegalArgumentException(TextHelper.concatStrings("Invalid communication channels: ", preferredChannelsVal));
        }

        // Read timeout
        int readTimeout = DEFAULT_READ_TIMEOUT; // use default read timeout
        // An empty value falls back to the 15000 ms default; a non-numeric or negative value
        // throws, while 0 is accepted and passed to the builder.
        if (!StringUtil.isEmpty(readTimeoutVal)) {
            try {
                readTimeout = Integer.parseInt(readTimeoutVal);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException(TextHelper.concatStrings("Invalid read timeout: ", readTimeoutVal));
            }
            if (readTimeout < 0) {
                throw new IllegalArgumentException("Read timeout cannot be negative: " + readTimeoutVal);
            }
            b.readTimeout(readTimeout);
        } else {
            b.readTimeout(DEFAULT_READ_TIMEOUT);
        }

        // Connect timeout
        int connectTimeout = DEFAULT_CONNECT_TIMEOUT; // use default connect timeout
        // Same rules as the read timeout, with 0 as the default.
        if (!StringUtil.isEmpty(connectTimeoutVal)) {
            try {
                connectTimeout = Integer.parseInt(connectTimeoutVal);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException(TextHelper.concatStrings("Invalid connect timeout: ", connectTimeoutVal));
            }
            if (connectTimeout < 0) {
                throw new IllegalArgumentException("Connect timeout cannot be negative: " + connectTimeoutVal);
            }
            b.connectTimeout(connectTimeout);
        } else {
            b.connectTimeout(DEFAULT_CONNECT_TIMEOUT);
        }

        // Idle timeout
		int idleTimeout = DEFAULT_IDLE_TIMEOUT; // use default idle timeout
		// Unlike the other timeouts one negative value is allowed: "-1" is passed through while
		// "-2" throws; an empty value gives the 60000 ms default.
		if (!StringUtil.isEmpty(idleTimeoutVal)) {
			try {
				idleTimeout = Integer.parseInt(idleTimeoutVal);
			} catch (NumberFormatException nfe) {
				throw new IllegalArgumentException(TextHelper.concatStrings("Invalid idle timeout: ", idleTimeoutVal));
			}
			// -1 means no idle timeout
			if (idleTimeout < 0 && idleTimeout != Integer.parseInt("-1")) {
			    throw new IllegalArgumentException("Invalid idle timeout: " + idleTimeoutVal);
			}
            b.idleTimeout(idleTimeout);
		} else {
		    b.idleTimeout(DEFAULT_IDLE_TIMEOUT);
        }

        return b.build();
    }

    /**
     * Copies the endpoint's service id, name, access level, security, flags and version into a
     * Description for the ConnectionV2.
     */
    public static Description getDescription(ServiceEndpointImpl epointImpl) {
        return new Description(epointImpl.getServiceId(), epointImpl.getServiceName(),
                epointImpl.getAccessLevel(), epointImpl.getSecurity(), epointImpl.getFlags(),
                epointImpl.getVersion());
    }

    /**
     * Builds a Device carrying only the endpoint's uuid, with null and 0 for the other two
     * constructor arguments.
     */
    public static Device getDevice(ServiceEndpointImpl epointImpl) {
        return new Device(null, epointImpl.getUuid(), 0);
    }

    /**
     * Locks on this instance so it cannot run in the middle of connect.
     */
    public void close() {
        synchronized (this) {
            this.connection.close();
        }
    }

    /**
     * Connect to the server
     * 
     * @param connParams
     *            connection params
     * @return will return a client stub based on the Iface
     * @throws TException
     */
    public T connect(Map<String, String> connParams) throws TException {
        T t = null;
        synchronized (this) {
            // The connect timeout is parsed here as well as in getConnectionOptions, because this
            // copy chooses which connect overload is called.
            String connectTimeoutVal = null;
            // setup connection timeout
            if (connParams != null)
                connectTimeoutVal = connParams
                        .get("CONNECT_TIMEOUT");
            int connectTimeout = 0;
            if (!StringUtil.isEmpty(connectTimeoutVal)) {
                try {
                    connectTimeout = Integer.valueOf(connectTimeoutVal);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException(String.format("Invalid connect timeout value: %s",
                            connectTimeoutVal));
                }
                // Since DEFAULT_CONNECT_TIMEOUT is 0, this rejects every negative value.
                if (connectTimeout < 0 && connectTimeout != DEFAULT_CONNECT_TIMEOUT) {
                    throw new IllegalArgumentException(String.format("Invalid connect timeout value: %s",
                            connectTimeoutVal));
                }
            }

            // Throws IllegalArgumentException for any invalid parameter before a handshake is
            // attempted.
            ConnectionOptions connectionOptions = getConnectionOptions(connParams);

            // start the handshake
            if (connectTimeout == 0) {
                t = connection.connect(connectionOptions);
            } else {
                t = connection.connect(connectionOptions, connectTimeout);
            }
            // When a data channel was requested, as FAST_UNRELIABLE set to true does, the stub
            // from the handshake is replaced by the connection's data channel client.
            if ((connectionOptions != null) && (connectionOptions.isDataChannelRequested())) {
                t = (T) connection.getDataChannelClient();
            }
            if (t instanceof ClientFactory.Connectable) {
                // make sure to allow way to connect to stubs created with
                // ClientFactory.createClient
                ((ClientFactory.Connectable) t).setConnection(connection);
            }
        }
        return t;
    } // connect()

    /**
     * Updates the connection options for this idle connection.
     *
     * @param connParams connection params
     */
    public void updateConnectionOptions(Map<String, String> connParams) {
        // Parses the map with the same validation as connect, so invalid values throw before the
        // connection is touched.
        ConnectionOptions connectionOptions = getConnectionOptions(connParams);
        connection.updateConnectionOptions(connectionOptions);
    }
}
