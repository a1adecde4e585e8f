package com.galvofen.persistentroomdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import k3.e_2;
import m3.j_2;
import m3.k_2;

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
   * These fields are volatile so the unlocked first read in each getter never sees a partly built
   * DAO.
   */
  private volatile NotificationDao _notificationDao;

  private volatile LocationDao _locationDao;

  private volatile LocationDao2 _location2Dao;

  private volatile Location3Dao _location3Dao;

  @Override
  public LocationDao getLocationDao() {
    // The fast path skips the lock. The second null check inside the lock stops two racing callers
    // from each creating a DAO.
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
  public LocationDao2 getLocation2Dao() {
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
  protected InvalidationTracker g() {
    // These names must list every table created below. A table left out here would not trigger
    // invalidation when it is written.
    return new InvalidationTracker(this, "Notification","Location","Location2","Location3");
  }

  @Override
  protected k_2 h(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The identity hash passed after this delegate must equal the
    // hash stored in room_master_table below. Changing a table without changing both makes
    // existing files look like a different schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and records the schema identity hash.
      @Override
      public void a(j_2 _db) {
        // IF NOT EXISTS makes a repeated run harmless. AUTOINCREMENT keeps SQLite from reusing the
        // ids of deleted rows. The NOT NULL columns here are the ones marked true in the schema
        // check below.
        _db.p("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `date` TEXT, `notification_type` INTEGER NOT NULL)");
        _db.p("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        _db.p("CREATE TABLE IF NOT EXISTS `Location2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        _db.p("CREATE TABLE IF NOT EXISTS `Location3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `time` TEXT, `location_unique_id` TEXT)");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id means the table always holds a single row, which is
        // overwritten on each create.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e0caa53e1b8fcf95e87c3cec0c3efa86\")");
      }

      // Drops all tables.
      @Override
      public void b(j_2 _db) {
        // room_master_table is not dropped here. Its row is replaced the next time the tables are
        // created.
        _db.p("DROP TABLE IF EXISTS `Notification`");
        _db.p("DROP TABLE IF EXISTS `Location`");
        _db.p("DROP TABLE IF EXISTS `Location2`");
        _db.p("DROP TABLE IF EXISTS `Location3`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void c(j_2 _db) {
        // When h is null there is nothing to notify.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Stores the opened database, starts invalidation tracking and notifies the callbacks.
      @Override
      public void d(j_2 _db) {
        // This is stored before the loop so code run by the entries of h finds this instance
        // already set.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.t(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Checks that every table on disk matches the expected schema.
      @Override
      protected void h(j_2 _db) {
        // The capacity 5 is the column count. Each entry must mirror the CREATE statement above.
        // For example, latitude is REAL NOT NULL there and true here, while title is nullable TEXT
        // there and false here.
        final HashMap<String, e_2.a_2> _columnsNotification = new HashMap<String, e_2.a_2>(5);
        _columnsNotification.put("id", new e_2.a_2("id", "INTEGER", true, 1));
        _columnsNotification.put("title", new e_2.a_2("title", "TEXT", false, 0));
        _columnsNotification.put("message", new e_2.a_2("message", "TEXT", false, 0));
        _columnsNotification.put("date", new e_2.a_2("date", "TEXT", false, 0));
        _columnsNotification.put("notification_type", new e_2.a_2("notification_type", "INTEGER", true, 0));
        final HashSet<e_2.b_2> _foreignKeysNotification = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesNotification = new HashSet<e_2.d_2>(0);
        final e_2 _infoNotification = new e_2("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final e_2 _existingNotification = e_2.a(_db, "Notification");
        // Any difference in columns, types, nullability or key makes opening fail with both
        // descriptions in the message, rather than running against a mismatched table.
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle Notification(com.galvofen.persistentroomdata.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, e_2.a_2> _columnsLocation = new HashMap<String, e_2.a_2>(5);
        _columnsLocation.put("id", new e_2.a_2("id", "INTEGER", true, 1));
        _columnsLocation.put("latitude", new e_2.a_2("latitude", "REAL", true, 0));
        _columnsLocation.put("longitude", new e_2.a_2("longitude", "REAL", true, 0));
        _columnsLocation.put("time", new e_2.a_2("time", "TEXT", false, 0));
        _columnsLocation.put("location_unique_id", new e_2.a_2("location_unique_id", "TEXT", false, 0));
        final HashSet<e_2.b_2> _foreignKeysLocation = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLocation = new HashSet<e_2.d_2>(0);
        final e_2 _infoLocation = new e_2("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final e_2 _existingLocation = e_2.a(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle Location(com.galvofen.persistentroomdata.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Location2 and Location3 share Location's layout. A column change to one of these tables
        // needs matching edits in its CREATE statement and in its block here.
        final HashMap<String, e_2.a_2> _columnsLocation2 = new HashMap<String, e_2.a_2>(5);
        _columnsLocation2.put("id", new e_2.a_2("id", "INTEGER", true, 1));
        _columnsLocation2.put("latitude", new e_2.a_2("latitude", "REAL", true, 0));
        _columnsLocation2.put("longitude", new e_2.a_2("longitude", "REAL", true, 0));
        _columnsLocation2.put("time", new e_2.a_2("time", "TEXT", false, 0));
        _columnsLocation2.put("location_unique_id", new e_2.a_2("location_unique_id", "TEXT", false, 0));
        final HashSet<e_2.b_2> _foreignKeysLocation2 = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLocation2 = new HashSet<e_2.d_2>(0);
        final e_2 _infoLocation2 = new e_2("Location2", _columnsLocation2, _foreignKeysLocation2, _indicesLocation2);
        final e_2 _existingLocation2 = e_2.a(_db, "Location2");
        if (! _infoLocation2.equals(_existingLocation2)) {
          throw new IllegalStateException("Migration didn't properly handle Location2(com.galvofen.persistentroomdata.Location2).\n"
                  + " Expected:\n" + _infoLocation2 + "\n"
                  + " Found:\n" + _existingLocation2);
        }
        final HashMap<String, e_2.a_2> _columnsLocation3 = new HashMap<String, e_2.a_2>(5);
        _columnsLocation3.put("id", new e_2.a_2("id", "INTEGER", true, 1));
        _columnsLocation3.put("latitude", new e_2.a_2("latitude", "REAL", true, 0));
        _columnsLocation3.put("longitude", new e_2.a_2("longitude", "REAL", true, 0));
        _columnsLocation3.put("time", new e_2.a_2("time", "TEXT", false, 0));
        _columnsLocation3.put("location_unique_id", new e_2.a_2("location_unique_id", "TEXT", false, 0));
        final HashSet<e_2.b_2> _foreignKeysLocation3 = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLocation3 = new HashSet<e_2.d_2>(0);
        final e_2 _infoLocation3 = new e_2("Location3", _columnsLocation3, _foreignKeysLocation3, _indicesLocation3);
        final e_2 _existingLocation3 = e_2.a(_db, "Location3");
        if (! _infoLocation3.equals(_existingLocation3)) {
          throw new IllegalStateException("Migration didn't properly handle Location3(com.galvofen.persistentroomdata.Location3).\n"
                  + " Expected:\n" + _infoLocation3 + "\n"
                  + " Found:\n" + _existingLocation3);
        }
      }
    }, "e0caa53e1b8fcf95e87c3cec0c3efa86", "9a2d2dd4177d8dc5dce5460c3a8f6fc6");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final k_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
