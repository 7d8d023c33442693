package com.zalsalia.whisperlink.services.android;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class WhisperLinkPlatformTest {

    @BeforeClass
    public static void loopbackOnly() {
        System.setProperty("whisperlink.nic.pattern", "lo");
    }

    @Test
    public void bindStartsThePlatform() throws Exception {
        ShadowLog.stream = System.out;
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
        boolean ok = connected.await(30, TimeUnit.SECONDS);
        if (!ok) for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { System.out.println("THREAD " + e.getKey().getName()); for (StackTraceElement el : e.getValue()) System.out.println("   " + el); }
        assertTrue(ok);
    }
}
