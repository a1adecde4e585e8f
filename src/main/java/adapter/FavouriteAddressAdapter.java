/*
 * Shows addresses from a list the owner supplies through update, and moves the selection with
 * string flags written into those same Address objects. The owner subclasses it to supply onEdit
 * and onRemove. The holder turns taps on the row, the radio or the remove icon into the current
 * position and routes them to select, onEdit or onRemove. select rewrites the flags and redraws,
 * so after a tap only the tapped address is flagged "true".
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Address;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite addresses with a radio for the one that is selected ("true" in the model). In edit
 * mode each row shows a remove icon, and a row tap asks to edit that address. Opened for a
 * booking, rows can only be selected.
 */
public abstract class FavouriteAddressAdapter extends RecyclerView.Adapter<FavouriteAddressAdapter.AddressHolder> {

    /**
     * Set once. When true, the remove icon stays hidden and row taps select, whatever editable
     * says.
     */
    private final boolean fromBooking;
    private List<Address> addresses = new ArrayList<>();
    private boolean editable;

    public FavouriteAddressAdapter(boolean fromBooking) {
        this.fromBooking = fromBooking;
    }

    public abstract void onEdit(Address address);

    public abstract void onRemove(int adapterPosition);

    @SuppressLint("NotifyDataSetChanged")
    public void update(List<Address> addresses, boolean editable) {
        this.addresses = addresses;
        this.editable = editable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        Address address = addresses.get(position);
        holder.titleView.setText(address.getName());
        holder.addressView.setText(address.getAddress());
        // A null flag, or any value other than "true" in any case, leaves the radio unchecked.
        holder.selectedView.setChecked("true".equalsIgnoreCase(address.getSelected()));
        holder.removeView.setVisibility(editable && !fromBooking ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void select(int position) {
        // The tapped position gets "true" and every other row "false".
        for (int i = 0; i < addresses.size(); i++) {
            addresses.get(i).setSelected(i == position ? "true" : "false");
        }
        notifyDataSetChanged();
    }

    protected class AddressHolder extends RecyclerView.ViewHolder {
        CustomFontTextView titleView, addressView;
        RadioButton selectedView;
        ImageView removeView;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvAddressTitle);
            addressView = itemView.findViewById(R.id.tvAddress);
            selectedView = itemView.findViewById(R.id.rbSelectedAddress);
            removeView = itemView.findViewById(R.id.ivRemoveAddress);
            selectedView.setOnClickListener(v -> {
                // NO_POSITION is returned while the row is being removed or the list is changing;
                // such taps are dropped.
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) select(position);
            });
            removeView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                // Only the position is reported; the list here changes only when the subclass
                // calls update.
                if (position != RecyclerView.NO_POSITION) onRemove(position);
            });
            itemView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Editing happens only in edit mode outside booking; otherwise the row tap acts
                // like the radio.
                if (editable && !fromBooking) onEdit(addresses.get(position));
                else select(position);
            });
        }
    }
}
