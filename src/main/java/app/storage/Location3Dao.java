/*
 * Declares clearing, reading all and inserting TrackPoint rows.
 */
package app.storage;

import java.util.List;

public interface Location3Dao {

    void clearAll();

    List<TrackPoint> getAll();

    void insert(TrackPoint trackPoint);
}
