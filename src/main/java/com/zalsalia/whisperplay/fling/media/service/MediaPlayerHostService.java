package com.zalsalia.whisperplay.fling.media.service;

import android.app.Service;

import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperplay.fling.media.receiver.impl.WhisperplayReceiverAdaptor;

/**
 * A helper class to support the hosting of a custom media player implementation in an Android
 * service that is discoverable by the Fling SDK sender.
 *
 * To use this helper class, you must create a subclass of this class and implement
 * {@link #getPlayerId()} and {@link #createServiceImplementation()}, which provide the identification string of the Fling service
 * and the instance of the custom media player class respectively.
 */
public abstract class MediaPlayerHostService extends Service
{
    /**
     * Relays WhisperLink connection events to the overridable hooks of this service. Each callback
     * only forwards, so subclasses change behaviour by overriding the hooks rather than this
     * listener.
     */
    public final WhisperLinkPlatformListener mListener = new WhisperLinkPlatformListener() {
        @Override
        public void onConnectFailed(final int error) {
            MediaPlayerHostService.this.onWhisperplayConnectFailed(error);
        }

        @Override
        public void onConnected() {
            MediaPlayerHostService.this.onConnectedToWhisperplay();
        }

        @Override
        public void onDisconnectFailed(final int error) {
            MediaPlayerHostService.this.onWhisperplayDisconnectFailed(error);
        }

        @Override
        public void onDisconnected() {
            MediaPlayerHostService.this.onDisconnectedFromWhisperplay();
        }
    };
    /**
     * Created lazily on the first connect and kept afterwards, so reconnects reuse the same player
     * instance.
     */
    public CustomMediaPlayer mServiceImpl;

    /**
     * Create an instance of the custom media player.
     *
     * @return an instance of the custom media player.
     */
    public abstract CustomMediaPlayer createServiceImplementation();

    /**
     * Identify the Fling service that this custom media player responds to.
     *
     * @return a Fling service identification string matching the {@code applicationId} field
     *         in the Fling Init command.
     */
    public abstract String getPlayerId();

    @SuppressWarnings("UnusedParameters")
    public void onWhisperplayConnectFailed(final int error) {

    }

    /**
     * A callback function that is invoked when this media player is connected to the
     * WhisperPlay framework.
     * By default, it registers the custom media player instance to this service.
     * Overriding this method must call this implementation.
     */
    public void onConnectedToWhisperplay() {
        // Guards the create-once check so concurrent connect callbacks cannot build two players or
        // register different instances.
        synchronized (this) {
            if (mServiceImpl == null) {
                mServiceImpl = createServiceImplementation();
            }

            // Registration runs on every connect, even when the player already exists, so a
            // reconnect registers it again under the current player id.
            WhisperplayReceiverAdaptor.setReceiver(getPlayerId(), mServiceImpl);
        }
    }

    public void onDisconnectedFromWhisperplay() {

    }

    @SuppressWarnings("UnusedParameters")
    public void onWhisperplayDisconnectFailed(final int error) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialization happens after super.onCreate(), and teardown happens before
        // super.onDestroy(). The adaptor therefore lives only within the service's lifetime.
        WhisperplayReceiverAdaptor.initialize(this, mListener);
    }

    @Override
    public void onDestroy() {
        WhisperplayReceiverAdaptor.teardown();
        super.onDestroy();
    }
}
