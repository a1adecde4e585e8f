/*
 * Profile of a provider account as Gson parses it from JSON: identity and contact fields, location
 * and vehicle references, counters and ratings, status flags, and lists of services, working times
 * and delivery types. Every accessor is a plain getter with no setter, so the object is a
 * read-only snapshot that changes only when a new response is parsed. A missing key gives null for
 * strings and lists, 0 for numbers and false for flags.
 */
package com.galvofen.models.datamodels;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Provider {
    @SerializedName("_id")
    private String id;

    /**
     * Token string taken from the profile JSON; its getter returns the raw value unchanged.
     */
    @SerializedName("server_token")
    private String serverToken;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("address")
    private String address;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("phone")
    private String phone;

    /**
     * The country phone code is a separate string from phone, and this class never joins the two.
     */
    @SerializedName("country_phone_code")
    private String countryPhoneCode;

    @SerializedName("email")
    private String email;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("referral_code")
    private String referralCode;

    /**
     * City, country and selected vehicle are held as id strings only. This class holds no link to
     * Cities, Countries or Vehicle objects.
     */
    @SerializedName("city_id")
    private String cityId;

    @SerializedName("country_id")
    private String countryId;

    @SerializedName("selected_vehicle_id")
    private String selectedVehicleId;

    /**
     * Counts and codes are ints. This class does not define the meaning of the provider type or
     * service delivery type codes.
     */
    @SerializedName("unique_id")
    private int uniqueId;

    @SerializedName("service_delivery_type")
    private int serviceDeliveryType;

    @SerializedName("provider_type")
    private int providerType;

    @SerializedName("total_completed_requests")
    private int totalCompletedRequests;

    /**
     * Rating fields and the wallet balance are doubles read as sent, with no rounding.
     */
    @SerializedName("user_rate_count")
    private double userRateCount;

    @SerializedName("store_rate_count")
    private double storeRateCount;

    @SerializedName("wallet")
    private double wallet;

    /**
     * Status flags covering online, active for a job, documents uploaded, approved, and phone and
     * email verified. Each is false when missing, so a partial response reads as not approved and
     * not verified.
     */
    @SerializedName("is_online")
    private boolean isOnline;

    @SerializedName("is_active_for_job")
    private boolean activeForJob;

    @SerializedName("is_document_uploaded")
    private boolean isDocumentUploaded;

    @SerializedName("is_approved")
    private boolean isApproved;

    @SerializedName("is_phone_number_verified")
    private boolean isPhoneNumberVerified;

    @SerializedName("is_email_verified")
    private boolean isEmailVerified;

    @SerializedName("social_id")
    private List<String> socialId;

    @SerializedName("vehicle_ids")
    private List<String> vehicleIds;

    @SerializedName("selected_service_id")
    private List<String> selectedServiceId;

    /**
     * This is the only list typed as ArrayList, so Gson builds an ArrayList for it and the getter
     * returns that concrete type.
     */
    @SerializedName("notification_list")
    private ArrayList<String> notificationList;

    /**
     * The business location is a bare list of doubles. The coordinate order is not stated in this
     * class, so confirm it before reading index 0 or 1.
     */
    @SerializedName("business_location")
    private List<Double> businessLocation;

    /**
     * Gson parses these nested lists as Service and ProviderTime objects. Delivery types below
     * arrive as Integer codes, null as a whole when absent.
     */
    @SerializedName("services")
    private List<Service> services;

    @SerializedName("provider_time")
    private List<ProviderTime> providerTime;

    @SerializedName("delivery_types")
    private List<Integer> deliveryTypes;

    public String getId() {
        return id;
    }

    public String getServerToken() {
        return serverToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getSelectedVehicleId() {
        return selectedVehicleId;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getServiceDeliveryType() {
        return serviceDeliveryType;
    }

    public int getProviderType() {
        return providerType;
    }

    public int getTotalCompletedRequests() {
        return totalCompletedRequests;
    }

    public double getUserRateCount() {
        return userRateCount;
    }

    public double getStoreRateCount() {
        return storeRateCount;
    }

    public double getWallet() {
        return wallet;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public boolean isActiveForJob() {
        return activeForJob;
    }

    public boolean isIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public boolean isIsApproved() {
        return isApproved;
    }

    public boolean isIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    public boolean isIsEmailVerified() {
        return isEmailVerified;
    }

    public List<String> getSocialId() {
        return socialId;
    }

    public List<String> getVehicleIds() {
        return vehicleIds;
    }

    public List<String> getSelectedServiceId() {
        return selectedServiceId;
    }

    public ArrayList<String> getNotificationList() {
        return notificationList;
    }

    public List<Double> getBusinessLocation() {
        return businessLocation;
    }

    public List<Service> getServices() {
        return services;
    }

    public List<ProviderTime> getProviderTime() {
        return providerTime;
    }

    public List<Integer> getDeliveryTypes() {
        return deliveryTypes;
    }
}
