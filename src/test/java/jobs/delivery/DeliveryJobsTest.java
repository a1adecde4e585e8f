package jobs.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvofen.ActiveDeliveryActivity;
import com.galvofen.AvailableDeliveryActivity;
import com.galvofen.ChatActivity;
import com.galvofen.HomeActivity;
import com.galvofen.service.FcmMessagingService;
import com.galvofen.service.QueenCarUpdateService;
import com.queencar2.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.dialog.NewOrderDialog;
import backend.Backend;
import start.AppHost;
import start.DeviceLocation;

/** The delivery jobs, each from the app's start through its own screens, services and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.PlayServicesOnDevice.class, DeviceLocation.class})
public class DeliveryJobsTest {
    private ServiceController<QueenCarUpdateService> service;

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    @Test
    public void homeGoesOnlineAndStartsTracking() {
        HomeActivity home = Partner.signIn();
        assertTrue(AppHost.visibleTexts(home).contains("ECONOMY"));
        // offline: the request count below the toolbar, the go-online scene's two texts one under the other,
        // the offline text clear of the scene's texts and cars
        AppHost.runUntil(() -> home.findViewById(R.id.goOnlineScene).getHeight() > 0);
        assertTrue(bounds(home.findViewById(R.id.tvAvailableDelivers)).top >= home.findViewById(R.id.appToolbar).getBottom()
                && bounds(home.findViewById(R.id.go_online_good_luck)).top >= bounds(home.findViewById(R.id.go_online_ready_to_go)).bottom);
        android.graphics.Rect offline = bounds(home.findViewById(R.id.tvOfflineView));
        assertTrue(home.findViewById(R.id.tvOfflineView).isShown());
        for (int id : new int[]{R.id.go_online_ready_to_go, R.id.go_online_good_luck, R.id.go_online_car_off, R.id.go_online_car_on})
            assertTrue(!home.findViewById(id).isShown() || !android.graphics.Rect.intersects(offline, bounds(home.findViewById(id))));
        Intent started = startedService(home);
        assertEquals(true, Backend.find(Partner.id).get("is_online"));
        android.widget.TextView button = home.findViewById(R.id.btnOnLineOffline);
        assertEquals("Go offline", button.getText().toString());
        assertEquals(QueenCarUpdateService.class.getName(), started.getComponent().getClassName());
        DeviceLocation.fix(31.95, 35.91);
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.MapView) home.findViewById(R.id.homeMapView)).getMapAsync(m -> map[0] = m);
        AppHost.runUntil(() -> map[0].getCameraPosition().target.latitude != 0);
        assertEquals(31.95, map[0].getCameraPosition().target.latitude, 1e-6);
        home.findViewById(R.id.btnOnLineOffline).performClick();
        AppHost.runUntil(() -> "Go online".equals(button.getText().toString()));
        assertEquals(false, Backend.find(Partner.id).get("is_online"));
        assertEquals("Go online", button.getText().toString());
    }

    @Test
    public void socketOrderIsAcceptedIntoTheActiveDelivery() {
        HomeActivity home = Partner.signIn();
        service = goOnline(home);
        ActiveDeliveryActivity delivery = acceptedInTheDialog();
        assertEquals(Partner.id, Backend.find(delivery.getIntent().getStringExtra("order_id")).get("provider_id"));
        assertTrue(app.core.SessionManager.getInstance(home).isOnTrip());
    }

    @Test
    public void afterGoingOfflineAndOnlineAgainEachOrderIsHeardOnce() {
        HomeActivity home = Partner.signIn();
        ServiceController<QueenCarUpdateService> first = goOnline(home);
        android.widget.TextView button = home.findViewById(R.id.btnOnLineOffline);
        button.performClick();
        AppHost.runUntil(() -> "Go online".equals(button.getText().toString()));
        first.destroy();
        service = goOnline(home);
        Shadows.shadowOf(home.getApplication()).clearBroadcastIntents();
        Backend.offerOrder(Partner.id, "Falafel House", 31.95, 35.91, "Lina Nasser", 31.97, 35.93, 6.5, true);
        AppHost.runUntil(() -> Partner.dialogWith(R.id.btnAccept) instanceof NewOrderDialog);
        AppHost.settle(1000);
        assertEquals(1, Shadows.shadowOf(home.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "edelivery.provider.NEW_ORDER".equals(intent.getAction())).count());
    }

    @Test
    public void availableDeliveriesListTheOfferAndOpenIt() {
        HomeActivity home = Partner.signIn();
        startedService(home);
        Partner.acceptedOrder(31.97, 35.93);
        String order = Backend.offerOrder(Partner.id, "Falafel House", 31.95, 35.91, "Lina Nasser", 31.97, 35.93, 6.5, false);
        home.findViewById(R.id.llAvailableDelivery).performClick();
        AvailableDeliveryActivity screen = AppHost.open(AvailableDeliveryActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rcvPendingDelivery);
        AppHost.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        com.google.android.material.badge.BadgeDrawable badge =
                ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.deliveryTabsLayout)).getTabAt(0).getBadge();
        assertTrue(badge.isVisible() && badge.getNumber() == 1);
        // a row that showed an admin service (no pick-up line) shows the pick-up line again for this order
        String offered = new com.google.gson.Gson().toJson(((List<?>) AppHost.post(Backend.baseUrl(), "api/provider/get_requests",
                Map.of("provider_id", Partner.id, "server_token", Partner.token), null).get("available_order")).get(0));
        java.util.ArrayList<com.galvofen.models.datamodels.AvailableOrder> two = new java.util.ArrayList<>();
        for (String json : new String[]{offered.replace("\"is_admin_services\":false", "\"is_admin_services\":true"), offered})
            two.add(new com.google.gson.Gson().fromJson(json, com.galvofen.models.datamodels.AvailableOrder.class));
        RecyclerView.Adapter<RecyclerView.ViewHolder> recycling = (RecyclerView.Adapter) new adapter.AvailableOrdersAdapter(screen, two);
        RecyclerView.ViewHolder row = recycling.createViewHolder(rows, 0);
        recycling.bindViewHolder(row, 0);
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.tvAddressOne).getVisibility());
        recycling.bindViewHolder(row, 1);
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.tvAddressOne).getVisibility());
        // the pending row and the active tab's row each give the pick-up time after one space
        AppHost.runUntil(() -> AppHost.visibleTexts(screen).stream().filter(text -> text.startsWith("Pick up order after")).count() == 2);
        assertTrue(AppHost.visibleTexts(screen).stream().filter(text -> text.startsWith("Pick up order after")).allMatch(text -> text.matches("Pick up order after \\S.*")));
        Partner.tap(rows, 0);
        ActiveDeliveryActivity delivery = AppHost.open(ActiveDeliveryActivity.class);
        assertEquals(order, delivery.getIntent().getStringExtra("order_id"));
        AppHost.runUntil(() -> AppHost.visibleTexts(delivery).contains("Falafel House"));
        assertEquals("Offer not accepted yet", ((android.widget.TextView) delivery.findViewById(R.id.tvDeliveryStatus)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void activeDeliveryWalksItsStepsAndCompletesWithTheTrip() {
        HomeActivity home = Partner.signIn();
        service = goOnline(home);
        ActiveDeliveryActivity delivery = acceptedInTheDialog();
        String order = delivery.getIntent().getStringExtra("order_id");
        for (int i = 0; i <= 4; i++) DeviceLocation.fix(31.950 + i * 0.001, 35.910);
        AppHost.runUntil(() -> app.core.SessionManager.getInstance(home).getTotalDistance() > 400);
        android.widget.TextView step = delivery.findViewById(R.id.tvDeliveryStatus);
        for (int status : new int[]{13, 15, 17, 19, 21, 25}) {
            String before = step.getText().toString();
            delivery.findViewById(R.id.btnChangeStatus).performClick();
            AppHost.runUntil(() -> !before.equals(step.getText().toString()));
        }
        AppHost.runUntil(() -> Partner.dialogWith(R.id.btnCompleteOrder) != null);
        Partner.dialogWith(R.id.btnCompleteOrder).findViewById(R.id.btnCompleteOrder).performClick();
        AppHost.runUntil(() -> delivery.getSupportFragmentManager().findFragmentByTag("FEEDBACK") != null);
        assertEquals(true, Backend.find(order).get("is_completed"));
        Map<String, Object> payment = (Map<String, Object>) Backend.find(order).get("order_payment");
        assertEquals(0.33, ((Number) payment.get("total_distance")).doubleValue(), 0.03);
        android.view.View feedback = delivery.getSupportFragmentManager().findFragmentByTag("FEEDBACK").getView();
        assertEquals("JD " + String.format(java.util.Locale.US, "%.2f", ((Number) payment.get("total")).doubleValue()),
                ((android.widget.TextView) feedback.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatMessageIsStoredListedAndNotified() throws ReflectiveOperationException {
        HomeActivity home = Partner.signIn();
        startedService(home);
        Partner.acceptedOrder(31.97, 35.93);
        ActiveDeliveryActivity delivery = reopenHome();
        delivery.findViewById(R.id.ivChat).performClick();
        ChatActivity chat = AppHost.open(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("At the door");
        chat.findViewById(R.id.btnSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.rcvChat);
        AppHost.runUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(chat).contains("At the door"));
        java.lang.reflect.Field sent = Backend.class.getDeclaredField("chatNotifications");
        sent.setAccessible(true);
        List<Map<String, Object>> notifications = (List<Map<String, Object>>) sent.get(null);
        AppHost.runUntil(() -> !notifications.isEmpty());
        assertEquals("At the door", notifications.get(0).get("message"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tripPointsAreStoredKeptOfflineAndSentWhenTheSocketIsBack() {
        HomeActivity home = Partner.signIn();
        service = goOnline(home);
        String order = acceptedInTheDialog().getIntent().getStringExtra("order_id");
        assertNotNull(Shadows.shadowOf(service.get()).getLastForegroundNotification());
        network(home, true);
        for (int i = 0; i <= 3; i++) DeviceLocation.fix(31.950 + i * 0.001, 35.910);
        AppHost.runUntil(() -> app.core.SessionManager.getInstance(home).getTotalDistance() > 300);
        network(home, false);
        app.core.SocketManager.getInstance().disconnect();
        List<app.storage.GeoPoint> kept = new java.util.ArrayList<>();
        AppHost.runUntil(() -> {
            app.storage.OfflineLocationStore.getInstance(home).load(new callback.LocationEntrySyncCallback() {
                public void onEmpty() {
                }

                public void onLoaded(List<app.storage.GeoPoint> points) {
                    kept.addAll(points);
                }
            });
            return !kept.isEmpty();
        });
        List<Double> point = List.of(kept.get(0).getLatitude(), kept.get(0).getLongitude());
        network(home, true);
        AppHost.runUntil(() -> ((List<?>) Backend.find(order).get("trip_locations")).contains(point));
        assertTrue(((List<?>) Backend.find(order).get("trip_locations")).contains(point));
        assertTrue(((Number) Backend.find(order).get("provider_total_distance")).doubleValue() > 0.2);
    }

    @Test
    public void newOrderPushShowsTheOfferThatIsRejectedAndANewTokenReachesTheBackend() {
        HomeActivity home = Partner.signIn();
        startedService(home);
        String order = Backend.offerOrder(Partner.id, "Falafel House", 31.95, 35.91, "Lina Nasser", 31.97, 35.93, 6.5, true);
        Object offered = ((List<?>) AppHost.post(Backend.baseUrl(), "api/provider/get_requests",
                Map.of("provider_id", Partner.id, "server_token", Partner.token), null).get("available_order")).get(0);
        Intent push = new Intent().putExtra("message", "2031").putExtra("android_channel_id", "newOrder")
                .putExtra("push_data1", new com.google.gson.Gson().toJson(offered)).putExtra("push_data2", "30").putExtra("status_phrase", "New order");
        Robolectric.buildService(FcmMessagingService.class, push).create().startCommand(0, 1);
        AppHost.runUntil(() -> Partner.dialogWith(R.id.btnAccept) != null);
        assertTrue(Partner.dialogWith(R.id.btnAccept) instanceof NewOrderDialog);
        NotificationManager tray = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(tray).getNotification(2667));
        Partner.dialogWith(R.id.btnAccept).findViewById(R.id.btnReject).performClick();
        AppHost.runUntil(() -> Partner.dialogWith(R.id.btnAccept) == null);
        assertEquals(List.of(), Backend.find(order).get("offered_to"));
        assertNull(Partner.dialogWith(R.id.btnAccept));
        Intent token = new Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-2");
        Robolectric.buildService(FcmMessagingService.class, token).create().startCommand(0, 2);
        AppHost.runUntil(() -> "device-2".equals(Backend.find(Partner.id).get("device_token")));
        assertEquals("device-2", Backend.find(Partner.id).get("device_token"));
    }

    @Test
    public void storeCancelOnTheNewOrderChannelIsHandledOnce() {
        HomeActivity home = Partner.signIn();
        Shadows.shadowOf(home.getApplication()).clearBroadcastIntents();
        Intent push = new Intent().putExtra("message", "2036").putExtra("android_channel_id", "newOrder").putExtra("status_phrase", "Store cancelled");
        Robolectric.buildService(FcmMessagingService.class, push).create().startCommand(0, 1);
        int[] records = new int[1];
        AppHost.runUntil(() -> {
            app.storage.NotificationStore.getInstance(home).loadByType(0, new callback.NotificationCallback() {
                public void onEmpty() {
                }

                public void onLoaded(List<app.storage.Notification2> list) {
                    records[0] = list.size();
                }
            });
            return records[0] > 0;
        });
        assertEquals(1, records[0]);
        assertEquals(1, Shadows.shadowOf(home.getApplication()).getBroadcastIntents().size());
    }

    private static android.graphics.Rect bounds(android.view.View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        return new android.graphics.Rect(place[0], place[1], place[0] + view.getWidth(), place[1] + view.getHeight());
    }

    /** Home comes back to the front: it finds the active delivery and opens it. */
    private static ActiveDeliveryActivity reopenHome() {
        Partner.home.pause().resume();
        ActiveDeliveryActivity delivery = AppHost.open(ActiveDeliveryActivity.class);
        AppHost.runUntil(() -> AppHost.visibleTexts(delivery).contains("Falafel House"));
        return delivery;
    }

    /** An order offered on the socket and accepted in the new-order dialog: the delivery screen it opens. */
    private static ActiveDeliveryActivity acceptedInTheDialog() {
        Backend.offerOrder(Partner.id, "Falafel House", 31.95, 35.91, "Lina Nasser", 31.97, 35.93, 6.5, true);
        AppHost.runUntil(() -> Partner.dialogWith(R.id.btnAccept) instanceof NewOrderDialog);
        Partner.dialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();
        ActiveDeliveryActivity delivery = AppHost.open(ActiveDeliveryActivity.class);
        AppHost.runUntil(() -> AppHost.visibleTexts(delivery).contains("Falafel House"));
        return delivery;
    }

    /** The device's network comes or goes, as every registered callback hears it. */
    private static void network(Context context, boolean available) {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.Network any = org.robolectric.shadows.ShadowNetwork.newInstance(1);
        for (android.net.ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(network).getNetworkCallbacks())
            if (available) callback.onAvailable(any);
            else callback.onLost(any);
    }

    private ServiceController<QueenCarUpdateService> goOnline(HomeActivity home) {
        ServiceController<QueenCarUpdateService> controller = Robolectric.buildService(QueenCarUpdateService.class, startedService(home)).create().startCommand(0, 1);
        AppHost.runUntil(() -> app.core.SocketManager.getInstance().isConnected());
        return controller;
    }

    /** Goes online with the home screen's button; returns the service it starts. */
    private static Intent startedService(HomeActivity home) {
        home.findViewById(R.id.btnOnLineOffline).performClick();
        Intent[] started = new Intent[1];
        AppHost.runUntil(() -> (started[0] = Shadows.shadowOf(home.getApplication()).getNextStartedService()) != null);
        return started[0];
    }
}
