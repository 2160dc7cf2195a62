package contracts;

import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail;
import ralrevik.application.data.remote.apimanager.responses.ReturnSetProfile;
import ralrevik.application.data.remote.apimanager.responses.ReturnUploadProfilePic;

/** The profile editor as its presenter and the account reload report to it. */
public interface ProfileCallback {
    /** The account's details were reloaded ([fromRemote]: from the server). */
    void onAccountDetailLoaded(ResponseGetAccountDetail responseAccountDetail, boolean fromRemote);

    /** The reply to a profile (name, e-mail) update. */
    void onProfileSet(ReturnSetProfile obj);

    /** The reply to setting the uploaded picture as the profile picture. */
    void onProfilePicUploaded(ReturnUploadProfilePic obj);
}
