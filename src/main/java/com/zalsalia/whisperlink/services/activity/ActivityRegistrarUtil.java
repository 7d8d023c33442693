/*
 * Wraps the four Activity Registrar calls this device makes. Each public method puts its one
 * Thrift call into a Call and passes it to call. call builds a LOCAL-access Description for the
 * registrar's sid, connects, runs the call and closes the connection whatever happens. A
 * TException from either connecting or calling comes back to callers as null, never as a throw.
 */
package com.zalsalia.whisperlink.services.activity;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.activity.ActivityManagerConstants;
import com.zalsalia.whisperlink.service.activity.ActivityRegistrar;
import com.zalsalia.whisperlink.service.activity.ActivityRegistrarSubscription;
import com.zalsalia.whisperlink.service.activity.BasicActivityKey;
import com.zalsalia.whisperlink.service.activity.WPActivity;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

/**
 * Calls the local Activity Registrar for this device; each call opens its own connection, and a
 * failed call is logged and answered with null.
 */
public class ActivityRegistrarUtil {
    public static final String TAG = "ActivityRegistrarUtil";
    /**
     * Created once, eagerly; getInstance always returns this same object, which holds no state.
     */
    private static final ActivityRegistrarUtil INSTANCE = new ActivityRegistrarUtil();

    public static ActivityRegistrarUtil getInstance() {
        return INSTANCE;
    }

    /**
     * One registrar operation; R is Void for operations with no result.
     */
    private interface Call<R> {
        R run(ActivityRegistrar.Iface registrar) throws TException;
    }

    private <R> R call(String name, Call<R> call) {
        // A fresh description and connection for every call, so concurrent callers share nothing
        // here.
        Description description = new Description();
        description.sid = ActivityManagerConstants.ACTIVITY_REGISTRAR_IDENTIFIER;
        description.accessLevel = AccessLevel.LOCAL.getValue();
        Connection<ActivityRegistrar.Iface, ActivityRegistrar.Client> connection =
                new Connection<ActivityRegistrar.Iface, ActivityRegistrar.Client>(description, new ActivityRegistrar.Client.Factory());
        try {
            // connect supplies the client that run receives; a TException from either one is
            // caught below.
            return call.run(connection.connect());
        } catch (TException e) {
            Log.error(TAG, "Activity Registrar call failed: " + name, e);
            return null;
        } finally {
            // Closed even when run throws an unchecked exception, which is not caught and reaches
            // the caller.
            connection.close();
        }
    }

    public void registerActivity(final WPActivity activity) {
        call("registerActivity", new Call<Void>() {
            public Void run(ActivityRegistrar.Iface registrar) throws TException {
                // The local device is looked up again on every call and sent along with the
                // activity.
                registrar.registerActivity(WhisperLinkUtil.getLocalDevice(false), activity);
                return null;
            }
        });
    }

    public void deregisterActivity(final BasicActivityKey key) {
        call("deregisterActivity", new Call<Void>() {
            public Void run(ActivityRegistrar.Iface registrar) throws TException {
                registrar.deregisterActivity(WhisperLinkUtil.getLocalDevice(false), key);
                return null;
            }
        });
    }

    public ActivityRegistrarSubscription renewSubscriptions(final DeviceCallback callback) {
        return call("renewSubscriptions", new Call<ActivityRegistrarSubscription>() {
            public ActivityRegistrarSubscription run(ActivityRegistrar.Iface registrar) throws TException {
                // Gives null on failure and also when the registrar itself returns null; callers
                // cannot tell the two apart.
                return registrar.renewSubscriptions(callback);
            }
        });
    }

    public void cancelSubscriptions(final DeviceCallback callback) {
        call("cancelSubscriptions", new Call<Void>() {
            public Void run(ActivityRegistrar.Iface registrar) throws TException {
                registrar.cancelSubscriptions(callback);
                return null;
            }
        });
    }
}
