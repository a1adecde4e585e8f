/*
 * Stores and reads TrackPoint rows in the Location3 table through one RoomDatabase. The
 * constructor builds the reusable statements once. clearAll and insert each run a single write
 * inside a transaction that commits only when the write returns normally, and getAll copies every
 * row into a new list. name is written to and read from the `time` column, and address uses
 * `location_unique_id`. SQLite ignores case in table names, so `Location3` and location3 are one
 * table.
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

public final class Location3DaoImpl implements Location3Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackPoint> __insertAdapterOfTrackPoint;

  private final EntityDeletionOrUpdateAdapter<TrackPoint> __deleteAdapterOfTrackPoint;

  private final EntityDeletionOrUpdateAdapter<TrackPoint> __updateAdapterOfTrackPoint;

  /**
   * Used by clearAll; it deletes every row, while __preparedStmtOfDeleteAll below filters by
   * location_unique_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Location3DaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrackPoint = new EntityInsertionAdapter<TrackPoint>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, and other ids are stored as given; OR ABORT
        // turns a conflict into an exception, which leaves insert's transaction unmarked, so it
        // rolls back.
        return "INSERT OR ABORT INTO `Location3`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrackPoint value) {
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        // A null name is bound as SQL NULL rather than passed to bindString.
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
    this.__deleteAdapterOfTrackPoint = new EntityDeletionOrUpdateAdapter<TrackPoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Location3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrackPoint value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTrackPoint = new EntityDeletionOrUpdateAdapter<TrackPoint>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Location3` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrackPoint value) {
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
        // The sixth parameter is the id again, for the WHERE clause that follows the five SET
        // values.
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location3";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location3 WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void clearAll() {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only this mark makes endTransaction commit; if it is skipped, the delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void insert(final TrackPoint geoPoint) {
    __db.beginTransaction();
    try {
      // If the adapter throws, the success mark is skipped and endTransaction rolls back.
      __insertAdapterOfTrackPoint.insert(geoPoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TrackPoint> getAll() {
    final String _sql = "SELECT * FROM location3";
    // The query has 0 bound arguments; the pooled object is returned by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads outside an explicit transaction, unlike the writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once before iterating; a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      // `time` fills name and `location_unique_id` fills address, mirroring parameters 4 and 5 of
      // the insert adapter.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
      // Capacity comes from the row count; with no rows the method returns an empty list.
      final List<TrackPoint> _result = new ArrayList<TrackPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackPoint _item;
        _item = new TrackPoint();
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
      // The cursor is closed first and then the query is released, whether the loop completes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
