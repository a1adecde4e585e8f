package app.storage;

import callback.NotificationInsertCallback;

/**
 * Runs on the disk executor. It passes the stored store, notification and callback to
 * NotificationStore.runInsert.
 */
public final class InsertTask implements Runnable {
    public InsertTask(NotificationStore store, Notification2 notification, final NotificationInsertCallback callback) {
        this.store = store;
        this.notification = notification;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NotificationStore.runInsert(this.store, this.notification, this.callback);
    }

    public final NotificationStore store;

    public final Notification2 notification;

    public final NotificationInsertCallback callback;

}
