/*
 * Wraps the list under "favourite_addresses"; the getter returns the parsed list itself, or null
 * if the key was absent.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FavProvider {
    @SerializedName("favourite_addresses")
    private List<Address> favouriteAddresses;

    public List<Address> getFavouriteAddresses() {
        return favouriteAddresses;
    }
}
