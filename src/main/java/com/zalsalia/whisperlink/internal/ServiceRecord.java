package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;

/**
 * Holds what is known about one service: its description, whether it is a system service, whether
 * it is local, and its current status. All fields are public and mutable.
 */
public class ServiceRecord 
{
	public static final String TAG = "ServiceRecord";
	
	/**
	 * {@link Description} instance for the service
	 */
	public Description service;
	
	/**
	 * Whether this is considered a system service
	 */
	public boolean systemService;
	
	/**
	 * Whether the service resides on the local device
	 */
	public boolean local;
	
	/**
	 * The current status of the service
	 */
	public ServiceStatus status;
	
	public ServiceRecord(Description service)
	{
		// A record built from a description alone starts as a non-system, non-local service in the
		// STOPPED state.
		this(service, false, false, ServiceStatus.STOPPED);
	}
	
	public ServiceRecord(Description service, boolean systemService, boolean local)
	{
		this(service, systemService, local, ServiceStatus.STOPPED);
	}
	
	public ServiceRecord(Description service, boolean systemService, boolean local, ServiceStatus status)
	{
		this.service = service;
		this.systemService = systemService;
		
		// A system service is always recorded as local, whatever was passed in. The setters do not
		// keep this rule, so setLocal(false) can still be applied to a system service later.
		if (systemService)
		{
			this.local = true;
		}
		else
		{
			this.local = local;
		}
		this.status = status;
	}
	
	public Description getService()
	{
		return service;
	}
	
	public ServiceStatus getStatus()
	{
		return status;
	}
	
	public boolean isLocal()
	{
		return local;
	}
	
	public boolean isSystemService()
	{
		return systemService;
	}
	
	public void setLocal(boolean local)
	{
		this.local = local;
	}
	
	public void setService(Description service)
	{
		this.service = service;
	}
	
	public void setStatus(ServiceStatus status)
	{
		this.status = status;
	}
	
	public void setSystemService(boolean systemService)
	{
		this.systemService = systemService;
	}

	/**
	 * Returns true when the stored description was replaced. A null stored description is always
	 * replaced, even by a null argument, so the first call reports a change.
	 */
	public boolean updateService(Description serviceInfo) {
		// replace the stored description only if it differs from the new one
		if (service == null
			|| !service.equals(serviceInfo)) {
			
			service = serviceInfo;
			return true;
		}
		
		return false;
	}
}
