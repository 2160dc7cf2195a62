/*
 * Converts a NetworkResult into a WalletResult. A network success is matched to a WalletReplyCode
 * by its code, and only a Success code, or a code no entry matches, passes the reply data list to
 * the caller's mapData. Any other code, and any transport failure, becomes an Error with a logout
 * flag and a message.
 */
package wallet

import wallet.WalletResult as ApiResult
import app.core.ErrorMessages
import app.network.NetworkResult
import wallet.WalletReplyCode as FormUiState

fun <T> NetworkResult.toResult(
    mapData: (List<*>) -> T
): ApiResult<Boolean, T> {
    return when (this) {
        is NetworkResult.Success -> {
            val response = this.value
            // A code that matches no entry falls back to Success, so its data is still mapped
            // instead of being reported as an error.
            val code = FormUiState.entries.firstOrNull { it.code == response.code } ?: FormUiState.Success

            when (code) {
                FormUiState.Success -> {
                    // Null data is mapped as an empty list, while non-list data fails the cast
                    // with ClassCastException.
                    val mappedData = mapData((response.data as List<*>?) ?: emptyList<Any?>())
                    ApiResult.Success(mappedData)
                }
                else -> {
                    val errorMessage = ErrorMessages.orDefault(response.message)
                    ApiResult.Error(
                        shouldLogout = code != FormUiState.BlackListedUser,
                        message = errorMessage,
                        reportableErrorMessage = null
                    )
                }
            }
        }

        is NetworkResult.Failure -> {
            val error = this.error
            ApiResult.Error(
                shouldLogout = true,
                message = error.message,
                reportableErrorMessage = error.data as String?
            )
        }
    }
}
