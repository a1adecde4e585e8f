/*
 * Loads wallet data in one server call and lists either the transactions or, when built through
 * requests(), the withdrawal requests. onCreate reads the REQUESTS argument into showsRequests.
 * onViewCreated builds the adapter over the matching list and then starts the load. The reply
 * refills both lists, sorts the transactions newest first and updates the empty view for the list
 * on screen. Tapping a row opens a detail activity with the item at that position in the same
 * list.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.WalletDetailActivity;
import com.galvofen.WalletTransactionActivity;
import com.galvofen.WalletTransactionDetailActivity;
import com.galvofen.models.datamodels.WalletHistory;
import com.galvofen.models.datamodels.WalletRequestDetail;
import com.galvofen.models.responsemodels.WalletHistoryResponse;
import com.queencar2.driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import adapter.WalletHistoryAdapter;

import app.core.Logger;
import app.core.AppUtils;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listener.RecyclerTouchListener;
import listener.OnItemClickListener;

public class WalletHistoryFragment extends Fragment {

    /**
     * Log tag for failed loads.
     */
    public static final String TAG = "sf.h2";

    /**
     * Created in setupRecyclerView before the first load; the transactions adapter is built over
     * this instance.
     */
    private ArrayList<WalletHistory> walletHistories;
    /** The withdrawal requests, shown instead of the transactions when the argument "REQUESTS" is set. */
    private final ArrayList<WalletRequestDetail> walletRequests = new ArrayList<>();
    /**
     * Chooses which list the adapter, the empty view and row taps use; set once in onCreate from
     * the arguments.
     */
    private boolean showsRequests;

    /** The tab of withdrawal requests, whose rows open WalletTransactionDetailActivity. */
    public static WalletHistoryFragment requests() {
        WalletHistoryFragment fragment = new WalletHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("REQUESTS", true);
        fragment.setArguments(args);
        return fragment;
    }
    private WalletHistoryAdapter adapter;
    private WalletTransactionActivity activity;

    private View emptyView;
    private RecyclerView recyclerView;

    /**
     * d2 is parsed first, so later dates sort first. The dates are compared as dateTimeFormat text
     * rather than as Date values, and a parse error is logged and returns 0, leaving the pair as
     * equal.
     */
    private int compareDates(String d1, String d2) {
        try {
            DateFormat isoFormat  = activity.apiManager.isoDateFormat;
            DateFormat displayFmt = activity.apiManager.dateTimeFormat;
            Date date1 = isoFormat.parse(d2);
            Date date2 = isoFormat.parse(d1);
            return displayFmt.format(date1).compareTo(displayFmt.format(date2));
        } catch (ParseException e) {
            Logger.logException(WalletHistoryResponse.class.getName(), e);
        }
        return 0;
    }

    private void loadWalletHistory() {
        // The progress dialog shown here is dismissed in both reply handlers.
        AppUtils.showProgress(activity, false);
        HashMap<String, Object> request = new HashMap<>();
        request.put("server_token", activity.preferences.getServerToken());
        request.put("id", activity.preferences.getProviderId());
        request.put("type", 8);

        Call<WalletHistoryResponse> apiCall = ApiClient.getClient().create(ApiService.class).getWalletHistory(request);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<WalletHistoryResponse>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                AppUtils.dismissProgress();
                if(activity.apiManager.checkResponse(response)){
                    if (response.body().isSuccess()) {
                        walletHistories.clear();
                        walletHistories.addAll(response.body().getWalletHistory());
                        // Sorting before the notify keeps the list order equal to the display
                        // order, which row taps rely on when they index by position.
                        Collections.sort(walletHistories, (h1, h2) -> compareDates(h1.getCreatedAt(), h2.getCreatedAt()));
                        walletRequests.clear();
                        // The reply may carry no requests, in which case the list is left empty
                        // instead of being filled from null.
                        if (response.body().getWalletRequestDetail() != null) walletRequests.addAll(response.body().getWalletRequestDetail());
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs whatever the outcome. When the response check fails, both lists keep their
                // previous contents, so the empty view reflects the last successful load, or an
                // empty list on the first.
                emptyView.setVisibility((showsRequests ? walletRequests : walletHistories).isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
                // A network failure also leaves both lists unchanged.
                emptyView.setVisibility((showsRequests ? walletRequests : walletHistories).isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, () -> loadWalletHistory()).enqueue();
    }

    private void openDetail(WalletHistory walletHistory) {
        Intent intent = new Intent(activity, WalletDetailActivity.class);
        // The whole WalletHistory travels in the intent under the BUNDLE key.
        intent.putExtra("BUNDLE", walletHistory);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (WalletTransactionActivity) getActivity();
        // Missing arguments, as with the plain constructor, select the transaction list.
        showsRequests = getArguments() != null && getArguments().getBoolean("REQUESTS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_history, container, false);
        recyclerView = view.findViewById(R.id.rcvWalletData);
        emptyView = view.findViewById(R.id.ivEmpty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        loadWalletHistory();
    }

    // ─── Настройка RecyclerView ──────────────────────────────

    private void setupRecyclerView() {
        walletHistories = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The requests adapter takes only the list; the transactions adapter also receives this
        // fragment.
        adapter = showsRequests ? new WalletHistoryAdapter(walletRequests) : new WalletHistoryAdapter(this, walletHistories);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(activity, recyclerView, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes the list the adapter shows (requests or transactions).
                        if (showsRequests) {
                            // A request row passes its WalletRequestDetail under BUNDLE and,
                            // unlike openDetail, starts without the slide animation.
                            startActivity(new Intent(activity, WalletTransactionDetailActivity.class).putExtra("BUNDLE", walletRequests.get(position)));
                        } else {
                            openDetail(walletHistories.get(position));
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {}
                })
        );
    }
}
