package com.galvofen.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.a_2;

import com.google.android.gms.maps.model.LatLng;
import com.galvofen.HomeActivity;
import com.galvofen.models.responsemodels.ProviderLocationResponse;
import com.queencar2.driver.R;

import eg.SocketAckCallback;

import fg.SocketEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;

import app.storage.GeoPoint;
import app.storage.LocationEntity;
import app.storage.LocationStore;
import app.storage.OfflineLocationStore;
import app.storage.TrackPoint;
import app.storage.TrackStore;

import wf.LocationEntryCallback;
import wf.LocationEntrySyncCallback;
import wf.OnlineLocationCallback;

import xf.LocationFilter;
import xf.RouteChecker;

import app.core.AppUtils;
import app.core.LocationUpdater;
import app.core.Logger;
import app.core.SessionManager;
import app.core.SocketManager;

public class QueenCarUpdateService_NEW extends Service implements LocationUpdater.LocationChangeListener {

    /**
     * The status notification is reposted under UPDATE_NOTIFICATION_ID on every tick. Permission
     * warnings use ERROR_NOTIFICATION_ID, so they appear as a separate notification and do not
     * overwrite the status one.
     */
    private static final int UPDATE_NOTIFICATION_ID = 2568;
    private static final int ERROR_NOTIFICATION_ID = 2688;
    /**
     * On Android O and later this id is used both to create the channel and on each notification
     * builder, so the two uses must stay identical.
     */
    private static final String UPDATE_NOTIFICATION_CHANNEL_ID = "QueenCarUpdateService_1000349";
    private static final String UPDATE_SERVICE = "UPDATE_SERVICE";
    private static final String UPDATE_LOCATION_START = "UPDATE_LOCATION_START";
    private static final String UPDATE_LOCATION_NO_TRIP = "UPDATE_LOCATION_NO_TRIP";
    private static final String UPDATE_LOCATION_WHEN_TRIP = "UPDATE_LOCATION_WHEN_TRIP";
    private static final String UPDATE_LOCATION_LOCATION = "UPDATE_LOCATION_LOCATION";

    /**
     * Latest fix. It is null until the first fix, and ticks skip all location work while it is
     * null. smoothLocation overwrites its coordinates and accuracy in place with filtered values.
     */
    private Location currentLocation;
    /**
     * Copy of the point last sent or stored. It is compared with currentLocation to skip
     * duplicates, and it is the origin for bearing and distance.
     */
    private Location lastLocation;
    /**
     * Set to true by a tick when another app is on top, the driver is online, and background
     * permission, location permission or GPS is missing. Cleared by a later tick or by
     * onStartCommand.
     */
    private boolean inBackground = false;
    /**
     * Runs on the main looper, so the tick body runs on the main thread even though the scheduler
     * thread triggers it.
     */
    private Handler workerHandler;
    private WeakReference<ScheduledExecutorService> executorRef;
    private WeakReference<LocationUpdater> trackerRef;
    private final ArrayList<LatLng> latLngHistory = new ArrayList<>();
    /**
     * Created lazily from the session on the first trip tick. It is reset to null on every
     * non-trip tick, so each new trip gets a fresh checker.
     */
    private RouteChecker tripChecker;
    private LocationFilter locationFilter;
    private SessionManager session;
    private final float[] distanceResult = new float[1];
    /**
     * Keeps startSchedule and stopSchedule from creating or shutting down the executor twice.
     */
    private boolean scheduleRunning = false;
    private SocketManager socketManager;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private NetworkRequest networkRequest;
    /**
     * True while availableNetworks is not empty. emitLocation and the trip branches test it before
     * sending.
     */
    private boolean networkAvailable;
    /**
     * Set to true by connectListener and cleared when a network is lost or after a send has loaded
     * the offline store. It decides whether the next trip send first pulls stored points.
     */
    private boolean socketConnected;
    /**
     * Set to true after a stationary send that carried stored points, and cleared as soon as
     * movement is seen. This allows one stationary send per stop.
     */
    private boolean offlineSynced = false;
    /**
     * Written in the ack callback from whether the acknowledged payload contained
     * offline_locations. handleResponse reads it to decide whether to clear the offline store.
     */
    private boolean backlogAcked;
    /**
     * Tracks every network reported available, so losing one of several networks does not mark the
     * device offline.
     */
    private final Set<Network> availableNetworks = new HashSet<>();
    /**
     * Strong reference that keeps the updater reachable while it is accessed through the weak
     * trackerRef.
     */
    private LocationUpdater tracker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request. It either starts location updates or posts an error and
        // stops. START_STICKY asks the system to recreate the service if it is killed.
        checkPermissions();
        inBackground = false;
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new, empty LocalBinder, so binding exposes no methods.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The weak reference is resolved immediately, so the updater simply receives this service.
        // The listener is set here, before onStartCommand calls startLocationUpdates.
        tracker = new LocationUpdater(new WeakReference<>(this).get());
        trackerRef = new WeakReference<>(tracker);
        trackerRef.get().setListener(this);


        // Must be set before startForeground below, because buildNotification reads
        // session.isOnline().
        session = SessionManager.getInstance(this);

        //Get Location Filter
        locationFilter = new LocationFilter(25f);

        //Initiate SocketManager
        socketManager = SocketManager.getInstance();
        // The listener is attached before connect(), so a connection made by this call still
        // triggers connectListener.
        socketManager.getSocket().on("connect", connectListener);
        socketManager.connect();
        //Start Service Notification
        startForeground(UPDATE_NOTIFICATION_ID, buildNotification(getString(R.string.we_track_your_location)));

        // Until the first onAvailable call, networkAvailable stays false and emitLocation drops
        // every payload.
        registerNetworkCallback();

        workerHandler = new Handler(Looper.getMainLooper(), message -> {

            Logger.log(UPDATE_LOCATION_START, "==========>>>>>>");

            // Each tick first refreshes the status notification. With no server token, the tick
            // stops the service and does no tracking.
            if (session.getServerToken() != null) {
                updateForegroundNotification();

                // Update 'inBackground' while another app is on top and no trip is running
                if (isOtherAppOnTop(this) && !session.isOnTrip()) {
                    // inBackground becomes true only while the driver is online. When permissions
                    // and GPS are in order, the else branch clears it.
                    if (lacksBackgroundPermission() || lacksLocationPermission()
                            || (!AppUtils.isGpsEnabled(this))) {
                        if (session.isOnline()) {
                            inBackground = true;
                        }
                    } else {
                        if (inBackground) {
                            inBackground = false;
                        }
                    }
                }

                // Tick running when service is still online
                if (currentLocation != null && session.isOnline()) {
                    // During a trip, each tick both attempts a live update and writes the current
                    // point to LocationStore, even when the point has not changed.
                    if (session.isOnTrip()) {
                        updateTripLocation(false);
                        //Save to offline
                        if (session.getServerToken() != null && session.isOnTrip()) {
                            // Address stores the current location sequence as text and name stores
                            // the epoch milliseconds as text, the same layout used for TrackPoint
                            // and GeoPoint.
                            LocationEntity locationEntity = new LocationEntity();
                            locationEntity.setLatitude(this.currentLocation.getLatitude());
                            locationEntity.setLongitude(this.currentLocation.getLongitude());
                            locationEntity.setAddress(String.valueOf(session.getLocationSequence()));
                            locationEntity.setName(String.valueOf(System.currentTimeMillis()));
                            LocationStore.getInstance(this).insert(locationEntity, new LocationUploadCallback(this));
                        }

                    } else {
                        // Dropping the checker here makes the next trip build a new one from the
                        // session.
                        tripChecker = null;
                        sendIdleLocation();
                    }
                }
            } else {
                stopForegroundService();
            }
            // Returning false lets the Handler's own handleMessage run too; this anonymous
            // subclass adds nothing there.
            return false;
        }) {
        };

        // The first tick fires immediately (delay 0) and later ticks follow every 5 seconds.
        startSchedule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(UPDATE_SERVICE, "ServiceStop");
        // The executor is stopped before location updates end, and trackerRef is cleared only
        // after updates are stopped through it.
        stopSchedule();
        trackerRef.get().stopLocationUpdates();
        trackerRef = null;
        currentLocation = null;
        if (connectivityManager != null) {
            // Undoes the registration made in onCreate so the callback no longer changes this
            // service's fields.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        // SocketManager is a shared instance, so the listener would otherwise stay attached to the
        // socket after the service is gone.
        socketManager.getSocket().off("connect", connectListener);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e("TAG_LOCATION_CHANGE", "======>>>>>>" + location.getLatitude() + " ====== " + location.getLongitude());
        // The received object becomes currentLocation and is then filtered in place, so it ends up
        // holding smoothed coordinates rather than the raw fix.
        currentLocation = location;
        Log.w("lokitoL", "lat => " + location.getLatitude() + "long" + location.getLongitude());
        smoothLocation(currentLocation);

        // Runs for every fix, independently of the 5-second tick. During a trip, each fix is also
        // recorded as a TrackPoint with the sequence and a millisecond timestamp.
        if (session.getServerToken() != null && session.isOnTrip()) {
            TrackPoint trackPoint = new TrackPoint();
            trackPoint.setLatitude(currentLocation.getLatitude());
            trackPoint.setLongitude(currentLocation.getLongitude());
            trackPoint.setAddress(String.valueOf(session.getLocationSequence()));
            trackPoint.setName(String.valueOf(System.currentTimeMillis()));
            TrackStore.getInstance(this).insert(trackPoint, new OnlineLocationCallback() {
                @Override
                public void onPointsSaved(List<TrackPoint> points) {

                }
            });
        }

    }

    private void checkPermissions() {
        // Without coarse or fine location, the service posts an error notification and stops
        // itself, and location updates are never started.
        if (lacksLocationPermission()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(ERROR_NOTIFICATION_ID, buildNotification(getString(R.string.missing_geo_permission)));
            }
            stopForegroundService();
        } else {
            trackerRef.get().startLocationUpdates();
            //For background location tracking - Android 10 and above
            if (lacksBackgroundPermission()) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.notify(ERROR_NOTIFICATION_ID, buildNotification(getString(R.string.background_mode_is_disabled)));
                }
            }
        }
    }

    private Notification buildNotification(String text) {
        // The text starts with "Online" or "Offline". At most one warning follows, chosen in the
        // order GPS off, then no location permission, then another app on top without background
        // permission. The given text comes last. For example, online with GPS off and text "X"
        // gives "Online \nYour GPS seems to be disabled. Please enable it.\nX".
        boolean isOnline = session.isOnline();
        StringBuilder builder = new StringBuilder();

        builder.append(isOnline ? "Online" : "Offline");
        builder.append(" \n");

        if (!AppUtils.isGpsEnabled(this)) {
            builder.append("Your GPS seems to be disabled. Please enable it.");
            builder.append("\n");
        } else if (lacksLocationPermission()) {
            builder.append(getString(R.string.missing_geo_permission));
            builder.append("\n");
        } else if (isOtherAppOnTop(this) && lacksBackgroundPermission()) {
            builder.append(getString(R.string.background_mode_is_disabled));
            builder.append("\n");
        }

        if (text != null && !text.isEmpty()) {
            builder.append(text);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every call. Creating a channel with an id that already exists keeps the
        // existing channel instead of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(UPDATE_NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent newIntent = new Intent(getApplicationContext(), HomeActivity.class);
        // The flags bring an existing HomeActivity instance to the front instead of stacking a new
        // one.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds HomeActivity's declared parent activities below it, so Back follows the parent
        // chain after a tap.
        stackBuilder.addParentStack(HomeActivity.class);

        stackBuilder.addNextIntent(newIntent);
        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT with
        // request code 0 reuses one PendingIntent and refreshes it.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder notification = new Notification.Builder(this);
        notification.setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification))
                .setContentTitle(getResources().getString(R.string.msg_service))
                .setStyle(new Notification.BigTextStyle().bigText(builder.toString()))
                .setContentText(builder.toString())
                .setPriority(Notification.PRIORITY_LOW)
                .setContentIntent(resultPendingIntent);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(UPDATE_NOTIFICATION_CHANNEL_ID);
        }

        notification.setCategory(Notification.CATEGORY_SERVICE);
        notification.setColor(getResources().getColor(com.queencar2.driver.R.color.color_primary_accent));
        // Tapping the notification opens the app without dismissing the ongoing notification.
        notification.setAutoCancel(false);

        return notification.build();
    }

    private void updateForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Posting under the foreground id replaces the current notification. Empty text leaves
            // only the status and warning lines.
            notificationManager.notify(UPDATE_NOTIFICATION_ID, buildNotification(""));
        }
    }

    private void stopSchedule() {
        try {
            // shutdown lets a running sendTick finish, then the code waits up to 60 s. If that
            // times out, shutdownNow interrupts the executor and the code waits another 60 s, so
            // this call can block for up to 120 s.
            if (scheduleRunning) {
                Logger.log(UPDATE_SERVICE, "Schedule Stop");
                executorRef.get().shutdown();
                try {
                    if (!executorRef.get().awaitTermination(60, TimeUnit.SECONDS)) {
                        executorRef.get().shutdownNow();
                        if (!executorRef.get().awaitTermination(60, TimeUnit.SECONDS)) {
                            Logger.log(UPDATE_SERVICE, "Pool did not terminate");
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(UPDATE_SERVICE, e);
                    executorRef.get().shutdownNow();
                    // Restores the interrupt flag on the calling thread after an interruption has
                    // been handled.
                    Thread.currentThread().interrupt();
                }
                // Cleared only after a shutdown attempt, so startSchedule can later create a new
                // executor. If an exception reaches the outer catch, the flag keeps its value.
                scheduleRunning = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startSchedule() {
        try {
            if (!scheduleRunning) {
                Runnable task = this::sendTick;
                executorRef = new WeakReference<>(Executors.newSingleThreadScheduledExecutor());
                // scheduleWithFixedDelay measures each 5-second gap from the end of the previous
                // sendTick. Because sendTick only posts a message, slow work on the main thread
                // does not stretch the schedule.
                executorRef.get().scheduleWithFixedDelay(task, 0, 5, TimeUnit.SECONDS);
                Logger.log(UPDATE_SERVICE, "Schedule Start");
                scheduleRunning = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void sendTick() {
        // Runs on the executor thread and only posts a message, so the tick logic runs on the main
        // looper.
        Message msg = workerHandler.obtainMessage();
        workerHandler.sendMessage(msg);
    }

    private void emitLocation(final JSONObject bundle) {

        // With no network or no socket manager, the payload is dropped rather than queued. Callers
        // have already advanced lastLocation by this point.
        if (!networkAvailable || socketManager == null) return;

        if (!socketManager.isConnected()) {
            socketManager.connect();
        }
        try {
            Logger.log(UPDATE_SERVICE, "update_location emit --> " + withoutTokens(bundle));
            // The ack callback first records whether this payload carried stored points, and then
            // parses the reply.
            socketManager.getSocket().emit(SocketManager.UPDATE_LOCATION_EVENT, bundle, (SocketAckCallback) objects -> {
                backlogAcked = bundle.has("offline_locations");
                onLocationResponse(objects);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copy of the payload for logging, with the auth tokens left out
    private static String withoutTokens(JSONObject bundle) {
        try {
            // The copy is made through a string round-trip, so removing the tokens does not change
            // the payload being sent. Returns "" if parsing fails.
            JSONObject copy = new JSONObject(bundle.toString());
            copy.remove("token");
            copy.remove("server_token");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private void onLocationResponse(Object[] response) {
        Logger.log(UPDATE_SERVICE, "update_location --> " + Arrays.toString(response));
        // Expects the first ack argument to be a JSONObject. Gson maps its text to
        // ProviderLocationResponse.
        JSONObject bundle = (JSONObject) response[0];
        handleResponse(ApiClient.getGson().fromJson(bundle.toString(),
                ProviderLocationResponse.class));
    }

    private void handleResponse(ProviderLocationResponse response) {
        if (response == null) {
            return;
        }

        // Any non-null reply marks currentLocation as the last sent point, whether or not the
        // reply reports success.
        setLastLocation(currentLocation);

        // A successful ack while on trip gives later points the next sequence, for example 7
        // becomes 8. The offline store is emptied only when that send carried the backlog.
        if (response.isSuccess()) {
            if (session.isOnTrip()) {
                if (backlogAcked) {
                    OfflineLocationStore.getInstance(this).clear();
                }
                session.setLocationSequence(session.getLocationSequence() + 1);
            }

        }
    }

    private void smoothLocation(Location location) {

        if (location == null) {
            return;
        }

        if (currentLocation == null) {
            // On the first fix there is no target object yet, so the input itself becomes the one
            // that is overwritten.
            currentLocation = location;
        }

        locationFilter.apply(this, location.getLatitude(),
                location.getLongitude(), location.getAccuracy(), location.getTime());

        currentLocation.setLatitude(locationFilter.getFilteredLatitude());
        currentLocation.setLongitude(locationFilter.getFilteredLongitude());

        currentLocation.setSpeed(location.getSpeed());
        currentLocation.setAccuracy(locationFilter.getFilteredAccuracy());

    }

    public class LocalBinder extends Binder {

    }


    private boolean isSameLocation(Location first, Location second) {
        // Compares both coordinates with exact double equality. If either argument is null the
        // result is false, so the first send is never skipped as a duplicate.
        return first != null
                && second != null
                && first.getLongitude() == second.getLongitude()
                && first.getLatitude() == second.getLatitude();
    }

    private void sendIdleLocation() {
        // If the current point equals the last sent one, for example (10.0, 20.0) twice, nothing
        // is sent on this tick.
        if (currentLocation == null || isSameLocation(lastLocation, currentLocation)) {
            return;
        }


        Logger.log(UPDATE_LOCATION_NO_TRIP, currentLocation.getLatitude() + " " + currentLocation.getLongitude() + " " + currentLocation.getBearing());

        //Smooth location
        smoothLocation(currentLocation);

        JSONObject bundle = new JSONObject();
        try {
            // Unlike the trip payload, the idle payload sends the token under "token" and the
            // coordinates as strings.
            bundle.put("is_trip", session.isOnTrip());
            bundle.put("time", System.currentTimeMillis());
            bundle.put("provider_id", session.getProviderId());
            bundle.put("token", session.getServerToken());
            bundle.put("latitude", String.valueOf(currentLocation.getLatitude()));
            bundle.put("longitude", String.valueOf(currentLocation.getLongitude()));
            bundle.put("longitude", String.valueOf(currentLocation.getLongitude()));

            if (lastLocation != null) {
                // Bearing is measured in degrees from the previous point to the current one, and 0
                // is sent when there is no previous point. It is computed before setLastLocation
                // so that it does not compare the point with itself.
                bundle.put("bearing", lastLocation.bearingTo(currentLocation));
            } else {
                bundle.put("bearing", 0);
            }
            // Updated before emitLocation, so a payload that emitLocation drops still counts as
            // sent and is not repeated until the position changes.
            setLastLocation(currentLocation);


            JSONArray pickLocation = new JSONArray();
            pickLocation.put(currentLocation.getLatitude());
            pickLocation.put(currentLocation.getLongitude());
            pickLocation.put(System.currentTimeMillis());

            emitLocation(bundle);
        } catch (JSONException e) {
            Logger.logException(UPDATE_SERVICE, e);
        }

    }

    private void setLastLocation(Location location) {
        // The object is allocated once and later fixes are copied into it, so lastLocation never
        // aliases currentLocation, which smoothLocation changes in place.
        if (lastLocation == null) {
            lastLocation = new Location("lastLocation");
        }
        lastLocation.set(location);
    }

    private void updateTripLocation(boolean isOnCreate) {

        if (currentLocation == null) {
            return;
        }

        if (tripChecker == null) {
            tripChecker = RouteChecker.create(session);
        }

        // RouteChecker.create can return null. In that case no trip update is made on this call,
        // and creation is tried again on the next one.
        if (tripChecker == null) {
            return;
        }

        if (!tripChecker.check(this, currentLocation)) {
            return;
        }

        smoothLocation(currentLocation);

        if (currentLocation != null) {

            Logger.log(UPDATE_LOCATION_WHEN_TRIP, currentLocation.getLatitude() + " " + currentLocation.getLongitude() + " " + currentLocation.getBearing());
            Logger.log(UPDATE_LOCATION_LOCATION, hasMoved() + " " + !isSameLocation(lastLocation, currentLocation));
            // The point counts as moved only when it is more than 5 m from the last sent point and
            // not identical to it. For example, a point 3 m away falls through to the stationary
            // branch.
            if (hasMoved() & !isSameLocation(lastLocation, currentLocation)) {
                // Movement re-arms the single stationary send for the next stop.
                offlineSynced = false;
                if (networkAvailable) {
                    Log.e("TAG_fromOnCreate", "=====>>>>>>>>>>" + isOnCreate);
                    //Smooth location
                    smoothLocation(currentLocation);

                    JSONObject tripLocation = new JSONObject();

                    try {
                        tripLocation.put("is_trip", session.isOnTrip());
                        tripLocation.put("time", System.currentTimeMillis());
                        tripLocation.put("server_token", session.getServerToken());
                        tripLocation.put("provider_id", session.getProviderId());
                        tripLocation.put("longitude", currentLocation.getLongitude());
                        tripLocation.put("latitude", currentLocation.getLatitude());

                        // Bearing is computed before setLastLocation below, so it still points
                        // from the previous point to the current one.
                        if (lastLocation != null) {
                            tripLocation.put("bearing", lastLocation.bearingTo(currentLocation));
                        } else {
                            tripLocation.put("bearing", 0);
                        }

                        GeoPoint locationEntity = new GeoPoint();
                        locationEntity.setLatitude(currentLocation.getLatitude());
                        locationEntity.setLongitude(currentLocation.getLongitude());
                        locationEntity.setAddress(String.valueOf(session.getLocationSequence()));
                        locationEntity.setName(String.valueOf(System.currentTimeMillis()));

                        setLastLocation(currentLocation);
                        Log.e("TAG_SOCKET_CONNNNECT", "====>>>>>" + socketConnected);
                        // socketConnected is true only after a connect event that no backlog load
                        // has followed yet. The first send after each connect therefore pulls the
                        // offline store.
                        if (socketConnected) {
                            OfflineLocationStore.getInstance(this).load(new LocationEntrySyncCallback() {
                                @Override
                                public void onDataUnavailable() {
                                    Log.e("TAG_DataNotAvailable", "=====>>>>>>>>>>" + withoutTokens(tripLocation));
                                    emitLocation(tripLocation);
                                }

                                @Override
                                public void onDataLoaded(List<GeoPoint> locationEntities) {

                                    JSONArray offlineLocations = new JSONArray();
                                    for (int i = 0; i < locationEntities.size(); i++) {
                                        JSONArray locations = new JSONArray();

                                        try {
                                            locations.put(locationEntities.get(i).getLatitude());
                                            locations.put(locationEntities.get(i).getLongitude());
                                            locations.put(Long.parseLong(locationEntities.get(i).getName()));

                                            offlineLocations.put(locations);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                    // The key is added only when points exist. An empty load
                                    // therefore leaves backlogAcked false, and the ack does not
                                    // clear the store.
                                    if (offlineLocations.length() > 0) {
                                        try {
                                            tripLocation.put("offline_locations", offlineLocations);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                    Log.e("TAG_OFFLINE_LOCATION", "=====>>>>>>>>>>" + withoutTokens(tripLocation));
                                    // Later sends skip loading until the next connect. The store
                                    // itself is cleared only by handleResponse when it receives an
                                    // ack for this payload.
                                    socketConnected = false;
                                    emitLocation(tripLocation);
                                }

                            });
                        } else {
                            emitLocation(tripLocation);
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else if (session.isOnTrip() && !isSameLocation(lastLocation, currentLocation)) {
                    GeoPoint locationEntity = new GeoPoint();
                    locationEntity.setLatitude(currentLocation.getLatitude());
                    locationEntity.setLongitude(currentLocation.getLongitude());
                    locationEntity.setAddress(String.valueOf(session.getLocationSequence()));
                    locationEntity.setName(String.valueOf(System.currentTimeMillis()));
                    // Updating lastLocation here keeps the same stopped point from being stored
                    // again on each tick.
                    setLastLocation(currentLocation);
                    OfflineLocationStore.getInstance(this).insert(locationEntity, new LocationEntryCallback() {
                        @Override
                        public void onEntriesSaved(List<GeoPoint> points) {

                        }
                    });
                }
            } else {
                // Distance in metres between the current and last points. It stays 0 when either
                // point is missing.
                double diffDistance = 0;
                if (currentLocation != null && lastLocation != null)
                    diffDistance = currentLocation.distanceTo(lastLocation);
                Log.e("TAG_fromOnCreate", "=====>>>>>>>>>>" + offlineSynced + " ======= " + session.isOnTrip());
                Log.e("TAG_SOCKET_CONNNNECT", "_ELSE====>>>>>" + socketConnected);
                // Sends one stationary point when exactly zero distance was seen, network and
                // socket are up, and no stationary sync has happened since the last movement. This
                // is typically the call connectListener makes while the vehicle is parked.
                if (session.isOnTrip() && networkAvailable && socketConnected && diffDistance == 0 && !offlineSynced && session.isOnTrip()) {
                    // lastLocation is set before the bearing is computed here, so the bearing
                    // compares the point with itself.
                    setLastLocation(currentLocation);
                    //Smooth location
                    smoothLocation(currentLocation);

                    JSONObject tripLocation = new JSONObject();
                    try {
                        tripLocation.put("is_trip", session.isOnTrip());
                        tripLocation.put("time", System.currentTimeMillis());
                        tripLocation.put("server_token", session.getServerToken());
                        tripLocation.put("provider_id", session.getProviderId());
                        tripLocation.put("longitude", currentLocation.getLongitude());
                        tripLocation.put("latitude", currentLocation.getLatitude());

                        if (lastLocation != null) {
                            tripLocation.put("bearing", lastLocation.bearingTo(currentLocation));
                        } else {
                            tripLocation.put("bearing", 0);
                        }

                        GeoPoint locationEntity = new GeoPoint();
                        locationEntity.setLatitude(currentLocation.getLatitude());
                        locationEntity.setLongitude(currentLocation.getLongitude());
                        locationEntity.setAddress(String.valueOf(session.getLocationSequence()));
                        locationEntity.setName(String.valueOf(System.currentTimeMillis()));

                        if (socketConnected) {
                            OfflineLocationStore.getInstance(this).load(new LocationEntrySyncCallback() {
                                @Override
                                public void onDataUnavailable() {
                                    Log.e("TAG_DataNotAvailable", "=====>>>>>>>>>>" + withoutTokens(tripLocation));
                                    emitLocation(tripLocation);
                                }

                                @Override
                                public void onDataLoaded(List<GeoPoint> locationEntities) {

                                    JSONArray offlineLocations = new JSONArray();
                                    for (int i = 0; i < locationEntities.size(); i++) {
                                        JSONArray locations = new JSONArray();

                                        try {
                                            locations.put(locationEntities.get(i).getLatitude());
                                            locations.put(locationEntities.get(i).getLongitude());
                                            locations.put(Long.parseLong(locationEntities.get(i).getName()));

                                            offlineLocations.put(locations);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                    if (offlineLocations.length() > 0) {
                                        try {
                                            tripLocation.put("offline_locations", offlineLocations);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                    Log.e("TAG_OFFLINE_LOCATION", "=====>>>>>>>>>>" + withoutTokens(tripLocation));
                                    socketConnected = false;
                                    // Set only when stored points were loaded, which blocks
                                    // further stationary sends until movement clears the flag.
                                    offlineSynced = true;
                                    emitLocation(tripLocation);
                                }

                            });
                        } else {
                            emitLocation(tripLocation);
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

            }
        }

    }

    public static boolean isOtherAppOnTop(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            // Looks only at the top task. No manager, no tasks, no top activity or any exception
            // all return false, which treats this app as being on top.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (topActivity != null) {
                    return !topActivity.getPackageName().equals(context.getPackageName());
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    private boolean lacksBackgroundPermission() {
        // Always false below Android Q, because earlier versions have no separate background
        // location permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                a_2.a(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    private boolean lacksLocationPermission() {
        // True only when neither coarse nor fine location is granted; either permission alone is
        // enough.
        return (a_2.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (a_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }

    private void stopForegroundService() {
        // Removes the notification and stops the service; onDestroy then runs the cleanup.
        stopForeground(true);
        stopSelf();
    }

    private void registerNetworkCallback() {
        // The request is built with the builder defaults and no added filters.
        networkRequest = new NetworkRequest.Builder().build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                availableNetworks.add(network);
                networkAvailable = true;
                if (socketManager != null) {
                    // Removing the listener before adding it keeps a single registration, so each
                    // connect event calls updateTripLocation only once.
                    socketManager.getSocket().off("connect", connectListener);
                    socketManager.getSocket().on("connect", connectListener);
                    socketManager.connect();
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                availableNetworks.remove(network);
                // With two networks, losing one leaves the set non-empty, so networkAvailable
                // stays true.
                networkAvailable = !availableNetworks.isEmpty();
                socketConnected = false;
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                networkAvailable = false;
                socketConnected = false;
            }
        };

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }
    }

    /**
     * Connect Listener
     */
    private final SocketEvents.SocketEventListener connectListener = new SocketEvents.SocketEventListener() {
        @Override
        public void call(Object... args) {
            // Marking the socket connected and then calling updateTripLocation lets the first send
            // after a connect carry stored points, or a stationary point.
            socketConnected = true;
            Log.e("TAG_ONCONNECT", "====>>>>>" + args.toString());
            updateTripLocation(true);
        }
    };

    private boolean hasMoved() {
        // With no previous point, any current fix counts as movement.
        if (currentLocation == null || lastLocation == null) {
            return currentLocation != null;
        }
        Log.e("TAG_LOCATION_DISTANCE", "======>>>>>>" + currentLocation.distanceTo(lastLocation));
        // The threshold is strictly more than 5 m: 5.0 m returns false and 5.1 m returns true.
        return currentLocation.distanceTo(lastLocation) > 5;
    }
}
