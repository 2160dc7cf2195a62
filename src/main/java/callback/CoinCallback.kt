package callback

/**
 * The callback of a quick-trade coin row: [owner] is the screen that shows the list, which handles
 * the row's coin selection (the glue's ClickHandler kind 3 hands the coin to its view model).
 */
class CoinCallback(@JvmField val owner: Any)
