package com.zalsalia.whisperlink.services.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.concurrent.Executor;

/**
 * Provides a simple service implementation to denote a Whisperlink service.
 */
@Concurrency.NotThreadSafe
public abstract class DefaultAndroidWhisperPlayService extends Service implements Executor {
    /**
     * Default worker thread count returned by getMaxServerThreads.
     */
    public static final int MAX_THREADS = 10;
    public static final String TAG = "DefaultAndroidWhisperPlayService";

    /**
     * Volatile because platform callbacks arrive on a platform thread while execute and onDestroy
     * run on other threads.
     */
    public volatile WPServer server;

    /**
     * Listener that starts the server once bound to WhisperLink Core.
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
            Log.debug(TAG, "service disconnected=" + getCurrentTimestamp());
            tearDown();
            if (server != null) {
                // Stops with a 3000 ms timeout; the server field is kept, so a later onConnected
                // reuses this instance instead of creating a new one.
                server.stop(3000L);
            }
        }

        @Override
        public void onConnectFailed(int errorCode) {
            /*
             * TODO: Implementers should handle failure to setUp WhisperLink Core for proper
             *   operation.
             */
        }

        @Override
        public void onConnected() {
            Log.debug(TAG, "binded to core=" + getCurrentTimestamp());
            // The server is created before setUp so implementations may use it, and execute works,
            // during setUp.
            initializeServer();

            /*
             * Implementers at this callback it is safe to start using WhisperLink API.
             */
            setUp();

            try {
                server.start();
            } catch (Exception e) {
                Log.error(TAG, "Fail to start WPServer", e);
                // If start fails the service stops itself; the log line below still runs
                // afterwards.
                stopSelf();
            }
            Log.debug(TAG, "fully started the server=" + getCurrentTimestamp());
        }
    };

    private long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.debug(TAG, "WP android service onCreate");
        super.onCreate();

        WhisperLinkPlatform.bind(this, whisperLinkPlatformListener);
        Log.debug(TAG, "after platform initialize and bind=" + getCurrentTimestamp());
    }

    public abstract WPProcessor[] getProcessors();

    /**
     * Note this is called when WhisperLinkPlatform is onConnected()
     */
    public void initializeServer() {
        // Created only once; repeated onConnected calls after reconnects keep the first server.
        if (server == null) {
            WPProcessor[] processors = getProcessors();
            // Registers this service as executor so DefaultService callbacks run on server
            // workers; execute throws while server is null.
            if (useServerThreadsForCallbacks()) {
                for (WPProcessor processor : processors) {
                    if (processor instanceof DefaultService) {
                        ((DefaultService)processor).setExecutor(this);
                    }
                }
            }

            // getProcessors is called a second time here, so it must return the same processor
            // instances or the executor settings above are lost.
            server = WhisperLinkUtil.createDefaultServer(TAG, getProcessors(), getMaxServerThreads());
        }
    }

    /**
     * Whether to use the server thread for callbacks in services.
     */
    public boolean useServerThreadsForCallbacks() {
        return true;
    }

    /**
     * The maximum number of worker threads to use for this service. Default = 10.
     */
    public int getMaxServerThreads() {
        return MAX_THREADS;
    }

    /**
     * Called when Whisper Play Core has been started up, after the server has been initialized
     * and before it is started.
     */
    public void setUp() {
        /*
         * TODO: Implementers use this callback to initialize any Whisper Play Core related objects.
         *   Typically it should be things like Whisper Play Core proxies, and other Whisper Play Core
         *   objects.
         */
    }

    /**
     * Called when Whisper Play Core has been disconnected and when the service is destroyed.
     */
    public void tearDown() {
        /*
         * TODO: Implementers use this callback to clean up any resources that were initialized in
         *   setUp, such as Whisper Play Proxies, etc.
         */
    }

    @Override
    public void onDestroy() {
        Log.debug(TAG, "WP android service onDestroy");
        tearDown();
        if (server != null) {
            server.stop();
        }
        WhisperLinkPlatform.unbind(whisperLinkPlatformListener);

        super.onDestroy();
    }

    @Override
    public void execute(Runnable command) {
        // Throws instead of running the command on the caller's thread when no server exists yet.
        if (server != null) {
            server.execute(command);
        } else {
            throw new RuntimeException("Service not started!");
        }
    }
}
