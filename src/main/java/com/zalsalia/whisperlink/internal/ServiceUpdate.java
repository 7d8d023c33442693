/*
 * Collects the service descriptions added and the sids removed in one update; an announcement is
 * needed whenever either set holds at least one entry.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;

import java.util.HashSet;
import java.util.Set;

public class ServiceUpdate 
{
	/**
	 * Hash sets keep each description or sid once, so a repeated add leaves the size unchanged.
	 */
	public Set<Description> addedServices = new HashSet<Description>();
	public Set<String> removedSids = new HashSet<String>();
	
	/**
	 * @return whether or not announcement is needed
	 */
	public boolean needsAnnouncement()
	{		
		return !addedServices.isEmpty()
				|| !removedSids.isEmpty();  
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder()
				.append("added=")
				.append(addedServices)
				.append(", removed sid(s)=")
				.append(removedSids)
			.toString();
	}
}
