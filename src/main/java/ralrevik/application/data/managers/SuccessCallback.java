/*
 * Handles a Play services success result according to an integer kind. Kind 0 finishes a sign-in:
 * it signs the Google client out and hands the token to the profile fragment's presenter. Any
 * other kind updates a FireBaseFileStatus through Utils. Both branches cast the payload and the
 * result to the types they expect, so a mismatched pairing fails with ClassCastException.
 */
package ralrevik.application.data.managers;

import logging.ErrorLogger;

import com.google.android.gms.tasks.OnSuccessListener;

import app.profile3.ProfileFragment;
import com.google.firebase.auth.GetTokenResult;
import ralrevik.application.data.models.FireBaseFileStatus;
import ralrevik.application.utils.Utils;

public final class SuccessCallback implements OnSuccessListener {
    public final Object payload;
    public final int kind;

    public SuccessCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object result) {
        // 0: sign-in result for a controller, otherwise: storage task snapshot for a file status
        switch (kind) {
            case 0:
                {
                    SignInController controller = (SignInController) payload;
                    GetTokenResult presentation = (GetTokenResult) result;
                    // The Google client is signed out before the login call below, with
                    // SignOutCompleteListener receiving its completion. a() is then called on the
                    // same client.
                    controller.googleSignInClient.signOut().addOnCompleteListener(new SignOutCompleteListener());
                    controller.googleSignInClient.a();
                    String token = presentation.token;
                    ProfileFragment profile = (ProfileFragment) controller.host;
                    ErrorLogger.logEvent();
                    // Only the token and the fragment's emailFirstTimeOpen flag are forwarded; the
                    // first two arguments are null and the fourth is false.
                    profile.presenter.login(null, null, token, false, profile.emailFirstTimeOpen);
                    return;
                }

            default:
                {
                    FireBaseFileStatus result2 = (FireBaseFileStatus) payload;
                    com.google.firebase.storage.q_2.b_2 snapshot2 = (com.google.firebase.storage.q_2.b_2) result;
                    // Passes true and 100 for the status regardless of what the snapshot holds.
                    Utils.updateFileStatus(result2, true, 100);
                    return;
                }
        }
    }
}
