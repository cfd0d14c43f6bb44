package com.lanreno.ramoptimizer.security.database;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
 * Room implementation of SecurityDatabase. It creates and validates the schema of sha_app_install
 * and sha_256_data.
 */
public final class SecurityDatabase_Impl extends SecurityDatabase {
  private volatile DataSetDao _dataSetDao;

  private volatile ShaAppDao _shaAppDao;

  @Override
  protected SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
    // The 1 is the schema version Room compares with the database file. Changing a table here
    // means raising it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.n("CREATE TABLE IF NOT EXISTS `sha_app_install` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT, `versionName` TEXT, `shaKey` TEXT)");
        _db.n("CREATE TABLE IF NOT EXISTS `sha_256_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code_sha_256` TEXT, `name_virus` TEXT)");
        // Row 42 of room_master_table stores the identity hash. Room compares it on open to detect
        // a schema change made without a version change.
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93b4c71042ab8ed46d3178623f8767ac')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops both tables. The loop over g only checks that every registered entry is non-null.
        _db.n("DROP TABLE IF EXISTS `sha_app_install`");
        _db.n("DROP TABLE IF EXISTS `sha_256_data`");
        if (SecurityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(SecurityDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (SecurityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(SecurityDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // a is set before t runs and before each entry of g receives _db.
        SecurityDatabase_Impl.this.a = _db;
        SecurityDatabase_Impl.this.t(_db);
        if (SecurityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = SecurityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            SecurityDatabase_Impl.this.g.get(_i).a(_db);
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
        // Expected shape of sha_app_install. It must match the CREATE statement above column for
        // column, or validation fails.
        final HashMap<String, TableSchema.Column> _columnsShaAppInstall = new HashMap<String, TableSchema.Column>(4);
        _columnsShaAppInstall.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShaAppInstall.put("packageName", new TableSchema.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsShaAppInstall.put("versionName", new TableSchema.Column("versionName", "TEXT", false, 0, null, 1));
        _columnsShaAppInstall.put("shaKey", new TableSchema.Column("shaKey", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysShaAppInstall = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesShaAppInstall = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoShaAppInstall = new TableSchema("sha_app_install", _columnsShaAppInstall, _foreignKeysShaAppInstall, _indicesShaAppInstall);
        final TableSchema _existingShaAppInstall = TableSchema.read(_db, "sha_app_install");
        // A mismatch returns a failed result naming the entity and both schemas instead of
        // throwing here.
        if (!_infoShaAppInstall.equals(_existingShaAppInstall)) {
          return new RoomOpenHelper.ValidationResult(false, "sha_app_install(com.lanreno.ramoptimizer.security.model.ShaAppModel).\n"
                  + " Expected:\n" + _infoShaAppInstall + "\n"
                  + " Found:\n" + _existingShaAppInstall);
        }
        // Same check for sha_256_data, with three columns.
        final HashMap<String, TableSchema.Column> _columnsSha256Data = new HashMap<String, TableSchema.Column>(3);
        _columnsSha256Data.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSha256Data.put("code_sha_256", new TableSchema.Column("code_sha_256", "TEXT", false, 0, null, 1));
        _columnsSha256Data.put("name_virus", new TableSchema.Column("name_virus", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysSha256Data = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesSha256Data = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoSha256Data = new TableSchema("sha_256_data", _columnsSha256Data, _foreignKeysSha256Data, _indicesSha256Data);
        final TableSchema _existingSha256Data = TableSchema.read(_db, "sha_256_data");
        if (!_infoSha256Data.equals(_existingSha256Data)) {
          return new RoomOpenHelper.ValidationResult(false, "sha_256_data(com.lanreno.ramoptimizer.security.model.DataSetModel).\n"
                  + " Expected:\n" + _infoSha256Data + "\n"
                  + " Found:\n" + _existingSha256Data);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93b4c71042ab8ed46d3178623f8767ac", "a2bda90ca87f4b5e8e40eae5b7e68131");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.b);
    _sqliteConfigBuilder.name(configuration.c);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    // There are no shadow tables or views, so only the two tables are tracked for change
    // notifications.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sha_app_install","sha_256_data");
  }

  @Override
  public List<SchemaMigration> h(Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends MigrationSpec>> m() {
    return new HashSet<Class<? extends MigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DataSetDao.class, Collections.emptyList());
    _typeConvertersMap.put(ShaAppDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DataSetDao dataSetDao() {
    // The DAO is created lazily once. The volatile field plus the recheck under the lock keep
    // every caller on the same instance.
    if (_dataSetDao != null) {
      return _dataSetDao;
    } else {
      synchronized(this) {
        if(_dataSetDao == null) {
          _dataSetDao = new DataSetDaoImpl(this);
        }
        return _dataSetDao;
      }
    }
  }

  @Override
  public ShaAppDao shaAppDao() {
    if (_shaAppDao != null) {
      return _shaAppDao;
    } else {
      synchronized(this) {
        if(_shaAppDao == null) {
          _shaAppDao = new ShaAppDao_Impl(this);
        }
        return _shaAppDao;
      }
    }
  }
}
