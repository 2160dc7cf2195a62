// Stand-in for Google Sign-In's GoogleSignInResult (renamed package; not served here).
package googlesignin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** A sign-in's outcome: its status and, when it succeeded, the account. */
public class GoogleSignInResult {
    public final GoogleSignInAccount account;
    public final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
