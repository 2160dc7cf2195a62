package trading

/** The trading layer's type for balances; [BalanceSource] is the single bound to it (SetupLambda kind 5). */
interface BalanceRepo
