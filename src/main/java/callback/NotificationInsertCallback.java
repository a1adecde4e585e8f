package callback;

import app.storage.Notification2;

/** Told by NotificationStore.insert once the row is stored. */
public interface NotificationInsertCallback {
    void onInserted(Notification2 notification);
}
