// Stand-in for Google Sign-In's sign-in screen (not served here): signs in locally with the device's
// first Google account (AccountManager) and returns it as the real screen does, in the extras
// googleSignInAccount / googleSignInStatus; with no account on the device the sign-in is cancelled.
// The ID token is made here; nothing leaves the machine.
package googlesignin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.UUID;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = new Account[0];
        try {
            accounts = AccountManager.get(this).getAccountsByType("com.google");
        } catch (SecurityException ignored) {
        }
        Intent result = new Intent();
        if (accounts.length == 0) {
            result.putExtra("googleSignInStatus", Status.RESULT_CANCELED);
            setResult(RESULT_CANCELED, result);
        } else {
            String idToken = "standin." + UUID.randomUUID();
            GoogleSignInAccount account = new GoogleSignInAccount(idToken, accounts[0].name);
            GoogleSignInClient.onSignedIn(account);
            result.putExtra("googleSignInAccount", account);
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
