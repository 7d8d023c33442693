/*
 * Runs mDNS discovery and advertising through a JmDNS instance, with every public operation posted
 * as a task through ThreadUtils.postToWPThread instead of running on the caller's thread. The
 * outer class checks isStarted inside each task, so calls made before a start has succeeded are
 * logged and dropped. The inner manager binds JmDNS to the local WLAN or Ethernet address and
 * holds a Wi-Fi multicast lock while running. It advertises the local device-manager service under
 * a name built from the service id, device uuid, snapshot hash and a sequence number, and it
 * installs one service listener for WP_SERVICE_TYPE.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.core.android.explorers.util.AndroidMdnsUtil;
import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.DiscoveryStore;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.util.DiscoveryUtil;
import com.zalsalia.whisperlink.jmdns.JmDNS;
import com.zalsalia.whisperlink.jmdns.ServiceInfo;
import com.zalsalia.whisperlink.jmdns.ServiceListener;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

public class ThreadSafeJmdnsManager {
    public static final String TAG = "JmdnsManager";

    /**
     * Created once in the constructor and kept across start and stop cycles, so sequenceNumber and
     * serviceListener survive a restart.
     */
    public JmdnsManager jmdnsManager;

    /**
     * Read and written only inside posted tasks and the constructor; it becomes true only when
     * startJmdns returns true, and stop sets it back to false.
     */
    public boolean isStarted;

    public static final String JMDNS_EXECUTOR_NAME = "JmdnsExecutor";

    public ThreadSafeJmdnsManager(Context context, Explorer explorer) {
        this.jmdnsManager = new JmdnsManager(this, context, explorer);
        this.isStarted = false;
    }

    /**
     * The task checks whether the description is supported, inside createOrResetService, not here;
     * removeDiscoveryRecord checks on the caller's thread instead.
     */
    public void addDiscoveryRecord(final Description description) {
        ThreadUtils.postToWPThread(TAG + "_addDR", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order addDiscoveryRecord call. This should not happen");
                    return;
                }
                jmdnsManager.createOrResetService(description);
            }
        });
    }

    public void clearCacheForDiscoveryManager2() {
        ThreadUtils.postToWPThread(TAG + "_clrCacheDM2", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order clearCacheForDiscoveryManager2 call. This should not happen");
                    return;
                }
                jmdnsManager.clearCacheForDiscoveryManager2();
            }
        });
    }

    public void clearDiscoveredCache() {
        ThreadUtils.postToWPThread(TAG + "_clrCache", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order clearDiscoveredCache call. This should not happen");
                    return;
                }
                jmdnsManager.clearDiscoveredCache();
            }
        });
    }

    /**
     * Unsupported descriptions are rejected before posting. The posted task unregisters all
     * services, not just the one for this description, and clears the last registered device and
     * snapshot.
     */
    public void removeDiscoveryRecord(final Description description) {
        if (!WhisperLinkUtil.isDeviceManagerService(description)) {
            Log.warning(TAG, "Description not supported. Cannot remove service for Description: " + description);
            return;
        }
        ThreadUtils.postToWPThread(TAG + "_remDR", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order removeDiscoveryRecord call. This should not happen");
                    return;
                }
                jmdnsManager.unregisterService();
            }
        });
    }

    public void resetSearch(final Device device) {
        ThreadUtils.postToWPThread(TAG + "_rstSrch", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order resetSearch call. This should not happen");
                    return;
                }
                jmdnsManager.resetSearch(device);
            }
        });
    }

    /**
     * Unlike the other operations, a resolve made while stopped is dropped without logging.
     */
    public void resolve(final String serviceType, final String serviceName, final String subType) {
        ThreadUtils.postToWPThread(TAG + "_resolve", new Runnable() {

            public void run() {
                if (!isStarted) {
                    return;
                }
                jmdnsManager.resolve(serviceType,serviceName,subType);
            }
        });
    }

    public void search() {
        ThreadUtils.postToWPThread(TAG + "_srch", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order search call. This should not happen");
                    return;
                }
                jmdnsManager.doSearch();
            }
        });
    }

    /**
     * If startJmdns fails, isStarted stays false, so a later start call tries again.
     * getDiscoveryStore is read when the task runs, not when start is called.
     */
    public void start(final DescriptionProvider descriptionProvider, final Registrar.Iface registrar) {
        ThreadUtils.postToWPThread(TAG + "_start", new Runnable() {

            public void run() {
                if (isStarted) {
                    Log.info(TAG, "Ignoring start, already started.");
                    return;
                }
                isStarted = jmdnsManager.startJmdns(descriptionProvider,
                        descriptionProvider.getDiscoveryStore(), registrar);
            }
        });
    }

    /**
     * Clears isStarted only after stopJmdns returns, so tasks posted afterwards see the stopped
     * state.
     */
    public void stop() {
        ThreadUtils.postToWPThread(TAG + "_stop", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.info(TAG, "Ignoring stop, already stopped.");
                    return;
                }
                jmdnsManager.stopJmdns();
                isStarted = false;
            }
        });
    }

    public void stopSearch() {
        ThreadUtils.postToWPThread(TAG + "_stopSrch", new Runnable() {

            public void run() {
                if (!isStarted) {
                    Log.error(TAG, "Out of Order stopSearch call. This should not happen");
                    return;
                }
                jmdnsManager.stopSearch();
            }
        });
    }


    /**
     * Its methods are private and are called only from the outer class's tasks. Every path except
     * startJmdns needs jmdns, discoveryStore and descriptionProvider to be non-null, which holds
     * only after a successful start.
     */
    public static final class JmdnsManager {
        public static final String WP_SERVICE_TYPE = "_amzn-wplay._tcp.local.";
        public static final String LOCAL_TYPE = ".local.";

        /**
         * Starts at a random value and advances only when the device or snapshot changed, so
         * re-registering unchanged state reuses the same service name.
         */
        public int sequenceNumber;
        public JmdnsServiceListener serviceListener;
        public JmDNS jmdns;
        public DescriptionProvider descriptionProvider;
        public DiscoveryStore discoveryStore;
        public Registrar.Iface registrar;
        public final Context context;
        public final Explorer explorer;
        public WifiManager.MulticastLock multicastLock;
        /**
         * The service type the listener is currently attached to, or null, so removeSearchListener
         * removes exactly the listener that was added.
         */
        public volatile String lastPerformedSearch;
        public final ThreadSafeJmdnsManager threadSafeJmdnsManager;

        /**
         * Together with lastUpdatedSnapshot, set only after a successful registration and cleared
         * by unregisterService; createOrResetService and resetSearch compare against them.
         */
        public Device lastUpdatedDevice;
        public String lastUpdatedSnapshot;

        public JmdnsManager(ThreadSafeJmdnsManager threadSafeJmdnsManager, Context context, Explorer explorer) {
            this.sequenceNumber = AndroidMdnsUtil.createRandomSequence();
            this.context = context;
            this.explorer = explorer;
            this.threadSafeJmdnsManager = threadSafeJmdnsManager;
        }

        /**
         * A held lock is reused; otherwise a new lock is created, because releaseMulticastLock
         * drops the old one. The lock lets the Wi-Fi interface receive the multicast packets that
         * mDNS depends on.
         */
        private void acquireMulticastLock() {
            if (multicastLock != null && multicastLock.isHeld()) {
                return;
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifi.createMulticastLock("WP JMDNS Explorer");
            multicastLock.acquire();
            Log.debug(TAG, "Multicast Lock acquired");
        }

        private void clearCacheForDiscoveryManager2() {
            serviceListener.clearCacheForDiscoveryManager2();
        }

        /**
         * Clears both the listener's own cache and the JmDNS record cache, so jmdns must still be
         * non-null when this runs.
         */
        private void clearDiscoveredCache() {
            serviceListener.clearDiscoveredCache();
            jmdns.cleanAllCache();
        }

        /**
         * Every registered service is removed before re-registering. If the removal throws, the
         * method returns without registering anything.
         */
        private void createOrResetService(Description description) {
            Log.info(TAG, "Creating or resetting service for Description: " + description);
            if (!WhisperLinkUtil.isDeviceManagerService(description)) {
                Log.warning(TAG, "Description not supported. Unable to create or reset service for Description: " + description);
                return;
            }
            try {
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log.error(TAG, "Failed unregistering service", e);
                return;
            }

            String currentSnapshot = discoveryStore.getLocalSnapshotHash();
            boolean snapshotChanged = true;
            Device currentDevice = WhisperLinkUtil.getLocalDevice(true);
            // Before any successful registration, lastUpdatedDevice is null, so equals is false
            // and the first registration always counts as changed. For example, an unchanged
            // device with hash "abc" both times gives snapshotChanged false, and the sequence
            // number is kept.
            if (currentDevice.equals(lastUpdatedDevice)
                    && StringUtil.sameString(lastUpdatedSnapshot, currentSnapshot)) {
                snapshotChanged = false;
            }
            Log.debug(TAG, String.format("Last updated snapshot: %s Current snapshot: %s Changed: %s",
                    lastUpdatedSnapshot, currentSnapshot, snapshotChanged));
            registerService(currentDevice, description, currentSnapshot, snapshotChanged);
            // This runs even when registerService skipped the registration or failed.
            discoveryStore.addSelfToHashServiceMap();
        }

        /**
         * The old listener is removed first so the same listener is not attached twice.
         * lastPerformedSearch is set only if adding the listener succeeded.
         */
        private void doSearch() {
            try {
                removeSearchListener();
                jmdns.addServiceListener(WP_SERVICE_TYPE, getServiceListener());
                lastPerformedSearch = WP_SERVICE_TYPE;
            } catch (Exception e) {
                Log.error(TAG, "failed adding service listener", e);
            }
        }

        private ServiceListener getServiceListener() {
            return serviceListener;
        }

        /**
         * Returns null for a null or empty hint. A hint "abc" gives "_abc._sub." followed by
         * WP_SERVICE_TYPE.
         */
        private String getTypeWithSubType() {
            String accountHint = AndroidMdnsUtil.getAccountHint();
            if (StringUtil.isEmpty(accountHint)) {
                return null;
            }
            // _accountHint._sub._amzn-wplay._tcp.local.
            return "_" + accountHint + "._sub." + WP_SERVICE_TYPE;
        }

        private void registerService(Device currentDevice, Description description,
                                            String currentSnapshot,
                                            boolean snapshotChanged) {

            // The sequence number advances before the inet check, so a registration that is
            // skipped still uses up a number.
            if (snapshotChanged) {
                sequenceNumber = AndroidMdnsUtil.getNextSequence(sequenceNumber);
            }

            // The advertised port comes from the "inet" route's unsecure port, so without that
            // route there is nothing to advertise.
            if (!currentDevice.getRoutes().containsKey("inet")) {
                Log.warning(TAG, "skipping registerService as local device does not contain inet route");
                return;
            }

            int port = currentDevice.getRoutes().get("inet").getUnsecurePort();

            String serviceName = AndroidMdnsUtil.compileAvahiServiceName(description
                    .getSid(), currentDevice.getUuid(), currentSnapshot, sequenceNumber);

            Map<String, String> firstRecord = AndroidMdnsUtil.compileAvahiTxtRecordPairs(
                    "tcp",
                    null, currentDevice, description);
            // Entries with empty values are dropped through the iterator's remove, which avoids a
            // ConcurrentModificationException while looping.
            for (Iterator<Map.Entry<String, String>> it = firstRecord.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, String> entry = it.next();
                if (StringUtil.isEmpty(entry.getValue())) {
                    it.remove();
                }
            }
            // The arguments are the type, the instance name, the account hint as subtype, the
            // port, weight 0, priority 0 and the TXT properties.
            ServiceInfo info = ServiceInfo.create(
                    WP_SERVICE_TYPE, 
                    serviceName,
                    AndroidMdnsUtil.getAccountHint(), port, 
                    0,
                    0,
                    firstRecord);
            try {
                jmdns.registerService(info);
                // The last device and snapshot are recorded only on success, so after a failure
                // the next call counts as changed and advances the sequence again.
                lastUpdatedSnapshot = currentSnapshot;
                lastUpdatedDevice = currentDevice;
                Log.debug(TAG, "Successfully registered. Service Name: " + info.getName());
            } catch (IOException e) {
                Log.error(TAG, "Failed to register service", e);
            }
        }

        private void releaseMulticastLock() {
            // The lock is nulled after release so the next acquire creates a fresh one.
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
                multicastLock = null;
                Log.debug(TAG, "Multicast Lock released");
            }
        }

        private void removeSearchListener() {
            try {
                // If removal throws, lastPerformedSearch stays set, and the next doSearch tries
                // the removal again.
                if (lastPerformedSearch != null) {
                    jmdns.removeServiceListener(lastPerformedSearch, getServiceListener());
                    lastPerformedSearch = null;
                }
            } catch (Exception e) {
                Log.error(TAG, "failed removing service listener", e);
            }
        }

        /**
         * When lastUpdatedDevice is null (after unregisterService, or before any successful
         * registration), the previous account hint counts as null. The search is redone
         * only when the account hint differs.
         */
        private void resetSearch(Device device) {
            String lastAccountHint = lastUpdatedDevice == null ? null : lastUpdatedDevice.getAccountHint();
            // Reset search if the account hint changed
            if (!StringUtil.sameString(lastAccountHint, device.getAccountHint())) {
                Log.debug(TAG, new StringBuilder()
                        .append("resetSearch(): account hint was=").append(lastAccountHint)
                        .append(" now=").append(device.getAccountHint())
                        .append(" last search=").append(lastPerformedSearch).toString());
                // doSearch detaches the current listener and attaches it again for the same
                // service type. For example, a last hint of null and a new hint "h" differ, so the
                // search is redone.
                doSearch();
            }
        }
        
        /**
         * The arguments go straight to requestServiceInfo, and the result arrives later through
         * the service listener, not as a return value.
         */
        private void resolve(String serviceType, String serviceName, String subType) {
            Log.info(TAG, String.format("Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s",
                    serviceType, serviceName, subType));
            jmdns.requestServiceInfo(serviceType, serviceName, subType);
        }

        /**
         * The references are stored before anything can fail. The listener is created only on the
         * first start and is then reused, keeping the descriptionProvider it was built with.
         */
        private boolean startJmdns(DescriptionProvider descriptionProvider,
                DiscoveryStore discoveryStore, Registrar.Iface registrar) {
            this.descriptionProvider = descriptionProvider;
            this.discoveryStore = discoveryStore;
            this.registrar = registrar;
            Log.info(TAG, "Starting JMDNS");

            if (serviceListener == null) {
                Log.info(TAG, "Fresh start, creating JmdnsServiceListener");
                serviceListener = new JmdnsServiceListener(explorer, threadSafeJmdnsManager, descriptionProvider);
            }

            try {
                // The lock is taken before JmDNS is created so that multicast traffic can be
                // received as soon as the instance starts.
                acquireMulticastLock();

                // An unresolvable address throws UnknownHostException, which is an IOException and
                // ends up in the catch below.
                jmdns = JmDNS.create(InetAddress.getByName(DeviceUtil
                        .getLocalWlanOrEthernetIPAddress()));
                doSearch();
                createOrResetService(WhisperLinkUtil.getDeviceManagerServiceDescription());
            } catch (IOException e) {
                // The lock is released and false is returned, so the outer isStarted stays false.
                Log.error(TAG, "Failed to initialize JMDNS", e);
                releaseMulticastLock();
                Log.metric(null, "JMDNS_START_FAILURE", Log.LogHandler.Metrics.COUNTER, 1);
                return false;
            }
            return true;
        }

        private void stopJmdns() {
            // Unregistering first also clears lastUpdatedDevice and lastUpdatedSnapshot, so the
            // next start registers with a new sequence number.
            unregisterService();
            try {
                Log.info(TAG, "Stopping JMDNS");
                jmdns.close();
            } catch (IOException e) {
                Log.error(TAG, "Failed to stop JMDNS", e);
                Log.metric(null, "JMDNS_STOP_FAILURE", Log.LogHandler.Metrics.COUNTER, 1);
            } finally {
                // Being in finally, the lock is released even when close throws.
                releaseMulticastLock();
            }

            DiscoveryUtil.disableDiscoveredDevices(explorer, descriptionProvider, registrar);
            // This must come before jmdns is nulled, because clearDiscoveredCache calls
            // jmdns.cleanAllCache.
            clearDiscoveredCache();
            jmdns = null;
            descriptionProvider = null;
            discoveryStore = null;
            registrar = null;
            // serviceListener is not nulled, so this call after the reset is still valid, and the
            // listener is reused on the next start.
            clearCacheForDiscoveryManager2();
        }

        /**
         * searchComplete is reported even if removing the listener failed.
         */
        private void stopSearch() {
            removeSearchListener();
            descriptionProvider.searchComplete(explorer);
        }

        private void unregisterService() {
            // Clearing these first means the next createOrResetService counts as changed, and
            // resetSearch compares against a null account hint.
            this.lastUpdatedDevice = null;
            this.lastUpdatedSnapshot = null;
            try {
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log.error(TAG, "failed unregistering service", e);
            }
        }
    }}
