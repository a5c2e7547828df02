/*
 * Room database for the Pic table at schema version 1, reached through one lazily created shared
 * instance. getInstance builds it on first use from the application context exposed by APP.appOS.
 * After that, getPicDao gives read and write access to Pic rows.
 */
package com.garnenor.debiao.debiao.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.debiao.db.Migration.BaseMigration;
import com.garnenor.debiao.debiao.db.dao.PicDao;
import com.garnenor.debiao.debiao.db.table.Pic;

@Database(entities = {Pic.class},version = 1)
public abstract  class UserDatabase extends RoomDatabase{

    private static final String DB_NAME = "UserDatabase.db";
    private volatile static UserDatabase instance;

    // Synchronized on the class, so racing first calls still create only one database, and every
    // later call returns that same object.
    public static synchronized UserDatabase getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }



    // Allows queries on the main thread, so PicDao's blocking methods may run on the UI thread;
    // the migrations come from BaseMigration.
    private static UserDatabase create() {
        return Room.databaseBuilder(APP.appOS.getApplicationContext(),
                UserDatabase.class,
                DB_NAME)
                .allowMainThreadQueries()
                .addMigrations(new BaseMigration().create())
                .build();
    }


    public abstract PicDao getPicDao();
}
