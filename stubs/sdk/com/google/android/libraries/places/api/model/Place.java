// Stand-in for the Places SDK's Place (places is not served): only the field names are used.
package com.google.android.libraries.places.api.model;

public final class Place {
    private Place() {
    }

    public enum Field {
        ID, NAME, LAT_LNG
    }
}
