package app.settings.navigation

/**
 * The app's screen-to-activity navigation, seen from Compose screens: the pack, futures and account
 * screens call these, and BaseComposeFragment (and the hosts built on it) carries them out by
 * starting the activities.
 */
interface AppNavigation {
    fun openNewAccount()
    fun openNewAccountWithTransition()
    fun openAccountSetup()
    fun openPricingPage()
    fun setBottomNavVisible(visible: Boolean)
    fun openExternalLink()
    fun openFiatPayment()
    fun openSupportCenter()
    fun openAboutUs()
    fun openUpdateEmail()
    fun openHelp()
    fun openDraroTiaIfNeeded()
    fun navigateToMenu()
    fun navigateToLogin()
    fun navigateToSignUp()
    fun navigateToKyc()
    fun navigateToKycDetail()
    fun navigateToAddBank()
    fun navigateToDeposit()
    fun navigateToFeesTds()
    fun navigateToRaiseTicket()
    fun navigateToContactUs()

    /** The packs' graph is at its root (the pack listing) or not: the bottom navigation shows only at the root. */
    fun setRootDestination(isRoot: Boolean) = setBottomNavVisible(isRoot)
}
