/*
 * Holds a single lazily created instance that keeps the application context, not the caller's
 * activity. initDb opens one database file per user and closes the previous file when the user
 * changes. It then reports through a LiveData that observers can watch.
 */
package com.hyphenate.chatdemo.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The signed-in user's local chat database (one file per user), opened after the IM login. */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context context;
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();
    private SQLiteDatabase db;
    private String user;

    private DemoDbHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) instance = new DemoDbHelper(context);
        return instance;
    }

    public synchronized void initDb(String user) {
        // A null user or the same user again does nothing, so repeated calls after each login do
        // not reopen the file.
        if (user == null || user.equals(this.user)) return;
        if (db != null) db.close();
        this.user = user;
        // For user "alice" the file is "em_alice.db".
        db = context.openOrCreateDatabase("em_" + user + ".db", Context.MODE_PRIVATE, null);
        // postValue lets initDb be called from any thread.
        databaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreatedObservable() {
        return databaseCreated;
    }
}
