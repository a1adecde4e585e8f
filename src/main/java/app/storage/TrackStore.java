/*
 * Process-wide store for TrackPoint records, reached through the DAO from getLocation3Dao, that
 * runs each database call on the disk executor and delivers results on the main thread. Insert
 * writes the point, reads the full table and passes it to onSaved. Load reads the table for
 * onLoaded or onEmpty. Because the disk executor has one thread, queued tasks run in order.
 */
package app.storage;

import android.content.Context;

import com.galvofen.persistentroomdata.AppDatabase;

import java.util.List;

import callback.OnlineLocationCallback;
import callback.TrackListCallback;

public class TrackStore {

    private static TrackStore instance;
    private final AppDatabase database;
    private final AppExecutors executors;

    private TrackStore(Context context) {
        this.executors = new AppExecutors();
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Creates the instance on the first call; later calls return it and ignore their Context.
     */
    public static TrackStore getInstance(Context context) {
        if (instance == null) {
            instance = new TrackStore(context);
        }
        return instance;
    }

    // Clear all data
    public void clear() {
        executors.diskIO().execute(this::clearAll);
    }

    private void clearAll() {
        database.getLocation3Dao().clearAll();
    }

    // Load all data
    public void load(TrackListCallback callback) {
        // Get data from the database on background thread
        executors.diskIO().execute(() -> loadAll(callback));
    }

    private void loadAll(TrackListCallback callback) {
        final List<TrackPoint> result = database.getLocation3Dao().getAll();
        executors.mainThread().execute(() -> deliverAll(callback, result));
    }

    private static void deliverAll(TrackListCallback callback, List<TrackPoint> result) {
        if (callback == null) return;
        // A null list goes to onEmpty; an empty but non-null list still goes to onLoaded.
        if (result == null) callback.onEmpty();
        else callback.onLoaded(result);
    }

    // Insert data
    public void insert(TrackPoint location,final OnlineLocationCallback callback) {
        // Write to the database on background thread
        executors.diskIO().execute(() -> insertAndLoad(location,callback));
    }

    private void insertAndLoad(TrackPoint location,final OnlineLocationCallback callback) {
        database.getLocation3Dao().insert(location);

        // The read comes after the insert on the same thread, so the list reflects the write.
        final List<TrackPoint> result = database.getLocation3Dao().getAll();

        executors.mainThread().execute(() -> deliverToCallback(callback, result));
        

    }
    
    private static void deliverToCallback(OnlineLocationCallback callback, List<TrackPoint> result) {
        if (callback == null) return;
        // onSaved receives the list exactly as getAll returned it, with no null check.
        callback.onSaved(result);
    }

}
