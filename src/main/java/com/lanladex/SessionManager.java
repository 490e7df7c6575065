/*
 * Stores a single login flag in the private "lanladexLogin" preferences. isLoggedIn reads false
 * until setLogin(true) has run.
 */
package com.lanladex;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String PREF_NAME = "lanladexLogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        // apply writes to disk in the background, but the new value is visible to isLoggedIn at
        // once.
        pref.edit().putBoolean(KEY_IS_LOGGEDIN, isLoggedIn).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
