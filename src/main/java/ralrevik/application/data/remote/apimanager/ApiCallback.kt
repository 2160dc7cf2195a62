package ralrevik.application.data.remote.apimanager

/**
 * What a screen that calls the account API (ApiManager2) implements: [onResponse] with the reply
 * when its returncode is [ResponseCode.Success], [onFailure] with it otherwise (InvalidPin,
 * AccountBlocked with blocked/blockReason, a session expiry, or any other code with err to show).
 */
interface ApiCallback {
    fun onResponse(response: ApiResponse)
    fun onFailure(response: ApiResponse)
}
