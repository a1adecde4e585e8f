/*
 * Stores and reads GeoPoint rows in the Location table through one RoomDatabase. Statements are
 * built once in the constructor and reused. clearAll and insert wrap their single write in a
 * transaction that commits only if the write returns normally, and getAll maps every row into a
 * fresh list. name travels through the `time` column and address through `location_unique_id`, in
 * both directions. SQLite treats `Location` and location as the same table name.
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

public final class LocationDaoImpl implements LocationDao2 {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeoPoint> __insertAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter<GeoPoint> __deleteAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter<GeoPoint> __updateAdapterOfLocationEntity;

  /**
   * Used by clearAll to delete every row; __preparedStmtOfDeleteAll_1 is the variant filtered by
   * location_unique_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new EntityInsertionAdapter<GeoPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when the bound id is 0 and keeps any other id; OR ABORT makes a
        // conflicting insert throw, so insert's transaction stays unmarked and rolls back.
        return "INSERT OR ABORT INTO `Location`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GeoPoint value) {
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        // A null address is bound as SQL NULL instead of being handed to bindString.
        if (value.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAddress());
        }
      }
    };
    this.__deleteAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<GeoPoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GeoPoint value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<GeoPoint>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GeoPoint value) {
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
        // Parameter 6 binds the id for the WHERE clause, after the five SET values.
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location";
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void clearAll() {
    // Acquire comes before the transaction and release after endTransaction in finally, so the
    // statement is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Skipping this mark, as a throw would, makes endTransaction roll the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final GeoPoint geoPoint) {
    __db.beginTransaction();
    try {
      // A throw from the adapter bypasses the success mark, so the insert is rolled back.
      __insertAdapterOfLocationEntity.insert(geoPoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GeoPoint> getAll() {
    final String _sql = "SELECT * FROM location";
    // 0 bound arguments; release in finally hands the pooled query object back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read is not wrapped in a transaction, unlike the writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by column name once; getColumnIndexOrThrow throws if one is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      // `time` goes to name and `location_unique_id` to address, matching the insert adapter's
      // parameters 4 and 5.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
      // Presized to the row count; an empty table gives an empty list.
      final List<GeoPoint> _result = new ArrayList<GeoPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeoPoint _item;
        _item = new GeoPoint();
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
      // The cursor is closed before the query is released, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
