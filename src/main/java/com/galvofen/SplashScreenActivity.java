/*
 * Gates app startup behind location permission, network access and Google Play services. It then
 * loads server URLs from the Firebase Realtime Database into SessionManager and fetches app
 * settings from the API. Control runs from onCreate through requestLocationPermissions and the
 * permission result to checkAndProceed, then fetchRemoteConfig, which always ends in
 * fetchAppSettings. The settings response either shows an update dialog or calls openNextScreen.
 * Connectivity changes and activity results for request codes 4 and 12 re-enter checkAndProceed,
 * so the chain can restart from those points. Push extras read in onCreate are kept in fields and
 * used only at the final routing step.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.ConnectivityChecker;
import app.core.Logger;
import app.core.SessionManager;
import app.dialog.CustomAlertDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import com.galvofen.models.responsemodels.AppSettingDetailResponse;
import com.queencar2.driver.R;

import java.util.HashMap;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity implements BaseActivity.ConnectivityCallback {

    /**
     * Holds the location rationale dialog while it is shown; dismissLocationDialog resets it to
     * null so showLocationRationale can build a new one.
     */
    private CustomAlertDialog dialog;
    /**
     * Set in onCreate only when a provider id is stored and the notification JSON carries a
     * non-empty request_id; openNextScreen reads requestId and fromNotification to open the
     * delivery directly.
     */
    private String pushData;
    private String requestId;
    private Boolean fromNotification = false;

    @Override
    public void onClick(View v) {

    }

    /*
     * Check network and Play services before loading the configuration */
    private void checkAndProceed() {
        // With no network, the no-internet dialog is shown and this activity registers for
        // connectivity changes; onConnectivityChanged calls back here, so the check repeats until
        // a network appears.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetDialog(this);
            setConnectivityListener(this);
        } else {
            // Once online, any earlier no-internet dialog is closed before Play services are
            // checked; a false result from checkPlayServices stops the chain here, and it can
            // resume through onActivityResult with request code 12.
            dismissNoInternetDialog();
            if (checkPlayServices()) {
                fetchRemoteConfig();
            }
        }
    }

    private void requestLocationPermissions() {
        // The request is made only when none of the three location permissions is granted; if any
        // one is granted, startup goes straight to checkAndProceed.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request code 2 must match the check in onRequestPermissionsResult. Fine location is
            // listed first because handlePermissionResult reads only grantResults[0].
            // Background location is asked for later, on its own (HomeActivity): the system refuses a
            // request that mixes it with foreground location.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        } else {
            checkAndProceed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Hide the title
         * */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /*
         * Go Full Screen
         * */
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // Loads API constants from whatever is already stored, before any network step;
        // fetchRemoteConfig loads them again after storing the URLs read from Firebase.
        ApiConstants.load(this);
        requestLocationPermissions();

        // This reachability probe runs only when a network is attached; a missing network is
        // handled by checkAndProceed instead.
        ConnectivityChecker connectivityChecker = new ConnectivityChecker();
        if (connectivityChecker.hasActiveNetwork(this)) {
            connectivityChecker.checkInternetAccess(new ConnectivityChecker.ConnectivityCallback() {
                @Override
                public void onResult(boolean hasAccess) {
                    if (!hasAccess) {
                        showNoInternetDialog(SplashScreenActivity.this);
                    }
                }
            });
        }

        // Notification extras are read only when a provider id is stored; push_data1 must hold a
        // JSON object, and for example {"request_id":"42"} sets requestId to "42" and
        // fromNotification to true.
        if (!TextUtils.isEmpty(preferences.getProviderId())) {
            if (this.getIntent().getExtras() != null) {
                Bundle extras = this.getIntent().getExtras();
                if (extras.containsKey("push_data1")) {
                    pushData = extras.getString("push_data1");
                    if (pushData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(pushData);
                            if (!jsonObject.optString("request_id").isEmpty()) {
                                fromNotification = true;
                                requestId = jsonObject.getString("request_id");
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Zero is the success code of isGooglePlayServicesAvailable; any other value stops startup
        // here.
        if (resultCode != 0) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // Request code 12 ties the dialog's result to onActivityResult, which re-runs
                // checkAndProceed.
                Dialog errorDialog = apiAvailability.getErrorDialog(this, resultCode, 12);
                errorDialog.show();
            } else {
                // An error the user cannot resolve closes the splash screen.
                finish();
            }
            return false;
        }
        return true;
    }

    /*
     * Update version Check
     * */

    private boolean isNewerVersion(String versionCode) {
        // Returns true only when the server's code is strictly greater than 1000349: "1000350"
        // gives true, "1000349" gives false, and a non-numeric or null string makes
        // Integer.parseInt throw.
        if (1000349 < Integer.parseInt(versionCode))
            return true;
        else
            return false;
    }

    private void dismissLocationDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /*
     * Reads the server URLs from Firebase, then loads the app settings
     * */
    private void fetchRemoteConfig() {
        // Reads the whole database root once; both callbacks go on to fetchAppSettings, so a
        // failed or empty read still lets startup continue with the URLs already stored.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                AppUtils.dismissProgress();
                Log.e(className, "Failed to read values.", error.toException());
                fetchAppSettings();
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.exists()) {

                    // A missing child gives null from getValue, and that null is passed to the
                    // SessionManager setter as is.
                    String str_base_url = snapshot.child("base_url").getValue(String.class);
                    String str_url_asset = snapshot.child("base_url_asset").getValue(String.class);
                    String str_base_url_socket = snapshot.child("socket_url").getValue(String.class);
                    String str_user_panel_main_url = snapshot.child("user_panel_url").getValue(String.class);

                    SessionManager.getInstance(SplashScreenActivity.this).setBaseUrl(str_base_url);
                    SessionManager.getInstance(SplashScreenActivity.this).setUserPanelUrl(str_user_panel_main_url);
                    SessionManager.getInstance(SplashScreenActivity.this).setAssetUrl(str_url_asset);
                    SessionManager.getInstance(SplashScreenActivity.this).setSocketUrl(str_base_url_socket);
                    // Reloaded after the setters so the constants are rebuilt from the URLs just
                    // stored, before fetchAppSettings runs.
                    ApiConstants.load(SplashScreenActivity.this);

                    AppUtils.dismissProgress();

                } else {
                    AppUtils.dismissProgress();
                    Log.d(className, "Data does not exist.");
                }
                fetchAppSettings();
            }

        });
    }

    private void fetchAppSettings() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 8);
        params.put("device_type", "android");

        // The last argument to RetryCallback is a reference to this same method, which rebuilds
        // the parameters and a fresh Call each time it runs.
        Call<AppSettingDetailResponse> call = ApiClient.getClient().create(ApiService.class).checkAppKeys(params);

        new RetryCallback<>(call, this, new Callback<AppSettingDetailResponse>() {
            @Override
            public void onFailure(Call<AppSettingDetailResponse> call, Throwable t) {
                // On failure the progress indicator is closed and startup goes no further from
                // this callback.
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<AppSettingDetailResponse> call, Response<AppSettingDetailResponse> response) {
                // Nothing happens here when handleAppSettings returns false. The update dialog
                // needs both the server flag and a newer code from isNewerVersion; otherwise
                // routing continues.
                if (apiManager.handleAppSettings(response)) {
                    if (response.body().isOpenUpdateDialog() && isNewerVersion(response.body().getVersionCode())) {
                        showUpdateDialog(response.body().isForceUpdate());
                    } else {
                        openNextScreen();
                    }
                }
            }
        }, this::fetchAppSettings).enqueue();
    }

    /*
     * Open the delivery from a notification, the home screen or the main screen
     * */
    private void openNextScreen() {
        // An empty server token sends the user to goMain; with a token, a notification with a
        // request id opens the delivery screen and anything else goes home.
        if (!TextUtils.isEmpty(preferences.getServerToken())) {
            if (fromNotification) {
                Intent intent = new Intent(this, ActiveDeliveryActivity.class);
                intent.putExtra("from_notification", fromNotification);
                intent.putExtra("order_id", requestId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK together with CLEAR_TASK starts the delivery screen in a fresh task, so
                // the splash screen is not left behind in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                goHome();
            }
        } else {
            goMain();
        }
    }

    private void handlePermissionResult(int[] grantResults) {
        switch (grantResults[0]) {
            case PackageManager.PERMISSION_GRANTED:
                // Granted: startup continues with the network and Play services checks.
                checkAndProceed();
                break;
            case PackageManager.PERMISSION_DENIED:
                // The rationale shows only when both requested permissions ask for one. Otherwise, for
                // example after "don't ask again", startup continues without the permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationRationale();
                } else {
                    dismissLocationDialog();
                    checkAndProceed();
                }
                break;
        }
    }

    private void showLocationRationale() {
        // Prevents stacking a second rationale dialog on one already showing.
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new CustomAlertDialog(this, getResources().getString(R.string.text_attention), getResources()
                .getString(R.string.msg_reason_for_permission_location), getString(R.string.text_re_try)) {
            @Override
            public void onLeftClicked() {
                // Declining leaves the app entirely: finishAffinity closes every activity of this
                // task affinity.
                dismissLocationDialog();
                finishAffinity();
            }

            @Override
            public void onRightClicked() {
                // Retry asks again with request code 2, so the answer comes back through
                // onRequestPermissionsResult into handlePermissionResult.
                ActivityCompat.requestPermissions(SplashScreenActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                dismissLocationDialog();
            }
        };

        // Skips showing a window for an activity that is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * With forceUpdate the left button exits the app; without it, the left button skips the update
     * and routing continues through openNextScreen.
     */
    void showUpdateDialog(boolean forceUpdate) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, getResources().getString(R.string.text_update_app), getResources()
                .getString(R.string.msg_new_app_update_available), getResources().getString(R.string.text_update)) {
            @Override
            public void onLeftClicked() {
                this.dismiss();
                if (forceUpdate) {
                    finishAffinity();
                } else {
                    openNextScreen();
                }
            }

            @Override
            public void onRightClicked() {
                String appPackageName = SplashScreenActivity.this.getPackageName();
                try {
                    // The store app URI is tried first; if no activity handles it, the same
                    // package is opened on the Play Store web page.
                    SplashScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException ex) {
                    Logger.logException(SplashScreenActivity.class.getName(), ex);
                    SplashScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                this.dismiss();
                // The app is closed after sending the user to the store, whether or not the update
                // is forced.
                finishAffinity();
            }
        };
        if (!isFinishing()) {
            customAlertDialog.show();
        }
    }

    @Override
    public void onConnectivityChanged(boolean isEnabled) {
        // Each change reruns the full check; with the network back, this dismisses the no-internet
        // dialog and continues startup.
        checkAndProceed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Startup is re-checked only for request codes 4 and 12. Other results are ignored.
        if (requestCode == 4 || requestCode == 12) {
            checkAndProceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 2 is handled; an empty grantResults, which the platform gives when a request
        // is interrupted, is ignored.
        if (grantResults.length > 0 && requestCode == 2) {
            handlePermissionResult(grantResults);
        }
    }

    /**
     * Left empty, so this hook does nothing on the splash screen.
     */
    @Override
    protected void onBackAction() {

    }
}
