/*
 * Hosts two wallet history lists as swipeable tabs: the first shows wallet transactions, the
 * second the withdrawal requests built by WalletHistoryFragment.requests(). onCreate sets up the
 * toolbar and title, then binds views before building the pager, because setupTabs uses the bound
 * pager and tab strip.
 */
package com.galvofen;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.queencar2.driver.R;

import adapter.PaymentPagerAdapter;

import app.core.ThemeUtils;

import app.dashboard.WalletHistoryFragment;

/**
 * Screen listing wallet history in a tabbed pager: the wallet's transactions, and the withdrawal
 * requests.
 */
public class WalletTransactionActivity extends BaseActivity {

    private ViewPager viewPager;
    private PaymentPagerAdapter adapter;
    private TabLayout tabLayout;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transection);
        initToolbar();
        setTitle(getResources().getString(R.string.text_history));
        bindViews();
        setupListeners();
        setupTabs();
    }

    private void setupTabs() {
        adapter = new PaymentPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order fragments are added, and setupWithViewPager takes each tab's
        // text from the title given here.
        adapter.addFragment(new WalletHistoryFragment(), getResources().getString(R.string.text_wallet_history));
        adapter.addFragment(WalletHistoryFragment.requests(), getResources().getString(R.string.text_withdrawal));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.accentColor);

    }

    protected void bindViews() {
        // Called after initToolbar in onCreate, which runs before this use of toolbar.
        toolbar.setElevation(getResources().getDimension(R.dimen.dimen_app_tab_elevation));
        tabLayout = findViewById(R.id.transTabsLayout);
        viewPager = findViewById(R.id.transViewpager);
    }

    protected void setupListeners() {

    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Toolbar back and device back both land here, so leaving always plays the slide-out-right
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
