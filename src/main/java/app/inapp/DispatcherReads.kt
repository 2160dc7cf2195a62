package app.inapp

import androidx.compose.foundation.pager.PagerState
import app.profile.account.AccountScreenState
import feature.future.transactions.TransactionRepository
import feature.future.transactions.TransactionViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The reads ActionDispatcher's and ThunkTask's merged branches make, in the call shapes those
 * branches use.
 */

/** The page the pager shows. */
internal fun PagerState.currentPage(): Int = currentPage

/** The repository the transactions view model pages from. */
internal val TransactionViewModel.repository: TransactionRepository get() = repo

/** The account screen, as the task that reloads its data. */
internal val AccountScreenState.loader: AccountScreenState get() = this

/** Reloads the account's data on the screen's scope; the returned job runs the reload. */
internal fun AccountScreenState.load(): Job = scope.launch { loadAccountData() }
