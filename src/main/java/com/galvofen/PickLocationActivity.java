/*
 * Lets the user pick a point and its address on a Google map and returns both to the caller. The
 * map center is the selection: each time the camera stops, the center is reverse-geocoded into an
 * address that fills the search box. Choosing or passing in an address geocodes it forward and
 * moves the camera there. The reverseGeocodeOnIdle flag links the two so a forward lookup is not
 * undone by the camera stop it causes. Location permission, device location settings and the last
 * known location decide where the camera starts when no point was passed in.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import okhttp3.ResponseBody;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.galvofen.component.CustomEventMapView;
import com.galvofen.component.CustomFontAutoCompleteView;
import com.galvofen.component.CustomFontButton;
import com.queencar2.driver.R;

import java.util.HashMap;

import adapter.PlaceAutocompleteAdapter;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.LocationClient;
import app.core.Logger;
import app.dialog.CustomAlertDialog;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Response;

public class PickLocationActivity extends BaseActivity implements
        LocationClient.OnLocationChangedListener,
        OnMapReadyCallback {
    private CustomEventMapView mapView;
    private GoogleMap map;
    /**
     * Current pick, returned under "Location". It is set from the intent, from the camera center
     * on each stop, or from a geocode reply.
     */
    private LatLng selectedLatLng;
    private LocationClient locationProvider;
    private ImageView targetIcon;
    private CustomFontButton doneButton;
    /**
     * Address returned under "address". Only geocode replies set it, so it stays null if none
     * succeeded.
     */
    private String selectedAddress;
    private CustomFontAutoCompleteView addressInput;
    private PlaceAutocompleteAdapter placesFilter;
    /**
     * Kept so showPermissionRationale can avoid stacking a second dialog and
     * dismissPermissionDialog can close the open one.
     */
    private CustomAlertDialog permissionDialog;
    /**
     * When false, the next camera stop skips reverse geocoding. onCameraIdle sets it back to true
     * after every stop, so a false value covers a single stop.
     */
    private boolean reverseGeocodeOnIdle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        initToolbar();
        setTitle(getString(R.string.text_address));
        bindViews();
        setupViews();
        // MapView needs the activity lifecycle forwarded to it: onCreate here, and onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        locationProvider = new LocationClient(this);
        locationProvider.setListener(this);
        setupAddressSearch();
        // Extras let the caller reopen the picker on an earlier choice, using the keys
        // returnResult writes. A non-empty address is geocoded forward, which sets selectedLatLng
        // and animates the camera. The false flag on setText keeps the restored text from opening
        // suggestions.
        if (getIntent().getExtras() != null) {
            selectedLatLng = getIntent().getExtras().getParcelable("Location");
            addressInput.setText(getIntent().getExtras()
                                               .getString("address"), false);
            if (!TextUtils.isEmpty(addressInput.getText())) {
                geocodeAddress(addressInput.getText().toString());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location updates run only while the screen is visible, and they feed onLocationChanged.
        locationProvider.startLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationProvider.stopLocationUpdates();
    }

    protected void bindViews() {
        mapView = findViewById(R.id.mapView);
        addressInput = findViewById(R.id.acAddress);
        targetIcon = findViewById(R.id.ivTargetLocation);
        doneButton = findViewById(R.id.btnDone);
    }

    protected void setupViews() {
        mapView.getMapAsync(this);
        targetIcon.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivTargetLocation) {
            // The target icon recenters on the device location; the null target tells moveCamera
            // to look that location up.
            requestLocation(true, null);
        } else if (id == R.id.btnDone) {
            returnResult();
        }
    }


    private static void onPermissionDenied() {

    }

    /**
     * Biases place suggestions toward the device using a rectangle whose two corners are the same
     * point, a zero-size box at that position. A null location changes nothing.
     */
    private void setLocationBias(Location location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location
                    .getLongitude());
            RectangularBounds bounds =
                    RectangularBounds.newInstance(latLng, latLng);
            placesFilter.setLocationBias(bounds);
        }
    }

    /**
     * Either coarse or fine permission is enough to move the camera. If neither is granted, both
     * are requested with code 2, and onRequestPermissionsResult handles the answer.
     */
    private void requestLocation(boolean animated, LatLng latLng) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            moveCamera(animated, latLng);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        }
    }

    public void moveCamera(
            boolean animated,
            LatLng latLng
    ) {
        // Without a target, LocationClient checks the device location settings under request code
        // 32. Its first callback, which receives a LocationSettingsResponse, fetches the last
        // known location and moves the camera there. Its second callback, onPermissionDenied, does
        // nothing.
        if (latLng == null) {
            locationProvider.checkSettingsAndRequest(this,
                    32,
                    result -> fetchLastLocation(animated,
                            result
                    ), PickLocationActivity::onPermissionDenied);
        } else {
            // Zoom 17 is used for every camera move in this class.
            CameraPosition pos = new CameraPosition.Builder().target(latLng)
                                                                 .zoom(17)
                                                                 .build();
            if (animated) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
            }
        }
    }

    /**
     * The settings response is not read; only the last known location is used.
     */
    private void fetchLastLocation(boolean animated, LocationSettingsResponse result) {
        locationProvider.getLastLocation(location -> moveCameraTo(animated, location));
    }

    /**
     * A null last location leaves the camera where it is.
     */
    private void moveCameraTo(boolean animated, Location location) {
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location
                    .getLongitude());
            CameraPosition pos = new CameraPosition.Builder().target(latLng)
                                                                 .zoom(17)
                                                                 .build();
            if (animated) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
            }
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32 matches the code given to checkSettingsAndRequest. When the user accepts the settings
        // change, the flow restarts through requestLocation, this time without animation.
        if (requestCode == 32 &&
                resultCode == RESULT_OK) {
            requestLocation(false, null);
        }
    }

    /**
     * Forward geocoding: the typed address and the server key go to the geocode endpoint, on a
     * Retrofit instance built for that base URL.
     */
    private void geocodeAddress(String address) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("key", preferences.getGoogleServerKey());
        AppUtils.showProgress(this, false);
        new ApiClient().buildRetrofit(ApiConstants.geocodeUrl)
                .create(ApiService.class)
                .geocode(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call,
                                  Throwable t) {
                        Logger.logThrowable(className,t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                  Response<ResponseBody> res) {
                        AppUtils.dismissProgress();
                        // The local name map hides the GoogleMap field, which is why the camera
                        // call below uses PickLocationActivity.this.map. A null result means no
                        // usable match, and nothing changes.
                        HashMap<String, String> map = apiManager.parseGeocodeResult(res);
                        if (map != null) {
                            // The coordinates arrive as strings under lat and lng; for example,
                            // "48.85" and "2.35" become LatLng(48.85, 2.35).
                            selectedLatLng = new LatLng(Double.parseDouble(map.get("lat")), Double.parseDouble(map.get("lng")));
                            // Cleared before animating, so the camera stop at the end of this move
                            // keeps the typed address instead of replacing it with a
                            // reverse-geocoded one.
                            reverseGeocodeOnIdle = false;
                            CameraPosition pos = new CameraPosition.Builder().target(selectedLatLng)
                                                                                 .zoom(17)
                                                                                 .build();
                            PickLocationActivity.this.map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
                            selectedAddress = addressInput.getText().toString();
                        }
                    }
                });
    }

    /**
     * Reverse geocoding: latlng is sent as "lat,lng"; for example, 48.85 and 2.35 give
     * "48.85,2.35".
     */
    private void reverseGeocode(LatLng latLng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("latlng", latLng.latitude + "," + latLng.longitude);
        params.put("key", preferences.getGoogleServerKey());
        AppUtils.showProgress(this, false);
        new ApiClient().buildRetrofit(ApiConstants.geocodeUrl)
                .create(ApiService.class)
                .geocode(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call,
                                  Throwable t) {
                        Logger.logThrowable(className,t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                  Response<ResponseBody> res) {
                        AppUtils.dismissProgress();
                        HashMap<String, String> map = apiManager.parseGeocodeResult(res);
                        if (map == null) {
                            return;
                        }
                        // The selection, search text and country filter change together, and only
                        // after a usable reply. The captured latLng is used rather than the camera
                        // center, which may have moved since the request.
                        selectedLatLng = latLng;
                        selectedAddress = map.get("formatted_address");
                        setAddressText(map.get("formatted_address"));
                        setCountryFilter(map.get("country_code"));
                    }
                });
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }

        // The camera moves only while its target is still exactly (0, 0), where a new GoogleMap
        // starts. Once anything has centered the map, later updates never pull it away from where
        // the user panned.
        if (map != null && map.getCameraPosition().target.latitude == 0 && map.getCameraPosition().target.longitude == 0) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            moveCamera(true, latLng);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setupMap();
        // A point passed in the intent is shown at once without animation. Otherwise the device
        // location is looked up.
        if (selectedLatLng != null) {
            CameraPosition pos = new CameraPosition.Builder().target(selectedLatLng)
                                                                 .zoom(17)
                                                                 .build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
        } else {
            moveCamera(true, null);
        }
    }

    private void setupMap() {
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // Returning true consumes marker taps, so the map's default marker behaviour does not run.
        map.setOnMarkerClickListener(marker -> true);
        map.setOnCameraIdleListener(this::onCameraIdle);
    }

    /**
     * Every camera stop lands here, whether it came from a drag or from code.
     */
    private void onCameraIdle() {
        if (reverseGeocodeOnIdle) {
            selectedLatLng = map.getCameraPosition().target;
            // A center with latitude 0 or longitude 0 is not looked up, as with (0, 0) before the
            // map is positioned. selectedLatLng is still set to it.
            if (selectedLatLng.latitude != 0 && selectedLatLng.longitude != 0) {
                reverseGeocode(selectedLatLng);
            }
        }
        reverseGeocodeOnIdle = true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before super finishes the activity, so the caller sees a cancel.
        // The slide animation then replaces the default transition.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 2, the location request, is handled. An empty grantResults, which Android
        // delivers when the request is interrupted, is ignored.
        if (grantResults.length > 0 && requestCode == 2) {
            handlePermissionResult(grantResults);
        }
    }

    private void showPermissionRationale() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }

        permissionDialog = new CustomAlertDialog(
                PickLocationActivity.this,
                getResources().getString(R.string.text_attention),
                getResources().getString(R.string.msg_reason_for_permission_location),
                getString(R.string.text_re_try)
        ) {
            @Override
            public void onLeftClicked() {
                dismissPermissionDialog();
            }

            @Override
            public void onRightClicked() {
                // Retry asks for both permissions again with code 2, so the answer comes back
                // through handlePermissionResult.
                ActivityCompat.requestPermissions(PickLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                dismissPermissionDialog();
            }
        };

        permissionDialog.show();
    }

    private void handlePermissionResult(int[] grantResults) {
        // Only the first result is read. That is ACCESS_FINE_LOCATION, because both request sites
        // list it first.
        int permission1 = grantResults[0];
        if (permission1 == PackageManager.PERMISSION_GRANTED) {
            moveCamera(true, null);
        } else if (permission1 == PackageManager.PERMISSION_DENIED) {
            boolean shouldShowPermission1Rationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean shouldShowPermission2Rationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            // The rationale dialog appears only when Android reports that a rationale should be
            // shown for both permissions. Otherwise, for example after the user chose not to be
            // asked again, any open dialog is closed and nothing else happens.
            if (shouldShowPermission1Rationale && shouldShowPermission2Rationale) {
                showPermissionRationale();
            } else {
                dismissPermissionDialog();
            }
        }
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            // Cleared so the next rationale builds a new dialog.
            permissionDialog = null;
        }
    }

    private void setupAddressSearch() {
        addressInput = findViewById(R.id.acAddress);
        // The adapter supplies address suggestions, which setCountryFilter and setLocationBias
        // later narrow.
        placesFilter = new PlaceAutocompleteAdapter(this);
        addressInput.setAdapter(placesFilter);
        addressInput.setOnItemClickListener(this::onAddressSelected);
    }

    private void onAddressSelected(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // By the time the item listener runs, the box holds the chosen suggestion, so its text is
        // geocoded to move the map.
        geocodeAddress(addressInput.getText().toString());
    }

    /**
     * Writes a reverse-geocoded address without reopening suggestions. Focus is turned off around
     * the write and the false flag skips filtering, then focus is turned back on.
     */
    private void setAddressText(String address) {
        addressInput.setFocusable(false);
        addressInput.setFocusableInTouchMode(false);
        addressInput.setText(address, false);
        addressInput.setFocusable(true);
        addressInput.setFocusableInTouchMode(true);
    }

    private void setCountryFilter(String country) {
        if (placesFilter != null ) {
            // The country filter and location bias are applied when either coarse or fine
            // location is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
                // The country code comes from the reverse geocode reply, and the bias is set from
                // the last known device location.
                placesFilter.setCountry(country);
                locationProvider.getLastLocation(this::setLocationBias);
            }
        }
    }

    /**
     * Returns the current pick under the same keys onCreate reads. Either value may be null if
     * nothing was selected or resolved.
     */
    private void returnResult() {
        Intent i = new Intent();
        i.putExtra("address", selectedAddress);
        i.putExtra("Location", selectedLatLng);
        setResult(RESULT_OK, i);
        finish();
    }
}
