package ralrevik.application.ui.exchange.presenters

/** An exchange order being placed, as its analytics event reads it: its [tradeType] ("buy" or "sell"). */
class TradeOrderPresenter(val tradeType: String)
