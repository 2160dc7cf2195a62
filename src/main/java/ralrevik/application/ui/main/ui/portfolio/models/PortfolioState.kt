package ralrevik.application.ui.main.ui.portfolio.models

/**
 * What the portfolio screen shows after a load: [screenType] its error state (an ErrorType value,
 * 0 none), [isMenuVisible] whether the header's portfolio menu shows, [visibility] whether the
 * portfolio content shows, and [allVirtualCoinsWithBalancesAndFirebaseData] the coins held with
 * their balances (first) and their live prices by coin symbol (second).
 */
data class PortfolioState(
    val screenType: Int = 0,
    val isMenuVisible: Boolean? = null,
    val visibility: Boolean? = null,
    val allVirtualCoinsWithBalancesAndFirebaseData: Pair<List<PortfolioCoinItem>, Map<String, PortfolioCoinItem.PriceData>>? = null,
)
