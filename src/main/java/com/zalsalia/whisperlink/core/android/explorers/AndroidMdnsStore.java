/*
 * Holds discovered mDNS records keyed by their avahi service name, with every access locked on the
 * store. Lookups go either by exact name or, through getRecordByUuid and getMatchingRecord, by the
 * sid and uuid pair. That pair lets a record whose name has changed be found and swapped by
 * updateMatchingRecord.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import com.zalsalia.whisperlink.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AndroidMdnsStore {
	public Map<String, AndroidMdnsRecord> mServiceDeviceMap = new HashMap<String, AndroidMdnsRecord>();

	public void addRecord(AndroidMdnsRecord record) {
		synchronized (this) {
		    // A record with the same name replaces the earlier one.
		    this.mServiceDeviceMap.put(record.getAvahiServiceName(), record);
	    }	
	}

	public void clear() {
		synchronized (this) {
		    mServiceDeviceMap.clear();
	    }	
	}

	public boolean containsService(String serviceName) {
		synchronized (this){
            return mServiceDeviceMap.containsKey(serviceName);
		 }	
	}

	public AndroidMdnsRecord getMatchingRecord(AndroidMdnsRecord record) {
		synchronized (this){
		    if (record != null) {
			    return getRecordByUuid(record.getSid(), record.getUuid());
		    }
		    return null;
		  }	
	}

	public AndroidMdnsRecord getRecord(String serviceName) {
		synchronized (this){
		    return mServiceDeviceMap.get(serviceName);
		 }	
	}

	public AndroidMdnsRecord getRecordByUuid(String sid, String uuid) {
		synchronized (this){
		
		if ((StringUtil.isEmpty(uuid)) || (StringUtil.isEmpty(sid))) {
			return null;
		}
		// This is a linear scan. If several records share the sid and uuid, HashMap iteration
		// order decides which one is returned.
		for (AndroidMdnsRecord record : mServiceDeviceMap.values()) {
			if ((uuid.equals(record.getUuid()))
					&& (sid.equals(record.getSid()))) {
				return record;
			}
		}
		 return null;
		}
	}

	public AndroidMdnsRecord removeRecord(String serviceName) {
		 synchronized (this){
		      return mServiceDeviceMap.remove(serviceName);
			}	
	}

	public void updateMatchingRecord(AndroidMdnsRecord oldRecord,
			AndroidMdnsRecord newRecord) {
		 synchronized (this){
		    // Removing before putting keeps the swap correct when both records have the same name,
		    // because the new record is the one left.
		    mServiceDeviceMap.remove(oldRecord.getAvahiServiceName());
	        mServiceDeviceMap.put(newRecord.getAvahiServiceName(), newRecord);
		    }	
	}
}
