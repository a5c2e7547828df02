/*
 * Builds the Migration array that UserDatabase.create hands to Room's database builder. Each call
 * to create returns a new array holding the entries listed in its initializer.
 */
package com.garnenor.debiao.debiao.db.Migration;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

// Supplies the schema migrations registered with the Room database
public class BaseMigration {

    Migration MIGRATION_1_2=new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }


    };

    public Migration[] create(){
        return new Migration[]{
        };
    }
}
