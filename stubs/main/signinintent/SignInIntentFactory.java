// Stand-in for Google Sign-In's sign-in intent helper (renamed package; not served here): the intent
// that opens the sign-in screen (here the stand-in SignInActivity) with the options' server client id.
package signinintent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInIntentFactory {
    /** The helper's logger, tag "GoogleSignInCommon". */
    public static final class Logger {
        public void debug(String message, Object... args) {
            if (Log.isLoggable("GoogleSignInCommon", Log.DEBUG)) {
                Log.d("GoogleSignInCommon", args.length == 0 ? message : String.format(message, args));
            }
        }
    }

    public static final Logger logger = new Logger();

    private SignInIntentFactory() {
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, googlesignin.SignInActivity.class);
        intent.putExtra("serverClientId", options.h);
        return intent;
    }
}
