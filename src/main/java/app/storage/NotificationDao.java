/*
 * Data-access contract for adding, clearing and type-filtered reading of Notification2 records.
 */
package app.storage;

import java.util.List;

public interface NotificationDao {
    void insert(Notification2 user2);

    void deleteAll();

    List<Notification2> getByType(int notification_type);
}
