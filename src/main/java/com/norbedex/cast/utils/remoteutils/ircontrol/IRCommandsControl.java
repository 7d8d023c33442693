/*
 * Loads infrared button codes for one brand from a SQLite database into a map from button name to
 * a comma-separated string. readCommands stores the brand and starts a background task. That task
 * opens the database once, reads the table named after the brand, and rebuilds commands through
 * prepareCommand. Callers read the public commands map directly, so it keeps its previous contents
 * until the task has finished.
 */
package com.norbedex.cast.utils.remoteutils.ircontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.norbedex.cast.data.DBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IRCommandsControl {
    private static IRCommandsControl instance = null;
    private static Context ctx;
    private String brand;

    private DBHelper mDBHelper;
    private SQLiteDatabase mDb;

    public HashMap<String, String> commands = new HashMap<>();

    public static IRCommandsControl getInstance(Context context) {
        // The static context is replaced on every call, so a later initDBIfNull uses the latest
        // context passed in.
        IRCommandsControl.ctx = context;
        if (instance == null) {
            instance = new IRCommandsControl();
        }

        return instance;
    }

    public void readCommands(String brand) {
        this.brand = brand;
        new readCommandsAsync().execute();
    }

    public void initDBIfNull() {
        // mDBHelper is assigned before the create and open attempts, so this setup runs at most
        // once per instance even when either step throws.
        if (mDBHelper == null) {
            mDBHelper = new DBHelper(ctx);

            try {
                mDBHelper.createDataBase();
            } catch (IOException mIOException) {
            }

            try {
                mDBHelper.openDataBase();
            } catch (SQLException mSQLException) {
            }
        }
    }

    /**
     * Needs at least four hex words, or remove throws IndexOutOfBoundsException, and parseInt
     * throws on non-hex text. Example "0000 006D 0000 0002 0010 0020": the time unit is 0x6D =
     * 109, the durations 16 and 32 become 416 and 832, 1000000 / (109 * 0.241246) truncates to
     * 38028, and the result is "38028,416,832," with a trailing comma. A time unit of 0 divides a
     * double by zero and casts Infinity to Integer.MAX_VALUE.
     */
    public String prepareCommand(String code) {
        ArrayList commands = new ArrayList<String>(Arrays.asList(code.split(" ")));

        // Drops the first word; the second word is kept as the time unit.
        commands.remove(0);

        String timeUnitStr = (String) commands.remove(0);
        int timeUnit = Integer.parseInt(timeUnitStr, 16);

        // The third and fourth words are dropped, so only the durations remain.
        commands.remove(0);
        commands.remove(0);

        for(int i = 0; i < commands.size(); i++)
            commands.set(i,
                    Integer.toString(
                            26 * Integer.parseInt((String) commands.get(i), 16)
                    )
            );

        // carrier frequency derived from the time unit, put in front of the durations
        commands.add(0, String.valueOf( (int) (1000000 / (timeUnit * 0.241246)) ));

        String res = "";

        for (Object command : commands)
            res += command + ",";

        return res;
    }

    public class readCommandsAsync extends AsyncTask<Void, Void, Void> {
        private Cursor c;

        private readCommandsAsync() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint("Range")
        public Void doInBackground(Void... voids) {
            try  {
                initDBIfNull();

                mDb = mDBHelper.getReadableDatabase();

                try {
                    // A name containing a space is quoted as a table name, with single quotes
                    // doubled. Other names go through query as a plain table name.
                    if (brand.contains(" ")) {
                        c = mDb.rawQuery("SELECT * FROM '" + brand.replace("'", "''") + "';", null);
                    } else {
                        c = mDb.query(brand, null, null, null,
                                null, null, null);
                    }
                } catch (Exception ex) {
                    // Any failure of the first attempt is retried once with the unquoted table
                    // name.
                    c = mDb.query(brand, null, null, null,
                            null, null, null);
                }

                if (c.getCount() > 0) {
                    // A new map replaces the old one only when rows exist, so an empty table
                    // leaves the previous brand's commands in place.
                    commands = new HashMap<>();

                    while (c.moveToNext()) {
                        commands.put(
                                c.getString(
                                        c.getColumnIndex("button")
                                ),
                                prepareCommand(
                                        c.getString(
                                                c.getColumnIndex("code")
                                        )
                                )
                        );
                    }

                    c.close();
                }
            } catch (Exception ex) {

            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
        }
    }
}
