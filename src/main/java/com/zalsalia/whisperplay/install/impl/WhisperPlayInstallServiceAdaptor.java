/*
 * Links install-service discovery to the platform's registrar and relays found and lost devices to
 * one InstallDiscoveryController listener. initialize stores the listener, builds the service-id
 * filter and binds the platform. When the platform connects, a worker thread starts a callback
 * server hosting an InstallServiceRegistrarListener and registers it with the registrar. It then
 * starts a search on every explorer except "tcomm" and reports the devices the registrar already
 * knows; later additions and removals arrive through that listener into deviceAdded and
 * deviceRemoved. All state sits in static fields shared by these methods, and teardown clears the
 * listener before deregistering, stopping the server and unbinding.
 */
package com.zalsalia.whisperplay.install.impl;

import org.apache.thrift.TException;

import android.content.Context;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.services.WPCallback;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.install.InstallDiscoveryController;
import com.zalsalia.whisperplay.service.install.InstallConstants;
import com.zalsalia.whisperplay.service.install.InstallService;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WhisperPlayInstallServiceAdaptor
{
    public static final String TAG = "com.amazon.whisperplay.install.impl.WhisperPlayInstallServiceAdaptor";
    
    /**
     * Null until the platform connects and again after shutdownAdapter; while it is null,
     * initRegistrarListener and removeRegistrarListener skip the callback steps.
     */
    public static WPServer mRegistrarCallbackHandlerService = null; 
    public static InstallDiscoveryController.IInstallDiscoveryListener mServiceDiscoveryListener = null;
    /**
     * Guards registering and deregistering the callback, so initRegistrarListener and
     * removeRegistrarListener never run those steps at the same time.
     */
    public static Object mServiceRegistrarCallbackLock = new Object();
    /**
     * Set by initialize, and needed before initRegistrarListener runs because it filters the
     * registrar's known devices.
     */
    public static DescriptionFilter IdFilterService = null;
	
	public static final void initialize(Context context, InstallDiscoveryController.IInstallDiscoveryListener listener) {
        mServiceDiscoveryListener = listener;
        IdFilterService = new SimpleFilter.ServiceIdFilter(InstallConstants.INSTALL_SERVICE_ID);
        // Discovery starts from mPlatformListenerService.onConnected, not from this call.
        WhisperLinkPlatform.bind(context, mPlatformListenerService);    
    }
    
    public static final void teardown() {
    	// Clearing the listener first makes deviceAdded and deviceRemoved drop any callback that
    	// arrives while shutdown proceeds.
    	mServiceDiscoveryListener = null;
        shutdownAdapter();
        WhisperLinkPlatform.unbind(mPlatformListenerService);
    }
    
    public static void shutdownAdapter()
    {
        // The null check makes repeated calls harmless, since cleanupCallbackHandler needs a
        // server to stop.
        if (mRegistrarCallbackHandlerService != null) {
            cleanupCallbackHandler();
            mRegistrarCallbackHandlerService = null;
        }
    }
    
    public static final WhisperLinkPlatformListener mPlatformListenerService = new WhisperLinkPlatformListener() {

		@Override
		public void onConnected() {
			
			// The server start and the registrar calls run on a worker thread rather than on the
			// thread delivering onConnected.
			ThreadUtils.runInWorker(new Runnable() {
				@Override
				public void run() {
					// Start the registrar callback server and register for install service events
					try {
						mRegistrarCallbackHandlerService = WhisperLinkUtil
		                        .createDefaultServer(new WPProcessor[] { new InstallServiceRegistrarListener(InstallConstants.INSTALL_SERVICE_ID) });
						
						mRegistrarCallbackHandlerService.start();
						
						// Called after start so that the callback handed to the registrar belongs
						// to a running server.
						initRegistrarListener();   
		            } catch (Exception e) {
		            }
				}
			});
		}

		@Override
		public void onConnectFailed(int reason) {
			
			// With no listener set, the failure goes unreported; any exception thrown by the
			// listener is swallowed.
			try {

				if (mServiceDiscoveryListener == null) {
					return;
				}
				
				mServiceDiscoveryListener.discoveryFailure();
			} catch (Exception e) {
				return;
			}
		}

		@Override
		public void onDisconnected() {
		}

		@Override
		public void onDisconnectFailed(int reason) {
		}
	};
	
	public static final void initRegistrarListener() {
		Connection<Registrar.Iface, Registrar.Client> connection = null;
	        
        try
        {
            connection = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface registrar = connection.connect();

            if (mRegistrarCallbackHandlerService != null) {
                synchronized (mServiceRegistrarCallbackLock)
                {
                    // findProcessor returns the InstallServiceRegistrarListener hosted by the
                    // server, and its registered callback is what the registrar will call.
                    WPCallback callback = (WPCallback) mRegistrarCallbackHandlerService
                            .findProcessor(InstallServiceRegistrarListener.class);
                    registrar.addRegistrarListener(callback.getRegisteredCallback());

                    // Removing "tcomm" keeps the search off that explorer, in line with the
                    // listener dropping the additions it reports; a null list becomes an empty one
                    // before searchAll.
                    List<String> explorers = registrar.getAvailableExplorers();
                    if(explorers != null) {
                        explorers.remove("tcomm");
                    }
                    else {
                        explorers = new ArrayList<String>();
                    }
                    registrar.searchAll(null, explorers, false);

                    // Reports devices the registrar already knows that offer the install service,
                    // in addition to those that arrive through callbacks.
                    List<Device> devlist = getKnownDevicesExceptTCOMMOnlyTransports(registrar, IdFilterService);
                    
                    if(devlist != null) {
                        for (Device dev : devlist)
                        {
                            // A failure for one device is swallowed so the rest of the list is
                            // still reported.
                            try {
                                RemoteInstallServiceImpl svc = new RemoteInstallServiceImpl(dev);
                                mServiceDiscoveryListener.installServiceDiscovered(svc);
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (devlist != null) {
                        devlist.size();
                    }
                }
            }
        }
        catch (TException e) {
            // Registrar errors are ignored
        }
        finally
        {
            // The registrar connection is closed whether or not registration succeeded.
            if (connection != null)
                connection.close();
        }
	}	
	
    /**
     * Returns the registrar's known devices that match the filter, minus those
     * isDeviceHasOnlyTCOMMRouteOrNone flags; the result is a new list, empty when nothing remains.
     */
    public static List<Device> getKnownDevicesExceptTCOMMOnlyTransports(
            Registrar.Iface registrar, DescriptionFilter filter) throws TException {
        List<Device> deviceList =
                registrar.getKnownDevices(filter);
        List<Device> filteredList =
                new ArrayList<Device>();

        for (Device dev :
                deviceList) {
            if (!isDeviceHasOnlyTCOMMRouteOrNone(dev)) {
                filteredList.add(dev);
            }
        }
        
        return filteredList;
    }
	
	/**
	 * True when the device has no routes set, an empty route map, or exactly one route keyed
	 * "cloud". For example, routes {"cloud"} give true and the device is dropped, while {"cloud",
	 * "inet"} give false because the size is 2, so that device is kept.
	 */
	public static boolean isDeviceHasOnlyTCOMMRouteOrNone(Device dev) {
        if (dev.isSetRoutes()) {
            Map<String, Route> transportsMap = dev.getRoutes();

            TextHelper.buildString("device=").append(dev.getUuid()).append(" routes=").append(transportsMap.keySet().toString());

            if (transportsMap.size() > 0) {
                if (transportsMap.containsKey("cloud") && 
                        transportsMap.size() == 1)
                    return true;
                else
                    return false;
            } else {
                // A device without routes is treated as TCOMM only
                return true;
            }
        } else {
            return true;
        }
    }

	
    /**
     * Mirrors initRegistrarListener: under the same lock it gives the registrar the same
     * registered callback to drop. Any exception is swallowed and the connection is always closed.
     */
    public static void removeRegistrarListener()
    {
        Connection<Registrar.Iface, Registrar.Client> connection = null;
        try
        {
            connection = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface registrar = connection.connect();

            if (mRegistrarCallbackHandlerService != null)
            {
                synchronized (mServiceRegistrarCallbackLock)
                {
                    WPCallback callback = (WPCallback) mRegistrarCallbackHandlerService
                            .findProcessor(InstallServiceRegistrarListener.class);
                    registrar.deregisterCallback(callback.getRegisteredCallback());
                }
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (connection != null)
                connection.close();
        }
    }

    /**
     * Wraps the device in a RemoteInstallServiceImpl for the listener. Nothing happens once
     * teardown has cleared the listener, and exceptions are swallowed.
     */
    public static final void deviceAdded(Device dev) {
    	if (mServiceDiscoveryListener == null) {
            return;
        }
    	
    	try {
            RemoteInstallServiceImpl svc = new RemoteInstallServiceImpl(dev);
            mServiceDiscoveryListener.installServiceDiscovered(svc);
    	} catch (Exception e) {
        }
    }

    /**
     * Builds a new RemoteInstallServiceImpl for the lost device rather than reusing the one handed
     * over at discovery.
     */
    public static final void deviceRemoved(Device dev) {
    	if (mServiceDiscoveryListener == null) {
            return;
        }
    	
    	try {
            RemoteInstallServiceImpl svc = new RemoteInstallServiceImpl(dev);
            mServiceDiscoveryListener.installServiceLost(svc);
    	} catch (Exception e) {
        }
    }
    
    
    /**
     * Returns a connection to the install service on the given device.
     */
    public static final Connection<InstallService.Iface, InstallService.Client> getConnection(Device dev) {
        // Looks up the install service's description on this device; the caller then calls connect
        // and later close on the returned Connection, as initRegistrarListener does with its
        // registrar connection.
        Description service = WhisperLinkUtil.quickDescriptionLookup(new SimpleFilter.ServiceIdDeviceFilter(InstallConstants.INSTALL_SERVICE_ID, dev));
        InstallService.Client.Factory factory = new InstallService.Client.Factory();
        return new Connection<InstallService.Iface, InstallService.Client>(dev, service, factory);
    }
    
    /**
     * Deregisters the registrar listener and stops the callback handler.
     */
    public static void cleanupCallbackHandler()
    {
        //unsubscribe for all device listener updates
        removeRegistrarListener();
    	// Deregistering before stop means the registrar drops the callback before the server that
    	// receives it stops. Callers must make sure the server is non-null, as shutdownAdapter
    	// does.
    	mRegistrarCallbackHandlerService.stop();
    }

    
}
