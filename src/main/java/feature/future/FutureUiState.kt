package feature.future

import app.coachmark.CoachMarkMediaData
import app.core.Outcome
import app.repository.FutureAccount
import progress.Progress

/**
 * The futures section's master state, as [FutureMasterViewModel] holds it: how the user's futures
 * data load stands ([progress], [isLoading], [isLoaded]), the user's [name] and session
 * [authToken] (the chart web view sends it), whether the device is online ([isConnected]),
 * whether the wallet should sync ([refreshWallet]), an [alert] message for the user (the pair
 * screens show their chart toggle while there is one) and the coach marks to show once
 * ([coachMarks], [showCoachMarks] unless already [coachMarksSeen]), the user's futures account
 * ([user], null for a guest or before it loads; [account] when it exists), how the last account
 * creation went ([createUserResult]) and whether the futures market is down ([downtime], with the
 * server's [downtimeMessage]), and the transfer the order form asked for ([transferDetails]: the wallet
 * shows its transfer banner while there is one).
 */
data class FutureUiState(
    val progress: Progress = Progress.Idle,
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val name: String? = null,
    val authToken: String? = null,
    val isConnected: Boolean = true,
    val refreshWallet: Boolean = false,
    val alert: String? = null,
    val coachMarks: List<CoachMarkMediaData> = emptyList(),
    val showCoachMarks: Boolean = false,
    val coachMarksSeen: Boolean = false,
    val user: FutureAccount? = null,
    val createUserResult: Outcome<String, FutureAccount>? = null,
    val downtime: Boolean = false,
    val downtimeMessage: String = "",
    val transferDetails: TransferDetails? = null,
) {
    /** The user's futures account when it exists. */
    val account: FutureAccount? get() = user?.takeIf { it.hasAccount }

    /** The coach marks are wanted and not seen yet (whether or not they are loaded). */
    val coachMarksPending: Boolean get() = showCoachMarks && !coachMarksSeen

    /** The pages of the coach-mark sheet: the coach marks in their order. */
    val positions: List<CoachMarkMediaData> get() = coachMarks

    /** There are coach marks to show now. */
    val hasCoachMarks: Boolean get() = coachMarksPending && coachMarks.isNotEmpty()
}

/** A transfer between the spot and futures wallets that the order form asked for ([toFutures]: spot to futures), with the [amount] it lacks. */
data class TransferDetails(val toFutures: Boolean, val amount: Double)
