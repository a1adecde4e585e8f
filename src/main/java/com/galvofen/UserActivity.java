/*
 * Shows the user settings screen: a menu list that opens profile, logout and other screens, a
 * language spinner, a dark mode switch, an online switch and the app version. onCreate calls
 * initViews, which wires every control and then calls setupMenu, updateVersionText and
 * setupLanguageSpinner. Language and theme changes are saved through preferences or SessionManager
 * and then reopen the splash screen. The online switch only stores its state.
 */
package com.galvofen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import adapter.UserMenuAdapter;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SessionManager;
import app.core.ThemeUtils;
import app.dialog.CustomAlertDialog;

import com.galvofen.component.CustomFontTextView;
import com.queencar2.driver.R;

import listener.OnItemClickListener;
import listener.RecyclerTouchListener;

public class UserActivity extends BaseActivity {
    private RecyclerView menuRecycler;
    private CustomFontTextView versionText;
    private CustomAlertDialog logoutDialog;
    private Spinner languageSpinner;
    SwitchCompat onlineSwitch;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse of the slide used when screens open from here.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void setupLanguageSpinner() {

        // language_code and language_name are read as parallel arrays: spinner position i shows
        // name i and stands for code i.
        final TypedArray languageCodes = getResources()
                .obtainTypedArray(R.array.language_code);
        final String[] languageCodeValues = new String[languageCodes.length()];
        for (int i = 0; i < languageCodeValues.length; i++) {
            languageCodeValues[i] = languageCodes.getString(i);
        }
        // The codes are copied into a plain array first so the TypedArray can be recycled at once.
        languageCodes.recycle();
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter
                .createFromResource(this, R.array.language_name,
                        R.layout.spiner_view_small);
        arrayAdapter.setDropDownViewResource(R.layout.item_spiner_view_small);
        languageSpinner.setAdapter(arrayAdapter);
        languageSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        String newCode = languageCodeValues[position];
                        // A new choice stores both the index and the code, then closes every
                        // activity and reopens the splash screen.
                        if (!TextUtils.equals(preferences.getLanguageCode(),
                                newCode)) {
                            preferences.setLanguageIndex(position);
                            preferences.setLanguageCode(newCode);
                            finishAffinity();
                            openSplash();
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        // The listener is attached before this loop, so selecting the stored language fires it,
        // and the equality check above makes that call do nothing; if the stored code matches
        // none, no selection is set here.
        int size = languageCodeValues.length;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(preferences.getLanguageCode(),
                    languageCodeValues[i])) {
                languageSpinner.setSelection(i);
                break;
            }
        }
    }

    private void setupMenu() {
        UserMenuAdapter menuAdapter = new UserMenuAdapter(this);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setAdapter(menuAdapter);

        menuRecycler.addOnItemTouchListener(
                new RecyclerTouchListener(this, menuRecycler, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rows 0 and 1 are profile and logout; later rows are told apart by their title.
                        switch (position) {
                            case 0:
                                openProfile();
                                break;
                            case 1:
                                showLogoutDialog();
                                break;
                            default:
                                // Rows from position 2 on are matched by the title at the same
                                // index in user_menu_item, so the adapter's rows must keep that
                                // array's order.
                                openMenuScreen(getResources().getStringArray(R.array.user_menu_item)[position]);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }

    /** The store hours and bank details screens are reached only from their user menu rows. */
    private void openMenuScreen(String title) {
        // A title matching none of the three strings does nothing; the vehicle row calls
        // openVehicleDetail with false.
        if (title.equals(getString(R.string.text_availability))) {
            startActivity(new Intent(this, AvailabilityActivity.class));
        } else if (title.equals(getString(R.string.text_bank_detail))) {
            startActivity(new Intent(this, BankDetailActivity.class));
        } else if (title.equals(getString(R.string.text_vehicle))) {
            openVehicleDetail(false);
        }
    }

    private void onDarkModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores theme mode 0 and unchecked stores 1; the splash screen is then reopened.
        SessionManager.getInstance(this).setThemeMode(isChecked ? 0 : 1);
        openSplash();
    }

    @Override
    public void onClick(View v) {

    }

    private void showLogoutDialog() {
        // Ignores the tap while a logout dialog is already showing.
        if (logoutDialog != null && logoutDialog.isShowing())
            return;

        logoutDialog = new CustomAlertDialog(this, getResources().getString(R.string.text_log_out), getResources().getString(R.string.msg_are_you_sure),
                getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                this.dismiss();
            }

            @Override
            public void onRightClicked() {
                // OK passes false to updateServerStatus before closing; the left button only
                // closes the dialog.
                updateServerStatus(false);
                this.dismiss();
            }
        };

        logoutDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateVersionText() {
        // Joins the version label and getAppVersion with a single space.
        String format = String.format("%s %s", getResources().getString(R.string.text_app_version), getAppVersion());
        versionText.setText(format);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        initToolbar();
        initViews();
        initExtras();
        setupRightIcon(-1, null);
        setTitle(getResources().getString(R.string.text_user));
    }

    @Override
    protected void onBackAction() {
        // Routes this hook to onBackPressed so it ends with the same reverse slide.
        onBackPressed();
    }

    protected void initViews() {
        menuRecycler = findViewById(R.id.rcvUserMenu);
        versionText =
                (CustomFontTextView)
                        findViewById(R.id.tvAppVersion);
        languageSpinner = findViewById(R.id.spinnerLanguage);
        onlineSwitch = findViewById(R.id.switchOnlineOffline);
        SwitchCompat darkThemeSwitch = findViewById(R.id.switchDarkMode);
        // Each switch gets its stored state before its listener is attached, so the initial
        // setChecked neither reopens the splash screen nor rewrites the online flag.
        darkThemeSwitch.setChecked(ThemeUtils.isDarkTheme(this));
        darkThemeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDarkModeChanged(buttonView, isChecked));
        onlineSwitch.setChecked(SessionManager.getInstance(this).isOnline());
        onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only saves the flag in SessionManager; nothing else happens on toggle.
                SessionManager.getInstance(UserActivity.this).setOnline(isChecked);
            }
        });

        // Runs after every view is found, since setupMenu, updateVersionText and
        // setupLanguageSpinner use the fields set above.
        setupMenu();
        updateVersionText();
        setupLanguageSpinner();
    }

    protected void initExtras() {

    }
}
