package app.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.BankDetailActivity;
import com.galvofen.WithdrawalActivity;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.PaymentGateway;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import app.core.AppUtils;
import app.core.ImageFileHelper;
import app.core.Logger;
import app.core.SessionManager;
import app.dialog.CustomAlertDialog;
import app.dialog.OtpVerificationDialog;
import app.dialog.PhotoPickerDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Bottom sheet that collects bank account and identity details and uploads them with optional ID
 * photos. A payment gateway passed in the "PAYMENT" argument can switch it to a reduced form.
 */
public class BankDetailSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private ImageFileHelper imageFileHelper;
    private ImageView frontDocumentImage;
    private ImageView backDocumentImage;
    private ImageView additionalDocumentImage;
    private RadioButton maleRadio;
    private EditText addressField;
    private EditText stateField;
    private EditText postalCodeField;
    private CustomFontTextView dobView;

    private CustomFontEditTextView routingNumberField;
    private CustomFontEditTextView accountNumberField;
    private CustomFontEditTextView accountHolderNameField;
    private CustomFontEditTextView personalIdField;

    private Uri photoUri;
    private PaymentGateway paymentGateway;
    protected String logTag = getClass().getSimpleName();

    private CustomAlertDialog cameraPermissionDialog;

    /**
     * The guard keeps a second explanation dialog from stacking on one already visible.
     */
    private void showCameraPermissionDialog() {
        if (cameraPermissionDialog == null || !cameraPermissionDialog.isShowing()) {
            cameraPermissionDialog = new CustomAlertDialog(getContext(), getResources().getString(R.string.text_attention), getResources().getString(R.string.msg_reason_for_camera_permission), getString(R.string.text_re_try)) {
                @Override
                public void onLeftClicked() {
                    dismissCameraPermissionDialog();
                }

                @Override
                public void onRightClicked() {
                    // Retry re-requests the same pair with request code 3, so the answer comes
                    // back through handlePermissionResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    dismissCameraPermissionDialog();
                }
            };
            cameraPermissionDialog.show();
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this::onDateSet, year, month, day);

        // Latest selectable birth date is today minus 13 years. The picker opens on today's date
        // but cannot confirm anything later than that limit.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) - 13);
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * An empty social id means the account was registered with a password, so the password is
     * asked for before submitting. Social accounts submit with an empty password.
     */
    private void confirmAndSubmit() {
        if (TextUtils.isEmpty(SessionManager.getInstance(requireContext()).getSocialId())) {
            new OtpVerificationDialog(getContext(), getResources().getString(R.string.text_verify_account), getResources().getString(R.string.msg_enter_password_which_used_in_register), getResources().getString(R.string.text_ok), "", getResources().getString(R.string.text_password), false, InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_VARIATION_PASSWORD, false) {
                @Override
                protected void onResend() {
                    // Nothing to do here
                }

                @Override
                public void onLeftButtonClick() {
                    dismiss();
                }

                @Override
                public void onSubmit(CustomFontEditTextView etDialogInput, CustomFontEditTextView etDialogInput2) {
                    // The password comes from the second input. If it is empty the dialog stays
                    // open with an error instead of submitting.
                    if (!etDialogInput2.getText().toString().isEmpty()) {
                        submitBankDetails(etDialogInput2.getText().toString());
                        dismiss();
                    } else {
                        etDialogInput2.setError(BankDetailSheet.this.getString(R.string.msg_enter_password));
                    }
                }
            }.show();
        } else {
            submitBankDetails("");
        }
    }

    /**
     * The file is only resolved to check the image is readable and to record its path. Glide loads
     * photoUri, which every caller has just set to the same uri.
     */
    private void loadImageFromUri(Uri uri, ImageView imageView) {
        File file = ImageFileHelper.getFileFromUri(getContext(), requireContext().getContentResolver(), uri);
        if (file != null) {
            Glide.with(this).load(photoUri).into(imageView);
            // The path stored under this tag key is what validateForm checks and what
            // submitBankDetails uploads.
            imageView.setTag(R.id.ivProfileImage, file.getPath());
        }
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // photoUri is kept in a field because the camera writes to EXTRA_OUTPUT and returns no
        // data. reloadPhotoFromCamera reads it back.
        File photoFile = imageFileHelper.createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName(), photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Reduced form for the gateway id checked in onViewCreated, validateForm and
     * submitBankDetails; those three checks must stay in step. Photos and identity fields are
     * hidden, and the routing field is relabelled as a bank code.
     */
    private void applyRestrictedLayout(View view) {
        view.findViewById(R.id.clPhotos).setVisibility(View.GONE);
        view.findViewById(R.id.tilPersonalId).setVisibility(View.GONE);
        view.findViewById(R.id.llDob).setVisibility(View.GONE);
        view.findViewById(R.id.tilAddress).setVisibility(View.GONE);
        view.findViewById(R.id.tilState).setVisibility(View.GONE);
        view.findViewById(R.id.tilPostalCode).setVisibility(View.GONE);

        ((TextInputLayout) view.findViewById(R.id.tilRouteNumber)).setHint(getString(R.string.hint_bank_code));
        routingNumberField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /**
     * Called with an empty password for social accounts. A retry resends with the same password.
     */
    private void submitBankDetails(String password) {
        AppUtils.showProgress(getContext(), false);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("business_name", ApiClient.textBody("Deliveryman"));
        params.put("bank_holder_id", ApiClient.textBody(SessionManager.getInstance(requireContext()).getProviderId()));
        params.put("account_holder_name", ApiClient.textBody(accountHolderNameField.getText().toString().trim()));
        params.put("bank_account_holder_name", ApiClient.textBody(accountHolderNameField.getText().toString().trim()));
        params.put("account_number", ApiClient.textBody(accountNumberField.getText().toString()));
        params.put("personal_id_number", ApiClient.textBody(personalIdField.getText().toString()));
        params.put("account_holder_type", ApiClient.textBody("individual"));
        // Unlike the other fields, this sends a number rather than a string.
        params.put("bank_holder_type", ApiClient.textBody(8));
        params.put("routing_number", ApiClient.textBody(routingNumberField.getText().toString()));
        params.put("dob", ApiClient.textBody(dobView.getText().toString()));
        params.put("address", ApiClient.textBody(addressField.getText().toString()));
        // Any state other than male checked, including no choice, is sent as "female".
        params.put("gender", ApiClient.textBody(maleRadio.isChecked() ? "male" : "female"));
        params.put("postal_code", ApiClient.textBody(postalCodeField.getText().toString()));
        params.put("state", ApiClient.textBody(stateField.getText().toString()));

        params.put("social_id", ApiClient.textBody(SessionManager.getInstance(requireContext()).getSocialId()));
        params.put("password", ApiClient.textBody(password));
        params.put("server_token", ApiClient.textBody(SessionManager.getInstance(requireContext()).getServerToken()));
        params.put("provider_id", ApiClient.textBody(SessionManager.getInstance(requireContext()).getProviderId()));

        ApiService client = ApiClient.getClient().create(ApiService.class);
        Call<IsSuccessResponse> call;

        // The reduced gateway sends no document parts. All other gateways send three, relying on
        // validateForm having required every photo tag.
        if (paymentGateway != null && paymentGateway.getId().equals("613602def1d028b84bf85ae6")) {
            call = client.addBankDetail(params, null, null, null);
        } else {
            call = client.addBankDetail(params,
                    ApiClient.filePart((String) frontDocumentImage.getTag(R.id.ivProfileImage), "front"),
                    ApiClient.filePart((String) backDocumentImage.getTag(R.id.ivProfileImage), "back"),
                    ApiClient.filePart((String) additionalDocumentImage.getTag(R.id.ivProfileImage), "additional"));
        }

        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(logTag, t);
                // Progress is dismissed on network failure and on responses that pass
                // checkResponse.
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (ResponseParser.getInstance().checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // A sheet that left its screen meanwhile (the screen was turned, say) has
                    // nothing left to close or reload.
                    if (!isAdded()) return;
                    if (response.body().isSuccess()) {
                        // On success only BankDetailActivity and WithdrawalActivity hosts are told
                        // to reload; any other host just sees the sheet close.
                        dismiss();
                        if (getActivity() instanceof BankDetailActivity) {
                            ((BankDetailActivity) getActivity()).loadBankDetails();
                        } else if (getActivity() instanceof WithdrawalActivity) {
                            ((WithdrawalActivity) getActivity()).loadBankDetails();
                        }
                    } else if (TextUtils.isEmpty(response.body().getStripeError())) {
                        // A non-empty Stripe error is shown verbatim in a dialog. Otherwise the
                        // error code goes to the shared handler.
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), getContext());
                    } else {
                        showErrorDialog(response.body().getStripeError());
                    }
                }
            }
        };

        new RetryCallback<>(call, requireActivity(), callback, () -> submitWithPassword(password)).enqueue();
    }

    private void openGallery() {
        Intent pickImage = new Intent();
        pickImage.setType("image/*");
        pickImage.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(pickImage, 1);
    }

    private void dismissCameraPermissionDialog() {
        if (cameraPermissionDialog != null && cameraPermissionDialog.isShowing()) {
            cameraPermissionDialog.dismiss();
            // Cleared so the next showCameraPermissionDialog builds a fresh dialog.
            cameraPermissionDialog = null;
        }
    }

    /**
     * Index 0 is CAMERA and index 1 the media/storage permission, matching the request order. If a
     * denied permission can still show a rationale, the explanation is shown again. If it cannot,
     * the dialog is just closed. Only when both are granted does the source picker open.
     */
    private void handlePermissionResult(int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionDialog();
                return;
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showCameraPermissionDialog();
                return;
            }
        } else {
            showPhotoSourceDialog();
            return;
        }
        dismissCameraPermissionDialog();
    }

    private void handleCameraOrPickerResult(int resultCode, Intent data, ImageView imageView) {
        Uri sourceUri = CropImage.getPickImageResultUri(getActivity(), data);
        if (resultCode == Activity.RESULT_OK) {
            photoUri = sourceUri;
            File file = ImageFileHelper.getFileFromUri(getContext(), requireContext().getContentResolver(), photoUri);
            if (file != null) {
                Glide.with(this).load(photoUri).into(imageView);
                imageView.setTag(R.id.ivProfileImage, file.getPath());
            }
        } else if (resultCode == 204) {
            AppUtils.showToast("Error!", getContext());
        }
    }

    private void submitWithPassword(String password) {
        submitBankDetails(password);
    }

    private void onCloseClicked(View view) {
        // Hides the keyboard before closing so it does not stay over the host activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dismiss();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based and nothing is zero-padded, e.g. 5 March 2000 gives
        // "5-3-2000".
        dobView.setText(String.format("%s-%s-%s", dayOfMonth, month + 1, year));
    }

    private void reloadPhotoFromCamera() {
        // dobView's tag holds the ImageView that pickDocumentImage chose as the target for the
        // next photo.
        loadImageFromUri(photoUri, (ImageView) dobView.getTag());
    }

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            photoUri = data.getData();
            loadImageFromUri(photoUri, (ImageView) dobView.getTag());
        }
    }

    protected void showErrorDialog(String error) {
        CustomAlertDialog dialog = new CustomAlertDialog(getContext(), getResources().getString(R.string.text_error), error, getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                dismiss();
            }
        };
        // Only the OK action is shown; both buttons just close the dialog.
        dialog.leftIcon.setVisibility(View.GONE);
        dialog.show();
    }

    public void showPhotoSourceDialog() {
        new PhotoPickerDialog(getContext(), getResources().getString(R.string.text_set_profile_photos)) {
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
        }.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Codes: 1 gallery, 2 camera, 203 a third picker
        // result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    reloadPhotoFromCamera();
                    break;
                case 1:
                    handleGalleryResult(data);
                    break;
                case 203:
                    handleCameraOrPickerResult(resultCode, data, (ImageView) dobView.getTag());
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSave) {
            if (validateForm()) {
                confirmAndSubmit();
            }
        } else if (id == R.id.tvDob) {
            showDatePicker();
        } else {
            ImageView imageView;
            if (id == R.id.ivFrontDocumentImage) {
                imageView = frontDocumentImage;
            } else if (id == R.id.ivBackDocumentImage) {
                imageView = backDocumentImage;
            } else if (id == R.id.ivAdditionDocumentImage) {
                imageView = additionalDocumentImage;
            } else {
                return;
            }
            pickDocumentImage(imageView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set by the caller. Without "PAYMENT", paymentGateway stays null and
        // the full form is used.
        if (getArguments().getParcelable("PAYMENT") != null) {
            paymentGateway = getArguments().getParcelable("PAYMENT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bank_detail, container, false);
        routingNumberField = view.findViewById(R.id.etRoutingNumber);
        accountNumberField = view.findViewById(R.id.etBankAccountNumber);
        personalIdField = view.findViewById(R.id.etPersonalIdNumber);
        accountHolderNameField = view.findViewById(R.id.etAccountHolderName);
        dobView = view.findViewById(R.id.tvDob);
        frontDocumentImage = view.findViewById(R.id.ivFrontDocumentImage);
        backDocumentImage = view.findViewById(R.id.ivBackDocumentImage);
        additionalDocumentImage = view.findViewById(R.id.ivAdditionDocumentImage);
        maleRadio = view.findViewById(R.id.rbMale);
        addressField = view.findViewById(R.id.etAddress);
        stateField = view.findViewById(R.id.etState);
        postalCodeField = view.findViewById(R.id.etPostalCode);

        view.findViewById(R.id.btnSave).setOnClickListener(this);
        view.findViewById(R.id.btnClose).setOnClickListener(v -> onCloseClicked(v));

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was cancelled, so nothing is done.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 3:
                    handlePermissionResult(grantResults);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            final BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
            behavior.setHideable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        dobView.setOnClickListener(this);
        frontDocumentImage.setOnClickListener(this);
        backDocumentImage.setOnClickListener(this);
        additionalDocumentImage.setOnClickListener(this);

        imageFileHelper = new ImageFileHelper(getActivity());

        // Handle different layout for payment gateways
        if (paymentGateway != null && paymentGateway.getId().equals("613602def1d028b84bf85ae6")) {
            applyRestrictedLayout(view);
        }
    }

    /**
     * The target view is remembered on dobView's tag before any permission prompt, so the result
     * can still find it after the round trip.
     */
    public void pickDocumentImage(ImageView imageView) {
        dobView.setTag(imageView);
        // Needs CAMERA plus READ_MEDIA_IMAGES from Android 13 or READ_EXTERNAL_STORAGE before it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showPhotoSourceDialog();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * Checks fields in screen order and reports only the first failure. Fields get an inline
     * error. Birth date and photos have no text field, so they get a toast. Returns true only when
     * no message was set.
     */
    protected boolean validateForm() {
        String errorMessage = null;
        TextView errorView = null;

        if (paymentGateway != null && paymentGateway.getId().equals("613602def1d028b84bf85ae6")) {
            // Simplified validation for this payment gateway
            if (TextUtils.isEmpty(accountHolderNameField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_account_name);
                accountHolderNameField.requestFocus();
                errorView = accountHolderNameField;
            } else if (TextUtils.isEmpty(accountNumberField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_valid_account_number);
                accountNumberField.requestFocus();
                errorView = accountNumberField;
            } else if (TextUtils.isEmpty(routingNumberField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_valid_bank_code);
                routingNumberField.requestFocus();
                errorView = routingNumberField;
            }
        } else {
            // Standard validation
            if (TextUtils.isEmpty(accountHolderNameField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_account_name);
                accountHolderNameField.requestFocus();
                errorView = accountHolderNameField;
            } else if (TextUtils.isEmpty(accountNumberField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_valid_account_number);
                accountNumberField.requestFocus();
                errorView = accountNumberField;
            } else if (TextUtils.isEmpty(routingNumberField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_valid_routing_number);
                routingNumberField.requestFocus();
                errorView = routingNumberField;
            } else if (TextUtils.isEmpty(personalIdField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_plz_valid_personal_id_number);
                personalIdField.requestFocus();
                errorView = personalIdField;
            } else if (TextUtils.equals(dobView.getText().toString(), getResources().getString(R.string.text_dob))) {
                errorMessage = getString(R.string.msg_add_dob);
                AppUtils.showToast(errorMessage, getContext());
            } else if (TextUtils.isEmpty(addressField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_valid_address);
                addressField.requestFocus();
                errorView = addressField;
            } else if (TextUtils.isEmpty(stateField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_valid_state);
                stateField.requestFocus();
                errorView = stateField;
            } else if (TextUtils.isEmpty(postalCodeField.getText().toString().trim())) {
                errorMessage = getString(R.string.msg_valid_postal_code);
                postalCodeField.requestFocus();
                errorView = postalCodeField;
            } else if (frontDocumentImage.getTag(R.id.ivProfileImage) == null) {
                errorMessage = getString(R.string.text_upload_photo_id_front);
                AppUtils.showToast(errorMessage, getContext());
            } else if (backDocumentImage.getTag(R.id.ivProfileImage) == null) {
                errorMessage = getString(R.string.text_upload_photo_id_back);
                AppUtils.showToast(errorMessage, getContext());
            } else if (additionalDocumentImage.getTag(R.id.ivProfileImage) == null) {
                errorMessage = getString(R.string.text_upload_photo_additional);
                AppUtils.showToast(errorMessage, getContext());
            }
        }

        if (!TextUtils.isEmpty(errorMessage) && errorView != null) {
            errorView.setError(errorMessage);
        }

        return TextUtils.isEmpty(errorMessage);
    }
}
