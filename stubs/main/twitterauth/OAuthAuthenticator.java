// Stand-in for Twitter Kit's OAuthHandler (renamed package; not served here): authorizes in the Kit's
// own login screen, here OAuthActivity, which signs in locally; nothing leaves the machine.
package twitterauth;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import twitter.ResultCallback;
import twitter.TwitterResult;

public class OAuthAuthenticator extends AuthRequest {
    public OAuthAuthenticator(TwitterAuthConfig authConfig, ResultCallback<TwitterResult> callback) {
        super(authConfig, callback, SsoAuthHelper.REQUEST_CODE);
    }

    @Override
    public boolean launch(Activity activity) {
        Intent intent = new Intent(activity, OAuthActivity.class);
        intent.putExtra("consumer_key", authConfig == null ? null : authConfig.getConsumerKey());
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
