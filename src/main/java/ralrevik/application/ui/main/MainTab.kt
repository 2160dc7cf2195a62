package ralrevik.application.ui.main

import androidx.annotation.DrawableRes
import ralrevik.application.R

/**
 * The tabs of the main screen's bottom navigation: the menu item id each one gets (81001 is the
 * lend tab that InfoCard selects), its title and icon, the value of the "intentMainActivitySelectTab"
 * extra that opens it, and whether a guest may open it (guests get the login prompt instead).
 */
enum class MainTab(
    val itemId: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val extraValue: String,
    val guestAllowed: Boolean,
) {
    INSTANT(81000, "Quick Trade", R.drawable.ic_chart, "mainActivityInstantTab", true),
    LEND(81001, "Lend", R.drawable.ic_percent, "mainActivityLendTab", true),
    FUTURES(81002, "Futures", R.drawable.ic_size, "mainActivityFuturesTab", true),
    PORTFOLIO(81003, "Portfolio", R.drawable.ic_chart_show, "mainActivityPortfolioTab", false),
    ACCOUNT(81004, "Account", R.drawable.ic_menu, "mainActivityAccountTab", false);

    companion object {
        /** The tab the main screen opens on when no extra names one. */
        @JvmField
        val DEFAULT = INSTANT

        @JvmStatic
        fun fromItemId(id: Int): MainTab? = entries.firstOrNull { it.itemId == id }

        @JvmStatic
        fun fromExtra(value: String?): MainTab? = entries.firstOrNull { it.extraValue == value }

        @JvmStatic
        fun fromName(name: String?): MainTab? = entries.firstOrNull { it.name == name }
    }
}
