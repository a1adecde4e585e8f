/*
 * Manages the driver's bank details: it loads them from the server into a RecyclerView, adds new
 * ones through a bottom sheet, and marks one as the default. When the screen opens it also loads
 * payment gateways for the driver's city, and that list supplies the gateway passed to the add
 * sheet. Every server call follows the same pattern: show progress, send through RetryCallback
 * with a retry action that repeats the same method, and dismiss progress on failure or once
 * apiManager accepts the response. Saving asks for the account password first unless a social id
 * is stored.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFloatingButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.BankDetail;
import com.galvofen.models.datamodels.PaymentGateway;
import com.galvofen.models.responsemodels.BankDetailResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PaymentGatewayResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.BankDetailAdapter;

import app.core.AppUtils;
import app.core.Logger;
import app.dashboard.BankDetailSheet;
import app.dialog.OtpVerificationDialog;
import listener.ViewClickListener;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Response;

public class BankDetailActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private BankDetailAdapter adapter;
    private ArrayList<BankDetail> bankDetails;
    private CustomFloatingButton addButton;
    /**
     * Filled only by loadPaymentGateways and read by showAddDialog, so the add sheet gets no
     * gateway until that response arrives.
     */
    public ArrayList<PaymentGateway> paymentGateways = new ArrayList<>();
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details_view);
        // Created before setupRecycler hands this instance to the adapter. Afterwards the list is
        // only cleared and refilled, never reassigned.
        bankDetails = new ArrayList<>();
        initToolbar();
        setTitle(getResources().getString(R.string.text_bank_detail));
        bindViews();
        setupListeners();
        setupRecycler();
        // Both requests start together, and each one calls showProgress.
        loadBankDetails();
        loadPaymentGateways();
    }

    protected void bindViews() {
        recyclerView = findViewById(R.id.rcvBankDetail);
        addButton = findViewById(R.id.floatingBtnAddBankDetail);
        emptyView = findViewById(R.id.llEmpty);
    }

    protected void setupListeners() {
        addButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                BankDetailActivity.this.onClick(view);
            }
        });
    }

    private void loadPaymentGateways() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> data = new HashMap<>();
        data.put("server_token", preferences.getServerToken());
        data.put("user_id", preferences.getProviderId());
        // 8 is also the holder type set on every bank-detail request in this class.
        data.put("type", 8);
        data.put("city_id", preferences.getCityId());

        Call<PaymentGatewayResponse> call = ApiClient.getClient().create(ApiService.class).getPaymentGateway(data);
        // The method reference is the retry action, so a retry sends a fresh request with the
        // current preference values.
        new RetryCallback<>(call, this, new Callback<PaymentGatewayResponse>() {
            @Override
            public void onFailure(Call<PaymentGatewayResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<PaymentGatewayResponse> call, Response<PaymentGatewayResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // The add button is enabled only here, after a successful gateway response;
                    // nothing in this class disables it again.
                    if (response.body().isSuccess()) {
                        addButton.setEnabled(true);
                        paymentGateways.clear();
                        // A null gateway list leaves paymentGateways empty after the clear, rather
                        // than keeping stale entries.
                        if (response.body().getPaymentGateway() != null) {
                            paymentGateways.addAll(response.body().getPaymentGateway());
                        }
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), BankDetailActivity.this);
                    }
                }
            }
        }, this::loadPaymentGateways).enqueue();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankDetailAdapter(this, bankDetails);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floatingBtnAddBankDetail) {
            showAddDialog();
        }
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadBankDetails() {
        AppUtils.showProgress(this, false);
        BankDetail bankDetail = new BankDetail();
        bankDetail.setBankHolderId(preferences.getProviderId());
        bankDetail.setBankHolderType(8);
        bankDetail.setServerToken(preferences.getServerToken());
        Call<BankDetailResponse> call = ApiClient.getClient().create(ApiService.class).getBankDetail(ApiClient.jsonBody(bankDetail));
        new RetryCallback<BankDetailResponse>(call, this, new Callback<BankDetailResponse>() {
            @Override
            public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // The list is replaced in place and then refreshed with
                        // notifyDataSetChanged. If the server reports failure, the previous rows
                        // stay.
                        bankDetails.clear();
                        bankDetails.addAll(response.body().getBankDetail());
                        adapter.notifyDataSetChanged();
                    }
                    // The empty state is updated after any accepted response, including
                    // unsuccessful ones, based on whatever the list now holds.
                    emptyView.setVisibility(bankDetails.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }, this::loadBankDetails).enqueue();
    }

    public void showAddDialog() {
        BankDetailSheet bankDetailSheet = new BankDetailSheet();
        Bundle bundle = new Bundle();
        // Takes the first gateway whose id equals one of the two fixed ids. If none matches, the
        // sheet receives an empty bundle with no PAYMENT entry.
        for (PaymentGateway paymentGateway : paymentGateways) {
            if (paymentGateway.getId().equals("6389ff1f019fcf5a782f05cf") || paymentGateway.getId().equals("613602def1d028b84bf85ae6")) {
                bundle.putParcelable("PAYMENT", paymentGateway);
                break;
            }
        }
        bankDetailSheet.setArguments(bundle);
        bankDetailSheet.show(getSupportFragmentManager(), bankDetailSheet.getTag());
    }

    public void verifyPasswordThenSave(BankDetail bankDetail) {
        // No stored social id means a password account, so the password must be confirmed before
        // saving. Otherwise an empty password is sent directly.
        if (TextUtils.isEmpty(preferences.getSocialId())) {
            new OtpVerificationDialog(this, getResources().getString(R.string.text_verify_account), getResources().getString(R.string.msg_enter_password_which_used_in_register), getResources().getString(R.string.text_ok), "", getResources().getString(R.string.text_password), false, InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_VARIATION_PASSWORD, false) {
                @Override
                public void onLeftButtonClick() {
                    dismiss();
                }

                @Override
                protected void onResend() {

                }

                @Override
                public void onSubmit(CustomFontEditTextView firstEdit, CustomFontEditTextView secondEdit) {
                    // Only the second field is read. An empty entry shows an error and keeps the
                    // dialog open without saving, and the left button closes it without saving.
                    if (!secondEdit.getText().toString().isEmpty()) {
                        bankDetail.setPassword(secondEdit.getText().toString());
                        saveBankDetail(bankDetail);
                        dismiss();
                    } else {
                        secondEdit.setError(getString(R.string.msg_enter_password));
                    }
                }
            }.show();
        } else {
            bankDetail.setPassword("");
            saveBankDetail(bankDetail);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void saveBankDetail(BankDetail bankDetail) {
        AppUtils.showProgress(this, false);
        // Fills the request fields from the entry's own id and the stored provider id, social id
        // and token. Because these are written onto the object passed in, a retry resends the same
        // object with them already set.
        bankDetail.setBankDetailId(bankDetail.getId());
        bankDetail.setBankHolderId(preferences.getProviderId());
        bankDetail.setBankHolderType(8);
        bankDetail.setSocialId(preferences.getSocialId());
        bankDetail.setServerToken(preferences.getServerToken());
        Call<BankDetailResponse> call = ApiClient.getClient().create(ApiService.class).deleteBankDetail(ApiClient.jsonBody(bankDetail));
        new RetryCallback<BankDetailResponse>(call, this, new Callback<BankDetailResponse>() {
            @Override
            public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // On success the whole list is replaced with the bank details the server
                    // returns, rather than patching a single row.
                    if (response.body().isSuccess()) {
                        bankDetails.clear();
                        bankDetails.addAll(response.body().getBankDetail());
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), BankDetailActivity.this);
                    }
                }
            }
        }, () -> retrySaveBankDetail(bankDetail)).enqueue();
    }

    private void retrySaveBankDetail(BankDetail bankDetail) {
        saveBankDetail(bankDetail);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDefaultBankDetail(BankDetail bankDetail) {
        AppUtils.showProgress(this, false);
        // Uses the same request fields as saveBankDetail, again written onto the object passed in.
        bankDetail.setBankDetailId(bankDetail.getId());
        bankDetail.setBankHolderId(preferences.getProviderId());
        bankDetail.setBankHolderType(8);
        bankDetail.setSocialId(preferences.getSocialId());
        bankDetail.setServerToken(preferences.getServerToken());
        Call<IsSuccessResponse> call = ApiClient.getClient().create(ApiService.class).selectBankDetail(ApiClient.jsonBody(bankDetail));
        new RetryCallback<IsSuccessResponse>(call, this, new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(className, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        // After the server accepts, every row is cleared first so that only one
                        // entry stays selected.
                        for (BankDetail bankDetail1 : bankDetails) {
                            bankDetail1.setSelected(false);
                        }
                        // The flag is set on the object passed in, so the list only shows the
                        // change if that object is the instance held in bankDetails.
                        bankDetail.setSelected(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), BankDetailActivity.this);
                    }
                }
            }
        }, () -> retrySetSelected(bankDetail)).enqueue();
    }

    private void retrySetSelected(BankDetail bankDetail) {
        setDefaultBankDetail(bankDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code OK for request 34 reloads the list; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 34) {
            loadBankDetails();
        }
    }
}
