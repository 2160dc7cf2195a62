package markets

/**
 * A screen that hosts a coin's quick trade sheet (tradesheet.BottomSheetFactory) as its child; the
 * sheet tells it when a coin tap closes the sheet.
 */
interface CoinHostFragment {
    fun onCoinSheetClosed()
}
