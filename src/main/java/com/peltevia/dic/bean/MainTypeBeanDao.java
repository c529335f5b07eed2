/*
 * Maps MainTypeBean objects to rows of the MAIN_TYPE_BEAN SQLite table for greenDAO, whose
 * AbstractDao base class runs inserts, updates and loads through the hooks defined here. Each of
 * the 21 fields has one fixed position, and that position is shared by four things: the Properties
 * ordinals, the column order in createTable, the statement parameters in both bindValues methods
 * (position plus one) and the cursor offsets in readEntity. Writing goes from the entity through
 * bindValues into a prepared statement. Reading goes from a cursor through readEntity, which
 * either builds a new entity or refills an existing one. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity, and getKey reads it whenever the base class needs
 * the key.
 */
package com.peltevia.dic.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MAIN_TYPE_BEAN".
*/
public class MainTypeBeanDao extends AbstractDao<MainTypeBean, Long> {

    /**
     * Table name for this entity; createTable and dropTable repeat it as a quoted literal instead
     * of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MAIN_TYPE_BEAN";

    /**
     * Properties of entity MainTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which readEntity uses as the cursor offset
         * and bindValues uses as the parameter index minus one; the last argument is the real
         * column name and must match createTable. Id is the primary key and maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Every column from here through UpdateUserName is nullable TEXT held in a String, so null
         * is a legal value for each of them.
         */
        public final static Property CategoryRemarks = new Property(1, String.class, "categoryRemarks", false, "CATEGORY_REMARKS");
        public final static Property CategoryTibName = new Property(2, String.class, "categoryTibName", false, "CATEGORY_TIB_NAME");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateTime1 = new Property(4, String.class, "createTime1", false, "CREATE_TIME1");
        public final static Property CreateTime2 = new Property(5, String.class, "createTime2", false, "CREATE_TIME2");
        public final static Property CreateUser = new Property(6, String.class, "createUser", false, "CREATE_USER");
        public final static Property CreateUserName = new Property(7, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property IdList = new Property(8, String.class, "idList", false, "ID_LIST");
        public final static Property ImgUrl = new Property(9, String.class, "imgUrl", false, "IMG_URL");
        /**
         * A field name containing an underscore gets a doubled underscore in its column name, so
         * imgUrl_M maps to IMG_URL__M and imgUrl_S maps to IMG_URL__S; hand-written queries must
         * use these exact names.
         */
        public final static Property ImgUrl_M = new Property(10, String.class, "imgUrl_M", false, "IMG_URL__M");
        public final static Property ImgUrl_S = new Property(11, String.class, "imgUrl_S", false, "IMG_URL__S");
        public final static Property ImgUrlId = new Property(12, String.class, "imgUrlId", false, "IMG_URL_ID");
        public final static Property SearchText = new Property(13, String.class, "searchText", false, "SEARCH_TEXT");
        public final static Property SortColumns = new Property(14, String.class, "sortColumns", false, "SORT_COLUMNS");
        public final static Property UpdateTime = new Property(15, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateTime1 = new Property(16, String.class, "updateTime1", false, "UPDATE_TIME1");
        public final static Property UpdateTime2 = new Property(17, String.class, "updateTime2", false, "UPDATE_TIME2");
        public final static Property UpdateUser = new Property(18, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property UpdateUserName = new Property(19, String.class, "updateUserName", false, "UPDATE_USER_NAME");
        /**
         * The only non-key column declared NOT NULL; it is a primitive int, so it is always bound
         * and always read without a null check.
         */
        public final static Property IsDownLoad = new Property(20, int.class, "isDownLoad", false, "IS_DOWN_LOAD");
    }


    /**
     * Builds the DAO from its configuration alone, with no DaoSession attached.
     */
    public MainTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is created as part of a DaoSession, which is passed on to the base class
     * together with the configuration.
     */
    public MainTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS "MAIN_TYPE_BEAN",
        // so running it against a database that already has the table does nothing; with false, a
        // second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order, because readEntity reads them by
        // position. _id is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so the row id
        // returned by an insert is the entity's key.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATEGORY_REMARKS\" TEXT," + // 1: categoryRemarks
                "\"CATEGORY_TIB_NAME\" TEXT," + // 2: categoryTibName
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"CREATE_TIME1\" TEXT," + // 4: createTime1
                "\"CREATE_TIME2\" TEXT," + // 5: createTime2
                "\"CREATE_USER\" TEXT," + // 6: createUser
                "\"CREATE_USER_NAME\" TEXT," + // 7: createUserName
                "\"ID_LIST\" TEXT," + // 8: idList
                "\"IMG_URL\" TEXT," + // 9: imgUrl
                "\"IMG_URL__M\" TEXT," + // 10: imgUrl_M
                "\"IMG_URL__S\" TEXT," + // 11: imgUrl_S
                "\"IMG_URL_ID\" TEXT," + // 12: imgUrlId
                "\"SEARCH_TEXT\" TEXT," + // 13: searchText
                "\"SORT_COLUMNS\" TEXT," + // 14: sortColumns
                "\"UPDATE_TIME\" TEXT," + // 15: updateTime
                "\"UPDATE_TIME1\" TEXT," + // 16: updateTime1
                "\"UPDATE_TIME2\" TEXT," + // 17: updateTime2
                "\"UPDATE_USER\" TEXT," + // 18: updateUser
                "\"UPDATE_USER_NAME\" TEXT," + // 19: updateUserName
                "\"IS_DOWN_LOAD\" INTEGER NOT NULL );"); // 20: isDownLoad
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "MAIN_TYPE_BEAN", which fails when the table
        // is absent; true inserts IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to an insert or update statement through greenDAO's Database wrapper;
     * parameter n receives the field whose ordinal is n-1. This method must stay identical to the
     * SQLiteStatement overload below, because the base class may use either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MainTypeBean entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL;
        // without it, a null field would silently keep the value bound for the previous entity.
        stmt.clearBindings();
        // The id is a primitive long, so it is bound on every call and has no null branch.
        stmt.bindLong(1, entity.getId());
 
        // Each String field is bound only when it is non-null; a skipped parameter stays NULL
        // after clearBindings, which the TEXT columns accept.
        String categoryRemarks = entity.getCategoryRemarks();
        if (categoryRemarks != null) {
            stmt.bindString(2, categoryRemarks);
        }
 
        String categoryTibName = entity.getCategoryTibName();
        if (categoryTibName != null) {
            stmt.bindString(3, categoryTibName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String createTime1 = entity.getCreateTime1();
        if (createTime1 != null) {
            stmt.bindString(5, createTime1);
        }
 
        String createTime2 = entity.getCreateTime2();
        if (createTime2 != null) {
            stmt.bindString(6, createTime2);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(7, createUser);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(8, createUserName);
        }
 
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(9, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(11, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(12, imgUrl_S);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(13, imgUrlId);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(14, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(15, sortColumns);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(16, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(17, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(18, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(19, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(20, updateUserName);
        }
        // Parameter 21 takes the isDownLoad int, widened to long for bindLong; the column is NOT
        // NULL, so there is no null check.
        stmt.bindLong(21, entity.getIsDownLoad());
    }

    /**
     * Same binding as the Database overload above, written directly against Android's
     * SQLiteStatement; any change to the parameter order or null handling must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MainTypeBean entity) {
        // Resets leftovers from whichever entity was last bound to this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String categoryRemarks = entity.getCategoryRemarks();
        if (categoryRemarks != null) {
            stmt.bindString(2, categoryRemarks);
        }
 
        String categoryTibName = entity.getCategoryTibName();
        if (categoryTibName != null) {
            stmt.bindString(3, categoryTibName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String createTime1 = entity.getCreateTime1();
        if (createTime1 != null) {
            stmt.bindString(5, createTime1);
        }
 
        String createTime2 = entity.getCreateTime2();
        if (createTime2 != null) {
            stmt.bindString(6, createTime2);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(7, createUser);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(8, createUserName);
        }
 
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(9, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(11, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(12, imgUrl_S);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(13, imgUrlId);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(14, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(15, sortColumns);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(16, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(17, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(18, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(19, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(20, updateUserName);
        }
        stmt.bindLong(21, entity.getIsDownLoad());
    }

    /**
     * Reads only the _id column at offset+0 and boxes it as the Long key, so the base class can
     * identify a row without building a full entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainTypeBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this table's first column sits, and column k of the
        // table is read at offset+k. For example, with offset 5, categoryRemarks comes from cursor
        // column 6 and isDownLoad from column 25. Values go to the constructor in ordinal order,
        // and a NULL text column becomes a null field.
        MainTypeBean entity = new MainTypeBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryRemarks
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryTibName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createUser
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createUserName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idList
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgUrl_M
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imgUrl_S
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgUrlId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // searchText
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sortColumns
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updateTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updateTime1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateTime2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateUser
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // updateUserName
            cursor.getInt(offset + 20) // isDownLoad
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainTypeBean entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // offsets and null rules as the constructor path above; every field is overwritten, the id
        // included.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCategoryRemarks(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryTibName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgUrl_M(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImgUrl_S(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgUrlId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSearchText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSortColumns(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdateTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdateTime1(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateUser(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdateUserName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // No isNull check is needed, because IS_DOWN_LOAD is declared NOT NULL in createTable.
        entity.setIsDownLoad(cursor.getInt(offset + 20));
    }
    
    /**
     * Receives the row id that SQLite assigned on insert; since _id is that row id, it is written
     * into the entity and returned as the key. For example, rowId 42 leaves getId() at 42 and
     * returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(MainTypeBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity; otherwise the primitive id is boxed, so any non-null
     * entity yields a non-null key.
     */
    @Override
    public Long getKey(MainTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so callers cannot ask this DAO whether an
     * entity has a key; getKey is the way to read it.
     */
    @Override
    public boolean hasKey(MainTypeBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells the base class that entities of this type can be changed after
     * creation, for example by having their id set through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
