/*
 * Maps rows of the Pic table to Pic objects and back, on top of Room. The constructor builds three
 * adapters that hold the insert, delete and update SQL and bind each Pic field to a numbered
 * placeholder; each write method wraps one adapter call in its own transaction. Each read method
 * acquires a pooled RoomSQLiteQuery, binds any arguments, runs it on the shared RoomDatabase,
 * looks up the nineteen column indexes once and copies every row into a new Pic. The two LiveData
 * reads re-run their query whenever the invalidation tracker reports a change to Pic and keep
 * their statement until that LiveData holder is finalized. The six list reads close the cursor and
 * release the statement before returning.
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
 * Implements PicDao against one RoomDatabase. Every method goes through that same database object,
 * so transactions, the statement pool and the invalidation tracker are shared with any other DAO
 * built on it. The class keeps no state of its own beyond the four final fields set in the
 * constructor, so one instance can be reused for the life of the database.
 */
public class PicDao_UserDatabase_Impl implements PicDao {
  /**
   * Source of transactions, queries and the invalidation tracker; every method below reads or
   * writes through it.
   */
  private final RoomDatabase db;

  /**
   * Inserts a Pic, replacing any row it conflicts with. It is used by both insert methods, for one
   * item or a whole list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPic;

  /**
   * Deletes a Pic by matching only its id. Shared by the single and list delete methods.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPic;

  /**
   * Rewrites every column of the row whose id equals the Pic's id. Shared by the three update
   * methods.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPic;

  /**
   * Only stores the database and builds the adapters. No SQL runs here; each adapter's statement
   * text is taken from its createQuery when the adapter is first used.
   */
  public PicDao_UserDatabase_Impl(RoomDatabase db) {
    this.db = db;
    // Binds each Pic field to its positional placeholder. The order of the bind calls must match
    // the column list in createQuery, or values land in the wrong columns.
    this.__insertionAdapterOfPic = new EntityInsertionAdapter<Pic>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Pic that was never given an id lets SQLite
        // choose the key when id is the table's integer primary key. Any other id is written as
        // given, and because of OR REPLACE it overwrites an existing row with that id instead of
        // failing. Example: a new Pic with id 0 is stored under a fresh key, while a Pic with id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `Pic`(`id`,`userid`,`groupid`,`recordid`,`biaoshi`,`name`,`xianshiname`,`path`,`size`,`havesize`,`success`,`type`,`pid`,`huanzheoid`,`jiuzhenleixingid`,`jiuzhenzhuangtaiid`,`huanzhename`,`huanzhetel`,`shoucijiuzhenid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        // Position 1 feeds the nullif in the VALUES list, so passing 0 here is what asks for a new
        // key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserid());
        stmt.bindLong(3, value.getGroupid());
        stmt.bindLong(4, value.getRecordid());
        stmt.bindLong(5, value.getBiaoshi());
        // The String fields may be null. A null is bound as SQL NULL, because bindString cannot
        // take null. The same pattern repeats for positions 7, 8, 17 and 18.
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
        // Numeric fields are bound with bindLong whatever their Java type. havesize is the one
        // numeric field that the read methods below fetch back as a long instead of an int.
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
        // Position 19 is the last placeholder. A column added to the insert SQL needs a matching
        // bind here, or the statement will have an unbound placeholder.
        stmt.bindLong(19, value.getShoucijiuzhenid());
      }
    };
    // The delete statement depends only on the id. The other fields of the Pic passed in play no
    // part in which row is removed.
    this.__deletionAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(db) {
      @Override
      public String createQuery() {
        // A Pic whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `Pic` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        // Binds the id to the one placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    // Writes positions 1 to 19 from the Pic, then reuses its id at position 20 for the WHERE
    // clause. The SET list therefore writes the id back unchanged.
    this.__updateAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an update that would break a uniqueness constraint delete the
        // conflicting row instead of aborting. A Pic whose id matches no row changes nothing.
        return "UPDATE OR REPLACE `Pic` SET `id` = ?,`userid` = ?,`groupid` = ?,`recordid` = ?,`biaoshi` = ?,`name` = ?,`xianshiname` = ?,`path` = ?,`size` = ?,`havesize` = ?,`success` = ?,`type` = ?,`pid` = ?,`huanzheoid` = ?,`jiuzhenleixingid` = ?,`jiuzhenzhuangtaiid` = ?,`huanzhename` = ?,`huanzhetel` = ?,`shoucijiuzhenid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pic value) {
        // Positions 1 to 19 follow the same order and null handling as the insertion binder above.
        // Keep both binders in step with their SQL when columns change.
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
        // Position 20 fills the WHERE `id` = ? placeholder. It is the same id as position 1, so
        // the row is located by the Pic's current id.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  @Override
  public void insertPicList(List<Pic> datas) {
    // Opening the transaction first lets the whole list be written as one unit: if any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the batch back.
    db.beginTransaction();
    try {
      // The adapter runs its cached statement once per element. With an empty list nothing is
      // written and the transaction simply commits.
      __insertionAdapterOfPic.insert(datas);
      // Marks the work for commit. Nothing is committed until endTransaction runs.
      db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. Without it the transaction would stay open on this
      // database connection.
      db.endTransaction();
    }
  }

  @Override
  public void insertPic(Pic datas) {
    db.beginTransaction();
    try {
      // One row is written inside its own transaction, which commits or rolls back the same way as
      // the list version.
      __insertionAdapterOfPic.insert(datas);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteListPic(List<Pic> delete) {
    db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the number of rows it removed.
      // That count is dropped here, so callers cannot tell whether any id matched.
      __deletionAdapterOfPic.handleMultiple(delete);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deletePic(Pic delete) {
    db.beginTransaction();
    try {
      // Removes at most the one row with this Pic's id. The returned row count is dropped as well.
      __deletionAdapterOfPic.handle(delete);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePicList(List<Pic> update) {
    db.beginTransaction();
    try {
      // Each element is matched by its own id and every column of that row is rewritten. Elements
      // with no matching row are skipped silently.
      __updateAdapterOfPic.handleMultiple(update);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePic(Pic update) {
    db.beginTransaction();
    try {
      // Rewrites the one row whose id equals update's id. If none matches, nothing changes.
      __updateAdapterOfPic.handle(update);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePic(List<Pic> update) {
    db.beginTransaction();
    try {
      // Does the same work as updatePicList: one update per element, all inside one transaction.
      __updateAdapterOfPic.handleMultiple(update);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Pic>> queryallpic() {
    final String _sql = "SELECT * FROM Pic";
    // acquire takes a statement object with zero arguments from Room's shared pool. It is not
    // released here, because compute reuses it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after each invalidate() call. getLiveData hands out the observable side.
    return new ComputableLiveData<List<Pic>>() {
      // Holds a strong reference to the observer. The tracker keeps only a weak one, so this field
      // keeps the observer alive as long as this holder is reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Pic> compute() {
        // Registers the observer on the first compute only. Later refreshes reuse it instead of
        // piling up duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Pic") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to Pic through this database marks the data stale. ComputableLiveData
              // then schedules compute again, so observers receive a fresh list.
              invalidate();
            }
          };
          // addWeakObserver lets the observer be collected together with this holder once nothing
          // references the LiveData, so the tracker does not keep it alive.
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is run on each refresh. A new cursor is opened every time and
        // closed in the finally below.
        final Cursor _cursor = db.query(_statement);
        try {
          // getColumnIndexOrThrow fails with an exception if the table lacks the column. Looking
          // up the indexes once before the loop avoids a name lookup on every row.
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
          // getCount sizes the list to the row count, so adding items does not regrow the array.
          // With no rows the loop never runs and an empty list is returned, never null.
          final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so each row
          // is visited once.
          while (_cursor.moveToNext()) {
            final Pic _item;
            _item = new Pic();
            final int _tmpId;
            // Most numeric columns are read with getInt, so their values are held in int range.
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
            // havesize is read with getLong, matching the long that setHavesize takes.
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
          // Each compute returns a newly built list. A list already handed to observers is not
          // changed by a later refresh.
          return _result;
        } finally {
          // Closes the cursor after every compute, including when reading a column throws. The
          // statement stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this holder is finalized, which happens once it is
        // no longer reachable. Releasing it earlier would hand a statement still used by compute
        // back to the pool.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Pic> queryallpic_l() {
    // Same query as queryallpic, but it runs once on the caller's thread and returns a plain list.
    final String _sql = "SELECT * FROM Pic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs at once; the cursor and the statement are both freed in the finally block.
    final Cursor _cursor = db.query(_statement);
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
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      // Releasing after closing returns the statement to the shared pool. It must not be touched
      // once released.
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryallpic_lByup(int userid) {
    // Keeps only rows with a non-zero recordid and a non-zero biaoshi for the given userid. limit
    // 0,20 means offset 0 and at most twenty rows; with no ORDER BY, which twenty is left to
    // SQLite.
    final String _sql = "SELECT * FROM Pic WHERE recordid !=0 AND biaoshi !=0 AND userid=? limit 0,20";
    // The count 1 tells the pool how many arguments this statement holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1. userid is a primitive int here, so no null check is
    // needed, unlike the Integer parameters further down.
    _statement.bindLong(_argIndex, userid);
    final Cursor _cursor = db.query(_statement);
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
      // At most twenty rows can arrive here because of the limit clause.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
    // Matches rows by userid only. The LiveData refreshes on any change to Pic, including changes
    // to rows of other users.
    final String _sql = "SELECT * FROM Pic WHERE userid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the holder is created. Every refresh therefore queries
    // the same userid, so a different user needs a new call.
    _statement.bindLong(_argIndex, userid);
    // Works the same way as queryallpic's holder: lazy observer registration, a new cursor per
    // compute, and the statement released in finalize.
    return new ComputableLiveData<List<Pic>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Pic> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Pic") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound above; its userid argument stays in place across runs.
        final Cursor _cursor = db.query(_statement);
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
          final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
        }
      }

      @Override
      protected void finalize() {
        // Returns this method's own statement to the pool once this LiveData holder is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Pic> queryallpic_la(int userid) {
    // Same filter as queryallpic_lavedata, but it runs once and returns the list directly.
    final String _sql = "SELECT * FROM Pic WHERE userid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    // The cursor holds every row for the userid. Both the cursor and the statement are freed in
    // the finally below.
    final Cursor _cursor = db.query(_statement);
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
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      // Without this release the statement would not go back to Room's shared pool.
      _statement.release();
    }
  }

  @Override
  public List<Pic> queryAllPicNoRecordid() {
    // Returns only rows whose recordid is 0, for every user and group. No arguments are bound, so
    // acquire is given a count of 0.
    final String _sql = "SELECT * FROM Pic WHERE recordid = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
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
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
  public List<Pic> queryAllPicBygroup(Integer groupid, Integer userid) {
    // Filters on recordid 0 plus a group and a user. Both placeholders must be bound before the
    // query runs, which is why acquire reserves 2.
    final String _sql = "SELECT * FROM Pic WHERE recordid = 0 AND groupid = ? AND userid= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null groupid binds SQL NULL. Since groupid = NULL is never true, the result is then an
    // empty list rather than an error.
    if (groupid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupid);
    }
    _argIndex = 2;
    // The same null rule applies to userid at position 2, so a null here also yields an empty
    // list.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userid);
    }
    // The query runs only after both arguments are bound. Binding after this call would have no
    // effect on the open cursor.
    final Cursor _cursor = db.query(_statement);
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
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
    // Matches rows of one userid whose biaoshi is 0, whatever their recordid or groupid.
    final String _sql = "SELECT * FROM Pic WHERE  userid= ? AND biaoshi= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userid is bound as SQL NULL, so no row can match and the method returns an empty
    // list.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userid);
    }
    final Cursor _cursor = db.query(_statement);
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
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      // Returns a list with one new Pic per matching row, or an empty list when none match.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, and even when a column lookup throws, so the pooled
      // statement is never left checked out.
      _statement.release();
    }
  }
}
