/*
 * Maps SearchRecordBean objects to rows of the SQLite table SEARCH_RECORD_BEAN through greenDAO's
 * AbstractDao, with a long id as the key. Properties fixes each field's ordinal and column name,
 * and createTable lays the columns out in the same order. bindValues writes an entity's fields
 * into statement parameters at ordinal plus one, and readEntity reads them back from a cursor at
 * offset plus ordinal. Adding, removing or reordering a column therefore means editing Properties,
 * the CREATE TABLE text, both bindValues overloads and both readEntity methods together. The four
 * long fields are NOT NULL and always written; the 25 String fields are nullable, left unbound
 * when null and read back as null.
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
 * DAO for table "SEARCH_RECORD_BEAN".
*/
public class SearchRecordBeanDao extends AbstractDao<SearchRecordBean, Long> {

    /**
     * Matches the quoted table name written literally in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "SEARCH_RECORD_BEAN";

    /**
     * Properties of entity SearchRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only key property (the true flag), stored in "_id"; the ordinal is the
         * cursor position relative to the read offset, and the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Declared with primitive long, so the column is NOT NULL and the field is always written
         * and read, never null.
         */
        public final static Property CategoryIdBig = new Property(1, long.class, "categoryIdBig", false, "CATEGORY_ID_BIG");
        public final static Property CategoryIdSmall = new Property(2, long.class, "categoryIdSmall", false, "CATEGORY_ID_SMALL");
        /**
         * From here through ordinal 27 every property is a nullable String column; the ordinal
         * sets both its bind index (ordinal + 1) and its cursor position (offset + ordinal).
         */
        public final static Property CategoryTibNameBig = new Property(3, String.class, "categoryTibNameBig", false, "CATEGORY_TIB_NAME_BIG");
        public final static Property CategoryTibNameSmall = new Property(4, String.class, "categoryTibNameSmall", false, "CATEGORY_TIB_NAME_SMALL");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateTime1 = new Property(6, String.class, "createTime1", false, "CREATE_TIME1");
        public final static Property CreateTime2 = new Property(7, String.class, "createTime2", false, "CREATE_TIME2");
        public final static Property CreateUser = new Property(8, String.class, "createUser", false, "CREATE_USER");
        public final static Property CreateUserName = new Property(9, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property FocusX = new Property(10, String.class, "focusX", false, "FOCUS_X");
        public final static Property FocusY = new Property(11, String.class, "focusY", false, "FOCUS_Y");
        public final static Property IdList = new Property(12, String.class, "idList", false, "ID_LIST");
        public final static Property ImgUrl = new Property(13, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ImgUrlId = new Property(14, String.class, "imgUrlId", false, "IMG_URL_ID");
        /**
         * The column name has a doubled underscore, IMG_URL__M, and queries must use it exactly as
         * written.
         */
        public final static Property ImgUrl_M = new Property(15, String.class, "imgUrl_M", false, "IMG_URL__M");
        public final static Property ImgUrl_S = new Property(16, String.class, "imgUrl_S", false, "IMG_URL__S");
        public final static Property Pid = new Property(17, String.class, "pid", false, "PID");
        /**
         * For example, searchText has ordinal 18, so bindValues sets it at parameter 19 and
         * readEntity reads it at cursor column offset + 18.
         */
        public final static Property SearchText = new Property(18, String.class, "searchText", false, "SEARCH_TEXT");
        public final static Property SortColumns = new Property(19, String.class, "sortColumns", false, "SORT_COLUMNS");
        public final static Property TibDescrip = new Property(20, String.class, "tibDescrip", false, "TIB_DESCRIP");
        public final static Property TibSort = new Property(21, String.class, "tibSort", false, "TIB_SORT");
        public final static Property TibWords = new Property(22, String.class, "tibWords", false, "TIB_WORDS");
        public final static Property UpdateTime = new Property(23, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateTime1 = new Property(24, String.class, "updateTime1", false, "UPDATE_TIME1");
        public final static Property UpdateTime2 = new Property(25, String.class, "updateTime2", false, "UPDATE_TIME2");
        public final static Property UpdateUser = new Property(26, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property UpdateUserName = new Property(27, String.class, "updateUserName", false, "UPDATE_USER_NAME");
        /**
         * Last ordinal, 28, so there are 29 columns in all; like the other long fields it is NOT
         * NULL and bound unconditionally at parameter 29.
         */
        public final static Property LocalUpdateTime = new Property(28, long.class, "localUpdateTime", false, "LOCAL_UPDATE_TIME");
    }


    /**
     * Builds the DAO from the table's column and statement configuration alone, without a session.
     */
    public SearchRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but ties the DAO to a DaoSession, which greenDAO uses when the
     * DAO is created through a session.
     */
    public SearchRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals 0 to 28; "_id" is INTEGER PRIMARY KEY,
        // so in SQLite it is the rowid itself.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATEGORY_ID_BIG\" INTEGER NOT NULL ," + // 1: categoryIdBig
                "\"CATEGORY_ID_SMALL\" INTEGER NOT NULL ," + // 2: categoryIdSmall
                "\"CATEGORY_TIB_NAME_BIG\" TEXT," + // 3: categoryTibNameBig
                "\"CATEGORY_TIB_NAME_SMALL\" TEXT," + // 4: categoryTibNameSmall
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"CREATE_TIME1\" TEXT," + // 6: createTime1
                "\"CREATE_TIME2\" TEXT," + // 7: createTime2
                "\"CREATE_USER\" TEXT," + // 8: createUser
                "\"CREATE_USER_NAME\" TEXT," + // 9: createUserName
                "\"FOCUS_X\" TEXT," + // 10: focusX
                "\"FOCUS_Y\" TEXT," + // 11: focusY
                "\"ID_LIST\" TEXT," + // 12: idList
                "\"IMG_URL\" TEXT," + // 13: imgUrl
                "\"IMG_URL_ID\" TEXT," + // 14: imgUrlId
                "\"IMG_URL__M\" TEXT," + // 15: imgUrl_M
                "\"IMG_URL__S\" TEXT," + // 16: imgUrl_S
                "\"PID\" TEXT," + // 17: pid
                "\"SEARCH_TEXT\" TEXT," + // 18: searchText
                "\"SORT_COLUMNS\" TEXT," + // 19: sortColumns
                "\"TIB_DESCRIP\" TEXT," + // 20: tibDescrip
                "\"TIB_SORT\" TEXT," + // 21: tibSort
                "\"TIB_WORDS\" TEXT," + // 22: tibWords
                "\"UPDATE_TIME\" TEXT," + // 23: updateTime
                "\"UPDATE_TIME1\" TEXT," + // 24: updateTime1
                "\"UPDATE_TIME2\" TEXT," + // 25: updateTime2
                "\"UPDATE_USER\" TEXT," + // 26: updateUser
                "\"UPDATE_USER_NAME\" TEXT," + // 27: updateUserName
                "\"LOCAL_UPDATE_TIME\" INTEGER NOT NULL );"); // 28: localUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; with false,
        // SQLite raises one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity using greenDAO's DatabaseStatement
     * wrapper; the SQLiteStatement overload below must bind the same indexes the same way.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordBean entity) {
        // Statements are reused across entities, so clearing first makes every parameter that is
        // skipped below for a null String default to SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // The id is a primitive long and is always bound, so the row gets the entity's own id; a
        // second insert with an id already in the table breaks the primary key.
        stmt.bindLong(1, entity.getId());
        // The two category ids are bound with no null check because the getters return primitive
        // longs and the columns are NOT NULL.
        stmt.bindLong(2, entity.getCategoryIdBig());
        stmt.bindLong(3, entity.getCategoryIdSmall());
 
        // Each nullable String follows the same pattern: bind it at ordinal + 1 when non-null,
        // otherwise leave the parameter cleared so the column stores NULL; categoryTibNameBig is
        // ordinal 3, so it binds at 4.
        String categoryTibNameBig = entity.getCategoryTibNameBig();
        if (categoryTibNameBig != null) {
            stmt.bindString(4, categoryTibNameBig);
        }
 
        String categoryTibNameSmall = entity.getCategoryTibNameSmall();
        if (categoryTibNameSmall != null) {
            stmt.bindString(5, categoryTibNameSmall);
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
 
        String focusX = entity.getFocusX();
        if (focusX != null) {
            stmt.bindString(11, focusX);
        }
 
        String focusY = entity.getFocusY();
        if (focusY != null) {
            stmt.bindString(12, focusY);
        }
 
        // idList is stored as a single TEXT value; this DAO neither splits nor checks its
        // contents.
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(13, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(14, imgUrl);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(15, imgUrlId);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(16, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(17, imgUrl_S);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(18, pid);
        }
 
        // searchText, ordinal 18, binds at parameter 19; an empty string is bound as is and stays
        // distinct from NULL.
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(19, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(20, sortColumns);
        }
 
        String tibDescrip = entity.getTibDescrip();
        if (tibDescrip != null) {
            stmt.bindString(21, tibDescrip);
        }
 
        String tibSort = entity.getTibSort();
        if (tibSort != null) {
            stmt.bindString(22, tibSort);
        }
 
        String tibWords = entity.getTibWords();
        if (tibWords != null) {
            stmt.bindString(23, tibWords);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(24, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(25, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(26, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(27, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(28, updateUserName);
        }
        // The final parameter, 29, is always bound because localUpdateTime is a primitive long
        // behind a NOT NULL column.
        stmt.bindLong(29, entity.getLocalUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * any column change must be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordBean entity) {
        // Clears leftover values from the last use of the reused statement so that skipped nulls
        // become NULL.
        stmt.clearBindings();
        // Parameters 1 to 3 hold id, categoryIdBig and categoryIdSmall, all primitives bound
        // unconditionally.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryIdBig());
        stmt.bindLong(3, entity.getCategoryIdSmall());
 
        String categoryTibNameBig = entity.getCategoryTibNameBig();
        if (categoryTibNameBig != null) {
            stmt.bindString(4, categoryTibNameBig);
        }
 
        String categoryTibNameSmall = entity.getCategoryTibNameSmall();
        if (categoryTibNameSmall != null) {
            stmt.bindString(5, categoryTibNameSmall);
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
 
        String focusX = entity.getFocusX();
        if (focusX != null) {
            stmt.bindString(11, focusX);
        }
 
        String focusY = entity.getFocusY();
        if (focusY != null) {
            stmt.bindString(12, focusY);
        }
 
        String idList = entity.getIdList();
        if (idList != null) {
            stmt.bindString(13, idList);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(14, imgUrl);
        }
 
        String imgUrlId = entity.getImgUrlId();
        if (imgUrlId != null) {
            stmt.bindString(15, imgUrlId);
        }
 
        String imgUrl_M = entity.getImgUrl_M();
        if (imgUrl_M != null) {
            stmt.bindString(16, imgUrl_M);
        }
 
        String imgUrl_S = entity.getImgUrl_S();
        if (imgUrl_S != null) {
            stmt.bindString(17, imgUrl_S);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(18, pid);
        }
 
        // Parameter 19 receives searchText only when it is non-null, matching the
        // DatabaseStatement overload.
        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(19, searchText);
        }
 
        String sortColumns = entity.getSortColumns();
        if (sortColumns != null) {
            stmt.bindString(20, sortColumns);
        }
 
        String tibDescrip = entity.getTibDescrip();
        if (tibDescrip != null) {
            stmt.bindString(21, tibDescrip);
        }
 
        String tibSort = entity.getTibSort();
        if (tibSort != null) {
            stmt.bindString(22, tibSort);
        }
 
        String tibWords = entity.getTibWords();
        if (tibWords != null) {
            stmt.bindString(23, tibWords);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(24, updateTime);
        }
 
        String updateTime1 = entity.getUpdateTime1();
        if (updateTime1 != null) {
            stmt.bindString(25, updateTime1);
        }
 
        String updateTime2 = entity.getUpdateTime2();
        if (updateTime2 != null) {
            stmt.bindString(26, updateTime2);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(27, updateUser);
        }
 
        String updateUserName = entity.getUpdateUserName();
        if (updateUserName != null) {
            stmt.bindString(28, updateUserName);
        }
        // Parameter 29, localUpdateTime, is written last and always, just as in the other
        // overload.
        stmt.bindLong(29, entity.getLocalUpdateTime());
    }

    /**
     * Reads the key from the column at offset, where "_id" sits; the result is boxed to Long but
     * is never null, because the column is NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchRecordBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing arguments in ordinal order; offset lets
        // the row's columns start later in a wider result set, for example offset 5 puts id at
        // column 5 and localUpdateTime at column 33. The long columns are read with getLong and no
        // null check, while each String column is checked with isNull first so NULL comes back as
        // null rather than any conversion of NULL to text.
        SearchRecordBean entity = new SearchRecordBean( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // categoryIdBig
            cursor.getLong(offset + 2), // categoryIdSmall
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryTibNameBig
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryTibNameSmall
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createUserName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // focusX
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // focusY
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // idList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imgUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imgUrlId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imgUrl_M
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imgUrl_S
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // searchText
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sortColumns
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tibDescrip
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tibSort
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tibWords
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updateTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updateTime1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // updateTime2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // updateUser
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // updateUserName
            cursor.getLong(offset + 28) // localUpdateTime
        );
        // Returns the new entity; nothing here registers it with an identity scope.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchRecordBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row instead of allocating a
        // new one; it uses the same offset and ordinal positions as the constructing readEntity
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCategoryIdBig(cursor.getLong(offset + 1));
        entity.setCategoryIdSmall(cursor.getLong(offset + 2));
        // Each String setter gets null when the column is NULL, so a refresh also clears a field
        // that the row no longer has.
        entity.setCategoryTibNameBig(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryTibNameSmall(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFocusX(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFocusY(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIdList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImgUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgUrlId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImgUrl_M(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgUrl_S(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // searchText is read from offset + 18, matching the parameter 19 it was bound to.
        entity.setSearchText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSortColumns(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTibDescrip(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTibSort(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTibWords(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdateTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpdateTime1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpdateTime2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUpdateUser(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUpdateUserName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The last column, offset + 28, is read with getLong like the other NOT NULL longs.
        entity.setLocalUpdateTime(cursor.getLong(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchRecordBean entity, long rowId) {
        // After an insert greenDAO passes the new rowid; since "_id" is INTEGER PRIMARY KEY it
        // equals the row's id, and storing it keeps the in-memory entity in step with the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchRecordBean entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed, so any non-null
        // entity has a non-null key, 0 included.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchRecordBean entity) {
        // Calling hasKey always throws; with a primitive long id there is no null state to tell a
        // keyed entity from an unkeyed one, so callers must not rely on it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements on these entities, using the
        // bindValues layout above with the key matched against "_id".
        return true;
    }
    
}
