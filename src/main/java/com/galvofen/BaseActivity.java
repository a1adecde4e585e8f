/*
 * Shared base for the app's screens. In onCreate each subclass gets the session, API parser,
 * current-order and Firebase singletons, a locale-wrapped context, and a broadcast receiver that
 * turns in-app order and approval actions and GPS provider changes into navigation, dialog and
 * listener calls. Connectivity changes flow from ConnectivityMonitor into onNetworkChanged, which
 * shows or clears a no-internet dialog. GPS state is checked on every resume except on the splash
 * screen, and again whenever a provider-change broadcast arrives. New-order popups go through one
 * static dialog shared by all activities, so a later order updates a showing dialog instead of
 * stacking another. Subclasses must call initToolbar after their layout is set before using the
 * toolbar helpers, and must implement onBackAction.
 */
package com.galvofen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import compat.ResourceCompat;

import java.util.HashMap;

import app.dialog.ConfirmationDialog;
import app.dialog.CustomAlertDialog;
import app.dialog.NewOrderDialog;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.AppUtils;
import app.core.BeepPlayer;
import app.core.ConnectivityMonitor;
import app.core.FontOverride;
import app.core.LocaleContextWrapper;
import app.core.LocationService;
import app.core.Logger;
import app.core.SessionManager;
import app.core.ThemeUtils;

/**
 * Declared abstract and implementing View.OnClickListener without an onClick here, so each
 * concrete screen must supply both onClick and onBackAction.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One receiver per activity instance. It is registered in onCreate and unregistered in
     * onDestroy, so broadcasts reach only activities that are still alive.
     */
    private final ActionReceiver actionReceiver = new ActionReceiver();
    /**
     * Set back to null on dismissal, so the next loss of connectivity builds a fresh dialog.
     */
    private CustomAlertDialog noInternetDialog;
    private ConfirmationDialog gpsDialog;
    private ConnectivityMonitor connectivityMonitor;
    /**
     * Kept here as well as in the monitor so the broadcast receiver can forward connectivity
     * results to the same callback.
     */
    private ConnectivityCallback connectivityCallback;

    /**
     * Runtime subclass name rather than this class's name; for an instance of HomeActivity it
     * holds "HomeActivity".
     */
    protected String className = getClass().getSimpleName();

    /**
     * Static, so every activity shares one popup. The lint suppression is needed because the field
     * keeps a reference to whichever activity created the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private static NewOrderDialog newOrderDialog;

    public ResponseParser apiManager;

    public FirebaseAuth firebaseAuth;

    public SessionManager preferences;

    public NotificationManager notificationManager;

    /**
     * Notified when a new-order dialog completes, when an order-status broadcast arrives and when
     * a store cancels a request.
     */
    private OrderUpdateListener orderUpdateListener;

    public CurrentOrder currentOrder;

    public void setGpsListener(GpsListener gpsListener) {
        this.gpsListener = gpsListener;
    }

    /**
     * Told when GPS becomes usable, either after the settings check in the GPS dialog or after a
     * provider-change broadcast reports GPS enabled.
     */
    private GpsListener gpsListener;

    public Toolbar toolbar;
    private ImageView profileIcon;
    private ImageView menuIcon;
    private ImageView backIcon;
    public CustomFontTextViewTitle titleView;
    private ImageView rightIcon;
    private ActionBar supportActionBar;

    /**
     * Online only when the stored online flag is set and not paused; online=true with paused=true
     * yields false.
     */
    private boolean isOnline() {
        return preferences.isOnline() && !preferences.isOnlinePaused();
    }

    /**
     * A missing LocationManager is treated the same as a disabled GPS provider, so the dialog
     * still appears.
     */
    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog();
        } else {
            dismissGpsDialog();
        }
    }

    /**
     * Same rule as isOnline, applied to the availability flag and its paused flag.
     */
    private boolean isAvailable() {
        return preferences.isAvailable() && !preferences.isAvailablePaused();
    }

    private void onBackButtonClicked(View view) {
        onBackAction();
    }

    private void onContactUsClicked(View view) {
        openHelp();
    }

    /**
     * Runs updateServerStatus again with the same flag; it is the retry action handed to
     * RetryCallback.
     */
    private void onServerSyncResult(boolean isOnline) {
        updateServerStatus(isOnline);
    }

    /**
     * On disconnect any progress spinner is also dismissed, so the no-internet dialog is not left
     * sitting under a blocking loader.
     */
    private void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            dismissNoInternetDialog();
        } else {
            showNoInternetDialog(this);
            AppUtils.dismissProgress();
        }
    }

    /**
     * Returns early while finishing or when no server token is stored, so a logged-out driver
     * never gets a popup.
     */
    public void onNewOrderReceived(Intent intent) {
        if (isFinishing() || TextUtils.isEmpty(preferences.getServerToken())) return;
        Bundle bundle = intent.getBundleExtra("new_order");
        System.out.println("comertt====sockett");
        // While a popup is showing, only its order is refreshed from push_data1, and push_data2 is
        // not read.
        if (newOrderDialog != null && newOrderDialog.isShowing()) {
            newOrderDialog.updateOrder(bundle.getString("push_data1"));
        } else if (Integer.parseInt(bundle.getString("push_data2")) > 0) {
            newOrderDialog = new NewOrderDialog(this, bundle.getString("push_data1"), bundle.getString("push_data2"), () -> {
                if (orderUpdateListener != null) {
                    orderUpdateListener.onOrderUpdated();
                }
            });
            newOrderDialog.show();
        }
    }

    /**
     * Same flow as onNewOrderReceived, but driven by explicit values. Updating needs a non-empty
     * orderId, and creating needs only a non-empty pushType, with no numeric check.
     */
    public void showNewOrder(String orderId, String pushType) {
        System.out.println("comertt====qqqq");
        if (isFinishing() || TextUtils.isEmpty(preferences.getServerToken())) return;

        // If dialog already open, just update it
        if (newOrderDialog != null && newOrderDialog.isShowing() && !TextUtils.isEmpty(orderId)) {
            newOrderDialog.updateOrder(orderId);
            return;
        }

        // Otherwise create a new popup
        if (!TextUtils.isEmpty(pushType)) {
            // Completion of the dialog is routed to orderUpdateListener, so the hosting screen can
            // refresh its order list.
            newOrderDialog = new NewOrderDialog(this, orderId, pushType, () -> {
                if (orderUpdateListener != null) {
                    orderUpdateListener.onOrderUpdated();
                }
            });
            newOrderDialog.show();
        }
    }


    /**
     * The early return keeps repeated resume and broadcast checks from stacking several GPS
     * dialogs.
     */
    void showGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) return;
        gpsDialog = new ConfirmationDialog(this,
                getString(R.string.txt_wallet_warning),
                "GPS is disabled. Please enable it for accurate Location.", getString(R.string.text_cancel),
                "Allow"
        ) {


            @Override
            public void onLeftClicked() {
                // The left button runs the location settings check. Its callback notifies
                // gpsListener whatever isLocationEnabled reports, so listeners must re-check GPS
                // themselves.
                dismiss();
                gpsDialog.dismiss();
                LocationService locationService = new LocationService(BaseActivity.this);
                locationService.checkLocationSettings(new LocationService.LocationEnabledCallback() {
                    @Override
                    public void onResult(boolean isLocationEnabled) {
                        dismiss();
                        gpsDialog.dismiss();
                        if (gpsListener != null) gpsListener.onGpsChanged();
                    }
                });
            }

            // The right button closes every activity in this task through finishAffinity.
            @Override
            public void onRightClicked() {
                dismiss();
                gpsDialog.dismiss();
                finishAffinity();
            }
        };
        gpsDialog.show();
    }

    /**
     * The message is shown in a toast to identify the caller. Nothing happens when no popup is
     * showing.
     */
    public void dismissNewOrderDialog(String message) {
        if (newOrderDialog != null && newOrderDialog.isShowing()) {
            AppUtils.showToast("Dialog Dismiss From :- " + message, this);
            newOrderDialog.dismiss();
        }
    }

    /**
     * Runs on the UI thread so it can be called from network or background callbacks. The activity
     * argument supplies the dialog's context and the target of its buttons.
     */
    protected void showNoInternetDialog(final Activity activity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The checks run inside the Runnable because state may change between posting the
                // Runnable and running it. The second check prevents duplicate dialogs.
                if (activity.isFinishing()) return;
                if (noInternetDialog != null && noInternetDialog.isShowing()) return;

                noInternetDialog = new CustomAlertDialog(activity,
                        getString(R.string.text_internet),
                        getString(R.string.msg_internet_enable),
                        getString(R.string.text_ok)
                ) {
                    @Override
                    public void onLeftClicked() {
                        dismissNoInternetDialog();
                        activity.finishAffinity();
                    }

                    @Override
                    public void onRightClicked() {
                        activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 4);
                    }
                };
                noInternetDialog.show();
            }
        });
    }

    /**
     * Nulling the field after dismiss lets showNoInternetDialog tell a closed dialog from one that
     * was never built.
     */
    protected void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
        }
    }

    public void openSplash() {
        startActivity(new Intent(this, SplashScreenActivity.class));
    }

    /**
     * Builds a mailto URI addressed to the admin email held in the session.
     */
    public void openMail() {
        String mailto = "mailto:" + preferences.getAdminEmail() + "?subject=Request to Admin &body=Hello sir";

        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mailto));
        // Restricted to the Gmail package; when it cannot resolve, a toast replaces the launch
        // rather than falling back to another mail app.
        emailIntent.setPackage("com.google.android.gm");
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            AppUtils.showToast(getResources().getString(R.string.msg_google_mail_app_not_installed), this);
        }
    }

    /**
     * Colors are inverted against the theme: a dark theme gets light spinner colors and the dark
     * tag background, and a light theme the reverse.
     */
    public void setSwipeColors(SwipeRefreshLayout swipeRefreshLayout) {
        int progressColor;
        if (ThemeUtils.isDarkTheme(this)) {
            swipeRefreshLayout.setColorSchemeResources(R.color.color_app_bg_light);
            progressColor = R.color.color_app_tag_dark;
        } else {
            swipeRefreshLayout.setColorSchemeResources(R.color.color_app_bg_dark);
            progressColor = R.color.color_app_tag_light;
        }
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(progressColor);
    }

    /**
     * Returns a fixed literal rather than reading the package info, so it changes only when this
     * string is edited.
     */
    public String getAppVersion() {
        return "5.5.37";
    }

    /**
     * Opens the DocumentActivity.
     */
    public void openDocuments(boolean fromSplash) {
        Intent intent = new Intent(this, DocumentActivity.class);
        intent.putExtra("APP_START", fromSplash);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Navigates to the HomeActivity.
     */
    public void goHome() {
        // The clear-task flags make HomeActivity the only activity in a new task, so Back cannot
        // return to the caller. goLogin and goMain follow the same pattern.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Navigates to the LoginActivity.
     */
    public void goLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Navigates to the MainActivity.
     */
    public void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Unlike goLogin, this pushes the login screen onto the existing back stack without clearing
     * it.
     */
    public void goLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // These flags keep the screen on, wake it, and show the activity over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Order and API client state are restored from the saved bundle before the singletons
        // below are fetched, so they start from the restored values after process recreation.
        CurrentOrder.restoreState(state);
        ApiClient.readState(state);
        FontOverride.overrideFont(this, "MONOSPACE", "fonts/ClanPro-News.otf");
        // The session must be assigned before the theme toggle and before any receiver or
        // connectivity callback, since those paths read preferences.
        preferences = SessionManager.getInstance(this);
        ThemeUtils.toggleTheme(this);
        apiManager = ResponseParser.getInstance();
        BeepPlayer.getInstance(this);
        apiManager.init(this);
        currentOrder = CurrentOrder.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        notificationManager = (android.app.NotificationManager) BaseActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("edelivery.provider.ACTION_ADMIN_APPROVED");
        filter.addAction("edelivery.provider.ACTION_ADMIN_DECLINE");
        filter.addAction("edelivery.provider.ORDER_STATUS");
        filter.addAction("edelivery.provider.NEW_ORDER");
        filter.addAction("edelivery.provider.STORE_CANCELED_REQUEST");
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);

        // The monitor must be fetched before setConnectivityListener runs, because that method
        // passes the callback to it.
        connectivityMonitor = ConnectivityMonitor.getInstance();
        connectivityMonitor.register(BaseActivity.this);

        // RECEIVER_NOT_EXPORTED restricts the custom edelivery actions to broadcasts sent from
        // inside the app.
        registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Connectivity results from the monitor are forwarded to onNetworkChanged.
        setConnectivityListener(connected -> {
            onNetworkChanged(connected);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate. The no-internet dialog is
        // then dismissed so it does not outlive its window.
        unregisterReceiver(actionReceiver);
        dismissNoInternetDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is re-applied on every resume, so a language changed on another screen takes
        // effect when returning here.
        LocaleContextWrapper.setLocale(this, SessionManager.getInstance(this).getLanguageCode());

        // The check uses exact class equality, so only SplashScreenActivity itself skips the GPS
        // check; any subclass of it would still run it.
        if (BaseActivity.this.getClass() != SplashScreenActivity.class) {
            checkGpsEnabled();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so the same bundle carries the state that onCreate restores.
        CurrentOrder.saveState(outState);
        ApiClient.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Starts the splash screen in a cleared task, and also finishes every activity sharing this
     * task's affinity.
     */
    public void restartToSplash() {
        Intent splashIntent = new Intent(this, SplashScreenActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashIntent);
        finishAffinity();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the Vehicle Detail Activity.
     */
    public void openVehicleDetail(boolean fromSplash) {
        Intent intent = new Intent(this, VehicleDetailActivity.class);
        intent.putExtra("APP_START", fromSplash);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Uses the given activity's focused view for the window token. When nothing has focus, the
     * call is skipped.
     */
    public void hideKeyboard(final AppCompatActivity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Must run after setContentView with a layout that has these ids. setToolbarIconsVisible and
     * setupProfileIcon read the icon fields without null checks.
     */
    protected void initToolbar() {
        toolbar = findViewById(R.id.appToolbar);
        profileIcon = toolbar.findViewById(R.id.ivToolbarProfile);
        menuIcon = toolbar.findViewById(R.id.ivToolbarMenu);
        titleView = toolbar.findViewById(R.id.tvToolbarTitle);
        rightIcon = toolbar.findViewById(R.id.ivToolbarRightIcon);
        backIcon = findViewById(R.id.ivToolbarBack);

        // The built-in title and up arrow are turned off, so only the custom title view and icons
        // show.
        setSupportActionBar(toolbar);
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }

        backIcon.setOnClickListener(v -> {
            onBackButtonClicked(v);
        });
        toolbar.findViewById(R.id.ivToolbarContactUs).setOnClickListener(v -> {onContactUsClicked(v);});
    }

    /**
     * True shows back and hides profile and menu. False hides only back and leaves profile and
     * menu as they were.
     */
    protected void setToolbarIconsVisible(boolean isVisible) {
        if (isVisible) {
            backIcon.setVisibility(View.VISIBLE);
            profileIcon.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the callback and also registers it with the monitor, replacing any earlier one.
     */
    protected void setConnectivityListener(ConnectivityCallback callback) {
        this.connectivityCallback = callback;
        connectivityMonitor.setCallback(callback);
    }

    public void setOrderUpdateListener(OrderUpdateListener listener) {
        this.orderUpdateListener = listener;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected abstract void onBackAction();

    /**
     * A logged-in user gets the round profile photo, with the default user drawable while loading
     * and on error. Otherwise the menu icon shows and receives the same click listener. Either way
     * the back icon is hidden.
     */
    protected void setupProfileIcon(boolean isVisible, boolean isLogin, View.OnClickListener profileClick) {
        if (isVisible) {
            if (isLogin) {
                menuIcon.setVisibility(View.GONE);
                profileIcon.setVisibility(View.VISIBLE);
                Glide
                        .with(this)
                        .load(preferences.getProfileImageUrl())
                        .transform(new CircleCrop())
                        .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.man_user, null))
                        .error(ResourcesCompat.getDrawable(getResources(), R.drawable.man_user, null))
                        .into(profileIcon);

                profileIcon.setOnClickListener(profileClick);
            } else {
                profileIcon.setVisibility(View.GONE);
                menuIcon.setVisibility(View.VISIBLE);
                menuIcon.setOnClickListener(profileClick);
            }
            backIcon.setVisibility(View.GONE);
        } else {
            profileIcon.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
        }
    }

    public void setupRightIcon(int iconResId, View.OnClickListener listener) {
        if (rightIcon != null) {
            // A resource id of 0 or below hides the icon; a positive id is tinted for the current
            // theme and shown.
            if (iconResId > 0) {
                                rightIcon.setImageDrawable(ThemeUtils.iconTintedDrawable(iconResId, this));
                rightIcon.setOnClickListener(listener);
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Only uiMode is taken from the override; everything else is copied from the base
            // context's configuration, so the locale set in attachBaseContext is kept while night
            // mode can still be switched.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the session's language before the activity inflates any
        // resources.
        super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, SessionManager.getInstance(newBase).getLanguageCode()));
    }

    public interface OrderUpdateListener {
        void onOrderUpdated();
    }

    public interface ConnectivityCallback {
        void onConnectivityChanged(boolean isConnected);
    }

    // The verification still required: 3 phone and email, 1 phone only, 2 email only, 0 none
    public int getOnlineStatus() {
        // Example: phone verification required but not done, and email already verified, gives
        // phone=true and email=false, so the result is 1.
        boolean phone = preferences.isVerifyPhone() && !preferences.isPhoneVerified();
        boolean email = preferences.isVerifyEmail() && !preferences.isEmailVerified();
        return (phone && email) ? 3 : (phone ? 1 : (email ? 2 : 0));
    }

    public interface GpsListener {

        void onGpsChanged();
    }

    void dismissGpsDialog() {
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
    }

    /**
     * Inner class, so it reads this activity's preferences and listeners directly.
     */
    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.e("TAG_ACTION", "======>>>>>>" + intent.getAction());

                switch (intent.getAction()) {
                    // Approval and decline both store the flag and then restart at home in a
                    // cleared task.
                    case "edelivery.provider.ACTION_ADMIN_APPROVED":
                        preferences.setApproved(true);
                        goHome();
                        break;

                    case "edelivery.provider.ACTION_ADMIN_DECLINE":
                        preferences.setApproved(false);
                        goHome();
                        break;

                    case "edelivery.provider.ORDER_STATUS":
                        if (orderUpdateListener != null) orderUpdateListener.onOrderUpdated();
                        break;

                    case "edelivery.provider.STORE_CANCELED_REQUEST":
                        // The popup for the cancelled order is closed first, then the listener
                        // refreshes the screen.
                        dismissNewOrderDialog("BaseAppCompatActivity_ACTION_STORE_CANCELED_REQUEST");
                        if (orderUpdateListener != null) orderUpdateListener.onOrderUpdated();
                        break;

                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        if (connectivityCallback != null) {
                            connectivityCallback.onConnectivityChanged(AppUtils.isNetworkAvailable(context));
                        }
                        break;
                    case LocationManager.PROVIDERS_CHANGED_ACTION:
                        // Disabled GPS shows the dialog. Enabled GPS closes it and notifies
                        // gpsListener, matching the resume-time check.
                        if (!AppUtils.isGpsEnabled(context)) {
                            showGpsDialog();
                        } else {
                            dismissGpsDialog();
                            if (gpsListener != null) {
                                gpsListener.onGpsChanged();
                            }
                        }
                }
            }
        }
    }

    /**
     * Sends the logout request; on success clears the session and restarts at the
     * splash screen if isOnline is set, else opens the main screen.
     */
    public void updateServerStatus(final boolean isOnline) {
        // Sends the provider id and server token to the logout endpoint, showing progress while
        // the call runs.
        AppUtils.showProgress(BaseActivity.this, false);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("provider_id", preferences.getProviderId());
        params.put("server_token", preferences.getServerToken());

        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).logout(params);

        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(BaseActivity.class.getName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                // Only a response accepted by checkResponse goes on; otherwise the method returns
                // before dismissing progress here.
                if (!apiManager.checkResponse(response)) return;
                AppUtils.dismissProgress();
                if (response.body().isSuccess()) {
                    // The session is cleared before navigating. isOnline true restarts at splash
                    // in a cleared task, and false opens the main screen.
                    preferences.clearSession();
                    if (isOnline) {
                        restartToSplash();
                    } else {
                        goMain();
                    }
                } else {
                    // Server-side failure passes the body's error code and status phrase to the
                    // shared error handler.
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), BaseActivity.this);
                }
            }
        };

        // The retry action re-runs this whole method with the same flag through
        // onServerSyncResult, which shows progress again and builds a new request.
        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> {
            onServerSyncResult(isOnline);
        });
        retryCallback.enqueue();
    }


}
