package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/** Reply to a profile picture upload: only the common return code and message. */
public class ReturnUploadProfilePic extends ApiResponse {
}
