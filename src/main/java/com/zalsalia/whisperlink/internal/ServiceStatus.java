package com.zalsalia.whisperlink.internal;

/**
 * The possible service statuses.
 */
public enum ServiceStatus
{
	/**
	 * Each status carries a lowercase string code, such as "stopping" for STOPPING, which
	 * getStatusCode returns.
	 */
	STARTING("starting"), RUNNING("running"), STOPPED("stopped"), STOPPING(
			"stopping");

	public String statusCode;

	private ServiceStatus(String statusCode)
	{
		this.statusCode = statusCode;
	}

	/**
	 * Gets the string status code for this status
	 * 
	 * @return a non-null non-empty string status code
	 */
	public String getStatusCode()
	{
		return statusCode;
	}
}
