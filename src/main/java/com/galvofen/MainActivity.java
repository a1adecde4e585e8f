/*
 * Shows the entry screen with sign-in, register, help and a language chooser. onCreate reads
 * language codes and names from two resource arrays and copies the names into a list for the
 * dialog. The codes array stays open until onDestroy because the dialog looks codes up by
 * position. Picking a different language saves it, finishes the task's activities and restarts
 * from the splash screen.
 */
package com.galvofen;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.queencar2.driver.R;

import java.util.ArrayList;

import app.core.AppUtils;
import app.dialog.LanguageSelectionDialog;

public class MainActivity extends BaseActivity {

  private TextView signInText;
  private TextView registerText;
  private Spinner languageSpinner;
  private TextView changeLanguageText;
  private TypedArray languageCodes, languageNames;
  private ArrayList<String> languageNameList;
  private LanguageSelectionDialog languageDialog;
  private ConstraintLayout helpLayout;

  /**
   * Opens at most one dialog at a time. The chosen position indexes language_code, so the two
   * arrays must line up.
   */
  private void showLanguageDialog() {
    if (languageDialog != null && languageDialog.isShowing()) {
      return;
    }

    languageDialog = new LanguageSelectionDialog(this, languageNameList) {
      @Override
      public void onItemSelected(int position) {
        String code = languageCodes.getString(position);
        if (!TextUtils.equals(preferences.getLanguageCode(), code)) {
          preferences.setLanguageIndex(position);
          preferences.setLanguageCode(code);
          finishAffinity();
          openSplash();
        }
      }
    };
    languageDialog.show();
  }

  protected void bindViews() {
    signInText = findViewById(R.id.tvSingIn);
    registerText = findViewById(R.id.tvRegister);
    languageSpinner = findViewById(R.id.spinnerLanguage);
    changeLanguageText = findViewById(R.id.tvChangeLanguage);
    helpLayout = findViewById(R.id.llHelp);
  }

  @Override
  protected void onBackAction() {

  }

  /**
   * Must run after bindViews, which finds the views used here.
   */
  protected void setClickListeners() {
    signInText.setOnClickListener(this);
    registerText.setOnClickListener(this);
    changeLanguageText.setOnClickListener(this);
    helpLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvSingIn:
        goLoginScreen();
        break;
      case R.id.tvRegister:
        openRegister();
        break;
      case R.id.tvChangeLanguage:
        showLanguageDialog();
        break;
      case R.id.llHelp:
        startActivity(new Intent(this, HelpActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    languageCodes = getResources().obtainTypedArray(R.array.language_code);

    languageNames = getResources().obtainTypedArray(R.array.language_name);

    languageNameList = new ArrayList<>();
    languageNameList.clear();
    for (int i = 0; i < languageNames.length(); i++) {
      languageNameList.add(languageNames.getString(i));
    }
    languageNames.recycle();
    bindViews();

    setClickListeners();
  }

  /**
   * The codes array is recycled only here, after the dialog that reads it has been dismissed.
   */
  @Override
  protected void onDestroy() {
    if (languageDialog != null && languageDialog.isShowing()) {
      languageDialog.dismiss();
    }
    if (languageCodes != null) {
      languageCodes.recycle();
      languageCodes = null;
    }
    super.onDestroy();
  }

  public void onFace(View view) {
    AppUtils.openFacebook(this);
  }

  public void onInsta(View view) {
    AppUtils.openInstagram(this);
  }
}
