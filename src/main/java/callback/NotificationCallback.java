package callback;

import java.util.List;

import app.storage.Notification2;

/** What NotificationStore.loadByType hands back, on the main thread. */
public interface NotificationCallback {
    void onEmpty();

    void onLoaded(List<Notification2> notifications);
}
