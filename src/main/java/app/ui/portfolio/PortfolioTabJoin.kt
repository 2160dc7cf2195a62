package app.ui.portfolio

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.db.entity.UiActionLambda
import portfolio.PortfolioUiModel
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.TabJoin

/**
 * The portfolio tab's join: once the account's status is loaded (AccountUiState.securityState) and
 * the user is not fully verified, the portfolio gets its user-status action (UiActionLambda 20,
 * Action.UserStatus), which opens the status sheet with that state's option rows.
 */
object PortfolioTabJoin : TabJoin {
    override fun join(activity: MainActivity, screen: Fragment) {
        val portfolio = screen as PortfolioFragment
        ViewModelProvider(activity)[AccountUiState::class.java].securityState.observe(portfolio.viewLifecycleOwner) { status ->
            if (status != null && status != UserScreenType.Verified.value) UiActionLambda(portfolio, 20).invoke(PortfolioUiModel.Action.UserStatus)
        }
    }
}
