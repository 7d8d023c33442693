/*
 * Receives JmDNS service callbacks, drops events whose name is null or contains this device's
 * UUID, and hands the rest to a JmdnsServiceManager it owns. Added and removed events are
 * forwarded on the callback thread. Resolved events are first checked against the manager's
 * records and then processed on a worker thread. A set of names being resolved, guarded by its own
 * lock, stops a second worker starting for a name whose resolution is still running, unless the
 * cache is cleared in the meantime.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.jmdns.ServiceEvent;
import com.zalsalia.whisperlink.jmdns.ServiceListener;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.Set;

public class JmdnsServiceListener  implements ServiceListener {

	public static final String TAG = "JmdnsServiceListener";

	public static final String RESOLVE_SERVICE_EXECUTOR_NAME = "ResolveService";
	public static final int RESOLVE_SERVICE_EXECUTOR_NUM_OF_THREADS = 5;
	
	public JmdnsServiceManager serviceMgr;
	
		public Object resolvingServiceNamesLock = new Object();
		@Concurrency.GuardedBy("resolvingServiceNamesLock")
		public Set<String> resolvingServiceNames = TextHelper.synchronizedHashSet();
		

	 public JmdnsServiceListener(Explorer explorer,
		      ThreadSafeJmdnsManager mgr, DescriptionProvider descriptionProvider)
		   {
		     this.serviceMgr = new JmdnsServiceManager(explorer, mgr, descriptionProvider);
		   }

		private boolean shouldResolveService(String serviceName)
		{
		     if (serviceName == null)
		     {
		       Log.debug(TAG, "Service name is null.");
		       return false;
		     }
		     // Names like those built by AndroidMdnsRecord carry the device UUID as their second
		     // field, so this substring test drops this device's own advertisements.
		     if (serviceName.contains(WhisperLinkUtil.getLocalDeviceUUID()))
		     {
		       Log.debug(TAG, "Local device found, skip");
		       return false;
		     }
		     return true;
		   }

		 
		public void clearCacheForDiscoveryManager2()
		   {
		     synchronized (this)
		     {
		       this.serviceMgr.clearCacheForDiscoveryManager2();
		     }
		   }
		 
		 public void clearDiscoveredCache()
		   {
		     // Also empties the in-flight set, so names whose workers are still running no longer
		     // block later resolved events.
		     synchronized (this)
		     {
		       this.serviceMgr.clearDiscoveredCache();
		       synchronized (this.resolvingServiceNamesLock)
		       {
		         this.resolvingServiceNames.clear();
		       }
		     }
		   }
		 
		@Override
		 public void serviceAdded(ServiceEvent serviceEvent) {	
		   String serviceName = serviceEvent.getName();
		   Log.debug(TAG, String.format("Service Added: Service Name: %s ", new Object[] { serviceName }));
		   if (!shouldResolveService(serviceName)) {
		     return;
		   }
		   String serviceType = serviceEvent.getType();
		   String subType = serviceEvent.getInfo().getSubtype();
		   
		   
		   this.serviceMgr.processServiceAdded(serviceType, serviceName, subType);
		}
		 
		 @Override
			public void serviceRemoved(ServiceEvent serviceEvent) {
			   String serviceName = serviceEvent.getName();
			   Log.debug(TAG, String.format("Service Removed: Service Name: %s Service Type:  %s", new Object[] { serviceName, serviceEvent.getType() }));
			   if (!shouldResolveService(serviceName)) {
			     return;
			   }
			   this.serviceMgr.processServiceRemoved(serviceName);
			}

			@Override
			public void serviceResolved(final ServiceEvent serviceEvent) {
			    final String serviceName = serviceEvent.getName();
			    Log.debug(TAG, String.format("Service Resolved: Service Name: %s Service Type:  %s", new Object[] { serviceName, serviceEvent.getType() }));
			    if (!shouldResolveService(serviceName)) {
				      return;
				    }
				    // A known record that is already resolved needs no more work. An unknown name
				    // must first be accepted by processNewResolvedService, or the event is
				    // dropped.
				    if (this.serviceMgr.hasRecord(serviceName))
				    {
				      if (this.serviceMgr.isServiceResolved(serviceName))
				      {
				        Log.debug(TAG, "Service already resolved");
				        return;
				      }
				    }
				    else
				    {
				      Log.debug(TAG, "Service record not exists");
				      if (!this.serviceMgr.processNewResolvedService(serviceName))
				      {
				        Log.debug(TAG, "Service cannot be added during resolved");
				        return;
				      }
				    }
				    // Checking and adding under one lock makes the claim atomic, so two
				    // simultaneous resolved events for a name schedule only one worker.
				    synchronized (this.resolvingServiceNamesLock)
				    {
				      if (this.resolvingServiceNames.contains(serviceName)) {
				        return;
				      }
				      this.resolvingServiceNames.add(serviceName);
				    }
			    
			    // Exceptions are logged and swallowed, and the name is released in finally, so a
			    // failed resolution does not block later ones for that name.
			    Runnable task = new Runnable()
				    {
				      @Override
				      public void run()
				      {
				        try
				        {
				          JmdnsServiceListener.this.serviceMgr.processServiceResolved(serviceEvent);
				        }
				        catch (Exception e)
				        {
				          Log.warning(JmdnsServiceListener.TAG, "Failed resolving service", e);
				        }
				        finally
				        {
				          synchronized (JmdnsServiceListener.this.resolvingServiceNamesLock)
				          {
				            JmdnsServiceListener.this.resolvingServiceNames.remove(serviceName);
				          }
				        }
				      }
				    };
				    // The worker thread is named after the service, so "abc:1234:ff:5" gives
				    // "JmDNS_resolve_abc:1234:ff:5".
				    ThreadUtils.runInWorker(TextHelper.concatStrings("JmDNS_resolve_", serviceName), task);
			}
}
