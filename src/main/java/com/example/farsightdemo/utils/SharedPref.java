/*
 * Wraps one private preferences file to store and read a logged-in user's IDs and arbitrary string
 * or int values, and sends a user with no stored user ID to LoginActivity. getInstance keeps one
 * shared object but refreshes the static preferences handle and context on each call. The read
 * methods depend on that static context, so callers should get the object through getInstance
 * rather than the constructor.
 */
package com.example.farsightdemo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.farsightdemo.LoginActivity;

public class SharedPref {

    private static SharedPref sharedPrefClass;
    private static SharedPreferences sharedPref;
    /**
     * Set only by getInstance and replaced on every call; getStringPref and getIntPref read
     * through it.
     */
    private static Context context;
    /**
     * Key names used in the preferences file. They are not final, so reassigning one changes which
     * key every later call reads or writes.
     */
    public static  String userId = "userId";
    public static  String CompanyId = "CompanyId";
    public static  String EmployeeID = "EmployeeID";
    public static  String telephone = "telephone";

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    @SuppressLint("CommitPrefEdits")
    public SharedPref(Context context) {
        sharedPref = context.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        _context = context;
        // This single editor is kept and reused by createUserLoginSession, so its puts build up
        // until that method commits.
        editor = sharedPref.edit();
    }

    public static SharedPref getInstance(Context c) {
        // The handle and context are refreshed even when the instance already exists, but the
        // instance's editor and _context stay bound to the first context passed.
        sharedPref = c.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        context = c;
        if (sharedPrefClass == null) {
            sharedPrefClass = new SharedPref(c);
        }
        return sharedPrefClass;
    }

    public void createUserLoginSession(String userId, String CompanyId){
        // Storing user id in pref
        editor.putString(SharedPref.userId, userId);
        // Storing company id in pref
        editor.putString(SharedPref.CompanyId, CompanyId);
        // commit changes
        editor.commit();
    }

    public void checkLogin(){
        // Check login status
        if(!this.isLoggedIn()){
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, LoginActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Staring Login Activity
            _context.startActivity(i);
        }

    }

    public boolean isLoggedIn(){
        // A missing key yields the default "", so a user with no stored ID counts as logged out.
        return !sharedPref.getString(userId, "").isEmpty();
    }

    @SuppressLint("CommitPrefEdits")
    public void setStringPref(String prefKey, String prefValue) {
        Log.e("Key", prefKey);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(prefKey, prefValue);
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setIntPref(String prefKey, int prefValue) {
        Log.e("Key", prefKey);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(prefKey, prefValue);
        editor.commit();
    }

    public String getStringPref(String prefKey) {
        Log.e("Key", prefKey);
        sharedPref = context.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        return sharedPref.getString(prefKey, "");
    }

    public int getIntPref(String prefKey) {
        Log.e("Key", prefKey);
        sharedPref = context.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
        return sharedPref.getInt(prefKey, 0);
    }
}
