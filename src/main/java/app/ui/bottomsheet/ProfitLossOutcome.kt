package app.ui.bottomsheet

/**
 * Sign bucket of a profit/loss amount.
 */
sealed interface ProfitLossOutcome {

	/**
	 * Data objects: singletons with equality and a readable toString.
	 */
	data object Neutral : ProfitLossOutcome

	data object Profit : ProfitLossOutcome

	data object Loss : ProfitLossOutcome
}
