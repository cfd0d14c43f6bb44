/*
 * Implements DataSetDao on Room's SQLite layer for the sha_256_data table. Writes run inside a
 * transaction on the shared database: insertAll binds each model into one prepared INSERT, and
 * deleteAll borrows a shared DELETE statement. Reads take a pooled query, run it through DBUtil
 * and map each row's id, code_sha_256 and name_virus into a DataSetModel. A finally block closes
 * the cursor and releases the query, so both are freed even when mapping throws.
 */
package com.lanreno.ramoptimizer.security.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanreno.ramoptimizer.security.model.DataSetModel;

import java.util.ArrayList;
import java.util.List;

public final class DataSetDaoImpl implements DataSetDao {
  /**
   * All three members are built once in the constructor and reused for the life of this DAO.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataSetModel> __insertionAdapterOfDataSetModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DataSetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataSetModel = new EntityInsertionAdapter<DataSetModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id: a
        // model with id 0 gets a fresh id, while id 7 is stored as 7. OR ABORT makes a duplicate
        // id fail the statement with an exception.
        return "INSERT OR ABORT INTO `sha_256_data` (`id`,`code_sha_256`,`name_virus`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataSetModel value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, which the nullable TEXT columns accept.
        if (value.getCodeSha256() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodeSha256());
        }
        if (value.getNameVirus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameVirus());
        }
      }
    };
    // One compiled DELETE shared between calls; deleteAll acquires it and hands it back.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sha_256_data";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<DataSetModel> models) {
    // The try/finally makes endTransaction run even when an insert in the list throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the batch back, so no model
      // from the list is kept.
      __insertionAdapterOfDataSetModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the try and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; a plain DELETE leaves SQLite's AUTOINCREMENT counter as it was, so rows
      // inserted later keep counting up from the last id used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DataSetModel> getAll() {
    final String _sql = "select * from sha_256_data";
    // No bind arguments; the query object comes from Room's pool and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter, and a missing
      // column throws instead of mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodeSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_sha_256");
      final int _cursorIndexOfNameVirus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_virus");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<DataSetModel> _result = new ArrayList<DataSetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataSetModel _item;
        _item = new DataSetModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCodeSha256;
        // isNull is checked first so a NULL column stays null in the model.
        if (_cursor.isNull(_cursorIndexOfCodeSha256)) {
          _tmpCodeSha256 = null;
        } else {
          _tmpCodeSha256 = _cursor.getString(_cursorIndexOfCodeSha256);
        }
        _item.setCodeSha256(_tmpCodeSha256);
        final String _tmpNameVirus;
        if (_cursor.isNull(_cursorIndexOfNameVirus)) {
          _tmpNameVirus = null;
        } else {
          _tmpNameVirus = _cursor.getString(_cursorIndexOfNameVirus);
        }
        _item.setNameVirus(_tmpNameVirus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object goes back to the pool.
      _statement.release();
    }
  }

  @Override
  public DataSetModel findByCodeSha256(String codeSha256) {
    // limit 1 stops at the first match; with no ORDER BY, which row comes back is not fixed when
    // several rows share a code.
    final String _sql = "select * from sha_256_data where code_sha_256=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL; since code_sha_256=NULL is never true in SQL, a null lookup
    // returns null.
    if (codeSha256 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeSha256);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodeSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_sha_256");
      final int _cursorIndexOfNameVirus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_virus");
      final DataSetModel _result;
      // moveToFirst is false when nothing matched, giving null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new DataSetModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCodeSha256;
        if (_cursor.isNull(_cursorIndexOfCodeSha256)) {
          _tmpCodeSha256 = null;
        } else {
          _tmpCodeSha256 = _cursor.getString(_cursorIndexOfCodeSha256);
        }
        _result.setCodeSha256(_tmpCodeSha256);
        final String _tmpNameVirus;
        if (_cursor.isNull(_cursorIndexOfNameVirus)) {
          _tmpNameVirus = null;
        } else {
          _tmpNameVirus = _cursor.getString(_cursorIndexOfNameVirus);
        }
        _result.setNameVirus(_tmpNameVirus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
