/*
 * Data access for installed-app hash records: find one record by package name, or insert one.
 */
package com.lanreno.ramoptimizer.security.database;

import com.lanreno.ramoptimizer.security.model.ShaAppModel;

public interface ShaAppDao {

    ShaAppModel findByPackageName(String packageName);

    void insert(ShaAppModel shaAppModel);
}
