/*
 * Models one mDNS advertisement whose service name holds four colon-separated fields: sid, uuid,
 * hash and sequence, in that order. getInstance parses such a name into a record, and
 * compileAvahiServiceName builds a name from the fields, so for fields without colons the two undo
 * each other. The field, name and completed-flag accessors lock on the instance, so one record can
 * be shared across discovery threads.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import com.zalsalia.whisperlink.core.android.explorers.util.AndroidMdnsUtil;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import app.text.TextHelper;

public class AndroidMdnsRecord {
	public static final String TAG = "AndroidMdnsRecord";
	/**
	 * A parsed name must split into exactly this many parts, and the index constants give each
	 * field's position among them.
	 */
	public static final int FIELDS_COUNT = 4;
	public static final int SID_INDEX = 0;
	public static final int UUID_INDEX = 1;
	public static final int HASH_INDEX = 2;
	public static final int SEQUENCE_INDEX = 3;
	public static final String DELIMITER = ":";
	public String sid;
	public String uuid;
	public String hash;
	public int sequence;
	public boolean completed;
	public String avahiServiceName;
	/**
	 * Starts as COMPLETED even though the completed flag starts false; the two are set separately.
	 */
	public ResolveState resolveState = ResolveState.COMPLETED;

	public enum ResolveState {
		COMPLETED,
		NEED_RESOLVE,
		NEED_CONNECT;

		ResolveState() {
		}
	}

	/**
	 * Only the sid is known: uuid, hash and service name stay null and the sequence is -1.
	 */
	public AndroidMdnsRecord(String sid) {
		this(sid, null, null, -1, null);
	}

	public AndroidMdnsRecord(String sid, String uuid, String hash,
			int sequence,String avahiServiceName) {
		this.sid = sid;
		this.uuid = uuid;
		this.hash = hash;
		this.sequence = sequence;
		this.avahiServiceName = avahiServiceName;
	}

	/**
	 * Only an empty name throws. Any other name returns null unless it yields four non-empty
	 * fields and a sequence that AndroidMdnsUtil.hasValidSequence accepts. For example
	 * "abc:1234:ff:5" gives sid abc, uuid 1234, hash ff and sequence 5, while "abc:1234:ff" or
	 * "a:b:c:d:e" give null.
	 */
	public static AndroidMdnsRecord getInstance(String avahiServiceName) {
		String sid;
		String uuid;
		String hash;
		int iSequence;		
		if(StringUtil.isEmpty(avahiServiceName)){
			throw new IllegalArgumentException(
					TextHelper.concatStrings("Invalid avahi service name=",
							avahiServiceName));
		}
		// String.split drops trailing empty strings, so "abc:1234:ff:" yields three parts and is
		// rejected here.
		String[] parts = avahiServiceName.split(DELIMITER);
		if ((parts == null) || (parts.length != FIELDS_COUNT)) {
			return null;
		}
		String sequence = parts[SEQUENCE_INDEX];
		try {
			iSequence = Integer.parseInt(sequence);
		} catch (NumberFormatException e) {
			// The -1 still goes through hasValidSequence below, which decides whether the name is
			// kept.
			iSequence = -1;
			Log.error(TAG, "Fail to parse version str=" + sequence);
		}
		sid = parts[SID_INDEX];
		uuid = parts[UUID_INDEX];
		hash = parts[HASH_INDEX];		
		if(StringUtil.isEmpty(sid)||StringUtil.isEmpty(uuid)||StringUtil.isEmpty(hash)||!AndroidMdnsUtil.hasValidSequence(iSequence)){
			return null;
		}
		return new AndroidMdnsRecord(sid, uuid, hash,iSequence, avahiServiceName);
	}

	/**
	 * Joins the fields with the delimiter, so abc, 1234, ff and 5 give "abc:1234:ff:5". It logs
	 * and returns null when a field is empty or the sequence fails hasValidSequence. A field that
	 * contains a colon gives a name that getInstance rejects, because it splits into more than
	 * four parts.
	 */
	public static String compileAvahiServiceName(String sid, String uuid,
			String hash, int sequence) {
	
		if (StringUtil.isEmpty(sid) || StringUtil.isEmpty(hash)
				|| StringUtil.isEmpty(uuid)
				|| !AndroidMdnsUtil.hasValidSequence(sequence)) {
			Log.debug(
					TAG,
					TextHelper.concatFive(
							"Fail to compile avahi service name using:", sid,
							",", uuid, ",").append(hash).append(",")
							.append(sequence).toString());
			return null;
		}
		return new StringBuffer().append(sid).append(DELIMITER)
				.append(uuid).append(DELIMITER).append(hash)
				.append(DELIMITER).append(sequence).toString();
	}

	public String getAvahiServiceName() {
		synchronized (this) {
		    return avahiServiceName;
		}    
	}

	public String getHash() {
		synchronized (this) {
		    return hash;
		}    
	}

	public ResolveState getResolveState() {
		return resolveState;
	}

	public int getSequence() {
		synchronized (this) {
		    return sequence;
		}    
	}

	public String getSid() {
		synchronized (this) {
		    return sid;
		}    
	}

	public String getUuid() {
		synchronized (this){
		    return uuid;
		}    
	}

	/**
	 * A sequence of 0 counts as the default; the -1 from the single-argument constructor does not.
	 */
	public boolean hasDefaultSequence() {
		synchronized (this){
		    return sequence == 0;
		}    
	}

	public boolean isCompleted() {
		synchronized (this){
		    return completed;
		}    
	}

	public void setAvahiServiceName(String avahiServiceName) {
		synchronized (this){
		    this.avahiServiceName = avahiServiceName;
		}    
	}

	public void setCompleted(boolean completed) {
		synchronized (this){
		    this.completed = completed;
		}    
	}

	public void setHash(String hash) {
		synchronized (this){
		    this.hash = hash;
		}    
	}

	public void setResolveState(ResolveState resolveState) {
		this.resolveState = resolveState;
	}

	public void setSequence(int sequence) {
		synchronized (this){
		    this.sequence = sequence;
		}    
	}

	public void setSid(String sid) {
		synchronized (this){
		    this.sid = sid;
		}    
	}

	public void setUuid(String uuid) {
		synchronized (this){
		    this.uuid = uuid;
		}    
	}

	@Override
	public String toString() {
		synchronized (this) {
		    return "avahi service name=" + this.avahiServiceName + " sid=" + this.sid + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
	    }
	}
}
