/*
 * Groups the state that a sign-in flow shares: the FirebaseAuth instance, the hosting activity, a
 * SignInHost, and client helpers that are assigned after construction.
 */
package ralrevik.application.data.managers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;

import credentials.CredentialHelper;

public final class SignInController {

    public final FirebaseAuth firebaseAuth;
    public final Activity      activity;
    public final SignInHost      host;
    public CredentialHelper smartLockHelper;

    /**
     * The constructor does not set this field. SuccessCallback calls methods on
     * googleSignInClient, so it must be assigned before that callback runs.
     */
    public googlesignin.GoogleSignInClient googleSignInClient;


    public SignInController(final FragmentActivity activity, final SignInHost host) {
        this.activity = activity;
        this.host = host;
        this.firebaseAuth = FirebaseAuth.getInstance();
    }


    /**
     * Declares no methods. Callbacks in this package cast host to ProfileFragment, so any other
     * host fails there with ClassCastException.
     */
    public interface SignInHost {

    }
}
