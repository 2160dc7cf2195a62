/*
 * Navigates to the all-transactions route when invoked, with no single-top or back-stack options.
 */
package app.taldera.navigation

class TransactionNavigation(
    private val cryptopackappstate: TaldeRaAppState
) : () -> Unit {
    override fun invoke() {

        cryptopackappstate.navController.navigate("allTransactions")
    }
}
