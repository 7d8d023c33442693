/*
 * Hosts system services, keyed by service id, on one server named "SystemServices" with a capped
 * number of worker threads. Either constructor fills the map and then calls init to build the
 * server, so start and stop work right after construction. getService and exists read the same
 * map, and getService returns null for an unknown id.
 */
package com.zalsalia.whisperlink.core.platform;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.services.WPServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DefaultSystemServiceServer {
    public Map<String, DefaultSystemService> mServices;
    public WPServer mServer;

    public DefaultSystemServiceServer(DefaultSystemService[] services, int workerThreadCount, Registrar.Iface registrar) {
        mServices = new HashMap<>();
        for (DefaultSystemService service : services) {
            // A later service with the same id replaces the earlier one, so only one of them is
            // served.
            mServices.put(service.getSystemServiceDescription().getSid(), service);
        }
        init(workerThreadCount, registrar);
    }

    public DefaultSystemServiceServer(Map<String, DefaultSystemService> serviceMap, int workerThreadCount, Registrar.Iface registrar) {
        // The caller's map is kept as it is, without copying.
        this.mServices = serviceMap;
        init(workerThreadCount, registrar);
    }

    public void init(int workerThreadCount, Registrar.Iface registrar) {
        // The server gets a list copied from the map's values at this moment.
        this.mServer = new WPDirectRegistrarReferenceServer(new WPServer.Args(new ArrayList<>(this.mServices.values())).maxWorkerThreads(workerThreadCount).name("SystemServices"), registrar);
    }

    public void start() throws TException {
        this.mServer.start();
    }

    public void stop() {
        this.mServer.stop();
    }

    public DefaultSystemService getService(String sid) {
        return this.mServices.get(sid);
    }

    public boolean exists(String sid) {
        return this.mServices.containsKey(sid);
    }
}
