package app.dashboard;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvofen.ActiveDeliveryActivity;
import com.galvofen.AvailableDeliveryActivity;
import com.galvofen.BaseActivity;
import com.galvofen.HomeActivity;
import com.galvofen.NotificationDetailsActivity;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.GoOnlineScene;
import com.galvofen.models.datamodels.PinNotification;
import com.galvofen.models.datamodels.Vehicle;
import com.galvofen.models.datamodels.VehicleDetail;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PinNotificationResponse;
import com.galvofen.models.responsemodels.ProviderSelectServiceTypeResponse;
import com.galvofen.models.responsemodels.RequestCountResponse;
import com.galvofen.models.responsemodels.VehicleDetailResponse;
import com.galvofen.service.QueenCarUpdateService;
import com.queencar2.driver.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import adapter.PinNotificationPagerAdapter;
import adapter.VehicleDetailAdapter;
import adapter.ProgressAdapter;

import app.dialog.ConfirmationDialog;
import app.dialog.CustomAlertDialog;

import app.core.AppUtils;
import app.core.LocationTracker;
import app.core.Logger;
import app.core.SessionManager;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiService;
import app.network.RetryCallback;

import tracking.LocationFilter;

import animation.LatLngInterpolator;

public class HomeFragment extends BaseHomeFragment implements LocationTracker.LocationTrackerListener, OnMapReadyCallback, BaseActivity.OrderUpdateListener, BaseActivity.GpsListener {


    private final String logTag = getClass().getSimpleName();

    /* <Region: User Interface references> */

    private MapView homeMapView;
    private ImageView targetLocationView;
    public TextView availableDeliversText;

    private LinearLayout availableDeliveryLayout;
    private GoogleMap map;
    private GoOnlineScene goOnlineScene;
    private CustomFontButton onlineButton;
    public TextView offlineTextView;
    public View shadowView;

    private LinearLayout notApprovedLayout;
    private LinearLayout pinNotificationLayout;
    private ViewPager pinNotificationPager;
    private RecyclerView indicatorView;
    private VehicleDetailAdapter serviceTypeAdapter;
    private RecyclerView serviceTypeView;
    /* <Region: Private Variables> */

    private LatLng currentLatLng;
    private Marker myLocationMarker;
    private boolean cameraIdle;
    private Location lastLocation;
    private LocationFilter locationFilter;
    private boolean locationDisclosureShown = false;
    private ArrayList<Vehicle> vehicles;
    private ArrayList<VehicleDetail> vehicleDetails;
    private ArrayList<String> selectedVehicleIds;

    private CustomAlertDialog locationDisclosureDialog;
    private PinNotificationPagerAdapter pinNotificationAdapter;
    private final List<PinNotification> pinNotifications = new ArrayList<>();
    private final List<PinNotification> unusedPinNotifications = new ArrayList<>();
    private Handler handler;
    private Runnable pinRotateRunnable = null;
    private float touchDownX;
    private float touchUpX;
    private boolean needsVehicleLoad= true;
    private boolean cityLookupStarted= false;
    public WeakReference<LocationTracker> locationProviderRef;
    private MediaPlayer goOnlineSound;

    public  static List<String> vehicleNames=new ArrayList<>();

    boolean playGoOnlineSound = false;

    public Float minMoveDistance = 5.0f;
    boolean activeDeliveryOpened = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_home, container, false);
        homeMapView = layoutView.findViewById(R.id.homeMapView);
        // Keeps the host window's screen on. Nothing here clears the flag.
        homeActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        targetLocationView = layoutView.findViewById(R.id.ivTargetLocation);
        availableDeliversText = layoutView.findViewById(R.id.tvAvailableDelivers);
        availableDeliveryLayout = layoutView.findViewById(R.id.llAvailableDelivery);
        offlineTextView = layoutView.findViewById(R.id.tvOfflineView);
        shadowView = layoutView.findViewById(R.id.viewShadow);

        notApprovedLayout = layoutView.findViewById(R.id.llNotApproved);

        pinNotificationLayout = layoutView.findViewById(R.id.llPinNotification);
        pinNotificationPager = layoutView.findViewById(R.id.vpPinNotification);
        indicatorView = layoutView.findViewById(R.id.rvIndicator);

        goOnlineScene  =  layoutView.findViewById(R.id.goOnlineScene);
        onlineButton = layoutView. findViewById(R.id.btnOnLineOffline);

        serviceTypeView = layoutView.findViewById(R.id.rcvServiceType);


        handler = new Handler();

        return layoutView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity.setupRightIcon(-1, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeActivity.setTitle(getString(R.string.app_name));
        homeMapView.onCreate(savedInstanceState);
        homeMapView.getMapAsync(this);

        targetLocationView.setOnClickListener(this);
        availableDeliveryLayout.setOnClickListener(this);
        onlineButton.setOnClickListener(this);

        // These lists must exist before setupServiceTypeList builds the adapter over
        // vehicleDetails and before any response arrives.
        vehicleDetails = new ArrayList<>();
        selectedVehicleIds =  new ArrayList<>();
        vehicles =  new ArrayList<>();
        locationFilter = new LocationFilter(25.0f);
        refreshApprovalState();
        loadPinNotifications();
        setupServiceTypeList();
        loadVehicleDetails();
    }

    private void updateOnlineState(boolean isOnline) {
        if (isOnline) {
            offlineTextView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);

            goOnlineScene.hideAll();

            onlineButton.setText(homeActivity.getResources().getString(R.string.text_go_online));
            onlineButton.setBackground(homeActivity.getResources().getDrawable(R.drawable.bg_green_round_button));

            // Plays only when a button press set playGoOnlineSound and the user setting allows it.
            if (this.playGoOnlineSound && SessionManager.getInstance(getActivity()).isGoOnlineSoundEnabled())
                startGoOnlineSound();
        } else {
            onlineButton.setText(homeActivity.getResources().getString(R.string.text_go_offline));
            onlineButton.setBackground(homeActivity.getResources().getDrawable(R.drawable.bg_theme_round_button));
            offlineTextView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);

            goOnlineScene.showAll();

            if (isSoundPlaying()) stopSound();



        }
    }


    private boolean isSoundPlaying() {
        return goOnlineSound != null && goOnlineSound.isPlaying();
    }


    private void animateMarker(final Marker marker, final LatLng lastPosition,
                               final LatLngInterpolator latLngInterpolator) {
        if (marker != null) {
            final LatLng startPosition = marker.getPosition();
            final LatLng endPosition = new LatLng(lastPosition.latitude, lastPosition.longitude);
            // Moves from the marker's current position to lastPosition over 3000 ms with a linear
            // 0 to 1 fraction. The camera animation uses the same 3000 ms.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(3000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener((animation) ->
                    onMarkerAnimationStep(latLngInterpolator, startPosition, endPosition, marker, lastPosition, animation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * @param interpolator        for effective interpolation between two latlngs
     * @param startPosition       starting or source latlng
     * @param endPosition         destination latlng
     * @param marker              target marker to animate
     * @param lastPosition        last or source position because here next source would be the last position
     * @param valueAnimatorAction action to animate
     */
    private void onMarkerAnimationStep(LatLngInterpolator interpolator, LatLng startPosition, LatLng endPosition, Marker marker, LatLng lastPosition, ValueAnimator valueAnimatorAction) {
        // Any exception inside a frame is swallowed so the animator still runs to its end.
        try {
            final float v = valueAnimatorAction.getAnimatedFraction();
            final LatLng newPosition = interpolator.interpolate(v, startPosition, endPosition);
            marker.setPosition(newPosition);
            marker.setAnchor(0.5f, 0.5f);
            // The bearing covers the whole step from startPosition, not the current frame, so
            // every frame of one animation turns the camera the same way.
            final Float toBearing = computeBearing(startPosition, new LatLng(lastPosition.latitude, lastPosition.longitude));
            final Float mBearing = toBearing.isNaN() ? 0.0f : toBearing;

            //animate map
            if (distanceBetween(startPosition, lastPosition) > this.minMoveDistance)
                animateCamera(mBearing, newPosition);

        } catch (Exception e) {
            //Do nothing
        }
    }

    private void setOnlineStatus(boolean isOnline, boolean trip) {
        AppUtils.showProgress(homeActivity, false);

        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());
        // Both flags are sent with the same value.
        request.put("is_online", isOnline);
        request.put("is_active_for_job", isOnline);



        final Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).changeStatus(request);
        final Callback<IsSuccessResponse> setOnlineStatusCallback = new Callback<IsSuccessResponse>() {

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(logTag, t);
                AppUtils.dismissProgress();
                // On failure the UI is redrawn from the stored flag, so the button keeps showing
                // the last confirmed state.
                updateOnlineState(homeActivity.preferences.isOnline());
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (homeActivity.apiManager.checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // The stored state comes from the response, not from the requested value,
                        // and the UI is redrawn from it.
                        homeActivity.preferences.setOnline(response.body().isOnline());
                        homeActivity.preferences.setActiveForJob(response.body().isActiveForJob());
                        updateOnlineState(homeActivity.preferences.isOnline());
                        // Starts or stops the update service to match the new stored state.
                        startLocationService();
                    } else {
                        updateOnlineState(homeActivity.preferences.isOnline());
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), homeActivity);
                    }
                    AppUtils.dismissProgress();
                }
            }
        };

        // A retry repeats the same request with the same arguments.
        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, setOnlineStatusCallback, () -> retrySetOnlineStatus(isOnline, trip));
        retryCallback.enqueue();
    }

    /**
     * Returns a compass bearing in degrees, clockwise from north, from start to end. degree is the
     * angle off the north-south axis (0 to 90), then placed by quadrant: north-east keeps it,
     * south-east gives 180 - degree, south-west 180 + degree, north-west 360 - degree. Example:
     * (0,0) to (1,1) gives 45; (0,0) to (-1,1) gives 135.
     */
    private float computeBearing(LatLng startLatLng, LatLng endLatLng) {
        double lat1 = Math.abs(startLatLng.latitude - endLatLng.latitude);
        double lon1 = Math.abs(startLatLng.longitude - endLatLng.longitude);
        // Equal latitudes give lon1 / 0 = Infinity and so 90 degrees, which makes a due-east move
        // come out as 90. Identical points give 0 / 0 = NaN, which survives the quadrant math and
        // is turned into 0 by the caller.
        double degree = Math.toDegrees(Math.atan(lon1 / lat1));
        // The four branches cover every ordering of finite coordinates, so -1 is returned only
        // when a coordinate is NaN.
        float brng = -1;
        if (startLatLng.latitude < endLatLng.latitude && startLatLng.longitude < endLatLng.longitude) {
            brng = (float) degree;
        } else if (startLatLng.latitude >= endLatLng.latitude && startLatLng.longitude < endLatLng.longitude) {
            brng = (float) ((90 - degree) + 90);
        } else if (startLatLng.latitude >= endLatLng.latitude && startLatLng.longitude >= endLatLng.longitude) {
            brng = (float) (degree + 180);
        } else if (startLatLng.latitude < endLatLng.latitude && startLatLng.longitude >= endLatLng.longitude) {
            brng = (float) ((90 - degree) + 270);
        }
        return brng;
    }

    private float distanceBetween(LatLng start, LatLng end) {
        Location startLocation = new Location("start");
        Location endLocation = new Location("end");
        endLocation.setLatitude(end.latitude);
        endLocation.setLongitude(end.longitude);
        startLocation.setLatitude(start.latitude);
        startLocation.setLongitude(start.longitude);
        return startLocation.distanceTo(endLocation);
    }

    private void animateCamera(float bearing, LatLng newPosition) {
        // Lets only one camera animation run at a time. Every marker frame tries to start one, and
        // only the first while idle succeeds. Both completion callbacks set the flag back so a
        // later frame can start the next one.
        if (cameraIdle) {
            cameraIdle = false;
            CameraPosition newCameraPosition = CameraPosition.builder(map.getCameraPosition()).bearing(bearing).target(newPosition).zoom(17).build(); // Creates a CameraPosition from the builder
            map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition),
                    3000, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            cameraIdle = true;
                        }

                        @Override
                        public void onCancel() {
                            cameraIdle = true;
                        }
                    });
        }
    }


    /**
     * Only the stored approval flag decides this. A provider not approved is forced offline in
     * stored preferences and cannot open available deliveries.
     */
    public void refreshApprovalState() {
            if (homeActivity.preferences.isApproved()) {
                notApprovedLayout.setVisibility(View.GONE);
                updateOnlineState(homeActivity.preferences.isOnline());
                availableDeliveryLayout.setClickable(true);
            } else {
                notApprovedLayout.setVisibility(View.VISIBLE);
                offlineTextView.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
                availableDeliveryLayout.setClickable(false);
                homeActivity.preferences.setOnline(false);
            }
    }

    /**
     * Stops, releases and drops the player. Does nothing when no sound is playing.
     */
    private void stopSound() {
        if (goOnlineSound != null && goOnlineSound.isPlaying()) {
            goOnlineSound.stop();
            goOnlineSound.release();
            goOnlineSound = null;
        }
    }

    private void loadPinNotifications() {

        HashMap<String, Object> request = new HashMap<>();
        request.put("id", homeActivity.preferences.getProviderId());
        request.put("type", 8);
        request.put("isPin", true);

        final Call<PinNotificationResponse> apiCall = ApiClient.getClient().create(ApiService.class).getNotificationList(request);


        Callback<PinNotificationResponse> getPinNotificationCallback= new Callback<PinNotificationResponse>() {
            @Override
            public void onResponse(Call<PinNotificationResponse> call, Response<PinNotificationResponse> response) {
                // The list is cleared before the validity check, so a failed or rejected response
                // leaves no pins.
                pinNotifications.clear();
                if (homeActivity.apiManager.checkResponse(response) && response.body().isSuccess()) {
                    pinNotifications.addAll(response.body().getPinNotificationList());
                    // Rotates the pinned notifications every 10 seconds
                    handler.removeCallbacks(pinRotateRunnable);
                    pinRotateRunnable = () -> {
                        // Advances one page and wraps to 0 after the last. With an empty list it
                        // stays at 0.
                        int currentItem = pinNotificationPager.getCurrentItem() + 1;
                        if (currentItem >= pinNotifications.size())
                            currentItem = 0;

                        pinNotificationPager.setCurrentItem(currentItem);

                        // Re-posts itself through the field, so removing pinRotateRunnable from
                        // the handler ends the cycle.
                        handler.postDelayed(pinRotateRunnable, 10000);
                    };
                    handler.postDelayed(pinRotateRunnable, 10000);
                }
                setupPinNotifications();
                if (!pinNotifications.isEmpty())
                    pinNotificationLayout.setVisibility(View.VISIBLE);
                else
                    pinNotificationLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PinNotificationResponse> call, Throwable t) {
                Logger.logThrowable("HOME_FRAGMENT", t);
                AppUtils.dismissProgress();
            }
        };
        RetryCallback<PinNotificationResponse> retryCallback= new RetryCallback<>(apiCall,homeActivity, getPinNotificationCallback, this::loadPinNotifications);
        retryCallback.enqueue();

    }


    private void toggleOnline() {
        final boolean activeNow = homeActivity.preferences.isOnline();
        // Requests the opposite of the stored state. The stored flag changes only after the server
        // confirms.
        setOnlineStatus(!activeNow, false);
    }

    private void configureMap() {
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        try{
            // Exceptions from the permission path are printed and swallowed so map setup still
            // finishes.
            checkLocationPermission();
        }catch (Exception e){
            System.out.println("errr>>>"+e.getMessage());
        }

    }

    private void openNotificationDetails(PinNotification pinNotification) {
        Intent detailView = new Intent(homeActivity, NotificationDetailsActivity.class);
        detailView.putExtra("pin_notification", pinNotification);
        startActivity(detailView);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", homeActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAvailableDeliveries() {
        Intent AvailableDeliveryView = new Intent(homeActivity, AvailableDeliveryActivity.class);
        startActivity(AvailableDeliveryView);
        homeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private boolean onPagerTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchUpX = event.getX();
                final float deltaX = touchUpX - touchDownX;
                // Any horizontal movement between down and up stops auto-rotation until the pins
                // are loaded again. A tap with no movement leaves it running.
                if (deltaX < 0 || deltaX > 0) {
                    handler.removeCallbacks(pinRotateRunnable);
                }
            }
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupPinNotifications() {
        if (pinNotificationAdapter != null) pinNotificationAdapter.release();
        pinNotificationAdapter = new PinNotificationPagerAdapter(homeActivity, pinNotifications);

        pinNotificationAdapter.setClickListener(this::openNotificationDetails);
        pinNotificationPager.setAdapter(pinNotificationAdapter);

        ProgressAdapter progressAdapter = new ProgressAdapter(pinNotifications.size(), 0);

        indicatorView.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
        indicatorView.setAdapter(progressAdapter);

        pinNotificationPager.setOnTouchListener(this::onPagerTouch);

        pinNotificationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ProgressAdapter progressAdapter = new ProgressAdapter(pinNotifications.size(), position);

                indicatorView.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
                indicatorView.setAdapter(progressAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });



    }


    /**
     * Checked items move to the front. Collections.sort is stable, so the server order is kept
     * within the checked and unchecked groups.
     */
    private void sortVehicleDetails() {
        Collections.sort(vehicleDetails, new Comparator<VehicleDetail>() {
            @Override
            public int compare(final VehicleDetail object1, final VehicleDetail object2) {
                if(object1.isChecked() != object2.isChecked())
                    return object1.isChecked() ? -1 : 1;
                else
                    return 0;
            }
        });
    }

    private void startGoOnlineSound() {
        // Cleared at once so one press plays at most once.
        playGoOnlineSound = false;
        goOnlineSound = MediaPlayer.create(getActivity(), R.raw.go_online);
        goOnlineSound.setOnCompletionListener(mp -> { mp.release(); if (goOnlineSound == mp) goOnlineSound = null; });
        goOnlineSound.setLooping(false);
        goOnlineSound.start();
    }

    private void retryCityUpdate(String cityId) {
        updateCity(cityId);
    }

    public void checkLocationPermission() {
        // Either coarse or fine location is enough to start tracking.
        if (ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestBackgroundLocation();
        }
    }



    public void lookupCity(LatLng latLng) {
        // Returning here leaves cityLookupStarted set by the caller, so no further lookup starts
        // until the target button clears it.
        if(homeActivity.preferences.getServerToken()==null) return;
        // city_lat_long is sent as [latitude, longitude] in that order.
        List<Double> latLong = new ArrayList<>();
        latLong.add(latLng.latitude);
        latLong.add(latLng.longitude);
        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());
        request.put("city_lat_long", latLong);

         Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).viewCity(request);

        Callback<IsSuccessResponse> setOnlineStatusCallback = new Callback<IsSuccessResponse>() {

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                cityLookupStarted=false;
                Logger.logThrowable(HomeActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                cityLookupStarted=false;
                if (homeActivity.apiManager.checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // Statuses "0", "2" and "4" disable the online button at half opacity and
                        // request offline. Any other status enables it again.
                        if(response.body().getStatus().equalsIgnoreCase("2") || response.body().getStatus().equalsIgnoreCase("0") || response.body().getStatus().equalsIgnoreCase("4")){
                            onlineButton.setEnabled(false);
                            onlineButton.setAlpha(0.5f);
                            offlineTextView.setText(homeActivity.getString(R.string.txt_business_not_in_country));
                            setOnlineStatus(false, false);
                        }else{
                            offlineTextView.setText(homeActivity.getString(R.string.text_go_online_to_receive_request));
                            onlineButton.setEnabled(true);
                            onlineButton.setAlpha(1.0f);
                            try{
                                // Only status "1" with a final city id asks the visitor question.
                                if(response.body().getStatus().equalsIgnoreCase("1") && response.body().getFinalCityId()!=null)
                                    showVisitorTypeDialog(response.body().getFinalCityId());
                            }catch (Exception e){
                                System.out.println("eror-->"+e.getMessage());
                            }
                        }

                    }
                }
            }
        };

        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, setOnlineStatusCallback, () -> retryCityLookup(latLng));
        retryCallback.enqueue();
    }

    public void dismissLocationDisclosure() {
        if (this.locationDisclosureDialog != null)
            this.locationDisclosureDialog.dismiss();
    }


    public void loadRequestCount() {

        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());


        final Call<RequestCountResponse> apiCall = ApiClient.getClient().create(ApiService.class).getRequestCount(request);
        final Callback<RequestCountResponse> setOnlineStatusCallback = new Callback<RequestCountResponse>() {

            @Override
            public void onFailure(Call<RequestCountResponse> call, Throwable t) {
                Logger.logThrowable(HomeActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<RequestCountResponse> call, Response<RequestCountResponse> response) {
                if (homeActivity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        homeActivity.currentOrder.setAvailableOrders(response.body().getRequestCount());
                        availableDeliversText.setText(String.valueOf(homeActivity.currentOrder.getAvailableOrders()));
                        // No active request any more (e.g. the store cancelled it): the trip is over.
                        if (response.body().getRequestId() == null) homeActivity.preferences.setHasActiveRequest(false);

                        // Opens the active delivery at most once per resume, because
                        // activeDeliveryOpened is reset in onResume. It needs a request id and one
                        // of the active delivery statuses.
                        if (response.body().getRequestId() != null  && isDeliveryStatusActive(response.body().getDeliveryStatus()) && !activeDeliveryOpened) {
                            homeActivity.dismissWalletWarning();
                            Logger.log("UPDATE_LOCATION_START", "==========>>>>>>ishavemeee");
                            homeActivity.preferences.setHasActiveRequest(true);
                            activeDeliveryOpened = true;
                            openActiveDelivery(response.body().getRequestId(), response.body().isBringChange());
                        }

                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), homeActivity);
                    }

                }
            }
        };

        RetryCallback<RequestCountResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, setOnlineStatusCallback, this::loadRequestCount);
        retryCallback.enqueue();
    }


    /**
     * Matches by fully qualified class name. On Android 8 and later, getRunningServices lists only
     * the app's own services.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) homeActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


    private void retrySetOnlineStatus(boolean isOnline, boolean trip) {
        setOnlineStatus(isOnline, trip);
    }

    private void retryCityLookup(LatLng latLng) {
        lookupCity(latLng);
    }

    /**
     * orderStatus must be a decimal integer string; Integer.parseInt throws on null or any other
     * text. Only these seven values count as active.
     */
    private boolean isDeliveryStatusActive(String orderStatus) {
        final int numericStatus = Integer.parseInt(orderStatus);
        return numericStatus == 11 ||
                numericStatus == 13 ||
                numericStatus == 15 ||
                numericStatus == 17 ||
                numericStatus == 19 ||
                numericStatus == 21 ||
                numericStatus == 25;
    }

    public void openActiveDelivery(String deliveryId,boolean b) {

        Intent deliveryView = new Intent(homeActivity, ActiveDeliveryActivity.class);
        deliveryView.putExtra("order_id", deliveryId);
        deliveryView.putExtra("is_bring_change",b);
        startActivity(deliveryView);
        homeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void loadVehicleDetails(){
        // Cleared when the first load starts. After that, every onResume reloads the list.
        needsVehicleLoad = false;
        AppUtils.showProgress(homeActivity, false);

        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());
        Call<VehicleDetailResponse> apiCall = ApiClient.getClient().create(ApiService.class).getVehicleList(request);

        Callback<VehicleDetailResponse> apiCallback = new Callback<VehicleDetailResponse>() {

            @Override
            public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
                Logger.logThrowable(logTag, t);
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<VehicleDetailResponse> call, Response<VehicleDetailResponse> response) {
                if (homeActivity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // The lists are cleared and refilled, never reassigned, because the
                        // service-type adapter holds vehicleDetails.
                        vehicleDetails.clear();
                        vehicles.clear();
                        selectedVehicleIds.clear();
                        vehicles.addAll(response.body().getVehicleList());
                        // vehicleNames is built from the first vehicle only, and it is static, so
                        // every HomeFragment shares it. It keeps its old contents when that
                        // vehicle has no details.
                        if (!vehicles.isEmpty()) {
                            if (!vehicles.get(0).getVehicleDetail().isEmpty()) {
                                vehicleNames.clear();
                                // Together these branches add every name of the first vehicle, in
                                // order.
                                if (vehicles.get(0).getVehicleDetail().size() == 1) {
                                    vehicleNames.add(vehicles.get(0).getVehicleDetail().get(0).getVehicleName());
                                } else if (vehicles.get(0).getVehicleDetail().size() >= 2) {
                                    for (int i = 0; i < vehicles.get(0).getVehicleDetail().size(); i++) {
                                        vehicleNames.add(vehicles.get(0).getVehicleDetail().get(i).getVehicleName());
                                    }
                                }
                                String result = AppUtils.ridePriceLabel(vehicleNames);
                                homeActivity.preferences.setVehicleName(result);
                            }
                        }


                        // Only a vehicle whose id matches the stored vehicle id supplies details.
                        // The loop stops at the first match that has selected ids. A match without
                        // them lets the scan continue.
                        for (int i = 0; i < vehicles.size(); i++) {
                            if (vehicles.get(i).getId().equalsIgnoreCase(homeActivity.preferences.getSelectedVehicleId())) {
                                vehicleDetails.addAll(vehicles.get(i).getVehicleDetail());
                                if (vehicles.get(i).getSelectedAdminVehicleIds() != null){
                                    selectedVehicleIds.addAll(vehicles.get(i).getSelectedAdminVehicleIds());
                                    break;
                                }
                            }
                        }

                        for (int j = 0; j < vehicleDetails.size(); j++) {

                            // A detail named ECONOMY, in any letter case, is always checked. Other
                            // details are checked only when their id is among the selected ids.
                            if (vehicleDetails.get(j).getVehicleName().equalsIgnoreCase("ECONOMY")) {
                                vehicleDetails.get(j).setChecked(true);
                            }
                            for (int i = 0; i < selectedVehicleIds.size(); i++) {
                                if (selectedVehicleIds.get(i).equalsIgnoreCase(vehicleDetails.get(j).getId())) {
                                    vehicleDetails.get(j).setChecked(true);
                                }
                            }
                        }

                        sortVehicleDetails();
                        serviceTypeAdapter.notifyDataSetChanged();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), homeActivity);
                    }
                }

            }
        };

        RetryCallback<VehicleDetailResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, apiCallback, this::loadVehicleDetails);
        retryCallback.enqueue();
    }

    private void setupServiceTypeList() {

        serviceTypeView.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));

        this.serviceTypeAdapter = new VehicleDetailAdapter(homeActivity, vehicleDetails, true);

        serviceTypeAdapter.setOnItemCheckListener(new VehicleDetailAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(boolean isChecked, int adapterPosition) {

                // The isChecked argument is not used; the model's current state decides. A checked
                // item is unchecked only if its id is in selectedVehicleIds, so an item checked
                // without being selected, such as ECONOMY, stays checked.
                if(vehicleDetails.get(adapterPosition).isChecked()) {
                    for(int i=0; i<selectedVehicleIds.size(); i++) {
                        if(vehicleDetails.get(adapterPosition).getId().equalsIgnoreCase(selectedVehicleIds.get(i)))
                        {
                            selectedVehicleIds.remove(i);
                            vehicleDetails.get(adapterPosition).setChecked(false);
                            break;
                        }
                    }
                } else {
                    boolean alreadySelected = false;
                    for(int i=0; i<selectedVehicleIds.size(); i++) {
                        if(vehicleDetails.get(adapterPosition).getId().equalsIgnoreCase(selectedVehicleIds.get(i))) {
                            alreadySelected = true;
                        }
                    }

                    // Keeps the same id from being added twice.
                    if(!alreadySelected)
                        selectedVehicleIds.add(vehicleDetails.get(adapterPosition).getId());
                }

                // Every toggle sends the whole selection to the server, and its reply replaces
                // selectedVehicleIds.
                loadServiceTypes();
            }
        });

        serviceTypeView.setAdapter(this.serviceTypeAdapter);


    }
    public void loadServiceTypes(){
        AppUtils.showProgress(homeActivity, false);

        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());
        // The HashSet drops duplicate ids before sending.
        request.put("selected_service_id", new HashSet<>(selectedVehicleIds));
        request.put("vehicle_id", homeActivity.preferences.getSelectedVehicleId());

        Call<ProviderSelectServiceTypeResponse> apiCall = ApiClient.getClient().create(ApiService.class).selectVehicle(request);

        Callback<ProviderSelectServiceTypeResponse> apiCallback = new Callback<ProviderSelectServiceTypeResponse>() {

            @Override
            public void onFailure(Call<ProviderSelectServiceTypeResponse> call, Throwable t) {
                Logger.logThrowable(logTag, t);
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ProviderSelectServiceTypeResponse> call, Response<ProviderSelectServiceTypeResponse> response) {
                if (homeActivity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // The server's list replaces the local selection. A null list leaves it
                        // empty.
                        selectedVehicleIds.clear();
                        if(response.body().getProvider().getSelectedServiceId() != null)
                            selectedVehicleIds.addAll(response.body().getProvider().getSelectedServiceId());
                        for(int j=0; j<vehicleDetails.size(); j++) {

                            // ECONOMY is checked again after every response whatever the
                            // selection. setChecked is never called with false here, so earlier
                            // checks stay.
                            if(vehicleDetails.get(j).getVehicleName().equalsIgnoreCase("ECONOMY")) {
                                vehicleDetails.get(j).setChecked(true);
                            }

                            for(int i=0; i<selectedVehicleIds.size(); i++) {
                                if(selectedVehicleIds.get(i).equalsIgnoreCase(vehicleDetails.get(j).getId())) {
                                    vehicleDetails.get(j).setChecked(true);
                                }
                            }
                        }

                        sortVehicleDetails();
                        serviceTypeAdapter.notifyDataSetChanged();
                    }  else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), homeActivity);
                    }
                }

            }
        };

        RetryCallback<ProviderSelectServiceTypeResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, apiCallback, this::loadServiceTypes);
        retryCallback.enqueue();
    }

    public void updateCity(String cityId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("provider_id", homeActivity.preferences.getProviderId());
        request.put("server_token", homeActivity.preferences.getServerToken());
        request.put("city_id", cityId);

        Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).selectCity(request);

        Callback<IsSuccessResponse> updateCityCallback = new Callback<IsSuccessResponse>() {

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(HomeActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                // Nothing to do with the response
            }
        };

        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(apiCall, homeActivity, updateCityCallback, () -> retryCityUpdate(cityId));
        retryCallback.enqueue();
    }

    void showVisitorTypeDialog(String cityId) {

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(homeActivity, getString(R.string.txt_visitor_type),
                getString(R.string.txt_visitor_info),
                getString(R.string.text_yes), getString(R.string.text_no)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                // Only the right button sends the city to the server. The left one just closes.
                dismiss();
                updateCity(cityId);

            }
        };
        confirmationDialog.show();
    }

    /**
     * If locationProviderRef is not set yet, refreshLocation creates and starts the tracker
     * through requestLocationUpdates.
     */
    public void requestBackgroundLocation() {
        if (locationProviderRef != null && locationProviderRef.get() != null) locationProviderRef.get().start();

        refreshLocation();

        // From Android 10 (Q), background location is a separate permission. The first time, the
        // disclosure dialog is shown. While that dialog is showing, or after it was shown without
        // a choice, the system permission request (code 2) is made directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(homeActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (locationDisclosureDialog != null && (locationDisclosureDialog.isShowing() || locationDisclosureShown)) {
                    ActivityCompat.requestPermissions(homeActivity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2);
                } else {
                    locationDisclosureShown = true;
                    locationDisclosureDialog = new CustomAlertDialog(requireContext(), getString(R.string.title_alert_location_disclosure), getString(R.string.permission_background_location_message), getString(R.string.btn_allow_location)) {
                        @Override
                        public void onLeftClicked() {
                            // Declining closes every activity in the task. Both buttons clear
                            // locationDisclosureShown so the dialog appears again next time.
                            locationDisclosureShown = false;
                            homeActivity.finishAffinity();
                        }

                        @Override
                        public void onRightClicked() {
                            locationDisclosureShown = false;
                            dismissLocationDisclosure();
                            openAppSettings();
                        }
                    };
                    locationDisclosureDialog.show();
                }
            }
        }
    }

    public void requestLocationUpdates() {
        System.out.println("locastart>>>>>yes");
        // The tracker is held only through a WeakReference. The listener is set before start so
        // the first fixes reach this fragment.
        if (locationProviderRef != null && locationProviderRef.get() != null) locationProviderRef.get().stop();
        locationProviderRef = new WeakReference<LocationTracker>(new LocationTracker(new WeakReference<>(homeActivity)));
        locationProviderRef.get().setListener(this);
        locationProviderRef.get().start();
        locationProviderRef.get().setActivityReference(new WeakReference<>(homeActivity));
        if(locationProviderRef!=null){
            try{
                locationProviderRef.get().requestLastLocation(new WeakReference<>(homeActivity), (location) -> moveToLocation(location));
            }catch (Exception e){
                System.out.println("errr>>>"+e.getMessage());
            }

        }
        else{
            requestLocationUpdates();
        }
    }


    private void moveToLocation(Location location) {
        lastLocation = location;

        System.out.println("hereloccc>>>222>>>"+lastLocation);
        if (lastLocation != null) {
            // Fixes whose accuracy is worse than 5000 m are ignored.
            if (lastLocation.getAccuracy() <= 5000.0f) {
                currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLng).zoom(17).build();
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // cameraIdle is held false only while the marker update runs, so any animateCamera
                // reached during that call is skipped. The flag is true again before later
                // animation frames.
                cameraIdle = false;
                updateMyLocationMarker(currentLatLng);
                cameraIdle=true;
            }
        }

    }

    private void moveToLocationAndRefresh(Location location) {
        lastLocation = location;

        System.out.println("hereloccc>>>111>>>"+lastLocation);

        if (lastLocation != null) {

            if (lastLocation.getAccuracy() <= 5000.0f) {
                currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLng).zoom(17).build();
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    cameraIdle = false;
                updateMyLocationMarker(currentLatLng);
                cameraIdle=true;

            }
        }

    }

    /**
     * Move camera to the current location
     */
    public void refreshLocation() {
        try{
        // With no tracker yet, one is created. requestLocationUpdates also moves the camera to the
        // last known location.
        if (locationProviderRef!= null) {

                try{
                    locationProviderRef.get().requestLastLocation(new WeakReference<>(homeActivity), (location) -> moveToLocationAndRefresh(location));
                }catch (Exception e){
                    System.out.println("errr>>>"+e.getMessage());
                }

        }
        else{
            this.requestLocationUpdates();
        }
        }catch (Exception e){
            System.out.println("eror-->"+e.getMessage());
        }
    }

    /**
     * Updates the current location marker on map
     *
     * @param latLng current location in latitude and longitude
     */
    private void updateMyLocationMarker(LatLng latLng) {
       // The first call creates and registers the marker at latLng. Later calls animate the
       // existing marker there.
       if (myLocationMarker == null) {
            myLocationMarker = map.addMarker(new MarkerOptions().position(
                    latLng).title(homeActivity.getResources().getString(R.string.text_my_location)));
            myLocationMarker.setAnchor(0.5f, 0.5f);
            homeActivity.apiManager.loadVehiclePin(homeActivity, pin -> myLocationMarker.setIcon(pin));

        }else {

           animateMarker(myLocationMarker, latLng, new LatLngInterpolator.Linear());
        }

        // Only one city lookup runs at a time. The flag is cleared in both lookupCity callbacks
        // and by the target button, and only then can the next marker update start another.
        if(!cityLookupStarted){
            cityLookupStarted = true;
            lookupCity(latLng);
        }


    }

    @Override
    public void onOrderUpdated() {
        homeActivity.fetchProviderData("HomeFragment");

        // The request count is loaded one second after the provider data fetch is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRequestCount();
            }
        }, 1000);
    }

    @Override
    public void onClick(View source) {
        final int viewId = source.getId();
        if (viewId == R.id.ivTargetLocation) {
            // Clearing the flag makes the next marker update look up the city again.
            cityLookupStarted = false;
            refreshLocation();
        } else if (viewId == R.id.llAvailableDelivery) {
            openAvailableDeliveries();
        } else if (viewId == R.id.btnOnLineOffline) {
            // Set before toggling so the go-online sound plays only after a button press, never
            // when another path redraws the state.
            playGoOnlineSound = true;
            toggleOnline();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
      map = googleMap;
        configureMap();
        // Runs once the map is ready. The map is configured first, and the tracker is created
        // after the permission path.
        startLocationService();
        requestLocationUpdates();

    }

    private void startLocationService() {
        if (homeActivity.preferences.isOnline()) {

            // Starts the service only when it is not already running. Going offline always asks
            // for a stop.
            if (!isServiceRunning(QueenCarUpdateService.class)) {
                homeActivity.startUpdateService();
            }

        } else {
            homeActivity.stopUpdateService();
        }
    }

    @Override
    public void onConnected(Bundle savedInstanceState) {
        System.out.println("comesheyrtrfg=====>");
        refreshLocation();
    }

    @Override
    public void onGpsChanged() {
        System.out.println("gpsreceuve=====>");
        startLocationService();
        requestLocationUpdates();
    }


    /**
     * The first fix seeds lastLocation. The filter output then overwrites lastLocation in place,
     * so any holder of that Location object sees the smoothed values.
     */
    public void updateLocationFilter(Location location) {
        //filter new location
        if (location == null) return;
        if (lastLocation == null)
            lastLocation = location;

        locationFilter.process(homeActivity, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime());

        lastLocation.setLatitude(locationFilter.getLatitude());
        lastLocation.setLongitude(locationFilter.getLongitude());
        lastLocation.setAccuracy(locationFilter.getAccuracy());
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        Log.w("lokitoLhere--->", "lat => " + location.getLatitude() + "long" + location.getLongitude());
        // When the map exists and its target reads exactly 0,0, every fix refreshes the camera.
        // Otherwise, including before the map exists, refreshLocation runs only for the first fix
        // ever, tracked by the stored location-prompted flag.
        if (map == null || map.getCameraPosition().target.latitude != 0d || map.getCameraPosition().target.longitude != 0d) {
            if (!this.homeActivity.preferences.isLocationPrompted()) {
                this.homeActivity.preferences.setLocationPrompted(true);
                this.refreshLocation();
            }
        } else {
            this.refreshLocation();
        }
        // lastLocation now refers to the same object as location, so updateLocationFilter writes
        // the filtered latitude, longitude and accuracy into location itself. currentLatLng and
        // the accuracy check below therefore use filtered values, not the raw fix.
        lastLocation = location;

        updateLocationFilter(location);

        System.out.println("loc>>>>first>>>"+lastLocation.getAccuracy());

        try{
            startLocationService();
        }catch (Exception e){
            System.out.println("startservicve>>>"+e.getMessage());
        }
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Uses the same 5000 m accuracy cut-off as the camera moves. A city lookup can start only
        // from updateMyLocationMarker.
        if (this.lastLocation.getAccuracy() <= 5000.0f) {
            updateMyLocationMarker(this.currentLatLng);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so a delivery that is still active can open again after returning to this screen.
        activeDeliveryOpened = false;
        loadRequestCount();
        homeMapView.onResume();
        homeActivity.setOrderUpdateListener(this);
        homeActivity.setGpsListener(this);
        if(!needsVehicleLoad) {
            loadVehicleDetails();
        }

    }

    @Override
    public void onPause() {
        homeMapView.onPause();
        homeActivity.setOrderUpdateListener(null);
        homeActivity.setGpsListener(null);
        if (isSoundPlaying()) stopSound();
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (locationProviderRef != null && locationProviderRef.get() != null) locationProviderRef.get().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // locationProviderRef is null until the map is ready, so a stop before that throws and is
        // caught.
        try {
            locationProviderRef.get().stop();
        }catch (Exception e){
            System.out.println("errr>>>"+e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) handler.removeCallbacks(pinRotateRunnable);
        if (pinNotificationAdapter != null) pinNotificationAdapter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        homeMapView.onDestroy();
        super.onDestroy();
    }

    @Override

    public void onSaveInstanceState(Bundle outState) {
        homeMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
