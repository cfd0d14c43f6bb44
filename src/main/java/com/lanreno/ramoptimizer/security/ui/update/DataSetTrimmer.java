/*
 * Serves as the body of a Single that caps the dataset table. It loads every row into memory,
 * deletes them all, then inserts back only the tail of the list. The read must come before
 * deleteAll, since the list held in memory is the only copy of the rows.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import android.content.Context;

import com.lanreno.ramoptimizer.security.database.SecurityDatabase;
import com.lanreno.ramoptimizer.security.model.DataSetModel;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

public final class DataSetTrimmer implements SingleOnSubscribe {
    public final Context context;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Context context = this.context;
        int limit = VirusDatabaseUpdateActivity.DEFAULT_FLAG;
        SecurityDatabase securityDatabase = SecurityDatabase.getInstance(context);
        List<DataSetModel> all = securityDatabase.dataSetDao().getAll();
        securityDatabase = SecurityDatabase.getInstance(context);
        securityDatabase.dataSetDao().deleteAll();
        limit = 50000;
        // Re-insert only the newest entries
        List<DataSetModel> a = all.subList(Math.max(0, all.size() - limit), all.size());
        SecurityDatabase.getInstance(context).dataSetDao().insertAll(a);
    }

    public DataSetTrimmer(Context context) {
        this.context = context;
    }
}
