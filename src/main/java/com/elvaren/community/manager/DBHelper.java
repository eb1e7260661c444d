/*
 * Opens the app's greenDAO database under a given name for DbController; both constructors only
 * pass their arguments up to DaoMaster.OpenHelper.
 */
package com.elvaren.community.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvaren.community.bean.db.DaoMaster;

public class DBHelper extends DaoMaster.OpenHelper{

    public DBHelper(Context context, String name) {
        super(context, name);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
