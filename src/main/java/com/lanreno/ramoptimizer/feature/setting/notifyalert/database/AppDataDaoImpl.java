/*
 * Backs the DAO with SQL against the app_data_model table through a RoomDatabase. The constructor
 * builds an insertion adapter once, and insert() runs it inside a transaction, binding each
 * nullable field to its slot. findByPackageName() binds the key into a pooled query and reads at
 * most one row. It copies each column into a new AppDataModel, or returns null when nothing
 * matches. Both methods require that no suspending transaction is active.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataDaoImpl implements AppDataDao {
  private final RoomDatabase __db;

  // Created once in the constructor and shared by every insert() call.
  private final EntityInsertionAdapter<AppDataModel> __insertionAdapterOfAppDataModel;

  public AppDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppDataModel = new EntityInsertionAdapter<AppDataModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing packageName overwrite the old one: inserting
        // package "a" twice leaves one row holding the second call's values.
        return "INSERT OR REPLACE INTO `app_data_model` (`packageName`,`nameApp`,`cacheDir`,`size`,`imageByte`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppDataModel value) {
        // Each field binds to the placeholder at its column position, and null fields bind SQL
        // NULL. A null packageName violates the NOT NULL key column, which has no default, so the
        // insert fails.
        if (value.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.packageName);
        }
        if (value.nameApp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.nameApp);
        }
        if (value.cacheDir == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.cacheDir);
        }
        if (value.size == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.size);
        }
        if (value.imageByte == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, value.imageByte);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AppDataModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_data_model` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppDataModel value) {
        if (value.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.packageName);
        }
      }
    };
  }

  @Override
  public void insert(final AppDataModel appData) {
    // The finally block makes endTransaction() run even when the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDataModel.insert(appData);
      // Reached only when the insert returns normally; otherwise endTransaction rolls the write
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppDataModel findByPackageName(final String packageName) {
    // LIMIT 1 caps the result at one row; since packageName is the primary key, there is at most
    // one anyway.
    final String _sql = "select * from app_data_model where packageName=? limit 1";
    // Takes a statement with one bind slot from Room's shared pool; it must be released
    // afterwards, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name on each call; a missing column throws instead of
      // reading the wrong index.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "nameApp");
      final int _cursorIndexOfCacheDir = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfImageByte = CursorUtil.getColumnIndexOrThrow(_cursor, "imageByte");
      final AppDataModel _result;
      // An empty cursor yields null, so callers must check the result before use.
      if(_cursor.moveToFirst()) {
        _result = new AppDataModel();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.packageName = _tmpPackageName;
        final String _tmpNameApp;
        if (_cursor.isNull(_cursorIndexOfNameApp)) {
          _tmpNameApp = null;
        } else {
          _tmpNameApp = _cursor.getString(_cursorIndexOfNameApp);
        }
        _result.nameApp = _tmpNameApp;
        final String _tmpCacheDir;
        if (_cursor.isNull(_cursorIndexOfCacheDir)) {
          _tmpCacheDir = null;
        } else {
          _tmpCacheDir = _cursor.getString(_cursorIndexOfCacheDir);
        }
        _result.cacheDir = _tmpCacheDir;
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          // The isNull check keeps a NULL size from turning into 0 when getLong's primitive is
          // boxed into the Long field.
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _result.size = _tmpSize;
        final byte[] _tmpImageByte;
        if (_cursor.isNull(_cursorIndexOfImageByte)) {
          _tmpImageByte = null;
        } else {
          _tmpImageByte = _cursor.getBlob(_cursorIndexOfImageByte);
        }
        _result.imageByte = _tmpImageByte;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
