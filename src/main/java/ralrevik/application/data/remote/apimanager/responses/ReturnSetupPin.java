package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/** Reply to a PIN setup, reset or change: only the common return code and message. */
public class ReturnSetupPin extends ApiResponse {
}
