package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;

/**
 * Transport that handles the bridging part of a connection.
 * <p>
 * On open, the client side writes a flag telling whether a target device follows, and then the
 * serialized target device. The server side reads this information back.
 * </p>
 */
public class TBridgeTransport extends TLayeredTransport {

    /**
     * Tag passed to every log call made by this transport.
     */
    public static final String TAG = "TBridgeTransport";
    // used for both client and server transports.
    public Device mTargetDevice;
    // client
    public boolean mFirstWrite;
    // server
    public boolean mFirstRead;
    /**
     * Chosen once by the constructor and decides whether open() reads or writes the bridge header.
     */
    public boolean mIsServer;

    /**
     * Constructs a server bridge transport for inbound connections
     *
     * @param delegate
     *            delegated transport
     */
    public TBridgeTransport(TTransport delegate) {
        this(delegate, null, true);
    }

    /**
     * Constructs a client to the bridge.
     *
     * @param delegate
     *            delegated transport
     */
    public TBridgeTransport(TTransport delegate, Device target) {
        this(delegate, target, false);
    }

    public TBridgeTransport(TTransport delegate, Device target, boolean isServer) {
        super(delegate);
        mTargetDevice = target;
        mIsServer = isServer;
    }

    /**
     * The header is written at most once. A failed write leaves mFirstWrite false, so a later open
     * tries again.
     */
    private void openClient() throws TTransportException {
        // begin layer
        if (!mFirstWrite) {
            try {
                TBinaryProtocol proto = new TBinaryProtocol(delegate);
                // flag telling whether a target device follows
                proto.writeByte(mTargetDevice != null ? (byte)0x1 : (byte)0x0);
                if (mTargetDevice != null) {
                    mTargetDevice.write(proto);
                }
                // The header is marked written only after the device, if any, has been written.
                mFirstWrite = true;
            } catch (TException e) {
                Log.error(TAG, "Open Client Error:", e);
                throw new TTransportException("Bad write of Device", e);
            }
        }
    }

    // server side
    private void openServer() throws TTransportException {
        // The header is read at most once. After a failed read mFirstRead stays false.
        if (!mFirstRead) {
            try {
                TBinaryProtocol proto = new TBinaryProtocol(delegate);
                boolean isBridged = proto.readBool();
                if (isBridged) {
                    mTargetDevice = new Device();
                    mTargetDevice.read(proto);
                }
                // If the flag was false, mTargetDevice stays null, meaning the connection is not
                // bridged.
                mFirstRead = true;
            } catch (TException e) {
                Log.error(TAG, "Open Server Error:", e);
                throw new TTransportException("Bad read of Device", e);
            }
        }
    }

    /**
     * Get the target device, if set
     *
     * @return Device or null
     */
    public Device getTargetDevice() {
        return mTargetDevice;
    }

    @Override
    public void open() throws TTransportException {
        // open the delegate.  Already open on server, not open here on client.
        if (!delegate.isOpen() && !mIsServer) {
            delegate.open();
        }
        if (mIsServer) {
            openServer();
        } else {
            openClient();
        }
    }

}
