/*
 * Manages the saved cards for a payment gateway in the host activity: it loads them from the
 * server and lets the user add a card, delete a card and pick a default card, which
 * onContinueClick passes on. Adding a card runs in stages: the dialog input is checked, the server
 * is asked for a setup-intent client secret, Stripe confirms the intent with the entered card, and
 * saveCard runs once onActivityResult sees success. The cards list is the shared state; each
 * server callback edits it, recomputes activity.selectedCard through updateDefaultCard and
 * refreshes the adapter. initStripe must run before any confirmation or result handling, since
 * both use the stripe client it creates.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFloatingButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.Card;
import com.galvofen.models.responsemodels.CardsResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PaymentResponse;
import com.queencar2.driver.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import adapter.CardsAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.core.SessionManager;
import app.dialog.CustomAlertDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class StripeCardsFragment extends BasePaymentFragment {

    /*-- view binding --*/
    private RecyclerView recyclerView;
    /**
     * Bound in onCreateView; its click reaches onClick, which opens the add-card dialog only for
     * this view's id.
     */
    private CustomFloatingButton addCardButton;
    /**
     * Shown in place of recyclerView whenever the cards list is empty after a load, save or delete
     * response.
     */
    private LinearLayout emptyView;

    /*-- views --*/
    private Dialog dialog;
    /**
     * These three are rebound each time the add-card dialog is built, and they keep pointing at
     * that dialog's views after it is dismissed, which is when confirmAddCard, saveCard and
     * onActivityResult read the entered card and name.
     */
    private CardMultilineWidget cardWidget;
    private CustomFontEditTextView cardHolderNameField;
    private TextInputLayout cardHolderNameLayout;

    /*-- adapters --*/
    private CardsAdapter cardsAdapter;
    /**
     * Created by initStripe; used to confirm setup intents and to handle their results in
     * onActivityResult.
     */
    private Stripe stripe;

    /**
     * The one list handed to the adapter and scanned for the default card; positions given to
     * deleteCard and setDefaultCard index into it.
     */
    public ArrayList<Card> cards;
    /**
     * Source of the email and phone number placed in the billing details sent to Stripe.
     */
    private SessionManager userProfile;
    public static final String LOG_TAG = "sf.e2";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh list and a null adapter make the next updateCardList build a new adapter for
        // this view's RecyclerView, rather than notify one attached to an earlier view.
        cards = new ArrayList<>();
        cardsAdapter = null;
        addCardButton.setOnClickListener(this);
        userProfile = SessionManager.getInstance(activity);

        // initStripe runs first so the stripe client exists before the user can start adding a
        // card.
        initStripe();
        loadCards();
    }

    //region Update Default Card
    private void updateDefaultCard() {
        // The result is the first card marked default, or null when none is, including on an
        // empty list.
        activity.selectedCard = null;

        for (Card item : cards)
            if (item.isIsDefault()) {
                activity.selectedCard = item;
                break;
            }
    }
    //endregion

    //region Continue Operation
    public void onContinueClick() {
        // The default is recomputed from the current list right before it is used.
        updateDefaultCard();
        String message;

        // Two failure cases share the toast at the end: with no default card the user is asked to
        // add one, and with a default card from another gateway the user is asked to select one.
        if (activity.selectedCard != null) {

            // For example, a default card whose payment id equals selectedGateway.getId() goes
            // straight to submitGatewayPayment and skips the toast, while a default card saved
            // under another gateway ends in the select-card message.
            if (activity.selectedCard.getPaymentId().equals(activity.selectedGateway.getId())) {
                activity.submitGatewayPayment();
                return;
            } else
                message = getString(R.string.error_select_card_first);

        } else
            message = activity.getResources().getString(R.string.msg_plz_add_card_first);

        AppUtils.showToast(message, activity);

    }
    //endregion

    //region Stripe Methods
    public void initStripe() {
        // Sets up 3-D Secure 2 authentication for the Stripe SDK, with the default UI
        // customization and a timeout of 5, before the client is created.
        PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build();

        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(uiCustomization)
                        .build())
                .build());

        // Configure the SDK with your Stripe publishable key so that it can make requests to the Stripe API
        PaymentConfiguration.init(activity, activity.stripePublishableKey);
        // The client reads the key back from the PaymentConfiguration that was just initialised
        // with activity.stripePublishableKey.
        stripe = new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey());
    }
    //endregion

    //region On Activity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is offered to Stripe's setup-result handling; the callback gets the
        // SetupIntent that confirmAddCard had confirmed.
        stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult result) {
                SetupIntent setupIntent = result.getIntent();
                StripeIntent.Status status = setupIntent.getStatus();

                // Only success goes on to saveCard, which shows progress again itself; every other
                // branch, including statuses not listed here, dismisses the progress that
                // confirmAddCard showed.
                if (status == StripeIntent.Status.Succeeded) {
                    String paymentMethodId = setupIntent.getPaymentMethodId();
                    // The last four digits and the brand come from the card still held in the
                    // dialog's widget, not from the SetupIntent; requireNonNull throws if the
                    // widget no longer yields card params.
                    String lastFour = Objects.requireNonNull(cardWidget.getPaymentMethodCard()).getLast4();
                    saveCard(paymentMethodId, lastFour, Objects.requireNonNull(cardWidget).getBrand().getDisplayName());
                } else if (status == StripeIntent.Status.Canceled) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(getString(R.string.error_payment_cancel), activity);
                } else if (status == StripeIntent.Status.Processing) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(getString(R.string.error_payment_processing), activity);
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(getString(R.string.error_payment_auth), activity);
                } else if (status == StripeIntent.Status.RequiresAction
                        || status == StripeIntent.Status.RequiresConfirmation) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(getString(R.string.error_payment_action), activity);
                } else if (status == StripeIntent.Status.RequiresCapture) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(getString(R.string.error_payment_capture), activity);
                } else
                    AppUtils.dismissProgress();
            }

            @Override
            public void onError(Exception e) {
                // Any Stripe error ends the flow, with the exception's message shown as a toast.
                AppUtils.dismissProgress();
                AppUtils.showToast(e.getMessage(), activity);
            }
        });
    }
    //endregion

    //region On Click
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAddCard)
            showAddCardDialog();
    }

    //endregion

    //region Create View & View Created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onViewCreated uses them to attach the click listener and
        // show the loaded cards.
        View view = inflater.inflate(R.layout.fragment_stripe, container, false);

        recyclerView = view.findViewById(R.id.rcvStripCards);
        addCardButton = view.findViewById(R.id.tvAddCard);
        emptyView = view.findViewById(R.id.ivEmpty);

        return view;
    }
    //endregion

    //region Update Card List
    @SuppressLint("NotifyDataSetChanged")
    private void updateCardList() {
        // The first call attaches a linear layout manager and an adapter over the fragment and the
        // cards list; later calls only tell that adapter the data changed.
        if (cardsAdapter != null) {
            cardsAdapter.notifyDataSetChanged();
        } else {
            // recycler view
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            cardsAdapter = new CardsAdapter(this, cards);
            recyclerView.setAdapter(cardsAdapter);
        }
    }
    //endregion

    //region Add Card Dialog
    private void showAddCardDialog() {

        // A second tap while the dialog is open is ignored, so only one set of dialog views is
        // bound at a time.
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new BottomSheetDialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_credit_card);
        // Confirm checks the input and starts the add flow, cancel only dismisses; either way the
        // dismissal reaches onDialogDismissed.
        dialog.findViewById(R.id.btnDialogAlertRight).setOnClickListener(this::onAddCardConfirm);
        dialog.findViewById(R.id.btnDialogAlertLeft).setOnClickListener(this::onAddCardCancel);
        dialog.setOnDismissListener(this::onDialogDismissed);

        cardWidget = dialog.findViewById(R.id.stripeCard);
        cardHolderNameField = dialog.findViewById(R.id.etCardHolderName);
        cardHolderNameLayout = dialog.findViewById(R.id.tiCardholderName);

        // The sheet is widened to match its parent after setContentView, and it is made
        // non-cancelable, so a back press does not close it; only its buttons or dismissDialog do.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();

    }

    private void onAddCardCancel(View view) {
        dialog.dismiss();
    }

    private void onAddCardConfirm(View view) {
        // Invalid input leaves the dialog open with its error shown; valid input closes it and
        // asks the server for a setup intent under the selected gateway's id.
        if (validateInput()) {
            dialog.dismiss();
            confirmAddCard(activity.selectedGateway.getId());
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // Hides the soft keyboard for the activity window after every dismissal, whichever button
        // caused it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void confirmAddCard(String paymentId) {
        // This progress stays up through the Stripe confirmation; it is dismissed in
        // onActivityResult, or by saveCard's callbacks when the setup succeeds.
        AppUtils.showProgress(activity, false);
        String CONFIRM_TAG = StripeCardsFragment.class.getSimpleName();

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", activity.preferences.getProviderId());
        map.put("server_token", activity.preferences.getServerToken());
        map.put("payment_id", paymentId);
        // Every request in this class carries the same type value 8.
        map.put("type", 8);

        // The server answers with a client secret for a new setup intent tied to this payment id.
        Call<PaymentResponse> apiCall = ApiClient.getClient().create(ApiService.class).getStripeAddCardIntent(map);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                AppUtils.dismissProgress();
                Logger.logThrowable(CONFIRM_TAG, t);
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // body() is read only after isSuccessful(); a failed or unsuccessful response only
                // dismisses the progress, without a message.
                if (response.isSuccessful() && response.body().isSuccess()) {

                    PaymentMethodCreateParams.Card cardParams = cardWidget.getPaymentMethodCard();

                    // Billing details combine the trimmed cardholder name, the profile email, and
                    // the country code joined directly to the phone number; for example code "91"
                    // and phone "9876543210" give "919876543210".
                    PaymentMethodCreateParams params =
                            PaymentMethodCreateParams.create(cardParams, new PaymentMethod.BillingDetails.Builder()
                                    .setName(cardHolderNameField.getText().toString().trim())
                                    .setEmail(userProfile.getEmail())
                                    .setPhone(userProfile.getCountryPhoneCode() + userProfile.getPhone())
                                    .build());

                    ConfirmSetupIntentParams confirmSetupIntentParams =
                            ConfirmSetupIntentParams.create(params, response.body().getClientSecret());
                    // Passing the fragment routes the confirmation result back to this fragment's
                    // onActivityResult, where the flow continues.
                    stripe.confirmSetupIntent(StripeCardsFragment.this, confirmSetupIntentParams);

                } else
                    AppUtils.dismissProgress();
            }
        }, () -> retryAddPayment(paymentId)).enqueue();
    }

    /**
     * A retry rebuilds the whole request with the same payment id and reads the card widget again
     * when it succeeds.
     */
    private void retryAddPayment(String paymentId) {
        confirmAddCard(paymentId);
    }

    private boolean validateInput() {
        // An empty or whitespace-only name stops the check before the card fields are looked at,
        // so only the name error shows.
        if (cardHolderNameField.getText().toString().trim().isEmpty()) {
            cardHolderNameLayout.setError(getString(R.string.msg_please_enter_valid_name));
            cardHolderNameField.requestFocus();
            return false;
        }

        String msg = null;

        if (!cardWidget.validateAllFields()) {
            msg = getString(R.string.msg_card_invalid);
        }

        // The name error is cleared once the name passes, even when the card fields then fail and
        // the card toast is shown.
        cardHolderNameLayout.setError(null);

        if (msg != null) {
            AppUtils.showToast(msg, activity);
            return false;
        }
        return true;
    }
    //endregion

    //region Delete Card
    @SuppressLint("NotifyDataSetChanged")
    public void notifyCardsChanged() {
        // Does nothing before updateCardList has created the adapter.
        if (cardsAdapter != null)
            cardsAdapter.notifyDataSetChanged();
    }

    /**
     * Only the right-hand button deletes; the position is the one given when the dialog was
     * opened.
     */
    public void confirmDeleteCard(final int position) {
        new CustomAlertDialog(activity, activity.getResources().getString(R.string.text_delete_card),
                activity.getResources().getString(R.string.msg_are_you_sure), activity.getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                dismiss();
                deleteCard(position);
            }
        }.show();
    }

    private void deleteCard(int position) {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());

        // The card id is read from the current list at this position, so the position must still
        // be valid each time the request is built, retries included.
        map.put("card_id", cards.get(position).getId());
        map.put("type", 8);

        Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).deleteCard(map);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                // When checkResponse fails, this callback neither dismisses the progress nor
                // changes the list or the views.
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();

                    if (response.body().isSuccess()) {

                        // Deleting the default card promotes the card that becomes first: for
                        // example, deleting default A from [A, B] leaves [B] and sends
                        // setDefaultCard(0) for B, while deleting the only card leaves
                        // selectedCard null. The position is read again here, when the response
                        // arrives.
                        if (cards.get(position).isIsDefault()) {

                            cards.remove(position);
                            if (!cards.isEmpty())
                                setDefaultCard(0);

                            else
                                updateDefaultCard();

                        } else {

                            cards.remove(position);
                            updateDefaultCard();
                        }
                        cardsAdapter.notifyDataSetChanged();
                        AppUtils.showMessage(response.body().getStatusPhrase(), activity);
                    } else
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);

                    // The list or the empty view is chosen after both a successful delete and an
                    // error reported by the server.
                    if (cards.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }, () -> retryDeleteCard(position)).enqueue();
    }

    private void retryDeleteCard(int position) {
        deleteCard(position);
    }
    //endregion

    //region Save Card
    private void saveCard(String paymentMethod, String lastFour, String cardType) {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());

        // Sends the Stripe payment method id, the last four digits, the brand name and the trimmed
        // cardholder name under the selected gateway's id; a retry reads the name field again.
        map.put("payment_method", paymentMethod);
        map.put("last_four", lastFour);
        map.put("card_type", cardType);
        map.put("payment_id", activity.selectedGateway.getId());
        map.put("type", 8);
        map.put("name", cardHolderNameField.getText().toString().trim());

        Call<CardsResponse> apiCall = ApiClient.getClient().create(ApiService.class).addCard(map);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {

                        // updateDefaultCard runs after the append, so a card the server returns as
                        // default becomes activity.selectedCard; updateCardList creates the
                        // adapter if no load has done so yet.
                        cards.add(response.body().getCard());
                        updateCardList();
                        updateDefaultCard();
                        dismissDialog();
                        AppUtils.showMessage(response.body().getStatusPhrase(), activity);

                    } else
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);

                    if (cards.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }, () -> retrySaveCard(paymentMethod, lastFour, cardType)).enqueue();
    }

    private void dismissDialog() {
        // Only dismisses a dialog that exists and is still showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void retrySaveCard(String paymentMethod, String lastFour, String cardType) {
        saveCard(paymentMethod, lastFour, cardType);
    }
    //endregion

    //region Set Default Card
    public void setDefaultCard(final int position) {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());
        map.put("type", 8);
        // The position indexes the current list; after deleting the default card, deleteCard
        // passes 0 here.
        map.put("card_id", cards.get(position).getId());

        Call<CardsResponse> apiCall = ApiClient.getClient().create(ApiService.class).selectCard(map);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {

                        for (Card card : cards)
                            card.setIsDefault(false);

                        // All flags are cleared locally and only the chosen card takes the
                        // server's value, so at most one card is default: choosing position 2 in
                        // [A*, B, C] gives [A, B, C*] when the server reports it as default, or no
                        // default at all when it does not.
                        cards.get(position).setIsDefault(response.body().getCard().isIsDefault());

                        updateDefaultCard();
                        cardsAdapter.notifyDataSetChanged();

                    } else
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                }
            }
        }, () -> retrySetDefault(position)).enqueue();
    }

    private void retrySetDefault(int position) {
        setDefaultCard(position);
    }
    //endregion

    //region Load Cards
    private void loadCards() {
        // Progress is shown again on each retry, since the retry action calls loadCards itself.
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());
        map.put("type", 8);
        // A fixed payment_gateway_id is sent with the list request, whatever selectedGateway
        // holds.
        map.put("payment_gateway_id", "6389ff1f019fcf5a782f05cf");

        Call<CardsResponse> apiCall = ApiClient.getClient().create(ApiService.class).getCardList(map);
        new RetryCallback<>(apiCall, requireActivity(), new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                Logger.logThrowable(LOG_TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {
                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    // The list is emptied before the success check, so an unsuccessful response
                    // shows the empty view instead of stale cards.
                    cards.clear();

                    if (response.body().isSuccess()) {
                        cards.addAll(response.body().getCards());
                        // The default is found before the adapter is built or refreshed, so the
                        // list and activity.selectedCard agree when it draws.
                        updateDefaultCard();
                        updateCardList();
                    }

                    if (cards.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }, StripeCardsFragment.this::loadCards).enqueue();
    }
    //endregion
}
