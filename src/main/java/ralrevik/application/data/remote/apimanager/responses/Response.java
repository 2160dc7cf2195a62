package ralrevik.application.data.remote.apimanager.responses;

/**
 * The status part of a newer API reply, read from an error body: "statusCode" (an
 * {@link ralrevik.application.data.remote.apimanager.ApiStatus} value, null when absent) and
 * "statusDescription".
 */
public class Response {
    private Integer statusCode;
    private String statusDescription;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
