package socket.repository

import app.core.EnvironmentConfig
import app.wallet.data.WalletDataSource
import app.wallet.data.WalletRepository
import co.touchlab.kermit.Logger

/**
 * What the order socket's stream (MappedSocketFlow) is mapped with: the logger, the environment
 * it connects to, and the wallet whose balances the orders change. One per app (wallet module).
 */
class OrderResponseMapper(
    val logger: Logger,
    val config: EnvironmentConfig,
    val dataSource: WalletDataSource,
    val iWalletRepository: WalletRepository,
)
