/*
 * Lets a provider view their stored account details and, after switching into edit mode, change
 * them and send them to the server. Fields start filled from the preferences session and
 * read-only. The toolbar icon first unlocks editing and then validates the form. Depending on
 * getOnlineStatus, it either saves directly or first requests one-time codes that the user must
 * enter in a dialog. Selecting a service mode loads delivery types, and a delivery-type chip loads
 * services, each as chips. The photo flow passes through permission checks, camera or gallery,
 * compression and upload. Account deletion clears the session and returns to login.
 */
package com.galvofen;

import android.Manifest;
import com.theartofdev.edmodo.cropper.CropImage;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontRadioButton;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.ProviderTime;
import com.galvofen.models.datamodels.Service;
import com.galvofen.models.responsemodels.DeliveryTypeListResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OtpResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.responsemodels.ServiceListResponse;
import com.queencar2.driver.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.CustomAlertDialog;
import app.dialog.OtpVerificationDialog;
import app.dialog.PhotoPickerDialog;

import app.core.AppUtils;
import app.core.ImageCompressTask;
import app.core.ImageFileHelper;
import app.core.InputValidator;
import app.core.Logger;
import app.core.ThemeUtils;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import app.network.ResponseParser;

/**
 * Shows and lets the provider edit their account: name, phone, address, photo,
 * delivery types, services, password and account deletion.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Both confirmation dialogs are created lazily, and set back to null when dismissed, so a
     * later show builds a fresh dialog.
     */
    private CustomAlertDialog cameraPermissionDialog, deleteAccountDialog;
    private OtpVerificationDialog otpDialog;
    /**
     * Holds the services from the last successful service-list response, in chip order;
     * saveProfile indexes it by checked chip id.
     */
    private final ArrayList<Service> services = new ArrayList<>();
    /**
     * Path of the compressed photo to upload; while empty, saveProfile sends no image part.
     */
    private String profileImagePath;
    private String password;
    private String phoneNumber;
    /**
     * Codes returned by the server's OTP response; the dialog compares typed input against these
     * locally.
     */
    private String emailOtp, smsOtp;
    private com.google.android.gms.maps.model.LatLng location;
    /**
     * Target or source of the picked photo; it must outlive the camera activity because the camera
     * result carries no data when EXTRA_OUTPUT is set.
     */
    private Uri photoUri;
    private ImageFileHelper photoFileManager;

    // view holders
    private CustomFontTextView changePasswordView, addVehicleView, serviceTypeLabel;
    private CustomFontRadioButton deliveryRadioButton, serviceRadioButton;
    private CustomFontEditTextView firstName, lastName, address, phone, countryCode, zipCode, newPassword, confirmPassword;
    private ImageView profileImageView;
    private TextView deleteAccountView;
    private androidx.cardview.widget.CardView profileImageSelectCard;
    private LinearLayout changePasswordLayout;
    private androidx.appcompat.widget.LinearLayoutCompat deliveryTypesLayout;
    private ScrollView scrollView;
    private ChipGroup deliveryTypeChipGroup, servicesChipGroup;
    private RadioGroup serviceRadioGroup;
    private TextInputLayout addressLayout, zipCodeLayout;

    // Opens the location picker and receives the picked address
    ActivityResultLauncher<Intent> pickLocationLauncher =

            registerForActivityResult(

                    new ActivityResultContracts

                            .StartActivityForResult(),

                    result -> onLocationPicked(result)

            );

    /**
     * Order matters here: views must be found before listeners, enable state or data are applied
     * to them. The form starts read-only, and the phone length cap is set before the stored phone
     * is filled in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initToolbar();
        setTitle(getResources().getString(R.string.text_profile));

        setupRightIcon(R.drawable.ic_edit, this);
        initViews();
        setListeners();

        photoFileManager = new ImageFileHelper(this);
        setFieldsEnabled(false);
        setAddressVisible(preferences.isAddressEnabled());
        setPhoneLengthLimit(preferences.getMaxPhoneLength());
        populateProfileData();
        hideChangePasswordLink();

    }

    /**
     * Caps the phone field length.
     */
    private void setPhoneLengthLimit(int maxLength) {
        // Replacing the whole filter array drops any filters the phone field had before, so the
        // length cap is its only filter.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        phone.setFilters(filterArray);
    }

    /**
     * Enables or disables all edit-related fields together.
     * @param enabled true to allow editing, false to make read-only
     */
    private void setFieldsEnabled(boolean enabled) {
        // Phone, country code and the change-password link stay disabled in both modes, so only
        // the other fields follow the edit flag.
        firstName.setEnabled(enabled);
        phone.setEnabled(false);

        lastName.setEnabled(enabled);
        address.setEnabled(enabled);
        countryCode.setEnabled(false);
        zipCode.setEnabled(enabled);
        newPassword.setEnabled(enabled);
        confirmPassword.setEnabled(enabled);
        changePasswordView.setEnabled(false);

        serviceRadioButton.setEnabled(enabled);
        deliveryRadioButton.setEnabled(enabled);

        firstName.setFocusableInTouchMode(enabled);
        phone.setFocusableInTouchMode(false);
        lastName.setFocusableInTouchMode(enabled);
        // The address is never focusable, so a tap cannot type into it. The click listener set in
        // setListeners opens the location picker instead, and it only fires while the field is
        // enabled, that is in edit mode.
        address.setFocusableInTouchMode(false);
        countryCode.setFocusableInTouchMode(enabled);
        zipCode.setFocusableInTouchMode(enabled);
        newPassword.setFocusableInTouchMode(enabled);
        confirmPassword.setFocusableInTouchMode(enabled);

        // The photo card only reacts to taps in edit mode; passing null removes the listener
        // again.
        if (enabled) {
            profileImageSelectCard.setOnClickListener(this);
        } else {
            profileImageSelectCard.setOnClickListener(null);
        }

        // Login type 2 hides the delivery-type section entirely; populateProfileData and
        // setListeners also skip loading delivery types for it.
        if (preferences.getLoginType() == 2) {
            deliveryTypesLayout.setVisibility(View.GONE);
        }
        addVehicleView.setVisibility(View.GONE);

        // Chips may already exist from an earlier load, so their enabled state is synced with the
        // mode here. Chips built later copy it from the radio buttons instead.
        for (int i = 0; i < deliveryTypeChipGroup.getChildCount(); i++) {
            final View chip = deliveryTypeChipGroup.getChildAt(i);
            chip.setEnabled(enabled);
        }
        for (int i = 0; i < servicesChipGroup.getChildCount(); i++) {
            final View chip = servicesChipGroup.getChildAt(i);
            chip.setEnabled(enabled);
        }
    }

    /**
     * Builds a chip for each available delivery type and checks saved ones.
     * @param types list of delivery type ids
     */
    private void populateDeliveryTypes(ArrayList<Integer> types) {
        // Old chips are cleared first, so an empty or null list leaves the group empty with no
        // listener change.
        deliveryTypeChipGroup.removeAllViews();
        if (types != null && !types.isEmpty()) {
            // Starts as an empty list so that, if the stored JSON fails to parse and the exception
            // is caught, no chip is restored as checked.
            ArrayList<Integer> savedList = new ArrayList<>();

            try {
                Type listType = new TypeToken<ArrayList<Integer>>() {
                }.getType();
                Gson gson = new Gson();
                savedList = gson.fromJson(preferences.getDeliveryTypes(), listType);
                if (savedList == null) {
                    savedList = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i) != null) {
                    final Chip chip = new Chip(this);
                    // The chip id is the delivery type id itself, so getCheckedChipIds in
                    // saveProfile yields type ids directly, and onDeliveryTypeChecked receives
                    // one.
                    chip.setId(types.get(i));
                    // The label comes from a string resource named after the id: type 3 looks up
                    // text_delivery_type_3. If no such resource exists, getIdentifier returns 0
                    // and getString throws, so the catch gives the chip an empty label.
                    String textKeyName = "text_delivery_type_" + types.get(i);
                    try {
                        int resId = getResources().getIdentifier(textKeyName, "string", getPackageName());
                        System.out.println("tag--->" + getString(resId));
                        chip.setText(getString(resId));
                        // A resolved label of Taxi, in any letter case, is shown as the economy
                        // string instead.
                        if (getString(resId).equalsIgnoreCase("Taxi")) {
                            chip.setText(R.string.economy);
                        }
                    } catch (Exception e) {
                        chip.setText(getString(R.string.text_empty_string));
                    }
                    chip.setCheckable(true);
                    chip.setCheckedIconVisible(false);
                    // New chips take their enabled state from the delivery radio button, which
                    // setFieldsEnabled toggles with edit mode.
                    chip.setEnabled(deliveryRadioButton.isEnabled());
                    chip.setTextColor(AppCompatResources.getColorStateList(this, R.color.text_chip_state_list));
                    chip.setChipBackgroundColor(AppCompatResources.getColorStateList(this, R.color.bg_chip_state_list));
                    chip.setShapeAppearanceModel(
                            ShapeAppearanceModel.builder()
                                    .setAllCornerSizes(18.0F)
                                    .build());

                    deliveryTypeChipGroup.addView(chip);
                }

            }

            // In service mode only one delivery type can be checked at a time; in delivery mode
            // several can.
            deliveryTypeChipGroup.setSingleSelection(serviceRadioButton.isChecked());
            // Null ids created no chip, so a separate child counter keeps chips and ids aligned.
            // For types [1, null, 4], child 0 gets id 1 and child 1 gets id 4.
            int childIndex = 0;
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i) != null) {
                    ((Chip) deliveryTypeChipGroup.getChildAt(childIndex++)).setChecked(savedList.contains(types.get(i)));
                }
            }
            // The listener is attached only after saved selections are restored, so restoring them
            // does not trigger service loads.
            deliveryTypeChipGroup.setOnCheckedChangeListener((group, checkedId) -> onDeliveryTypeChecked(group, checkedId));
        }

    }

    /**
     * Loads user information from preferences into fields.
     */
    private void populateProfileData() {
        // Fills the form from values cached in preferences rather than from a server call.
        firstName.setText(preferences.getFirstName());
        phone.setText(preferences.getPhone());
        lastName.setText(preferences.getLastName());
        address.setText(preferences.getAddress());
        countryCode.setText(preferences.getCountryPhoneCode());
        zipCode.setText(preferences.getZipcode());

        // Value 1 means delivery mode, matching the 1 or 2 that saveProfile and loadDeliveryTypes
        // send. Service mode always shows the address, while delivery mode follows the stored
        // address setting.
        if (preferences.getServiceDeliveryType() == 1) {
            deliveryRadioButton.setChecked(true);
            serviceTypeLabel.setVisibility(View.GONE);
            setAddressVisible(preferences.isAddressEnabled());
        } else {
            serviceRadioButton.setChecked(true);
            setAddressVisible(true);
        }

        // Seeds the business location from the stored coordinates, so saving without picking a new
        // address keeps them.
        location = new LatLng(preferences.getLatitude(), preferences.getLongitude());
        // The default user drawable appears while loading, and also when the URL fails or is
        // missing.
        Glide.with(this)
                .load(preferences.getProfileImageUrl())
                        .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.man_user, null))
                                .error(ResourcesCompat.getDrawable(getResources(), R.drawable.man_user, null))
                                        .into(profileImageView);

        if (preferences.getLoginType() != 2) {
            loadDeliveryTypes();
        }

    }

    /**
     * Builds a chip for each available service and checks saved ones.
     * @param serviceList services to show
     */
    private void populateServices(ArrayList<Service> serviceList) {
        // Service chips are rebuilt on every successful service-list load for a delivery type.
        servicesChipGroup.removeAllViews();

        if (serviceList != null && !serviceList.isEmpty()) {
            // The label is revealed only when there is at least one service to show.
            // onServiceTypeChecked hides it again for delivery mode.
            serviceTypeLabel.setVisibility(View.VISIBLE);
            ArrayList<Service> savedServiceList = new ArrayList<>();
            // An empty stored JSON string skips parsing, so no service chip starts checked.
            if (!preferences.getServicesJson().isEmpty()) {
                try {
                    Type listType = new TypeToken<ArrayList<Service>>() {
                    }.getType();
                    Gson gson = new Gson();
                    savedServiceList = gson.fromJson(preferences.getServicesJson(), listType);
                    // If the first stored entry has no id, the whole saved list is dropped, which
                    // keeps the id comparison below from calling equalsIgnoreCase on null.
                    if (!savedServiceList.isEmpty() && savedServiceList.get(0).getId() == null) {
                        savedServiceList = new ArrayList<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < serviceList.size(); i++) {
                final Chip chip = new Chip(this);
                // Unlike delivery chips, a service chip's id is its position in the list. With
                // three services, checking the third chip gives id 2, and saveProfile sends
                // services.get(2).getId().
                chip.setId(i);
                chip.setText(serviceList.get(i).getDeliveryName());
                chip.setCheckable(true);
                chip.setCheckedIconVisible(false);
                // Saved and offered services are matched by id, ignoring letter case.
                for (Service service : savedServiceList) {
                    if (service.getId().equalsIgnoreCase(serviceList.get(i).getId())) {
                        chip.setChecked(true);
                        break;
                    }
                }

                chip.setEnabled(serviceRadioButton.isEnabled());
                chip.setTextColor(AppCompatResources.getColorStateList(this, R.color.text_chip_state_list));
                chip.setChipBackgroundColor(AppCompatResources.getColorStateList(this, R.color.bg_chip_state_list));
                chip.setShapeAppearanceModel(
                        ShapeAppearanceModel.builder()
                                .setAllCornerSizes(18.0F)
                                .build());

                servicesChipGroup.addView(chip);
            }

        }

    }

    /**
     * Opens the system share sheet with the referral code.
     */
    private void shareReferralCode() {
        // Plain-text ACTION_SEND shown through a chooser, so the user picks the target app each
        // time.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getResources().getString(R.string.msg_use_referral_code) + " " + preferences.getReferralCode();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.msg_share_referral)));
    }

    /**
     * Creates an empty image file for the camera app to write into; the result returns to
     * onActivityResult with request code 2.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = photoFileManager.createImageFile();

        Uri photoURI;
        // From Android N on, exposing a file URI to another app throws, so a FileProvider content
        // URI is used instead, with the package name as authority and read and write grants. Older
        // versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoURI = Uri.fromFile(photoFile);
        }

        photoUri = photoURI;
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Sends the edited profile to the server (photo plus form fields).
     */
    private void saveProfile(String socialId) {
        // Every field goes as a multipart text part, so the photo can travel in the same request.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("server_token", ApiClient.textBody(preferences.getServerToken()));
        params.put("provider_id", ApiClient.textBody(preferences.getProviderId()));
        params.put("first_name", ApiClient.textBody(firstName.getText().toString()));
        params.put("last_name", ApiClient.textBody(lastName.getText().toString()));
        params.put("phone", ApiClient.textBody(phone.getText().toString()));
        params.put("address", ApiClient.textBody(address.getText().toString()));
        params.put("zipcode", ApiClient.textBody(zipCode.getText().toString()));
        // location is null if the picker returned an address without coordinates; the business
        // coordinates are then left out.
        if (location != null) {
            params.put("business_latitude", ApiClient.textBody(location.latitude));
            params.put("business_longitude", ApiClient.textBody(location.longitude));
        }
        // These flags are set to true by the OTP dialog just before it calls this method.
        params.put("is_phone_number_verified", ApiClient.textBody(preferences.isPhoneVerified()));
        params.put("is_email_verified", ApiClient.textBody(preferences.isEmailVerified()));
        // Service mode is 1 for delivery and 2 for service, which is the same scheme as
        // loadDeliveryTypes.
        params.put("service_delivery_type", ApiClient.textBody(deliveryRadioButton.isChecked() ? 1 : 2));
        // Because delivery chip ids are the type ids, this sends the ids of the checked types as
        // JSON.
        params.put("delivery_types", ApiClient.jsonBody(deliveryTypeChipGroup.getCheckedChipIds()));
        // Takes the id of the last checked service chip, or -1 when none is checked; -1 or an
        // empty services list leaves service_id out.
        int serviceId = -1;
        for (int id : servicesChipGroup.getCheckedChipIds()) {
            serviceId = id;
        }

        if (serviceId >= 0 && !services.isEmpty()) {
            params.put("service_id", ApiClient.textBody(services.get(serviceId).getId()));
        }

        // Provider hours are not edited here; the stored JSON is parsed and sent back as is. If
        // parsing throws, the field is omitted.
        try {
            Type listType = new TypeToken<ArrayList<ProviderTime>>() {
            }.getType();
            Gson gson = new Gson();
            params.put("provider_time", ApiClient.jsonBody(gson.fromJson(preferences.getProviderTimeJson(), listType)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The login method is decided by whether a social id is stored, not by the socialId
        // parameter. That parameter is only handed on to the retry.
        if (TextUtils.isEmpty(preferences.getSocialId())) {
            params.put("social_id", ApiClient.textBody(""));
            params.put("login_by", ApiClient.textBody("manual"));
        } else {
            params.put("social_id", ApiClient.textBody(preferences.getSocialId()));
            params.put("login_by", ApiClient.textBody("social"));
        }

        AppUtils.showProgress(this, false);
        // The image part is only attached once a compressed photo path exists; otherwise null is
        // passed and only the text fields go.
        Call<ProviderDataResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .updateProvider(TextUtils.isEmpty(profileImagePath) ? null : ApiClient.filePart(profileImagePath, "image_url"), params);
        // RetryCallback gets a retry action that rebuilds the whole request from the current form
        // values.
        new RetryCallback<>(call, this, new Callback<ProviderDataResponse>() {
            @Override
            public void onResponse(Call<ProviderDataResponse> call1, Response<ProviderDataResponse> response) {
                // The saved profile is stored in the session, so the screen shows it when opened again.
                if (apiManager.handleProviderData(response)) {
                    AppUtils.showMessage(response.body().getStatusPhrase(), ProfileActivity.this);
                    // A successful save closes the screen.
                    onBackPressed();
                } else if (response.body() != null) {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ProfileActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }
        }, () -> retrySaveProfile(socialId)).enqueue();
    }

    /**
     * Hiding the address always makes the zip code visible, but showing the address leaves the zip
     * code's visibility unchanged.
     */
    private void setAddressVisible(boolean visible) {
        if (visible) {
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
            zipCodeLayout.setVisibility(View.VISIBLE);
        }

    }

    private void hideChangePasswordLink() {
        if (TextUtils.isEmpty(preferences.getSocialId())) {
            changePasswordView.setVisibility(View.GONE);
        } else {
            changePasswordView.setVisibility(View.GONE);
        }

    }

    /**
     * The gallery result returns to onActivityResult with request code 1, which leads to
     * onGalleryResult.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);

    }

    /**
     * Nulling the field after dismissing lets showDeleteAccountDialog build a new dialog next
     * time.
     */
    private void dismissDeleteAccountDialog() {
        if (deleteAccountDialog != null && deleteAccountDialog.isShowing()) {
            deleteAccountDialog.dismiss();
            deleteAccountDialog = null;
        }

    }

    private void dismissCameraDialog() {
        if (cameraPermissionDialog != null && cameraPermissionDialog.isShowing()) {
            cameraPermissionDialog.dismiss();
            cameraPermissionDialog = null;
        }

    }

    /**
     * Explains why the camera and storage permissions are needed.
     */
    private void showCameraPermissionDialog() {
        // Returns early so repeated permission denials do not stack several dialogs.
        if (cameraPermissionDialog != null && cameraPermissionDialog.isShowing()) {
            return;
        }

        cameraPermissionDialog = new CustomAlertDialog(this, getResources().getString(R.string.text_attention),
                getResources().getString(R.string.msg_reason_for_camera_permission), getString(R.string.text_re_try)) {
            @Override
            public void onLeftClicked() {
                dismissCameraDialog();
            }

            @Override
            public void onRightClicked() {
                // Asks again with request code 3, the same code checkPhotoPermissionsAndPick uses,
                // so the answer goes through handlePermissionResult. The storage permission
                // depends on the API level: image-media access on Android 13 and later, external
                // storage before that.
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{ Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                dismissCameraDialog();
            }
        };
        cameraPermissionDialog.show();

    }

    private void showDeleteAccountDialog() {
        // Showing a dialog while the activity is finishing would fail, so nothing is shown then.
        if (!isFinishing()) {
            if (deleteAccountDialog != null && deleteAccountDialog.isShowing()) {
                return;
            }

            deleteAccountDialog = new CustomAlertDialog(this, getString(R.string.text_delete_account),
                    getString(R.string.msg_are_you_sure_delete_account), getString(R.string.text_yes)) {
                @Override
                public void onLeftClicked() {
                    dismissDeleteAccountDialog();
                }

                @Override
                public void onRightClicked() {
                    // The dialog is dismissed before the request starts, so the progress indicator
                    // is not hidden behind it.
                    dismissDeleteAccountDialog();

                    deleteAccount();
                }
            };

            deleteAccountDialog.show();
        }
    }

    /**
     * Permanently deletes the account after the user confirms.
     */
    private void deleteAccount() {
        // The request sends the session token, provider and social ids, and the password field's
        // current value.
        AppUtils.showProgress(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", preferences.getServerToken());
        map.put("provider_id", preferences.getProviderId());
        map.put("social_id", preferences.getSocialId());
        map.put("password", password);


        Call<IsSuccessResponse> deleteAccountCall = ApiClient.getClient()
                .create(ApiService.class)
                .deleteAccount(map);
        new RetryCallback<>(deleteAccountCall, this, new Callback<IsSuccessResponse>() {
            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                AppUtils.dismissProgress();
                // Only a successful response both clears the stored session and signs out of
                // Firebase before going to login. An error response shows its message and leaves
                // the user signed in.
                if (ResponseParser.getInstance().checkResponse(response) && response.body() != null) {
                    if (response.body().isSuccess()) {
                        preferences.clearSession();
                        firebaseAuth.signOut();
                        goLogin();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ProfileActivity.this);
                    }
                }

            }

            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }
        }, () -> deleteAccount()).enqueue();

    }

    /**
     * The toolbar icon has two roles. While fields are read-only (firstName disabled), it switches
     * to edit mode and becomes a save icon. Once editing, it validates and saves.
     */
    private void onSaveClicked() {
        if (!firstName.isEnabled()) {
            setFieldsEnabled(true);
            setupRightIcon(R.drawable.ic_save, this);
        } else {
            if (!validateForm()) {
                return;
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", preferences.getProviderId());
            // Every OTP request here carries type 8 together with the provider id.
            map.put("type", String.valueOf(8));
            // The verification mode from getOnlineStatus selects the flow: 2 verifies email only,
            // 1 the phone only, 3 both. Modes 1 and 3 add the phone and country code so the server
            // can send an SMS. Any other value saves without verification.
            switch (getOnlineStatus()) {
                case 2:
                    requestOtp(map);
                    break;
                case 1:
                    map.put("phone", phone.getText().toString());
                    map.put("country_phone_code", countryCode.getText().toString());
                    requestOtp(map);
                    break;
                case 3:
                    map.put("phone", phone.getText().toString());
                    map.put("country_phone_code", countryCode.getText().toString());
                    requestOtp(map);
                    break;
                default:
                    saveProfile("");
                    break;
            }

        }

    }

    /**
     * Loads the available delivery types for the selected service type.
     */
    private void loadDeliveryTypes() {
        // The selected radio button picks the list: 1 for delivery mode, 2 for service mode.
        AppUtils.showProgress(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", preferences.getServerToken());
        map.put("provider_id", preferences.getProviderId());
        map.put("service_delivery_type", deliveryRadioButton.isChecked() ? 1 : 2);
        Call<DeliveryTypeListResponse> deliveryType = ApiClient.getClient()
                .create(ApiService.class)
                .getDeliveryTypeList(map);
        new RetryCallback<>(deliveryType, this, new Callback<DeliveryTypeListResponse>() {
            @Override
            public void onResponse(Call<DeliveryTypeListResponse> call, Response<DeliveryTypeListResponse> response) {
                AppUtils.dismissProgress();
                if (apiManager.checkResponse(response) && response.body() != null) {
                    // On success, the add-vehicle notice is hidden and chips are built. On a
                    // failure answer the chips are cleared and the server's status phrase is shown
                    // in that notice.
                    if (response.body().isSuccess()) {
                        addVehicleView.setVisibility(View.GONE);
                        populateDeliveryTypes(response.body().getDeliveryTypeList());
                    } else {
                        deliveryTypeChipGroup.removeAllViews();
                        addVehicleView.setVisibility(View.VISIBLE);
                        addVehicleView.setText(response.body().getStatusPhrase());
                    }
                }

            }

            @Override
            public void onFailure(Call<DeliveryTypeListResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }
        }, () -> loadDeliveryTypes()).enqueue();
    }

    /**
     * Requests OTPs and shows the verification dialog for the configured verification type.
     */
    private void requestOtp(HashMap<String, Object> params) {
        // The same params map is reused by onResend and by the retry, so every new request asks
        // for codes of the same kind.
        AppUtils.showProgress(this, false);
        Call<OtpResponse> verifyPhoneEmailCall = ApiClient.getClient()
                .create(ApiService.class)
                .verifyAdminOtp(params);
        new RetryCallback<>(verifyPhoneEmailCall, this, new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call1, Response<OtpResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // Any earlier codes are replaced, so after a resend only the newest codes
                        // are accepted.
                        emailOtp = response.body().getOtpForEmail();
                        smsOtp = response.body().getOtpForSms();

                        // Mode 3 shows two inputs, the first for the email code and the second for
                        // the phone code. Modes 1 and 2 use only the second input.
                        switch (getOnlineStatus()) {
                            case 2:
                                showOtpDialog(params, "", getResources().getString(R.string.text_email_otp), false);
                                break;
                            case 1:
                                showOtpDialog(params, "", getResources().getString(R.string.text_phone_otp), false);
                                break;
                            case 3:
                                showOtpDialog(params, getResources().getString(R.string.text_email_otp),
                                        getResources().getString(R.string.text_phone_otp), true);
                                break;
                        }

                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), ProfileActivity.this);
                    }
                }

            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }
        }, () -> retryOtpRequest(params)).enqueue();
    }

    private void showOtpDialog(HashMap<String, Object> params, String firstEditTextHint, String secondEditTextHint, boolean editTextVisibility) {
        // Returns while a dialog is open; a resend refreshes the stored codes but does not open a
        // second dialog.
        if (otpDialog != null && otpDialog.isShowing()) {
            return;
        }

        otpDialog = new OtpVerificationDialog(this, getResources().getString(R.string.text_verify_detail), getResources().getString(R.string.msg_verify_detail), getResources().getString(R.string.text_ok),
                firstEditTextHint, secondEditTextHint, editTextVisibility, 2, 2, false) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onSubmit(CustomFontEditTextView firstEditTextView, CustomFontEditTextView secondEditTextView) {
                HashMap<String, Object> filterMap = new HashMap<>();
                phoneNumber = phone.getText().toString();
                // Checking happens on the device against the codes from the response, with no
                // further server call. A match sets the verified flag or flags, closes the dialog
                // and saves.
                switch (getOnlineStatus()) {
                    case 1:
                        if (!TextUtils.isEmpty(smsOtp) && TextUtils.equals(secondEditTextView.getText().toString(), smsOtp)) {
                            preferences.setPhoneVerified(true);
                            dismiss();
                            saveProfile("");
                        } else {
                            secondEditTextView.setError(getResources().getString(R.string.msg_sms_otp_wrong));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(emailOtp) && TextUtils.equals(secondEditTextView.getText().toString(), emailOtp)) {
                            preferences.setEmailVerified(true);
                            dismiss();
                            saveProfile("");
                        } else {
                            secondEditTextView.setError(getResources().getString(R.string.msg_email_otp_wrong));
                        }
                        break;
                    case 3:
                        // The email code is checked first, so when both are wrong only the email
                        // field shows an error.
                        if (!TextUtils.isEmpty(emailOtp) && TextUtils.equals(firstEditTextView.getText().toString(), emailOtp)) {
                            if (!TextUtils.isEmpty(smsOtp) && TextUtils.equals(secondEditTextView.getText().toString(), smsOtp)) {
                                preferences.setEmailVerified(true);
                                preferences.setPhoneVerified(true);
                                dismiss();
                                saveProfile("");
                            } else {
                                secondEditTextView.setError(getResources().getString(R.string.msg_sms_otp_wrong));
                            }
                        } else {
                            firstEditTextView.setError(getResources().getString(R.string.msg_email_otp_wrong));
                        }

                }

            }

            @Override
            protected void onResend() {
                // Requests new codes with the original params; the open dialog stays and now
                // checks against the replaced codes.
                requestOtp(params);
            }


        };


        otpDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous photo and path stay in place.
        if (resultCode == RESULT_OK) {
            // Request codes 1 and 2 come from openGallery and launchCamera; 203 is routed to the
            // crop handler.
            switch (requestCode) {
                case 1:
                    onGalleryResult(data);
                    break;
                case 2:
                    onCameraResult();
                    break;
                case 203:
                    handleImageResult(resultCode, data);
                    break;
            }

        }

    }

    private void handleImageResult(int resultCode, Intent data) {
        // Reads the image URI from the returned intent, stores it, and compresses the file it
        // points to. The preview is only updated once compression reports its output path.
        Uri imageUri = CropImage.getPickImageResultUri(this, data);
        switch (resultCode) {
            case RESULT_OK:
                photoUri = imageUri;
                profileImagePath = imageUri.getPath();

                ImageCompressTask imageCompressTask = new ImageCompressTask(ProfileActivity.this);
                imageCompressTask.setCallback(new ImageCompressTask.Callback() {
                    @Override
                    public void onImageCompressed(String imagePath) {
                        profileImagePath = imagePath;
                        Glide.with(ProfileActivity.this)
                                .load(photoUri)
                                .into(profileImageView);
                    }
                }).execute(new String[]{profileImagePath});

                break;
            case 204:
                AppUtils.showToast("Error!", this);
                break;
        }
    }

    /**
     * Looks up every view the other methods use. It has to run before setListeners,
     * setFieldsEnabled or populateProfileData, all of which touch these fields.
     */
    protected void initViews() {
        firstName = findViewById(R.id.etProfileFirstName);
        lastName = findViewById(R.id.etProfileLastName);
        address = findViewById(R.id.etProfileAddress);
        phone = findViewById(R.id.etProfileMobileNumber);
        countryCode = findViewById(R.id.etProfileCountryCode);
        zipCode = findViewById(R.id.etProfileZipCode);
        profileImageView = findViewById(R.id.ivProfileImage);
        profileImageSelectCard = findViewById(R.id.ivProfileImageSelect);
        newPassword = findViewById(R.id.etNewPassword);
        confirmPassword = findViewById(R.id.etConfirmPassword);
        zipCodeLayout = findViewById(R.id.tilProfileZipCode);
        addressLayout = findViewById(R.id.tilProfileAddress);
        changePasswordLayout = findViewById(R.id.llChangePassword);
        changePasswordView = findViewById(R.id.tvChangePassword);
        serviceRadioGroup = findViewById(R.id.rgService);
        deliveryRadioButton = findViewById(R.id.rbDelivery);
        serviceRadioButton = findViewById(R.id.rbService);
        scrollView = findViewById(R.id.scrollView);
        deliveryTypesLayout = findViewById(R.id.llDeliveryTypes);
        deliveryTypeChipGroup = findViewById(R.id.cgService);
        servicesChipGroup = findViewById(R.id.cgServicesList);
        addVehicleView = findViewById(R.id.tvAddVehicle);
        serviceTypeLabel = findViewById(R.id.tvServiceTypeLabel);
        TextView referralCodeView = findViewById(R.id.tvReferralCode);
        deleteAccountView = findViewById(R.id.tvDeleteAccount);
        referralCodeView.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeUtils.tintedDrawable(R.drawable.ic_share_stroke, this), null, null, null);
        // The referral card shows the share prompt followed by the stored code; tapping it opens
        // the share sheet through onClick.
        referralCodeView.setText(String.format("%s %s", getString(R.string.msg_share_referral), preferences.getReferralCode()));
        findViewById(R.id.cvReferral).setOnClickListener(this);

    }

    /**
     * Validates the form before saving.
     * @return true if all required fields are valid. false on any failure.
     */
    protected boolean validateForm() {
        // The checks form one else-if chain, so only the first failing field gets an error and
        // focus. The form is valid when no message was set.
        String errorMessage = null;
        View errorView = null;

        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            errorMessage = getResources().getString(R.string.msg_please_enter_valid_name);
            firstName.setError(errorMessage);
            errorView = firstName;
            errorView.requestFocus();

        } else if (TextUtils.isEmpty(lastName.getText().toString().trim())) {
            errorMessage = getResources().getString(R.string.msg_please_enter_valid_name);
            lastName.setError(errorMessage);
            errorView = lastName;
            errorView.requestFocus();

        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            errorMessage = getResources().getString(R.string.msg_please_enter_valid_mobile_number);
            phone.setError(errorMessage);
            errorView = phone;
            errorView.requestFocus();

        } else if (!(phone.getText().toString().trim().length() <= preferences.getMaxPhoneLength() && phone.getText().toString().trim().length() >= preferences.getMinPhoneLength())) {
            errorMessage = getResources().getString(R.string.msg_please_enter_valid_mobile_number) + " "
                    + preferences.getMinPhoneLength() + getResources().getString(R.string.text_or) + preferences.getMaxPhoneLength() + " " + getResources().getString(R.string.text_digits);
            phone.setError(errorMessage);
            errorView = phone;
            errorView.requestFocus();

        } else if (!InputValidator.isValidPhone(countryCode.getText().toString(), phone.getText().toString())) {
            AppUtils.showToast(getResources().getString(R.string.msg_phone_number_start_with), ProfileActivity.this);
            return false;
        } else if (changePasswordView.getVisibility() == View.VISIBLE
                && (!TextUtils.isEmpty(newPassword.getText().toString().trim())
                && newPassword.getText().toString().trim().length() < 6)) {
            errorMessage = getString(R.string.msg_enter_valid_password);
            newPassword.setError(errorMessage);
            errorView = newPassword;
            errorView.requestFocus();

        } else if (changePasswordView.getVisibility() == View.VISIBLE && !newPassword.getText().toString().trim().equalsIgnoreCase(confirmPassword.getText().toString().trim())) {
            errorMessage = getString(R.string.msg_incorrect_confirm_password);
            confirmPassword.setError(errorMessage);
            errorView = confirmPassword;
            errorView.requestFocus();

        }

        return TextUtils.isEmpty(errorMessage);
    }

    // Copies the picture at photoUri (camera file or gallery item), compresses it for upload and shows it.
    private void onCameraResult() {
        // Handles gallery items too, since onGalleryResult stores their URI in photoUri first. If
        // no file can be obtained, nothing changes.
        File file = ImageFileHelper.getFileFromUri(this, getContentResolver(), photoUri);
        if (file != null) {
            new ImageCompressTask(this).setCallback(imagePath -> {
                profileImagePath = imagePath;
                Glide.with(ProfileActivity.this).load(photoUri).into(profileImageView);
            }).execute(file.getPath());
        }
    }

    /**
     * Without data there is no URI, so the previous photoUri is kept and nothing is processed.
     */
    private void onGalleryResult(Intent data) {
        if (data != null) {
            photoUri = data.getData();
            onCameraResult();
        }
    }

    public void showPhotoChooser() {
        // Each choice starts its activity before the picker dialog is dismissed.
        PhotoPickerDialog photoPicker = new PhotoPickerDialog(this, getResources().getString(R.string.text_set_profile_photos)) {
            @Override
            public void onCameraClick() {
                launchCamera();
                dismiss();
            }

            @Override
            public void onGalleryClick() {
                openGallery();
                dismiss();
            }
        };
        photoPicker.show();

    }

    /**
     * A tap on the address opens the picker through onClick. For login type 2 the service-mode
     * radio group gets no listener, so changing it loads nothing.
     */
    protected void setListeners() {
        changePasswordView.setOnClickListener(this);
        address.setOnClickListener(this);
        deleteAccountView.setOnClickListener(this);
        if (preferences.getLoginType() != 2) {
            serviceRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onServiceTypeChecked(group, checkedId));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which Android delivers when a permission request is interrupted,
        // is ignored.
        if (grantResults.length > 0) {
            if (requestCode == 3) {
                handlePermissionResult(grantResults);
            }
        }
    }

    /**
     * Shows the photo chooser if camera and image access are granted, otherwise requests them.
     */
    public void checkPhotoPermissionsAndPick() {

        // Both camera and image read access are needed before the chooser opens. The image
        // permission depends on the API level: image-media access from Android 13, external
        // storage before that.
        boolean cameraGranted =
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED;

        boolean storageGranted;

        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU) {

            storageGranted =
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED;

        } else {

            storageGranted =
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED;

        }

        if (cameraGranted && storageGranted) {

            showPhotoChooser();

        } else {

            String storagePermission;

            if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.TIRAMISU) {

                storagePermission =
                        Manifest.permission.READ_MEDIA_IMAGES;

            } else {

                storagePermission =
                        Manifest.permission.READ_EXTERNAL_STORAGE;

            }

            // The order CAMERA then storage matters, because handlePermissionResult reads
            // grantResults[0] as camera and grantResults[1] as storage.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            storagePermission
                    },
                    3
            );

        }
    }

    private void handlePermissionResult(int[] grantResults) {
        // A denial with a rationale available shows the explanation dialog. Without one, for
        // example after the user chose not to be asked again, only an open dialog is closed and no
        // chooser appears.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionDialog();
            } else {
                dismissCameraDialog();
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showCameraPermissionDialog();
            } else {
                dismissCameraDialog();
            }
        } else {
            showPhotoChooser();

        }

    }

    @Override
    public void onClick(View view) {
        // Single click handler for every view registered with this activity, including the toolbar
        // icon passed to setupRightIcon.
        switch (view.getId()) {
            case R.id.ivProfileImageSelect:
                checkPhotoPermissionsAndPick();
                break;
            case R.id.ivToolbarRightIcon:
                onSaveClicked();
                break;
            case R.id.tvChangePassword:
                if (changePasswordLayout.getVisibility() == View.VISIBLE) {
                    changePasswordLayout.setVisibility(View.GONE);
                } else {
                    changePasswordLayout.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the newly visible section has been
                    // laid out; scrolling right away would use the old content height.
                    scrollView.post(() -> scrollToBottom());

                }
                break;
            case R.id.cvReferral:
                shareReferralCode();
                break;
            case R.id.etProfileAddress:
                // Passes the current address and coordinates so the picker can start from them;
                // the answer arrives in onLocationPicked.
                openLocationPicker(
                        address.getText().toString(),
                        location
                );

                break;
            case R.id.tvDeleteAccount:
                showDeleteAccountDialog();
                break;
        }

    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the previous screen.
     */
    @Override
    protected void onBackAction() {
        AppUtils.hideKeyboard(this);
        onBackPressed();
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);

    }

    private void onDeliveryTypeChecked(ChipGroup group, int checkedId) {
        // ChipGroup reports -1 when the selection is cleared, so only a real type id loads
        // services.
        if (checkedId > 0) {
            loadServices(checkedId);
        }

    }

    private void onServiceTypeChecked(RadioGroup group, int checkedId) {
        // Switching modes always reloads delivery types for the new mode. Delivery mode also
        // clears services and follows the stored address setting, while service mode forces the
        // address visible.
        loadDeliveryTypes();

        boolean visibility = true;

        if (checkedId == R.id.rbDelivery) {
            servicesChipGroup.removeAllViews();
            serviceTypeLabel.setVisibility(View.GONE);
            visibility = preferences.isAddressEnabled();
        }
        setAddressVisible(visibility);
    }

    /**
     * These wrappers give the retry action the same arguments as the failed call, so a retry
     * repeats it exactly.
     */
    private void retryOtpRequest(HashMap map) {
        requestOtp(map);
    }

    private void retrySaveProfile(String socialId) {
        saveProfile(socialId);
    }

    private void retryLoadServices(int deliveryTypeId) {
        loadServices(deliveryTypeId);
    }

    /**
     * Loads the services offered for a delivery type.
     * @param deliveryTypeId id of the selected delivery type
     */
    private void loadServices(int deliveryTypeId) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", preferences.getServerToken());
        map.put("provider_id", preferences.getProviderId());
        // The checked chip id is sent as the delivery type, because delivery chips use type ids as
        // their view ids.
        map.put("delivery_type", deliveryTypeId);

        Call<ServiceListResponse> getServiceListCall = ApiClient.getClient()
                .create(ApiService.class)
                .getServiceList(map);
        new RetryCallback<>(getServiceListCall, this, new Callback<ServiceListResponse>() {
            @Override
            public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
                AppUtils.dismissProgress();
                if (apiManager.checkResponse(response) && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The list is replaced rather than appended to, so chip positions keep
                        // matching list indexes, which saveProfile depends on.
                        services.clear();
                        services.addAll(response.body().getServiceList());
                        populateServices(services);
                    } else {
                        servicesChipGroup.removeAllViews();
                    }

                }

            }

            @Override
            public void onFailure(Call<ServiceListResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }
        }, () -> retryLoadServices(deliveryTypeId)).enqueue();

    }

    /**
     * Only an OK result that carries an address updates the form. The Location key must match the
     * one openLocationPicker uses; if that extra is missing, location becomes null and saving
     * leaves the coordinates out.
     */
    private void onLocationPicked(
            ActivityResult result

    ) {

        if (result.getResultCode()
                == Activity.RESULT_OK) {

            Intent data = result.getData();

            if (data != null
                    && data.hasExtra("address")) {

                address.setText(
                        data.getStringExtra("address")
                );

                location =
                        data.getParcelableExtra("Location");

            }

        }

    }

    /**
     * Registering the launcher as a field initializer puts it in place before the activity starts,
     * as AndroidX requires, so this launch is valid at any click.
     */
    private void openLocationPicker(String addressText,
                                    com.google.android.gms.maps.model.LatLng latLng) {

        Intent intent =
                new Intent(this, PickLocationActivity.class);

        intent.putExtra(
                "address",
                addressText
        );

        intent.putExtra(
                "Location",
                latLng
        );

        pickLocationLauncher.launch(intent);

    }

}
