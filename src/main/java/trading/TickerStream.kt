package trading

/** The trading layer's type for tickers; [TickerSource] is the single bound to it (SetupLambda kind 5). */
interface TickerStream
