/*
 * Lists saved payment cards as masked numbers, with a tick on the default card. Taps are routed
 * back to the owning payment fragment. A tap on the card row asks that fragment to make the card
 * default, unless it already is. A tap on the delete icon asks the fragment to delete it. Both
 * paths are dispatched by checking whether the fragment is a StripeCardsFragment or a
 * CardListFragment, and any other fragment type falls through to a generic error toast.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.dashboard.BasePaymentFragment;
import app.dashboard.CardListFragment;
import app.dashboard.StripeCardsFragment;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Card;
import com.queencar2.driver.R;

import java.util.ArrayList;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {
    private final ArrayList<Card> cards;
    /**
     * Typed as the common base, but onClick uses only its two known subclasses, each of which
     * exposes its own delete and default methods.
     */
    private final BasePaymentFragment listener;

    public CardsAdapter(BasePaymentFragment listener, ArrayList<Card> cards) {
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = cards.get(position);
        // Only the last four digits are shown. For example, "4242" displays as "****4242".
        holder.cardNumber.setText("****" + card.getLastFour());
        boolean isDefaultCard = card.isIsDefault();
        // Set on every bind, so only the card flagged as default shows the tick, even in recycled
        // rows.
        holder.selectedIcon.setVisibility(isDefaultCard ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * An inner, non-static class so that onClick can read the adapter's cards and listener.
     */
    protected class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomFontTextView cardNumber;
        ImageView deleteIcon;
        ImageView selectedIcon;
        LinearLayout cardLayout;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            cardNumber = itemView.findViewById(R.id.tvCardNumber);
            deleteIcon = itemView.findViewById(R.id.ivDeleteCard);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            cardLayout = itemView.findViewById(R.id.llCard);
            // Only the card row and the delete icon get this listener, so onClick receives just
            // these two ids.
            cardLayout.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.llCard) {
                if (id == R.id.ivDeleteCard) {
                    if (listener instanceof StripeCardsFragment) {
                        ((StripeCardsFragment) listener).confirmDeleteCard(getAbsoluteAdapterPosition());
                        return;
                    } else if (listener instanceof CardListFragment) {
                        ((CardListFragment) listener).showDeleteDialog(getAbsoluteAdapterPosition());
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // Tapping the card that is already the default does nothing and shows no toast.
                if (cards.get(getAbsoluteAdapterPosition()).isIsDefault())
                    return;
                if (listener instanceof StripeCardsFragment) {
                    ((StripeCardsFragment) listener).setDefaultCard(getAbsoluteAdapterPosition());
                    return;
                } else if (listener instanceof CardListFragment) {
                    ((CardListFragment) listener).setDefaultCard(getAbsoluteAdapterPosition());
                    return;
                }

            }
            // The listener is neither of the known payment fragments
            AppUtils.showToast(view.getContext().getString(R.string.something_went_wrong), view.getContext());

        }
    }
}
