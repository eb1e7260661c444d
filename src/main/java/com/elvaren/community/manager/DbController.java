/*
 * Holds the single greenDAO session for the app database, built from App.getContext() on the first
 * getInstance call. Database access goes through a DBHelper named C.dbName, which is created when
 * first needed. closeDB and clearDataDb reset or rebuild that state, and callers reach DAOs
 * through the session getters.
 */
package com.elvaren.community.manager;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.elvaren.community.base.App;
import com.elvaren.community.base.C;
import com.elvaren.community.bean.db.DaoMaster;
import com.elvaren.community.bean.db.DaoSession;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.utils.CacheUtil;

import org.greenrobot.greendao.database.Database;

public class DbController {

    private Context context;
    private static DbController mDbController;
    private DBHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static DbController getInstance() {
        // The outer null test avoids locking once the controller exists. The inner test stops two
        // threads that both saw null from each building a controller.
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    mDbController = new DbController(App.getContext());
                }
            }
        }
        return mDbController;
    }

    private DbController(Context context) {
        this.context = context;
        // Opening the writable database here also creates mHelper, so the session rests on that
        // helper.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }


    public DaoSession getmDaoSession() {
        return mDaoSession;
    }


    public Database getDatabase() {
        return mDaoSession.getDatabase();
    }


    public UniappInfoBeanDao getUniappInfoBeanDao() {
        return mDaoSession.getUniappInfoBeanDao();
    }



    public void closeDB() {
        getWritableDatabase().close();
        // Clearing the static reference makes the next getInstance build a new controller and
        // session, while this object's fields keep their old values.
        mDbController = null;
    }

    public void clearDataDb() {

        // This closes the connection; the controller is registered again once its fresh session
        // is built.
        closeDB();
        // This runs while mHelper is still cached. Setting mHelper to null afterwards makes the
        // next getWritableDatabase build a new DBHelper after the file is deleted.
        getWritableDatabase().close();
        mHelper = null;
        FileUtils.delete(CacheUtil.getDBPath(App.getContext()));
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mDbController = this;
        Database db = mDaoMaster.getDatabase();

        // With both flags true, the drop tolerates tables that are missing and the create
        // tolerates tables that exist, so every table ends up empty.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);

    }


    private Database getReadableDatabase() {
        // Creates the helper on demand in the same way getWritableDatabase does.
        if (mHelper == null) {
            mHelper = new DBHelper(context, C.dbName, null);
        }
        return mHelper.getReadableDb();
    }


    private Database getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DBHelper(context, C.dbName, null);
        }
        return mHelper.getWritableDb();
    }

}
