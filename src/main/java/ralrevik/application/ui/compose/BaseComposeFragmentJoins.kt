package ralrevik.application.ui.compose

import graph.DependencyGraph
import ralrevik.application.Ralrevik
import ralrevik.application.utils.Utils

// Joins of BaseComposeFragment (first-commit) to the app's account state under the names it reads.

/** The signed-in account's standing as the app keeps it (Ralrevik's dependency graph). */
internal val Ralrevik.userInfo: DependencyGraph get() = dependencyGraph

/** A logged-in, KYC-verified account that is not blocked. */
internal fun DependencyGraph.isVerified(): Boolean = isAccountVerified()

/** Whether banking (the bank page) is open: a verified account in a country with a currency. */
internal fun Utils.isBankEnabledAndVerified(): Boolean = Ralrevik.getInstance().dependencyGraph.isBankingEnabled()
