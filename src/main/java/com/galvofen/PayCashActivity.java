package com.galvofen;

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

import qm.b0_2;

/**
 * Lists the bank accounts for the current order's country, loaded once from initViews.
 */
public class PayCashActivity extends BaseActivity {
    private RecyclerView banksRecycler;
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
        // The adapter holds this same list instance. Results must therefore be copied into it with
        // clear and addAll; assigning a new list to the field would leave the adapter showing the
        // old one.
        adapter = new BankAccountAdapter(this, (ArrayList<BankAccount>) bankAccounts);
        banksRecycler.setAdapter(adapter);
        bankAccounts();
    }

    protected void initListeners() {

    }

    /**
     * The request is scoped by provider, session token and CurrentOrder's country id. A retry
     * re-runs this method, so the params are read fresh each time.
     */
    private void bankAccounts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("provider_id", AppPrefs.getProviderId());
        params.put("server_token", AppPrefs.getSessionToken());
        params.put("country_id", CurrentOrder.getInstance().getCountryId());
        params.put("type", 8);
        qm.b_2<BankAccountHistoryResponse> call = ApiClient
                .getClient()
                .b(ApiService.class)
                .getBankAccounts(params);
        new RetryCallback<>(call, this,
                new qm.d_2<BankAccountHistoryResponse>() {
                    @Override
                    public void a(qm.b_2<BankAccountHistoryResponse> call,
                                  Throwable t) {
                        Logger.handleThrowable(HistoryActivity.class.getName(), t);
                        AppUtils.removeCustomProgressDialog();
                    }

                    @Override
                    public void b(qm.b_2<BankAccountHistoryResponse> call,
                                  b0_2<BankAccountHistoryResponse> res) {
                        if (!apiManager.isSuccessful(
                                res
                        )) {
                            return;
                        }
                        boolean isSuccess = res.a()
                                .isSuccess();
                        // A response whose body is not a success leaves the current list
                        // unchanged.
                        if (isSuccess) {
                            bankAccounts.clear();
                            bankAccounts.addAll(res.a().getBankAccountList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, this::bankAccounts).enqueue();
    }

    @Override
    public void onClick(View v) {

    }
}
