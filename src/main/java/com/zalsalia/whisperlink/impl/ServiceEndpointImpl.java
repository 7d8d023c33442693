/*
 * Represents one service on a device as fixed identity fields plus an extended-info map, built
 * through the nested Builder, often by calling fromDescription and fromDevice on the same builder
 * before build(). createClient opens one EndpointConnection per client and records it in
 * connectionMap, keyed by the client object it returns. updateClientOptions and
 * releaseClientResources look clients up in that same map, so they only act on clients this
 * endpoint created. equals and hashCode use the same seven identity fields and ignore extended
 * info and connections. The static helpers turn string lists into comma-joined extended-info
 * values and back.
 */
package com.zalsalia.whisperlink.impl;

import org.apache.thrift.TException;

import android.text.TextUtils;

import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.ServiceEndpoint;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceEndpointImpl implements ServiceEndpoint {
    public static final String TAG = "ServiceEndpointImpl";
    public static final int DEFAULT_CONNECTION_TIMEOUT = 15000;
    // Longer timeout used for the cloud endpoint.
    public static final int TCOMM_CONNECTION_TIMEOUT = DEFAULT_CONNECTION_TIMEOUT + 5000;

    public static final String SEPARATOR = ",";

    public final String serviceId;
    public final String serviceName;
    public final String uuid;
    public final int accessLevel;
    public final int flags;
    public final int security;
    public final short version;
    public final ExtendedInfo extendedInfo;
    // client object to its connection
    public Map<Object, EndpointConnection> connectionMap = new HashMap<Object, EndpointConnection>();

    private ServiceEndpointImpl(Builder builder) {
        this.serviceId = builder.serviceId;
        this.serviceName = builder.serviceName;
        this.uuid = builder.uuid;
        // A new ExtendedInfoImpl receives the builder's entries, so the endpoint does not hold the
        // builder's HashMap itself.
        final ExtendedInfoImpl infoImpl = new ExtendedInfoImpl();
        infoImpl.putAll(builder.extendedInfo);
        this.extendedInfo = infoImpl;
        this.accessLevel = builder.accessLevel;
        this.security = builder.security;
        this.flags = builder.flags;
        this.version = builder.version;
    }

    public static String listAsString(List<String> listInput)
    {
        // Null and empty lists both give null rather than an empty string; otherwise the elements
        // are joined with commas, e.g. [a, b] becomes "a,b".
        if (listInput == null || listInput.isEmpty())
            return null;

        return TextUtils.join(SEPARATOR, listInput);
    }

    public static List<String> stringAsList(String input)
    {
        if (input == null)
            return Collections.<String>emptyList();

        // Splitting on the comma turns "a,b" back into [a, b], but an element that contained a
        // comma before listAsString comes back as two elements. Arrays.asList gives a fixed-size
        // list, and null input gives an immutable empty list.
        String[] strings = TextUtils.split(input, SEPARATOR);
        return Arrays.asList(strings);
    }

    // A null list counts as equal to an empty one.
    public static boolean sameList(List<String> a, List<String> b)
    {
        if ((a == null) && (b == null)) return true;
        if ((a == null) && (b.isEmpty())) return true;
        if ((b == null) && (a.isEmpty())) return true;
        // This is reached with one side null only when the other list is non-empty, e.g. null
        // against [x], which is unequal.
        if ((a == null) || (b == null)) return false;
        return a.equals(b);
    }

    /**
     * Two nulls match, one null never matches a non-null value, and otherwise String.equals
     * decides.
     */
    public static boolean sameStringContent(String a, String b) {
        if ((a == null) && (b == null)) return true;
        if ((a == null) || (b == null)) return false;
        return a.equals(b);
    }

    @Override
    public <T> T createClient(Class<T> service) throws TException {
        return createClient(service, null);
    }


    // A separate connection is created for each client.
    @Override
    public <T> T createClient(Class<T> service,
                              Map<String, String> options) throws TException {
        // If connect throws a TException, the put below is skipped and nothing is recorded for
        // this call.
        EndpointConnection<T> connection = new EndpointConnection<T>(this, service);
        Object client = connection.connect(options);
        // The client instance itself is the key, so later calls must pass this same object, and
        // lookup uses its equals and hashCode.
        connectionMap.put(client, connection);

        // The cast is unchecked, so a mismatch between connect's result and T only appears as a
        // ClassCastException where the caller assigns it.
        @SuppressWarnings("unchecked")
        T typeCheckedClient = (T) client;
        return typeCheckedClient;
    }

    @Override
    public boolean equals(Object obj) {
        // If the object is null or not a ServiceEndpointImpl, return false
        if (!(obj instanceof ServiceEndpointImpl)) {
            return false;
        }

        ServiceEndpointImpl ep = (ServiceEndpointImpl)obj;

        // Compare the fields
        if (this.getAccessLevel() != ep.getAccessLevel()) {
            return false;
        }
        if (this.getFlags() != ep.getFlags()) {
            return false;
        }
        if (this.getSecurity() != ep.getSecurity()) {
            return false;
        }
        // The strings go through sameStringContent, so null ids, names or uuids compare equal
        // without a NullPointerException; extendedInfo and connectionMap are never compared.
        if (!sameStringContent(this.getServiceId(), ep.getServiceId())) {
            return false;
        }
        if (!sameStringContent(this.getServiceName(), ep.getServiceName())) {
            return false;
        }
        if (!sameStringContent(this.getUuid(), ep.getUuid())) {
            return false;
        }
        if (this.getVersion() != ep.getVersion()) {
            return false;
        }
        return true;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    @Override
    public ExtendedInfo getExtendedInfo() {
        return this.extendedInfo;
    }

    public int getFlags() {
        return flags;
    }

    public int getSecurity() {
        return security;
    }

    @Override
    public String getServiceId() { return serviceId; }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public short getVersion() {
        return version;
    }

    private int getConnectionTimeout(String uuid) {
        int timeout = DEFAULT_CONNECTION_TIMEOUT;
        if ("cloud".equals(uuid)) {
            timeout = TCOMM_CONNECTION_TIMEOUT;
        }
        return timeout;
    }

    // Must stay consistent with equals().
    @Override
    public int hashCode() {
        // Mixes the same seven fields that equals compares, multiplying by 19 before adding each
        // field; e.g. accessLevel 1 makes the first step 19 * 37 + 1 = 704. Null strings add 0,
        // matching equals treating two nulls as equal, and int overflow simply wraps.
        int multiplier = 19;
        int result = 37;
        result = multiplier * result + this.accessLevel;
        result = multiplier * result + this.flags;
        result = multiplier * result + this.security;
        String sid = this.serviceId;
        result = multiplier * result + ((sid == null) ? 0 : sid.hashCode());
        String serviceName = this.serviceName;
        result = multiplier * result + ((serviceName == null) ? 0 : serviceName.hashCode());
        String uuid = this.uuid;
        result = multiplier * result + ((uuid == null) ? 0 : uuid.hashCode());
        result = multiplier * result + this.version;
        return result;
    }

    @Override
    public boolean isAdvertised() {
        // The endpoint is advertised unless containsAny reports the access-level bits include
        // LOCAL or HIDDEN.
        return !ThriftEnumBitFieldUtil.containsAny(accessLevel,
                new AccessLevel[] {AccessLevel.LOCAL, AccessLevel.HIDDEN});
    }

    @Override
    public <T> void releaseClientResources(T client) {
        try {
            // The map entry is dropped before closing, so it is gone even if close throws. Any
            // exception is logged and not rethrown, and a client that is not Closeable is only
            // removed from the map.
            connectionMap.remove(client);
            if (client instanceof Closeable) {
                ((Closeable) client).close();
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception closing a client: ", e);
        }
    }

    @Override
    public String toString() {
        // Leaves out extendedInfo and open connections.
        StringBuilder stringBuilder = new StringBuilder("ServiceEndpointImpl(");
        stringBuilder.append("serviceId:").append(serviceId).append(", ");
        stringBuilder.append("serviceName:").append(serviceName).append(", ");
        stringBuilder.append("accessLevel:").append(accessLevel).append(", ");
        stringBuilder.append("flags:").append(flags).append(", ");
        stringBuilder.append("security:").append(security).append(", ");
        stringBuilder.append("version:").append(version).append(", ");
        stringBuilder.append("uuid:").append(uuid);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public <T> void updateClientOptions(T client, Map<String, String> options) {
        // A client this endpoint did not create, or one already released, is logged and ignored
        // rather than throwing.
        if (!connectionMap.containsKey(client)) {
            Log.error(TAG, "updateClientOption(): connectionMap doesn't contain client:" + client);
            return;
        }
        connectionMap.get(client).updateConnectionOptions(options);
    }

    /**
     * Builder for ServiceEndpointImpl.
     */
    public static class Builder {

        /**
         * These fields start as null or 0, and the deserializer leaves any member it does not read
         * at these values.
         */
        public String serviceId = null;
        public String serviceName = null;
        public String uuid = null;
        public final Map<String, String> extendedInfo = new HashMap<String, String>();
        public int accessLevel = 0x00;
        public int security = 0x00;
        public int flags = 0x00;
        public short version = 0x0000;
        public List<String> channelIds = null;

        public Builder accessLevel(int accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public ServiceEndpoint build() {
            return new ServiceEndpointImpl(this);
        }

        public Builder extendedInfo(String key, String value) {
            this.extendedInfo.put(key, value);
            return this;
        }

        public Builder extendedInfo(String key, List<String> value) {
            // The list is stored as a comma-joined string, so a null or empty list puts a null
            // value under the key.
            this.extendedInfo.put(key, listAsString(value));
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Copies the identity fields from a Description, with the friendly name becoming
         * serviceName; appData goes into extended info unchanged.
         */
        public Builder fromDescription(Description description) {
            this.serviceId(description.getSid());
            this.serviceName(description.getFriendlyName());
            this.accessLevel(description.getAccessLevel());
            this.security(description.getSecurity());
            this.flags(description.getFlags());
            this.version(description.getVersion());
            this.extendedInfo.put("appData", description.getAppData());
            return this;
        }

        /**
         * Adds device data: the uuid, plus device name and type entries in extended info.
         * tcommDeviceSerial is stored only when it is found.
         */
        public Builder fromDevice(Device device) {
            this.uuid(device.getUuid());
            this.extendedInfo.put("deviceFriendlyName", device.getFriendlyName());
            this.extendedInfo.put("deviceAmazonType", WhisperLinkUtil.getAmazonDeviceType(device));

            String tcommDeviceSerial = WhisperLinkUtil.getTcommDeviceSerial(device);
            if (tcommDeviceSerial != null) {
                this.extendedInfo.put("tcommDeviceSerial", tcommDeviceSerial);
            }

            int authLevel = WhisperLinkUtil.getHintedAuthLevel(device);

            String accountInfo = null;
            // Any hinted auth level other than these four cases leaves accountInfo null, and no
            // ACCOUNT_INFO entry is written.
            switch (authLevel)
            {
                case 0:
                    accountInfo = "OTHER";
                    break;

                case 100:
                    accountInfo = "GUEST";
                    break;

                case 1000:
                    accountInfo = "HOUSEHOLD";
                    break;

                case 1337:
                    accountInfo = "ACCOUNT";
            }

            if (accountInfo != null)
            {
                this.extendedInfo.put("ACCOUNT_INFO", accountInfo);
            }

            return this;
        }

        public Builder security(int security) {
            this.security = security;
            return this;
        }

        public Builder serviceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }
        public Builder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }
        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
        public Builder version(short version) {
            this.version = version;
            return this;
        }
    }
}
