// Stand-in for Google Sign-In's GoogleSignInClient (renamed package; play-services-auth is not served
// here): the options a sign-in runs with and how it is started. Nothing leaves the machine.
package googlesignin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInClient {
    /** 4: no Play services here, the sign-in runs in the plain (stand-in) sign-in screen. */
    private static final int MODE_PLAIN_INTENT = 4;

    private final Context applicationContext;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.applicationContext = activity.getApplicationContext();
        this.options = options;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    public int getSignInMode() {
        return MODE_PLAIN_INTENT;
    }
}
