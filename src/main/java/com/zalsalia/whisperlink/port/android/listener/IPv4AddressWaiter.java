package com.zalsalia.whisperlink.port.android.listener;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.util.StringUtil;

import java.util.concurrent.Callable;

/**
 * Helper class that checks for IPv4 address availability and runs a completion block once it's available.
 * Loops and repeats with REPEAT_INTERVAL_MILLIS interval until it's available.
 */
public class IPv4AddressWaiter implements Callable<Object> {
    /**
     * Polls for an address every REPEAT_INTERVAL_MILLIS and then runs completion once on the
     * calling worker thread.
     */
    public static String TAG = "IPv4AddressWaiter";
    public static int REPEAT_INTERVAL_MILLIS = 1000;
    public Runnable completion;

    public IPv4AddressWaiter(Runnable completion) {
        this.completion = completion;
    }

    @Override
    public Object call() throws Exception {
        String ipv4Address = DeviceUtil.getLocalWlanOrEthernetIPAddress();
        // Loops with no upper bound; it ends only when an address appears or an interrupt makes
        // sleep throw InterruptedException, which is how cancel(true) stops it.
        while (StringUtil.isEmpty(ipv4Address)) {
            Thread.sleep(REPEAT_INTERVAL_MILLIS);
            ipv4Address = DeviceUtil.getLocalWlanOrEthernetIPAddress();
        }
        // Not reached when the wait is interrupted, so a cancelled waiter never posts its change.
        completion.run();
        return null;
    }
}
