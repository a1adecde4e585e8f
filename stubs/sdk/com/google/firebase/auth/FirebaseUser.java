// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
