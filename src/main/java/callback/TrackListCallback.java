package callback;

import java.util.List;

import app.storage.TrackPoint;

/** What TrackStore.load hands back, on the main thread. */
public interface TrackListCallback {
    void onEmpty();

    void onLoaded(List<TrackPoint> points);
}
