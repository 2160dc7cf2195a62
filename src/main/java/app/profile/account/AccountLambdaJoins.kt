package app.profile.account

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import app.ui.actions.BeldeNorViewModel

/** The account home's state, as the tax node screen's content lambda names it. */
typealias AccountUiState = HomeUiState

/** The account home's scroll state, as the first commit's content lambdas name it. */
val AccountScreenState.scaffoldState: ScrollState get() = scrollState

/** Hides the sheet (shrunk SheetState.hide). */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.b() = hide()

/** The account home on its view models with the given screen state. */
@Composable
fun AccountContainer(
    viewModel: AccountViewModel,
    beldeNorViewModel: BeldeNorViewModel,
    handleNav: (AccountNavEvent) -> Unit,
    modifier: Modifier,
    screenState: AccountScreenState,
) = AccountScreen(viewModel, beldeNorViewModel, handleNav, modifier, screenState)

/** The account home's body for a host that navigates by route: each event goes to [navigate] as its route. */
@JvmName("BeldeNorScreenByRoute")
@Composable
fun BeldeNorScreen(
    uiState: HomeUiState,
    beldeNorUiState: BeldeNorUiState,
    navigate: (String) -> Unit,
    modifier: Modifier,
    scaffoldState: ScrollState,
    context: Context,
) = BeldeNorScreen(uiState, beldeNorUiState, { event: AccountNavEvent -> navigate(event.route()) }, modifier, scaffoldState, context)

/** The route of an account event: a [AccountNavEvent.Navigate]'s own, else the event's name. */
fun AccountNavEvent.route(): String =
    (this as? AccountNavEvent.Navigate)?.route ?: (this::class.simpleName ?: toString())
