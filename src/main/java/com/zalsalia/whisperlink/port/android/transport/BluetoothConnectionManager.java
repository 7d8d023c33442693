/*
 * Turns Android Bluetooth system broadcasts into callbacks on registered listeners, and caches
 * whether a device is connected and whether the adapter is enabled. start() registers an inner
 * receiver for six adapter and device actions with the stored context, and stop() unregisters it.
 * Between those calls, onReceive maps each action to a private dispatch method, which updates the
 * cached flag where one applies and then calls every listener. Listener changes, the cached flags
 * and every dispatch loop synchronize on the manager instance, so callers that also lock on it, as
 * the socket factory does, take turns with event delivery.
 */
package com.zalsalia.whisperlink.port.android.transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalsalia.whisperlink.util.NotSupportedException;

import java.util.ArrayList;
import java.util.Iterator;

public class BluetoothConnectionManager {
    public BluetoothAdapter mBtAdapter;
    /**
     * Mutated and iterated only while holding this manager's monitor. A listener must not register
     * or deregister from inside a callback: the same thread already holds the lock, and changing
     * the ArrayList mid-iteration makes its iterator throw ConcurrentModificationException.
     */
    public ArrayList<BTListener> listeners;
    /**
     * Both flags start false and change only when a matching broadcast arrives, so they reflect
     * events seen after start(), not the adapter's state at construction.
     */
    public boolean isConnected;
    public boolean isEnabled;
    /**
     * Non-null exactly while registered with ctx; start() and stop() use it as their guard.
     */
    public BroadcastReceiver receiver;
    public Context ctx;

    /**
     * Every method is invoked from the receiver's onReceive with the manager's monitor held, so a
     * slow callback delays all other listeners and blocks any thread locking the manager.
     */
    public interface BTListener {
        void connected(boolean connected, BluetoothDevice btDevice);

        void deviceFound(BluetoothDevice btDevice);

        void discoveryStarted();

        void discoveryStopped();

        void discoverableFinished();

        void setEnabled(boolean enabled);
    }

    public class BluetoothEventReceiver extends BroadcastReceiver {
        private BluetoothEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the six added to the filter in start() fall through every branch
            // with no effect.
            String action = intent.getAction();
            if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                BluetoothConnectionManager.this.discoverFinished();
            } else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {
                // 2 = connected, 0 = disconnected
                int connectionState = intent.getIntExtra("android.bluetooth.adapter.extra.CONNECTION_STATE", -1);
                // A missing extra yields -1, and any state other than the two handled leaves
                // listeners and isConnected untouched.
                if (connectionState == 2) {
                    BluetoothConnectionManager.this.deviceConnected(true, (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
                } else if (connectionState == 0) {
                    // Disconnection always passes a null device, so listeners must accept null
                    // here.
                    BluetoothConnectionManager.this.deviceConnected(false, null);
                }
            } else if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
                BluetoothConnectionManager.this.discoverStart();
            } else if ("android.bluetooth.device.action.FOUND".equals(action)) {
                BluetoothConnectionManager.this.deviceFound((BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
            } else if ("android.bluetooth.adapter.action.SCAN_MODE_CHANGED".equals(action)) {
                // 23 = connectable and discoverable
                int newScanMode = intent.getIntExtra("android.bluetooth.adapter.extra.SCAN_MODE", -1);
                // Fires only on a transition out of mode 23. For example, previous 23 and new
                // anything else notifies; previous absent (-1) or entering 23 does not.
                if (intent.getIntExtra("android.bluetooth.adapter.extra.PREVIOUS_SCAN_MODE", -1) == 23 && newScanMode != 23) {
                    BluetoothConnectionManager.this.discoverableFinished();
                }
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // 10 = off, 12 = on
                int btStateChanged = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                // Any other value, including the -1 default, leaves isEnabled unchanged and
                // notifies no one.
                if (btStateChanged == 10) {
                    BluetoothConnectionManager.this.deviceSetEnabled(false);
                } else if (btStateChanged == 12) {
                    BluetoothConnectionManager.this.deviceSetEnabled(true);
                }
            }
        }
    }

    /**
     * Every exception, including the NullPointerException thrown on purpose below, becomes
     * NotSupportedException, so a device with no adapter or no readable address fails
     * construction. No receiver is registered until start().
     */
    public BluetoothConnectionManager(Context ctx) throws NotSupportedException {
        try {
            this.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            this.listeners = new ArrayList();
            this.isConnected = false;
            this.isEnabled = false;
            this.ctx = ctx;
            if (this.mBtAdapter == null || this.mBtAdapter.getAddress() == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            throw new NotSupportedException("Bluetooth not supported on this device.");
        }
    }

    /**
     * The flag is written before listeners run, so a callback that calls isConnected() on the same
     * thread (the monitor is reentrant) already sees the new value.
     */
    private void deviceConnected(boolean connected, BluetoothDevice btDevice) {
        synchronized (this) {
            this.isConnected = connected;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).connected(connected, btDevice);
            }
        }
    }

    private void deviceFound(BluetoothDevice btDevice) {
        synchronized (this) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).deviceFound(btDevice);
            }
        }
    }

    /**
     * As with deviceConnected, the flag is set first so callbacks reading isEnabled() see the new
     * value.
     */
    private void deviceSetEnabled(boolean enabled) {
        synchronized (this) {
            this.isEnabled = enabled;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).setEnabled(enabled);
            }
        }
    }

    private void discoverFinished() {
        synchronized (this) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).discoveryStopped();
            }
        }
    }

    private void discoverStart() {
        synchronized (this) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).discoveryStarted();
            }
        }
    }

    private void discoverableFinished() {
        synchronized (this) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((BTListener) it.next()).discoverableFinished();
            }
        }
    }

    /**
     * Removes only the first matching entry. A listener that is not registered is a no-op.
     */
    public void deregisterListener(BTListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return this.mBtAdapter;
    }

    public boolean isConnected() {
        boolean connected;
        synchronized (this) {
            connected = this.isConnected;
        }
        return connected;
    }

    /**
     * Reads the adapter's live scan mode rather than a cached flag.
     */
    public boolean isDiscoverable() {
        boolean discoverable;
        synchronized (this) {
            // 23 = connectable and discoverable
            discoverable = this.mBtAdapter.getScanMode() == 23;
        }
        return discoverable;
    }

    public boolean isEnabled() {
        boolean enabled;
        synchronized (this) {
            enabled = this.isEnabled;
        }
        return enabled;
    }

    public boolean isSearching() {
        boolean isDiscovering;
        synchronized (this) {
            isDiscovering = this.mBtAdapter.isDiscovering();
        }
        return isDiscovering;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per event and needs two
     * deregistrations.
     */
    public void registerListener(BTListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
    }

    /**
     * Asks the system to make the adapter discoverable for 300 seconds. The result is not returned
     * here; leaving discoverable mode is reported later through discoverableFinished().
     */
    public void setDiscoverable() {
        Intent discoverableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
        discoverableIntent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
        discoverableIntent.setFlags(268435456);
        this.ctx.startActivity(discoverableIntent);
    }

    /**
     * Idempotent: calling it again while the receiver is registered does nothing.
     */
    public void start() {
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new BluetoothEventReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                filter.addAction("android.bluetooth.device.action.FOUND");
                filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                this.ctx.registerReceiver(this.receiver, filter);
            }
        }
    }

    /**
     * Does nothing if start() was never called. Clearing the field lets a later start() register a
     * fresh receiver.
     */
    public void stop() {
        synchronized (this) {
            if (this.receiver != null) {
                this.ctx.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
    }
}
