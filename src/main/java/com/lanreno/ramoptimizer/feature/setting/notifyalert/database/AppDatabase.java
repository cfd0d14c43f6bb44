/*
 * Provides one lazily built, process-wide Room database over the app cache file; callers reach its
 * DAO through the shared instance.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    public abstract AppDataDao getAppDataDao();

    public static AppDatabase getInstance(Context context){
        if (instance==null){
            synchronized (AppDatabase.class) {
                if (instance==null){
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "aclean-appcache.db");
                    // Lets DAO calls run on the main thread; without it, Room throws on
                    // main-thread queries.
                    builder.allowMainThreadQueries();
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }

}
