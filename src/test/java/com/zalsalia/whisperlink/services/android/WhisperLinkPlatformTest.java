/*
 * Starts the WhisperLink platform on the loopback network. Once bind reports a connection, the
 * test checks that the registrar lists the expected service for the local device. A second test
 * checks EventManager delivery when listeners deregister themselves while the event is being sent.
 * LoopbackNetwork.use() runs before each test.
 */
package com.zalsalia.whisperlink.services.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.zalsalia.whisperlink.platform.event.EventManager;
import com.zalsalia.whisperlink.platform.listener.AccountChangeListener;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperlink.testing.LoopbackNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class WhisperLinkPlatformTest {

    @Before
    public void loopbackOnly() {
        LoopbackNetwork.use();
    }

    @Test
    public void bindStartsThePlatform() throws Exception {
        // bind reports back through the listener, and the latch turns onConnected into something
        // the test can wait on. Only success counts, so a failure shows up as the 30 s timeout.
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
        assertTrue(connected.await(30, TimeUnit.SECONDS));
        Connection<Registrar.Iface, Registrar.Client> registrar = WhisperLinkUtil.getRegistrarConnection();
        try {
            assertTrue(WhisperLinkUtil.containsService(
                    registrar.getClient().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false)), "amzn.dmgr"));
        } finally {
            // Closed in finally so a failed check still releases the connection.
            registrar.close();
        }
    }

    @Test
    public void listenersLeavingDuringAnEventLetTheOthersHearIt() {
        final EventManager events = new EventManager();
        // A one-element array, because the anonymous listeners can't assign a local variable.
        final int[] heard = new int[1];
        for (int i = 0; i < 3; i++) {
            events.registerListener(new AccountChangeListener() {
                public void accountChanged() {
                    heard[0]++;
                    // Each listener removes itself during delivery, yet all three must be called:
                    // a removal must not make the send skip the next listener or stop early.
                    events.deregisterListener(this);
                }
            });
        }
        events.sendAccountChangedEvent();
        assertEquals(3, heard[0]);
    }
}
