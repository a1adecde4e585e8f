/*
 * Lists the documents the server requires and lets the user upload an image, unique code and
 * expiry date for each one. onCreate starts loadDocuments, whose response fills the shared
 * documents list and builds the RecyclerView; tapping a row opens a bottom-sheet upload dialog
 * whose views and values are kept in activity fields until validateAndUpload hands off to
 * uploadDocument. The image comes from the camera or gallery after a permission check under
 * request code 3, returns through onActivityResult, is compressed and previewed in the dialog, and
 * its local path is kept in imagePath. The submit button leads home only once the stored
 * document-uploaded flag is true, and when opened at app start a back press asks to log out
 * instead of closing.
 */
package com.galvofen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Documents;
import com.galvofen.models.responsemodels.AllDocumentsResponse;
import com.galvofen.models.responsemodels.DocumentResponse;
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

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.ImageCompressTask;
import app.core.ImageFileHelper;
import app.core.Logger;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

public class DocumentActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CustomFontButton submitButton;
    private View emptyView;
    private DocumentAdapter documentAdapter;
    /**
     * Read from the APP_START extra; when true, back press offers logout and the submit button is
     * shown whenever documents exist.
     */
    private boolean isAppStart;
    /**
     * The current upload bottom sheet, also used as a guard: image results and date choices are
     * applied only while it exists or is showing.
     */
    private Dialog uploadDialog;
    private ImageView documentImageView;
    private CustomFontEditTextView uniqueCodeEdit, expireDateEdit;
    private TextInputLayout expireDateLayout, uniqueCodeLayout;
    /**
     * Local file path of the image picked for the open dialog; empty means no new image, and the
     * upload then sends no file part.
     */
    private String imagePath;
    private CustomFontTextViewTitle dialogTitle;
    /**
     * Expiry date in the ISO format sent to the server, while expireDateEdit shows the display
     * format of the same date.
     */
    private String expiredDate;
    /**
     * Uri of the camera output file or the gallery pick; processSelectedImage turns it into a
     * local file.
     */
    private Uri imageUri;
    private ImageFileHelper imageFileHelper;
    /**
     * Backing list shared with the adapter; positions from row taps index straight into it.
     */
    private List<Documents> documents;
    private CustomAlertDialog permissionDialog, cameraWarningDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the gallery pick from pickImageFromGallery and 2 the camera capture
        // from launchCamera.
        switch (requestCode) {
            case 1:
                // The gallery branch does not check resultCode; it relies on handleGalleryResult
                // skipping null data.
                handleGalleryResult(data);
                break;
            case 2:
                // The camera returns no image in data because the photo was written to imageUri
                // set before launch, so only RESULT_OK is checked.
                if (resultCode == RESULT_OK) {
                    processSelectedImage();
                }
                break;
        }
    }

    private void handleGalleryResult(Intent data) {
        // Null data skips processing and leaves imageUri as it was.
        if (data != null) {
            imageUri = data.getData();
            processSelectedImage();
        }
    }


    @Override
    public void onBackPressed() {
        // Opened at app start, leaving is turned into a logout prompt rather than closing the
        // screen.
        if (isAppStart) {
            showLogoutDialog();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnDocumentSubmit) {
            onSubmitClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the request order from checkPermissionsAndPick, camera first and
        // the image read permission second, and both must be granted for this branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // With both granted, handleCameraPermissionResult falls through to the image source
            // chooser.
            if (requestCode == 3) {
                handleCameraPermissionResult(grantResults);
            }
        } else {
            // A permission that no longer shows a rationale can only be granted from the settings screen
            boolean shouldShowSettings = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    shouldShowSettings = true;
                    break;
                }
            }

            if (shouldShowSettings) {
                showCameraSettingsDialog();
            } else if (requestCode == 3 && grantResults.length > 1) {
                handleCameraPermissionResult(grantResults);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        initToolbar();
        setTitle(getResources().getString(R.string.text_documents));
        initViews();
        setupListeners();
        loadDocuments();
        imageFileHelper = new ImageFileHelper(this);
        documents = new ArrayList<>();
        // Sets isAppStart, which the loadDocuments response reads to decide whether the submit
        // button is shown.
        readIntentExtras();
    }

    @Override
    protected void onBackAction() {
        AppUtils.hideKeyboard(DocumentActivity.this);
        onBackPressed();
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.rcvDocument);
        submitButton = findViewById(R.id.btnDocumentSubmit);
        emptyView = findViewById(R.id.rlEmpty);
    }

    protected void setupListeners() {
        submitButton.setOnClickListener(this);
    }

    // The chosen date is read when the select button is pressed
    private static void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }

    private void onExpireDateClick(View view) {
        showDatePicker();
    }

    /**
     * Opens a picker at today's date; the positive button is replaced so the chosen values are
     * read in onDateSelected, since onDateSet does nothing.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = DocumentActivity::onDateSet;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, listener, year, month, day);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.text_select), (dialog, which) ->
                onDateSelected(datePickerDialog, calendar, dialog, which));
        // The minimum is the current time, so today is the earliest day that can be picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Copies the picked day into the calendar and stores it twice: the display format in the edit
     * text and the ISO format in expiredDate for the upload. DatePicker months are zero-based like
     * Calendar.MONTH, so picking March gives 2 and is set unchanged. Nothing happens when no
     * upload dialog exists.
     */
    private void onDateSelected(DatePickerDialog datePickerDialog, Calendar calendar, DialogInterface dialog, int which) {
        if (uploadDialog != null && datePickerDialog.isShowing()) {
            calendar.set(Calendar.YEAR, datePickerDialog.getDatePicker().getYear());
            calendar.set(Calendar.MONTH, datePickerDialog.getDatePicker().getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDatePicker().getDayOfMonth());
            expireDateEdit.setText(apiManager.dateFormat.format(calendar.getTime()));
            expiredDate = apiManager.isoDateFormat.format(calendar.getTime());
        }
    }

    /**
     * The image read permission is READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and later and
     * READ_EXTERNAL_STORAGE before. The source chooser opens only when CAMERA and that permission
     * are both held; otherwise both are requested under code 3 with CAMERA first, an order that
     * onRequestPermissionsResult and handleCameraPermissionResult index by.
     */
    public void checkPermissionsAndPick() {
        String imagePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            imagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, imagePermission) == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog();
        } else {
            String permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    permission
            }, 3);
        }
    }


    public void showImageSourceDialog() {
        // Each choice starts the matching activity for result and then closes the chooser.
        new PhotoPickerDialog(this, getResources().getString(R.string.text_set_profile_photos)) {
            @Override
            public void onCameraClick() {
                launchCamera();
                dismiss();
            }

            @Override
            public void onGalleryClick() {
                pickImageFromGallery();
                dismiss();
            }
        }.show();
    }

    /**
     * Builds a new bottom sheet for the tapped row unless one is already showing, so a second tap
     * does not stack dialogs. The views it finds are stored in fields because the date, image and
     * validation callbacks outside this method reach them there.
     */
    private void showUploadDialog(int position) {
        if (uploadDialog == null || !uploadDialog.isShowing()) {
            // This local is the single tapped item and hides the list field of the same name.
            Documents documents = this.documents.get(position);
            uploadDialog = new BottomSheetDialog(this);
            uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            uploadDialog.setContentView(R.layout.dialog_document_upload);
            documentImageView = uploadDialog.findViewById(R.id.ivDialogDocumentImage);
            uniqueCodeEdit = uploadDialog.findViewById(R.id.etIdNumber);
            expireDateEdit = uploadDialog.findViewById(R.id.etExpireDate);
            expireDateLayout = uploadDialog.findViewById(R.id.tilExpireDate);
            uniqueCodeLayout = uploadDialog.findViewById(R.id.tilNumberId);
            dialogTitle = uploadDialog.findViewById(R.id.tvDialogAlertTitle);
            dialogTitle.setText(documents.getDocumentDetails().getDocumentName());
            CustomFontTextView dialogOption = uploadDialog.findViewById(R.id.tvOption);
            // The option label is only made visible for mandatory documents; each dialog is
            // inflated fresh, so it starts from the layout's own visibility.
            if (documents.getDocumentDetails().isIsMandatory()) {
                dialogOption.setVisibility(View.VISIBLE);
            }
            // The stored image is loaded from IMAGE_BASE_URL joined with the document's relative
            // url; the uploading drawable shows while loading and on error.
            Glide.with(this)
                    .load(ApiConstants.IMAGE_BASE_URL +
                            documents.getImageUrl())
                    .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.uploading, null))
                    .error(ResourcesCompat.getDrawable(getResources(), R.drawable.uploading, null))
                    .into(documentImageView);
            // Cleared so an expiry date or image from a previously opened document is not sent
            // with this one.
            expiredDate = "";
            imagePath = "";
            // Only documents that need an expiry date show the field; a stored ISO date is parsed
            // into display format, while expiredDate keeps the raw ISO string so an unchanged date
            // is resent as is.
            if (documents.getDocumentDetails().isIsExpiredDate()) {
                expireDateLayout.setVisibility(View.VISIBLE);
                try {
                    String formattedExpiredDate = "";
                    if (!TextUtils.isEmpty(documents.getExpiredDate())) {
                        expiredDate = documents.getExpiredDate();
                        formattedExpiredDate = apiManager.dateFormat.format(apiManager.isoDateFormat.parse(documents.getExpiredDate()));
                    }
                    expireDateEdit.setText(formattedExpiredDate);
                } catch (ParseException e) {
                    // On a parse failure expiredDate already holds the stored value but the field
                    // text is left unset.
                    Logger.logException(DocumentAdapter.class.getName(), e);
                }
            } else {
                expireDateLayout.setVisibility(View.GONE);
            }
            // The unique code field is shown only when the document needs one, and it is prefilled
            // with the stored code.
            if (documents.getDocumentDetails().isIsUniqueCode()) {
                uniqueCodeLayout.setVisibility(View.VISIBLE);
                uniqueCodeEdit.setText(documents.getUniqueCode());
            } else {
                uniqueCodeLayout.setVisibility(View.GONE);
            }
            // The positive button captures this document and position, so validation and upload
            // act on the tapped row.
            uploadDialog.findViewById(R.id.btnPositive).setOnClickListener(v -> validateAndUpload(documents, position, v));
            uploadDialog.findViewById(R.id.btnNegative).setOnClickListener(this::onUploadNegativeClick);
            documentImageView.setOnClickListener(this::onImageClick);
            expireDateEdit.setOnClickListener(this::onExpireDateClick);
            // Setting the window width to MATCH_PARENT makes the sheet span the full screen width.
            WindowManager.LayoutParams layoutParams = uploadDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            uploadDialog.getWindow().setAttributes(layoutParams);
            // Not cancelable, so it closes only through the negative button or a passing
            // validation.
            uploadDialog.setCancelable(false);
            uploadDialog.show();
        }
    }

    private void onUploadNegativeClick(View v) {
        uploadDialog.dismiss();
    }

    private void onImageClick(View v) {
        checkPermissionsAndPick();
    }

    /**
     * Checks in order and stops at the first problem: a required unique code that is blank after
     * trimming, a required expiry date that is empty, then an image, which is needed only when the
     * document has no stored image and none was picked. For example, a document with a stored
     * image url and no code or date requirement passes with nothing entered. Only when all checks
     * pass is the dialog closed and the upload started.
     */
    private void validateAndUpload(Documents document, int position, View v) {
        if (TextUtils.isEmpty(uniqueCodeEdit.getText().toString().trim()) && document.getDocumentDetails().isIsUniqueCode()) {
            uniqueCodeEdit.setError(getResources().getString(R.string.msg_plz_enter_document_unique_code));
        } else if (TextUtils.isEmpty(expireDateEdit.getText().toString()) && document.getDocumentDetails().isIsExpiredDate()) {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_document_expire_date), DocumentActivity.this);
        } else if (TextUtils.isEmpty(document.getImageUrl()) && TextUtils.isEmpty(imagePath)) {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_select_document_image), DocumentActivity.this);
        } else {
            // The dialog's views outlive the dismiss, and uploadDocument still reads
            // uniqueCodeEdit after this.
            uploadDialog.dismiss();
            uploadDocument(position);
        }
    }

    /**
     * The screen can be left through submit only once isDocumentUploaded reports true.
     */
    private void onSubmitClick() {
        if (preferences.isDocumentUploaded()) {
            goHome();
        } else {
            AppUtils.showToast(getResources().getString(R.string.msg_plz_upload_document), DocumentActivity.this);
        }
    }

    /**
     * Creates the output file first and passes its Uri as EXTRA_OUTPUT, so the camera writes the
     * photo there and processSelectedImage later reads it through imageUri. From Android 7 (N) a
     * FileProvider content Uri with read and write grants is used, since file Uris cannot be
     * handed to other apps there; the authority passed is the package name, which must match the
     * declared provider. Older versions use a plain file Uri.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = imageFileHelper.createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName(), photoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 2);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }


    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            // The field is cleared only after a showing dialog is closed, so the next
            // showCameraPermissionDialog builds a new one.
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    private void dismissCameraWarningDialog() {
        if (cameraWarningDialog != null && cameraWarningDialog.isShowing()) {
            // Cleared after dismissing so the next showCameraSettingsDialog builds a new one.
            cameraWarningDialog.dismiss();
            cameraWarningDialog = null;
        }
    }

    /**
     * Opens this app's system details page, addressed by a package: Uri, where permissions that
     * can no longer be requested can be switched on by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Checks camera first and then the image read permission, matching the request order. For the
     * first one denied it shows the explanation dialog if a rationale may still be shown,
     * otherwise it only closes an open one; with both granted it opens the source chooser.
     */
    private void handleCameraPermissionResult(int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionDialog();
            } else {
                dismissPermissionDialog();
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showCameraPermissionDialog();
            } else {
                dismissPermissionDialog();
            }
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * Returns early while one is already showing, so repeated denials do not stack dialogs.
     */
    private void showCameraPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        (permissionDialog = new CustomAlertDialog(this,
                getResources().getString(R.string.text_attention),
                getResources().getString(R.string.msg_reason_for_camera_permission),
                getString(R.string.text_re_try)) {
            @Override
            public void onLeftClicked() {
                dismissPermissionDialog();
            }

            @Override
            public void onRightClicked() {
                // Retry requests the same pair under code 3, so the answer comes back through
                // onRequestPermissionsResult again.
                ActivityCompat.requestPermissions(
                        DocumentActivity.this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        ? Manifest.permission.READ_MEDIA_IMAGES
                                        : Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        3
                );
                dismissPermissionDialog();
            }
        }).show();
    }

    private void showCameraSettingsDialog() {
        // Same single-instance guard as the permission dialog.
        if (cameraWarningDialog != null && cameraWarningDialog.isShowing()) {
            return;
        }
        (cameraWarningDialog = new CustomAlertDialog(this,
                getResources().getString(R.string.text_attention),
                getString(R.string.txt_camera_warning),
                getString(R.string.text_settings)) {
            @Override
            public void onLeftClicked() {
                dismissCameraWarningDialog();
            }

            @Override
            public void onRightClicked() {
                // The settings button closes this dialog before leaving for the app details page.
                dismissCameraWarningDialog();
                openAppSettings();
            }
        }).show();
    }

    /**
     * Runs on each successful loadDocuments response. The adapter wraps the shared documents list,
     * so in-place changes from uploadDocument show after notifyDataSetChanged. Row taps arrive
     * through RecyclerTouchListener with a position that indexes documents.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        documentAdapter = new DocumentAdapter(documents);
        recyclerView.setAdapter(documentAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showUploadDialog(position);
            }

            @Override
            public void onItemLongClick(View child, int position) {

            }
        }));
    }

    /**
     * Posts the provider id, a fixed type value and the server token, and hands this method to
     * RetryCallback as its retry action.
     */
    private void loadDocuments() {
        AppUtils.showProgress(DocumentActivity.this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", preferences.getProviderId());
        params.put("type", 8);
        params.put("server_token", preferences.getServerToken());
        Call<AllDocumentsResponse> call = ApiClient.getClient().create(ApiService.class).getDocumentList(params);
        Callback<AllDocumentsResponse> callback = new Callback<AllDocumentsResponse>() {
            @Override
            public void onFailure(Call<AllDocumentsResponse> call, Throwable t) {
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<AllDocumentsResponse> call, Response<AllDocumentsResponse> response) {
                // Only a response accepted by apiManager.checkResponse is handled; progress is
                // dismissed inside that check.
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // Results are appended to the shared list rather than replacing it.
                        documents.addAll(response.body().getDocuments());
                        // The server's uploaded flag is stored first; an empty list then overrides
                        // it with true so submit can go home when nothing is required.
                        preferences.setDocumentUploaded(response.body().isDocumentUploaded());
                        setupRecyclerView();
                        if (documents.isEmpty()) {
                            preferences.setDocumentUploaded(true);
                        }
                    }
                    // The empty view follows the list even when the server reports no success, in
                    // which case the list is left as it was.
                    emptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                    // Submit is shown only at app start and only when there are documents.
                    if (isAppStart) {
                        submitButton.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.GONE);
                    }
                }
            }
        };
        new RetryCallback<>(call, DocumentActivity.this, callback, this::loadDocuments).enqueue();
    }

    /**
     * Builds a multipart request from the document at position: its id, the ISO expiry date only
     * when the document needs one, the provider id, the unique code as typed, a fixed type and the
     * server token. The image part named image_url is added only when imagePath is non-empty, so
     * changing only the code or the date sends no file.
     */
    private void uploadDocument(int position) {
        AppUtils.showProgress(DocumentActivity.this, false);
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("document_id", ApiClient.textBody(documents.get(position).getId()));
        if (documents.get(position).getDocumentDetails().isIsExpiredDate()) {
            map.put("expired_date", ApiClient.textBody(expiredDate));
        }
        map.put("id", ApiClient.textBody(preferences.getProviderId()));
        // unique_code is always sent, even for documents whose code field is hidden.
        map.put("unique_code", ApiClient.textBody(uniqueCodeEdit.getText().toString()));
        map.put("type", ApiClient.textBody(8));
        map.put("server_token", ApiClient.textBody(preferences.getServerToken()));
        Call<DocumentResponse> call = ApiClient.getClient().create(ApiService.class).uploadDocument(
                TextUtils.isEmpty(imagePath) ? null : ApiClient.filePart(imagePath, "image_url"), map);
        Callback<DocumentResponse> callback = new Callback<DocumentResponse>() {
            @Override
            public void onFailure(Call<DocumentResponse> call, Throwable t) {
                Logger.logThrowable(DocumentActivity.this.className, t);
                // Only the Uri is cleared here; imagePath is kept, so retryUpload still finds the
                // picked file.
                imageUri = null;
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // On success the row takes the url, code and date echoed by the server, and
                    // the refreshed uploaded flag is what onSubmitClick later checks.
                    if (response.body().isSuccess()) {
                        imageUri = null;
                        imagePath = "";
                        Documents currentDocument = documents.get(position);
                        currentDocument.setImageUrl(response.body().getImageUrl());
                        currentDocument.setUniqueCode(response.body().getUniqueCode());
                        currentDocument.setExpiredDate(response.body().getExpiredDate());
                        documents.set(position, currentDocument);
                        preferences.setDocumentUploaded(response.body().isIsDocumentUploaded());
                        documentAdapter.notifyDataSetChanged();
                        AppUtils.showMessage(response.body().getStatusPhrase(), DocumentActivity.this);
                    } else {
                        // On a server error the picked image is dropped, so a new upload needs a
                        // new pick unless the document already has a stored image.
                        imageUri = null;
                        imagePath = "";
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), DocumentActivity.this);
                    }
                }
            }
        };
        new RetryCallback<>(call, DocumentActivity.this, callback,
                () -> retryUpload(position)).enqueue();
    }

    /**
     * Resends for the same position, reading the dialog fields and imagePath again at that time.
     */
    private void retryUpload(int position) {
        uploadDocument(position);
    }

    private void showLogoutDialog() {
        // OK calls updateServerStatus(false) and closes; the other button only closes.
        new CustomAlertDialog(this, getResources().getString(R.string.text_log_out), getResources().getString(R.string.msg_are_you_sure), getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                updateServerStatus(false);
                dismiss();
            }
        }.show();
    }

    /**
     * Receives the path handed back by ImageCompressTask and makes it the upload path; the preview
     * itself is loaded from imageUri, not from that path.
     */
    private void showImage(String imagePath) {
        this.imagePath = imagePath;
        Glide.with(this).load(imageUri).into(documentImageView);
    }

    private void readIntentExtras() {
        // Without extras isAppStart stays false; getBoolean also gives false when the key is
        // absent.
        if (getIntent().getExtras() != null) {
            isAppStart = getIntent().getExtras().getBoolean("APP_START");
        }
    }

    /**
     * Runs only while the upload dialog is showing, because the preview view and imagePath belong
     * to it. The Uri is turned into a local file whose path is stored before compression starts
     * and then replaced in showImage.
     */
    private void processSelectedImage() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            File file = ImageFileHelper.getFileFromUri(DocumentActivity.this, getContentResolver(), imageUri);
            this.imagePath = file.getPath();
            new ImageCompressTask(DocumentActivity.this).setCallback(this::showImage).execute(this.imagePath);
        }
    }
}
