package mappers

import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

/** Maps a portfolio row to its balance: what the holding is worth at the last traded price. */
object PortfolioCoinMapper {
    fun map(item: PortfolioCoinItem): PortfolioCoinBalance = PortfolioCoinBalance(item.currentValue)
}
