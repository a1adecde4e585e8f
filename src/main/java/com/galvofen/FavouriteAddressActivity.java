/*
 * Shows the provider's favourite addresses fetched from the server, lets the user add or edit one
 * through a dialog and remove rows, and posts the whole list back. The toolbar right icon toggles
 * between view and edit mode: the first press re-renders the adapter as editable, and the second
 * sends the list with saveFavourites, which closes the screen on success. The addresses list is
 * the one shared store: the load callback refills it, the adapter's remove callback deletes from
 * it, and refreshList and saveFavourites read it. A reload with isApiCalled true also dismisses
 * the last address dialog.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.component.CustomFloatingButton;
import com.galvofen.models.datamodels.Address;
import com.galvofen.models.responsemodels.FavoriteAddressResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.queencar2.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.FavouriteAddressAdapter;

import app.core.AppUtils;
import app.core.Logger;
import app.dashboard.AddFavouriteAddressFragment;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.RetryCallback;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FavouriteAddressActivity extends BaseActivity {


    private RecyclerView favouritesList;
    private CustomFloatingButton addButton;
    private LinearLayout emptyView;
    private FavouriteAddressAdapter adapter;
    /**
     * Shared by the load callback, the adapter callbacks and the save request; it is cleared and
     * refilled in place and never replaced, since it is final.
     */
    private final List<Address> addresses = new ArrayList<>();
    /**
     * Set only from the boolean "address" intent extra in updateAddButton; when true the add
     * button is hidden and the flag is handed to the adapter constructor.
     */
    private boolean fromBooking = false;
    /**
     * Passed to the adapter on each update; it is true only between the first and second presses
     * of the toolbar right icon, and editing tracks which of those two presses comes next.
     */
    private boolean editable = false;
    private boolean editing = false;
    /**
     * The dialog last shown; each show makes a new one, so no state of an earlier show carries over.
     */
    AddFavouriteAddressFragment addressDialog = new AddFavouriteAddressFragment();

    private void showAddressDialog(Address address) {
        addressDialog = new AddFavouriteAddressFragment();
        // With no address the arguments stay null; with one, the address goes under the key
        // "address", so one dialog class serves both the add button and the adapter's onEdit.
        Bundle bundle = null;
        if (address != null) {
            bundle = new Bundle();
            bundle.putParcelable("address", address);
        }
        addressDialog.setArguments(bundle);
        addressDialog.show(getSupportFragmentManager(), addressDialog.getTag());
    }

    /**
     * The empty view shows when there are no addresses; the adapter always gets the current list.
     */
    private void refreshList() {
        if (addresses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The editable flag goes along so rows follow the current edit mode.
        adapter.update(addresses, editable);
    }

    /**
     * Invoked through the lambda given to RetryCallback in loadFavourites; it keeps the
     * isApiCalled value of the failed request, so a retried reload still dismisses the dialog when
     * asked to.
     */
    private void retryLoad(boolean isApiCalled) {
        loadFavourites(isApiCalled);
    }

    protected void bindViews() {
        favouritesList = findViewById(R.id.rcvFavouriteAddress);
        emptyView = findViewById(R.id.viewEmpty);
        addButton = findViewById(R.id.btnAddFavouriteAddress);


    }

    public void loadFavourites(boolean isApiCalled) {
        // The request carries the stored server token, provider id and device token;
        // saveFavourites sends the same three keys.
        AppUtils.showProgress(this, false);
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("server_token", preferences.getServerToken());
        queryMap.put("provider_id", preferences.getProviderId());
        queryMap.put("device_token", preferences.getDeviceToken());


        Call<FavoriteAddressResponse> apiCall = ApiClient.getClient().create(ApiService.class).getAddress(queryMap);
        new RetryCallback<>(apiCall, this, new Callback<FavoriteAddressResponse>() {
                    @Override
                    public void onResponse(Call<FavoriteAddressResponse> call, Response<FavoriteAddressResponse> response) {
                        AppUtils.dismissProgress();
                        if (apiManager.checkResponse(response)) {
                            // The list is emptied as soon as the response passes checkResponse,
                            // before isSuccess is examined.
                            addresses.clear();
                            if (response.body().isSuccess()) {

                                addresses.addAll( response.body().getFavProvider().getFavouriteAddresses());
                                // The adapter is set again before refreshList pushes the new list
                                // into it.
                                favouritesList.setAdapter(adapter);
                                refreshList();
                                // Only reloads with isApiCalled true close the address dialog; the
                                // first load in onCreate passes false.
                                if (isApiCalled) {
                                    addressDialog.dismiss();
                                }
                            } else {
                                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), FavouriteAddressActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoriteAddressResponse> call, Throwable t) {
                        Logger.logThrowable(className, t);
                        AppUtils.dismissProgress();
                    }
                }, () -> retryLoad(isApiCalled)).enqueue();
    }

    public void updateAddButton() {
        // Only a true "address" extra changes fromBooking, so a missing or false extra leaves it
        // false and the add button visible. This must run before the adapter is built in onCreate,
        // because the constructor reads fromBooking.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean( "address")) {
                fromBooking = getIntent().getExtras().getBoolean( "address", false);
            }
        }
        if (fromBooking) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    protected void setClickListeners() {
        addButton.setOnClickListener(this);
    }


    public void saveFavourites() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("server_token", preferences.getServerToken());
        queryMap.put("provider_id", preferences.getProviderId());
        queryMap.put("device_token", preferences.getDeviceToken());


        // The selected favourite address becomes the destination
        String locAddress = "";
        List<Double> locationLatLng = new ArrayList<>();
        // When several addresses are marked selected, the loop keeps the last one; the match
        // ignores case, so "TRUE" also counts.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getSelected().equalsIgnoreCase("true")) {
                locationLatLng.clear();
                locationLatLng.addAll(addresses.get(i).getAddressLocation());
                locAddress = addresses.get(i).getAddress();

            }
        }



        // Only the first two location values are sent; with no selected address, or a selected one
        // with no location values, the destination is an empty string at 0.0, 0.0. For example a
        // selected location of [12.5, 77.6] goes out as [12.5, 77.6].
        List<Double> locationLatLngFiltered = new ArrayList<>();
        if(locationLatLng.size()>0){
            locationLatLngFiltered.add(locationLatLng.get(0));
            locationLatLngFiltered.add(locationLatLng.get(1));
        }


        else{
            locationLatLngFiltered.add(0.0);
            locationLatLngFiltered.add(0.0);
        }
        queryMap.put("destination_addresses", locAddress);
        queryMap.put("destination_address_location", locationLatLngFiltered);
        // The full current list is sent, so rows removed through the adapter are absent from it.
        queryMap.put("favorite_addresses", addresses);



        Call<IsSuccessResponse> apiCall = ApiClient.getClient().create(ApiService.class).updateAddress(queryMap);
        new RetryCallback<>(apiCall, this, new Callback<IsSuccessResponse>() {
                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        AppUtils.dismissProgress();
                        if (apiManager.checkResponse(response)) {

                            if (response.body().isSuccess()) {
                                // Success closes the screen through onBackPressed, with its
                                // slide-out animation.
                                onBackPressed();
                            } else {
                                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), FavouriteAddressActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        Logger.logThrowable(className, t);
                        AppUtils.dismissProgress();
                    }
                }, this::saveFavourites).enqueue();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides the screen out to the right on every back path, onBackAction included.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnAddFavouriteAddress) {
            showAddressDialog(null);
        } else if (id == R.id.ivToolbarRightIcon) {
            // First press switches to edit mode and swaps the icon to save; second press leaves
            // edit mode and sends the list, with editable cleared after the request is queued.
            if (!editing) {
                editable = true;
                setupRightIcon(R.drawable.ic_save, this);
                adapter.update(addresses, editable);
                editing = true;
            } else {
                editing = false;
                saveFavourites();
                editable = false;
                favouritesList.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_address);
        initToolbar();
        setupRightIcon(R.drawable.ic_edit, this);
        setTitle(getResources().getString(R.string.text_favourite_address));
        bindViews();
        setClickListeners();
        updateAddButton();

        // The list starts disabled and is enabled only after the second toolbar press sends the
        // list.
        favouritesList.setEnabled(false);

        // Built after updateAddButton so the constructor sees the final fromBooking value; its
        // callbacks reach back into the activity for the dialog and the shared list.
        adapter = new FavouriteAddressAdapter(fromBooking) {
            @Override
            public void onEdit(Address address) {
                showAddressDialog(address);
            }

            @Override
            public void onRemove(int adapterPosition) {
                // Removes by adapter position from the shared list and redraws every row; the size
                // check skips removal on an empty list.
                if (addresses.size() > 0) {
                    addresses.remove(adapterPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        favouritesList.setAdapter(adapter);
        loadFavourites(false);
    }



    @Override
    protected void onBackAction() {
        onBackPressed();
    }
}
