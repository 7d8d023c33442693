package com.zalsalia.whisperlink.services.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Binds to the platform for the whole onCreate to onDestroy lifetime and maps platform events onto
 * setUp, tearDown and the connected/disconnected hooks.
 */
public abstract class DefaultAndroidWhisperPlayActivity extends Activity {
    public static final String TAG = "DefaultAndroidWhisperPlayActivity";

    /*
     * Example implementation of WhisperLinkPlatformListener.
     */
    public final WhisperLinkPlatformListener whisperLinkPlatformListener = new WhisperLinkPlatformListener() {
        @Override
        public void onDisconnectFailed(int errorCode) {
            /*
             *  TODO: Implementers should handle failure to disconnect from WhisperLink Core for proper
             *    operation.
             */
        }

        @Override
        public void onDisconnected() {
            // The disconnected hook runs before tearDown so subclasses stop calling Whisper Play
            // APIs before their proxies are released.
            onWhisperPlayCoreDisconnected();
            tearDown();
        }

        @Override
        public void onConnectFailed(int errorCode) {
            /*
             * TODO: Implementers should handle failure to setUp WhisperLink Core for proper
             *   operation.
             */
        }

        // setUp runs before onWhisperPlayCoreConnected so objects built in setUp exist when the
        // connected hook uses them.
        @Override
        public void onConnected() {
            /*
             * TODO:
             *   Implementers at this point it is safe to start using WhisperLink API as WhisperLink
             *   Core started successfully.
             */
            setUp();
            onWhisperPlayCoreConnected();
        }
    };

    /**
     * Implementers at this callback it is safe to start using WhisperLink API.
     */
    public void onWhisperPlayCoreConnected() {
        /*
         * TODO: Implementers use this callback to indicate that Whisper Play Core is up and
         *   running.
         */
    }

    /**
     * Implementers at this callback it is necessary to stop calling Whisper Play Core APIs.
     */
    public void onWhisperPlayCoreDisconnected() {
        /*
         * TODO: Implementers use this callback to indicate that Whisper Play Core has disconnected
         *   and it is no longer safe to call whisper play APIs.
         */
    }

    /**
     * Note this is called in the following two cases:
     * - When activity is restarted upon configuration change.
     * - Whisper Play Core has been started up. It is entirely possible that whisper play has
     *   crashed/restarted. Use your discretion to filter out unintended calls of this method but
     *   remember that setUp always has to be called when the connection to Whisper Play Core is up.
     */
    public void setUp() {
        /*
         * TODO: Implementers use this callback to initialize any Whisper Play Core related objects.
         *   Typically it should be things like Whisper Play Core proxies, and other Whisper Play Core
         *   objects that do not depend on activity being disconnected
         */
    }

    /**
     * Note this is called in the following two cases:
     * - When activity is restarted upon configuration change.
     * - Whisper Play Core has just been disconnected. It is entirely possible that whisper play has
     *   crashed/restarted. Use your discretion to filter out unintended calls of this method but
     *   remember that de-initialization always have to be called when Whisper Play Core is
     *   disconnected.
     */
    public void tearDown() {
        /*
         * TODO: Implementers use this callback to clean up any resources that were initialized in
         *   setUp, such as Whisper Play Proxies, etc.
         */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind receives the application context, not this Activity, so the platform does not hold
        // the Activity itself.
        WhisperLinkPlatform.bind(this, whisperLinkPlatformListener);
    }

    @Override
    public void onDestroy() {
        // tearDown runs before unbind; tearDown may run here even if it already ran on disconnect,
        // so implementations should tolerate a second call.
        tearDown();
        WhisperLinkPlatform.unbind(whisperLinkPlatformListener);

        super.onDestroy();
    }
}
