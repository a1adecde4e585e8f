/*
 * Main-thread runnable that NotificationStore posts after an insert. It holds the callback and the
 * inserted notification and passes both to notifyInserted.
 */
package app.storage;

import callback.NotificationInsertCallback;

public final class NotifyInsertedTask implements Runnable {
    public NotifyInsertedTask(final NotificationInsertCallback callback, final Notification2 notification) {
        this.notification = notification;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NotificationStore.notifyInserted(this.callback, this.notification);
    }

    public final Notification2 notification;

    public final NotificationInsertCallback callback;

}
