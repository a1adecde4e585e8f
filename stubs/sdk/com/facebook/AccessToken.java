// Stand-in for the Facebook SDK's AccessToken (facebook-core is not served; sign-in service):
// nobody signs in here, so there is never a current token.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String userId;
    private final Date expires;

    private AccessToken(String userId, Date expires) {
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
