/*
 * Parses the request line of an HTTP request for the header protocol. It checks the method's first
 * letter, copies bytes through the second space, then copies the eight-byte version, leaving the
 * rest of the header to the base scan.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransport;

import com.zalsalia.whisperlink.exception.WPTException;

import java.io.ByteArrayOutputStream;

public class TWhisperLinkHTTPRequestHeaderProtocol extends TWhisperLinkHTTPHeaderBaseProtocol
{
    public final static int UPPER_P_UTF8 = 'P';

    public final static int UPPER_G_UTF8 = 'G';


    public static class Factory implements TProtocolFactory
    {
        @Override
        public TProtocol getProtocol(TTransport trans) {
            return new TWhisperLinkHTTPRequestHeaderProtocol(trans);
        }
    }

    public TWhisperLinkHTTPRequestHeaderProtocol(TTransport trans) {
        super(trans);
    }

    @Override
    public int readHeaderStart(ByteArrayOutputStream baos) throws TException
    {
        //"[P|G]OST| |URI| |HTTP/1.1
        // \r\nHost: \r\nContent-Length: \r\nContent-Type: application/x-thrift\r\n\r\n:"
        int read = 0;
        int numSpace = 0;


        // A first byte other than P or G is reported through TWPProtocolException with that byte,
        // before anything is written to baos.
        trans_.readAll(internalBuffer, 0, 1);

        if (internalBuffer[0] != UPPER_P_UTF8 && internalBuffer[0] != UPPER_G_UTF8) {
            throw new TWPProtocolException(internalBuffer[0], TProtocolException.INVALID_DATA, "HTTP request must start with POST or GET");
        }

        baos.write(internalBuffer, 0, 1);

        // Example: for POST /x HTTP/1.1 the loop copies OST /x and its trailing space, seven
        // bytes, and then the version read takes HTTP/1.1.
        while (numSpace != 2) {
            trans_.readAll(internalBuffer, 0, 1);

            if (internalBuffer[0] == SPACE_UTF8) {
                numSpace++;
            }

            baos.write(internalBuffer, 0, 1);
            read++;

            // Once 265 bytes pass without the second space, the read stops with code 414, HTTP's
            // URI Too Long status.
            if (read > MAX_URI_SIZE)
               throw new WPTException(414,
                       "URI too long when reading HTTP header");
        }

        trans_.readAll(internalBuffer, 0, httpcmdSize);
        baos.write(internalBuffer, 0, httpcmdSize);

        // NORMAL_STATE, because the CR LF after the version is still unread and the base scan must
        // see it.
        return 0;
    }
}
