package trade.nav

import trade.BuySellUiStatus

/**
 * A navigation request from the quick-trade and home screens, handled by the main app navigator
 * (one navigator call per event). [OrderHistoryEvent] opens the order history for an order type;
 * [QtGraphEvent] the quick-trade chart.
 */
sealed class NavEvent {
    object KycEvent : NavEvent()
    object RegistrationEvent : NavEvent()
    object LoginEvent : NavEvent()
    data class OrderHistoryEvent(val type: BuySellUiStatus) : NavEvent()
    object JalteRelEvent : NavEvent()
    class QtGraphEvent : NavEvent()
    object RaiseTicketEvent : NavEvent()
    object ViewDetailsEvent : NavEvent()
    object VerifyEmailEvent : NavEvent()
    object DepositEvent : NavEvent()
    object PortfolioEvent : NavEvent()
    object SettingsEvent : NavEvent()

    companion object {
        /**
         * The way on for a user who may not deposit yet (bank or identity not verified): the KYC
         * flow.
         */
        val Other: NavEvent get() = KycEvent
    }
}
