/*
 * Runs the edit-profile screen: it fills the name, email, phone and currency views from stored
 * preferences, checks the edits when save is clicked and sends them through the presenter. A save
 * reply reaches onProfileSet, which stores the name and calls uploadProfilePic when photoChanged
 * is set; upload progress then arrives as EventBus MessageEvents in onEvent, and
 * onProfilePicUploaded handles the upload reply. The same click handler starts Google or Twitter
 * sign-in through the SignInController, and onActivityResult routes their results back while also
 * passing every result to the image picker. The presenter is attached and EventBus registered in
 * onResume and both are released in onPause. The emailFirstTimeOpen argument switches the screen
 * to an email-only mode that hides the picture and name views.
 */
package app.profile3;

import app.ui.base.BaseFragment2;

import logging.ErrorLogger;

import databinding.ProfileBinding;

import app.telemetry.LoggingDelegate;

import app.log.LogFormatter;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.messaging.N_2;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.scribe.EventNamespace;

import permissions.PermissionHandler;

import imagepicker.ImagePicker;

import listeners.DetailClickListener;

import content.TooltipContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helpers.ActivityHelper;

import contracts.ProfileCallback;

import adapters.EmailSuggestionAdapter;

import storage.ViewBinder;

import prefs.PreferenceStore;

import text.TextConcat;

import json.JsonParser;

import dialogs.ImageSourceDialog;
import app.ui.dialog.PermissionDialog;

import flags.DebugFlags;
import com.bumptech.glide.Glide;

import app.adapter.CallbackAdapter;
import app.adapter.FragmentHost;

import twitter.ResultCallback;
import twitterinit.ServiceInitializer;
import twitter.TwitterAuthException;
import twitter.TwitterResult;
import twitter.TwitterSessionCallback;

import twitterauth.AuthRequest;
import credentials.CredentialHelper;
import twitterauth.OAuthAuthenticator;
import twitterauth.SsoAuthHelper;

import googlesignin.GoogleSignInClient;
import googlesignin.GoogleSignInResult;

import signinintent.SignInIntentFactory;

import tasks.AccountLogoutTask;

import results.SuccessResult;

import ralrevik.application.R;
import ralrevik.application.Ralrevik;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.managers.CountryManager;
import ralrevik.application.data.managers.SignInController;
import ralrevik.application.data.managers.TwitterSignInCallback;
import ralrevik.application.data.models.FireBaseFileStatus;
import ralrevik.application.data.models.MessageEvent;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.models.getaccountdetails.EmailVerification;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.data.remote.apimanager.FileType;
import ralrevik.application.data.remote.apimanager.MessageType;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail;
import ralrevik.application.data.remote.apimanager.responses.ReturnSetProfile;
import ralrevik.application.data.remote.apimanager.responses.ReturnUploadProfilePic;
import ralrevik.application.utils.NetworkUtils;
import ralrevik.application.utils.Utils;

import common.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/*
ProfileFragment.java
Profile fragment of Edit Profile Screen
 */
public class ProfileFragment extends BaseFragment2 implements View.OnClickListener, ConditionActionHandler, ProfileCallback, SignInController.SignInHost {

    /**
     * Full name as "first last", loaded from prefUserName; the save click compares the name fields
     * with it to set nameChanged, and a successful save replaces it with the name the server
     * returns.
     */
    public String userName = "";
    /**
     * Set by the save click; together with emailChanged and photoChanged it decides between
     * showing a no-change toast, calling saveProfile and calling uploadProfilePic.
     */
    public boolean nameChanged = false;
    /**
     * True when the email field text differs from savedEmail; it selects the email-verify message
     * over the plain profile-updated message after a save.
     */
    public boolean emailChanged = false;
    /**
     * Set by the image picker callbacks once a new file is shown; cleared when the upload reply
     * arrives, whatever its return code.
     */
    public boolean photoChanged = false;
    /**
     * Read from the isEmailFirstTimeOpen argument in setupViews; when true only the email is
     * edited, saveProfile keeps userName as loaded and the save click checks only the email.
     */
    public boolean emailFirstTimeOpen = false;
    /**
     * Set in setupViews when it starts an AccountLogoutTask for the stored verification data, so
     * the next onAccountDetailLoaded only clears the flag and leaves the activity running.
     */
    public boolean awaitingEmailVerification = false;

    /**
     * Set to Patterns.EMAIL_ADDRESS in onViewCreated and used only to pick a usable Google account
     * name; validateEmail checks the field with its own regex.
     */
    public Pattern emailPattern;
    /**
     * Google-type accounts from AccountManager, filled by loadGoogleAccountEmail.
     */
    public Account[] accounts;
    /**
     * Built by the first upload and reused for later ones; onEvent animates its progress and
     * dismissProgressDialog hides it.
     */
    public ProgressDialog progressDialog;
    /**
     * Email last placed by setEmailField and the baseline for emailChanged; while it stays empty
     * any non-empty typed email counts as a change.
     */
    public String savedEmail = "";
    /**
     * Google account name copied into the email field; when the email being saved equals it,
     * saveProfile pushes a contact-permission-used analytics event.
     */
    public String accountEmail = "empty";
    /**
     * Created in onViewCreated, attached in onResume and detached in onPause.
     */
    public ChartSettings<ProfileFragment> presenter;
    /**
     * Starts as temp_photo.jpg in the storage directory and is replaced by the file the image
     * picker returns; uploadProfilePic reads its path.
     */
    public File photoFile;
    /**
     * Built once in setupViews; holds the Google client, the Twitter CredentialHelper and the
     * activity that both sign-in flows use.
     */
    public SignInController socialAuthHelper;
    /**
     * Created on the first openImagePicker call; onActivityResult forwards every result to it.
     */
    public ImagePicker imagePicker;
    /**
     * Null-checked before permission results are forwarded to it.
     */
    public PermissionHandler permissionHandler;
    public ProfileBinding binding;

    /**
     * Sends the edited profile to the presenter. In email-only mode userName stays as loaded
     * because the name views are hidden; otherwise it is rebuilt from the trimmed fields, so " Ann
     * " and "Lee" give "Ann Lee". The email is sent trimmed, and the reply comes back through
     * onProfileSet.
     */
    public final void saveProfile(){
        ErrorLogger.flush();
        if(!emailFirstTimeOpen) {
            userName = binding.firstNameField.getText().toString().trim() + " " + binding.lastNameField.getText().toString().trim();
        }
        // The analytics event is pushed only when the saved address is the one taken from the
        // device's Google account.
        if (accountEmail.equals(binding.emailField.getText().toString().trim())){
            RalreVikEvent localyticsEvent = new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "contact-permission-used");
            AnalyticsTracker.pushEvent(localyticsEvent);
        }
        presenter.saveProfile(userName, binding.emailField.getText().toString().trim(),null,true,emailFirstTimeOpen);
    }


    /**
     * Uploads photoFile when the network is connected, otherwise shows a toast. Before Android Q
     * it first copies the file to profie.png in the storage directory and records that directory
     * under prefUserLocalImage; in both branches the upload path is photoFile's own absolute path.
     * Progress and completion come back as MessageEvents to onEvent.
     */
    public final void uploadProfilePic() {
        if (NetworkUtils.isConnected()) {
            String  newfilepath;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                newfilepath = photoFile.getAbsolutePath();
            } else {
                // A copy that throws is only logged, so the upload below still starts.
                try {
                    // Copy the profile picture to the storage directory
                    File sourceLocation = this.photoFile;
                    File targetLocation = new File(ViewBinder.getStorageDir(), "profie.png");
                    try {
                        // The storage directory is recorded only when copyFile reports success.
                        if (StringUtils.copyFile(sourceLocation, targetLocation)) {

                            PreferenceStore.put("prefUserLocalImage", ViewBinder.getStorageDir().getAbsolutePath());
                        }
                    } catch (IOException e) {
                        ErrorLogger.logError(e, "ProfileFragment", "copyImageToDownloadFolder");
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e, "ProfileFragment", "copyImageToDownloadFolder");
                }
                newfilepath = this.photoFile.getAbsolutePath();
            }

            // The dialog needs the activity, so it is built and shown only while the fragment is
            // attached; the upload itself starts either way.
            if (isAdded()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                    // A determinate horizontal bar on a 0 to 100 scale, which onEvent drives from
                    // upload progress.
                    progressDialog.setMax(100);
                    progressDialog.setProgress(1);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setTitle(getString(R.string.my_account_uploading_picture));
                }
                // Reset to 2 on every show, so a reused dialog left at 100 by an earlier upload
                // starts near the beginning again.
                progressDialog.setProgress(2);
                progressDialog.show();
            }
            // The PROFILEPIC type set here is what onEvent checks to ignore status events for
            // other uploads; stream and file both come from the same path.
            FireBaseFileStatus fireBaseFileStatus = new FireBaseFileStatus();
            fireBaseFileStatus.setStream(StringUtils.getStream(getContext(), newfilepath, "profilepic"));
            fireBaseFileStatus.setFile(new File(newfilepath));
            fireBaseFileStatus.setType(FileType.PROFILEPIC.getValue());
            Utils.uploadFile("ProfileFragment", fireBaseFileStatus);

        } else {
            Utils.showToast(getActivity(), "No network connection.");
        }
    }

    /**
     * Handles loaded account details. The presenter's loading state is cleared once the dependency
     * graph reports ready. Unless the activity is finishing, a pending awaitingEmailVerification
     * flag is only cleared; otherwise the activity returns RESULT_OK and finishes.
     */
    @Override
    public final void onAccountDetailLoaded(ResponseGetAccountDetail responseAccountDetail, boolean fromRemote) {
        if (Ralrevik.getInstance().dependencyGraph.isReady()) {
            presenter.setLoading(false);
        }
        if (getActivity() != null && getActivity().isFinishing())
            return;
        if (awaitingEmailVerification) {
            // Details were requested on open for the email verification check; keep the screen open.
            awaitingEmailVerification = false;
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Handles the upload reply. photoChanged is cleared before the return code is checked, so the
     * next save treats the photo as unchanged until another image is picked. On success it shows
     * the email-verify or profile-updated message and starts an AccountLogoutTask with 1 as its
     * last argument.
     */
    @Override
    public final void onProfilePicUploaded(ReturnUploadProfilePic obj) {
        photoChanged = false;
        if (obj.returncode == ResponseCode.Success.getValue()) {
            if (emailChanged) {
                Utils.showMessage(getString(R.string.emil_change_verify, binding.emailField.getText().toString().trim()), true, getActivity());
            } else {
                Utils.showMessage(getString(R.string.profile_updated_msg), true, getActivity());
            }
            new AccountLogoutTask(getActivity(), this, 1).execute();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Handles the save-profile reply; a null reply or a non-success code does nothing. On success
     * the returned name goes to prefUserName and userName. With a new photo pending,
     * uploadProfilePic runs next and its reply shows the message; otherwise the returned picture
     * URL is stored and shown, the message appears here and an AccountLogoutTask starts with 0 as
     * its last argument.
     */
    @Override
    public final void onProfileSet(ReturnSetProfile obj) {
        if (obj == null) {
            return;
        }
        if (obj.returncode == ResponseCode.Success.getValue()) {
            PreferenceStore.put("prefUserName", obj.Name);
            this.userName = obj.Name;
            if (this.photoChanged) {
                uploadProfilePic();
            } else {
                // An empty URL is stored as "", which makes loadProfilePic leave the current image
                // untouched.
                PreferenceStore.put("prefDownloadProfilePicUrl", (TextUtils.isEmpty(obj.profilePicUrl) ? "" : obj.profilePicUrl));
                loadProfilePic();
                if (emailChanged) {
                    Utils.showMessage(getString(R.string.emil_change_verify, binding.emailField.getText().toString().trim()), true, getActivity());
                } else {
                    Utils.showMessage(getString(R.string.profile_updated_msg), true, getActivity());
                }
                new AccountLogoutTask(getActivity(), this, 0).execute();
            }
        }
    }

    /**
     * Shows the stored picture URL with Glide, using the default user drawable as placeholder. One
     * fixed default-image URL is not downloaded but mapped straight to the local default drawable,
     * and an empty value leaves the view unchanged.
     */
    public final void loadProfilePic() {
        String pic = PreferenceStore.getString("prefDownloadProfilePicUrl", "");
        if (!TextUtils.isEmpty(pic) && !pic.equals("http://profile-images.example/images/default_0.png"))
            Glide
                    .with(this)
                    .load(pic)
                    .placeholder(R.drawable.ic_ralrevik_user_default)
                    .into(binding.profileImage);

        else if (pic.equals("http://profile-images.example/images/default_0.png"))
            binding.profileImage.setImageResource(R.drawable.ic_ralrevik_user_default);
    }

    /**
     * Puts the first Google account name that matches emailPattern into the email field, keeps it
     * in accountEmail and moves the cursor to the end. A SecurityException from AccountManager is
     * ignored and leaves accounts as it was.
     */
    public final void loadGoogleAccountEmail() {
        try {
            this.accounts = AccountManager.get(getActivity()).getAccountsByType("com.google");
        } catch (SecurityException ignored) {
        }
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                binding.emailField.setText(account.name);
                if (!TextUtils.isEmpty(account.name)) {
                    accountEmail = account.name;
                }
                this.binding.emailField.setSelection(this.binding.emailField.getText().length());
                break;
            }
        }
    }

    /**
     * Routes activity results: request code 1001 is the Google sign-in started from onClick, and
     * any other code is offered to the pending Twitter authorization. After either branch the
     * result also goes to imagePicker when one exists, which is how camera and gallery results
     * reach it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean handled = true;
        if (requestCode == 1001) {
            // Google sign-in result
            SignInController signInController = socialAuthHelper;
            GoogleSignInResult signInResult;
            // Missing intent data becomes RESULT_INTERNAL_ERROR; an intent without an account
            // keeps its own status, or the same internal error when it has none.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status intentStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount intentAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (intentAccount == null) {
                    signInResult = new GoogleSignInResult(null, intentStatus == null ? Status.RESULT_INTERNAL_ERROR : intentStatus);
                } else {
                    signInResult = new GoogleSignInResult(intentAccount, Status.RESULT_SUCCESS);
                }
            }
            Status signInStatus = signInResult.status;
            GoogleSignInAccount signedInAccount;
            Task<GoogleSignInAccount> task;
            // Wrapping the outcome in a Task lets a failed status come out of getResult as an
            // ApiException.
            if (signInStatus.isSuccess() && (signedInAccount = signInResult.account) != null) {
                task = Tasks.forResult(signedInAccount);
            } else {
                task = Tasks.forException(ApiExceptionUtil.fromStatus(signInStatus));
            }
            GoogleSignInAccount result;
            try {
                result = task.getResult(ApiException.class);
            } catch (ApiException ex) {
                new Error(ex.getMessage());
                // A failed sign-in shows a toast on the host fragment's activity and leaves result
                // null, which ends the Google flow here.
                SignInController.SignInHost host = signInController.host;
                Utils.showToast(((ProfileFragment) host).getActivity(), "Google sign in failed");
                result = null;
            }
            // The Google account is exchanged for a Firebase credential and signed in; completion
            // goes to a listener bound to the controller, on the controller's activity.
            if (result != null) {
                GoogleAuthCredential credential = new GoogleAuthCredential(result.c, null);
                Task signInTask = signInController.firebaseAuth.signInWithCredential(credential);
                N_2 completeListener = new N_2(signInController, 1);
                signInTask.addOnCompleteListener(signInController.activity, completeListener);
            }
        } else {
            // Twitter authorization result
            SignInController signInController = socialAuthHelper;
            if (signInController != null) {
                CredentialHelper twitterClient = signInController.smartLockHelper;
                if (twitterClient != null) {
                    ServiceInitializer.getLogger().debug("Twitter", LogFormatter.format("onActivityResult called with ", requestCode, " ", resultCode), null);
                    LoggingDelegate authState = twitterClient.authState;
                    // No pending AuthRequest means no Twitter authorization was started, so only
                    // an error is logged.
                    if (((AtomicReference) authState.state).get() == null) {
                        ServiceInitializer.getLogger().error("Twitter", "Authorize not in progress", null);
                    } else {
                        AuthRequest pendingRequest = (AuthRequest) ((AtomicReference) authState.state).get();
                        if (pendingRequest != null) {
                            // A different request code belongs to another flow: handled becomes
                            // false, so the pending request is kept for its own result.
                            if (pendingRequest.requestCode != requestCode) {
                                handled = false;
                            } else {
                                ResultCallback<TwitterResult> resultCallback = pendingRequest.callback;
                                if (resultCallback != null) {
                                    // On RESULT_OK the token, secret, screen name and user id
                                    // extras form the TwitterResult, with user id 0 when that
                                    // extra is absent.
                                    if (resultCode == Activity.RESULT_OK) {
                                        String token = data.getStringExtra("tk");
                                        String secret = data.getStringExtra("ts");
                                        String screenName = data.getStringExtra("screen_name");
                                        long userId = data.getLongExtra("user_id", 0L);
                                        resultCallback.success(new SuccessResult(new TwitterResult(userId,
                                                new TwitterAuthToken(token, secret), screenName), null));
                                    } else if (data != null && data.hasExtra("auth_error")) {
                                        resultCallback.failure((TwitterAuthException) data.getSerializableExtra("auth_error"));
                                    } else {
                                        resultCallback.failure(new TwitterAuthException("Authorize failed."));
                                    }
                                }
                            }
                            // The pending request is cleared once it has been consumed, so a later
                            // result is logged as "Authorize not in progress".
                            if (handled) {
                                ((AtomicReference) authState.state).set(null);
                            }
                        }
                    }
                }
            }
        }
        if (imagePicker != null)
            imagePicker.onResult(requestCode, resultCode, data);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Dispatches clicks from the four views wired in onViewCreated: Google sign-in, Twitter
     * sign-in, the profile picture and the save button.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.googleButton: {
                SignInController signInController = socialAuthHelper;
                GoogleSignInClient signInClient = signInController.googleSignInClient;
                // Nothing happens until setupViews has built the Google client.
                if (signInClient != null) {
                    Context applicationContext = signInClient.getApplicationContext();
                    int signInMode = signInClient.getSignInMode();
                    // The intent depends on modeIndex, which is signInMode minus 1: index 2 gives
                    // an intent with the APPAUTH_SIGN_IN action, index 3 a plain sign-in intent,
                    // and any other index an intent with the NO_IMPL action. For example
                    // signInMode 4 gives index 3 and the plain intent.
                    int modeIndex = signInMode - 1;
                    if (signInMode == 0) {
                        throw null;
                    }
                    Intent intent;
                    if (modeIndex != 2) {
                        if (modeIndex != 3) {
                            GoogleSignInOptions apiOptions = signInClient.getApiOptions();
                            Object[] logArgs = new Object[0];
                            SignInIntentFactory.logger.debug("getNoImplementationSignInIntent()", logArgs);
                            intent = SignInIntentFactory.createSignInIntent(applicationContext, apiOptions);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            intent = SignInIntentFactory.createSignInIntent(applicationContext, signInClient.getApiOptions());
                        }
                    } else {
                        GoogleSignInOptions apiOptions = signInClient.getApiOptions();
                        Object[] logArgs = new Object[0];
                        SignInIntentFactory.logger.debug("getFallbackSignInIntent()", logArgs);
                        intent = SignInIntentFactory.createSignInIntent(applicationContext, apiOptions);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                    // Started from the controller's activity with code 1001, the code
                    // onActivityResult checks for Google.
                    signInController.activity.startActivityForResult(intent, 1001);
                }
                break;
            }
            case R.id.twitterButton: {
                SignInController signInController = socialAuthHelper;
                // Each click puts a new CredentialHelper on the controller, and onActivityResult
                // reads the auth state of that one.
                CredentialHelper twitterClient = new CredentialHelper();
                signInController.smartLockHelper = twitterClient;
                TwitterSignInCallback signInCallback = new TwitterSignInCallback(signInController);
                Activity activity = signInController.activity;
                // The controller must hold an activity; a finishing activity only logs an error
                // and ends the click.
                if (activity == null) {
                    throw new IllegalArgumentException("Activity must not be null.");
                }
                if (activity.isFinishing()) {
                    ServiceInitializer.getLogger().error("Twitter", "Cannot authorize, activity is finishing.", null);
                    break;
                }
                com.twitter.sdk.android.core.internal.scribe.a_2 scribeClient = com.twitter.sdk.android.core.internal.scribe.w_2.a;
                if (scribeClient != null) {
                    scribeClient.d(new EventNamespace("android", "login", "", "", "",
                            "impression"));
                }
                TwitterSessionCallback<TwitterResult> sessionManager = twitterClient.sessionManager;
                CredentialHelper.CallbackWrapper callbackWrapper = new CredentialHelper.CallbackWrapper(sessionManager, signInCallback);
                PackageManager packageManager = activity.getPackageManager();
                // SSO is possible only when a signed Twitter app is installed
                boolean ssoAvailable = SsoAuthHelper.hasSignedPackage(packageManager, "com.twitter.android",
                        "3082025d308201c6a00302010202044bd76cce300d06092a864886f70d01010505003073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e6420526563686973301e170d3130303432373233303133345a170d3438303832353233303133345a3073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e642052656368697330819f300d06092a864886f70d010101050003818d003081890281810086233c2e51c62232d49cc932e470713d63a6a1106b38f9e442e01bc79ca4f95c72b2cb3f1369ef7dea6036bff7c4b2828cb3787e7657ad83986751ced5b131fcc6f413efb7334e32ed9787f9e9a249ae108fa66009ac7a7932c25d37e1e07d4f9f66aa494c270dbac87d261c9668d321c2fba4ef2800e46671a597ff2eac5d7f0203010001300d06092a864886f70d0101050500038181003e1f01cb6ea8be8d2cecef5cd2a64c97ba8728aa5f08f8275d00508d64d139b6a72c5716b40a040df0eeeda04de9361107e123ee8d3dc05e70c8a355f46dbadf1235443b0b214c57211afd4edd147451c443d49498d2a7ff27e45a99c39b9e47429a1dae843ba233bf8ca81296dbe1dc5c5434514d995b0279246809392a219b")
                        || SsoAuthHelper.hasSignedPackage(packageManager, "com.twitter.android.beta",
                        "308203523082023aa00302010202044fd0006b300d06092a864886f70d0101050500306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c65301e170d3132303630373031313431395a170d3339313032343031313431395a306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c6530820122300d06092a864886f70d01010105000382010f003082010a028201010089e6cbdfed4288a9c0a215d33d4fa978a5bdd20be426ef4b497d358a9fd1c6efec9684f059f6955e60e5fda1b5910bb2d097e7421a78f9c81e95cd8ef3bf50add7f8d9f073c0478736a6c7fd38c5871559783a76420d37f3f874f2114ec02532e85587791d24037485b1b95ec8cbc75b52042867988b51c7c3589d5b5972fd20a2e8a7c9ced986873f5008a418b2921daa7cfb78afc174eecdb8a79dc0961bea9740d09c4656ac9b8c86263a788e35af1d4a3f86ce053a1aefb5369def91614a390219f896f378712376baa05934a341798950e229f4f735b86004952b259f23cc9fc3b8c1bc8171984884dc92940e91f2e9a78a84a78f0c2946b7e37bbf3b9b0203010001300d06092a864886f70d010105050003820101001cf15250365e66cc87bb5054de1661266cf87907841016b20dfa1f9f59842020cbc33f9b4d41717db0428d11696a0bade6a4950a48cc4fa8ae56c850647379a5c2d977436b644162c453dd36b7745ccb9ff0b5fc070125024de73dab6dcda5c69372e978a49865f569927199ed0f61d7cbee1839079a7da2e83f8c90f7421a8c81b3f17f1cc05d52aedac9acd6e092ffd9ad572960e779a5b91a78e1aeb2b3c7b24464bd223c745e40abd74fc586310809520d183443fcca3c6ade3be458afedbd3325df9c0e552636e35bb55b240eb8c0ba3973c4fb81213f22363be2d70e85014650c2f4fc679747a7ec31ea7b08da7dd9b9ba279a7fbbc1bd440fbe831bf4");
                LoggingDelegate authState = twitterClient.authState;
                TwitterAuthConfig authConfig = twitterClient.authConfig;
                // SSO is tried first when available; if it is unavailable or authorize returns
                // false, OAuth is tried, and if that also returns false the wrapper gets an
                // "Authorize failed." error.
                boolean authorizing = false;
                if (ssoAvailable) {
                    ServiceInitializer.getLogger().debug("Twitter", "Using SSO", null);
                    authorizing = authState.authorize(activity, new SsoAuthHelper(Objects.requireNonNull(authConfig), callbackWrapper));
                }
                if (!authorizing) {
                    ServiceInitializer.getLogger().debug("Twitter", "Using OAuth", null);
                    if (!authState.authorize(activity, new OAuthAuthenticator(authConfig, callbackWrapper))) {
                        callbackWrapper.failure(new TwitterAuthException("Authorize failed."));
                    }
                }
                break;
            }
            // From Android Q on only camera permission is checked; on older versions both camera
            // and external-storage write permission are needed. When one is missing,
            // PermissionDialog is shown with the matching codes (102, or 102 and 103) and a
            // listener built on this fragment; otherwise the picker opens at once.
            case R.id.profileImage:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        new PermissionDialog(
                                getActivity(),
                                new DetailClickListener(this, 27),
                                new int[]{102})
                                .show();
                    } else {
                        openImagePicker();
                    }
                } else if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    new PermissionDialog(
                            getActivity(),
                            new TooltipContent(this, 25),
                            new int[]{102, 103})
                            .show();
                }
                break;
            // Hides the keyboard first, then checks the input and saves.
            case R.id.saveButton:
                ActivityHelper.hideKeyboard(requireActivity());
                // Email-only mode checks only the email, and saveProfile keeps userName as loaded.
                if (emailFirstTimeOpen) {
                    if (validateEmail()) {
                        saveProfile();
                    }
                } else {
                    // The trimmed "first last" text is compared with userName, so adding spaces
                    // around a name does not count as a change: "Ann " and "Lee" against "Ann Lee"
                    // give false. The email is compared untrimmed, so a trailing space counts as a
                    // change.
                    this.nameChanged = !(binding.firstNameField.getText().toString().trim() + " " + binding.lastNameField.getText().toString().trim()).equals(this.userName);
                    this.emailChanged = !binding.emailField.getText().toString().equals(this.savedEmail);
                    boolean valid = true;
                    // Checks run in order and stop at the first failure, each with its own toast:
                    // first name present, first name format, last name present, last name format,
                    // then email.
                    if (StringUtils.isEmpty(binding.firstNameField.getText().toString().trim())) {
                        Utils.showToast(activityContext, getString(R.string.msg_field_mandatory));
                        valid = false;
                    } else {
                        String regex;
                        // First name: letters or spaces, at most one hyphen, starting with a
                        // letter or space, and 1 to 14 characters of untrimmed text. "Mary-Ann"
                        // passes, while "-Ann" and "Ann2" fail.
                        regex = "^[a-z A-Z]+[-]?[a-z A-Z]*$";
                        String str = binding.firstNameField.getText().toString();
                        if (!str.matches(regex) || str.length() <= 0 || str.length() > 14) {
                            Utils.showToast(activityContext, getString(R.string.enter_proper_first_name));
                            valid = false;
                        } else if (StringUtils.isEmpty(binding.lastNameField.getText().toString().trim())) {
                            Utils.showToast(activityContext, getString(R.string.msg_field_mandatory));
                            valid = false;
                        } else {
                            String firstName = binding.firstNameField.getText().toString();
                            String lastName = binding.lastNameField.getText().toString();
                            // Last name follows the same rule but must end with a letter or space,
                            // and a hyphen in both names is refused. "Smith-" fails, and "Ann-Lee"
                            // with "Smith-Jones" fails.
                            if ((firstName.contains("-") && lastName.contains("-"))
                                    || !lastName.matches("^[a-z A-Z]*[-]?[a-z A-Z]+$")
                                    || lastName.length() <= 0 || lastName.length() > 14) {
                                Utils.showToast(activityContext, getString(R.string.enter_proper_last_name));
                                valid = false;
                            } else if (!validateEmail()) {
                                valid = false;
                            }
                        }

                    }

                    // Nothing changed shows a toast; no new photo calls saveProfile; only a new
                    // photo calls uploadProfilePic alone; a new photo plus a name or email change
                    // calls saveProfile, whose onProfileSet then starts the upload.
                    if (valid) {
                        if (!this.nameChanged && !this.emailChanged && !this.photoChanged) {
                            Utils.showToast(getActivity(),getString(R.string.profile_no_change));
                        } else if (!this.photoChanged) {
                            saveProfile();
                        } else if (!this.nameChanged && !this.emailChanged) {
                            uploadProfilePic();
                        } else {
                            saveProfile();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, 2131558616, container, false, null);
        // The binding made here must exist before onViewCreated and setupViews use it.
        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * EventBus handler, registered only between onResume and onPause. It reacts only to
     * FileStatusUpdate messages for PROFILEPIC files: completion moves the bar to 100, closes the
     * dialog and passes the presenter the file name; progress -1 closes the dialog and shows the
     * nomainnet_label message; progress 1 to 98 animates the bar; other values change nothing.
     */
    @Subscribe
    public void onEvent(@NonNull MessageEvent objMessage) {

        if (objMessage.getType() == MessageType.FileStatusUpdate.getValue()) {
            FireBaseFileStatus firebaseFileStatus = (FireBaseFileStatus) objMessage.getData();
            if (firebaseFileStatus != null)
                try {
                    if (firebaseFileStatus.getType() == FileType.PROFILEPIC.getValue()) {
                        if (firebaseFileStatus.isComplete()) {
                            // Any exception in this handling is caught below, logged and handled
                            // like progress -1.
                            ObjectAnimator anim = ObjectAnimator.ofInt(progressDialog, "progress", 100);
                            anim.start();
                            dismissProgressDialog();
                            // The name is the upload's random GUID plus ".jpg", so GUID "abc"
                            // gives "abc.jpg".
                            presenter.onFileReady(firebaseFileStatus.getRandomguid() + ".jpg");

                        } else if (firebaseFileStatus.getProgress() == -1) {
                            dismissProgressDialog();
                            Utils.showToast(getActivity(), getString(R.string.nomainnet_label));
                        } else if (firebaseFileStatus.getProgress() >= 1 && firebaseFileStatus.getProgress() < 99) {
                            ObjectAnimator anim = ObjectAnimator.ofInt(progressDialog, "progress", firebaseFileStatus.getProgress());
                            anim.start();
                        }

                    }
                } catch (Exception ex) {
                    ErrorLogger.logError(ex, "ProfileFragment", "onEvent");
                    dismissProgressDialog();
                    Utils.showToast(getActivity(), getString(R.string.nomainnet_label));
                }
        }

    }

    /**
     * Dismisses only when the dialog exists, is showing and the fragment is attached, so calls
     * after the first do nothing.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing() && isAdded())
            this.progressDialog.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onResume; without unregistering, the register call in the next onResume would
        // fail, since EventBus refuses a subscriber that is already registered.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to permissionHandler when it is set, before the superclass sees them.
        if (permissionHandler != null)
            permissionHandler.handle(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The presenter must already exist, which onViewCreated ensures before the fragment
        // resumes.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields that setupViews reads are set first; emailPattern is needed because setupViews
        // may call loadGoogleAccountEmail.
        presenter = new ChartSettings<>();
        this.userName = PreferenceStore.getString("prefUserName", "");
        this.photoFile = new File(ViewBinder.getStorageDir(), "temp_photo.jpg");
        emailPattern = Patterns.EMAIL_ADDRESS;
        setupViews();
        // Click listeners are attached after setupViews, so no click reaches onClick before the
        // sign-in controller and views are ready.
        binding.profileImage.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.googleButton.setOnClickListener(this);
        binding.twitterButton.setOnClickListener(this);
    }

    /**
     * Keeps a single ImagePicker so onActivityResult delivers results to the same instance that
     * started the pick, then shows ImageSourceDialog with an ImageSourceHandler for this fragment.
     */
    public final void openImagePicker() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(this);
        }
        ImageSourceHandler handler = new ImageSourceHandler(this);

        Dialog dialog = new ImageSourceDialog(getActivity(), handler);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Also refreshes emailChanged, which email-only mode needs because its save path skips the
     * comparison in onClick. Empty text and text that fails the regex get different toasts, and
     * the text is checked untrimmed, so a trailing space fails.
     */
    public final boolean validateEmail() {
        this.emailChanged = !binding.emailField.getText().toString().equals(this.savedEmail);
        String regex;
        if (TextUtils.isEmpty(binding.emailField.getText().toString())) {
            Utils.showToast(activityContext, getString(R.string.enter_proper_email));
            return false;
        } else {
            regex = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            String email1 = binding.emailField.getText().toString();
            if (!Pattern.compile(regex).matcher(email1).matches()) {
                Utils.showToast(activityContext, getString(R.string.msg_enter_proper_email));
                return false;
            }
            return true;
        }
    }

    @Override
    public final void onFinished() {

    }

    /**
     * Fills the views from preferences and sets up the sign-in objects; it runs from onViewCreated
     * before the click listeners exist.
     */
    public final void setupViews() {
        String phoneNo = PreferenceStore.getString("prefUserNumber");
        String countryCode = PreferenceStore.getString("prefCountryCode");
        // The phone text is set only when both number and country code are stored, as country code
        // plus number formatted for the device's country.
        if (!StringUtils.isEmpty(phoneNo) && !StringUtils.isEmpty(countryCode))
            binding.phoneText.setText(PhoneNumberUtils.formatNumber(TextConcat.concat(countryCode, phoneNo), Locale.getDefault().getCountry()));

        // With currency settings the text reads "Currency: X | Language: English", otherwise only
        // the language.
        if (CountryManager.getInstance().getCountryConfigStore() != null && CountryManager.getInstance().getCountryConfigStore().getCurrencySettings() != null) {
            String currencySymbol = "Currency: " + CountryManager.getInstance().getCountryConfigStore().getCurrencySettings().getCurrency();

            binding.currencyText.setText(String.format("%s | Language: English", currencySymbol));


        } else {
            binding.currencyText.setText("Language: English");
        }
        loadProfilePic();
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            // The mode must be known before the mode-dependent steps below.
            emailFirstTimeOpen = localBundle.getBoolean("isEmailFirstTimeOpen", false);
        }
        // A controller that already exists is kept.
        if (socialAuthHelper == null)
            socialAuthHelper = new SignInController(getActivity(), this);

        // Configure the Google sign-in client with the app's web client id
        SignInController signInController = socialAuthHelper;
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(defaultOptions);
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.i;
        HashMap extensions = GoogleSignInOptions.U1(defaultOptions.m);
        String logSessionId = defaultOptions.n;
        Activity activity = signInController.activity;
        // web client id string resource
        String webClientId = activity.getString(2131952109);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(webClientId);
        String serverClientId = defaultOptions.h;
        // Construction stops with "two different server client ids provided" when the defaults
        // already carry a different server id.
        com.google.android.gms.common.internal.Preconditions.checkArgument(
                serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.v);
        if (scopes.contains(GoogleSignInOptions.y)) {
            Scope conflictingScope = GoogleSignInOptions.x;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.w);
        }
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);
        // The Google button reads this client from the controller.
        signInController.googleSignInClient = new GoogleSignInClient(activity, options);

        if (emailFirstTimeOpen) {
            // In email-only mode the device's Google account email is prefilled, asking for
            // GET_ACCOUNTS with code 104 first when it is not granted.
            if (requireActivity().checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                new PermissionDialog(getActivity(),
                        new CallbackAdapter(this, 20),
                        new int[]{104}).show();
            } else {
                loadGoogleAccountEmail();
            }
        }

        // Email domain suggestions come from a string array, and non-release builds add one more
        // domain.
        String[] candiList = getResources().getStringArray(R.array.new_domain_array);
        CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<>(Arrays.asList(candiList));
        if (!DebugFlags.isRelease) {
            list.add("@mailinator.com");
        }
        EmailSuggestionAdapter emailSuggestionAdapter = new EmailSuggestionAdapter(getActivity(), binding.emailField, list,
                new FragmentHost(this, 22));

        binding.emailField.setAdapter(emailSuggestionAdapter);
        binding.formContainer.setVisibility(View.VISIBLE);
        binding.profileImage.setEnabled(true);
        this.binding.firstNameField.setMaxLines(1);
        this.binding.lastNameField.setMaxLines(1);
        if (!emailFirstTimeOpen) {
            binding.phoneText.setVisibility(View.VISIBLE);
            binding.currencyText.setVisibility(View.VISIBLE);
            binding.profileImage.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.firstNameField.setVisibility(View.VISIBLE);
            binding.lastNameField.setVisibility(View.VISIBLE);
            String emailVerificationJSON = PreferenceStore.getString("PREF_EMAIL_VERIFICATION");
            // Stored verification JSON that parses sets awaitingEmailVerification and starts an
            // AccountLogoutTask before the email field is filled.
            if (!TextUtils.isEmpty(emailVerificationJSON) || emailVerificationJSON != null) {
                EmailVerification emailVerification = (EmailVerification) JsonParser.fromJson(emailVerificationJSON, EmailVerification.class);
                if (emailVerification != null) {
                    awaitingEmailVerification = true;
                    new AccountLogoutTask(getActivity(), this, 1).execute();
                    // Show the verified or pending email address in the email text field.
                    if (emailVerification.isEmailVerificationStatus()) {
                        if (TextUtils.isEmpty(emailVerification.getPendingEmailAddress())) {
                            setEmailField(emailVerification.getEmailAddress());
                        } else {
                            setEmailField(emailVerification.getPendingEmailAddress());
                        }
                    } else {
                        if (TextUtils.isEmpty(emailVerification.getPendingEmailAddress())) {
                            if (TextUtils.isEmpty(emailVerification.getEmailAddress())) {
                                setEmailField("");
                            } else {
                                setEmailField(emailVerification.getEmailAddress());
                            }
                        } else setEmailField(emailVerification.getPendingEmailAddress());
                    }
                }
            }
            // The name is split at the first space: "Mary Ann Lee" gives first "Mary" and last
            // "Ann Lee"; a name without a space goes wholly into the first field.
            if (!TextUtils.isEmpty(userName)) {
                if (userName.contains(" ")) {
                    final String[] nameParts = userName.split(" ", 2);
                    final String firstName = nameParts[0];
                    final String lastName = nameParts[1];
                    binding.firstNameField.setText(firstName);
                    binding.lastNameField.setText(lastName);
                } else {
                    binding.firstNameField.setText(userName);
                }
            }
        } else {
            // Email-only mode: hide the picture and name views.
            binding.phoneText.setVisibility(View.VISIBLE);
            // Phone and currency stay visible in this mode too.
            binding.currencyText.setVisibility(View.VISIBLE);
            binding.profileImage.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            binding.firstNameField.setVisibility(View.GONE);
            binding.lastNameField.setVisibility(View.GONE);
        }
    }

    /**
     * Sets savedEmail as the new baseline for emailChanged, shows the text with the cursor at the
     * end and closes the suggestion dropdown that setText may open. The email must not be null, as
     * its length is read.
     */
    public final void setEmailField(String email) {
        this.savedEmail = email;
        binding.emailField.setText(email);
        binding.emailField.setSelection(email.length());
        binding.emailField.dismissDropDown();
    }


}
