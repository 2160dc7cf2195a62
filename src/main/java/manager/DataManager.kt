package manager

/**
 * The data the main screen's tabs share through Koin (the quick trade list asks for it; it holds
 * nothing of its own yet: the lists live in their managers, CoinManager and TradeManager).
 */
class DataManager
