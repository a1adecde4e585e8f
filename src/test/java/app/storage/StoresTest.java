/*
 * Exercises the disk-backed stores for offline locations, trip locations, track points and
 * notifications. Inserts report back through callbacks, load returns the rows, clear empties a
 * table, and each store keeps its own rows apart from the others. Store work finishes off the main
 * thread and its results arrive through the main looper, so every result is collected with await,
 * which keeps idling that looper. The stores are shared singletons, so each test first clears the
 * ones it reads.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import callback.LocationEntryCallback;
import callback.LocationEntrySyncCallback;
import callback.LocationListCallback;
import callback.LocationRecordCallback;
import callback.NotificationCallback;
import callback.OnlineLocationCallback;
import callback.TrackListCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoresTest {

    /**
     * The Robolectric application that every store singleton is built on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the store's disk thread has handed a result over. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Bounded to about 5 s (500 rounds of 10 ms) so a lost callback fails the test instead of
        // hanging it.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            // Runs whatever the store posted to the main thread, which is where callbacks reach
            // the reference.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A clear message here replaces a NullPointerException in the caller.
        assertNotNull("no result reached the main thread", result.get());
        return result.get();
    }

    /**
     * onEmpty sets nothing, so an await on this reference succeeds only when the store calls
     * onLoaded.
     */
    private static LocationEntrySyncCallback offlineLoad(AtomicReference<List<GeoPoint>> out) {
        return new LocationEntrySyncCallback() {
            public void onEmpty() { }

            public void onLoaded(List<GeoPoint> locations) { out.set(locations); }
        };
    }

    @Test
    public void offlineStoreInsertLoadsAllRowsAndClearEmptiesTheTable() throws Exception {
        OfflineLocationStore store = OfflineLocationStore.getInstance(context);
        // Clearing first means the row count below depends only on this test.
        store.clear();
        GeoPoint point = new GeoPoint();
        point.setLatitude(31.95);
        point.setLongitude(35.91);
        // The name holds a millisecond count as text; it is read back below with Long.parseLong.
        point.setName("1700000000000");
        point.setAddress("trip-7");
        AtomicReference<List<GeoPoint>> saved = new AtomicReference<>();
        // The cast picks the callback type the method reference becomes; this callback receives
        // the table's rows after the insert.
        store.insert(point, (LocationEntryCallback) saved::set);
        List<GeoPoint> rows = await(saved);
        assertEquals(1, rows.size());
        // The store assigns the id, so a saved row has a positive one.
        assertTrue(rows.get(0).getId() > 0);
        assertEquals(35.91, rows.get(0).getLongitude(), 0);
        assertEquals(1700000000000L, Long.parseLong(rows.get(0).getName()));
        assertEquals("trip-7", rows.get(0).getAddress());

        AtomicReference<List<GeoPoint>> loaded = new AtomicReference<>();
        store.load(offlineLoad(loaded));
        assertEquals(1, await(loaded).size());

        store.clear();
        AtomicReference<List<GeoPoint>> afterClear = new AtomicReference<>();
        store.load(offlineLoad(afterClear));
        // The cleared store must answer onLoaded with an empty list; a call to onEmpty alone would
        // leave the reference null and fail await.
        assertTrue(await(afterClear).isEmpty());
    }

    @Test
    public void tripAndTrackStoresEachKeepTheirOwnTable() throws Exception {
        LocationStore trip = LocationStore.getInstance(context);
        TrackStore track = TrackStore.getInstance(context);
        // All three tables are emptied so the counts below show which store each row went into.
        OfflineLocationStore.getInstance(context).clear();
        trip.clear();
        track.clear();
        LocationEntity entity = new LocationEntity();
        entity.setLatitude(1.5);
        AtomicReference<List<LocationEntity>> tripSaved = new AtomicReference<>();
        trip.insert(entity, (LocationRecordCallback) tripSaved::set);
        assertEquals(1.5, await(tripSaved).get(0).getLatitude(), 0);
        TrackPoint trackPoint = new TrackPoint();
        trackPoint.setLatitude(2.5);
        AtomicReference<List<TrackPoint>> trackSaved = new AtomicReference<>();
        track.insert(trackPoint, (OnlineLocationCallback) trackSaved::set);
        // The same object is changed and inserted again, so the track table gets a second row with
        // 3.5.
        trackPoint.setLatitude(3.5);
        track.insert(trackPoint, (OnlineLocationCallback) trackSaved::set);
        await(trackSaved);

        AtomicReference<List<LocationEntity>> tripRows = new AtomicReference<>();
        // Trip and track loads get no-op onEmpty handlers; each test awaits only the onLoaded
        // result.
        trip.load(new LocationListCallback() {
            public void onEmpty() { }

            public void onLoaded(List<LocationEntity> locations) { tripRows.set(locations); }
        });
        AtomicReference<List<TrackPoint>> trackRows = new AtomicReference<>();
        track.load(new TrackListCallback() {
            public void onEmpty() { }

            public void onLoaded(List<TrackPoint> points) { trackRows.set(points); }
        });
        AtomicReference<List<GeoPoint>> offlineRows = new AtomicReference<>();
        OfflineLocationStore.getInstance(context).load(offlineLoad(offlineRows));
        // Trip has 1 row and track 2, and the offline store saw neither insert.
        assertEquals(1, await(tripRows).size());
        assertEquals(2, await(trackRows).size());
        // Rows come back in insert order, so index 1 is the second insert.
        assertEquals(3.5, trackRows.get().get(1).getLatitude(), 0);
        assertTrue(await(offlineRows).isEmpty());
    }

    @Test
    public void notificationStoreTellsTheInsertAndLoadsOnlyTheAskedType() throws Exception {
        NotificationStore store = NotificationStore.getInstance(context);
        store.clear();
        Notification2 order = new Notification2();
        order.setTitle("New order");
        order.setNotificationType(0);
        AtomicReference<Notification2> inserted = new AtomicReference<>();
        // The insert callback hands back the very object that was inserted, not a copy read from
        // disk.
        store.insert(order, inserted::set);
        assertSame(order, await(inserted));
        Notification2 other = new Notification2();
        other.setNotificationType(1);
        AtomicReference<Notification2> insertedOther = new AtomicReference<>();
        // A second notification of type 1 makes the type filter below observable.
        store.insert(other, insertedOther::set);
        await(insertedOther);

        AtomicReference<List<Notification2>> loaded = new AtomicReference<>();
        store.loadByType(0, new NotificationCallback() {
            public void onEmpty() { }

            public void onLoaded(List<Notification2> notifications) { loaded.set(notifications); }
        });
        // Only the type-0 row is returned, though the table holds two.
        assertEquals(1, await(loaded).size());
        assertEquals("New order", loaded.get().get(0).getTitle());
    }
}
