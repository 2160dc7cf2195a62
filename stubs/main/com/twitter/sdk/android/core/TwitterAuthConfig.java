// Stand-in for the Twitter Kit's TwitterAuthConfig (not served here): only the members the app calls; nothing leaves the machine.
package com.twitter.sdk.android.core;

/** The app's consumer key and secret, kept as given. */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }
}
