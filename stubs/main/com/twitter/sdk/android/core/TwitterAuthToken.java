// Stand-in for the Twitter Kit's TwitterAuthToken (not served here): only the members the app calls; nothing leaves the machine.
package com.twitter.sdk.android.core;

/** A user's OAuth token and secret as the sign-in result carried them. */
public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
