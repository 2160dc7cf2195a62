package wallet

/**
 * The result of a wallet repository call (WalletRepo, and NetworkResult.toResult in ResultMapper.kt):
 * the mapped [Success.value], or an [Error] saying whether the session should end. The wallet's files
 * import it under the name ApiResult; unlike app.core.ApiResult it has no Failure case, so their
 * two-branch `when`s are complete.
 */
sealed class WalletResult<out E, out T> {
    data class Success<out T>(val value: T) : WalletResult<Nothing, T>()

    data class Error(
        val shouldLogout: Boolean,
        val message: String?,
        val reportableErrorMessage: String?,
    ) : WalletResult<Nothing, Nothing>()
}
