/*
 * Keeps the logged-in user's details in a single SQLite table. addUser keeps at most one row by
 * clearing the table before each insert, and getUserDetails reads that row back into a map keyed
 * by column name. Each method opens and closes its own database handle.
 */
package com.lanladex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class SQLiteHandler extends SQLiteOpenHelper {

    private static final String TAG = SQLiteHandler.class.getSimpleName();

    /**
     * Raising DATABASE_VERSION makes onUpgrade run on existing installs, which drops the table and
     * with it the stored user.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "lanladex_user";
    private static final String TABLE_USER = "user";

    // "name" holds the user id, "email" the display name, "uid" the e-mail
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_UID = "uid";
    private static final String KEY_MOBILENO = "mobileno";

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT," + KEY_EMAIL + " TEXT," + KEY_UID + " TEXT,"
                + KEY_MOBILENO + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping instead of migrating means getUserDetails returns an empty map until addUser is
        // called again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    public void addUser(String name, String email, String uid, String mobileno) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting every row first makes the new user the only one, so getUserDetails' moveToFirst
        // picks it.
        db.delete(TABLE_USER, null, null);

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_EMAIL, email);
        values.put(KEY_UID, uid);
        values.put(KEY_MOBILENO, mobileno);
        // insert returns -1 on failure; the code only logs that value.
        long id = db.insert(TABLE_USER, null, values);
        db.close();

        Log.d(TAG, "New user inserted into sqlite: " + id);
    }

    /**
     * The projection's column order fixes the indexes 0 to 3 read below. The map keys are column
     * names, so a caller asks for "email" to get the display name. With no stored row, the map
     * comes back empty.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_USER, new String[]{KEY_NAME, KEY_EMAIL, KEY_UID, KEY_MOBILENO},
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            user.put(KEY_NAME, cursor.getString(0));
            user.put(KEY_EMAIL, cursor.getString(1));
            user.put(KEY_UID, cursor.getString(2));
            user.put(KEY_MOBILENO, cursor.getString(3));
        }
        cursor.close();
        db.close();
        return user;
    }
}
