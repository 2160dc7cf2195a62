// Stand-in for Twitter Kit's SSOAuthHandler (renamed package; not served here): authorizes through an
// installed Twitter app's single sign-on screen.
package twitterauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import twitter.ResultCallback;
import twitter.TwitterResult;

public class SsoAuthHelper extends AuthRequest {
    public static final int REQUEST_CODE = 140;

    public SsoAuthHelper(TwitterAuthConfig authConfig, ResultCallback<TwitterResult> callback) {
        super(authConfig, callback, REQUEST_CODE);
    }

    /** Whether [packageName] is installed and signed with the certificate [signature] (hex). */
    public static boolean hasSignedPackage(PackageManager packageManager, String packageName, String signature) {
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return false;
            for (Signature candidate : info.signatures) {
                if (signature.equals(candidate.toCharsString())) return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /** Opens the Twitter app's single sign-on screen; false when no installed app offers it. */
    @Override
    public boolean launch(Activity activity) {
        Intent intent = new Intent().setComponent(new ComponentName("com.twitter.android",
                "com.twitter.android.SingleSignOnActivity"));
        intent.putExtra("consumer_key", authConfig.getConsumerKey());
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
