/*
 * Declares clearing, reading all and inserting GeoPoint rows.
 */
package app.storage;

import java.util.List;

public interface LocationDao2 {

    void clearAll();

    List<GeoPoint> getAll();

    void insert(GeoPoint geoPoint);
}
