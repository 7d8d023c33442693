/*
 * Keeps one set of listeners per event kind and fans each platform event out to the listeners of
 * that kind. registerListener and deregisterListener place a listener in every set whose interface
 * it implements, so one object can receive several kinds of event. Each send method locks its set,
 * iterates over a copy of it and calls every listener in turn, logging any exception so that the
 * rest are still called. Sleep and wake-up events share the device-state set, and started and
 * stopping events share the platform-state set.
 */
package com.zalsalia.whisperlink.platform.event;

import com.zalsalia.whisperlink.platform.listener.AccountChangeListener;
import com.zalsalia.whisperlink.platform.listener.CertificateChangeListener;
import com.zalsalia.whisperlink.platform.listener.DeviceStateListener;
import com.zalsalia.whisperlink.platform.listener.EventListener;
import com.zalsalia.whisperlink.platform.listener.NameChangeListener;
import com.zalsalia.whisperlink.platform.listener.NetworkStateListener;
import com.zalsalia.whisperlink.platform.listener.PlatformStateListener;
import com.zalsalia.whisperlink.platform.listener.TimeChangeEventListener;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class EventManager {
    public static final String TAG = "EventManager";
    /**
     * Each set is wrapped by Collections.synchronizedSet, which locks on the wrapper itself. The
     * send methods lock that same object, so adds and removes from other threads wait until a
     * dispatch finishes.
     */
    public final Set<DeviceStateListener> deviceStateListeners;
    public final Set<TimeChangeEventListener> timeChangeListeners;
    public final Set<NetworkStateListener> networkStateListeners;
    public final Set<PlatformStateListener> platformStateListeners;
    public final Set<CertificateChangeListener> certificateChangeListeners;
    public final Set<AccountChangeListener> accountChangeListeners;
    public final Set<NameChangeListener> nameChangeListeners;

    public EventManager() {
        // Being a HashSet, each set holds a listener once, matched by its equals and hashCode, and
        // the order in which listeners are called is unspecified.
        this.deviceStateListeners = Collections.synchronizedSet(new HashSet<DeviceStateListener>());
        this.timeChangeListeners = Collections.synchronizedSet(new HashSet<TimeChangeEventListener>());
        this.networkStateListeners = Collections.synchronizedSet(new HashSet<NetworkStateListener>());
        this.platformStateListeners = Collections.synchronizedSet(new HashSet<PlatformStateListener>());
        this.certificateChangeListeners = Collections.synchronizedSet(new HashSet<CertificateChangeListener>());
        this.accountChangeListeners = Collections.synchronizedSet(new HashSet<AccountChangeListener>());
        this.nameChangeListeners = Collections.synchronizedSet(new HashSet<NameChangeListener>());
    }

    /**
     * A null listener is logged and then changes nothing, because instanceof is false for null.
     * Removing a listener that was never added has no effect.
     */
    public void deregisterListener(EventListener listener) {
        if (listener == null) {
            Log.error(TAG, "Cannot deregister a null listener");
        }

        // These are separate ifs, not else-ifs, so a listener implementing several interfaces is
        // removed from every matching set.
        if (listener instanceof DeviceStateListener) {
            this.deviceStateListeners.remove(listener);
        }

        if (listener instanceof TimeChangeEventListener) {
            this.timeChangeListeners.remove(listener);
        }

        if (listener instanceof NetworkStateListener) {
            this.networkStateListeners.remove(listener);
        }

        if (listener instanceof PlatformStateListener) {
            this.platformStateListeners.remove(listener);
        }

        if (listener instanceof CertificateChangeListener) {
            this.certificateChangeListeners.remove(listener);
        }

        if (listener instanceof AccountChangeListener) {
            this.accountChangeListeners.remove(listener);
        }

        if (listener instanceof NameChangeListener) {
            this.nameChangeListeners.remove(listener);
        }

    }

    /**
     * A null listener is logged and added nowhere. Registering the same listener twice leaves a
     * single entry, so one deregister call removes it.
     */
    public void registerListener(EventListener listener) {
        if (listener == null) {
            Log.error(TAG, "Cannot register a null listener");
        }

        // Separate ifs again, so a listener implementing, say, both DeviceStateListener and
        // NameChangeListener lands in both sets and gets both kinds of event.
        if (listener instanceof DeviceStateListener) {
            this.deviceStateListeners.add((DeviceStateListener) listener);
        }

        if (listener instanceof TimeChangeEventListener) {
            this.timeChangeListeners.add((TimeChangeEventListener) listener);
        }

        if (listener instanceof NetworkStateListener) {
            this.networkStateListeners.add((NetworkStateListener) listener);
        }

        if (listener instanceof PlatformStateListener) {
            this.platformStateListeners.add((PlatformStateListener) listener);
        }

        if (listener instanceof CertificateChangeListener) {
            this.certificateChangeListeners.add((CertificateChangeListener) listener);
        }

        if (listener instanceof AccountChangeListener) {
            this.accountChangeListeners.add((AccountChangeListener) listener);
        }

        if (listener instanceof NameChangeListener) {
            this.nameChangeListeners.add((NameChangeListener) listener);
        }

    }

    /**
     * The set is copied while its lock is held, so no other thread can change it mid-copy.
     * Iterating over the copy lets a callback on this thread register or deregister listeners
     * without a ConcurrentModificationException, since the lock is reentrant; such changes take
     * effect from the next event.
     */
    public void sendAccountChangedEvent() {
        Log.debug(TAG, "Received account Changed");
        synchronized (accountChangeListeners) {
            Iterator iterator = new HashSet<AccountChangeListener>(this.accountChangeListeners).iterator();

            AccountChangeListener listener;
            while (iterator.hasNext()) {
                listener = (AccountChangeListener) iterator.next();
                Log.debug(TAG, "Firing account Changed to :" + listener);

                // Each call is wrapped separately, so a listener that throws doesn't keep the
                // listeners after it from getting the event.
                try {
                    listener.accountChanged();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling AccountChangeListenr :" + listener, e);
                }
            }

        }
    }

    public void sendCertificateChangedEvent() {
        Log.debug(TAG, "Received certificate Changed");

        // The lock is held for the whole loop, not just the copy, so registrations from other
        // threads wait until every listener has returned.
        synchronized (certificateChangeListeners) {
            Iterator iterator = new HashSet<CertificateChangeListener>(this.certificateChangeListeners).iterator();

            CertificateChangeListener listener;
            while (iterator.hasNext()) {
                listener = (CertificateChangeListener) iterator.next();
                Log.debug(TAG, "Firing certificate Changed to :" + listener);
                try {
                    listener.certificateChanged();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling CertChangeListener :" + listener, e);
                }
            }

        }
    }

    public void sendNameChangedEvent() {
        Log.debug(TAG, "Received name Changed");

        synchronized (nameChangeListeners) {
            Iterator iterator = new HashSet<NameChangeListener>(this.nameChangeListeners).iterator();

            NameChangeListener listener;
            while (iterator.hasNext()) {
                listener = (NameChangeListener) iterator.next();
                Log.debug(TAG, "Firing name Changed to :" + listener);

                try {
                    listener.nameChanged();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling NameChangeListenr :" + listener, e);
                }
            }

        }
    }

    /**
     * Every listener is passed the same snapshot object.
     */
    public void sendOnNetworkEvent(NetworkStateSnapshot snapshot) {
        synchronized (networkStateListeners) {
            Iterator iterator = new HashSet<NetworkStateListener>(this.networkStateListeners).iterator();

            NetworkStateListener listener;
            while (iterator.hasNext()) {
                listener = (NetworkStateListener) iterator.next();

                try {
                    listener.onNetworkEvent(snapshot);
                } catch (Exception e) {
                    // Unlike the account, certificate and name events, this log line records only
                    // the listener, not the exception.
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }
        }
    }

    /**
     * Shares deviceStateListeners with sendOnWakeUpEvent, so a registered device-state listener
     * receives both sleep and wake-up events.
     */
    public void sendOnSleepEvent() {
        synchronized (deviceStateListeners) {
            Iterator iterator = new HashSet<DeviceStateListener>(this.deviceStateListeners).iterator();

            DeviceStateListener listener;
            while (iterator.hasNext()) {
                listener = (DeviceStateListener) iterator.next();

                try {
                    listener.onSleep();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }

        }
    }

    /**
     * Shares platformStateListeners with sendOnStoppingEvent; which of the two is sent depends on
     * the caller.
     */
    public void sendOnStartedEvent() {
        synchronized (platformStateListeners) {
            Iterator iterator = new HashSet<PlatformStateListener>(this.platformStateListeners).iterator();

            PlatformStateListener listener;
            while (iterator.hasNext()) {
                listener = (PlatformStateListener) iterator.next();

                try {
                    listener.onStarted();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }

        }
    }

    /**
     * Called under the same lock as sendOnStartedEvent, so a started and a stopping dispatch on
     * different threads run one after the other rather than interleaving.
     */
    public void sendOnStoppingEvent() {
        synchronized (platformStateListeners) {
            Iterator iterator = new HashSet<PlatformStateListener>(this.platformStateListeners).iterator();

            PlatformStateListener listener;
            while (iterator.hasNext()) {
                listener = (PlatformStateListener) iterator.next();

                try {
                    listener.onStopping();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }

        }
    }

    /**
     * Mirrors sendOnSleepEvent over the same set, calling onWakeUp instead.
     */
    public void sendOnWakeUpEvent() {
        synchronized (deviceStateListeners) {
            Iterator iterator = new HashSet<DeviceStateListener>(this.deviceStateListeners).iterator();

            DeviceStateListener listener;
            while (iterator.hasNext()) {
                listener = (DeviceStateListener) iterator.next();

                try {
                    listener.onWakeUp();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }

        }
    }

    /**
     * Same copy-then-call pattern as the other send methods. A listener added from inside one of
     * these callbacks isn't in the copy, so it first hears the next time change.
     */
    public void sendSystemTimeChangedEvent() {
        synchronized (timeChangeListeners) {
            Iterator iterator = new HashSet<TimeChangeEventListener>(this.timeChangeListeners).iterator();

            TimeChangeEventListener listener;
            while (iterator.hasNext()) {
                listener = (TimeChangeEventListener) iterator.next();
                try {
                    listener.handleSystemTimeChange();
                } catch (Exception e) {
                    Log.error(TAG, "Exception when calling listener :" + listener);
                }
            }
        }
    }
}
