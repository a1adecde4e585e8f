/*
 * Process-wide store for Notification2 records that runs each database call on the disk executor
 * and hands results to callbacks on the main thread. Loading filters by type and posts the list
 * back. Inserting runs InsertTask on the disk thread, which calls runInsert, then posts
 * NotifyInsertedTask to the main thread, which calls notifyInserted with the same object that was
 * written. With one disk thread, queued clear, load and insert tasks run in order.
 */
package app.storage;

import android.content.Context;

import com.galvofen.persistentroomdata.AppDatabase;

import java.util.List;

import callback.NotificationCallback;
import callback.NotificationInsertCallback;

public class NotificationStore {

    private static NotificationStore instance;
    private final AppDatabase database;
    private final AppExecutors executors;

    private NotificationStore(Context context) {
        this.executors = new AppExecutors();
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Creates the instance lazily from the first caller's Context; the Context passed on later
     * calls is ignored.
     */
    public static NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStore(context);
        }
        return instance;
    }

    // Clear all data
    public void clear() {
        executors.diskIO().execute(this::clearAll);
    }

    private void clearAll() {
        database.getNotificationDao().deleteAll();
    }

    public void loadByType(final int notificationType, NotificationCallback callback) {
        // Get data from the database on background thread
        executors.diskIO().execute(() -> loadAndDeliver(notificationType, callback));
    }

    private void loadAndDeliver(int notificationType, NotificationCallback callback){
        final List<Notification2> result = database.getNotificationDao().getByType(notificationType);
        executors.mainThread().execute(() -> deliverLoaded(callback, result));
    }

    private static void deliverLoaded(NotificationCallback callback, List<Notification2> result) {
        if (callback == null) return;
        // A null list goes to onEmpty; an empty but non-null list still goes to onLoaded.
        if (result == null) callback.onEmpty();
        else callback.onLoaded(result);
    }

    // Insert data
    public void insert(final Notification2 notification, final NotificationInsertCallback callback) {
        // Write to the database on background thread
        executors.diskIO().execute(new InsertTask(this, notification, callback));
    }

    /**
     * InsertTask calls this static entry point on the disk thread; it only delegates to the
     * store's private insert step.
     */
    public static void runInsert(
            final NotificationStore store, final Notification2 notification, final NotificationInsertCallback callback) {
        store.insertAndNotify(notification, callback);
    }

    private void insertAndNotify(final Notification2 notification, final NotificationInsertCallback callback) {
        database.getNotificationDao().insert(notification);
        // The callback is posted only after insert returns; if insert throws, the task ends before
        // anything is posted.
        executors.mainThread().execute(new NotifyInsertedTask(callback, notification));
    }

    public static void notifyInserted(final NotificationInsertCallback callback, final Notification2 notification) {
        deliverInserted(callback, notification);
    }

    private static void deliverInserted(NotificationInsertCallback callback, Notification2 notification) {
        // A null callback is allowed and is skipped.
        if (callback == null) return;
        callback.onInserted(notification);
    }

}
