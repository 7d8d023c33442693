/*
 * Accepts connections from a wrapped server transport and wraps each one in a
 * TWhisperLinkTransport. Each wrapper is bound to this channel, the connection handler and the
 * flag that allows connection values to change, and is opened before it is handed out. A
 * connection whose open fails is closed and its error rethrown; any other unexpected error closes
 * the wrapped server transport itself.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.util.Log;

public class TWhisperLinkServerTransport extends TLayeredServerTransport
{
    public static final String TAG = "TWhisperLinkServerTransport";

    public WhisperLinkConnHandler handler;

    public String channel;

    /**
     * Passed to each new transport's open call; only the constructor taking isAlreadyOpen sets it,
     * and the others leave it false.
     */
    public boolean alreadyOpen;

    public boolean canChangeConnectionValues;

    public TWhisperLinkServerTransport (TServerTransport ts,
                                        WhisperLinkConnHandler wlceh,
                                        String channel,
                                        boolean canChangeConnVals) {
        super(ts);
        handler = wlceh;
        this.channel = channel;
        canChangeConnectionValues = canChangeConnVals;
    }

    public TWhisperLinkServerTransport(TServerTransport underlying,
                                       String channel) {
        // No handler is given, so null reaches each TWhisperLinkTransport, and
        // canChangeConnectionValues stays false.
        this(underlying, null, channel, false);
    }

    public TWhisperLinkServerTransport(TServerTransport underlying,
                                       String channel, boolean isAlreadyOpen, boolean canChangeConnVals) {
        this(underlying, null, channel, canChangeConnVals);
        alreadyOpen = isAlreadyOpen;
    }


    @Override
    public TTransport acceptImpl() throws TTransportException
    {
        Log.debug(TAG, "WL Transport AcceptImpl chan=" + channel);

        try {
            TWhisperLinkTransport newT = new TWhisperLinkTransport(underlying.accept(), handler, channel, canChangeConnectionValues);
            try
            {
                newT.open(alreadyOpen);
                return newT;
            }
            catch (WPTException te)
            {
                Log.error(TAG, "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", te);
                newT.close();
                // Rewrapped with the same type, so callers still see the original WPTException
                // code.
                throw new WPTException(te.getType(), te);
            }
            catch (TTransportException te)
            {
                Log.error(TAG, "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", te);
                newT.close();
                throw new TTransportException(te);
            }
        }
        catch (WPTException te)
        {
            // Errors from accept or open pass through unchanged and leave the wrapped server
            // transport open; only other exceptions reach the branch that closes it.
            throw te;
        }
        catch (TTransportException e) {
            throw e;
        }catch(Exception e){
            Log.debug(TAG , "Problem accepting connection",e);
            try{underlying.close();}catch(Exception e2){}
            throw new TTransportException(e);
        }
    }

    public String getChannel()
    {
        return channel;
    }
}
