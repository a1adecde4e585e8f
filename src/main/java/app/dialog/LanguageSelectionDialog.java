/*
 * Shows a bottom sheet that lists the given strings in a vertical RecyclerView with dividers,
 * under a fixed change-language title, and reports a tapped row to the subclass through
 * onItemSelected. The constructor builds the views and wires the close button. The row touch
 * listener is added later, in onCreate, once the dialog is created. Both the close path and the
 * row path first hide the soft keyboard if a view in the dialog holds focus.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.queencar2.driver.R;

import java.util.ArrayList;

import adapter.LanguageAdapter;
import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

public abstract class LanguageSelectionDialog extends BottomSheetDialog {

    private final LanguageAdapter adapter;
    private final RecyclerView recyclerView;
    private final TextView titleView;
    /**
     * Kept for onCreate, which Dialog calls after the constructor has returned and which has no
     * context parameter of its own. The close button's lambda uses the constructor parameter
     * instead, so it does not depend on this field being assigned first.
     */
    private final Context context;

    public LanguageSelectionDialog(final Context context, ArrayList<String> countryList) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language_code);
        recyclerView = findViewById(R.id.rcvCountryCode);
        titleView = findViewById(R.id.tvCountryDialogTitle);
        titleView.setText(context.getResources().getString(R.string.text_change_language));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LanguageAdapter(countryList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        findViewById(R.id.btnDialogAlertLeft).setOnClickListener(v -> hideKeyboardAndDismiss(context, v));
        this.context = context;
        // Widens the window to full screen width. The modified attributes are written back with
        // setAttributes so the window picks up the new width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void hideKeyboardAndDismiss(Context context, View v) {
        // Without a focused view there is no window token to pass, so the keyboard step is skipped
        // and only the dismiss runs.
        if (getCurrentFocus() != null) {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getCurrentFocus() != null) {
                    final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // A row tap does not dismiss the dialog here. The position received from the
                // listener is passed on unchanged, and closing after a choice is up to the
                // subclass.
                onItemSelected(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public abstract void onItemSelected(int position);
}
