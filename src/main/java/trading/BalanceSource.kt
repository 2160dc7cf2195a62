package trading

/** The trading layer's source of balances, resolvable as a [BalanceRepo] (a single of SetupLambda kind 5). */
class BalanceSource : BalanceRepo
