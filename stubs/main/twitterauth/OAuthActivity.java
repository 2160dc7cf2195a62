// Stand-in for Twitter Kit's OAuthActivity (the web login screen; not served here): it signs the
// user in locally and returns the token the Kit would, as the Kit's result extras (tk, ts,
// screen_name, user_id); without a consumer key it fails with auth_error. Nothing leaves the machine.
package twitterauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

import twitter.TwitterAuthException;

public class OAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String consumerKey = getIntent().getStringExtra("consumer_key");
        Intent result = new Intent();
        if (consumerKey == null || consumerKey.isEmpty()) {
            result.putExtra("auth_error", new TwitterAuthException("Authorize failed: no consumer key."));
            setResult(RESULT_CANCELED, result);
        } else {
            UUID user = UUID.nameUUIDFromBytes(consumerKey.getBytes());
            result.putExtra("tk", UUID.randomUUID().toString());
            result.putExtra("ts", UUID.randomUUID().toString());
            result.putExtra("screen_name", "user_" + Long.toHexString(user.getMostSignificantBits() >>> 40));
            result.putExtra("user_id", user.getMostSignificantBits() >>> 1);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
