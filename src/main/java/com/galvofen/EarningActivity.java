/*
 * Shows earnings in two tabs, daily then weekly, by adding both fragments to a PaymentPagerAdapter
 * and linking the TabLayout to the ViewPager. onCreate must call initViews before setupViewPager,
 * since the pager and tab fields are null until found, and the toolbar elevation set there needs
 * initToolbar to have run first. Both the toolbar back action and the device back button end with
 * a slide transition.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.queencar2.driver.R;

import adapter.PaymentPagerAdapter;

import app.core.ThemeUtils;
import app.dashboard.DailyEarningFragment;
import app.dashboard.WeeklyEarningFragment;

public class EarningActivity extends BaseActivity {

    public ViewPager viewPager;
    private TabLayout tabLayout;
    public PaymentPagerAdapter pagerAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        initToolbar();
        initViews();
        initData();
        setupViewPager();
        setTitle(getResources().getString(R.string.text_Earn));

    }

    private void setupViewPager() {
        pagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());
        // Tab titles come from the adapter in add order, so day is the first tab and week the
        // second; the indicator takes the theme accent color.
        pagerAdapter.addFragment(new DailyEarningFragment(), getResources().getString(R.string.text_day));
        pagerAdapter.addFragment(new WeeklyEarningFragment(), getResources().getString(R.string.text_week));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.accentColor);

    }

    @Override
    public void onClick(View v) {

    }

    protected void initViews() {
        toolbar.setElevation(getResources().getDimension(R.dimen.dimen_app_tab_elevation));
        tabLayout = findViewById(R.id.earningTabsLayout);
        viewPager = findViewById(R.id.earningViewpager);
    }

    protected void initData() {

    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }
}
