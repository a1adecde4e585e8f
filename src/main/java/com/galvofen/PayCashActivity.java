/*
 * Lists the bank accounts for the current provider and country in a RecyclerView. onCreate builds
 * the list and its adapter, then fetches the accounts from the server. A successful reply replaces
 * the list contents in place and refreshes the adapter.
 */
package com.galvofen;

import retrofit2.Call;
import retrofit2.Callback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.models.datamodels.BankAccount;
import com.galvofen.models.responsemodels.BankAccountHistoryResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.BankAccountAdapter;

import app.core.AppUtils;
import app.core.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Response;

public class PayCashActivity extends BaseActivity {
    private RecyclerView banksRecycler;
    /**
     * Shared with the adapter by reference. The fetch callback edits this list in place and then
     * notifies the adapter, so the field must not be swapped for a new list.
     */
    private List<BankAccount> bankAccounts;
    private BankAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_cash);
        initToolbar();
        setTitle(getString(R.string.txt_bank_details));
        initViews();
        initListeners();
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    protected void initViews() {
        banksRecycler = findViewById(R.id.recBanks);
        bankAccounts = new ArrayList<>();
        // The cast works because the list was created as an ArrayList on the line above.
        adapter = new BankAccountAdapter(this, (ArrayList<BankAccount>) bankAccounts);
        banksRecycler.setAdapter(adapter);
        bankAccounts();
    }

    protected void initListeners() {

    }

    /**
     * Requests the bank list for the provider, using type 8 and the country held by the
     * CurrentOrder singleton. bankAccounts itself is handed to RetryCallback, so any repeat of the
     * request rebuilds these parameters.
     */
    private void bankAccounts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("provider_id", preferences.getProviderId());
        params.put("server_token", preferences.getServerToken());
        params.put("country_id", CurrentOrder.getInstance().getCountryId());
        params.put("type", 8);
        Call<BankAccountHistoryResponse> call = ApiClient
                .getClient()
                .create(ApiService.class)
                .getBankList(params);
        new RetryCallback<>(call, this,
                new Callback<BankAccountHistoryResponse>() {
                    @Override
                    public void onFailure(Call<BankAccountHistoryResponse> call,
                                  Throwable t) {
                        Logger.logThrowable(HistoryActivity.class.getName(), t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<BankAccountHistoryResponse> call,
                                  Response<BankAccountHistoryResponse> res) {
                        if (!apiManager.checkResponse(
                                res
                        )) {
                            return;
                        }
                        boolean isSuccess = res.body()
                                .isSuccess();
                        if (isSuccess) {
                            // Clearing before adding keeps duplicates out when the request
                            // completes more than once. A reply whose isSuccess is false leaves
                            // the current list as it was.
                            bankAccounts.clear();
                            bankAccounts.addAll(res.body().getBankAccountList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, this::bankAccounts).enqueue();
    }

    @Override
    public void onClick(View v) {

    }
}
