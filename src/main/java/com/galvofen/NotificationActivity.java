/*
 * Shows two tabs, order notifications and mass notifications, each a fragment in a pager tied to a
 * tab strip in the theme accent color. onCreate sets up the toolbar before bindViews, which
 * changes its elevation. The pager is built last, once its views are found.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.queencar2.driver.R;

import adapter.PaymentPagerAdapter;
import app.core.ThemeUtils;
import app.dashboard.MassNotificationFragment;
import app.dashboard.NotificationFragment;

public class NotificationActivity extends BaseActivity {

  private TabLayout tabLayout;
  private ViewPager viewPager;
  private PaymentPagerAdapter pagerAdapter;

  private void setupViewPager() {
    pagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());
    pagerAdapter.addFragment(new NotificationFragment(),
        getResources().getString(R.string.text_order_notification));
    pagerAdapter.addFragment(new MassNotificationFragment(),
        getResources().getString(R.string.text_mass_notification));
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setSelectedTabIndicatorColor(ThemeUtils.accentColor);
  }

  protected void bindViews() {
    tabLayout = findViewById(R.id.notificationTabsLayout);
    viewPager = findViewById(R.id.notificationViewpager);
    toolbar.setElevation(getResources().getDimension(R.dimen.dimen_app_tab_elevation));
  }

  @Override
  protected void onBackAction() {
    onBackPressed();
  }

  protected void setupListeners() {

  }

  /**
   * Both the toolbar back action and the device back key end here, so each plays the slide-out
   * animation.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    initToolbar();
    setTitle(getResources().getString(R.string.text_notification));
    bindViews();
    setupListeners();
    setupViewPager();
  }
}
