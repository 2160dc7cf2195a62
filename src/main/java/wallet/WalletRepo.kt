package wallet

import app.consent.ConsentRequest
import app.consent.ConsentSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import wallet.WalletResult as ApiResult

/**
 * The wallet's repository (WalletRepoImpl, bound in Koin by app.di.ModuleConfigurator kind 5): the
 * signed-in user's fiat balance and the balances of some coins, a flow of the fiat balance, and the
 * verification and status of an ongoing transaction.
 */
interface WalletRepo {
    suspend fun getFiatBalance(): ApiResult<Boolean, ConsentSettings>

    suspend fun getBalanceByCoins(list: List<String>): ApiResult<Boolean, List<ConsentSettings>>

    fun getBalanceFlow(): MutableSharedFlow<Result<ConsentSettings>>

    suspend fun refreshFiatBalance()

    fun submitVerification(verificationCode: String, data: ConsentRequest): Flow<*>

    fun updateOngoingTransactionStatus(encryptedKey: SecretKeyProvider, z: Boolean): Flow<*>
}
