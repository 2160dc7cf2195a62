// Stand-in for Twitter Kit's TwitterAuthClient (renamed package; not served here): the authorization in
// progress (authState, an AtomicReference of the running AuthRequest), the app's consumer config and
// the session manager that keeps the signed-in user. Nothing leaves the machine.
package credentials;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.util.concurrent.atomic.AtomicReference;

import app.telemetry.LoggingDelegate;
import results.SuccessResult;
import twitter.ResultCallback;
import twitter.TwitterAuthException;
import twitter.TwitterResult;
import twitter.TwitterSessionCallback;
import twitterinit.ServiceInitializer;
import twitterinit.TwitterInitOptions;

public class CredentialHelper {
    private static final TwitterSessionCallback<TwitterResult> SESSIONS = new TwitterSessionCallback<>();

    public final LoggingDelegate authState = new LoggingDelegate(new AtomicReference<Object>());
    public final TwitterAuthConfig authConfig;
    public final TwitterSessionCallback<TwitterResult> sessionManager = SESSIONS;

    public CredentialHelper() {
        TwitterInitOptions options = ServiceInitializer.getOptions();
        this.authConfig = options == null ? null : options.authConfig;
    }

    /** Keeps a successful sign-in's session as the active one, then tells [callback]. */
    public static class CallbackWrapper extends ResultCallback<TwitterResult> {
        private final TwitterSessionCallback<TwitterResult> sessionManager;
        private final ResultCallback<TwitterResult> callback;

        public CallbackWrapper(TwitterSessionCallback<TwitterResult> sessionManager, ResultCallback<TwitterResult> callback) {
            this.sessionManager = sessionManager;
            this.callback = callback;
        }

        @Override
        public void a(TwitterAuthException exception) {
            callback.failure(exception);
        }

        @Override
        public void b(SuccessResult<TwitterResult> result) {
            sessionManager.setActiveSession(result.a);
            callback.success(result);
        }
    }
}
