package callback;

import java.util.List;

import app.storage.LocationEntity;

/** Told by LocationStore.insert with every stored row. */
public interface LocationRecordCallback {
    void onSaved(List<LocationEntity> locations);
}
