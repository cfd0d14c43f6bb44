/*
 * Concrete SecurityDatabase for schema version 1 with two tables, sha_app_install and
 * sha_256_data. createOpenHelper sets up a RoomOpenHelper delegate that creates the tables for a
 * new file, checks both table layouts on open and starts change tracking, then passes the
 * configuration to the configured SQLite helper factory. The two DAO accessors build their
 * implementation lazily, once per database, using double-checked locking on this instance.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.lanreno.ramoptimizer.security.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SecurityDatabase_Impl extends SecurityDatabase {
  private volatile DataSetDao _dataSetDao;

  private volatile ShaAppDao _shaAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two strings after the delegate are identity hashes that
    // RoomOpenHelper compares with the value stored in the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables use AUTOINCREMENT ids and nullable TEXT columns; IF NOT EXISTS makes running
        // this again on an existing file leave the tables untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sha_app_install` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `versionName` TEXT, `shaKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sha_256_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code_sha_256` TEXT, `name_virus` TEXT)");
        // The master table keeps one row at the fixed id 42; INSERT OR REPLACE overwrites it
        // instead of adding a second row, and its hash is checked on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93b4c71042ab8ed46d3178623f8767ac')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables. The loop over mCallbacks only checks that every registered entry is non-null.
        _db.execSQL("DROP TABLE IF EXISTS `sha_app_install`");
        _db.execSQL("DROP TABLE IF EXISTS `sha_256_data`");
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(SecurityDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Only checks that each registered callback entry is non-null; no callback is told about
        // the creation here.
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(SecurityDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before each callback receives _db.
        SecurityDatabase_Impl.this.mDatabase = _db;
        SecurityDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in registration order, after the invalidation tracker is ready.
            SecurityDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text search sync triggers after a migration; neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of sha_app_install: id is NOT NULL and the only primary-key column, at
        // position 1, while the other three are nullable TEXT; the map is sized for its four
        // columns.
        final HashMap<String, TableInfo.Column> _columnsShaAppInstall = new HashMap<String, TableInfo.Column>(4);
        _columnsShaAppInstall.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShaAppInstall.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsShaAppInstall.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
        _columnsShaAppInstall.put("shaKey", new TableInfo.Column("shaKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShaAppInstall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShaAppInstall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShaAppInstall = new TableInfo("sha_app_install", _columnsShaAppInstall, _foreignKeysShaAppInstall, _indicesShaAppInstall);
        final TableInfo _existingShaAppInstall = TableInfo.read(_db, "sha_app_install");
        // TableInfo.read takes the table's actual layout from the file; any difference in columns,
        // foreign keys or indices fails the check, and the message lists both layouts.
        if (!_infoShaAppInstall.equals(_existingShaAppInstall)) {
          return new RoomOpenHelper.ValidationResult(false, "sha_app_install(com.lanreno.ramoptimizer.security.model.ShaAppModel).\n"
                  + " Expected:\n" + _infoShaAppInstall + "\n"
                  + " Found:\n" + _existingShaAppInstall);
        }
        final HashMap<String, TableInfo.Column> _columnsSha256Data = new HashMap<String, TableInfo.Column>(3);
        _columnsSha256Data.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSha256Data.put("code_sha_256", new TableInfo.Column("code_sha_256", "TEXT", false, 0, null, 1));
        _columnsSha256Data.put("name_virus", new TableInfo.Column("name_virus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSha256Data = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSha256Data = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSha256Data = new TableInfo("sha_256_data", _columnsSha256Data, _foreignKeysSha256Data, _indicesSha256Data);
        final TableInfo _existingSha256Data = TableInfo.read(_db, "sha_256_data");
        if (!_infoSha256Data.equals(_existingSha256Data)) {
          return new RoomOpenHelper.ValidationResult(false, "sha_256_data(com.lanreno.ramoptimizer.security.model.DataSetModel).\n"
                  + " Expected:\n" + _infoSha256Data + "\n"
                  + " Found:\n" + _existingSha256Data);
        }
        // Reached only when both tables match what this code expects.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93b4c71042ab8ed46d3178623f8767ac", "a2bda90ca87f4b5e8e40eae5b7e68131");
    // The SQLite helper gets the file name and the open callback above, so table creation, opening
    // and schema checks all run through that callback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Runs the base main-thread check before touching the database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sha_app_install`");
      _db.execSQL("DELETE FROM `sha_256_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file,
      // then VACUUM rebuilds the file to give back freed space; VACUUM is skipped while a
      // transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the two real
    // tables are tracked.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sha_app_install","sha_256_data");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(DataSetDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShaAppDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DataSetDao dataSetDao() {
    // Fast path without locking once the field is set; volatile makes the stored DAO visible to
    // other threads.
    if (_dataSetDao != null) {
      return _dataSetDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so two threads racing here create only one DataSetDaoImpl.
        if(_dataSetDao == null) {
          _dataSetDao = new DataSetDaoImpl(this);
        }
        return _dataSetDao;
      }
    }
  }

  @Override
  public ShaAppDao shaAppDao() {
    // Same lazy, double-checked creation as dataSetDao, here for ShaAppDaoImpl.
    if (_shaAppDao != null) {
      return _shaAppDao;
    } else {
      synchronized(this) {
        if(_shaAppDao == null) {
          _shaAppDao = new ShaAppDaoImpl(this);
        }
        return _shaAppDao;
      }
    }
  }
}
