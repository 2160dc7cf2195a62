package app.profile3;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ui.base.BasePresenter;
import contracts.ProfileCallback;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kyc.KycApi;
import prefs.PreferenceStore;
import ralrevik.application.data.remote.apimanager.ResponseCode;
import ralrevik.application.data.remote.apimanager.responses.ReturnSetProfile;
import ralrevik.application.data.remote.apimanager.responses.ReturnUploadProfilePic;
import ralrevik.application.utils.Utils;

/**
 * The profile editor's presenter: saves the name and e-mail (POST api/v1/user/profile), sets an
 * uploaded picture (POST api/v1/user/profile/picture) and links a Google or Twitter account
 * (POST api/v1/user/social) through the exchange's API, and reports each reply to the attached
 * screen. The e-mail verification in a reply is kept under PREF_EMAIL_VERIFICATION. While a
 * request is [loading], another save is ignored; a failure is shown as a toast.
 */
public class ChartSettings<V extends Fragment & ProfileCallback & ConditionActionHandler> extends BasePresenter<V> {

    private boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Saves [name] and [email] (in e-mail-only mode the stored name goes along unchanged), with
     * an uploaded picture's file name when [pictureFileName] is given.
     */
    public void saveProfile(String name, String email, String pictureFileName, boolean showLoading, boolean emailOnly) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name == null ? "" : name.trim());
        body.addProperty("email", email);
        body.addProperty("emailOnly", emailOnly);
        if (pictureFileName != null) body.addProperty("fileName", pictureFileName);
        request("api/v1/user/profile", body, showLoading, data -> {
            ReturnSetProfile reply = new ReturnSetProfile();
            reply.returncode = ResponseCode.Success.getValue();
            reply.Name = string(data, "Name");
            reply.profilePicUrl = string(data, "profilePicUrl");
            if (view != null) view.onProfileSet(reply);
        });
    }

    /** The picture uploaded as [fileName] becomes the profile picture. */
    public void onFileReady(String fileName) {
        JsonObject body = new JsonObject();
        body.addProperty("fileName", fileName);
        request("api/v1/user/profile/picture", body, true, data -> {
            String url = string(data, "profilePicUrl");
            PreferenceStore.put("prefDownloadProfilePicUrl", url == null ? "" : url);
            ReturnUploadProfilePic reply = new ReturnUploadProfilePic();
            reply.returncode = ResponseCode.Success.getValue();
            if (view != null) view.onProfilePicUploaded(reply);
        });
    }

    /**
     * Links the account signed in with Twitter ([twitterToken], [twitterSecret]; [fromTwitter]) or
     * Google ([googleToken]) to the exchange account; in e-mail-only mode ([emailFirstTimeOpen]) the
     * e-mail the reply carries fills the screen's e-mail.
     */
    public void login(String twitterToken, String twitterSecret, String googleToken, boolean fromTwitter, boolean emailFirstTimeOpen) {
        JsonObject body = new JsonObject();
        body.addProperty("provider", fromTwitter ? "twitter" : "google");
        body.addProperty("token", fromTwitter ? twitterToken : googleToken);
        if (fromTwitter) body.addProperty("secret", twitterSecret);
        request("api/v1/user/social", body, true, data -> {
            if (view == null) return;
            Utils.showToast(view.getActivity(), (fromTwitter ? "Twitter" : "Google") + " account linked");
            String email = string(data, "email");
            if (emailFirstTimeOpen && email != null && view instanceof ProfileFragment) {
                ((ProfileFragment) view).setEmailField(email);
            }
        });
    }

    private interface Reply {
        void accept(JsonObject data);
    }

    private void request(String path, JsonObject body, boolean showLoading, Reply onReply) {
        if (loading || view == null) return;
        Context context = view.requireContext().getApplicationContext();
        setLoading(showLoading);
        compositeDisposable.add(Single.fromCallable(() -> KycApi.post(context, path, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    setLoading(false);
                    JsonElement verification = data.get("emailVerification");
                    if (verification != null && verification.isJsonObject()) {
                        PreferenceStore.put("PREF_EMAIL_VERIFICATION", verification.toString());
                    }
                    onReply.accept(data);
                    if (view != null) view.onFinished();
                }, error -> {
                    setLoading(false);
                    if (view != null) {
                        Utils.showToast(view.getActivity(), error.getMessage());
                        view.onFinished();
                    }
                }));
    }

    private static String string(JsonObject data, String name) {
        JsonElement value = data.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
