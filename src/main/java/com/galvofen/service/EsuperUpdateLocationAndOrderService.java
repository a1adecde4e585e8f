/*
 * Runs as a foreground service that tracks the device position and reports it to a server over a
 * socket. Fused location fixes arrive on a background handler thread and are smoothed by a filter.
 * During a trip, each fix is saved to two local stores and then either sent over the socket or,
 * when the network or socket is down, added to an offline buffer. That buffer is attached to the
 * next send after every socket "connect" event. An acknowledgement increments the session sequence
 * and clears the buffer when the acknowledged message carried it. Outside a trip, a fix is sent
 * only while the user is online and has moved. The location thread, network callback and socket
 * callbacks all share currentLocation, lastSentLocation, connected and backlogAcked.
 */
package com.galvofen.service;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.galvofen.HomeActivity;
import com.galvofen.models.responsemodels.ProviderLocationResponse;
import com.queencar2.driver.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.LocationEntryCallback;
import callback.LocationEntrySyncCallback;
import callback.LocationRecordCallback;
import callback.OnlineLocationCallback;
import app.core.AppUtils;
import app.core.Logger;
import app.core.SessionManager;
import app.core.SocketManager;
import events.SocketEvents;
import filter.LocationFilter;
import location.FusedLocationProvider;
import location.LocationClientProvider;
import location.LocationUpdateCallback;
import app.network.ApiClient;
import socket.SocketAckCallback;
import app.storage.GeoPoint;
import app.storage.LocationEntity;
import app.storage.LocationStore;
import app.storage.OfflineLocationStore;
import app.storage.TrackPoint;
import app.storage.TrackStore;

/*
 * This service is used to get the driver's live location updates and connect the socket
 */

public class EsuperUpdateLocationAndOrderService extends Service {

    private static final Long UPDATE_INTERVAL_MS = (long) 5000;
    private static final Long FASTEST_INTERVAL_MS = (long) 3000;
    private static final Float SMALLEST_DISPLACEMENT = 5f;      // Only update if moved 5 meters
    /**
     * currentLocation is the working fix and is changed in place by the filter. previousLocation
     * is the fallback when a result carries no fix. lastSentLocation holds a copy of the last
     * point sent or buffered, which is used for bearing and duplicate checks.
     */
    private Location previousLocation, currentLocation, lastSentLocation;
    private FusedLocationProvider fusedLocationClient;

    /**
     * Fixes are requested about every 5000 ms, no faster than every 3000 ms, and only after the
     * device has moved at least 5 m, using balanced power priority with fine granularity.
     */
    private final LocationRequest locationRequest = new LocationRequest.Builder(UPDATE_INTERVAL_MS)
            .setMinUpdateIntervalMillis(FASTEST_INTERVAL_MS)
            .setMinUpdateDistanceMeters(SMALLEST_DISPLACEMENT)
            .setGranularity(Granularity.GRANULARITY_FINE)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .build();
    private SessionManager userSession;
    private SocketManager socketManager;
    private final ProviderStateReceiver providerReceiver = new ProviderStateReceiver();
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    private NetworkRequest networkRequest;
    /**
     * Only the network callback writes this flag. It starts false, so trip positions are buffered
     * until onAvailable first fires.
     */
    private boolean connected;  //for checking whether internet is connected or not
    private LocationFilter locationFilter;
    private float smoothingFactor = 0.2f;
    /**
     * This thread's looper delivers locationCallback. It is replaced on each request and quit in
     * onDestroy.
     */
    private HandlerThread locationThread;
    /**
     * Set in each ack callback to whether the acknowledged payload carried offline_locations.
     * handleLocationResponse reads it to decide whether to clear the buffer.
     */
    private boolean backlogAcked;

    @Override
    public void onCreate() {
        // startForeground runs before any other setup so the service is promoted promptly after
        // start.
        super.onCreate();

        fusedLocationClient = LocationClientProvider.getInstance(this);
        locationFilter = new LocationFilter(25f);
        startForeground(2568, createNotification(getResources().getString(R.string.app_name)));
        // Registered before socketManager is assigned, which is why onAvailable null-checks
        // socketManager before reconnecting.
        registerNetworkCallback();
        userSession = SessionManager.getInstance(this);
        socketManager = SocketManager.getInstance();
        // The listener is attached before connect(), so the very first connection also triggers an
        // offline flush.
        socketManager.getEvents().on("connect", socketListener);
        socketManager.connect();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(providerReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart with no pending start, skips both requesting
        // updates and seeding the last location.
        if (intent != null) {
            startLocationUpdatesIfPermitted();
            // Seeds currentLocation so a send can work before the first update arrives. A null
            // last location leaves the field unchanged.
            fusedLocationClient.getLastLocation().addOnSuccessListener(location -> updateCurrentLocation(location));
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Updates are removed before their looper thread is quit, so no callback is posted to a
        // stopped thread.
        stopLocationUpdates();
        if (locationThread != null) {
            locationThread.quitSafely();
            locationThread = null;
        }
        // Unregistered without a check because onCreate always registers it.
        unregisterReceiver(providerReceiver);
        if (connectivityManager != null) connectivityManager.unregisterNetworkCallback(networkCallback);
        if (socketManager != null) socketManager.getEvents().off("connect", socketListener);
        if (socketManager != null && socketManager.isConnected()) socketManager.disconnect();
        super.onDestroy();
    }

    private void stopLocationUpdates() {
        fusedLocationClient.removeUpdates(locationCallback);
    }

    /**
     * Runs on locationThread. Each result is filtered, recorded as a track point, sent or
     * buffered, then stored as a location entity. A result without a fix restores the previous
     * one.
     */
    private final LocationUpdateCallback locationCallback = new LocationUpdateCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);

            currentLocation = locationResult.getLastLocation();

            // currentLocation is the same object as the result's fix, so the filter overwrites its
            // raw coordinates with smoothed ones.
            applyLocationFilter(currentLocation);

            if (currentLocation != null && userSession.getServerToken() != null && userSession.isTrip()) {
                TrackPoint trackPoint = new TrackPoint();
                trackPoint.setLatitude(currentLocation.getLatitude());
                trackPoint.setLongitude(currentLocation.getLongitude());
                // The address field carries the trip sequence number and the name field carries
                // epoch milliseconds, both as strings. The same layout is used for LocationEntity
                // and GeoPoint below.
                trackPoint.setAddress(String.valueOf(userSession.getSequence()));
                trackPoint.setName(String.valueOf(System.currentTimeMillis()));
                TrackStore.getInstance(EsuperUpdateLocationAndOrderService.this).insert(trackPoint, new OnlineLocationCallback() {
                    @Override
                    public void onResult(List<TrackPoint> locations) {
                    }
                });
            }

            if (currentLocation != null) {
                Log.e("TAG_LOCATION","======>>>>>"+currentLocation.getLatitude() +" ====== " +currentLocation.getLongitude());
                Log.e("TAG_LOCATIONSSSS_SIze","======>>>>>"+locationResult.getLocations().size());

                // Sending happens before the entity is stored. The entity store therefore sees the
                // same filtered fix that was sent or buffered.
                sendLocation(false);

                if (userSession.getServerToken() != null && userSession.isTrip()) {
                    LocationEntity entity = new LocationEntity();
                    entity.setLatitude(currentLocation.getLatitude());
                    entity.setLongitude(currentLocation.getLongitude());
                    entity.setAddress(String.valueOf(userSession.getSequence()));
                    entity.setName(String.valueOf(System.currentTimeMillis()));
                    LocationStore store = LocationStore.getInstance(EsuperUpdateLocationAndOrderService.this);
                    store.insert(entity, new LocationRecordCallback() {
                        @Override
                        public void onResult(List<LocationEntity> locations) {
                        }
                    });
                }
            } else {
                // With no new fix, the previous one is kept, so previousLocation stays unchanged
                // after the next line.
                currentLocation = previousLocation;
            }
            previousLocation = currentLocation;
        }
    };

    /**
     * Requires a token and a fix. A trip with both network and socket up builds a payload and
     * emits it, attaching the offline buffer first when isOffLine is true. A trip without a
     * connection buffers the point unless it matches the last one. Outside a trip, it defers to
     * sendLocationToServer.
     */
    private void sendLocation(boolean isOffLine) {

        if (userSession.getServerToken() != null && currentLocation != null) {
            if (userSession.isTrip()) {
                if (connected && socketManager.isConnected()) {
                    JSONObject jsonParam = new JSONObject();
                    try {
                        jsonParam.put("is_trip", userSession.isTrip());
                        jsonParam.put("time", System.currentTimeMillis());
                        jsonParam.put("server_token", userSession.getServerToken());
                        jsonParam.put("provider_id", userSession.getProviderId());
                        jsonParam.put("longitude", currentLocation.getLongitude());
                        jsonParam.put("latitude", currentLocation.getLatitude());
                        if (lastSentLocation != null) {
                            // Degrees from the last sent point to the current one. The value is 0
                            // when nothing has been remembered yet.
                            jsonParam.put("bearing", lastSentLocation.bearingTo(currentLocation));
                        } else {
                            jsonParam.put("bearing", 0);
                        }
                        // Remembered before emitting, so the next message's bearing is measured
                        // from this point.
                        rememberLocation(currentLocation);
                        GeoPoint geoPoint = new GeoPoint();
                        geoPoint.setLatitude(currentLocation.getLatitude());
                        geoPoint.setLongitude(currentLocation.getLongitude());
                        geoPoint.setAddress(String.valueOf(userSession.getSequence()));
                        geoPoint.setName(String.valueOf(System.currentTimeMillis()));
                        if (isOffLine) {
                            // Emitting happens only in onLoaded. With an empty buffer, onEmpty
                            // does nothing, so that flush sends no message.
                            OfflineLocationStore.getInstance(this).load(new LocationEntrySyncCallback() {
                                @Override
                                public void onEmpty() {

                                }

                                @Override
                                public void onLoaded(List<GeoPoint> points) {
                                    JSONArray jsonArray = new JSONArray();
                                    for (int i = 0; i < points.size(); i++) {
                                        JSONArray ja = new JSONArray();
                                        try {
                                            ja.put(points.get(i).getLatitude());
                                            ja.put(points.get(i).getLongitude());
                                            // The name was written from System.currentTimeMillis,
                                            // so it parses back to a long. Each entry becomes a
                                            // [latitude, longitude, time] triple.
                                            ja.put(Long.parseLong(points.get(i).getName()));
                                            jsonArray.put(ja);
                                        } catch (JSONException e) {
                                            // A JSON failure is rethrown unchecked on the store's
                                            // callback thread.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                    try {
                                        jsonParam.put("offline_locations", jsonArray);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    emitLocation(jsonParam);
                                }
                            });
                        }
                        // With this guard the online path emits once here, and the offline path
                        // emits only from onLoaded.
                        if (!isOffLine) emitLocation(jsonParam);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // A point equal to the last remembered one is not buffered again. For example,
                    // two fixes both at (12.5, 77.6) store only the first.
                    if (!isSameLocation(lastSentLocation, currentLocation)) {
                        GeoPoint geoPoint = new GeoPoint();
                        geoPoint.setLatitude(currentLocation.getLatitude());
                        geoPoint.setLongitude(currentLocation.getLongitude());
                        geoPoint.setAddress(String.valueOf(userSession.getSequence()));
                        geoPoint.setName(String.valueOf(System.currentTimeMillis()));
                        // The point is remembered even though it was not sent, so later duplicate
                        // and bearing checks start from it.
                        rememberLocation(currentLocation);
                        OfflineLocationStore.getInstance(EsuperUpdateLocationAndOrderService.this).insert(geoPoint, new LocationEntryCallback() {
                            @Override
                            public void onResult(List<GeoPoint> geoPoints) {
                            }
                        });
                    }
                }
            } else {
                // Outside a trip, the fix is sent only while the session reports online and the
                // position differs from the last one sent.
                if (userSession.isOnline() && !isSameLocation(lastSentLocation, currentLocation)) sendLocationToServer();
            }
        }
    }

    /**
     * Every socket "connect" event runs a flush, sendLocation(true), which attaches the offline
     * buffer during a trip.
     */
    private final SocketEvents.SocketEventListener socketListener = args -> flushOfflineLocations(args);

    /**
     * The caller checks permissions, which is why the lint warning is suppressed. A new thread is
     * started per call, and the old one is quit only after the new request is registered, so
     * repeated calls keep one live thread.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        HandlerThread thread = new HandlerThread("Request Location Update");
        thread.start();
        fusedLocationClient.requestUpdates(
                locationRequest,locationCallback,
                thread.getLooper()
        );
        if (locationThread != null) {
            locationThread.quitSafely();
        }
        locationThread = thread;
    }

    private void startLocationUpdatesIfPermitted() {
        // Both coarse and fine permission must be granted. Otherwise no updates are requested and
        // only the seeded last location is ever available.
        if (
                ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationUpdates();
        }
    }

    private Notification createNotification(String serviceName) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "channel_01"; //Default channel id
        CharSequence name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            name = getString(R.string.app_name);
            // Needed on API 26 and above for the notification to show. The channel ID is reused
            // with setChannelId below.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
        //On Click of notification it redirect to this Activity
        Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
        // Tapping the notification opens HomeActivity with its declared parent back stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the back stack
        stackBuilder.addParentStack(HomeActivity.class);
        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(intent1);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0 /* Request code */,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder mBuilder = new Notification.Builder(this);
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = new Locale(SessionManager.getInstance(this).getLanguage());
        DisplayMetrics metrics = new DisplayMetrics();
        // A separate Resources is built with the session language, so msg_service follows the
        // app's chosen language rather than the device locale.
        Resources resources = new Resources(getAssets(), metrics, configuration);
        String content = resources.getString(R.string.msg_service);
        mBuilder.setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), getNotificationIcon()))
                .setOngoing(true)
                .setContentTitle(serviceName)
                .setContentText(content)
                .setContentIntent(resultPendingIntent);
        //To support 26 version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        // Combined with setOngoing(true), this keeps the notification in place while the service
        // runs.
        mBuilder.setAutoCancel(false);
        return mBuilder.build();
    }

    private int getNotificationIcon() {
        return R.drawable.ic_notification_icon;
    }

    /**
     * Reacts to location provider changes. When GPS goes off, the last fix is remembered. If the
     * app is also in the background, its launch activity is brought up.
     */
    public class ProviderStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        if (!AppUtils.isGpsEnabled(context) && currentLocation != null) {
                            // The next send's bearing and duplicate check then start from the last
                            // fix taken before GPS was lost.
                            rememberLocation(currentLocation);
                        }
                        if (!AppUtils.isAppInForeground(context) && !AppUtils.isGpsEnabled(context)) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.queencar2.driver");
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * A successful ack during a trip advances the sequence. Points stored after that carry the new
     * number, for example 3 becomes 4. The offline buffer is cleared only when that send carried it.
     */
    private void handleLocationResponse (ProviderLocationResponse response) {
        if (response.isSuccess() && userSession.isTrip()) {
            if (backlogAcked) {
                OfflineLocationStore.getInstance(EsuperUpdateLocationAndOrderService.this).clear();
            }
            int sequence = userSession.getSequence();
            sequence++;
            userSession.setSequence(sequence);
        }
    }

    private void registerNetworkCallback() {
        // A request built with default capabilities. onAvailable and onLost drive the connected
        // flag that gates both sending and buffering.
        networkRequest = new NetworkRequest.Builder().build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                connected = true;
                // Reconnecting on network return raises a socket "connect" event, which in turn
                // flushes the offline buffer.
                if (socketManager != null) socketManager.connect();
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                connected = false;
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                connected = false;
            }
        };
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    /**
     * The socket event arguments are not used. Only a flush send is triggered.
     */
    private void flushOfflineLocations(final Object[] args) {
        sendLocation(true);
    }

    private void updateCurrentLocation(@Nullable final Location location) {
        // A null location is ignored, so an existing fix is never cleared here.
        if (location != null) currentLocation = location;
    }

    private void rememberLocation(@NonNull final Location location) {
        // Values are copied into one reused object rather than keeping a reference, because the
        // filter changes currentLocation in place.
        if (lastSentLocation == null) lastSentLocation = new Location("lastLocation");
        lastSentLocation.set(location);
    }

    /**
     * Expects the first ack argument to be a JSONObject, which is parsed with Gson. At ack time
     * currentLocation may already be newer than the point that was emitted.
     */
    private void handleSocketAck (Object[] args) {
        Logger.log("EsuperUpdateLocationAndOrderService", "update_location --> " + Arrays.toString(args));
        JSONObject response = (JSONObject) args[0];
        ProviderLocationResponse locationResponse = ApiClient.getGson().fromJson(response.toString(), ProviderLocationResponse.class);
        handleLocationResponse(locationResponse);
        rememberLocation(currentLocation);
    }

    /**
     * Emits only while the network flag is set, and reconnects the socket first if it dropped.
     * Errors during emit are logged and not rethrown.
     */
    private void emitLocation(JSONObject jsonParam) {
        if (connected && socketManager != null) {
            if (!socketManager.isConnected()) socketManager.connect();
            try {
                Logger.log("EsuperUpdateLocationAndOrderService", "update_location emit --> " + jsonParam);
                socketManager.getEvents().emit(SocketManager.UPDATE_LOCATION_EVENT, jsonParam, (SocketAckCallback) args -> {
                    // Taken from this acknowledged payload, so the buffer is cleared only when the
                    // message being acknowledged carried it.
                    backlogAcked = jsonParam.has("offline_locations");
                    handleSocketAck(args);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Feeds raw latitude, longitude, accuracy and time to the filter, then writes the smoothed
     * position and accuracy into currentLocation while keeping the raw speed. The raw values are
     * read before they are overwritten, which matters when location and currentLocation are the
     * same object.
     */
    private void applyLocationFilter(@Nullable final Location location) {
        if (location != null) {
            if (currentLocation == null) {
                currentLocation = location;
            }
            locationFilter.apply(this, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime());
            currentLocation.setLatitude(locationFilter.getFilteredLatitude());
            currentLocation.setLongitude(locationFilter.getFilteredLongitude());
            currentLocation.setSpeed(location.getSpeed());
            currentLocation.setAccuracy(locationFilter.getFilteredAccuracy());
        }
    }

    /**
     * Uses exact double comparison. A null on either side returns false, so the first point is
     * never treated as a duplicate.
     */
    private boolean isSameLocation(final Location location, final Location currentLocation) {
        return location != null && currentLocation != null &&
                location.getLongitude() == currentLocation.getLongitude() &&
                location.getLatitude() == currentLocation.getLatitude();
    }

    /**
     * Used outside trips. Coordinates are sent as strings and the token under "token", unlike the
     * trip payload.
     */
    private void sendLocationToServer() {
        if (currentLocation != null) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("is_trip", userSession.isTrip());
                jsonParam.put("time", System.currentTimeMillis());
                jsonParam.put("provider_id", userSession.getProviderId());
                jsonParam.put("token", userSession.getServerToken());
                jsonParam.put("latitude", String.valueOf(currentLocation.getLatitude()));
                jsonParam.put("longitude", String.valueOf(currentLocation.getLongitude()));
                jsonParam.put("longitude", String.valueOf(currentLocation.getLongitude()));
                if (lastSentLocation != null) {
                    jsonParam.put("bearing", lastSentLocation.bearingTo(currentLocation));
                } else {
                    jsonParam.put("bearing", 0);
                }

                final JSONArray ja = new JSONArray();
                ja.put(currentLocation.getLatitude());
                ja.put(currentLocation.getLongitude());
                long currentTime = System.currentTimeMillis();
                ja.put(currentTime);
                // Remembered before emitting, so the next bearing and the duplicate check in
                // sendLocation measure from this point.
                rememberLocation(currentLocation);
                emitLocation(jsonParam);
            } catch (JSONException e) {
                Logger.logException("EsuperUpdateLocationAndOrderService", e);
            }
        }
    }
}
