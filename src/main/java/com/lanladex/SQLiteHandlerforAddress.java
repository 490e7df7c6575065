/*
 * Creates a local address database with one table, in which every address field is TEXT beside an
 * integer primary key. Raising DATABASE_VERSION drops and recreates the table, discarding any
 * stored addresses.
 */
package com.lanladex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHandlerforAddress extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "lanladex_address";
    private static final String TABLE_ADDRESS = "address";

    public SQLiteHandlerforAddress(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ADDRESS + "(id INTEGER PRIMARY KEY, address_id TEXT,"
                + " street_name TEXT, postal_code TEXT, landmark TEXT, city TEXT, state TEXT,"
                + " address_type TEXT, default_Add TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADDRESS);
        onCreate(db);
    }
}
