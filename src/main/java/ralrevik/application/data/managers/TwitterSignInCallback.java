/*
 * Receives the Twitter SDK's sign-in outcome for a SignInController. On failure it shows a toast
 * on the host fragment's activity. On success it builds a Firebase TwitterAuthCredential from the
 * session token's token and secret and signs in with it. Completion of that Firebase sign-in goes
 * to a P_2 built with the owner and 1.
 */
package ralrevik.application.data.managers;

import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.messaging.P_2;
import com.twitter.sdk.android.core.TwitterAuthToken;

import results.SuccessResult;
import twitter.ResultCallback;
import twitter.TwitterAuthException;
import twitter.TwitterResult;

import app.profile3.ProfileFragment;
import ralrevik.application.utils.Utils;

public final class TwitterSignInCallback extends ResultCallback<TwitterResult> {

    public final SignInController owner;

    public TwitterSignInCallback(final SignInController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public final void a(final TwitterAuthException e) {
        new Error(e.getMessage());
        // owner.host must be a ProfileFragment, because its getActivity() result supplies the
        // context for the toast.
        Utils.showToast(((ProfileFragment) owner.host).getActivity(), "Twitter sign in failed");
    }

    @Override
    public final void b(final SuccessResult result) {
        // The session sits in result.a and the auth token in session.a; both values are cast, so
        // any other types throw ClassCastException.
        final TwitterResult session = (TwitterResult) result.a;
        final TwitterAuthToken authToken = (TwitterAuthToken) session.a;
        // The listener is registered with owner.activity, so Play services removes it when that
        // activity stops.
        owner.firebaseAuth
            .signInWithCredential(
                new TwitterAuthCredential(authToken.token, authToken.secret))
            .addOnCompleteListener(owner.activity, new P_2(owner, 1));
    }
}
