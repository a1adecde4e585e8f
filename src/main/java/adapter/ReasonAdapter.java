/*
 * Abstract list of cancel reasons, shown as one radio button per row, where the subclass receives
 * the position of each newly checked reason. Because the buttons sit in separate rows, the adapter
 * keeps a single choice by remembering the last checked button and unchecking it whenever another
 * button changes. Checking the last reason in the list reveals that row's free-text field for
 * another reason.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontEditTextView;
import com.queencar2.driver.R;

import java.util.List;

public abstract class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    private final List<String> reasons;
    /**
     * -1 together with a null selectedButton means nothing has been chosen yet.
     */
    private int selectedPosition = -1;
    private RadioButton selectedButton = null;

    public ReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
    }

    public abstract void onReasonSelected(int position);


    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        String reason = reasons.get(position);
        holder.reasonRadio.setText(reason);
        // The listener is replaced on every bind, and it captures the position from the time of
        // that bind.
        holder.reasonRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                onReasonSelected(holder.getAbsoluteAdapterPosition());
            }
            // On the first change the button is only recorded. Later, unchecking the previous
            // button fires that button's own listener with isChecked false, which hides its
            // other-reason field. This call then records the current row as the selection.
            if (selectedButton == null && selectedPosition == -1) {
                selectedButton = holder.reasonRadio;
                selectedPosition = holder.getAbsoluteAdapterPosition();
            } else {
                selectedButton.setChecked(false);
            }
            // Only the last reason shows the extra field. For example, with 4 reasons it appears
            // only when position 3 is checked.
            if (position == reasons.size() - 1 && isChecked) {
                holder.otherReasonLayout.setVisibility(View.VISIBLE);
            } else {
                holder.otherReasonLayout.setVisibility(View.GONE);
            }
            selectedPosition = holder.getAbsoluteAdapterPosition();
            selectedButton = holder.reasonRadio;
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return reasons == null ? 0 : reasons.size();
    }

    protected static class ReasonViewHolder extends RecyclerView.ViewHolder {
        RadioButton reasonRadio;
        TextInputLayout otherReasonLayout;
        CustomFontEditTextView otherReasonInput;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            reasonRadio = itemView.findViewById(R.id.rbReason);
            otherReasonLayout = itemView.findViewById(R.id.tilOtherReason);
            otherReasonInput = itemView.findViewById(R.id.etOthersReason);
        }
    }
}
