/*
 * Shows the provider's saved payment cards in a list, and lets the user add a card, choose a
 * default and delete one, each through a server request. Every request sends the server token, the
 * provider id and a type of 8, shows a progress indicator and is queued through RetryCallback with
 * an action that rebuilds the same request. Results land in the shared cards list, which the
 * adapter displays. The card marked default becomes the host activity's selectedCard, which
 * checkSelectedCardAndPay uses to start a gateway payment. Adding a card opens an authorization
 * page and reloads the list when that page returns OK.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CardsAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.dialog.CustomAlertDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import com.galvofen.PayStackPaymentActivity;
import com.galvofen.PaymentActivity;
import com.galvofen.component.CustomFloatingButton;
import com.galvofen.models.datamodels.Card;
import com.galvofen.models.responsemodels.CardsResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PaymentResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class CardListFragment extends BasePaymentFragment {
    /**
     * Log tag used by the request failure handlers in this class.
     */
    public static final String TAG = "sf.s1";

    /**
     * Cards as last returned by the server, changed in place by load, delete and set-default. The
     * adapter is built over this same list object, so changes reach the screen only after a notify
     * call.
     */
    public ArrayList<Card> cards;

    private RecyclerView cardsList;
    private CardsAdapter cardsAdapter;
    private LinearLayout emptyView;
    private CustomFloatingButton addCardButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only view lookups happen here; listeners and the first load wait for onViewCreated.
        View view = inflater.inflate(R.layout.fragment_stripe, container, false);
        cardsList = view.findViewById(R.id.rcvStripCards);
        emptyView = view.findViewById(R.id.ivEmpty);
        addCardButton = view.findViewById(R.id.tvAddCard);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addCardButton.setOnClickListener(this);
        // Each new view gets a fresh list and a null adapter, so showCards builds an adapter bound
        // to this view's RecyclerView instead of notifying one left from an earlier view.
        cards = new ArrayList<>();
        cardsAdapter = null;

        loadCards();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAddCard) {
            addCard();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the cards after a successful result; a cancelled 334 request shows an error
        switch (requestCode) {
            // A non-OK 334 result shows the cancel toast and stops. An OK result has no break, so
            // it falls through into the 33 case and also reloads the cards.
            case 334: {
                if (resultCode != Activity.RESULT_OK) {
                    AppUtils.showToast(getString(R.string.error_payment_cancel), activity);
                    return;
                }
            }

            // 33 is the request code addCard uses when it opens the authorization page.
            case 33:
                if (resultCode == Activity.RESULT_OK) {
                    loadCards();
                }
                break;
        }
    }

    /**
     * Recomputes selectedCard from the default flags first, so a selection left from earlier
     * cannot be used. Payment goes ahead only when the default card's payment id equals the
     * selected gateway's id. With no default card at all, the user is asked to add one.
     */
    public void checkSelectedCardAndPay() {
        updateDefaultCard(false);
        if (activity.selectedCard != null) {
            if (activity.selectedCard.getPaymentId().equals(activity.selectedGateway.getId())) {
                activity.submitGatewayPayment();
            } else {
                AppUtils.showToast(getString(R.string.error_select_card_first), activity);
            }
        } else {
            AppUtils.showToast("" + (activity.getResources().getString(R.string.msg_plz_add_card_first)), activity);
        }
    }

    /**
     * Asks the server to make the card at index the default. The index is read now for the card id
     * and again in the response, so the list must not shrink between the call and the reply.
     */
    public void setDefaultCard(final int index) {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());
        map.put("card_id", cards.get(index).getId());
        map.put("type", 8);

        Call<CardsResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .selectCard(map);

        Callback<CardsResponse> callback = new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {

                if (activity.apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();

                    if (response.body().isSuccess()) {

                        // Only one card may be default, so every flag is cleared before the chosen
                        // card takes the server's value. For example, with A as default, B, and
                        // index 1, A ends false and B takes whatever the returned card reports.
                        for (Card c : cards) {
                            c.setIsDefault(false);
                        }

                        cards.get(index).setIsDefault(response.body().getCard().isIsDefault());
                        // Passing false drops the old selection, so selectedCard ends null if the
                        // server reports the card as not default.
                        updateDefaultCard(false);
                        cardsAdapter.notifyDataSetChanged();

                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }
                }
            }
        };

        // The last argument is the retry action. It calls setDefaultCard again, which builds a new
        // request map from the current list for the same index.
        new RetryCallback<CardsResponse>(
                call,
                requireActivity(),
                callback,
                () -> retrySetDefault(index)
        ).enqueue();
    }

    /**
     * Does nothing until showCards has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {
        if (cardsAdapter != null) {
            cardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With isFromServer false the current selection reference is dropped first, so an empty list
     * or no default leaves selectedCard null. With true the existing selection is kept unless a card in
     * the list is marked default.
     */
    private void updateDefaultCard(boolean isFromServer) {
        if (!isFromServer) {
            activity.selectedCard = null;
        }

        for (Card card : cards) {
            if (card.isIsDefault()) {
                activity.selectedCard = card;
                break;
            }
        }
    }

    /**
     * Requests an add-card authorization URL for the selected gateway and opens it in the payment
     * page with request code 33. onActivityResult reloads the list when that page returns OK. An
     * unsuccessful reply only hides the progress indicator.
     */
    public void addCard() {
        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", activity.preferences.getProviderId());
        map.put("server_token", activity.preferences.getServerToken());
        map.put("payment_id", activity.selectedGateway.getId());
        map.put("type", 8);

        Call<PaymentResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .getStripeAddCardIntent(map);

        Callback<PaymentResponse> callback = new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                AppUtils.dismissProgress();
                Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                // Unlike the other handlers here, this one checks response.isSuccessful directly
                // rather than going through apiManager.checkResponse.
                if (response.isSuccessful() && response.body().isSuccess()) {

                    AppUtils.dismissProgress();

                    Intent intent = new Intent(activity, PayStackPaymentActivity.class);
                    intent.putExtra("authorization_url", response.body().getAuthorizationUrl());
                    startActivityForResult(intent, 33);

                } else {
                    AppUtils.dismissProgress();
                }
            }
        };

        new RetryCallback<PaymentResponse>(
                call,
                requireActivity(),
                callback,
                this::addCard
        ).enqueue();
    }

    /**
     * Deletes the card at position on the server, then removes it locally. When the deleted card
     * was the default and others remain, a second request through setDefaultCard(0) makes the
     * first remaining card the default. Otherwise the selection is recomputed and ends null if no
     * remaining card is marked default.
     */
    private void deleteCard(final int position) {

        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());
        map.put("card_id", cards.get(position).getId());
        map.put("type", 8);

        Call<IsSuccessResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .deleteCard(map);

        Callback<IsSuccessResponse> callback = new Callback<IsSuccessResponse>() {
            @Override
            public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<IsSuccessResponse> call,
                          Response<IsSuccessResponse> response) {

                if (activity.apiManager.checkResponse(response)) {

                    AppUtils.dismissProgress();

                    if (response.body().isSuccess()) {

                        if (cards.get(position).isIsDefault()) {
                            // Removal happens before setDefaultCard(0), so index 0 is the first
                            // remaining card. For example, deleting position 0 of A as default, B
                            // and C leaves B and C, and B becomes default after the second reply.
                            cards.remove(position);

                            if (!cards.isEmpty()) {
                                setDefaultCard(0);
                            } else {
                                updateDefaultCard(false);
                            }
                        } else {
                            cards.remove(position);
                            updateDefaultCard(false);
                        }

                        // The adapter is notified now with the shorter list; the set-default
                        // request, if one was sent, notifies again when it answers.
                        cardsAdapter.notifyDataSetChanged();
                        AppUtils.showMessage(response.body().getStatusPhrase(), activity);

                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), activity);
                    }

                    // The empty-state toggle runs after both a success and a server-reported
                    // failure, as in loadCards.
                    if (cards.isEmpty()) {
                        cardsList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        cardsList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };

        // A retry re-sends the delete for the same position, so the list must still hold that card
        // at that index.
        new RetryCallback<IsSuccessResponse>(
                call,
                requireActivity(),
                callback,
                () -> retryDelete(position)
        ).enqueue();
    }



    /**
     * Retry targets used by the lambdas in setDefaultCard and deleteCard.
     */
    private void retrySetDefault(int position) {
        setDefaultCard(position);
    }

    private void retryDelete(int position) {
        deleteCard(position);
    }

    /**
     * Asks for confirmation. Only the right button deletes; the left one just closes the dialog.
     */
    public void showDeleteDialog(final int position) {
        new CustomAlertDialog(activity,
                activity.getResources().getString(R.string.text_delete_card),
                activity.getResources().getString(R.string.msg_are_you_sure),
                activity.getResources().getString(R.string.text_ok)) {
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

    /**
     * Fetches the card list for a fixed gateway id. Any reply that passes checkResponse clears the
     * list first, so a reply with isSuccess false leaves it empty and shows the empty view.
     */
    private void loadCards() {

        AppUtils.showProgress(activity, false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("server_token", activity.preferences.getServerToken());
        map.put("user_id", activity.preferences.getProviderId());
        // This gateway id is fixed and sent with every list request; it is not taken from
        // activity.selectedGateway.
        map.put("payment_gateway_id", "613602def1d028b84bf85ae6");
        map.put("type", 8);

        Call<CardsResponse> call = ApiClient.getClient()
                .create(ApiService.class)
                .getCardList(map);

        Callback<CardsResponse> callback = new Callback<CardsResponse>() {
            @Override
            public void onFailure(Call<CardsResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<CardsResponse> call, Response<CardsResponse> response) {

                if (activity.apiManager.checkResponse(response)) {

                    AppUtils.dismissProgress();
                    cards.clear();

                    if (response.body().isSuccess()) {
                        cards.addAll(response.body().getCards());
                        // Passing true keeps an existing selectedCard when no loaded card is
                        // marked default, instead of clearing it.
                        updateDefaultCard(true);
                        showCards();
                    }

                    if (cards.isEmpty()) {
                        cardsList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        cardsList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };

        new RetryCallback<CardsResponse>(
                call,
                requireActivity(),
                callback,
                this::loadCards
        ).enqueue();
    }

    /**
     * Creates the layout manager and the adapter on the first successful load, handing the adapter
     * this fragment and the cards list, and only notifies on later loads.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showCards() {
        if (cardsAdapter != null) {
            cardsAdapter.notifyDataSetChanged();
        } else {
            cardsList.setLayoutManager(new LinearLayoutManager(activity));
            cardsAdapter = new CardsAdapter(this, cards);
            cardsList.setAdapter(cardsAdapter);
        }
    }
}
