package callback;

import java.util.List;

import app.storage.GeoPoint;

/** Told by OfflineLocationStore.insert with every stored row. */
public interface LocationEntryCallback {
    void onSaved(List<GeoPoint> locations);
}
