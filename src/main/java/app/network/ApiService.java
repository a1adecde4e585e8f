package app.network;

import bi.c0_2;
import bi.e0_2;
import bi.y_2;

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

import qm.b_2;

import tm.a_2;
import tm.k_2;
import tm.l_2;
import tm.o_2;
import tm.q_2;
import tm.r_2;
import tm.u_2;

/**
 * Paths fall under api/admin, api/provider and api/user. Map-bodied calls send whatever keys the
 * caller puts in the map.
 */
public interface ApiService {

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_notification_list")
    b_2<PinNotificationResponse> getNotificationList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/request_history")
    b_2<OrderHistoryResponse> getRequestHistory(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/twilio_voice_call_from_provider")
    b_2<IsSuccessResponse> twilioVoiceCall(@a_2 HashMap<String, Object> map);

    /**
     * Takes a prebuilt body, such as one from ApiClient.jsonBody, rather than a map.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/update_vehicle_detail")
    b_2<VehicleAddResponse> updateVehicleDetail(@a_2 c0_2 body);

    /**
     * Field values are usually built with ApiClient.textBody. The part may come from
     * ApiClient.filePart, which returns null when the file is missing.
     */
    @l_2
    @o_2("api/provider/register")
    b_2<ProviderDataResponse> registerProvider(@q_2 y_2.c_2 partFile,    //  main image part (optional)
                                               @r_2 Map<String, c0_2> fields   //  rest of the fields
    );

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/get_payment_gateway")
    b_2<PaymentGatewayResponse> getPaymentGateway(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_detail")
    b_2<ProviderDataResponse> getProviderDetail(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/show_request_invoice")
    b_2<IsSuccessResponse> showRequestInvoice(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_wallet_history")
    b_2<WalletHistoryResponse> getWalletHistory(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_vehicle_list")
    b_2<VehicleDetailResponse> getVehicleList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/view_city")
    b_2<IsSuccessResponse> viewCity(@a_2 HashMap<String, Object> map);

    @l_2
    @o_2("api/provider/update")
    b_2<ProviderDataResponse> updateProvider(@q_2 y_2.c_2 partFile,    //  main image part (optional)
                                             @r_2 Map<String, c0_2> fields   //  rest of the fields
    );

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/read_notification")
    b_2<IsSuccessResponse> readNotification(@a_2 HashMap<String, Object> map);

    /**
     * Same multipart shape as registerProvider: one optional file part plus text fields.
     */
    @l_2
    @o_2("api/provider/change_request_status")
    b_2<OrderStatusResponse> changeRequestStatus(@q_2 y_2.c_2 partFile,
                                                 @r_2 Map<String, c0_2> fields);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/update_address")
    b_2<IsSuccessResponse> updateAddress(@a_2 HashMap<String, Object> map);


    /**
     * Unlike most map-bodied calls here, declared without the JSON content-type line.
     */
    @o_2("api/user/send_money_to_friend")
    b_2<IsSuccessResponse> sendMoneyToFriend(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_cancellation_reasons")
    b_2<CancellationReasonsResponse> getCancellationReasons(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/delete_account")
    b_2<IsSuccessResponse> deleteAccount(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/provider_cancel_or_reject_request")
    b_2<IsSuccessResponse> cancelOrRejectRequest(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/get_stripe_payment_intent_wallet")
    b_2<PaymentResponse> getStripePaymentIntentWallet(@a_2 HashMap<String, Object> map);


    /**
     * Body-based like updateVehicleDetail; callers build the body themselves.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/create_wallet_request")
    b_2<IsSuccessResponse> createWalletRequest(@a_2 c0_2 body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/user_use_scratch")
    b_2<ScratchCardResponse> useScratchCard(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/otp_verification")
    b_2<OtpResponse> verifyAdminOtp(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/add_vehicle")
    b_2<VehicleAddResponse> addVehicle(@a_2 c0_2 body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_invoice")
    b_2<InvoiceResponse> getInvoice(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/get_stripe_add_card_intent")
    b_2<PaymentResponse> getStripeAddCardIntent(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/send_paystack_required_detail")
    b_2<PaymentResponse> getPaystackRequiredDetail(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/select_bank_detail")
    b_2<IsSuccessResponse> selectBankDetail(@a_2 c0_2 body);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/select_city")
    b_2<IsSuccessResponse> selectCity(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_bank_detail")
    b_2<BankDetailResponse> getBankDetail(@a_2 c0_2 body);

    /**
     * Takes no arguments, unlike every other call here.
     */
    @tm.f_2("api/admin/get_country_list")
    b_2<CountriesResponse> getCountryList();

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_city_list")
    b_2<CityResponse> getCityList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/forgot_password_verify")
    b_2<ForgotPasswordOTPVerificationResponse> verifyForgotPassword(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_order_info")
    b_2<IsSuccessResponse> getOrderInfo(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/rating_to_user")
    b_2<IsSuccessResponse> rateUser(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/rating_to_store")
    b_2<IsSuccessResponse> rateStore(@a_2 HashMap<String, Object> map);

    /**
     * Also declared without the JSON content-type line.
     */
    @o_2("api/user/search_user_to_send_money")
    b_2<SearchSendUserResponse> searchUserToSendMoney(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_request_status")
    b_2<OrderStatusResponse> getRequestStatus(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/login")
    b_2<ProviderDataResponse> loginProvider(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/select_vehicle")
    b_2<ProviderSelectServiceTypeResponse> selectVehicle(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/delete_card")
    b_2<IsSuccessResponse> deleteCard(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_address")
    b_2<FavoriteAddressResponse> getAddress(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_service_list")
    b_2<ServiceListResponse> getServiceList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_bank_list")
    b_2<BankAccountHistoryResponse> getBankList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/otp_verification")
    b_2<IsSuccessResponse> verifyProviderOtp(@a_2 HashMap<String, Object> map);

    /**
     * Shares AvailableOrdersResponse with getRequests, so changes to that model affect both.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_active_requests")
    b_2<AvailableOrdersResponse> getActiveRequests(@a_2 HashMap<String, Object> map);

    /**
     * Shares DayEarningResponse with getWeeklyEarning.
     */
    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/daily_earning")
    b_2<DayEarningResponse> getDailyEarning(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/complete_request")
    b_2<CompleteOrderResponse> completeRequest(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/get_document_list")
    b_2<AllDocumentsResponse> getDocumentList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/select_card")
    b_2<CardsResponse> selectCard(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_delivery_type_list")
    b_2<DeliveryTypeListResponse> getDeliveryTypeList(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/change_status")
    b_2<IsSuccessResponse> changeStatus(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/update_device_token")
    b_2<IsSuccessResponse> updateDeviceToken(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/logout")
    b_2<IsSuccessResponse> logout(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/add_wallet_amount")
    b_2<WalletResponse> addWalletAmount(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/check_referral")
    b_2<IsSuccessResponse> checkReferral(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/get_card_list")
    b_2<CardsResponse> getCardList(@a_2 HashMap<String, Object> map);

    /**
     * Returns e0_2 rather than a response model, so callers read the result themselves. It has no
     * JSON content-type line.
     */
    @o_2("api/user/chat_notification")
    b_2<e0_2> sendChatNotification(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/delete_bank_detail")
    b_2<BankDetailResponse> deleteBankDetail(@a_2 c0_2 body);


    /**
     * Same multipart shape as changeRequestStatus.
     */
    @l_2
    @o_2("api/admin/upload_document")
    b_2<DocumentResponse> uploadDocument(@q_2 y_2.c_2 partFile,
                                         @r_2 Map<String, c0_2> fields);



    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/user/add_card")
    b_2<CardsResponse> addCard(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/request_history_detail")
    b_2<OrderHistoryDetailResponse> getRequestHistoryDetail(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/check_app_keys")
    b_2<AppSettingDetailResponse> checkAppKeys(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/weekly_earning")
    b_2<DayEarningResponse> getWeeklyEarning(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_requests")
    b_2<AvailableOrdersResponse> getRequests(@a_2 HashMap<String, Object> map);

    /**
     * Arguments are positional. The second parameter is partFile2 and the third partFile1, so
     * callers must pass the files in exactly this order.
     */
    @l_2
    @o_2("api/admin/add_bank_detail")
    b_2<IsSuccessResponse> addBankDetail(@r_2 Map<String, c0_2> fields,
                                         @q_2 y_2.c_2 partFile2,
                                         @q_2 y_2.c_2 partFile1,
                                         @q_2 y_2.c_2 partFile3);


    /**
     * Parameters go in as a String map. Like geocode's result, the return is e0_2 rather than a
     * model.
     */
    @tm.f_2("api/geocode/json")
    b_2<e0_2> geocode(@u_2 Map<String, String> queryParameters);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/admin/forgot_password")
    b_2<IsSuccessResponse> forgotPassword(@a_2 HashMap<String, Object> map);

    @k_2("Content-Type:application/json;charset=UTF-8")
    @o_2("api/provider/get_request_count")
    b_2<RequestCountResponse> getRequestCount(@a_2 HashMap<String, Object> map);

}
