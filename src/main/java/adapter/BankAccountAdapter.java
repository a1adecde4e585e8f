/*
 * Lists bank accounts as rows showing bank name and account number, and turns a tap on any row
 * into a WhatsApp chat with the admin phone stored in the session. The message is built from the
 * signed-in driver's session data, not from the tapped account, so every row sends the same text.
 * The session object is fetched once in the constructor and read again on each tap.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionManager;

import com.galvofen.models.datamodels.BankAccount;
import com.queencar2.driver.R;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder> {

    private Context context;
    private List<BankAccount> accounts;

    /**
     * Taken from SessionManager.getInstance with the adapter's context; its driver and admin
     * details are read each time a message is sent.
     */
    private SessionManager driverSession;

    public BankAccountAdapter(Context context, List<BankAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
        driverSession = SessionManager.getInstance(this.context);
    }

    @Override
    public BankAccountAdapter.BankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banks, parent, false);
        return new BankAccountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(BankAccountViewHolder holder, int position) {
        BankAccount account = accounts.get(position);
        holder.bankNameView.setText(account.getBankName());
        holder.accountNumberView.setText(account.getAccountNumber());
    }

    public class BankAccountViewHolder extends RecyclerView.ViewHolder {
        TextView bankNameView, accountNumberView;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            bankNameView = itemView.findViewById(R.id.txtBankName);
            accountNumberView = itemView.findViewById(R.id.txtBankNumber);

            // The listener ignores the clicked position, so which account was tapped does not
            // change what is sent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendWhatsAppMessage();
                }
            });
        }
    }

    private void sendWhatsAppMessage() {
        // Each field sits on its own line, ending with the app's message_email string and a blank
        // line; first and last name are joined by a space, and the phone is the country code
        // followed directly by the number.
        String sb = "Customer type : Driver" + "\n" +
                "Driver id : " + driverSession.getProviderId() + "\n" +
                "Driver Name : " + driverSession.getFirstName() + " " + driverSession.getLastName() + "\n" +
                "Driver Email : " + driverSession.getEmail() + "\n" +
                "Driver Number : " + driverSession.getCountryPhoneCode() + driverSession.getPhone() + "\n" +
                context.getString(R.string.message_email) + "\n" + "\n";
        final String action = Intent.ACTION_VIEW;
        // Uri.encode percent-encodes the text so line breaks and spaces survive inside the query
        // parameter; the admin phone is appended as it is.
        final String url = "https://api.whatsapp.com/send?phone=" + driverSession.getAdminPhone() + "&text=" + Uri.encode(sb);
        final Intent intent = new Intent(action).setData(Uri.parse(url));
        // If no app can handle the view intent, startActivity throws and the error is only
        // printed, so the tap has no visible effect.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
