package app.user.update

import network.NetError
import remote.ApiReply

/**
 * [remote.UserApi.updateEmail]'s result: the server's reply, or the error with its message.
 * UpdateEmailContinuation imports it under the name ApiResult; unlike app.core.ApiResult it has
 * no Failure case, so its two-branch `when` is complete.
 */
sealed interface EmailUpdateResult {
    data class Success(val value: ApiReply<EmailUpdate>) : EmailUpdateResult
    data class Error(val value: NetError) : EmailUpdateResult
}

/** The reply's data: the address that now waits for its verification. */
data class EmailUpdate(val value: String?)
