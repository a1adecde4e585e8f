package callback;

import java.util.List;

import app.storage.LocationEntity;

/** What LocationStore.load hands back, on the main thread. */
public interface LocationListCallback {
    void onEmpty();

    void onLoaded(List<LocationEntity> locations);
}
