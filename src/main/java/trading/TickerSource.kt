package trading

/** The trading layer's source of tickers, resolvable as a [TickerStream] (a single of SetupLambda kind 5). */
class TickerSource : TickerStream
