package com.peltevia.dic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.peltevia.dic.bean.DaoMaster;

/**
 * The app's database helper; DaoMaster.OpenHelper creates all tables on first open.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }
}
