/*
 * Stores and reads LocationEntity rows in the Location2 table through one RoomDatabase. The
 * constructor builds the reusable statements once. insert and deleteAll each run a single write
 * inside a transaction that commits only if the write returns normally, and getAll reads every row
 * into a new list. Entity fields map to columns the same way on write and on read: name goes to
 * `time` and address to `location_unique_id`. SQLite matches table names regardless of case, so
 * `Location2` and location2 name the same table.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class Location2DaoImpl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationEntity> __insertAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> __deleteAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> __updateAdapterOfLocationEntity;

  /**
   * Shared statements hand out one compiled statement for reuse, so every acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  public Location2DaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, and any other id is inserted as given; OR
        // ABORT makes a conflicting row throw out of insert, so its transaction is never marked
        // successful and is rolled back.
        return "INSERT OR ABORT INTO `Location2`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        // Null strings are bound as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAddress());
        }
      }
    };
    this.__deleteAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Location2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Location2` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocationEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAddress());
        }
        // Parameter 6 repeats the id for the WHERE clause after the five SET values, so the row is
        // matched by the same id it is set to.
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location2";
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location2 WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final LocationEntity geoPoint) {
    __db.beginTransaction();
    try {
      // A throw here skips the success mark on the next line, so endTransaction rolls the insert
      // back.
      __insertAdapterOfLocationEntity.insert(geoPoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationEntity> getAll() {
    final String _sql = "SELECT * FROM location2";
    // The 0 means the query has no bound arguments; the pooled query object is handed back by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs without an explicit transaction, unlike the two write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      // `time` feeds name and `location_unique_id` feeds address, the same pairing the insert
      // adapter uses when binding parameters 4 and 5.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
      // The list is sized to the row count; an empty table yields an empty list, not null.
      final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationEntity _item;
        _item = new LocationEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setAddress(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal return and throw.
      _cursor.close();
      _statement.release();
    }
  }
}
