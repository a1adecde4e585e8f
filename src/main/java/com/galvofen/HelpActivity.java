/*
 * Help screen: links to the terms and privacy policy pages whose URLs come from preferences, a
 * call row that dials the admin phone, two email entries and a live chat button backed by the
 * Freshchat SDK. onCreate binds the views first, initialises Freshchat, and only then registers
 * click listeners, and onClick routes each tap by view id.
 */
package com.galvofen;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.galvofen.component.CustomFontTextView;
import com.queencar2.driver.R;

import app.core.AppUtils;
import app.core.ThemeUtils;

public class HelpActivity extends BaseActivity {

    private LinearLayout mailLayout;
    private LinearLayout callLayout;
    private CustomFontTextView termsText;
    private CustomFontTextView policyText;
    private Button emailButton;
    private Button liveChatButton;

    protected void bindViews() {
        callLayout = findViewById(R.id.llCall);
        mailLayout = findViewById(R.id.llMail);

        termsText = findViewById(R.id.tvTandC);
        policyText = findViewById(R.id.tvPolicy);
        // Each URL is wrapped in an HTML anchor with localised link text; LinkMovementMethod is
        // what lets a tap on that text open the link.
        termsText.setText(AppUtils.fromHtml("<a href=\"" + preferences.getTermsAndConditionsUrl() + "\">" + getResources().getString(R.string.text_t_and_c) + "</a>"));
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        policyText.setText(AppUtils.fromHtml("<a href=\"" + preferences.getPrivacyPolicyUrl() + "\">" + getResources().getString(R.string.text_policy) + "</a>"));
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Both links use the theme accent color so they read as links.
        termsText.setLinkTextColor(ThemeUtils.accentColor);
        policyText.setLinkTextColor(ThemeUtils.accentColor);

        emailButton = findViewById(R.id.btnEmail);
        liveChatButton = findViewById(R.id.btnLiveChat);
    }

    protected void setClickListeners() {
        callLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        liveChatButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCall) {
            AppUtils.dialPhone(this, preferences.getAdminPhone());
        } else if (id == R.id.llMail || id == R.id.btnEmail) {
            openMail();
        } else if (id == R.id.btnLiveChat) {
            Freshchat.showConversations(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initToolbar();
        setTitle(getResources().getString(R.string.text_help));
        // The toolbar's contact icon is hidden on this screen.
        toolbar.findViewById(R.id.ivToolbarContactUs).setVisibility(View.GONE);
        bindViews();

        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        // Freshchat is initialised before setClickListeners, so the live chat button cannot be
        // tapped before init.
        Freshchat.getInstance(this).init(freshchatConfig);

        setClickListeners();
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }
}
