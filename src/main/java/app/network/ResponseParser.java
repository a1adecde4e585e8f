/*
 * Turns Retrofit responses from the server into session settings, provider data and display
 * models, and builds the invoice, earning and analytic rows shown on screen. One instance is
 * created eagerly and reached through getInstance. init must run before almost everything else,
 * because most methods read the stored Context or SessionManager. Each response handler first
 * calls checkResponse, which reports HTTP failures and dismisses the progress indicator. It then
 * checks the body's own success flag and either copies data into SessionManager or CurrentOrder or
 * returns a list. The create helpers and buildSubtitle format amounts with the shared two-decimal
 * priceFormat.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galvofen.models.datamodels.Analytic;
import com.galvofen.models.datamodels.AvailableOrder;
import com.galvofen.models.datamodels.Cities;
import com.galvofen.models.datamodels.Countries;
import com.galvofen.models.datamodels.EarningData;
import com.galvofen.models.datamodels.Invoice;
import com.galvofen.models.datamodels.OrderPayment;
import com.galvofen.models.datamodels.OrderTotal;
import com.galvofen.models.datamodels.Provider;
import com.galvofen.models.datamodels.ProviderAnalyticDaily;
import com.galvofen.models.datamodels.WeekData;
import com.galvofen.models.responsemodels.AppSettingDetailResponse;
import com.galvofen.models.responsemodels.AvailableOrdersResponse;
import com.galvofen.models.responsemodels.CityResponse;
import com.galvofen.models.responsemodels.CountriesResponse;
import com.galvofen.models.responsemodels.DayEarningResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.queencar2.driver.R;

import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.LegalUrls;
import app.core.Logger;
import app.core.SessionManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    private static final ResponseParser instance = new ResponseParser();

    /** Receives the vehicle pin of loadVehiclePin. */
    public interface ImageCallback {
        void onResult(BitmapDescriptor pin);
    }

    public static ResponseParser getInstance() {
        return instance;
    }

    private SessionManager sessionManager;
    private Context context;

    /**
     * Field initializers run before the constructor body even though isoDateFormat is declared
     * further down, so the formatter already exists here and parses and prints in UTC from then
     * on.
     */
    private ResponseParser() {
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Must be called before checkResponse, the parse and handle methods or buildPaymentInvoices.
     * Until then context and sessionManager are null.
     */
    public void init(Context context) {
        sessionManager = SessionManager.getInstance(context);
        this.context = context;
    }

    /**
     * The quoted 'Z' is literal text, not a zone pattern, so the UTC zone set in the constructor
     * is what makes these timestamps come out as UTC.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    public SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.US);
    public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    public SimpleDateFormat amPmTimeFormat = new SimpleDateFormat("h:mm a", Locale.US);
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public SimpleDateFormat usDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    public SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd MMM yy", Locale.US);
    public SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE, dd MMMM", Locale.US);
    public SimpleDateFormat dateTimeAmPmFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
    /**
     * DecimalFormatSymbols for Locale.US keep the decimal separator a dot on any device, so 3.5
     * always formats as "3.50" and 1234.567 as "1234.57" (the pattern has no grouping).
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Always answers through the callback when one is given, by one of three routes. With no pin
     * path it uses the bundled ic_car drawable. With a cached bitmap in CurrentOrder it reuses
     * that. Otherwise it downloads the pin with Glide. The pin path comes from handleProviderData.
     */
    public void loadVehiclePin(final Context context, final ImageCallback callback) {
        System.out.println("urll--->" + ApiConstants.IMAGE_BASE_URL + CurrentOrder.getInstance().getVehiclePin());
        if (!TextUtils.isEmpty(CurrentOrder.getInstance().getVehiclePin())) {
            // A non-null cached bitmap skips the network entirely. The cache is shared through the
            // CurrentOrder singleton, so it survives across calls.
            if (CurrentOrder.getInstance().getBmVehiclePin() == null) {


                // The request is sized by override and submit to the vehicle_pin_width and
                // vehicle_pin_height dimensions. The result is delivered only through the listener
                // below, not through the returned future.
                Glide.with(context).asBitmap().load(ApiConstants.IMAGE_BASE_URL + CurrentOrder.getInstance().getVehiclePin())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.ic_car).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        // A failed download still yields a usable marker: the error is logged and
                        // the default ic_car drawable is converted to a bitmap and handed back
                        // instead.
                        Logger.logException(getClass().getSimpleName(), e);
                        if (callback != null) {
                            callback.onResult(BitmapDescriptorFactory.fromBitmap(AppUtils.toBitmap(AppCompatResources.getDrawable(context, R.drawable.ic_car))));
                        }
                        // Returning true tells Glide the listener has handled the outcome, so no
                        // target callback runs after it.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onResult(BitmapDescriptorFactory.fromBitmap(resource));
                            // Storing the bitmap here lets later calls take the cached branch.
                            // This happens inside the callback check, so the bitmap is cached only
                            // when a callback was passed.
                            CurrentOrder.getInstance().setBmVehiclePin(resource);
                        }
                        return true;
                    }
                }).dontAnimate().
                        override(context.getResources().getDimensionPixelSize(R.dimen.vehicle_pin_width), context.getResources().getDimensionPixelSize(R.dimen.vehicle_pin_height)).submit(context.getResources().getDimensionPixelSize(R.dimen.vehicle_pin_width), context.getResources().getDimensionPixelSize(R.dimen.vehicle_pin_height));


            } else {
                // Reuses the bitmap stored by an earlier successful download, wrapped in a new
                // BitmapDescriptor each time.
                if (callback != null) {
                    callback.onResult(BitmapDescriptorFactory.fromBitmap(CurrentOrder.getInstance().getBmVehiclePin()));
                }
            }
        } else {
            // An empty or null vehicle pin path falls back to the same ic_car default as a failed
            // download.
            if (callback != null) {
                callback.onResult(BitmapDescriptorFactory.fromBitmap(AppUtils.toBitmap(AppCompatResources.getDrawable(context, R.drawable.ic_car))));
            }
        }
    }


    /**
     * Shared first step of every handler in this class. A 2xx response returns true with no side
     * effects. Any other status shows the HTTP error for response.code() and dismisses the
     * progress dialog, so callers only need to return their failure value.
     */
    public boolean checkResponse(Response<?> response) {
        boolean success = response.isSuccessful();
        if (success) {
            return true;
        } else {
            // Uses the context stored by init, so calling this before init passes a null context
            // to the error display.
            AppUtils.showHttpError(response.code(), context);
            AppUtils.dismissProgress();
        }
        return false;
    }

    /**
     * Returns true only when both the HTTP status and the body's success flag are good. In that
     * case the server-driven app settings are copied into SessionManager. A body-level failure is
     * shown through handleError and yields false.
     */
    public boolean handleAppSettings(Response<AppSettingDetailResponse> response) {
        boolean success = checkResponse(response);
        if (success) {
            if (response.body().isSuccess()) {
                sessionManager.setShowOptionalField(response.body().isShowOptionalField());
                sessionManager.setMaxVehicleCount(response.body().getMaxVehicleCount());
                sessionManager.setVerifyEmail(response.body().isVerifyEmail());
                sessionManager.setVerifyPhone(response.body().isVerifyPhone());
                sessionManager.setUploadDocumentsMandatory(response.body().isUploadDocumentsMandatory());
                sessionManager.setGoogleKey(response.body().getGoogleKey());
                // Reads getInstallationSetting four times without a null check, so the response
                // must include the installation settings block.
                sessionManager.setGoogleKeyAutocomplete(response.body().getInstallationSetting().
                        getAndroidProviderAppGoogleKeyAutocomplete());
                sessionManager.setGoogleKeyGeocode(response.body().getInstallationSetting().
                        getAndroidProviderAppGoogleKeyGeocode());
                sessionManager.setGoogleKeyDistanceMatrix(response.body().getInstallationSetting().
                        getAndroidProviderAppGoogleKeyDistanceMatrix());
                sessionManager.setGoogleKeyDirection(response.body().getInstallationSetting().
                        getAndroidProviderAppGoogleKeyDirection());
                sessionManager.setLoginByEmail(response.body().isLoginByEmail());
                sessionManager.setLoginByPhone(response.body().isLoginByPhone());
                sessionManager.setAdminContactEmail(response.body().getAdminContactEmail());
                sessionManager.setUseReferral(response.body().isUseReferral());
                sessionManager.setLoginBySocial(response.body().isLoginBySocial());
                sessionManager.setAdminContactPhone(response.body().getAdminContactPhoneNumber());
                sessionManager.setProfilePictureRequired(response.body().isProfilePictureRequired());
                sessionManager.setLocationVariable(response.body().getLocation_variable());
                sessionManager.setMinPhoneLength(response.body().getMinimumPhoneNumberLength());
                sessionManager.setMaxPhoneLength(response.body().getMaximumPhoneNumberLength());
                if (response.body().getUserBaseUrl() != null && !response.body().getUserBaseUrl().isEmpty()) { // without a server base url the static urls are used
                    // concat inserts no separator, so the server base url must end with a slash
                    // for these legal paths to join correctly.
                    sessionManager.setPrivacyPolicyUrl(response.body().getUserBaseUrl().concat("legal/provider-privacy-policy"));
                    sessionManager.setTermsUrl(response.body().getUserBaseUrl().concat("legal/provider-terms-conditions"));
                } else {
                    sessionManager.setPrivacyPolicyUrl(LegalUrls.PROVIDER_PRIVACY_POLICY);
                    sessionManager.setTermsUrl(LegalUrls.PROVIDER_TERMS_CONDITIONS);
                }
                sessionManager.setTwilioCallMasking(response.body().isEnableTwilioCallMasking());
                // The domains RetryCallback moves through when a call fails.
                CurrentOrder.getInstance().setDomainList(response.body().getDomainList());
                return true;
            } else {
                // Reached when HTTP succeeded but the server flagged an error; the error code and
                // status phrase from the body decide the message.
                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
            }
        }
        return false;
    }

    /**
     * Three outcomes let the caller tell failures apart. On an HTTP failure it returns null. On a
     * server-side error it shows the error and returns an empty list. On success it returns the
     * cities, or an empty list when the body carried none.
     */
    public ArrayList<Cities> parseCities(Response<CityResponse> response) {
        boolean success = checkResponse(response);
        if (success) {
            AppUtils.dismissProgress();
            if (response.body().isSuccess()) {
                ArrayList<Cities> cities;

                // The cast assumes getCities returns an ArrayList instance; any other List type
                // would throw ClassCastException here.
                cities = (ArrayList<Cities>) response.body().getCities();

                if (cities == null) {
                    cities = new ArrayList<>();
                }
                return cities;
            } else {
                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
            }
        } else {
            return null;
        }
        // Only the server-error branch falls through to here.
        return new ArrayList<>();
    }


    /**
     * Same three-way contract as parseCities: null on HTTP failure, an empty list after a server
     * error, or the countries (never null) on success.
     */
    public ArrayList<Countries> parseCountries(Response<CountriesResponse> response) {
        boolean success = checkResponse(response);
        if (success) {
            AppUtils.dismissProgress();
            if (response.body().isSuccess()) {
                ArrayList<Countries> countries;

                countries = (ArrayList<Countries>) response.body().getCountries();

                if (countries == null) {
                    countries = new ArrayList<>();
                }
                return countries;
            } else {
                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
            }
        } else {
            // Distinct from the empty list at the end, so the caller can tell a failed request
            // from a server-side error.
            return null;
        }
        return new ArrayList<>();
    }


    /**
     * Builds an invoice subtitle from a prefix, an optional rate and an optional per-unit suffix.
     * For example, "$", 2.5, 3.0, "km" gives "$2.50/3.00km", while a distance of 1 or less drops
     * the number and gives "$2.50/km".
     */
    private String buildSubtitle(String startDesc, Double farePrice, Double distance, String unit) {
        StringBuilder builder = new StringBuilder();
        builder.append(startDesc);
        // A zero or negative rate is left out, so "(12.30km)", 0, 0, "" returns just "(12.30km)".
        if (farePrice > 0) {
            builder.append(priceFormat.format(farePrice));
        }
        if (!TextUtils.isEmpty(unit)) {
            builder.append("/");
            // The distance appears only above 1, so a base price covering exactly one unit reads
            // as "per km" rather than "per 1.00km".
            if (distance > 1) {
                builder.append(priceFormat.format(distance));
            }
            builder.append(unit);
        }
        return builder.toString();
    }

    private Analytic createAnalytic(String title, String value) {
        Analytic analytic = new Analytic();
        analytic.setTitle(title);
        analytic.setValue(value);
        return analytic;
    }

    /**
     * The main price is prefixed with priceDesc: "$" and 12.5 give "$12.50". The subtitle comes
     * from buildSubtitle, and tagTitle names the group the row belongs to.
     */
    private Invoice createInvoice(String title, double mainPrice, String priceDesc,
                                  double farePrice, String startDesc, double distance, String unit, String tagTitle) {
        Invoice invoice = new Invoice();
        invoice.setPrice(priceDesc + priceFormat.format(mainPrice));
        invoice.setSubTitle(buildSubtitle(startDesc, farePrice, distance, unit));
        invoice.setTitle(title);
        invoice.setTagTitle(tagTitle);
        return invoice;
    }

    /**
     * The group heading goes to titleMain and the row label to title. The price is the symbol
     * followed by two decimals, so "+" and 4.5 give "+4.50".
     */
    private EarningData createEarningData(String mainTitle, String subTitle, String currencySymbol, double price) {
        EarningData earningData = new EarningData();
        earningData.setTitle(subTitle);
        earningData.setTitleMain(mainTitle);
        // instance is the sole object of this class, so this is the same formatter as
        // this.priceFormat.
        earningData.setPrice(currencySymbol + instance.priceFormat.format(price));
        return earningData;
    }


    /**
     * Appends three earning groups to childList and twelve rows to analyticsList, and refills
     * moreDetails. Only moreDetails is cleared first, so calling it twice without clearing the
     * other two lists duplicates their rows. The response body must be non-null.
     */
    public void fillDayEarnings(Response<DayEarningResponse> result, ArrayList<ArrayList<EarningData>> childList, ArrayList<Analytic> analyticsList,
                                List<Object> moreDetails, boolean isOnline) {
        // A missing order total becomes an empty OrderTotal, so the earning rows still appear with
        // the model's default amounts.
        OrderTotal orderTotal = result.body().getOrderTotal();
        if (orderTotal == null) {
            orderTotal = new OrderTotal();
        }
        ArrayList<EarningData> subChildList;
        Resources res = context.getResources();
        String serviceEarnings = res.getString(R.string.text_service_earning);
        String providerTransactions = res.getString(R.string.text_provider_transactions);
        String payment = res.getString(R.string.text_payment);

        subChildList = new ArrayList<>();
        subChildList.add(createEarningData(serviceEarnings, res.getString(R.string.text_service_price), "",
                orderTotal.getTotalServicePrice()));
        // The "+" passed as the currency argument marks the tax line, for example "+1.20", while
        // the other rows get no prefix at all.
        subChildList.add(createEarningData(serviceEarnings, res.getString(R.string.text_tax_price), "+",
                orderTotal.getTotalAfterTaxPrice()));
        subChildList.add(createEarningData(serviceEarnings, SessionManager.getInstance(context).getDeliveryLabel(), "",
                orderTotal.getTotalDeliveryPrice()));
        // Group one has three service earning rows. Group two has five provider transaction rows
        // and group three has three payment rows, in the order the adapter receives them.
        childList.add(subChildList);


        subChildList = new ArrayList<>();
        subChildList.add(createEarningData(providerTransactions, res.getString(R.string.text_paid_order_amount), "",
                orderTotal.getProviderPaidOrderPayment()));
        subChildList.add(createEarningData(providerTransactions, res.getString(R.string.text_cash_amount), "",
                orderTotal.getProviderHaveCashPayment()));
        subChildList.add(createEarningData(providerTransactions, res.getString(R.string.text_cash_on_hand), "",
                orderTotal.getTotalProviderHaveCashPaymentOnHand()));
        subChildList.add(createEarningData(providerTransactions, res.getString(R.string.text_deduct_from_wallet), "",
                orderTotal.getTotalWalletIncomeSetInCashOrder()));
        subChildList.add(createEarningData(providerTransactions, res.getString(R.string.text_added_in_wallet), "",
                orderTotal.getTotalWalletIncomeSetInOtherOrder()));
        childList.add(subChildList);

        subChildList = new ArrayList<>();
        subChildList.add(createEarningData(payment, res.getString(R.string.text_total_earning), "",
                orderTotal.getTotalEarning()));
        subChildList.add(createEarningData(payment, res.getString(R.string.text_paid_in_wallet), "",
                orderTotal.getTotalWalletIncomeSet()));
        subChildList.add(createEarningData(payment, res.getString(R.string.text_total_paid), "",
                orderTotal.getTotalPaid()));
        childList.add(subChildList);

        ProviderAnalyticDaily providerAnalyticDaily;
        // isOnline chooses the period. When true, the weekly analytics and a seven-day breakdown
        // are used. When false, the daily analytics and the list of order payments are used.
        if (isOnline) {
            providerAnalyticDaily = result.body().getProviderAnalyticWeekly();
        } else {
            providerAnalyticDaily = result.body().getProviderAnalyticDaily();
        }

        analyticsList.add(createAnalytic(res.getString(R.string.text_time_online), AppUtils.formatDuration(providerAnalyticDaily.getTotalOnlineTime())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_job_time), AppUtils.formatDuration(providerAnalyticDaily.getTotalActiveJobTime())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_total_order), String.valueOf(providerAnalyticDaily.getReceived())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_not_answered), String.valueOf(providerAnalyticDaily.getNotAnswered())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_accepted_order), String.valueOf(providerAnalyticDaily.getAccepted())));
        // Each ratio goes through the two-decimal format plus a percent sign, so 66.666 shows as
        // "66.67%".
        analyticsList.add(createAnalytic(res.getString(R.string.text_accepted_ratio), priceFormat.format(providerAnalyticDaily.getAcceptionRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_completed_order), String.valueOf(providerAnalyticDaily.getCompleted())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_complete_ratio), priceFormat.format(providerAnalyticDaily.getCompletedRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_rejected_order), String.valueOf(providerAnalyticDaily.getRejected())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_rejected_ratio), priceFormat.format(providerAnalyticDaily.getRejectionRatio()) + "%"));
        analyticsList.add(createAnalytic(res.getString(R.string.text_canceled_order), String.valueOf(providerAnalyticDaily.getCancelled())));
        analyticsList.add(createAnalytic(res.getString(R.string.text_canceled_ratio), priceFormat.format(providerAnalyticDaily.getCancellationRatio()) + "%"));

        // Cleared here, unlike the other two lists, so moreDetails always holds only the current
        // period's rows.
        moreDetails.clear();
        if (isOnline) {
            // Missing per-day totals become an empty WeekData, so each day label still gets a row.
            WeekData weekData = result.body().getDayOfWeekOrderTotal();
            if (weekData == null) {
                weekData = new WeekData();
            }
            // dayOfWeekDate has no default, so the weekly branch requires the server to send the
            // day labels.
            WeekData dayOfWeekDate = result.body().getDayOfWeekDate();
            // Each row pairs a day label from dayOfWeekDate with the total for the same day from
            // weekData, date1 through date7.
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate1(), weekData.getDate1()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate2(), weekData.getDate2()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate3(), weekData.getDate3()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate4(), weekData.getDate4()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate5(), weekData.getDate5()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate6(), weekData.getDate6()));
            moreDetails.add(createAnalytic(dayOfWeekDate.getDate7(), weekData.getDate7()));
        } else {
            // In the daily branch moreDetails holds OrderPayment objects rather than Analytic
            // rows, which is why it is typed as List<Object>.
            if (result.body().getOrderPayments() != null) {
                moreDetails.addAll(result.body().getOrderPayments());
            }
        }
    }

    /**
     * Reads a Google Geocoding JSON body into a flat map with the keys lat, lng,
     * formatted_address, and, when present, locality, administrative_area_level_2,
     * administrative_area_level_1, city_code, country and country_code. It returns null on an HTTP
     * failure, a non-OK status, or any missing field or read error.
     */
    public HashMap<String, String> parseGeocodeResult(Response<ResponseBody> apiResponse) {
        HashMap<String, String> geocodeMap;
        boolean success = checkResponse(apiResponse);
        if (success) {
            geocodeMap = new HashMap<>();
            try {
                JSONObject jResult;
                JSONObject jsonObject1;

                JSONObject jsonObject ;
                // An OkHttp body can be read only once, so the raw string is consumed here and
                // nothing else may read this response body afterwards.
                jsonObject = new JSONObject(apiResponse.body().string());
                String status = jsonObject.getString("status");
                // Any status other than "OK", such as one caused by a bad or restricted key, is
                // reported as a key error and yields null.
                if (status.equals("OK")) {

                    JSONArray jResultResponce = jsonObject
                            .getJSONArray("results");
                    // Only the first and best match is used. An empty results array throws
                    // JSONException, which the catch turns into null.
                    jResult = jResultResponce.getJSONObject(0);
                    JSONArray jAddressArray = jResult
                            .getJSONArray("address_components");

                    JSONObject jGeomatry = jResult.getJSONObject("geometry");
                    JSONObject jLocation = jGeomatry.getJSONObject("location");
                     String lat = jLocation.getString("lat");
                     String lng = jLocation.getString("lng");
                    geocodeMap.put("lat", lat);
                    geocodeMap.put("lng", lng);
                    String address = jResult.getString("formatted_address");
                    geocodeMap.put("formatted_address", address);
                     String adminArea;
                    String locality;
                    String country;
                    int ar_lenth = jAddressArray.length();

                    // Each address component is classified by the first entry of its types array
                    // only. A later component with the same first type overwrites the earlier
                    // value in the map.
                    for (int currentIndex = 0; currentIndex < ar_lenth; currentIndex++) {
                        jsonObject1 = jAddressArray.getJSONObject(currentIndex);
                        JSONArray jTypeArray = jsonObject1.getJSONArray("types");
                        // Components with no types are skipped instead of failing the whole parse.
                        if (jTypeArray.length() > 0) {
                            if ("locality".equals(jTypeArray.get(0).toString())) {
                                locality = jsonObject1.getString( "long_name");
                                geocodeMap.put("locality", locality);
                            } else if ("administrative_area_level_2".equals(jTypeArray.get(0).toString()) ) {
                                adminArea = jsonObject1.getString("long_name");
                                geocodeMap.put("administrative_area_level_2", adminArea);
                            } else if
                            ("administrative_area_level_1".equals(jTypeArray.get(0).toString())) {  // state level
                                adminArea = jsonObject1.getString("long_name");
                                geocodeMap.put("administrative_area_level_1", adminArea);
                                // For the state-level component the short name is stored under
                                // city_code, next to the full name under
                                // administrative_area_level_1.
                                String cityCode = jsonObject1.getString("short_name");
                                geocodeMap.put("city_code", cityCode);
                             }  else if ("country".equals(jTypeArray.get(0).toString())) {
                                country = jsonObject1.getString("long_name");
                                geocodeMap.put("country", country);
                                String countryCode = jsonObject1.getString("short_name");
                                geocodeMap.put("country_code", countryCode);
                             }
                         }
                    }

                } else {
                    // The progress indicator is dismissed here because, unlike an HTTP failure,
                    // this path never passes through checkResponse's error branch.
                    AppUtils.dismissProgress();
                    AppUtils.showToast("Google Key Error", this.context);
                    return null;
                }

            } catch (JSONException | IOException e) {
                // A missing key anywhere in the used part of the JSON, or a failure reading the
                // body, discards the partly filled map and returns null.
                Logger.logException("ParseContent", e);
                return null;
            }
            return geocodeMap;
        }
        return null;
    }


    /**
     * Returns one or two invoice groups. The payment detail group is always added, even when
     * empty. The other earning group is added only when it has a row. Every line is skipped when
     * its amount is zero or less.
     */
    public ArrayList<ArrayList<Invoice>> buildPaymentInvoices(OrderPayment response, int deliveryType) {
        ArrayList<Invoice> invoices;
        String currencySymbol = CurrentOrder.getInstance().getCurrency();
        // The unit string is resolved once and reused by every per-distance subtitle.
        String distanceUnit = response.isDistanceUnitMile() ? context.getResources().getString(R.string.unit_mile) :
                context.getResources().getString(R.string.unit_km);

        ArrayList<ArrayList<Invoice>> result = new ArrayList<>();

        invoices = new ArrayList<>();
        String paymentDetail = context.getResources().getString(R.string.text_payment_detail);
        // The subtitle shows the base price per base distance, so a base price of 3 for 2 km gives
        // "$3.00/2.00km" and for 1 km gives "$3.00/km".
        if (response.getTotalBasePrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_base_price), response.getTotalBasePrice(),
                    currencySymbol, response.getBasePrice(), currencySymbol, response.getBasePriceDistance(),
                    distanceUnit, paymentDetail));
        }
        // Passes 0 as the distance so the subtitle is the plain per-unit rate, for example
        // "$1.20/km".
        if (response.getDistancePrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_distance_price), response.getDistancePrice(),
                    currencySymbol, response.getPricePerUnitDistance(), currencySymbol, 0,
                    distanceUnit, paymentDetail));
        }
        // The shown amount is the total distance price minus the base price. For example, 20 and 5
        // give "$15.00". The subtitle is just the travelled distance, such as "(12.30km)", because
        // the fare and unit passed in are empty.
        if (response.getTotalDistancePrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_distance_price), response.getTotalDistancePrice() - response.getTotalBasePrice(),
                    currencySymbol, 0.0d, String.format("(%s%s)", priceFormat.format(response.getTotalDistance()),
                            response.isDistanceUnitMile() ? context.getResources().getString(R.string.unit_mile) :
                                    context.getResources().getString(R.string.unit_km)), 0, "", paymentDetail));
        }
        // delivery type 4 shows the total time instead of the price per minute
        if (deliveryType == 4) {
            // The subtitle here is the total time in brackets followed by the minutes unit string,
            // with no rate and no slash.
            if (response.getTotalTimePrice() > 0) {
                invoices.add(createInvoice(context.getResources().getString(R.string.text_time_price), response.getTotalTimePrice(),
                        currencySymbol, 0, String.format("(%s%s)", priceFormat.format(response.getTotalTime()),
                                context.getString(R.string.unit_mins)), 0,
                        "", paymentDetail));
            }
        } else {
            // Otherwise the subtitle is the rate per time unit, such as "$0.50/" followed by the
            // minutes unit string, because a distance of 0 is never printed.
            if (response.getTotalTimePrice() > 0) {
                invoices.add(createInvoice(context.getResources().getString(R.string.text_time_price), response.getTotalTimePrice(),
                        currencySymbol, response.getPricePerUnitTime(), currencySymbol, 0,
                        context.getResources().getString(R.string.unit_mins), paymentDetail));
            }
        }
        if (response.getTotalServicePrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_service_price), response.getTotalServicePrice(),
                    currencySymbol, 0, "", 0,
                    "", paymentDetail));
        }
        // The subtitle is the service tax value followed by a percent sign, with no currency
        // symbol.
        if (response.getTotalAdminTaxPrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_service_tax), response.getTotalAdminTaxPrice(),
                    currencySymbol, 0, response.getServiceTax() + "%", 0,
                    "", paymentDetail));
        }
        // "x" followed by the surge multiplier forms the subtitle, so a multiplier of 1.5 reads
        // "x1.50".
        if (response.getTotalSurgePrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_surge_price), response.getTotalSurgePrice(),
                    currencySymbol, response.getSurgeCharges(), "x", 0,
                    "", paymentDetail));
        }
        if (response.getTotalDeliveryPrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_total_service_cost), response.getTotalDeliveryPrice(),
                    currencySymbol, 0, "", 0,
                    "", paymentDetail));
        }
        // The subtitle shows the item count followed by the localized item label.
        if (response.getTotalOrderPrice() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_total_item_cost), response.getTotalOrderPrice(),
                    currencySymbol, 0,
                    response.getTotalItem() + " " + context.getResources().getString(R.string.text_item),
                    0, "", paymentDetail));
        }

        if (response.getTipAmount() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_tip_amount), response.getTipAmount(),
                    currencySymbol, 0, "", 0, "", paymentDetail));
        }
        if (response.getPromoPayment() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_promo), response.getPromoPayment(),
                    currencySymbol, 0, "", 0, "", paymentDetail));
        }
        // Added unconditionally, so index 0 of the result is always the payment detail group.
        result.add(invoices);

        invoices = new ArrayList<>();
        String otherEarning = context.getResources().getString(R.string.text_other_earning);
        if (response.getProviderHaveCashPayment() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_cash_amount), response.getProviderHaveCashPayment(),
                    currencySymbol, 0, "", 0, "", otherEarning));
        }
        if (response.getProviderPaidOrderPayment() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_paid_order_amount), response.getProviderPaidOrderPayment(),
                    currencySymbol, 0, "", 0, "", otherEarning));
        }
        if (response.getTotalProviderIncome() > 0) {
            invoices.add(createInvoice(context.getResources().getString(R.string.text_profit), response.getTotalProviderIncome(),
                    currencySymbol, 0, "", 0, "", otherEarning));
        }

        // Only rows above zero were added to this group, so an order with no cash, paid order or
        // profit amounts yields a single group.
        if (!invoices.isEmpty()) {
            result.add(invoices);
        }
        return result;
    }

    /**
     * Unlike parseCities, this never returns null. HTTP failures, server errors and empty bodies
     * all produce an empty list, and a server-side error is not shown to the user.
     */
    public ArrayList<AvailableOrder> parseAvailableOrders(Response<AvailableOrdersResponse> apiResponse) {
        boolean success = checkResponse(apiResponse);
        if (success) {
            AppUtils.dismissProgress();
            if (apiResponse.body().isSuccess()) {
                ArrayList<AvailableOrder> availableOrders;
                // The cast assumes the response model holds an ArrayList.
                availableOrders = (ArrayList<AvailableOrder>) apiResponse.body().getAvailableOrder();
                if (availableOrders == null) {
                    availableOrders = new ArrayList<>();
                }
                return availableOrders;
            }
        }
        return new ArrayList<>();
    }


    /**
     * On full success this copies the provider profile into SessionManager. It also gives
     * ApiClient the id and token, subscribes to push messages, and records the vehicle pin path in
     * CurrentOrder. It then returns true. A server-side error is shown and yields false.
     */
    public boolean handleProviderData(Response<ProviderDataResponse> response) {
        boolean success = checkResponse(response);
        if (success) {
            AppUtils.dismissProgress();
            if (response.body().isSuccess()) {
                Provider provider = response.body().getProvider();
                // getProvider is dereferenced without a check, so a successful body must include
                // the provider.
                sessionManager.setId(provider.getId());
                sessionManager.setServerToken(provider.getServerToken());
                // ApiClient receives the same id and token as the session, so later requests are
                // sent as this provider.
                ApiClient.setProvider(provider.getId(), provider.getServerToken());
                sessionManager.setFirstName(provider.getFirstName());
                sessionManager.setLastName(provider.getLastName());
                sessionManager.setAddress(provider.getAddress());
                sessionManager.setZipcode(provider.getZipcode());
                sessionManager.setPhone(provider.getPhone());
                sessionManager.setCountryPhoneCode(provider.getCountryPhoneCode());
                sessionManager.setEmail(provider.getEmail());
                sessionManager.setImageUrl(ApiConstants.IMAGE_BASE_URL + provider.getImageUrl());
                sessionManager.setOnline(provider.isIsOnline());
                sessionManager.setActiveForJob(provider.isActiveForJob());
                sessionManager.setDocumentUploaded(provider.isIsDocumentUploaded());
                sessionManager.setApproved(provider.isIsApproved());
                sessionManager.setPhoneVerified(provider.isIsPhoneNumberVerified());
                sessionManager.setEmailVerified(provider.isIsEmailVerified());
                sessionManager.setReferralCode(provider.getReferralCode());
                sessionManager.setCityId(provider.getCityId());
                sessionManager.setSelectedVehicleId(provider.getSelectedVehicleId());
                sessionManager.setVehicleDocumentUploaded(response.body().isVehicleDocumentUploaded());
                sessionManager.setUniqueId(provider.getUniqueId());
                sessionManager.setFirebaseToken(response.body().getFirebaseToken());
                sessionManager.setServiceDeliveryType(provider.getServiceDeliveryType());
                // Both values are stored as strings: the delivery types via String.valueOf, and
                // the services and provider time below as JSON text via ApiClient's Gson.
                sessionManager.setDeliveryTypes(String.valueOf(provider.getDeliveryTypes()));
                sessionManager.setServices(ApiClient.getGson().toJson(provider.getServices()));
                if (response.body().getVehicleDetail() != null) {
                    if (!TextUtils.isEmpty(response.body().getVehicleDetail().getVehicleName())) {
                        sessionManager.setVehicleName(response.body().getVehicleDetail().getVehicleName());
                    }
                }

                // Subscribes to a push messaging topic named after the stored device token, so
                // messages sent to that topic reach this device.
                FirebaseMessaging.getInstance().subscribeToTopic(this.sessionManager.getDeviceToken());

                // Only the first social id is kept, and an empty string replaces a missing or
                // empty list so the stored value is never null.
                if (provider.getSocialId() != null && !provider.getSocialId().isEmpty()) {
                    sessionManager.setSocialId(provider.getSocialId().get(0));
                } else {
                    sessionManager.setSocialId("");
                }
                // These phone length limits overwrite the ones stored by handleAppSettings, so
                // whichever of the two responses is handled last decides them.
                sessionManager.setMaxPhoneLength(response.body().getMaxPhoneNumberLength());
                sessionManager.setMinPhoneLength(response.body().getMinPhoneNumberLength());

                // A pin path stored here is what loadVehiclePin later downloads. An empty path
                // leaves any earlier value in CurrentOrder in place.
                if (response.body().getVehicleDetail() != null) {
                    if (!TextUtils.isEmpty(response.body().getVehicleDetail().getMapPinImageUrl())) {
                        CurrentOrder.getInstance().setVehiclePin(response.body().getVehicleDetail().getMapPinImageUrl());
                    }
                }

                sessionManager.setProviderType(provider.getProviderType());
                sessionManager.setProviderTime(ApiClient.getGson().toJson(provider.getProviderTime()));
                // Index 0 is read as latitude and index 1 as longitude. With fewer than two
                // entries the stored coordinates are left unchanged.
                if (response.body().getProvider() != null &&
                        response.body().getProvider().getBusinessLocation() != null &&
                        response.body().getProvider().getBusinessLocation().size() >= 2) {
                    sessionManager.setLatitude(response.body().getProvider().getBusinessLocation().get(0));
                    sessionManager.setLongitude(response.body().getProvider().getBusinessLocation().get(1));
                }

                if (response.body().getStoreDetail() != null) {
                    sessionManager.setStorePhone(response.body().getStoreDetail().getPhone());
                }
                return true;

            } else {
                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), context);
            }
        }
        return false;
    }
}
