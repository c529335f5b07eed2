/*
 * Holds four DAOs on one database connection and registers each under its entity class. The
 * constructor clones each config from the shared map before setting its identity scope, so each
 * session keeps its own entity cache rather than sharing one with other sessions. The getters
 * return the same DAO instances for the life of the session, and clear empties all four caches.
 */
package com.peltevia.dic.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mainTypeBeanDaoConfig;
    private final DaoConfig miniTypeBeanDaoConfig;
    private final DaoConfig searchRecordBeanDaoConfig;
    private final DaoConfig wordBeanDaoConfig;

    private final MainTypeBeanDao mainTypeBeanDao;
    private final MiniTypeBeanDao miniTypeBeanDao;
    private final SearchRecordBeanDao searchRecordBeanDao;
    private final WordBeanDao wordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes; a missing one makes get
        // return null and clone throw NullPointerException.
        mainTypeBeanDaoConfig = daoConfigMap.get(MainTypeBeanDao.class).clone();
        mainTypeBeanDaoConfig.initIdentityScope(type);

        miniTypeBeanDaoConfig = daoConfigMap.get(MiniTypeBeanDao.class).clone();
        miniTypeBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        wordBeanDaoConfig = daoConfigMap.get(WordBeanDao.class).clone();
        wordBeanDaoConfig.initIdentityScope(type);

        mainTypeBeanDao = new MainTypeBeanDao(mainTypeBeanDaoConfig, this);
        miniTypeBeanDao = new MiniTypeBeanDao(miniTypeBeanDaoConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);
        wordBeanDao = new WordBeanDao(wordBeanDaoConfig, this);

        // Registration lets the base session's generic entity methods find the right DAO from an
        // object's class.
        registerDao(MainTypeBean.class, mainTypeBeanDao);
        registerDao(MiniTypeBean.class, miniTypeBeanDao);
        registerDao(SearchRecordBean.class, searchRecordBeanDao);
        registerDao(WordBean.class, wordBeanDao);
    }
    
    /**
     * Only the in-memory identity scopes are emptied; database rows are untouched, and later loads
     * build new objects from them.
     */
    public void clear() {
        mainTypeBeanDaoConfig.clearIdentityScope();
        miniTypeBeanDaoConfig.clearIdentityScope();
        searchRecordBeanDaoConfig.clearIdentityScope();
        wordBeanDaoConfig.clearIdentityScope();
    }

    public MainTypeBeanDao getMainTypeBeanDao() {
        return mainTypeBeanDao;
    }

    public MiniTypeBeanDao getMiniTypeBeanDao() {
        return miniTypeBeanDao;
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }

    public WordBeanDao getWordBeanDao() {
        return wordBeanDao;
    }

}
