/*
 * Shows the provider's vehicles, the service types of the selected vehicle, and chips for delivery
 * types and services, and keeps each of them in step with the server through RetryCallback-wrapped
 * Retrofit calls. onCreate binds views and wires listeners, then fetchVehicles fills vehicleList
 * and loads the details and service ids of the vehicle whose id matches the stored selected
 * vehicle id. Toggling a service type or a delivery chip posts the current selection through
 * selectVehicle or saveServiceSelection, and switching the radio group reloads the delivery types.
 * vehicleList, vehicleDetailList and selectedServiceIds are shared by the callbacks and the
 * adapters, so they are cleared and refilled in place rather than replaced.
 */
package com.galvofen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvofen.component.CustomFontRadioButton;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.component.CustomFontTextViewTitle;
import com.galvofen.models.datamodels.Service;
import com.galvofen.models.datamodels.Vehicle;
import com.galvofen.models.datamodels.VehicleDetail;
import com.galvofen.models.responsemodels.DeliveryTypeListResponse;
import com.galvofen.models.responsemodels.ProviderSelectServiceTypeResponse;
import com.galvofen.models.responsemodels.ServiceListResponse;
import com.galvofen.models.responsemodels.VehicleDetailResponse;
import com.queencar2.driver.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import adapter.VehicleAdapter;
import adapter.VehicleDetailAdapter;
import app.dialog.CustomAlertDialog;
import app.dashboard.AddVehicleDialog;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import app.core.AppUtils;
import app.core.Logger;

/**
 * preferences, apiManager, initToolbar, goHome and updateServerStatus come from BaseActivity, and
 * this activity also serves as the click listener for the add button.
 */
public class VehicleDetailActivity extends BaseActivity {

    public static final String TAG = "com.galvofen.VehicleDetailActivity";

    private RecyclerView vehicleRecyclerView, serviceTypeRecyclerView;
    private FloatingActionButton addVehicleButton;
    private VehicleAdapter vehicleAdapter;
    private VehicleDetailAdapter vehicleDetailAdapter;
    /**
     * Backing list of VehicleAdapter; onBackPressed and onClick read its size, so it stays empty
     * until fetchVehicles succeeds.
     */
    private ArrayList<Vehicle> vehicleList;
    /**
     * Service-type ids sent as selected_service_id; entries are matched against VehicleDetail ids
     * case-insensitively, and the checkbox toggle keeps at most one copy of each id.
     */
    private ArrayList<String> selectedServiceIds;
    /**
     * Backing list of VehicleDetailAdapter, holding the details of the currently selected vehicle;
     * sortByChecked reorders it in place.
     */
    private ArrayList<VehicleDetail> vehicleDetailList;
    /**
     * Set from the APP_START extra; it decides whether a finished setup jumps straight home and
     * whether back opens the logout dialog.
     */
    private boolean fromAppStart;
    private RadioGroup serviceRadioGroup;
    private CustomFontRadioButton deliveryRadioButton, serviceRadioButton;
    private CustomFontTextView addVehicleText;
    private CustomFontTextView serviceTypeLabel;
    private CustomFontTextViewTitle serviceTypeLabelTwo;
    private ChipGroup deliveryTypeChipGroup;
    private ChipGroup servicesChipGroup;
    /**
     * Final so that showServices always renders the same instance, which fetchServices clears and
     * refills on each successful reply.
     */
    private final ArrayList<Service> serviceList = new ArrayList<>();


    /**
     * Moves checked details ahead of unchecked ones; Collections.sort is stable, so the order
     * within each group is kept, e.g. [A off, B on, C off, D on] becomes [B, D, A, C].
     */
    private void sortByChecked() {
        Collections.sort(vehicleDetailList, new Comparator<VehicleDetail>() {
            @Override
            public int compare(VehicleDetail a, VehicleDetail b) {
                boolean checkedA = a.isChecked();
                boolean checkedB = b.isChecked();
                if (checkedA != checkedB) {
                    return checkedA ? -1 : 1;
                }
                return 0;
            }

        });

    }


    private void updateDeliveryState(boolean isAvailable) {
    }

    /**
     * Asks for the delivery types of the mode picked in the radio group (1 when the delivery
     * button is checked, otherwise 2) and renders them as chips. When the server reports failure,
     * the chips are cleared and the add-vehicle hint is shown instead.
     */
    private void fetchDeliveryTypes() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("server_token", this.preferences.getServerToken());
        jsonParams.put("provider_id", this.preferences.getProviderId());
        jsonParams.put("service_delivery_type", deliveryRadioButton.isChecked() ? 1 : 2);
        Call<DeliveryTypeListResponse> deliveryType = ApiClient.getClient().create(ApiService.class).getDeliveryTypeList(jsonParams);
        // The lambda given last is the retry action; it calls this method again, so the mode is
        // read from the radio group again rather than reused.
        new RetryCallback<>(deliveryType, this, new Callback<DeliveryTypeListResponse>() {
            @Override
            public void onFailure(Call<DeliveryTypeListResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<DeliveryTypeListResponse> call, Response<DeliveryTypeListResponse> response) {
                // Progress is dismissed before any check, so the spinner closes whatever the reply
                // turns out to be.
                AppUtils.dismissProgress();
                if (apiManager.checkResponse(response)) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            addVehicleText.setVisibility(View.GONE);
                            serviceTypeLabel.setVisibility(View.GONE);
                            serviceTypeLabelTwo.setVisibility(View.GONE);
                            showDeliveryTypes(response.body().getDeliveryTypeList());
                        } else {
                            deliveryTypeChipGroup.removeAllViews();
                            addVehicleText.setVisibility(View.VISIBLE);
                            serviceTypeLabel.setVisibility(View.GONE);
                            serviceTypeLabelTwo.setVisibility(View.GONE);
                            // Only a status phrase containing this text changes the hint; for
                            // Arabic the bundled string replaces the server's phrase, and for any
                            // other language the phrase is shown as sent.
                            if (response.body().getStatusPhrase().contains("Add vehicle First.")) {
                                System.out.println("lang>>>>" + preferences.getLanguageCode());
                                if (preferences.getLanguageCode().equalsIgnoreCase("ar")) {
                                    addVehicleText.setText(getString(R.string.text_add_vehicle));
                                } else {
                                    addVehicleText.setText(response.body().getStatusPhrase());
                                }
                            }
                        }
                    }
                }


            }
        }, () -> fetchDeliveryTypes()).enqueue();
    }


    private void readIntentExtras() {
        // Without extras fromAppStart keeps its default false, so the first-launch behaviour in
        // onBackPressed and fetchVehicles stays off.
        if (getIntent().getExtras() != null)
            fromAppStart = getIntent().getExtras().getBoolean("APP_START");

    }

    /**
     * mode is the id of the checked delivery chip, which showDeliveryTypes sets to the
     * delivery-type number itself, so it goes to the server unchanged as delivery_type. On success
     * serviceList is replaced in place and redrawn; on failure only the service chips are removed.
     */
    private void fetchServices(int mode) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("server_token", this.preferences.getServerToken());
        jsonParams.put("provider_id", this.preferences.getProviderId());
        jsonParams.put("delivery_type", mode);
        Call<ServiceListResponse> serviceListing = ApiClient.getClient().create(ApiService.class).getServiceList(jsonParams);
        new RetryCallback<>(serviceListing, this, new Callback<ServiceListResponse>() {
            @Override
            public void onFailure(Call<ServiceListResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
                AppUtils.dismissProgress();
                if (apiManager.checkResponse(response)) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            serviceList.clear();
                            serviceList.addAll(response.body().getServiceList());
                            showServices(serviceList);
                        } else {
                            servicesChipGroup.removeAllViews();
                        }
                    }
                }


            }
        }, () -> retryFetchServices(mode)).enqueue();
    }

    /**
     * Has to run before setupListeners and the list setup in onCreate, since both use these fields
     * right away.
     */
    protected void bindViews() {
        vehicleRecyclerView = (RecyclerView) findViewById(R.id.rcvVehicleDetail);
        serviceTypeRecyclerView = (RecyclerView) findViewById(R.id.rcvSelectedServiceType);
        addVehicleButton = (FloatingActionButton) findViewById(R.id.floatingBtnAddVehicleDetail);
        serviceRadioGroup = (RadioGroup) findViewById(R.id.rgService);
        deliveryRadioButton = (CustomFontRadioButton) findViewById(R.id.rbDelivery);
        serviceRadioButton = (CustomFontRadioButton) findViewById(R.id.rbService);
        addVehicleText = (CustomFontTextView) findViewById(R.id.tvAddVehicle);
        serviceTypeLabel = (CustomFontTextView) findViewById(R.id.tvServiceTypeLabel);
        serviceTypeLabelTwo = (CustomFontTextViewTitle) findViewById(R.id.tvServiceTypeLabelTwo);
        deliveryTypeChipGroup = (ChipGroup) findViewById(R.id.cgService);
        servicesChipGroup = (ChipGroup) findViewById(R.id.cgServicesList);
    }


    @Override
    public void onBackPressed() {
        // On the first-launch path with no vehicle yet (including before the vehicle list has
        // loaded), back offers a logout instead of leaving, since there is nothing to return to.
        if (fromAppStart && vehicleList.isEmpty()) {
            showLogoutDialog();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floatingBtnAddVehicleDetail) {
            // The limit is compared with the loaded count, e.g. a limit of 2 with 2 vehicles shows
            // the toast, while 1 vehicle opens the add dialog.
            if (this.vehicleList.size() < preferences.getVehicleLimit()) {
                showAddVehicleDialog(null);
            } else {
                AppUtils.showToast("You can add only " + preferences.getVehicleLimit() + " vehicle. if you want to add more vehicle so Please contact to admin.", this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before listeners use them, the APP_START extra is read
        // before fetchVehicles' reply checks fromAppStart, and the lists exist before the adapters
        // are built around them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        initToolbar();
        setTitle(getResources().getString(R.string.text_vehicle));
        bindViews();
        setupListeners();
        readIntentExtras();
        vehicleList = new ArrayList<>();
        vehicleDetailList = new ArrayList<>();
        selectedServiceIds = new ArrayList<>();
        setupVehicleList();
        setupServiceTypeList();
        fetchVehicles();
        // Providers of type 2 get no delivery-type fetch; setupListeners also hides the add button
        // and leaves the radio group without a listener for them.
        if (preferences.getProviderType() != 2) {

            fetchDeliveryTypes();

        }
    }

    /**
     * Wires the service-type list. The toggle reads the item's own checked flag: a checked item
     * has its id removed and is unchecked only when that id is found in selectedServiceIds, while
     * an unchecked item has its id added if absent. Either way the whole selection is then posted.
     */
    private void setupServiceTypeList() {
        serviceTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vehicleDetailAdapter = new VehicleDetailAdapter(this, vehicleDetailList, false);
        vehicleDetailAdapter.setOnItemCheckListener(new VehicleDetailAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(boolean value, int adapterPosition) {
                if (vehicleDetailList.get(adapterPosition).isChecked()) {
                    for (int j = 0; j < selectedServiceIds.size(); j++) {
                        if (vehicleDetailList.get(adapterPosition).getId().equalsIgnoreCase(selectedServiceIds.get(j))) {
                            // Breaking right after the removal keeps the loop from reading past
                            // the shifted list.
                            selectedServiceIds.remove(j);
                            vehicleDetailList.get(adapterPosition).setChecked(false);
                            break;
                        }
                    }
                } else {
                    boolean isExist = false;
                    for (int i = 0; i < selectedServiceIds.size(); i++) {
                        if (vehicleDetailList.get(adapterPosition).getId().equalsIgnoreCase(selectedServiceIds.get(i))) {
                            isExist = true;

                        }
                    }
                    if (!isExist) {
                        selectedServiceIds.add(vehicleDetailList.get(adapterPosition).getId());
                    }
                }
                // With isFromExtras true, the request uses selectedServiceIds and the stored
                // vehicle id, so parentPosition 0 and the passed id do not reach the server; the
                // reply then rebuilds the checks.
                selectVehicle(0, true, vehicleDetailList.get(adapterPosition).getId());
            }
        });
        serviceTypeRecyclerView.setAdapter(vehicleDetailAdapter);


    }

    private void setupVehicleList() {

        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vehicleAdapter = new VehicleAdapter(this, vehicleList);
        vehicleRecyclerView.setAdapter(vehicleAdapter);
    }


    /**
     * checkedId is -1 when the group's selection is cleared, so only a real delivery-type id,
     * which is also the chip's id, loads services. ChipGroup reports here only in single-selection
     * mode, which showDeliveryTypes turns on when the service radio is checked.
     */
    private void onDeliveryTypeChecked(ChipGroup group, int checkedId) {

        if (checkedId > 0) {

            fetchServices(checkedId);

        }

    }

    /**
     * Every switch reloads the delivery types for the new mode. Choosing delivery also clears the
     * service chips, since services are only loaded from a chip chosen in single-selection mode.
     */
    private void onDeliveryRadioChanged(RadioGroup radioGroup, int checkedId) {
        fetchDeliveryTypes();
        boolean isAvailable = true;
        if (checkedId == R.id.rbDelivery) {
            servicesChipGroup.removeAllViews();
            serviceTypeLabel.setVisibility(View.GONE);
            // Only the delivery mode takes its availability from the address setting; the service
            // mode keeps true.
            isAvailable = preferences.isAddressEnabled();

        }
        updateDeliveryState(isAvailable);
    }


    /**
     * The right button calls updateServerStatus(false) from BaseActivity before closing; the left
     * one only closes the dialog.
     */
    private void showLogoutDialog() {
        new CustomAlertDialog(this, getResources().getString(R.string.text_log_out), getResources().getString(R.string.msg_are_you_sure), getResources().getString(R.string.text_ok)) {
            @Override
            public void onLeftClicked() {
                dismiss();
            }

            @Override
            public void onRightClicked() {
                updateServerStatus(false);
                dismiss();
            }
        }.show();
    }


    @Override
    protected void onBackAction() {
        onBackPressed();
    }


    /**
     * Rebuilds the delivery-type chips from the server's list and checks those found in the JSON
     * list stored in preferences. A stored value that fails to parse, or parses to null, leaves an
     * empty list, so no chip starts checked.
     */
    private void showDeliveryTypes(ArrayList<Integer> deliveryTypeList) {
        deliveryTypeChipGroup.removeAllViews();
        if (deliveryTypeList != null && !deliveryTypeList.isEmpty()) {
            ArrayList<Integer> checkedChipType = new ArrayList<>();
            try {
                Type type = new TypeToken<ArrayList<Integer>>() {
                }.getType();
                checkedChipType = new Gson().fromJson(preferences.getDeliveryTypes(), type);
                if (checkedChipType == null) {
                    checkedChipType = new ArrayList<>();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < deliveryTypeList.size(); i++) {
                // Null entries are skipped here and again in the check loop below, which keeps
                // childIndex in line with the chips that were actually added.
                if (deliveryTypeList.get(i) != null) {
                    Chip chip = new Chip(VehicleDetailActivity.this);
                    chip.setId(deliveryTypeList.get(i));
                    // The label comes from a string resource named after the type, e.g. type 3
                    // looks up text_delivery_type_3; a missing name gives id 0, getString throws,
                    // and the catch falls back to the empty-string resource.
                    String string = "text_delivery_type_" + deliveryTypeList.get(i);
                    try {

                        chip.setText(getString(getResources().getIdentifier(string, "string", getPackageName())));

                    } catch (Exception e) {
                        chip.setText(getString(R.string.text_empty_string));
                    }
                    chip.setCheckable(true);
                    chip.setCheckedIconVisible(false);
                    chip.setEnabled(deliveryRadioButton.isEnabled());
                    // Once any delivery chip is shown, the delivery radio button is hidden; its
                    // enabled state still decides whether the chips can be tapped.
                    deliveryRadioButton.setVisibility(View.GONE);
                    chip.setTextColor(AppCompatResources.getColorStateList(VehicleDetailActivity.this, R.color.text_chip_state_list));
                    chip.setChipBackgroundColor(AppCompatResources.getColorStateList(VehicleDetailActivity.this, R.color.bg_chip_state_list));
                    chip.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(18).build());
                    deliveryTypeChipGroup.addView(chip);
                }
            }
            // Service mode allows one delivery type, while delivery mode allows several, which
            // then all go out together in delivery_types.
            deliveryTypeChipGroup.setSingleSelection(serviceRadioButton.isChecked());
            int childIndex = 0;
            // Checks are restored before any listener is attached below, so restoring the saved
            // state neither loads services nor posts a save.
            for (int i = 0; i < deliveryTypeList.size(); i++) {
                if (deliveryTypeList.get(i) != null) {
                    ((Chip) deliveryTypeChipGroup.getChildAt(childIndex++)).setChecked(checkedChipType.contains(deliveryTypeList.get(i)));
                }
            }
            deliveryTypeChipGroup.setOnCheckedChangeListener((chipGroup, i) -> onDeliveryTypeChecked(chipGroup, i));
            for (int i = 0; i < deliveryTypeChipGroup.getChildCount(); i++) {
                // Every change to a chip sends the whole current selection to the server.
                ((Chip) deliveryTypeChipGroup.getChildAt(i)).setOnCheckedChangeListener((chip, checked) -> saveServiceSelection());
            }
        }
    }

    /**
     * Rebuilds the service chips. A chip starts checked when its id matches, case-insensitively,
     * any service in the JSON stored in preferences.
     */
    private void showServices(ArrayList<Service> serviceTypeList) {
        servicesChipGroup.removeAllViews();
        if (serviceTypeList != null && !serviceTypeList.isEmpty()) {
            serviceTypeLabel.setVisibility(View.GONE);
            ArrayList<Service> checkedServiceType = new ArrayList<>();
            // An empty stored string skips parsing and leaves no chip checked.
            if (!preferences.getServicesJson().isEmpty()) {
                try {
                    Type type = new TypeToken<ArrayList<Service>>() {
                    }.getType();
                    checkedServiceType = new Gson().fromJson(preferences.getServicesJson(), type);
                    // A parsed list whose first entry has no id is discarded, which also keeps the
                    // id comparison below from running on null.
                    if (!checkedServiceType.isEmpty() && checkedServiceType.get(0).getId() == null) {
                        checkedServiceType = new ArrayList<>();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < serviceTypeList.size(); i++) {
                Chip chip = new Chip(VehicleDetailActivity.this);
                // Unlike the delivery chips, service chips use their position (0, 1, 2, …) as id,
                // so the id does not identify the service itself.
                chip.setId(i);
                chip.setText(serviceTypeList.get(i).getDeliveryName());
                chip.setCheckable(true);
                chip.setCheckedIconVisible(false);
                for (Service service : checkedServiceType) {
                    if (service.getId().equalsIgnoreCase(serviceTypeList.get(i).getId())) {
                        chip.setChecked(true);
                        break;
                    }
                }
                // Tapping is allowed only while the service radio button is enabled.
                chip.setEnabled(serviceRadioButton.isEnabled());
                chip.setTextColor(AppCompatResources.getColorStateList(VehicleDetailActivity.this, R.color.text_chip_state_list));
                chip.setChipBackgroundColor(AppCompatResources.getColorStateList(VehicleDetailActivity.this, R.color.bg_chip_state_list));
                chip.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(18).build());
                servicesChipGroup.addView(chip);
            }

        }
    }


    /**
     * Loads the provider's vehicles and rebuilds the list in place. On the first launch with setup
     * already complete it goes straight home; otherwise it loads the details and admin service ids
     * of the stored selected vehicle, checks them, and sorts the checked ones first.
     */
    public void fetchVehicles() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("provider_id", this.preferences.getProviderId());
        jsonParams.put("server_token", this.preferences.getServerToken());
        Call<VehicleDetailResponse> fetchCall = ApiClient.getClient().create(ApiService.class).getVehicleList(jsonParams);
        new RetryCallback<>(fetchCall, this, new Callback<VehicleDetailResponse>() {

            @Override
            public void onFailure(Call<VehicleDetailResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<VehicleDetailResponse> call, Response<VehicleDetailResponse> response) {

                // Any exception in the reply handling is caught and printed, and the lists keep
                // whatever they held at that point.
                try {
                    if (apiManager.checkResponse(response)) {
                        AppUtils.dismissProgress();
                        if (response.body().isSuccess()) {
                            // Both lists are cleared before refilling because the adapters hold
                            // these same instances.
                            vehicleDetailList.clear();
                            vehicleList.clear();
                            vehicleList.addAll(response.body().getVehicleList());
                            vehicleAdapter.notifyDataSetChanged();

                            // Going home skips the detail loading, so vehicleDetailList stays
                            // empty.
                            if (fromAppStart && preferences.isVehicleSetupComplete()) {
                                goHome();
                            } else {
                                for (int i = 0; i < vehicleList.size(); i++) {
                                    // Only the first vehicle whose id matches the stored
                                    // selection, compared case-insensitively, feeds the detail
                                    // list; without a match the list stays empty.
                                    if (vehicleList.get(i).getId().equalsIgnoreCase(preferences.getSelectedVehicleId())) {
                                        vehicleDetailList.addAll(vehicleList.get(i).getVehicleDetail());
                                        selectedServiceIds.addAll(vehicleList.get(i).getAdminVehicleId());
                                        break;
                                    }
                                }

                                for (int i = 0; i < vehicleDetailList.size(); i++) {
                                    // A detail named ECONOMY (in any case) is always checked, even
                                    // when its id is not among the selected ids.
                                    if (vehicleDetailList.get(i).getVehicleName().equalsIgnoreCase("ECONOMY")) {
                                        vehicleDetailList.get(i).setChecked(true);
                                    }
                                    for (int j = 0; j < selectedServiceIds.size(); j++) {
                                        if (selectedServiceIds.get(j).equalsIgnoreCase(vehicleDetailList.get(i).getId())) {
                                            vehicleDetailList.get(i).setChecked(true);
                                        }
                                    }

                                }
                                sortByChecked();
                                vehicleDetailAdapter.notifyDataSetChanged();

                            }
                        } else {
                            AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), VehicleDetailActivity.this);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("eror===>" + e.getMessage());
                }

            }
        }, () -> fetchVehicles()).enqueue();
    }

    /**
     * The vehicle (null when called from the add button) goes into the dialog's arguments under
     * the key BUNDLE.
     */
    public void showAddVehicleDialog(Vehicle vehicle) {
        AddVehicleDialog addVehicleDialog = new AddVehicleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", vehicle);
        addVehicleDialog.setArguments(bundle);
        addVehicleDialog.show(getSupportFragmentManager(), addVehicleDialog.getTag());
    }


    /**
     * Posts the whole current selection to the same endpoint as selectVehicle: the selected
     * service ids, the stored vehicle id, the checked delivery chip ids (which are the
     * delivery-type numbers) and the mode 1 or 2. Only a failed reply is surfaced; success leaves
     * the screen as it is.
     */
    public void saveServiceSelection() {
        AppUtils.showProgress(this, false);

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("provider_id", this.preferences.getProviderId());
        jsonParams.put("server_token", this.preferences.getServerToken());
        jsonParams.put("selected_service_id", selectedServiceIds);
        jsonParams.put("vehicle_id", preferences.getSelectedVehicleId());
        jsonParams.put("delivery_types", deliveryTypeChipGroup.getCheckedChipIds());
        jsonParams.put("service_delivery_type", deliveryRadioButton.isChecked() ? 1 : 2);
        Call<ProviderSelectServiceTypeResponse> checkCall = ApiClient.getClient().create(ApiService.class).selectVehicle(jsonParams);

        new RetryCallback<>(checkCall, this, new Callback<ProviderSelectServiceTypeResponse>() {
            @Override
            public void onFailure(Call<ProviderSelectServiceTypeResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<ProviderSelectServiceTypeResponse> call, Response<ProviderSelectServiceTypeResponse> response) {

                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (!response.body().isSuccess()) {

                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), VehicleDetailActivity.this);

                    }
                }
            }
        }, () -> retrySaveServices()).enqueue();
    }

    /**
     * The retry builds the request again from current state, so changes made while the call was
     * failing are included.
     */
    private void retrySaveServices() {
        saveServiceSelection();
    }

    /**
     * Posts a vehicle selection in one of two modes. With isFromExtras false, the vehicle at
     * parentPosition is sent and, on success, becomes the only selected vehicle with all of its
     * details checked. With isFromExtras true, the current selection is sent and the server's
     * selected ids decide the checks.
     */
    public void selectVehicle(int parentPosition, boolean isFromExtras, String vehicleId) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("provider_id", this.preferences.getProviderId());
        jsonParams.put("server_token", this.preferences.getServerToken());
        if (isFromExtras) {
            jsonParams.put("selected_service_id", selectedServiceIds);
            jsonParams.put("vehicle_id", preferences.getSelectedVehicleId());
        } else {
            jsonParams.put("selected_service_id", vehicleList.get(parentPosition).getAdminVehicleId());
            jsonParams.put("vehicle_id", vehicleList.get(parentPosition).getId());
        }
        Call<ProviderSelectServiceTypeResponse> checkCall = ApiClient.getClient().create(ApiService.class).selectVehicle(jsonParams);

        new RetryCallback<>(checkCall, this, new Callback<ProviderSelectServiceTypeResponse>() {
            @Override
            public void onFailure(Call<ProviderSelectServiceTypeResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<ProviderSelectServiceTypeResponse> call, Response<ProviderSelectServiceTypeResponse> response) {
                // This clearing runs before the response check, so in vehicle-switch mode a
                // rejected reply still leaves the detail and id lists empty.
                if (!isFromExtras) {
                    vehicleDetailList.clear();
                    selectedServiceIds.clear();
                }

                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {

                        if (!isFromExtras) {
                            for (Vehicle vehicle : vehicleList) {
                                vehicle.setSelected(false);
                            }
                            vehicleList.get(parentPosition).setSelected(true);
                            // The stored id is what later fetchVehicles, saveServiceSelection and
                            // extras-mode calls use as the current vehicle.
                            preferences.setSelectedVehicleId(vehicleList.get(parentPosition).getId());
                            vehicleAdapter.notifyDataSetChanged();
                            vehicleDetailList.addAll(vehicleList.get(parentPosition).getVehicleDetail());
                            selectedServiceIds.clear();
                            // After switching vehicles, every detail of the new vehicle starts
                            // checked, and the local id list holds them all.
                            for (int i = 0; i < vehicleDetailList.size(); i++) {
                                vehicleDetailList.get(i).setChecked(true);
                                selectedServiceIds.add(vehicleDetailList.get(i).getId());
                            }
                        } else {

                            selectedServiceIds.clear();
                            // The server's list replaces the local ids, so after a toggle the
                            // checks follow what the server saved rather than what was sent.
                            selectedServiceIds.addAll(response.body().getProvider().getSelectedServiceId());
                            for (int i = 0; i < vehicleDetailList.size(); i++) {
                                // As in fetchVehicles, ECONOMY stays checked; the other checks are
                                // only set here and never cleared, so an item that was already
                                // checked stays checked.
                                if (vehicleDetailList.get(i).getVehicleName().equalsIgnoreCase("ECONOMY")) {
                                    vehicleDetailList.get(i).setChecked(true);
                                }
                                for (int j = 0; j < selectedServiceIds.size(); j++) {
                                    if (selectedServiceIds.get(j).equalsIgnoreCase(vehicleDetailList.get(i).getId())) {
                                        vehicleDetailList.get(i).setChecked(true);
                                    }
                                }

                            }

                        }
                        // Both branches end with the checked details first and the adapter redrawn
                        // from the same list instance.
                        sortByChecked();
                        vehicleDetailAdapter.notifyDataSetChanged();
                    } else {

                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), VehicleDetailActivity.this);
                    }
                }
            }
        }, () -> retrySelectVehicle(parentPosition, isFromExtras, vehicleId)).enqueue();
    }


    /**
     * The retry repeats the same arguments, while the lists and preferences are read again when
     * the request is rebuilt.
     */
    private void retrySelectVehicle(int parentPosition, boolean isFromExtras, String vehicleId) {
        selectVehicle(parentPosition, isFromExtras, vehicleId);
    }

    private void retryFetchServices(int mode) {
        fetchServices(mode);
    }

    /**
     * Provider type 2 gets neither the add button nor the radio listener, matching onCreate, which
     * skips the delivery-type fetch for that type.
     */
    protected void setupListeners() {
        addVehicleButton.setOnClickListener(this);
        if (preferences.getProviderType() == 2) {
            addVehicleButton.setVisibility(View.GONE);
        }
        if (preferences.getProviderType() != 2) {
            serviceRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onDeliveryRadioChanged(radioGroup, checkedId));
        }

    }


}
