package callback;

import java.util.List;

import app.storage.GeoPoint;

/** What OfflineLocationStore.load hands back, on the main thread. */
public interface LocationEntrySyncCallback {
    void onEmpty();

    void onLoaded(List<GeoPoint> locations);
}
