// Stand-in for Firebase auth's GoogleAuthCredential: a Google ID token (and access token) to sign in with.
package com.google.firebase.auth;

public final class GoogleAuthCredential extends AuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
