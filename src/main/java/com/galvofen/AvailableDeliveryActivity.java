/*
 * Shows the driver's pending and active deliveries as two tabs in a ViewPager, and tells the
 * matching fragment to load its orders when a tab is selected. Polling runs on a single-thread
 * scheduled executor that posts an empty Message to a main-looper Handler, and the Handler reloads
 * whichever tab is selected at that moment. The polling flag ties startPolling and stopPolling
 * together, so at most one executor is live from this activity at a time. Back always goes to a
 * fresh home screen. openActiveDelivery replaces this screen with the active-delivery screen.
 */
package com.galvofen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galvofen.component.BadgeTabLayout;
import com.queencar2.driver.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import adapter.PaymentPagerAdapter;

import app.core.Logger;
import app.core.ThemeUtils;
import app.dashboard.ActiveDeliveryFragment;
import app.dashboard.PendingDeliveryFragment;

public class AvailableDeliveryActivity extends BaseActivity {

    private BadgeTabLayout tabLayout;
    private ViewPager viewPager;

    private PaymentPagerAdapter pagerAdapter;
    private PendingDeliveryFragment pendingFragment;
    private ActiveDeliveryFragment activeFragment;
    private ScheduledExecutorService scheduler;
    /**
     * True between a successful startPolling and the matching stopPolling; only those two methods
     * read or change it.
     */
    private boolean polling = false;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_delivery);
        // Removes any notification still posted under id 2667 as soon as this screen opens.
        notificationManager.cancel(2667);
        initToolbar();
        bindViews();
        setupExtras();
        setTitle(getResources().getString(R.string.text_available_deliveries));
        // Relies on bindViews having already filled viewPager and tabLayout.
        setupTabs(viewPager);
        // The handler is built last, and requestRefresh dereferences it, so polling must not start
        // before onCreate has finished.
        setupHandler();
    }

    protected void bindViews() {
        tabLayout = findViewById(R.id.deliveryTabsLayout);
        viewPager = findViewById(R.id.deliveryViewpager);
        toolbar.setElevation(getResources().getDimension(R.dimen.dimen_app_tab_elevation));
    }

    protected void setupExtras() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task first, so home becomes the
        // only activity and back from it cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        openHome();
    }

    public void openActiveDelivery(String requestId, boolean isBringChange) {
        Intent activeResult = new Intent(this, ActiveDeliveryActivity.class);
        activeResult.putExtra("order_id", requestId);
        activeResult.putExtra("is_bring_change", isBringChange);
        startActivity(activeResult);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing removes this screen, so leaving the active-delivery screen does not come back
        // to this instance.
        finish();
    }

    private void setupTabs(ViewPager viewPager) {
        pagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PendingDeliveryFragment(), getString(R.string.text_pending_deliveries));
        pagerAdapter.addFragment(new ActiveDeliveryFragment(), getString(R.string.text_active_deliveries));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Position 0 is the pending tab; any other position is treated as the active tab, which
        // matches the order the fragments were added above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    pendingFragment = (PendingDeliveryFragment) pagerAdapter.getFragment(0);
                    pendingFragment.loadOrders();
                } else {
                    activeFragment = (ActiveDeliveryFragment) pagerAdapter.getFragment(1);
                    activeFragment.loadOrders();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.accentColor);
    }

    private void setupHandler() {
        // onCreate runs on the main thread, so this looper is the main looper and loadOrders
        // always runs on the UI thread, even though the executor thread sends the messages.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    pendingFragment = ((PendingDeliveryFragment) pagerAdapter.getFragment(0));
                    // A message can still arrive after the activity starts finishing, so reloading
                    // is skipped in that case.
                    if (!isFinishing() && !isDestroyed()) {
                        pendingFragment.loadOrders();
                    }
                } else {
                    activeFragment = ((ActiveDeliveryFragment) pagerAdapter.getFragment(1));
                    if (!isFinishing() && !isDestroyed()) {
                        activeFragment.loadOrders();
                    }
                }
            }
        };
    }

    // Reloads the selected tab every 10 seconds until stopped.
    public void startPolling() {
        // Calling this a second time while polling is a no-op, so no second executor is created.
        if (!polling) {
            Runnable periodicUpdate = () -> requestRefresh();

            scheduler = Executors.newSingleThreadScheduledExecutor();
            // With an initial delay of 0 the first refresh fires at once, and each later one
            // starts 10 seconds after the previous run ends.
            scheduler.scheduleWithFixedDelay(periodicUpdate, 0, 10, TimeUnit.SECONDS);
            polling = true;
        }
    }

    private void requestRefresh() {
        // The message carries no data; the handler decides which tab to refresh only when it
        // handles it.
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }

    public void stopPolling() {
        if (polling) {
            // shutdown stops further scheduled runs. The calling thread then waits up to 60
            // seconds, and if runs are still going, shutdownNow interrupts them and waits once
            // more.
            scheduler.shutdown();
            try {
                if (!scheduler.awaitTermination(60, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                    scheduler.awaitTermination(60, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Logger.logException(AvailableDeliveryActivity.class.getName(), e);
                scheduler.shutdownNow();
                Thread.currentThread().interrupt();
            }
            polling = false;
        }
    }


    public void updateTabBadge(int position, int value) {
        // The layout may not be bound yet, so calls made before bindViews are ignored.
        if (tabLayout != null) {
            BadgeTabLayout.Badge badge = tabLayout.getBadgeForTab(position);
            // A value of 0 hides the badge, and any other value shows that number; for example,
            // (1, 3) shows 3 on the active tab. show() runs in both cases so the change is
            // applied.
            if (value == 0) {
                badge.setVisible(false);
            } else {
                badge.setVisible(true);
                badge.setCount(value);
            }
            badge.show();
        }
    }

}
