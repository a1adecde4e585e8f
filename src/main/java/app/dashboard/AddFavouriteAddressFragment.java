/*
 * Lets the user pick one place, on a map or by address search, and save it under a title as a
 * favourite. The map camera, the location client and the autocomplete adapter all feed the shared
 * selectedLatLngs and selectedAddress. An idle camera is reverse geocoded into the address box. A
 * picked suggestion is forward geocoded and the camera flown there without a second lookup.
 * Building the view fetches the stored favourites into favouriteAddresses, and saving rebuilds
 * that list, posts it whole, then asks the host activity to reload.
 */
package app.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import okhttp3.ResponseBody;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvofen.FavouriteAddressActivity;
import com.galvofen.component.CustomEventMapView;
import com.galvofen.component.CustomFontAutoCompleteView;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Address;
import com.galvofen.models.responsemodels.FavoriteAddressResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import com.google.android.gms.location.LocationSettingsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import adapter.PlaceAutocompleteAdapter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.LocationClient;
import app.core.Logger;
import app.core.SessionManager;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

/**
 * Bottom sheet for adding one favourite. The point comes from the map camera, which is reverse
 * geocoded, or from a chosen autocomplete suggestion. Saving sends the whole favourites list with
 * the new entry appended, or put in place of the one being edited.
 */
public class AddFavouriteAddressFragment extends BottomSheetDialogFragment implements LocationClient.OnLocationChangedListener, OnMapReadyCallback, View.OnClickListener {
    private ImageView targetLocationButton;
    private CustomFontButton saveButton;
    private CustomFontAutoCompleteView addressInput;
    private CustomFontEditTextView addressTitleInput;
    private CustomFontEditTextView flatNoInput;
    private CustomFontEditTextView streetNoInput;
    private CustomFontEditTextView landmarkInput;
    private CustomEventMapView mapView;
    private LocationClient locationHelper;
    private GoogleMap googleMap;
    /**
     * Filled by loadFavouriteAddresses and then changed in place by saveFavouriteAddress, which
     * sends the whole list as "favorite_addresses".
     */
    private final List<Address> favouriteAddresses = new ArrayList<>();
    private FavouriteAddressActivity activity;
    private PlaceAutocompleteAdapter autoCompleteAdapter;
    /**
     * Acts as the gate for saving: btnDone refuses while this is null. It becomes non-null after
     * any successful geocode response, or when the "address" argument is present and
     * checkPermissionsAndMove adopts it.
     */
    private Address selectedAddress;
    /**
     * Every writer clears this, or finds it empty, before adding, so it holds at most one point. btnDone saves its
     * first entry.
     */
    private final List<LatLng> selectedLatLngs = new ArrayList<>();
    /**
     * When false, the next camera-idle event skips reverse geocoding once and then turns this back
     * on. geocodeAddress clears it so that flying to a picked suggestion keeps the suggestion's
     * text instead of replacing it with a reverse-geocoded one.
     */
    private boolean cameraFollowsSearch = true;
    private CustomFontTextViewTitle titleView;

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        setupMap();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDone) {
            // The title field is not checked, so an empty name is accepted; the address text, a
            // selected point and a non-null selectedAddress are all required.
            if (selectedAddress == null || selectedLatLngs.isEmpty() || addressInput.getText().toString().isEmpty()) {
                AppUtils.showToast(getString(R.string.msg_valid_address), getContext());
            } else {
                Address address = new Address();
                address.setAddress(addressInput.getText().toString());
                List<Double> locationCoordinates = new ArrayList<>();
                // Stored in the same latitude, longitude order that reverseGeocode uses for the "latlng"
                // parameter.
                locationCoordinates.add(selectedLatLngs.get(0).latitude);
                locationCoordinates.add(selectedLatLngs.get(0).longitude);
                address.setAddressLocation(locationCoordinates);
                address.setName(addressTitleInput.getText().toString());
                // New entries are stored as not selected, so saving never changes which favourite
                // is the current destination.
                address.setSelected("false");
                saveFavouriteAddress(address);
            }
        } else if (id == R.id.ivTargetLocation) {
            // Uses the same request code, 32, as setupMap; when location settings succeed the
            // camera is animated to the last known location.
            locationHelper.checkSettingsAndRequest(activity, 32, this::onLocationPermissionResult, AddFavouriteAddressFragment::onLocationPermissionDenied);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FavouriteAddressActivity) getActivity();
    }

    @SuppressLint("PotentialBehaviorOverride")
    private void setupMap() {
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Terrain map type
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // Marker clicks are consumed so the default behaviour does not run
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            final boolean enabled = true;
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        googleMap.setOnCameraIdleListener(this::onCameraIdle);
        // Once location settings are satisfied, checkPermissionsAndMove(true, null) runs, which
        // with no coordinates falls back to the last known location.
        locationHelper.checkSettingsAndRequest(activity, 32, this::onLocationPermissionGranted, AddFavouriteAddressFragment::onLocationPermissionDeniedAlt);
    }

    private void startLocationLookup(String countryCode) {
        // Runs only once the adapter exists and both location permissions are granted. It
        // restricts suggestions to the geocoded country, then biases them toward the device's last
        // known location.
        if (autoCompleteAdapter != null) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                autoCompleteAdapter.setCountry(countryCode);
                locationHelper.getLastLocation(this::onLocationFound);
            }
        }
    }

    private void onLocationFound(Location location) {
        if (location != null) {
            LatLng coords = new LatLng(location.getLatitude(), location.getLongitude());
            // Seeds the selection only when nothing has been chosen yet, so a geocoded or
            // camera-picked point is never overwritten by the device position.
            if (selectedLatLngs.isEmpty()) {
                selectedLatLngs.add(coords);
            }
            // Both corners are the same point, giving a zero-area rectangle that centres the
            // suggestion bias on the device location.
            RectangularBounds bias = RectangularBounds.newInstance(coords, coords);
            autoCompleteAdapter.setLocationBias(bias);
        }
    }

    private void checkPermissionsAndMove(boolean animate, LatLng coords) {
        // Permission is requested, with request code 2, only when neither coarse nor fine location
        // is granted; holding either one goes on to the else branch.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissions(perms, 2);
        } else {
            // When editing an existing favourite, the passed "address" is adopted as
            // selectedAddress and the camera is left where it is rather than moved to the device
            // location.
            if (getArguments() != null && getArguments().getParcelable("address") != null) {
                selectedAddress = getArguments().getParcelable("address");
            } else {
                moveCamera(animate, coords);
            }
        }
    }

    private void onCameraIdle() {
        if (cameraFollowsSearch) {
            googleMap.getCameraPosition();
            // Targets with a zero latitude or longitude are skipped; this covers a camera still at
            // (0, 0) before any move, so no lookup is sent for that point.
            if (googleMap.getCameraPosition().target.latitude != 0 && googleMap.getCameraPosition().target.longitude != 0) {
                reverseGeocode(googleMap.getCameraPosition().target);
            }
        }
        // Reset after every idle event, so a suppression set by geocodeAddress lasts for exactly
        // one camera stop.
        cameraFollowsSearch = true;
    }

    private void reverseGeocode(LatLng coords) {
        HashMap<String, String> params = new HashMap<>();
        // Sends "lat,lng" as one string, for example 12.5 and -3.25 become "12.5,-3.25", which is
        // the same order onClick later stores.
        params.put("latlng", coords.latitude + "," + coords.longitude);
        params.put("key", SessionManager.getInstance(requireContext()).getGoogleServerKey());

        AppUtils.showProgress(getContext(), false);

        new ApiClient()
                .buildRetrofit(ApiConstants.geocodeUrl)
                .create(ApiService.class)
                .geocode(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure only the progress indicator is dismissed; the previous
                        // selection and address text stay unchanged.
                        Logger.logThrowable("TAG", t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        AppUtils.dismissProgress();
                        HashMap<String, String> result = ResponseParser.getInstance().parseGeocodeResult(response);
                        if (result != null) {
                            if (selectedAddress == null) {
                                selectedAddress = new Address();
                            }
                            // The camera target becomes the single selected point, replacing any
                            // earlier device or suggestion coordinate.
                            selectedLatLngs.clear();
                            selectedLatLngs.add(coords);
                            // Narrows later suggestions to the country of the geocoded point
                            // before the formatted address is shown.
                            startLocationLookup(result.get("country_code"));
                            setAddressText(result.get("formatted_address"));
                        }
                    }
                });
    }

    private void setAddressText(String addr) {
        // The text is set with filtering turned off, so the geocoded address does not open the
        // suggestion dropdown. Focusability is dropped for the update and restored afterward.
        addressInput.setFocusable(false);
        addressInput.setFocusableInTouchMode(false);
        addressInput.setText(addr, false);
        addressInput.setFocusable(true);
        addressInput.setFocusableInTouchMode(true);
    }

    private void setupAutoComplete() {
        // Guarded so the adapter and click listener are wired only once, even if onViewCreated
        // runs again.
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new PlaceAutocompleteAdapter(getContext());
            addressInput.setAdapter(autoCompleteAdapter);
            addressInput.setOnItemClickListener(this::onSuggestionClicked);
        }
    }

    private void onSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        // Geocodes the text that the suggestion left in the input, not the adapter item at
        // position.
        geocodeAddress(addressInput.getText().toString());
    }

    private void geocodeAddress(String query) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address", query);
        params.put("key", SessionManager.getInstance(requireContext()).getGoogleServerKey());

        AppUtils.showProgress(getContext(), false);

        new ApiClient()
                .buildRetrofit(ApiConstants.geocodeUrl)
                .create(ApiService.class)
                .geocode(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Logger.logThrowable("TAG", t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        AppUtils.dismissProgress();
                        HashMap<String, String> locationData = ResponseParser.getInstance().parseGeocodeResult(response);
                        if (locationData != null) {
                            // The parsed result is expected to carry "lat" and "lng" as decimal
                            // strings.
                            LatLng coords = new LatLng(Double.parseDouble(locationData.get("lat")), Double.parseDouble(locationData.get("lng")));
                            selectedLatLngs.clear();
                            selectedLatLngs.add(coords);
                            cameraFollowsSearch = false;
                            // Zoom 17 matches moveCamera and moveToLocation, so every programmatic
                            // move lands at the same scale.
                            CameraPosition position = new CameraPosition.Builder().target(coords).zoom(17.0f).build();
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                            if (selectedAddress == null) {
                                selectedAddress = new Address();
                            }
                        }
                    }
                });
    }

    private void onLocationPermissionResult(LocationSettingsResponse result) {
        checkPermissionsAndMove(true, null);
    }

    private void onLocationPermissionGranted(LocationSettingsResponse result) {
        checkPermissionsAndMove(true, null);
    }

    private static void onLocationPermissionDeniedAlt() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_favourite_address, container, false);
        mapView = view.findViewById(R.id.mapView);
        addressInput = view.findViewById(R.id.acDeliveryAddress);
        targetLocationButton = view.findViewById(R.id.ivTargetLocation);
        saveButton = view.findViewById(R.id.btnDone);
        addressTitleInput = view.findViewById(R.id.etAddressTitle);
        titleView = view.findViewById(R.id.tvDialogAlertTitle);
        flatNoInput = view.findViewById(R.id.etFlatNo);
        streetNoInput = view.findViewById(R.id.etStreetNo);
        landmarkInput = view.findViewById(R.id.etLandmark);
        View closeButton = view.findViewById(R.id.btnClosed);
        closeButton.setOnClickListener(this::onCloseClicked);
        // Starts fetching the stored favourites as soon as the view exists, so a later save has
        // the current list to extend.
        loadFavouriteAddresses();
        return view;
    }

    private void onCloseClicked(View view) {
        // Applies the same soft-input mode that onDestroy sets, then dismisses the sheet.
        activity.getWindow().setSoftInputMode(3);
        dismiss();
    }

    @Override
    public void onDestroy() {
        // MapView needs its host's lifecycle forwarded; this call and those in onPause, onResume
        // and onViewCreated keep it in step with the fragment.
        mapView.onDestroy();
        activity.getWindow().setSoftInputMode(3);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // Both coordinates must be exactly 0, meaning the camera has never moved. The first
        // location fix therefore centres the map without animation, and later fixes leave the
        // camera alone.
        if (googleMap != null && googleMap.getCameraPosition().target.latitude == 0 && googleMap.getCameraPosition().target.longitude == 0) {
            LatLng coords = new LatLng(location.getLatitude(), location.getLongitude());
            checkPermissionsAndMove(false, coords);
        }
    }

    private static void onLocationPermissionDenied() {
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location updates run only while the fragment is started; locationHelper is created in
        // onViewCreated, which comes before onStart.
        locationHelper.startLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationHelper.stopLocationUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Opens the sheet fully expanded so the map and all input fields are visible at once.
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        mapView.getMapAsync(this);
        saveButton.setOnClickListener(this);
        targetLocationButton.setOnClickListener(this);
        mapView.onCreate(savedInstanceState);
        // The location client is created after getMapAsync, and setupMap and onLocationChanged
        // both use it.
        locationHelper = new LocationClient(getContext());
        locationHelper.setListener(this);
        setupAutoComplete();
    }

    public void loadFavouriteAddresses() {
        AppUtils.showProgress(requireContext(), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("server_token", SessionManager.getInstance(requireContext()).getServerToken());
        params.put("provider_id", SessionManager.getInstance(requireContext()).getProviderId());
        params.put("device_token", SessionManager.getInstance(requireContext()).getDeviceToken());

        Call<FavoriteAddressResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .getAddress(params);

        Callback<FavoriteAddressResponse> callback = new Callback<FavoriteAddressResponse>() {
            @Override
            public void onFailure(Call<FavoriteAddressResponse> call, Throwable t) {
                Logger.logThrowable("TAG", t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<FavoriteAddressResponse> call, Response<FavoriteAddressResponse> response) {
                AppUtils.dismissProgress();
                if (ResponseParser.getInstance().checkResponse(response)) {
                    // The list is cleared only after checkResponse passes; when isSuccess is false
                    // it is left empty and the error is shown.
                    favouriteAddresses.clear();
                    if (response.body().isSuccess()) {
                        favouriteAddresses.addAll(response.body().getFavProvider().getFavouriteAddresses());
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                }
            }
        };
        // A retry runs loadFavouriteAddresses again from the start, rebuilding the parameters from
        // the session.
        new RetryCallback<>(call, requireActivity(), callback, this::loadFavouriteAddresses).enqueue();
    }

    public void moveCamera(boolean animate, LatLng coords) {
        // With no coordinates the last known location is used, and moveToLocation also records it
        // as the selected point. With explicit coordinates only the camera moves, and the later
        // camera-idle lookup records the point.
        if (coords == null) {
            locationHelper.getLastLocation(location -> moveToLocation(animate, location));
        } else {
            CameraPosition position = new CameraPosition.Builder().target(coords).zoom(17.0f).build();
            if (animate) {
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
    }

    private void moveToLocation(boolean animate, Location location) {
        if (location != null) {
            LatLng coords = new LatLng(location.getLatitude(), location.getLongitude());
            selectedLatLngs.clear();
            selectedLatLngs.add(coords);
            CameraPosition position = new CameraPosition.Builder().target(coords).zoom(17.0f).build();
            if (animate) {
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
    }

    public void saveFavouriteAddress(Address address) {
        AppUtils.showProgress(requireContext(), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("server_token", SessionManager.getInstance(requireContext()).getServerToken());
        params.put("provider_id", SessionManager.getInstance(requireContext()).getProviderId());
        params.put("device_token", SessionManager.getInstance(requireContext()).getDeviceToken());

        List<Double> selectedAddressLocation = new ArrayList<>();
        String selectedAddressStr = "";
        // The loop does not stop at the first match, so if several entries are marked "true" the
        // last one supplies the destination address and location.
        for (int i = 0; i < favouriteAddresses.size(); i++) {
            if (favouriteAddresses.get(i).getSelected().equalsIgnoreCase("true")) {
                selectedAddressLocation.clear();
                selectedAddressLocation.addAll(favouriteAddresses.get(i).getAddressLocation());
                selectedAddressStr = favouriteAddresses.get(i).getAddress();
            }
        }
        // Appended after the scan and marked "false", so it never becomes the destination; an edited
        // entry (argument "address") is replaced. The server receives the full list.
        Address edited = getArguments() == null ? null : getArguments().getParcelable("address");
        if (edited != null) favouriteAddresses.removeIf(a -> TextUtils.equals(a.getAddress(), edited.getAddress()));
        // Exact duplicates, with the same address, name and location, are removed before
        // appending. A retry after the list was already changed therefore replaces the earlier
        // copy instead of adding a second one.
        favouriteAddresses.removeIf(a -> TextUtils.equals(a.getAddress(), address.getAddress()) && TextUtils.equals(a.getName(), address.getName()) && Objects.equals(a.getAddressLocation(), address.getAddressLocation()));
        favouriteAddresses.add(address);

        List<Double> destinationCoordinates = new ArrayList<>();
        // Takes the first two values of the selected favourite's location. With no selected
        // favourite the destination is "" and [0.0, 0.0].
        if (selectedAddressLocation.size() > 0) {
            destinationCoordinates.add(selectedAddressLocation.get(0));
            destinationCoordinates.add(selectedAddressLocation.get(1));
        } else {
            destinationCoordinates.add(0.0);
            destinationCoordinates.add(0.0);
        }

        params.put("destination_addresses", selectedAddressStr);
        params.put("destination_address_location", destinationCoordinates);
        params.put("favorite_addresses", favouriteAddresses);

        Call<IsSuccessResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .updateAddress(params);

        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable("TAG", t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                AppUtils.dismissProgress();
                if (ResponseParser.getInstance().checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // On success the host activity reloads its favourites; this sheet stays
                        // open.
                        activity.loadFavourites(true);
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                }
            }
        };
        // The retry calls saveFavouriteAddress again with the same Address, recomputing the
        // destination and the list from the current favouriteAddresses.
        new RetryCallback<>(call, requireActivity(), callback, () -> retrySaveAddress(address)).enqueue();
    }

    private void retrySaveAddress(Address address) {
        saveFavouriteAddress(address);
    }
}
