/*
 * Reads and writes HTTP header text as single Thrift strings. The message, struct and container
 * calls are empty hooks, and the numeric, boolean and binary calls throw NOT_IMPLEMENTED.
 * readString lets a subclass consume the start line through readHeaderStart. readStringBody then
 * scans byte by byte to the blank line that ends the header, and the whole text, terminator
 * included, is decoded as UTF-8. writeString sends the string's UTF-8 bytes as they are, with no
 * length prefix or terminator added.
 */
package com.zalsalia.whisperlink.transport;

import java.nio.ByteBuffer;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public abstract class TWhisperLinkHTTPHeaderBaseProtocol extends TProtocol
{
    /**
     * Only the initial capacity of the stream readString collects into; a longer header makes it
     * grow.
     */
    public final static int NORMAL_HEADER_SIZE = 200;

    /**
     * Caps three things: the bytes readStringBody takes after the start line, the bytes the
     * response subclass scans in its status line, and the char count writeString accepts.
     */
    public final static int MAX_STRING_LENGTH = 8192;

    public final static int MAX_URI_SIZE = 264;

    public final static int SLASH_R_UTF8 = '\r';

    public final static int SLASH_N_UTF8 = '\n';

    public final static int SPACE_UTF8 = ' ';

    /**
     * States of the terminator scan. NORMAL means no part of CR LF CR LF is pending, and each
     * later state records how much of it the last bytes matched. So FIRST_N_STATE means a CR LF
     * has just ended a line.
     */
    public final static int NORMAL_STATE = 0;

    public final static int FIRST_R_STATE = 1;

    public final static int FIRST_N_STATE = 2;

    public final static int SECOND_R_STATE = 3;

    // Number of bytes read at once for the HTTP version part of the start line
    public final static int httpcmdSize = 8;

    /**
     * Scratch space reused by every read of this instance; single-byte reads use only index 0,
     * while the version read fills all httpcmdSize bytes.
     */
    public final byte[] internalBuffer = new byte[httpcmdSize];

    public TWhisperLinkHTTPHeaderBaseProtocol(TTransport trans) {
        super(trans);
    }

    @Override
    public TMessage readMessageBegin() throws TException {
        return null;
    }

    @Override
    public void readMessageEnd() {
    }

    @Override
    public void writeMessageBegin(TMessage message) {
    }

    @Override
    public void writeMessageEnd() {
    }

    @Override
    public TStruct readStructBegin() {
        return new TStruct();
    }

    @Override
    public void readStructEnd() {
    }

    @Override
    public TField readFieldBegin() throws TException {
        return null;
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public TMap readMapBegin() throws TException {
        return null;
    }

    @Override
    public void readMapEnd() {
    }

    @Override
    public TList readListBegin() throws TException {
        return null;
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public TSet readSetBegin() throws TException {
        return null;
    }

    @Override
    public void readSetEnd() {
    }

    @Override
    public boolean readBool() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read boolean from headers");
    }

    @Override
    public byte readByte() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read byte from headers");
    }

    @Override
    public short readI16() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i16 from headers");
    }

    @Override
    public int readI32() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i32 from headers");
    }

    @Override
    public long readI64() throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read i64 from headers");
    }

    /**
     * Always throws, because readI64 does; writeDouble likewise fails through writeI64.
     */
    @Override
    public double readDouble() throws TException {
        return Double.longBitsToDouble(readI64());
    }

    /**
     * Consumes the start line into baos and returns the state readStringBody resumes from. It
     * returns NORMAL_STATE when the line's CR LF is still unread, and FIRST_N_STATE when it has
     * already been read, so that CR LF still counts toward the CR LF CR LF terminator.
     */
    public abstract int readHeaderStart(ByteArrayOutputStream baos) throws TException;

    @Override
    public String readString() throws TException
    {
        try {
            // The stream gathers the whole header, start line included, since both readHeaderStart
            // and readStringBody append every byte they read.
            ByteArrayOutputStream headerStream = new ByteArrayOutputStream(NORMAL_HEADER_SIZE);

            int state = readHeaderStart(headerStream);

            // Example: for the status line HTTP/1.1 200 OK CR LF the state comes back as
            // FIRST_N_STATE, so a header with no fields ends after just one more CR LF.
            readStringBody(headerStream, state);

            return new String(headerStream.toString("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public ByteBuffer readBinary() throws TException
    {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot read binary data from headers");
    }

    @Override
    public void writeStructBegin(TStruct struct) {
    }

    @Override
    public void writeStructEnd() {
    }

    @Override
    public void writeFieldBegin(TField field) throws TException {
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws TException {
    }

    @Override
    public void writeMapBegin(TMap map) throws TException {
    }

    @Override
    public void writeMapEnd() {
    }

    @Override
    public void writeListBegin(TList list) throws TException {
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeSetBegin(TSet set) throws TException {
    }

    @Override
    public void writeSetEnd() {
    }

    @Override
    public void writeBool(boolean b) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write boolean to headers");
    }

    public void writeByte(byte b) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write byte to headers");
    }

    @Override
    public void writeI16(short i16) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i16 to headers");
    }

    @Override
    public void writeI32(int i32) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i32 to headers");
    }

    @Override
    public void writeI64(long i64) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write i64 to headers");
    }

    @Override
    public void writeDouble(double dub) throws TException {
        writeI64(Double.doubleToLongBits(dub));
    }

    @Override
    public void writeString(String str) throws TException {
        try
        {
            // The limit counts UTF-16 chars and is checked before encoding, so non-ASCII text can
            // write more than MAX_STRING_LENGTH bytes.
            if (str.length() > MAX_STRING_LENGTH)
            {
                throw new TException("String write contains more than max chars. Size:" + str.length()
                        + ". Max:" + MAX_STRING_LENGTH);
            }
            byte[] buf = str.getBytes("UTF-8");
            // Nothing is appended, so any CR LF line endings must already be in str.
            trans_.write(buf, 0, buf.length);
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public void writeBinary(ByteBuffer bin) throws TException {
        throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Cannot write binary data to headers");
    }

    /**
     * Reads at most MAX_STRING_LENGTH bytes, counted from the end of the start line. It reads one
     * byte at a time so nothing past the header's final LF is consumed, and later bytes stay in
     * the transport for the next reader.
     */
    private void readStringBody(ByteArrayOutputStream baos, int state) throws TException
    {
        int read = 0;
        boolean finished = false;

        // Example from NORMAL_STATE on Host: a CR LF CR LF: the first CR moves to FIRST_R, the LF
        // to FIRST_N, the second CR to SECOND_R, and the last LF sets finished. Any other byte in
        // between drops back to NORMAL_STATE.
        while (!finished && read < MAX_STRING_LENGTH) {
            trans_.readAll(internalBuffer, 0, 1);
            // Each byte is stored before the state check, so the terminator ends up in the
            // returned text.
            baos.write(internalBuffer, 0, 1);

            switch (state)
            {
                case NORMAL_STATE:
                    if (internalBuffer[0] == SLASH_R_UTF8) {
                        state = FIRST_R_STATE;
                    }
                    break;
                case FIRST_R_STATE:
                    if (internalBuffer[0] == SLASH_N_UTF8) {
                        state = FIRST_N_STATE;
                    } else {
                        state = NORMAL_STATE;
                    }
                    break;
                case FIRST_N_STATE:
                    if (internalBuffer[0] == SLASH_R_UTF8) {
                        state = SECOND_R_STATE;
                    } else {
                        state = NORMAL_STATE;
                    }
                    break;
                case SECOND_R_STATE:
                    if (internalBuffer[0] == SLASH_N_UTF8) {
                        finished = true;
                    } else {
                        state = NORMAL_STATE;
                    }
                    break;
                default:
                    //shouldn't get here, given the ifs, elses, and switches above
                    throw new TException("Unknown state reading header");
            }

            read++;
        }

        // Reached when MAX_STRING_LENGTH bytes were read without finding the blank line.
        if (!finished) {
            throw new TProtocolException(TProtocolException.INVALID_DATA, "Header data too long.");
        }
    }
}
