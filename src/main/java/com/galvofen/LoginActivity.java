/*
 * Runs the login screen. It fetches the country list and picks a default country from the device
 * location or from the list. It then sends a login request built either from the typed input and
 * chosen country or from a Google or Facebook account id. Manual login goes through a one-time
 * code: sendVerificationCode asks the server for a code, a ForgotPasswordOtpDialog takes it, and
 * on success loginWithSocialId("") sends the manual login. The countries list, selectedCountryId
 * and selectedCountry are shared state; setSelectedCountry writes them, and the dialogs and login
 * request read them.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ProfileTracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Countries;
import com.galvofen.models.responsemodels.CountriesResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.galvofen.models.validations.Validator;
import com.galvofen.service.QueenCarUpdateService;
import com.queencar2.driver.R;

import app.core.AppUtils;
import app.core.InputValidator;
import app.core.LocationClient;
import app.core.Logger;
import app.dialog.CountryPickerDialog;
import app.dialog.ForgotPasswordDialog;
import app.dialog.ForgotPasswordOtpDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import app.storage.NotificationStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.Task;

import retrofit2.Response;

import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import com.facebook.AccessToken;

public class LoginActivity extends BaseActivity
    implements TextView.OnEditorActionListener, LocationClient.OnLocationChangedListener {

  private ProfileTracker fallbackHandler;
  /**
   * onActivityResult forwards every activity result here so the Facebook login button gets its
   * callback.
   */
  public CallbackManager facebookCallbackManager;
  public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
  private CustomFontEditTextView emailInput, countryCodeInput;
  private CustomFontTextView forgotPasswordText;
  private TextInputLayout emailLayout, passwordLayout;
  private CustomFontButton loginButton;
  private LinearLayout socialButtonsLayout;
  private ConstraintLayout helpLayout;
  private Spinner languageSpinner;
  private ForgotPasswordDialog forgotPasswordDialog;
  private CountryPickerDialog countryPickerDialog;
  /**
   * Id of the chosen country. Manual login sends it as country_id, and setSelectedCountry compares
   * against it so reselecting the same country does nothing.
   */
  private String selectedCountryId;
  private Countries selectedCountry;
  public LocationClient locationHelper;
  /**
   * Set to an empty list in onCreate before loadCountries runs, so the isEmpty checks in the
   * selection methods work before the server list arrives.
   */
  private ArrayList<Countries> countries;
  protected String logTag = getClass().getSimpleName();

  /**
   * Selects the country whose phone code starts with +962, or the first country otherwise.
   */
  private void selectDefaultCountry() {
    int size = countries.size();
    for (int i = 0; i < size; i++) {
      Countries country = countries.get(i);
      if (country.getCountryPhoneCode().toUpperCase().startsWith("+962")) {
        setSelectedCountry(countries.get(i));
        return;
      }
    }
    // With no match, the first entry is used. On an empty list nothing is selected and the code
    // field keeps its text.
    if (!countries.isEmpty()) {
      setSelectedCountry(countries.get(0));
    }
  }

  private void setSocialButtonsVisible(boolean visible) {
    socialButtonsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Matches by case-insensitive prefix, so a geocoded name "Fra" would select the first country
   * whose name starts with "FRA". The first entry is used when nothing matches, and nothing
   * happens on an empty list.
   */
  private void selectCountryByName(String name) {
    int size = countries.size();
    for (int i = 0; i < size; i++) {
      Countries alcoCountry = countries.get(i);
      if (alcoCountry.getCountryName().toUpperCase().startsWith(name.toUpperCase())) {
        setSelectedCountry(countries.get(i));
        return;
      }
    }
    if (!countries.isEmpty()) {
      setSelectedCountry(countries.get(0));
    }
  }

  /**
   * Runs only when validateInput passes. getOnlineStatus chooses the path: modes 1, 2 and 3 go on
   * to request a verification code for the typed phone and selected country. Any other value logs
   * in at once with an empty social id, which sends the typed input as a manual login.
   */
  private void submitManualLogin() {
    if (validateInput()) {
      HashMap<String, String> loginParams = new HashMap<>();
      loginParams.put("type", String.valueOf(8));
      int loginMode = getOnlineStatus();
      switch (loginMode) {
        case 1:
          loginParams.put("phone", emailInput.getText().toString());
          loginParams.put("country_phone_code", countryCodeInput.getText().toString());
          break;
        case 2:
          break;
        case 3:
          loginParams.put("phone", emailInput.getText().toString());
          loginParams.put("country_phone_code", countryCodeInput.getText().toString());
          break;
        default:
          loginWithSocialId("");
          return;
      }

      sendVerificationCode(emailInput.getText().toString(), selectedCountryId);
    }
  }

  /**
   * validateInput reads this hint back to choose its check, so the strings it compares must be
   * these same resources.
   */
  private void updateLoginHint() {
    if (preferences.isEmailLoginEnabled() && preferences.isPhoneLoginEnabled()) {
      emailLayout.setHint(getResources().getString(R.string.text_email_or_phone));
    } else if (preferences.isPhoneLoginEnabled()) {
      emailLayout.setHint(getResources().getString(R.string.text_phone));
    } else {
      emailLayout.setHint(getResources().getString(R.string.text_email));
    }
  }

  /**
   * Requests a code through the forgotPassword endpoint with type 8. On success it closes any open
   * forgot-password dialog and opens an OTP dialog, and verifying the code there triggers the
   * manual login. The retry action resends with the same phone and country.
   */
  private void sendVerificationCode(String phone, String countryId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", 8);
    params.put("phone", phone);
    params.put("country_id", countryId);
    // The progress indicator is dismissed both on failure and on any response.
    AppUtils.showProgress(LoginActivity.this, false);
    Call<IsSuccessResponse> call =
        ApiClient.getClient().create(ApiService.class).forgotPassword(params);
    new RetryCallback<>(call, this, new Callback<IsSuccessResponse>() {
      @Override
      public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
        Logger.logThrowable(logTag, t);
        AppUtils.dismissProgress();
      }

      @Override
      public void onResponse(
          Call<IsSuccessResponse> call,
          Response<IsSuccessResponse> response) {
        AppUtils.dismissProgress();
        // The body is read only after checkResponse accepts the response. A false isSuccess shows
        // the server's error code and phrase.
        if (apiManager.checkResponse(response)) {
          if (response.body().isSuccess()) {
            if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
              forgotPasswordDialog.dismiss();
            }

            // phone and countryId are captured from this call, so onVerified logs in with the
            // number that was actually verified.
            new ForgotPasswordOtpDialog(LoginActivity.this, phone) {

              @Override
              public void onVerified(String id, String serverToken) {
                // An empty social id makes loginWithSocialId send the login screen's country and
                // input field, so they take the verified phone and its country first.
                emailInput.setText(phone);
                selectedCountryId = countryId;
                loginWithSocialId("");
              }
            }.show();
          } else {
            AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(),
                LoginActivity.this);
          }
        }
      }
    }, () -> resendVerificationCode(phone, countryId)).enqueue();
  }

  /**
   * Fetches countries and then picks a default. With neither location permission granted it uses
   * selectDefaultCountry. Otherwise it reverse-geocodes the last known location and matches the
   * country name, falling back to the first entry when no location is available. The retry action
   * reruns this whole method.
   */
  private void loadCountries() {
    AppUtils.showProgress(this, false);
    Call<CountriesResponse> call = ApiClient.getClient().create(ApiService.class).getCountryList();
    new RetryCallback<>(call, this, new Callback<CountriesResponse>() {
      @Override
      public void onFailure(Call<CountriesResponse> call, Throwable t) {
        Logger.logThrowable(logTag, t);
        AppUtils.dismissProgress();
      }

      @Override
      public void onResponse(
          Call<CountriesResponse> call,
          Response<CountriesResponse> response) {
        // Replaces the empty list set in onCreate, so later size checks see the server data.
        countries = apiManager.parseCountries(response);
        // Both fine and coarse must be denied to skip the location path; either one granted is
        // enough to try it.
        if (ContextCompat.checkSelfPermission(LoginActivity.this,
            Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(LoginActivity.this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          selectDefaultCountry();
        } else {
          locationHelper.getLastLocation(location -> {
            if (location != null) {
              new GeocodeCountryTask(location.getLatitude(), location.getLongitude()).execute();
            } else {
              if (!countries.isEmpty()) {
                setSelectedCountry(countries.get(0));
              }
            }
          });
        }
      }
    }, () -> loadCountries()).enqueue();
  }

  /**
   * Only a successful sign-in task leads to a login, with the Google account id sent as the social
   * id. A failed or cancelled sign-in leaves the screen unchanged.
   */
  private void handleGoogleSignInResult(Intent intent) {
    Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
    if (completedTask.isSuccessful()) {
      loginWithSocialId(completedTask.getResult().getId());
    }
  }

  /**
   * Copies the codes into a plain array so the listener can look up a code by spinner position.
   * language_code and language_name must therefore be in the same order and of the same length.
   * Choosing a different code saves it, finishes every activity in the task and restarts from the
   * splash screen.
   */
  private void setupLanguageSpinner() {
    TypedArray languageCode = getResources().obtainTypedArray(R.array.language_code);
    final String[] languageCodeValues = new String[languageCode.length()];
    for (int i = 0; i < languageCodeValues.length; i++) {
      languageCodeValues[i] = languageCode.getString(i);
    }
    // Recycled once its strings are copied; only the copied array is used afterwards.
    languageCode.recycle();
    ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this,
        R.array.language_name, R.layout.spiner_view_small);
    arrayAdapter.setDropDownViewResource(R.layout.item_spiner_view_small);
    languageSpinner.setAdapter(arrayAdapter);
    languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String languageCodeString = languageCodeValues[position];

        if (!TextUtils.equals(preferences.getLanguageCode(), languageCodeString)) {
          preferences.setLanguageIndex(position);
          preferences.setLanguageCode(languageCodeString);
          finishAffinity();
          openSplash();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // Selects the saved language. The equal-code check in the listener keeps this initial
    // selection from restarting the app.
    int size = languageCodeValues.length;
    for (int i = 0; i < size; i++) {
      if (TextUtils.equals(preferences.getLanguageCode(), languageCodeValues[i])) {
        languageSpinner.setSelection(i);
        break;
      }
    }
  }

  /**
   * Must run after setContentView and before setupClickListeners, which uses the views found here.
   * It also applies the preference-driven hint, social button visibility and language spinner.
   */
  protected void bindViews() {
    emailInput = findViewById(R.id.etLoginEmail);
    forgotPasswordText = findViewById(R.id.tvForgotPassword);
    loginButton = findViewById(R.id.btnLogin);
    emailLayout = findViewById(R.id.tilEmail);
    passwordLayout = findViewById(R.id.tilPassword);
    countryCodeInput = findViewById(R.id.etRegisterCountryCode);
    socialButtonsLayout = findViewById(R.id.llSocialButton);
    languageSpinner = findViewById(R.id.spinnerLanguage);
    helpLayout = findViewById(R.id.llHelp);
    TextView registerText = findViewById(R.id.btnRegisterNow);
    registerText.setOnClickListener(this);
    helpLayout.setOnClickListener(this);
    updateLoginHint();
    setSocialButtonsVisible(preferences.isSocialLoginEnabled());
    setupLanguageSpinner();

    AppUtils.clearErrorOnTyping(emailLayout);
    AppUtils.clearErrorOnTyping(passwordLayout);
  }

  @Override
  protected void onBackAction() {
  }

  /**
   * Chooses the check from the email field's current hint. Email-or-phone accepts a valid email or
   * a length within the phone bounds. Phone needs the length bounds and a number isValidPhone
   * accepts for the country code. Email needs a valid email. Field errors return false through a
   * non-empty message, and the phone-prefix case returns false directly after a toast. A hint
   * matching none of the three passes.
   */
  protected boolean validateInput() {
    String errorMsg = "";
    Validator emailValidator = InputValidator.validateEmail(this,
        emailInput.getText().toString().trim());
    if (TextUtils.equals(emailLayout.getHint().toString(),
        getResources().getString(R.string.text_email_or_phone))) {
      if (!emailValidator.isValid()) {
        if (InputValidator.isLengthBetween(emailInput.getText().toString(),
            preferences.getMinPhoneLength(), preferences.getMaxPhoneLength())) {
          // A valid phone number is accepted in place of an e-mail
        } else {
          errorMsg = getString(R.string.msg_please_enter_valid_email_or_phone);
          emailLayout.setError(errorMsg);
          emailInput.requestFocus();
        }
      }
    } else if (TextUtils.equals(emailLayout.getHint().toString().trim(),
        getResources().getString(R.string.text_phone))) {
      if (InputValidator.isLengthBetween(emailInput.getText().toString(),
          preferences.getMinPhoneLength(), preferences.getMaxPhoneLength())) {
        if (!InputValidator.isValidPhone(countryCodeInput.getText().toString(),
            emailInput.getText().toString())) {
          AppUtils.showToast(getResources().getString(R.string.msg_phone_number_start_with), this);
          return false;
        }
      } else {
        errorMsg = getString(R.string.msg_please_enter_valid_phone);
        emailLayout.setError(errorMsg);
        emailInput.requestFocus();
      }
    } else if (TextUtils.equals(emailLayout.getHint().toString().trim(),
        getResources().getString(R.string.text_email))) {
      if (!emailValidator.isValid()) {
        errorMsg = emailValidator.getErrorMsg();
        emailLayout.setError(errorMsg);
        emailInput.requestFocus();
      }
    }

    return TextUtils.isEmpty(errorMsg);
  }

  /**
   * Request code 21 must match the one used in launchGoogleSignIn. Every result is also passed on
   * to the Facebook callback manager.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 21) {
      handleGoogleSignInResult(data);
    }
    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnLogin: {
        if (validateInput()) {
          submitManualLogin();
        }
        break;
      }
      case R.id.tvForgotPassword: {
        showForgotPasswordDialog();
        break;
      }

      // The picker needs the country list, so it is skipped while countries is null.
      case R.id.etRegisterCountryCode: {
        if (countries != null) {
          showCountryPicker();
        }
        break;
      }
      case R.id.llHelp:
        openHelp();
        break;
      case R.id.btnRegisterNow:
        openRegister();
        break;
    }
  }

  /**
   * Retry action for a failed login request; it repeats the request with the same social id.
   */
  private void retrySocialLogin(String socialId) {
    loginWithSocialId(socialId);
  }

  /**
   * Returns without opening a second dialog while one is showing. The picked country goes through
   * setSelectedCountry, which also fills the code field.
   */
  private void showCountryPicker() {
    if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
      return;
    }

    countryPickerDialog = new CountryPickerDialog(this, countries) {

      @Override
      public void onCountrySelected(Countries selectedCountry) {
        setSelectedCountry(selectedCountry);
        AppUtils.hideKeyboard(LoginActivity.this);
        dismiss();
      }
    };
    countryPickerDialog.show();
  }

  /**
   * Opens a phone entry dialog seeded with the current countries and selection. OK checks the
   * length bounds and checks the number against the login screen's country code field, then
   * requests a verification code. That leads into the same OTP login as the login button.
   */
  private void showForgotPasswordDialog() {
    if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
      return;
    }

    forgotPasswordDialog = new ForgotPasswordDialog(this,
        getString(R.string.text_forgot_password),
        getString(R.string.msg_forgot_password),
        getString(R.string.text_ok),
        getString(R.string.text_phone_no), 3,
        false, countries, selectedCountry) {
      @Override
      protected void onCloseClick() {

      }

      @Override
      public void onNegativeClick() {
        dismiss();
      }

      @Override
      public void onPositiveClick(CustomFontEditTextView emailBox, String countryId) {
        if (!InputValidator.isLengthBetween(emailBox.getText().toString(),
            preferences.getMinPhoneLength(), preferences.getMaxPhoneLength())) {
          emailBox.setError(getString(R.string.msg_please_enter_valid_phone));
        } else if (!InputValidator.isValidPhone(countryCodeInput.getText().toString(),
            emailBox.getText().toString())) {
          AppUtils.showToast(getResources().getString(R.string.msg_phone_number_start_with),
              LoginActivity.this);
        } else {
          sendVerificationCode(emailBox.getText().toString(), countryId);
        }
      }
    };

    forgotPasswordDialog.show();
  }

  /**
   * && binds tighter than ||, so this reads as (list non-empty and id differs) or (list non-empty
   * and no id yet). For example, with id "5" selected, choosing the country with id "5" again
   * changes nothing, while id "7" updates the id, the country and the code field.
   */
  private void setSelectedCountry(Countries selectedCountry) {
    if (!countries.isEmpty() && !TextUtils.equals(selectedCountryId, selectedCountry.getId()) || !countries.isEmpty() && TextUtils
        .isEmpty(selectedCountryId)) {
      selectedCountryId = selectedCountry.getId();
      this.selectedCountry = selectedCountry;
      countryCodeInput.setText(selectedCountry.getCountryPhoneCode());
    }
  }

  /**
   * Order matters. Views are bound before listeners and sign-in buttons, and countries is set to
   * an empty list before loadCountries. The update service is stopped, and the current order,
   * stored notifications and saved session are cleared. Facebook is logged out, so the screen
   * starts with no earlier user.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_activity_login);
    bindViews();
    setupClickListeners();
    setupGoogleLogin();
    setupFacebookLogin();
    stopService(new Intent(this, QueenCarUpdateService.class));
    CurrentOrder.getInstance().clearCurrentOrder();
    // A failure to clear notifications is only printed and does not stop the screen from opening.
    try {
      NotificationStore.getInstance(this).clear();
    } catch (Exception e) {
      System.out.println("errr>>>>" + e.getMessage());
    }
    setupClickListeners();
    LoginManager.getInstance().logOut();

    GoogleSignInOptions signInOptions =
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build();
    // The Google button uses this client to sign out and then launch the sign-in intent.
    googleSignInClient = GoogleSignIn.getClient(this, signInOptions);

    preferences.clearSession();

    locationHelper = new LocationClient(this);
    locationHelper.setListener(this);
    facebookCallbackManager = CallbackManager.Factory.create();
    countries = new ArrayList<>();
    loadCountries();
  }

  /**
   * Done on the password field logs in directly as manual and skips the verification code step
   * that the login button uses. Returning true consumes the action.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch (v.getId()) {
      case R.id.etLoginPassword: {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          if (validateInput()) {
            loginWithSocialId("");
          }
          return true;
        }
        break;
      }
    }
    return false;
  }

  @Override
  public void onLocationChanged(Location location) {
  }

  /**
   * Reverse-geocodes off the main thread with US-locale names, so the country name compared in
   * selectCountryByName is in English; onPostExecute then applies the result on the main thread.
   */
  @SuppressLint("StaticFieldLeak")
  private class GeocodeCountryTask extends AsyncTask<String, Void, Address> {

    double latitude;
    double longitude;

    public GeocodeCountryTask(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
    }

    @Override
    protected Address doInBackground(String... locationName) {
      Geocoder geocoder = new Geocoder(LoginActivity.this, Locale.US);
      List<Address> addressList;
      try {
        addressList = geocoder.getFromLocation(latitude, longitude, 1);
        if (addressList != null && !addressList.isEmpty()) {
          return addressList.get(0);
        }

      } catch (IOException e) {
        Logger.logException(LoginActivity.class.getName(), e);
        // An I/O error publishes a progress update so onProgressUpdate selects the first country
        // on the main thread. The null return then makes onPostExecute do nothing.
        publishProgress();
        return null;
      }

      return null;
    }

    @Override
    protected void onPostExecute(Address address) {
      // A null address or country name leaves the current selection as it is.
      if (address != null) {
        String countryName = address.getCountryName();
        if (countryName != null) {
          selectCountryByName(countryName);
        }
      }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
      if (!countries.isEmpty()) {
        setSelectedCountry(countries.get(0));
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Location updates run only while the activity is visible; onStop stops them.
    locationHelper.startLocationUpdates();
  }

  @Override
  protected void onStop() {
    super.onStop();
    locationHelper.stopLocationUpdates();
  }

  /**
   * An empty social id means manual login: it sends the selected country and the text of the email
   * field, with login_by set to manual. A non-empty id sends blank country, email and password,
   * with login_by set to social. Both add the device token, app version, SDK level and model. On a
   * handled response it shows the server phrase and goes home, and the retry action resends with
   * the same id.
   */
  public void loginWithSocialId(String socialId) {
    HashMap<String, Object> loginParams = new HashMap<>();
    String loginBy = "manual";
    if (TextUtils.isEmpty(socialId)) {
      loginParams.put("country_id", selectedCountryId);
      loginParams.put("email", emailInput.getText().toString());
      loginParams.put("social_id", socialId);
    } else {
      loginParams.put("country_id", "");
      loginParams.put("email", "");
      loginParams.put("password", "");
      loginParams.put("social_id", socialId);
      loginBy = "social";
    }
    loginParams.put("login_by", loginBy);
    loginParams.put("device_type", "android");
    loginParams.put("device_token", preferences.getDeviceToken());
    loginParams.put("app_version", getAppVersion());
    loginParams.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
    loginParams.put("device_model", Build.MODEL);
    AppUtils.showProgress(LoginActivity.this, false);
    Call<ProviderDataResponse> call =
        ApiClient.getClient().create(ApiService.class).loginProvider(loginParams);

    new RetryCallback<>(call, this, new Callback<ProviderDataResponse>() {
      @Override
      public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
        Logger.logThrowable(logTag, t);
        AppUtils.dismissProgress();
      }

      @Override
      public void onResponse(Call<ProviderDataResponse> call,
          Response<ProviderDataResponse> response) {
        // handleProviderData decides success; on false nothing more happens here.
        if (apiManager.handleProviderData(response)) {
          AppUtils.showMessage(response.body().getStatusPhrase(), LoginActivity.this);
          goHome();
        }
      }
    }, () -> retrySocialLogin(socialId)).enqueue();
  }

  protected void setupClickListeners() {
    forgotPasswordText.setOnClickListener(this);
    loginButton.setOnClickListener(this);
    countryCodeInput.setOnClickListener(this);
  }

  /**
   * Retry action for the code request; it repeats it with the same phone and country.
   */
  private void resendVerificationCode(String phoneNo, String country) {
    sendVerificationCode(phoneNo, country);
  }

  /**
   * Runs when sign-out completes, whatever its outcome. The result comes back to onActivityResult
   * under request code 21.
   */
  private void launchGoogleSignIn(Task<Void> task) {
    Intent signInIntent = googleSignInClient.getSignInIntent();
    startActivityForResult(signInIntent, 21);
  }

  /**
   * Signing out first keeps the previous Google account from being reused silently, so each tap
   * starts a new sign-in.
   */
  private void onGoogleLoginClicked(View googleLoginClicked) {
    Task<Void> task = googleSignInClient.signOut();
    task.addOnCompleteListener(this::launchGoogleSignIn);
  }

  public void setupGoogleLogin() {
    SignInButton signInButton = findViewById(R.id.btnGoogleLogin);
    signInButton.setSize(1);
    signInButton.setOnClickListener(this::onGoogleLoginClicked);
  }

  /**
   * Asks for the profile and email permissions. On success it logs in with the Facebook user id as
   * the social id and then logs the SDK session out. Cancel and error only show a toast.
   */
  public void setupFacebookLogin() {
    facebookCallbackManager = CallbackManager.Factory.create();
    LoginButton loginButton = findViewById(R.id.btnFbLogin);
    loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
    loginButton.registerCallback(facebookCallbackManager,
        new FacebookCallback<LoginResult>() {
          @Override
          public void onSuccess(LoginResult loginResult) {
            if (loginResult != null) {
              loginWithSocialId(loginResult.getAccessToken().getUserId());
              LoginManager.getInstance().logOut();
            } else {
              fallbackHandler.stopTracking();
            }
          }

          @Override
          public void onCancel() {
            AppUtils.showToast("Facebook login cancel", LoginActivity.this);
          }

          @Override
          public void onError(FacebookException exception) {
            AppUtils.showToast("Facebook login error", LoginActivity.this);
          }
        });
  }
}
