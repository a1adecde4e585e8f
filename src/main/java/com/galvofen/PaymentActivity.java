/*
 * Runs the provider's wallet screen: it shows the balance, tops it up through payment gateways,
 * redeems scratch cards and sends money to another user found by phone number. onCreate binds
 * views and listeners, then loads the gateway list. That response builds one pager tab per
 * recognised gateway id, sets up Stripe when the Stripe card gateway is present, and writes the
 * balance. Selecting a tab sets selectedGateway. The add-amount dialog stores amountToPay and
 * hands off to the selected tab's fragment. Stripe confirmations come back through
 * onActivityResult into payWithPaymentIntent. Every request shares the preference token and
 * provider id, and every wallet response goes through updateWalletAmount.
 */
package com.galvofen;

import androidx.appcompat.content.res.AppCompatResources;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galvofen.component.CustomFontButton;
import com.galvofen.component.CustomFontEditTextView;
import com.galvofen.component.CustomFontTextView;
import com.galvofen.models.datamodels.Card;
import com.galvofen.models.datamodels.PaymentGateway;
import com.galvofen.models.datamodels.Provider;
import com.galvofen.models.responsemodels.IsSuccessResponse;
import com.galvofen.models.responsemodels.PaymentGatewayResponse;
import com.galvofen.models.responsemodels.PaymentResponse;
import com.galvofen.models.responsemodels.ScratchCardResponse;
import com.galvofen.models.responsemodels.SearchSendUserResponse;
import com.galvofen.models.responsemodels.WalletResponse;
import com.queencar2.driver.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import adapter.PaymentPagerAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.VerifyPaymentDialog;
import app.dialog.OtpVerificationDialog;

import app.dashboard.StripeCardsFragment;
import app.dashboard.PayPalFragment;
import app.dashboard.CardListFragment;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ResponseParser;
import app.network.RetryCallback;


import app.core.ApiConstants;
import app.core.AppUtils;
import app.core.InputValidator;
import app.core.Logger;
import app.core.ThemeUtils;

/**
 * Wallet screen of the provider: shows the wallet balance, adds money through the
 * available payment gateways, redeems scratch cards and sends money to another user.
 */
public class PaymentActivity extends BaseActivity {

    /**
     * The full class name, used as the log tag when the gateway load and the intent payment fail.
     */
    public static final String TAG = PaymentActivity.class.getName();
    private CardView withdrawalCard;
    private CustomFontTextView walletAmountText;
    private ImageView addWalletAmountButton;
    private TabLayout paymentTabs;
    private ViewPager paymentViewPager;
    private TextView paymentTagText;
    /**
     * Stays null until the first successful gateway load, which openWithdrawal checks before
     * attaching it. Each successful load then replaces it with a fresh list, so a reload never
     * appends duplicates.
     */
    public ArrayList<PaymentGateway> paymentGateways;
    private PaymentPagerAdapter paymentPagerAdapter;
    /**
     * Taken from the payment key id of the gateway whose id maps to StripeCardsFragment in
     * setupTabs, and read by initStripe right after.
     */
    public String stripePublishableKey;
    /**
     * Null until initStripe runs. onActivityResult skips result handling while it is null, and
     * submitGatewayPayment uses it for the Stripe gateway id.
     */
    private Stripe stripe;
    /**
     * Written only by selectGatewayByName when a tab is selected. While it is null, submitAmount
     * shows the select-payment-method toast instead of paying.
     */
    public PaymentGateway selectedGateway;
    private OtpVerificationDialog addAmountDialog;
    /**
     * Sent as wallet_currency_code by submitScratchCard; null until the first wallet update.
     */
    private String walletCurrencyCode;
    private TextView scratchCardResultText;
    /**
     * payWithPaymentIntent reads its last four digits, so it must hold a card before that method
     * runs.
     */
    public Card selectedCard;
    /**
     * Created in the instance initializer, so it posts to the looper of the thread that builds the
     * activity; it is used for the delayed reset after a successful scratch card.
     */
    private Handler handler;
    private int retryCount;
    private EditText scratchCardInput;
    private Button submitScratchCardButton;
    /**
     * Set while the scratch card watcher rewrites its own text, so the nested onTextChanged caused
     * by setText returns without reformatting again.
     */
    private boolean textWatcherBusy;

    private TextView sendMoneyText;
    private FrameLayout moneyTransferLayout;
    private CardView moneyTransferCard;
    private CustomFontEditTextView countryCodeInput;
    private CustomFontEditTextView phoneInput;
    private CustomFontEditTextView amountInput;
    private CustomFontTextView searchFriendButton;
    private CustomFontTextView emptyPaymentText;
    private CustomFontTextView sendButton;
    private CustomFontTextView userNameText;
    private CustomFontTextView userEmailText;
    private CustomFontTextView userPhoneText;
    private LinearLayout userDetailsLayout;
    private RoundedImageView profileImage;
    /**
     * amountToPay is set by submitAmount and sent by submitPayment, submitGatewayPayment and
     * payWithPaymentIntent. walletBalance comes from every wallet update and is unboxed by the
     * send checks, so they rely on a wallet update having happened first.
     */
    private Double amountToPay, walletBalance;
    private Dialog confirmDialog;
    /**
     * Cleared when a search starts and after a successful send; the confirm dialog refuses to send
     * while it is null.
     */
    private Provider selectedUser;

    {
        // Handler with no arguments binds to the constructing thread's looper; activities are
        // instantiated on the main thread, so delayed runnables touch views safely.
        handler = new Handler();
        retryCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before setListeners attaches to them, and the gateway
        // load comes last because its callback writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initToolbar();
        setupRightIcon(R.drawable.ic_history, this::onHistoryClick);
        setTitle(getResources().getString(R.string.text_wallet_history));
        bindViews();
        setListeners();
        loadPaymentGateways();
    }


    /**
     * Uses the phone field's window token to close the keyboard, then clears its focus so the
     * keyboard is not reopened on it.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        phoneInput.clearFocus();
    }

    /**
     * Load All the Payment Gateways from the server
     * based on the city of the user
     */
    private void loadPaymentGateways() {
        AppUtils.showProgress(this,false);
        // The same server_token, provider user_id and type 8 triple is sent by every request in
        // this class; this one adds the city so the server can filter gateways.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("server_token", preferences.getServerToken());
        parameters.put("user_id", preferences.getProviderId());
        parameters.put("type", 8);
        parameters.put("city_id", preferences.getCityId());

        Call<PaymentGatewayResponse> call = ApiClient.getClient().create(ApiService.class).getPaymentGateway(parameters);

        Callback<PaymentGatewayResponse> callback = new Callback<PaymentGatewayResponse>() {
            @Override
            public void onFailure(Call<PaymentGatewayResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<PaymentGatewayResponse> call, Response<PaymentGatewayResponse> response) {
                // The body is read only after checkResponse accepts the response; otherwise this
                // callback changes nothing on screen.
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        paymentGateways = new ArrayList<>();

                        // The tag label is hidden for a null or empty list and for more than one
                        // gateway; tabs are shown only for more than one. setupTabs runs
                        // afterwards and shows the tag again for the Stripe id. For example, two
                        // gateways including Stripe end with both tabs and tag visible.
                        if (response.body().getPaymentGateway() != null) {
                            paymentGateways.addAll(response.body().getPaymentGateway());
                        } else {
                            paymentTagText.setVisibility(View.GONE);
                        }

                        if (paymentGateways.isEmpty()) {
                            paymentTagText.setVisibility(View.GONE);
                        }

                        if (paymentGateways.size() > 1) {
                            paymentTagText.setVisibility(View.GONE);
                            paymentTabs.setVisibility(View.VISIBLE);
                        }

                        // The three send-money views are toggled only when the server enables
                        // sending for providers, and only shown for a positive balance. For
                        // example, a balance of 0 hides all three. When the flag is off, their
                        // visibility is left as it was.
                        if (response.body().isSendMoneyForProvider()) {
                            sendMoneyText.setVisibility(response.body().getWalletAmount() > 0 ? View.VISIBLE : View.GONE);
                            moneyTransferCard.setVisibility(response.body().getWalletAmount() > 0 ? View.VISIBLE : View.GONE);
                            moneyTransferLayout.setVisibility(response.body().getWalletAmount() > 0 ? View.VISIBLE : View.GONE);
                        }

                        // Tabs are built before the balance is written, so initStripe has run
                        // before any payment can start from this response.
                        setupTabs(paymentViewPager);
                        updateWalletAmount(response.body().getWalletAmount(), response.body().getWalletCurrencyCode());
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                    }
                }
            }
        };

        // The retry action reruns the whole load, rebuilding the parameters from current
        // preferences rather than reusing this call.
        RetryCallback<PaymentGatewayResponse> retryCallback = new RetryCallback<PaymentGatewayResponse>(call, this, callback, this::loadPaymentGateways);
        retryCallback.enqueue();
    }

    private void openWalletTransactions() {
        startActivity(new Intent(this, WalletTransactionActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The gateway list is attached only once it has loaded; before that, the withdrawal screen
     * starts without the extra.
     */
    private void openWithdrawal() {
        Intent intent = new Intent(this, WithdrawalActivity.class);

        if (paymentGateways != null) {
            intent.putParcelableArrayListExtra("BUNDLE", paymentGateways);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Init Stripe with the publishable key of the Stripe gateway
     * so that the saved cards can be charged
     */
    private void initStripe() {
        // The 3DS2 settings are global to the Stripe SDK and must be set before the Stripe
        // instance confirms any payment.
        PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().build();

        PaymentAuthConfig.init(
                new PaymentAuthConfig.Builder()
                        .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                                .setTimeout(5)
                                .setUiCustomization(uiCustomization)
                                .build())
                        .build());

        // Stores the publishable key in the SDK's shared configuration. The Stripe instance below
        // reads it back from there, so it uses the key just stored. Each gateway reload repeats
        // this.
        PaymentConfiguration.init(
                this,
                stripePublishableKey);

        stripe = new Stripe(this,
                PaymentConfiguration.getInstance(this).getPublishableKey());

    }

    /**
     * Setting up the Tabs for the payment view pager
     *
     * @param viewPager view pager in which the tabs are showing
     */
    private void setupTabs(ViewPager viewPager) {

        // An empty list leaves the previous adapter in place. Otherwise a new adapter is built,
        // and only the three gateway ids checked below get a tab, so the tab count can be lower
        // than the gateway count. Each tab title is the gateway name, which selectGatewayByName
        // later matches back.
        if (!paymentGateways.isEmpty()) {
            paymentPagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());

            for (PaymentGateway paymentGateway : paymentGateways) {
                // The Stripe card gateway also supplies the publishable key and the tag text, and
                // triggers initStripe once the key is stored.
                if (TextUtils.equals(paymentGateway.getId(), "6389ff1f019fcf5a782f05cf")) {
                    StripeCardsFragment stripeCardsFragment = new StripeCardsFragment();
                    paymentPagerAdapter.addFragment(stripeCardsFragment, paymentGateway.getName());
                    stripePublishableKey = paymentGateway.getPaymentKeyId();
                    paymentTagText.setVisibility(View.VISIBLE);
                    paymentTagText.setText(paymentGateway.getName());

                    initStripe();
                }
                if (TextUtils.equals(paymentGateway.getId(), "613602def1d028b84bf85ae6")) {
                    CardListFragment cardListFragment = new CardListFragment();
                    paymentPagerAdapter.addFragment(cardListFragment, paymentGateway.getName());
                }

                if (TextUtils.equals(paymentGateway.getId(), "586f7db95847c8704f537bd6")) {
                    PayPalFragment payPalFragment = new PayPalFragment();
                    paymentPagerAdapter.addFragment(payPalFragment, paymentGateway.getName());
                }

            }

            viewPager.setAdapter(paymentPagerAdapter);
            paymentTabs.setupWithViewPager(viewPager);

            // The first child of TabLayout is the strip that holds the tab views. Each tab's
            // margin and background are styled through it.
            ViewGroup group = (ViewGroup) paymentTabs.getChildAt(0);

            // The indicator is removed because the selected tab is marked by its state-list
            // background instead.
            paymentTabs.setSelectedTabIndicator(null);

            // noinspection ConstantConditions
            for (int j = 0; j < group.getChildCount(); j++) {
                View tabView = group.getChildAt(j);
                if (tabView != null) {
                    // noinspection ConstantConditions
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    p.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_padding);
                    // Padding is saved first because setting a background drawable can replace a
                    // view's padding with the drawable's; it is restored after the background is
                    // set.
                    int paddingStart = tabView.getPaddingStart();
                    int paddingTop = tabView.getPaddingTop(), paddingEnd = tabView.getPaddingEnd(), paddingBottom = tabView.getPaddingBottom();
                    // mutate() gives this drawable its own state, so tinting it with the accent
                    // colour does not recolour other users of the same resource.
                    Drawable accentDrawable = AppCompatResources.getDrawable(this, R.drawable.shape_custom_button).mutate();
                    accentDrawable.setTint(ThemeUtils.accentColor);
                    Drawable normalDrawable = AppCompatResources.getDrawable(this, R.drawable.shape_custom_button_stroke);
                    // StateListDrawable uses the first matching state, so the selected entry must
                    // come before the catch-all StateSet.NOTHING entry.
                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_selected}, accentDrawable);
                    drawable.addState(StateSet.NOTHING, normalDrawable);
                    ViewCompat.setBackground(tabView, drawable);
                    ViewCompat.setPaddingRelative(tabView, paddingStart, paddingTop, paddingEnd, paddingBottom);
                }
            }
        }
    }

    /**
     * Serves as the retry action of payWithPaymentIntent, reissuing the server call with the same
     * gateway and intent ids.
     */
    private void confirmWalletPayment(String paymentId, String paymentIntendId) {
        payWithPaymentIntent(paymentId, paymentIntendId);
    }

    /**
     * Looks up every view the other methods use and pre-fills the country code from preferences,
     * which searchUser sends with the phone.
     */
    protected void bindViews() {
        withdrawalCard = findViewById(R.id.ivWithdrawal);
        walletAmountText = findViewById(R.id.tvWalletAmount);
        paymentTabs = findViewById(R.id.paymentTabsLayout);
        paymentViewPager = findViewById(R.id.paymentViewpager);
        addWalletAmountButton = findViewById(R.id.tvAddWalletAmount);
        paymentTagText = findViewById(R.id.tvTagPayment);
        scratchCardInput = findViewById(R.id.scratchCardInput2);
        submitScratchCardButton = findViewById(R.id.btnSubmitScratchCard);
        scratchCardResultText = findViewById(R.id.scratchCardTitle);
        sendMoneyText = findViewById(R.id.tvSendMoney);

        moneyTransferLayout = findViewById(R.id.llMoneyTransfer);
        moneyTransferCard = findViewById(R.id.cvMoneyTransfer);
        countryCodeInput = findViewById(R.id.etSelectCountryPhCode);
        phoneInput = findViewById(R.id.etContactNumber);
        amountInput = findViewById(R.id.etMoney);
        searchFriendButton = findViewById(R.id.btnSearchFriend);
        emptyPaymentText = findViewById(R.id.tvEmptyPayment);
        sendButton = findViewById(R.id.btnSend);
        userNameText = findViewById(R.id.tvUserName);
        userEmailText = findViewById(R.id.tvUserEmail);
        userPhoneText = findViewById(R.id.tvUserPhone);
        userDetailsLayout = findViewById(R.id.llUserDetails);
        profileImage = findViewById(R.id.ivProfileImage);

        countryCodeInput.setText(preferences.getCountryPhoneCode());
    }

    protected void setListeners() {
        sendButton.setOnClickListener(this);
        searchFriendButton.setOnClickListener(this);
        withdrawalCard.setOnClickListener(this);
        addWalletAmountButton.setOnClickListener(this);
        submitScratchCardButton.setOnClickListener(this);
        sendMoneyText.setOnClickListener(this);

        // A selected tab sets selectedGateway from its title, then tells the fragment at that
        // position to refresh its cards.
        paymentTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectGatewayByName(tab.getText().toString());

                Fragment fragment = paymentPagerAdapter.getFragment(tab.getPosition());
                if (fragment instanceof StripeCardsFragment) {
                    StripeCardsFragment cardsFragment = (StripeCardsFragment) fragment;
                    cardsFragment.notifyCardsChanged();
                } else if (fragment instanceof CardListFragment) {
                    CardListFragment cardListFragment = (CardListFragment) fragment;
                    cardListFragment.refreshAdapter();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        scratchCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats on each change: removes dashes, then adds a dash after every group of
                // four digits. Typing "12345" becomes "1234-5". When text shrinks, a trailing dash
                // is dropped. Deleting "9" from "1234-5678-9" gives "1234-5678", not "1234-5678-",
                // so the user can delete past a dash.
                if (!textWatcherBusy) {
                    textWatcherBusy = true;
                    String string = s.toString();
                    String str1 = string.replaceAll("[-]", "");
                    String regex = "(\\d{4})";
                    String str2 = str1.replaceAll(regex, "$0" + "-");
                    String cardDashNumber = str2;
                    if (before > count) {
                        if (cardDashNumber.endsWith("-".charAt(0) + "")) {
                            cardDashNumber = cardDashNumber.substring(0, cardDashNumber.length() - 1);
                        }
                    }
                    // setText fires this watcher again, which the busy flag absorbs; the cursor is
                    // then moved to the end, since the rewritten text may be longer or shorter.
                    scratchCardInput.setText(cardDashNumber);
                    scratchCardInput.setSelection(scratchCardInput.length());

                    textWatcherBusy = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nineteen characters is sixteen digits plus three dashes. Submit is enabled only
                // at that length and dimmed to 0.6 alpha otherwise. Any edit also hides the
                // previous scratch card result.
                if (scratchCardInput.getText().length() == 19) {
                    submitScratchCardButton.setEnabled(true);
                    submitScratchCardButton.setAlpha(1.0f);
                } else {
                    submitScratchCardButton.setAlpha(0.6f);
                    submitScratchCardButton.setEnabled(false);
                }

                if (scratchCardResultText.getVisibility() == View.VISIBLE) {
                    scratchCardResultText.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stripe reports its confirmation result here. Succeeded and RequiresCapture both send the
        // intent id to the server under the selected gateway, and every other status only clears
        // progress, with a toast for the known ones. selectedGateway must still be set.
        if (stripe != null) {
            stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(PaymentIntentResult result) {
                    AppUtils.dismissProgress();
                    PaymentIntent paymentIntent = result.getIntent();
                    StripeIntent.Status intentStatus = paymentIntent.getStatus();
                    if (intentStatus == StripeIntent.Status.Succeeded) {
                        payWithPaymentIntent(selectedGateway.getId(), paymentIntent.getId());
                    } else if (intentStatus == StripeIntent.Status.RequiresCapture) {
                        payWithPaymentIntent(selectedGateway.getId(), paymentIntent.getId());
                    } else if (intentStatus == StripeIntent.Status.Canceled) {
                        AppUtils.dismissProgress();
                        AppUtils.showToast(getString(R.string.error_payment_cancel), PaymentActivity.this);
                    } else if (intentStatus == StripeIntent.Status.Processing) {
                        AppUtils.dismissProgress();
                        AppUtils.showToast(getString(R.string.error_payment_processing), PaymentActivity.this);
                    } else if (intentStatus == StripeIntent.Status.RequiresPaymentMethod) {
                        AppUtils.dismissProgress();
                        AppUtils.showToast(getString(R.string.error_payment_auth), PaymentActivity.this);
                    } else if (intentStatus == StripeIntent.Status.RequiresAction ||
                            intentStatus == StripeIntent.Status.RequiresConfirmation) {
                        AppUtils.dismissProgress();
                        AppUtils.showToast(getString(R.string.error_payment_action), PaymentActivity.this);
                    } else {
                        AppUtils.dismissProgress();
                    }
                }

                @Override
                public void onError(Exception e) {
                    AppUtils.dismissProgress();
                    AppUtils.showToast(e.getMessage(), PaymentActivity.this);
                }
            });
        }
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Routes every view click registered in setListeners by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivWithdrawal) {
            openWithdrawal();
        } else if (id == R.id.tvAddWalletAmount) {
            showAddAmountDialog();
        } else if (id == R.id.btnSubmitScratchCard) {
            // The scratch card request is sent only while the button is enabled, which the text
            // watcher limits to a full nineteen-character code.
            if (submitScratchCardButton.isEnabled()) {
                submitScratchCard();
            }
        } else if (id == R.id.btnSearchFriend) {
            // An empty phone or one failing the length rule shows an error on the field and stops;
            // only a valid phone triggers the server search.
            hideKeyboard();
            if (phoneInput.getText().toString().trim().isEmpty()) {
                phoneInput.setError(getResources().getString(R.string.please_enter_phone_no));
                phoneInput.requestFocus();
            } else {
                if (!InputValidator.isValidPhoneLength(this, phoneInput.getText().toString())) {
                    phoneInput.requestFocus();

                    phoneInput.setError(InputValidator.phoneLengthMessage(this));
                    return;
                }
                searchUser();
            }
        } else if (id == R.id.btnSend) {
            // The typed amount must be present and not above walletBalance. With a balance of 50,
            // entering 60 shows an error, while 40 (and a valid phone) opens the confirm dialog
            // with 50 as its ceiling.
            if (!amountInput.getText().toString().trim().isEmpty()) {


                if (Double.parseDouble(amountInput.getText().toString().trim()) > walletBalance ||
                        Double.parseDouble(amountInput.getText().toString().trim()) > walletBalance) {
                    amountInput.setError(getResources().getString(R.string.msg_enter_valid_amount));
                    amountInput.requestFocus();
                } else {
                    if (!InputValidator.isValidPhoneLength(this, phoneInput.getText().toString())) {
                        AppUtils.showToast(InputValidator.phoneLengthMessage(this), this);
                        return;
                    } else {
                        showConfirmDialog(walletBalance);
                    }
                }
            } else {
                amountInput.setError(getResources().getString(R.string.msg_enter_valid_amount));
                amountInput.requestFocus();
            }

        }
    }

    private void onHistoryClick(View view) {
        openWalletTransactions();
    }

    /**
     * When Add Amount Dialog is dismissed
     * the soft keyboard is hidden again
     *
     * @param dialogInterface : parameter given by callback
     */
    private void onAddAmountDialogDismiss(DialogInterface dialogInterface) {
        // Switches the window's soft input mode to always hidden after the add-amount dialog
        // closes by any path.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Retry submit payment with the same parameters
     *
     * @param keyParam initial key parameter, that attached already
     */
    private void retryPayment(HashMap<String, Object> keyParam) {
        // Reposts the same map, which submitPayment fills again with current values before
        // sending.
        submitPayment(keyParam);
    }

    /**
     * Show Add Amount Dialog
     * this dialog is for adding the money in the wallet
     */
    private void showAddAmountDialog() {
        // Returns while a previous add-amount dialog is still showing, so repeated taps do not
        // stack dialogs.
        if (addAmountDialog != null && addAmountDialog.isShowing())
            return;

        // The amount is read from the dialog's second field. A positive number goes to
        // submitAmount and closes the dialog; anything else keeps it open with an error on that
        // field.
        addAmountDialog = new OtpVerificationDialog(this, getResources().getString(R.string.text_add_wallet_amount),
                "", getResources().getString(R.string.text_submit),
                "", getResources().getString(R.string.text_add_amount), false, 2, 2, false) {
            @Override
            protected void onResend() {

            }

            @Override
            public void onLeftButtonClick() {
                addAmountDialog.dismiss();
            }

            @Override
            public void onSubmit(CustomFontEditTextView otpInput, CustomFontEditTextView phoneEditText) {
                if (AppUtils.isPositiveNumber(phoneEditText.getText().toString())) {
                    submitAmount(phoneEditText.getText().toString());
                    dismiss();
                } else {
                    phoneEditText.setError(getResources().getString(R.string.msg_plz_enter_valid_amount));
                }
            }
        };

        addAmountDialog.show();
        // Attached after show, so any later dismiss, whether submit, the left button or cancel,
        // runs the keyboard-hiding handler.
        addAmountDialog.setOnDismissListener(this::onAddAmountDialogDismiss);
    }

    /**
     * Show Verify Payment dialog
     *
     * @param requiredParam required param of the gateway if any
     * @param reference     reference number
     */
    private void showRedirectDialog(String requiredParam, String reference) {
        // Opened when the server asks for a further parameter. The dialog's values go back through
        // submitPayment, which adds the identity, gateway and amount fields, so this can repeat
        // until the server stops asking.
        new VerifyPaymentDialog(this, requiredParam, reference) {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onSubmit(HashMap<String, Object> hashMap) {
                dismiss();
                submitPayment(hashMap);
            }
        }.show();
    }

    /**
     * Search friend as per the phone entered by Provider
     */
    private void searchUser() {
        AppUtils.showProgress(this, false);
        // Cleared before the request so a failed or unmatched search cannot leave an earlier user
        // to send money to.
        selectedUser = null;
        HashMap<String, Object> object = new HashMap<>();
        object.put("server_token", preferences.getServerToken());
        object.put("type", 8);
        object.put("user_id", preferences.getProviderId());
        object.put("phone", phoneInput.getText().toString().trim());
        object.put("country_phone_code", countryCodeInput.getText().toString().trim());
        ApiClient.getClient().create(ApiService.class).searchUserToSendMoney(object)
                .enqueue(new Callback<SearchSendUserResponse>() {
                    @Override
                    public void onFailure(Call<SearchSendUserResponse> call, Throwable t) {
                        Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<SearchSendUserResponse> call, Response<SearchSendUserResponse> response) {
                        // Progress is dismissed after the response is handled, whether or not
                        // checkResponse accepts it. On success the user's name, email, phone and
                        // image are shown, the image URL being the base URL plus the returned
                        // path.
                        if (apiManager.checkResponse(response)) {
                            if (response.body().getSuccess()) {
                                userDetailsLayout.setVisibility(View.VISIBLE);
                                selectedUser = response.body().getUserDetail();
                                countryCodeInput.setText(preferences.getCountryPhoneCode());
                                userNameText.setText(String.format("%s %s",
                                        selectedUser.getFirstName(),
                                        selectedUser.getLastName()));
                                userEmailText.setText(selectedUser.getEmail());
                                userPhoneText.setText(String.format("%s %s", selectedUser.getCountryPhoneCode(), selectedUser.getPhone()));
                                Glide.with(PaymentActivity.this).load(ApiConstants.IMAGE_BASE_URL + selectedUser.getImageUrl())
                                        .placeholder(R.drawable.ic_account)
                                        .override(200, 200).into(profileImage);
                                emptyPaymentText.setVisibility(View.GONE);
                            } else {
                                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                                userDetailsLayout.setVisibility(View.GONE);
                                emptyPaymentText.setVisibility(View.VISIBLE);
                            }
                        }
                        AppUtils.dismissProgress();
                    }
                });
    }

    /**
     * Add Amount into wallet using payment gateway selected here as per the
     * tab mode in the fragment
     *
     * @param amount amount to add in the wallet
     */
    private void submitAmount(String amount) {
        // Needs a selected gateway and a positive amount, then stores the amount and lets the
        // current tab's fragment continue. The casts rely on the selected tab holding the fragment
        // setupTabs added for that gateway id. Ids without a case only store amountToPay.
        if (selectedGateway != null) {
            if (AppUtils.isPositiveNumber(amount)) {
                amountToPay = Double.parseDouble(amount);

                switch (selectedGateway.getId()) {
                    case "613602def1d028b84bf85ae6":
                        ((CardListFragment) paymentPagerAdapter.getFragment(paymentTabs.getSelectedTabPosition())).checkSelectedCardAndPay();
                        break;
                    case "6389ff1f019fcf5a782f05cf":
                        ((StripeCardsFragment) paymentPagerAdapter.getFragment(paymentTabs.getSelectedTabPosition())).onContinueClick();
                        break;
                    case "0":
                        AppUtils.showToast(getResources().getString(R.string.msg_plz_select_other_payment_gateway), this);
                        break;
                }
            } else {
                AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid_amount), this);
            }
        } else {
            AppUtils.showToast(getResources().getString(R.string.text_select_payment_method), this);
        }
    }

    /**
     * Transfers an amount to the searched user.
     */
    private void sendMoney(double amount, String friendId) {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> object = new HashMap<>();
        object.put("server_token", preferences.getServerToken());
        object.put("type", 8);
        object.put("user_id", preferences.getProviderId());
        object.put("friend_id", friendId);
        object.put("amount", amount);
        ApiClient.getClient().create(ApiService.class).sendMoneyToFriend(object)
                .enqueue(new Callback<IsSuccessResponse>() {
                    @Override
                    public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                        Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
                        AppUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                        // On success the form and user details are reset, and the gateway list is
                        // reloaded so the balance and send section reflect the new balance.
                        if (apiManager.checkResponse(response)) {
                            IsSuccessResponse body = response.body();
                            // Throws if an accepted response has no body, instead of failing later
                            // on a null dereference.
                            Objects.requireNonNull(body);
                            if (body.isSuccess()) {
                                AppUtils.showMessage(body.getStatusPhrase(), PaymentActivity.this);
                                AppUtils.showMessage(getString(R.string.send_successfully), PaymentActivity.this);
                                amountInput.setText("");
                                phoneInput.setText("");
                                amountInput.setHint(R.string.text_amount);
                                phoneInput.setHint(R.string.text_phone);
                                userDetailsLayout.setVisibility(View.GONE);
                                selectedUser = null;
                                loadPaymentGateways();
                            } else {
                                AppUtils.handleError(body.getErrorCode(),
                                        body.getStatusPhrase(), PaymentActivity.this);
                            }
                        } else if (response.body() != null) {
                            AppUtils.handleError(response.body().getErrorCode(),
                                    response.body().getStatusPhrase(), PaymentActivity.this);
                        }
                        AppUtils.dismissProgress();
                    }
                });
    }

    /**
     * Submit payment with the parameters required by the selected gateway
     *
     * @param keyParam key parameters attached
     */
    private void submitPayment(HashMap<String, Object> keyParam) {
        // Adds identity, selected gateway and amountToPay into the caller's map, changing it in
        // place; the retry path passes the same map, so these keys are simply overwritten.
        keyParam.put("user_id", preferences.getProviderId());
        keyParam.put("server_token", preferences.getServerToken());
        keyParam.put("type", 8);
        keyParam.put("payment_id", selectedGateway.getId());
        keyParam.put("amount", amountToPay);

        AppUtils.showProgress(this, false);
        Call<PaymentResponse> call = ApiClient.getClient().create(ApiService.class).getPaystackRequiredDetail(keyParam);

        Callback<PaymentResponse> callback = new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // On failure the message shown is chosen in order: the error field, then the error
                // message, then the status phrase through handleError. A required parameter in the
                // response opens the verify dialog instead.
                if (ResponseParser.getInstance().checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        AppUtils.dismissProgress();
                        updateWalletAmount(response.body().getWallet(), response.body().getWalletCurrencyCode());
                        AppUtils.showMessage(response.body().getStatusPhrase(), PaymentActivity.this);
                    } else {
                        if (TextUtils.isEmpty(response.body().getRequiredParam())) {
                            if (!TextUtils.isEmpty(response.body().getError())) {
                                AppUtils.showToast(response.body().getError(), PaymentActivity.this);
                            } else if (!TextUtils.isEmpty(response.body().getErrorMessage())) {
                                AppUtils.showToast(response.body().getErrorMessage(), PaymentActivity.this);
                            } else
                                AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                        } else {
                            showRedirectDialog(response.body().getRequiredParam(), response.body().getReference());
                        }
                    }
                }
            }
        };

        RetryCallback<PaymentResponse> retryCallback = new RetryCallback<PaymentResponse>(call, this, callback, () -> retryPayment(keyParam));
        retryCallback.enqueue();
    }

    /**
     * Select Payment Gateway As per the name of the gateway
     *
     * @param paymentName name of the payment method
     */
    private void selectGatewayByName(String paymentName) {
        // Compares the tab title with each gateway name; the first match wins, and an unmatched
        // title leaves the previous selection and tag unchanged.
        for (PaymentGateway gateway : paymentGateways) {
            if (TextUtils.equals(gateway.getName(), paymentName)) {
                selectedGateway = gateway;
                paymentTagText.setVisibility(View.VISIBLE);
                paymentTagText.setText(gateway.getName());
                return;
            }
        }
    }

    /**
     * Update the wallet amount
     *
     * @param walletAmount wallet amount of the provider
     */
    private void updateWalletAmount(double walletAmount, String walletCurrencyCode) {
        // Shows the formatted amount followed by the currency code, and keeps both for the scratch
        // card request and the send-money checks.
        walletAmountText.setText(String.format("%s %s", apiManager.priceFormat.format(walletAmount), walletCurrencyCode));
        // Kept for the scratch card requests, which send it.
        this.walletCurrencyCode = walletCurrencyCode;
        walletBalance = walletAmount;
    }


    /**
     * The given amount is the balance ceiling when the dialog opens. Confirming closes the dialog,
     * then rechecks the amount against that ceiling, then the phone length, a found user and a
     * positive value before sending. With a ceiling of 50, entering 0 passes the ceiling but gets
     * the valid-amount toast.
     */
    private void showConfirmDialog(final Double amount) {
        confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm_money);
        AppCompatImageView imageView = confirmDialog.findViewById(R.id.btnNegative);
        CustomFontButton submitId = confirmDialog.findViewById(R.id.btnSend);

        submitId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();

                if (Double.parseDouble(amountInput.getText().toString().trim()) <= amount) {

                    if (!InputValidator.isValidPhoneLength(PaymentActivity.this, phoneInput.getText().toString())) {
                        AppUtils.showToast(InputValidator.phoneLengthMessage(PaymentActivity.this), PaymentActivity.this);
                        return;
                    }
                    if (selectedUser == null) {
                        AppUtils.showToast(getResources().getString(R.string.please_enter_phone_no), PaymentActivity.this);
                        return;
                    }
                    if (Double.parseDouble(amountInput.getText().toString().trim()) > 0) {
                        sendMoney(Double.parseDouble(amountInput.getText().toString().trim()), selectedUser.getId());
                    } else {
                        AppUtils.showToast(getResources().getString(R.string.msg_plz_enter_valid_amount), PaymentActivity.this);
                    }
                } else {
                    amountInput.setError(getResources().getString(R.string.msg_enter_valid_amount));
                    amountInput.requestFocus();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        // The window is stretched to full width with a transparent background so the dialog
        // layout's own shape is what shows.
        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        confirmDialog.getWindow().setAttributes(lp);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
    }

    /**
     * show result of the scratch card submit
     *
     * @param isSuccess status of the scratch card submission status
     */
    private void showScratchCardResult(boolean isSuccess) {
        // Success shows green text, and after 3000 ms hides it and empties the input, which also
        // disables submit through the watcher. Failure shows red text that stays until the next
        // edit hides it.
        scratchCardResultText.setVisibility(View.VISIBLE);
        if (isSuccess) {
            scratchCardResultText.setTextColor(getResources().getColor(R.color.color_green));
            scratchCardResultText.setText(getString(R.string.success_scratch_card));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scratchCardResultText.setVisibility(View.GONE);
                    scratchCardInput.setText("");
                }
            }, 3000);
        } else {
            scratchCardResultText.setTextColor(getResources().getColor(R.color.color_red));
            scratchCardResultText.setText(getString(R.string.wrong_scratch_card));
        }
    }

    /**
     * Makes a request to pay for the payment with intent id
     * <p>
     * When this step executed, payment gateway payment is successful
     *
     * @param paymentId       id of the payment
     * @param paymentIntentId id of the payment intent
     */
    public void payWithPaymentIntent(String paymentId, String paymentIntentId) {
        // Reports a confirmed Stripe intent to the server, which credits amountToPay, sent as
        // "wallet", and returns the new balance. selectedCard must be set here, or reading its
        // last four digits fails.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("server_token", preferences.getServerToken());
        hashMap.put("user_id", preferences.getProviderId());
        hashMap.put("type", 8);
        hashMap.put("payment_id", paymentId);
        hashMap.put("payment_intent_id", paymentIntentId);
        hashMap.put("last_four", selectedCard.getLastFour());
        hashMap.put("wallet", amountToPay);

        AppUtils.showProgress(this, false);

        Call<WalletResponse> call = ApiClient.getClient().create(ApiService.class).addWalletAmount(hashMap);

        Callback<WalletResponse> callback = new Callback<WalletResponse>() {
            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                Logger.logThrowable(TAG, t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    if (response.body().isSuccess()) {
                        walletCurrencyCode = response.body().getWalletCurrencyCode();
                        updateWalletAmount(response.body().getWallet(), response.body().getWalletCurrencyCode());
                        AppUtils.showMessage(response.body().getStatusPhrase(), PaymentActivity.this);
                    } else {
                        AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                    }
                }
            }
        };

        // The retry goes through confirmWalletPayment, which rebuilds this request from the same
        // ids and the current amount and card.
        RetryCallback<WalletResponse> retryCallback = new RetryCallback<WalletResponse>(call, this, callback, () -> confirmWalletPayment(paymentId, paymentIntentId));
        retryCallback.enqueue();
    }

    /**
     * Submits the scratch card which entered by Provider
     */
    public void submitScratchCard() {
        // Dashes are stripped so the server receives only the sixteen digits. A retry rereads the
        // field, so it sends whatever the input holds at that moment.
        AppUtils.showProgress(this, false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", preferences.getProviderId());
        param.put("server_token", preferences.getServerToken());
        param.put("type", 8);
        param.put("wallet_currency_code", walletCurrencyCode);
        param.put("card_number", scratchCardInput.getText().toString().trim().replaceAll("-", ""));

        Call<ScratchCardResponse> call = ApiClient.getClient().create(ApiService.class).useScratchCard(param);

        Callback<ScratchCardResponse> callback = new Callback<ScratchCardResponse>() {
            @Override
            public void onFailure(Call<ScratchCardResponse> call, Throwable t) {
                Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
                AppUtils.dismissProgress();
            }

            @Override
            public void onResponse(Call<ScratchCardResponse> call, Response<ScratchCardResponse> response) {
                AppUtils.dismissProgress();

                // Any accepted response that is not a success shows the red wrong-card result;
                // only success updates the balance first.
                if (apiManager.checkResponse(response)) {
                    AppUtils.dismissProgress();
                    boolean isSuccessMsg = false;
                    if (response.body().isSuccess()) {
                        updateWalletAmount(response.body().getWallet(), response.body().getWalletCurrencyCode());
                        AppUtils.showMessage(response.body().getStatusPhrase(), PaymentActivity.this);
                        isSuccessMsg = true;
                    }

                    showScratchCardResult(isSuccessMsg);
                }
            }
        };

        RetryCallback<ScratchCardResponse> retryCallback = new RetryCallback<ScratchCardResponse>(call, this, callback, this::submitScratchCard);
        retryCallback.enqueue();
    }

    /**
     * Asks the server to start a wallet top-up with the selected gateway and amountToPay.
     */
    public void submitGatewayPayment() {
        AppUtils.showProgress(this, false);
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 8);
        param.put("user_id", preferences.getProviderId());
        param.put("server_token", preferences.getServerToken());
        param.put("payment_id", selectedGateway.getId());
        param.put("amount", amountToPay);

        Call<PaymentResponse> call = ApiClient.getClient().create(ApiService.class).getStripePaymentIntentWallet(param);
        Callback<PaymentResponse> callback = new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                AppUtils.dismissProgress();
                Logger.logThrowable(PaymentActivity.class.getSimpleName(), t);
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (apiManager.checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // For the Stripe id, the returned payment method and client secret are
                        // confirmed by the SDK. Progress stays up until onActivityResult handles
                        // the outcome and calls payWithPaymentIntent. The card-list id is credited
                        // directly in this response.
                        if (selectedGateway.getId().equals("6389ff1f019fcf5a782f05cf")) {
                            ConfirmPaymentIntentParams params = ConfirmPaymentIntentParams.createWithPaymentMethodId(response.body().getPaymentMethod(), response.body().getClientSecret());
                            stripe.confirmPayment(PaymentActivity.this, params);
                        } else if (selectedGateway.getId().equals("613602def1d028b84bf85ae6")) {
                            AppUtils.dismissProgress();
                            updateWalletAmount(response.body().getWallet(), response.body().getWalletCurrencyCode());
                            AppUtils.showMessage(response.body().getStatusPhrase(), PaymentActivity.this);
                        } else {
                            AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                        }
                    } else {
                        AppUtils.dismissProgress();
                        // A required parameter opens the verify dialog, which continues through
                        // submitPayment. Otherwise the error field is shown, or the status phrase
                        // through handleError.
                        if (!TextUtils.isEmpty(response.body().getRequiredParam())) {
                            showRedirectDialog(response.body().getRequiredParam(), response.body().getReference());
                        } else if (!TextUtils.isEmpty(response.body().getError())) {
                            AppUtils.showToast(response.body().getError(), PaymentActivity.this);
                        } else {

                            AppUtils.handleError(response.body().getErrorCode(), response.body().getStatusPhrase(), PaymentActivity.this);
                        }
                    }
                }
            }
        };

        // The retry reruns this method, reading selectedGateway and amountToPay again at that
        // time.
        RetryCallback<PaymentResponse> retryCallback = new RetryCallback<PaymentResponse>(call, this, callback, this::submitGatewayPayment);
        retryCallback.enqueue();
    }

}
