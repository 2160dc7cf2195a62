package wallet

/**
 * The status codes of the wallet API's reply envelope that ResultMapper.kt tells apart (it imports
 * them under the name FormUiState): [Success], and [BlackListedUser], the one refusal that does not
 * end the session. A code not listed counts as success.
 */
enum class WalletReplyCode(val code: Int) {
    Success(200),
    BlackListedUser(403),
}
