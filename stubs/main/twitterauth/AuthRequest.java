// Stand-in for Twitter Kit's AuthHandler base (renamed package; not served here): one way of
// authorizing, started on an activity and finished by the activity result of its request code.
package twitterauth;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import twitter.ResultCallback;
import twitter.TwitterResult;

public abstract class AuthRequest implements auth.AuthHandler {
    public final TwitterAuthConfig authConfig;
    public final ResultCallback<TwitterResult> callback;
    public final int requestCode;

    protected AuthRequest(TwitterAuthConfig authConfig, ResultCallback<TwitterResult> callback, int requestCode) {
        this.authConfig = authConfig;
        this.callback = callback;
        this.requestCode = requestCode;
    }
}
