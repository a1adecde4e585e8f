/*
 * Shows a searchable bottom-sheet list of cities and hands the tapped city to the subclass through
 * onCitySelected. Each change in the search field is fed to the adapter's filter. A tapped row's
 * position is looked up in the adapter's filtered list, so both paths rely on the adapter keeping
 * that list in step with what the RecyclerView shows. The close control hides the soft keyboard
 * and dismisses, but picking a city does not dismiss, which leaves that to the subclass.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.Cities;
import com.queencar2.driver.R;

import java.util.ArrayList;

import adapter.CitiesAdapter;
import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

public abstract class CityPickerDialog extends BottomSheetDialog {
    private final RecyclerView list;
    private final TextView titleView;
    private final CitiesAdapter adapter;
    private final Context context;

    public CityPickerDialog(Context context, ArrayList<Cities> cities) {
        super(context);

        requestWindowFeature(1);
        setContentView(R.layout.dialog_country_code);
        list = findViewById(R.id.rcvCountryCode);

        titleView = findViewById(R.id.tvCountryDialogTitle);
        // The layout is the same one CountryPickerDialog uses, so the title and the search hint
        // are overwritten here with the city text.
        titleView.setText(context.getResources().getString(R.string.text_select_city));

        TextInputLayout textInputLayout = findViewById(R.id.tilSearchCountry);
        textInputLayout.setHint(context.getResources().getString(R.string.text_select_city));

        CustomFontEditTextView searchView = findViewById(R.id.etSearchCountry);
        // The watcher reads the adapter field only when text changes, not when it is registered,
        // so assigning that final field further down the constructor is enough.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change re-filters with the whole current text, not just the edited part;
                // the filtered result is what onItemClick later indexes.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        adapter = new CitiesAdapter(cities);
        list.setAdapter(adapter);
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        findViewById(R.id.btnDialogAlertLeft).setOnClickListener(view -> closeWithKeyboardHide(context, view));
        this.context = context;
        // Stretches the sheet to full screen width by writing the changed attributes back to the
        // window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Hides the keyboard through the window token of whichever view has focus, then dismisses;
     * with no focused view there is no token, so it goes straight to dismiss.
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

        // Registered in onCreate, which runs when the dialog is first created for showing, after
        // the constructor has set list and context.
        list.addOnItemTouchListener(new RecyclerTouchListener(context, list, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // position counts rows of the filtered list, so after a search narrows it,
                // position 0 is the first city still shown, not cities.get(0).
                onCitySelected(adapter.getFilteredCities().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Called on every row tap while the sheet stays open; an implementation must dismiss it if the
     * pick should close the dialog.
     */
    public abstract void onCitySelected(Cities selectedItem);
}
