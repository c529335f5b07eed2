/*
 * Maps MiniTypeBean objects to and from rows of the MINI_TYPE_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a primitive long id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues methods and the cursor offsets in
 * readKey and readEntity all describe the same 25 columns in the same order, so a column added or
 * moved in one place must be moved in every other. Writes go through bindValues and reads through
 * readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "MINI_TYPE_BEAN".
*/
public class MiniTypeBeanDao extends AbstractDao<MiniTypeBean, Long> {

    /**
     * The same table name is also hard-coded inside the createTable and dropTable SQL strings, so
     * a rename has to change all three.
     */
    public static final String TABLENAME = "MINI_TYPE_BEAN";

    /**
     * Properties of entity MiniTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key and maps to the "_id" column. Each
         * ordinal equals the cursor offset used in readEntity, and equals the bind index minus one
         * in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is declared NOT NULL and the value is bound and read
         * without a null check.
         */
        public final static Property CategoryIdBig = new Property(1, long.class, "categoryIdBig", false, "CATEGORY_ID_BIG");
        /**
         * Properties 2 to 21 are Strings stored as nullable TEXT, so a Java null round-trips as
         * SQL NULL.
         */
        public final static Property CategoryRemarks = new Property(2, String.class, "categoryRemarks", false, "CATEGORY_REMARKS");
        public final static Property CategoryTibName = new Property(3, String.class, "categoryTibName", false, "CATEGORY_TIB_NAME");
        public final static Property CategoryTibNameBig = new Property(4, String.class, "categoryTibNameBig", false, "CATEGORY_TIB_NAME_BIG");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateTime1 = new Property(6, String.class, "createTime1", false, "CREATE_TIME1");
        public final static Property CreateTime2 = new Property(7, String.class, "createTime2", false, "CREATE_TIME2");
        public final static Property CreateUser = new Property(8, String.class, "createUser", false, "CREATE_USER");
        public final static Property CreateUserName = new Property(9, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property IdList = new Property(10, String.class, "idList", false, "ID_LIST");
        public final static Property ImgUrl = new Property(11, String.class, "imgUrl", false, "IMG_URL");
        /**
         * The Java name imgUrl_M maps to the column IMG_URL__M with a doubled underscore, as does
         * imgUrl_S to IMG_URL__S. Raw SQL must use the column names exactly as declared here.
         */
        public final static Property ImgUrl_M = new Property(12, String.class, "imgUrl_M", false, "IMG_URL__M");
        public final static Property ImgUrl_S = new Property(13, String.class, "imgUrl_S", false, "IMG_URL__S");
        public final static Property ImgUrlId = new Property(14, String.class, "imgUrlId", false, "IMG_URL_ID");
        public final static Property SearchText = new Property(15, String.class, "searchText", false, "SEARCH_TEXT");
        public final static Property SortColumns = new Property(16, String.class, "sortColumns", false, "SORT_COLUMNS");
        public final static Property UpdateTime = new Property(17, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateTime1 = new Property(18, String.class, "updateTime1", false, "UPDATE_TIME1");
        public final static Property UpdateTime2 = new Property(19, String.class, "updateTime2", false, "UPDATE_TIME2");
        public final static Property UpdateUser = new Property(20, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property UpdateUserName = new Property(21, String.class, "updateUserName", false, "UPDATE_USER_NAME");
        /**
         * Properties 22 to 24 are primitive ints in NOT NULL INTEGER columns. They are bound with
         * bindLong and read with getInt, with no null handling.
         */
        public final static Property IsDownLoad = new Property(22, int.class, "isDownLoad", false, "IS_DOWN_LOAD");
        public final static Property NowLength = new Property(23, int.class, "nowLength", false, "NOW_LENGTH");
        public final static Property MaxLength = new Property(24, int.class, "maxLength", false, "MAX_LENGTH");
    }


    public MiniTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the superclass as well as the config; the one-argument form passes
     * only the config.
     */
    public MiniTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MINI_TYPE_BEAN"
        // (...), so a repeat call is a no-op. With false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and String fields get plain TEXT, so only the
        // String columns can hold NULL. The order of the columns here must match the Properties
        // ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"MINI_TYPE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATEGORY_ID_BIG\" INTEGER NOT NULL ," + // 1: categoryIdBig
                "\"CATEGORY_REMARKS\" TEXT," + // 2: categoryRemarks
                "\"CATEGORY_TIB_NAME\" TEXT," + // 3: categoryTibName
                "\"CATEGORY_TIB_NAME_BIG\" TEXT," + // 4: categoryTibNameBig
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"CREATE_TIME1\" TEXT," + // 6: createTime1
                "\"CREATE_TIME2\" TEXT," + // 7: createTime2
                "\"CREATE_USER\" TEXT," + // 8: createUser
                "\"CREATE_USER_NAME\" TEXT," + // 9: createUserName
                "\"ID_LIST\" TEXT," + // 10: idList
                "\"IMG_URL\" TEXT," + // 11: imgUrl
                "\"IMG_URL__M\" TEXT," + // 12: imgUrl_M
                "\"IMG_URL__S\" TEXT," + // 13: imgUrl_S
                "\"IMG_URL_ID\" TEXT," + // 14: imgUrlId
                "\"SEARCH_TEXT\" TEXT," + // 15: searchText
                "\"SORT_COLUMNS\" TEXT," + // 16: sortColumns
                "\"UPDATE_TIME\" TEXT," + // 17: updateTime
                "\"UPDATE_TIME1\" TEXT," + // 18: updateTime1
                "\"UPDATE_TIME2\" TEXT," + // 19: updateTime2
                "\"UPDATE_USER\" TEXT," + // 20: updateUser
                "\"UPDATE_USER_NAME\" TEXT," + // 21: updateUserName
                "\"IS_DOWN_LOAD\" INTEGER NOT NULL ," + // 22: isDownLoad
                "\"NOW_LENGTH\" INTEGER NOT NULL ," + // 23: nowLength
                "\"MAX_LENGTH\" INTEGER NOT NULL );"); // 24: maxLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL. With true, that case is silently ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MINI_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reusable greenDAO statement from one entity. Parameter index = Properties ordinal +
     * 1 because SQLite parameters are 1-based; for example, categoryRemarks has ordinal 2 and is
     * bound at index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MiniTypeBean entity) {
        // Clearing first resets every parameter to NULL. A String field skipped below because it
        // is null is therefore written as SQL NULL, not as a value left over from the previous
        // entity bound to the same statement.
        stmt.clearBindings();
 
        // The id is bound on every call, including inserts, so the entity's own id value is what
        // gets written to _id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryIdBig());
 
        // Each String follows the same pattern: bind only when non-null, and otherwise rely on the
        // cleared NULL binding above.
        String categoryRemarks = entity.getCategoryRemarks();
        if (categoryRemarks != null) {
            stmt.bindString(3, categoryRemarks);
        }
 
        String categoryTibName = entity.getCategoryTibName();
        if (categoryTibName != null) {
            stmt.bindString(4, categoryTibName);
        }
 
        String categoryTibNameBig = entity.getCategoryTibNameBig();
        if (categoryTibNameBig != null) {
            stmt.bindString(5, categoryTibNameBig);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String createTime1 = entity.getCreateTime1();
        if (createTime1 != null) {
            stmt.bindString(7, createTime1);
        }
 
        String createTime2 = entity.getCreateTime2();
        if (createTime2 != null) {
            stmt.bindString(8, createTime2);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(9, createUser);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(10, createUserName);
        }
 
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(11, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(12, imgUrl);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(13, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(14, imgUrl_S);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(15, imgUrlId);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(16, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(17, sortColumns);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(19, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(20, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(21, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(22, updateUserName);
        }
        // The three int fields are widened to long for bindLong and are always bound, because
        // their columns reject NULL.
        stmt.bindLong(23, entity.getIsDownLoad());
        stmt.bindLong(24, entity.getNowLength());
        stmt.bindLong(25, entity.getMaxLength());
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, but for Android's SQLiteStatement.
     * The two overloads must stay identical in indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MiniTypeBean entity) {
        // As above, clearing prevents a null String field from inheriting a stale binding when the
        // statement is reused.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryIdBig());
 
        String categoryRemarks = entity.getCategoryRemarks();
        if (categoryRemarks != null) {
            stmt.bindString(3, categoryRemarks);
        }
 
        String categoryTibName = entity.getCategoryTibName();
        if (categoryTibName != null) {
            stmt.bindString(4, categoryTibName);
        }
 
        String categoryTibNameBig = entity.getCategoryTibNameBig();
        if (categoryTibNameBig != null) {
            stmt.bindString(5, categoryTibNameBig);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String createTime1 = entity.getCreateTime1();
        if (createTime1 != null) {
            stmt.bindString(7, createTime1);
        }
 
        String createTime2 = entity.getCreateTime2();
        if (createTime2 != null) {
            stmt.bindString(8, createTime2);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(9, createUser);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(10, createUserName);
        }
 
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(11, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(12, imgUrl);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(13, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(14, imgUrl_S);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(15, imgUrlId);
        }
 
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(16, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(17, sortColumns);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(19, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(20, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(21, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(22, updateUserName);
        }
        stmt.bindLong(23, entity.getIsDownLoad());
        stmt.bindLong(24, entity.getNowLength());
        stmt.bindLong(25, entity.getMaxLength());
    }

    /**
     * Reads only the key column without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a cursor row. With offset 3,
        // the id is read from column 3 and maxLength from column 27. The column is NOT NULL, so
        // the boxed result is never null.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MiniTypeBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through a 25-argument constructor whose parameter order must match
        // the Properties ordinals. Swapping two String arguments here would compile but silently
        // store values in the wrong fields.
        MiniTypeBean entity = new MiniTypeBean(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // categoryIdBig
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryRemarks
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryTibName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryTibNameBig
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createUserName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // idList
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imgUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgUrl_M
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imgUrl_S
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imgUrlId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // searchText
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sortColumns
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateTime1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // updateTime2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // updateUser
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // updateUserName
            cursor.getInt(offset + 22), // isDownLoad
            cursor.getInt(offset + 23), // nowLength
            cursor.getInt(offset + 24) // maxLength
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MiniTypeBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor form above. Fields are reset to null where the column is NULL rather than
        // left unchanged.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCategoryIdBig(cursor.getLong(offset + 1));
        entity.setCategoryRemarks(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryTibName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryTibNameBig(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgUrl_M(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImgUrl_S(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgUrlId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSearchText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSortColumns(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdateTime2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdateUser(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateUserName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The int columns are read with getInt without an isNull check, which matches their NOT
        // NULL declaration in createTable.
        entity.setIsDownLoad(cursor.getInt(offset + 22));
        entity.setNowLength(cursor.getInt(offset + 23));
        entity.setMaxLength(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MiniTypeBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite makes it an alias of the rowid, so
        // the rowId returned by the insert is the row's key. Writing it back keeps the in-memory
        // entity consistent with its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MiniTypeBean entity) {
        // A null entity yields a null key instead of an exception. Otherwise the primitive id is
        // boxed, so a non-null entity never yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MiniTypeBean entity) {
        // Every call throws UnsupportedOperationException, whatever the entity holds. Callers
        // cannot use this method to ask whether an entity already has a key; the primitive id
        // gives no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Reports to the base DAO that rows of this entity may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
