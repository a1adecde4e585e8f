/*
 * Data-access contract for writing, clearing and reading back LocationEntity records.
 */
package app.storage;

import java.util.List;

public interface LocationDao {
    void insert(LocationEntity user2);

    void deleteAll();

    List<LocationEntity> getAll();
}
