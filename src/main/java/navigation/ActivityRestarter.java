package navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;

import common.StringUtils;
import prefs.PreferenceStore;
import ralrevik.application.utils.ActivityTracker;
import ralrevik.application.utils.Utils;

/**
 * Restarts and re-routes the app: back to the launcher (SplashActivity) with a cleared task, into the
 * verification, block or registration screens, and the logout, clear-data and share actions that end
 * in such a restart. The application also passes an instance to AppsFlyer as its conversion listener.
 * Screens that may not be in the build yet are started by class name.
 */
public class ActivityRestarter implements AppsFlyerConversionListener {

    /** The launcher, which routes a signed-in user to the PIN lock and anyone else onward. */
    public static final String LAUNCHER = "ralrevik.application.ui.activity.SplashActivity";
    public static final String VERIFY_OTP = "ralrevik.application.ui.user.verifyotp.VerifyOTPActivity";
    public static final String ACCOUNT_BLOCK = "ralrevik.application.ui.activity.AccountBlockActivity";
    public static final String REGISTRATION = "ralrevik.application.ui.webview.RegistrationActivity";
    public static final String SHARE_LINK = "https://play.google.com/store/apps/details?id=";

    public ActivityRestarter() {
    }

    private static Intent intentFor(Context context, String className) {
        return new Intent().setClassName(context.getPackageName(), className);
    }

    private static void startSafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logging.ErrorLogger.log(e, "ActivityRestarter", "start " + intent.getComponent());
        }
    }

    /** Back to the launcher, clearing the task; a null context does nothing. */
    public static void restart(Context context) {
        if (context == null) return;
        Intent intent = intentFor(context, LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startSafely(context, intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /**
     * The whole app starts over from the launcher: every screen of the task is finished. The screens
     * are all built anew, so no refresh stays pending for their next resume (a logout marks one).
     */
    public static void restartApp(Context context) {
        if (context == null) return;
        StringUtils.clearRefresh();
        restart(context);
        if (context instanceof Activity) ((Activity) context).finishAffinity();
    }

    /** The screen is built again (configuration, language or theme changes). */
    public static void restartActivity(Activity activity) {
        if (activity != null) activity.recreate();
    }

    /** Brings the launcher back on top of the current screens, which stay below it. */
    public static void relaunch(Context context) {
        if (context == null) return;
        startSafely(context, intentFor(context, LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** After the user cleared the app's data: session, profile and stored flags go, then a restart. */
    public static void restartAfterClear(Activity activity) {
        StringUtils.reset();
        clear(activity);
        restartApp(activity);
    }

    /** The account is blocked: the reason is kept and the block screen replaces the task. */
    public static void restartBlocked(Activity activity, String reason) {
        PreferenceStore.putString("prefblockreason", reason);
        PreferenceStore.putBoolean("IsAccountBlock", true);
        Intent intent = intentFor(activity, ACCOUNT_BLOCK)
                .putExtra("blockReason", reason)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startSafely(activity, intent);
        activity.finish();
    }

    /** The session ran out: the user is logged out with a message and the app starts over. */
    public static void restartSessionExpired(Activity activity) {
        Utils.handleLogout("Your session has expired. Please login again.", true, activity);
        restartApp(activity);
    }

    /**
     * The server refused to renew the session (ui.callbacks.ApiClient.refreshTokens): the screen in front starts
     * over signed out, as above (unless it is already leaving); with none in front, the session just ends.
     */
    public static void restartSessionExpired() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = ActivityTracker.resumedActivity();
            if (activity == null) StringUtils.clearSession();
            else if (!activity.isFinishing()) restartSessionExpired(activity);
        });
    }

    /** Shows [message] and builds the screen again, so what was typed is cleared. */
    public static void restartWithMessage(Activity activity, String message) {
        Utils.showMessage(activity, message);
        activity.recreate();
    }

    /** Opens the OTP verification of [requestType] for the request ids the server returned. */
    public static void restartWithVerification(int requestType, Activity activity, String requestId, String intId) {
        Intent intent = intentFor(activity, VERIFY_OTP)
                .putExtra("fromScreen", requestType)
                .putExtra("prefSwitchVerificationId", requestId)
                .putExtra("prefSwitchVerificatioinIntId", intId);
        startSafely(activity, intent);
        activity.finish();
    }

    /** Forgets the PIN attempts and the block state once the user verified again. */
    public static void clear(Context context) {
        PreferenceStore.remove("prefPasswordAttemptCount");
        PreferenceStore.remove("IsAccountBlock");
        PreferenceStore.remove("prefblockreason");
    }

    /**
     * Logs the user out: the server's session ends first (the logout call sends the stored token),
     * then, whatever its reply, this device's session goes and the app starts over from the launcher.
     */
    public static void logout(Activity activity) {
        new presentation.AccountHelper().logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((reply, error) -> {
                    Utils.handleLogout(null, false, activity);
                    restartApp(activity);
                });
    }

    /** Opens the sign-up screen. */
    public static void openRegister(Activity activity) {
        startSafely(activity, intentFor(activity, REGISTRATION));
    }

    /** Shares the app's store link through the system chooser. */
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, SHARE_LINK + activity.getPackageName());
        startSafely(activity, Intent.createChooser(send, "Share"));
    }

    /** Tells the user the account is blocked and why. */
    public static void showAccountBlocked(Activity activity, String reason) {
        Utils.showAlert(activity, blockedMessage(reason));
    }

    /** Same as showAccountBlocked, for screens that hit the block in the middle of an action. */
    public static void showBlockedMessage(Activity activity, String reason) {
        showAccountBlocked(activity, reason);
    }

    /** Shows a server error; an empty one falls back to a generic text. */
    public static void showError(Activity activity, String error) {
        Utils.showMessage(activity, error == null || error.isEmpty() ? "Something went wrong. Please try again." : error);
    }

    private static String blockedMessage(String reason) {
        return reason == null || reason.isEmpty() ? "Your account is blocked." : "Your account is blocked: " + reason;
    }
}
