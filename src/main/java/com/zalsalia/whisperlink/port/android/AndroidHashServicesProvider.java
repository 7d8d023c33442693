/*
 * Keeps a SQLite table that maps a hash string to a serialized list of service Descriptions, one
 * row per hash. start() must run first: it opens the writable database into the shared database
 * field, and stop() closes and clears it. Adding serializes the list and inserts it, treating a
 * repeated hash as a conflict, while reading deserializes the blob and deletes rows that fail to
 * decode. Size is bounded two ways: a full database on insert, or a row count above the limit in
 * countAndPurge, drops and recreates the whole table through onUpgrade.
 */
package com.zalsalia.whisperlink.port.android;

import org.apache.thrift.TException;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.platform.HashServicesProvider;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.SerializeUtil;
import com.zalsalia.whisperlink.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of HashServicesProvider.
 * Persists a services list for each hash in a SQLite database.
 */
public class AndroidHashServicesProvider extends SQLiteOpenHelper implements HashServicesProvider {
    public static final String TAG = "AndroidHashServicesProvider";

    /**
     * Returned when serialization fails, arguments are missing or an unexpected database error is
     * caught; addOneEntry uses the matching literal -1.
     */
    public static final long INVALID_ID = -1;
    /**
     * Returned when the hash already has a row; addOneEntry uses the matching literal -2.
     */
    public static final long INSERT_CONFLICT = -2;
    /**
     * Byte limit passed to setMaximumSize when the table is created; inserts beyond it raise
     * SQLiteFullException, which addOneEntry answers by wiping the table.
     */
    public static final long MAX_DATABASE_SIZE = 1000000;

    public static final String BLOB_TYPE = " BLOB";
    public static final String COMMA_SEPARATOR = ",";

    /**
     * The hash column is the primary key, so a second insert for the same hash violates the
     * constraint and is reported as INSERT_CONFLICT.
     */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + HashServicesEntry.TABLE_NAME + " (" +
                    HashServicesEntry.COLUMN_NAME_HASH + " TEXT PRIMARY KEY" +
                    COMMA_SEPARATOR + HashServicesEntry.COLUMN_NAME_SERVICES + BLOB_TYPE +
                    " )";

    public static final String SQL_DROP_TABLE =
            "DROP TABLE IF EXISTS " + HashServicesEntry.TABLE_NAME;

    public static final String WP_HASHSERVICES_DB_NAME = "hashservices.db";
    public static final int WP_HASHSERVICES_DB_VERSION = 1;

    /**
     * Null until start() succeeds and again after stop(); every query and write goes through this
     * field.
     */
    public SQLiteDatabase database;

    /**
     * Constructs a new AndroidHashServicesProvider object.
     * @param context Context to use to access database.
     */
    public AndroidHashServicesProvider(Context context) {
        super(context, WP_HASHSERVICES_DB_NAME, null, WP_HASHSERVICES_DB_VERSION);
    }

    public static final int HASH_INDEX = 0;
    public static final int SERVICES_INDEX = 1;

    public static final String[] DEFAULT_PROJECTION = {
            HashServicesEntry.COLUMN_NAME_HASH,
            HashServicesEntry.COLUMN_NAME_SERVICES
    };

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#addHashServices(String,
      * List<Description>)
     */
    @Override
    public long addHashServices(String hash, List<Description> services) {
        byte[] serializedData;
        try {
            serializedData = SerializeUtil.serializeServices(services);
        } catch (TException e) {
            Log.error(TAG, "Failed to serialize services", e);
            return INVALID_ID;
        }

        return addOneEntry(database, hash, serializedData);
    }

    /**
     * Returns the new row id, INVALID_ID for a null database, empty hash or null blob, -2 when the
     * hash already exists, and -1 when any other exception is caught.
     */
    private long addOneEntry(SQLiteDatabase database, String hash, byte[] blob) {
        // each entry requires both hash and services data
        if (database == null || StringUtil.isEmpty(hash) || blob == null) {
            Log.error(TAG, "Fail to add one entry, invalid arguments");
            return INVALID_ID;
        }

        long rowID = -1;
        // database supports values as primitives and object byte array
        ContentValues values = new ContentValues();

        values.put(HashServicesEntry.COLUMN_NAME_HASH, hash);
        values.put(HashServicesEntry.COLUMN_NAME_SERVICES, blob);
        try {
            // an entry with the same hash makes the insertion fail
            rowID = database.insertWithOnConflict(HashServicesEntry.TABLE_NAME, null, values,
                    SQLiteDatabase.CONFLICT_FAIL);
        } catch (SQLiteFullException e) {
            Log.error(TAG, "Database is full, drop all the tables and recreate again");
            // recreate empty tables and try to save again
            onUpgrade(database, 1, 1);
            // The table is empty after onUpgrade, so this retry stores only this entry; an
            // exception thrown here is not caught by the clauses below and reaches the caller.
            rowID = database.insertWithOnConflict(
                    HashServicesEntry.TABLE_NAME, null, values,
                    SQLiteDatabase.CONFLICT_FAIL);
        } catch (SQLiteConstraintException e) {
            // Insert conflict hit, ignore the second insertion.
            Log.info(TAG, "Insertion conflict hit, ignore. hash=" + hash);
            rowID = -2;
        } catch (Exception e) {
            Log.error(TAG, "Unknown SQLite database exception", e);
        }

        return rowID;
    }

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#getServicesByHash(
      * String)
     */
    @Override
    @NotNull
    public List<Description> getServicesByHash(String hash) {
        Cursor cursor = null;
        try {
            // Looks up the row for this hash; if start() has not run, the null database throws
            // here and the catch below turns that into an empty list.
            cursor = database.query(
                    HashServicesEntry.TABLE_NAME,
                    DEFAULT_PROJECTION, HashServicesEntry.COLUMN_NAME_HASH
                    + "=?", new String[] {
                            hash
                    }, null, null, null
                    );
            if (cursor != null && cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(SERVICES_INDEX);
                // A null or zero-length blob counts as no services.
                if (data != null && data.length != 0) {
                    try {
                        return SerializeUtil.deserializeServices(data);
                    } catch (TException e) {
                        Log.error(TAG, "Failed to de-serialize services hash data", e);
                        // Removes the undecodable row so later lookups do not hit it again; the
                        // method then falls through to the empty list.
                        deleteHashServices(hash);
                    }
                }
            }

        } catch (Exception e) {
            Log.error(TAG, "Fail to query database", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Misses, empty blobs, decode errors and query errors all end here, so callers get an
        // empty list instead of null.
        return Collections.emptyList();
    }

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#deleteHashServices(String)
     */
    @Override
    public int deleteHashServices(String hash) {
        int rowsDeleted = 0;
        if (database == null) {
            Log.error(TAG, "Failed to delete the hash, database is null.");
            return rowsDeleted;
        }
        Log.info(TAG, "Deleting entry with hash " + hash);
        // Outside the not-started case, the result is the number of rows removed, at most 1
        // because hash is the primary key.
        rowsDeleted = database
                .delete(HashServicesEntry.TABLE_NAME, HashServicesEntry.COLUMN_NAME_HASH + "=?",
                        new String[] { hash
                        });
        return rowsDeleted;
    }

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#hasHash(String)
     */
    @Override
    public boolean hasHash(String hash) {
        String foundEntryHash = null;
        Cursor cursor = null;

        try {
            cursor = database
                    .query(HashServicesEntry.TABLE_NAME, new String[] {
                            HashServicesEntry.COLUMN_NAME_HASH
                    }, HashServicesEntry.COLUMN_NAME_HASH
                            + "=?", new String[] {
                                    hash
                            }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                foundEntryHash = cursor.getString(HASH_INDEX);
            }
        } catch (Exception e) {
            Log.error(TAG, "Fail to query database", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // True only when a row with this hash was found and its stored hash is non-empty; query
        // errors give false.
        return (!StringUtil.isEmpty(foundEntryHash));
    }

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#start()
     */
    @Override
    public void start() {
        try {
            // close the previous database before getting it again
            if (database != null) {
                // Closing first means calling start() twice reopens the database instead of
                // keeping the old handle.
                close();
            }
            // On first creation this runs onCreate, which builds the table and sets the size
            // limit.
            database = getWritableDatabase();
        } catch (Exception e) {
            Log.error(TAG, "Failed to get the database", e);
        }
    }

    /*
     * (non-Javadoc)
     * @see HashServicesProvider#stop()
     */
    @Override
    public void stop() {
        close();
        // With the field cleared, deleteHashServices and countAndPurge return early and
        // addHashServices returns INVALID_ID until start() runs again.
        database = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
        // Caps the file at MAX_DATABASE_SIZE bytes, so growth ends in SQLiteFullException instead
        // of continuing.
        db.setMaximumSize(MAX_DATABASE_SIZE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // also called when db is full or too large: delete the old
        // data and recreate the table
        db.execSQL(SQL_DROP_TABLE);
        // Both version changes and purges discard every stored hash; the version arguments are not
        // read.
        onCreate(db);
    }

    /*
       * (non-Javadoc)
       * @see HashServicesProvider#countAndPurge(int)
       */
    @Override
    public void countAndPurge(int entryCount) {
        if (database == null) {
            Log.error(TAG, "Need to start the hash services provider first");
            return;
        }
        // The count and any drop and recreate run in one transaction and commit together.
        database.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = database
                    .query(HashServicesEntry.TABLE_NAME,
                            new String[] { HashServicesEntry.COLUMN_NAME_HASH
                            }, null,
                            null, null, null,
                            null
                    );
            Log.debug(TAG, "count of database=" + cursor.getCount());
            // delete the entire table
            if (cursor.getCount() > entryCount) {
                // Example: with entryCount 500, 501 rows empty the whole table while exactly 500
                // leave it untouched; rows are never trimmed one at a time.
                onUpgrade(database, 1, 1);
            }

            // Without this mark endTransaction rolls back, so an exception in the query or drop
            // leaves the table as it was.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.error(TAG, "Fail to commit transaction to count and purge database", e);
        } finally {
            database.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }

    }
}
