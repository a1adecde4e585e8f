package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.models.datamodels.VehicleDetail;
import com.queencar2.driver.R;

import java.util.List;

/**
 * Service types of a vehicle as check boxes. A tap is reported to the listener with the state the
 * row would take; the listener decides and the list is redrawn by the caller. As chips (the home
 * screen's horizontal strip) the rows wrap their content.
 */
public class VehicleDetailAdapter extends RecyclerView.Adapter<VehicleDetailAdapter.DetailHolder> {

    public interface OnItemCheckListener {
        void onItemChecked(boolean isChecked, int adapterPosition);
    }

    private final Context context;
    private final List<VehicleDetail> details;
    private final boolean asChips;
    private OnItemCheckListener listener;

    public VehicleDetailAdapter(Context context, List<VehicleDetail> details, boolean asChips) {
        this.context = context;
        this.details = details;
        this.asChips = asChips;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_detail, parent, false);
        if (asChips) view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        VehicleDetail detail = details.get(position);
        holder.checkBox.setText(detail.getVehicleName());
        holder.checkBox.setChecked(detail.isChecked());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    protected class DetailHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbVehicleDetail);
            checkBox.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Shown as it was until the caller has answered.
                checkBox.setChecked(details.get(position).isChecked());
                if (listener != null) listener.onItemChecked(!details.get(position).isChecked(), position);
            });
        }
    }
}
