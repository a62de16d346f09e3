/*
 * Maps Book objects to and from rows of the BOOK table for greenDAO. One column order is shared by
 * Properties, createTable, both bindValues overloads and both readEntity overloads, so a column
 * that is added or moved must be changed in all of them together. bindValues writes fields to SQL
 * parameters 1 to 8, and readEntity reads cursor columns offset+0 to offset+7. Nullable object
 * fields are left unbound when null. The three primitive fields are always bound and declared NOT
 * NULL. After an insert, the new row id is written back into the entity as its key.
 */
package com.braletro.stbkread.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "BOOK".
*/
public class BookDao extends AbstractDao<Book, Long> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 7 equal the column positions. The key column is named _id even
         * though the field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property CoverPath = new Property(2, String.class, "coverPath", false, "COVER_PATH");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property CategoryId = new Property(4, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ReadProgress = new Property(5, int.class, "readProgress", false, "READ_PROGRESS");
        public final static Property ReadPosition = new Property(6, long.class, "readPosition", false, "READ_POSITION");
        public final static Property LastReadTime = new Property(7, long.class, "lastReadTime", false, "LAST_READ_TIME");
    }


    public BookDao(DaoConfig config) {
        super(config);
    }
    
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS "BOOK" (...), so repeated
        // calls are harmless. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_PATH\" TEXT," + // 2: coverPath
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"CATEGORY_ID\" INTEGER," + // 4: categoryId
                "\"READ_PROGRESS\" INTEGER NOT NULL ," + // 5: readProgress
                "\"READ_POSITION\" INTEGER NOT NULL ," + // 6: readPosition
                "\"LAST_READ_TIME\" INTEGER NOT NULL );"); // 7: lastReadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the BOOK table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing first matters when a statement is reused. Without it, a null field of this
        // entity would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null the parameter stays NULL, and inserting NULL into an INTEGER PRIMARY
            // KEY makes SQLite assign the next row id.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(3, coverPath);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
        // Primitive fields are always bound. Each parameter index is the property ordinal plus
        // one, because SQL parameters count from 1; readProgress, ordinal 5, goes to parameter 6.
        stmt.bindLong(6, entity.getReadProgress());
        stmt.bindLong(7, entity.getReadPosition());
        stmt.bindLong(8, entity.getLastReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        // Twin of the DatabaseStatement overload for the platform statement type. Keep both in the
        // same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(3, coverPath);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
        stmt.bindLong(6, entity.getReadProgress());
        stmt.bindLong(7, entity.getReadPosition());
        stmt.bindLong(8, entity.getLastReadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when BOOK columns start partway through a cursor row.
        // With offset 3, the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Object fields go through isNull so a NULL column becomes null rather than 0. The
        // primitive columns are NOT NULL, so they are read without a check.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // categoryId
            cursor.getInt(offset + 5), // readProgress
            cursor.getLong(offset + 6), // readPosition
            cursor.getLong(offset + 7) // lastReadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Fills an existing instance in place with the same column order. This overwrites every
        // field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReadProgress(cursor.getInt(offset + 5));
        entity.setReadPosition(cursor.getLong(offset + 6));
        entity.setLastReadTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Book entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Book entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Book entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
