/*
 * Builds an explorer for an external communication channel only when the channel id appears in a
 * fixed table, and keeps the description provider and registrar passed to start. Network events
 * call the private start when Wi-Fi or Ethernet is connected and otherwise call stop. Stopping
 * disables, through DiscoveryUtil, the devices discovered by this explorer for that provider and
 * registrar.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.internal.util.DiscoveryUtil;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.NotSupportedException;

import java.util.HashMap;
import java.util.Map;

public class IncomingConnectionExplorer extends AbstractExplorer {
    public static final String TAG = "IncomingConnectionExplorer";

    /**
     * create accepts only these two channel ids, and the mapped value becomes the explorer
     * identifier.
     */
    public static final Map<String, String> supported =
            new HashMap<String, String>();

    static {
        // channel id -> explorer id
        supported.put("inet", "icinet");
        supported.put("cloud", "ictcomm");
    }

    /**
     * Returns null for any other channel id, so callers must check the result.
     */
    public static IncomingConnectionExplorer create(String externalCommunicationChannelId) {
        String iceId = supported.get(externalCommunicationChannelId);
        if (iceId != null) {
            return new IncomingConnectionExplorer(externalCommunicationChannelId, iceId);
        }
        return null;
    }

    public final String externalCommunicationChannelId;
    public final String explorerId;

    /**
     * Both stay null until the four-argument start runs, and stop passes them on as they are.
     */
    public DescriptionProvider provider;
    public Registrar.Iface registrar;

    public IncomingConnectionExplorer(
            String externalCommunicationChannelId, String explorerId) {
        this.externalCommunicationChannelId = externalCommunicationChannelId;
        this.explorerId = explorerId;
    }

    private void start() {
    }

    @Override
    public String getExplorerIdentifier() {
        return explorerId;
    }

    @Override
    public String getTransportIdentifier() {
        return externalCommunicationChannelId;
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot networkSnapshot) {
        if (networkSnapshot.isWifiOrEthernetConnected()) {
            start();
        } else {
            stop(false);
        }
    }

    @Override
    public void start(
            DescriptionProvider descriptionProvider,
            Registrar.Iface registrarClient,
            ServiceUpdate serviceUpdate) throws NotSupportedException {
        this.provider = descriptionProvider;
        this.registrar = registrarClient;

        start();
    }

    @Override
    public void stop(boolean clearDiscoveredCache) {
        // clearDiscoveredCache is not consulted; every stop disables this explorer's devices.
        DiscoveryUtil.disableDiscoveredDevices(this, provider, registrar);
    }
}
