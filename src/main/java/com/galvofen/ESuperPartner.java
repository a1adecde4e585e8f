/*
 * Application subclass that keeps a static reference to itself from construction and, at startup,
 * copies the saved language, language code and provider credentials from SessionManager into
 * ApiClient. The provider id and token are passed only when both are non-empty.
 */
package com.galvofen;

import android.app.Application;
import android.text.TextUtils;

import app.core.SessionManager;
import app.network.ApiClient;

public class ESuperPartner extends Application {
    private static ESuperPartner instance;

    public ESuperPartner() {
        instance = this;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.setLang(SessionManager.getInstance(getApplicationContext()).getLang());
        ApiClient.setLangCode(SessionManager.getInstance(getApplicationContext()).getLanguageCode());
        String id = SessionManager.getInstance(getApplicationContext()).getProviderId();
        String serverToken = SessionManager.getInstance(getApplicationContext()).getServerToken();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(serverToken))
            ApiClient.setProvider(id,serverToken);
    }


}
