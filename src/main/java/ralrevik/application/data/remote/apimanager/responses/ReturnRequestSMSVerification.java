package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/** Reply to an SMS verification request: the ids of the verification it started. */
public class ReturnRequestSMSVerification extends ApiResponse {
    public String VerificationRequestId;
    public String VerificationIntId;
}
