/*
 * Stores and reads Pic rows in the Room database given to the constructor, mapping each Pic to one
 * row of nineteen columns and back again. The constructor builds three write adapters:
 * insert-or-replace, delete by id, and update by id. Each write method wraps its adapter call in
 * its own transaction. Reads bind their filter values to a pooled RoomSQLiteQuery, walk the
 * cursor, and build a new Pic for each row through its setters. Two reads return LiveData that
 * re-query whenever the Pic table is reported changed; the other six run at once on the calling
 * thread and return a plain list.
 */
package com.garnenor.debiao.debiao.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.garnenor.debiao.debiao.db.table.Pic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unchecked warnings are silenced because the three adapter fields use raw types while the
 * anonymous adapters assigned to them are typed to Pic.
 */
@SuppressWarnings("unchecked")
public class PicDao_Db_Impl implements PicDao {
  /**
   * Every statement runs against this database. It also owns the invalidation tracker used by the
   * LiveData queries and the transaction that wraps each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert. Its statement has nineteen placeholders, which
   * bind fills in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPic;

  /**
   * Delete adapter keyed only on id. Every other field of a Pic passed for deletion is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPic;

  /**
   * Update adapter that rewrites all nineteen columns of the row whose id matches the Pic's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPic;

  /**
   * Only builds the three adapters around the given database; no query runs and nothing is read or
   * written here.
   */
  public PicDao_Db_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPic = new EntityInsertionAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing row on a unique key replace
        // it instead of failing. nullif(?, 0) sends an id of 0 as NULL, so a Pic that still has id
        // 0 is stored under a key the database chooses. For example, id 0 adds a new row, while id
        // 7 goes into the row keyed 7.
        return "INSERT OR REPLACE INTO `Pic`(`id`,`userid`,`groupid`,`recordid`,`biaoshi`,`name`,`xianshiname`,`path`,`size`,`havesize`,`success`,`type`,`pid`,`huanzheoid`,`jiuzhenleixingid`,`jiuzhenzhuangtaiid`,`huanzhename`,`huanzhetel`,`shoucijiuzhenid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getGroupid());
        stmt.bindLong(4, value.getRecordid());
        stmt.bindLong(5, value.getBiaoshi());
        // bindString does not take null, so each nullable String field is checked and bound with
        // bindNull instead. Primitive fields are bound directly and can never produce NULL.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getXianshiname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXianshiname());
        }
        if (value.getPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPath());
        }
        // Numeric fields all go through bindLong, whatever their Java width. The queries read
        // havesize back with getLong and every other numeric column with getInt.
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getHavesize());
        stmt.bindLong(11, value.getSuccess());
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getPid());
        stmt.bindLong(14, value.getHuanzheoid());
        stmt.bindLong(15, value.getJiuzhenleixingid());
        stmt.bindLong(16, value.getJiuzhenzhuangtaiid());
        if (value.getHuanzhename() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHuanzhename());
        }
        if (value.getHuanzhetel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHuanzhetel());
        }
        // Index 19 is the last placeholder and must match the count of columns and question marks
        // in the insert SQL.
        stmt.bindLong(19, value.getShoucijiuzhenid());
      }
    };
    this.__deletionAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // Only the key selects the row. Deleting a Pic whose id is in no row changes nothing and
        // raises no error.
        return "DELETE FROM `Pic` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        // The single placeholder is filled from getId(), so a Pic still holding id 0 targets a row
        // keyed 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE deletes another row that the new values would clash with on a unique
        // key, instead of failing the update. The SET clause also writes id, but both that value
        // and the WHERE value come from the same getId(), so the key never moves. For example, a
        // Pic with id 5 rewrites row 5 and it stays row 5.
        return "UPDATE OR REPLACE `Pic` SET `id` = ?,`userid` = ?,`groupid` = ?,`recordid` = ?,`biaoshi` = ?,`name` = ?,`xianshiname` = ?,`path` = ?,`size` = ?,`havesize` = ?,`success` = ?,`type` = ?,`pid` = ?,`huanzheoid` = ?,`jiuzhenleixingid` = ?,`jiuzhenzhuangtaiid` = ?,`huanzhename` = ?,`huanzhetel` = ?,`shoucijiuzhenid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        // Placeholders 1 to 19 fill the SET list in the same order the insert adapter binds its
        // columns, so both bind methods must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getGroupid());
        stmt.bindLong(4, value.getRecordid());
        stmt.bindLong(5, value.getBiaoshi());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getXianshiname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getXianshiname());
        }
        if (value.getPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPath());
        }
        stmt.bindLong(9, value.getSize());
        stmt.bindLong(10, value.getHavesize());
        stmt.bindLong(11, value.getSuccess());
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getPid());
        stmt.bindLong(14, value.getHuanzheoid());
        stmt.bindLong(15, value.getJiuzhenleixingid());
        stmt.bindLong(16, value.getJiuzhenzhuangtaiid());
        if (value.getHuanzhename() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHuanzhename());
        }
        if (value.getHuanzhetel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHuanzhetel());
        }
        stmt.bindLong(19, value.getShoucijiuzhenid());
        // Placeholder 20 is the WHERE id. A Pic whose id matches no row updates nothing.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  @Override
  public void insertPicList(List<Pic> datas) {
    // Opened before the try, so the endTransaction in finally only ever runs for a transaction
    // that really began.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPic.insert(datas);
      // Marks the work for commit. If the insert throws, this line is skipped, and endTransaction
      // then rolls back every row of this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. Without it, the database would be left inside an
      // open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertPic(Pic datas) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPic.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteListPic(List<Pic> delete) {
    __db.beginTransaction();
    try {
      // If the delete throws partway through the list, the rows already deleted in this call are
      // restored by the rollback in finally.
      __deletionAdapterOfPic.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePic(Pic delete) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPic.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePicList(List<Pic> update) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPic.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePic(Pic update) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPic.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePic(List<Pic> update) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPic.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Pic>> queryallpic() {
    final String _sql = "SELECT * FROM Pic";
    // The query has zero bind arguments. It is kept for the LiveData's whole life and goes back to
    // the pool only in finalize, because compute may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Pic>>() {
      // Kept in a field so the observer lives as long as this LiveData. The tracker holds it only
      // weakly through addWeakObserver, so without this field it could be collected and updates
      // would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Pic> compute() {
        // The observer is registered only on the first compute, so later recomputes do not add
        // more observers.
        if (_observer == null) {
          // Watches the Pic table. Any reported write to that table calls invalidate, which
          // schedules compute again and delivers the new list to active observers.
          _observer = new InvalidationTracker.Observer("Pic") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor over the same bound statement, on the background
        // thread that ComputableLiveData uses.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per cursor, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
          // nineteen columns fails here before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
          final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
          final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
          final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
          final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
          final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
          final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
          final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
          final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
          // The list is pre-sized to the row count. An empty table gives an empty list, never
          // null.
          final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
          // The cursor starts before the first row, so this loop reads each row exactly once and
          // ends at once when there are no rows.
          while(_cursor.moveToNext()) {
            final Pic _item;
            // A new Pic is built for each row, so the returned list shares no objects with earlier
            // results.
            _item = new Pic();
            final int _tmpId;
            // On an Android cursor, getInt returns 0 for a NULL column, so a numeric field stored
            // as NULL comes back as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpUserid;
            _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
            _item.setUserid(_tmpUserid);
            final int _tmpGroupid;
            _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
            _item.setGroupid(_tmpGroupid);
            final int _tmpRecordid;
            _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
            _item.setRecordid(_tmpRecordid);
            final int _tmpBiaoshi;
            _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
            _item.setBiaoshi(_tmpBiaoshi);
            final String _tmpName;
            // getString returns null for a NULL column. This matches the bindNull used for null
            // strings when writing.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpXianshiname;
            _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
            _item.setXianshiname(_tmpXianshiname);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpHavesize;
            // havesize is the only column read with getLong, matching the long the bind side
            // passes for it; every other numeric column is read with getInt.
            _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
            _item.setHavesize(_tmpHavesize);
            final int _tmpSuccess;
            _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
            _item.setSuccess(_tmpSuccess);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpPid;
            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            _item.setPid(_tmpPid);
            final int _tmpHuanzheoid;
            _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
            _item.setHuanzheoid(_tmpHuanzheoid);
            final int _tmpJiuzhenleixingid;
            _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
            _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
            final int _tmpJiuzhenzhuangtaiid;
            _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
            _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
            final String _tmpHuanzhename;
            _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
            _item.setHuanzhename(_tmpHuanzhename);
            final String _tmpHuanzhetel;
            _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
            _item.setHuanzhetel(_tmpHuanzhetel);
            final int _tmpShoucijiuzhenid;
            _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
            _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
            // Rows are added in cursor order. With no ORDER BY, that order is whatever SQLite
            // returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup throws.
          // The statement is not released here, because later recomputes reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Pic> queryallpic_l() {
    final String _sql = "SELECT * FROM Pic";
    // Acquired and released within this single call, unlike the statements behind the LiveData
    // queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // Same mapping as in queryallpic; each row becomes one new Pic and an empty result gives an
      // empty list.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryallpic_lByup(int userid) {
    // limit 0,20 means skip 0 rows and return up to 20. With no ORDER BY, SQLite decides which 20
    // come back when more rows match. Example: user 3 owns a row with (recordid 4, biaoshi 1) and
    // one with (recordid 0, biaoshi 1); only the first is returned.
    final String _sql = "SELECT * FROM Pic WHERE recordid !=0 AND biaoshi !=0 AND userid=? limit 0,20";
    // Sized for the single userid placeholder; the 0 and 20 of the limit are written into the SQL
    // and need no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userid is a primitive int here, so there is no null case to bind, unlike the boxed arguments
    // of queryAllPicBygroup.
    _statement.bindLong(_argIndex, userid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // Sized to the row count, which the limit keeps at 20 or fewer.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Pic>> queryallpic_lavedata(int userid) {
    final String _sql = "SELECT * FROM Pic WHERE userid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the LiveData exists, so nothing here changes when compute runs later.
    _statement.bindLong(_argIndex, userid);
    return new ComputableLiveData<List<Pic>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Pic> compute() {
        if (_observer == null) {
          // The observer covers the whole Pic table, so a write to any user's rows triggers a
          // recompute of this user's list too, even if that list does not change.
          _observer = new InvalidationTracker.Observer("Pic") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered lazily on the first compute, like in queryallpic, and held only weakly by
          // the tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-executes the statement bound above; the userid never changes for this LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
          final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
          final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
          final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
          final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
          final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
          final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
          final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
          final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
          // Pre-sized to the matching rows; a user with no rows gives an empty list.
          final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Pic _item;
            _item = new Pic();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpUserid;
            _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
            _item.setUserid(_tmpUserid);
            final int _tmpGroupid;
            _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
            _item.setGroupid(_tmpGroupid);
            final int _tmpRecordid;
            _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
            _item.setRecordid(_tmpRecordid);
            final int _tmpBiaoshi;
            _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
            _item.setBiaoshi(_tmpBiaoshi);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpXianshiname;
            _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
            _item.setXianshiname(_tmpXianshiname);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final long _tmpHavesize;
            _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
            _item.setHavesize(_tmpHavesize);
            final int _tmpSuccess;
            _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
            _item.setSuccess(_tmpSuccess);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpPid;
            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            _item.setPid(_tmpPid);
            final int _tmpHuanzheoid;
            _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
            _item.setHuanzheoid(_tmpHuanzheoid);
            final int _tmpJiuzhenleixingid;
            _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
            _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
            final int _tmpJiuzhenzhuangtaiid;
            _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
            _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
            final String _tmpHuanzhename;
            _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
            _item.setHuanzhename(_tmpHuanzhename);
            final String _tmpHuanzhetel;
            _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
            _item.setHuanzhetel(_tmpHuanzhetel);
            final int _tmpShoucijiuzhenid;
            _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
            _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this compute for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once no further compute can run.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Pic> queryallpic_la(int userid) {
    final String _sql = "SELECT * FROM Pic WHERE userid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // Holds every row of the user, with no upper bound on size.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled statement after the cursor is closed, on success or failure.
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryAllPicNoRecordid() {
    final String _sql = "SELECT * FROM Pic WHERE recordid = 0";
    // The filter value 0 is written into the SQL, so there are zero arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // May be large, since this query has neither a user filter nor a limit.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup order as the other one-shot reads: cursor first, then the pooled statement.
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryAllPicBygroup(Integer groupid, Integer userid) {
    final String _sql = "SELECT * FROM Pic WHERE recordid = 0 AND groupid = ? AND userid= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null groupid is bound as NULL. In SQL, groupid = NULL is never true, so a null argument
    // returns an empty list instead of matching rows that lack a group.
    if (groupid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupid);
    }
    // Bind indexes start at 1 and follow the order of the placeholders in the SQL: groupid first,
    // userid second. Swapping the arguments at the call site would quietly query the wrong rows.
    _argIndex = 2;
    // A null userid likewise matches nothing, for the same NULL-comparison reason as groupid.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // Rows come back in SQLite's order; no sort is applied for group or user.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryAllPicByuserid(Integer userid) {
    // biaoshi = 0 is the complement of the biaoshi != 0 condition in queryallpic_lByup. For the
    // same user, a row with non-zero recordid appears in exactly one of the two results; a row
    // with recordid 0 appears here only if its biaoshi is 0.
    final String _sql = "SELECT * FROM Pic WHERE  userid= ? AND biaoshi= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userid binds NULL, which no row equals, so the result is an empty list.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfRecordid = _cursor.getColumnIndexOrThrow("recordid");
      final int _cursorIndexOfBiaoshi = _cursor.getColumnIndexOrThrow("biaoshi");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfXianshiname = _cursor.getColumnIndexOrThrow("xianshiname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfHavesize = _cursor.getColumnIndexOrThrow("havesize");
      final int _cursorIndexOfSuccess = _cursor.getColumnIndexOrThrow("success");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfHuanzheoid = _cursor.getColumnIndexOrThrow("huanzheoid");
      final int _cursorIndexOfJiuzhenleixingid = _cursor.getColumnIndexOrThrow("jiuzhenleixingid");
      final int _cursorIndexOfJiuzhenzhuangtaiid = _cursor.getColumnIndexOrThrow("jiuzhenzhuangtaiid");
      final int _cursorIndexOfHuanzhename = _cursor.getColumnIndexOrThrow("huanzhename");
      final int _cursorIndexOfHuanzhetel = _cursor.getColumnIndexOrThrow("huanzhetel");
      final int _cursorIndexOfShoucijiuzhenid = _cursor.getColumnIndexOrThrow("shoucijiuzhenid");
      // Pre-sized to the matching rows; a user with no biaoshi-0 rows gives an empty list.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item;
        _item = new Pic();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUserid;
        _tmpUserid = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpGroupid;
        _tmpGroupid = _cursor.getInt(_cursorIndexOfGroupid);
        _item.setGroupid(_tmpGroupid);
        final int _tmpRecordid;
        _tmpRecordid = _cursor.getInt(_cursorIndexOfRecordid);
        _item.setRecordid(_tmpRecordid);
        final int _tmpBiaoshi;
        _tmpBiaoshi = _cursor.getInt(_cursorIndexOfBiaoshi);
        _item.setBiaoshi(_tmpBiaoshi);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpXianshiname;
        _tmpXianshiname = _cursor.getString(_cursorIndexOfXianshiname);
        _item.setXianshiname(_tmpXianshiname);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpHavesize;
        _tmpHavesize = _cursor.getLong(_cursorIndexOfHavesize);
        _item.setHavesize(_tmpHavesize);
        final int _tmpSuccess;
        _tmpSuccess = _cursor.getInt(_cursorIndexOfSuccess);
        _item.setSuccess(_tmpSuccess);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final int _tmpHuanzheoid;
        _tmpHuanzheoid = _cursor.getInt(_cursorIndexOfHuanzheoid);
        _item.setHuanzheoid(_tmpHuanzheoid);
        final int _tmpJiuzhenleixingid;
        _tmpJiuzhenleixingid = _cursor.getInt(_cursorIndexOfJiuzhenleixingid);
        _item.setJiuzhenleixingid(_tmpJiuzhenleixingid);
        final int _tmpJiuzhenzhuangtaiid;
        _tmpJiuzhenzhuangtaiid = _cursor.getInt(_cursorIndexOfJiuzhenzhuangtaiid);
        _item.setJiuzhenzhuangtaiid(_tmpJiuzhenzhuangtaiid);
        final String _tmpHuanzhename;
        _tmpHuanzhename = _cursor.getString(_cursorIndexOfHuanzhename);
        _item.setHuanzhename(_tmpHuanzhename);
        final String _tmpHuanzhetel;
        _tmpHuanzhetel = _cursor.getString(_cursorIndexOfHuanzhetel);
        _item.setHuanzhetel(_tmpHuanzhetel);
        final int _tmpShoucijiuzhenid;
        _tmpShoucijiuzhenid = _cursor.getInt(_cursorIndexOfShoucijiuzhenid);
        _item.setShoucijiuzhenid(_tmpShoucijiuzhenid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released second, the same order as every
      // other one-shot query here.
      _cursor.close();
      _statement.release();
    }
  }
}
