// Stand-in for Firebase auth's TwitterAuthCredential: a Twitter OAuth token and secret to sign in with.
package com.google.firebase.auth;

public final class TwitterAuthCredential extends AuthCredential {
    public final String token;
    public final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
