// Stand-in for the Places SDK's FindAutocompletePredictionsRequest (places is not served).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {
    private final Builder b;

    private FindAutocompletePredictionsRequest(Builder builder) {
        b = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return b.query;
    }

    public String getCountry() {
        return b.country;
    }

    public static final class Builder {
        private String query;
        private String country;
        /**
         * Location bias and session token are kept but never read; the real request exposes them
         * through getLocationBias and getSessionToken.
         */
        private RectangularBounds locationBias;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLocationBias(RectangularBounds bounds) {
            locationBias = bounds;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            sessionToken = token;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
