/*
 * Implements Db for Room by building the SQLite open helper that creates, checks and opens the Pic
 * table, and by handing out one shared PicDao. When the helper opens the file, RoomOpenHelper
 * calls createAllTables for a new database or validateMigration after an upgrade, and then onOpen.
 * onOpen stores the handle and starts invalidation tracking before any user callback runs. The
 * identity hash written into room_master_table is the same string passed to RoomOpenHelper, so the
 * two must change together whenever the Pic columns change.
 */
package com.garnenor.debiao.debiao.db.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.garnenor.debiao.debiao.db.dao.PicDao;
import com.garnenor.debiao.debiao.db.dao.PicDao_Db_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class Db_Impl extends Db {
    // Cached DAO, volatile so that a thread which sees it non-null in getPic's unlocked check also
    // sees a fully built instance.
    private volatile PicDao _picDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) must match the version in @Database, and RoomOpenHelper compares the stored
        // hash against the last argument to detect a schema that changed without a version bump.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and NOT NULL flags here must agree with the TableInfo built in
                // validateMigration, or an upgraded file fails that check. Primitive fields become
                // NOT NULL and String fields stay nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Pic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` INTEGER NOT NULL, `groupid` INTEGER NOT NULL, `recordid` INTEGER NOT NULL, `biaoshi` INTEGER NOT NULL, `name` TEXT, `xianshiname` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `havesize` INTEGER NOT NULL, `success` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `huanzheoid` INTEGER NOT NULL, `jiuzhenleixingid` INTEGER NOT NULL, `jiuzhenzhuangtaiid` INTEGER NOT NULL, `huanzhename` TEXT, `huanzhetel` TEXT, `shoucijiuzhenid` INTEGER NOT NULL)");
                // Room's bookkeeping table keeps a single row, id 42, holding the schema identity
                // hash; INSERT OR REPLACE keeps it at one row when tables are recreated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a3cf65fafe4e8d82a21fec0161facffc\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only Pic is dropped; room_master_table survives and is rewritten by the next
                // createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `Pic`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so the loop is guarded; callbacks run in registration
                // order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the tracker set up before the callbacks, so a callback
                // that queries the database sees a live connection and tracked tables.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of Pic. In each Column the third argument is NOT NULL and the
                // fourth is the primary-key position, so id gets 1 and every other column 0; for
                // example userid INTEGER NOT NULL becomes ("userid", "INTEGER", true, 0).
                final HashMap<String, TableInfo.Column> _columnsPic = new HashMap<String, TableInfo.Column>(19);
                _columnsPic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPic.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0));
                _columnsPic.put("groupid", new TableInfo.Column("groupid", "INTEGER", true, 0));
                _columnsPic.put("recordid", new TableInfo.Column("recordid", "INTEGER", true, 0));
                _columnsPic.put("biaoshi", new TableInfo.Column("biaoshi", "INTEGER", true, 0));
                _columnsPic.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsPic.put("xianshiname", new TableInfo.Column("xianshiname", "TEXT", false, 0));
                _columnsPic.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsPic.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsPic.put("havesize", new TableInfo.Column("havesize", "INTEGER", true, 0));
                _columnsPic.put("success", new TableInfo.Column("success", "INTEGER", true, 0));
                _columnsPic.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsPic.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
                _columnsPic.put("huanzheoid", new TableInfo.Column("huanzheoid", "INTEGER", true, 0));
                _columnsPic.put("jiuzhenleixingid", new TableInfo.Column("jiuzhenleixingid", "INTEGER", true, 0));
                _columnsPic.put("jiuzhenzhuangtaiid", new TableInfo.Column("jiuzhenzhuangtaiid", "INTEGER", true, 0));
                _columnsPic.put("huanzhename", new TableInfo.Column("huanzhename", "TEXT", false, 0));
                _columnsPic.put("huanzhetel", new TableInfo.Column("huanzhetel", "TEXT", false, 0));
                _columnsPic.put("shoucijiuzhenid", new TableInfo.Column("shoucijiuzhenid", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPic = new TableInfo("Pic", _columnsPic, _foreignKeysPic, _indicesPic);
                // Reads the real schema from the opened file; the equality test compares columns,
                // foreign keys and indices, and Pic is expected to have no foreign keys or
                // indices.
                final TableInfo _existingPic = TableInfo.read(_db, "Pic");
                // Any difference, for example an upgrade that left userid nullable, throws with
                // both the expected and found shapes in the message.
                if (!_infoPic.equals(_existingPic)) {
                    throw new IllegalStateException("Migration didn't properly handle Pic(com.garnenor.debiao.debiao.db.table.Pic).\n"
                            + " Expected:\n" + _infoPic + "\n"
                            + " Found:\n" + _existingPic);
                }
            }
        }, "a3cf65fafe4e8d82a21fec0161facffc");
        // The file name comes from the builder configuration; in Room a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only Pic is tracked, so observable queries are re-run only after writes to that table.
        return new InvalidationTracker(this, "Pic");
    }

    @Override
    public PicDao getPic() {
        // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
        // null test inside the lock stops two racing threads from each building one.
        if (_picDao != null) {
            return _picDao;
        } else {
            synchronized (this) {
                if (_picDao == null) {
                    _picDao = new PicDao_Db_Impl(this);
                }
                return _picDao;
            }
        }
    }
}
