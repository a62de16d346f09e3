/*
 * Holds one BookDao and one CategoryDao per session. Each is built on its own copy of the master's
 * config, so the identity scope, which caches loaded entities, belongs to this session alone.
 * clear empties both caches.
 */
package com.braletro.stbkread.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookDaoConfig;
    private final DaoConfig categoryDaoConfig;

    private final BookDao bookDao;
    private final CategoryDao categoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps sessions from sharing caches. If BookDao was not registered in DaoMaster,
        // get returns null and this line throws.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        bookDao = new BookDao(bookDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete methods
        // pick the right DAO.
        registerDao(Book.class, bookDao);
        registerDao(Category.class, categoryDao);
    }
    
    public void clear() {
        // After clearing, loads read fresh rows from the database instead of returning cached
        // objects.
        bookDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

}
