package com.braletro.stbkread.SQLite;

import android.content.Context;

import com.braletro.stbkread.entity.DaoMaster;
import com.braletro.stbkread.entity.DaoSession;

/**
 * Holds the greenDAO session of the app's local database (categories and books). App.onCreate
 * opens it; every call to init opens the database anew.
 */
public class DBRepository {
    private static final String DB_NAME = "stbkread.db";
    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
