/*
 * Tests the WhisperLink platform on the loopback network that is set up before each test. One test
 * checks that binding starts the platform and that its local device registers an expected service.
 * Others check that EventManager lets listeners deregister while an account-change event is being
 * sent, and that setDiscoverable accepts a null explorer list. The last checks that
 * ConnectionManager informs every tracked connection of an account change even when one throws.
 * The tests that bind share bindAndWait, which blocks until the platform reports a connection.
 */
package com.zalsalia.whisperlink.services.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.impl.ConnectionManager;
import com.zalsalia.whisperlink.platform.event.EventManager;
import com.zalsalia.whisperlink.platform.listener.AccountChangeListener;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.thrift.ConnectionV2;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperlink.testing.LoopbackNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class WhisperLinkPlatformTest {

    @Before
    public void loopbackOnly() {
        LoopbackNetwork.use();
    }

    /**
     * Only onConnected counts the latch down. A failed connect therefore shows up as the 30-second
     * await returning false and the assertTrue failing.
     */
    private static void bindAndWait() throws Exception {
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
    }

    @Test
    public void bindStartsThePlatform() throws Exception {
        bindAndWait();
        Connection<Registrar.Iface, Registrar.Client> registrar = WhisperLinkUtil.getRegistrarConnection();
        try {
            assertTrue(WhisperLinkUtil.containsService(
                    registrar.getClient().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false)), "amzn.dmgr"));
        } finally {
            // The registrar connection is closed in finally, so it is released even when the
            // service check fails.
            registrar.close();
        }
    }

    @Test
    public void listenersLeavingDuringAnEventLetTheOthersHearIt() {
        final EventManager events = new EventManager();
        // A one-element array lets the anonymous listeners update a count that the enclosing
        // method can read.
        final int[] heard = new int[1];
        for (int i = 0; i < 3; i++) {
            events.registerListener(new AccountChangeListener() {
                public void accountChanged() {
                    heard[0]++;
                    // Each listener removes itself while sendAccountChangedEvent is still going
                    // through the list. All three must still be called, so a removal must not skip
                    // or break the others.
                    events.deregisterListener(this);
                }
            });
        }
        events.sendAccountChangedEvent();
        assertEquals(3, heard[0]);
    }

    @Test
    public void discoverableWithNoExplorerListMeansEveryExplorer() throws Exception {
        bindAndWait();
        // There is no assertion. The test passes as long as setDiscoverable with a null explorer
        // list returns without throwing.
        PlatformCoreManager.getPlatformManager().getRegistrar().setDiscoverable(true, 0, null);
    }

    @Test
    public void anAccountChangeReachesEveryConnectionWhenOneThrows() {
        final List<ConnectionV2<?>> told = new ArrayList<ConnectionV2<?>>();
        List<ConnectionV2<?>> connections = new ArrayList<ConnectionV2<?>>();
        for (int i = 0; i < 3; i++) {
            ConnectionV2<Registrar.Iface> connection = new ConnectionV2<Registrar.Iface>(new Device(), new Description(), Registrar.Iface.class, null, null) {
                public void onEvent(ConnectionEvent event) {
                    told.add(this);
                    // Every connection throws after recording itself. All three must then appear
                    // in told, so one failure must not stop the rest from being told.
                    throw new IllegalStateException("lost");
                }
            };
            connections.add(connection);
            ConnectionManager.getInstance().startTracking(connection);
        }
        try {
            ConnectionManager.getInstance().accountChanged();
            assertTrue(told.containsAll(connections));
        } finally {
            // ConnectionManager is a process-wide instance, so the three connections are untracked
            // in finally to keep them out of later tests.
            for (ConnectionV2<?> connection : connections) {
                ConnectionManager.getInstance().stopTracking(connection);
            }
        }
    }
}
