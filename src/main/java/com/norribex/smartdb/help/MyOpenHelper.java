package com.norribex.smartdb.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norribex.smartdb.daofile.DaoMaster;

/**
 * The app's open helper: creates the tables of schema {@link DaoMaster#SCHEMA_VERSION} on first
 * open (DaoMaster.OpenHelper.onCreate). CemDBBase opens it with getEncryptedWritableDb.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
