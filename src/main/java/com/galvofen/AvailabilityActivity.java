package com.galvofen;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.google.gson.reflect.TypeToken;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.models.datamodels.DayTime;
import com.galvofen.models.datamodels.ProviderTime;
import com.galvofen.models.datamodels.Service;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.queencar2.driver.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import adapter.DayAdapter;
import adapter.TimeAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.dialog.OtpVerificationDialog;
import listener.OnItemClickListener;
import listener.RecyclerTouchListener;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * AvailabilityActivity extends BaseActivity
 * <p>
 * This class is used for provider time availability activity
 */
public class AvailabilityActivity extends BaseActivity {
    public static final String TAG = AvailabilityActivity.class.getName();
    /**
     * Changed only through setFormEnabled. Slot taps delete only while this is true.
     */
    public boolean editMode;
    private ProviderTime selectedProviderTime;
    /**
     * Built by the start picker, completed by the end picker, and appended to dayTimes by the add
     * button.
     */
    private DayTime pendingDayTime;
    private ArrayList<DayTime> dayTimes;
    private ArrayList<ProviderTime> providerTimes;
    private RecyclerView dayRecycler, storeTimeRecycler;
    private DayAdapter dayAdapter;
    private TimeAdapter storeTimeAdapter;
    private SwitchCompat switch24HrsOpen, switchStoreOpen;
    private CustomFontEditTextView startTimeEdit, endTimeEdit;
    private CustomFontButton addTimeButton;
    private LinearLayout selectTimeLayout;
    private OtpVerificationDialog verifyDialog;

    /**
     * To create a styled title view for the time picker dialog.
     * <p>
     * Inflates a custom title layout, sets the main title text,
     * and conditionally displays a formatted opening time subtitle.
     *
     * @param title           The main title text to display.
     * @param showOpeningTime Whether to show the opening time.
     * @param openingTime     The opening time string to format and display.
     * @return The configured title view to use with TimePickerDialog.
     */
    private View createTimePickerTitle(String title, boolean showOpeningTime, String openingTime) {
        View titleView = getLayoutInflater().inflate(R.layout.custom_time_picker_title, null);
        TextView titleText = titleView.findViewById(R.id.tvTimePickerTitle);
        TextView openingText = titleView.findViewById(R.id.tvTimePickerOpeningTime);
        titleText.setText(title);
        if (showOpeningTime) {
            openingText.setVisibility(View.VISIBLE);
            // openingTime is formatted only when shown, so callers that pass false may give null.
            openingText.setText(String.format("%s %s", getString(R.string.text_start_time), openingTime));
        }
        return titleView;
    }

    /**
     * To set up and display the list of days in a horizontal RecyclerView with selection handling.
     * <p>
     * Initializes the day list, sets the adapter and layout manager, and updates the selected
     * day time data when an item is clicked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupDayList() {
        // Sunday comes first. A tap at position N reads providerTimes.get(N), so the stored list
        // must follow this order and have an entry for every shown day.
        ArrayList<String> days = new ArrayList<>();
        days.add(getString(R.string.text_sun));
        days.add(getString(R.string.text_mon));
        days.add(getString(R.string.text_tue));
        days.add(getString(R.string.text_wed));
        days.add(getString(R.string.text_thu));
        days.add(getString(R.string.text_fri));
        days.add(getString(R.string.text_sat));
        dayAdapter = new DayAdapter(this, days);
        dayRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dayRecycler.setAdapter(dayAdapter);
        dayRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, dayRecycler, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dayAdapter.setSelectedPosition(position);
                dayAdapter.notifyDataSetChanged();
                selectedProviderTime = providerTimes.get(position);
                updateSelectedDay();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // With no stored days, nothing is selected and selectedProviderTime stays null.
        if (!providerTimes.isEmpty()) {
            dayAdapter.setSelectedPosition(0);
            dayAdapter.notifyDataSetChanged();
            selectedProviderTime = providerTimes.get(0);
            updateSelectedDay();
        }
    }

    /**
     * To check whether a new time slot does not overlap with existing ones
     * <p>
     * If the list is empty, validates that the opening time is before the closing time.
     * Otherwise, compares new slot against all existing time slots to ensure no overlap.
     *
     * @param newTime the new {@link DayTime} slot to check
     * @return true if the new slot does not overlap with existing ones or is valid
     */
    private boolean isNotOverlapping(DayTime newTime) {
        // With no existing slots, only start < end is checked. If either time fails to parse, or
        // end is null, the method falls through and returns true.
        if (dayTimes.isEmpty()) {
            try {
                Date start = apiManager.shortTimeFormat.parse(newTime.getOpenTime());
                Date end = apiManager.shortTimeFormat.parse(newTime.getCloseTime());
                if (end != null) {
                    return end.after(start);
                }
            } catch (ParseException e) {
                Logger.logException(TAG, e);
            }
        } else {
            // Check overlap with all existing time slots
            for (int i = 0; i < dayTimes.size(); i++) {
                try {
                    Date existingStartTime = apiManager.shortTimeFormat.parse(dayTimes.get(i).getOpenTime());
                    Date existingEndTime = apiManager.shortTimeFormat.parse(dayTimes.get(i).getCloseTime());
                    Date newStart = apiManager.shortTimeFormat.parse(newTime.getOpenTime());
                    Date newEnd = apiManager.shortTimeFormat.parse(newTime.getCloseTime());
                    if (newEnd != null && newStart != null) {
                        if (newEnd.after(newStart)) {
                            if (newStart.before(existingEndTime) && newEnd.after(existingStartTime)) {
                                return false;
                            } else if (newStart.before(existingStartTime) && newEnd.after(existingEndTime)) {
                                return false;
                            }
                        } else {
                            // An end equal to or earlier than the start is rejected, e.g.
                            // 22:00–02:00. Slots cannot cross midnight.
                            return false;
                        }
                    }
                } catch (ParseException e) {
                    Logger.logThrowable(TAG, e);
                }
            }
        }
        return true;
    }

    /**
     * To validate whether the opening time of a {@link DayTime} is available
     * <p>
     * Returns false if the opening time falls within any existing time slot, otherwise returns true
     *
     * @param dayTime the {@link DayTime} slot to validate
     * @return true if the opening time is available, false otherwise
     */
    private boolean isStartTimeAvailable(DayTime dayTime) {
        if (!dayTimes.isEmpty()) {
            for (int dayIndex = 0; dayIndex < dayTimes.size(); dayIndex++) {
                // Check if new slot overlaps with this existing slot
                try {
                    Date existingStartTime = apiManager.shortTimeFormat.parse(dayTimes.get(dayIndex).getOpenTime());
                    Date existingEndTime = apiManager.shortTimeFormat.parse(dayTimes.get(dayIndex).getCloseTime());
                    Date newStart = apiManager.shortTimeFormat.parse(dayTime.getOpenTime());
                    // Strict bounds: with 09:00–12:00 present, a 10:30 start is refused, but 09:00
                    // and 12:00 are allowed.
                    if (newStart != null && newStart.after(existingStartTime) && newStart.before(existingEndTime)) {
                        return false;
                    }
                } catch (ParseException e) {
                    Logger.logThrowable(TAG, e);
                }
            }
        }
        return true;
    }

    /**
     * To handle the event for selection of end time in time picker
     * <p>
     * Sets the closing time and shows the slot if it does not overlap with existing ones,
     * otherwise shows a message.
     *
     * @param newTime The time of day being configured
     * @param format  formatter to apply desired format
     * @param view    The time-picker view
     * @param hour    The hour component of time.
     * @param minute  The minute component of time.
     */
    private void onEndTimePicked(final DayTime newTime, DecimalFormat format, TimePicker view, int hour, int minute) {
        // The "00" format pads both parts: 9 and 5 become "09:05", the same form loadProviderTimes
        // produces.
        newTime.setCloseTime(format.format(hour).concat(":").concat(format.format(minute)));
        if (isNotOverlapping(newTime)) {
            // The start field is filled only here, after validation. A non-empty pair of fields
            // therefore means pendingDayTime is a complete, accepted slot.
            startTimeEdit.setText(newTime.getOpenTime());
            endTimeEdit.setText(newTime.getCloseTime());
        } else {
            AppUtils.showToast(getString(R.string.text_not_valid_Time), this);
        }
    }

    /**
     * To handle the event for selection of start time in time picker
     *
     * @param format  formatter to apply desired format
     * @param view    The time-picker view
     * @param hour    The hour component of time
     * @param minute  The minute component of time
     */
    private void onStartTimePicked(DecimalFormat format, TimePicker view, int hour, int minute) {
        // Each start pick replaces pendingDayTime, so a slot abandoned before the end pick is
        // never added.
        pendingDayTime = new DayTime();
        startTimeEdit.getText().clear();
        endTimeEdit.getText().clear();
        pendingDayTime.setOpenTime(format.format(hour).concat(":").concat(format.format(minute)));
        if (isStartTimeAvailable(pendingDayTime)) {
            // Hour and minute are passed already padded, only for the end picker's title.
            showEndTimePicker(format.format(hour), format.format(minute), pendingDayTime);
        } else {
            AppUtils.showToast(getString(R.string.text_not_valid_Time), this);
        }
    }

    /**
     * To show the End Timepicker dialog
     *
     * @param hour    The hour component of the start time
     * @param minute  The minute component of the start time
     * @param newTime The day time object of the selected time slot
     */
    private void showEndTimePicker(String hour, String minute, final DayTime newTime) {
        final DecimalFormat decimalFormat = new DecimalFormat("00");
        Calendar cal = Calendar.getInstance();
        // The end picker opens at the current time, not at the chosen start, in 24-hour mode.
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = cal.get(Calendar.MINUTE);
        TimePickerDialog picker = new TimePickerDialog(this,
                (view, pickedHour, pickedMinute) -> onEndTimePicked(newTime, decimalFormat, view, pickedHour, pickedMinute), hourOfDay, minuteOfHour, true);
        picker.setCustomTitle(createTimePickerTitle(getString(R.string.text_end_time), true, hour + ":" + minute));
        picker.show();
    }

    /**
     * To show the start timepicker dialog
     */
    private void showStartTimePicker() {
        final DecimalFormat decimalFormat = new DecimalFormat("00");
        Calendar cal = Calendar.getInstance();
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = cal.get(Calendar.MINUTE);
        TimePickerDialog picker = new TimePickerDialog(this,
                (view, hour, minute) -> onStartTimePicked(decimalFormat, view, hour, minute), hourOfDay, minuteOfHour, true);
        picker.setCustomTitle(createTimePickerTitle(getString(R.string.text_start_time), false, null));
        picker.show();
    }

    /**
     * To Save provider availability, confirming with the password for non social accounts
     */
    private void confirmAndSave() {
        // An empty social id marks a password account, which must confirm with its password.
        // Social accounts submit with an empty password.
        if (TextUtils.isEmpty(preferences.getSocialId())) {
            // Verify using password in dialog for Non Social
            if (verifyDialog != null && verifyDialog.isShowing()) {
                return;
            }
            verifyDialog = new OtpVerificationDialog(this,
                    getResources().getString(R.string.text_verify_account),
                    getResources().getString(R.string.msg_enter_password_which_used_in_register),
                    getResources().getString(R.string.text_ok),
                    "",
                    getResources().getString(R.string.text_password),
                    false, InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_VARIATION_PASSWORD, false) {

                @Override
                public void onLeftButtonClick() {
                    dismiss();
                }

                @Override
                public void onSubmit(CustomFontEditTextView number, CustomFontEditTextView password) {
                    // An empty password keeps the dialog open with an error, and nothing is sent.
                    if (password.getText().toString().isEmpty()) {
                        password.setError(AvailabilityActivity.this.getString(R.string.msg_enter_password));
                    } else {
                        dismiss();
                        submitProviderData(password.getText().toString());
                    }
                }

                @Override
                protected void onResend() {

                }
            };
            verifyDialog.show();
        } else {
            // Call API directly for Social logins
            submitProviderData("");
        }
    }

    /**
     * Sets the form's enabled state based on edit mode.
     * Enables or disables switches and inputs; when enabling with 24 hours open checked,
     * the store is marked open and the time inputs stay disabled.
     */
    private void setFormEnabled(boolean enabled) {
        editMode = enabled;
        if (enabled) {
            switch24HrsOpen.setEnabled(true);
            // With 24 hours on, the store is forced open and the slot controls stay locked.
            // Otherwise everything is enabled, and the early return skips the disabling below.
            if (switch24HrsOpen.isChecked()) {
                selectedProviderTime.setStoreOpen(true);
                switchStoreOpen.setChecked(selectedProviderTime.isStoreOpen());
            } else {
                switchStoreOpen.setEnabled(true);
                startTimeEdit.setEnabled(true);
                endTimeEdit.setEnabled(true);
                addTimeButton.setEnabled(true);
                selectTimeLayout.setEnabled(true);
                return;
            }
        } else {
            switch24HrsOpen.setEnabled(false);
        }
        // Reached when disabling, or when 24 hours is on.
        switchStoreOpen.setEnabled(false);
        startTimeEdit.setEnabled(false);
        endTimeEdit.setEnabled(false);
        addTimeButton.setEnabled(false);
        selectTimeLayout.setEnabled(false);
    }

    /**
     * To load provider times from stored JSON
     */
    private void loadProviderTimes() {
        try {
            Type type = new TypeToken<ArrayList<ProviderTime>>() {
            }.getType();
            // Any failure here leaves an empty day list instead of crashing the screen.
            providerTimes = (ArrayList) ApiClient.getGson().fromJson(preferences.getProviderTimeJson(), type);
        } catch (Exception e) {
            e.printStackTrace();
            providerTimes = new ArrayList<>();
        }
        // Nothing stored yet: one closed day per weekday, Sunday first, so each day chip has its entry.
        if (providerTimes == null || providerTimes.isEmpty()) {
            providerTimes = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                ProviderTime providerTime = new ProviderTime();
                providerTime.setDay(day);
                providerTime.setDayTime(new ArrayList<>());
                providerTimes.add(providerTime);
            }
        }

        // convert minutes to 00:00 format
        DecimalFormat decimalFormat = new DecimalFormat("00");
        for (ProviderTime providerTime : providerTimes) {
            if (providerTime.getDayTime() == null || providerTime.getDayTime().isEmpty()) {
                continue;
            }

            for (DayTime dayTime : providerTime.getDayTime()) {
                // Stored values are minutes since midnight: 570 becomes 9 h 30 min, "09:30"; 1439
                // becomes "23:59".
                int hours = dayTime.getProviderStartTime() / 60;
                int minutes = dayTime.getProviderStartTime() % 60;
                dayTime.setOpenTime(decimalFormat.format(hours).concat(":").concat(decimalFormat.format(minutes)));

                hours = dayTime.getProviderEndTime() / 60;
                minutes = dayTime.getProviderEndTime() % 60;
                dayTime.setCloseTime(decimalFormat.format(hours).concat(":").concat(decimalFormat.format(minutes)));
            }
        }
    }

    /**
     * To delete the day time
     *
     * @param dayTime {@link DayTime}
     */
    public void removeDayTime(DayTime dayTime) {
        dayTimes.remove(dayTime);
    }

    /**
     * Find and assign all views
     */
    protected void bindViews() {
        dayRecycler = findViewById(R.id.rcvDay);
        storeTimeRecycler = findViewById(R.id.rvStoreTime);
        switch24HrsOpen = findViewById(R.id.switchStore24HrsOpen);
        switchStoreOpen = findViewById(R.id.switchStoreOpen);
        startTimeEdit = findViewById(R.id.etStartTime);
        endTimeEdit = findViewById(R.id.etEndTime);
        addTimeButton = findViewById(R.id.btnAddTime);
        selectTimeLayout = findViewById(R.id.llSelectTime);
    }

    /**
     * To handle the data when user selects a day from the RecyclerView
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelectedDay() {
        // The cast needs getDayTime to return an ArrayList; any other List type throws
        // ClassCastException.
        dayTimes = (ArrayList<DayTime>) selectedProviderTime.getDayTime();
        // The layout manager and divider are attached only once. Later day switches just swap the
        // adapter's list, so dividers are not added twice.
        if (storeTimeAdapter == null) {
            storeTimeAdapter = new TimeAdapter(dayTimes, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (editMode) {
                        removeDayTime(dayTimes.get(position));
                        storeTimeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            storeTimeRecycler.setLayoutManager(new LinearLayoutManager(this));
            storeTimeRecycler.setAdapter(storeTimeAdapter);
            storeTimeRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        } else {
            storeTimeAdapter.setTimes(dayTimes);
            storeTimeAdapter.notifyDataSetChanged();
        }
        // Refreshed on every day switch, then setFormEnabled re-applies the locks for this day's
        // 24-hour state.
        switch24HrsOpen.setChecked(selectedProviderTime.isStoreOpenFullTime());
        switchStoreOpen.setChecked(selectedProviderTime.isStoreOpen());
        setFormEnabled(editMode);
    }

    /**
     * Set click listeners
     */
    protected void setClickListeners() {
        switch24HrsOpen.setOnClickListener(this);
        switchStoreOpen.setOnClickListener(this);
        selectTimeLayout.setOnClickListener(this);
        addTimeButton.setOnClickListener(this);
        startTimeEdit.setOnClickListener(this);
        endTimeEdit.setOnClickListener(this);
    }

    /**
     * Called when the user presses the back button
     * Overrides the default back behavior to provide a custom transition animation when the activity is closed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Called when a view has been clicked
     *
     * @param view view that was tapped
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivToolbarRightIcon) {
            // The 24-hour switch is enabled only in edit mode. The first tap enters edit mode and
            // swaps in the save icon; the next tap saves.
            if (switch24HrsOpen.isEnabled()) {
                confirmAndSave();
            } else {
                setupRightIcon(R.drawable.ic_save, this);
                setFormEnabled(true);
            }
        } else if (id == R.id.switchStore24HrsOpen) {
            // The switch value is stored on the selected day before the refresh, so
            // updateSelectedDay reads it back and relocks the form.
            selectedProviderTime.setStoreOpenFullTime(switch24HrsOpen.isChecked());
            updateSelectedDay();
        } else if (id == R.id.switchStoreOpen) {
            selectedProviderTime.setStoreOpen(switchStoreOpen.isChecked());
            updateSelectedDay();
        } else if (id == R.id.etStartTime || id == R.id.etEndTime || id == R.id.llSelectTime) {
            // Open TimePickerDialog for store start time
            showStartTimePicker();
        } else if (id == R.id.btnAddTime) {
            // Both fields are filled only by onEndTimePicked after validation. Empty fields mean
            // no accepted slot is pending.
            if (TextUtils.isEmpty(startTimeEdit.getText().toString()) || TextUtils.isEmpty(endTimeEdit.getText().toString())) {
                AppUtils.showToast(getString(R.string.msg_plz_select_valid_time), this);
            } else {
                dayTimes.add(pendingDayTime);
                storeTimeAdapter.setTimes(dayTimes);
                storeTimeAdapter.notifyDataSetChanged();
                // Clearing the fields forces a new pick before the next add, so the same
                // pendingDayTime cannot be appended twice.
                endTimeEdit.getText().clear();
                startTimeEdit.getText().clear();
            }
        }
    }

    /**
     * Called when the activity is starting
     * Initializes the activity's UI, toolbar, views, data, and listeners
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability);
        initToolbar();
        setTitle(getResources().getString(R.string.text_availability));
        setupRightIcon(R.drawable.ic_edit, this);
        bindViews();
        setClickListeners();

        // To initialize the providerTimes
        providerTimes = new ArrayList<>();
        loadProviderTimes();
        setupDayList();
        // The screen opens read-only; editing starts from the toolbar icon.
        setFormEnabled(false);
    }

    /**
     * To handle the click event of back button
     */
    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    /**
     * To update provider's details and availability
     */
    private void submitProviderData(String enteredPassword) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("server_token", ApiClient.textBody(preferences.getServerToken()));
        params.put("provider_id", ApiClient.textBody(preferences.getProviderId()));
        params.put("first_name", ApiClient.textBody(preferences.getFirstName()));
        params.put("last_name", ApiClient.textBody(preferences.getLastName()));
        params.put("phone", ApiClient.textBody(preferences.getPhone()));
        params.put("address", ApiClient.textBody(preferences.getAddress()));
        // A null zipcode is sent as an empty string.
        params.put("zipcode", ApiClient.textBody(preferences.getZipcode() == null ? "" : preferences.getZipcode()));
        params.put("business_latitude", ApiClient.textBody(preferences.getLatitude()));
        params.put("business_longitude", ApiClient.textBody(preferences.getLongitude()));
        params.put("email", ApiClient.textBody(preferences.getEmail()));
        params.put("is_phone_number_verified", ApiClient.textBody(preferences.isPhoneVerified()));
        params.put("is_email_verified", ApiClient.textBody(preferences.isEmailVerified()));
        params.put("service_delivery_type", ApiClient.textBody(preferences.getServiceDeliveryType()));
        params.put("delivery_types", ApiClient.textBody(preferences.getDeliveryTypes()));

        // Only the first stored service's id is sent. A parse failure just omits service_id.
        if (!preferences.getServicesJson().isEmpty()) {
            try {
                Type servicesListType = new TypeToken<ArrayList<Service>>() {
                }.getType();
                ArrayList<Service> services = (ArrayList) ApiClient.getGson().fromJson(preferences.getServicesJson(), servicesListType);
                if (!services.isEmpty() && services.get(0).getId() != null) {
                    params.put("service_id", ApiClient.textBody(services.get(0).getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // To get providerTimes
        ArrayList<ProviderTime> updatedProviderTimes = new ArrayList<>();
        // Each day and its slots are copied into new objects, so the conversion below, which
        // clears string times, leaves the on-screen lists untouched.
        for (ProviderTime providerTime : providerTimes) {
            ProviderTime updatedTime = new ProviderTime();
            updatedTime.setDay(providerTime.getDay());
            updatedTime.setDayTime(providerTime.getDayTime());
            updatedTime.setStoreOpen(providerTime.isStoreOpen());
            updatedTime.setStoreOpenFullTime(providerTime.isStoreOpenFullTime());

            // To construct daytime list
            ArrayList<DayTime> dayTimeList = new ArrayList<>();
            for (DayTime dayTime : providerTime.getDayTime()) {
                DayTime time = new DayTime();
                time.setCloseTime(dayTime.getCloseTime());
                time.setOpenTime(dayTime.getOpenTime());
                dayTimeList.add(time);
            }
            updatedTime.setDayTime(dayTimeList);
            updatedProviderTimes.add(updatedTime);
        }

        // convert 00:00 format into minutes
        for (ProviderTime providerTime : updatedProviderTimes) {
            if (providerTime.getDayTime() == null || providerTime.getDayTime().isEmpty()) {
                continue;
            }

            for (DayTime dayTime : providerTime.getDayTime()) {
                // Times must be "H:M" with numeric parts: "09:30" becomes 9*60+30 = 570, the
                // inverse of loadProviderTimes. Anything else throws here.
                String[] endTimeSplit = dayTime.getCloseTime().split(":");
                String[] startTimeSplit = dayTime.getOpenTime().split(":");
                dayTime.setProviderStartTime(Integer.parseInt(startTimeSplit[0]) * 60 + Integer.parseInt(startTimeSplit[1]));
                dayTime.setProviderEndTime(Integer.parseInt(endTimeSplit[0]) * 60 + Integer.parseInt(endTimeSplit[1]));

                // After conversion the copies carry only the minute fields for each slot.
                dayTime.setOpenTime(null);
                dayTime.setCloseTime(null);
            }
        }
        params.put("provider_time", ApiClient.jsonBody(updatedProviderTimes));

        // when login_by is social they need social_id and other empty
        // when login_by is manual they need social_id empty other for password
        if (TextUtils.isEmpty(preferences.getSocialId())) {
            params.put("old_password", ApiClient.textBody(enteredPassword));
            params.put("new_password", ApiClient.textBody(""));
            params.put("social_id", ApiClient.textBody(""));
            params.put("login_by", ApiClient.textBody("manual"));
        } else {
            params.put("old_password", ApiClient.textBody(""));
            params.put("new_password", ApiClient.textBody(""));
            params.put("social_id", ApiClient.textBody(preferences.getSocialId()));
            params.put("login_by", ApiClient.textBody("social"));
        }

        // The failure callback dismisses this progress.
        AppUtils.showProgress(this, false);

        Call<ProviderDataResponse> apiCall =
                ApiClient.getClient()
                        .create(ApiService.class)
                        .updateProvider(null, params);

        Callback<ProviderDataResponse> apiCallBack = new Callback<ProviderDataResponse>() {
            @Override
            public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                // The saved times are stored in the session, so the screen shows them when opened again.
                if (apiManager.handleProviderData(response)) {
                    AppUtils.showMessage(response.body().getStatusPhrase(), AvailabilityActivity.this);
                    // Success closes the screen with the back-slide transition.
                    AvailabilityActivity.this.onBackPressed();
                } else if (response.body() != null) {
                    AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), AvailabilityActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }
        };
        // The retry action re-runs submitProviderData with the same password, rebuilding every
        // parameter from the current state.
        new RetryCallback<>(apiCall, this, apiCallBack, () -> saveWithPassword(enteredPassword)).enqueue();
    }

    /**
     * Gives the retry lambda a named target; the password is reused unchanged.
     */
    private void saveWithPassword(String enteredPassword) {
        submitProviderData(enteredPassword);
    }
}
