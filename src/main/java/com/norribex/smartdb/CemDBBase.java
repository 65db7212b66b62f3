/*
 * Opens the encrypted database in InitDB: it sets up logging, creates the open helper for the
 * fixed database name, opens a writable database with the fixed password, and builds the DaoMaster
 * and the DaoSession that subclasses query. Until InitDB runs, getDaoSession returns null.
 */
package com.norribex.smartdb;

import android.content.Context;

import com.norribex.smartdb.daofile.DaoMaster;
import com.norribex.smartdb.daofile.DaoSession;
import com.norribex.smartdb.help.MyOpenHelper;
import com.norribex.smartdb.units.DbLogTools;

import org.greenrobot.greendao.database.Database;

public class CemDBBase {
    private static final String dbName = "cemHealth";
    private static final String dbPSD = "DB_PASSWORD_PLACEHOLDER";
    protected DaoMaster.DevOpenHelper devOpenHelper;
    protected DaoMaster daoMaster;
    protected DaoSession daoSession;


    public void InitDB(Context context){
        DbLogTools.init(context);
        MyOpenHelper myOpenHelper = new MyOpenHelper(context, dbName, null);
        Database encryptedWritableDb = myOpenHelper.getEncryptedWritableDb(dbPSD);
        this.daoMaster = new DaoMaster(encryptedWritableDb);
        this.daoSession = this.daoMaster.newSession();
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }

}
