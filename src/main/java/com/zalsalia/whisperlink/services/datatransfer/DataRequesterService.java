/*
 * Receives file data as fragments through the Thrift DataRequester service, passes each fragment
 * to a DataWriter and keeps a running byte count. Completion is judged against the Session given
 * to setSession: when its totalBytes equals the count, the writer is closed, later fragments are
 * dropped, and the optional handler is called on a worker thread. The session and the data may
 * arrive in either order, because both receiveData and setSession run the same completion check.
 * The handler must be set before completion for it to be called.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.service.data.DataRequester;
import com.zalsalia.whisperlink.service.data.Session;
import com.zalsalia.whisperlink.services.DefaultCallback;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.io.IOException;

public class DataRequesterService extends DefaultCallback implements DataRequester.Iface {
    public static final String TAG = "DataRequesterService";
    public DataWriter writer;
    /**
     * Sum of the lengths of fragments the writer accepted; failed writes and fragments dropped
     * after completion are not added.
     */
    public long bytesReceived;
    public Session session;
    public DRSTransferCompleteHandler transferCompleteHandler;
    /**
     * Set by initiateCompletion; from then on receiveData logs and drops every fragment.
     */
    public boolean sessionComplete;

    public DataRequesterService(DataWriter writer) {
        this.writer = writer;
        this.bytesReceived = 0;
        this.sessionComplete = false;
    }

    public interface DRSTransferCompleteHandler {
        void transferComplete(Session session);
    }

    @Override
    public TProcessor createProcessor() {
        return new DataRequester.Processor<DataRequester.Iface>(this);
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    /**
     * The session parameter is only logged; completion is checked against the session field set by
     * setSession.
     */
    @Override
    public void receiveData(Session session, long startByte, byte[] bytes)
            throws TException {
        Log.debug(TAG,
                "Receiving data for session :" + session + ": start byte :"
                        + startByte);
        if (sessionComplete) {
            Log.warning(TAG, "Transfer for session :" + session + " has completed. Ignoring data received after completion");
            return;
        }
        if (bytes == null) {
            Log.error(TAG, "data fragment did not have enough bytes");
            return;
        }
        Log.debug(TAG, "Bytes length :" + bytes.length);
        // A failed write is logged and the fragment is not counted as received, so a
        // transfer cannot reach completion with data that never reached the writer.
        try {
            writer.write(bytes);
        } catch (IOException e) {
            Log.error(TAG, "Exception when writing bytes", e);
            return;
        }
        bytesReceived += bytes.length;
        Log.debug(TAG, "Bytes received so far :" + bytesReceived);
        checkAndComplete();

    }

    /**
     * Check if the transfer is complete or has exceeded expectations
     */
    private void checkAndComplete() {
        // An overshoot is only logged: completion needs an exact match, so with totalBytes 100 and
        // fragments of 60 and 60 the count goes 60 then 120 and never equals 100.
        if (hasTransferExceeded()) {
            Log.warning(TAG, "Transfer for session :" + session + " has exceeded. Total received :" +  bytesReceived);
        }
        if (isTransferComplete()) {
            initiateCompletion();
        }
    }

    /**
     * Complete the transfer
     */
    private void initiateCompletion() {
        Log.debug(TAG, "Transfer complete for session :" + session);
        try {
            writer.close();
        } catch (IOException e) {
            Log.error(TAG, "Exception when closing writer", e);
        }
        sessionComplete = true;
        if (transferCompleteHandler != null) {
            // The handler is notified on a worker thread
            ThreadUtils.runInWorker("DataRequesterService_init",new Runnable() {
                @Override
                public void run() {
                    transferCompleteHandler.transferComplete(session);
                }
            });
        }
    }

    private boolean isTransferComplete() {
        // Exact equality, so a session with totalBytes 0 completes as soon as setSession is
        // called, before any data arrives.
        return (session != null && session.totalBytes == bytesReceived);
    }

    private boolean hasTransferExceeded() {
        return (session != null && bytesReceived > session.totalBytes);
    }

    public void setSession(Session session) {
        this.session = session;
        // Data may have arrived before the session was set, so check for
        // completion now
        checkAndComplete();
    }

    /**
     * The handler is read when completion happens, so one set after that point is never called.
     */
    public void setTransferCompleteHandler(
            DRSTransferCompleteHandler transferCompleteHandler) {
        this.transferCompleteHandler = transferCompleteHandler;
    }
}
