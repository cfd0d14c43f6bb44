/*
 * Room database holding the hash data set and installed-app hash tables, stored in
 * aclean-security.db and built once per process by getInstance.
 */
package com.lanreno.ramoptimizer.security.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SecurityDatabase extends RoomDatabase {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads only a fully
     * built database.
     */
    private static volatile SecurityDatabase instance;

    public abstract DataSetDao dataSetDao();
    public abstract ShaAppDao shaAppDao();

    public static SecurityDatabase getInstance(Context context){

        if (instance == null){

            synchronized (SecurityDatabase.class){

                if (instance == null){
                    // The application context keeps the singleton from holding an Activity;
                    // allowMainThreadQueries permits DAO calls on the UI thread.
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(),
                                    SecurityDatabase.class,
                                    "aclean-security.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
