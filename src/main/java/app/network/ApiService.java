/*
 * Declares the server endpoints as a Retrofit interface: each method names a path relative to the
 * base URL, says how its arguments become the request and which model the reply is parsed into.
 * Most methods POST a HashMap that the Gson converter serializes. A few take a prepared
 * RequestBody, several are multipart with optional file parts and a map of text parts, and two are
 * GETs. An instance comes from Retrofit.create on a Retrofit such as ApiClient.getClient, which
 * adds the common headers. Every method returns a Call that the caller must execute or enqueue.
 */
package app.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.galvofen.models.responsemodels.AllDocumentsResponse;
import com.galvofen.models.responsemodels.AppSettingDetailResponse;
import com.galvofen.models.responsemodels.AvailableOrdersResponse;
import com.galvofen.models.responsemodels.BankAccountHistoryResponse;
import com.galvofen.models.responsemodels.BankDetailResponse;
import com.galvofen.models.responsemodels.CancellationReasonsResponse;
import com.galvofen.models.responsemodels.CardsResponse;
import com.galvofen.models.responsemodels.CityResponse;
import com.galvofen.models.responsemodels.CompleteOrderResponse;
import com.galvofen.models.responsemodels.CountriesResponse;
import com.galvofen.models.responsemodels.DayEarningResponse;
import com.galvofen.models.responsemodels.DeliveryTypeListResponse;
import com.galvofen.models.responsemodels.DocumentResponse;
import com.galvofen.models.responsemodels.FavoriteAddressResponse;
import com.galvofen.models.responsemodels.ForgotPasswordOTPVerificationResponse;
import com.galvofen.models.responsemodels.InvoiceResponse;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.OrderHistoryDetailResponse;
import com.galvofen.models.responsemodels.OrderHistoryResponse;
import com.galvofen.models.responsemodels.OrderStatusResponse;
import com.galvofen.models.responsemodels.OtpResponse;
import com.galvofen.models.responsemodels.PaymentGatewayResponse;
import com.galvofen.models.responsemodels.PaymentResponse;
import com.galvofen.models.responsemodels.PinNotificationResponse;
import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.responsemodels.ProviderSelectServiceTypeResponse;
import com.galvofen.models.responsemodels.RequestCountResponse;
import com.galvofen.models.responsemodels.ScratchCardResponse;
import com.galvofen.models.responsemodels.SearchSendUserResponse;
import com.galvofen.models.responsemodels.ServiceListResponse;
import com.galvofen.models.responsemodels.VehicleAddResponse;
import com.galvofen.models.responsemodels.VehicleDetailResponse;
import com.galvofen.models.responsemodels.WalletHistoryResponse;
import com.galvofen.models.responsemodels.WalletResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so they are appended to the base URL's path: with a base ending in
 * v3/, getProviderDetail posts to that base plus api/provider/get_detail.
 */
public interface ApiService {

    /**
     * The annotated Content-Type replaces whatever type the converter gives the body. The map is
     * turned into JSON by the Gson converter from ApiClient.getClient, since the scalars converter
     * does not take maps.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_notification_list")
    Call<PinNotificationResponse> getNotificationList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/request_history")
    Call<OrderHistoryResponse> getRequestHistory(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/twilio_voice_call_from_provider")
    Call<IsSuccessResponse> twilioVoiceCall(@Body HashMap<String, Object> map);

    /**
     * Takes a ready RequestBody, such as one from ApiClient.jsonBody, and sends its bytes
     * unchanged; the header makes it go out as JSON although jsonBody marks it text/plain.
     * addVehicle takes the same kind of body and parses the same VehicleAddResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/update_vehicle_detail")
    Call<VehicleAddResponse> updateVehicleDetail(@Body RequestBody body);

    /**
     * The file part goes first, then one part per map entry in the map's iteration order. A null
     * partFile is skipped, so a null from filePart registers without an image. The map and its
     * values must not be null, and if both are empty OkHttp refuses to build a body with no parts.
     */
    @Multipart
    @POST("api/provider/register")
    Call<ProviderDataResponse> registerProvider(@Part MultipartBody.Part partFile,    //  main image part (optional)
                                               @PartMap Map<String, RequestBody> fields   //  rest of the fields
    );

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_payment_gateway")
    Call<PaymentGatewayResponse> getPaymentGateway(@Body HashMap<String, Object> map);

    /**
     * Same reply model as registerProvider, updateProvider and loginProvider, so one handler can
     * read the provider from any of them.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_detail")
    Call<ProviderDataResponse> getProviderDetail(@Body HashMap<String, Object> map);

    /**
     * Parses only IsSuccessResponse; the InvoiceResponse model comes from getInvoice instead.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/show_request_invoice")
    Call<IsSuccessResponse> showRequestInvoice(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_wallet_history")
    Call<WalletHistoryResponse> getWalletHistory(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_vehicle_list")
    Call<VehicleDetailResponse> getVehicleList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/view_city")
    Call<IsSuccessResponse> viewCity(@Body HashMap<String, Object> map);

    /**
     * Part order and null handling match registerProvider; only the path differs.
     */
    @Multipart
    @POST("api/provider/update")
    Call<ProviderDataResponse> updateProvider(@Part MultipartBody.Part partFile,    //  main image part (optional)
                                             @PartMap Map<String, RequestBody> fields   //  rest of the fields
    );

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/read_notification")
    Call<IsSuccessResponse> readNotification(@Body HashMap<String, Object> map);

    /**
     * Returns OrderStatusResponse, the same model getRequestStatus parses, so a status change and
     * a status query can be handled alike.
     */
    @Multipart
    @POST("api/provider/change_request_status")
    Call<OrderStatusResponse> changeRequestStatus(@Part MultipartBody.Part partFile,
                                                 @PartMap Map<String, RequestBody> fields);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/update_address")
    Call<IsSuccessResponse> updateAddress(@Body HashMap<String, Object> map);


    /**
     * Has no Content-Type annotation, so the type comes from the Gson converter's body, JSON in
     * UTF-8, as with searchUserToSendMoney.
     */
    @POST("api/user/send_money_to_friend")
    Call<IsSuccessResponse> sendMoneyToFriend(@Body HashMap<String, Object> map);

    /**
     * Reasons come back as CancellationReasonsResponse, while provider_cancel_or_reject_request
     * only reports success.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_cancellation_reasons")
    Call<CancellationReasonsResponse> getCancellationReasons(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/delete_account")
    Call<IsSuccessResponse> deleteAccount(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/provider_cancel_or_reject_request")
    Call<IsSuccessResponse> cancelOrRejectRequest(@Body HashMap<String, Object> map);

    /**
     * getStripePaymentIntentWallet, getStripeAddCardIntent and getPaystackRequiredDetail share
     * PaymentResponse, so one parser reads all three replies.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_stripe_payment_intent_wallet")
    Call<PaymentResponse> getStripePaymentIntentWallet(@Body HashMap<String, Object> map);


    /**
     * Takes a prebuilt RequestBody; a map must first go through ApiClient.jsonBody, which uses the
     * plain Gson without getClient's number adapters.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/create_wallet_request")
    Call<IsSuccessResponse> createWalletRequest(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/user_use_scratch")
    Call<ScratchCardResponse> useScratchCard(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/otp_verification")
    Call<OtpResponse> verifyAdminOtp(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/add_vehicle")
    Call<VehicleAddResponse> addVehicle(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_invoice")
    Call<InvoiceResponse> getInvoice(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_stripe_add_card_intent")
    Call<PaymentResponse> getStripeAddCardIntent(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/send_paystack_required_detail")
    Call<PaymentResponse> getPaystackRequiredDetail(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/select_bank_detail")
    Call<IsSuccessResponse> selectBankDetail(@Body RequestBody body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/select_city")
    Call<IsSuccessResponse> selectCity(@Body HashMap<String, Object> map);

    /**
     * Selecting, getting and deleting bank details all take a RequestBody. Get and delete share
     * BankDetailResponse, while select returns only IsSuccessResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_bank_detail")
    Call<BankDetailResponse> getBankDetail(@Body RequestBody body);

    /**
     * A GET with no body or query, so the request carries only the path and the client's common
     * headers.
     */
    @GET("api/admin/get_country_list")
    Call<CountriesResponse> getCountryList();

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_city_list")
    Call<CityResponse> getCityList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/forgot_password_verify")
    Call<ForgotPasswordOTPVerificationResponse> verifyForgotPassword(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_order_info")
    Call<IsSuccessResponse> getOrderInfo(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/rating_to_user")
    Call<IsSuccessResponse> rateUser(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/rating_to_store")
    Call<IsSuccessResponse> rateStore(@Body HashMap<String, Object> map);

    @POST("api/user/search_user_to_send_money")
    Call<SearchSendUserResponse> searchUserToSendMoney(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_request_status")
    Call<OrderStatusResponse> getRequestStatus(@Body HashMap<String, Object> map);

    /**
     * As with every map endpoint, the reply is parsed with getClient's adapter-equipped Gson. On a
     * non-2xx status Retrofit leaves body() null and puts the reply in errorBody().
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/login")
    Call<ProviderDataResponse> loginProvider(@Body HashMap<String, Object> map);

    /**
     * Selecting a vehicle parses ProviderSelectServiceTypeResponse rather than a vehicle model.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/select_vehicle")
    Call<ProviderSelectServiceTypeResponse> selectVehicle(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/delete_card")
    Call<IsSuccessResponse> deleteCard(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_address")
    Call<FavoriteAddressResponse> getAddress(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_service_list")
    Call<ServiceListResponse> getServiceList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_bank_list")
    Call<BankAccountHistoryResponse> getBankList(@Body HashMap<String, Object> map);

    /**
     * Uses the provider path and parses IsSuccessResponse, whereas verifyAdminOtp parses
     * OtpResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/otp_verification")
    Call<IsSuccessResponse> verifyProviderOtp(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_active_requests")
    Call<AvailableOrdersResponse> getActiveRequests(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/daily_earning")
    Call<DayEarningResponse> getDailyEarning(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/complete_request")
    Call<CompleteOrderResponse> completeRequest(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/get_document_list")
    Call<AllDocumentsResponse> getDocumentList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/select_card")
    Call<CardsResponse> selectCard(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_delivery_type_list")
    Call<DeliveryTypeListResponse> getDeliveryTypeList(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/change_status")
    Call<IsSuccessResponse> changeStatus(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/update_device_token")
    Call<IsSuccessResponse> updateDeviceToken(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/logout")
    Call<IsSuccessResponse> logout(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/add_wallet_amount")
    Call<WalletResponse> addWalletAmount(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/check_referral")
    Call<IsSuccessResponse> checkReferral(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_card_list")
    Call<CardsResponse> getCardList(@Body HashMap<String, Object> map);

    /**
     * Returns ResponseBody rather than a response model, so callers read the result themselves. It has no
     * JSON content-type line.
     */
    @POST("api/user/chat_notification")
    Call<ResponseBody> sendChatNotification(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/delete_bank_detail")
    Call<BankDetailResponse> deleteBankDetail(@Body RequestBody body);


    /**
     * The file part comes first, then the field parts. The part name is whatever filePart was
     * given, and the file's name in the body is always partfile.
     */
    @Multipart
    @POST("api/admin/upload_document")
    Call<DocumentResponse> uploadDocument(@Part MultipartBody.Part partFile,
                                         @PartMap Map<String, RequestBody> fields);



    /**
     * addCard, selectCard and getCardList all parse CardsResponse, so the reply to adding or
     * selecting a card has the same shape as the card list.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/add_card")
    Call<CardsResponse> addCard(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/request_history_detail")
    Call<OrderHistoryDetailResponse> getRequestHistoryDetail(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/check_app_keys")
    Call<AppSettingDetailResponse> checkAppKeys(@Body HashMap<String, Object> map);

    /**
     * Shares DayEarningResponse with getDailyEarning; only the path differs.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/weekly_earning")
    Call<DayEarningResponse> getWeeklyEarning(@Body HashMap<String, Object> map);

    /**
     * Shares AvailableOrdersResponse with getActiveRequests.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_requests")
    Call<AvailableOrdersResponse> getRequests(@Body HashMap<String, Object> map);

    /**
     * Parts are written in parameter order: the map's fields first, then partFile2, partFile1 and
     * partFile3, so the second file comes before the first in the body. Any of the three files may
     * be null and is then left out.
     */
    @Multipart
    @POST("api/admin/add_bank_detail")
    Call<IsSuccessResponse> addBankDetail(@PartMap Map<String, RequestBody> fields,
                                         @Part MultipartBody.Part partFile2,
                                         @Part MultipartBody.Part partFile1,
                                         @Part MultipartBody.Part partFile3);


    /**
     * Parameters go in as a String map. Like geocode's result, the return is ResponseBody rather than a
     * model.
     */
    @GET("api/geocode/json")
    Call<ResponseBody> geocode(@QueryMap Map<String, String> queryParameters);

    /**
     * Parses IsSuccessResponse; verifyForgotPassword, on a separate path, parses
     * ForgotPasswordOTPVerificationResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/admin/forgot_password")
    Call<IsSuccessResponse> forgotPassword(@Body HashMap<String, Object> map);

    /**
     * As with every endpoint here, an I/O or parsing failure goes to onFailure, while any HTTP
     * status, even 500, arrives in onResponse.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/provider/get_request_count")
    Call<RequestCountResponse> getRequestCount(@Body HashMap<String, Object> map);

}
