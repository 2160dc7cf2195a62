package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.profile3.ProfileFragment;
import ralrevik.application.data.managers.SignInController;
import ralrevik.application.utils.Utils;
import twitter.TwitterResult;

/**
 * App code that the shrinker placed in Firebase's package: the end of the profile editor's Twitter
 * sign-in ([kind] 1). Once Firebase signed in with the Twitter credential, the account is linked
 * through the profile presenter with the active Twitter session's token and secret; a failed
 * sign-in is shown as a toast.
 */
public final class P_2 implements OnCompleteListener<AuthResult> {
    private final SignInController owner;
    private final int kind;

    public P_2(SignInController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        ProfileFragment profile = (ProfileFragment) owner.host;
        TwitterResult session = owner.smartLockHelper == null ? null : owner.smartLockHelper.sessionManager.getActiveSession();
        if (!task.isSuccessful() || session == null) {
            Utils.showToast(owner.activity, "Twitter sign in failed");
            return;
        }
        profile.presenter.login(session.a.token, session.a.secret, null, true, profile.emailFirstTimeOpen);
    }
}
