package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.service.Description;

import java.util.List;

/**
 * Gives access to persisted services stored by hash ID.
 */
public interface HashServicesProvider {
	/**
	 * Adds a list of services corresponding to the given hash.
	 * 
	 * @param hash
	 *            the hashID/name of the service
	 * @param services
	 *            to be added
	 * @return long result of the insertion
	 */
	public long addHashServices(String hash, List<Description> services);

	/**
	 * Called whenever a new count is known.
	 * 
	 * @param count
	 *            current client count
	 */
	void countAndPurge(int count);

	/**
	 * Deletes all services having the given hash.
	 * 
	 * @param hash
	 *            the name of the service
	 * @return int number of entries removed
	 */
	public int deleteHashServices(String hash);

	/**
	 * Returns the list of services corresponding to a hash.
	 * 
	 * @param hashId
	 *            the service hash
	 * @return List<Description>
	 */
	List<Description> getServicesByHash(String hashId);

	/**
	 * Returns true if the device has the hash.
	 * 
	 * @param hashId
	 *            the hash
	 * @return true if the device has the hash
	 */
	boolean hasHash(String hashId);

	/**
	 * Start this provider.
	 */
	void start();

	/**
	 * Stop this provider.
	 */
	void stop();
}
