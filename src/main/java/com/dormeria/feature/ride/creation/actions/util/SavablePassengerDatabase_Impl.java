/*
 * Implements the Room database for the savablePassenger table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, then builds the
 * SQLite helper from Room's configuration. createInvalidationTracker registers the single table
 * for change tracking, clearAllTables empties it, and userDao lazily creates one shared DAO. The
 * DAO's converters are reported to Room, and the auto-migration specs and auto-migrations are both
 * empty.
 */
package com.dormeria.feature.ride.creation.actions.util;

import androidx.annotation.NonNull;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import ride.passenger.SavablePassengerDao;
import ride.passenger.SavablePassengerDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavablePassengerDatabase_Impl extends SavablePassengerDatabase {
  // volatile lets the unlocked first check in userDao see a DAO fully published by another thread.
  private volatile SavablePassengerDao _savablePassengerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries version 1. The same hash string is passed as both identity and legacy
    // hash, and Room compares it with the value stored in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the primary key, name may be NULL, and type and options are NOT NULL.
        // onValidateSchema expects exactly these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `savablePassenger` (`id` INTEGER NOT NULL, `name` BLOB, `type` BLOB NOT NULL, `options` BLOB NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets this run again on a re-created database without a conflict on the
        // master row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c09112cd81a4b3f6142c9bcded245081')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `savablePassenger`");
        // mCallbacks is read into a local once, so the null check and the loop work on the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, so both see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSavablePassenger = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for id, 0
        // for the rest), default value and origin.
        _columnsSavablePassenger.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavablePassenger.put("name", new TableInfo.Column("name", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavablePassenger.put("type", new TableInfo.Column("type", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavablePassenger.put("options", new TableInfo.Column("options", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavablePassenger = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavablePassenger = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavablePassenger = new TableInfo("savablePassenger", _columnsSavablePassenger, _foreignKeysSavablePassenger, _indicesSavablePassenger);
        // Reads the table as it exists on disk. Any difference in columns, foreign keys or indices
        // fails validation, with both descriptions in the message.
        final TableInfo _existingSavablePassenger = TableInfo.read(db, "savablePassenger");
        if (!_infoSavablePassenger.equals(_existingSavablePassenger)) {
          return new RoomOpenHelper.ValidationResult(false, "savablePassenger(ride.passenger.SavablePassenger).\n"
                  + " Expected:\n" + _infoSavablePassenger + "\n"
                  + " Found:\n" + _existingSavablePassenger);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c09112cd81a4b3f6142c9bcded245081", "c09112cd81a4b3f6142c9bcded245081");
    // The helper takes its name from config.name and uses the RoomOpenHelper as its callback, so
    // creation, migration and validation run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty and only savablePassenger is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "savablePassenger");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `savablePassenger`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after endTransaction, so they happen even when
      // the delete fails. VACUUM is skipped while an outer transaction is still open, since SQLite
      // rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO class, with the list the DAO implementation declares it needs.
    _typeConvertersMap.put(SavablePassengerDao.class, SavablePassengerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SavablePassengerDao userDao() {
    // Once the DAO exists, it is returned without locking. The second check inside synchronized
    // makes concurrent first calls create only one instance.
    if (_savablePassengerDao != null) {
      return _savablePassengerDao;
    } else {
      synchronized(this) {
        if(_savablePassengerDao == null) {
          _savablePassengerDao = new SavablePassengerDao_Impl(this);
        }
        return _savablePassengerDao;
      }
    }
  }
}
