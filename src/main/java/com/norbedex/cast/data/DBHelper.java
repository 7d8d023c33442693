/*
 * Builds a per-brand lookup store in two steps. createDataBase imports the bundled text asset
 * inside one transaction, and openDataBase then opens the file. onCreate declares no schema, so
 * tables exist only as the asset names them. Callers must therefore run createDataBase before they
 * query anything.
 */
package com.norbedex.cast.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The IR code database: one table per brand with the columns button and code (Pronto hex). It is
 * built once from the plain data file assets/ir_codes.txt (brand, button, code; tab-separated).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ir_codes.db";
    private static final String ASSET = "ir_codes.txt";
    private final Context context;

    public DBHelper(Context context) {
        // Database version 1 with no cursor factory. onCreate and onUpgrade do nothing, so raising
        // the version number does not rebuild any table.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Fills the database from the asset unless an earlier run did. */
    public void createDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Any table other than android_metadata means an earlier run already imported, so the
        // method returns. A changed asset therefore never reaches a database that is already
        // filled.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> ?",
                new String[]{"android_metadata"})) {
            if (tables.getCount() > 0) {
                return;
            }
        }
        // The whole import is one transaction. If reading fails, endTransaction runs without
        // setTransactionSuccessful, every row rolls back, and the next call starts from an empty
        // database.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                // Skips comment lines and any line without exactly three tab-separated fields. For
                // example, "Sony<TAB>POWER" splits into two fields and is dropped.
                if (line.startsWith("#") || fields.length != 3) {
                    continue;
                }
                // The brand becomes a double-quoted identifier with any inner quotes doubled, so a
                // brand such as My TV becomes the table "My TV".
                String table = "\"" + fields[0].replace("\"", "\"\"") + "\"";
                // IF NOT EXISTS lets every later row of a brand reuse the table that the brand's
                // first row created.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (button TEXT, code TEXT)");
                ContentValues values = new ContentValues();
                values.put("button", fields[1]);
                values.put("code", fields[2]);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void openDataBase() throws SQLException {
        // Only opens the database and creates the file if needed. The returned handle is
        // discarded, and SQLiteOpenHelper caches it for later calls.
        getReadableDatabase();
    }
}
