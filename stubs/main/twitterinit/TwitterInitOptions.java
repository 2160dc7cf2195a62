// Stand-in for Twitter Kit's initialisation options (renamed package; not served here): only what the app
// passes. Nothing leaves the machine.
package twitterinit;

import android.content.Context;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public final class TwitterInitOptions {
    public final Context context;
    public final TwitterAuthConfig authConfig;
    public final Boolean debug;

    public TwitterInitOptions(Context context, TwitterAuthConfig authConfig, Boolean debug) {
        this.context = context;
        this.authConfig = authConfig;
        this.debug = debug;
    }
}
