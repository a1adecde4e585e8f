// Stand-in for the Facebook SDK's LoginManager (facebook-login is not served; sign-in service):
// nobody is signed in here, so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
