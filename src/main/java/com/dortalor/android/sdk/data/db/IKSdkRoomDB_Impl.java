/*
 * Connects IKSdkRoomDB to Room. createOpenDelegate hands Room an IKSdkRoomOpenDelegate, and once
 * the schema is open the delegate calls notifyOpen to start the invalidation tracker on that
 * connection. The tracker and clearAllTables both work on TABLES. commonAdsDao builds the DAO once
 * for each database object.
 */
package com.dortalor.android.sdk.data.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;
import com.dortalor.sdk.ik_sdk.database.IKSdkDbDaoImpl;

/**
 * The implementation of IKSdkRoomDB that Room instantiates (by this name) for
 * Room.databaseBuilder: its open delegate, its invalidation tracker over all tables and its DAO.
 */
public final class IKSdkRoomDB_Impl extends IKSdkRoomDB {
    /**
     * Must name every entity table exactly; a table missing here is neither watched for changes
     * nor emptied by clearAllTables.
     */
    private static final String[] TABLES = {"ik_sdk_user_billing_config", "ik_sdk_data_o_lc",
            "ik_prod_first_config", "ik_sdk_open_config", "ik_sdk_banner_config", "ik_sdk_native_config",
            "ik_sdk_default_config", "ik_sdk_reward_config", "ik_sdk_inter_config", "ik_prod_open_config",
            "ik_prod_widget_config", "ik_prod_inter_config", "ik_prod_reward_config", "ik_sdk_gk",
            "ik_sdk_custom_ncl_config", "ik_sdk_mrec_config", "ik_sdk_banner_inline_config",
            "ik_sdk_banner_cl_config", "ik_sdk_native_fs_config", "ik_sdk_audio_icon", "ik_sdk_banner_cl_custom",
            "ik_sdk_reward_inter_config", "ik_sdk_hp5_config"};

    private volatile IKSdkDbDAO dao;

    /** Called by IKSdkRoomOpenDelegate once the schema is open and valid. */
    static void notifyOpen(IKSdkRoomDB_Impl database, SQLiteConnection connection) {
        // Change notifications begin only after the tracker is set up on the open connection.
        database.internalInitInvalidationTracker(connection);
    }

    @NonNull
    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return new IKSdkRoomOpenDelegate(this);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows of every table in TABLES; the false flag tells Room there are no
        // foreign keys to handle while clearing.
        performClear(false, TABLES);
    }

    @Override
    public IKSdkDbDAO commonAdsDao() {
        // Double-checked locking: the volatile field lets the first check skip the lock once the
        // DAO exists, and the second check inside the lock stops two threads that both saw null
        // from building two DAOs.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) dao = new IKSdkDbDaoImpl(this);
            }
        }
        return dao;
    }
}
