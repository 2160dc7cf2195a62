package portfolio

import ralrevik.application.ui.main.ui.home.models.NewerTokensBottomDialogParams

/** The portfolio screen's model pieces: [Action] is what its buttons and menu ask for. */
object PortfolioUiModel {
    sealed class Action {
        object Invest : Action()
        object Transfer : Action()
        object Rewards : Action()
        object Explore : Action()
        object Menu : Action()
        object UserStatus : Action()
        object Deposit : Action()
        object Withdraw : Action()
        object History : Action()
        object CreateTicket : Action()
        object OpenAccount : Action()
        class NewerTokens(val params: NewerTokensBottomDialogParams) : Action()
    }
}
