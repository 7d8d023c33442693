/*
 * Publishes an installed app to other devices as an activity plus a set of named properties, and
 * takes it down again. The constructor fixes the asin, the package name and the service
 * description. notify runs an AsyncTask that registers the activity and its properties the first
 * time, then broadcasts every supplied property as changed. revoke runs another AsyncTask that
 * deregisters the activity and all properties. Both tasks share wpActivityKey, which is set on
 * registration and cleared on revoke, so a notify after a revoke registers afresh.
 */
package com.zalsalia.whisperlink.android.util;

import android.os.AsyncTask;

import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.activity.ActivityAccessLevel;
import com.zalsalia.whisperlink.service.activity.ActivityType;
import com.zalsalia.whisperlink.service.activity.BasicActivityKey;
import com.zalsalia.whisperlink.service.activity.WPActivity;
import com.zalsalia.whisperlink.service.event.Property;
import com.zalsalia.whisperlink.services.activity.ActivityRegistrarUtil;
import com.zalsalia.whisperlink.services.event.WPENPublisherUtil;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A convenience class to notify an app installation.
 */

public class InstallNotification {
    public static final String TAG = "InstallNotification";

    public final String asin;
    public final String packageName;
    /**
     * Serves as the publisher identity for every property call, and its sid becomes the activity
     * key.
     */
    public final Description description;

    // Well known Property keys
    /**
     * The key of a property whose value is the title of an app.
     */
    public static final String TITLE = "title";

    /**
     * The key of a property whose value is a uri which can be used to
     * receive an image.
     */
    public static final String IMAGE_URI = "image_uri";

    public static final String SUBTITLE = "wp_av_subtitle";

    public static final String HIDE_NOWPLAYING = "wp_av_hide_now_playing";

    /**
     * Key of the registered activity. In this class it is read and written only inside
     * synchronized(this) blocks, and null means nothing is registered yet or it was revoked.
     */
    public BasicActivityKey wpActivityKey;

    /**
     * Constructor.
     * 
     * @param asin The ASIN of the app.
     * @param packageName The package name of the app.
     */
    public InstallNotification(String asin, String packageName) {
        // Passing null makes the three-argument constructor build the default description from
        // packageName.
        this(asin, packageName, null);
    }

    /**
     * @param asin The ASIN of the app.
     * @param packageName The package name of the app.
     * @param description the Description of the service offered by the app.
     */
    public InstallNotification(String asin, String packageName, Description description) {
        // Both checks throw before any field is set, so a constructed instance always has a
        // non-empty asin and packageName.
        if (StringUtil.isEmpty(asin)) {
            throw new IllegalArgumentException("asin cannot be empty.");
        }
        if (StringUtil.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName cannot be empty.");
        }
        this.asin = asin;
        this.packageName = packageName;

        if (description == null) {
            // The default description uses the package name as its sid.
            this.description = getDefaultServiceDescripton(packageName);
        } else {
            this.description = description;
        }
    }

    /**
     * Notify an app installation.
     * 
     * @param basicProperties The properties of the app.
     */
    public void notify(Map<String, String> basicProperties) {
        // Rejected on the caller's thread, before any background task starts.
        if (basicProperties == null || basicProperties.isEmpty()) {
            throw new IllegalArgumentException("properties cannot be empty.");
        }
        (new NotifyTask()).execute(basicProperties);
    }

    /**
     * Remove a previously issued notification.
     */
    public void revoke() {
        (new RevokeTask()).execute();
    }

    private Description getDefaultServiceDescripton(String sid) {
        Description description = new Description();
        description.sid = sid;
        Log.debug(TAG, TextHelper.buildString("Generated sid:").append(description.sid)
                .toString());
        // The access level is a bit mask: ACCOUNT and HIDDEN are combined with OR, so both flags
        // are set in one int.
        description.accessLevel = AccessLevel.ACCOUNT.getValue() | AccessLevel.HIDDEN.getValue();
        Log.debug(TAG, TextHelper.buildString("accessLevel:").append(description.accessLevel)
                .toString());
        return description;
    }

    private void registerProperties(Map<String, String> properties) {
        Log.debug(TAG, "registerProperties");

        List<Property> basicProperties = new ArrayList<Property>();
        List<Property> miscProperties = new ArrayList<Property>();

        for (Map.Entry<String, String> entry : properties.entrySet()) {
            // Only the IMAGE_URI entry goes to the extended list; every other key, TITLE included,
            // goes to the basic list. Example: {title, image_uri} gives one basic and one extended
            // property.
            if (IMAGE_URI.equals(entry.getKey())) {
                miscProperties.add(new Property(IMAGE_URI, entry.getValue()));
            } else {
                basicProperties.add(new Property(entry.getKey(), entry.getValue()));
            }
        }

        /* Register properties */
        if (false == basicProperties.isEmpty()) {
            // Reached only when at least one non-image entry exists, so no call is made for an
            // empty group.
            WPENPublisherUtil.registerProperties(description, basicProperties);
        }

        if (false == miscProperties.isEmpty()) {
            WPENPublisherUtil.registerExtendedProperties(description, miscProperties);
        }
    }

    private void broadcastProperties(Map<String, String> properties) {
        Log.debug(TAG, "broadcastProperties");
        List<Property> changedProperties = new ArrayList<Property>();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            // Unlike registration, the image uri is sent with the rest here, so every entry is
            // reported as changed on each notify.
            changedProperties.add(new Property(entry.getKey(), entry.getValue()));
        }

        if (false == changedProperties.isEmpty()) {
            WPENPublisherUtil.propertiesChanged(description, changedProperties);
        }
    }

    private void deregisterActivity() {
        // Shares the lock with registerWPActivity, so a revoke and a notify running on different
        // tasks cannot interleave their reads and writes of wpActivityKey.
        synchronized (this) {
            Log.debug(TAG, "Deregistering activity");
            if (null != wpActivityKey) {
                ActivityRegistrarUtil.getInstance().deregisterActivity(wpActivityKey);
                // Clearing the key lets the next notify register the activity and properties
                // again.
                wpActivityKey = null;
            }
        }
    }

    private void registerWPActivity(Map<String, String> properties) {
        synchronized (this) {
            Log.debug(TAG, "registerWPActivity");
            // Registration happens only on the first notify, or the first after a revoke. Later
            // calls skip registerProperties and rely on broadcastProperties alone.
            if (wpActivityKey == null) {
                registerProperties(properties);

                // The activity key is the description's sid, which is the package name when the
                // default description is used.
                wpActivityKey = new BasicActivityKey(description.sid);

                WPActivity activity = new WPActivity(wpActivityKey, ActivityType.DAC);
                activity.accessLevel = ActivityAccessLevel.CONTROL;
                activity.storeId = asin;
                activity.applicationId = packageName;

                // register activity
                ActivityRegistrarUtil.getInstance().registerActivity(activity);
            }
        }
    }

    public class NotifyTask extends AsyncTask<Map<String, String>, Void, Void> {

        /**
         * Private constructor, so tasks are created only by notify and revoke.
         */
        private NotifyTask() {
        }

        /**
         * Only the first map passed to execute is used; notify always passes exactly one.
         */
        @Override
        public Void doInBackground(Map<String, String>... properties) {
            // register wpactivity
            registerWPActivity(properties[0]);
            // Runs after registration, so the first broadcast follows the registration of the same
            // properties.
            broadcastProperties(properties[0]);
            return null;
        }
    }

    public class RevokeTask extends AsyncTask<Void, Void, Void> {

        private RevokeTask() {
        }

        /**
         * The activity is removed first, then every property registered under the description.
         */
        @Override
        public Void doInBackground(Void... params) {
            // deregister activity
            deregisterActivity();
            // deregister properties
            WPENPublisherUtil.deregisterAllProperties(description);
            return null;
        }
    }
}
