package com.galvofen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.PinNotification;
import com.galvofen.models.datamodels.Provider;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OtpResponse;
import com.galvofen.models.responsemodels.PinNotificationResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.galvofen.service.QueenCarUpdateService;
import com.queencar2.driver.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.gms.tasks.Task;

import adapter.DrawerAdapter;

import broadcast.LocalBroadcaster;

import contract.PermissionRequestContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.ConfirmationDialog;
import app.dialog.CustomAlertDialog;
import app.dialog.OtpVerificationDialog;

import app.dashboard.HomeFragment;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import app.storage.LocationEntity;
import app.storage.LocationStore;

import callback.LocationListCallback;

import app.core.AppUtils;
import app.core.BeepPlayer;
import app.core.FontOverride;
import app.core.LocationClient;
import app.core.Logger;
import app.core.SessionManager;
import app.core.ThemeUtils;

public class HomeActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private final List<PinNotification> pinNotifications = new ArrayList<>();
    private FrameLayout contentFrame;
    private DrawerAdapter drawerAdapter;
    private DrawerLayout.DrawerListener drawerListener;
    private ActionBarDrawerToggle drawerToggle;
    HomeFragment homeFragment;
    private CustomFontEditTextView emailEtv, phoneEtv;
    private CustomAlertDialog vehicleDialog, backgroundLocationDialog, otherPermissionDialog;
    private ConfirmationDialog walletWarningDialog;
    private String emailOtp, smsOtp;
    private String emailAddress, phoneNumber;
    private BottomSheetDialog confirmationDialog;
    private OtpVerificationDialog verifyAccountDialog;
    private CustomAlertDialog exitDialog;
    private int notificationCount;
    private boolean wasPaused = false;
    private LocalBroadcaster localBroadcastManager;
    private final NewOrderReceiver mNewOrderReceiver = new NewOrderReceiver();
    public WeakReference<LocationClient> trackerRef;
    private int unreadNotificationCount;
    private boolean locationDialogShown = false; // to avoid showing dialog again
    private CustomAlertDialog locationDisclosureDialog;
    private final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new PermissionRequestContract(), isGranted -> {
        if (isGranted) {
            // Permission granted
            try {
                Toast.makeText(HomeActivity.this, "Notifications permission granted", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Snackbar s = Snackbar.make(findViewById(R.id.main_content), String.format(String.format("Sample Cab can't post notifications without Notification permission", getString(R.string.app_name))), Snackbar.LENGTH_INDEFINITE);
                s.setAction("Go To Settings", view -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(intent);
                    }
                }).show();
            }
        } else {
            // Permission denied
            Snackbar s = Snackbar.make(findViewById(R.id.main_content), String.format(String.format("Sample Cab can't post notifications without Notification permission", getString(R.string.app_name))), Snackbar.LENGTH_INDEFINITE);
            s.setAction("Go To Settings", view -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);
                }
            }).show();
        }
    });

    private final ActivityResultLauncher<String> notificationPermissionLogLauncher =
            registerForActivityResult(new PermissionRequestContract(), isGranted -> {
                if (isGranted) {
                    // Permission granted
                    Log.e("TAG_NOTIFICATIONN_11111", "=====>>>>>>");
                } else {
                    // Permission denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this,
                            Manifest.permission.POST_NOTIFICATIONS)) {
                        Log.e("TAG_NOTIFICATIONN_22222", "=====>>>>>>");
                    } else {
                        Log.e("TAG_NOTIFICATIONN_33333", "=====>>>>>>");
                    }
                }
            });

    @Override
    public void onClick(View v) {

    }

    protected void findContentFrame() {

        contentFrame = findViewById(R.id.contain_frame);
    }

    protected void initViews() {
    }


    @Override
    protected void onBackAction() {

    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontOverride.overrideFont(this, "MONOSPACE", "fonts/ClanPro-News.otf");
        setContentView(R.layout.activity_home);
      
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("TAG_NOTIFICATION_ALLOW", "======>>>>>>" + NotificationManagerCompat.from(this).areNotificationsEnabled());
        trackerRef = new WeakReference<>(new LocationClient(new WeakReference<Context>(this).get()));
        initToolbar();
        findContentFrame();
        initViews();
        setToolbarIconsVisible(false);
        configureToolbar(true);
        showHomeFragment();
        BeepPlayer.getInstance(this).stop(this);
        fetchProviderData("ONCREATE");
        logRouteDistance();
        JSONArray jsonArray = new JSONArray();
        LocationStore.getInstance(this).load(new LocationListCallback() {
            @Override
            public void onLoaded(List<LocationEntity> items) {
                for (int i = 0; i < items.size(); i++) {
                    JSONArray jsonArray1 = new JSONArray();
                    try {
                        jsonArray1.put(items.get(i).getLatitude());
                        jsonArray1.put(items.get(i).getLongitude());
                        jsonArray.put(jsonArray1);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                Log.e("TAG_ALL_LOCATION", "======>>>>>" + jsonArray);
                HashMap<String, Object> map = new HashMap<>();
                map.put("provider_id", preferences.getProviderId());
                map.put("all_location", jsonArray);
                Log.e("TAG_NOTIFICATION_OPEN", "========>>>>>>" + map);

            }

            @Override
            public void onEmpty() {

            }
        });

        if (getIntent().hasExtra("from_notification_new_order")) {
            if (!preferences.isOnTrip()) {
                Log.e("TAG_NOTIFICATION", "FROM_NOTIFICATION_NEW_ORDER=======>>>>>>>" + getIntent().getStringExtra("push_data1") + "======" + getIntent().getStringExtra("push_data2"));
                showNewOrder(getIntent().getStringExtra("push_data1"), getIntent().getStringExtra("push_data2"));
            }
        }
        if (getIntent().hasExtra("TAG_TXT")) {
            if (!preferences.isOnTrip()) {

                Log.e("TAG_NOTIFICATION", "TAG_TXT=======>>>>>>>" + getIntent().getStringExtra("push_data1") + "======" + getIntent().getStringExtra("push_data2"));
                showNewOrder(getIntent().getStringExtra("push_data1"), getIntent().getStringExtra("push_data2"));
            }
        }


    }

    @Override
    protected void onDestroy() {
        preferences.setAppForeground(false);
        dismissWalletWarning();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNewOrderReceiver);
        localBroadcastManager.unregisterReceiver(mNewOrderReceiver);
        preferences.setAppForeground(false);
        wasPaused = true;
    }

    /**
     * Sets the toolbar look for the home screen or for other screens
     */
    private void configureToolbar(boolean isHome) {
        drawerLayout = findViewById(R.id.drawerLayout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        if (isHome) {
            layoutParams.topMargin = 0;
            titleView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_app_bg_dark, getTheme()));
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            setupProfileIcon(true, true, this::closeDrawerOnClick);
        } else {
            titleView.setTextColor(ThemeUtils.textColor(this));
            setupProfileIcon(true, false, this::closeDrawerOnMenuClick);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.app_toolbar_size);
            toolbar.setBackgroundColor(ThemeUtils.backgroundColor(this));
        }
    }

    private void closeDrawerOnClick(View view) {
        drawerLayout.openDrawer(Gravity.START);
    }

    private void closeDrawerOnMenuClick(View view) {
        drawerLayout.openDrawer(Gravity.START);
    }

    private void openMarketApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            switch (requestCode) {
                case 1001:
                    if (allGranted(grantResults)) {
                        checkLocationPermissions();
                    } else {
                        showToast("Location access is required.");
                    }
                    break;
                case 1002:
                    if (allGranted(grantResults)) {
                        checkLocationPermissions(); // back to full chain
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            showBackgroundLocationDialog();
                        }
                    }
                    break;
                case 1003:
                    if (allGranted(grantResults)) {
                        HomeFragment fragment = homeFragment;
                        if (fragment != null) {
                            fragment.requestLocationUpdates();
                            fragment.requestBackgroundLocation();
                        }
                        requestOverlayPermission("1140");
                    } else {
                        requestNotificationPermission();
                        showToast("Notification access is required.");
                    }
                    break;
            }
        }
    }


    @Override
    protected void onResume() {

        final IntentFilter filter = new IntentFilter();
        filter.addAction("edelivery.provider.NEW_ORDER");
        registerReceiver(mNewOrderReceiver, filter, RECEIVER_NOT_EXPORTED);

        // Taken here: LocalBroadcaster needs the application context, which a field initializer does not have yet.
        if (localBroadcastManager == null) localBroadcastManager = LocalBroadcaster.getInstance(this);
        localBroadcastManager.registerReceiver(mNewOrderReceiver, new IntentFilter("edelivery.provider.NEW_ORDER"));
        super.onResume();
        preferences.setAppForeground(true);
        // fetch data from server
        if (wasPaused) fetchProviderData("onResume");

        Log.e("TAG_NOTIFICATION_ALLOW", "======>>>>>>" + NotificationManagerCompat.from(this).areNotificationsEnabled());
        try {
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");

            if (homeFragment != null) homeFragment.loadRequestCount();
        } catch (Exception e) {
            System.out.println("eror-->" + e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32:
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
                if (resultCode == RESULT_OK && homeFragment != null) {
                    homeFragment.requestLocationUpdates();
                }
                break;
            case 36:
                if (resultCode == RESULT_CANCELED) requestOverlayPermission("830");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        preferences.setAppForeground(true);
        preferences.setPushReceived(false);
        loadProviderIfNeeded();

        checkLocationPermissions();
    }

    private void loadProviderIfNeeded() {
        if (firebaseAuth.getCurrentUser() == null && !TextUtils.isEmpty(preferences.getAuthToken())) {
            firebaseAuth.signInWithCustomToken(preferences.getAuthToken()).addOnCompleteListener(this, this::onLocationTask);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        preferences.setAppForeground(false);
    }

    /**
     * To show a exit dialog before exit
     */
    protected void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) return;
        exitDialog = new CustomAlertDialog(this,
                getResources().getString(R.string.text_exit),
                getResources().getString(R.string.msg_are_you_sure),
                getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                dismiss();
                finish();
            }
        };
        exitDialog.show();
    }


    /**
     * It set the navigation drawer in the home page and assign the menus to it
     */
    protected void setupDrawer(RecyclerView recyclerView, DrawerLayout drawerLayout, Toolbar toolbar, ProviderDataResponse providerDataResponse) {
        HomeActivity.this.drawerLayout = drawerLayout;
        SwitchCompat aSwitch = findViewById(R.id.switchDarkMode);
        aSwitch.setChecked(ThemeUtils.isDarkTheme(HomeActivity.this));
        aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SessionManager.getInstance(HomeActivity.this).setThemeMode(isChecked ? 0 : 1);

            drawerLayout.closeDrawer(Gravity.START);
            recreate();
        });

        drawerAdapter = new DrawerAdapter(HomeActivity.this, 5, providerDataResponse, unreadNotificationCount) {
            @Override
            public void onMenuItemSelected(int posn) {
                drawerLayout.setTag(posn);
                drawerLayout.closeDrawer(Gravity.START);
            }
        };
        recyclerView.setAdapter(drawerAdapter);

        drawerLayout.setTag(-1);
        if (drawerListener != null) drawerLayout.removeDrawerListener(drawerListener);
        drawerLayout.addDrawerListener(drawerListener = new DrawerLayout.DrawerListener() {

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onDrawerOpened(View drawerView) {

                drawerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onDrawerClosed(View drawerView) {
                switch ((int) drawerLayout.getTag()) {
                    case 0:
                        openProfile();
                        break;
                    case 1:
                        openPayment();
                        break;
                    case 2:
                        openNotifications();
                        break;
                    case 3:
                        openVehicleDetail(false);
                        break;
                    case 4:
                        openHistory();
                        break;
                    case 5:
                        openDocuments(false);
                        break;
                    case 6:
                        openEarning();
                        break;
                    case 7:
                        openFavouriteAddress();
                        break;
                    case 8:
                        openHelp();
                        break;
                    case 9:
                        openMarketApp();
                        break;
                    case 10:
                        openUser();
                        break;
                }
                drawerLayout.setTag(-1);
                drawerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setDrawerSlideAnimationEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener((View.OnClickListener) v -> drawerLayout.openDrawer(Gravity.START));

        // Set the drawer toggle as the DrawerListener
        if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
        drawerToggle = mDrawerToggle;
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        fetchPinNotifications();
    }


    /**
     * It opens pay cash activity
     */
    public void openPayCash() {
        startActivity(new Intent(this, PayCashActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It opens favourite address activity
     */
    public void openFavouriteAddress() {
        startActivity(new Intent(this, FavouriteAddressActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It opens the earning activity
     */
    private void openEarning() {
        startActivity(new Intent(this, EarningActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It open the history activity
     */
    private void openHistory() {
        startActivity(new Intent(this, HistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It shows home fragment
     */
    private void showHomeFragment() {
        if (getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT") == null) {
            configureToolbar(true);
            replaceFragment(homeFragment = new HomeFragment(), false, false, "HOME_FRAGMENT");
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        }

    }

    /**
     * it open the user activity
     */
    private void openUser() {
        startActivity(new Intent(this, UserActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It opens the notification activity
     */
    private void openNotifications() {
        startActivity(new Intent(this, NotificationActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It opens payment activity
     */
    private void openPayment() {
        startActivity(new Intent(this, PaymentActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * It opens the profile activity
     */
    private void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * @param provider the provider whose documents and vehicles are checked
     */
    private void checkProviderStatus(Provider provider) {
        if (preferences.isVerificationRequired()) {
            if (preferences.isDocumentRequired() && !preferences.isDocumentUploaded()) {
                openDocuments(true);
            } else if (provider.getVehicleIds().isEmpty() && !preferences.isVehicleAdded()) {
                if (provider.getServiceDeliveryType() == 2) {
                    return;
                }
                showAddVehicleDialog();
            } else if (currentOrder.getAvailableOrders() == 0) {
                showConfirmationDialog(getResources().getString(R.string.text_confirm_details), getResources().getString(R.string.msg_plz_confirm_your_detail), getResources().getString(R.string.text_send));
            }
        } else if (preferences.isDocumentRequired() && !preferences.isDocumentUploaded()) {
            openDocuments(true);
        } else if (provider.getVehicleIds().isEmpty() && !preferences.isVehicleAdded()) {
            if (provider.getServiceDeliveryType() == 2) {
                return;
            }
            showAddVehicleDialog();
        }
    }

    void showWalletWarning() {
        if (walletWarningDialog != null && walletWarningDialog.isShowing()) return;
        walletWarningDialog = new ConfirmationDialog(this, getString(R.string.txt_wallet_warning), getString(R.string.txt_wallet_warning_info), getString(R.string.txt_cash_payment), getString(R.string.text_cancel)) {

            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                dismiss();
                openPayCash();
            }
        };
        if (!walletWarningDialog.isShowing())
            walletWarningDialog.show();

    }

    public void dismissWalletWarning() {
        if (walletWarningDialog != null && walletWarningDialog.isShowing())
            walletWarningDialog.dismiss();
    }

    /**
     * Asks the provider to add a vehicle, or to call the store when the store adds the vehicles
     */
    private void showAddVehicleDialog() {
        if (vehicleDialog != null && vehicleDialog.isShowing()) return;
        if (vehicleDialog == null) {
            boolean isStore = preferences.getProviderType() == 2;
            vehicleDialog = new CustomAlertDialog(this, getString(isStore ? R.string.text_help : R.string.text_add_vehicle), getString(isStore ? R.string.text_no_vehicle_added_by_store : R.string.msg_add_vehicle), getString(isStore ? R.string.text_call_merchant : R.string.text_add)) {
                @Override
                public void onLeftClicked() {
                    dismiss();
                }

                @Override
                public void onRightClicked() {
                    if (isStore) {
                        AppUtils.dialPhone(HomeActivity.this, preferences.getStorePhone());
                    } else {
                        openVehicleDetail(false);
                    }
                }
            };
        }
        vehicleDialog.show();
    }

    /**
     * If the user had never phone verified or email verified this will execute
     */
    private void showConfirmationDialog(String title, String msg, String negativeBtnText) {
        if (verifyAccountDialog != null && verifyAccountDialog.isShowing())
            return;
        if (confirmationDialog != null && confirmationDialog.isShowing()) return;
        View view;
        confirmationDialog = new BottomSheetDialog(this);

        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.setContentView(R.layout.dialog_confrimation_email_or_phone);
        CustomFontTextView messageTv = confirmationDialog.findViewById(R.id.tvDialogAlertMessage);
        CustomFontTextViewTitle titleTv = confirmationDialog.findViewById(R.id.tvDialogAlertTitle);
        ImageView leftButton = confirmationDialog.findViewById(R.id.btnDialogAlertLeft);
        CustomFontButton rightButton = confirmationDialog.findViewById(R.id.btnDialogAlertRight);
        emailEtv = confirmationDialog.findViewById(R.id.etDialogEditTextOne);
        phoneEtv = confirmationDialog.findViewById(R.id.etDialogEditTextTwo);
        CustomFontEditTextView countryCodeTv = confirmationDialog.findViewById(R.id.etRegisterCountryCode);
        emailEtv.setText(preferences.getEmail());
        phoneEtv.setText(preferences.getPhone());
        countryCodeTv.setText(preferences.getCountryPhoneCode());
        view = confirmationDialog.findViewById(R.id.llConfirmationPhone);
        TextInputLayout itl = confirmationDialog.findViewById(R.id.dialogItlOne);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleTv.setText(title);
        messageTv.setText(msg);
        rightButton.setText(negativeBtnText);
        rightButton.setOnClickListener(this::onVerifyDetailsClick);
        leftButton.setOnClickListener(this::onCancelConfirmation);
        confirmationDialog.getWindow().getAttributes().width = FrameLayout.LayoutParams.MATCH_PARENT;
        confirmationDialog.setCancelable(false);

        if (getOnlineStatus() == 2) {
            emailEtv.setVisibility(View.VISIBLE);
            itl.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

        } else if (getOnlineStatus() == 1) {
            emailEtv.setVisibility(View.GONE);
            itl.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else if (getOnlineStatus() == 3) {
            emailEtv.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            itl.setVisibility(View.VISIBLE);
        } else {
            emailEtv.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            itl.setVisibility(View.GONE);
            return;
        }

        confirmationDialog.show();

    }

    private void onVerifyDetailsClick(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", preferences.getProviderId());
        map.put("type", String.valueOf(8));

        if (getOnlineStatus() == 2) {
            if (Patterns.EMAIL_ADDRESS.matcher(emailEtv.getText().toString()).matches()) {
                map.put("email", emailEtv.getText().toString());
                confirmationDialog.dismiss();
                emailAddress = emailEtv.getText().toString();
                requestOtp(map);
            } else {
                emailEtv.setError(getResources().getString(R.string.msg_please_enter_valid_email));
            }
        } else if (getOnlineStatus() == 1) {
            if (phoneEtv.getText().toString().trim().length() <= preferences.getMaxPhoneLength() && phoneEtv.getText().toString().trim().length() >= preferences.getMinPhoneLength()) {
                map.put("phone", phoneEtv.getText().toString());
                map.put("country_phone_code", preferences.getCountryPhoneCode());
                confirmationDialog.dismiss();
                phoneNumber = phoneEtv.getText().toString();
                requestOtp(map);
            } else {
                phoneEtv.setError(getResources().getString(R.string.msg_please_enter_valid_mobile_number) + " " + preferences.getMinPhoneLength() + getResources().getString(R.string.text_or) + preferences.getMaxPhoneLength() + " " + getResources().getString(R.string.text_digits));
            }
        } else if (getOnlineStatus() == 3) {
            if (Patterns.EMAIL_ADDRESS.matcher(emailEtv.getText().toString()).matches()) {
                if (phoneEtv.getText().toString().trim().length() <= preferences.getMaxPhoneLength() && phoneEtv.getText().toString().trim().length() >= preferences.getMinPhoneLength()) {
                    map.put("email", emailEtv.getText().toString());
                    map.put("phone", phoneEtv.getText().toString());
                    map.put("country_phone_code", preferences.getCountryPhoneCode());
                    confirmationDialog.dismiss();
                    emailAddress = emailEtv.getText().toString();
                    phoneNumber = phoneEtv.getText().toString();
                    requestOtp(map);
                } else {
                    phoneEtv.setError(getResources().getString(R.string.msg_please_enter_valid_mobile_number) + " " + preferences.getMinPhoneLength() + getResources().getString(R.string.text_or) + preferences.getMaxPhoneLength() + " " + getResources().getString(R.string.text_digits));
                }
            } else {
                emailEtv.setError(getResources().getString(R.string.msg_please_enter_valid_email));
            }
        }
    }

    private void onCancelConfirmation(View view) {
        updateServerStatus(false);
        confirmationDialog.dismiss();
    }

    /**
     * Requests the OTPs for the entered email and/or phone and shows the verification dialog
     *
     * @param hashMap - It holds the key and value parameters of the OTP request
     */
    private void requestOtp(HashMap<String, Object> hashMap) {
        AppUtils.showProgress(this, false);
        if (verifyAccountDialog != null && verifyAccountDialog.isShowing()) return;
        Call<OtpResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .verifyAdminOtp(hashMap);

        new RetryCallback<>(call, this, new Callback<OtpResponse>() {

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable e) {
                Logger.logThrowable(HomeActivity.this.className, e);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                if (apiManager.checkResponse(response)) {

                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        emailOtp = response.body().getOtpForEmail();
                        smsOtp = response.body().getOtpForSms();
                        if (getOnlineStatus() == 1) {
                            showOtpDialog(hashMap, "", getResources().getString(R.string.text_phone_otp), false);
                        } else if (getOnlineStatus() == 2) {
                            showOtpDialog(hashMap, "", getResources().getString(R.string.text_email_otp), false);
                        } else if (getOnlineStatus() == 3) {
                            showOtpDialog(hashMap, getResources().getString(R.string.text_email_otp), getResources().getString(R.string.text_phone_otp), true);
                        }
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), HomeActivity.this);
                    }
                }
            }
        }, () -> retryRequestOtp(hashMap)).enqueue();
    }

    private void retryRequestOtp(HashMap<String, Object> hashMap) {
        requestOtp(hashMap);
    }

    private void showOtpDialog(HashMap<String, Object> hashMap,
                               String secondOptionTitle,
                               String firstOptionTitle,
                               boolean isBoth) {
        if (verifyAccountDialog != null && verifyAccountDialog.isShowing())
            return;
        verifyAccountDialog = new OtpVerificationDialog(this,
                getResources().getString(R.string.text_verify_account),
                getResources().getString(R.string.msg_verify_detail),
                getResources().getString(R.string.text_ok),
                secondOptionTitle,
                firstOptionTitle, isBoth, 2, 2, false) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
                updateServerStatus(false);
            }

            @Override
            public void onSubmit(CustomFontEditTextView etOne, CustomFontEditTextView etTwo) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("provider_id", preferences.getProviderId());
                map.put("server_token", preferences.getServerToken());
                HashMap<String, String> header = new HashMap<>();
                if (getOnlineStatus() == 2) {

                    if (!TextUtils.isEmpty(emailOtp) && TextUtils.equals(etTwo.getText().toString(), emailOtp)) {

                        map.put("is_email_verified", true);
                        map.put("email", emailAddress);
                        verifyAccountDialog.dismiss();
                        updateProviderInfo(map);
                    } else {
                        etTwo.setError(getResources().getString(R.string.msg_email_otp_wrong));
                    }
                } else if (getOnlineStatus() == 1) {
                    if (!TextUtils.isEmpty(smsOtp) && TextUtils.equals(etTwo.getText().toString(), smsOtp)) {

                        map.put("is_phone_number_verified", true);
                        map.put("phone", phoneNumber);
                        verifyAccountDialog.dismiss();
                        updateProviderInfo(map);
                    } else {
                        etTwo.setError(getResources().getString(R.string.msg_sms_otp_wrong));
                    }
                } else if (getOnlineStatus() == 3) {
                    if (!TextUtils.isEmpty(emailOtp) && TextUtils.equals(etOne.getText().toString(), emailOtp)) {
                        if (!TextUtils.isEmpty(smsOtp) && TextUtils.equals(etTwo.getText().toString(), smsOtp)) {
                            map.put("is_phone_number_verified", true);
                            map.put("is_email_verified", true);
                            map.put("email", emailAddress);
                            map.put("phone", phoneNumber);
                            verifyAccountDialog.dismiss();
                            updateProviderInfo(map);
                        } else {
                            etTwo.setError(getResources().getString(R.string.msg_sms_otp_wrong));

                        }
                    } else {
                        etOne.setError(getResources().getString(R.string.msg_email_otp_wrong));
                    }
                }
            }

            @Override
            protected void onResend() {
                dismiss();
                requestOtp(hashMap);
            }
        };
        ImageView toolbarBackButton = verifyAccountDialog.findViewById(R.id.btnDialogAlertLeft);
        toolbarBackButton.setImageResource(R.drawable.ic_logout_stroke);
        verifyAccountDialog.show();
    }

    /**
     * in this case it hits the API called {@link ApiService#verifyProviderOtp(HashMap)}
     *
     * @param hashMap - HashMap with key-value pairs to hit with the Update provider information API to server
     *                Here Updating Provider Information
     */
    private void updateProviderInfo(HashMap<String, Object> hashMap) {
        AppUtils.showProgress(this, false);
        Call<IsSuccessResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .verifyProviderOtp(hashMap);

        new RetryCallback<>(call, this, new Callback<IsSuccessResponse>() {

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable e) {
                Logger.logThrowable(HomeActivity.class.getName(), e);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {

                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // Only what was verified is stored.
                        if (hashMap.containsKey("email")) {
                            preferences.setEmailVerified(true);
                            preferences.setEmail(emailAddress);
                        }
                        if (hashMap.containsKey("phone")) {
                            preferences.setPhoneVerified(true);
                            preferences.setPhone(phoneNumber);
                        }
                        AppUtils.showMessage(response.body().getStatusPhrase(), HomeActivity.this);
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), HomeActivity.this);
                    }

                }
            }
        }, () -> retryUpdateProviderInfo(hashMap)).enqueue();
    }

    private void retryUpdateProviderInfo(HashMap<String, Object> hashMap) {
        updateProviderInfo(hashMap);
    }

    /**
     * if the user has denied the background location permission
     */
    private void showBackgroundLocationDialog() {
        if (backgroundLocationDialog != null && backgroundLocationDialog.isShowing())
            return;
        backgroundLocationDialog = new CustomAlertDialog(this, getResources().getString(R.string.permission_background_location_title), getResources().getString(R.string.permission_background_location_message), getString(R.string.text_re_try)) {
            @Override
            public void onLeftClicked() {
                dismissOtherPermissionDialog();
                dismissBackgroundLocationDialog();
                finishAffinity();
            }

            @Override
            public void onRightClicked() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1002);
                }
                dismissOtherPermissionDialog();
                dismissBackgroundLocationDialog();
            }
        };
        if (!isFinishing()) {
            backgroundLocationDialog.show();
        }
    }

    /**
     * dismiss the background location dialog if it is showing
     */
    private void dismissBackgroundLocationDialog() {
        if (backgroundLocationDialog != null && backgroundLocationDialog.isShowing()) {
            backgroundLocationDialog.dismiss();
            backgroundLocationDialog = null;
        }
    }

    /**
     * dismiss the other permission dialog if it is showing
     */
    private void dismissOtherPermissionDialog() {
        if (otherPermissionDialog != null && otherPermissionDialog.isShowing()) {
            otherPermissionDialog.dismiss();
            otherPermissionDialog = null;
        }
    }

    private void fetchPinNotifications() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", preferences.getProviderId());
        map.put("type", 8);
        Call<PinNotificationResponse> call = ApiClient.getClient().create(ApiService.class).getNotificationList(map);

        new RetryCallback<>(call, this, new Callback<PinNotificationResponse>() {
            @Override
            public void onResponse(Call<PinNotificationResponse> call, Response<PinNotificationResponse> response) {
                pinNotifications.clear();
                unreadNotificationCount = 0;
                if (apiManager.checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        pinNotifications.addAll(response.body().getPinNotificationList());
                        for (int i = 0; i < pinNotifications.size(); i++) {
                            if (pinNotifications.get(i).getNotificationStatus() == 1) {
                                unreadNotificationCount++;
                            }
                        }
                        drawerAdapter.setNotificationCount(unreadNotificationCount - notificationCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<PinNotificationResponse> call, Throwable t) {
                Logger.logThrowable("HOME_FRAGMENT", t);
                AppUtils.dismissProgress();
            }
        }, this::fetchPinNotifications).enqueue();
    }

    private void requestNotificationPermission() {
        try {
            // Check if the notification permission is granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted, request it
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        Snackbar s = Snackbar.make(findViewById(android.R.id.content), String.format(String.format("Sample Cab can't post notifications without Notification permission", getString(R.string.app_name))), Snackbar.LENGTH_INDEFINITE);
                        s.setAction("Go To Settings", view -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                startActivity(intent);
                            }
                        }).show();

                    } else {
                        // Request the permission
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    }
                }
            }
        } catch (Exception exception) {
            System.out.println("error>>>>" + exception.getMessage());
        }
    }

    private void checkLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Show disclosure dialog only if it has not been shown yet
            if (locationDisclosureDialog == null || (!locationDisclosureDialog.isShowing() && !locationDialogShown)) {
                locationDialogShown = true;
                locationDisclosureDialog = new CustomAlertDialog(
                        this,
                        getString(R.string.title_alert_location_disclosure),
                        getString(R.string.msg_alert_location_disclosure),
                        getString(R.string.btn_allow_location)) {
                    @Override
                    public void onLeftClicked() {
                        finishAffinity();
                    }

                    @Override
                    public void onRightClicked() {
                        locationDisclosureDialog.dismiss();
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1001);
                    }
                };
                locationDisclosureDialog.show();
            } else {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1001);
            }
        } else {
            // FOREGROUND location granted – check BACKGROUND
            if (!hasLocationPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showBackgroundLocationDialog();
                }
            } else {
                // BACKGROUND granted – NOW check notifications
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // No notification permission yet – ask for it now
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                1003);
                        return; // wait for callback
                    }
                }

                // ALL permissions done (foreground + background + notifications)
                if (homeFragment != null) {
                    homeFragment.requestLocationUpdates();
                    homeFragment.requestBackgroundLocation();
                }
                requestOverlayPermission("946");
            }
        }
    }


    public void startUpdateService() {
        Intent intent = new Intent(this, QueenCarUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void replaceFragment(Fragment fragment, boolean addToBackstack, boolean v,
                                String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (v) {

            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        if (addToBackstack) transaction.addToBackStack(tag);
        transaction.replace(R.id.contain_frame, fragment, tag);
        transaction.commit();
    }

    public void stopUpdateService() {
        stopService(new Intent(this, QueenCarUpdateService.class));
    }

    public void requestOverlayPermission(String s) {
        System.out.println("wegere---->" + s);
        // check if we already  have permission to draw over other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(this, getString(R.string.text_permission_requried), getString(R.string.msg_app_overlay_permission), getString(R.string.text_yes)) {
                    @Override
                    public void onLeftClicked() {
                        this.dismiss();
                    }

                    @Override
                    public void onRightClicked() {
                        this.dismiss();
                        // if not construct intent to request permission
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        // request permission via start activity for result
                        startActivityForResult(intent, 36);
                    }
                };
                alertDialog.show();
            }
        }
    }


    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }


    private void onLocationTask(Task task) {
        if (task.isSuccessful()) firebaseAuth.getCurrentUser();
    }

    public void fetchProviderData(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("provider_id", preferences.getProviderId());
        map.put("server_token", preferences.getServerToken());

        map.put("app_version", getAppVersion());

        Call<ProviderDataResponse> call = ApiClient.getClient().create(ApiService.class).getProviderDetail(map);


        new RetryCallback<>(call, this, new Callback<ProviderDataResponse>() {
            @Override
            public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                System.out.println("aawyoooooo---->");
                if (apiManager.handleProviderData(response)) {
                    CurrentOrder.getInstance().setCurrency(response.body().getCurrency());
                    CurrentOrder.getInstance().setCountryId(response.body().getProvider().getCountryId());
                    checkProviderStatus(response.body().getProvider());
                    HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
                    setupDrawer(findViewById(R.id.rcvDrawer), findViewById(R.id.drawerLayout), toolbar, response.body());
                    if (response.body().getProvider().getWallet() < 0.0) {
                        showWalletWarning();
                    }
                    if (response.body().getProvider().getNotificationList().size() > 0) {
                        notificationCount = response.body().getProvider().getNotificationList().size();
                        CurrentOrder.getInstance().setNotificationReadCount(response.body().getProvider().getNotificationList());


                    }
                    if (homeFragment != null) homeFragment.refreshApprovalState();
                }

            }

            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                Logger.logThrowable(HomeActivity.class.getName(), t);
                AppUtils.dismissProgress();

                System.out.println("aawyoooooo---->11111");
            }
        }, () -> retryFetchProvider(name)).enqueue();
    }

    private void retryFetchProvider(String name) {
        fetchProviderData(name);
    }

    public void logRouteDistance() {
        try {
            String routeJson = "[\n" +
                    "  [\n" +
                    "    31.9724968,\n" +
                    "    35.9096907\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9725007,\n" +
                    "    35.9097529\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9725096,\n" +
                    "    35.909814\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9725229,\n" +
                    "    35.909885\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9725457,\n" +
                    "    35.90995\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9725699,\n" +
                    "    35.9100048\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9726205,\n" +
                    "    35.9100412\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.972676,\n" +
                    "    35.9100794\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9731745,\n" +
                    "    35.9100346\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9732114,\n" +
                    "    35.9099962\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9732442,\n" +
                    "    35.9099469\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9732748,\n" +
                    "    35.9098865\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9732995,\n" +
                    "    35.9098165\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9733206,\n" +
                    "    35.9097393\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9733419,\n" +
                    "    35.9096611\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9733644,\n" +
                    "    35.909585\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9733864,\n" +
                    "    35.9095157\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9734094,\n" +
                    "    35.9094468\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9734338,\n" +
                    "    35.909381\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9734617,\n" +
                    "    35.9093199\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9734916,\n" +
                    "    35.9092645\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9735207,\n" +
                    "    35.9092145\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9735517,\n" +
                    "    35.9091674\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9735881,\n" +
                    "    35.9091144\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9736319,\n" +
                    "    35.909055\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9736796,\n" +
                    "    35.9089915\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9737278,\n" +
                    "    35.9089281\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9737753,\n" +
                    "    35.9088652\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9738216,\n" +
                    "    35.9088039\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.973866,\n" +
                    "    35.9087452\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9739079,\n" +
                    "    35.9086899\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9739438,\n" +
                    "    35.9086437\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9739763,\n" +
                    "    35.9086009\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9744278,\n" +
                    "    35.9080685\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9744735,\n" +
                    "    35.9080112\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9745229,\n" +
                    "    35.9079494\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9745761,\n" +
                    "    35.9078863\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9746306,\n" +
                    "    35.9078217\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9746902,\n" +
                    "    35.907748\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9747497,\n" +
                    "    35.9076713\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9748091,\n" +
                    "    35.9075886\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9748687,\n" +
                    "    35.9075006\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9749284,\n" +
                    "    35.9074058\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9749902,\n" +
                    "    35.9073043\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9750529,\n" +
                    "    35.9071989\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9751164,\n" +
                    "    35.9070963\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.975181,\n" +
                    "    35.9069978\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9752476,\n" +
                    "    35.9068999\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9753121,\n" +
                    "    35.9068098\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9753786,\n" +
                    "    35.9067244\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9754359,\n" +
                    "    35.9066492\n" +
                    "  ],\n" +
                    "  [\n" +
                    "    31.9754845,\n" +
                    "    35.9065839\n" +
                    "  ]\n" +
                    "]";
            JSONArray jsonArray = new JSONArray(routeJson);
            double totalDistance = 0;
            for (int i = 0; i < jsonArray.length() - 1; i++) {
                JSONArray coord1 = jsonArray.getJSONArray(i);

                JSONArray coord2 = jsonArray.getJSONArray(i + 1);
                double lat1 = coord1.getDouble(0);
                double lon1 = coord1.getDouble(1);
                Log.e("TAG_LOCATION", "Previous ======>>>>>" + lat1 + " ==== " + lon1);
                double lat2 = coord2.getDouble(0);
                double lon2 = coord2.getDouble(1);
                Log.e("TAG_LOCATION", "NEW ======>>>>>" + lat2 + " ==== " + lon2);
                android.location.Location loc1 = new android.location.Location("");
                loc1.setLatitude(lat1);
                loc1.setLongitude(lon1);

                android.location.Location loc2 = new android.location.Location("");
                loc2.setLatitude(lat2);
                loc2.setLongitude(lon2);

                float distanceInMeters = loc1.distanceTo(loc2);
                totalDistance = totalDistance + (double) distanceInMeters;
                System.out.println("Distance between coordinates " + i + " and " + (i + 1) + ": " + distanceInMeters + " meters");
            }
            Log.e("TAG_TOTAL_DISTANCE", "======>>>>>" + totalDistance + "======>>>>>" + (totalDistance / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class NewOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle = intent.getBundleExtra("new_order");
                Log.e("BROADCASTLIS", "=====>>>>>>2222===>" + TextUtils.isEmpty(intent.getAction()));
                switch (intent.getAction()) {
                    case "edelivery.provider.NEW_ORDER":
                        Log.e("BROADCASTLIS", "=====>>>>>>2222");
                        // open accept rejected screen
                        if (preferences.isOnline()) {
                            onNewOrderReceived(intent);
                        }
                }
            }
        }
    }

}
