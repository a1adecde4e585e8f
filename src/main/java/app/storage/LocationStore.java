/*
 * Process-wide store for LocationEntity records that runs each database call on the disk executor
 * and delivers results on the main thread. Clear, load and insert each queue one task. Load and
 * insert both read the whole table and post the list to a callback; insert writes first, so the
 * list it delivers is read after the write. Because the disk executor has one thread, these tasks
 * run in the order they were queued.
 */
package app.storage;

import android.content.Context;

import com.galvofen.persistentroomdata.AppDatabase;

import java.util.List;

import callback.LocationListCallback;
import callback.LocationRecordCallback;

public class LocationStore {

    private static LocationStore instance;
    private final AppDatabase database;
    private final AppExecutors executors;

    private LocationStore(Context context) {
        this.executors = new AppExecutors();
        this.database = AppDatabase.getInstance(context);
    }

    /**
     * Creates the instance on the first call with that Context; later calls return the same object
     * and ignore their Context.
     */
    public static LocationStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocationStore(context);
        }
        return instance;
    }

    // Clear all data
    public void clear() {
        executors.diskIO().execute(this::clearAll);
    }

    private void clearAll() {
        database.getLocation2Dao().deleteAll();
    }

    // Load all data
    public void load(LocationListCallback callback) {
        // Get data from the database on background thread
        executors.diskIO().execute(() -> loadAll(callback));
    }

    private void loadAll(LocationListCallback callback) {
        final List<LocationEntity> result = database.getLocation2Dao().getAll();
        executors.mainThread().execute(() -> deliverAll(callback, result));
    }

    private static void deliverAll(LocationListCallback callback, List<LocationEntity> result) {
        if (callback == null) return;
        // A null list goes to onEmpty; an empty but non-null list still goes to onLoaded.
        if (result == null) callback.onEmpty();
        else callback.onLoaded(result);
    }

    // Insert data
    public void insert(LocationEntity location,final LocationRecordCallback callback) {
        // Write to the database on background thread
        executors.diskIO().execute(() -> insertAndLoad(location,callback));
    }

    private void insertAndLoad(LocationEntity location,final LocationRecordCallback callback) {
        database.getLocation2Dao().insert(location);
        final List<LocationEntity> result = database.getLocation2Dao().getAll();
        executors.mainThread().execute(() -> deliverToCallback(callback, result));
  

    }
    
     private static void deliverToCallback(LocationRecordCallback callback, List<LocationEntity> result) {
        if (callback == null) return;
         // An exception thrown by onSaved is caught and printed, so it does not propagate out of
         // the task posted to the main thread.
         try{
             callback.onSaved(result);
         }catch(Exception e){
             System.out.println("eror-->"+e.getMessage());
         }
       
    }

}
