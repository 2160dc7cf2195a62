/*
 * Handles completion of three kinds of Google Play Services tasks, picking the branch by the mode
 * given at construction and casting the stored target to the type that branch expects. Mode 1
 * follows a password sign-in. On success it builds a database path from the stored phone number
 * and hands a SignUpTarget to the Firebase database reference for that path; on failure it reports
 * to the PasswordActivity. Mode 0 receives a push-messaging token, saves and registers it, then
 * syncs FcmManager topic subscriptions with the country, the currency alert setting and the stored
 * KYC status. Every other mode continues a mobile-verification flow and falls back to requesting a
 * default OTP when a step fails.
 */
package ralrevik.application.data.managers;

import logging.ErrorLogger;

import prefs.PreferenceStore;
import disposables.ApiResponseListener;
import Fl.SignUpTarget;
import permissions.PermissionManager;
import Jb.NotificationRegistrar;
import Vm.FirebaseSignUpListener;
import core.ApplicationComponent;
import com.google.firebase.database.FirebaseDatabase;
import y1.ListenerAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.util.Map;

import ralrevik.application.Ralrevik;
import ralrevik.application.data.models.User;
import ralrevik.application.data.remote.apimanager.ApiManager2;
import ralrevik.application.data.remote.apimanager.KycVerificationStatus;
import ralrevik.application.data.remote.apimanager.OtpType;
import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail;
import ralrevik.application.ui.user.password.PasswordActivity;
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity;
import ralrevik.application.ui.user.verifymobile.VerifyMobileCallbacks;
import ralrevik.application.utils.Utils;

public final class AuthTaskListener implements OnCompleteListener {

    /**
     * Selects the branch in onComplete: 0 for the push token, 1 for the password sign-in, and any
     * other value for mobile verification.
     */
    public final int switching_field;
    /**
     * Cast in onComplete to FcmManager, PasswordActivity or VerifyMobileCallbacks according to the
     * mode. A target of another type fails with ClassCastException when the task completes.
     */
    public final Object target;

    public AuthTaskListener(Object target, int mode) {
        this.switching_field = mode;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        int s = this.switching_field;
        Object outer = this.target;
        // The default label sits before case 0, but Java still sends 0 to its own case, so only
        // modes other than 0 and 1 reach the verification branch.
        switch (s) {
            case 1:
                PasswordActivity passwordActivity = (PasswordActivity) outer;
                if (task.isSuccessful()) {
                    // The listener is given the same SignUpTarget it is attached to, so it can
                    // read the path set below.
                    final SignUpTarget signUpTarget = new SignUpTarget();
                    signUpTarget.listener =
                            new FirebaseSignUpListener(passwordActivity, signUpTarget);
                    ApplicationComponent.getComponent();
                    String uid = FirebaseAuth.getInstance().e();
                    try {
                        // replaceAll strips every plus sign before the comparison, so a stored
                        // "+123" is compared as "123". On a match the path is built from that
                        // shared value.
                        String storedNumber = PreferenceStore.getString("prefUserE164Number", "-1");
                        if (storedNumber
                                .replaceAll("\\+", "")
                                .equals(uid)) {
                            signUpTarget.path = "Users/" + uid + "/user_settings/IsSignUP";
                        } else {
                            // "-1" marks that no lookup should run; the same sentinel is used when
                            // reading the preference throws.
                            signUpTarget.path = "-1";
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e, "c", "getUserIntegrationFromFirebase");
                        signUpTarget.path = "-1";
                    }
                    // Only a real path starts the database request, with signUpTarget passed along
                    // the reference chain. Both outcomes return without reaching onAuthFailed.
                    if (!signUpTarget.path.equals("-1")) {
                        FirebaseDatabase.getInstance()
                                .getReference()
                                .i(signUpTarget.path)
                                .b(signUpTarget);
                        return;
                    }
                    return;
                }
                // Reached only when the sign-in task failed.
                passwordActivity.onAuthFailed();
                break;
            default:
                VerifyMobileCallbacks verifyMobileCallbacks = (VerifyMobileCallbacks) outer;
                // The success path chains two further asynchronous steps on the AuthResult. Its
                // failure handler and the unsuccessful-task branch below both dismiss the progress
                // indicator and request a default OTP with false.
                if (task.isSuccessful()) {
                    ((AuthResult) task.getResult())
                            .t1()
                            .T1()
                            .addOnSuccessListener(new ListenerAdapter(verifyMobileCallbacks, 2))
                            .addOnFailureListener(e -> {
                                verifyMobileCallbacks.activity.dismissProgress();
                                verifyMobileCallbacks.activity.requestOtp(OtpType.DefaultOTP.getValue(), false);
                            });
                    return;
                } else {
                    VerifyMobileActivity verifyMobileActivity = verifyMobileCallbacks.activity;
                    verifyMobileActivity.dismissProgress();
                    verifyMobileActivity.requestOtp(OtpType.DefaultOTP.getValue(), false);
                    return;
                }
            case 0:
                // Token branch: nothing happens when the task failed.
                FcmManager fcmManager = (FcmManager) outer;
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    NotificationRegistrar.getInstance()
                            .saveToken(
                                    Ralrevik.getInstance(),
                                    token);
                    PermissionManager.INSTANCE.refresh();
                    PermissionManager.checkPermissions(
                            Ralrevik.getInstance());
                    // Read so the server registration below runs only when the new token differs
                    // from the one kept under "fcmtoken"; when nothing is stored, the default ""
                    // is compared instead.
                    String preferenceString = PreferenceStore.getString("fcmtoken", "");
                    AnalyticsTracker.setPushToken(token);
                    // Saving, the permission refresh and analytics run for every token; topics and
                    // server registration need a logged-in user.
                    if (Utils.isUserLoggedIn()) {
                        if (!token.equals(preferenceString)) {
                            ApiManager2.registerPushToken(
                                    new ApiResponseListener(),
                                    Ralrevik.getInstance(),
                                    token);
                        }
                        User currentUser = Utils.getCurrentUser();
                        fcmManager.addTopic(currentUser.getCountryThreeLetterCode());
                        // The currency topic is added only when the "rateAlertNotification" entry
                        // is true. A missing or false entry leaves it unchanged, and no topic is
                        // removed here.
                        if (Utils.getPreferenceMap("prefUserSetting") != null) {
                            for (Map.Entry<String, Boolean> pref :
                                    Utils.getPreferenceMap("prefUserSetting")
                                            .entrySet()) {
                                if (String.valueOf(pref.getKey())
                                        .equals("rateAlertNotification")) {
                                    if (pref.getValue()
                                            .booleanValue()) {
                                        fcmManager.addTopic(currentUser.getCurrency());
                                    }
                                }
                            }
                        }
                        try {
                            // Re-reads the cached account details; a null result skips the KYC
                            // topics.
                            ResponseGetAccountDetail getAccountDetail =
                                    new Gson()
                                            .fromJson(
                                                    PreferenceStore.getJson("GET_ACCOUNT_DETAILS"),
                                                    ResponseGetAccountDetail.class);
                            if (getAccountDetail != null) {
                                // Each status adds its own topic and removes the other three, so
                                // after a matching status just one of the four KYC topics is
                                // requested. A status matching none of them leaves subscriptions
                                // untouched.
                                if (getAccountDetail.getVarification().getVerificationStatus()
                                        == KycVerificationStatus.Verified.getValue()) {
                                    fcmManager.addTopic(
                                            KycVerificationStatus.Verified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.UnVerified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.InProcess.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Rejected.getString());
                                } else if (getAccountDetail.getVarification().getVerificationStatus()
                                        == KycVerificationStatus.UnVerified.getValue()) {
                                    fcmManager.addTopic(
                                            KycVerificationStatus.UnVerified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Verified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.InProcess.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Rejected.getString());
                                } else if (getAccountDetail.getVarification().getVerificationStatus()
                                        == KycVerificationStatus.InProcess.getValue()) {
                                    fcmManager.addTopic(
                                            KycVerificationStatus.InProcess.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.UnVerified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Verified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Rejected.getString());
                                } else if (getAccountDetail.getVarification().getVerificationStatus()
                                        == KycVerificationStatus.Rejected.getValue()) {
                                    fcmManager.addTopic(
                                            KycVerificationStatus.Rejected.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.UnVerified.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.InProcess.getString());
                                    fcmManager.removeTopic(
                                            KycVerificationStatus.Verified.getString());
                                }
                            }
                        } catch (Exception e) {
                            // Any failure, for instance a missing verification block, is logged
                            // under setKYCStatus and does not escape the listener.
                            ErrorLogger.logException(e, fcmManager.tag, "setKYCStatus");
                        }
                    }
                }
                break;
        }
    }
}
