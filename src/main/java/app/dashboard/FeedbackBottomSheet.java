package app.dashboard;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galvofen.ActiveDeliveryActivity;
import com.galvofen.HistoryDetailActivity;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Order;
import com.galvofen.models.datamodels.StoreDetail;
import com.galvofen.models.datamodels.UserDetail;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.Logger;
import app.core.SessionManager;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Bottom sheet where the provider rates and reviews a finished job. The target is a store when
 * STORE_DETAIL is set, otherwise the customer. Both closing it and a successful submit go through
 * dismissAndReturn().
 */
public class FeedbackBottomSheet extends BottomSheetDialogFragment
        implements TextView.OnEditorActionListener, View.OnClickListener {

    private RoundedImageView driverImage;
    private RatingBar ratingBar;
    private CustomFontTextViewTitle providerNameView;
    private TextView messageView, priceView, dateTimeView;
    private CustomFontEditTextView reviewInput;
    private CustomFontButton submitButton;

    private String requestId, walletCurrencyCode, amount, startDate, imageUrl;
    private UserDetail userDetail;
    private StoreDetail storeDetail;
    private Order order;


    // =====================================================
    // ================= LIFECYCLE =========================
    // =====================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        initViews(view);
        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is dereferenced directly, so the sheet must be created with arguments. A
        // missing key leaves that field null.
        Bundle args = getArguments();
        requestId = args.getString("request_id");
        imageUrl = args.getString("image_url");
        walletCurrencyCode = args.getString("wallet_currency_code");
        startDate = args.getString("start_date");
        amount = args.getString("amount");
        storeDetail = args.getParcelable("STORE_DETAIL");
        userDetail = args.getParcelable("USER_DETAIL");
        order = args.getParcelable("new_order");

        populateHeader();

        submitButton.setOnClickListener(this);
        reviewInput.setOnEditorActionListener(this);

        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                ratingBar.setRating(rating));
    }

    private void initViews(View view) {

        driverImage = view.findViewById(R.id.ivDriverImage);
        ratingBar = view.findViewById(R.id.ratingBarFeedback);
        providerNameView = view.findViewById(R.id.tvProviderNameFeedback);
        messageView = view.findViewById(R.id.tvDialogAlertMessage);
        priceView = view.findViewById(R.id.tvPrice);
        dateTimeView = view.findViewById(R.id.tvDateTime);
        reviewInput = view.findViewById(R.id.etFeedbackReview);
        submitButton = view.findViewById(R.id.btnSubmitFeedback);

        view.findViewById(R.id.btnDialogAlertLeft)
                .setOnClickListener(v -> dismissAndReturn());
    }


    // =====================================================
    // ================= LOGIC =============================
    // =====================================================

    @SuppressLint("SetTextI18n")
    private void populateHeader() {

        // One try block covers the image load and the price/date text. If the activity is detached
        // or Glide throws, price and date stay unset, but the name and message below are still
        // filled.
        try {
            Glide.with(Objects.requireNonNull(getActivity()))
                    .load(ApiConstants.IMAGE_BASE_URL + imageUrl)
                    .placeholder(R.drawable.man_user)
                    .into(driverImage);

            priceView.setText(walletCurrencyCode + " " + amount);
            dateTimeView.setText(startDate);

        } catch (Exception e) {
            System.out.println("error-->" + e.getMessage());
        }

        // Only one branch runs. Order is used only when it is the sole object passed, and
        // userDetail likewise. storeDetail wins whenever it is present. Any other mix, such as
        // none at all, leaves the name and message empty.
        if (order != null && userDetail == null && storeDetail == null) {

            providerNameView.setText(String.format("%s %s",
                    order.getUserFirstName(),
                    order.getUserLastName()));

            // This replaces the first/last name set just above with the first destination's user
            // name. get(0) throws if the order has no destination addresses.
            providerNameView.setText(order.getDestinationAddresses()
                    .get(0).getUserDetails().getName());

            messageView.setText(getActivity().getResources()
                    .getString(R.string.msg_how_much_did_you_like_delivery_service)
                    + " " +
                    order.getDestinationAddresses()
                            .get(0).getUserDetails().getName() + " ?");
            System.out.println("comeeee1111");

        } else if (userDetail != null && storeDetail == null && order == null) {

            providerNameView.setText(userDetail.getName());
            messageView.setText(getActivity().getResources()
                    .getString(R.string.msg_how_much_did_you_like_delivery_service)
                    + " " + userDetail.getName() + " ?");

        } else if (storeDetail != null) {
            System.out.println("comeeee3333");

            providerNameView.setText(storeDetail.getName());
            messageView.setText(getActivity().getResources()
                    .getString(R.string.msg_how_much_did_you_like_delivery_service)
                    + " " + storeDetail.getName() + " ?");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action on the review field submits. Returning true consumes it so the
        // keyboard's default handling does not also run.
        if (v.getId() == R.id.etFeedbackReview && actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmit();
            return true;
        }
        return false;
    }

    private void validateAndSubmit() {

        // A rating of 0 means nothing was chosen; the review text may be empty.
        if (ratingBar.getRating() == 0) {
            AppUtils.showToast(getResources()
                    .getString(R.string.msg_plz_give_rating), getContext());
            return;
        }

        submitFeedback();
    }

    /**
     * Builds the request from the current rating and review text each time it runs. A retry
     * therefore resends whatever the views show then.
     */
    private void submitFeedback() {

        AppUtils.showProgress(getContext(), false);

        ApiService service = ApiClient.getClient().create(ApiService.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", SessionManager.getInstance(requireContext()).getServerToken());
        map.put("provider_id", SessionManager.getInstance(requireContext()).getProviderId());
        map.put("request_id", requestId);

        Call<IsSuccessResponse> call;

        // Without a store the review is for the customer, otherwise for the store
        if (storeDetail == null) {
            map.put("provider_rating_to_user", ratingBar.getRating());
            map.put("provider_review_to_user", reviewInput.getText().toString());
            call = service.rateUser(map);
        } else {
            map.put("provider_rating_to_store", ratingBar.getRating());
            map.put("provider_review_to_store", reviewInput.getText().toString());
            call = service.rateStore(map);
        }

        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(FeedbackBottomSheet.class.getName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<IsSuccessResponse> call,
                          Response<IsSuccessResponse> response) {

                // Progress is dismissed here only when checkResponse passes; on a network failure
                // it is dismissed in a().
                if (ResponseParser.getInstance().checkResponse(response)) {

                    AppUtils.dismissProgress();
                    // A sheet that left its screen meanwhile (the screen was turned, say) has
                    // nothing left to show the answer on.
                    if (!isAdded()) return;

                    if (response.body().isSuccess()) {

                        AppUtils.showMessage(response.body().getStatusPhrase(), getContext());

                        // Only HistoryDetailActivity is told which kind of feedback was saved;
                        // other hosts just see the sheet close.
                        if (getActivity() instanceof HistoryDetailActivity) {
                            HistoryDetailActivity activity = (HistoryDetailActivity) getActivity();
                            {
                                if (storeDetail == null) {
                                    activity.onUserFeedbackSubmitted();
                                } else {
                                    activity.onStoreFeedbackSubmitted();
                                }
                            }
                        }

                        dismissAndReturn();

                    } else {
                        AppUtils.handleError(response.body().getErrorCode(),
                                response.body().getStatusPhrase(), getContext());
                    }
                }
            }
        };

        // The retry action re-enters submitFeedback, which shows progress again and rebuilds the
        // request.
        new RetryCallback<IsSuccessResponse>(
                call,
                requireActivity(),
                callback,
                this::submitFeedback
        ).enqueue();
    }

    // Closes the sheet, opens the store page and leaves an active delivery screen
    private void dismissAndReturn() {

        // The host type is read before dismiss(). The order is: close the sheet, open the store
        // page, then back out of ActiveDeliveryActivity.
        boolean isActiveDelivery = getActivity() instanceof ActiveDeliveryActivity;

        dismiss();
        openMarketForRating();

        if (isActiveDelivery) {
            ((ActiveDeliveryActivity) getActivity()).onBackPressed();
        }
    }

    private void openMarketForRating() {
        Uri uri = Uri.parse("market://details?id=" +
                Objects.requireNonNull(getActivity()).getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),
                    " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmitFeedback) {
            validateAndSubmit();
        }
    }
}
