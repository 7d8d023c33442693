/*
 * Base class for system services: each subclass supplies a description, which register passes to
 * the platform registrar as a system service. Connections time out after 10 seconds, and the
 * internal "cache" channel is explicitly allowed here.
 */
package com.zalsalia.whisperlink.core.platform;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class DefaultSystemService extends DefaultService {
    public static final int DEFAULT_SYSTEM_SERVICE_TIMEOUT_IN_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

    public DefaultSystemService() {
        // The description is set from the subclass after the super call, so
        // getSystemServiceDescription runs before the subclass constructor body and must not rely
        // on fields that body sets.
        super((Description) null);
        this.description = getSystemServiceDescription();
    }

    public abstract Description getSystemServiceDescription();

    @Override
    public WPProcessor.TransportPermission allowTransport(TInternalCommunicationChannelFactory factoryIn) {
        if (factoryIn.getCommunicationChannelId().equals("cache")) {
            return WPProcessor.TransportPermission.ALLOW;
        }
        return WPProcessor.TransportPermission.DEFAULT;
    }

    @Override
    public void register(Registrar.Iface registrar, List<String> activityRefList) throws TException {
        // The registrar argument is ignored; registration goes through the platform's own
        // registrar.
        PlatformCoreManager.getPlatform().getRegistrar().registerSystemService(this.description, activityRefList);
    }

    public void initialize(Object context) {
    }

    @Override
    public int getConnectionTimeout() {
        return DEFAULT_SYSTEM_SERVICE_TIMEOUT_IN_MILLIS;
    }
}
