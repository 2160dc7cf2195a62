package ralrevik.application.data.remote.apimanager;

/**
 * The common part of the account API's replies, parsed from JSON by field name: "returncode"
 * (a {@link ResponseCode} value), "err" (the message to show), "blocked" and "blockReason" (set
 * with {@link ResponseCode#AccountBlocked}) and "AccessToken" (set by the calls that issue one).
 */
public class ApiResponse {
    public int returncode;
    public String err;
    public boolean blocked;
    public String blockReason;
    public String AccessToken;
}
