package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/**
 * Reply to a PIN setup, reset or change: the common return code and message; a PIN set or reset
 * also starts a session (AccessToken with its refreshToken).
 */
public class ReturnSetupPin extends ApiResponse {
    public String refreshToken;
}
