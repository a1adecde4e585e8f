package app.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.VehicleDetailActivity;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Documents;
import com.galvofen.models.datamodels.Vehicle;
import com.galvofen.models.responsemodels.AllDocumentsResponse;
import com.galvofen.models.responsemodels.DocumentResponse;
import com.galvofen.models.responsemodels.VehicleAddResponse;
import com.queencar2.driver.R;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import adapter.DocumentAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.CustomAlertDialog;
import app.dialog.PhotoPickerDialog;

import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

import app.core.ThemeUtils;
import app.core.Logger;
import app.core.AppUtils;
import app.core.SessionManager;
import app.core.ApiConstants;
import app.core.ImageCompressTask;
import app.core.ImageFileHelper;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import app.network.ResponseParser;

/**
 * A sheet for adding a vehicle, or for viewing and editing one passed under "BUNDLE". Once the
 * vehicle has an id, it lists that vehicle's documents and uploads them one by one.
 */
public class AddVehicleDialog extends BottomSheetDialogFragment {

    public static final String LOG_TAG = "sf.f0";
    private final List<String> yearOptions = new ArrayList<>();
    private final List<String> colorOptions = new ArrayList<>();
    private Uri imageUri;
    private ImageFileHelper fileHelper;
    private List<Documents> documents;
    private String expiredDate, imagePath;
    private DocumentAdapter documentAdapter;
    private VehicleDetailActivity activity;
    private Dialog dialog;
    private CustomAlertDialog permissionDialog;
    private TextView titleView, documentTag, mandatoryTag;
    private CustomFontEditTextView vehicleNameInput, vehicleModelInput, plateNumberInput;
    private CustomFontEditTextView uniqueCodeInput, expireDateInput;
    private CustomFontButton submitButton;
    private CustomFontTextViewTitle dialogTitle;
    private ImageView imageView;
    private TextInputLayout expireDateLayout, yearLayout, colorLayout, uniqueCodeLayout;
    private AutoCompleteTextView yearInput, colorInput;
    private RecyclerView documentList;
    private Vehicle vehicle;

    private void saveVehicle() {
        AppUtils.showProgress(getContext(), false);

        // This local copy shadows the field. A non-null this.vehicle is what marks the edit case.
        Vehicle vehicle = new Vehicle();
        if (this.vehicle != null) {
            vehicle.setVehicleId(this.vehicle.getId());
            vehicle.setIsDocumentUploaded(this.vehicle.isIsDocumentUploaded());
        }
        vehicle.setProviderId(SessionManager.getInstance(requireContext()).getProviderId());
        vehicle.setServerToken(SessionManager.getInstance(requireContext()).getServerToken());

        vehicle.setVehicleName(vehicleNameInput.getText().toString());
        vehicle.setVehicleModel(vehicleModelInput.getText().toString());
        vehicle.setVehiclePlateNo(plateNumberInput.getText().toString());
        vehicle.setVehicleColor(colorInput.getText().toString());
        vehicle.setVehiclePassingYear(yearInput.getText().toString());

        ApiService service = ApiClient.getClient().create(ApiService.class);

        // An existing vehicle is updated, a new one is added
        final Call<VehicleAddResponse> call = this.vehicle != null
                ? service.updateVehicleDetail(ApiClient.jsonBody(vehicle))
                : service.addVehicle(ApiClient.jsonBody(vehicle));

        final var retryCall = new RetryCallback<>(call, requireActivity(), new Callback<VehicleAddResponse>() {
            @Override
            public void onFailure(@NonNull Call<VehicleAddResponse> call, @NonNull Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(@NonNull Call<VehicleAddResponse> call, @NonNull Response<VehicleAddResponse> response) {
                if (ResponseParser.getInstance().checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // A sheet that left its screen meanwhile (the screen was turned, say) has
                    // nothing left to show the answer on.
                    if (!isAdded()) return;
                    if (response.body().isSuccess()) {
                        // After an add, the returned vehicle becomes this.vehicle. This switches
                        // later saves to the update call and gives loadDocuments the id it needs.
                        // The sheet stays open for uploads, while an update closes it.
                        if (AddVehicleDialog.this.vehicle == null) {
                            AddVehicleDialog.this.vehicle = response.body().getVehicle();
                            loadDocuments();
                            activity.fetchVehicles();
                        } else {
                            dismiss();
                        }
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), getContext());
                    }
                }
            }
        }, this::saveVehicle);
        retryCall.enqueue();

    }

    private void openGallery() {

        Intent intent = new Intent();

        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Request code 1 must match the gallery case in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Sends one document for the row at position, against this.vehicle's id, so it needs a saved
     * vehicle. The image part is left out when imagePath is empty, and then only the code and date
     * are sent.
     */
    private void uploadDocument(int position) {

        AppUtils.showProgress(activity, false);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("document_id", ApiClient.textBody(documents.get(position).getId()));
        if (documents.get(position).getDocumentDetails().isIsExpiredDate()) {
            // Only documents that require an expiry send a date. expiredDate comes from
            // showUploadDialog or from the date picker.
            params.put("expired_date", ApiClient.textBody(expiredDate));
        }
        params.put("id", ApiClient.textBody(this.vehicle.getId()));
        params.put("unique_code", ApiClient.textBody(uniqueCodeInput.getText().toString()));
        // The same type value is sent by loadDocuments, so keep the two equal.
        params.put("type", ApiClient.textBody(9));
        params.put("user_type_id", ApiClient.textBody(activity.preferences.getProviderId()));


        ApiService service = ApiClient.getClient().create(ApiService.class);

        final Call<DocumentResponse> call = service.uploadDocument(
                TextUtils.isEmpty(imagePath) ? null : ApiClient.filePart(imagePath, "image_url"), params);

        final var retryCall = new RetryCallback<>(call, requireActivity(), new Callback<DocumentResponse>() {
            @Override
            public void onFailure(@NonNull Call<DocumentResponse> call, @NonNull Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                imageUri = null;
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(@NonNull Call<DocumentResponse> call, @NonNull Response<DocumentResponse> response) {
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (!isAdded()) return;
                    if (response.body().isSuccess()) {
                        // Clearing the pick means the next document starts with no image, and an
                        // empty imagePath drops the file part on the next upload.
                        imageUri = null;
                        imagePath = "";
                        Documents document = documents.get(position);
                        document.setImageUrl(response.body().getImageUrl());
                        document.setUniqueCode(response.body().getUniqueCode());
                        document.setExpiredDate(response.body().getExpiredDate());
                        documents.set(position, document);
                        activity.preferences.setDocumentUploaded(response.body().isIsDocumentUploaded());
                        documentAdapter.notifyDataSetChanged();
                        if (response.body().isIsDocumentUploaded()) {
                            AppUtils.showToast(getResources().getString(R.string.msg_all_document_upload_successfully), activity);
                        } else {
                            AppUtils.showMessage(response.body().getStatusPhrase(), activity);
                        }
                    } else {
                        imageUri = null;
                        imagePath = "";
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                }
            }
        }, () -> retryUpload(position));
        retryCall.enqueue();


    }

    /**
     * The server list is appended, not replacing what is there, so each call adds its entries on
     * top of the current ones.
     */
    private void loadDocuments() {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", this.vehicle.getId());
        params.put("type", 9);
        params.put("server_token", SessionManager.getInstance(requireContext()).getServerToken());

        ApiService service = ApiClient.getClient().create(ApiService.class);

        final Call<AllDocumentsResponse> call = service.getDocumentList(params);

        final var retryCall = new RetryCallback<>(call, requireActivity(), new Callback<AllDocumentsResponse>() {
            @Override
            public void onFailure(@NonNull Call<AllDocumentsResponse> call, @NonNull Throwable t) {
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(@NonNull Call<AllDocumentsResponse> call, @NonNull Response<AllDocumentsResponse> response) {
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        documents.addAll(response.body().getDocuments());
                        if (!documents.isEmpty()) {
                            documentTag.setVisibility(View.VISIBLE);
                            mandatoryTag.setVisibility(View.VISIBLE);
                        }
                        activity.preferences.setDocumentUploaded(response.body().isDocumentUploaded());
                        documentAdapter.notifyDataSetChanged();
                        // In add mode the submit button appears only once the document list has
                        // loaded.
                        submitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If checkResponse rejects the response, the whole sheet closes.
                    dismiss();
                }
            }
        }, () -> loadDocuments());
        retryCall.enqueue();

    }

    /**
     * There are three states. With no arguments, only the add title is set. With arguments but no
     * vehicle, the button reads Save and the fields stay editable. With a vehicle, the fields are
     * filled and locked, the button reads Edit, and the documents load.
     */
    private void applyArguments() {
        if (getArguments() != null) {
            vehicle = getArguments().getParcelable("BUNDLE");
            setSubmitMode(false);
            setFieldsEnabled(true);
            titleView.setText(R.string.text_add_vehicle_detail);
            if (vehicle != null) {
                titleView.setText(R.string.text_vehicle_detail);
                vehicleNameInput.setText(vehicle.getVehicleName());
                vehicleModelInput.setText(vehicle.getVehicleModel());
                plateNumberInput.setText(vehicle.getVehiclePlateNo());
                // Passing false skips filtering, so setting the text does not pop the dropdown
                // open.
                yearInput.setText(String.valueOf(vehicle.getVehiclePassingYear()), false);
                colorInput.setText(vehicle.getVehicleColor(), false);
                loadDocuments();
                // Fields are locked after being filled, and the first Edit tap unlocks them.
                setFieldsEnabled(false);
                setSubmitMode(true);
            }
        } else {
            titleView.setText(R.string.text_add_vehicle_detail);
        }
    }

    /**
     * Index 0 is CAMERA and index 1 is the image read permission, matching the order in which both
     * request sites list them. A denial with a rationale asks again, a denial without one just
     * closes the prompt, and only a double grant opens the picker.
     */
    private void handlePermissionResult(int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                requestCameraPermission();
            } else {
                dismissPermissionDialog();
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, and older versions use
            // READ_EXTERNAL_STORAGE. requestImagePick and requestCameraPermission make the same
            // choice.
            String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES;
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                requestCameraPermission();
            } else {
                dismissPermissionDialog();
            }
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * The list is cleared first so that a re-run does not duplicate entries. The first color is
     * preselected until applyArguments sets a saved one.
     */
    private void setupColorDropdown() {
        colorOptions.clear();
        colorOptions.add("Red");
        colorOptions.add("Blue");
        colorOptions.add("Green");
        colorOptions.add("Yellow");
        colorOptions.add("Orange");
        colorOptions.add("Purple");
        colorOptions.add("Pink");
        colorOptions.add("Black");
        colorOptions.add("White");
        colorOptions.add("Gray");
        colorOptions.add("Cyan");
        colorOptions.add("Magenta");
        colorOptions.add("Brown");
        colorOptions.add("Teal");
        colorOptions.add("Olive");
        colorOptions.add("Maroon");
        colorOptions.add("Navy");
        colorOptions.add("Gold");
        colorOptions.add("Silver");
        colorOptions.add("Beige");
        colorOptions.add("Ivory");
        colorOptions.add("Lavender");
        colorOptions.add("Coral");
        colorOptions.add("Turquoise");
        colorOptions.add("Mint");

        ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(this.activity, R.layout.item_spiner_view_big, colorOptions);
        colorInput.setAdapter(colorAdapter);
        colorInput.setDropDownBackgroundResource(ThemeUtils.isDarkTheme(activity) ? R.color.color_app_bg_dark : R.color.color_app_bg_light);
        colorInput.setText(colorOptions.get(0), false);
    }

    /**
     * The documents list is created in onViewCreated before this runs, and afterwards it is only
     * changed in place with addAll and set, each followed by notifyDataSetChanged. It is never
     * reassigned.
     */
    private void setupDocumentList() {
        documentList.setLayoutManager(new LinearLayoutManager(this.activity));
        documentAdapter = new DocumentAdapter(documents);
        documentList.setAdapter(documentAdapter);
        documentList.addOnItemTouchListener(new RecyclerTouchListener(this.activity, documentList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showUploadDialog(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Lists 25 years, newest first. If the current year is Y, the entries run from Y down to Y−24.
     * Entries are appended without clearing, so this must run once per view.
     */
    private void setupYearDropdown() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int pastYears = 25;

        for (int i = 0; i < pastYears; i++) {
            yearOptions.add(String.valueOf(calendar.get(Calendar.YEAR) - i));
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this.activity, R.layout.item_spiner_view_big, yearOptions);
        yearInput.setAdapter(yearAdapter);
        yearInput.setDropDownBackgroundResource(ThemeUtils.isDarkTheme(activity) ? R.color.color_app_bg_dark : R.color.color_app_bg_light);
        yearInput.setText(yearOptions.get(0), false);
    }

    private void retryUpload(int position) {
        uploadDocument(position);
    }

    /**
     * Request code 1 is the gallery and 2 is the camera. The gallery path ignores resultCode and
     * relies on data being null when nothing was picked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                handleGalleryResult(data);
                break;
            }
            case 2: {
                // imageUri was set in launchCamera before the launch, so on RESULT_OK it already
                // points at the captured file.
                if (resultCode == Activity.RESULT_OK) {
                    processSelectedImage();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a VehicleDetailActivity, or this cast throws.
        activity = (VehicleDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_add_vehicle, container, false);

        vehicleNameInput = view.findViewById(R.id.etVehicleName);
        vehicleModelInput = view.findViewById(R.id.etVehicleModel);
        plateNumberInput = view.findViewById(R.id.etVehiclePlatNumber);
        colorInput = view.findViewById(R.id.etVehicleColorName);
        documentList = view.findViewById(R.id.rcvVehicleDocument);
        submitButton = view.findViewById(R.id.btnVehicleDocumentSubmit);
        // The button stays hidden until applyArguments or loadDocuments shows it.
        submitButton.setVisibility(View.GONE);

        documentTag = view.findViewById(R.id.tagDocument);
        mandatoryTag = view.findViewById(R.id.tagMandatory);


        view.findViewById(R.id.btnDialogAlertLeft).setOnClickListener(this::onCancelClick);

        titleView = view.findViewById(R.id.tvDialogAlertTitle);

        yearInput = view.findViewById(R.id.etYear);
        yearLayout = view.findViewById(R.id.tilYear);
        colorLayout = view.findViewById(R.id.tilColor);

        return view;
    }

    /**
     * Every close, whether cancel, save or upload flow, refreshes the host's vehicle list and
     * hides the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity.fetchVehicles();
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty result arrays, so those are ignored.
        if (grantResults.length > 0) {
            switch (requestCode) {
                // Request code 3 is used by both requestImagePick and requestCameraPermission.
                case 3:
                    handlePermissionResult(grantResults);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = ((BottomSheetDialog) getDialog()).getBehavior();
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Order matters. The documents list must exist before setupDocumentList. The year and
        // color defaults must be set before applyArguments, so that a saved vehicle's year and
        // color overwrite them.
        fileHelper = new ImageFileHelper(getContext());

        documents = new ArrayList<>();

        setupYearDropdown();
        setupColorDropdown();
        setupDocumentList();
        applyArguments();
    }

    private void onCancelClick(View v) {
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dismiss();
    }

    private static void onDatePickerChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * The date-set listener does nothing, so the custom Select button reads the picker directly.
     * The input shows dateFormat, while the request gets isoDateFormat, which is the same format
     * showUploadDialog parses.
     */
    private void onExpireDateSelected(DatePickerDialog datePickerDialog, Calendar calendar, DialogInterface dialog, int which) {
        if (this.dialog != null && datePickerDialog.isShowing()) {
            calendar.set(Calendar.YEAR, datePickerDialog.getDatePicker().getYear());
            calendar.set(Calendar.MONTH, datePickerDialog.getDatePicker().getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDatePicker().getDayOfMonth());
            expireDateInput.setText(activity.apiManager.dateFormat.format(calendar.getTime()));
            expiredDate = activity.apiManager.isoDateFormat.format(calendar.getTime());
        }
    }

    /**
     * Checks run in this order: expiry date, then unique code, then image, and the first failure
     * stops the upload. The sheet is dismissed before the upload starts.
     */
    private void onUploadClick(Documents document, int position, View view) {
        if (TextUtils.isEmpty(expireDateInput.getText().toString()) && document.getDocumentDetails().isIsExpiredDate()) {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_document_expire_date), activity);
        } else if (TextUtils.isEmpty(uniqueCodeInput.getText().toString().trim()) && document.getDocumentDetails().isIsUniqueCode()) {
            uniqueCodeInput.setError(getResources().getString(R.string.msg_plz_enter_document_unique_code));
        } else if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(document.getImageUrl())) {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_select_document_image), activity);
        } else {
            dialog.dismiss();
            uploadDocument(position);
        }
    }

    private void onNegativeClick(View v) {
        dialog.dismiss();
    }

    private void onImageClick(View v) {
        requestImagePick();
    }

    private void onExpireDateClick(View v) {
        showDatePicker();
    }

    /**
     * Inputs are validated even while the fields are locked. A new vehicle saves without a
     * document check, since documents load only after it has an id.
     */
    private void onSubmitClick(boolean isEditable, View view) {
        if (!validateVehicleInputs()) {
            return;
        }
        if (this.vehicle != null) {
            // In edit mode the first tap only unlocks the fields
            if (isEditable && !vehicleNameInput.isEnabled()) {
                setFieldsEnabled(true);
                return;
            }
            // The second tap in edit mode also requires every mandatory document to have an image.
            if (!validateDocuments()) {
                return;
            }
        }
        saveVehicle();
    }

    /**
     * The compressed path is what gets uploaded, while the preview loads imageUri.
     */
    private void displayImage(String path) {
        imagePath = path;
        Glide.with(activity).load(imageUri).into(imageView);
    }

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            imageUri = data.getData();
            processSelectedImage();
        }
    }

    /**
     * Nothing happens if the prompt is already showing. Retry asks for both permissions again
     * under request code 3.
     */
    private void requestCameraPermission() {

        if (permissionDialog != null && this.permissionDialog.isShowing()) {
            return;
        }

        permissionDialog = new CustomAlertDialog(this.activity, getResources().getString(R.string.text_attention),
                getResources().getString(R.string.msg_reason_for_camera_permission), getString(R.string.text_re_try)) {
            @Override
            public void onLeftClicked() {
                dismissPermissionDialog();
            }

            @Override
            public void onRightClicked() {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                                ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 3);
                dismissPermissionDialog();
            }
        };
        permissionDialog.show();
    }

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateListener = (view, year, monthOfYear, dayOfMonth) -> onDatePickerChanged(view, year, monthOfYear, dayOfMonth);
        // The same calendar instance is later overwritten by onExpireDateSelected with the chosen
        // day.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, dateListener, yy, mm, dd);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.text_select),
                (dialog, which) -> onExpireDateSelected(datePickerDialog, calendar, dialog, which));
        // Today is the earliest selectable day, so a past expiry cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Only one upload sheet is open at a time. Opening it rebinds imageView, uniqueCodeInput,
     * expireDateInput and their layouts to this sheet's views, and onUploadClick, uploadDocument
     * and processSelectedImage read those later.
     */
    private void showUploadDialog(int position) {

        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }

        Documents document = documents.get(position);
        dialog = new BottomSheetDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_document_upload);
        imageView = dialog.findViewById(R.id.ivDialogDocumentImage);
        uniqueCodeInput = dialog.findViewById(R.id.etIdNumber);
        expireDateInput = dialog.findViewById(R.id.etExpireDate);
        expireDateLayout = dialog.findViewById(R.id.tilExpireDate);
        uniqueCodeLayout = dialog.findViewById(R.id.tilNumberId);
        dialogTitle = dialog.findViewById(R.id.tvDialogAlertTitle);
        dialogTitle.setText(document.getDocumentDetails().getDocumentName());
        CustomFontTextView optionView = dialog.findViewById(R.id.tvOption);
        if (document.getDocumentDetails().isIsMandatory()) {
            optionView.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(ApiConstants.IMAGE_BASE_URL + document.getImageUrl())
                .dontAnimate()
                .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.uploading, null))
                .error(ResourcesCompat.getDrawable(getResources(), R.drawable.uploading, null))
                .into(imageView);

        String formattedDate = "";
        // expiredDate is reset for every opened document, so a date picked for one row never
        // carries over to another.
        expiredDate = "";
        imagePath = "";

        if (document.getDocumentDetails().isIsExpiredDate()) {
            expireDateLayout.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(document.getExpiredDate())) {
                    expiredDate = document.getExpiredDate();
                    // The stored date is in isoDateFormat and is shown in dateFormat. If parsing
                    // fails, expiredDate keeps the stored text and the input is not filled.
                    formattedDate = activity.apiManager.dateFormat.format(
                            activity.apiManager.isoDateFormat.parse(document.getExpiredDate()));
                }
                expireDateInput.setText(formattedDate);
            } catch (ParseException e) {
                Logger.logException(DocumentAdapter.class.getName(), e);
            }
        } else {
            expireDateLayout.setVisibility(View.GONE);
        }

        if (document.getDocumentDetails().isIsUniqueCode()) {
            uniqueCodeLayout.setVisibility(View.VISIBLE);
            uniqueCodeInput.setText(document.getUniqueCode());
        } else {
            uniqueCodeLayout.setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.btnPositive).setOnClickListener(v -> onUploadClick(document, position, v));
        dialog.findViewById(R.id.btnNegative).setOnClickListener(v -> onNegativeClick(v));
        imageView.setOnClickListener(v -> onImageClick(v));
        expireDateInput.setOnClickListener(v -> onExpireDateClick(v));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // The sheet can be closed only through its own buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Dropdown end icons are hidden while the fields are locked. The three text inputs also lose
     * touch focus, so they cannot be typed into.
     */
    private void setFieldsEnabled(boolean enabled) {
        vehicleNameInput.setEnabled(enabled);
        vehicleModelInput.setEnabled(enabled);
        plateNumberInput.setEnabled(enabled);
        colorInput.setEnabled(enabled);
        yearInput.setEnabled(enabled);
        colorInput.setEnabled(enabled);
        yearLayout.setEndIconVisible(enabled);
        colorLayout.setEndIconVisible(enabled);

        vehicleNameInput.setFocusableInTouchMode(enabled);
        vehicleModelInput.setFocusableInTouchMode(enabled);
        plateNumberInput.setFocusableInTouchMode(enabled);
    }

    /**
     * This replaces any earlier click listener. When isSubmit is true, the button reads Edit and
     * its first tap unlocks the fields.
     */
    private void setSubmitMode(boolean isSubmit) {
        submitButton.setOnClickListener(view -> onSubmitClick(isSubmit, view));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(isSubmit ? R.string.text_vehicle_edit : R.string.text_save);
    }

    /**
     * This works only while the upload sheet is showing, because the result belongs to its
     * imageView. imagePath first holds the picked file, and the compress callback then replaces
     * it.
     */
    private void processSelectedImage() {
        if (this.dialog != null && this.dialog.isShowing()) {
            imagePath = ImageFileHelper.getFileFromUri(this.activity, this.activity.getContentResolver(), imageUri).getPath();
            new ImageCompressTask(this.activity)
                    .setCallback(path -> displayImage(path))
                    .execute(imagePath);
        }
    }

    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = fileHelper.createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this.activity, activity.getPackageName(), photoFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 2 must match the camera case in onActivityResult.
        startActivityForResult(takePictureIntent, 2);
    }

    /**
     * Both the camera and image-read permissions must be granted before the source picker opens.
     */
    public void requestImagePick() {

        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this.activity,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)) {
            showImageSourceDialog();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 3);
        }
    }

    /**
     * Stops at the first mandatory document that has no image, showing a single toast. An empty
     * list passes.
     */
    protected boolean validateDocuments() {
        String error = null;

        for (Documents document : documents) {
            if (document.getDocumentDetails().isIsMandatory()) {
                if (TextUtils.isEmpty(document.getImageUrl())) {
                    error = getResources().getString(R.string.msg_plz_upload_all_required_documents);
                    AppUtils.showToast(error, activity);
                    break;
                }
            }
        }

        return TextUtils.isEmpty(error);
    }

    /**
     * The first empty field in this order gets the error. Trimming makes whitespace-only input
     * count as empty. Year is not checked, because setupYearDropdown always preselects a value.
     */
    protected boolean validateVehicleInputs() {

        String error = null;

        if (TextUtils.isEmpty(vehicleNameInput.getText().toString().trim())) {
            error = getResources().getString(R.string.msg_plz_add_vehicle_name);
            vehicleNameInput.setError(error);
        } else if (TextUtils.isEmpty(vehicleModelInput.getText().toString().trim())) {
            error = getResources().getString(R.string.msg_plz_add_vehicle_model_name);
            vehicleModelInput.setError(error);
        } else if (TextUtils.isEmpty(plateNumberInput.getText().toString().trim())) {
            error = getResources().getString(R.string.msg_plz_add_vehicle_plate_number);
            plateNumberInput.setError(error);
        } else if (TextUtils.isEmpty(colorInput.getText().toString().trim())) {
            error = getResources().getString(R.string.msg_plz_add_vehicle_color_name);
            colorInput.setError(error);
        }

        return TextUtils.isEmpty(error);
    }

    public void showImageSourceDialog() {

        new PhotoPickerDialog(activity, getResources().getString(R.string.text_set_profile_photos)) {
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
}
