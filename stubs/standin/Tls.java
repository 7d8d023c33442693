// The stand-in TV's TLS: a self-signed certificate made with the JDK's keytool on first use, as
// the TVs that speak HTTPS (Vizio) have their own self-signed ones.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs keytool once to write an RSA key and self-signed certificate into a temporary PKCS12 file,
 * loads it, and deletes the file. It then caches one TLS context whose server sockets present that
 * certificate.
 */
final class Tls {
    private static KeyStore keyStore;
    private static SSLContext context;

    /** The stand-in TV's own key and self-signed certificate (alias "tv", password "standin"). */
    static synchronized KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            File store = File.createTempFile("stand-in-tv", ".p12");
            store.delete();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "RSA",
                    "-keysize", "2048", "-dname", "CN=127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                    .redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            if (process.waitFor() != 0) throw new IllegalStateException("keytool failed");
            keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keyStore.load(in, "standin".toCharArray());
            }
            store.delete();
        }
        return keyStore;
    }

    static synchronized ServerSocket serverSocket() throws Exception {
        if (context == null) {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), "standin".toCharArray());
            context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
        }
        return context.getServerSocketFactory().createServerSocket();
    }
}
