package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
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

import unnamed.MigrationSpec;
import unnamed.SchemaMigration;
import unnamed.TableSchema;

/**
 * Database implementation for one entity table, app_data_model, at schema version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile for the double-checked lazy creation in getAppDataDao.
   */
  private volatile AppDataDao _appDataDao;

  @Override
  protected SupportSQLiteOpenHelper f(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // packageName is the primary key, so there is at most one row per package, and INSERT OR
        // REPLACE overwrites it.
        _db.n("CREATE TABLE IF NOT EXISTS `app_data_model` (`packageName` TEXT NOT NULL, `nameApp` TEXT, `cacheDir` TEXT, `size` INTEGER, `imageByte` BLOB, PRIMARY KEY(`packageName`))");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below; any schema change
        // has to update both together.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05766b7a41c3073de9f99e97c7bf9948')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops the only entity table, so every stored row is lost.
        _db.n("DROP TABLE IF EXISTS `app_data_model`");
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // This only checks that no registered callback is null; none of them is invoked here.
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The opened database is stored on the outer instance before t(_db) and the callbacks run.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.t(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        MediaSessionCompat.T(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // The expected schema must agree column for column with the CREATE TABLE statement above,
        // or validation fails on every open.
        final HashMap<String, TableSchema.ColumnSpec> _columnsAppDataModel = new HashMap<String, TableSchema.ColumnSpec>(5);
        _columnsAppDataModel.put("packageName", new TableSchema.ColumnSpec("packageName", "TEXT", true, 1, null, 1));
        _columnsAppDataModel.put("nameApp", new TableSchema.ColumnSpec("nameApp", "TEXT", false, 0, null, 1));
        _columnsAppDataModel.put("cacheDir", new TableSchema.ColumnSpec("cacheDir", "TEXT", false, 0, null, 1));
        _columnsAppDataModel.put("size", new TableSchema.ColumnSpec("size", "INTEGER", false, 0, null, 1));
        _columnsAppDataModel.put("imageByte", new TableSchema.ColumnSpec("imageByte", "BLOB", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKeySpec> _foreignKeysAppDataModel = new HashSet<TableSchema.ForeignKeySpec>(0);
        final HashSet<TableSchema.IndexSpec> _indicesAppDataModel = new HashSet<TableSchema.IndexSpec>(0);
        final TableSchema _infoAppDataModel = new TableSchema("app_data_model", _columnsAppDataModel, _foreignKeysAppDataModel, _indicesAppDataModel);
        final TableSchema _existingAppDataModel = TableSchema.readFrom(_db, "app_data_model");
        // Any difference between the declared table and the on-disk table fails validation, and
        // the message carries both.
        if (!_infoAppDataModel.equals(_existingAppDataModel)) {
          return new RoomOpenHelper.ValidationResult(false, "app_data_model(com.lanreno.ramoptimizer.feature.setting.notifyalert.database.AppDataModel).\n"
                  + " Expected:\n" + _infoAppDataModel + "\n"
                  + " Found:\n" + _existingAppDataModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05766b7a41c3073de9f99e97c7bf9948", "581faa479912918ce3813458f1cb2af4");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.b);
    _sqliteConfig.c(config.c);
    _sqliteConfig.b(_openCallback);
    return config.a.a(_sqliteConfig.a());
  }

  @Override
  protected InvalidationTracker e() {
    // There are no shadow tables or views, so only app_data_model is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_data_model");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters.
    _typeConvertersMap.put(AppDataDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends MigrationSpec>> m() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<SchemaMigration> h(
      Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so the list is empty.
    final List<SchemaMigration> _autoMigrations = Arrays.asList(new SchemaMigration[0]);
    return _autoMigrations;
  }

  /**
   * One DAO per database. The synchronized second check stops two threads from creating separate
   * instances.
   */
  @Override
  public AppDataDao getAppDataDao() {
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
