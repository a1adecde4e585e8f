package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import i3.f_2;
import i3.g_2;
import i3.l_2;
import i3.m_2;

import java.util.ArrayList;
import java.util.List;

import m3.n_2;

/**
 * DAO over the Location3 table. `Location3` and location3 name the same table, because SQLite
 * ignores case in table names.
 */
public final class Location3DaoImpl implements Location3Dao {
  private final RoomDatabase __db;

  private final g_2<TrackPoint> __insertAdapterOfTrackPoint;

  private final f_2<TrackPoint> __deleteAdapterOfTrackPoint;

  private final f_2<TrackPoint> __updateAdapterOfTrackPoint;

  private final m_2 __preparedStmtOfClearAll;

  private final m_2 __preparedStmtOfDeleteAll;

  public Location3DaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrackPoint = new g_2<TrackPoint>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so an INTEGER PRIMARY KEY column can assign the
        // key. OR ABORT fails the statement on a constraint conflict and undoes its changes.
        return "INSERT OR ABORT INTO `Location3`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(n_2 statement, TrackPoint value) {
        statement.L(1, value.getId());
        statement.x(2, value.getLatitude());
        statement.x(3, value.getLongitude());
        // Nulls are bound in a separate branch, so the string binder never gets null.
        if (value.getName() == null) {
          statement.g0(4);
        } else {
          statement.q(4, value.getName());
        }
        if (value.getAddress() == null) {
          statement.g0(5);
        } else {
          statement.q(5, value.getAddress());
        }
      }
    };
    this.__deleteAdapterOfTrackPoint = new f_2<TrackPoint>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Location3` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfTrackPoint = new f_2<TrackPoint>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Location3` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClearAll = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location3";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location3 WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void clearAll() {
    final n_2 _stmt = __preparedStmtOfClearAll.a();
    __db.e();
    try {
      _stmt.v();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfClearAll.f(_stmt);
    }
  }

  @Override
  public void insert(final TrackPoint geoPoint) {
    __db.e();
    try {
      __insertAdapterOfTrackPoint.h(geoPoint);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<TrackPoint> getAll() {
    final String _sql = "SELECT * FROM location3";
    final l_2 _statement = l_2.h(_sql, 0);
    final Cursor _cursor = __db.y(_statement);
    try {
      // Indexes are resolved once before the loop. A missing column makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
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
      // Closed in finally so a failure while reading rows still releases the cursor.
      _cursor.close();
      _statement.u();
    }
  }
}
