// The stand-in TV's Android TV remote (protocol v2, as the TV's AndroidTV2 service speaks it):
// TLS with its own certificate (made with the JDK's keytool) on both ports, length-prefixed
// protobuf messages. Pairing on 6467: request, options (four hex symbols), configuration, then the
// code it shows, 1234, which has no checksum byte: the secret must be SHA-256 over the phone's and
// its own RSA modulus and exponent and the bytes 0x12 0x34. The remote on 6466 takes paired phones
// only: configure, set active, a ping, then each key inject, recorded as "ATV KEY <code>".
package standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.X509TrustManager;

final class AndroidTv {
    static final int REMOTE_PORT = 6466;
    static final int PAIRING_PORT = 6467;
    private static final byte[] CODE = {0x12, 0x34};
    private final StandInTv tv;
    private final Set<String> paired = ConcurrentHashMap.newKeySet();

    AndroidTv(StandInTv tv) {
        this.tv = tv;
    }

    void serve(int port, InputStream in, OutputStream out) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(Tls.keyStore(), "standin".toCharArray());
        context.init(keys.getKeyManagers(), new X509TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (port == REMOTE_PORT && !paired.contains(id(chain[0]))) throw new CertificateException("not paired");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLEngine engine = context.createSSLEngine();
        engine.setUseClientMode(false);
        engine.setNeedClientAuth(true);
        Connection connection = new Connection(engine, in, out);
        if (port == PAIRING_PORT) pair(connection);
        else remote(connection);
    }

    private void pair(Connection connection) throws Exception {
        X509Certificate phone = (X509Certificate) connection.engine.getSession().getPeerCertificates()[0];
        X509Certificate own = (X509Certificate) connection.engine.getSession().getLocalCertificates()[0];
        while (true) {
            Map<Integer, Object> message = decode(connection.readMessage());
            if (message.containsKey(10)) {
                connection.write(outer(200, 11, field(1, "Stand-in TV")));
            } else if (message.containsKey(20)) {
                // The options the phone offers and the configuration it sends at 30 are never read
                // here, and both get fixed answers; a real Android TV chooses from the options the
                // phone offers.
                connection.write(outer(200, 20, concat(field(1, concat(field(1, 3), field(2, 4))), field(3, 1))));
            } else if (message.containsKey(30)) {
                connection.write(outer(200, 31, new byte[0]));
            } else if (message.containsKey(40)) {
                byte[] secret = (byte[]) decode((byte[]) message.get(40)).get(1);
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                for (X509Certificate certificate : new X509Certificate[]{phone, own}) {
                    RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
                    digest.update(unsigned(key.getModulus()));
                    digest.update(unsigned(key.getPublicExponent()));
                }
                digest.update(CODE);
                boolean right = Arrays.equals(secret, digest.digest());
                if (right) paired.add(id(phone));
                record(PAIRING_PORT, right ? "PAIRED" : "BAD SECRET");
                connection.write(right ? outer(200, 41, field(1, secret)) : outer(402, 0, null));
                return;
            }
        }
    }

    private void remote(Connection connection) throws Exception {
        byte[] device = concat(field(1, "Stand-in TV"), field(2, "standin"), field(3, 1), field(4, "1"), field(5, "standin"), field(6, "1"));
        connection.write(field(1, concat(field(1, 622), field(2, device))));
        while (true) {
            Map<Integer, Object> message = decode(connection.readMessage());
            // Any message other than configure, set-active, pong and key inject, such as an app
            // link or a volume change, is read and dropped here, where a real Android TV acts on
            // it.
            if (message.containsKey(1)) {
                connection.write(field(2, new byte[0]));
            } else if (message.containsKey(2)) {
                // Only this one ping goes out, right after set-active, whereas a real Android TV
                // keeps pinging at intervals while the phone stays connected.
                connection.write(field(8, field(1, 1)));
            } else if (message.containsKey(9)) {
                record(REMOTE_PORT, "PONG " + decode((byte[]) message.get(9)).get(1));
            } else if (message.containsKey(10)) {
                record(REMOTE_PORT, "KEY " + decode((byte[]) message.get(10)).get(1));
            }
        }
    }

    private void record(int port, String line) {
        tv.record(new StandInTv.Exchange(port, "TLS", "/", new LinkedHashMap<>(), line), "ATV " + line);
    }

    private static String id(X509Certificate certificate) {
        return Base64.getEncoder().encodeToString(certificate.getPublicKey().getEncoded());
    }

    private static byte[] unsigned(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static byte[] outer(int status, int number, byte[] body) {
        return concat(field(1, 2), field(2, status), body == null ? new byte[0] : field(number, body));
    }

    private static byte[] varint(long value) {
        byte[] out = new byte[10];
        int size = 0;
        for (; (value & ~0x7fL) != 0; value >>>= 7) out[size++] = (byte) (value & 0x7f | 0x80);
        out[size++] = (byte) value;
        return Arrays.copyOf(out, size);
    }

    private static byte[] field(int number, long value) {
        return concat(varint(number << 3), varint(value));
    }

    private static byte[] field(int number, byte[] value) {
        return concat(varint(number << 3 | 2), varint(value.length), value);
    }

    private static byte[] field(int number, String value) {
        return field(number, value.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] concat(byte[]... parts) {
        ByteBuffer buffer = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(part -> part.length).sum());
        for (byte[] part : parts) buffer.put(part);
        return buffer.array();
    }

    private static long readVarint(InputStream in) throws IOException {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) throw new EOFException();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        byte[] bytes = new byte[(int) readVarint(in)];
        new DataInputStream(in).readFully(bytes);
        return bytes;
    }

    /** A message's fields by number: the first value of each, a Long or the bytes. */
    private static Map<Integer, Object> decode(byte[] message) throws IOException {
        InputStream in = new java.io.ByteArrayInputStream(message);
        Map<Integer, Object> fields = new HashMap<>();
        while (in.available() > 0) {
            int key = (int) readVarint(in);
            fields.putIfAbsent(key >>> 3, (key & 7) == 2 ? readBytes(in) : (Object) readVarint(in));
        }
        return fields;
    }

    /** TLS over the connection the stand-in accepted, driven through an SSLEngine. */
    private static final class Connection {
        final SSLEngine engine;
        private final InputStream rawIn;
        private final OutputStream rawOut;
        private final ByteBuffer netIn;
        private final ByteBuffer appIn;
        private final InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                run(true);
                return appIn.get() & 0xff;
            }
        };

        Connection(SSLEngine engine, InputStream rawIn, OutputStream rawOut) throws IOException {
            this.engine = engine;
            this.rawIn = rawIn;
            this.rawOut = rawOut;
            netIn = ByteBuffer.allocate(engine.getSession().getPacketBufferSize()).flip();
            appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize()).flip();
            engine.beginHandshake();
            run(false);
        }

        byte[] readMessage() throws IOException {
            return readBytes(in);
        }

        void write(byte[] message) throws IOException {
            ByteBuffer data = ByteBuffer.wrap(concat(varint(message.length), message));
            while (data.hasRemaining()) wrap(data);
        }

        /** Runs the handshake, then (when data is wanted) unwraps until decrypted bytes wait. */
        private void run(boolean wantData) throws IOException {
            while (true) {
                switch (engine.getHandshakeStatus()) {
                    case NEED_TASK:
                        for (Runnable task = engine.getDelegatedTask(); task != null; task = engine.getDelegatedTask()) task.run();
                        break;
                    case NEED_WRAP:
                        wrap(ByteBuffer.allocate(0));
                        break;
                    case NEED_UNWRAP:
                    case NEED_UNWRAP_AGAIN:
                        unwrap();
                        break;
                    default:
                        if (!wantData || appIn.hasRemaining()) return;
                        unwrap();
                }
            }
        }

        private void unwrap() throws IOException {
            SSLEngineResult result;
            appIn.compact();
            try {
                result = engine.unwrap(netIn, appIn);
            } catch (SSLException e) {
                wrap(ByteBuffer.allocate(0));
                throw e;
            } finally {
                appIn.flip();
            }
            if (result.getStatus() == SSLEngineResult.Status.CLOSED) throw new EOFException();
            if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW) {
                netIn.compact();
                int read = rawIn.read(netIn.array(), netIn.position(), netIn.remaining());
                if (read < 0) throw new EOFException();
                netIn.position(netIn.position() + read).flip();
            }
        }

        private void wrap(ByteBuffer data) throws IOException {
            ByteBuffer out = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
            SSLEngineResult result = engine.wrap(data, out);
            rawOut.write(out.array(), 0, out.position());
            rawOut.flush();
            if (result.getStatus() == SSLEngineResult.Status.CLOSED) throw new EOFException();
        }
    }
}
