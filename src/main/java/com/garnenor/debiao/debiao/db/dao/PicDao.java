/*
 * Declares Room's operations on the Pic table, implemented by PicDao_UserDatabase_Impl. Inserts
 * and updates use REPLACE on conflict. Queries returning List run synchronously on the calling
 * thread. The two LiveData queries deliver results asynchronously and run again when Pic changes.
 */
package com.garnenor.debiao.debiao.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garnenor.debiao.debiao.db.table.Pic;

import java.util.List;

@Dao
public interface PicDao {
    /**
     * With REPLACE, inserting a Pic whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPic(Pic Pic);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePicList(List<Pic> target);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePic(Pic target);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePic(List<Pic> target);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPicList(List<Pic> target);

    @Delete
    void deletePic(Pic target);

    @Delete
    void deleteListPic(List<Pic> target);



    @Query("SELECT * FROM Pic")
    List<Pic> queryallpic_l();
    /**
     * Returns at most 20 rows, starting at offset 0, and only rows where both recordid and biaoshi
     * are non-zero. With no ORDER BY, which 20 rows come back is unspecified.
     */
    @Query("SELECT * FROM Pic WHERE recordid !=0 AND biaoshi !=0 AND userid=:userid limit 0,20")
    List<Pic> queryallpic_lByup(int userid);
    @Query("SELECT * FROM Pic WHERE userid=:userid")
    List<Pic> queryallpic_la(int userid);
    @Query("SELECT * FROM Pic WHERE recordid = 0")
    List<Pic> queryAllPicNoRecordid();
    /**
     * These parameters are boxed Integers; a null argument compares as NULL in SQL and matches no
     * rows.
     */
    @Query("SELECT * FROM Pic WHERE recordid = 0 AND groupid = :groupid AND userid= :userid")
    List<Pic> queryAllPicBygroup(Integer groupid, Integer userid);

    @Query("SELECT * FROM Pic WHERE  userid= :userid AND biaoshi= 0")
    List<Pic> queryAllPicByuserid(Integer userid);

    @Query("SELECT * FROM Pic")
    LiveData<List<Pic>> queryallpic();

    @Query("SELECT * FROM Pic WHERE userid=:userid")
    LiveData<List<Pic>> queryallpic_lavedata(int userid);


}
