/*
 * Shows a searchable bottom-sheet list of countries and passes the tapped one to onCountrySelected
 * in the subclass. Text typed in the search field drives the adapter's filter, and a tap position
 * is resolved against the adapter's filtered countries, so the visible rows and the looked-up item
 * stay in step. The close control hides the keyboard and dismisses, while a selection leaves the
 * sheet open for the subclass to handle.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.Countries;
import com.queencar2.driver.R;

import java.util.ArrayList;

import adapter.CountriesAdapter;
import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

public abstract class CountryPickerDialog extends BottomSheetDialog {
    private final RecyclerView list;
    private final CountriesAdapter adapter;
    private final Context context;

    public CountryPickerDialog(Context context, ArrayList<Countries> countries) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dialog_country_code);
        this.context = context;
        // The watcher reads adapter only when text changes, so the final field can be assigned
        // after the listener is attached.
        CustomFontEditTextView searchView = findViewById(R.id.etSearchCountry);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The full current text is re-filtered on every change; onItemClick indexes the
                // result.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        list = findViewById(R.id.rcvCountryCode);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new CountriesAdapter(countries);
        list.setAdapter(adapter);
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // The view argument is passed along but only the context is used for the keyboard service.
        findViewById(R.id.btnDialogAlertLeft).setOnClickListener(view -> closeWithKeyboardHide(context, view));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Uses the focused view's window token to hide the keyboard; if nothing has focus there is
     * nothing to hide, and it only dismisses.
     */
    private void closeWithKeyboardHide(Context context, View view) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added in onCreate, which runs when the dialog is first created for showing, after list
        // and context are set.
        list.addOnItemTouchListener(new RecyclerTouchListener(context, list, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // position is relative to the filtered list, so after a search the first visible
                // row is index 0 of the filtered countries, not of the original list.
                onCountrySelected(adapter.getFilteredCountries().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Invoked for every row tap; the sheet does not close by itself.
     */
    public abstract void onCountrySelected(Countries selectedItem);
}
