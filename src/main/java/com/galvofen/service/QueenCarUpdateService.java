/*
 * Runs as a foreground service that follows the provider's position and reports it over a socket
 * connection. Fixes arrive from a LocationTracker (onLocationChanged and handleLocation), which
 * fill lastLocation and latestLocation through a smoothing filter, and, during a trip, from the
 * fused location client, which adds up trip distance and stores every point. A single-thread
 * scheduler posts a tick every 30 s to a main-thread handler, and each tick refreshes the
 * notification and sends either a plain update or a trip update. A trip update is first stored in
 * LocationStore, whose TripDistanceCallback adds distance and time and emits it, sometimes with
 * offline points loaded through OfflineSyncCallback; with no network, trip points go to the
 * offline store instead. Socket connect, disconnect and error events trigger an extra trip send,
 * and a per-provider socket event delivers new orders that are broadcast inside the app.
 */
package com.galvofen.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.model.LatLng;
import com.galvofen.HomeActivity;
import com.galvofen.models.responsemodels.ProviderLocationResponse;
import com.queencar2.driver.R;

import app.core.AppUtils;
import app.core.LocationTracker;
import app.core.Logger;
import app.core.SessionManager;
import app.core.SocketManager;
import app.network.ApiClient;
import app.storage.GeoPoint;
import app.storage.LocationEntity;
import app.storage.LocationStore;
import app.storage.OfflineLocationStore;
import app.storage.TrackPoint;
import app.storage.TrackStore;


import io.socket.client.Ack;
import io.socket.emitter.Emitter;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.LocationEntryCallback;
import callback.LocationRecordCallback;
import callback.OnlineLocationCallback;

import tracking.LocationFilter;
import tracking.RouteChecker;

public class QueenCarUpdateService extends Service implements LocationTracker.LocationTrackerListener {

    /**
     * One second between fused updates; the same value is used as the fastest interval, so updates
     * are never requested faster than once a second.
     */
    private static final Long UPDATE_INTERVAL_MS = 1000l;

    private static final Long FASTEST_INTERVAL_MS =  UPDATE_INTERVAL_MS;

    /**
     * Five metres, used twice: as the minimum displacement of the fused request and as the
     * threshold in hasMovedSignificantly that decides whether a trip point is sent.
     */
    private static final Float SMALLEST_DISPLACEMENT = 5f;

    /**
     * Fused updates may be held back and batched for at most 200 ms.
     */
    private static final Long MAX_WAIT_TIME_MS = 200L;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Only stopScheduler reads through this weak reference; the strong field scheduler keeps the
     * executor reachable.
     */
    private WeakReference<ScheduledExecutorService> schedulerRef;

    private WeakReference<LocationTracker> locationTrackerRef;
    private LocationTracker locationTracker;
    private ScheduledExecutorService scheduler;

    private boolean networkAvailable;
    /**
     * Tracks every network reported by onAvailable, so losing one of several networks doesn't mark
     * the device offline.
     */
    private final Set<Network> availableNetworks = new HashSet<>();
    private FusedLocationProviderClient locationClient;

    private int failureCount = 0;

    private int retryCount = 0;


    private boolean ready = true;

    /**
     * Reference point for trip distance in the fused callback: the first trip fix only sets it,
     * and later fixes are measured from it and then copied into it.
     */
    private Location previousLocation;

    private final ArrayList<LatLng> routePoints = new ArrayList<>();

    /**
     * Reused output buffer for Location.distanceBetween; distanceInMeters reads only index 0.
     */
    private final float[] distanceResult = new float[1];

   SessionManager preferences;

    /**
     * Created in onCreate; smoothLocation feeds it each fix and copies its filtered latitude,
     * longitude and accuracy into lastLocation.
     */
    private LocationFilter locationSmoother;

    private Location currentLocation;

    /**
     * The handler tick only tests this for null: no plain or trip update is sent until some fix
     * has been accepted.
     */
    private Location latestLocation;

    /**
     * Own copy of the last position that was sent or stored; it is the base for bearing, for the
     * five-metre movement test and for the same-position check.
     */
    private Location lastSentLocation;

    private float accuracyThreshold = 0.2f;

    /**
     * Filled from the new-order socket event and read by broadcastNewOrder, which sends both
     * strings as extras.
     */
    private String pendingOrderDetail;

    private long lastUpdateTime = 0;

    private String pendingOrderTimeLeft;

    /**
     * Main-looper handler, so scheduler ticks that arrive on the executor thread are handled on
     * the main thread.
     */
    private Handler handler;

    /**
     * Thread whose looper receives fused location results; startLocationUpdates replaces it and
     * onDestroy quits it.
     */
    private HandlerThread locationThread;

    private String newOrderEvent;

    /**
     * Stops startScheduler from creating a second executor and lets stopScheduler skip work when
     * nothing runs.
     */
    private boolean scheduleRunning = false;

    /**
     * Checked before a trip point is inserted for sending; emitLocation sets it to true after each
     * emit attempt, and the acknowledgement sets it to true again.
     */
    private boolean canRequestUpdate = true;

    /**
     * Written in the acknowledgement callback from whether the acknowledged object carried
     * "offline_locations"; handleUpdateResponse clears the offline store only when it is true.
     */
    private boolean backlogAcked;

    private SocketManager socketManager;

    /**
     * Built lazily by sendTripLocation from the preferences and reset to null whenever a plain
     * (non-trip) update is sent, so each new trip gets a fresh checker.
     */
    private RouteChecker routeChecker;

    private ConnectivityManager connectivityManager;
    private NetworkRequest networkRequest;

    /**
     * High-accuracy, fine-granularity request that waits for an accurate first fix and reports at
     * most once a second and only after five metres of movement; startLocationUpdates registers it
     * with locationCallback.
     */
    private final LocationRequest locationRequest = new LocationRequest.Builder(UPDATE_INTERVAL_MS)
            .setMaxUpdateDelayMillis(MAX_WAIT_TIME_MS)
            .setMinUpdateIntervalMillis(FASTEST_INTERVAL_MS)
            .setMinUpdateDistanceMeters(SMALLEST_DISPLACEMENT)
            .setGranularity(Granularity.GRANULARITY_FINE)
            .setWaitForAccurateLocation(true)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build();

    /**
     * Runs on locationThread's looper, not the main thread, and works only while a server token
     * exists and a trip is active.
     */
    private final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(@NonNull LocationResult result) {

            super.onLocationResult(result);

            if (preferences.getServerToken() != null && preferences.isOnTrip()) {

                Location location = result.getLastLocation();

                // The first trip fix only seeds previousLocation. Later fixes may have their
                // coordinates replaced after a jump of over 250 m, are smoothed into lastLocation,
                // and are then added to the trip distance.
                if (previousLocation != null) {

                    fallbackToLastKnown(location);

                    currentLocation = location;

                    smoothLocation(currentLocation);

                    updateTripDistance(currentLocation);

                } else {
                    previousLocation = location;
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder carries no methods, so binding gives clients no access to the service's
        // state.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The tracker holds the service through a weak reference, and setting the listener routes
        // its fixes to onLocationChanged; start must follow setListener so the first fix has a
        // receiver.
        locationTracker = new LocationTracker(new WeakReference<>(this));
        locationTrackerRef = new WeakReference<>(locationTracker);
        locationTrackerRef.get().setListener(this);
        locationTrackerRef.get().start();
        System.out.println("comesssssssss");
        preferences = SessionManager.getInstance(this);
        locationSmoother = new LocationFilter(25f);
        // A fix delivered through this request goes to handleLocation, which accepts it only when
        // its accuracy radius is 5000 m or less.
        locationTrackerRef.get().requestLocation(new WeakReference<>(this), location -> {
            handleLocation(location);
        });

        socketManager = SocketManager.getInstance();
        // All three connection events call postTripLocation, so a reconnect or a drop during a
        // trip forces a send that also loads the offline backlog.
        socketManager.getSocket().on("connect", connectListener);
        socketManager.getSocket().on("disconnect", disconnectListener);
        socketManager.getSocket().on("connect_error", errorListener);

        // New orders for this provider arrive on the event "provider_id_<id>", e.g. provider_id_42.
        newOrderEvent = "provider_id_" + preferences.getProviderId();
        socketManager.getSocket().on(newOrderEvent, newOrderListener);
        socketManager.connect();

        Log.e("socketorder::", "provider_id_" + preferences.getProviderId());

        // foreground service notification
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // 2568 is also used by refreshNotification, so each refresh replaces this foreground
            // notification instead of adding a second one.
            int NOTIFICATION_ID = 2568;
            startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.we_track_your_location)));

        } else {
            try {
                int NOTIFICATION_ID = 2568;
                startForeground(NOTIFICATION_ID,
                        buildNotification(getString(R.string.we_track_your_location)),
                        /*FOREGROUND_SERVICE_TYPE_LOCATION*/8);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e instanceof ForegroundServiceStartNotAllowedException) {
                        System.out.println("errrrrrrr>>>>>>>>>App not in a valid state to start foreground service");
                    }

                }

            }
        }

        // Registered before the scheduler starts; until onAvailable fires, networkAvailable stays
        // false, so early ticks neither emit nor take the online trip path.
        registerNetworkListener();

        // handles each scheduler tick on the main thread; set before the scheduler's first tick
        handler = new Handler(Looper.getMainLooper(), msg -> {
            // With no server token the service stops itself on the next tick.
            if (preferences.getServerToken() != null) {
                refreshNotification();
                // Only when another app's task is on top and no trip is active: a missing
                // permission or disabled GPS marks location as blocked for an online provider, and
                // the flag is cleared once all of them are fine.
                if (isAppInBackground(this)) {
                    if (!preferences.isOnTrip()) {
                        if (needsBackgroundLocationPermission() ||  missingLocationPermission() || !AppUtils.isGpsEnabled(this) ) {
                            if (preferences.isOnline() ) {
                                locationBlocked = true;
                            }

                        } else if (locationBlocked) {
                            locationBlocked = false;
                        }
                    }
                }

                Logger.log("UPDATE_LOCATION_START", "==========>>>>>>checkkki===>" + preferences.isOnline());
                Logger.log("UPDATE_LOCATION_START", "==========>>>>>>checkkki===>" + (latestLocation != null));

                if (latestLocation != null && preferences.isOnline()) {

                    Logger.log("UPDATE_LOCATION_START", "==========>>>>>>111111===>" + preferences.isOnTrip());

                    // During a trip the tick sends with isConnected false, so a trip point goes
                    // out only when the provider has moved more than five metres from the last
                    // sent point.
                    if (preferences.isOnTrip()) {
                        Logger.log("UPDATE_LOCATION_START", "==========>>>>>>22222");

                        sendTripLocation(false);
                    } else {
                        Logger.log("UPDATE_LOCATION_START", "==========>>>>>>33333");
                        // Clearing the checker here makes the next trip start with a checker built
                        // from the preferences at that time.
                        routeChecker = null;
                        sendLocationUpdate();
                    }
                } else {
                    Logger.log("UPDATE_LOCATION_START", "==========>>>>>>elseindiseee");

                }


            } else {
                shutdownService();
            }


            // Returning false passes the message on to Handler.handleMessage, which this anonymous
            // subclass doesn't override, so nothing more happens.
            return false;
        }) {
        };
        startScheduler(); // periodically posts a location update tick to the handler
    }

    /**
     * Runs on the socket's thread for the event "provider_id_<id>".
     */
    private Emitter.Listener newOrderListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.log(SocketManager.class.getSimpleName(), "socketorder:::::");
            // The first argument must be a JSONObject; any other type fails the cast and throws on
            // the socket thread.
            JSONObject json = (JSONObject) args[0];
            Logger.log("socketorder:::data:::", "" + json.toString());
            try {

                // The data is kept in the pending fields for broadcastNewOrder. In the background
                // the order also opens HomeActivity in a fresh task.
                pendingOrderDetail = json.getJSONObject("request_detail").toString();
                pendingOrderTimeLeft = String.valueOf(json.getInt("time_left_to_responds_trip"));
                // With the app in the foreground only the broadcast below is sent. Otherwise
                // HomeActivity is launched in a new task that replaces any existing one, and the
                // same two fields are passed as extras.
                if (!SessionManager.getInstance(getApplicationContext()).isAppInForeground()) {

                    Intent push_intent = new Intent(getApplicationContext(), HomeActivity.class);
                    push_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    push_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    push_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    push_intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    push_intent.putExtra("from_notification_new_order", "from_notification_new_order");
                    push_intent.putExtra("push_data1", json.getJSONObject("request_detail").toString());
                    push_intent.putExtra("push_data2", String.valueOf(json.getInt("time_left_to_responds_trip")));
                    getApplicationContext().startActivity(push_intent);

                }

                broadcastNewOrder();

            } catch (JSONException e) {
                // A payload missing "request_detail" or "time_left_to_responds_trip" is rethrown
                // as an unchecked exception on the socket thread.
                throw new RuntimeException(e);
            }


        }
    };

    /**
     * Connect, disconnect and connect_error all post sendTripLocation(true) to the main looper
     * while on trip. On a successful insert this loads offline points and sends them with the
     * trip update.
     */
    private final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("TAG_ONCONNECT","====>>>>>"+args.toString());
            postTripLocation();

        }
    };
    private final Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("TAG_ONCONNECT","DISCONNECT====>>>>>"+args.toString());
            postTripLocation();

        }
    };
    private final Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("TAG_ONCONNECT","ERROR====>>>>>"+args.toString());
            postTripLocation();

        }
    };

    /**
     * Socket callbacks run off the main thread; posting to the main looper makes these trip sends
     * run on the same thread as the scheduler ticks, and the trip flag is read only when the post
     * runs.
     */
    private void postTripLocation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (preferences.isOnTrip()) {
                sendTripLocation(true);
            }
        });
    }


    /**
     * Copies only latitude, longitude, accuracy and bearing, not time or speed; it does nothing
     * when the target is null, and the source must be non-null.
     */
    private void copyLocation(Location toLocation, Location fromLocation) {
        if (toLocation != null) {
            toLocation.setLatitude(fromLocation.getLatitude());
            toLocation.setLongitude(fromLocation.getLongitude());
            toLocation.setAccuracy(fromLocation.getAccuracy());
            toLocation.setBearing(fromLocation.getBearing());
        }
    }


    /**
     * Writes into the shared distanceResult array and returns its first element, the distance in
     * metres.
     */
    private Float distanceInMeters(Double lat_a, Double lng_a, Double lat_b, Double lng_b) {
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, distanceResult);
        return distanceResult[0];
    }

    /**
     * Haversine distance on a sphere of radius 6371 km. For example, (0,0) to (0,1): a =
     * sin²(0.008727) ≈ 7.6e-5, c ≈ 0.017453 rad, giving about 111.19 km. Any exception, such as an
     * array with fewer than two elements, returns -1.
     */
    public static double calculateDistanceKm(double[] point1, double[] point2) {
        try {
            final int R = 6371;

            double lat1 = point1[0];
            double lat2 = point2[0];
            double lon1 = point1[1];
            double lon2 = point2[1];

            double latDistance = Math.toRadians(lat2 - lat1);
            double lonDistance = Math.toRadians(lon2 - lon1);
            double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            return R*c;
        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return -1;
    }



    /**
     * The text starts with Online or Offline, adds at most one warning (GPS off first, then no
     * location permission, then missing background permission while in the background), and then
     * appends status when it isn't empty.
     */
    private Notification buildNotification(String status) {

        boolean isAvailable = preferences.isOnline();

        StringBuilder text = new StringBuilder(isAvailable ? "Online" : "Offline").append(" \n");

        if (!AppUtils.isGpsEnabled(this)) {
            text.append("Your GPS seems to be disabled. Please enable it.").append("\n");
        } else if (missingLocationPermission()) {
            text.append(getString(R.string.missing_geo_permission)).append("\n");
        } else if (isAppInBackground(this) && needsBackgroundLocationPermission()) {
            text.append(getString(R.string.background_mode_is_disabled)).append("\n");
        }

        if (status != null && !status.isEmpty()) {
            text.append(status);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID must match the one set on the builder below; the channel is created
            // again on every call.
            String CHANNEL_ID = "QueenCarUpdateService_1000349";

            CharSequence name = getString(R.string.app_name);
            NotificationChannel Channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            Channel.setSound(null, null);
            Channel.setShowBadge(false);
            notificationManager.createNotificationChannel(Channel);
        }
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(intent);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent intent1 = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_app_logo))
                .setContentTitle(getResources().getString(R.string.msg_service))
                .setStyle(new Notification.BigTextStyle().bigText(text.toString()))
                .setContentText(text.toString())
                .setPriority(Notification.PRIORITY_LOW)
                .setContentIntent(intent1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "QueenCarUpdateService_1000349";
            builder.setChannelId(CHANNEL_ID);
        }

        builder.setCategory(Notification.CATEGORY_SERVICE);
        builder.setColor(getResources().getColor(R.color.color_primary_accent));
        builder.setAutoCancel(false);

        return builder.build();
    }

    /**
     * Ack handler for update_location. It re-enables trip sends and records lastLocation as last
     * sent. On a successful ack during a trip it increments the location count used as the address
     * label of stored points, and clears stored offline points only when that send carried them.
     */
    private void handleUpdateResponse(ProviderLocationResponse response) {
        if (response != null && response != null) {
            this.canRequestUpdate = true;
            try {
                // Called from the socket's acknowledgement thread, so lastSentLocation is updated
                // off the main thread; a null lastLocation makes the copy throw, and the catch
                // here handles it.
                this.updateLastSentLocation(this.lastLocation);

            }catch (Exception e){
                System.out.println("eror-->"+e.getMessage());

            }


            if (response != null && response.isSuccess() && preferences.isOnTrip()) {
                if (backlogAcked) {
                    OfflineLocationStore.getInstance(this).clear();
                }
                preferences.setLocationCount(preferences.getLocationCount() + 1);
            }
        }
    }


    /**
     * Smoothed current position, read by TripDistanceCallback and OfflineSyncCallback for their
     * accuracy checks; onDestroy sets it to null.
     */
    Location lastLocation;

    /**
     * Keeps the first occurrence of each exact latitude,longitude pair anywhere in the list and
     * keeps the order. For example [A,B,A,C] becomes [A,B,C], so a path that returns to an earlier
     * point is measured as A→B→C.
     */
    public static List<double[]> removeDuplicatePoints(List<double[]> points) {
        List<double[]> uniquePoints = new ArrayList<>();
        Set<String> seenPoints = new HashSet<>();

        for (double[] point : points) {
            String pointKey = point[0] + "," + point[1]; // Generate a unique key for the point
            if (!seenPoints.contains(pointKey)) {
                uniquePoints.add(point);
                seenPoints.add(pointKey);
            }
        }
        return uniquePoints;
    }

    /**
     * networkAvailable starts false and becomes true only in onAvailable. Until then emits are
     * skipped and trip points take the offline path. onLost clears the flag only when no network
     * remains.
     */
    private void registerNetworkListener() {
        try{
        this.networkRequest = new android.net.NetworkRequest.Builder().build();
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                availableNetworks.add(network);
                // Each new network also triggers a socket connect, so the connect listener sends a
                // trip update with the offline backlog.
                networkAvailable = true;

                if (socketManager != null)
                    socketManager.connect();
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                availableNetworks.remove(network);
                networkAvailable = !availableNetworks.isEmpty();
                System.out.println("netlossordisconnect");

            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                // Clears the flag even if availableNetworks still holds entries; the set itself is
                // left unchanged.
                networkAvailable = false;
                System.out.println("netlossordisconnect");

            }
        };
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            connectivityManager.registerNetworkCallback(this.networkRequest, this.networkCallback);

            return;
        }catch (Exception e){
            System.out.println("eror-->"+e.getMessage());

        }

    }

    /**
     * True only when the top task's top activity belongs to another package. It returns false when
     * no task is listed, when the ActivityManager is missing, or on any exception.
     */
    public static boolean isAppInBackground(final Context context) {
        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            if (activityManager == null) return false;
            List<android.app.ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
            if (!appProcesses.isEmpty()) {
                android.app.ActivityManager.RunningTaskInfo topActivity = appProcesses.get(0);
                return topActivity.topActivity != null && !topActivity.topActivity.getPackageName().equals(context.getPackageName());
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Background location exists as a separate permission only from Android 10, so older versions
     * always return false.
     */
    private boolean needsBackgroundLocationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both coarse and fine location are denied, whereas startLocationIfPermitted
     * needs both to be granted.
     */
    private boolean missingLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Set and cleared only by the handler tick and cleared by onStartCommand; no other shown code
     * reads it.
     */
    private boolean locationBlocked = false;

    /**
     * Fixes with an accuracy radius above 5000 m are dropped. An accepted fix becomes both
     * lastLocation and latestLocation; onLocationChanged has already overwritten this same object
     * with the filter output.
     */
    private void handleLocation(Location location) {
        try {
            Log.w("lokitoLinside", "lat => " + location.getLatitude() + "long" + location.getLongitude());
            if (location.getAccuracy() <= 5000) {
                Log.w("lokitoLinside2", "lat => " + location.getLatitude() + "long" + location.getLongitude());
                lastLocation = location;
                latestLocation = location;
                Log.w("lokitoL", "lat => " + location.getLatitude() + "long" + location.getLongitude());
            } else {
                Log.e("TAG_LOCATION_CHANGE", "======>>>>>>else===>" + location.getLatitude() + " ====== " + location.getLongitude());
            }

        }catch (Exception e){
            System.out.println("comesssssssss"+e.getMessage());

        }
    }

    /**
     * The fused client's last location can be null, and a null never overwrites a known position.
     */
    private void setCurrentLocation(Location location) {
        if (location != null)
            this.currentLocation = location;
    }

    private void shutdownService() {

        // Passing true also removes the foreground notification before the service stops.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Called on the scheduler thread; the message is handled by handler's callback on the main
     * thread.
     */
    private void requestLocationTick() {
        Message msgObj = handler.obtainMessage();
        handler.sendMessage(msgObj);
    }

    private void handleLocationUpdateAck(Object[] args) {
        Logger.log("UPDATE_SERVICE", "update_location --> " + Arrays.toString(args));
        // The acknowledgement's first argument must be a JSONObject; Gson maps it onto
        // ProviderLocationResponse before handling.
        JSONObject jsonObject = (JSONObject) args[0];
        this.handleUpdateResponse(ApiClient.getGson().fromJson(jsonObject.toString(), ProviderLocationResponse.class));
    }

    /**
     * Feeds the fix into the filter and writes filtered latitude, longitude and accuracy into
     * lastLocation, with speed taken from the input.
     */
    private void smoothLocation(Location currentLocation) {
        if (currentLocation == null) return;
        // When lastLocation is null it becomes the input object itself, so the filtered values
        // below overwrite the caller's location in place.
        if (lastLocation == null) lastLocation = currentLocation;

        locationSmoother.process(this, currentLocation.getLatitude(), currentLocation.getLongitude(),
                currentLocation.getAccuracy(), currentLocation.getTime());
        lastLocation.setLatitude(locationSmoother.getLatitude());
        lastLocation.setLongitude(locationSmoother.getLongitude());
        // Speed is copied from the raw fix, while position and accuracy come from the filter.
        lastLocation.setSpeed(currentLocation.getSpeed());
        lastLocation.setAccuracy(locationSmoother.getAccuracy());
    }

    /**
     * Compares coordinates with exact double equality; it is false when either side is null, so
     * the first send after start or a reset is never skipped as a duplicate.
     */
    private boolean isSameLocation(Location location1, Location location2) {
        return location1 != null && location2 != null &&
                (location1.getLongitude() == location2.getLongitude() && location1.getLatitude() == location2.getLatitude());
    }

    private void sendLocationUpdate() {
        Logger.log("UPDATE_LOCATION_START", "==========>>>>>>4444===>" + isSameLocation(this.lastSentLocation, lastLocation));
        Logger.log("UPDATE_LOCATION_START", "==========>>>>>>4444===>" + this.lastLocation.getLatitude() + "  -->" + this.lastLocation.getLongitude());

        // A position equal to the last sent one is skipped. Latitude and longitude go out as
        // strings here, unlike the numbers sent in trip updates.
        if (lastLocation != null && !isSameLocation(this.lastSentLocation, lastLocation)) {//non-trip
            Logger.log("UPDATE_LOCATION_NO_TRIP", this.lastLocation.getLatitude() + " " + lastLocation.getLongitude() + " " + this.lastLocation.getBearing()+"  "+lastLocation.getAccuracy());
            JSONObject object = new JSONObject();
            try {
                object.put("is_trip", preferences.isOnTrip());
                object.put("time", System.currentTimeMillis());
                object.put("provider_id", preferences.getProviderId());
                object.put("token", preferences.getServerToken());
                object.put("latitude", String.valueOf(lastLocation.getLatitude()));
                object.put("longitude", String.valueOf(lastLocation.getLongitude()));
                if (this.lastSentLocation != null) {
                    // Bearing in degrees from the last sent point to the new one, or 0 when
                    // nothing has been sent yet.
                    object.put("bearing", this.lastSentLocation.bearingTo(lastLocation));
                } else {
                    object.put("bearing", 0);
                }
                // Recorded before emitLocation, which returns early without a network, so a point
                // built while offline still counts as sent and the next identical position is
                // skipped.
                updateLastSentLocation(lastLocation);
                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put(this.lastLocation.getLatitude());
                jsonArray2.put(this.lastLocation.getLongitude());
                jsonArray2.put(System.currentTimeMillis());
                emitLocation(object);
            } catch (JSONException e) {
                Logger.logException("UPDATE_SERVICE", e);
            }
        }

    }

    /**
     * isConnected is true only for sends from socket connection events; it allows a send without
     * movement and makes TripDistanceCallback load the offline backlog.
     */
    private void sendTripLocation(boolean isConnected) {
        if (lastLocation == null)
            return;
        if(routeChecker == null){
            this.routeChecker = RouteChecker.create(preferences);
        }
        // If the checker can't be built from the preferences, or rejects the position below,
        // nothing is sent or stored on this call.
        if (routeChecker == null)
            return;

        if(!routeChecker.check(this,lastLocation)){
            return;
        }

        if (lastLocation != null) {
            Logger.log("UPDATE_LOCATION_WHEN_TRIP", this.lastLocation.getLatitude() + " " + lastLocation.getLongitude() + " " + this.lastLocation.getBearing());
            Logger.log("UPDATE_LOCATION_LOCATION", this.hasMovedSignificantly()+" "+!isSameLocation(this.lastSentLocation, lastLocation));

                    // Sends only after moving more than SMALLEST_DISPLACEMENT from the last sent
                    // point, or when nothing was sent yet, or when the socket has just connected, so
                    // that points kept offline go out. The non-short-circuit & evaluates both sides.
                    if ((isConnected && socketManager.isConnected()) || this.hasMovedSignificantly() & !isSameLocation(this.lastSentLocation, lastLocation)) {

              // Online, the point is recorded as sent and inserted into LocationStore;
              // TripDistanceCallback then adds distance and time to object and emits it. Offline,
              // the point goes to the stores and nothing is emitted.
              if(networkAvailable) {
                  Logger.log("IsRequest",this.canRequestUpdate+"");
                  if (this.canRequestUpdate) {
                      JSONObject object = new JSONObject();
                      try {
                          object.put("is_trip", preferences.isOnTrip());
                          object.put("time", System.currentTimeMillis());
                          object.put("server_token", preferences.getServerToken());
                          object.put("provider_id", preferences.getProviderId());
                          object.put("longitude", lastLocation.getLongitude());
                          object.put("latitude", lastLocation.getLatitude());
                          if (lastSentLocation != null)
                              object.put("bearing", lastSentLocation.bearingTo(lastLocation));
                          else
                              object.put("bearing", 0);
                          updateLastSentLocation(lastLocation);
                          LocationEntity newLocation = new LocationEntity();
                          newLocation.setLatitude(lastLocation.getLatitude());
                          newLocation.setLongitude(lastLocation.getLongitude());
                          // The address holds the current location count, which
                          // handleUpdateResponse increments after each successful trip
                          // acknowledgement.
                          newLocation.setAddress(String.valueOf(preferences.getLocationCount()));
                          // The name holds the insert time in milliseconds; TripDistanceCallback
                          // and OfflineSyncCallback parse it back with Long.parseLong.
                          newLocation.setName(String.valueOf(System.currentTimeMillis()));
                          LocationStore.getInstance(this).insert(newLocation, new TripDistanceCallback(this, object, isConnected));
                      } catch (JSONException e) {
                          throw new RuntimeException(e);
                      }

                  }
              }else {
                  if(preferences.isOnTrip()) {
                      if (!isSameLocation(this.lastSentLocation, lastLocation)) {

                          GeoPoint newLocation = new GeoPoint();
                          newLocation.setLatitude(lastLocation.getLatitude());
                          newLocation.setLongitude(lastLocation.getLongitude());
                          newLocation.setAddress(String.valueOf(preferences.getLocationCount()));
                          newLocation.setName(String.valueOf(System.currentTimeMillis()));
                          updateLastSentLocation(lastLocation);
                          System.out.println("accuuuuu>>>>333>>>"+preferences.getAccuracyLimit());

                          // Only points within the accuracy limit join the offline backlog that
                          // OfflineSyncCallback sends later, while the LocationStore insert below
                          // happens whatever the accuracy, so distance calculations still see the
                          // point.
                          if(lastLocation.getAccuracy() <= preferences.getAccuracyLimit()) {
                              OfflineLocationStore.getInstance(this).insert(newLocation, new LocationEntryCallback() {
                                  @Override
                                  public void onSaved(List<GeoPoint> locationEntities) {

                                  }
                              });
                          }

                          LocationEntity newLocation1 = new LocationEntity();
                          newLocation1.setLatitude(lastLocation.getLatitude());
                          newLocation1.setLongitude(lastLocation.getLongitude());
                          newLocation1.setAddress(String.valueOf(preferences.getLocationCount()));
                          newLocation1.setName(String.valueOf(System.currentTimeMillis()));
                          LocationStore.getInstance(this).insert(newLocation1, new LocationRecordCallback() {
                              @Override
                              public void onSaved(List<LocationEntity> locationEntities) {
                                  System.out.println("insert>>>>new>>>111" + locationEntities.size());

                              }
                          });

                      }
                  }
              }
            }

        }
    }


    private void removeLocationUpdates() {
        this.locationClient.removeLocationUpdates(this.locationCallback);
    }

    /**
     * Broadcast limited to this app's package, so only this app's receivers see the order.
     */
    private void broadcastNewOrder() {
        Logger.log("socketorder:::data:::","comefromsocketttt");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("push_data1", pendingOrderDetail);
        bundle.putString("push_data2", pendingOrderTimeLeft);

        // The receiver must listen for this exact action; setting the package confines the
        // broadcast to this app.
        intent.setAction("edelivery.provider.NEW_ORDER");
        intent.setPackage(getPackageName());
        intent.putExtra("new_order", bundle);
        try {
            Log.e("BROADCASTLIS__","=====>>>>>>*****");
            sendBroadcast(intent);
        }catch (Exception e){
            Log.e("BROADCASTLIS__","=====>>>>>>1111===>"+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Copies the values into a Location owned by this field, so later in-place writes to
     * lastLocation by smoothLocation don't move the last sent point; a null argument throws and is
     * only logged.
     */
    private void updateLastSentLocation(Location location) {
        try {
        if (lastSentLocation == null) {
            lastSentLocation = new Location("lastLocation");
            lastSentLocation.set(location);
        }else {
            lastSentLocation.set(location);
        }
        }catch (Exception e){
            System.out.println("eror-->"+e.getMessage());
        }
    }

    /**
     * More than five metres counts as movement: 6 m gives true and exactly 5 m gives false. With
     * nothing sent yet, any known location counts as moved.
     */
    private boolean hasMovedSignificantly() {
        if (lastLocation != null && lastSentLocation != null ) {
            Log.e("TAG_LOCATION_DISTANCE", "======>>>>>>" + lastLocation.distanceTo(lastSentLocation));

            return lastLocation.distanceTo(lastSentLocation) > SMALLEST_DISPLACEMENT;
        }
        return lastLocation != null;
    }

    private void startScheduler() {

        try {
            if (!scheduleRunning) {
                // The first tick runs at once and later ticks run 30 s after the previous one
                // finished; the guard means a second call starts no new executor.
                Runnable ticker = this::requestLocationTick;
                // Held here as well: with only the weak reference, stopScheduler could find it gone and never stop the ticks.
                schedulerRef = new WeakReference<>(scheduler = Executors.newSingleThreadScheduledExecutor());
                schedulerRef.get().scheduleWithFixedDelay(ticker, 0, 30, TimeUnit.SECONDS);
                Logger.log("UPDATE_SERVICE", "Schedule Start");
                scheduleRunning = true;
            }
        }catch (
                Exception e){
            e.printStackTrace();
        }
    }

    private void stopScheduler() {
        try {
            if (scheduleRunning) {
                Logger.log("UPDATE_SERVICE", "Schedule Stop");
                // Runs on the caller's thread and can block it for up to 60 s on each of the two
                // waits.
                schedulerRef.get().shutdown();
                try {
                    if (!schedulerRef.get().awaitTermination(60, TimeUnit.SECONDS)) {
                        schedulerRef.get().shutdownNow(); // Cancel currently executing tasks
                        // Wait a while for tasks to respond to being cancelled
                        if (!schedulerRef.get().awaitTermination(60, TimeUnit.SECONDS)) {
                            Logger.log("UPDATE_SERVICE", "Pool did not terminate");
                        }
                    }
                } catch (Exception ie) {
                    // (Re-)Cancel if current thread also interrupted
                    Logger.logException("UPDATE_SERVICE", ie);
                    schedulerRef.get().shutdownNow();
                    // Preserve interrupt status
                    Thread.currentThread().interrupt();
                }

                scheduleRunning = false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshNotification() {
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            int NOTIFICATION_ID = 2568;
            // Uses the foreground notification's ID 2568 and an empty status, so only the online
            // state and any warning are shown.
            mNotificationManager.notify(NOTIFICATION_ID,
                    buildNotification(""));
        }
    }

    /**
     * Runs on the fused callback's thread. While a trip runs it adds the step from
     * previousLocation in metres to the stored total, saves the total in metres and km, and stores
     * the point; otherwise it rebases previousLocation.
     */
    private void updateTripDistance(Location currentLocation) {

        System.out.println("lastcheck>>>>111>>>");

        if (preferences.getServerToken() != null && preferences.isOnTrip() && !preferences.isResetDistance()) {
                double totalDistance = preferences.getTotalDistance();
                float distance = previousLocation.distanceTo(Objects.requireNonNull(currentLocation));
                // When the stored total is 0 it is read again and is still 0, so the sum is always
                // stored total plus step. For example, 1200 m plus a 35 m step stores 1235 m and
                // 1.235 km.
                totalDistance = (totalDistance == 0 ? preferences.getTotalDistance() : totalDistance) + distance;


                preferences.setTotalDistanceKm(totalDistance / 1000);
                preferences.setTotalDistance(totalDistance);

                Log.e("TAG_LOCATION_DISTANCE", "====>>>>>>" + totalDistance + " ===== " + distance);
                // Moves the reference point to this fix, so the next step is measured from here.
                copyLocation(previousLocation, currentLocation);

                LocationEntity newLocation1 = new LocationEntity();
                newLocation1.setLatitude(currentLocation.getLatitude());
                newLocation1.setLongitude(currentLocation.getLongitude());
                newLocation1.setAddress(String.valueOf(preferences.getLocationCount()));
                newLocation1.setName(String.valueOf(System.currentTimeMillis()));
                LocationStore.getInstance(this).insert(newLocation1, new LocationRecordCallback() {
                    @Override
                    public void onSaved(List<LocationEntity> locationEntities) {
                        System.out.println("lastcheck>>>>222>>>" + locationEntities.size());
                        }
                });

                // TrackStore receives points only while a network is available; LocationStore
                // above gets every point.
                if(networkAvailable) {
                    TrackPoint newLocation = new TrackPoint();
                    newLocation.setLatitude(currentLocation.getLatitude());
                    newLocation.setLongitude(currentLocation.getLongitude());
                    newLocation.setAddress(String.valueOf(preferences.getLocationCount()));
                    newLocation.setName(String.valueOf(System.currentTimeMillis()));
                    TrackStore.getInstance(this).insert(newLocation, new OnlineLocationCallback() {
                        @Override
                        public void onSaved(List<TrackPoint> locationEntities) {
                            System.out.println("lastcheck>>>>333>>>" + locationEntities.size());
                        }
                    });
                }

        } else {
            // When the reset flag is set, or there is no trip or no token, the flag is cleared and
            // the next distance step starts from this fix, so nothing accumulates across the
            // reset.
            preferences.setResetDistance(false);
            previousLocation = currentLocation;
        }
    }




    /**
     * Package-private so TripDistanceCallback and OfflineSyncCallback can send. It returns at once
     * without a network; otherwise it asks a disconnected socket to connect and then emits on
     * update_location.
     */
    final void emitLocation(JSONObject object)  {
        if (!networkAvailable)
            return;
            if (socketManager != null) {
                if (!socketManager.isConnected()) {
                    socketManager.connect();
                }
                try {
                    Logger.log("UPDATE_SERVICE", "update_location emit");
                    socketManager.getSocket().emit(SocketManager.UPDATE_LOCATION_EVENT, object, (Ack) args -> {
                        // Runs on the socket's thread when the server acknowledges, and records
                        // whether this particular object carried the offline backlog before the
                        // response is handled.
                        backlogAcked = object.has("offline_locations");
                        handleLocationUpdateAck(args);
                    });
                } catch (Exception e) {
                    this.canRequestUpdate = true;
                    e.printStackTrace();
                }
                this.canRequestUpdate = true;
            }


    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // A new thread is started before the old one is quit, so results keep flowing; requesting
        // updates again with the same callback replaces the earlier request.
        HandlerThread handlerThread = new HandlerThread("Request Location Update");
        handlerThread.start();

        locationClient.requestLocationUpdates(locationRequest, locationCallback, handlerThread.getLooper());
        if (locationThread != null) {
            locationThread.quitSafely();
        }
        locationThread = handlerThread;
    }

    /**
     * Falls back to the system's last known location when the new location is more than 250 m
     * away from the previous one.
     *
     * @param location The parameter that will be filled with the last known location in case it is far
     *                 away.
     */
    private void fallbackToLastKnown(Location location) {

        if (distanceInMeters(previousLocation.getLatitude(), previousLocation.getLongitude(),
                location.getLatitude(), location.getLongitude()) > 250) {

            LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            try {
                String bestProvider = locationManager.getBestProvider(new Criteria(), false);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    // A null last-known location makes the calls below throw a
                    // NullPointerException, which puts the previous coordinates back instead.
                    // Without any location permission the fix is left unchanged.
                    Location bestLocation = locationManager.getLastKnownLocation(bestProvider);
                    location.setLatitude(bestLocation.getLatitude());
                    location.setLongitude(bestLocation.getLongitude());
                }
            } catch (NullPointerException npe) {
                location.setLatitude(previousLocation.getLatitude());
                location.setLongitude(previousLocation.getLongitude());
            }
        }

    }

    /**
     * Notifies about missing location permissions; stops the service when no location permission is granted.
     */
    private void handlePermissionState() {

        if (missingLocationPermission()) {

            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // ID 2688 differs from the foreground ID 2568, so this warning appears as a
                // separate notification.
                int NOTIFICATION_ID = 2688;
                mNotificationManager.notify(NOTIFICATION_ID,
                        buildNotification(getString(R.string.missing_geo_permission)));
            }

            // shutdownService only requests the stop; onStartCommand still goes on to its
            // remaining steps on this call.
            shutdownService();
        } else {

            // With at least one location permission the tracker is started again on each start
            // command.
            locationTrackerRef.get().start();
            if (needsBackgroundLocationPermission()) {

                final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    int NOTIFICATION_ID = 2688;
                    mNotificationManager.notify(NOTIFICATION_ID,
                            buildNotification(getString(R.string.background_mode_is_disabled)));
                }
            }
        }
    }

    private void startLocationIfPermitted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            startLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("UPDATE_SERVICE", "ServiceStop");
        // The scheduler stops first so no new tick posts a send while the socket listeners and
        // location sources are being removed.
        stopScheduler();
        removeLocationUpdates();
        if (locationThread != null) {
            locationThread.quitSafely();
            locationThread = null;
        }
        try {
            socketManager.getSocket().off("connect", connectListener);
            socketManager.getSocket().off("disconnect", disconnectListener);
            socketManager.getSocket().off("connect_error", errorListener);
            // Removes the per-provider order listener by the same event name it was registered
            // under in onCreate.
            socketManager.getSocket().off(newOrderEvent, newOrderListener);
            if (connectivityManager != null && networkCallback != null)
                connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            System.out.println("err>>" + e.getMessage());
        }
        try {
            locationTrackerRef.get().stop();
            locationTrackerRef = null;
            lastLocation = null;
            latestLocation = null;
            lastSentLocation = null;
            removeLocationUpdates();
        } catch (Exception e) {
            System.out.println("err>>" + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, including restarts of the sticky service, so permissions
        // are checked again each time.
        handlePermissionState();
        startLocationIfPermitted();
        // Seeds currentLocation from the fused client's last known fix, which may arrive later or
        // be null.
        locationClient.getLastLocation().addOnSuccessListener(this::setCurrentLocation);
        locationBlocked = false;
        return START_STICKY;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("onconneectlocccc");
    }

    @Override
    public void onLocationChanged(Location location) {

        Logger.log("UPDATE_LOCATION_START", "==========>>>>>>onchangeee===>");
        // Both fields point to the tracker's Location, and smoothLocation then writes the filtered
        // values into that same object.
        lastLocation = location;
        latestLocation = location;
        Log.w("lokitoLhere--->", "lat => " + location.getLatitude() + "long" + location.getLongitude());
        smoothLocation(lastLocation);

    }

    public class LocalBinder extends Binder {
    }


}
