package jobs.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.AvailabilityActivity;
import com.galvofen.BankDetailActivity;
import com.galvofen.EarningActivity;
import com.galvofen.FavouriteAddressActivity;
import com.galvofen.HistoryActivity;
import com.galvofen.HistoryDetailActivity;
import com.galvofen.HomeActivity;
import com.galvofen.NotificationActivity;
import com.galvofen.NotificationDetailsActivity;
import com.galvofen.PayCashActivity;
import com.galvofen.PayStackPaymentActivity;
import com.galvofen.PaymentActivity;
import com.galvofen.PickLocationActivity;
import com.galvofen.WalletDetailActivity;
import com.galvofen.WalletTransactionActivity;
import com.galvofen.WalletTransactionDetailActivity;
import com.galvofen.WithdrawalActivity;
import com.galvofen.service.FcmMessagingService;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.queencar2.driver.R;
import com.stripe.android.Stripe;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ConfirmationDialog;
import app.dialog.VerifyPaymentDialog;
import backend.Backend;
import start.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet jobs (wallet, cards, withdrawal, earnings, history, notifications, addresses, store hours) from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServicesOnDevice.class)
public class WalletJobsTest {
    static final String PHONE = "791234567";
    static String url, id, token;

    // ---------------------------------------------------------------- shared setup

    /** Starts the app and signs in, through the welcome, login and code screens, a partner the admin has approved. */
    static HomeActivity signIn() {
        return signIn(() -> { });
    }

    /** As signIn, with what the partner did before this sign-in (deliveries, ...). */
    static HomeActivity signIn(Runnable before) {
        url = AppHost.server();
        Stripe.setTestOutcome(StripeIntent.Status.Canceled);
        id = AppHost.approvedPartner(url, PHONE, "Sami");
        token = (String) Backend.find(id).get("server_token");
        before.run();
        HomeActivity home = AppHost.signInByPhone(PHONE);
        token = (String) Backend.find(id).get("server_token");
        return home;
    }

    static Map<String, Object> with(Map<String, Object> base, Object... pairs) {
        Map<String, Object> m = new HashMap<>(base);
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** What the admin, a customer or another device does at the backend: a JSON call, or a multipart one with a small image. */
    static Map<String, Object> post(String path, Map<String, Object> body, String imagePart) {
        return AppHost.post(url, path, body, imagePart);
    }

    /** Picks an item of the home drawer, as the partner does; returns the screen it opens. */
    static <T extends Activity> T fromDrawer(HomeActivity home, int item, Class<T> type) {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.START, false);
        settle();
        tapRow(home.findViewById(R.id.rcvDrawer), item, false);
        drawer.closeDrawer(Gravity.START, false); // the close animation the tap starts, run to its end
        return AppHost.open(type);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The screen of this class that the app has just started for a result (waits for it; the newest comes first). */
    static Intent startedForResult(Activity host, Class<? extends Activity> screen) {
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(host);
        AppHost.runUntil(() -> shadow.peekNextStartedActivityForResult() != null
                && shadow.peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(screen.getName()));
        return shadow.getNextStartedActivityForResult().intent;
    }

    static void settle() {
        AppHost.settle(300);
    }

    /** A view of a screen, a dialog or a view. */
    static <V extends View> V find(Object screen, int viewId) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(viewId)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(viewId) : ((View) screen).findViewById(viewId);
    }

    static void type(Object screen, int viewId, String text) {
        ((TextView) find(screen, viewId)).setText(text);
    }

    /** Taps a list row: as a finger does for the app's touch listeners, or as a click on the row. */
    static void tapRow(RecyclerView list, int position, boolean touch) {
        list.scrollToPosition(position);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (!touch) {
            row.performClick();
        } else {
            float x = row.getLeft() + 5, y = row.getTop() + 5;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
    }

    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    static List<String> texts(Activity screen) {
        return AppHost.visibleTexts(screen);
    }

    // ---------------------------------------------------------------- jobs

    static final String STRIPE = "6389ff1f019fcf5a782f05cf", PAYSTACK = "613602def1d028b84bf85ae6";

    /** A card the partner added earlier at the gateway. */
    static void addCard(String gateway, String lastFour) {
        post("api/user/add_card", Map.of("user_id", id, "server_token", token, "payment_id", gateway, "last_four", lastFour,
                "payment_method", "pm_" + lastFour, "card_type", "Visa", "name", "Sami Haddad"), null);
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    static void click(Object screen, int viewId) {
        find(screen, viewId).performClick();
        settle();
    }

    static void addMoney(PaymentActivity wallet, String amount) {
        click(wallet, R.id.tvAddWalletAmount);
        type(dialog(), R.id.etDialogEditTextTwo, amount);
        click(dialog(), R.id.btnDialogAlertRight);
    }

    @Test
    public void wallet() throws Exception {
        HomeActivity home = signIn();
        AppHost.approvedPartner(url, "792222222", "Rami");
        addCard(STRIPE, "4242");
        addCard(PAYSTACK, "1111");
        PaymentActivity wallet = fromDrawer(home, 1, PaymentActivity.class);
        AppHost.runUntil(() -> texts(wallet).contains("0.00 JOD"));
        assertTrue(texts(wallet).containsAll(List.of("Stripe", "Paystack")));
        int selectedText = ((TabLayout) wallet.findViewById(R.id.paymentTabsLayout)).getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        assertTrue(selectedText != app.core.ThemeUtils.accentColor); // the selected tab's word reads on its accent fill
        AppHost.runUntil(() -> !rows(fragment(wallet, app.dashboard.StripeCardsFragment.class).getView()).isEmpty()
                && !rows(fragment(wallet, app.dashboard.CardListFragment.class).getView()).isEmpty());
        // Stripe: its stand-in answers unpaid
        addMoney(wallet, "20");
        Intent relay = startedForResult(wallet, PaymentRelayActivity.class);
        Shadows.shadowOf(wallet).receiveResult(relay, Activity.RESULT_OK, relay);
        assertEquals(wallet.getString(R.string.error_payment_cancel), ShadowToast.getTextOfLatestToast());
        // PayStack asks for the card's PIN; the gateway confirms the payment
        ((TabLayout) wallet.findViewById(R.id.paymentTabsLayout)).getTabAt(1).select();
        addMoney(wallet, "20");
        AppHost.runUntil(() -> dialog() instanceof VerifyPaymentDialog);
        java.lang.reflect.Field reference = VerifyPaymentDialog.class.getDeclaredField("reference");
        reference.setAccessible(true);
        Backend.confirmPaymentIntent((String) reference.get(dialog()));
        type(dialog(), R.id.etPin, "1234");
        click(dialog(), R.id.btnDialogAlertRight);
        AppHost.runUntil(() -> text(wallet, R.id.tvWalletAmount).equals("20.00 JOD"));
        assertEquals("20.00 JOD", text(wallet, R.id.tvWalletAmount));
        // scratch card
        type(wallet, R.id.scratchCardInput2, Backend.addScratchCard(5, "JOD"));
        click(wallet, R.id.btnSubmitScratchCard);
        AppHost.runUntil(() -> text(wallet, R.id.tvWalletAmount).equals("25.00 JOD"));
        assertEquals(wallet.getString(R.string.success_scratch_card), text(wallet, R.id.scratchCardTitle));
        // send money to another partner
        type(wallet, R.id.etContactNumber, "792222222");
        click(wallet, R.id.btnSearchFriend);
        AppHost.runUntil(() -> text(wallet, R.id.tvUserName).equals("Rami Haddad"));
        type(wallet, R.id.etMoney, "10");
        click(wallet, R.id.btnSend);
        click(dialog(), R.id.btnSend);
        AppHost.runUntil(() -> text(wallet, R.id.tvWalletAmount).equals("15.00 JOD"));
        assertEquals("15.00 JOD", text(wallet, R.id.tvWalletAmount));
    }

    /** Adds a card in the Stripe tab's sheet; the gateway confirms the setup. */
    static void addStripeCard(PaymentActivity wallet, View tab, String number) {
        tab.findViewById(R.id.tvAddCard).performClick();
        type(dialog(), R.id.etCardHolderName, "Sami Haddad");
        CardMultilineWidget card = dialog().findViewById(R.id.stripeCard);
        card.setCardNumber(number);
        card.setExpiryDate(12, 2030);
        card.setCvcCode("123");
        click(dialog(), R.id.btnDialogAlertRight);
        Intent relay = startedForResult(wallet, PaymentRelayActivity.class);
        Shadows.shadowOf(wallet).receiveResult(relay, Activity.RESULT_OK, relay);
        settle();
    }

    static List<String> rows(View tab) {
        return rows(tab.findViewById(R.id.rcvStripCards), R.id.tvCardNumber);
    }

    /** A list's rows as shown: each row's text, and " default" where its tick shows. */
    static List<String> rows(RecyclerView list, int textId) {
        return rows(list, textId, R.id.ivSelected);
    }

    static List<String> rows(RecyclerView list, int textId, int tickId) {
        layout(list);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(textId)).getText()
                    + (row.findViewById(tickId) != null && row.findViewById(tickId).getVisibility() == View.VISIBLE ? " default" : ""));
        }
        return rows;
    }

    @Test
    public void cards() {
        HomeActivity home = signIn();
        PaymentActivity wallet = fromDrawer(home, 1, PaymentActivity.class);
        AppHost.runUntil(() -> texts(wallet).contains("Paystack"));
        View stripe = fragment(wallet, app.dashboard.StripeCardsFragment.class).getView();
        Stripe.setTestOutcome(StripeIntent.Status.Succeeded);
        addStripeCard(wallet, stripe, "4242424242424242");
        addStripeCard(wallet, stripe, "5555555555554444");
        ((RecyclerView) stripe.findViewById(R.id.rcvStripCards)).getChildAt(1).findViewById(R.id.llCard).performClick();
        settle();
        assertEquals(List.of("****4242", "****4444 default"), rows(stripe));
        ((RecyclerView) stripe.findViewById(R.id.rcvStripCards)).getChildAt(1).findViewById(R.id.ivDeleteCard).performClick();
        click(dialog(), R.id.btnDialogAlertRight);
        assertEquals(List.of("****4242 default"), rows(stripe));
        // PayStack: its authorization page adds the card
        ((TabLayout) wallet.findViewById(R.id.paymentTabsLayout)).getTabAt(1).select();
        View paystack = fragment(wallet, app.dashboard.CardListFragment.class).getView();
        paystack.findViewById(R.id.tvAddCard).performClick();
        Intent page = startedForResult(wallet, PayStackPaymentActivity.class);
        PayStackPaymentActivity authorize = Robolectric.buildActivity(PayStackPaymentActivity.class, page).setup().get();
        WebView web = authorize.findViewById(R.id.webView);
        assertEquals(page.getStringExtra("authorization_url"), Shadows.shadowOf(web).getLastLoadedUrl());
        addCard(PAYSTACK, "1111");
        WebResourceRequest callback = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (o, m, a) -> Uri.parse("https://shop.example/paid"));
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
        Shadows.shadowOf(wallet).receiveResult(page, Shadows.shadowOf(authorize).getResultCode(), null);
        AppHost.runUntil(() -> rows(paystack).equals(List.of("****1111 default")));
        assertEquals(List.of("****1111 default"), rows(paystack));
    }

    /** Money the partner already has in the wallet (a scratch card used earlier). */
    static void fund(double amount) {
        post("api/user/user_use_scratch", Map.of("user_id", id, "server_token", token, "card_number", Backend.addScratchCard(amount, "JOD")), null);
    }

    /** Fills the bank account sheet (the Stripe form, with its three ID photos from the gallery) and saves it with the password. */
    static void addBankAccount(androidx.fragment.app.FragmentActivity host) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        List<androidx.fragment.app.Fragment> fragments = host.getSupportFragmentManager().getFragments();
        View sheet = fragments.get(fragments.size() - 1).getView();
        type(sheet, R.id.etAccountHolderName, "Sami Haddad");
        type(sheet, R.id.etBankAccountNumber, "000123456789");
        type(sheet, R.id.etRoutingNumber, "110000000");
        type(sheet, R.id.etPersonalIdNumber, "9901");
        type(sheet, R.id.etAddress, "Rainbow St");
        type(sheet, R.id.etState, "Amman");
        type(sheet, R.id.etPostalCode, "11118");
        sheet.findViewById(R.id.tvDob).performClick();
        ((android.app.DatePickerDialog) dialog()).updateDate(1990, 0, 1);
        ((android.app.DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        for (int image : new int[]{R.id.ivFrontDocumentImage, R.id.ivBackDocumentImage, R.id.ivAdditionDocumentImage}) {
            sheet.findViewById(image).performClick();
            click(dialog(), R.id.tvGallery);
            Intent pick = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        sheet.findViewById(R.id.btnSave).performClick();
        type(dialog(), R.id.etDialogEditTextTwo, "secret");
        find(dialog(), R.id.btnDialogAlertRight).performClick();
    }

    @Test
    public void withdrawal() throws Exception {
        HomeActivity home = signIn();
        fund(30);
        PaymentActivity wallet = fromDrawer(home, 1, PaymentActivity.class);
        AppHost.runUntil(() -> text(wallet, R.id.tvWalletAmount).equals("30.00 JOD"));
        click(wallet, R.id.ivWithdrawal);
        WithdrawalActivity withdrawal = AppHost.open(WithdrawalActivity.class);
        AppHost.runUntil(() -> !withdrawal.findViewById(R.id.spinnerBank).isShown());
        click(withdrawal, R.id.tvAddBankAccount);
        addBankAccount(withdrawal);
        // the screen is turned while the account is saved
        AppHost.last().recreate();
        WithdrawalActivity turned = (WithdrawalActivity) AppHost.last().get();
        AppHost.runUntil(() -> ((android.widget.Spinner) turned.findViewById(R.id.spinnerBank)).getCount() > 0);
        type(turned, R.id.etAmount, "12.5");
        type(turned, R.id.etDescription, "Week 3");
        click(turned, R.id.btnWithdrawal);
        AppHost.runUntil(turned::isFinishing);
        assertEquals(17.5, (double) Backend.find(id).get("wallet"), 0.001);
    }

    @Test
    public void bankDetails() throws Exception {
        HomeActivity home = signIn();
        Activity user = fromDrawer(home, 10, com.galvofen.UserActivity.class);
        tapRow(user.findViewById(R.id.rcvUserMenu), 3, true);
        BankDetailActivity banks = AppHost.open(BankDetailActivity.class);
        AppHost.runUntil(() -> banks.findViewById(R.id.llEmpty).isShown());
        for (int i = 0; i < 2; i++) {
            click(banks, R.id.floatingBtnAddBankDetail);
            addBankAccount(banks);
        }
        RecyclerView list = banks.findViewById(R.id.rcvBankDetail);
        AppHost.runUntil(() -> rows(list, R.id.tvAccountHolderName).size() == 2);
        assertEquals(List.of("Sami Haddad default", "Sami Haddad"), rows(list, R.id.tvAccountHolderName));
        tapRow(list, 1, false);
        assertEquals(List.of("Sami Haddad", "Sami Haddad default"), rows(list, R.id.tvAccountHolderName));
        list.getChildAt(0).findViewById(R.id.ivDeleteBankDetail).performClick();
        type(dialog(), R.id.etDialogEditTextTwo, "secret");
        click(dialog(), R.id.btnDialogAlertRight);
        assertEquals(List.of("Sami Haddad default"), rows(list, R.id.tvAccountHolderName));
    }

    /** A delivery the partner made: offered, accepted, walked through its steps and completed. */
    static String deliver(boolean cash) {
        Map<String, Object> me = Map.of("provider_id", id, "server_token", token);
        post("api/provider/change_status", with(me, "is_online", true, "is_active_for_job", true), null);
        String order = Backend.offerOrder(id, "Burger Hub", 31.95, 35.91, "Lina Saleh", 31.99, 35.95, 8.0, cash);
        for (int step : new int[]{11, 13, 15, 17, 19, 21, 25})
            post("api/provider/change_request_status", with(me, "request_id", order, "delivery_status", step), null);
        post("api/provider/complete_request", with(me, "request_id", order), null);
        post("api/provider/change_status", with(me, "is_online", false), null);
        return order;
    }

    @Test
    public void payCash() {
        HomeActivity home = signIn(() -> deliver(true));
        AppHost.runUntil(() -> dialog() instanceof ConfirmationDialog && dialog().isShowing());
        assertEquals(home.getString(R.string.txt_wallet_warning), ((TextView) dialog().findViewById(R.id.tvDialogAlertTitle)).getText().toString());
        click(dialog(), R.id.btnDialogAlertRight);
        PayCashActivity cash = AppHost.open(PayCashActivity.class);
        RecyclerView banks = cash.findViewById(R.id.recBanks);
        AppHost.runUntil(() -> banks.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Arab Bank", "0118-204731-500"), texts(cash).subList(texts(cash).size() - 2, texts(cash).size()));
        tapRow(banks, 0, false);
        Uri whatsapp = Shadows.shadowOf(cash).getNextStartedActivity().getData();
        assertEquals("api.whatsapp.com", whatsapp.getHost());
        assertTrue(whatsapp.getQueryParameter("text").contains("Driver id : " + id));
    }

    static String money(String order, String key) {
        Map<?, ?> payment = (Map<?, ?>) Backend.find(order).get("order_payment");
        return String.format(java.util.Locale.US, "JD%.2f", ((Number) payment.get(key)).doubleValue());
    }

    @Test
    public void earnings() {
        String[] order = new String[1];
        HomeActivity home = signIn(() -> order[0] = deliver(false));
        EarningActivity earning = fromDrawer(home, 6, EarningActivity.class);
        View daily = earning.pagerAdapter.getItem(0).getView(), weekly = earning.pagerAdapter.getItem(1).getView();
        AppHost.runUntil(() -> ((TextView) daily.findViewById(R.id.tvOrderTotal)).length() > 0);
        String today = ((TextView) daily.findViewById(R.id.tvOrderDate)).getText().toString();
        assertEquals(money(order[0], "total_provider_income"), ((TextView) daily.findViewById(R.id.tvOrderTotal)).getText().toString());
        List<String> shown = texts(earning);
        assertEquals("1", shown.get(shown.indexOf("Completed order") + 1));
        // another day
        daily.findViewById(R.id.tvOrderDate).performClick();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        ((android.app.DatePickerDialog) dialog()).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.app.DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("JD0.00", ((TextView) daily.findViewById(R.id.tvOrderTotal)).getText().toString());
        // the week's chart: a bar opens its day
        earning.viewPager.setCurrentItem(1);
        BarChart chart = weekly.findViewById(R.id.barChart);
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        chart.highlightValue(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1, 0);
        settle();
        assertEquals(0, earning.viewPager.getCurrentItem());
        assertEquals(today, ((TextView) daily.findViewById(R.id.tvOrderDate)).getText().toString());
        assertEquals(money(order[0], "total_provider_income"), ((TextView) daily.findViewById(R.id.tvOrderTotal)).getText().toString());
        // an earlier week
        weekly.findViewById(R.id.tvOrderDate).performClick();
        Dialog weeks = dialog();
        tapRow(weeks.findViewById(R.id.rcvCalender), 2, true);
        click(weeks, R.id.btnPositive);
        assertEquals("JD0.00", ((TextView) weekly.findViewById(R.id.tvOrderTotal)).getText().toString());
    }

    static void pickDate(int daysAgo) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        ((android.app.DatePickerDialog) dialog()).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.app.DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void history() {
        String[] order = new String[1];
        HomeActivity home = signIn(() -> order[0] = deliver(false));
        HistoryActivity history = fromDrawer(home, 4, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rcvOrderHistory);
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Object number = Backend.find(order[0]).get("order_unique_id");
        assertTrue(texts(history).contains(history.getString(R.string.text_order_number) + " #" + number));
        // filter: yesterday only
        click(history, R.id.ivToolbarRightIcon);
        Dialog filter = dialog();
        click(filter, R.id.tvFromDate);
        pickDate(1);
        click(filter, R.id.tvToDate);
        pickDate(1);
        click(filter, R.id.tvHistoryApply);
        AppHost.runUntil(() -> history.findViewById(R.id.ivEmpty).isShown());
        assertTrue(history.findViewById(R.id.ivEmpty).isShown());
        click(history, R.id.ivToolbarRightIcon);
        click(dialog(), R.id.tvHistoryReset);
        AppHost.runUntil(() -> list.isShown());
        // the order's detail, and feedback to the customer
        tapRow(list, 1, false);
        HistoryDetailActivity detail = AppHost.open(HistoryDetailActivity.class);
        String title = history.getString(R.string.text_order_number) + " #" + number;
        AppHost.runUntil(() -> texts(detail).contains(title));
        assertTrue(texts(detail).contains(title));
        click(detail, R.id.tvRateUser);
        View sheet = fragment(detail, app.dashboard.FeedbackBottomSheet.class).getView();
        ((android.widget.RatingBar) sheet.findViewById(R.id.ratingBarFeedback)).setRating(4);
        sheet.findViewById(R.id.btnSubmitFeedback).performClick();
        AppHost.runUntil(() -> !detail.findViewById(R.id.tvRateUser).isShown());
        assertEquals(true, Backend.find(order[0]).get("is_user_rated"));
        // the store's rating, with the screen turned while it is sent
        click(detail, R.id.tvRateStore);
        sheet = fragment(detail, app.dashboard.FeedbackBottomSheet.class).getView();
        ((android.widget.RatingBar) sheet.findViewById(R.id.ratingBarFeedback)).setRating(5);
        sheet.findViewById(R.id.btnSubmitFeedback).performClick();
        AppHost.last().recreate();
        AppHost.runUntil(() -> Boolean.TRUE.equals(Backend.find(order[0]).get("is_store_rated")));
        settle();
        assertEquals(true, Backend.find(order[0]).get("is_store_rated"));
    }

    @Test
    public void notifications() {
        String[] sent = new String[2];
        HomeActivity home = signIn(() -> {
            sent[0] = Backend.notifyProviders(id, "Weekend bonus", "Details at https://example.com/bonus", false);
            sent[1] = Backend.notifyProviders(null, "How to deliver", "Watch it", false, "uploads/howto.mp4", 2);
        });
        // an order notification comes by push and is stored
        Intent push = new Intent().putExtra("message", "2035").putExtra("status_phrase", "The store cancelled order #7");
        Robolectric.buildService(FcmMessagingService.class, push).create().startCommand(0, 1);
        NotificationActivity screen = fromDrawer(home, 2, NotificationActivity.class);
        AppHost.runUntil(() -> texts(screen).contains("The store cancelled order #7"));
        assertTrue(texts(screen).contains("The store cancelled order #7"));
        // the admin's notifications, grouped by day
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.notificationViewpager)).setCurrentItem(1);
        AppHost.runUntil(() -> texts(screen).contains("Weekend bonus"));
        List<String> shown = texts(screen);
        assertEquals(screen.getString(R.string.text_today), shown.get(shown.indexOf("Weekend bonus") < shown.indexOf("How to deliver")
                ? shown.indexOf("Weekend bonus") - 1 : shown.indexOf("How to deliver") - 1));
        // a notification's detail: its link, its video, and the read receipt
        RecyclerView mass = fragment(screen, app.dashboard.MassNotificationFragment.class).getView().findViewById(R.id.rcvOrderNotification);
        NotificationDetailsActivity bonus = openNotification(mass, "Weekend bonus");
        AppHost.runUntil(() -> ((List<?>) Backend.find(id).get("notification_list")).contains(sent[0]));
        assertTrue(((List<?>) Backend.find(id).get("notification_list")).contains(sent[0]));
        TextView content = bonus.findViewById(R.id.tvNotificationContent);
        ((android.text.Spanned) content.getText()).getSpans(0, content.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        assertEquals(bonus.getString(R.string.msg_no_installed_application), ShadowToast.getTextOfLatestToast());
        NotificationDetailsActivity video = openNotification(mass, "How to deliver");
        assertTrue(video.findViewById(R.id.pvVideo).isShown());
        assertTrue(((com.google.android.exoplayer2.ui.PlayerView) video.findViewById(R.id.pvVideo)).getPlayer() != null);
    }

    static NotificationDetailsActivity openNotification(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvNotificationTitle);
            if (row != null && row.getText().toString().equals(title)) list.getChildAt(i).performClick();
        }
        return AppHost.open(NotificationDetailsActivity.class);
    }

    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity host, Class<F> type) {
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The open address sheet's view. */
    static View sheet(androidx.fragment.app.FragmentActivity host) {
        View view = null;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment) view = f.getView();
        return view;
    }

    @Test
    public void favouriteAddresses() {
        HomeActivity home = signIn();
        FavouriteAddressActivity favourites = fromDrawer(home, 7, FavouriteAddressActivity.class);
        AppHost.runUntil(() -> favourites.findViewById(R.id.viewEmpty).isShown());
        // add one: the partner drags the map to a place, the geocode stand-in names it
        click(favourites, R.id.btnAddFavouriteAddress);
        View sheet = sheet(favourites);
        ((MapView) sheet.findViewById(R.id.mapView)).getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(31.95, 35.91)).zoom(17f).build())));
        AutoCompleteTextView address = sheet.findViewById(R.id.acDeliveryAddress);
        AppHost.runUntil(() -> address.length() > 0);
        type(sheet, R.id.etAddressTitle, "Home");
        click(sheet, R.id.btnDone);
        RecyclerView list = favourites.findViewById(R.id.rcvFavouriteAddress);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1);
        // add another from an autocomplete suggestion
        click(favourites, R.id.btnAddFavouriteAddress);
        AutoCompleteTextView search = sheet(favourites).findViewById(R.id.acDeliveryAddress);
        search.setText("Irbid University Street");
        AppHost.runUntil(() -> search.getAdapter().getCount() > 0);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        type(sheet(favourites), R.id.etAddressTitle, "Work");
        click(sheet(favourites), R.id.btnDone);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Home", "Work"), rows(list, R.id.tvAddressTitle, 0));
        // edit mode: edit Work, remove Home, save
        click(favourites, R.id.ivToolbarRightIcon);
        tapRow(list, 1, false);
        type(sheet(favourites), R.id.etAddressTitle, "Office");
        ((MapView) sheet(favourites).findViewById(R.id.mapView)).getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(32.55, 35.85)).zoom(17f).build())));
        AppHost.runUntil(() -> ((TextView) sheet(favourites).findViewById(R.id.acDeliveryAddress)).getText().toString().contains("Irbid"));
        click(sheet(favourites), R.id.btnDone);
        AppHost.runUntil(() -> rows(list, R.id.tvAddressTitle, 0).contains("Office"));
        assertEquals(List.of("Home", "Office"), rows(list, R.id.tvAddressTitle, 0));
        list.getChildAt(0).findViewById(R.id.ivRemoveAddress).performClick();
        click(favourites, R.id.ivToolbarRightIcon);
        AppHost.runUntil(favourites::isFinishing);
        List<?> saved = (List<?>) ((Map<?, ?>) post("api/provider/get_address", Map.of("provider_id", id, "server_token", token), null)
                .get("fav_provider")).get("favourite_addresses");
        assertEquals(1, saved.size());
        assertEquals("Office", ((Map<?, ?>) saved.get(0)).get("name"));
        // the profile's address, picked on the map
        Activity profile = fromDrawer(home, 0, com.galvofen.ProfileActivity.class);
        click(profile, R.id.ivToolbarRightIcon);
        click(profile, R.id.etProfileAddress);
        Intent pick = startedForResult(profile, PickLocationActivity.class);
        PickLocationActivity picker = Robolectric.buildActivity(PickLocationActivity.class, pick).setup().get();
        ((MapView) picker.findViewById(R.id.mapView)).getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(29.53, 35.0)).zoom(17f).build())));
        AppHost.runUntil(() -> text(picker, R.id.acAddress).contains("Aqaba"));
        click(picker, R.id.btnDone);
        Shadows.shadowOf(profile).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        assertEquals(text(picker, R.id.acAddress), text(profile, R.id.etProfileAddress));
    }

    static void pickTime(int hour, int minute) {
        ((android.app.TimePickerDialog) dialog()).updateTime(hour, minute);
        ((android.app.TimePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void storeHours() {
        HomeActivity home = signIn();
        Activity user = fromDrawer(home, 10, com.galvofen.UserActivity.class);
        tapRow(user.findViewById(R.id.rcvUserMenu), 2, true);
        AvailabilityActivity hours = AppHost.open(AvailabilityActivity.class);
        RecyclerView days = hours.findViewById(R.id.rcvDay), slots = hours.findViewById(R.id.rvStoreTime);
        assertEquals(7, days.getAdapter().getItemCount());
        tapRow(days, 1, true);
        click(hours, R.id.ivToolbarRightIcon);
        click(hours, R.id.llSelectTime);
        pickTime(9, 0);
        pickTime(17, 30);
        click(hours, R.id.btnAddTime);
        assertEquals(List.of("09:00"), rows(slots, R.id.tvFromTime, 0));
        click(hours, R.id.ivToolbarRightIcon);
        type(dialog(), R.id.etDialogEditTextTwo, "secret");
        click(dialog(), R.id.btnDialogAlertRight);
        AppHost.runUntil(hours::isFinishing);
        Map<?, ?> monday = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) Backend.find(id).get("provider_time")).get(1)).get("day_time")).get(0);
        assertEquals(List.of(540, 1050), List.of(((Number) monday.get("provider_start_time")).intValue(), ((Number) monday.get("provider_end_time")).intValue()));
        // opened again, Monday keeps its hours
        tapRow(user.findViewById(R.id.rcvUserMenu), 2, true);
        AvailabilityActivity again = AppHost.open(AvailabilityActivity.class);
        tapRow(again.findViewById(R.id.rcvDay), 1, true);
        assertEquals(List.of("09:00"), rows(again.findViewById(R.id.rvStoreTime), R.id.tvFromTime, 0));
    }

    @Test
    public void walletHistory() {
        HomeActivity home = signIn(() -> {
            fund(30);
            post("api/admin/create_wallet_request", Map.of("provider_id", id, "server_token", token, "type", 8,
                    "requested_wallet_amount", 12.5, "is_payment_mode_cash", true, "description_for_request_wallet_amount", "Week 3"), null);
        });
        PaymentActivity wallet = fromDrawer(home, 1, PaymentActivity.class);
        click(wallet, R.id.ivToolbarRightIcon);
        WalletTransactionActivity history = AppHost.open(WalletTransactionActivity.class);
        adapter.PaymentPagerAdapter tabs = (adapter.PaymentPagerAdapter) ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.transViewpager)).getAdapter();
        RecyclerView transactions = tabs.getItem(0).getView().findViewById(R.id.rcvWalletData);
        AppHost.runUntil(() -> transactions.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Withdrawal request", "Scratch card"), rows(transactions, R.id.tvWalletDescription, 0));
        tapRow(transactions, 1, true);
        WalletDetailActivity detail = AppHost.open(WalletDetailActivity.class);
        assertEquals("+30.00 JOD", text(detail, R.id.tvWalletAmount));
        // the withdrawal requests' tab, and a request's detail
        RecyclerView requests = tabs.getItem(1).getView().findViewById(R.id.rcvWalletData);
        AppHost.runUntil(() -> requests.getAdapter().getItemCount() == 1);
        assertEquals(List.of("-12.50 JOD"), rows(requests, R.id.tvWalletAmount, 0));
        tapRow(requests, 0, true);
        WalletTransactionDetailActivity request = AppHost.open(WalletTransactionDetailActivity.class);
        assertTrue(texts(request).containsAll(List.of(request.getString(R.string.text_wallet_status_created), "12.50 JOD",
                request.getString(R.string.text_cash_payment))));
    }
}
