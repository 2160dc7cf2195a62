// Stand-in for Google Sign-In's GoogleSignInClient (renamed package; play-services-auth is not served
// here): the options a sign-in runs with, how it is started, and the signed-in account it keeps in
// memory (the SDK's Storage) until a sign-out. Nothing leaves the machine.
package googlesignin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** 4: no Play services here, the sign-in runs in the plain (stand-in) sign-in screen. */
    private static final int MODE_PLAIN_INTENT = 4;

    /** The account the sign-in screen last signed in; null once signed out or revoked. */
    private static volatile GoogleSignInAccount signedInAccount;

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

    /** The account signed in last, or null when signed out. */
    public static GoogleSignInAccount getSignedInAccount() {
        return signedInAccount;
    }

    /** Kept by the sign-in screen when it signs [account] in. */
    static void onSignedIn(GoogleSignInAccount account) {
        signedInAccount = account;
    }

    /** Signs the Google session out: the kept account is forgotten. */
    public Task<Void> signOut() {
        signedInAccount = null;
        return Tasks.forResult(null);
    }

    /** a(): the shrunk revokeAccess(): the app's access to the account ends, and the kept account with it. */
    public Task<Void> a() {
        signedInAccount = null;
        return Tasks.forResult(null);
    }
}
