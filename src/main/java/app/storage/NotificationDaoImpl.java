/*
 * Implements NotificationDao with Room statements against a Notification table. The constructor
 * builds reusable statement objects, and each one pairs a SQL string with a bind method that maps
 * Notification2 getters to positional parameters. insert and deleteAll run inside a transaction
 * that is marked successful only after the statement returns, so a thrown error rolls the work
 * back. getByType binds one argument, turns each cursor row into a new Notification2, and releases
 * the cursor and query in a finally block.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        // Room takes the SQL from createQuery and calls bind to fill its parameters for each
        // inserted entity.
        this.insertAdapter = new EntityInsertionAdapter<Notification2>(database) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint violation. nullif(?, 0) sends an id
                // of 0 as NULL: an entity with id 0 inserts NULL, while id 7 inserts 7.
                return "INSERT OR ABORT INTO `Notification`(`id`,`title`,`message`,`date`,`notification_type`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification2 entity) {
                // Parameter indices are 1-based and follow the column list: id, title, message,
                // date, notification_type.
                statement.bindLong(1, entity.getId());
                // A null string is bound with bindNull so the column stores SQL NULL; a non-null
                // one goes through bindString.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                statement.bindLong(5, entity.getNotificationType());
            }
        };
        // Binds only the id, which matches the single placeholder in the WHERE clause.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Notification2>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Notification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification2 entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Notification2>(database) {
            @Override
            public String createQuery() {
                // There are six placeholders: the first five set every column, and the sixth,
                // bound again from getId, selects the row, so the id is written back unchanged.
                return "UPDATE OR ABORT `Notification` SET `id` = ?,`title` = ?,`message` = ?,`date` = ?,`notification_type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification2 entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                statement.bindLong(5, entity.getNotificationType());
                statement.bindLong(6, entity.getId());
            }
        };
        // Deletes every row. acquire and release in deleteAll let it reuse one compiled statement.
        this.clearAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notification";
                return _query;
            }
        };
    }
    
    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction begins. It is returned to the pool in
        // finally, after the transaction ends, whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = clearAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearAdapter.release(_stmt);
        }
    }

    @Override
    public void insert(final Notification2 user) {
        // Same pattern as deleteAll: if insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the write back.
        database.beginTransaction();
        try {
            insertAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Notification2> getByType(final int notification_type) {
        final String _sql = "SELECT * FROM notification WHERE notification_type = ?";
        // Acquires a pooled query with room for one bound argument, the type filter at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, notification_type);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up once by name; getColumnIndexOrThrow throws if a
            // column is absent from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notification_type");
            // The list is presized to the row count. When no rows match it stays empty, and an
            // empty list, not null, is returned.
            final List<Notification2> _result = new ArrayList<Notification2>(_cursor.getCount());
            // The cursor starts before the first row, so each pass reads one row. For example,
            // three rows of type 2 give three new objects in cursor order.
            while (_cursor.moveToNext()) {
                final Notification2 _item;
                _item = new Notification2();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final int _tmpNotificationType;
                _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
                _item.setNotificationType(_tmpNotificationType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so this happens even when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    private final RoomDatabase database;

    private final EntityInsertionAdapter<Notification2> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<Notification2> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<Notification2> updateAdapter;

    private final SharedSQLiteStatement clearAdapter;

}
