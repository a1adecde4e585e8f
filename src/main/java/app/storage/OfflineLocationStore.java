/*
 * Process-wide store for GeoPoint records, reached through the DAO from getLocationDao, that runs
 * every database call on the disk executor and posts results to the main thread. Insert writes the
 * point, reads the whole table again and passes that list to onSaved. Load reads the table for
 * onLoaded or onEmpty. Clear only deletes and calls nothing back.
 */
package app.storage;

import android.content.Context;

import com.galvofen.persistentroomdata.AppDatabase;

import java.util.List;

import callback.LocationEntryCallback;
import callback.LocationEntrySyncCallback;

public class OfflineLocationStore {

    private static OfflineLocationStore instance;
    private final AppDatabase database;
    private final AppExecutors executors;

    private OfflineLocationStore(Context context) {
        this.executors = new AppExecutors();
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * The first call fixes the instance and its Context; later calls return the same object.
     */
    public static OfflineLocationStore getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineLocationStore(context);
        }
        return instance;
    }

    // Clear all data
    public void clear() {
        executors.diskIO().execute(this::clearAll);
    }

    private void clearAll() {
        database.getLocationDao().clearAll();
    }

    // Load all data
    public void load(LocationEntrySyncCallback callback) {
        // Get data from the database on background thread
        executors.diskIO().execute(() -> loadAll(callback));
    }

    private void loadAll(LocationEntrySyncCallback callback) {
        final List<GeoPoint> result = database.getLocationDao().getAll();
        executors.mainThread().execute(() -> deliverAll(callback, result));
    }

    private static void deliverAll(LocationEntrySyncCallback callback, List<GeoPoint> result) {
        if (callback == null) return;
        // A null list goes to onEmpty; an empty but non-null list still reaches onLoaded.
        if (result == null) callback.onEmpty();
        else callback.onLoaded(result);
    }

    // Insert data
    public void insert(GeoPoint location,final LocationEntryCallback callback) {
        // Write to the database on background thread
        executors.diskIO().execute(() -> insertAndLoad(location,callback));
    }

    private void insertAndLoad(GeoPoint location,final LocationEntryCallback callback) {
        database.getLocationDao().insert(location);

        final List<GeoPoint> result = database.getLocationDao().getAll();
        // Logs the number of rows read back after the write.
        System.out.println("offlinelocsize>>>"+result.size());

        executors.mainThread().execute(() -> deliverToCallback(callback, result));
    }

    private static void deliverToCallback(LocationEntryCallback callback, List<GeoPoint> result) {
        // Unlike load, there is no null check on the list here: onSaved receives whatever getAll
        // returned.
        if (callback == null) return;
        callback.onSaved(result);
    }


}
