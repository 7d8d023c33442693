/*
 * Plugs mDNS discovery into the Explorer contract under identifier "mdns" and transport "inet",
 * passing almost every call to a ThreadSafeJmdnsManager created on first use. start stores the
 * description provider and registrar that every later manager start receives. After that, network
 * events start the manager while Wi-Fi or Ethernet is connected and stop it otherwise. Whether
 * start and stop do anything is read from the platform manager once, at construction.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import android.content.Context;

import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.ServiceUpdate;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

public class JmdnsExplorer implements Explorer {
	public static final String TAG = "JmdnsExplorer";

	public static final String EXPLORER_ID ="mdns";

	public final Context context;
	public volatile DescriptionProvider descriptionProvider;
	public volatile Registrar.Iface registrar;
	/**
	 * Created lazily, only through getJmdnsManager, and given this explorer along with the
	 * context.
	 */
	public ThreadSafeJmdnsManager jmdnsMgr;
	public volatile boolean enabled = true;

	public JmdnsExplorer(Context context) {
		this.context = context;
		enabled = PlatformManager.getPlatformManager()
				.isMdnsExplorerEnabled();
	}

	/**
	 * Passes the provider and registrar from the latest start call; a network event that comes
	 * before start passes their initial null values.
	 */
	private void doStart() {
		synchronized (this) {
			if (isEnabled()) {
				getJmdnsManager().start(this.descriptionProvider,
						this.registrar);
			} else {
				Log.debug(TAG,
						"JmdnsExplorer is not enabled. Skipping start");
			}
		}
	}

	private ThreadSafeJmdnsManager getJmdnsManager() {
		// Locking here makes concurrent first calls share a single manager instance.
		synchronized (this) {
			if (jmdnsMgr == null) {
				jmdnsMgr = new ThreadSafeJmdnsManager(context, this);
			}
			return jmdnsMgr;
		}
	}

	@Override
	public void addDiscoveryRecord(Description description) {
		getJmdnsManager().addDiscoveryRecord(description);
	}

	@Override
	public void announceDiscoveryRecords(ServiceUpdate serviceUpdate) {
		// Announces this device's device manager service description whatever service update is
		// passed.
		getJmdnsManager().addDiscoveryRecord(
				WhisperLinkUtil.getDeviceManagerServiceDescription());
	}

	@Override
	public void clearCacheForDiscoveryManager2() {
		getJmdnsManager().clearCacheForDiscoveryManager2();
	}

	@Override
	public void clearDiscoveredCache() {
		synchronized (this) {
			getJmdnsManager().clearDiscoveredCache();
		}
	}

	@Override
	public String getExplorerIdentifier() {
		return EXPLORER_ID;
	}

	@Override
	public String getTransportIdentifier() {
		return "inet";
	}

	@Override
	public boolean isDiscoverable() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void makeDiscoverable() {
	}

	@Override
	public void onNetworkEvent(NetworkStateSnapshot newSnapshot) {
		Log.debug(TAG,
				TextHelper.buildString("onNetworkEvent ").append(
						newSnapshot.toString()).toString());
		if (newSnapshot.isWifiOrEthernetConnected()) {
			doStart();
		} else {
			stop(false);
		}
	}

	@Override
	public void reAnnounceDiscoveryRecords(ServiceUpdate serviceUpdate,
			boolean restartExplorers) {
		// Resets the search for the local device before re-adding its device manager description;
		// restartExplorers does not change this.
		getJmdnsManager().resetSearch(
				WhisperLinkUtil.getLocalDevice(true));
		getJmdnsManager().addDiscoveryRecord(
				WhisperLinkUtil.getDeviceManagerServiceDescription());
	}

	@Override
	public void removeDiscoveryRecord(Description description) {
		getJmdnsManager().removeDiscoveryRecord(description);
	}

	@Override
	public void search(boolean isBroadcast) {
		getJmdnsManager().search();
	}

	@Override
	public void start(DescriptionProvider descriptionProvider,
			Registrar.Iface registrar, ServiceUpdate serviceUpdate) {
		this.descriptionProvider = descriptionProvider;
		this.registrar = registrar;
		doStart();
	}

	@Override
	public void stop(boolean wifiTeardown) {
		synchronized (this) {
			if (isEnabled()) {
				getJmdnsManager().stop();
			} else {
				Log.debug(TAG,
						"JmdnsExplorer is not enabled - stop ignored.");
			}
		}
	}

	@Override
	public void stopDiscoverable() {
		// Relies on start having run, because the provider is only set there; the provider is told
		// discovery is complete at once.
		this.descriptionProvider.discoverableComplete(this);
	}

	@Override
	public void stopSearch() {
		getJmdnsManager().stopSearch();
	}

	@Override
	public void uuidLost(String uuid) {
		// Losing a uuid triggers a full stop followed by a fresh start that uses the stored
		// provider and registrar.
		stop(false);
		doStart();
	}
}
