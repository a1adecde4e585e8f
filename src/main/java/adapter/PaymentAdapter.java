/*
 * Lists order payments as rows of formatted money figures: order total, delivery price, provider
 * income, paid amount, cash held and amount due to the provider. Each row also shows the order's
 * unique id and whether the order was paid in cash or by card. All amounts go through the shared
 * ResponseParser priceFormat with no currency symbol.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ResponseParser;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.OrderPayment;
import com.queencar2.driver.R;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
    /**
     * Typed as Object, but onBindViewHolder casts each element to OrderPayment, so any other
     * element type throws ClassCastException when its row is bound.
     */
    private final List<Object> payments;
    private final Context context;
    private final ResponseParser formatters;

    public PaymentAdapter(final Context context, final List<Object> payments) {
        this.payments = payments;
        this.context = context;
        // Fetched once and reused to format every row.
        formatters = ResponseParser.getInstance();
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_and_earning, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        OrderPayment payment = (OrderPayment) payments.get(position);
        // String.valueOf turns the id into text; if the id were an int passed straight to setText,
        // it would be taken as a string resource id.
        holder.orderNumberView.setText(String.valueOf(payment.getOrderUniqueId()));
        holder.totalView.setText(formatters.priceFormat.format(payment.getTotal()));
        holder.serviceFeesView.setText(formatters.priceFormat.format(payment.getTotalDeliveryPrice()));
        holder.profitView.setText(formatters.priceFormat.format(payment.getTotalProviderIncome()));
        holder.paidView.setText(formatters.priceFormat.format(payment.getProviderPaidOrderPayment()));
        holder.cashView.setText(formatters.priceFormat.format(payment.getProviderHaveCashPayment()));
        holder.earnView.setText(formatters.priceFormat.format(payment.getPayToProvider()));
        // A true isPaymentModeCash shows the text_cash string and a false one shows text_card;
        // there is no third case.
        holder.payByView.setText(payment.isPaymentModeCash() ? context.getResources().getString(R.string.text_cash) : context.getResources().getString(R.string.text_card));

    }

    protected static class PaymentViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView orderNumberView, payByView, totalView, serviceFeesView, profitView, paidView, cashView, earnView;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            orderNumberView = itemView.findViewById(R.id.tvOderNumber);
            payByView = itemView.findViewById(R.id.tvPayBy);
            totalView = itemView.findViewById(R.id.tvTotal);
            serviceFeesView = itemView.findViewById(R.id.tvServiceFees);
            profitView = itemView.findViewById(R.id.tvProfit);
            paidView = itemView.findViewById(R.id.tvPaid);
            cashView = itemView.findViewById(R.id.tvCash);
            earnView = itemView.findViewById(R.id.tvEarn);
        }
    }
}
