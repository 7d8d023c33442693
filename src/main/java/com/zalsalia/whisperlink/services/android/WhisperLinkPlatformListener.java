package com.zalsalia.whisperlink.services.android;

/**
 * Callbacks are delivered on the platform thread, not on the thread that called bind.
 */
public interface WhisperLinkPlatformListener{
	/*
	 * TODO Add other success error codes here as needed.
	 */
	public static final int NO_ERROR = 0;
	
	/**
	 * One or more of the platform managers failed to start
	 * 
	 * OnConnect failed
	 */
	public static final int PLATFORM_START_FAILED = 1;
	
	/**
	 * One or more of the platform managers failed to stop properly
	 * 
	 * OnDisconnect failed
	 */
	public static final int PLATFORM_STOP_FAILED = 2;

    /**
     * Notifies user that WhisperLink has been started successfully and is ready for use by the
     * client or service. Only call WhisperLink APIs from this callback and after Whisperlink
     * is running.
     */
    public void onConnected();

    /**
     * Notifies user that WhisperLink Core has encountered a problem and cannot
     * be started successfully.
     * @param errorCode Reports an error code if one is available
     *
     * OnConnect failed
     */
    public void onConnectFailed(int errorCode);

    /**
     * Notifies user that WhisperLink has completely disconnected from client or service. Once
     * this callback has been received WhisperLink should be considered unusable.
     */
    public void onDisconnected();

    /**
     * Notifies user that WhisperLink has encountered a problem with disconnecting. It is possible
     * that WhisperLink was not bound successfully or client code is attempting to release
     * WhisperLink more times than it was bound.
     * @param errorCode Reports an error code if one is available
     *
     * OnDisconnect failed
     */
    public void onDisconnectFailed(int errorCode);
        
}
