/*
 * Fetches wallet balances through WalletApi, converts the replies with toResult, and publishes the
 * outcomes on a shared flow. A coroutine started in init follows the login state. On login it
 * loads a stored value into sessionToken and then refreshes the balance. getFiatBalance sends that
 * token, and getBalanceByCoins matches coins against it. The token is mutable state written from
 * that IO coroutine and read by the suspend methods. Transaction verification and status updates
 * are wrapped in flows built with FlowHelpers.create.
 */
package wallet

import app.consent.ConsentRequest
import app.consent.ConsentSettings
import app.consent.StatusFlags
import wallet.WalletResult as ApiResult
import app.core.EnvironmentConfig
import app.core.ErrorMessages
import app.core.FlowHelpers
import app.core.NullableUtils
import wallet.SecretKeyProvider as SwitchLambda
import app.connectivity.ConnectivityMonitor
import app.network.NetworkResult
import datastore.PreferenceKeys
import datastore.ZSettings as SettingsStore
import app.settings2.ConfigMapper
import app.transaction.TransactionPayload
import app.wallet.network.WalletApi
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WalletRepoImpl(
    private val api: WalletApi,
    private val settings: SettingsStore,
    private val buildKonfig: EnvironmentConfig,
    val balanceMapper: ConfigMapper,
    private val userProvider: ConnectivityMonitor
) : WalletRepo {

    /**
     * Created with no replay and no extra buffer. Values emitted while nobody collects are
     * dropped, and with collectors present, emit suspends until each of them has received the
     * value.
     */
    private val balanceFlow = MutableSharedFlow<Result<ConsentSettings>>()
    /**
     * Stays empty until a login is observed, and is reset to empty on logout.
     */
    private var sessionToken: String = ""

    init {
        // Follows the login state: on login the stored value is loaded and the balance refreshed,
        // on logout the value is cleared and a failure is emitted.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // collectLatest cancels the handling of an older state when a new one arrives, so a
            // logout during refreshFiatBalance cancels that refresh.
            userProvider.observeLoginState().collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    // The type is fixed to String::class, so only the getString branch runs. A
                    // null read becomes an empty string through the elvis operator.
                    val type: KClass<*> = String::class
                    sessionToken = when (type) {
                        Boolean::class -> settings.store.getBoolean(PreferenceKeys.Session.sessionKey.key) as String?
                        String::class -> settings.store.getString(PreferenceKeys.Session.sessionKey.key) as String?
                        Int::class -> settings.store.getInt(PreferenceKeys.Session.sessionKey.key) as String?
                        Long::class -> settings.store.getLong(PreferenceKeys.Session.sessionKey.key) as String?
                        Float::class -> settings.store.getFloat(PreferenceKeys.Session.sessionKey.key) as String?
                        Double::class -> settings.store.getDouble(PreferenceKeys.Session.sessionKey.key) as String?
                        else -> throw IllegalArgumentException("Invalid data type")
                    } ?: ""
                    // Runs after sessionToken is assigned so that getFiatBalance sends the freshly
                    // loaded value.
                    refreshFiatBalance()
                } else {
                    sessionToken = ""
                    balanceFlow.emit(Result.failure<ConsentSettings>(Exception("No active session")))
                }
            }
        }
    }

    override suspend fun getFiatBalance(): ApiResult<Boolean, ConsentSettings> {
        // When the mapper yields no entries, first() throws NoSuchElementException.
        // refreshFiatBalance catches it, but direct callers receive it.
        return api.fetchBalance(sessionToken).toResult { balanceMapper.map(it).first() }
    }

    override suspend fun getBalanceByCoins(list: List<String>): ApiResult<Boolean, List<ConsentSettings>> {
        // An empty list sends null rather than an empty string, and ["BTC", "ETH"] becomes
        // "BTC,ETH".
        val coinParam = list.takeIf { it.isNotEmpty() }?.joinToString(",")
        val response = api.fetchBalance(coinParam)

        val result = response.toResult { balanceMapper.map(it) }

        when (result) {
            is ApiResult.Success -> {
                // Only the entry whose coin equals sessionToken is emitted. When nothing matches,
                // nothing is emitted, but the full list is still returned.
                result.value.firstOrNull { it.coin == sessionToken }?.let {
                    balanceFlow.emit(Result.success(it))
                }
            }
            is ApiResult.Error -> {
                // The error is both published on the flow and returned to the caller.
                balanceFlow.emit(Result.failure<ConsentSettings>(Exception(result.message)))
            }
        }

        return result
    }

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    override fun getBalanceFlow(): MutableSharedFlow<Result<ConsentSettings>> = balanceFlow

    override suspend fun refreshFiatBalance() {
        // Only NoSuchElementException is caught here. Any other exception propagates to the
        // caller, including the init coroutine.
        val res = try {
            getFiatBalance()
        } catch (e: NoSuchElementException) {
            balanceFlow.emit(Result.failure<ConsentSettings>(e))
            return
        }
        when (res) {
            is ApiResult.Success -> {
                balanceFlow.emit(Result.success(res.value))
            }
            is ApiResult.Error -> {
                balanceFlow.emit(Result.failure<ConsentSettings>(Exception(res.message)))
            }
        }
    }

    /**
     * A network success emits the raw reply value, and a failure emits only its message with null
     * flags.
     */
    override fun submitVerification(verificationCode: String, data: ConsentRequest): Flow<*> = FlowHelpers.create {
        when (val result = api.verifyTransaction(verificationCode, data)) {
            is NetworkResult.Success -> FlowHelpers.emitSuccess(this, result.value)
            is NetworkResult.Failure -> FlowHelpers.emitError(this, result.error.message, null)
        }
    }

    override fun updateOngoingTransactionStatus(encryptedKey: SwitchLambda, z: Boolean): Flow<*> {
        return FlowHelpers.create {
            // The key argument is obtained by invoking encryptedKey with the configured appSecret.
            // z is passed through unchanged.
            val result = api.updateTransaction(
                encryptedKey.invoke(buildKonfig.appSecret),
                z
            )

            when (result) {
                is NetworkResult.Success -> {
                    val data = result.value
                    // Only 200 yields a success. 102 emits StatusFlags(false, true), 12 emits
                    // StatusFlags(true, false), and any other code emits null flags, each with the
                    // reply message or the default one.
                    when (data.code) {
                        200 -> {
                            // Null payload fields are defaulted: the id becomes an empty string,
                            // and amount and isCompleted go through NullableUtils.orZero and
                            // orFalse.
                            val payload = data.data as TransactionPayload?
                            val result = ConsentRequest(
                                payload?.transactionId ?: "",
                                NullableUtils.orZero(payload?.amount),
                                NullableUtils.orFalse(payload?.isCompleted),
                            )
                            FlowHelpers.emitSuccess(this, result)
                        }
                        102 -> {
                            val message = ErrorMessages.orDefault(data.message)
                            FlowHelpers.emitError(this, message, StatusFlags(false, true))
                        }
                        12 -> {
                            val message = ErrorMessages.orDefault(data.message)
                            FlowHelpers.emitError(this, message, StatusFlags(true, false))
                        }
                        else -> {
                            val message = ErrorMessages.orDefault(data.message)
                            FlowHelpers.emitError(this, message, null)
                        }
                    }
                }
                is NetworkResult.Failure -> {
                    // Transport failures carry only the error message and never any status flags.
                    val message = result.error.message
                    FlowHelpers.emitError(this, message, null)
                }
            }
        }
    }
}
