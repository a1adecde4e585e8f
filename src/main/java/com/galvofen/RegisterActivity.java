/*
 * Runs a sign-up form that collects name, country, city, phone, optional address and zip code, an
 * optional referral code and a profile photo, then posts them as a multipart registration request.
 * The form can be pre-filled from Google or Facebook sign-in, which also sets socialId and
 * switches the request to social mode. Countries load when the screen is created. Picking a
 * country loads its cities and resets the referral state, so the country has to be chosen before
 * the city or the referral code. Depending on getOnlineStatus, submitting first asks the server
 * for OTP codes, checks what the user types against them in a dialog, and only then registers.
 * profileImageUri and profileImagePath are shared by the camera, gallery, crop and social-photo
 * paths, and registerUser reads the final path.
 */
package com.galvofen;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.theartofdev.edmodo.cropper.CropImage;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.facebook.GraphResponse;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.FacebookException;
import com.facebook.ProfileTracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontRadioButton;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Cities;
import com.galvofen.models.datamodels.Countries;
import com.galvofen.models.responsemodels.CityResponse;
import com.galvofen.models.responsemodels.CountriesResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OtpResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import app.core.AppUtils;
import app.core.ImageCompressTask;
import app.core.ImageFileHelper;
import app.core.InputValidator;
import app.core.LocationClient;
import app.core.Logger;
import app.dialog.CityPickerDialog;
import app.dialog.CountryPickerDialog;
import app.dialog.OtpVerificationDialog;
import app.dialog.PhotoPickerDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import app.storage.NotificationStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.facebook.internal.ImageRequest;

import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

import retrofit2.Response;

import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import com.facebook.AccessToken;

/**
 * Implements the editor-action and location listeners. Both callbacks here are inert: editor
 * actions fall through to default handling and location updates are ignored.
 */
public class RegisterActivity extends BaseActivity implements TextView.OnEditorActionListener, LocationClient.OnLocationChangedListener {
    /**
     * Holds the elapsedRealtime of the last registerUser submission that got past the debounce.
     * Starting at 0 lets the first call through once the device has been up longer than a second.
     */
    public long lastClickTime = 0;
    protected String tag = getClass().getSimpleName();
    private CustomFontEditTextView passwordRetypeInput;
    private CustomFontEditTextView referralCodeInput;
    private CustomFontEditTextView countryInput, cityInput;
    private CustomFontEditTextView countryCodeInput, zipCodeInput;
    private CustomFontEditTextView lastNameInput;
    private CustomFontEditTextView firstNameInput;
    private CustomFontEditTextView addressInput;
    private CustomFontEditTextView mobileInput;
    private CustomFontRadioButton deliveryRadio;
    private CustomFontTextView referralApplyView;
    private CustomFontTextView policyView;
    private TextInputLayout passwordLayout, retypePasswordLayout, cityLayout, countryLayout, firstNameLayout, lastNameLayout, emailLayout, phoneLayout, addressLayout;
    private CustomFontButton registerButton;
    private CardView profileImageSelectCard;
    private ConstraintLayout helpLayout;
    private CheckBox tcPolicyCheckBox;
    private CityPickerDialog cityPickerDialog;
    private CountryPickerDialog countryPickerDialog;
    private OtpVerificationDialog otpDialog;
    private LinearLayout referralLayout, socialButtonsLayout;
    private ImageView profileImageView, referralSuccessIcon;
    /**
     * Set by openCamera, by a gallery pick, by a crop result or by a social sign-in photo.
     * validateInputs checks it when a profile picture is required, and showProfileImage displays
     * it.
     */
    private Uri profileImageUri;
    /**
     * countryId is compared in onCountrySelected so that re-selecting the same country is ignored.
     * cityId is set only by the city picker.
     */
    private String countryCode, countryId, cityId;
    /**
     * Local file path sent as the image_url part. When it is null or empty, registerUser sends no
     * image part.
     */
    private String profileImagePath;
    /**
     * Set to an empty list in onCreate and replaced by the parsed server list when loadCountries
     * gets a response.
     */
    private ArrayList<Countries> countries;
    /**
     * Stays null until a city list response arrives. onClick uses the null to tell the user to
     * pick a country first.
     */
    private ArrayList<Cities> cities;
    /**
     * otpForEmail and otpForSms are the codes returned by the OTP request, and the dialog compares
     * typed input against them. An empty stored code always counts as a mismatch.
     */
    private String otpForEmail, otpForSms, mobileNumber;
    /**
     * Set only after the server accepts a code in applyReferralCode. It is reset to empty whenever
     * a different country is selected and is sent as-is in registerUser.
     */
    private String referralCode = "";
    /**
     * An empty value means manual sign-up. A non-empty value makes registerUser send login_by
     * "social" and an empty password.
     */
    private String socialId = "";
    /**
     * Holds the LocationClient whose updates run between onStart and onStop. This activity's
     * onLocationChanged ignores them.
     */
    public LocationClient socialLoginHelper;
    private ImageFileHelper imageFileHelper;
    /**
     * Created in setupFacebookLogin during onCreate. It must exist before onActivityResult
     * forwards results to it.
     */
    public CallbackManager facebookCallbackManager;
    private ProfileTracker facebookProfileTracker;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    /**
     * Order matters here: the layout is set before bindViews and bindViews runs before
     * setClickListeners, since both need the bound views. The current order, stored notifications,
     * the Facebook login and the session are cleared so nothing from an earlier user carries into
     * this registration. The Google client is built to request email and profile, which
     * handleGoogleSignInResult reads later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_fragment_register);
        bindViews();
        setClickListeners();
        CurrentOrder.getInstance().clearCurrentOrder();
        NotificationStore.getInstance(this).clear();
        LoginManager.getInstance().logOut();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        preferences.clearSession();
        // Shows or hides the address field and the social login row according to stored
        // preferences.
        toggleAddressLayout(preferences.isAddressEnabled());
        setSocialButtonsVisible(preferences.isSocialLoginEnabled());

        imageFileHelper = new ImageFileHelper(this);

        // Passes six of the layouts to AppUtils.clearErrorOnTyping. The country and address
        // layouts are not passed.
        AppUtils.clearErrorOnTyping(firstNameLayout);
        AppUtils.clearErrorOnTyping(lastNameLayout);
        AppUtils.clearErrorOnTyping(emailLayout);
        AppUtils.clearErrorOnTyping(phoneLayout);
        AppUtils.clearErrorOnTyping(passwordLayout);
        AppUtils.clearErrorOnTyping(cityLayout);


        // Builds one HTML sentence with two anchors, the terms URL and the privacy URL from
        // preferences, each wrapped around its localized label. LinkMovementMethod below makes
        // those anchors clickable.
        String htmlString = getResources().getString(R.string.text_link_sign_up_privacy) + " <a href=\"" + preferences.getTermsAndConditionsUrl() + "\">" + getResources().getString(R.string.text_t_and_c) + "</a> " + getResources().getString(R.string.text_and) + " <a href=\"" + preferences.getPrivacyPolicyUrl() + "\">" + getResources().getString(R.string.text_policy) + "</a>";
        policyView.setText(AppUtils.fromHtml(htmlString));
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        countries = new ArrayList<>();
        // The LengthFilter caps typing at the configured maximum, and validateInputs checks the
        // same maximum along with the minimum.
        mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getMaxPhoneLength())});
        socialLoginHelper = new LocationClient(this);
        socialLoginHelper.setListener(this);
        // loadCountries is asynchronous, so the Google and Facebook setup below run before the
        // country response arrives.
        loadCountries();
        setupGoogleLogin();
        setupFacebookLogin();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one problem is
     * reported per tap. For example, an empty first name together with an unchecked terms box
     * shows only the first-name error. The name, country, city and phone-length checks set a
     * layout error and move focus. The terms and profile-picture checks only show a toast. The
     * result is true only when no branch set a message.
     */
    protected boolean validateInputs() {
        String message = null;
        View focusView = null;
        if (TextUtils.isEmpty(firstNameInput.getText().toString().trim())) {
            message = getString(R.string.msg_please_enter_valid_name);
            firstNameLayout.setError(message);
            focusView = firstNameInput;
        } else if (TextUtils.isEmpty(lastNameInput.getText().toString().trim())) {
            message = getString(R.string.msg_please_enter_valid_name);
            lastNameLayout.setError(message);
            focusView = lastNameInput;
        } else if (TextUtils.isEmpty(countryInput.getText().toString().trim())) {
            message = getString(R.string.msg_please_select_country);
            countryLayout.setError(message);
            focusView = countryInput;
        } else if (TextUtils.isEmpty(cityInput.getText().toString().trim())) {
            message = getString(R.string.msg_please_select_city);
            cityLayout.setError(message);
            focusView = cityInput;
        } else if (!InputValidator.isLengthBetween(mobileInput.getText().toString(), preferences.getMinPhoneLength(), preferences.getMaxPhoneLength())) {
            message = getString(R.string.msg_please_enter_valid_mobile_number);
            phoneLayout.setError(message);
            focusView = mobileInput;
        } else if (!InputValidator.isValidPhone(countryCodeInput.getText().toString(), mobileInput.getText().toString())) {
            AppUtils.showToast(getResources().getString(R.string.msg_phone_number_start_with), this);
            return false;
        } else if (!tcPolicyCheckBox.isChecked()) {
            message = getResources().getString(R.string.msg_plz_accept_tc);
            AppUtils.showToast(message, this);
        } else if (preferences.isProfilePictureRequired() && profileImageUri == null) {
            message = getResources().getString(R.string.msg_plz_upload_profile_pic);
            AppUtils.showToast(message, this);
        }

        // Focus moves only when a field-specific error was set. The toast-only checks leave focus
        // where it is.
        if (focusView != null) {
            focusView.requestFocus();
        }

        return TextUtils.isEmpty(message);
    }

    /**
     * Request codes: 1 is a gallery pick, 2 is a camera capture, 203 is a crop and 21 is Google
     * sign-in. The first three are handled only on RESULT_OK. The Google result is handled
     * whatever the result code, because handleGoogleSignInResult checks the task's own success.
     * Every result is then passed to the Facebook callback manager so the login button's result
     * reaches its registered callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onGalleryImageSelected(data);
                    break;
                case 2:
                    onCameraImageCaptured();
                    break;
                case 203:
                    handleCropResult(resultCode, data);
                    break;
            }
        }
        if (requestCode == 21) {
            handleGoogleSignInResult(data);
        }
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes taps by view id. Country and city pickers need their lists loaded first. A referral
     * check needs both a non-blank code and a selected country, because the request sends
     * country_id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRegister) {
            onRegisterClicked();
        } else if (id == R.id.btnLoginNow) {
            goLoginScreen();
        } else if (id == R.id.ivProfileImageSelect) {
            // The permission flow runs only on API 23 and above. On older versions this tap does
            // nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                requestImagePermissions();
            }
        } else if (id == R.id.etSelectCountry) {
            if (countries != null) {
                showCountryPicker();
            }
        } else if (id == R.id.etSelectCity) {
            if (cities != null) {
                showCityPicker();
            } else {
                AppUtils.showToast(getResources().getString(R.string.msg_select_your_country_first), this);
            }
        } else if (id == R.id.tvReferralApply) {
            if (TextUtils.isEmpty(referralCodeInput.getText().toString().trim())) {
                AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid_referral), this);
            } else {
                if (!TextUtils.isEmpty(countryId)) {
                    applyReferralCode();
                } else {
                    AppUtils.showToast(getResources().getString(R.string.msg_select_your_country_first), this);
                }
            }
        } else if (id == R.id.llHelp) {
            openHelp();
        }
    }

    /**
     * Must run after setContentView. It also wires the login-now link here, while the other
     * listeners are attached in setClickListeners.
     */
    protected void bindViews() {
        profileImageView = (ImageView) findViewById(R.id.ivRegisterProfileImage);
        profileImageSelectCard = (CardView) findViewById(R.id.ivProfileImageSelect);
        lastNameInput = (CustomFontEditTextView) findViewById(R.id.etRegisterLastName);
        firstNameInput = (CustomFontEditTextView) findViewById(R.id.etRegisterFirstName);
        addressInput = (CustomFontEditTextView) findViewById(R.id.etRegisterAddress);
        mobileInput = (CustomFontEditTextView) findViewById(R.id.etRegisterMobileNumber);
        countryInput = (CustomFontEditTextView) findViewById(R.id.etSelectCountry);
        cityInput = (CustomFontEditTextView) findViewById(R.id.etSelectCity);
        deliveryRadio = (CustomFontRadioButton) findViewById(R.id.rbDelivery);
        registerButton = (CustomFontButton) findViewById(R.id.btnRegister);
        countryCodeInput = (CustomFontEditTextView) findViewById(R.id.etRegisterCountryCode);
        zipCodeInput = (CustomFontEditTextView) findViewById(R.id.etRegisterZipCode);
        addressLayout = (TextInputLayout) findViewById(R.id.tilRegisterAddress);
        passwordRetypeInput = (CustomFontEditTextView) findViewById(R.id.etRegisterPasswordRetype);
        referralCodeInput = (CustomFontEditTextView) findViewById(R.id.etReferralCode);
        referralApplyView = (CustomFontTextView) findViewById(R.id.tvReferralApply);
        referralSuccessIcon = (ImageView) findViewById(R.id.ivSuccess);
        referralLayout = (LinearLayout) findViewById(R.id.llReferral);
        passwordLayout = (TextInputLayout) findViewById(R.id.tilPassword);
        cityLayout = (TextInputLayout) findViewById(R.id.tilCity);
        countryLayout = (TextInputLayout) findViewById(R.id.tilSelectCountry);
        firstNameLayout = (TextInputLayout) findViewById(R.id.tilFirstName);
        lastNameLayout = (TextInputLayout) findViewById(R.id.tilLastName);
        emailLayout = (TextInputLayout) findViewById(R.id.tilEmail);
        phoneLayout = (TextInputLayout) findViewById(R.id.tilPhone);
        retypePasswordLayout = (TextInputLayout) findViewById(R.id.tilRetypePassword);
        socialButtonsLayout = (LinearLayout) findViewById(R.id.llSocialButton);

        tcPolicyCheckBox = (CheckBox) findViewById(R.id.cbTcPolicy);
        policyView = (CustomFontTextView) findViewById(R.id.tvPolicy);

        helpLayout = (ConstraintLayout) findViewById(R.id.llHelp);

        TextView loginNowButton = (TextView) findViewById(R.id.btnLoginNow);
        loginNowButton.setOnClickListener(this);
    }

    /**
     * Reached only when camera and image-read permissions are both granted. The dialog dismisses
     * itself after launching the camera or the gallery.
     */
    public void showProfileImageChooser() {
        new PhotoPickerDialog(this, getResources().getString(R.string.text_set_profile_photos)) {
            @Override
            public void onCameraClick() {
                openCamera();
                this.dismiss();
            }

            @Override
            public void onGalleryClick() {
                openGallery();
                this.dismiss();
            }
        }.show();
    }

    /**
     * Depends on bindViews having filled every field used here. The zip code's editor action goes
     * to onEditorAction.
     */
    protected void setClickListeners() {
        referralApplyView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        countryInput.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        profileImageSelectCard.setOnClickListener(this);
        zipCodeInput.setOnEditorActionListener(this);
        helpLayout.setOnClickListener(this);
    }

    /**
     * Overrides the base onBackAction with an empty body.
     */
    @Override
    protected void onBackAction() {
    }

    /**
     * For Facebook and Google login
     */
    public void updateUiForSocialLogin(String email, String userSocialId, String firstName, String lastName, Uri imageUri) {
        // Marks the email as verified only when the social account supplied one, and registerUser
        // later sends that flag. Storing socialId switches registration to social mode, which is
        // why the password fields are hidden below.
        if (!TextUtils.isEmpty(email)) {
            preferences.setEmailVerified(true);
        }
        socialId = userSocialId;
        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        profileImageUri = imageUri;
        passwordRetypeInput.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        retypePasswordLayout.setVisibility(View.GONE);
        // Only when a photo URI exists: shows progress and loads it through Glide as a bitmap.
        // Both listener methods return true, so Glide does not update the target itself and the
        // code sets the bitmap on its own.
        if (profileImageUri != null) {
            AppUtils.showProgress(this, false);
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(profileImageUri.toString())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.man_user)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                         Target<Bitmap> target, boolean isFirstResource) {
                            // On failure, logs the exception, shows its message and dismisses the
                            // progress. profileImagePath is left as it was.
                            Logger.logException(this.getClass().getSimpleName(), e);
                            AppUtils.showToast(e.getMessage() + "  updateUiForSocialLogin   ", RegisterActivity.this);
                            AppUtils.dismissProgress();
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                         Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            // Writes the bitmap to the fixed internal file used by
                            // saveBitmapToFile and records its path for upload. A second social
                            // sign-in overwrites the same file.
                            profileImagePath = saveBitmapToFile(resource).getPath();
                            profileImageView.setImageBitmap(resource);
                            AppUtils.dismissProgress();
                            return true;
                        }
                    })
                    .into(profileImageView);
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the keyboard's default handling for Done or
     * Next still happens.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Location updates arrive here but are ignored.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Location updates are tied to the visible lifecycle: started in onStart and stopped in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        socialLoginHelper.startLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        socialLoginHelper.stopLocationUpdates();
    }

    /**
     * The null check covers a destroy before setupFacebookLogin created the tracker. Stopping it
     * ends profile-change callbacks into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (facebookProfileTracker != null) {
            facebookProfileTracker.stopTracking();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker once camera and image access are both granted.
        if (requestCode == 3 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showProfileImageChooser();
        }
    }

    /**
     * The image-read permission depends on the API level: READ_MEDIA_IMAGES on 33 and above,
     * READ_EXTERNAL_STORAGE below. When both are already granted, the chooser opens at once.
     * Otherwise both are requested with code 3 and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void requestImagePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            showProfileImageChooser();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                    3
            );
        }
    }

    /**
     * Posts country_id to the city-list endpoint and replaces cities with the parsed result.
     * RetryCallback is given a retry action that reruns the whole load with the same country id.
     */
    private void loadCities(final String countryId) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("country_id", countryId);
        Call<CityResponse> call =
                ApiClient.getClient().create(ApiService.class).getCityList(params);
        Callback<CityResponse> callback = new Callback<CityResponse>() {
            @Override
            public void onFailure(Call<CityResponse> call, Throwable throwable) {
                // On a network failure the error is logged and the progress is dismissed, and
                // cities keeps its previous value.
                Logger.logThrowable(tag, throwable);

                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                // Overwrites the previous list, so the picker always shows the cities of the most
                // recently loaded country.
                cities = apiManager.parseCities(response);
            }
        };

        RetryCallback<CityResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> reloadCities(countryId));
        retryCallback.enqueue();
    }

    /**
     * Fetches every country, then passes each entry whose name matches "Jordan", ignoring case, to
     * onCountrySelected. That fills the country and phone code and loads its cities. If no entry
     * matches, no country is preselected. The retry action simply calls loadCountries again.
     */
    private void loadCountries() {
        AppUtils.showProgress(this, false);
        Call<CountriesResponse> call = ApiClient.getClient().create(ApiService.class).getCountryList();
        Callback<CountriesResponse> callback = new Callback<CountriesResponse>() {
            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);

                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<CountriesResponse> call,
                          Response<CountriesResponse> response) {
                countries = apiManager.parseCountries(response);
                if (!countries.isEmpty()) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (countries.get(i).getCountryName().equalsIgnoreCase("Jordan")) {
                            onCountrySelected(countries.get(i));
                        }
                    }
                }
            }
        };

        RetryCallback<CountriesResponse> retryCallback = new RetryCallback<>(call, this, callback,
                () -> loadCountries());
        retryCallback.enqueue();
    }

    /**
     * Delegates to loadCities so the retry lambda can name a method.
     */
    private void reloadCities(final String countryId) {
        loadCities(countryId);
    }


    /**
     * Taps on the Google button go through onGoogleLoginClicked, which signs out first.
     */
    public void setupGoogleLogin() {
        SignInButton googleLoginButton = (SignInButton) findViewById(R.id.btnGoogleLogin);
        googleLoginButton.setSize(1);
        googleLoginButton.setOnClickListener(view -> onGoogleLoginClicked(view));
    }


    /**
     * Ignores the sign-out task's outcome and launches the sign-in intent with code 21, which
     * onActivityResult routes to handleGoogleSignInResult.
     */
    private void startGoogleSignIn(Task task) {
        startActivityForResult(googleSignInClient.getSignInIntent(), 21);
    }

    /**
     * Signs out before signing in so the sign-in intent does not silently reuse the previously
     * chosen account. Sign-in starts once sign-out completes, whether or not it succeeded.
     */
    private void onGoogleLoginClicked(View view) {
        googleSignInClient.signOut().addOnCompleteListener(this::startGoogleSignIn);
    }


    /**
     * Sends an asynchronous Graph "me" request for the id, name, email and picture fields. The
     * callback receives the Profile that was current when the request was made.
     */
    private void fetchFacebookProfile(AccessToken accessToken, Profile currentProfile) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, response) -> onFacebookProfileFetched(currentProfile, jsonObject, response)
        );

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Creates the callback manager that onActivityResult forwards to and asks for public_profile
     * and email. The tracker is assigned after registerCallback, but no callback can fire before
     * then, because login results arrive later through onActivityResult.
     */
    public void setupFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = (LoginButton) findViewById(R.id.btnFbLogin);
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));

        loginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onCancel() {
                AppUtils.showToast("Facebook login cancel", RegisterActivity.this);
            }

            @Override
            public void onError(FacebookException error) {
                AppUtils.showToast("Facebook login error", RegisterActivity.this);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult != null) {
                    fetchFacebookProfile(AccessToken.getCurrentAccessToken(), Profile.getCurrentProfile());
                    // Tracking means a profile that becomes current later triggers another fetch
                    // through onCurrentProfileChanged.
                    facebookProfileTracker.startTracking();
                } else {
                    facebookProfileTracker.stopTracking();
                }
            }
        });

        facebookProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
                // onFacebookProfileFetched logs out of Facebook, which clears the token and the
                // current profile and fires this callback. The token check stops that change from
                // starting another fetch.
                if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
                    fetchFacebookProfile(AccessToken.getCurrentAccessToken(), currentProfile);
                }
            }
        };
    }

    /**
     * Stores the picked content URI and then reuses the camera path, which copies and compresses
     * whatever profileImageUri points to. A null intent is ignored.
     */
    private void onGalleryImageSelected(Intent data) {
        if (data != null) {
            profileImageUri = data.getData();
            onCameraImageCaptured();
        }
    }

    // Copies the picture at profileImageUri (camera file or gallery item) and compresses it for upload.
    private void onCameraImageCaptured() {
        // Does nothing when the URI cannot be turned into a file. Otherwise the compressed file's
        // path is passed to showProfileImage.
        File file = ImageFileHelper.getFileFromUri(this, getContentResolver(), profileImageUri);
        if (file != null) {
            new ImageCompressTask(this).setCallback(this::showProfileImage).execute(file.getPath());
        }
    }

    /**
     * On success, stores the cropped URI and its path, then compresses that path. The compression
     * callback replaces profileImagePath with the compressed file's path.
     */
    private void handleCropResult(int resultCode, Intent result) {
        Uri resultUri = CropImage.getPickImageResultUri(this, result);
        if (resultCode == RESULT_OK) {
            profileImageUri = resultUri;
            profileImagePath = profileImageUri.getPath();
            new ImageCompressTask(this).setCallback(filePath -> showProfileImage(filePath)).execute(profileImagePath);
        } else if (resultCode == 204) {
            AppUtils.showToast("error!", this);
        }
    }

    /**
     * Records the compressed file path for upload, but the view shows the image at
     * profileImageUri.
     */
    private void showProfileImage(String filePath) {
        profileImagePath = filePath;

        Glide.with(this)
                .load(profileImageUri)
                .into(profileImageView);
    }


    /**
     * Always writes to the same file name in the app's internal files directory, overwriting
     * earlier output, as JPEG at quality 100. Errors are logged and the file is returned anyway,
     * so its contents may be incomplete.
     */
    private File saveBitmapToFile(Bitmap resource) {
        File f = new File(getFilesDir(), "name.jpg");
        try (OutputStream fos = new FileOutputStream(f)) {
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Logger.logException(this.getClass().getSimpleName(), e);
        }
        return f;
    }

    /**
     * Returns early if a city picker is already showing, so taps cannot stack dialogs. Choosing a
     * city stores its id, fills the field and moves focus to the mobile number.
     */
    private void showCityPicker() {
        if (cityPickerDialog != null && cityPickerDialog.isShowing()) {
            return;
        }
        cityPickerDialog = new CityPickerDialog(this, cities) {
            @Override
            public void onCitySelected(Cities city) {
                cityId = city.getId();
                cityInput.setText(city.getCityName());
                AppUtils.hideKeyboard(RegisterActivity.this);
                cityInput.setError(null);
                mobileInput.requestFocus();
                dismiss();
            }
        };

        cityPickerDialog.show();
    }

    /**
     * Returns early if a country picker is already showing, so taps cannot stack dialogs.
     */
    private void showCountryPicker() {
        if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
            return;
        }
        countryPickerDialog = new CountryPickerDialog(this, countries) {
            @Override
            public void onCountrySelected(Countries country) {
                // The RegisterActivity.this qualifier is needed because the dialog declares a
                // method of the same name, and an unqualified call would recurse into it.
                RegisterActivity.this.onCountrySelected(country);
                AppUtils.hideKeyboard(RegisterActivity.this);
                dismiss();
            }
        };

        countryPickerDialog.show();
    }

    /**
     * Returns early if an OTP dialog is already open. The params are kept only for onResend, which
     * requests fresh codes with the same phone data.
     */
    private void showOtpDialog(final HashMap<String, Object> params, String verifyEmail, String verifyPhone, boolean isReadOnly) {
        if (otpDialog != null && otpDialog.isShowing()) {
            return;
        }
        otpDialog = new OtpVerificationDialog(this, getResources().getString(R.string.text_verify_detail),
                getResources().getString(R.string.msg_verify_detail), getResources().getString(R.string.text_ok), verifyEmail, verifyPhone, isReadOnly, 2, 2, true) {
            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            // Compares typed codes with the codes stored by requestOtp. A match sets the matching
            // verified flag in preferences and calls registerUser, which sends those flags. A
            // mismatch sets an error on the field.
            @Override
            public void onSubmit(CustomFontEditTextView etVerifyEmail, CustomFontEditTextView etVerifyPhone) {
                HashMap<String, Object> params = new HashMap<>();
                mobileNumber = "" + mobileInput.getText().toString();
                // 1: phone OTP, 2: email OTP, 3: both
                switch (getOnlineStatus()) {
                    case 1:
                        if (TextUtils.isEmpty(otpForSms) || !TextUtils.equals(etVerifyPhone.getText().toString(), otpForSms)) {
                            etVerifyPhone.setError(getResources().getString(R.string.msg_sms_otp_wrong));
                        } else {
                            preferences.setPhoneVerified(true);
                            registerUser();
                        }
                        break;
                    case 2:
                        // In mode 2 the email code is read from the phone-slot field, because
                        // requestOtp opens the dialog with the email label in that slot and an
                        // empty first label.
                        if (TextUtils.isEmpty(otpForEmail) || !TextUtils.equals(etVerifyPhone.getText().toString(), otpForEmail)) {
                            etVerifyPhone.setError(getResources().getString(R.string.msg_email_otp_wrong));
                        } else {
                            preferences.setEmailVerified(true);
                            registerUser();
                        }
                        break;
                    case 3:
                        // Both codes are needed. The email code is checked first, so with both
                        // wrong only the email field shows an error.
                        if (TextUtils.isEmpty(otpForEmail) || !TextUtils.equals(etVerifyEmail.getText().toString(), otpForEmail)) {
                            etVerifyEmail.setError(getResources().getString(R.string.msg_email_otp_wrong));
                        } else if (TextUtils.isEmpty(otpForSms) || !TextUtils.equals(etVerifyPhone.getText().toString(), otpForSms)) {
                            etVerifyPhone.setError(getResources().getString(R.string.msg_sms_otp_wrong));
                        } else {
                            preferences.setEmailVerified(true);
                            preferences.setPhoneVerified(true);
                            registerUser();
                        }
                        break;
                }
            }

            @Override
            protected void onResend() {
                requestOtp(params);
            }
        };

        otpDialog.show();
    }

    /**
     * Sends params to verifyAdminOtp. On success it stores both returned codes and opens the
     * dialog that matches the mode. Mode 0 never reaches here, because onRegisterClicked registers
     * directly in that case.
     */
    private void requestOtp(final HashMap<String, Object> params) {
        AppUtils.showProgress(RegisterActivity.this, false);
        Call<OtpResponse> call = ApiClient.getClient().create(ApiService.class).verifyAdminOtp(params);
        Callback<OtpResponse> callback = new Callback<OtpResponse>() {
            @Override
            public void onFailure(Call<OtpResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // Both codes are stored even when the current mode uses only one of them.
                    if (response.body().isSuccess()) {
                        otpForEmail = response.body().getOtpForEmail();
                        otpForSms = response.body().getOtpForSms();
                        switch (getOnlineStatus()) {
                            case 1:
                                showOtpDialog(params, "", getResources().getString(R.string.text_phone_otp), false);
                                break;
                            case 2:
                                showOtpDialog(params, "", getResources().getString(R.string.text_email_otp), false);
                                break;
                            case 3:
                                showOtpDialog(params, getResources().getString(R.string.text_email_otp), getResources().getString(R.string.text_phone_otp), true);
                                break;
                        }
                    } else {
                        // A server-side failure shows the error code and phrase through
                        // AppUtils.handleError, and no dialog opens.
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase() + "   getOtpVerify  ", RegisterActivity.this);
                    }
                }
            }
        };

        RetryCallback<OtpResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> retryRequestOtp(params));
        retryCallback.enqueue();
    }

    /**
     * Retry action for requestOtp that keeps the same params.
     */
    private void retryRequestOtp(HashMap<String, Object> params) {
        requestOtp(params);
    }

    /**
     * Sends every form field as a text part, plus device data, the verified flags and the referral
     * code. Worked example for the debounce: a call at 5000 ms sets lastClickTime to 5000, a call
     * at 5600 ms is dropped because 600 is under 1000, and a call at 6100 ms proceeds. The retry
     * action also goes through this check.
     */
    private void registerUser() {
        // Ignore repeated calls within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        HashMap<String, RequestBody> params = new HashMap<>();

        params.put("first_name", ApiClient.textBody(firstNameInput.getText().toString()));
        params.put("last_name", ApiClient.textBody(lastNameInput.getText().toString()));
        params.put("address", ApiClient.textBody(addressInput.getText().toString()));
        params.put("phone", ApiClient.textBody(mobileInput.getText().toString()));
        params.put("city_id", ApiClient.textBody(cityId));
        params.put("country_id", ApiClient.textBody(countryId));
        params.put("device_token", ApiClient.textBody(preferences.getDeviceToken()));
        params.put("zipcode", ApiClient.textBody(zipCodeInput.getText().toString()));
        params.put("country_phone_code", ApiClient.textBody(countryCodeInput.getText().toString()));
        params.put("app_version", ApiClient.textBody(getAppVersion()));
        params.put("is_phone_number_verified", ApiClient.textBody(preferences.isPhoneVerified()));
        params.put("is_email_verified", ApiClient.textBody(preferences.isEmailVerified()));
        params.put("device_type", ApiClient.textBody("android"));
        params.put("referral_code", ApiClient.textBody(referralCode));
        params.put("social_id", ApiClient.textBody(socialId));

        // A checked delivery radio sends 1, and anything else sends 2.
        params.put("service_delivery_type", ApiClient.textBody(deliveryRadio.isChecked() ? 1 : 2));

        // Manual sign-up sends login_by "manual" with no password part. Social sign-up sends an
        // empty password and login_by "social".
        if (TextUtils.isEmpty(socialId)) {
            params.put("login_by", ApiClient.textBody("manual"));
        } else {
            params.put("password", ApiClient.textBody(""));
            params.put("login_by", ApiClient.textBody("social"));
        }

        params.put("os_version", ApiClient.textBody(String.valueOf(Build.VERSION.SDK_INT)));
        params.put("device_model", ApiClient.textBody(Build.MODEL));

        AppUtils.showProgress(RegisterActivity.this, false);
        // The image part is added only when profileImagePath is non-empty. Otherwise null is
        // passed in its place.
        Call<ProviderDataResponse> call = ApiClient.getClient().create(ApiService.class).registerProvider(
                TextUtils.isEmpty(profileImagePath) ? null : ApiClient.filePart(profileImagePath, "image_url"), params);
        Callback<ProviderDataResponse> callback = new Callback<ProviderDataResponse>() {
            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable throwable) {
                // A network failure clears the stored session, as onCreate does before
                // registering, and dismisses the progress.
                preferences.clearSession();
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                // Goes home only when the response passes checkResponse and handleProviderData
                // accepts the provider data. Otherwise the session is cleared.
                if (apiManager.checkResponse(response) && apiManager.handleProviderData(response)) {
                    AppUtils.showMessage(response.body().getStatusPhrase(), RegisterActivity.this);
                    goHome();
                } else {
                    preferences.clearSession();
                }
            }
        };

        RetryCallback<ProviderDataResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> registerUser());
        retryCallback.enqueue();
    }

    /**
     * Does nothing when the country list is empty or the same country id is picked again, so
     * re-picking a country keeps the chosen city and referral. A new country clears the city text,
     * loads its cities, fills the phone code and name, and resets the referral input. The referral
     * row is shown only when referrals are enabled both in preferences and for that country.
     */
    private void onCountrySelected(Countries country) {
        if (!countries.isEmpty() && !TextUtils.equals(countryId, country.getId())) {
            countryId = country.getId();
            countryCode = country.getCountryCode();
            cityInput.getText().clear();
            loadCities(countryId);
            countryCodeInput.setText(country.getCountryPhoneCode());
            countryInput.setText(country.getCountryName());
            countryInput.setError(null);
            referralCodeInput.setEnabled(true);
            referralCodeInput.getText().clear();
            referralCode = "";
            referralApplyView.setVisibility(View.VISIBLE);
            referralSuccessIcon.setVisibility(View.GONE);
            if (preferences.isReferralEnabled() && country.isReferralProvider()) {
                referralLayout.setVisibility(View.VISIBLE);
            } else {
                referralLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless the task succeeded and returned an account. A display name with a space
     * is split on single spaces and only the first two parts are used. For example, "Mary Ann
     * Smith" gives first name "Mary" and last name "Ann". A name without a space becomes the first
     * name, with an empty last name.
     */
    private void handleGoogleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            if (account != null) {
                String firstName = "";
                String lastName = "";
                if (account.getDisplayName() != null && account.getDisplayName().contains(" ")) {
                    String[] name = account.getDisplayName().split(" ");
                    firstName = name[0];
                    lastName = name[1];
                } else {
                    firstName = account.getDisplayName();
                }
                updateUiForSocialLogin(account.getEmail(), account.getId(), firstName, lastName, account.getPhotoUrl());
            }
        }
    }

    /**
     * Prefers the SDK Profile for id and names. Without one, it uses the JSON id and puts the full
     * name into the first name with an empty last name. The picture URI is built from the id at
     * 250 by 250. Any exception, including a missing id, is logged and skips both the form update
     * and the logout.
     */
    private void onFacebookProfileFetched(Profile currentProfile, JSONObject jsonObject, GraphResponse response) {
        try {
            String email = jsonObject.optString("email");
            if (currentProfile != null) {
                updateUiForSocialLogin(email, currentProfile.getId(), currentProfile.getFirstName(), currentProfile.getLastName(), ImageRequest.getProfilePictureUri(currentProfile.getId(), 250, 250));
            } else {
                String id = jsonObject.getString("id");
                updateUiForSocialLogin(email, id, jsonObject.optString("name"), "", ImageRequest.getProfilePictureUri(id, 250, 250));
            }
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Logger.logException(tag, e);
        }
    }

    /**
     * The output URI is stored before launch because onCameraImageCaptured reads the photo from
     * profileImageUri, not from the result intent. From API 24 on, the file goes through
     * FileProvider with the package name as authority and read and write grants. Older versions
     * use a plain file URI.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File pictureFile = imageFileHelper.createImageFile();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            profileImageUri = FileProvider.getUriForFile(
                    RegisterActivity.this,
                    getPackageName(),
                    pictureFile
            );
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            profileImageUri = Uri.fromFile(pictureFile);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, profileImageUri);
        startActivityForResult(cameraIntent, 2);
    }

    /**
     * Asks for any image with ACTION_GET_CONTENT. The result returns with code 1 and is handled by
     * onGalleryImageSelected.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    /**
     * When the address field is hidden, the mobile number becomes the last field, so its keyboard
     * action is set to Done and routed to onEditorAction.
     */
    private void toggleAddressLayout(boolean show) {
        if (show) {
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
            mobileInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mobileInput.setOnEditorActionListener(this);
        }
    }

    /**
     * Posts the trimmed code, the selected countryId and type 8. On acceptance it locks the input,
     * swaps the apply link for the success icon and stores the code. On rejection it shows the
     * server error and clears the input. The retry action reruns the whole check.
     */
    private void applyReferralCode() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("referral_code", referralCodeInput.getText().toString().trim());
        params.put("country_id", countryId);
        params.put("type", 8);

        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).checkReferral(params);
        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        referralApplyView.setVisibility(View.GONE);
                        referralSuccessIcon.setVisibility(View.VISIBLE);
                        referralCodeInput.setEnabled(false);
                        referralCode = referralCodeInput.getText().toString();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase() + "   checkReferralCode  ", RegisterActivity.this);
                        referralCodeInput.getText().clear();
                    }
                }
            }
        };

        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(call, this, callback,
                () -> applyReferralCode());
        retryCallback.enqueue();
    }

    /**
     * Shows or hides the Google and Facebook button row.
     */
    private void setSocialButtonsVisible(boolean visible) {
        socialButtonsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only after validateInputs passes. Modes 1 and 3 send the phone number and country phone
     * code with the OTP request, mode 2 sends only the type, and mode 0 or any other value
     * registers at once without OTP.
     */
    private void onRegisterClicked() {
        if (validateInputs()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", String.valueOf(8));
            switch (getOnlineStatus()) {
                case 1:
                    params.put("phone", mobileInput.getText().toString());
                    params.put("country_phone_code", countryCodeInput.getText().toString());
                    requestOtp(params);
                    break;
                case 2:
                    requestOtp(params);
                    break;
                case 3:
                    params.put("phone", mobileInput.getText().toString());
                    params.put("country_phone_code", countryCodeInput.getText().toString());
                    requestOtp(params);
                    break;
                case 0:
                default:
                    registerUser();
                    break;
            }
        }
    }

}
