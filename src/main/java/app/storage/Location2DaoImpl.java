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
 * DAO over the Location2 table. Statements write it as `Location2` or location2; SQLite table
 * names ignore case, so both refer to the same table.
 */
public final class Location2DaoImpl implements LocationDao {
  private final RoomDatabase __db;

  private final g_2<LocationEntity> __insertAdapterOfLocationEntity;

  private final f_2<LocationEntity> __deleteAdapterOfLocationEntity;

  private final f_2<LocationEntity> __updateAdapterOfLocationEntity;

  private final m_2 __preparedStmtOfDeleteAll;

  private final m_2 __preparedStmtOfDeleteAll_1;

  public Location2DaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocationEntity = new g_2<LocationEntity>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so an INTEGER PRIMARY KEY column can pick the
        // key itself. OR ABORT makes a constraint conflict fail this statement and undo its
        // changes.
        return "INSERT OR ABORT INTO `Location2`(`id`,`latitude`,`longitude`,`time`,`location_unique_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(n_2 statement, LocationEntity value) {
        statement.L(1, value.getId());
        statement.x(2, value.getLatitude());
        statement.x(3, value.getLongitude());
        // Nulls take their own branch, so the string binder only ever gets non-null values.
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
    this.__deleteAdapterOfLocationEntity = new f_2<LocationEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Location2` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfLocationEntity = new f_2<LocationEntity>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Location2` SET `id` = ?,`latitude` = ?,`longitude` = ?,`time` = ?,`location_unique_id` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location2";
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new m_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM location2 WHERE location_unique_id=?";
      }
    };
  }

  @Override
  public void deleteAll() {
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
  public void insert(final LocationEntity geoPoint) {
    __db.e();
    try {
      __insertAdapterOfLocationEntity.h(geoPoint);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<LocationEntity> getAll() {
    final String _sql = "SELECT * FROM location2";
    final l_2 _statement = l_2.h(_sql, 0);
    final Cursor _cursor = __db.y(_statement);
    try {
      // Column indexes are looked up once per query, not per row. getColumnIndexOrThrow throws if
      // a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("location_unique_id");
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
      // The cursor is closed even when reading a row throws.
      _cursor.close();
      _statement.u();
    }
  }
}
