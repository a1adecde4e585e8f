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
 * DAO over the Location table. `Location` and location are the same table, since SQLite ignores
 * case in table names.
 */
public final class LocationDaoImpl implements LocationDao2 {
  private final RoomDatabase __db;

  private final g_2<GeoPoint> __insertAdapterOfLocationEntity;

  private final f_2<GeoPoint> __deleteAdapterOfLocationEntity;

  private final f_2<GeoPoint> __updateAdapterOfLocationEntity;

  private final m_2 __preparedStmtOfDeleteAll;

  private final m_2 __preparedStmtOfDeleteAll_1;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new g_2<GeoPoint>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) makes an id of 0 bind as NULL, so an INTEGER PRIMARY KEY column can assign
        // one. OR ABORT fails the statement on a constraint conflict and undoes its changes.
        return "INSERT OR ABORT INTO `Location`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(n_2 statement, GeoPoint value) {
        statement.L(1, value.getId());
        statement.x(2, value.getLatitude());
        statement.x(3, value.getLongitude());
        // A separate null branch keeps null out of the string binder.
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
    this.__deleteAdapterOfLocationEntity = new f_2<GeoPoint>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Location` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfLocationEntity = new f_2<GeoPoint>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Location` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location";
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void clearAll() {
    final n_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.v();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public void insert(final GeoPoint geoPoint) {
    __db.e();
    try {
      __insertAdapterOfLocationEntity.h(geoPoint);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<GeoPoint> getAll() {
    final String _sql = "SELECT * FROM location";
    final l_2 _statement = l_2.h(_sql, 0);
    final Cursor _cursor = __db.y(_statement);
    try {
      // Looked up once per query. getColumnIndexOrThrow throws if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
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
      // Closed in finally, so an exception mid-loop still releases the cursor.
      _cursor.close();
      _statement.u();
    }
  }
}
