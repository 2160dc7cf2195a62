package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.profile3.ProfileFragment;
import ralrevik.application.data.managers.SignInController;
import ralrevik.application.utils.Utils;

/**
 * App code that the shrinker placed in Firebase's package: the end of the profile editor's Google
 * sign-in ([kind] 1). Once Firebase signed in with the Google credential, the account is linked
 * through the profile presenter with the user's ID token; a failed sign-in is shown as a toast.
 */
public final class N_2 implements OnCompleteListener<AuthResult> {
    private final SignInController controller;
    private final int kind;

    public N_2(SignInController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        ProfileFragment profile = (ProfileFragment) controller.host;
        if (!task.isSuccessful() || task.getResult() == null) {
            Utils.showToast(controller.activity, "Google sign in failed");
            return;
        }
        profile.presenter.login(null, null, task.getResult().getIdToken(), false, profile.emailFirstTimeOpen);
    }
}
