package com.zalsalia.whisperplay.fling.media.receiver.impl;

import org.apache.thrift.transport.TTransportException;

import android.content.Context;

import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;

/**
 * Static holder for the receiver side: setReceiver() must precede initialize(), since
 * initAdapter() reads mServiceId and mProxyReceiver when the platform connects.
 */
public class WhisperplayReceiverAdaptor {

    public static final String TAG = "WPReceiverAdaptor";

    /** The listener to get notified when WhisperLinkPlatform connects */
    public static final WhisperLinkPlatformListener mListener = new WhisperLinkPlatformListener() {

        @Override
        public void onConnectFailed(int error) {
            if (mSubListener != null) {
                mSubListener.onConnectFailed(error);
            }

        }

        @Override
        public void onConnected() {
            if (mSubListener != null) {
                mSubListener.onConnected();
            }

            // Proxy Player service is started and the platform is connected, lets start listening
            // on WhisperPlay service

            // Maybe it is started already?
            if (mServiceHandler == null) {
                initAdapter();
            }
        }

        @Override
        public void onDisconnectFailed(int error) {
            if (mSubListener != null) {
                mSubListener.onDisconnectFailed(error);
            }

        }

        @Override
        public void onDisconnected() {
            if (mSubListener != null) {
                mSubListener.onDisconnected();
            }

        }

    };

    /** The service ID from FlingReceiver */
    public static String mServiceId;

    /** The player to set on the ProxyPlayerService */
    public static CustomMediaPlayer mProxyReceiver;

    /** Server that handles the proxy player service calls. */
    public static WPServer mServiceHandler;

    /** The subclient wishing to be notified from the platform */
    public static WhisperLinkPlatformListener mSubListener;

    /** The context passed from FlingReceiver */
    public static Context mContext;

    /** Max number of threads for the service handler. */
    public static final int MAX_SERVER_THREADS = 8;

    /** Runs service calls on the service handler. */
    public static DefaultService.ThreadExecutor mExecutor = new DefaultService.ThreadExecutor() {

        @Override
        public void execute(final Runnable runnable) throws TTransportException {
            // Calls that arrive before initAdapter() or after shutdown fail with a transport error
            // instead of a null dereference.
            if (mServiceHandler == null) {
                throw new TTransportException("Service not started!");
            }
            mServiceHandler.execute(runnable);
        }

        @Override
        public void shutdown() {
            // Only drops the reference; stopping the server is left to shutdownAdapter().
            if (mServiceHandler != null) {
                mServiceHandler = null;
            }
        }
    };

    /**
     * Set the receiver to use to deliver calls to.
     * <p>
     * Note: This method must be called before the adapter is initialized.
     * 
     * @param serviceId
     *            the serviceID passed from FlingReceiver
     * @param dataReceiver
     *            The player to construct the ProxyPlayerService with.
     */
    public static final void setReceiver(String serviceId, CustomMediaPlayer dataReceiver) {
        mServiceId = serviceId;
        mProxyReceiver = dataReceiver;
    }

    /**
     * If the client application code wishes to be notified of the bind result/bind failure it can
     * call into this method pass in the context and a listener
     * 
     * @param context
     *            The context to bind against
     * @param listener
     *            A listener that will be notified as to the success/failure of a bind
     */
    public static final void initialize(Context context, WhisperLinkPlatformListener listener) {
        mSubListener = listener;
        mContext = context;

        // Bind to the platform as well
        WhisperLinkPlatform.bind(mContext, mListener);
    }

    /**
     * Initialize the adapter and start listening for incoming Proxy Player calls.
     */
    public static final void initAdapter() {
        // Register with the server for callbacks
        WPProcessor[] processors = {
                new ProxyPlayerService(mContext, mServiceId, mProxyReceiver)
        };
        if (processors[0] instanceof DefaultService) {
            ((DefaultService) processors[0]).setExecutor(mExecutor);
        }
        // The server is assigned before starting so mExecutor sees it; start runs on a worker, so
        // calls may reach execute() before the server is listening.
        mServiceHandler = WhisperLinkUtil.createDefaultServer(processors, MAX_SERVER_THREADS);

        ThreadUtils.runInWorker(new Runnable() {

            @Override
            public void run() {
                try {
                    mServiceHandler.start();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Stop the service handler on a worker thread.
     */
    public static void shutdownAdapter() {
        // Stopping off the caller thread means teardown returns before the server stops; a
        // shutdown with no server does nothing on the worker.
        ThreadUtils.runInWorker(new Runnable() {

            @Override
            public void run() {
                WPServer server = mServiceHandler;
                if (server != null) {
                    server.stop();
                }
                mServiceHandler = null;
            }
        });
    }

    /**
     * Cleanup the adapter.
     */
    public static final void teardown() {
        shutdownAdapter();

        // Unbind from the platform
        WhisperLinkPlatform.unbind(mListener);
    }
}
