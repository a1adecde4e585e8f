/*
 * Binds the caller's vehicle list to rows showing name, model, plate and a tick for the selected
 * vehicle. Taps on a row or its edit icon resolve the current position and hand it, or the vehicle
 * at it, back to VehicleDetailActivity. The activity owns the selection call and any redraw.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.VehicleDetailActivity;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Vehicle;
import com.queencar2.driver.R;

import java.util.List;

/**
 * The provider's vehicles. A tap selects that vehicle on the server; the edit icon opens it in
 * the add-vehicle sheet. The selected vehicle shows a tick.
 */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleHolder> {

    private final VehicleDetailActivity activity;
    /**
     * Not copied: changes the activity makes to this list appear after it notifies the adapter.
     */
    private final List<Vehicle> vehicles;

    public VehicleAdapter(VehicleDetailActivity activity, List<Vehicle> vehicles) {
        this.activity = activity;
        this.vehicles = vehicles;
    }

    @NonNull
    @Override
    public VehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VehicleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleHolder holder, int position) {
        Vehicle vehicle = vehicles.get(position);
        holder.nameView.setText(vehicle.getVehicleName());
        holder.modelView.setText(vehicle.getVehicleModel());
        holder.plateView.setText(vehicle.getVehiclePlateNo());
        // INVISIBLE rather than GONE keeps the tick's space reserved, so the row layout does not
        // shift when the selection moves.
        holder.selectedView.setVisibility(vehicle.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    protected class VehicleHolder extends RecyclerView.ViewHolder {
        CustomFontTextView nameView, modelView, plateView;
        ImageView selectedView, editView;

        public VehicleHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvVehicleName);
            modelView = itemView.findViewById(R.id.tvVehicleModel);
            plateView = itemView.findViewById(R.id.tvVehiclePlateNo);
            selectedView = itemView.findViewById(R.id.ivSelected);
            editView = itemView.findViewById(R.id.ivEditVehicle);
            itemView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                // Passes the position, false and the vehicle's id. The tick changes only after
                // isSelected is updated and the list is redrawn.
                if (position != RecyclerView.NO_POSITION) activity.selectVehicle(position, false, vehicles.get(position).getId());
            });
            editView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                // The entry from the shared list is passed, not a copy.
                if (position != RecyclerView.NO_POSITION) activity.showAddVehicleDialog(vehicles.get(position));
            });
        }
    }
}
