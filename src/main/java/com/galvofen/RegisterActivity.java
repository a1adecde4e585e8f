package com.galvofen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import com.facebook.k0_2;
import com.facebook.login.widget.LoginButton;
import com.facebook.p0_2;
import com.facebook.q_2;
import com.facebook.t0_2;
import com.facebook.t_2;
import com.facebook.w0_2;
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

import m5.x_2;

import org.json.JSONObject;

import qa.Task;

import qm.b0_2;

import w5.f0_2;

public class RegisterActivity extends BaseActivity implements TextView.OnEditorActionListener, LocationClient.OnLocationChangedListener {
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
    private Uri profileImageUri;
    private String countryCode, countryId, cityId;
    private String profileImagePath;
    private ArrayList<Countries> countries;
    private ArrayList<Cities> cities;
    private String otpForEmail, otpForSms, mobileNumber;
    private String referralCode = "";
    private String socialId = "";
    public LocationClient socialLoginHelper;
    private ImageFileHelper imageFileHelper;
    public com.facebook.n_2 facebookCallbackManager;
    private w0_2 facebookProfileTracker;
    public com.google.android.gms.auth.api.signin.b_2 googleSignInClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_fragment_register);
        bindViews();
        setClickListeners();
        CurrentOrder.getInstance().clearCurrentOrder();
        NotificationStore.getInstance(this).clear();
        w5.c0_2.i().p();

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.m).b().d().a();
        googleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(this, gso);
        preferences.clearData();
        preferences.initDefaults();
        toggleAddressLayout(preferences.isAddressEnabled());
        setSocialButtonsVisible(preferences.isSocialLoginEnabled());

        imageFileHelper = new ImageFileHelper(this);

        AppUtils.prepareInputLayout(firstNameLayout);
        AppUtils.prepareInputLayout(lastNameLayout);
        AppUtils.prepareInputLayout(emailLayout);
        AppUtils.prepareInputLayout(phoneLayout);
        AppUtils.prepareInputLayout(passwordLayout);
        AppUtils.prepareInputLayout(cityLayout);


        String htmlString = getResources().getString(R.string.text_link_sign_up_privacy) + " <a href=\"" + preferences.getTermsUrl() + "\">" + getResources().getString(R.string.text_t_and_c) + "</a> " + getResources().getString(R.string.text_and) + " <a href=\"" + preferences.getPolicyUrl() + "\">" + getResources().getString(R.string.text_policy) + "</a>";
        policyView.setText(AppUtils.fromHtml(htmlString));
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        countries = new ArrayList<>();
        mobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getMaxPhoneLength())});
        socialLoginHelper = new LocationClient(this);
        socialLoginHelper.setListener(this);
        loadCountries();
        setupGoogleLogin();
        setupFacebookLogin();
    }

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
        } else if (!InputValidator.isValidMobileNumber(mobileInput.getText().toString(), preferences.getMinPhoneLength(), preferences.getMaxPhoneLength())) {
            message = getString(R.string.msg_please_enter_valid_mobile_number);
            phoneLayout.setError(message);
            focusView = mobileInput;
        } else if (!InputValidator.isValidPhonePrefix(countryCodeInput.getText().toString(), mobileInput.getText().toString())) {
            AppUtils.showToast(getResources().getString(R.string.msg_phone_number_start_with), this);
            return false;
        } else if (!tcPolicyCheckBox.isChecked()) {
            message = getResources().getString(R.string.msg_plz_accept_tc);
            AppUtils.showToast(message, this);
        } else if (preferences.isProfilePictureRequired() && profileImageUri == null) {
            message = getResources().getString(R.string.msg_plz_upload_profile_pic);
            AppUtils.showToast(message, this);
        }

        if (focusView != null) {
            focusView.requestFocus();
        }

        return TextUtils.isEmpty(message);
    }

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
        facebookCallbackManager.a(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRegister) {
            onRegisterClicked();
        } else if (id == R.id.ivProfileImageSelect) {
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

    protected void setClickListeners() {
        referralApplyView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        countryInput.setOnClickListener(this);
        cityInput.setOnClickListener(this);
        profileImageSelectCard.setOnClickListener(this);
        zipCodeInput.setOnEditorActionListener(this);
        helpLayout.setOnClickListener(this);
    }

    @Override
    protected void onBackAction() {
    }

    /**
     * For Facebook and Google login
     */
    public void updateUiForSocialLogin(String email, String userSocialId, String firstName, String lastName, Uri imageUri) {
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
        if (profileImageUri != null) {
            AppUtils.showProgress(this, false);
            com.bumptech.glide.b_2.t(getApplicationContext())
                    .j()
                    .H0(profileImageUri.toString())
                    .g(y3.j_2.a)
                    .b0(R.drawable.man_user)
                    .E0(new o4.f_2<Bitmap>() {
                        @Override
                        public boolean a(y3.q_2 e, Object model,
                                         p4.i_2<Bitmap> target, boolean isFirstResource) {
                            Logger.logException(this.getClass().getSimpleName(), e);
                            AppUtils.showToast(e.getMessage() + "  updateUiForSocialLogin   ", RegisterActivity.this);
                            AppUtils.dismissProgress();
                            return true;
                        }

                        @Override
                        public boolean b(Bitmap resource, Object model,
                                         p4.i_2<Bitmap> target, w3.a_2 dataSource,
                                         boolean isFirstResource) {
                            profileImagePath = saveBitmapToFile(resource).getPath();
                            profileImageView.setImageBitmap(resource);
                            AppUtils.dismissProgress();
                            return true;
                        }
                    })
                    .C0(profileImageView);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (facebookProfileTracker != null) {
            facebookProfileTracker.d();
        }
    }

    public void requestImagePermissions() {
        if (androidx.core.content.a_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.a_2.a(this, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            showProfileImageChooser();
        } else {
            androidx.core.app.b_2.s(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                    3
            );
        }
    }

    private void loadCities(final String countryId) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("country_id", countryId);
        qm.b_2<CityResponse> call =
                ApiClient.getClient().b(ApiService.class).getCities(params);
        qm.d_2<CityResponse> callback = new qm.d_2<CityResponse>() {
            @Override
            public void a(qm.b_2<CityResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);

                AppUtils.dismissProgress();
            }

            @Override
            public void b(qm.b_2<CityResponse> call, b0_2<CityResponse> response) {
                cities = apiManager.getCityList(response);
            }
        };

        RetryCallback<CityResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> reloadCities(countryId));
        retryCallback.enqueue();
    }

    private void loadCountries() {
        AppUtils.showProgress(this, false);
        qm.b_2<CountriesResponse> call = ApiClient.getClient().b(ApiService.class).getCountries();
        qm.d_2<CountriesResponse> callback = new qm.d_2<CountriesResponse>() {
            @Override
            public void a(qm.b_2<CountriesResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);

                AppUtils.dismissProgress();
            }

            @Override
            public void b(qm.b_2<CountriesResponse> call,
                          b0_2<CountriesResponse> response) {
                countries = apiManager.getCountryList(response);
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

    private void reloadCities(final String countryId) {
        loadCities(countryId);
    }


    public void setupGoogleLogin() {
        SignInButton googleLoginButton = (SignInButton) findViewById(R.id.btnGoogleLogin);
        googleLoginButton.setSize(1);
        googleLoginButton.setOnClickListener(view -> onGoogleLoginClicked(view));
    }


    private void startGoogleSignIn(Task task) {
        startActivityForResult(googleSignInClient.x(), 21);
    }

    private void onGoogleLoginClicked(View view) {
        googleSignInClient.z().d(this::startGoogleSignIn);
    }


    private void fetchFacebookProfile(com.facebook.a_2 accessToken, t0_2 currentProfile) {
        k0_2 request = k0_2.B(accessToken, (jsonObject, response) -> onFacebookProfileFetched(currentProfile, jsonObject, response)
        );

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.H(parameters);
        request.l();
    }


    public void setupFacebookLogin() {
        facebookCallbackManager = com.facebook.n_2.a_2.a();
        LoginButton loginButton = (LoginButton) findViewById(R.id.btnFbLogin);
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));

        loginButton.z(facebookCallbackManager, new q_2<f0_2>() {

            @Override
            public void onCancel() {
                AppUtils.showToast("Facebook login cancel", RegisterActivity.this);
            }

            @Override
            public void b(t_2 error) {
                AppUtils.showToast("Facebook login error", RegisterActivity.this);
            }

            @Override
            public void a(f0_2 loginResult) {
                if (loginResult != null) {
                    fetchFacebookProfile(com.facebook.a_2.f(), t0_2.c());
                    facebookProfileTracker.c();
                } else {
                    facebookProfileTracker.d();
                }
            }
        });

        facebookProfileTracker = new w0_2() {
            @Override
            protected void b(
                    t0_2 oldProfile,
                    t0_2 currentProfile) {
                if (com.facebook.a_2.f() != null && !com.facebook.a_2.f().y()) {
                    fetchFacebookProfile(com.facebook.a_2.f(), currentProfile);
                }
            }
        };
    }

    private void onGalleryImageSelected(Intent data) {
        if (data != null) {
            profileImageUri = data.getData();
        }
    }

    private void onCameraImageCaptured() {
    }

    private void handleCropResult(int resultCode, Intent result) {
        Uri resultUri = u4.e_2.b(this, result);
        if (resultCode == RESULT_OK) {
            profileImageUri = resultUri;
            profileImagePath = profileImageUri.getPath();
            new ImageCompressTask(this).setListener(filePath -> showProfileImage(filePath)).execute(profileImagePath);
        } else if (resultCode == 204) {
            AppUtils.showToast("error!", this);
        }
    }

    private void showProfileImage(String filePath) {
        profileImagePath = filePath;

        com.bumptech.glide.b_2.v(this)
                .s(profileImageUri)
                .C0(profileImageView);
    }


    private File saveBitmapToFile(Bitmap resource) {
        File f = new File(getFilesDir(), "name.jpg");
        try {
            OutputStream fos = new FileOutputStream(f);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Logger.logException(this.getClass().getSimpleName(), e);
        }
        return f;
    }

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

    private void showCountryPicker() {
        if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
            return;
        }
        countryPickerDialog = new CountryPickerDialog(this, countries) {
            @Override
            public void onCountrySelected(Countries country) {
                RegisterActivity.this.onCountrySelected(country);
                AppUtils.hideKeyboard(RegisterActivity.this);
                dismiss();
            }
        };

        countryPickerDialog.show();
    }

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
                        if (TextUtils.isEmpty(otpForEmail) || !TextUtils.equals(etVerifyPhone.getText().toString(), otpForEmail)) {
                            etVerifyPhone.setError(getResources().getString(R.string.msg_email_otp_wrong));
                        } else {
                            preferences.setEmailVerified(true);
                            registerUser();
                        }
                        break;
                    case 3:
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

    private void requestOtp(final HashMap<String, Object> params) {
        AppUtils.showProgress(RegisterActivity.this, false);
        qm.b_2<OtpResponse> call = ApiClient.getClient().b(ApiService.class).getOtp(params);
        qm.d_2<OtpResponse> callback = new qm.d_2<OtpResponse>() {
            @Override
            public void a(qm.b_2<OtpResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void b(qm.b_2<OtpResponse> call, b0_2<OtpResponse> response) {
                if (apiManager.isSuccessful(response)) {
                    AppUtils.dismissProgress();
                    if (response.a().isSuccess()) {
                        otpForEmail = response.a().getOtpForEmail();
                        otpForSms = response.a().getOtpForSms();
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
                        AppUtils.handleError(response.a().getErrorCode(), response.a().getStatusPhrase() + "   getOtpVerify  ", RegisterActivity.this);
                    }
                }
            }
        };

        RetryCallback<OtpResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> retryRequestOtp(params));
        retryCallback.enqueue();
    }

    private void retryRequestOtp(HashMap<String, Object> params) {
        requestOtp(params);
    }

    private void registerUser() {
        // Ignore repeated calls within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        HashMap<String, bi.c0_2> params = new HashMap<>();

        params.put("first_name", ApiClient.toRequestBody(firstNameInput.getText().toString()));
        params.put("last_name", ApiClient.toRequestBody(lastNameInput.getText().toString()));
        params.put("address", ApiClient.toRequestBody(addressInput.getText().toString()));
        params.put("phone", ApiClient.toRequestBody(mobileInput.getText().toString()));
        params.put("city_id", ApiClient.toRequestBody(cityId));
        params.put("country_id", ApiClient.toRequestBody(countryId));
        params.put("device_token", ApiClient.toRequestBody(preferences.getDeviceToken()));
        params.put("zipcode", ApiClient.toRequestBody(zipCodeInput.getText().toString()));
        params.put("country_phone_code", ApiClient.toRequestBody(countryCodeInput.getText().toString()));
        params.put("app_version", ApiClient.toRequestBody(getAppVersion()));
        params.put("is_phone_number_verified", ApiClient.toRequestBody(preferences.isPhoneVerified()));
        params.put("is_email_verified", ApiClient.toRequestBody(preferences.isEmailVerified()));
        params.put("device_type", ApiClient.toRequestBody("android"));
        params.put("referral_code", ApiClient.toRequestBody(referralCode));
        params.put("social_id", ApiClient.toRequestBody(socialId));

        params.put("service_delivery_type", ApiClient.toRequestBody(deliveryRadio.isChecked() ? 1 : 2));

        if (TextUtils.isEmpty(socialId)) {
            params.put("login_by", ApiClient.toRequestBody("manual"));
        } else {
            params.put("password", ApiClient.toRequestBody(""));
            params.put("login_by", ApiClient.toRequestBody("social"));
        }

        params.put("os_version", ApiClient.toRequestBody(String.valueOf(Build.VERSION.SDK_INT)));
        params.put("device_model", ApiClient.toRequestBody(Build.MODEL));

        AppUtils.showProgress(RegisterActivity.this, false);
        qm.b_2<ProviderDataResponse> call = ApiClient.getClient().b(ApiService.class).registerProvider(
                TextUtils.isEmpty(profileImagePath) ? null : ApiClient.toFilePart(profileImagePath, "image_url"), params);
        qm.d_2<ProviderDataResponse> callback = new qm.d_2<ProviderDataResponse>() {
            @Override
            public void a(qm.b_2<ProviderDataResponse> call, Throwable throwable) {
                preferences.clearData();
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void b(qm.b_2<ProviderDataResponse> call, b0_2<ProviderDataResponse> response) {
                if (apiManager.isSuccessful(response) && apiManager.saveProviderData(response)) {
                    AppUtils.showMessage(response.a().getStatusPhrase(), RegisterActivity.this);
                    goHome();
                } else {
                    preferences.clearData();
                }
            }
        };

        RetryCallback<ProviderDataResponse> retryCallback = new RetryCallback<>(call, this, callback, () -> registerUser());
        retryCallback.enqueue();
    }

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
            referralSuccessIcon.setVisibility(View.GONE);
            if (preferences.isReferralEnabled() && country.isReferralProvider()) {
                referralLayout.setVisibility(View.VISIBLE);
            } else {
                referralLayout.setVisibility(View.GONE);
            }
        }
    }

    private void handleGoogleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.c(data);
        if (task.t()) {
            GoogleSignInAccount account = task.p();
            if (account != null) {
                String firstName = "";
                String lastName = "";
                if (account.n().contains(" ")) {
                    String[] name = account.n().split(" ");
                    firstName = name[0];
                    lastName = name[1];
                } else {
                    firstName = account.n();
                }
                updateUiForSocialLogin(account.r(), account.getId(), firstName, lastName, account.y());
            }
        }
    }

    private void onFacebookProfileFetched(t0_2 currentProfile, JSONObject jsonObject, p0_2 response) {
        try {
            updateUiForSocialLogin(jsonObject.getString("email"), currentProfile.getId(), currentProfile.d(), currentProfile.f(), x_2.a(currentProfile.getId(), 250, 250));
            w5.c0_2.i().p();
        } catch (Exception e) {
            Logger.logException(tag, e);
        }
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File pictureFile = imageFileHelper.createImageFile();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            profileImageUri = FileProvider.f(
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

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    private void toggleAddressLayout(boolean show) {
        if (show) {
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
            mobileInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mobileInput.setOnEditorActionListener(this);
        }
    }

    private void applyReferralCode() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("referral_code", referralCodeInput.getText().toString().trim());
        params.put("country_id", countryId);
        params.put("type", 8);

        qm.b_2<IsSuccessResponse> call = ApiClient.getClient().b(ApiService.class).checkReferral(params);
        qm.d_2<IsSuccessResponse> callback = new qm.d_2<IsSuccessResponse>() {
            @Override
            public void a(qm.b_2<IsSuccessResponse> call, Throwable throwable) {
                Logger.logThrowable(tag, throwable);
                AppUtils.dismissProgress();
            }

            @Override
            public void b(qm.b_2<IsSuccessResponse> call, b0_2<IsSuccessResponse> response) {
                if (apiManager.isSuccessful(response)) {
                    AppUtils.dismissProgress();
                    if (response.a().isSuccess()) {
                        referralApplyView.setVisibility(View.GONE);
                        referralSuccessIcon.setVisibility(View.VISIBLE);
                        referralCodeInput.setEnabled(false);
                        referralCode = referralCodeInput.getText().toString();
                    } else {
                        AppUtils.handleError(response.a().getErrorCode(), response.a().getStatusPhrase() + "   checkReferralCode  ", RegisterActivity.this);
                        referralCodeInput.getText().clear();
                    }
                }
            }
        };

        RetryCallback<IsSuccessResponse> retryCallback = new RetryCallback<>(call, this, callback,
                () -> applyReferralCode());
        retryCallback.enqueue();
    }

    private void setSocialButtonsVisible(boolean visible) {
        socialButtonsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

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
