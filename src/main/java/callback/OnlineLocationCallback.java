package callback;

import java.util.List;

import app.storage.TrackPoint;

/** Told by TrackStore.insert with every stored row. */
public interface OnlineLocationCallback {
    void onSaved(List<TrackPoint> points);
}
