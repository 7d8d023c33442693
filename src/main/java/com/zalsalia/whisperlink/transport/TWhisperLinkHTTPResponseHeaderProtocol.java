/*
 * Parses the status line of an HTTP response. It requires a leading H, copies the next eight
 * bytes, then copies bytes up to and including the first CR LF. It returns FIRST_N_STATE so the
 * base scan stops at the next CR LF.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;

public class TWhisperLinkHTTPResponseHeaderProtocol extends TWhisperLinkHTTPHeaderBaseProtocol
{
    public final static int UPPER_H_UTF8 = 'H';

    public static class Factory implements TProtocolFactory
    {
        @Override
        public TProtocol getProtocol(TTransport trans) {
            return new TWhisperLinkHTTPResponseHeaderProtocol(trans);
        }
    }

    public TWhisperLinkHTTPResponseHeaderProtocol(TTransport trans) {
        super(trans);
    }

    @Override
    public int readHeaderStart(ByteArrayOutputStream baos) throws TException
    {
        int read = 0;
        int state = NORMAL_STATE;

        // A wrong first byte is raised with that byte in TWPProtocolException, so the caller can
        // see what arrived.
        trans_.readAll(internalBuffer, 0, 1);
        if (internalBuffer[0] != UPPER_H_UTF8) {
            throw new TWPProtocolException(internalBuffer[0], TProtocolException.INVALID_DATA, "Response header must start with HTTP");
        }
        baos.write(internalBuffer, 0, 1);

        trans_.readAll(internalBuffer, 0, httpcmdSize);
        baos.write(internalBuffer, 0, httpcmdSize);

        // The pre-increment lets at most MAX_STRING_LENGTH - 1 bytes pass here after the version.
        // Example: for HTTP/1.1 200 OK CR LF, the H and then TTP/1.1 plus the space are read
        // first. The loop then copies 200 OK; the CR sets FIRST_R_STATE and the LF returns.
        while(++read < MAX_STRING_LENGTH)
        {
            trans_.readAll(internalBuffer, 0, 1);
            baos.write(internalBuffer, 0, 1);

            switch(state)
            {
                case NORMAL_STATE:
                    if(internalBuffer[0] == ('\r'))
                    {
                        state = FIRST_R_STATE;
                        break;
                    }

                    break;

                case FIRST_R_STATE:
                    if(internalBuffer[0] == ('\n'))
                    {
                        return FIRST_N_STATE;
                    }
                    // A CR that is not followed by LF drops back to plain scanning.
                    state = NORMAL_STATE;
                    break;

                default:
                    throw new TProtocolException(TProtocolException.INVALID_DATA, "Unknown state reading header.");
            }
        }

        throw new TProtocolException(TProtocolException.INVALID_DATA, "Response header text too long");
    }
}
