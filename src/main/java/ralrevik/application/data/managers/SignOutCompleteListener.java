package ralrevik.application.data.managers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.ErrorLogger;

/** Logs how the Google session's sign-out after a sign-in ended: signed out, or the failure. */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            ErrorLogger.logMessage("SignInController", "Google session signed out");
        } else {
            Exception error = task.getException();
            ErrorLogger.logError("SignInController", "Google sign-out failed: " + (error == null ? "cancelled" : error.getMessage()));
        }
    }
}
