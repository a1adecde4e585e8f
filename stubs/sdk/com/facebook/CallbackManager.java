// Stand-in for the Facebook SDK's CallbackManager (facebook-login is not served; sign-in service):
// routes the login activity's result to the registered callback. No Facebook login exists here, so
// such a result never carries a signed-in account and the callback hears onCancel.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

public interface CallbackManager {
    int LOGIN_REQUEST_CODE = 64206;

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void registerCallback(FacebookCallback<LoginResult> callback);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                private FacebookCallback<LoginResult> callback;

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != LOGIN_REQUEST_CODE || callback == null) return false;
                    callback.onCancel();
                    return true;
                }

                @Override
                public void registerCallback(FacebookCallback<LoginResult> callback) {
                    this.callback = callback;
                }
            };
        }
    }
}
