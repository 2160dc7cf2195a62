package trading

/** The trading layer's type for wallets; [WalletSource] is the single bound to it (SetupLambda kind 5). */
interface WalletRepository
