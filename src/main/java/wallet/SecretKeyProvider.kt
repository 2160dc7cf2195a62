package wallet

/**
 * How WalletRepoImpl.updateOngoingTransactionStatus gets the key of a status request: a function of
 * the app's secret (app.core.EnvironmentConfig.appSecret). WalletRepoImpl imports it as SwitchLambda.
 */
typealias SecretKeyProvider = (String) -> String
