package com.zalsalia.whisperplay;

/**
 * LifecycleListener is an adapter class for the WhisperPlay Lifecycle changes.
 * One should extend this class and override the lifecycle events they wish to be notified
 * about
 *
 */
public abstract class LifecycleListener {

    /**
     * Called when the WhisperPlay instance is created.
     */
    public void onCreate() {}

    /**
     * Called when the WhisperPlay instance is ready to use.
     */
    public void onReady() {}

    /**
     * Called when the WhisperPlay instance is not ready to use.
     */
    public void onNotReady() {}

    /**
     * Called when the WhisperPlay instance is no longer usable.
     */
    public void onDestroy(Exception e) {}

}
