/*
 * Static helpers for WhisperLink code. They open short-lived Thrift connections to the Registrar
 * and DeviceManager services, build those services' Description objects and read access-level and
 * security bit flags. They also map protocol short names to Thrift protocols and back, parse
 * callback and WPEN identifiers, format devices for logs, and assemble WPServer instances. Each
 * Registrar helper follows the same order: get a connection (connected), use getClient(), then
 * close it in a finally block. Local-device queries go through the PlatformManager singleton, and
 * channel lookup goes through TTransportManager; the class itself holds no mutable state.
 */
package com.zalsalia.whisperlink.util;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.feature.DataExporterFactory;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.DeviceManager;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.service.activity.BasicActivityKey;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.datatransfer.DataReaderFactory;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.transport.TWhisperLinkHTTPRequestHeaderProtocol;
import com.zalsalia.whisperlink.transport.TWhisperLinkHTTPResponseHeaderProtocol;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WhisperLinkUtil {
   public static final String TAG = "WhisperLinkUtil";
   public static final String CHANNEL_TAG = "channel";
   public static final String CONFIG_TAG = "config";
   public static final String DEVICE_TAG = "device";
   public static final String SERVICE_TAG = "service";
   public static final String EXPLORER_TAG = "explorer";
   public static final String DEVICE_NAME_TAG = "name";
   public static final String EXTERNAL_CHANNELS_TAG = "wp.property.channels.external";
   public static final String INTERNAL_CHANNELS_TAG = "wp.property.channels.internal";
   public static final String EXPLORERS_TAG = "wp.property.core.explorers";
   public static final String SERVICES_TAG = "wp.property.core.services";
   public static final String TCOMM_DEVICE_SERIAL = "tcommDeviceSerial";
   public static final String REQIRED_DATA_PREFIX = "req-";
   public static final String CALLBACK_PREFIX = "wlink_cb_";
   public static final String IOS_CALLBACK_PREFIX = "cb_";
   public static final String CALLBACK_DELIMITER = "_";
   /**
    * truncateAppData uses the literal 1024, which equals this limit, so changing this constant
    * alone does not change truncation.
    */
   public static final int APP_DATA_MAX_LENGTH = 1024;
   public static final String DIAL_SERVER_DETAILS_ENABLED_TAG = "enabled";
   public static final String DIAL_SERVER_DETAILS_TAG = "wp.property.dial.server";
   public static final String DIAL_SERVER_ENABLED_TAG = "wp.property.dial.server_enabled";
   public static final String CAN_SLEEP_TAG = "wp.property.can_sleep";
   public static final String MOBILE_PREFERENCE_CHANGED_INTENT = "com.amazon.whisperplay.intent.mobile";
   public static final String MOBILE_PREFERENCE_CHANGED_INTENT_EXTRA = "com.amazon.whisperplay.intent.mobile.extra";
   public static final String VERIFIED_SID = "sid";
   public static final String USE_SERVICE_SIGNING_KEY = "ss";
   public static final String USE_AMAZON_APP_KEY = "aa";
   public static final String ACTIVITYVIEW_INTENT_ACTION = "com.amazon.whisperlink.intent.action.CONTROL";
   public static final String ACTIVITYVIEW_ACTKEY_TAG = "activityKey";
   public static final String ACTIVITYVIEW_UUID_TAG = "uuid";
   /**
    * Separates the publisher id from the activity id in a WPEN id; getWPENId joins with it and
    * getActivityKeyFromWPENId splits on it.
    */
   public static final String WPEN_ID_DELIMITER = "##amzn_wplay##";
   public static final String STATE_PROVIDER_IDENTIFIER = "amzn.state";
   public static final String STATE_PROVIDER_SHORT_IDENTIFIER = "StateProvider";
   /**
    * Matches the "bp" short name that convertStringToProtocol and getDefaultProtocol map to
    * TBinaryProtocol.
    */
   public static final String DEFAULT_PROTOCOL = "bp";
   public static final String DEFAULT_HEADER_INPUT_PROTOCOL = "hqp";
   public static final String DEFAULT_HEADER_OUTPUT_PROTOCOL = "hrp";
   public static final String WHISPERLINK_CORE_PACKAGE_NAME = "com.amazon.whisperlink.core.android";
   public static final String WHISPERLINK_CORE_SERVICE_CLASS_NAME = "com.amazon.whisperlink.core.android.WhisperLinkCoreService";
   public static final String INTENT_EXTRA_SENDER = "WP_SENDER";
   public static final short STATE_PROVIDER_VERSION = 1;
   public static final short STATE_PROVIDER_MIN_SUPPORTED_VERSION = 1;
   /**
    * Equals the literal 10 that the buildDefaultServerArgs and createDefaultServer overloads pass
    * when no thread count is given.
    */
   public static final int DEFAULT_MAX_THREADS = 10;

   /**
    * An empty or null key is ignored without any call. A TException is logged and swallowed, so
    * the caller gets no signal that initialization failed.
    */
   public static void whisperlinkConsumerInit(String appKey) {
      if (!StringUtil.isEmpty(appKey)) {
         Connection<Registrar.Iface, Registrar.Client> regCon = null;

         try {
            // If this call throws, regCon stays null, which is why the finally block checks it
            // before closing.
            regCon = getRegistrarConnection();
            regCon.getClient().whisperlinkConsumerInit(appKey);
         } catch (TException e) {
            Log.error("WhisperLinkUtil", "Exception when initializing whisperlink consumer :" + appKey, e);
         } finally {
            if (regCon != null) {
               regCon.close();
            }

         }
      }

   }

   /**
    * Returns null for an empty id and also when the Registrar call fails; otherwise it returns
    * whatever the Registrar returns, which may itself be null. The inner catch turns a TException
    * into null, and the outer finally always closes the connection.
    */
   public static Device getDevice(String deviceId) {
      if (StringUtil.isEmpty(deviceId)) {
         return null;
      } else {
         Connection<Registrar.Iface, Registrar.Client> regCon = null;

         Device device;
         try {
            try {
               regCon = getRegistrarConnection();
               device = getDevice(deviceId, regCon.getClient());
            } catch (TException e) {
               Log.warning("WhisperLinkUtil", "Cannot obtain device object from Registrar, uuid=" + deviceId);
               device = null;
            }
         } finally {
            if (regCon != null) {
               regCon.close();
            }

         }

         return device;
      }
   }

   /**
    * Variant for callers that already hold a Registrar client; it opens nothing and lets the
    * TException propagate.
    */
   public static Device getDevice(String deviceId, Registrar.Iface registrar) throws TException {
      return registrar.getDevice(deviceId);
   }

   public static String getLocalDeviceUUID() {
      PlatformManager pm = PlatformManager.getPlatformManager();
      // Returns null when no PlatformManager has been set up yet.
      return pm != null ? pm.getLocalDeviceUUID() : null;
   }

   public static Device getLocalDevice(boolean refresh) {
      PlatformManager pm = PlatformManager.getPlatformManager();
      return pm != null ? pm.getLocalDevice(refresh) : null;
   }

   public static boolean isLocalDevice(Device device) {
      // Uses PlatformManager.getPlatform() and returns false when it yields null.
      PlatformManager pm = PlatformManager.getPlatform();
      return pm != null ? pm.isLocalDevice(device) : false;
   }

   public static boolean isLocalDevice(String deviceId) {
      // An empty id is never local. When the local UUID is unavailable (null), equals also gives
      // false.
      return StringUtil.isEmpty(deviceId) ? false : deviceId.equals(getLocalDeviceUUID());
   }

   /**
    * The returned connection is already connected; the caller owns it and must close it.
    */
   public static Connection<Registrar.Iface, Registrar.Client> getRegistrarConnection() throws TException {
      return getRegistrarConnection(true);
   }

   /**
    * With connect set to false, the caller gets an unconnected Connection to connect later, for
    * example through connect() as removeRegistrarCallback does. Either way the caller must close
    * it.
    */
   public static Connection<Registrar.Iface, Registrar.Client> getRegistrarConnection(boolean connect) throws TException {
      Connection<Registrar.Iface, Registrar.Client> regCon = new Connection(getRegistrarServiceDescription(), new Registrar.Client.Factory());
      if (connect) {
         regCon.connect();
      }

      return regCon;
   }

   public static Description getRegistrarServiceDescription() {
      Description regSrv = new Description();
      regSrv.sid = "amzn.reg";
      // Access level and version are set as raw field values here rather than through AccessLevel
      // or the setters used by the other descriptions.
      regSrv.accessLevel = 3;
      regSrv.version = 1;
      return regSrv;
   }

   /**
    * A new Description is built on each call, so callers may change the returned object without
    * affecting later calls.
    */
   public static Description getDeviceManagerServiceDescription() {
      Description descr = new Description();
      descr.sid = "amzn.dmgr";
      descr.accessLevel = AccessLevel.ALL.getValue();
      descr.setVersion((short)2);
      descr.setMinSupportedVersion((short)2);
      return descr;
   }

   /**
    * A one-off probe. It returns true only if connect to the given ip and port yields a non-null
    * client without a TException. The connection is closed in finally in every case, including
    * success, so nothing stays open.
    */
   public static boolean checkConnectivity(Device device, String ip, int port) {
      Description descr = getDeviceManagerServiceDescription();
      Connection<DeviceManager.Iface, DeviceManager.Client> connection = new Connection(device, descr, new DeviceManager.Client.Factory(), false);

      try {
         DeviceManager.Iface client = (DeviceManager.Iface)connection.connect(ip, (String)null, port);
         if (client == null) {
            return false;
         }
      } catch (TException e) {
         Log.warning("WhisperLinkUtil", "cannot connect to DeviceManager of device: " + getFormattedDeviceUuid(device));
         return false;
      } finally {
         connection.close();
      }

      return true;
   }

   /**
    * The connection is returned unconnected and prefers the "inet" channel; the caller connects
    * and closes it.
    */
   public static Connection<DeviceManager.Iface, DeviceManager.Client> getDeviceManagerServiceConnection(Device device) {
      Description descr = getDeviceManagerServiceDescription();
      List<String> prefChannels = new ArrayList();
      prefChannels.add("inet");
      return new Connection(device, descr, new DeviceManager.Client.Factory(), prefChannels);
   }

   /**
    * Requires an initialized PlatformManager, because the result of getPlatformManager() is used
    * without a null check. It tries the platform's default internal channel first, then falls back
    * to the first registered internal channel. If none is registered, it throws
    * TTransportException.
    */
   public static TCommunicationChannelFactory getInternalCommChannelFactory() throws TTransportException {
      String channel_type = PlatformManager.getPlatformManager().getDefaultInternalChannel();
      TInternalCommunicationChannelFactory channelFactory = TTransportManager.getTransportManager().getInternalChannel(channel_type);
      if (channelFactory != null) {
         return channelFactory;
      } else {
         TInternalCommunicationChannelFactory[] transportsFactories = TTransportManager.getTransportManager().getInternalChannels();
         if (transportsFactories != null && transportsFactories.length != 0) {
            return transportsFactories[0];
         } else {
            throw new TTransportException("No transport found");
         }
      }
   }

   public static String getDeviceManagerServiceId() {
      // Same sid literal as getDeviceManagerServiceDescription, so the two stay consistent for
      // isDeviceManagerService.
      return "amzn.dmgr";
   }

   public static boolean isDeviceManagerService(Description service) {
      return service != null ? isDeviceManagerService(service.sid) : false;
   }

   /**
    * A null sid yields false, since String.equals(null) is false.
    */
   public static boolean isDeviceManagerService(String sid) {
      Description descr = getDeviceManagerServiceDescription();
      return descr.getSid().equals(sid);
   }

   public static Description getStateProviderServiceDescription() {
      Description descr = new Description();
      descr.sid = "amzn.state";
      descr.friendlyName = "StateProvider";
      // LOCAL access means isServicePublic returns false for this description.
      descr.accessLevel = AccessLevel.LOCAL.getValue();
      descr.setVersion((short)1);
      descr.setMinSupportedVersion((short)1);
      return descr;
   }

   /**
    * cb.device must be non-null, since its UUID is read first. If the Registrar lookup fails or
    * finds nothing, the callback keeps its old device object.
    */
   public static void refreshDeviceInCallback(DeviceCallback cb) {
      Device newDev = getDevice(cb.device.getUuid());
      if (newDev == null) {
         Log.debug("WhisperLinkUtil", new StringBuilder("Cannot refresh device ").append(getFormattedDeviceUuid(cb.device)).append(" as it is not present in Registrar.").toString());
      } else {
         cb.setDevice(newDev);
      }

   }

   public static void addRegistrarCallback(DeviceCallback callback) throws TException {
      addRegistrarCallback(callback, (Connection.ConnectCompleteHandler)null);
   }

   /**
    * Connects, registers the listener, then calls the handler while the connection is still open;
    * the connection is closed right after. The handler should therefore use the client only inside
    * connectSuccess. Exceptions propagate after the finally block closes the connection.
    */
   public static void addRegistrarCallback(DeviceCallback callback, Connection.ConnectCompleteHandler<Registrar.Iface> handler) throws TException {
      Connection<Registrar.Iface, Registrar.Client> regConn = getRegistrarConnection();

      try {
         regConn.getClient().addRegistrarListener(callback);
         if (handler != null) {
            handler.connectSuccess(regConn.getClient());
         }
      } finally {
         regConn.close();
      }

   }

   public static void removeRegistrarCallback(DeviceCallback callback) throws TException {
      Log.debug("WhisperLinkUtil", "removing registrar callback");
      // Built unconnected and connected on the next lines, which has the same effect as
      // getRegistrarConnection(true). Any TException reaches the caller after the close.
      Connection<Registrar.Iface, Registrar.Client> regConn = new Connection(getRegistrarServiceDescription(), new Registrar.Client.Factory());

      try {
         Registrar.Iface regClient = (Registrar.Iface)regConn.connect();
         Log.debug("WhisperLinkUtil", "connected to registrar");
         regClient.removeRegistrarListener(callback);
      } finally {
         regConn.close();
      }

   }

   /**
    * Matches by substring, not equality: a serviceName of "reg" matches a sid of "amzn.reg", and
    * an empty serviceName matches any entry. A null or empty list yields false. An entry with a
    * null sid throws NullPointerException when it is reached.
    */
   public static boolean containsService(List<Description> descriptions, String serviceName) {
      if (descriptions == null) {
         return false;
      } else {
         Iterator<Description> iterator = descriptions.iterator();

         Description d;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            d = (Description)iterator.next();
         } while(!d.sid.contains(serviceName));

         // Only the first matching entry is logged; the loop stops there.
         Log.debug("WhisperLinkUtil", new StringBuilder("service id=").append(d.sid).toString());
         return true;
      }
   }

   public static void verifyConnectivity(List<Device> deviceList) {
      Connection<Registrar.Iface, Registrar.Client> regCon = null;

      try {
         regCon = getRegistrarConnection();
         // The list is sent through the client returned by connect(). Any TException from
         // connecting or calling is logged and not rethrown.
         regCon.connect().verifyConnectivity(deviceList);
      } catch (TException e) {
         Log.error("WhisperLinkUtil", "Could not connect to Registrar", e);
      } finally {
         if (regCon != null) {
            regCon.close();
         }

      }

   }

   /**
    * Null or empty data passes through unchanged. Longer data keeps its first 1024 chars, so a
    * 1500-char string becomes 1024 chars. The limit counts UTF-16 chars, not encoded bytes.
    */
   public static String truncateAppData(String appData, String tag) {
      if (!StringUtil.isEmpty(appData) && appData.length() > 1024) {
         Log.warning(tag, String.format("AppData too long, truncating to supported length %d", 1024));
         appData = appData.substring(0, 1024);
      }

      return appData;
   }

   @Deprecated
   public static String printDeviceUuid(Device d) {
      return getFormattedDeviceUuid(d);
   }

   /**
    * Produces text such as "[device: local=false, uuid=abc]"; the local flag comes from
    * isLocalDevice(Device), which asks the platform.
    */
   public static String getFormattedDeviceUuid(Device d) {
      if (d == null) {
         return "[device=null]";
      } else {
         StringBuffer sb = new StringBuffer();
         sb.append("[device: local=");
         sb.append(isLocalDevice(d));
         sb.append(", uuid=");
         sb.append(d.getUuid());
         sb.append("]");
         return sb.toString();
      }
   }

   @Deprecated
   public static String printDeviceUuidAndRoutes(Device d) {
      return getFormattedDeviceUuidAndRoutes(d);
   }

   /**
    * Takes the uuid format, drops its closing bracket and appends the routes, giving "[device:
    * local=..., uuid=..., routes={...}]". deepCopy is needed because getLogSafeRoutes unsets the
    * URI on the route it finds, and without the copy the caller's device would lose its inet URI.
    */
   public static String getFormattedDeviceUuidAndRoutes(Device d) {
      if (d == null) {
         return "[device=null]";
      } else {
         StringBuffer sb = new StringBuffer(getFormattedDeviceUuid(d));
         sb.deleteCharAt(sb.length() - 1);
         sb.append(", routes=");
         sb.append(getLogSafeRoutes(d.deepCopy().getRoutes()));
         sb.append("]");
         return sb.toString();
      }
   }

   @Deprecated
   public static String printDeviceCallback(DeviceCallback dc) {
      return getFormattedDeviceCallback(dc);
   }

   /**
    * Text such as "[devicecb: device=[device: ...], cb=..., channel=..., connInfo=...]"; a null
    * device inside prints as "[device=null]".
    */
   public static String getFormattedDeviceCallback(DeviceCallback dc) {
      if (dc == null) {
         return "[devicecb=null]";
      } else {
         StringBuffer sb = new StringBuffer();
         sb.append("[devicecb: ");
         sb.append("device=");
         sb.append(getFormattedDeviceUuid(dc.getDevice()));
         sb.append(", cb=");
         sb.append(dc.getCallbackService());
         sb.append(", channel=");
         sb.append(dc.getCommChannelId());
         sb.append(", connInfo=");
         sb.append(dc.getConnInfo());
         sb.append("]");
         return sb.toString();
      }
   }

   /**
    * The access-level int is a bit field; contains tests a single flag, and containsAny is true
    * when at least one listed flag is set.
    */
   public static boolean serviceRequiresConnInfo(int accessLevel) {
      return ThriftEnumBitFieldUtil.contains(accessLevel, Flags.REQUIRE_DEVICE_CONN_INFO);
   }

   public static boolean serviceRequiresAuthentication(int accessLevel) {
      // True when any of FAMILY, ACCOUNT or GUEST is set; a level with none of them needs no
      // authentication.
      return ThriftEnumBitFieldUtil.containsAny(accessLevel, new AccessLevel[]{AccessLevel.FAMILY, AccessLevel.ACCOUNT, AccessLevel.GUEST});
   }

   public static boolean serviceAllowsDirectConnection(int accessLevel) {
      return ThriftEnumBitFieldUtil.contains(accessLevel, Flags.HIGH_BANDWIDTH);
   }

   public static boolean serviceRequiresAmazonSigning(Description d) {
      // Reads the access level, whereas the encryption checks below read the Description's
      // security field.
      return ThriftEnumBitFieldUtil.contains(d.getAccessLevel(), AccessLevel.AMAZON);
   }

   public static boolean serviceRequiresEncryption(Description d) {
      return ThriftEnumBitFieldUtil.contains(d.getSecurity(), Security.SERVICE_ENCRYPTION);
   }

   public static boolean serviceRequiresInternalEncryption(int flags) {
      return ThriftEnumBitFieldUtil.contains(flags, Security.INTERNAL_ENCRYPTION);
   }

   public static boolean connectionRequiresEncryption(int accessLevel) {
      return ThriftEnumBitFieldUtil.contains(accessLevel, Security.EXTERNAL_ENCRYPTION);
   }

   public static boolean serviceRequiresAuthenticatedEncryption(Description d) {
      return ThriftEnumBitFieldUtil.contains(d.getSecurity(), Security.AUTHENTICATED_EXTERNAL_ENCRYPTION);
   }

   /**
    * Commas separate fields in buildVerificationData, so each comma in a value becomes '?',
    * keeping one field from splitting into two. For example "a,b" becomes "a?b". A null value
    * throws NullPointerException.
    */
   public static String cleanseVerficationFieldValue(String value) {
      return value.replace(',', '?');
   }

   public static String buildVerificationData(Description ds) {
      // For a sid "x.y" that needs signing, this yields "sid:x.y,aa:y", where "aa" equals
      // USE_AMAZON_APP_KEY. Descriptions without that flag get null.
      return serviceRequiresAmazonSigning(ds) ? new StringBuilder("sid:").append(cleanseVerficationFieldValue(ds.getSid())).append(',').append("aa").append(":y").toString() : null;
   }

   public static boolean isServicePublic(int accessLevel) {
      // Public unless the LOCAL or HIDDEN bit is set. For example, the StateProvider description
      // is not public.
      return !ThriftEnumBitFieldUtil.containsAny(accessLevel, new AccessLevel[]{AccessLevel.LOCAL, AccessLevel.HIDDEN});
   }

   public static boolean isServicePublic(Description serviceDesc) {
      // A null description counts as not public.
      return serviceDesc != null ? isServicePublic(serviceDesc.getAccessLevel()) : false;
   }

   public static Integer getLowestAuthenticationLevel(Description serviceDesc) {
      int accessLevel = serviceDesc.getAccessLevel();
      // The checks run in the order GUEST (100), FAMILY (1000), ACCOUNT (1337), so the lowest
      // matching value wins: a level with both FAMILY and ACCOUNT gives 1000, and a level with
      // none of the three gives 0.
      return ThriftEnumBitFieldUtil.contains(accessLevel, AccessLevel.GUEST) ? 100 : (ThriftEnumBitFieldUtil.contains(accessLevel, AccessLevel.FAMILY) ? 1000 : (ThriftEnumBitFieldUtil.contains(accessLevel, AccessLevel.ACCOUNT) ? 1337 : 0));
   }

   public static boolean isServiceWithinAccessLevel(Description serviceDesc, int authLevel) {
      int lowestAuthLevel = (Integer)getLowestAuthenticationLevel(serviceDesc);
      // An authLevel of 0 passes services whose lowest level is 0 or 100. Otherwise lowest <=
      // authLevel decides. For example, lowest 100 with auth 0 passes by the special case, and
      // lowest 1337 with auth 1000 fails.
      return authLevel == 0 && (lowestAuthLevel == 0 || lowestAuthLevel == 100) ? true : lowestAuthLevel <= authLevel;
   }

   public static int getHintedAuthLevel(Device subject) {
      // Fetches the local device with refresh set to true on every call.
      return getHintedAuthLevel(subject, getLocalDevice(true));
   }

   /**
    * The results use the same scale as getLowestAuthenticationLevel, so they can feed
    * isServiceWithinAccessLevel. The local device gives 1337, a matching account hint gives 1337,
    * a matching family hint gives 1000, and anything else gives 0. local must be non-null whenever
    * subject is not local. A null hint on local skips that comparison.
    */
   public static int getHintedAuthLevel(Device subject, Device local) {
      if (isLocalDevice(subject)) {
         return 1337;
      } else {
         String subjectAccountHint = local.getAccountHint();
         String subjectFamilyHint = local.getFamilyHint();
         if (subjectAccountHint != null && subjectAccountHint.equals(subject.getAccountHint())) {
            return 1337;
         } else {
            return subjectFamilyHint != null && subjectFamilyHint.equals(subject.getFamilyHint()) ? 1000 : 0;
         }
      }
   }

   /**
    * device must be non-null. A null at any step of the path ExtendedInfo, capabilities, entries
    * yields null, and an empty type value is also turned into null.
    */
   public static String getAmazonDeviceType(Device device) {
      ExtendedInfo exInfo = device.getExInfo();
      if (exInfo == null) {
         return null;
      } else {
         Dictionary dict = exInfo.getCapabilities();
         if (dict == null) {
            return null;
         } else {
            Map<String, String> cap = dict.getEntries();
            if (cap == null) {
               return null;
            } else {
               String devType = (String)cap.get("dev.amazon.device.type");
               return StringUtil.isEmpty(devType) ? null : devType;
            }
         }
      }
   }

   /**
    * Null-safe on the device and uses the isSet checks. Unlike getAmazonDeviceType, an empty
    * serial is returned as is rather than as null.
    */
   public static String getTcommDeviceSerial(Device device) {
      if (device != null && device.isSetExInfo()) {
         ExtendedInfo exInfo = device.getExInfo();
         if (!exInfo.isSetCapabilities()) {
            return null;
         } else {
            Map<String, String> cap = exInfo.getCapabilities().getEntries();
            return cap == null ? null : (String)cap.get("tcommDeviceSerial");
         }
      } else {
         return null;
      }
   }

   public static String supportedProtocolsCSV() {
      // Lists the same three names that isProtocolSupported accepts and convertStringToProtocol
      // maps.
      return "bp,cp,jp";
   }

   public static boolean isProtocolSupported(String protocolStr) {
      if ("bp".equals(protocolStr)) {
         return true;
      } else if ("cp".equals(protocolStr)) {
         return true;
      } else if ("jp".equals(protocolStr)) {
         return true;
      } else {
         // "sjp" gets an error log but is still rejected like any unknown name.
         if ("sjp".equals(protocolStr)) {
            Log.error("WhisperLinkUtil", "Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly");
         }

         return false;
      }
   }

   public static TProtocol getDefaultProtocol(TTransport transport) {
      // The Thrift constructor flags are strictRead false and strictWrite true; this is the same
      // protocol that "bp" maps to below.
      return new TBinaryProtocol(transport, false, true);
   }

   /**
    * Returns null for an empty or unsupported name. For example, "jp" gives a TJSONProtocol over
    * the same transport.
    */
   public static TProtocol convertStringToProtocol(String protocol, TTransport transport) {
      if (!StringUtil.isEmpty(protocol) && isProtocolSupported(protocol)) {
         if ("bp".equals(protocol)) {
            return new TBinaryProtocol(transport, false, true);
         } else if ("cp".equals(protocol)) {
            // libthrift 0.6.1's compact protocol sets no limit on container length.
            return new TCompactProtocol(transport);
         } else {
            return "jp".equals(protocol) ? new TJSONProtocol(transport) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * The inverse of convertStringToProtocol. Because it tests with instanceof, subclasses map to
    * their parent's name, and any other protocol gives null.
    */
   public static String convertProtocolToString(TProtocol protocol) {
      if (protocol instanceof TBinaryProtocol) {
         return "bp";
      } else if (protocol instanceof TCompactProtocol) {
         return "cp";
      } else {
         return protocol instanceof TJSONProtocol ? "jp" : null;
      }
   }

   /**
    * A service is a description with a non-empty sid that carries neither callback prefix.
    */
   public static boolean isService(Description desc) {
      if (desc != null) {
         String sid = desc.getSid();
         return StringUtil.isEmpty(sid) ? false : !isCallback(sid);
      } else {
         return false;
      }
   }

   public static boolean isCallback(Description desc) {
      return desc != null ? isCallback(desc.getSid()) : false;
   }

   public static boolean isCallback(String sid) {
      if (!StringUtil.isEmpty(sid)) {
         // Two prefixes mark callbacks: "wlink_cb_" and "cb_". The first does not start with the
         // second, so both are tested.
         return sid.startsWith("wlink_cb_") || sid.startsWith("cb_");
      } else {
         return false;
      }
   }

   /**
    * A non-callback sid, including null or empty, is returned unchanged. A "cb_" sid gives null. A
    * "wlink_cb_" sid gives the text after its last "_", so "wlink_cb_pkg.name" gives "pkg.name",
    * but a name that itself contains "_" keeps only its final part.
    */
   public static String extractPackageName(String sid) {
      if (!isCallback(sid)) {
         return sid;
      } else if (!StringUtil.isEmpty(sid) && sid.startsWith("cb_")) {
         return null;
      } else {
         int start = sid.lastIndexOf("_");
         return start > 0 ? sid.substring(start + 1) : null;
      }
   }

   // Clears the URI of the "inet" route so that it does not end up in logs.
   public static String getLogSafeRoutes(Map<String, Route> routes) {
      // A null map gives an empty string.
      if (routes == null) {
         return "";
      } else if (!routes.containsKey("inet")) {
         return routes.toString();
      } else {
         Route route = (Route)routes.get("inet");
         // The Route object inside the caller's map is changed, not a copy, which is why
         // getFormattedDeviceUuidAndRoutes passes a deep copy.
         route.unsetUri();
         return routes.toString();
      }
   }

   /**
    * Splits at the first WPEN_ID_DELIMITER. "pub<delim>act" gives publisher "pub" and activity
    * "act". "pub<delim>" gives activity null. An id without the delimiter becomes the publisher id
    * whole. A null or empty id gives null.
    */
   public static BasicActivityKey getActivityKeyFromWPENId(String wpenId) {
      if (wpenId != null && wpenId.length() != 0) {
         int index = wpenId.indexOf("##amzn_wplay##");
         String pubId = wpenId;
         String actId = null;
         if (index != -1) {
            pubId = wpenId.substring(0, index);
            String tmp = wpenId.substring(index + "##amzn_wplay##".length());
            if (tmp != null && tmp.length() != 0) {
               actId = tmp;
            }
         }

         Log.info("WhisperLinkUtil", "Publisher Id :" + pubId + ": Activity Id :" + actId);
         BasicActivityKey actKey = new BasicActivityKey(pubId);
         actKey.activityId = actId;
         return actKey;
      } else {
         return null;
      }
   }

   public static String getWPENId(String publisherId) {
      return getWPENId(publisherId, (String)null);
   }

   /**
    * The inverse of getActivityKeyFromWPENId. A null activity returns the publisher id alone,
    * which parses back with a null activity. A null publisher gives null regardless of the
    * activity.
    */
   public static String getWPENId(String publisherId, String activityId) {
      if (publisherId == null) {
         return null;
      } else {
         return activityId == null ? publisherId : publisherId + "##amzn_wplay##" + activityId;
      }
   }

   public static byte[] getBytes(String val) {
      try {
         // Java platforms must support UTF-8, so the catch only wraps the checked exception. A
         // null val throws NullPointerException.
         return val.getBytes("UTF8");
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(e);
      }
   }

   public static String newUTF8String(byte[] value) {
      try {
         return new String(value, "UTF8");
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Hashes the UTF-8 bytes with SHA-256 and prints 64 lowercase hex digits. Signum 1 keeps the
    * BigInteger positive, and %064x restores the leading zeros that BigInteger drops. Any failure,
    * including a null str, is logged and gives an empty string.
    */
   public static String hash(String str) {
      try {
         MessageDigest digester = MessageDigest.getInstance("SHA-256");
         byte[] shaHash = digester.digest(str.getBytes("UTF-8"));
         BigInteger bigInt = new BigInteger(1, shaHash);
         return String.format("%064x", new Object[]{bigInt});
      } catch (Exception e) {
         Log.error("WhisperLinkUtil", "hash", e);
         return "";
      }
   }

   public static TProtocol getWhisperLinkHeaderInputProtocol(TTransport transport) throws TException {
      // Header protocols must sit on the raw transport. Passing a TWhisperLinkTransport wrapper is
      // rejected with a TException.
      if (transport instanceof TWhisperLinkTransport) {
         throw new TException("Must use base layer transport for reading and writing connection headers");
      } else {
         return new TWhisperLinkHTTPRequestHeaderProtocol(transport);
      }
   }

   public static TProtocol getWhisperLinkHeaderOutputProtocol(TTransport transport) throws TException {
      if (transport instanceof TWhisperLinkTransport) {
         throw new TException("Must use base layer transport for reading and writing response headers");
      } else {
         return new TWhisperLinkHTTPResponseHeaderProtocol(transport);
      }
   }

   /**
    * Builds a partial Device holding only the friendly name and UUID taken from the transport. Any
    * other transport type, or null, gives null.
    */
   public static Device getRequestingDevice(TTransport transport) {
      if (transport != null && transport instanceof TWhisperLinkTransport) {
         Device device = new Device();
         TWhisperLinkTransport wTransport = (TWhisperLinkTransport)transport;
         device.friendlyName = wTransport.getFriendlyName();
         device.uuid = wTransport.getUUID();
         return device;
      } else {
         return null;
      }
   }

   public static WPServer.Args buildDefaultServerArgs(String serverName, WPProcessor[] processors) {
      return buildDefaultServerArgs(serverName, processors, 10, (DataReaderFactory)null);
   }

   /**
    * processors must be non-null. Null entries are skipped, and the rest keep their order. When
    * the platform supports DataExporterFactory, the exporter is built from the original array
    * (nulls included) and added last if non-null.
    */
   public static WPServer.Args buildDefaultServerArgs(String serverName, WPProcessor[] processors, int numberOfWorkerThreads, DataReaderFactory dataReaderFactory) {
      List<WPProcessor> procs = new ArrayList();
      int length = processors.length;

      for(int index = 0; index < length; ++index) {
         WPProcessor p = processors[index];
         if (p != null) {
            procs.add(p);
            Log.info("WhisperLinkUtil", "Adding processor to WPServer :" + p + ": is data provider :" + p.isDataProvider());
         }
      }

      if (PlatformManager.getPlatformManager().isFeatureSupported(DataExporterFactory.class)) {
         DataExporterFactory factory = (DataExporterFactory)PlatformManager.getPlatformManager().getFeature(DataExporterFactory.class);
         WPProcessor processor = factory.buildExporterService(processors, dataReaderFactory);
         if (processor != null) {
            procs.add(processor);
         }
      }

      // The worker-thread count and name are applied to args built from the filtered list.
      WPServer.Args args = (new WPServer.Args(procs)).maxWorkerThreads(numberOfWorkerThreads).name(serverName);
      return args;
   }

   public static WPServer createDefaultServer(WPProcessor[] processors) {
      return createDefaultServer((String)null, processors, 10);
   }

   public static WPServer createDefaultServer(WPProcessor[] processors, int numberOfWorkerThreads) {
      return createDefaultServer((String)null, processors, numberOfWorkerThreads, (DataReaderFactory)null);
   }

   public static WPServer createDefaultServer(String serverName, WPProcessor[] processors) {
      return createDefaultServer(serverName, processors, 10);
   }

   public static WPServer createDefaultServer(String serverName, WPProcessor[] processors, int numberOfWorkerThreads) {
      return createDefaultServer(serverName, processors, numberOfWorkerThreads, (DataReaderFactory)null);
   }

   /**
    * Every createDefaultServer overload ends here. Those without a thread count pass 10, and those
    * without a factory pass a null DataReaderFactory.
    */
   public static WPServer createDefaultServer(String serverName, WPProcessor[] processors, int numberOfWorkerThreads, DataReaderFactory dataReaderFactory) {
      return new WPServer(buildDefaultServerArgs(serverName, processors, numberOfWorkerThreads, dataReaderFactory));
   }

   public static Description quickDescriptionLookup(DescriptionFilter filter) {
      // A filter without a device is rejected before any Registrar connection is opened.
      if (filter.getDevice() == null) {
         throw new IllegalArgumentException("Filter must specify device for description lookup");
      } else {
         Connection<Registrar.Iface, Registrar.Client> regConn = null;

         List<Description> descriptions;
         try {
            regConn = getRegistrarConnection();
            descriptions = regConn.getClient().getFilteredServices(filter);
         } catch (TException e) {
            descriptions = null;
            Log.error("WhisperLinkUtil", "Failed to get Registrar Connection in description lookup", e);
         } finally {
            if (regConn != null) {
               regConn.close();
            }

         }

         // Returns a description only when exactly one matches. Zero matches, several matches or a
         // failed Registrar call all give null.
         return descriptions != null && descriptions.size() == 1 ? (Description)descriptions.get(0) : null;
      }
   }
}
