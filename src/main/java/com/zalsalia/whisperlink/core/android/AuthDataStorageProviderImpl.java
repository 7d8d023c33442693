/*
 * Stores device authentication records in a local SQLite table keyed by uuid, each record held as
 * a compact-protocol Thrift blob. start() must run first: it opens the writable database into a
 * static field that every instance shares, and stop() closes it and clears that field. Before
 * start, or after stop, the write methods hit a null database, catch the exception and return
 * false, and getAllEntries returns an empty map. Inserts and replacements that overrun the 10 MB
 * size cap drop and recreate the table, so every stored record is lost.
 */
package com.zalsalia.whisperlink.core.android;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsalia.whisperlink.platform.AuthDataStorageProvider;
import com.zalsalia.whisperlink.platform.authentication.DeviceAuthenticationRecord;
import com.zalsalia.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link SQLiteOpenHelper} implementation of the {@link AuthDataStorageProvider} interface.
 * 
 */
public class AuthDataStorageProviderImpl extends SQLiteOpenHelper implements
		AuthDataStorageProvider {
	
	/**
	 * TAG
	 * 
	 */
	public static final String TAG = "AuthDataStorageProviderImpl";
	
	/**
	 * Name of the Database.
	 * 
	 */
	public static final String AUTH_DATA_DB_NAME = "knownDeviceData.db";
	
	/**
	 * Current version number.
	 * 
	 */
	public static final int AUTH_DATA_DB_VERSION = 1;
	
	/**
	 * Maximum database size, 10 MB
	 * 
	 */
	public static final int MAXIMUM_SIZE_IN_BYTES = 10 * 1024 * 1024;
	
	/**
	 * Table name.
	 * 
	 */
	public static final String AUTH_DATA_TABLE_NAME = "deviceAuthRecords";
	
	/**
	 * Field Unique ID
	 * 
	 * Primary Key
	 * 
	 */
	public static final String COLUMN_NAME_UUID = "uuid";
	
	/**
	 * Field Device Authentication Record
	 * 
	 */
	public static final String COLUMN_NAME_AUTH_DATA = "authdata";
	
	/**
	 * Create Table Command
	 * 
	 */
	public static final String CREATE_TABLE_COMMAND = "CREATE TABLE " + AUTH_DATA_TABLE_NAME
			+ "( " + COLUMN_NAME_UUID + " TEXT PRIMARY KEY," + COLUMN_NAME_AUTH_DATA + " BLOB )";
	
	/**
	 * Its result only gives the initial capacity of the map that getAllEntries builds.
	 */
	public static final String COUNT_ALL_COMMAND = "SELECT COUNT(*) FROM " + AUTH_DATA_TABLE_NAME;
	
	/**
	 * Drop Table Command
	 * 
	 */
	public static final String DROP_TABLE_COMMAND = "DROP TABLE IF EXISTS "
			+ AUTH_DATA_TABLE_NAME;
	
	/**
	 * Get All Entries Command
	 * 
	 */
	public static final String GET_ALL_COMMAND = "SELECT * FROM " + AUTH_DATA_TABLE_NAME;
	
	/**
	 * Both directions use the compact protocol, so a stored blob always deserializes with the
	 * matching format; these objects are shared by every instance.
	 */
	public static final TSerializer SERIALIZER = new TSerializer(
			new TCompactProtocol.Factory());
	
	public static final TDeserializer DESERIALIZER = new TDeserializer(
			new TCompactProtocol.Factory());
	
	/**
	 * Static, so start and stop on any instance change the database that every instance uses.
	 */
	public static SQLiteDatabase database;
	
	public static boolean started = false;
	
	public AuthDataStorageProviderImpl(Context context) {
	
		super(context, AUTH_DATA_DB_NAME, null, AUTH_DATA_DB_VERSION);
		// The flag is static too, so making a new instance makes getAllEntries refuse to read
		// until start is called again.
		started = false;
	}
	
	@Override
	public boolean addRecord(final String uuid, final DeviceAuthenticationRecord authRecord) {
	
		final ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_UUID, uuid);
		try {
			values.put(COLUMN_NAME_AUTH_DATA, SERIALIZER.serialize(authRecord));
		} catch (TException e) {
			Log.error(TAG, "Unable to serialize DeviceAuthenticationRecord");
			return false;
		}
		long result;
		try {
			// CONFLICT_FAIL rejects a uuid that is already stored; that gives false either as a -1
			// result or through the generic catch below.
			result = database.insertWithOnConflict(AUTH_DATA_TABLE_NAME, null, values,
					SQLiteDatabase.CONFLICT_FAIL);
		} catch (SQLiteFullException e) {
			Log.error(TAG, "Device Authentication table grew too large! Purging table");
			// Drops and recreates the table, so every record is lost; this record is not retried
			// and the call reports false.
			onUpgrade(database, 1, 1);
			return false;
		} catch (Exception e) {
			Log.error(TAG, "Exception adding record in table.", e);
			return false;
		}
		
		// The insert returns the new row id, or -1 on failure.
		return result != -1;
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AuthDataStorageProvider#getAllEntries()
	 */
	@Override
	public Map<String, DeviceAuthenticationRecord> getAllEntries() {
	
		if (started) {
			// 16 is used only when the count query fails; the value only sizes the map and never
			// limits how many rows are read.
			int count = 16;
			Cursor countC = null;
			try {
				countC = database.rawQuery(COUNT_ALL_COMMAND, null);
				if (countC.moveToFirst()) {
					count = countC.getInt(0);
				}
			} catch (Exception e) {
				Log.error(TAG, "Error attempting to count rows in database.", e);
			} finally {
				if (countC != null) {
					countC.close();
				}
			}
			
			final Map<String, DeviceAuthenticationRecord> result = new HashMap<String, DeviceAuthenticationRecord>(
					count);
			Cursor TCompactProtocol = null;
			try {
				TCompactProtocol = database.rawQuery(GET_ALL_COMMAND, null);
				
				if (TCompactProtocol.moveToFirst()) {
					do {
						DeviceAuthenticationRecord record = new DeviceAuthenticationRecord();
						try {
							// Column 1 is authdata, because SELECT * follows the CREATE TABLE
							// order of uuid then authdata.
							DESERIALIZER.deserialize(record, TCompactProtocol.getBlob(1));
						} catch (TException e) {
							Log.error(TAG, "Failed to deserialize record for " + TCompactProtocol.getString(0));
							// Inside a do-while, continue jumps to the loop test, so moveToNext
							// still runs and the bad row is simply left out.
							continue;
						}
						result.put(TCompactProtocol.getString(0), record);
					} while (TCompactProtocol.moveToNext());
				}
			} catch (Exception e) {
				// A failure partway through returns the records gathered so far.
				Log.error(TAG, "Error attempting to get all entries in table.", e);
			} finally {
				if (TCompactProtocol != null) {
					TCompactProtocol.close();
				}
			}
			return result;
		} else {
			Log.error(TAG, "Database not started! Unable to getAllEntries");
			return new HashMap<String, DeviceAuthenticationRecord>(0);
		}
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AuthDataStorageProvider#isStarted()
	 */
	@Override
	public synchronized boolean isStarted() {
	
		return started;
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
	
		// SQLiteOpenHelper calls this only when it first creates the database file.
		db.execSQL(CREATE_TABLE_COMMAND);
	}
	
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	
		// Also used as the purge when the table is full, with version 1 to 1.
		db.execSQL(DROP_TABLE_COMMAND);
		onCreate(db);
	}
	
	@Override
	public boolean removeRecord(final String uuid) {
	
		int result;
		try {
			// Deletes by primary key, so at most one row matches.
			result = database.delete(AUTH_DATA_TABLE_NAME, COLUMN_NAME_UUID + "=?",
					new String[]{ uuid });
		} catch (Exception e) {
			Log.error(TAG, "Exception deleting record in table.", e);
			return false;
		}
		// delete returns the number of rows removed, never -1, so this is true whenever no
		// exception occurs, even if no row had that uuid.
		return result != -1;
	}
	
	@Override
	public boolean replaceRecord(final String uuid, final DeviceAuthenticationRecord authRecord) {
	
		final ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_UUID, uuid);
		try {
			values.put(COLUMN_NAME_AUTH_DATA, SERIALIZER.serialize(authRecord));
		} catch (TException e) {
			Log.error(TAG, "Unable to serialize DeviceAuthenticationRecord");
			return false;
		}
		long result;
		try {
			// replace overwrites the row with the same uuid, so unlike addRecord it accepts a uuid
			// that is already stored.
			result = database.replace(AUTH_DATA_TABLE_NAME, null, values);
		} catch (SQLiteFullException e) {
			Log.error(TAG, "Device Authentication table grew too large! Purging table");
			onUpgrade(database, 1, 1);
			return false;
		} catch (Exception e) {
			Log.error(TAG, "Exception replacing record in table.", e);
			return false;
		}
		
		return result != -1;
	}
	
	/**
	 * Opens the writable database, closing a previously opened one first.
	 * 
	 * @see com.zalsalia.whisperlink.platform.AuthDataStorageProvider#start()
	 */
	@Override
	public synchronized void start() {
	
		try {
			// close() on the helper closes the database it opened earlier, so calling start twice
			// does not leave two connections open.
			if (database != null) {
				close();
			}
			database = getWritableDatabase();
			// Growing past this cap raises SQLiteFullException, which addRecord and replaceRecord
			// catch to purge the table.
			database.setMaximumSize(MAXIMUM_SIZE_IN_BYTES);
			started = true;
		} catch (Exception e) {
			// On failure the error is only logged and started is not set here.
			Log.error(TAG, "Error occured attempting to open databse", e);
		}
	}
	
	/**
	 * @see com.zalsalia.whisperlink.platform.AuthDataStorageProvider#stop()
	 */
	@Override
	public synchronized void stop() {
	
		try {
			close();
		} catch (Exception e) {
			Log.error(TAG, "Unable to close database!", e);
		}
		// Clearing the shared reference makes later writes fail with false instead of touching a
		// closed database.
		database = null;
		started = false;
	}
	
}
