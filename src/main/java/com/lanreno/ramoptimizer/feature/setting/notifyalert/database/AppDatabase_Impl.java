/*
 * Implements AppDatabase on SQLite through Room's open-helper machinery. createOpenHelper supplies
 * a version-1 delegate that creates the app_data_model table and Room's master table. On open, the
 * delegate checks the live schema against an expected column map, then hands the database to the
 * invalidation tracker and the registered callbacks. The tracker watches only app_data_model.
 * clearAllTables empties that table and compacts the file, and getAppDataDao lazily builds one
 * AppDataDaoImpl shared by all callers.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class AppDatabase_Impl extends AppDatabase {
  private volatile AppDataDao _appDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 and the two hash strings go to RoomOpenHelper, which compares them with the hash
    // stored in room_master_table to detect a file whose schema does not match this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is the NOT NULL primary key; the other four columns allow NULL, matching the
        // nullable fields of AppDataModel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_data_model` (`packageName` TEXT NOT NULL, `nameApp` TEXT, `cacheDir` TEXT, `size` INTEGER, `imageByte` BLOB, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so later opens can check that the file was created with this
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05766b7a41c3073de9f99e97c7bf9948')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_data_model`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored on the outer instance before the invalidation tracker starts and the callbacks run.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Every registered RoomDatabase.Callback receives onOpen after the tracker is initialised,
        // in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers after a migration; this schema declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAppDataModel = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, SQL type, NOT NULL flag, primary-key position and default;
        // packageName is key column 1, and the others use 0, meaning not part of the key.
        _columnsAppDataModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsAppDataModel.put("nameApp", new TableInfo.Column("nameApp", "TEXT", false, 0, null, 1));
        _columnsAppDataModel.put("cacheDir", new TableInfo.Column("cacheDir", "TEXT", false, 0, null, 1));
        _columnsAppDataModel.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsAppDataModel.put("imageByte", new TableInfo.Column("imageByte", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDataModel = new TableInfo("app_data_model", _columnsAppDataModel, _foreignKeysAppDataModel, _indicesAppDataModel);
        // Reads the table's actual layout from the file; any difference in columns, types,
        // nullability, keys, foreign keys or indices makes the equality check fail.
        final TableInfo _existingAppDataModel = TableInfo.read(_db, "app_data_model");
        if (!_infoAppDataModel.equals(_existingAppDataModel)) {
          // A false result carries an expected-versus-found description, and RoomOpenHelper
          // refuses to open the database with that message.
          return new RoomOpenHelper.ValidationResult(false, "app_data_model(com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel).\n"
                  + " Expected:\n" + _infoAppDataModel + "\n"
                  + " Found:\n" + _existingAppDataModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05766b7a41c3073de9f99e97c7bf9948", "581faa479912918ce3813458f1cb2af4");
    // The helper uses the configured file name and wraps the RoomOpenHelper callback, so creation,
    // migration and validation all pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfig.name(config.name);
    _sqliteConfig.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries were allowed, as AppDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_data_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint and then VACUUM compact the file; VACUUM is
      // skipped inside an outer transaction because SQLite cannot run it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only app_data_model is tracked, with no full-text shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_data_model");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDataDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public AppDataDao getAppDataDao() {
    // Double-checked locking on this instance, with the volatile field, builds at most one DAO
    // even when threads race on first use.
    if (_appDataDao != null) {
      return _appDataDao;
    } else {
      synchronized(this) {
        if(_appDataDao == null) {
          _appDataDao = new AppDataDaoImpl(this);
        }
        return _appDataDao;
      }
    }
  }
}
