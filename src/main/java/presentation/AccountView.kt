package presentation

/** What the account presenter asks of the legacy account screen (AccountActivity). */
interface AccountView {
    /** The server ended the session: the screen logs out locally and starts over with [message]. */
    fun logout(message: String)

    /** The user's fees for the screen's trade pair are in TradeManager. */
    fun showTradeFees()

    fun onError(error: String)

    /** The referral card's line. */
    fun showContent(content: String)

    fun showToast(message: String)

    /** A request failed with [message]; the wallet is synced again. */
    fun showErrorAndSync(message: String)

    fun loadProfileImage(url: String?)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)
}
