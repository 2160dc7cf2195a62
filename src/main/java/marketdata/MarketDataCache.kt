package marketdata

/** The app's cache of market data: one shared single of the network module (SetupLambda kind 4). */
class MarketDataCache
