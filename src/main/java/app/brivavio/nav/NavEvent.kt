package app.brivavio.nav

/**
 * A navigation request from the futures screens (pair detail, buy/sell, wallet): back, the chart,
 * deposit and transfer, the overview and positions tabs, and login.
 */
sealed class NavEvent {
    object Back : NavEvent()
    object NavigationAction : NavEvent()
    object Deposit : NavEvent()
    object Transfer : NavEvent()
    object Chart : NavEvent()
    object Overview : NavEvent()
    object Positions : NavEvent()
    object Login : NavEvent()

    companion object {
        /** The transfer to the futures wallet that the order sheet asks for when margin is short. */
        val QtTransferNavigation: NavEvent get() = Transfer
    }
}
