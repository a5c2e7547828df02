/*
 * Declares the Room database that holds the Pic table at schema version 2 and exposes its PicDao
 * accessor.
 */
package com.garnenor.debiao.debiao.db.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.garnenor.debiao.debiao.db.dao.PicDao;
import com.garnenor.debiao.debiao.db.table.Pic;

@Database(entities = {Pic.class}, version = 2)
public abstract class Db extends RoomDatabase {
    public abstract PicDao getPic();
}
