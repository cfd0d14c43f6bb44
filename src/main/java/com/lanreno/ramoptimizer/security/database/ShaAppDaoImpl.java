/*
 * Stores ShaAppModel rows in the sha_app_install table and reads them back. The constructor builds
 * an insertion adapter on the given database. insert runs that adapter inside a transaction.
 * findByPackageName runs a one-row query and copies the cursor columns into a new model. Both
 * methods call assertNotSuspendingTransaction first, so they throw if called from within a
 * suspending transaction.
 */
package com.lanreno.ramoptimizer.security.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanreno.ramoptimizer.security.model.ShaAppModel;

public final class ShaAppDaoImpl implements ShaAppDao {
    /**
     * Database that both methods query and that the insertion adapter writes through.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter that compiles the statement from createQuery and fills it through bind for
     * each model passed to insert.
     */
    private final EntityInsertionAdapter<ShaAppModel> __insertionAdapterOfShaAppModel;

    public ShaAppDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShaAppModel = new EntityInsertionAdapter<ShaAppModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL when the id is 0, which is the default for a ShaAppModel
                // whose id was never set, so the column receives NULL rather than 0. OR ABORT
                // makes a constraint conflict fail the statement.
                return "INSERT OR ABORT INTO `sha_app_install` (`id`,`packageName`,`versionName`,`shaKey`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShaAppModel value) {
                // Placeholder numbers follow the column list in createQuery: 1 id, 2 packageName,
                // 3 versionName, 4 shaKey. Each nullable string goes through bindNull explicitly
                // because bindString does not accept null.
                stmt.bindLong(1, value.getId());
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersionName());
                }
                if (value.getShaKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getShaKey());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<ShaAppModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `sha_app_install` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShaAppModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<ShaAppModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `sha_app_install` SET `id` = ?,`packageName` = ?,`versionName` = ?,`shaKey` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShaAppModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersionName());
                }
                if (value.getShaKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getShaKey());
                }
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public void insert(ShaAppModel shaAppModel) {
        // Checked before the blocking transaction is opened, so a call from inside a suspending
        // transaction fails before anything is written.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfShaAppModel.insert(shaAppModel);
            // Reached only if the insert did not throw. endTransaction in the finally block then
            // commits, and if an exception such as an ABORT conflict skips this line, it rolls
            // back instead.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ShaAppModel findByPackageName(String packageName) {
        // limit 1 with no ORDER BY means that if several rows share a package name, only one of
        // them is returned, and which one is not fixed.
        final String _sql = "select * from sha_app_install where packageName=? limit 1";
        // Takes a pooled query with one argument slot; the finally block below returns it with
        // release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null packageName binds NULL, and packageName=NULL is never true in SQL, so the query
        // finds nothing and the method returns null.
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result set lacks one of the four columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfShaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "shaKey");
            final ShaAppModel _result;
            // An empty result gives null, not an empty model, so callers must null-check.
            if (_cursor.moveToFirst()) {
                _result = new ShaAppModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPackageName;
                // The isNull checks carry SQL NULL through as Java null for each string column
                // instead of reading it as text.
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _result.setPackageName(_tmpPackageName);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _result.setVersionName(_tmpVersionName);
                final String _tmpShaKey;
                if (_cursor.isNull(_cursorIndexOfShaKey)) {
                    _tmpShaKey = null;
                } else {
                    _tmpShaKey = _cursor.getString(_cursorIndexOfShaKey);
                }
                _result.setShaKey(_tmpShaKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
