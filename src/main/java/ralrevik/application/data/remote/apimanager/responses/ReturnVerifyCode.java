package ralrevik.application.data.remote.apimanager.responses;

import ralrevik.application.data.remote.apimanager.ApiResponse;

/**
 * Reply to an OTP or secure-code verification. "accountAge" is "old" for an existing account
 * ("new" otherwise) and "pinSetup" is 1 when that account already has a PIN.
 */
public class ReturnVerifyCode extends ApiResponse {
    public String VerificationCompleteToken;
    public String VerificationRequestId;
    public String VerificationIntId;
    public String accountAge = "";
    public int pinSetup;
}
