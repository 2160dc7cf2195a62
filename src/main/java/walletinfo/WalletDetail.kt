package walletinfo

/**
 * The wallet detail that the account Koin module (SetupLambda's kind 17) defines as a factory
 * beside [walletdetail.WalletDetailViewModel]; no caller uses a member of it yet.
 */
class WalletDetail
