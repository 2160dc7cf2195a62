// Stand-in for Twitter Kit's TwitterSession (renamed package; not served here): the signed-in user.
package twitter;

import com.twitter.sdk.android.core.TwitterAuthToken;

/** A signed-in Twitter user: the auth token ({@code a}, the shrunk name the app reads), id and screen name. */
public class TwitterResult {
    public final TwitterAuthToken a;
    public final long userId;
    public final String userName;

    public TwitterResult(long userId, TwitterAuthToken authToken, String userName) {
        this.a = authToken;
        this.userId = userId;
        this.userName = userName;
    }
}
