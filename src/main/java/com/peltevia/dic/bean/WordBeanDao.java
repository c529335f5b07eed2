/*
 * Maps WordBean objects to and from the WORD_BEAN SQLite table through greenDAO's AbstractDao,
 * with the entity's long id as the key. The Properties ordinals, the column order in createTable,
 * the bind positions in both bindValues methods and the cursor offsets in both readEntity methods
 * all follow one sequence. A column with ordinal n is bound at position n+1 and read at offset+n,
 * so adding, removing or reordering a field means changing every one of those places together.
 * Writes go from the entity through bindValues into a statement, and reads go from a cursor
 * through readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity.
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
 * DAO for table "WORD_BEAN".
*/
public class WordBeanDao extends AbstractDao<WordBean, Long> {

    /**
     * Table name as a bare string; createTable and dropTable spell the same name out in their own
     * SQL, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "WORD_BEAN";

    /**
     * Properties of entity WordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, which matches the cursor offset used in
         * readEntity and is one less than the bind position in bindValues. The true flag marks the
         * primary key, and the key is stored in the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * The two category ids are primitive long, so they are created as INTEGER NOT NULL and are
         * read without a null check; every property from ordinal 3 on is a nullable String.
         */
        public final static Property CategoryIdBig = new Property(1, long.class, "categoryIdBig", false, "CATEGORY_ID_BIG");
        public final static Property CategoryIdSmall = new Property(2, long.class, "categoryIdSmall", false, "CATEGORY_ID_SMALL");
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
         * The property name imgUrl_M becomes the column IMG_URL__M with two underscores, and
         * likewise IMG_URL__S below; raw SQL must use these exact column names.
         */
        public final static Property ImgUrl_M = new Property(15, String.class, "imgUrl_M", false, "IMG_URL__M");
        public final static Property ImgUrl_S = new Property(16, String.class, "imgUrl_S", false, "IMG_URL__S");
        public final static Property Pid = new Property(17, String.class, "pid", false, "PID");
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
    }

    /**
     * Builds a DAO without a session; only the shown DaoConfig is passed through to AbstractDao.
     */
    public WordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to a DaoSession, and both are handed unchanged to AbstractDao.
     */
    public WordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it
        // on a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, because both
        // readEntity methods read by position rather than by name. Only _id and the two category
        // ids are NOT NULL; the other 25 TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_BEAN\" (" + //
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
                "\"UPDATE_USER_NAME\" TEXT);"); // 27: updateUserName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an error;
        // with true the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement for insert or update from one entity. The positions run from 1 to
     * 28, each one the property's ordinal plus one. For example, tibWords has ordinal 22 and is
     * bound at 23.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WordBean entity) {
        // Clearing first matters because statements are reused. A String field that is null on
        // this entity is never bound, so without the clear it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // The id is a primitive long and is always bound, so whatever the entity holds, including
        // 0 on a new object, is written into _id as given.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCategoryIdBig());
        stmt.bindLong(3, entity.getCategoryIdSmall());
 
        // Each String field follows the same pattern: bound when non-null, skipped when null so
        // the cleared slot writes SQL NULL. A null getter result is never passed to bindString.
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
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * methods must keep identical positions, or rows written through one path would have shifted
     * columns when read back.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WordBean entity) {
        // Clearing here has the same purpose as in the other overload: a null field of this entity
        // becomes NULL instead of the value left over from the last bind.
        stmt.clearBindings();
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
    }

    /**
     * The key is the first entity column in the row, so it is read at the offset itself; getLong
     * returns a boxed Long here.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordBean readEntity(Cursor cursor, int offset) {
        // Builds a new WordBean from the row, starting at offset so the entity's 28 columns can
        // sit after other columns in the cursor. Arguments are passed by position, so their order
        // must match both the WordBean constructor and the column order. The three long values are
        // read with getLong directly, since their columns are NOT NULL. Every TEXT column is
        // checked with isNull, so a SQL NULL becomes a Java null rather than whatever getString
        // would return for it.
        WordBean entity = new WordBean( //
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
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // updateUserName
        );
        // A fresh object is returned on every call, even when two rows carry the same _id.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting a null
        // where the column is NULL. The offsets must match the other readEntity exactly, so the
        // two read paths give the same object state.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCategoryIdBig(cursor.getLong(offset + 1));
        entity.setCategoryIdSmall(cursor.getLong(offset + 2));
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
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordBean entity, long rowId) {
        // In SQLite a column declared INTEGER PRIMARY KEY is an alias of the rowid, so the rowid
        // returned by the insert is the _id value. Storing it on the entity keeps the object and
        // its row in step, so a new object saved with id 0 takes on the id the database assigned.
        entity.setId(rowId);
        // The same rowid is also returned, boxed as Long, as the entity's key after the insert.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordBean entity) {
        // A null entity yields a null key instead of a NullPointerException. Otherwise the
        // primitive id is boxed, so a non-null entity never gives a null key, even when its id is
        // 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordBean entity) {
        // Every call throws UnsupportedOperationException, so code that works with WordBean cannot
        // use hasKey to test whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns a constant true for every WordBean, whatever its field values; AbstractDao is
        // the only caller of this flag.
        return true;
    }

}
