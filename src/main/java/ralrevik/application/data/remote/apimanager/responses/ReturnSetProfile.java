package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/** Reply to a profile update: the stored name and the picture URL (null when there is none). */
public class ReturnSetProfile extends ApiResponse {
    public String Name;
    public String profilePicUrl;
}
