/*
 * Koin module that registers the wallet data source, the repository and the order response mapper
 * as singletons.
 */
package app.wallet.di

import app.wallet.data.WalletDataSource
import app.wallet.data.WalletRepository
import socket.repository.OrderResponseMapper
import org.koin.dsl.module

val walletModule = module {
    single {
        WalletDataSource()
    }

    single {
        WalletRepository()
    }

    // Each get() is resolved from the Koin graph by its parameter type.
    single {
        OrderResponseMapper(
            logger = get(),
            config = get(),
            dataSource = get(),
            iWalletRepository = get(),
        )
    }
}
