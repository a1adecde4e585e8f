/*
 * Concrete Room database for four tables: Notification and three location tables with identical
 * columns. Each DAO getter builds its implementation once, on first use, with double-checked
 * locking on this object. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables and forwards lifecycle events to registered callbacks, then asks the
 * configuration's factory for the SQLite helper. clearAllTables empties all four tables in one
 * transaction and then checkpoints and compacts the file. The invalidation tracker is given the
 * same four table names so that observers of those tables can be told of writes.
 */
package com.galvofen.persistentroomdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.Location2DaoImpl;
import app.storage.Location3Dao;
import app.storage.Location3DaoImpl;
import app.storage.LocationDao;
import app.storage.LocationDao2;
import app.storage.LocationDaoImpl;
import app.storage.NotificationDao;
import app.storage.NotificationDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked first read in its getter sees a fully
   * constructed instance published by another thread under the lock.
   */
  private volatile NotificationDao _notificationDao;

  /**
   * Holds the LocationDao2 handed out by getLocationDao, which is built as a LocationDaoImpl.
   */
  private volatile LocationDao2 _locationDao;

  private volatile LocationDao _location2Dao;

  private volatile Location3Dao _location3Dao;

  @Override
  public LocationDao2 getLocationDao() {
    // Fast path with no locking once the field is set; the inner null check is still needed
    // because another thread may have created the DAO while this one waited for the lock.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public LocationDao getLocation2Dao() {
    // Same double-checked pattern, here pairing the LocationDao type with a Location2DaoImpl
    // instance.
    if (_location2Dao != null) {
      return _location2Dao;
    } else {
      synchronized(this) {
        if(_location2Dao == null) {
          _location2Dao = new Location2DaoImpl(this);
        }
        return _location2Dao;
      }
    }
  }

  @Override
  public Location3Dao getLocation3Dao() {
    // Same double-checked pattern for the Location3 DAO.
    if (_location3Dao != null) {
      return _location3Dao;
    } else {
      synchronized(this) {
        if(_location3Dao == null) {
          _location3Dao = new Location3DaoImpl(this);
        }
        return _location3Dao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Same double-checked pattern for the Notification DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since it deletes every row and may then vacuum the whole
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part-way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `Location2`");
      _db.execSQL("DELETE FROM `Location3`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; if setTransactionSuccessful was never reached,
      // the transaction is rolled back here.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created in createAllTables, or writes to a missing name
    // would go unnoticed by observers.
    return new InvalidationTracker(this, "Notification","Location","Location2","Location3");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the first hash passed after the delegate is the same
    // one createAllTables writes into room_master_table, which lets the open helper compare the
    // file's stored schema with this code's.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Among the data columns only notification_type is NOT NULL, so an insert must always
        // supply it, while title, message and date may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `date` TEXT, `notification_type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        // Location2 and Location3 repeat Location's five columns exactly, so rows can be moved
        // between the three tables without conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single identity row even if this runs
        // again on an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e0caa53e1b8fcf95e87c3cec0c3efa86\")");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `Location2`");
        _db.execSQL("DROP TABLE IF EXISTS `Location3`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // When mCallbacks is null there is nothing to notify.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so callbacks added while it runs are not
          // visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database, starts invalidation tracking and notifies the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // This is stored before the loop so code run by the entries of mCallbacks finds this instance
        // already set.
        AppDatabase_Impl.this.mDatabase = _db;
        // Invalidation tracking is set up before any callback runs, so a callback that queries or
        // observes tables works on a fully initialised database.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that every table on disk matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, declared type, a not-null flag and its
        // primary-key position; for example id is INTEGER, not null, first in the key, and title
        // is nullable TEXT with position 0, meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsNotification.put("notification_type", new TableInfo.Column("notification_type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        // TableInfo.read describes the table as it actually exists on disk; any difference, such
        // as latitude being nullable, throws here with both descriptions, so a bad migration fails
        // when the database opens rather than on a later query.
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.galvofen.persistentroomdata.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Location gets the same five-column check, with latitude and longitude required as
        // non-null REAL.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsLocation.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsLocation.put("location_unique_id", new TableInfo.Column("location_unique_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle Location(com.galvofen.persistentroomdata.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Location2 is checked against exactly the same columns as Location.
        final HashMap<String, TableInfo.Column> _columnsLocation2 = new HashMap<String, TableInfo.Column>(5);
        _columnsLocation2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocation2.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsLocation2.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsLocation2.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsLocation2.put("location_unique_id", new TableInfo.Column("location_unique_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation2 = new TableInfo("Location2", _columnsLocation2, _foreignKeysLocation2, _indicesLocation2);
        final TableInfo _existingLocation2 = TableInfo.read(_db, "Location2");
        if (! _infoLocation2.equals(_existingLocation2)) {
          throw new IllegalStateException("Migration didn't properly handle Location2(com.galvofen.persistentroomdata.Location2).\n"
                  + " Expected:\n" + _infoLocation2 + "\n"
                  + " Found:\n" + _existingLocation2);
        }
        // Location3 is checked against the same columns as well; this is the last table validated.
        final HashMap<String, TableInfo.Column> _columnsLocation3 = new HashMap<String, TableInfo.Column>(5);
        _columnsLocation3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocation3.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsLocation3.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsLocation3.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsLocation3.put("location_unique_id", new TableInfo.Column("location_unique_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation3 = new TableInfo("Location3", _columnsLocation3, _foreignKeysLocation3, _indicesLocation3);
        final TableInfo _existingLocation3 = TableInfo.read(_db, "Location3");
        if (! _infoLocation3.equals(_existingLocation3)) {
          throw new IllegalStateException("Migration didn't properly handle Location3(com.galvofen.persistentroomdata.Location3).\n"
                  + " Expected:\n" + _infoLocation3 + "\n"
                  + " Found:\n" + _existingLocation3);
        }
      }
    }, "e0caa53e1b8fcf95e87c3cec0c3efa86", "9a2d2dd4177d8dc5dce5460c3a8f6fc6");
    // The file name and context come from the configuration built by Room's builder, and the open
    // callback above is attached so that create, open and migration checks run through the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configuration's factory, so the SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
