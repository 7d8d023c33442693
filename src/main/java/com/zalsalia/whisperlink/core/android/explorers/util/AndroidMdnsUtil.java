/*
 * Converts between WhisperLink devices or service descriptions and mDNS TXT record fields. When
 * advertising, compileAvahiTxtRecordPairs builds a key/value map from the local Device and
 * Description, and compileTxtFields renders that map as quoted "key=value" fields joined by
 * spaces. When discovering, an instance is built from a resolved ServiceInfo, whose properties
 * become the field map, or from a rendered string that parseTxtFields splits back into a map.
 * populateDevice and populateService then check the discovery version and rebuild either a Device
 * with a route or a Description, which is kept only for a public DeviceManager service. Service
 * sequence numbers are drawn and advanced under a lock on the class and stay within 0 to 999999.
 */
package com.zalsalia.whisperlink.core.android.explorers.util;

import com.zalsalia.whisperlink.android.util.RouteUtil;
import com.zalsalia.whisperlink.core.android.explorers.AndroidMdnsRecord;
import com.zalsalia.whisperlink.core.platform.AuthenticationFeatures;
import com.zalsalia.whisperlink.jmdns.ServiceInfo;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceType;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WPDeviceUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class AndroidMdnsUtil {

    /**
     * Sentinel meaning "no discovery version". getDiscoveryVersion returns it when the fields are
     * empty or have no parsable dpv value, and it makes populateDevice, populateService and
     * compileAvahiTxtRecordPairs_v1 return null.
     */
    public static final int NO_DISCOVERY_VERSION = -1;

    public static final char SUBTYPE_PREFIX      = '_';

    // TXT record keys
    public static final String AMAZON_DEVICE_TYPE_TAG = "ad";

    public static final String PROTOCOL_VERSION_TAG   = "pv";

    public static final String TAG = "AndroidMdnsUtil";

    public static final String WHISPERPLAY_TAG = "_amzn-wplay._tcp";

    // Device TXT Record Tags
    public static final String DEVICE_UUID_TAG      = "u";

    public static final String DEVICE_MAC_TAG       = "m";

    public static final String DEVICE_NAME_TAG      = "n";

    public static final String DEVICE_TYPE_TAG      = "t";

    public static final String DEVICE_ACCOUNT_TAG   = "at";

    public static final String DEVICE_CDS_ID_TAG    = "c";

    public static final String DEVICE_FAMILY_TAG    = "fy";

    public static final String SERVICE_ID_TAG             = "i";

    public static final String SERVICE_VERSION_TAG        = "v";

    public static final String SERVICE_MINIMUM_VERSION_TAG = "mv";

    public static final String SERVICE_ACCESS_LEVEL_TAG   = "a";

    public static final String SERVICE_SECURITY_TAG       = "s";

    public static final String SERVICE_FLAGS_TAG          = "f";

    public static final String SERVICE_NAME_TAG           = "sn";

    public static final String SECURE_PORT_TAG            = "sp";

    public static final String TRANSPORT_TAG              = "tr";

    // Delimiters
    public static final String FIELD_SEPARATOR = " ";

    /**
     * The quote, space, quote sequence that separates two rendered fields. parseTxtFields splits
     * on it, so a plain space inside a value does not count as a boundary.
     */
    public static final String FIELD_DELIMITER = "\" \"";

    /**
     * Wraps each rendered field. After splitting, parseTxtFields removes every occurrence,
     * including the outer quotes left on the first and last pieces.
     */
    public static final String FIELD_TAG = "\"";

    public static final String KEY_VALUE_DELIMITER = "=";

    public static final String SUBTYPE_TAG                 = "._sub.";

    /**
     * A parsed field is kept only if splitting it on '=' gives exactly this many parts.
     */
    public static final int KEY_VALUE_SIZE               = 2;

    // The discovery version advertised by this version of WP
    public static final int DISCOVERY_PROTOCOL_VERSION = 1;

    public static final String DEFAULT_TRANSPORT = "tcp";

    /**
     * Exclusive upper bound for sequence numbers. Together with MIN_SEQUENCE it gives the valid
     * range 0 to 999999.
     */
    public static final int MAX_SEQUENCE_COUNT = 1000000;

    public static final int MIN_SEQUENCE       = 0;

    public static final String DISCOVERY_VERSION_TAG = "dpv";

    /**
     * Shared by all callers. createRandomSequence only draws from it while holding the class lock.
     */
    public static final Random RANDOM_GENERATOR = new Random();

    /**
     * Only the ServiceInfo constructor sets this. The string constructor leaves it null, so the
     * no-argument populateDevice needs an instance built from a ServiceInfo.
     */
    public ServiceInfo serviceInfo;

    public AndroidMdnsRecord record;

    /**
     * Filled once by either constructor and then read by the instance populate methods.
     */
    public Map<String, String> txtRecordFields;

    public AndroidMdnsUtil(ServiceInfo serviceInfo, AndroidMdnsRecord record) {
        this.serviceInfo = serviceInfo;
        this.record = record;
        // Copies the resolved service's properties directly instead of parsing rendered text.
        txtRecordFields = getTextRecordFields(serviceInfo);
    }

    public AndroidMdnsUtil(String txtRecords, AndroidMdnsRecord record) {
        this.record = record;
        // Parses a rendered string such as "u=abc" "n=TV" into the field map.
        txtRecordFields = parseTxtFields(txtRecords);
    }

    public static void addAmazonDeviceTypeIfPresent(Device thisDevice,
        Map<String, String> hashPairs) {
        String deviceType = WhisperLinkUtil.getAmazonDeviceType(thisDevice);
        // The ad field is added only when a device type is reported, so a null is never stored
        // under that key.
        if (deviceType != null) {
            hashPairs.put(AMAZON_DEVICE_TYPE_TAG, deviceType);
        }
    }

    /**
     * Gets the Avahi Name for the given parameters
     *
     * @param uuid
     *            UUID of device.
     * @param serviceId
     *            ID of the service.
     * @param protocol
     *            tcp or udp.
     * @param serviceSequence
     *            if more than one instance of the same application
     *            running, for it to appear as different services under
     *            same service id these need to have different sequence
     *            numbers
     * @return the compiled Avahi service name
     */
    public static String compileAvahiServiceName(String uuid, String serviceId, String protocol,
        int serviceSequence) {
        return AndroidMdnsRecord.compileAvahiServiceName(uuid, serviceId, protocol, serviceSequence);
    }

    /**
     * Creates the map of key-value pairs for the txt-record.
     */
    public static Map<String, String> compileAvahiTxtRecordPairs(String deviceMac,
        String serviceMac, Device thisDevice, Description description) {
        return compileAvahiTxtRecordPairs_v1(deviceMac, DISCOVERY_PROTOCOL_VERSION,
            thisDevice, description);
    }
    /**
     * v1 for this is the current version.
     */
    public static Map<String, String> compileAvahiTxtRecordPairs_v1(String deviceMac,
            int discoveryVersion, Device thisDevice, Description description) {
        // A caller with no discovery version gets null and so has no fields to advertise.
        if (discoveryVersion == NO_DISCOVERY_VERSION) {
            return null;
        }
        // The inet route, if there is one, supplies the secure port written at the end.
        Route route = thisDevice.getRoutes().get("inet");
        // The map starts with one entry, the tr key holding the deviceMac argument, and every put
        // below adds to it.
        Map<String, String> hashPairs = TextHelper.singletonMap(TRANSPORT_TAG, deviceMac);

        hashPairs.put(DISCOVERY_VERSION_TAG, String.valueOf(discoveryVersion));
        hashPairs.put(DEVICE_NAME_TAG, thisDevice.getFriendlyName());
        hashPairs.put(DEVICE_UUID_TAG, thisDevice.getUuid());
        hashPairs.put(DEVICE_TYPE_TAG, String.valueOf(thisDevice.getDeviceType()));
        // Some of these values can be null. compileTxtFields skips every entry that
        // StringUtil.isEmpty reports as empty, so such keys never appear in the rendered record.
        hashPairs.put(DEVICE_ACCOUNT_TAG, thisDevice.getAccountHint());
        hashPairs.put(DEVICE_CDS_ID_TAG, thisDevice.getCdsId());
        hashPairs.put(DEVICE_FAMILY_TAG, thisDevice.getFamilyHint());
        hashPairs.put(PROTOCOL_VERSION_TAG, Integer.toString(thisDevice.getExtProtocolVersion()));
        addAmazonDeviceTypeIfPresent(thisDevice, hashPairs);
        hashPairs.put(SERVICE_MINIMUM_VERSION_TAG,
                String.valueOf(description.getMinSupportedVersion()));
        hashPairs.put(SERVICE_ACCESS_LEVEL_TAG, String.valueOf(description.getAccessLevel()));
        hashPairs.put(SERVICE_VERSION_TAG, String.valueOf(description.getVersion()));
        hashPairs.put(SERVICE_SECURITY_TAG, String.valueOf(description.getSecurity()));
        hashPairs.put(SERVICE_FLAGS_TAG, String.valueOf(description.getFlags()));
        hashPairs.put(SERVICE_NAME_TAG, description.getFriendlyName());

        // Without an inet route no sp field is written, and populateDevice_v1 on the receiving
        // side rejects any device whose sp is missing or not positive.
        if (route != null) {
            hashPairs.put(SECURE_PORT_TAG, String.valueOf(route.getSecurePort()));
            Log.info(TAG, "Secure port compiled from device :" + route.getSecurePort());
        }
        return hashPairs;
    }

    /**
     * Appends a single field as "key=value" with no separator; the caller adds the space between
     * fields.
     */
    public static void compileOneField(StringBuffer strbufTxtRecord,
        Entry<String, String> pairs) {
        strbufTxtRecord.append(FIELD_TAG)
                .append(pairs.getKey())
                .append(KEY_VALUE_DELIMITER)
                .append(pairs.getValue())
                .append(FIELD_TAG);
    }

    /**
     * Creates the txt in the specified format -
     *      "key1=value1" "key2=value2 value3"...
     */
    public static String compileTxtFields(Map<String, String> hashPairs) {
        String txtRecord = null;
        // A null or empty map gives null rather than an empty string.
        if (hashPairs != null && !hashPairs.isEmpty()) {
            StringBuffer strbufTxtRecord = new StringBuffer();

            Iterator<Entry<String, String>> it = hashPairs.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, String> pairs = it.next();
                // An entry with an empty value is skipped and adds neither a field nor a
                // separator.
                if (!StringUtil.isEmpty(pairs.getValue())) {
                    compileOneField(strbufTxtRecord, pairs);
                    strbufTxtRecord.append(FIELD_SEPARATOR);
                }
            }

            // removes the trailing FIELD_SEPARATOR.
            txtRecord = strbufTxtRecord.substring(0, strbufTxtRecord.length() - 1);

        }
        return txtRecord;
    }

    public static int createRandomSequence() {
        synchronized (AndroidMdnsUtil.class) {
            // generate and return
            return RANDOM_GENERATOR.nextInt(MAX_SEQUENCE_COUNT - 1);
        }
    }

    public static String getAccountHint() {
        PlatformManager platformManager = PlatformManager.getPlatformManager();
        // Returns null when the platform lacks AuthenticationFeatures, so callers must handle a
        // missing hint.
        if (platformManager.isFeatureSupported(AuthenticationFeatures.class)) {
            AuthenticationFeatures authenticationFeatures = platformManager
                    .getFeature(AuthenticationFeatures.class);
            return authenticationFeatures.getAccountInfoProvider().getAccountHint();
        }
        return null;
    }

    public static int getDiscoveryVersion(Map<String, String> txtFields) {
        if ((txtFields == null) || (txtFields.isEmpty())) {
            return NO_DISCOVERY_VERSION;
        }
        // A missing or non-numeric dpv value also becomes NO_DISCOVERY_VERSION, through parseInt's
        // default.
        return parseInt(txtFields.get(DISCOVERY_VERSION_TAG), NO_DISCOVERY_VERSION);
    }

    public static int getNextSequence(int sequence) {

        int nextSequence;
        // The lock covers only the increment and the wrap check; the incoming value belongs to the
        // caller.
        synchronized (AndroidMdnsUtil.class) {
            nextSequence = sequence + 1;
            // Wraps back to MIN_SEQUENCE. For example, 999999 becomes 1000000, which is not below
            // the bound, so the next sequence is 0.
            if (nextSequence >= MAX_SEQUENCE_COUNT) {
                nextSequence = MIN_SEQUENCE;
            }
        }
        return nextSequence;
    }

    private Map<String, String> getTextRecordFields(ServiceInfo info) {
        Map<String, String> txtRecordFields = new HashMap<String, String>();

        // Maps each property name to its string value, giving the same map shape that
        // parseTxtFields produces.
        Enumeration<String> e = info.getPropertyNames();
        while (e.hasMoreElements()) {
            String name = e.nextElement();
            String value = info.getPropertyString(name);
            txtRecordFields.put(name, value);
        }

        return txtRecordFields;
    }

    public static boolean hasValidSequence(int sequence) {
        // True for 0 through 999999 inclusive.
        return ((sequence < MAX_SEQUENCE_COUNT) && (sequence >= MIN_SEQUENCE));
    }

    /**
     * Attempts to parse the string as an integer
     *
     * @return the int value of the string. If sValue is empty or NumberFormatException
     *         occurs, returns defVal.
     */

    public static int parseInt(final String sValue, int defVal) {
        int rc = defVal;
        if (!StringUtil.isEmpty(sValue)) {
            try {
                // Integer.valueOf accepts an optional sign, so "-1" parses to -1. Input such as
                // "abc" or "1.5" is logged and rc keeps defVal.
                rc = Integer.valueOf(sValue);
            } catch (NumberFormatException e) {
                Log.error(TAG, "Can't parse int from txt=" + sValue);
            }
        }
        return rc;
    }

    public static Map<String, String> parseTxtFields(String txtRecord) {
        Map<String, String> map = new HashMap<String, String>();
        // Example: splitting "n=Living Room" "v=3" on quote-space-quote gives two pieces. Once
        // their remaining quotes are removed they become n=Living Room and v=3, so spaces inside
        // values survive.
        String[] pairs = txtRecord.split(FIELD_DELIMITER);
        for (String pair : pairs) {
            if (StringUtil.isEmpty(pair)) {
                continue;
            }
            // Some pairs are dropped here. A value containing '=' splits into three or more parts,
            // and "key=" gives a single part because split drops trailing empty strings. A later
            // duplicate key overwrites an earlier one.
            String[] data = pair.replaceAll(FIELD_TAG, "").split(KEY_VALUE_DELIMITER);
            if (data != null && data.length == KEY_VALUE_SIZE) {
                map.put(data[0], data[1]);
            }
        }

        return map;
    }

    public static Description populateDescription_v1(Map<String, String> txtFields,
                                               AndroidMdnsRecord info) {
        Description description = new Description();

        // The service id comes from the i field, or failing that from the record's sid. With
        // neither, no Description is built.
        String sid = txtFields.get(SERVICE_ID_TAG);
        if (StringUtil.isEmpty(sid)) {
            if (info == null) {
                Log.error(TAG, "Unable to get sid for Description.");
                return null;
            } else {
                sid = info.getSid();
                if (StringUtil.isEmpty(sid)) {
                    Log.error(TAG, "Unable to get sid for Description");
                    return null;
                }
                description.setSid(sid);
            }
        } else {
            description.setSid(sid);
        }

        // Ignore everything that is not DeviceManager
        if (!"amzn.dmgr".equals(description.getSid())) {
            Log.info(TAG, "Rejecting Description, expected only DeviceManager service");
            return null;
        }

        // A missing access level defaults to AccessLevel.ALL before the authentication check
        // below.
        description.setAccessLevel(parseInt(txtFields.get(SERVICE_ACCESS_LEVEL_TAG),
                AccessLevel.ALL.getValue()));
        // Ignore DeviceManager descriptions that have protected AccessLevel
        if (WhisperLinkUtil.serviceRequiresAuthentication(description.accessLevel)) {
            Log.error(TAG, "Rejecting DeviceManager description, "
                    + "needs to be publicly accessible.");
            return null;
        }

        // A missing or unparsable version becomes 0 and is rejected by the check below. The short
        // cast keeps only the low 16 bits of the parsed int.
        description.setVersion((short) parseInt(txtFields.get(SERVICE_VERSION_TAG), 0));
        if (description.version < 2) {
            Log.error(TAG,
                    "Other DeviceManager version is too low to use this version of DeviceManager");
            return null;
        }

        // Security and flags fall back to no encryption and empty flags; a missing value here
        // never causes rejection.
        description.setSecurity(parseInt(txtFields.get(SERVICE_SECURITY_TAG),
                Security.NO_ENCRYPTION.getValue()));

        description.setFlags(parseInt(txtFields.get(SERVICE_FLAGS_TAG),
                Flags.EMPTY_FLAGS.getValue()));

        // A missing minimum version becomes 0 and passes. Combined with the check above, a peer is
        // accepted only if its version is at least 2 and its minimum supported version is at most
        // 2.
        description.setMinSupportedVersion((short) parseInt(
                txtFields.get(SERVICE_MINIMUM_VERSION_TAG), 0));
        if (description.minSupportedVersion > 2) {
            Log.error(TAG,
                    "Other DeviceManager requires higher version, ignoring service");
            return null;
        }

        // The name is null when the sn field is absent.
        description.setFriendlyName(txtFields.get(SERVICE_NAME_TAG));

        return description;
    }

    public static Device populateDevice(Map<String, String> txtFields, String routeKey,
                                        Route route, AndroidMdnsRecord info) {
        // Any version other than -1, including a version above 1, is read using the v1 field
        // layout.
        int discoveryVersion = getDiscoveryVersion(txtFields);
        if (discoveryVersion == NO_DISCOVERY_VERSION) {
            Log.error("AndroidMdnsUtil", "no discovery version found, return");
            return null;
        } else {
            return populateDevice_v1(txtFields, routeKey, route, info);
        }
    }

    public static Device populateDevice_v1(Map<String, String> txtFields, String routeKey,
            Route route, AndroidMdnsRecord info) {
        Device device = new Device();

        // The UUID comes from the u field, or failing that from the record. With neither, the
        // device is dropped.
        String deviceUuid = txtFields.get(DEVICE_UUID_TAG);
        if (StringUtil.isEmpty(deviceUuid)) {
            if (info == null) {
                Log.error(TAG, "Unable to create UUID for Device from TXT record.");
                return null;
            } else {
                deviceUuid = info.getUuid();
                if (StringUtil.isEmpty(deviceUuid)) {
                    Log.error(TAG, "Unable to create UUID for Device from Avahi service name.");
                    return null;
                }
                device.setUuid(deviceUuid);
            }
        } else {
            device.setUuid(deviceUuid);
        }

        // Advertisements from this device itself are ignored.
        if (WhisperLinkUtil.isLocalDevice(device.getUuid())) {
            Log.error(TAG, "Unable to populate device with the same UUID as local device");
            return null;
        }

        String friendlyName = txtFields.get(DEVICE_NAME_TAG);
        // The UUID is known to be non-empty at this point, so falling back to it means the
        // friendly name is never empty.
        device.setFriendlyName(StringUtil.isEmpty(friendlyName) ? device.getUuid() : friendlyName);
        device.setDeviceType(parseInt(txtFields.get(DEVICE_TYPE_TAG),
                DeviceType.UNKNOWN.getValue()));

        device.setAccountHint(txtFields.get(DEVICE_ACCOUNT_TAG));

        device.setCdsId(txtFields.get(DEVICE_CDS_ID_TAG));

        device.setFamilyHint(txtFields.get(DEVICE_FAMILY_TAG));

        // pv is set only when the key is present; otherwise the Device keeps its default. A
        // present but unparsable value sets 0.
        if (txtFields.containsKey(PROTOCOL_VERSION_TAG)) {
            device.setExtProtocolVersion(parseInt(txtFields.get(PROTOCOL_VERSION_TAG), 0));
        }
        // The route and its key are both required. This check comes after the fields are read but
        // before the route is modified.
        if (route == null || StringUtil.isEmpty(routeKey)) {
            Log.error(TAG, "Unable to create route for Device: " + device.getUuid());
            return null;
        }

        // Example: with an unsecure port of 8000, sp=8001 is accepted. A missing sp (which gives
        // -1), sp=0 or sp=8000 rejects the device.
        final int securePort = parseInt(txtFields.get(SECURE_PORT_TAG), -1);
        if (securePort <= 0 || securePort == route.getUnsecurePort()) {
            Log.error(TAG, "Unable to find secure port for Device: " + device.getUuid());
            return null;
        }

        // This changes the caller's Route object before it is attached under routeKey.
        route.setSecurePort(securePort);
        device.putToRoutes(routeKey, route);
        // Stores the advertised ad value as a capability. The value is absent when the advertiser
        // reported no Amazon device type.
        WPDeviceUtil.putCapabilitiesValue(device, "dev.amazon.device.type",
                txtFields.get(AMAZON_DEVICE_TYPE_TAG));

        return device;
    }

    public static Description populateService(Map<String, String> txtFields,
                                              AndroidMdnsRecord info) {
        // Uses the same version gate as populateDevice; only -1 is rejected, and every other value
        // is read with the v1 layout.
        int discoveryVersion = getDiscoveryVersion(txtFields);
        if (discoveryVersion == NO_DISCOVERY_VERSION) {
            Log.error("AndroidMdnsUtil", "no discovery version found, return");
            return null;
        } else {
            return populateDescription_v1(txtFields, info);
        }
    }

    public Map<String, String> getTxtRecordFields() {
        return txtRecordFields;
    }

    public Device populateDevice() {
        // An IPv4 address is required, and only the first one is used for the route.
        if (serviceInfo.getInet4Addresses() == null
                || serviceInfo.getInet4Addresses().length == 0) {
            Log.debug(TAG, "No ipv4 address");
            return null;
        }
        Route route = RouteUtil.createRoute(serviceInfo.getInet4Addresses()[0].getHostAddress());
        // The mDNS service port becomes the unsecure port, and populateDevice_v1 requires the sp
        // field to differ from it.
        route.setUnsecurePort(serviceInfo.getPort());

        // The route key inet matches the key under which compileAvahiTxtRecordPairs_v1 looks up
        // the secure port when advertising.
        return AndroidMdnsUtil.populateDevice(txtRecordFields, "inet",
                route, record);
    }

    public Device populateDevice(String routeKey, Route route) {
        // The caller supplies the route, so this overload also works on an instance built from a
        // string, which has no ServiceInfo.
        return AndroidMdnsUtil.populateDevice(txtRecordFields, routeKey, route, record);
    }

    public Description populateService() {
        return AndroidMdnsUtil.populateService(txtRecordFields, record);
    }
}
