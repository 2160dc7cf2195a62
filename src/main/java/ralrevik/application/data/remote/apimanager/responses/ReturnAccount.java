package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/** Reply to the account lookup that precedes an OTP request. */
public class ReturnAccount extends ApiResponse {
    /** Whether the account may use the OTP provider it asked for (otherwise the default one). */
    public boolean isOtpProviderAllowed;
}
