/*
 * Declares saving an app record and fetching one by package name.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

public interface AppDataDao {

    void insert(AppDataModel appData);


    AppDataModel findByPackageName(String packageName);
}
