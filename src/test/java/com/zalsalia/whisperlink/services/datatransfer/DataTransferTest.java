/*
 * Binds the platform and hosts a DataRequesterService, which writes to a target file, on a default
 * server. The test then pushes a seeded 10000-byte file to it over a Connection in 4096-byte
 * chunks. It expects the completion handler to report the target path and the target to match the
 * source. The session and the completion handler are set before any data is sent. A second test
 * calls receiveData directly, with a writer whose first write fails.
 */
package com.zalsalia.whisperlink.services.datatransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.zalsalia.whisperlink.service.data.DataRequester;
import com.zalsalia.whisperlink.service.data.Session;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.TransferCompleteListener;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperlink.testing.LoopbackNetwork;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An exporting endpoint reads a file and sends it in fragments to a requesting endpoint's
 * DataRequesterService, which writes it and reports completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class DataTransferTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loopbackOnly() {
        LoopbackNetwork.use();
    }

    @Test
    public void fileArrivesWholeAtTheRequester() throws Exception {
        final CountDownLatch connected = new CountDownLatch(1);
        WhisperLinkPlatform.bind(ApplicationProvider.getApplicationContext(), new WhisperLinkPlatformListener() {
            public void onConnected() {
                connected.countDown();
            }

            public void onConnectFailed(int errorCode) {
            }

            public void onDisconnected() {
            }

            public void onDisconnectFailed(int errorCode) {
            }
        });
        assertTrue(connected.await(20, TimeUnit.SECONDS));

        byte[] content = new byte[10000];
        // A fixed seed gives the same content on every run.
        new Random(7).nextBytes(content);
        File source = folder.newFile("source.bin");
        Files.write(source.toPath(), content);
        File target = new File(folder.getRoot(), "target.bin");

        // The requester writes incoming chunks through the writer opened on target's path.
        DataRequesterService requester = new DataRequesterService(new DefaultFileWriterFactory().getInstance(target.getPath()));
        WPServer server = WhisperLinkUtil.createDefaultServer(new WPProcessor[]{requester});
        server.start();
        final BlockingQueue<String> done = new LinkedBlockingQueue<String>();
        // TransferCompleteListener hands the completed id to the handler; the test expects that id
        // to be target's path.
        requester.setTransferCompleteHandler(new TransferCompleteListener(new TransferCompleteHandler() {
            public void transferComplete(String id) {
                done.add(id);
            }
        }, target.getPath(), server));

        DataReader reader = new DefaultFileReaderFactory().getInstance(source.getPath());
        // The session's size of 10000 bytes is what the transfer is measured against.
        requester.setSession(new Session(1, "source.bin", reader.getSize(), null));
        Connection<DataRequester.Iface, DataRequester.Client> connection =
                new Connection<DataRequester.Iface, DataRequester.Client>(requester.getRegisteredCallback(), new DataRequester.Client.Factory());
        DataRequester.Iface client = connection.connect();
        byte[] buffer = new byte[4096];
        long sent = 0;
        // Each chunk goes with its starting offset, so 10000 bytes go as 4096 at 0, 4096 at 4096
        // and 1808 at 8192. copyOf trims the last chunk to the bytes actually read.
        for (int read; (read = reader.read(buffer)) > 0; sent += read) {
            client.receiveData(requester.session, sent, Arrays.copyOf(buffer, read));
        }
        reader.close();
        connection.close();

        // poll returns null after 20 s, which fails the comparison.
        assertEquals(target.getPath(), done.poll(20, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aFailedWriteDoesNotCompleteTheTransfer() throws Exception {
        DataRequesterService requester = new DataRequesterService(new DataWriter() {
            int writes;

            public void write(byte[] bytes) throws IOException {
                // Only the first write fails: the second chunk is written, but the first 4 of the
                // 8 bytes never are.
                if (++writes == 1) {
                    throw new IOException("No space left on device");
                }
            }

            public void close() {
            }
        });
        requester.setSession(new Session(1, "source.bin", 8, null));
        requester.receiveData(requester.session, 0, new byte[4]);
        // The two chunks together reach the session's size of 8, so only the failed write keeps
        // the session from counting as complete.
        requester.receiveData(requester.session, 4, new byte[4]);

        assertFalse(requester.sessionComplete);
    }
}
