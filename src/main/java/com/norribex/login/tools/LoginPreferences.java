/*
 * Wraps a single private SharedPreferences table in static helpers for storing login state. It
 * offers typed getters and setters, plus accessors for the authorization flag, user account and
 * country code. All state lives in static fields that stay null until init runs, so any other call
 * before it throws a NullPointerException.
 */
package com.norribex.login.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {

    public static final String Authorization = "Authorization";
    public static final String UserAccount="UserAccount";
    public static final String UserCountryCode="UserCountryCode";
    private static final String table = "aiAttendance";
    private static SharedPreferences mPreferences;
    public static SharedPreferences.Editor mEditor;
    private static Context mContext;

    // 使用前需先调用
    public static void init(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences(table,
                Context.MODE_PRIVATE);
        // One editor is created here and shared by every write method, so each apply or commit
        // pushes whatever edits that editor holds.
        mEditor = mPreferences.edit();
    }

    public static void putString(String key, String value) {
        mEditor.putString(key, value);
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        mEditor.apply();
    }

    public static void putInt(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public static void putFloat(String key, float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    public static void putLong(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.apply();
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null.
        return mPreferences.getString(key, "");
    }

    public static int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public static int getIntDefault(String key, int value) {
        return mPreferences.getInt(key, value);
    }

    public static boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanDefaultTrue(String key) {
        return mPreferences.getBoolean(key, true);
    }

    public static boolean getBooleanDefault(String key, boolean value) {
        return mPreferences.getBoolean(key, value);
    }

    public static float getFloat(String key) {
        return mPreferences.getFloat(key, 0);
    }

    public static float getFloatDefault(String key, float value) {
        return mPreferences.getFloat(key, value);
    }

    public static long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public static long getLongDefault(String key, long value) {
        return mPreferences.getLong(key, value);
    }

    public static void removeString(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    public static void clearAll() {
        // Unlike the put methods, clearing uses commit, which writes synchronously. It drops every
        // key in the table, including the authorization flag, account and country code.
        mEditor.clear().commit();
    }


    /* common */

    public static boolean isUploadUserData() {
        // Always returns true; nothing is read from storage.
        return true;
    }

    public static boolean isAuthorization() {
        // False until setAuthorization(true) has been stored.
        return getBooleanDefault(Authorization, false);
    }

    public static void setAuthorization(boolean value) {
        putBoolean(Authorization, value);
    }

    public static String getUserAccount(){
        return getString(UserAccount);
    }
    public static void setUserAccount(String value){
         putString(UserAccount,value);
    }
    /**
     * Returns an empty string when unset, which CountryUtils.getUserLoginCountryCode treats as
     * empty and resolves from the default locale.
     */
    public static String getUserCountryCode(){
        return getString(UserCountryCode);
    }
    public static void setUserCountryCode(String value){
         putString(UserCountryCode,value);
    }
}
