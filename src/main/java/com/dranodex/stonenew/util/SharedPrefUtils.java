/*
 * Static helpers around one private SharedPreferences file named after the app's package. Strings
 * are stored under the KEY_ constants and a boolean login flag under the Login key.
 */
package com.dranodex.stonenew.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
    public static final String KEY_SESSION = "session";
    public final static String KEY_USER = "user";
    public final static String KEY_PHONE = "phone";
    public final static String Login = "login";

    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void save(final Context context, String key,String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // A null value deletes the key, so a later read returns the empty-string default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes to disk asynchronously, while reads see the new value at once.
        editor.apply();
    }

    public static void savelogin(final Context context, Boolean islogin) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        if (islogin == null) {
            editor.remove(Login);
        } else {
            editor.putBoolean(Login, islogin);
        }
        editor.apply();
    }

    public static String read(final Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(key, "");
    }

    /**
     * Returns false both when the flag was never set and after savelogin(null) removed it.
     */
    public static Boolean islogin(final Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getBoolean(Login, false);
    }

    /**
     * Removes every key in the file, including session, user, phone and the login flag.
     */
    public static void clear(final Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }

}
