package trading

/** The trading layer's source of wallets, resolvable as a [WalletRepository] (a single of SetupLambda kind 5). */
class WalletSource : WalletRepository
