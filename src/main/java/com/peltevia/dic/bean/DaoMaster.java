/*
 * Ties the greenDAO schema together. The constructor registers the four DAO classes on a Database,
 * and each newSession call builds a DaoSession from the configuration map that registration
 * filled. The nested OpenHelper, which the app's own helper extends, opens the database at
 * SCHEMA_VERSION. When the database is first created, it runs createAllTables, which calls each
 * DAO's createTable with the given ifNotExists flag.
 */
package com.peltevia.dic.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows the four DAO classes and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to OpenHelper, so the helper opens the file at the same
     * version the master is built for.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MainTypeBeanDao.createTable(db, ifNotExists);
        MiniTypeBeanDao.createTable(db, ifNotExists);
        SearchRecordBeanDao.createTable(db, ifNotExists);
        WordBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MainTypeBeanDao.class);
        registerDaoClass(MiniTypeBeanDao.class);
        registerDaoClass(SearchRecordBeanDao.class);
        registerDaoClass(WordBeanDao.class);
    }

    public DaoSession newSession() {
        // The default is Session scope: within one session, loading the same key gives back the
        // same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first opened.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only for a newly created database, where none of
            // these tables can exist yet.
            createAllTables(db, false);
        }
    }
}
